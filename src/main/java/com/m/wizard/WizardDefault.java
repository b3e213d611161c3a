package com.m.wizard;

/**
 * Fixed defaults of the wizard's pages.
 */
public enum WizardDefault {
	/**
	 * Sizes are text with a unit suffix, the same form as the size strings that Datafile and
	 * LogGroup hold.
	 */
	LOGGROUP_SIZE("50M"),
	LOGGROUP_REUSE("YES"),
	DATAFILE_SIZE("100M"),
	DATAFILE_REUSE("YES"),
	DATAFILE_AUTO_EXTEND("YES"),
	DATAFILE_NEXT_SIZE("16M"),
	DATAFILE_MAX_SIZE("UNLIMITED"),
	/** Shell-data key of the user SQL page's table. */
	USER_DEFINED_SQL_TABLE("USER_DEFINED_SQL_TABLE"),
	/** The user SQL page's first list: comma-separated paths, relative to the start folder. */
	EXAMPLE_CREATE_ACCOUNT_SQL("sql/create_account.sql");

	/**
	 * Final: unlike WizardConfig, these values cannot be changed at run time.
	 */
	private final String value;

	private WizardDefault(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}
}
