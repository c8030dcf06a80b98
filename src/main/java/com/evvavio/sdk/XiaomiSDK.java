/*
 * Wraps the Xiaomi game center SDK (MiCommplatform) behind one shared instance that handles init
 * from SDKParams, login, account switch, exit and payment, and reports back to YHSDK through
 * onResult codes or onLoginResult. A static SDKState, compared by ordinal, orders the steps.
 * initSDK moves it to StateInited, login moves it to StateLogin and, on a successful callback, to
 * StateLogined, and pay runs only in that last state. A login asked for before init sets
 * loginAfterInit, runs init with the YHSDK application and is replayed at the end of init.
 * Session, uid and account from the login callback are kept in fields, and pay sends uid as the
 * user info.
 */
package com.evvavio.sdk;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.List;

import org.json.JSONObject;

public class XiaomiSDK {
	private static XiaomiSDK s_instance;

	/**
	 * Creates the single instance on the first call; XiaomiUser and other callers reach the SDK
	 * through it.
	 */
	public static XiaomiSDK getInstance() {
		if (s_instance == null) {
			s_instance = new XiaomiSDK();
		}

		return s_instance;
	}

	// -----------------------------------Constant-------------------------------------//
	enum SDKState {
		StateDefault,
		StateIniting,
		StateInited,
		StateLogin,
		StateLogined,
	}

	/**
	 * Static, so it is shared across the process; login and isLogined compare against its ordinal
	 * order (Default, Initing, Inited, Login, Logined).
	 */
	private static SDKState s_state = SDKState.StateDefault;
	
    /**
     * Request code passed with the READ_PHONE_STATE request in the activity onCreate callback.
     */
    private int REQUEST_READ_PHONE_STATE = 123;
    
	// login after init
	private boolean loginAfterInit = false;
	
	/**
	 * session, uid and accountInfo are set together, and only in the success branch of the login
	 * callback; they stay null until then, and pay reads uid.
	 */
	private String session;
	private String uid;
	private int    permissionCheck;
	private MiAccountInfo accountInfo;
	
	// ----------------------------------SDKParams
	// data-----------------------------------//
	private String AppID;
	private String AppKey;
	private boolean DEBUG_MODES = false;

	// ----------------- init SDK
	// with SDKParams-------------------//

	public void initSDK(Application app, SDKParams sdkParams) {
		// Params must be parsed first, because initSDK reads the AppID, AppKey and DEBUG_MODES
		// fields that this sets.
		parseSDKParams(sdkParams);
		initSDK(app);
	}

	private void parseSDKParams(SDKParams sdkParams) {
		// Keys carry the Xiaomi_ prefix, and the values are stored as SDKParams returns them.
		DEBUG_MODES = sdkParams.getBoolean("Xiaomi_DEBUG_MODES");
		AppID = sdkParams.getString("Xiaomi_AppID");
		AppKey = sdkParams.getString("Xiaomi_AppKey");
	}

	// ***************************** init SDK with log********************************//
	private void initSDK(final Application app){
		// Marks the start, so a login that arrives meanwhile sees a state below StateInited.
		s_state = SDKState.StateIniting;
		
		if(DEBUG_MODES)
		{
			// Turns on every gated YHLogger method for the whole process; when the flag is false
			// the current logger setting is left as it is.
			YHLogger.DEBUG_MODES = true;
		}
		
		MiCommplatform.setNeedToCheckSoFiles(false);
		try {
			MiAppInfo appInfo = new MiAppInfo();
			appInfo.setAppId(AppID);
			appInfo.setAppKey(AppKey);
			// MiAppInfo carries the AppID and AppKey read by parseSDKParams, and the app is typed
			// as online.
			appInfo.setAppType(MiAppType.online);

			// Code 1 is reported only when the SDK calls finishInitProcess; the list and int it
			// passes are ignored.
			MiCommplatform.Init(app,appInfo,new OnInitProcessListener() {
				@Override
				public void finishInitProcess(List<String> paramList, int paramInt) {
					YHSDK.getInstance().onResult(1, "init success");
				}
			});

			// Registers activity lifecycle hooks with YHSDK. Only onCreate does any work, and
			// onKeyDown returns false so key handling is left to the activity.
			YHSDK.getInstance().setActivityCallback(new IActivityCallback() {

					@Override
					public void onStop() {}

					@Override
					public void onStart() {}

					@Override
					public void onSaveInstanceState(Bundle outState) {}

					@Override
					public void onResume() {}

					@Override
					public void onRestart() {}

					@Override
					public void onPause() {}

					@Override
					public void onNewIntent(Intent intent) {}

					@Override
					public boolean onKeyDown(int keyCode, KeyEvent event) {
						return false;
					}

					@Override
					public void onDestroy() {}

					@Override
					public void onCreate() {
						Log.d("evvavio", "onCreate...");
						
				        // Asks for READ_PHONE_STATE on the YHSDK activity when it is not granted;
				        // these hooks do not receive the grant result.
				        permissionCheck = ContextCompat.checkSelfPermission(YHSDK.getInstance().getContext(), Manifest.permission.READ_PHONE_STATE);
				        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
							Log.d("evvavio", "动态申请权限");
				            ActivityCompat.requestPermissions(YHSDK.getInstance().getContext(), new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
				        }
				        else {
							Log.d("evvavio", "已申请到权限");
						}
					}

					@Override
					public void onConfigurationChanged(Configuration newConfig) {}

					@Override
					public void onBackPressed() {}

					@Override
					public void onActivityResult(int requestCode, int resultCode,
							Intent data) {}
   				});
			
			// Set as soon as Init returns, without waiting for finishInitProcess, so login and pay
			// may go ahead before the init callback arrives.
			s_state = SDKState.StateInited;
			
			// Replays a login requested before init. The flag is cleared first, so the replayed
			// login sees StateInited and goes on to the network check instead of coming back here.
			if (loginAfterInit) {
				loginAfterInit = false;
				login();
			}
		} catch (Exception e) {
			// Reset so that a later login retries init from scratch; YHSDK gets code 2.
			s_state = SDKState.StateDefault;
			e.printStackTrace();
			
			YHSDK.getInstance().onResult(2, "init fail");
			YHLogger.getInstance().e(e.getMessage());
		}
	}

	// ----------------------------------login/logout
	// data-----------------------------------//
	// ***************************** login ********************************//
	public void login() {
		// Default and Initing both sort below StateInited. For example, a first login from
		// StateDefault runs initSDK, which ends in StateInited and calls login again through
		// loginAfterInit.
		if (s_state.ordinal() < SDKState.StateInited.ordinal()) {
			loginAfterInit = true;
			initSDK(YHSDK.getInstance().getApplication());
			return;
		}

		// Network is checked only once init is done; an offline device gets code 0 and the state
		// is left unchanged.
		if (!SDKTools.isNetworkAvailable(YHSDK.getInstance().getContext())) {
			YHSDK.getInstance().onResult(0,"The network now is unavailable");
			return;
		}
		
		try {
			// Set before miLogin, so isLogined is false for the whole attempt, even when an
			// already logged-in user logs in again.
			s_state = SDKState.StateLogin;
			MiCommplatform.getInstance().miLogin(YHSDK.getInstance()
					.getContext(), new OnLoginProcessListener() {
 
				@Override
				public void finishLoginProcess(int code, MiAccountInfo account) {
					// Code 0 is success; -18006 means an operation is already running; -102, -12
					// and any other code are a failed login.
					switch (code) {
					case 0:
						// For example, session S, nickname N and uid U yield
						// {"sessionid":"S","nikename":"N","uid":"U"} for onLoginResult, followed
						// by result code 4.
						accountInfo = account;
						session = account.getSessionId();
						String nikename = account.getNikename();
						uid = account.getUid();
						// The JSON is built by string concatenation; the nickname is quoted, since it
						// may hold quotes or backslashes.
						YHSDK.getInstance()
								.onLoginResult(
										"{" + "\"sessionid\":\"" + session
												+ "\",\"nikename\":"
												+ JSONObject.quote(nikename) + ",\"uid\":\""
												+ uid + "\"" + "}");
						YHSDK.getInstance().onResult(4,
								"登录成功");
						// the session id is left out of the log
						YHLogger.getInstance().e(
								"{" + "\"nikename\":\""
										+ nikename + "\",\"uid\":\""
										+ uid + "\"" + "}");
						YHLogger.getInstance().e(
								"login success : " + uid);
						// Only this branch reaches StateLogined. The busy and failure branches
						// leave StateLogin in place, so isLogined stays false and the next login
						// call goes straight to miLogin.
						s_state = SDKState.StateLogined;
						break;
					case -18006:
						YHSDK.getInstance().onResult(5,
								"正在执行，不要重复操作");
						YHLogger.getInstance().e("正在执行，不要重复操作");
						break;
					case -102:
					case -12:
					default:
						YHSDK.getInstance().onResult(5,
								"login fail");
						YHLogger.getInstance().e("login fail");
						break;
					}
				}
			});
			
		} catch (Exception e) {
			// When miLogin itself throws, the state drops back to StateDefault, so the next login
			// reruns init.
			s_state = SDKState.StateDefault;
			e.printStackTrace();
			YHSDK.getInstance().onResult(5, "login fail");
			YHLogger.getInstance().e(e.getMessage());
		}
	}

	public boolean isLogined() {
		// StateLogined is the last enum value, so this holds only in that one state.
		boolean ret = (s_state.ordinal() >= SDKState.StateLogined.ordinal());
		
		return ret;
	}

	// ***************************** submitExtraData ********************************//
	public void submitExtraData(UserExtraData extraData) {
		YHLogger.getInstance().e("submitExtraData success");
	}

	// ***************************** switchLogin ********************************//
	public void switchLogin() {
		// Checked here as well as in login, so an offline switch is reported before YHSDK is told
		// of the account switch.
		if (!SDKTools.isNetworkAvailable(YHSDK.getInstance().getContext())) {
			YHSDK.getInstance()
					.onResult(0, "WARNING:The network now is unavailable");
			return;
		}
		// YHSDK is notified first, then login runs its full path; the session fields are replaced
		// only if the new login succeeds.
		YHSDK.getInstance().onSwitchAccount();
		login();
	}

	// ***************************** logout ********************************//
	public void logout() {
    }

	// ***************************** exit ********************************//
	public void exit() {
		try {
            MiCommplatform.getInstance().miAppExit(YHSDK.getInstance().getContext(), new OnExitListner(){

                @Override
                public void onExit(int code) {
					// Hands the exit code to setTesting, which logs only when its debug flag and
					// number match.
					YHLogger.getInstance().setTesting(4086,4,"exit----code："+code);
                    // Only code 10001 brings up the confirm dialog; any other code from miAppExit
                    // leaves the app running with no callback to YHSDK.
                    if (code == 10001) {
						AlertDialog alertDialog = new AlertDialog.Builder(YHSDK.getInstance().getContext())
			                   .setTitle("退出游戏")
			                   .setMessage("亲爱的主人，您确定要退出嘛~")
			                   .setPositiveButton("确认", new DialogInterface.OnClickListener() {
			                        @Override
			                        public void onClick(DialogInterface dialogInterface, int i) {
			                        	// YHSDK hears of the quit before the activity is finished
			                        	// and the process ends through System.exit(0).
			                        	YHSDK.getInstance().onSureQuitResult();
									    YHSDK.getInstance().getContext().finish();
									    System.exit(0);
			                        }
			                   })
			                   .setNegativeButton("取消", new DialogInterface.OnClickListener() {
			                        @Override
			                        public void onClick(DialogInterface dialogInterface, int i) {
			                        	YHSDK.getInstance().onCancelQuitResult();
			                        }
			                   })
			                   .create();
						alertDialog.show();
                    } 
                }                        
            });
            
        } catch (Exception e){
        	// If miAppExit throws, the app quits at once, with no dialog and no onSureQuitResult.
        	e.printStackTrace();
		    YHSDK.getInstance().getContext().finish();
		    System.exit(0);
        }
	}
	
	// ***************************** pay ********************************//
	public void pay(YHPayParams data) {		
		// Login must have reached StateLogined; otherwise YHSDK gets code 5 and no order is sent.
		if (!isLogined()) {//not login
			YHSDK.getInstance().onResult(5, "The sdk is not logined.");
			return;
		}

		if (!SDKTools.isNetworkAvailable(YHSDK.getInstance().getContext())) {// network
			YHSDK.getInstance().onResult(0,
					"The network now is unavailable");
			return;
		}
		
		try {
			MiBuyInfo miBuyInfo = new MiBuyInfo();
			miBuyInfo.setCpOrderId(data.getOrderID());
			// uid + "" is sent as the CP user info, which ties the order to the account from the
			// last successful login.
			miBuyInfo.setCpUserInfo(uid + "");
			miBuyInfo.setAmount(data.getPrice());

			Bundle mBundle = new Bundle();
			// Role data goes in as strings: numeric fields become text through concatenation, and
			// partyName is always empty.
			mBundle.putString("balance", data.getCoinNum() + "");
			mBundle.putString("vip", data.getVip());
			mBundle.putString("lv", data.getRoleLevel() + "");
			mBundle.putString("partyName", "");
			mBundle.putString("roleName", data.getRoleName());
			mBundle.putString("roleId", data.getRoleId());
			mBundle.putString("serverName", data.getServerName());
			miBuyInfo.setExtraInfo(mBundle);

			MiCommplatform.getInstance().miUniPay(
					YHSDK.getInstance().getContext(), miBuyInfo,
					new OnPayProcessListener() {

						@Override
						public void finishPayProcess(int code) {
							// Maps SDK codes to YHSDK results: 0 gives 10; -18004, -18003 and any
							// other code give 11; -18006 (already running) is only logged, and
							// YHSDK gets no result.
							switch (code) {
							case 0:
								YHSDK.getInstance().onResult(
										10, "pay success!");
								YHLogger.getInstance().e("pay success code is : " + code);	
								break;
							case -18004:
								YHSDK.getInstance().onResult(
										11,"pay cancel!");
								YHLogger.getInstance().e("pay cancel code is : " + code);	
								break;
							case -18006:
								YHLogger.getInstance().e("操作正在进行中！");	
								break;
							case -18003:
								YHSDK.getInstance().onResult(
										11,"pay fail!");
								YHLogger.getInstance().e("pay fail code is : " + code);	
								break;
							default:
								YHSDK.getInstance().onResult(
										11,"pay fail!");
								YHLogger.getInstance().e("pay fail code is : " + code);	
								break;
							}
						}
					});

		} catch (Exception e) {
			// A throw while building or sending the order reports 11, the same as a failed
			// payment.
			e.printStackTrace();
			YHSDK.getInstance().onResult(11, "pay failed");
			YHLogger.getInstance().e("pay fail exception : " + e.getMessage());	
		}
	}

}
