package com.evvavio.sdk.utils.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;

/**
 * 操作私有信息，整合SP
 */
public class SpresInfoSupport {
	 private static volatile SpresInfoSupport INSTANCE;
	 private static SharedPreferences _mShPreferences;
	 private static SharedPreferences.Editor _editor;
	 protected final static String SHAREDKEY_PREFERENCES ="f3sd2nt3a30gxc";
	
	private SpresInfoSupport() { }
	
	/**
	 * Double-checked locking; the volatile INSTANCE keeps other threads from seeing a half-built
	 * object.
	 */
	public static SpresInfoSupport getSingleton() {
		if (INSTANCE == null) {
			synchronized (SpresInfoSupport.class) {
				if (INSTANCE == null) {
					// If the context is still null here, the preferences stay unset and are not
					// retried, so every later save returns false and every get returns its default.
					// They are set before INSTANCE, so no other thread sees it without them.
					initial();
					INSTANCE = new SpresInfoSupport();
				}
			}
		}
		return INSTANCE;
	}
	
	@SuppressLint("NewApi")
	public static SpresInfoSupport initial() {
		try {
			if(YHSDK.getInstance().getContext() != null){
				_mShPreferences = YHSDK.getInstance().getContext().getSharedPreferences(SHAREDKEY_PREFERENCES, Context.MODE_PRIVATE);
				_editor = _mShPreferences.edit();
				 _editor.apply();
			}else{
				YHLogger.getInstance().e("context is null");
			}
		} catch (Exception e) {
			YHLogger.getInstance().e("SpresInfoSupport init error"+e.getMessage());
		}
		return INSTANCE;
	}
	
	/**
	 * This swaps the shared preferences for the whole singleton, so all later saveI and getI calls
	 * use the file named here.
	 */
	public void setShMODE(String names){
		_mShPreferences = YHSDK.getInstance().getContext().getSharedPreferences(names, Context.MODE_PRIVATE);
		_editor = _mShPreferences.edit();
		_editor.apply();
	}
	//存
	public boolean saveI(String keyI,String value){
		if(_editor != null){
			_editor.putString(keyI, value);
			// commit writes synchronously, so its result shows whether the write was persisted.
			return _editor.commit();
		}
		return false;
	}
	//取值
	public Object getI(String keyI,String defaultV){
		return _mShPreferences != null?_mShPreferences.getString(keyI, defaultV):defaultV;
	}
	
	public void remove(String key){
		if(_editor != null){
			_editor.remove(key);
			_editor.commit();
		}
	}
	
	public void clear(){
		if(_editor != null){
			_editor.clear();
			_editor.commit();
		}
	}
}
