package com.m.wizard.vo;

import com.m.wizard.ddl.CreateDbDdlGenerator;
import com.m.wizard.tip.TipGenerator;

import java.util.List;

/**
 * State the wizard's pages share; it travels on the main shell under the key "vo".
 */
public class WizardGuiVo {
	private boolean wizardDirectMode = false;
	private boolean sysAccountPwdEntered = false;
	/** The chosen language's index on the intro page; -1 while none was chosen. */
	private int wizardLangIndex = -1;
	/**
	 * Null until a page sets it, so readers of getTipGen must handle null.
	 */
	private TipGenerator tipGen = null;
	private CreateDbDdlGenerator dbDdlGen = null;
	/** True once the database page made its default log group panels. */
	private boolean defaultLogGroup = false;
	/** True once the SQL page showed its example list. */
	private boolean defaultSql = false;
	/**
	 * Null until set; no empty list is made here.
	 */
	private List<String> userDefinedSqlList = null;

	public boolean isWizardDirectMode() {
		return wizardDirectMode;
	}

	public void setWizardDirectMode(boolean wizardDirectMode) {
		this.wizardDirectMode = wizardDirectMode;
	}

	public boolean isSysAccountPwdEntered() {
		return sysAccountPwdEntered;
	}

	public void setSysAccountPwdEntered(boolean sysAccountPwdEntered) {
		this.sysAccountPwdEntered = sysAccountPwdEntered;
	}

	public int getWizardLangIndex() {
		return wizardLangIndex;
	}

	public void setWizardLangIndex(int wizardLangIndex) {
		this.wizardLangIndex = wizardLangIndex;
	}

	/**
	 * Returns the shared instance itself, so parameters one page adds are seen by every page.
	 */
	public TipGenerator getTipGen() {
		return tipGen;
	}

	public void setTipGen(TipGenerator tipGen) {
		this.tipGen = tipGen;
	}

	public CreateDbDdlGenerator getDbDdlGen() {
		return dbDdlGen;
	}

	public void setDbDdlGen(CreateDbDdlGenerator dbDdlGen) {
		this.dbDdlGen = dbDdlGen;
	}

	public boolean isDefaultLogGroup() {
		return defaultLogGroup;
	}

	public void setDefaultLogGroup(boolean defaultLogGroup) {
		this.defaultLogGroup = defaultLogGroup;
	}

	public boolean isDefaultSql() {
		return defaultSql;
	}

	public void setDefaultSql(boolean defaultSql) {
		this.defaultSql = defaultSql;
	}

	/**
	 * Returns the list itself, so changes made through it change the shared state.
	 */
	public List<String> getUserDefinedSqlList() {
		return userDefinedSqlList;
	}

	/**
	 * Keeps the given list itself, not a copy.
	 */
	public void setUserDefinedSqlList(List<String> userDefinedSqlList) {
		this.userDefinedSqlList = userDefinedSqlList;
	}
}
