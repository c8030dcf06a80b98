/*
 * Routes account calls from the game (login, account switch, account center, logout, exit, role
 * data reports) to a user plugin from PluginFactory. When YHSDK reports a method as unsupported,
 * it falls back to local behaviour instead. The single shared instance holds the plugin, which
 * stays null until init() runs, so the plugin-backed paths are skipped before then. When the
 * channel lacks login, a dialog stands in and passes the typed text to YHSDK as the login token.
 * submitExtraData also starts a background report and game-time records before handing the data to
 * the plugin or, without one, printing it.
 */
package com.evvavio.sdk.plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.evvavio.sdk.IUser;
import com.evvavio.sdk.PluginFactory;
import com.evvavio.sdk.UserExtraData;
import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.utils.WriterLogUp;
import com.evvavio.sdk.utils.record.RecordGameTime;
import com.evvavio.sdk.verify.ReQueenApi;
import com.evvavio.sdk.verify.EvvaVioSubmitExtra;

public class EvvaVioUser {

	/**
	 * Created by the first getInstance() call and kept in this static field from then on.
	 */
	private static EvvaVioUser instance;
	/**
	 * Null until init(); isSupport() answers false while it is null.
	 */
	private IUser userPlugin;

	private EvvaVioUser() {
	}

	/**
	 * Must run before the plugin-backed methods do anything; the object PluginFactory returns is
	 * cast to IUser, so any other type fails here with a ClassCastException.
	 */
	public void init() {
		this.userPlugin = (IUser) PluginFactory.getInstance().initPlugin(1);
	}

	public static EvvaVioUser getInstance() {
		if (instance == null) {
			instance = new EvvaVioUser();
		}
		return instance;
	}

	/**
	 * Asks the plugin itself, unlike YHSDK.isUserSupport, which the other methods check first;
	 * false when no plugin is loaded.
	 */
	public boolean isSupport(String methodName) {
		return this.userPlugin == null ? false : this.userPlugin.isSupportMethod(methodName);
	}

	public void login() {
		YHLogger.getInstance().t("login方法被CP调用");
		
		if (!YHSDK.getInstance().isUserSupport("login")) {
			YHLogger.getInstance().t("-----------模拟user login()-----------");

			// Building and showing this dialog needs a thread with a Looper, in practice the main
			// thread.
			final EditText mEditText = new EditText(YHSDK.getInstance().getContext());
			mEditText.setText("testToken54");
			AlertDialog.Builder builder = new AlertDialog.Builder(YHSDK.getInstance().getContext());
			builder.setTitle("登录");
			builder.setMessage("请输入账号");
			builder.setView(mEditText);
			builder.setCancelable(true);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Trimmed, so a field holding "  abc " is reported as "abc".
					String token = mEditText.getText().toString().trim();
					YHSDK.getInstance().onLoginResult(token);
					YHSDK.getInstance().onResult(4, "模拟登录成功");
					YHLogger.getInstance().t("模拟登录成功");
					// Set only on the confirm path, after the result callbacks; the cancel button
					// leaves it unchanged.
					YHSDK.isLogin = true;
					dialog.dismiss();
				}
			});
			// The neutral button reports the failure; closing the cancelable dialog with back
			// sends no result at all, since no cancel listener is set.
			builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					YHLogger.getInstance().t("模拟登录失败");

					YHSDK.getInstance().onResult(5, "模拟登录失败");
					dialog.dismiss();
				}
			});
			builder.show();
		} else if (this.userPlugin != null) {
			YHLogger.getInstance().i("-----------EvvaVioUser login()-----------");
			this.userPlugin.login();
			// Recorded as soon as the plugin call is issued, not when the login completes.
			WriterLogUp.getInstall().recordData(WriterLogUp.LOGIN);
		}
	}

	/**
	 * No fallback dialog here: if login is unsupported or no plugin is loaded, the custom data is
	 * dropped without any result.
	 */
	public void login(String cusData) {
		YHLogger.getInstance().t("login(String customData)方法被CP调用");
		if ((YHSDK.getInstance().isUserSupport("login")) && (this.userPlugin != null)) {
			YHLogger.getInstance().i("-----------EvvaVioUser login()-----------");
			this.userPlugin.loginCustom(cusData);
		}
	}

	public void switchLogin() {
		YHLogger.getInstance().t("switchLogin方法被CP调用");
		// Without channel support, the switch is treated as done at once and reported as a success
		// through onResult.
		if (!YHSDK.getInstance().isUserSupport("switchLogin")) {
			YHSDK.getInstance().onSwitchAccount();
			YHSDK.getInstance().onResult(8, "切换账号成功");
		} else if (this.userPlugin != null) {
			YHLogger.getInstance().i("-----------EvvaVioUser switchLogin()-----------");
			this.userPlugin.switchLogin();
		}
	}

	public void showAccountCenter() {
		YHLogger.getInstance().t("showAccountCenter方法被CP调用");
		// Account center has no fallback, so nothing happens when it is unsupported.
		if ((YHSDK.getInstance().isUserSupport("showAccountCenter")) && (this.userPlugin != null)) {
			YHLogger.getInstance().i("-----------EvvaVioUser showAccountCenter()-----------");
			this.userPlugin.showAccountCenter();
		}
	}

	public void logout() {
		YHLogger.getInstance().t("logout方法被CP调用");
		// The fallback fires onResult before onLogout, so listeners see the result before the
		// logout callback.
		if (!YHSDK.getInstance().isUserSupport("logout")) {
			YHSDK.getInstance().onResult(8, "登出成功");
			YHSDK.getInstance().onLogout();
		} else if (this.userPlugin != null) {
			YHLogger.getInstance().i("-----------EvvaVioUser logout()-----------");
			this.userPlugin.logout();
		}
	}

	/**
	 * Acts only when YHSDK reports exitGameOnExit support. The plugin's own check then picks
	 * between the plugin exit flow and confirming the quit and finishing the context activity
	 * directly.
	 */
	public void exitGameOnExits() {
		if (YHSDK.getInstance().isUserSupport("exitGameOnExit")) {
			YHLogger.getInstance().i("-----------EvvaVioUser exitGameOnExits()-----------");
			try {
				if (isUserSupport("exitGameOnExit")) {
					this.userPlugin.exitGameOnExit();
				} else {
					YHSDK.getInstance().onSureQuitResult();
					YHSDK.getInstance().getContext().finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
				YHLogger.getInstance().e("--上报数据错误:--\n" + e.getMessage());
			}
		}
	}

	/**
	 * Every data type except 4 (level up) starts a background EvvaVioSubmitExtra report, while
	 * type 4 goes to ReQueenApi.levelRequest on the calling thread. After that the data goes to
	 * the plugin if one is loaded, otherwise to printLog, unless an exception stopped the method
	 * first.
	 */
	public void submitExtraData(final UserExtraData extraData) {
		YHLogger.getInstance().t("submitExtraData方法被CP调用,调用时机dataType:" + extraData.getDataType());
		try {
			if (extraData.getDataType() != 4) {
				// The thread is not joined, so the plugin call below does not wait for it, and its
				// failures are not caught by the surrounding try.
				new Thread(new Runnable() {
					@Override
					public void run() {
						EvvaVioSubmitExtra.submitExtraY(extraData.getDataType(), extraData);
					}
				}).start();
				// Type 3 (enter game) opens game-time recording and type 5 (exit game) ends it;
				// each then calls selectDataByLastEnd with the matching state constant.
				if (extraData.getDataType() == 3) {
					YHLogger.getInstance().i("UPDATE SUC .TYPE_ENTER_GAME.");
					RecordGameTime.openByTime();
					RecordGameTime.selectDataByLastEnd(RecordGameTime.RECORD_STATE_ENTER);
				} else if (extraData.getDataType() == 5) {
					YHLogger.getInstance().i("UPDATE SUC .TYPE_EXIT_GAME.");
					RecordGameTime.goEnds();
					RecordGameTime.selectDataByLastEnd(RecordGameTime.RECORD_STATE_EXIT);
				} else if (extraData.getDataType() == 1) {
					YHLogger.getInstance().i("UPDATE SUC .TYPE_SELECT_SERVER.");
				} else if (extraData.getDataType() == 2) {
					YHLogger.getInstance().i("UPDATE SUC .TYPE_CREATE_ROLE.");
				}
			} else {
				YHLogger.getInstance().i("UPDATE SUC .TYPE_LEVEL_UP.");
				ReQueenApi.levelRequest(extraData);
			}

			if (this.userPlugin != null) {
				this.userPlugin.submitExtraData(extraData);
			} else {
				YHLogger.getInstance().d("母包调用数据上传接口");
				printLog(extraData);
			}
		} catch (Exception e) {
			YHLogger.getInstance().e("--上报数据错误:--\n" + e.getMessage());
		}
	}

	/**
	 * Used only when no plugin is loaded: for each known data type it shows a long toast on the
	 * main thread, then it logs every field.
	 */
	private void printLog(final UserExtraData extraData) {
		switch (extraData.getDataType()) {
		case 1:// 选择服务器
			YHLogger.getInstance().t("选择服务器时上传数据");

			// The toast is posted through runOnMainThread so that it can be shown when this is
			// called from another thread.
			YHSDK.getInstance().runOnMainThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(YHSDK.getInstance().getContext(), "选择服务器时提交用户信息:\n" + extraData.toString(),
							Toast.LENGTH_LONG).show();
				}
			});
			break;
		case 2:// 创建角色
			YHLogger.getInstance().t("创建角色时上传数据");

			YHSDK.getInstance().runOnMainThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(YHSDK.getInstance().getContext(), "创建角色时提交用户信息:\n" + extraData.toString(),
							Toast.LENGTH_LONG).show();
				}
			});
			break;
		case 3:// 进入游戏
			YHLogger.getInstance().t("进入游戏时上传数据");
			YHSDK.getInstance().runOnMainThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(YHSDK.getInstance().getContext(), "进入游戏时提交用户信息:\n" + extraData.toString(),
							Toast.LENGTH_LONG).show();
				}
			});
			break;
		case 4:// 角色升级
			YHLogger.getInstance().t("角色升级时上传数据");
			YHSDK.getInstance().runOnMainThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(YHSDK.getInstance().getContext(), "角色升级时提交用户信息:\n" + extraData.toString(),
							Toast.LENGTH_LONG).show();
				}
			});
			break;
		case 5:// 退出游戏
			YHLogger.getInstance().t("退出游戏时上传数据");
			YHSDK.getInstance().runOnMainThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(YHSDK.getInstance().getContext(), "退出游戏时提交用户信息:\n" + extraData.toString(),
							Toast.LENGTH_LONG).show();
				}
			});
			break;
		// Unknown types get no toast, but their fields are still logged below.
		default:
			YHLogger.getInstance().t("其它情况时上传数据");
			break;
		}
		YHLogger.getInstance().t("****UserExtraData Print Begin****");
		YHLogger.getInstance().t("DataType=" + extraData.getDataType());
		YHLogger.getInstance().t("ServerID=" + extraData.getServerID());
		YHLogger.getInstance().t("ServerName=" + extraData.getServerName());
		YHLogger.getInstance().t("RoleID=" + extraData.getRoleID());
		YHLogger.getInstance().t("RoleName=" + extraData.getRoleName());
		YHLogger.getInstance().t("RoleLevel=" + extraData.getRoleLevel());
		YHLogger.getInstance().t("MoneyNum=" + extraData.getMoneyNum());
		YHLogger.getInstance().t("RoleGameName=" + extraData.getRoleGameName());
		YHLogger.getInstance().t("extraDate=" + extraData.getExtraDate());
		YHLogger.getInstance().t("Others=" + extraData.getOthers());
		YHLogger.getInstance().t("GameName=" + extraData.getGameName());
		YHLogger.getInstance().t("roleCreateTime=" + extraData.getRoleCreateTime());
		YHLogger.getInstance().t("roleLevelUpTime=" + extraData.getRoleLevelUpTime());
		YHLogger.getInstance().t("****UserExtraData Print End****");
	}

	/**
	 * Exit has no fallback; without a plugin nothing happens and no result is sent.
	 */
	public void exit() {
		YHLogger.getInstance().t("exit方法被CP调用");
		if (this.userPlugin != null) {
			YHLogger.getInstance().i("-----------EvvaVioUser exit()-----------");
			this.userPlugin.exit();
		}
	}

	/**
	 * Goes through the singleton rather than this, which is the same object because the private
	 * constructor runs only in getInstance().
	 */
	public boolean isUserSupport(String s) {
		return getInstance().isSupport(s);
	}

}
