/*
 * Runs ProcessRunner end to end against a copy of the server home tree under stubs/server-home.
 * setUp copies the tree into a temporary folder and sets every configuration value the run reads.
 * run() starts the runner on its own thread and answers its package question through
 * ProcessRunner's static trigger. The tests then read the step list, each step's end, skip and
 * warning state, the error list, and the instance/db1/executed.sql file the run leaves behind.
 * tearDown writes the saved configuration back because WizardConfig values are static.
 */
package com.m.wizard.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.m.wizard.WizardConfig;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.EnumMap;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs ProcessRunner against a copy of the server stand-in in stubs/server-home.
 */
public class ProcessRunnerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final EnumMap<WizardConfig, String> saved = new EnumMap<WizardConfig, String>(WizardConfig.class);
	private File home;
	/**
	 * Folder the clauses name for the log and data files; setUp does not create it, so the run
	 * must.
	 */
	private String dbDir;

	/**
	 * Copies the stand-in, keeping the executable bits, and sets a whole configuration whose
	 * database folder does not exist yet.
	 */
	@Before
	public void setUp() throws Exception {
		for (WizardConfig conf : WizardConfig.values()) {
			saved.put(conf, conf.getValue());
		}
		Path stub = Paths.get("stubs", "server-home");
		home = new File(tmp.getRoot(), "home");
		// Files.walk lists a folder before its contents, so each directory is copied before the
		// files in it; the root relativizes to an empty path and so becomes home itself.
		try (Stream<Path> paths = Files.walk(stub)) {
			for (Path path : paths.collect(Collectors.toList())) {
				// Resolving the relative path keeps the tree's layout under home, and
				// COPY_ATTRIBUTES keeps the permissions on the copies.
				Files.copy(path, home.toPath().resolve(stub.relativize(path).toString()), StandardCopyOption.COPY_ATTRIBUTES);
			}
		}
		dbDir = home + "/database/db1";
		WizardConfig.HOME_DIR.setValue(home.getPath());
		WizardConfig.SID.setValue("db1");
		WizardConfig.DBNAME.setValue("db1");
		WizardConfig.SYS_PASSWORD.setValue("pw");
		WizardConfig.CHARSET.setValue("UTF8");
		WizardConfig.NCHARSET.setValue("UTF16");
		WizardConfig.CONTROL_FILES.setValue("\"" + home + "/ctl/c1.ctl\"");
		// TIP text the run must write unchanged to config/db1.tip, as the first test compares.
		WizardConfig.TIP.setValue("DB_NAME=db1\nCONTROL_FILES=\"" + home + "/ctl/c1.ctl\"\n");
		WizardConfig.LOGGROUP_CLAUSE.setValue("LOGFILE GROUP 0 ('" + dbDir + "/log_group0_001.log') SIZE 50M REUSE");
		WizardConfig.SYS_DATAFILE_CLAUSE.setValue("DATAFILE '" + dbDir + "/system_001.dbf' SIZE 100M REUSE");
		WizardConfig.USER_TABLESPACE_CLAUSE.setValue("DEFAULT TABLESPACE USR DATAFILE '" + dbDir + "/usr_001.dbf' SIZE 100M");
		WizardConfig.TEMP_TABLESPACE_CLAUSE.setValue("DEFAULT TEMPORARY TABLESPACE TEMP TEMPFILE '" + dbDir + "/temp_001.dbf' SIZE 100M");
		WizardConfig.UNDO_TABLESPACE_CLAUSE.setValue("UNDO TABLESPACE UNDO DATAFILE '" + dbDir + "/undo_001.dbf' SIZE 100M");
		// Empty user SQL list, so the last step has nothing to run and is skipped.
		WizardConfig.USER_DEFINED_SQL.setValue("");
	}

	@After
	public void tearDown() {
		for (WizardConfig conf : saved.keySet()) {
			conf.setValue(saved.get(conf));
		}
	}

	@Test(timeout = 60000)
	public void wholeRunCreatesTheDatabaseAndInstallsTheAcceptedPackage() throws Exception {
		// 1 accepts the offered package.
		ProcessRunner runner = run(1);

		assertEquals(0, runner.getErrorMsgList().size());
		assertEquals(WizardConfig.TIP.getValue(), Files.readString(new File(home, "config/db1.tip").toPath()));
		String executed = executedSql();
		assertTrue(executed.contains("CREATE DATABASE \"db1\""));
		// Each file named in the clauses must appear in quotes, with its full dbDir path, in the
		// executed SQL.
		for (String file : new String[] { "log_group0_001.log", "system_001.dbf", "usr_001.dbf", "temp_001.dbf", "undo_001.dbf" }) {
			assertTrue(file, executed.contains("'" + dbDir + "/" + file + "'"));
		}
		assertTrue(executed.contains("PACKAGE example_pkg"));
		String[] steps = runner.getStepList();
		// Seven steps: all must end, and only index 6 is skipped, because USER_DEFINED_SQL is
		// empty.
		assertEquals(7, steps.length);
		for (int i = 0; i < steps.length; i++) {
			assertTrue(steps[i], runner.isStepEnd(steps[i]));
			assertEquals(steps[i], 6 == i, runner.isStepSkip(steps[i]));
		}
	}

	/**
	 * The declined package skips its step; a relative user SQL path is run from the working folder
	 * and a missing one is a warning of the SQL step only.
	 */
	@Test(timeout = 60000)
	public void declinedPackageSkipsAndMissingUserSqlWarns() throws Exception {
		// One relative path that exists in the copied tree and one that does not.
		WizardConfig.USER_DEFINED_SQL.setValue("sql/create_account.sql,sql/missing.sql");

		// 0 declines the package, which skips step 5.
		ProcessRunner runner = run(0);

		assertEquals(0, runner.getErrorMsgList().size());
		String[] steps = runner.getStepList();
		assertTrue(runner.isStepSkip(steps[5]));
		assertFalse(runner.isStepSkip(steps[6]));
		assertTrue(runner.isStepEnd(steps[6]));
		List<String> warnings = runner.getStepWarning(steps[6]);
		// Only the missing file gives a warning, beginning with the path as given; the error list
		// stays empty because a warning does not fail the run.
		assertEquals(1, warnings.size());
		assertTrue(warnings.get(0).startsWith("sql/missing.sql"));
		String executed = executedSql();
		assertFalse(executed.contains("example_pkg"));
		assertTrue(executed.contains("CREATE USER example"));
	}

	@Test(timeout = 60000)
	public void homeWithoutToolsFailsAtServerStart() throws Exception {
		// An empty folder as home makes the second step fail.
		WizardConfig.HOME_DIR.setValue(tmp.newFolder("empty").getPath());

		ProcessRunner runner = run(1);

		String[] steps = runner.getStepList();
		assertEquals(1, runner.getErrorMsgList().size());
		// The single error begins with the name of the failed step, index 1.
		assertTrue(runner.getErrorMsgList().get(0).startsWith(steps[1]));
		// Step 0 ends before the failure, and no later step is marked as ended.
		assertTrue(runner.isStepEnd(steps[0]));
		for (int i = 1; i < steps.length; i++) {
			assertFalse(steps[i], runner.isStepEnd(steps[i]));
		}
	}

	/**
	 * Runs a runner on its own thread, answering the package question as ProcessView does, and
	 * checks that it completes.
	 */
	private ProcessRunner run(int pkgAnswer) throws InterruptedException {
		ProcessRunner runner = new ProcessRunner();
		Thread thread = new Thread(runner);
		thread.start();
		// Polls every 20 ms until the runner's thread ends; the 60-second test timeout bounds a
		// run that never finishes.
		while (thread.isAlive()) {
			// Trigger, pending package and answer are static on ProcessRunner, so they are shared
			// with the runner's thread.
			if (ProcessRunner.getMessageTrigger()) {
				assertEquals("example_pkg", ProcessRunner.getCurrentPkg());
				// Clearing the trigger keeps the next pass of the loop from answering the same
				// question again.
				ProcessRunner.setMessageTrigger(false);
				ProcessRunner.setExecPkgOrNot(pkgAnswer);
			}
			Thread.sleep(20);
		}
		// Both flags are read only after the thread has ended.
		assertTrue(runner.isStarted());
		assertTrue(runner.isComplete());
		return runner;
	}

	private String executedSql() throws Exception {
		return Files.readString(new File(home, "instance/db1/executed.sql").toPath());
	}
}
