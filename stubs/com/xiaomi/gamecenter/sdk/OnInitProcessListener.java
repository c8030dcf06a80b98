/* Stand-in for the Xiaomi game-center SDK's init listener (outside code). */
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
	void finishInitProcess(List<String> paramList, int paramInt);
}
