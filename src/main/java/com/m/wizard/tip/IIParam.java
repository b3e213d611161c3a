package com.m.wizard.tip;

/**
 * One server parameter the wizard can write into the parameter file: its catalogue attributes and
 * the value the pages have given it. Each attribute with a text and a boolean form (mandatory,
 * modifiable, dynamic) reports "yes"/"no" and true/false in agreement.
 */
public interface IIParam {

	/**
	 * Sets the value chosen on the pages; null means none was given.
	 */
	public void setValue(String value);

	/**
	 * What setValue last stored, or null before that; IParamChecker.getValue rejects null and
	 * empty text alike.
	 */
	public String getValue();

	public String getName();

	public boolean isHidden();

	public String getDesc();

	/**
	 * The range as shown to the user; getCondition holds what is checked.
	 */
	public String getRange();

	public String getSyntax();

	public String getRecommend();

	/**
	 * One of Y_N, INT32, UINT32, INT64, UINT64 or STRING.
	 */
	public String getType();

	/**
	 * A check such as pcheck_range_int32(MY_VALUE(NAME), 1, 10), or empty when there is none.
	 */
	public String getCondition();

	public String getErrMsg();

	/**
	 * Empty when there is none; IParamChecker.getDefaultValue then returns null.
	 */
	public String getDefault();

	/**
	 * Holds "yes" or "no", matching isMandatory.
	 */
	public String getMandatory();

	public boolean isMandatory();

	public String getModifiable();

	public boolean isModifiable();

	public String getDynamic();

	public boolean isDynamic();

	public String getScope();

	public String getRoundupCode();

	public String getGlobal();

	public String getServer();
}
