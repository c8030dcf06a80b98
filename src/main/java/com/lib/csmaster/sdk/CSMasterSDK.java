/*
 * Bridges the CSMaster base SDK to the YHSDK/EvvaVio channel SDK. Game-facing calls such as login,
 * logout, pay, quit, role reports and activity lifecycle events are passed on to YHSDK,
 * EvvaVioUser or EvvaVioPay. Results come back later through the single sdkListener. The callbacks
 * the game passes in are kept in fields, namely logoutCallback, quitCallBack, switchCallBack and
 * the inherited loginCallBack and payCallBack, so the listener can answer them. initGameActivity
 * must run before the rest, because it registers sdkListener and initializes YHSDK. A payment
 * first requests an order through onGotOrderInfo, then starts the channel payment; its outcome
 * arrives in onResult.
 */
package com.lib.csmaster.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.cs.master.api.CSMasterBaseSDK;
import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.cs.master.utils.DevicesUtil;
import com.cs.master.utils.LogUtil;
import com.evvavio.sdk.IYHActivitySDKListener;
import com.evvavio.sdk.InitResult;
import com.evvavio.sdk.UserExtraData;
import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHPayResult;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.plugin.EvvaVioPay;
import com.evvavio.sdk.plugin.EvvaVioUser;
import com.evvavio.sdk.verify.UToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the channel SDK behind the CSMasterBaseSDK interface; all channel events funnel through
 * sdkListener.
 */
public class CSMasterSDK extends CSMasterBaseSDK {

    /**
     * Lazily created by getInstance.
     */
    private static CSMasterSDK masterSDK;

    public CSMasterSDK() {

    }

    @Override
    public void initGameActivity(Activity activity) {
        super.initGameActivity(activity);
        // Turns off YHLogger debug output before the channel SDK is initialized.
        YHLogger.DEBUG_MODES = false;
        // The listener is registered before init, so results reported during initialization reach
        // sdkListener.
        YHSDK.getInstance().setSDKListener(sdkListener);
        YHSDK.getInstance().init(mActivity);

    }


    @Override
    public boolean hadPlatformQuitUI() {
        return true;
    }


    /**
     * Channel name handed to onGotOrderInfo and onGotUserInfo with each order and login request.
     */
    private final String CHANNEL_NAME = "evvavio";
    private CSMasterCallBack<String> logoutCallback;
    private long curTime, registerTime;
    private int pay_times = 0;

    @Override
    public String getPlatformVersion() {
        return "2.3";
    }


    @Override
    public String getChannelName() {
        return CHANNEL_NAME;
    }

    @Override
    public String[] getConfigKeys() {
        return new String[0];
    }


    /**
     * Creates the shared instance on first call, checking again inside the lock so two threads
     * starting together do not each create one.
     */
    public static CSMasterSDK getInstance() {
        if (masterSDK == null) {
            synchronized (CSMasterSDK.class) {
                if (masterSDK == null) {
                    masterSDK = new CSMasterSDK();
                }
            }
        }
        return masterSDK;
    }


    @Override
    public void logout(Context activity, CSMasterCallBack<String> logoutCallback) {
        LogUtil.i("==========logout==========");
        // Kept so onLogout can report success to the caller.
        this.logoutCallback = logoutCallback;
        EvvaVioUser.getInstance().switchLogin();
    }


    @Override
    public void login(Context context, CSMasterCallBack<CSMasterGotUserInfo> loginCallBack) {
        super.login(context, loginCallBack);
        EvvaVioUser.getInstance().login();
    }


    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        YHSDK.getInstance().onCreate();

    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        YHSDK.getInstance().onResume();
    }


    @Override
    public void onStart(Context context) {
        super.onStart(context);
        YHSDK.getInstance().onStart();
    }


    @Override
    public void onPause(Context context) {
        super.onPause(context);
        YHSDK.getInstance().onPause();
    }


    @Override
    public void onStop(Context context) {
        super.onStop(context);
        YHSDK.getInstance().onStop();
    }


    @Override
    public void onDestroy(Context context) {
        super.onDestroy(context);
        YHSDK.getInstance().onDestroy();
    }


    @Override
    public void onRestart(Context context) {
        super.onRestart(context);
        YHSDK.getInstance().onRestart();
    }


    @Override
    public void onNewIntent(Context context, Intent intent) {
        super.onNewIntent(context, intent);
        YHSDK.getInstance().onNewIntent(intent);
    }


    @Override
    public void quit(Context context, CSMasterQuitCallBack quitCallBack) {
        LogUtil.i("==========quit==========");
        this.quitCallBack = quitCallBack;
        EvvaVioUser.getInstance().exit();
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(context, requestCode, resultCode, data);
        YHSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    private CSMasterCpPayInfo mPayInfo;
    private CSMasterQuitCallBack quitCallBack;
    private CSMasterCallBack<CSMasterGotUserInfo> switchCallBack;
    private CSMasterGotPayInfo gotPayInfo;

    @Override
    public void doPayBySDK(Context context, CSMasterCpPayInfo payInfo, CSMasterCallBack<Bundle> payCallBack) {
        if (!timeOut(startTime)) {

            Log.e("libMaster", "支付操作频繁");
            return;
        }

        super.doPayBySDK(context, payInfo, payCallBack);
        this.mPayInfo = payInfo;
        channelPay(payInfo);
    }

    /**
     * Requests a server order, then fills YHPayParams from that order and the game's pay info and
     * starts the channel payment. The order id travels in the extension field. The price comes
     * from the order's amount, not the game's pay info.
     */
    private void channelPay(final CSMasterCpPayInfo payInfo) {

        HashMap<String, Object> obj = new HashMap<>();
        onGotOrderInfo(mActivity, getChannelName(), payInfo, obj, new CSMasterCallBack<CSMasterGotPayInfo>() {
            @Override
            public void onFailed(CSMasterErrorInfo info) {
                // Any order failure is reported to the game as code -100204.
                payCallBack.onFailed(new CSMasterErrorInfo(-100204, "生成订单失败"));
            }

            @Override
            public void onSuccess(CSMasterGotPayInfo gotPayInfo) {
                // Kept so onResult can report this order id once the payment succeeds.
                CSMasterSDK.this.gotPayInfo = gotPayInfo;
                YHPayParams params = new YHPayParams();
                // Buy count is fixed at 1 and coin count at 100 for every order.
                params.setBuyNum(1);
                params.setCoinNum(100);
                params.setExtension(gotPayInfo.getOrderId());
                params.setPrice(Integer.valueOf(gotPayInfo.getAmount()));
                params.setProductId(payInfo.getProductId());
                params.setProductName(payInfo.getProductName());
                params.setProductDesc(payInfo.getProductNameNoCount());
                params.setRoleId(payInfo.getCpUserInfo().getRoleId());
                params.setRoleLevel(Integer.valueOf(payInfo.getCpUserInfo().getGameLevel()));
                params.setRoleName(payInfo.getCpUserInfo().getRoleName());
                params.setServerId(payInfo.getZoneId());
                params.setServerName(payInfo.getZoneName());
                params.setVip(payInfo.getCpUserInfo().getVipLevel());
                EvvaVioPay.getInstance().pay(params);
            }
        });


    }

    @Override
    public void setFloatViewSwitchAccountListener(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        super.setFloatViewSwitchAccountListener(context, callBack);
        this.switchCallBack = callBack;
    }

    @Override
    public void destroySDK(Context context) {
        super.destroySDK(context);
    }


    /**
     * The only receiver of channel SDK events; it translates them into calls on the stored game
     * callbacks.
     */
    private IYHActivitySDKListener sdkListener = new IYHActivitySDKListener() {
        @Override
        public void onInitResult(InitResult result) {
            Log.e("libMaster", "onInitResult");

        }

        @Override
        public void onLoginResult(String result) {
            Log.e("libMaster", "onLoginResult");

        }

        @Override
        public void onAuthResult(UToken result) {
            Log.e("libMaster", "onAuthResult");
            if (result.isSuc()) {
                Map<String, String> extraParam = new HashMap<String, String>();
                extraParam.put("token", result.getToken());
                onGotUserInfo(mActivity, getChannelName(), extraParam, new CSMasterCallBack<CSMasterGotUserInfo>() {
                    @Override
                    public void onFailed(CSMasterErrorInfo info) {
                        loginCallBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
                    }

                    @Override
                    public void onSuccess(CSMasterGotUserInfo userInfo) {
                        loginCallBack.onSuccess(userInfo);
                    }
                });
            } else {
                loginCallBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
            }

        }

        @Override
        public void onSwitchAccount() {
            // The game's logout is a switchLogin, so this ends it as a logout does.
            onLogout();
        }

        @Override
        public void onLogout() {
            // Account switch and logout are all reported as a failure on switchCallBack, when the
            // game has set it; a logout also ends the game's logout call.
            if (switchCallBack != null) {
                switchCallBack.onFailed(new CSMasterErrorInfo(-1000103, "用户失效"));
            }
            if (logoutCallback != null) {
                logoutCallback.onSuccess("登出成功");
            }
        }

        @Override
        public void onSwitchAccount(String uid) {
            if (switchCallBack != null) {
                switchCallBack.onFailed(new CSMasterErrorInfo(-1000103, "用户失效"));
            }
        }

        @Override
        public void onPayResult(YHPayResult result) {
            Log.e("libMaster", "onPayResult");
        }

        @Override
        public void onCancelQuitResult() {
            //结束游戏弹出框点击返回游戏
            if (quitCallBack != null) {
                quitCallBack.cancel();
            }
        }

        @Override
        public void onResult(int responseCode, String data) {
            Log.e("libMaster", "onResult");
            switch (responseCode) {
                case 1:
                    YHLogger.getInstance().d("result info:" + "初始化成功 :" + data);
                    break;
                case 2:
                    YHLogger.getInstance().d("result info:" + "初始化失败:" + data);
                    break;
                case 10://支付成功
                    Bundle bundle = new Bundle();
                    bundle.putString("key_order_id", gotPayInfo.getOrderId());
                    payCallBack.onSuccess(bundle);
                    break;
                case 11://支付失败
                    payCallBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
                    break;
                default:
                    YHLogger.getInstance().d("result info:" + "其它:" + data);
                    break;
            }
        }


        @Override
        public void onKeyDowns(int keyCode, KeyEvent event) {
            Log.e("libMaster", "onKeyDowns");
        }

        @Override
        public void onSureQuitResult() {
            //结束游戏弹出框点击确定
            if (quitCallBack != null) {
                quitCallBack.quit();
            }
        }

    };


    @Override
    public void submitUserInfo(Context context, CSMasterGameAction gameAction,
                               CSMasterPlatformSubUserInfo subInfo) {
        super.submitUserInfo(context, gameAction, subInfo);

        if (gameAction == CSMasterGameAction.CREATE_ROLE) {
            sendExtraData(subInfo, 2);
        } else if (gameAction == CSMasterGameAction.LOGIN) {
            sendExtraData(subInfo, 3);
        } else if (gameAction == CSMasterGameAction.ROLE_LOGOUT) {
            sendExtraData(subInfo, 5);
        } else if (gameAction == CSMasterGameAction.LEVEL_UP) {
            sendExtraData(subInfo, 4);
        } else if (gameAction == CSMasterGameAction.ENTER_SERVER) {
            sendExtraData(subInfo, 1);
        }

    }


    /**
     * @param subInfo  子渠道用户信息
     * @param dataType 上报数据类型
     */
    private void sendExtraData(CSMasterPlatformSubUserInfo subInfo, int dataType) {
        // Builds one role report from the game's sub-user info and submits it through EvvaVioUser.
        // The zone id is parsed without a fallback.
        UserExtraData data = new UserExtraData();
        data.setDataType(dataType);
        data.setServerID(Integer.valueOf(subInfo.getZoneId()));
        data.setServerName(subInfo.getZoneName());
        data.setRoleID(subInfo.getRoleId());
        data.setRoleName(subInfo.getRoleName());
        data.setRoleLevel(subInfo.getGameLevel());
        // The balance falls back to 0 when parsing throws. For example, a balance of "12.5" is not
        // a whole number, so 0 is sent.
        try {
            data.setMoneyNum(Integer.valueOf(subInfo.getBalance()));
        } catch (Exception e) {
            data.setMoneyNum(0);
        }
        data.setRoleGameName("");
        // The VIP level is sent in the "others" field.
        data.setOthers(subInfo.getVipLevel());

        DevicesUtil devicesUtil = new DevicesUtil();
        // Game name is the app label looked up for the current process name.
        data.setGameName(devicesUtil.getAppName(mActivity, DevicesUtil.getAppProcessName(mActivity)));


        EvvaVioUser.getInstance().submitExtraData(data);

    }


}
