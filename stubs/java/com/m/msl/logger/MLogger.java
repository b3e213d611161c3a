/*
 * Stand-in for the maker's logging library (com.m.msl.logger), which no registry serves.
 * It holds only the static members the wizard calls and writes plain text records to one file.
 */
package com.m.msl.logger;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static logger: records whose level number is at most the level set go to dir/fileName, and to
 * the console as well once printConsole() was called.
 */
public class MLogger {
	private static final int ERROR = 2;
	private static final int WARN = 3;
	private static final int INFO = 4;
	private static final int DEBUG = 5;
	private static final int TRACE = 6;
	private static final String[] LEVEL_NAMES = { "OFF", "", "ERROR", "WARN", "INFO", "DEBUG", "TRACE", "ALL" };

	private static int logLevel = 0;
	private static String dir = "./";
	private static String fileName = "wizard.log";
	private static boolean console = false;
	private static PrintWriter writer = null;

	public static void setLogLevel(int level) {
		logLevel = level;
	}

	public static void setDir(String path) {
		dir = path;
	}

	public static void setFileName(String name) {
		fileName = name;
	}

	/**
	 * Opens the log file for appending and writes a first line naming the product.
	 */
	public static synchronized void start(String vendor, String product, String version) {
		try {
			writer = new PrintWriter(new FileWriter(new java.io.File(dir, fileName), true));
			writer.println(now() + " START " + vendor + " " + product + " " + version);
			writer.flush();
		} catch (IOException e) {
			System.err.println("Cannot open the log file: " + e.getMessage());
		}
	}

	public static synchronized void stop() {
		if (null != writer) {
			writer.flush();
			writer.close();
			writer = null;
		}
	}

	public static void printConsole() {
		console = true;
	}

	public static boolean isDebugEnabled() {
		return DEBUG <= logLevel;
	}

	public static void TRACE() {
		write(TRACE, caller());
	}

	public static void DEBUG() {
		write(DEBUG, caller());
	}

	public static void DEBUG(String msg) {
		write(DEBUG, msg);
	}

	public static void INFO(String msg) {
		write(INFO, msg);
	}

	public static void WARN(String msg) {
		write(WARN, msg);
	}

	public static void WARN(Throwable t) {
		write(WARN, stackTrace(t));
	}

	public static void ERROR(Throwable t) {
		write(ERROR, stackTrace(t));
	}

	/**
	 * Names the class and method that called TRACE() or DEBUG().
	 */
	private static String caller() {
		StackTraceElement e = new Throwable().getStackTrace()[2];
		return e.getClassName() + "." + e.getMethodName() + "()";
	}

	private static String stackTrace(Throwable t) {
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
	}

	private static synchronized void write(int level, String msg) {
		if (level > logLevel) {
			return;
		}
		String line = now() + " " + LEVEL_NAMES[level] + " " + msg;
		if (null != writer) {
			writer.println(line);
			writer.flush();
		}
		if (console) {
			System.out.println(line);
		}
	}
}
