/*
 * Android logging helper that tags each message with the caller's thread id, simple class name and
 * line, and prefixes the text with the calling method's name. Every public v/d/i/w/e overload
 * passes a level, an optional Throwable and an optional format plus arguments to one private log
 * method. That method finds the caller on the stack, builds the tag and text, and sends them to
 * the android.util.Log call for that level.
 */
package com.garrimex.NineGridViewRely;

import android.util.Log;

/**
 * <p/>日志
 */
public final class L {
	
	private L() {}
	
	
	/**Verbose*/
	public static void v(Throwable th) {
		log(Log.VERBOSE, th, null);
	}
	
	public static void v(Object format, Object... args) {
		log(Log.VERBOSE, null, format, args);
	}
	
	public static void v(Throwable th, Object format, Object... args) {
		log(Log.VERBOSE, th, format, args);
	}
	
	/**Debug*/
	public static void d(Throwable th) {
		log(Log.DEBUG, th, null);
	}
	
	public static void d(Object format, Object... args) {
		log(Log.DEBUG, null, format, args);
	}
	
	public static void d(Throwable th, Object format, Object... args) {
		log(Log.DEBUG, th, format, args);
	}
	
	/**Info*/
	public static void i(Throwable th) {
		log(Log.INFO, th, null);
	}
	
	public static void i(Object format, Object... args) {
		log(Log.INFO, null, format, args);
	}
	
	public static void i(Throwable th, Object format, Object... args) {
		log(Log.INFO, th, format, args);
	}
	
	/**Warn*/
	public static void w(Throwable th) {
		log(Log.WARN, th, null);
	}
	
	public static void w(Object format, Object... args) {
		log(Log.WARN, null, format, args);
	}
	
	public static void w(Throwable th, Object format, Object... args) {
		log(Log.WARN, th, format, args);
	}
	
	/**Error*/
	public static void e(Throwable th) {
		log(Log.ERROR, th, null);
	}
	
	public static void e(Object format, Object... args) {
		log(Log.ERROR, null, format, args);
	}
	
	public static void e(Throwable th, Object format, Object... args) {
		log(Log.ERROR, th, format, args);
	}
	
	private static void log(int pType, Throwable pTh, Object pFormat, Object... pArgs) {
		// Index 4 relies on each public overload calling log directly. Counting from 0, the frames
		// below it are getStackTrace's own frames, log, and the overload. Adding another wrapper
		// layer would tag the wrong frame.
		StackTraceElement mStackTraceElement = Thread.currentThread().getStackTrace()[4];
		String mClassName = mStackTraceElement.getClassName();
		mClassName = mClassName.substring(mClassName.lastIndexOf(".") + 1);	// 简化类名
		int mLine = mStackTraceElement.getLineNumber();
		String mMethodName = mStackTraceElement.getMethodName();
		String mTag = "[" + Thread.currentThread().getId() + "]" + mClassName + "<" + mLine + ">";
		StringBuilder mBuilder = new StringBuilder();
		mBuilder.append(mMethodName);
		mBuilder.append("(): ");
		
		// The single-Throwable overloads pass a null format, so only "method(): " plus the stack
		// trace is logged.
		if(null != pFormat) {
			try {
				// pArgs is an empty array rather than null when no arguments are given, so
				// String.format still runs. L.d(42) therefore fails the String cast and falls
				// through to the catch.
				mBuilder.append(null == pArgs ? pFormat.toString() : String.format((String) pFormat, pArgs));
			} catch(Exception exception) {
				// Formatting failures fall back to the raw format text, so the message is still
				// logged.
				mBuilder.append("日志格式化异常：");
				mBuilder.append(pFormat.toString());
				exception.printStackTrace();
			}
		}
		
		switch(pType) {
		case Log.VERBOSE:
			if(null != pTh) Log.v(mTag, mBuilder.toString(), pTh);
			else Log.v(mTag, mBuilder.toString());
			break;
		case Log.DEBUG:
			if(null != pTh) Log.d(mTag, mBuilder.toString(), pTh);
			else Log.d(mTag, mBuilder.toString());
			break;
		case Log.INFO:
			if(null != pTh) Log.i(mTag, mBuilder.toString(), pTh);
			else Log.i(mTag, mBuilder.toString());
			break;
		case Log.WARN:
			if(null != pTh) Log.w(mTag, mBuilder.toString(), pTh);
			else Log.w(mTag, mBuilder.toString());
			break;
		case Log.ERROR:
			if(null != pTh) Log.e(mTag, mBuilder.toString(), pTh);
			else Log.e(mTag, mBuilder.toString());
			break;
		// Any level other than these five is dropped silently.
		default: break;
		}
	}
	
}
