package com.m.wizard.tip;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks a parameter's value, or its default, against the parameter's type and range condition
 * before the pages show or keep it.
 */
public class IParamChecker {
	/**
	 * A whole number with at most one size suffix, each suffix step being a factor of 1024.
	 */
	private static final Pattern NUMBER = Pattern.compile("(-?[0-9]+)([KMGT]?)");
	/**
	 * The index of the suffix plus one gives the number of 1024 steps: K is 1, M is 2, G is 3 and
	 * T is 4.
	 */
	private static final String SIZE_SUFFIXES = "KMGT";
	/**
	 * pcheck_range_<type>(MY_VALUE(<name>), <low>, <high>); only low and high are used.
	 */
	private static final Pattern RANGE_CONDITION = Pattern.compile(
			"pcheck_range_\\w+\\(\\s*MY_VALUE\\(\\s*\\w+\\s*\\)\\s*,\\s*(-?[0-9]+)\\s*,\\s*(-?[0-9]+)\\s*\\)");

	/**
	 * @return the value as given (Y_N upper-cased) when it passes the check, else null
	 */
	public static String getValue(IIParam iparam) {
		return check(iparam, iparam.getValue());
	}

	/**
	 * @return the default as given (Y_N upper-cased) when it passes the check, else null
	 */
	public static String getDefaultValue(IIParam iparam) {
		return check(iparam, iparam.getDefault());
	}

	/**
	 * Null and empty text fail. Y_N takes Y or N in any case; the number types take a whole number
	 * inside the type's range and, when getCondition is a range check, inside its limits; any other
	 * type takes any text.
	 */
	private static String check(IIParam iparam, String value) {
		if (null == value || 0 == value.length()) {
			return null;
		}

		String type = iparam.getType();
		if ("Y_N".equals(type)) {
			String yn = value.toUpperCase();
			if ("Y".equals(yn) || "N".equals(yn)) {
				return yn;
			}
			return null;
		}

		BigInteger[] typeLimits = getTypeLimits(type);
		if (null == typeLimits) {
			// STRING and any unknown type pass unchecked, exactly as given.
			return value;
		}

		// matches() needs the whole text to fit, so spaces, a plus sign, a decimal point or a
		// lower-case k all fail.
		Matcher number = NUMBER.matcher(value);
		if (!number.matches()) {
			return null;
		}
		// Unsigned types take no minus sign at all, not even on zero.
		if (0 == typeLimits[0].signum() && value.startsWith("-")) {
			return null;
		}
		int shift = 0;
		if (0 != number.group(2).length()) {
			// For example, G gives 10 * 3 = 30, so 2G counts as 2 * 2^30 = 2147483648.
			shift = 10 * (SIZE_SUFFIXES.indexOf(number.group(2)) + 1);
		}
		// BigInteger keeps large suffixed values exact. 4G = 4294967296 is just above the UINT32
		// limit of 4294967295, so it fails.
		BigInteger num = new BigInteger(number.group(1)).shiftLeft(shift);
		if (!isInside(num, typeLimits[0], typeLimits[1])) {
			return null;
		}

		// getCondition must not be null here. An empty condition, or one of any other form, does
		// not match and adds no limit.
		Matcher condition = RANGE_CONDITION.matcher(iparam.getCondition());
		if (condition.matches()
				&& !isInside(num, new BigInteger(condition.group(1)), new BigInteger(condition.group(2)))) {
			return null;
		}
		// The text is returned with its suffix, not the computed number.
		return value;
	}

	/**
	 * @return the lowest and highest value of a number type, or null for any other type
	 */
	private static BigInteger[] getTypeLimits(String type) {
		if ("INT32".equals(type)) {
			return new BigInteger[] { BigInteger.valueOf(Integer.MIN_VALUE), BigInteger.valueOf(Integer.MAX_VALUE) };
		} else if ("UINT32".equals(type)) {
			return new BigInteger[] { BigInteger.ZERO, BigInteger.valueOf(0xFFFFFFFFL) };
		} else if ("INT64".equals(type)) {
			return new BigInteger[] { BigInteger.valueOf(Long.MIN_VALUE), BigInteger.valueOf(Long.MAX_VALUE) };
		} else if ("UINT64".equals(type)) {
			return new BigInteger[] { BigInteger.ZERO, BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE) };
		}
		return null;
	}

	private static boolean isInside(BigInteger num, BigInteger low, BigInteger high) {
		// Both limits are inclusive.
		return 0 <= num.compareTo(low) && 0 >= num.compareTo(high);
	}
}
