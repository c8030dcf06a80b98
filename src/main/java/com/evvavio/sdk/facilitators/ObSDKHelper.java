/*
 * Wraps the inherited getFromAsset calls to read key/value configuration from app assets, with or
 * without a Context. The init overloads store their result in the static _reYunMap, which all
 * instances share. The constructor resets that map to an empty HashMap, so creating any new helper
 * discards what another instance loaded. destroy sets it to null, and show logs a map's entries,
 * or logs an error when the map is null.
 */
package com.evvavio.sdk.facilitators;

import android.app.Activity;
import android.content.Context;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.utils.phone.PhoneInfoUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ObSDKHelper extends PhoneInfoUtil {

	/**
	 * Is static, so every helper instance and any other class reading it sees the map from the
	 * most recent constructor, init or destroy call.
	 */
	public static Map<String, String> _reYunMap = null;
	@SuppressWarnings("static-access")
	public ObSDKHelper() {
		this._reYunMap = new HashMap<String, String>();
	}
	/**
	 * GET ASSETS CONFIG ONLY ONE PARAMETER AS..unContext
	 */
	public Map<String, String> getAssetsConfig(String name) {

		return getFromAsset(name);
	}
	/**
	 * GET ASSETS CONFIG ONLY TWO PARAMETER AS..useContext
	 * @param context
	 */
	public Map<String, String> getAssetsConfigContext(Context context, String name) {

		return getFromAsset(context, name);
	}

	/**
	 * GET ASSETS CONFIG ONLY ONE PARAMETER AS..useContext
	 * @param context
	 */
	public Map<String, String> getAssetsConfigByGDT(Context context) {

		// Reads the asset twice, once to log and once to return, so the logged map and the
		// returned map are separate results.
		show(getFromAsset(context, ""));

		return getFromAsset(context, "");
	}

	public String getAssetsConfigByID(Context context) {
		String value = "";
		Map<String, String> config = getAssetsConfigByGDT(context);
		// Requires more than one entry rather than a non-empty map, so a config with exactly one
		// entry yields the empty default. A missing YHID key gives null from Map.get.
		if (config.size() > 1) {
			value = config.get("YHID");
		}
		return value;
	}
	
	public String getAssetsConfigByKey(Context context) {
		String value = "";
		Map<String, String> config = getAssetsConfigByGDT(context);
		if (config.size() > 1) {
			value = config.get("");
		}
		return value;
	}

	/**
	 * Walks the key set and looks up each value, logging at info level. A null map logs an error
	 * instead.
	 */
	public static void show(Map<String, String> strMap) {
		if (strMap != null) {
			Set<String> keySet = strMap.keySet();
			Iterator<String> keyItors = keySet.iterator();
			
			String key;
			String value;
			while (keyItors.hasNext()) {
				key = keyItors.next();
				value = strMap.get(key);
				YHLogger.getInstance().i("show XxXxXx.ini: key is ->" + key + " - value is -> "+value);
			}
		}else{
			YHLogger.getInstance().e("not found XxXxXx.ini ");
		}
	}

	@SuppressWarnings("static-access")
	public void init() {
		// Reads the fixed asset name without a Context. The result replaces the shared map.
		this._reYunMap = getAssetsConfig("YReYunConfig.ini");
	}
	
	@SuppressWarnings("static-access")
	public Map<String, String> init(Context context,String name) {
		this._reYunMap = getAssetsConfigContext(context, name);
		return this._reYunMap;
	}
	
	@SuppressWarnings("static-access")
	public Map<String, String> init(Activity activity, String name) {
		this._reYunMap = getAssetsConfigContext(activity, name);
		return this._reYunMap;
	}
	
	@SuppressWarnings("static-access")
	public Map<String, String> init(String name) {
		this._reYunMap = getAssetsConfig(name);
		return this._reYunMap;
	}
	
	@SuppressWarnings("static-access")
	public void destroy(){
		this._reYunMap = null ;
	}
}
