/*
 * Gives the wizard DB_CREATE_FILE_DEST as an IIParam that holds fixed attribute text and one value
 * set by the pages. Unlike CONTROL_FILES, it is neither mandatory nor static, and each text form
 * agrees with its boolean form ("no"/false, "yes"/true).
 */
package com.m.wizard.tip.iparam;

import com.m.wizard.tip.IIParam;

/**
 * Describes DB_CREATE_FILE_DEST, an optional system-scope STRING folder; when it has a value,
 * new data files go into that folder.
 */
public class DbCreateFileDest implements IIParam{
	/**
	 * Stays null until a page calls setValue; IParamChecker.getValue then returns null, as it does
	 * for empty text.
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
		return "DB_CREATE_FILE_DEST";
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public String getDesc() {
		return "데이터 파일을 생성할 기본 디렉터리. 값이 있으면 새 데이터 파일이 이 디렉터리에 생성된다.";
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
		// STRING has no type limits in IParamChecker, so any non-empty text passes as given; for
		// example, /h/data/ comes back unchanged.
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
		// Empty, so getDefaultValue fails the check and returns null.
		return "";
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
		return new GatherDmlStat().getServer();
	}

	/**
	 * Not part of IIParam; it returns empty text on every call.
	 */
	public String getUsedPpCache() {
		return "";
	}
}
