/*
 * Application subclass that passes attachBaseContext, onCreate and configuration changes to YHSDK
 * and handles uncaught exceptions itself. On a crash, the handler writes the stack trace to a
 * dated file under external storage, waits five seconds and sends it through ReQueenApi. It then
 * relaunches the launcher activity of the top task's package and ends the process through exit.
 * exit finishes every Activity kept in the list that addActivity and removeActivity maintain, then
 * kills the process.
 */
package com.evvavio.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Process;

import com.evvavio.sdk.application.CrashHandler;
import com.evvavio.sdk.verify.ReQueenApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Application 
 */
public class YHApplication extends Application {
	private ArrayList<Activity> list = new ArrayList<Activity>();
	
	/**
	 * Runs on the crashing thread, and the order matters: the log is written and sent before the
	 * relaunch, and exit runs last because killProcess ends everything after it. A missing package
	 * is ignored, so exit still runs.
	 */
	Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {

		@Override
		public void uncaughtException(Thread thread, Throwable e) 
		{
			writeErrorLog(e);
			String topActivity = getTopActivity(getApplicationContext());
			if (topActivity!=null) {
				try {
					openApp(topActivity);
				} catch (PackageManager.NameNotFoundException e1) {
				}
			}
			exit();
		}
	};
	
	/**
	 * Asks ActivityManager for at most one running task and returns the package name of its top
	 * activity, not the activity class; returns null when no task comes back.
	 */
	protected String getTopActivity(Context context) {
		String topActivity = null;
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
		if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
			ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
			ComponentName topComponent = runningTaskInfo.topActivity;
			
			topActivity = topComponent.getPackageName();
		}
		else {
			topActivity = null;
		}
		return topActivity;
	}
	
	/**
	 * Package-level, so RelaunchCrashHandler can relaunch too.
	 */
	void openApp(String packageName) throws PackageManager.NameNotFoundException{  
	    // Throws NameNotFoundException when the package is not installed; the crash handler
	    // swallows it.
	    PackageInfo pi = getPackageManager().getPackageInfo(packageName, 0);  
	    Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);  
	    resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);  
	    resolveIntent.setPackage(pi.packageName);  
	    PackageManager pm = getPackageManager();  
	    // Looks up the package's launcher activities and starts the first one found; if there are
	    // none, nothing is started.
	    List<ResolveInfo> apps = pm.queryIntentActivities(resolveIntent, 0);  
	    // null when the package has no launcher activity
	    ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();  
	    if(ri != null ){  
	        String pkg = ri.activityInfo.packageName;
	        String cls = ri.activityInfo.name;  
	        Intent intent = new Intent(Intent.ACTION_MAIN);  
	        intent.addCategory(Intent.CATEGORY_LAUNCHER);  
	        ComponentName cn = new ComponentName(pkg, cls);  
	        intent.setComponent(cn);  
	        startActivity(intent);
	    }  
	}

	protected void writeErrorLog(Throwable ex) {
		ByteArrayOutputStream baos = null;
        PrintStream printStream = null;
        String info = null;
        // Prints the stack trace into an in-memory stream to get it as a single string.
        try {
            baos = new ByteArrayOutputStream();
            printStream = new PrintStream(baos);
            ex.printStackTrace(printStream);
            byte[] data = baos.toByteArray();
            info = new String(data);
        } catch (Exception e) {
            YHLogger.getInstance().e("-->" + e.getMessage());
        } finally {
            try {
                if (printStream != null) {
                    printStream.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception e) {
                YHLogger.getInstance().e("-->" + e.getMessage());
            }
        }
        // If the trace could not be captured, info is still null and info.getBytes() throws; the
        // last catch logs that, and nothing is written or sent.
        try {
        	YHLogger.getInstance().i("···:\n" + info);
        	
        	File dir = new File(LOG_DIR);
        	if (!dir.exists()) {
        		dir.mkdirs();
        	}
        	File file = new File(dir, LOG_NAME);
        	
			// Opens the file in append mode, so repeated crashes in the same run add to one file.
			FileOutputStream fileOutputStream = new FileOutputStream(file, true);
    		fileOutputStream.write(info.getBytes());
    		fileOutputStream.close();
    		
        	// Blocks the crashing thread for five seconds before the upload, so the relaunch and
        	// exit that follow in the handler wait as well.
        	Thread.sleep(5*1000);
    		ReQueenApi.writeLogRequest("处置信息:\n" + info);
        }
        catch(FileNotFoundException e) {
            YHLogger.getInstance().e("-->" + e.getMessage());
        }
        catch(IOException e) {
            YHLogger.getInstance().e("-->" + e.getMessage());
        }
        catch(Exception e) {
            YHLogger.getInstance().e("-->" + e.getMessage());
        }
	}
	
	/**
	 * Evaluated at class load from the external storage root.
	 */
	private static final String LOG_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/immqy/log/";
	/**
	 * The file name is fixed once at class load, so every crash until restart goes to the same
	 * file; the time has no colons, which external storage does not allow in names.
	 */
	private static final String LOG_NAME = getCurrentDateString() + "_immy.txt";
	private static String getCurrentDateString() 
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault());
		Date nowDate = new Date();
		String strNowDate = sdf.format(nowDate);
		return strNowDate;
	}

	public void removeActivity(Activity a) {
		list.remove(a);
	}

	public void addActivity(Activity a) {
		list.add(a);
	}

	/**
	 * Finishes each tracked Activity, skipping null entries, then kills this process; activities
	 * never passed to addActivity are not finished first.
	 */
	public void exit() {
		for (Activity activity : list) {
			if (activity != null) {
				activity.finish();
			}
		}
		Process.killProcess(Process.myPid());
	}
	
	@Override
	public void onCreate() {
        super.onCreate();
        YHLogger.getInstance().i("YHApplication_onCreate");
        
        {
    		// Set before the SDK init so crashes during init are also caught; CrashHandler.init
    		// runs afterwards and hands each crash on to this handler.
    		Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        
        YHSDK.getInstance().onAppCreate(this);
        
        CrashHandler crashHandler = CrashHandler.getInstance();
  	  	crashHandler.init(this);
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		YHLogger.getInstance().i("YHApplication_attachBaseContext");
		
		// Hands both this Application and the base context to YHSDK right after the super call
		// attaches the context.
		YHSDK.getInstance().onAppAttachBaseContext(this, base);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
        YHLogger.getInstance().i("YHApplication_onConfigurationChanged");
        
		YHSDK.getInstance().onAppConfigurationChanged(this, newConfig);
	}
}
