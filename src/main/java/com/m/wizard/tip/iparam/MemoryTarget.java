/*
 * Gives the wizard MEMORY_TARGET as an IIParam whose attributes are fixed and whose value comes
 * from the pages. Its UINT64 type lets IParamChecker read K, M, G or T sizes.
 */
package com.m.wizard.tip.iparam;

import com.m.wizard.tip.IIParam;

/**
 * Describes MEMORY_TARGET, the total memory the server uses: a system-scope UINT64 size such
 * as 2G that does not change at runtime.
 */
public class MemoryTarget implements IIParam{
	/**
	 * Null until setValue; IParamChecker fails a null or empty value.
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
		return "MEMORY_TARGET";
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public String getDesc() {
		return "서버가 사용할 전체 메모리 크기.";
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
		// The suffix is applied before the limits are checked: for 2G, the index of G in KMGT is
		// 2, so the shift is 10*(2+1)=30 and 2 becomes 2147483648, which lies inside 0 to 2^64-1.
		// Lower-case 2g and 1.5G do not match the pattern and fail.
		return "UINT64";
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
		// Empty, so getDefaultValue returns null and there is no default size.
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
