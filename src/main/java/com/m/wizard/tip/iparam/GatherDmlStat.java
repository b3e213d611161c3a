/*
 * Describes the hidden parameter _GATHER_DML_STAT through IIParam: a Y_N switch defaulting to N,
 * optional, modifiable, dynamic, with system scope. Every field is a constant except value, which
 * setValue stores unchecked and getValue returns.
 */
package com.m.wizard.tip.iparam;

import com.m.wizard.tip.IIParam;

public class GatherDmlStat implements IIParam{
	/**
	 * Null until setValue runs; no default is substituted on read.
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
		return "_GATHER_DML_STAT";
	}

	/**
	 * Unlike the visible parameters, this one reports true here.
	 */
	@Override
	public boolean isHidden() {
		return true;
	}

	@Override
	public String getDesc() {
		return "임의의 테이블에 대한 DML이 수행되었을때 통계정보를 수집할지 여부를 결정한다.";
	}

	/**
	 * Empty strings here and below mean no range, syntax, condition or error text is given.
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
	 * The "no"/"yes" strings pair with the boolean getters next to them and must stay in step.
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
		return "system";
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
