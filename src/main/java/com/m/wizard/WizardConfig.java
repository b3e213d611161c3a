package com.m.wizard;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The wizard's settings, shared by every page and by the creation run. A configuration file keeps
 * them under the constants' names (see store and load).
 */
public enum WizardConfig {
	/**
	 * Read once, when the enum is first used; null when TB_HOME is not set. The runner hands this
	 * value back to the tools as TB_HOME.
	 */
	HOME_DIR(System.getenv(WizardProductInfo.getEnvTB() + "_HOME")),
	SID(System.getenv(WizardProductInfo.getEnvTB() + "_SID")),
	DBNAME(null),
	PORT("8629"),
	CONTROL_FILES(null),
	TIP(null),
	TIP_OVERWRITE(null),
	ADMIN_MODE("NO"),
	SYS_PASSWORD(null),
	SYSCAT_PASSWORD("syscat"),
	SYSGIS_PASSWORD("sysgis"),
	OUTLN_PASSWORD("outln"),
	WMSYS_PASSWORD("wmsys"),
	MAXDATAFILES("100"),
	CHARSET(null),
	NCHARSET(null),
	MAXLOGGROUPS("255"),
	MAXLOGMEMBERS("8"),
	ARCHIVE_LOG("NO"),
	LOGGROUP_CLAUSE(null),
	SYS_DATAFILE_CLAUSE(null),
	USER_TABLESPACE_CLAUSE(null),
	TEMP_TABLESPACE_CLAUSE(null),
	UNDO_TABLESPACE_CLAUSE(null),
	USER_DEFINED_SQL(null);

	private String value;

	private WizardConfig(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Sets every constant that the properties file at path names.
	 * 
	 * @return false when there is no such file
	 */
	public static boolean load(String path) throws IOException {
		File file = new File(path);
		if (!file.isFile()) {
			return false;
		}
		Properties props = new Properties();
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			props.load(in);
		}
		for (WizardConfig conf : values()) {
			// A key that the file does not name keeps the constant's current value, so a partial
			// file overrides only what it lists.
			if (props.containsKey(conf.name())) {
				conf.setValue(props.getProperty(conf.name()));
			}
		}
		return true;
	}

	/**
	 * Writes every non-null value under its constant's name, in the format load reads.
	 */
	public static void store(String path) throws IOException {
		Properties props = new Properties();
		for (WizardConfig conf : values()) {
			// Properties rejects null values. A null value is left out of the file, so a later
			// load keeps that constant's default.
			if (null != conf.getValue()) {
				props.setProperty(conf.name(), conf.getValue());
			}
		}
		try (Writer out = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
			props.store(out, WizardProductInfo.getProductName() + " configuration");
		}
	}

	/**
	 * True only for a port number from 1 to 65535 that a server socket can bind on now.
	 */
	public static boolean availablePort(String text) {
		int port;
		try {
			// Only NumberFormatException is caught. The text is trimmed first, so " 8629 " is
			// accepted.
			port = Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return false;
		}
		if (1 > port || 65535 < port) {
			return false;
		}
		// The socket is closed at once, so the answer holds only at the moment of the check.
		try (ServerSocket socket = new ServerSocket(port)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
