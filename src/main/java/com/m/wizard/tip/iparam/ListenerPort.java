package com.m.wizard.tip.iparam;

import com.m.wizard.tip.IIParam;

/**
 * Describes LISTENER_PORT, the port the listener takes client connections on: a mandatory
 * system-scope UINT32 from 1024 to 65535.
 */
public class ListenerPort implements IIParam{
	/**
	 * Stays null until setValue is called; getDefault provides the fallback.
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
		return "LISTENER_PORT";
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public String getDesc() {
		return "리스너가 클라이언트 접속을 받는 포트 번호.";
	}

	/**
	 * The range shown here and the limits in getCondition must match; the condition is what the
	 * check enforces.
	 */
	@Override
	public String getRange() {
		return "1024 ~ 65535";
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
		// UINT32 rejects any minus sign, even on zero, before the condition's limits are checked.
		return "UINT32";
	}

	@Override
	public String getCondition() {
		// IParamChecker reads only 1024 and 65535 from this text; the int32 in the name is
		// ignored. So 1K, which is 1024, passes.
		return "pcheck_range_int32(MY_VALUE(LISTENER_PORT), 1024, 65535)";
	}

	@Override
	public String getErrMsg() {
		return "";
	}

	@Override
	public String getDefault() {
		// Empty means no default; getDefaultValue returns null, so the port must come from the
		// pages.
		return "";
	}

	@Override
	public String getMandatory() {
		return "yes";
	}

	@Override
	public boolean isMandatory() {
		return true;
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

	/**
	 * The same server the other parameter classes name, taken from GatherDmlStat.
	 */
	@Override
	public String getServer() {
		// Makes a new GatherDmlStat on every call; nothing is cached.
		return new GatherDmlStat().getServer();
	}

	/**
	 * Not part of IIParam, so it is reached only through this class.
	 */
	public String getUsedPpCache() {
		return "";
	}
}
