/*
 * Forwards each lifecycle event and activity result of this activity to the CSMasterSDK singleton,
 * always passing itself so the channel works with this activity. onCreate also registers the
 * activity as the game activity and sets a switch-account listener that prints through
 * ExampleGame.print.
 */
package com.evvavio.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.lib.csmaster.sdk.CSMasterSDK;

/**
 * The example's game activity: it does the host framework's part, handing its lifecycle to the
 * channel class.
 */
public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before onCreate is forwarded, so the channel already has this activity when
		// its own onCreate runs.
		CSMasterSDK.getInstance().initGameActivity(this);
		CSMasterSDK.getInstance().onCreate(this);
		// Both outcomes are only printed; a failure is reported, not acted on.
		CSMasterSDK.getInstance().setFloatViewSwitchAccountListener(this, new CSMasterCallBack<CSMasterGotUserInfo>() {
			@Override
			public void onSuccess(CSMasterGotUserInfo userInfo) {
				ExampleGame.print("switch account: " + userInfo);
			}

			@Override
			public void onFailed(CSMasterErrorInfo errorInfo) {
				ExampleGame.print("switch account callback: " + errorInfo);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		CSMasterSDK.getInstance().onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		CSMasterSDK.getInstance().onResume(this);
	}

	@Override
	protected void onPause() {
		// Pause, stop and destroy reach the channel before super, while the activity is still
		// fully running; start, resume and restart reach it after super has run.
		CSMasterSDK.getInstance().onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		CSMasterSDK.getInstance().onStop(this);
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		CSMasterSDK.getInstance().onRestart(this);
	}

	@Override
	protected void onDestroy() {
		CSMasterSDK.getInstance().onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		CSMasterSDK.getInstance().onNewIntent(this, intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CSMasterSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}
}
