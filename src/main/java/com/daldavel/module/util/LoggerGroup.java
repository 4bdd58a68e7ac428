package com.daldavel.module.util;

/** 모듈별 Logger를 만든다. */
public class LoggerGroup {
	/**
	 * Every call makes a new Logger, even for a tag used before.
	 */
	public static Logger createLogger(String tag) {
		return new Logger(tag);
	}
}
