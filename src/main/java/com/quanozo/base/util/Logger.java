/*
 * Static logging wrapper over android.util.Log with one global threshold: each call is dropped
 * when level is above its priority, and kept messages are prefixed with the calling thread, file,
 * line and method found by walking the current stack trace.
 */
package com.quanozo.base.util;

import android.util.Log;

public class Logger {

	public static final String tag = Logger.class.getSimpleName();

	/**
	 * Lowest priority still written, and Integer.MAX_VALUE switches all output off; for example
	 * level Log.DEBUG drops verbose calls but keeps debug, info, warn and error.
	 */
	public static int level = Log.VERBOSE;

	public static boolean isLoggable() {
		return level < Integer.MAX_VALUE;
	}

	public static void verbose(Object message) {

		verbose(tag, message);
	}

	public static void verbose(String tag, Object message) {

		if (!isLoggable() || level > Log.VERBOSE) return;
		Log.v(tag, formatMessage(message));
	}

	public static void debug(Object message) {

		debug(tag, message);
	}

	public static void debug(String tag, Object message) {

		if (!isLoggable() || level > Log.DEBUG) return;
		Log.d(tag, formatMessage(message));
	}

	public static void info(Object message) {

		info(tag, message);
	}

	public static void info(String tag, Object message) {

		if (!isLoggable() || level > Log.INFO) return;
		Log.i(tag, formatMessage(message));
	}

	public static void warn(Object message) {

		warn(tag, message);
	}

	public static void warn(String tag, Object message) {

		if (!isLoggable() || level > Log.WARN) return;
		Log.w(tag, formatMessage(message));
	}

	public static void error(Object message) {

		error(tag, message);
	}

	public static void error(String tag, Object message) {

		if (!isLoggable() || level > Log.ERROR) return;
		Log.e(tag, formatMessage(message));
	}

	private static String formatMessage(Object message) {

		// A null message is written as the literal "null".
		String msg = "null";
		if (message != null) msg = message.toString();
		String location = callerLocation();
		if (location != null) msg = location + " - " + msg;
		return msg;
	}

	// 返回调用者的线程、文件、行号和方法，找不到时返回null
	private static String callerLocation() {

		// Frames are scanned top-down; the first one that is not native and not in Thread or
		// Logger belongs to the code that called Logger.
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		StackTraceElement caller = null;
		if (elements != null) {
			for (StackTraceElement element : elements) {
				if (!element.isNativeMethod() && !element.getClassName().equals(Thread.class.getName())
						&& !element.getClassName().equals(Logger.class.getName())) {
					caller = element;
					break;
				}
			}
		}
		if (caller == null) {
			return null;
		}
		// Produces text such as "t:main f:MainActivity.java l:42 m:onCreate", which formatMessage
		// joins to the message with " - ".
		return "t:" + Thread.currentThread().getName() + " f:" + caller.getFileName() + " l:"
				+ caller.getLineNumber() + " m:" + caller.getMethodName();
	}

}
