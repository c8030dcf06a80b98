/* Stand-in for the CSMaster host framework's config (outside code). */
package com.cs.master.entity;

import java.util.Map;

public class CSMasterSDKConfigInfo {
	private Map<String, Object> sdkConfigMap;

	public CSMasterSDKConfigInfo(Map<String, Object> sdkConfigMap) {
		this.sdkConfigMap = sdkConfigMap;
	}

	public Map<String, Object> getSdkConfigMap() {
		return sdkConfigMap;
	}
}
