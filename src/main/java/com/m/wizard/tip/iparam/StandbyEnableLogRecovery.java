/*
 * Describes STANDBY_ENABLE_LOG_RECOVERY through IIParam: a visible Y_N switch defaulting to N,
 * optional and modifiable, with system scope. It is the only parameter here whose dynamic flag is
 * "no"/false. The value is whatever setValue stored last, unchecked.
 */
package com.m.wizard.tip.iparam;

import com.m.wizard.tip.IIParam;

public class StandbyEnableLogRecovery implements IIParam{

	/**
	 * Null until setValue runs; getDefault is not applied on read.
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
		return "STANDBY_ENABLE_LOG_RECOVERY";
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public String getDesc() {
		return "TAC standby에서 죽은 노드의 redo log를 보내줄 것인지 여부.";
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

	/**
	 * "no" pairs with isDynamic returning false; the two must agree.
	 */
	@Override
	public String getDynamic() {
		return "no";
	}

	@Override
	public boolean isDynamic() {
		return false;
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
