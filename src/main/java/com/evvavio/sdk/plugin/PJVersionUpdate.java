/*
 * Checks the server for a newer game version and prompts the player to update. updates sends the
 * game id, device identifiers, channel and SDK and game versions as a GET request to a URL taken
 * from the SDK parameters, then parses the JSON reply into a PJVersionUpdateBean. When the reply
 * asks for an update, the parser also posts a dialog to the main thread. That dialog opens the
 * download link, and in forced mode it either keeps reappearing or quits the app.
 */
package com.evvavio.sdk.plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.bean.PJVersionUpdateBean;
import com.evvavio.sdk.utils.EvvaVioHttpUtils;
import com.evvavio.sdk.utils.phone.PhoneInfoUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 版本更新
 */
public class PJVersionUpdate {

	/**
	 * Read when the singleton is constructed, so the SDK parameters must already be loaded before
	 * the first getInstance call.
	 */
	private final String updateURL = YHSDK.getInstance().getSDKParams().getString("EVVAVIO_UPDATE_URL");
	
	private static PJVersionUpdate instance=null;
	
	private PJVersionUpdate(){
		
	}
	
	public static PJVersionUpdate getInstance(){
		
		if(instance == null){
			instance = new PJVersionUpdate();
		}
		return instance;
	}
	
	/**
	 * 检查游戏更新
	 */
	public PJVersionUpdateBean updates() {
		// The response text is used directly, so updates waits for the request to finish. Any
		// exception while gathering values, requesting or parsing yields a bean from the
		// no-argument constructor instead of an error.
		PJVersionUpdateBean bean;
		
		YHLogger.getInstance().i("---------The message updates------- ");
		YHLogger.getInstance().i("-----------游戏执行更新-----------");
		
		try {
			//请求参数
			Map<String, String> params = new HashMap<String, String>();
			params.put("gameID", "" + YHSDK.getInstance().getAppID());
			params.put("imei", PhoneInfoUtil.getIMEI(YHSDK.getInstance().getContext()));
			params.put("mac", PhoneInfoUtil.getMAC(YHSDK.getInstance().getContext()));
			params.put("model", PhoneInfoUtil.getPhoneModel() + "");
			params.put("udid", PhoneInfoUtil.getUDID(YHSDK.getInstance().getContext()));
			params.put("cid", YHSDK.getInstance().getCurrChannel() + "");
			params.put("sdkVersion", YHSDK.getInstance().getSDKVersionCode());
			params.put("gameVersion", PhoneInfoUtil.getPhoneGameVersion(YHSDK.getInstance().getContext()));
			
			//进行网络请求
			final String updateResult ;
			updateResult = EvvaVioHttpUtils.httpGet(updateURL, params);
			bean = parseUpdateResult(updateResult);
			
		} catch (Exception e) {
			YHLogger.getInstance().e("error:" + e.getMessage());
			
			bean = new PJVersionUpdateBean();
		}
		
		return bean;
		
	}
	
	/**
	 * 解析更新请求
	 * @param authResult
	 * @return
	 */
	private static PJVersionUpdateBean parseUpdateResult(String authResult) {
		
		// A null or empty reply, a state other than 1, or any missing field yields a no-argument
		// bean. For example, {"state":0} gives an empty bean and no dialog, while state 1 with
		// data.isUpdate 1 builds the full bean and also schedules the dialog.
		PJVersionUpdateBean pjVersionUpdateBean;
		//验证返回结果
		if (authResult == null || TextUtils.isEmpty(authResult)) {
			
			pjVersionUpdateBean = new PJVersionUpdateBean();
			
		} else {

			try {
				final PJVersionUpdateBean bean;
				JSONObject jsonObj = new JSONObject(authResult);
				
				int state  = jsonObj.getInt("state");
				
				if(state!=1){
					
					pjVersionUpdateBean = new PJVersionUpdateBean();
				}else{
					
					JSONObject jsonData = jsonObj.getJSONObject("data");
					YHLogger.getInstance().i("parseUpdateResult,jsonData:" + jsonData);
					
					pjVersionUpdateBean = new PJVersionUpdateBean(jsonObj.getInt("state"),
										jsonData.getInt("isUpdate"),
										jsonData.getString("downloadUrl"),
										jsonData.getInt("isForce"),
										jsonData.getString("updateLog"),
										jsonData.getString("sdkVersion"),
										jsonData.getString("gameVersion"));
					
					if(pjVersionUpdateBean.getIsUpdate() == 1){
						
						// A final copy is needed because the Runnable cannot capture
						// pjVersionUpdateBean, which is assigned in several branches.
						bean = pjVersionUpdateBean;
						
						// Posting to the main thread means the bean is returned without waiting
						// for the player's choice.
						YHSDK.getInstance().runOnMainThread(new Runnable() {
							
							@Override
							public void run() {
								YHLogger.getInstance().i("-----------执行升级-----------");
								startUpdate(bean.getUpdateLog(),bean.getDownloadUrl(),bean.getIsForce());
							}
						});
						
					}else{


						YHLogger.getInstance().i("-----------不需要升级-----------");
					}
				}
			
			} catch (JSONException e) {

				YHLogger.getInstance().e("parseUpdateResult_error:" + e.getMessage());
				pjVersionUpdateBean = new PJVersionUpdateBean();
			}
		}
		
		return pjVersionUpdateBean;
	}
	
	/**
	 * When isForce is 1, the dialog cannot be cancelled and offers only update or quit; any other
	 * value gives a cancelable prompt with a cancel button.
	 */
	static void startUpdate(final String msg,final String downloadURL,final int isForce){

		AlertDialog.Builder builder = new AlertDialog.Builder(YHSDK.getInstance().getContext());
		builder.setMessage(msg);
		
		if(isForce == 1){//强制更新
			
			builder.setTitle("强制更新");
			builder.setCancelable(false);
			
			builder.setNegativeButton("退出",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Finishes the SDK's activity and then ends the whole process with
							// exit code 0.
							YHSDK.getInstance().getContext().finish();
							System.exit(0);

						}
					});
			
		}else{
			builder.setTitle("升级提示");

			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

			
		}
		
		builder.setPositiveButton("更新",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						// Opens the download URL with whatever app handles ACTION_VIEW; if no app
						// can, startActivity throws ActivityNotFoundException, which nothing here
						// catches.
						final Uri uri = Uri.parse(downloadURL);
						final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						YHSDK.getInstance().getContext().startActivity(intent);
						if (isForce == 1) {// 强制更新：返回游戏时仍需更新
							startUpdate(msg, downloadURL, isForce);
						}
					}

				});
		builder.create().show();
		
	}

}
