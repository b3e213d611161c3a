/*
 * Gives the wizard CONTROL_FILES as an IIParam whose attributes are fixed text and whose only
 * state is the value the pages set. The type is STRING and the condition is empty, so
 * IParamChecker puts no number or range rule on it: it passes any non-empty value back unchanged
 * and fails only null or empty text.
 */
package com.m.wizard.tip.iparam;

import com.m.wizard.tip.IIParam;

/**
 * Describes CONTROL_FILES, the paths of the control files: a mandatory system-scope STRING
 * with no default that does not change at runtime.
 */
public class ControlFiles implements IIParam{
	/**
	 * Null until setValue is called, and IParamChecker.getValue returns null for it, just as it
	 * does for empty text.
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
		return "CONTROL_FILES";
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public String getDesc() {
		return "컨트롤 파일의 경로. 여러 개일 때는 쉼표로 구분한다.";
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
		return "STRING";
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
		// An empty default fails the first test in IParamChecker.check, so getDefaultValue returns
		// null for this parameter.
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

	/**
	 * Declared only here, outside IIParam, so code holding an IIParam cannot call it; it always
	 * returns empty text.
	 */
	public String getUsedPpCache() {
		return "";
	}
}
