/*
 * Describes JOB_SCHEDULING_MAX_TIMEOUT through IIParam as a visible UINT32 parameter defaulting to
 * 3600, optional, modifiable, dynamic and system-scoped. The value holds whatever setValue stored;
 * nothing here checks it against the stated bounds.
 */
package com.m.wizard.tip.iparam;

import com.m.wizard.tip.IIParam;

public class JobSchedulingMaxTimeout implements IIParam{
	
	/**
	 * Null until setValue runs; getValue returns that raw string.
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
		return "JOB_SCHEDULING_MAX_TIMEOUT";
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public String getDesc() {
		return "JOB SCHEDULER가 도는 최대 주기 설정(sec)";
	}

	/**
	 * Display text for the bounds; getCondition states the same 1 and 999999, so change both
	 * together.
	 */
	@Override
	public String getRange() {
		return "1 ~ 999999";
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
		return "UINT32";
	}

	/**
	 * Check expression written in its own syntax with the limits 1 and 999999; the default 3600
	 * lies inside them.
	 */
	@Override
	public String getCondition() {
		return "pcheck_range_int32(MY_VALUE(JOB_SCHEDULING_MAX_TIMEOUT), 1, 999999)";
	}

	@Override
	public String getErrMsg() {
		return "";
	}

	@Override
	public String getDefault() {
		return "3600";
	}

	/**
	 * String flags pair with the boolean getters beside them ("no"/false, "yes"/true).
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
