/* Stand-in for the CSMaster host framework's callback (outside code). */
package com.cs.master.callback;

import com.cs.master.entity.CSMasterErrorInfo;

public interface CSMasterCallBack<T> {
	void onSuccess(T result);

	void onFailed(CSMasterErrorInfo errorInfo);
}
