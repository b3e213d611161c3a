/*
 * Describes THROW_WHEN_GETTING_OSSTAT_FAIL through IIParam: a visible Y_N switch defaulting to N,
 * optional, modifiable, dynamic and system-scoped. All fields but value are constants, and value
 * keeps whatever setValue stored, unchecked.
 */
package com.m.wizard.tip.iparam;

import com.m.wizard.tip.IIParam;

public class ThrowWhenGettingOsstatFail implements IIParam{
	/**
	 * Null until setValue runs; getValue does not substitute the default.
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
		return "THROW_WHEN_GETTING_OSSTAT_FAIL";
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public String getDesc() {
		return "osstat 정보를 들고올 때, 시스템에서 해당 파일이 없는 경우 THROW발생 여부를 선택할 수 있는 파라미터.";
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
	 * Each string flag pairs with the boolean getter after it ("no"/false, "yes"/true).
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
