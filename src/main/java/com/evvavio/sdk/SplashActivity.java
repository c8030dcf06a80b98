package com.evvavio.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * The game's splash: a plain placeholder fades in, then the game activity named in the SDK config
 * (EVVAVIO_GAME_ACTIVITY) opens.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View splash = new View(this);
		splash.setBackgroundColor(Color.parseColor("#1E88E5"));
		setContentView(splash);
		AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
		// A 1.5 s fade from 20% to full opacity; its end leads to openGame.
		animation.setDuration(1500);
		animation.setAnimationListener(new SplashAnimationListener(this));
		splash.startAnimation(animation);
	}

	/**
	 * The animation's end, from SplashAnimationListener.
	 */
	void openGame() {
		Intent intent = new Intent();
		// A missing EVVAVIO_GAME_ACTIVITY key gives a null class name, and the intent can't be
		// built.
		intent.setClassName(this, YHSDK.getInstance().getSDKParams().getString("EVVAVIO_GAME_ACTIVITY"));
		startActivity(intent);
		// Finishing the splash keeps back from the game from returning to it.
		finish();
	}
}
