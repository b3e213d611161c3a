package com.m.wizard;

/**
 * Names of the product: the log file is named after them, and the server's environment variables
 * carry the TB prefix (TB_HOME, TB_SID).
 */
public class WizardProductInfo {

	public static String getVendor() {
		return "M";
	}

	public static String getProductName() {
		return "DBWizard";
	}

	public static String getVersionFull() {
		return "1.0.0";
	}

	/**
	 * The prefix of the server's environment variables.
	 */
	public static String getEnvTB() {
		// Changing this renames TB_HOME and TB_SID, which WizardConfig reads and ProcessRunner
		// sets for the tools.
		return "TB";
	}
}
