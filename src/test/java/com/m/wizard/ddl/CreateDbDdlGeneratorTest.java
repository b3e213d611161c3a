/*
 * Tests CreateDbDdlGenerator.generate three ways: on a full default setup, with kept clause text
 * that replaces a built clause, and with settings changed after setup. Each test gets a fresh
 * generator from defaults(), so changes made in one test do not reach another.
 */
package com.m.wizard.ddl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The CREATE DATABASE statement built from the database page's settings.
 */
public class CreateDbDdlGeneratorTest {
	/**
	 * Every expected path begins with this folder, so defaults() and file() must both use it.
	 */
	private static final String DIR = "/h/database/db/";

	/**
	 * Builds the generator the way DbConfAction.setDefaultDbConfGen does, with no saved clauses.
	 */
	private static CreateDbDdlGenerator defaults() {
		CreateDbDdlGenerator gen = new CreateDbDdlGenerator();
		gen.setDatabaseName("db");
		gen.setMaxDatafileNumber(100);
		gen.setCharset("UTF8");
		gen.setNCharset("UTF16");
		gen.setSysPassword("pw");
		gen.setMaxLogGroupNumber(255);
		gen.setMaxLogMemberNumber(8);
		gen.setUseArchiveLog(false);
		// A null clause lets generate build the LOGFILE clause from the groups set below, and each
		// later set...Clause(null) call does the same for its own clause.
		gen.setLogGroupClause(null);
		// Makes groups 0 to 2, each 50M with REUSE and one log file, which gives GROUP 0, GROUP 1
		// and GROUP 2 in the expected LOGFILE line.
		for (int i = 0; i < 3; i++) {
			gen.setLogGroup(i, "50M", true);
			gen.addLogFile(i, DIR + "log_group" + i + "_001.log");
		}
		gen.setSysTsDatafileClause(null);
		// The first true gives REUSE and the second gives AUTOEXTEND ON, with 16M as NEXT and
		// UNLIMITED as MAXSIZE, matching file(); test three shows autoextend off dropping the NEXT
		// and MAXSIZE parts.
		gen.addSystemTsDatafile(DIR + "system_001.dbf", "100M", true, true, "16M", "UNLIMITED");
		gen.setDfltUserTsClause(null);
		gen.setDefaultUserTs("USR");
		gen.addDefaultUserTsDatafile("USR", DIR + "usr_001.dbf", "100M", true, true, "16M", "UNLIMITED");
		// true with 100M gives LOCAL AUTOALLOCATE, with no size shown; false gives UNIFORM SIZE
		// with the given size.
		gen.addDefaultUserTsExtentManagement("USR", true, "100M");
		gen.setDfltTempTsClause(null);
		gen.setDefaultTempTs("TEMP");
		gen.addDefaultTempTsDatafile("TEMP", DIR + "temp_001.dbf", "100M", true, true, "16M", "UNLIMITED");
		gen.addDefaultTempTsExtentManagement("TEMP", true, "100M");
		gen.setUndoTsClause(null);
		gen.setUndoTs("UNDO");
		gen.addUndoTsDatafile("UNDO", DIR + "undo_001.dbf", "100M", true, true, "16M", "UNLIMITED");
		gen.addUndoTsExtentManagement("UNDO", true, "100M");
		return gen;
	}

	/** One default data file as the statement shows it. */
	private static String file(String name) {
		return "'" + DIR + name + "' SIZE 100M REUSE AUTOEXTEND ON NEXT 16M MAXSIZE UNLIMITED";
	}

	@Test
	public void defaultsGiveTheWholeStatement() {
		assertEquals("CREATE DATABASE \"db\"\n"
				+ "USER SYS IDENTIFIED BY pw\n"
				+ "MAXDATAFILES 100\n"
				+ "CHARACTER SET UTF8\n"
				+ "NATIONAL CHARACTER SET UTF16\n"
				+ "LOGFILE GROUP 0 ('" + DIR + "log_group0_001.log') SIZE 50M REUSE, GROUP 1 ('" + DIR
				+ "log_group1_001.log') SIZE 50M REUSE, GROUP 2 ('" + DIR + "log_group2_001.log') SIZE 50M REUSE\n"
				+ "MAXLOGFILES 255\n"
				+ "MAXLOGMEMBERS 8\n"
				+ "NOARCHIVELOG\n"
				+ "DATAFILE " + file("system_001.dbf") + "\n"
				+ "DEFAULT TABLESPACE USR DATAFILE " + file("usr_001.dbf") + " EXTENT MANAGEMENT LOCAL AUTOALLOCATE\n"
				+ "DEFAULT TEMPORARY TABLESPACE TEMP TEMPFILE " + file("temp_001.dbf") + " EXTENT MANAGEMENT LOCAL AUTOALLOCATE\n"
				+ "UNDO TABLESPACE UNDO DATAFILE " + file("undo_001.dbf") + " EXTENT MANAGEMENT LOCAL AUTOALLOCATE;",
				defaults().generate());
	}

	@Test
	public void keptClauseReplacesTheBuiltOneUnlessEmpty() {
		CreateDbDdlGenerator gen = defaults();
		gen.setLogGroupClause("LOGFILE GROUP 0 ('/k/log.log') SIZE 9M");
		// Empty text counts as no kept clause, so the built DATAFILE clause still appears.
		gen.setSysTsDatafileClause("");
		String ddl = gen.generate();
		assertTrue(ddl.contains("\nLOGFILE GROUP 0 ('/k/log.log') SIZE 9M\n"));
		assertTrue(ddl.contains("\nDATAFILE " + file("system_001.dbf") + "\n"));
		// getLogGroupClauseForce returns the same result as on an untouched generator, so the kept
		// clause does not change it.
		assertEquals(defaults().getLogGroupClauseForce(), gen.getLogGroupClauseForce());

		// The creation run holds only kept clauses; what is empty or null is left out.
		CreateDbDdlGenerator run = new CreateDbDdlGenerator();
		run.setDatabaseName("db");
		run.setSysPassword("pw");
		run.setMaxDatafileNumber(10);
		run.setMaxLogGroupNumber(4);
		run.setMaxLogMemberNumber(2);
		run.setLogGroupClause("LOGFILE L");
		run.setUndoTsClause("UNDO TABLESPACE U");
		// With no charset set, both CHARACTER SET lines are left out, and without setUseArchiveLog
		// the statement says NOARCHIVELOG.
		assertEquals("CREATE DATABASE \"db\"\nUSER SYS IDENTIFIED BY pw\nMAXDATAFILES 10\nLOGFILE L\nMAXLOGFILES 4\n"
				+ "MAXLOGMEMBERS 2\nNOARCHIVELOG\nUNDO TABLESPACE U;", run.generate());
	}

	@Test
	public void changedSettingsShowInTheStatement() {
		CreateDbDdlGenerator gen = defaults();
		gen.setUseArchiveLog(true);
		// Setting group 0 again replaces its size and turns REUSE off, and the added file joins
		// that group's list.
		gen.setLogGroup(0, "60M", false);
		gen.addLogFile(0, DIR + "log_group0_002.log");
		gen.getSysTsDatafileList().get(0).setUseAutoExtend(false);
		gen.addDefaultUserTsExtentManagement("USR", false, "8M");
		// Renaming the default tablespace to DATA keeps the data file and the UNIFORM 8M setting
		// given under USR.
		gen.setDefaultUserTs("DATA");
		String ddl = gen.generate();
		// The group is changed in place, so the count stays at three.
		assertEquals(3, gen.getLogGroupList().size());
		assertTrue(ddl.contains("LOGFILE GROUP 0 ('" + DIR + "log_group0_001.log', '" + DIR
				+ "log_group0_002.log') SIZE 60M, GROUP 1"));
		assertTrue(ddl.contains("\nARCHIVELOG\n"));
		assertTrue(ddl.contains("\nDATAFILE '" + DIR + "system_001.dbf' SIZE 100M REUSE AUTOEXTEND OFF\n"));
		assertTrue(ddl.contains("\nDEFAULT TABLESPACE DATA DATAFILE " + file("usr_001.dbf")
				+ " EXTENT MANAGEMENT LOCAL UNIFORM SIZE 8M\n"));
	}
}
