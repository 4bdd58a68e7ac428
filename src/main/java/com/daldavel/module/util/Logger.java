package com.daldavel.module.util;

import android.util.Log;

/** 모듈 로그를 Android 로그로 남긴다. */
public class Logger {
	/**
	 * Every log call sends this tag unchanged.
	 */
	private final String tag;

	/**
	 * Package-private, so other code gets instances through LoggerGroup.createLogger.
	 */
	Logger(String tag) {
		this.tag = tag;
	}

	public void d(String msg) {
		Log.d(tag, msg);
	}

	public void w(String msg) {
		Log.w(tag, msg);
	}
}
