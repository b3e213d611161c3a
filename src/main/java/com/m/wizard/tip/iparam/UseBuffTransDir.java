/*
 * Describes the hidden parameter _USE_BUFF_TRANS_DIR through IIParam: a Y_N switch defaulting to
 * N, optional, modifiable, dynamic and session-scoped. Value is the only mutable field, set by
 * setValue without checks.
 */
package com.m.wizard.tip.iparam;

import com.m.wizard.tip.IIParam;

public class UseBuffTransDir implements IIParam{

	/**
	 * Null until setValue runs; no default is filled in on read.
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
		return "_USE_BUFF_TRANS_DIR";
	}

	/**
	 * Reports true, like _GATHER_DML_STAT, unlike the visible parameters.
	 */
	@Override
	public boolean isHidden() {
		return true;
	}

	@Override
	public String getDesc() {
		return "with절의 buff trans dir 기능";
	}

	/**
	 * Empty strings here and below mean no range, syntax, condition or error text.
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
	 * The "no"/"yes" strings pair with the boolean getters beside them and must be changed
	 * together.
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
