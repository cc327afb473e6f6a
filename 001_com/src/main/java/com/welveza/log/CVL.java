package com.welveza.log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The applications' log: static, ready without any set-up. Each record is one line with the time,
 * level, thread and text (plus the stack trace of a throwable) on the standard error stream.
 */
public class CVL {
	private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	private static synchronized void log(String level, String msg, Throwable t) {
		System.err.println(TIME.format(new Date()) + " " + level + " [" + Thread.currentThread().getName() + "] " + msg);
		if (t != null)
			t.printStackTrace();
	}

	public static void error(String msg) {
		log("ERROR", msg, null);
	}

	public static void error(String msg, Throwable t) {
		log("ERROR", msg, t);
	}

	public static void error(Throwable t) {
		log("ERROR", String.valueOf(t), t);
	}

	public static void warn(String msg) {
		log("WARN", msg, null);
	}

	public static void info(String msg) {
		log("INFO", msg, null);
	}

	public static void info(Object msg) {
		log("INFO", String.valueOf(msg), null);
	}

	/** Flushes the log before the application exits. */
	public static synchronized void shutdown() {
		System.err.flush();
	}
}
