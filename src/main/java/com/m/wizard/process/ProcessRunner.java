package com.m.wizard.process;

import com.m.msl.logger.MLogger;
import com.m.wizard.WizardConfig;
import com.m.wizard.WizardProductInfo;
import com.m.wizard.ddl.CreateDbDdlGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Creates the database with the server tools installed in WizardConfig.HOME_DIR, one step after
 * the other, reading every setting from WizardConfig. ProcessView runs it on its own thread and
 * polls the getters from the UI thread, so they return copies taken under this object's lock.
 * A step that fails adds a message to the error list, stays not ended, and stops the run.
 */
public class ProcessRunner implements Runnable {
	private static final String STEP_TIP = "Write the parameter file";
	private static final String STEP_NOMOUNT = "Start the server in NOMOUNT mode";
	private static final String STEP_CREATE_DB = "Create the database";
	private static final String STEP_BOOT = "Start the server";
	private static final String STEP_ACCOUNTS = "Create the system accounts";
	private static final String STEP_PACKAGES = "Install packages";
	private static final String STEP_USER_SQL = "Run the user SQL";

	/** Number of the tool's last output lines an error message quotes. */
	private static final int LAST_LINES = 5;

	/** A quoted file name of the statement: the text between single quotes. */
	private static final Pattern QUOTED_FILE = Pattern.compile("'([^']*)'");

	// The package question: the runner raises the trigger with the package name, ProcessView
	// answers through execPkgOrNot (1 yes, 0 no; -1 while no answer has come).
	private static volatile boolean messageTrigger = false;
	private static volatile String currentPkg = "";
	private static volatile int execPkgOrNot = -1;

	private final String[] stepList = { STEP_TIP, STEP_NOMOUNT, STEP_CREATE_DB, STEP_BOOT, STEP_ACCOUNTS, STEP_PACKAGES,
			STEP_USER_SQL };

	/**
	 * Volatile: these flags are written by the run thread and read by the UI thread without the
	 * lock.
	 */
	private volatile boolean started = false;
	private volatile boolean complete = false;
	/**
	 * Guarded by this object's lock; other threads see only the copies that the synchronized
	 * getters return.
	 */
	private final ArrayList<String> errorMsgList = new ArrayList<String>();
	private final HashSet<String> endedSteps = new HashSet<String>();
	private final HashSet<String> skippedSteps = new HashSet<String>();
	private final HashMap<String, ArrayList<String>> stepWarnings = new HashMap<String, ArrayList<String>>();

	public static boolean getMessageTrigger() {
		return messageTrigger;
	}

	public static void setMessageTrigger(boolean trigger) {
		messageTrigger = trigger;
	}

	public static String getCurrentPkg() {
		return currentPkg;
	}

	public static void setCurrentPkg(String pkg) {
		currentPkg = pkg;
	}

	/**
	 * Answers the package question: 1 installs the package, 0 leaves it out.
	 */
	public static void setExecPkgOrNot(int answer) {
		execPkgOrNot = answer;
	}

	public String[] getStepList() {
		// Returns a copy, so a caller cannot change the step order.
		return stepList.clone();
	}

	public boolean isStarted() {
		return started;
	}

	public boolean isComplete() {
		return complete;
	}

	public synchronized ArrayList<String> getErrorMsgList() {
		return new ArrayList<String>(errorMsgList);
	}

	public synchronized boolean isStepEnd(String step) {
		return endedSteps.contains(step);
	}

	public synchronized boolean isStepSkip(String step) {
		return skippedSteps.contains(step);
	}

	/**
	 * @return a copy of the step's warnings, empty when it has none
	 */
	public synchronized ArrayList<String> getStepWarning(String step) {
		ArrayList<String> warnings = stepWarnings.get(step);
		return (null == warnings) ? new ArrayList<String>() : new ArrayList<String>(warnings);
	}

	/**
	 * Runs the steps in order until one fails, then marks the run complete.
	 */
	@Override
	public void run() {
		started = true;
		MLogger.TRACE();
		try {
			for (String step : stepList) {
				boolean ok;
				try {
					ok = runStep(step);
				} catch (RuntimeException e) {
					MLogger.ERROR(e);
					fail(step, e.toString());
					ok = false;
				}
				if (!ok) {
					break;
				}
			}
		} finally {
			// Set in finally, so pollers see the end of the run even when an Error escapes.
			complete = true;
		}
	}

	/**
	 * @return false when the step failed
	 */
	private boolean runStep(String step) {
		MLogger.INFO("Step: " + step);
		switch (step) {
		case STEP_TIP:
			return writeTip(step);
		case STEP_NOMOUNT:
			// Order matters: the next step runs the statement against the server started here.
			return endWhenRun(step, tool("bin", "tbboot"), "-t", "NOMOUNT");
		case STEP_CREATE_DB:
			return createDatabase(step);
		case STEP_BOOT:
			return endWhenRun(step, tool("bin", "tbboot"));
		case STEP_ACCOUNTS:
			return endWhenRun(step, tool("scripts", "system.sh"), "-p1", WizardConfig.SYS_PASSWORD.getValue(), "-p2",
					WizardConfig.SYSCAT_PASSWORD.getValue(), "-p3", WizardConfig.SYSGIS_PASSWORD.getValue(), "-p4",
					WizardConfig.OUTLN_PASSWORD.getValue(), "-p5", WizardConfig.WMSYS_PASSWORD.getValue());
		case STEP_PACKAGES:
			return installPackages(step);
		// Only STEP_USER_SQL reaches this branch. Its problems are warnings, so it never stops the
		// run.
		default:
			runUserSql(step);
			return true;
		}
	}

	/**
	 * Writes WizardConfig.TIP to HOME_DIR/config/SID.tip.
	 */
	private boolean writeTip(String step) {
		File config = new File(WizardConfig.HOME_DIR.getValue(), "config");
		try {
			Files.createDirectories(config.toPath());
			// Written as UTF-8; an existing file of the same name is replaced.
			Files.writeString(new File(config, WizardConfig.SID.getValue() + ".tip").toPath(), WizardConfig.TIP.getValue());
		} catch (IOException e) {
			MLogger.WARN(e);
			fail(step, e.toString());
			return false;
		}
		endStep(step, false);
		return true;
	}

	/**
	 * Builds the CREATE DATABASE statement, makes the folders of its files and of the control
	 * files, and runs it from a temporary file with tbsql.
	 */
	private boolean createDatabase(String step) {
		CreateDbDdlGenerator generator = new CreateDbDdlGenerator();
		generator.setDatabaseName(WizardConfig.DBNAME.getValue());
		generator.setSysPassword(WizardConfig.SYS_PASSWORD.getValue());
		// parseInt throws on a non-numeric setting; run turns that into a failure of this step.
		generator.setMaxDatafileNumber(Integer.parseInt(WizardConfig.MAXDATAFILES.getValue()));
		generator.setCharset(WizardConfig.CHARSET.getValue());
		generator.setNCharset(WizardConfig.NCHARSET.getValue());
		generator.setMaxLogGroupNumber(Integer.parseInt(WizardConfig.MAXLOGGROUPS.getValue()));
		generator.setMaxLogMemberNumber(Integer.parseInt(WizardConfig.MAXLOGMEMBERS.getValue()));
		generator.setUseArchiveLog("YES".equalsIgnoreCase(WizardConfig.ARCHIVE_LOG.getValue()));
		generator.setLogGroupClause(WizardConfig.LOGGROUP_CLAUSE.getValue());
		generator.setSysTsDatafileClause(WizardConfig.SYS_DATAFILE_CLAUSE.getValue());
		generator.setDfltUserTsClause(WizardConfig.USER_TABLESPACE_CLAUSE.getValue());
		generator.setDfltTempTsClause(WizardConfig.TEMP_TABLESPACE_CLAUSE.getValue());
		generator.setUndoTsClause(WizardConfig.UNDO_TABLESPACE_CLAUSE.getValue());
		String statement = generator.generate();

		ArrayList<String> files = new ArrayList<String>();
		// Every single-quoted text counts as a file path, including those in kept clause texts, so
		// their folders are made too.
		Matcher matcher = QUOTED_FILE.matcher(statement);
		while (matcher.find()) {
			files.add(matcher.group(1));
		}
		// CONTROL_FILES holds double-quoted paths separated by commas
		if (null != WizardConfig.CONTROL_FILES.getValue()) {
			// Example: "/d/c1.ctl", "/d/c2.ctl" gives /d/c1.ctl and /d/c2.ctl.
			for (String controlFile : WizardConfig.CONTROL_FILES.getValue().split(",")) {
				files.add(controlFile.replace("\"", "").trim());
			}
		}

		File sqlFile = null;
		try {
			for (String file : files) {
				// A relative path resolves against the working folder. createDirectories does
				// nothing for a folder that already exists.
				File folder = new File(file).getAbsoluteFile().getParentFile();
				Files.createDirectories(folder.toPath());
			}
			// tbsql runs the statement from a file given as @path. The file is deleted in finally,
			// whatever the result.
			sqlFile = File.createTempFile("createdb", ".sql");
			Files.writeString(sqlFile.toPath(), statement + "\n");
		} catch (IOException e) {
			MLogger.WARN(e);
			fail(step, e.toString());
			return false;
		}
		try {
			return endWhenRun(step, tool("bin", "tbsql"), sysLogin(), "@" + sqlFile.getPath());
		} finally {
			sqlFile.delete();
		}
	}

	/**
	 * Asks about each package script of HOME_DIR/scripts/pkg in name order and runs those
	 * accepted; the step is skipped when none was run.
	 */
	private boolean installPackages(String step) {
		File[] scripts = new File(WizardConfig.HOME_DIR.getValue(), "scripts" + File.separator + "pkg").listFiles(
				(dir, name) -> name.endsWith(".sql"));
		boolean installed = false;
		if (null != scripts) {
			// Files sort by path, so the questions come in name order.
			Arrays.sort(scripts);
			for (File script : scripts) {
				// The package name is the file name without ".sql".
				if (!askPackage(script.getName().substring(0, script.getName().length() - ".sql".length()))) {
					continue;
				}
				String error = runTool(tool("bin", "tbsql"), sysLogin(), "@" + script.getPath());
				if (null != error) {
					fail(step, error);
					// One failing package fails the step and stops the run; packages after it are
					// not asked about.
					return false;
				}
				installed = true;
			}
		}
		// Skipped when no package was accepted, even when scripts exist.
		endStep(step, !installed);
		return true;
	}

	/**
	 * Raises the package question and waits until ProcessView answers.
	 *
	 * @return true when the answer is yes
	 */
	private static boolean askPackage(String pkg) {
		// Reset before the trigger is raised, so an answer left over from the previous package is
		// not read as this one's.
		execPkgOrNot = -1;
		setCurrentPkg(pkg);
		setMessageTrigger(true);
		// Polls every 100 ms with no time limit. An interrupt is logged, and the wait goes on
		// until an answer arrives.
		while (-1 == execPkgOrNot) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				MLogger.ERROR(e);
			}
		}
		// Any answer other than 1 leaves the package out.
		return 1 == execPkgOrNot;
	}

	/**
	 * Runs each file of WizardConfig.USER_DEFINED_SQL, a path relative to the working folder being
	 * resolved against it. A missing file or a failing script is a warning; an empty list skips the
	 * step.
	 */
	private void runUserSql(String step) {
		String sqlList = WizardConfig.USER_DEFINED_SQL.getValue();
		// A list of only spaces counts as empty.
		if (null == sqlList || 0 == sqlList.trim().length()) {
			endStep(step, true);
			return;
		}
		// Paths are split on commas and trimmed. An empty entry, as in "a.sql,,b.sql", resolves to
		// the working folder, which is not a file, so it gives a "no such file" warning.
		for (String path : sqlList.split(",")) {
			File file = new File(path.trim()).getAbsoluteFile();
			String error = file.isFile() ? runTool(tool("bin", "tbsql"), sysLogin(), "@" + file.getPath()) : "no such file";
			if (null != error) {
				addWarning(step, path.trim() + ": " + error);
			}
		}
		// Ended, not skipped, even when every file gave a warning.
		endStep(step, false);
	}

	/**
	 * Runs the tool and ends the step, or fails it.
	 *
	 * @return false when the tool could not start or exited non-zero
	 */
	private boolean endWhenRun(String step, String... command) {
		String error = runTool(command);
		if (null != error) {
			fail(step, error);
			return false;
		}
		endStep(step, false);
		return true;
	}

	/**
	 * Runs a server tool with TB_HOME and TB_SID set, its output going to the log.
	 *
	 * @return null on success, else what went wrong with the tool's last output lines
	 */
	private static String runTool(String... command) {
		String name = new File(command[0]).getName();
		MLogger.INFO("Running " + name);
		// Joining stderr into the output lets one reader drain everything, so the tool cannot
		// block on a full error pipe.
		ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
		// Set in the child's environment, so the tools use the chosen home and SID whatever the
		// wizard's own environment holds.
		builder.environment().put(WizardProductInfo.getEnvTB() + "_HOME", WizardConfig.HOME_DIR.getValue());
		builder.environment().put(WizardProductInfo.getEnvTB() + "_SID", WizardConfig.SID.getValue());
		ArrayDeque<String> lastLines = new ArrayDeque<String>();
		int exitCode;
		try {
			Process process = builder.start();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
				String line;
				while (null != (line = reader.readLine())) {
					MLogger.INFO(line);
					if (LAST_LINES == lastLines.size()) {
						lastLines.removeFirst();
					}
					lastLines.addLast(line);
				}
			}
			// Waits only after the output ends; reading first keeps the pipe from filling.
			exitCode = process.waitFor();
		} catch (IOException | InterruptedException e) {
			MLogger.WARN(e);
			// A tool that could not start has no output lines to quote.
			return name + ": " + e.getMessage();
		}
		if (0 == exitCode) {
			return null;
		}
		// Example: "tbsql exited with 1:" followed by up to five output lines.
		lastLines.addFirst(name + " exited with " + exitCode + ":");
		return String.join("\n", lastLines);
	}

	/**
	 * @return the path of a tool under HOME_DIR, e.g. HOME_DIR/bin/tbsql
	 */
	private static String tool(String folder, String name) {
		return new File(new File(WizardConfig.HOME_DIR.getValue(), folder), name).getPath();
	}

	private static String sysLogin() {
		return "sys/" + WizardConfig.SYS_PASSWORD.getValue();
	}

	private synchronized void endStep(String step, boolean skip) {
		endedSteps.add(step);
		if (skip) {
			skippedSteps.add(step);
		}
	}

	/**
	 * Synchronized with the getters, which copy the lists under the same lock.
	 */
	private synchronized void fail(String step, String error) {
		MLogger.WARN(step + " failed: " + error);
		errorMsgList.add(step + " failed: " + error);
	}

	private synchronized void addWarning(String step, String warning) {
		MLogger.WARN(step + ": " + warning);
		// Each step's list is made at its first warning, so getStepWarning returns an empty list
		// for a step without warnings.
		stepWarnings.computeIfAbsent(step, k -> new ArrayList<String>()).add(warning);
	}
}
