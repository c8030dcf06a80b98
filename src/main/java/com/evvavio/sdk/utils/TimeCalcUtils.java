package com.evvavio.sdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeCalcUtils {
	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static TimeCalcUtils instance;

	private TimeCalcUtils() {
	}

	/**
	 * Made on first call, with no locking; the instance holds no fields.
	 */
	public static TimeCalcUtils getInstall() {
		if (instance == null) {
			instance = new TimeCalcUtils();
		}
		return instance;
	}

	/**
	 * The time now as yyyy-MM-dd HH:mm:ss.
	 */
	public String getNowTime() {
		return new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(new Date());
	}

	/**
	 * Whole seconds from start to end, both as getNowTime gives them; "" when either can't be
	 * read.
	 */
	public String getTimeDifference(String start, String end) {
		// SimpleDateFormat keeps state while parsing, so a new one is made per call instead of
		// being shared.
		SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
		try {
			// Example: "2020-01-01 10:00:00" to "2020-01-01 10:01:30" gives "90". An end before
			// the start gives a negative count.
			return (format.parse(end).getTime() - format.parse(start).getTime()) / 1000 + "";
		} catch (ParseException e) {
			return "";
		}
	}
}
