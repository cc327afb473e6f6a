package com.welveza.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The applications' log: static, ready without any set-up. Each record is one line with the time,
 * level, thread and text (plus the stack trace of a throwable) on the standard error stream and in
 * logs/elementMgr.log of the working folder; errors also in logs/Unexpected.log, and the users'
 * actions (action) in logs/actionsLogger.log.
 */
public class CVL {
	private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	private static synchronized void log(String level, String msg, Throwable t) {
		String line = TIME.format(new Date()) + " " + level + " [" + Thread.currentThread().getName() + "] " + msg;
		System.err.println(line);
		if (t != null)
			t.printStackTrace();
		write("elementMgr.log", line, t);
		if (level.equals("ERROR"))
			write("Unexpected.log", line, t);
	}

	/** Appends the record to logs/name; the log goes on without it when it cannot be written. */
	private static void write(String name, String line, Throwable t) {
		File dir = new File("logs");
		dir.mkdirs();
		try (PrintWriter w = new PrintWriter(new FileWriter(new File(dir, name), true))) {
			w.println(line);
			if (t != null)
				t.printStackTrace(w);
		}
		catch (IOException e) {
		}
	}

	/** Logs an action the user ran (a command logger record). */
	public static synchronized void action(String msg) {
		write("actionsLogger.log", TIME.format(new Date()) + " " + msg, null);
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
