/*
 * Tracks play-session time in private preferences: openByTime saves a start timestamp and starts a
 * one-second heartbeat that saves a running tick count, and goEnds saves an end timestamp and
 * stops the heartbeat. The static apply, get and remove helpers wrap SpresInfoSupport under four
 * fixed keys, and reads return the string "NULL" when a value is absent. selectDataByLastEnd turns
 * the saved values into reports through ReQueenApi.timeInRequest. On enter it reports a count that
 * was left without an end time, and on exit it reports the start-to-end difference. openByTime
 * must run before goEnds for the end time to pair with a start from the same session.
 */
package com.evvavio.sdk.utils.record;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.utils.TimeCalcUtils;
import com.evvavio.sdk.verify.ReQueenApi;

import java.util.Timer;
import java.util.TimerTask;

public class RecordGameTime {

	/**
	 * These state codes are the flags that selectDataByLastEnd switches on and passes straight
	 * through to timeInRequest.
	 */
	public static final int RECORD_STATE_ENTER = 1;// enter game
	public static final int RECORD_STATE_GAMEIN = 2;// --- in game
	public static final int RECORD_STATE_EXIT = 3;// exit game
	
	//preference keys
	private static final String SUBHOOK_ID = "nf348idnvi32f41e";
	private static final String SUBHOOK_TIME = "ff03n5nf2o4p2f23";
	private static final String SUBHOOK_START = "ddb3723f07c24ecf";
	private static final String SUBHOOK_END = "d0dc9cedfbee96f4";
	/**
	 * Every getSaveTimeBy* read returns this default for a missing key. getDiffTimeForEnd and
	 * selectDataByLastEnd test for this string to tell that a value is missing.
	 */
	private static final String FLAG_NULL = "NULL";
	
	public void open(){};
	public void end(){};
	
	//property of saved
	public static void removeSaveTimeByNow(){
		SpresInfoSupport.getSingleton().remove(SUBHOOK_START);
	}
	public static void removeSaveTimeByEnd(){
		SpresInfoSupport.getSingleton().remove(SUBHOOK_END);
	}
	public static void removeSaveTimeByCount(){
		SpresInfoSupport.getSingleton().remove(SUBHOOK_TIME);
	}
	public static void removeSaveTimeByID(){
		SpresInfoSupport.getSingleton().remove(SUBHOOK_ID);
	}
	
	//apply property
	public static boolean applySaveTimeByKeyValues(String SUBHOOK,String VALUE) {
		return SpresInfoSupport.getSingleton().saveI(SUBHOOK, VALUE);
	}
	public static boolean applySaveTimeByUserID(String useId) {
		return SpresInfoSupport.getSingleton().saveI(SUBHOOK_ID, useId+"");
	}
	public static boolean applySaveTimeByCount(int count) {
		return SpresInfoSupport.getSingleton().saveI(SUBHOOK_TIME, count+"");
	}
	public static boolean applySaveTimeByNow() {
		// Saves the current time as the session start, which getDiffTimeForEnd later pairs with
		// the value under SUBHOOK_END.
		return SpresInfoSupport.getSingleton().saveI(SUBHOOK_START, TimeCalcUtils.getInstall().getNowTime()+"");
	}
	public static void applySaveTimeByEnd(){
		SpresInfoSupport.getSingleton().saveI(SUBHOOK_END, TimeCalcUtils.getInstall().getNowTime()+"");
	}
	
	//get property
	public static Object getSaveTimeByNow(){
		return SpresInfoSupport.getSingleton().getI(SUBHOOK_START,FLAG_NULL);
	}
	public static Object getSaveTimeByEnd(){
		return SpresInfoSupport.getSingleton().getI(SUBHOOK_END,FLAG_NULL);
	}
	public static Object getSaveTimeByCount(){
		return SpresInfoSupport.getSingleton().getI(SUBHOOK_TIME,FLAG_NULL);
	}
	public static Object getSaveTimeByID(){
		return SpresInfoSupport.getSingleton().getI(SUBHOOK_ID,FLAG_NULL);
	}
	
	//cal diff time
	public static String getDiffTimeForEnd(String starTime,String endTime){
		return TimeCalcUtils.getInstall().getTimeDifference(starTime, endTime);
	}
	
	//cal diff time
	public static int getDiffTimeForEnd(){
		// Returns 1 when either timestamp is missing. Otherwise the difference string from
		// TimeCalcUtils is parsed, and a non-numeric result throws NumberFormatException to the
		// caller.
		int diff_value = 1;

		//均要有值
		if(!FLAG_NULL.equals(String.valueOf(getSaveTimeByNow())) && !FLAG_NULL.equals(String.valueOf(getSaveTimeByEnd()))){
			diff_value = Integer.valueOf(getDiffTimeForEnd(String.valueOf(getSaveTimeByNow()), String.valueOf(getSaveTimeByEnd())));
		}
		
		return diff_value;
	}
	
	//cal diff time
	public static int getDiffTimeForQJ(){
		int diff_value = 0;
		
		// getI falls back to "NULL", never null, so this branch is skipped and the result is
		// always 0.
		if(getSaveTimeByCount() == null){
			//无心跳则计算开启关闭时间
			diff_value = getDiffTimeForEnd();
		}
		
		return diff_value;
	}
	
	/*
	       以1000ms为轮询时间，累计心跳次数并保存
	     */
	private static int count = 1;
	private static int setting_time = 1000;
	/**
	 * One Timer serves every session. Only its tasks are cancelled, never the timer itself, so the
	 * next openByTime can schedule on it again.
	 */
	private static Timer timer = new Timer();
	/**
	 * SaveTask reads this flag and counts ticks only while it is true; goEnds clears it.
	 */
	private static boolean isLogined = false;
	
	/**
	 * The running session's task: a task can be scheduled only once, so openByTime cancels it and
	 * schedules a new one.
	 */
	private static TimerTask timer_saveTask = new SaveTask();

	private static class SaveTask extends TimerTask {
		@Override
		public void run() {
			// Each tick persists the counter straight away, so the count survives if the process
			// dies before goEnds. In the process's first session, count starts at 1, so after
			// three ticks the saved value is 4.
			if(isLogined){
				++count;
				applySaveTimeByCount(count);
			}
		}
	}
	
	public static void openByTime(){
		YHLogger.getInstance().i("----------openByTime---------");
		isLogined = true;
		timer_saveTask.cancel();
		timer_saveTask = new SaveTask();
		//1秒延迟,1秒频率
		timer.scheduleAtFixedRate(timer_saveTask, 1000, setting_time);
		// The start time is saved right after scheduling, and the first tick runs 1000 ms later.
		applySaveTimeByNow();
	}
	
	/**
	        保存结束时间并停止心跳计时
*/
	public static void goEnds(){
		// The end time is written before the heartbeat stops. On the next ENTER, a saved end time
		// means the session closed through goEnds, and its count is not reported.
		applySaveTimeByEnd();
		isLogined = false;
		timer_saveTask.cancel();
	}

	/*
	         程序进入时，若上次没有结束记录但有心跳计数，则上报该心跳计数；
	         程序退出时，上报开始与结束之间的时间差
	*/
	public static void selectDataByLastEnd(int flags) {
		try {
			switch (flags) {
			case RECORD_STATE_ENTER:// 第一次请求
				if (FLAG_NULL.equals(getSaveTimeByEnd())) {
					if (FLAG_NULL.equals(getSaveTimeByCount())) {
						// nothing
					} else {
						// The count is saved as a decimal string. If it does not parse, the
						// NumberFormatException is caught below and no request is sent.
						ReQueenApi.timeInRequest(flags,Integer.valueOf(((String)getSaveTimeByCount())));
					}
				}
				break;
			case RECORD_STATE_GAMEIN:
				break;
			case RECORD_STATE_EXIT:
				// Reports the start-to-end difference, or 1 when either timestamp is missing.
				ReQueenApi.timeInRequest(flags,getDiffTimeForEnd());
				break;
			}
		} catch (NumberFormatException e) {
			YHLogger.getInstance().e("time is error:" + e.getMessage());
		}
	}

	public static void selectRecord(int type){
		if(type == RECORD_STATE_ENTER){
			getSaveTimeByNow();
		}
	}
}
