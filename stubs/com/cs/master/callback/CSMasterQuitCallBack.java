/* Stand-in for the CSMaster host framework's quit callback (outside code). */
package com.cs.master.callback;

public interface CSMasterQuitCallBack {
	void quit();

	void cancel();
}
