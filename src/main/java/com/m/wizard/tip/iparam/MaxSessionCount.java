/*
 * Gives the wizard MAX_SESSION_COUNT as an IIParam with fixed attribute text and one value field
 * set by the pages. It is optional and has a numeric default, so it is the one parameter here
 * whose default passes IParamChecker.
 */
package com.m.wizard.tip.iparam;

import com.m.wizard.tip.IIParam;

/**
 * Describes MAX_SESSION_COUNT, the most sessions the server accepts at once: a system-scope
 * UINT32 that defaults to 20 and does not change at runtime.
 */
public class MaxSessionCount implements IIParam{
	/**
	 * Null until setValue; a null value makes IParamChecker.getValue return null.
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
		return "MAX_SESSION_COUNT";
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public String getDesc() {
		return "동시에 접속할 수 있는 최대 세션 수.";
	}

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
		// UINT32 limits the value to 0 through 4294967295 and refuses a minus sign, so -0 fails; a
		// size suffix is still accepted, so 2K reads as 2048.
		return "UINT32";
	}

	@Override
	public String getCondition() {
		// No range condition, so the UINT32 limits are the only bound.
		return "";
	}

	@Override
	public String getErrMsg() {
		return "";
	}

	@Override
	public String getDefault() {
		// 20 matches the number pattern and lies inside UINT32, so getDefaultValue returns 20.
		return "20";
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

	/**
	 * The same server the other parameter classes name, taken from GatherDmlStat.
	 */
	@Override
	public String getServer() {
		return new GatherDmlStat().getServer();
	}

	public String getUsedPpCache() {
		return "";
	}
}
