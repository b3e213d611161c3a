/*
 * Checks IParamChecker.getValue, which returns a parameter's value in normal form when it fits the
 * parameter's type and range and null otherwise, and getDefaultValue, using real parameter classes
 * and one anonymous subclass that reports type INT32.
 */
package com.m.wizard.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.m.wizard.tip.iparam.DbName;
import com.m.wizard.tip.iparam.GatherDmlStat;
import com.m.wizard.tip.iparam.JobSchedulingMaxTimeout;
import com.m.wizard.tip.iparam.ListenerPort;
import com.m.wizard.tip.iparam.MaxSessionCount;
import com.m.wizard.tip.iparam.MemoryTarget;

import org.junit.Test;

public class IParamCheckerTest {

	/**
	 * Sets the raw value on the parameter and returns what the checker makes of it.
	 */
	private static String check(IIParam iparam, String value) {
		iparam.setValue(value);
		return IParamChecker.getValue(iparam);
	}

	@Test
	public void yesNoAndEmpty() {
		IIParam yn = new GatherDmlStat();
		// Lower-case y is accepted and returned as Y; anything but Y or N, an empty value and null
		// all give null.
		assertEquals("Y", check(yn, "y"));
		assertEquals("N", check(yn, "N"));
		assertNull(check(yn, "yes"));
		assertNull(check(yn, ""));
		assertNull(check(yn, null));
		// A parameter with no default gives null; MaxSessionCount's default is 20.
		assertNull(IParamChecker.getDefaultValue(new DbName()));
		assertEquals("20", IParamChecker.getDefaultValue(new MaxSessionCount()));
	}

	@Test
	public void numbersWithAndWithoutSuffix() {
		IIParam uint32 = new MaxSessionCount();
		// 4294967295 is 2^32 - 1, the largest unsigned 32-bit value.
		assertEquals("4294967295", check(uint32, "4294967295"));
		// Suffixes count in powers of 1024: 2G is 2147483648 and fits, while 4G is 4294967296, one
		// above the maximum, and is refused.
		assertEquals("2G", check(uint32, "2G"));
		assertNull(check(uint32, "4G"));
		// Two suffixes, an unknown suffix, and a minus sign even on zero are all refused for the
		// unsigned type.
		assertNull(check(uint32, "1KM"));
		assertNull(check(uint32, "1X"));
		assertNull(check(uint32, "-0"));
		assertEquals("16T", check(new MemoryTarget(), "16T"));
		// Keeps GatherDmlStat but reports type INT32, to test the signed limits.
		IIParam int32 = new GatherDmlStat() {
			@Override
			public String getType() {
				return "INT32";
			}
		};
		// -2G is -2147483648, the signed minimum, and fits; 2G is 2147483648, one above the signed
		// maximum.
		assertEquals("-2G", check(int32, "-2G"));
		assertNull(check(int32, "2G"));
	}

	@Test
	public void conditionRangeIsEnforced() {
		IIParam port = new ListenerPort();
		assertEquals("8629", check(port, "8629"));
		// 1024 is the lowest accepted port: 1023 is refused, and 64K, which is 65536, lies above
		// the range.
		assertEquals("1024", check(port, "1024"));
		assertNull(check(port, "1023"));
		assertNull(check(port, "64K"));
		IIParam timeout = new JobSchedulingMaxTimeout();
		// Both 0 and 1000000 fall outside the timeout's range.
		assertNull(check(timeout, "0"));
		assertNull(check(timeout, "1000000"));
	}
}
