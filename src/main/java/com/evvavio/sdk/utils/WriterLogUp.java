/*
 * Builds a text log of SDK lifecycle events in one static buffer shared by every caller and passes
 * it to ReQueenApi for upload. restartSBulder starts a fresh buffer headed by the device IMEI.
 * recordData appends an event tag and the current time, and uploadLog sends everything gathered so
 * far. Calling restartSBulder first is what puts the IMEI header at the top; without it the buffer
 * starts empty.
 */
package com.evvavio.sdk.utils;

import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.utils.phone.PhoneInfoUtil;
import com.evvavio.sdk.verify.ReQueenApi;

public class WriterLogUp {
	private static WriterLogUp writLogUp;
	private static StringBuilder _sBuilder=new StringBuilder();

    /**
     * app start
     */
	public static final int RES=0xccf2;
    /**
     * app init
     * */
    public static final int INIT=0xccf;

    /**
     * app init Login
     * */
    public static final int LOGIN=0xcc1;

    /**
     * Game into
     */
	public static final int ENTER=0xccf3;
    /**
     * Game exit
     */
	public static final int EXIT=0xccf4;
    /**
     * Exit stop
     */
    public static final int EXIT_STOP=0xccf5;
    /**
     * Other operating
     * */
    public static final int OTHER=0xccf7;
    /**
     * Pay
     */
    public static final int PAY=0xccf6;
    
	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static WriterLogUp getInstall(){
		if(writLogUp==null)
			writLogUp=new WriterLogUp();
		return writLogUp;
	}
	
	/**
	 * Records the event with empty extra text. Both recordData forms return false whatever
	 * happens.
	 */
	public boolean recordData(int res){
		recordData(res, "");
		return false;
	}
    /**
     * Appends the event name and the current time to the log.
     * @param info extra text, only recorded for PAY
     */
	public boolean recordData(int res,String info){
		// A code outside these cases appends no tag but still gets a timestamp.
		switch(res){
			case RES:
				_sBuilder.append("RES+");
				break;
			case INIT:
				_sBuilder.append("INIT+");
				break;
			case ENTER:
				_sBuilder.append("ENTER+");
				break;
			case EXIT:
				_sBuilder.append("EXIT+");
				break;
			case EXIT_STOP:
				_sBuilder.append("EXIT STOP+");
				break;
			case PAY:
				_sBuilder.append("PAY+"+info+"+");
				break;
			case OTHER:
				_sBuilder.append("OTHER+");
				break;
			case LOGIN:
				_sBuilder.append("LOGIN+");
				break;
			}
		// Every entry ends with a newline and tab, e.g. PAY with info "6" writes "PAY+6+" followed
		// by the current time.
		_sBuilder.append(TimeCalcUtils.getInstall().getNowTime()+"\n\t");
		return false;
	}
	
	public static boolean restartSBulder(){
		_sBuilder=new StringBuilder();
		_sBuilder.append(PhoneInfoUtil.getIMEI(YHSDK.getInstance().getContext()));
		_sBuilder.append("\n\t");
		return false;
	}
	/**
	 * Sends the whole buffer under a fixed header. The buffer is not cleared, so a later call
	 * sends earlier entries again unless restartSBulder runs in between.
	 */
	public void uploadLog(String msg){
		String result = _sBuilder.toString();
		ReQueenApi.writeLogRequest("Game transformation:\t\n"+result);
	}
}
