package com.m.wizard.ddl;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds the database settings of the database page and builds the CREATE DATABASE statement from
 * them. Each of the five clauses (log groups, SYSTEM data files, default user, default temporary
 * and undo tablespaces) is either built from the held objects or taken as text kept from a saved
 * configuration; a kept text that is not empty wins.
 */
public class CreateDbDdlGenerator {
	private String databaseName;
	private String sysPassword;
	/**
	 * The int fields default to 0, so when their setters are never called, generate writes
	 * MAXDATAFILES 0, MAXLOGFILES 0 and MAXLOGMEMBERS 0.
	 */
	private int maxDatafileNumber;
	private String charset;
	private String nCharset;
	private int maxLogGroupNumber;
	private int maxLogMemberNumber;
	private boolean useArchiveLog = false;

	/** Log groups; the index equals the group number. */
	private ArrayList<LogGroup> logGroupList = new ArrayList<LogGroup>();
	private ArrayList<Datafile> sysTsDatafileList = new ArrayList<Datafile>();
	private Tablespace dfltUserTs = null;
	private Tablespace dfltTempTs = null;
	private Tablespace undoTs = null;

	/**
	 * Kept clause texts. A null or empty text means generate uses the clause built from the
	 * objects (see pickClause).
	 */
	private String logGroupClause;
	private String sysTsDatafileClause;
	private String dfltUserTsClause;
	private String dfltTempTsClause;
	private String undoTsClause;

	/**
	 * Character sets offered on the database page; the first is the default pick.
	 *
	 * @return a new list of character set names
	 */
	public static ArrayList<String> getAvailableCharsetList() {
		// Each call returns a new list, so a caller may change it freely.
		return new ArrayList<String>(Arrays.asList("UTF8", "MSWIN949", "EUCKR", "ASCII", "JA16SJIS", "ZHS16GBK", "WE8ISO8859P1"));
	}

	/**
	 * National character sets offered on the database page; the first is the default pick.
	 *
	 * @return a new list of national character set names
	 */
	public static ArrayList<String> getAvailableNCharsetList() {
		return new ArrayList<String>(Arrays.asList("UTF16", "UTF8"));
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public void setSysPassword(String sysPassword) {
		this.sysPassword = sysPassword;
	}

	public void setMaxDatafileNumber(int maxDatafileNumber) {
		this.maxDatafileNumber = maxDatafileNumber;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public void setNCharset(String nCharset) {
		this.nCharset = nCharset;
	}

	public void setMaxLogGroupNumber(int maxLogGroupNumber) {
		this.maxLogGroupNumber = maxLogGroupNumber;
	}

	public void setMaxLogMemberNumber(int maxLogMemberNumber) {
		this.maxLogMemberNumber = maxLogMemberNumber;
	}

	public void setUseArchiveLog(boolean useArchiveLog) {
		this.useArchiveLog = useArchiveLog;
	}

	public void setLogGroupClause(String logGroupClause) {
		this.logGroupClause = logGroupClause;
	}

	public void setSysTsDatafileClause(String sysTsDatafileClause) {
		this.sysTsDatafileClause = sysTsDatafileClause;
	}

	public void setDfltUserTsClause(String dfltUserTsClause) {
		this.dfltUserTsClause = dfltUserTsClause;
	}

	public void setDfltTempTsClause(String dfltTempTsClause) {
		this.dfltTempTsClause = dfltTempTsClause;
	}

	public void setUndoTsClause(String undoTsClause) {
		this.undoTsClause = undoTsClause;
	}

	/**
	 * Makes log group n, or updates its size and reuse flag when it exists. Groups are made in
	 * order 0, 1, 2, ... so that the list index equals the group number.
	 *
	 * @param n
	 *            the group number
	 * @param size
	 *            size of each member, e.g. "50M"
	 * @param reuse
	 *            true to reuse existing files
	 */
	public void setLogGroup(int n, String size, boolean reuse) {
		// Any n at or past the list size is appended at the end, not placed at index n. For
		// example, making groups 0 and then 2 puts group 2 at index 1, so groups must be made in
		// order.
		if (n < logGroupList.size()) {
			LogGroup logGroup = logGroupList.get(n);
			logGroup.setSize(size);
			logGroup.setReuse(reuse);
		} else {
			logGroupList.add(new LogGroup(n, size, reuse));
		}
	}

	/**
	 * Adds a member file to log group n.
	 *
	 * @param n
	 *            the group number
	 * @param file
	 *            path of the log file
	 */
	public void addLogFile(int n, String file) {
		// n must be the index of a group already made; a larger n throws
		// IndexOutOfBoundsException.
		logGroupList.get(n).getLogFileList().add(file);
	}

	/**
	 * @return the live list of log groups; the index equals the group number
	 */
	public ArrayList<LogGroup> getLogGroupList() {
		return logGroupList;
	}

	/**
	 * Adds a data file to the SYSTEM tablespace.
	 */
	public void addSystemTsDatafile(String file, String size, boolean reuse, boolean autoExtend, String next, String max) {
		sysTsDatafileList.add(new Datafile(file, size, reuse, autoExtend, next, max));
	}

	/**
	 * @return the live list of SYSTEM data files
	 */
	public ArrayList<Datafile> getSysTsDatafileList() {
		return sysTsDatafileList;
	}

	/**
	 * Makes the default user tablespace, or renames it, keeping its files, when it exists.
	 *
	 * @param name
	 *            the tablespace name
	 */
	public void setDefaultUserTs(String name) {
		// Renaming keeps the files and extent settings added earlier.
		dfltUserTs = nameTablespace(dfltUserTs, name);
	}

	/**
	 * Adds a data file to the default user tablespace.
	 *
	 * @param tsName
	 *            the name given to setDefaultUserTs
	 */
	public void addDefaultUserTsDatafile(String tsName, String file, String size, boolean reuse, boolean autoExtend, String next,
			String max) {
		// setDefaultUserTs must come first; until then dfltUserTs is null.
		dfltUserTs.getDatafileList().add(new Datafile(file, size, reuse, autoExtend, next, max));
	}

	/**
	 * Sets the extent management of the default user tablespace.
	 *
	 * @param tsName
	 *            the name given to setDefaultUserTs
	 * @param autoAllocate
	 *            true for AUTOALLOCATE, false for UNIFORM
	 * @param uniformSize
	 *            extent size used with UNIFORM
	 */
	public void addDefaultUserTsExtentManagement(String tsName, boolean autoAllocate, String uniformSize) {
		// Needs setDefaultUserTs first, like the data file call.
		setExtentManagement(dfltUserTs, autoAllocate, uniformSize);
	}

	public Tablespace getDfltUserTs() {
		return dfltUserTs;
	}

	/**
	 * Makes the default temporary tablespace, or renames it, keeping its files, when it exists.
	 *
	 * @param name
	 *            the tablespace name
	 */
	public void setDefaultTempTs(String name) {
		dfltTempTs = nameTablespace(dfltTempTs, name);
	}

	/**
	 * Adds a temp file to the default temporary tablespace.
	 *
	 * @param tsName
	 *            the name given to setDefaultTempTs
	 */
	public void addDefaultTempTsDatafile(String tsName, String file, String size, boolean reuse, boolean autoExtend, String next,
			String max) {
		// setDefaultTempTs must come first; until then dfltTempTs is null.
		dfltTempTs.getDatafileList().add(new Datafile(file, size, reuse, autoExtend, next, max));
	}

	/**
	 * Sets the extent management of the default temporary tablespace.
	 *
	 * @param tsName
	 *            the name given to setDefaultTempTs
	 * @param autoAllocate
	 *            true for AUTOALLOCATE, false for UNIFORM
	 * @param uniformSize
	 *            extent size used with UNIFORM
	 */
	public void addDefaultTempTsExtentManagement(String tsName, boolean autoAllocate, String uniformSize) {
		setExtentManagement(dfltTempTs, autoAllocate, uniformSize);
	}

	public Tablespace getDfltTempTs() {
		return dfltTempTs;
	}

	/**
	 * Makes the undo tablespace, or renames it, keeping its files, when it exists.
	 *
	 * @param name
	 *            the tablespace name
	 */
	public void setUndoTs(String name) {
		undoTs = nameTablespace(undoTs, name);
	}

	/**
	 * Adds a data file to the undo tablespace.
	 *
	 * @param tsName
	 *            the name given to setUndoTs
	 */
	public void addUndoTsDatafile(String tsName, String file, String size, boolean reuse, boolean autoExtend, String next, String max) {
		// setUndoTs must come first; until then undoTs is null.
		undoTs.getDatafileList().add(new Datafile(file, size, reuse, autoExtend, next, max));
	}

	/**
	 * Sets the extent management of the undo tablespace.
	 *
	 * @param tsName
	 *            the name given to setUndoTs
	 * @param autoAllocate
	 *            true for AUTOALLOCATE, false for UNIFORM
	 * @param uniformSize
	 *            extent size used with UNIFORM
	 */
	public void addUndoTsExtentManagement(String tsName, boolean autoAllocate, String uniformSize) {
		setExtentManagement(undoTs, autoAllocate, uniformSize);
	}

	public Tablespace getUndoTs() {
		return undoTs;
	}

	/**
	 * Builds the log clause from the log groups, e.g.
	 * {@code LOGFILE GROUP 0 ('/d/log_group0_001.log') SIZE 50M REUSE, GROUP 1 (...) SIZE 50M}.
	 *
	 * @return the clause, or "" when there is no log group
	 */
	public String getLogGroupClauseForce() {
		// With no group, the whole clause is left out rather than written as a bare LOGFILE.
		if (logGroupList.isEmpty()) {
			return "";
		}
		ArrayList<String> groups = new ArrayList<String>();
		for (LogGroup logGroup : logGroupList) {
			ArrayList<String> files = new ArrayList<String>();
			for (String logFile : logGroup.getLogFileList()) {
				// Paths are wrapped in single quotes exactly as given. ProcessRunner finds the
				// files again through these quotes.
				files.add("'" + logFile + "'");
			}
			// Example: group 1 with two files and reuse off gives GROUP 1 ('/a.log', '/b.log')
			// SIZE 50M.
			groups.add("GROUP " + logGroup.getGroupNumber() + " (" + String.join(", ", files) + ") SIZE " + logGroup.getSize()
					+ (logGroup.isReuse() ? " REUSE" : ""));
		}
		return "LOGFILE " + String.join(", ", groups);
	}

	/**
	 * Builds the SYSTEM data file clause, e.g.
	 * {@code DATAFILE '/d/system_001.dbf' SIZE 100M REUSE AUTOEXTEND ON NEXT 16M MAXSIZE UNLIMITED}.
	 *
	 * @return the clause, or "" when there is no SYSTEM data file
	 */
	public String getSysTsDatafileClauseForce() {
		return getDatafileClause("DATAFILE", sysTsDatafileList);
	}

	/**
	 * Builds the default user tablespace clause, e.g.
	 * {@code DEFAULT TABLESPACE USR DATAFILE ... EXTENT MANAGEMENT LOCAL AUTOALLOCATE}.
	 *
	 * @return the clause, or "" when there is no such tablespace
	 */
	public String getDfltUserTsClauseForce() {
		return getTablespaceClause("DEFAULT TABLESPACE", "DATAFILE", dfltUserTs);
	}

	/**
	 * Builds the default temporary tablespace clause, e.g.
	 * {@code DEFAULT TEMPORARY TABLESPACE TEMP TEMPFILE ... EXTENT MANAGEMENT LOCAL AUTOALLOCATE}.
	 *
	 * @return the clause, or "" when there is no such tablespace
	 */
	public String getDfltTempTsClauseForce() {
		return getTablespaceClause("DEFAULT TEMPORARY TABLESPACE", "TEMPFILE", dfltTempTs);
	}

	/**
	 * Builds the undo tablespace clause, e.g.
	 * {@code UNDO TABLESPACE UNDO DATAFILE ... EXTENT MANAGEMENT LOCAL AUTOALLOCATE}.
	 *
	 * @return the clause, or "" when there is no such tablespace
	 */
	public String getUndoTsClauseForce() {
		return getTablespaceClause("UNDO TABLESPACE", "DATAFILE", undoTs);
	}

	/**
	 * Builds the whole CREATE DATABASE statement, one part a line, ending with ";". A clause kept
	 * by a set...Clause call is used when not empty, else the clause built from the objects. A part
	 * whose text is empty (no clause, a null character set or password) is left out.
	 *
	 * @return the statement
	 */
	public String generate() {
		ArrayList<String> parts = new ArrayList<String>();
		// Always written, even when no name was set.
		parts.add("CREATE DATABASE \"" + databaseName + "\"");
		addPart(parts, "USER SYS IDENTIFIED BY ", sysPassword);
		// Numbers are always written, unlike the text parts that addPart drops when they are
		// empty.
		parts.add("MAXDATAFILES " + maxDatafileNumber);
		addPart(parts, "CHARACTER SET ", charset);
		addPart(parts, "NATIONAL CHARACTER SET ", nCharset);
		// The prefix is empty because each clause already starts with its own keyword.
		addPart(parts, "", pickClause(logGroupClause, getLogGroupClauseForce()));
		parts.add("MAXLOGFILES " + maxLogGroupNumber);
		parts.add("MAXLOGMEMBERS " + maxLogMemberNumber);
		parts.add(useArchiveLog ? "ARCHIVELOG" : "NOARCHIVELOG");
		addPart(parts, "", pickClause(sysTsDatafileClause, getSysTsDatafileClauseForce()));
		addPart(parts, "", pickClause(dfltUserTsClause, getDfltUserTsClauseForce()));
		addPart(parts, "", pickClause(dfltTempTsClause, getDfltTempTsClauseForce()));
		addPart(parts, "", pickClause(undoTsClause, getUndoTsClauseForce()));
		// Example: with only the name "db" set, the output is CREATE DATABASE "db", MAXDATAFILES
		// 0, MAXLOGFILES 0, MAXLOGMEMBERS 0 and NOARCHIVELOG on five lines, followed by ";".
		return String.join("\n", parts) + ";";
	}

	/**
	 * Names the tablespace, making it when it does not exist yet.
	 */
	private static Tablespace nameTablespace(Tablespace ts, String name) {
		if (null == ts) {
			return new Tablespace(name);
		}
		ts.setName(name);
		return ts;
	}

	/**
	 * Sets AUTOALLOCATE or UNIFORM extents with the given uniform size.
	 */
	private static void setExtentManagement(Tablespace ts, boolean autoAllocate, String uniformSize) {
		// The uniform size is stored even with AUTOALLOCATE, but it is written only for UNIFORM.
		ts.setExtentManagement(autoAllocate ? Tablespace.ExtentManagement.AUTOALLOCATE : Tablespace.ExtentManagement.UNIFORM);
		ts.setExtendUniformSize(uniformSize);
	}

	/**
	 * Builds "keyword 'file' SIZE ... , 'file' SIZE ..." for the files, or "" when there is none.
	 */
	private static String getDatafileClause(String keyword, ArrayList<Datafile> datafileList) {
		if (datafileList.isEmpty()) {
			return "";
		}
		ArrayList<String> files = new ArrayList<String>();
		for (Datafile datafile : datafileList) {
			// With autoextend off, a file gives '/d/a.dbf' SIZE 100M AUTOEXTEND OFF, and its next
			// and max values are not written.
			files.add("'" + datafile.getFilename() + "' SIZE " + datafile.getSize() + (datafile.isReuse() ? " REUSE" : "")
					+ (datafile.isUseAutoExtend() ? " AUTOEXTEND ON NEXT " + datafile.getExtentNext() + " MAXSIZE "
							+ datafile.getExtentMax() : " AUTOEXTEND OFF"));
		}
		return keyword + " " + String.join(", ", files);
	}

	/**
	 * Builds "tsKeyword name fileKeyword ... EXTENT MANAGEMENT LOCAL ...", or "" when there is no
	 * tablespace. The file part is left out when the tablespace has no file.
	 */
	private static String getTablespaceClause(String tsKeyword, String fileKeyword, Tablespace ts) {
		if (null == ts) {
			return "";
		}
		String files = getDatafileClause(fileKeyword, ts.getDatafileList());
		// A tablespace without files gives, for example, UNDO TABLESPACE UNDO EXTENT MANAGEMENT
		// LOCAL AUTOALLOCATE.
		return tsKeyword + " " + ts.getName() + (files.length() == 0 ? "" : " " + files) + " EXTENT MANAGEMENT LOCAL "
				+ (Tablespace.ExtentManagement.UNIFORM == ts.getExtentManagement() ? "UNIFORM SIZE " + ts.getExtendUniformSize()
						: "AUTOALLOCATE");
	}

	/**
	 * @return the kept clause when it is not empty, else the built one
	 */
	private static String pickClause(String kept, String built) {
		// A kept text of only spaces is not empty, so it wins over the built clause.
		return (null == kept || kept.length() == 0) ? built : kept;
	}

	/**
	 * Adds prefix + text to the parts unless the text is null or empty.
	 */
	private static void addPart(ArrayList<String> parts, String prefix, String text) {
		if (null != text && text.length() != 0) {
			parts.add(prefix + text);
		}
	}
}
