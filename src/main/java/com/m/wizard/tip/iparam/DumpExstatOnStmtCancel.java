/*
 * Describes one server initialization parameter as fixed metadata behind IIParam:
 * DUMP_EXSTAT_ON_STMT_CANCEL, a visible Y_N switch defaulting to N, optional, modifiable, dynamic
 * and session-scoped. Only value varies; it holds whatever setValue stored last, without any
 * check.
 */
package com.m.wizard.tip.iparam;

import com.m.wizard.tip.IIParam;

public class DumpExstatOnStmtCancel implements IIParam{
	/**
	 * Null until setValue runs; getValue does not fall back to getDefault.
	 */
	private String value = null;

	@Override
	public void setValue(String value) {
		this.value = value;
	}
	
	@Override
	public String getValue() {
		return this.value;
	}
	
	@Override
	public String getName() {
		return "DUMP_EXSTAT_ON_STMT_CANCEL";
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public String getDesc() {
		return "Statement cancel시 exstat dump를 남긴다.";
	}

	/**
	 * Range, syntax, recommendation, condition and error message are empty strings, meaning no
	 * check text is given.
	 */
	@Override
	public String getRange() {
		return "";
	}

	@Override
	public String getSyntax() {
		return "";
	}

	@Override
	public String getRecommend() {
		return "";
	}

	@Override
	public String getType() {
		return "Y_N";
	}

	@Override
	public String getCondition() {
		return "";
	}

	@Override
	public String getErrMsg() {
		return "";
	}

	@Override
	public String getDefault() {
		return "N";
	}

	/**
	 * Each string flag pairs with a boolean getter ("no"/false, "yes"/true); change both together.
	 */
	@Override
	public String getMandatory() {
		return "no";
	}

	@Override
	public boolean isMandatory() {
		return false;
	}

	@Override
	public String getModifiable() {
		return "yes";
	}

	@Override
	public boolean isModifiable() {
		return true;
	}

	@Override
	public String getDynamic() {
		return "yes";
	}

	@Override
	public boolean isDynamic() {
		return true;
	}

	@Override
	public String getScope() {
		return "session";
	}

	@Override
	public String getRoundupCode() {
		return "";
	}

	@Override
	public String getGlobal() {
		return "both";
	}

	@Override
	public String getServer() {
		return "tibero";
	}
	
	public String getUsedPpCache() {
		return "";
	}
}
