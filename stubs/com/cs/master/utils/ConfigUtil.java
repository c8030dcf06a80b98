/* Stand-in for the CSMaster host framework's config reader (outside code): the keys are read from
 * the application's meta-data in the manifest. */
package com.cs.master.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cs.master.entity.CSMasterSDKConfigInfo;

import java.util.HashMap;
import java.util.Map;

public class ConfigUtil {
	public static CSMasterSDKConfigInfo loadConfig(Context context, String[] keys) {
		Map<String, Object> values = new HashMap<String, Object>();
		try {
			Bundle metaData = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			for (String key : keys) {
				if (metaData != null && metaData.get(key) != null) {
					values.put(key, metaData.get(key).toString());
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.i("config: " + e.getMessage());
		}
		return new CSMasterSDKConfigInfo(values);
	}
}
