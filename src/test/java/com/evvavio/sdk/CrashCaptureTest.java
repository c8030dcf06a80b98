/*
 * Robolectric test that triggers the SDK's default uncaught-exception handler, installed when
 * YHApplication starts. A local SDKServer catches the upload. It checks that the crash is written
 * to a log file on external storage, uploaded to /reportLog, answered by starting SplashActivity,
 * and ended by killing the process.
 */
package com.evvavio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Environment;
import android.os.Process;

import com.evvavio.server.SDKServer;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/** A crash is logged to a file and the server, the game relaunched and the process ended. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YHApplication.class)
public class CrashCaptureTest {
	private final Thread.UncaughtExceptionHandler testHandler = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void restoreHandler() {
		Thread.setDefaultUncaughtExceptionHandler(testHandler);
	}

	@Test
	public void aCrashIsLoggedUploadedAndTheGameRelaunched() throws Exception {
		YHApplication app = (YHApplication) RuntimeEnvironment.getApplication();
		// The server listens on the port taken from the SDK's auth URL and is given the app key.
		SDKServer server = new SDKServer(URI.create(YHSDK.getInstance().getAuthURL()).getPort(),
				YHSDK.getInstance().getAppKey());
		server.start();
		// Gives the ActivityManager shadow a running task whose top activity is the game, so the
		// handler sees the game in front.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app.getPackageName(), "com.evvavio.example.GameActivity");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
		try {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
					new IllegalStateException("boom"));
		} finally {
			// Stopping the server in finally releases its port even if the handler throws.
			server.stop();
		}
		File[] logs = new File(Environment.getExternalStorageDirectory(), "immqy/log").listFiles();
		// The crash log's file name must not contain a colon, and its contents must hold the
		// exception's class and message.
		assertFalse(logs[0].getName().contains(":"));
		assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("IllegalStateException: boom"));
		assertTrue(server.reports("/reportLog").get(0).contains("boom"));
		assertEquals(SplashActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// ShadowProcess records the kill instead of ending the test JVM.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
