/*
 * Splash animation listener whose only action is at the end: it calls openGame on the splash
 * activity, so the game opens once the animation finishes; start and repeat do nothing.
 */
package com.evvavio.sdk;

import android.view.animation.Animation;

final class SplashAnimationListener implements Animation.AnimationListener {
    private SplashActivity activity;

    SplashAnimationListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.openGame();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
