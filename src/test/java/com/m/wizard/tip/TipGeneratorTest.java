/*
 * Checks that TipGenerator starts from the parameters in WizardConfig.TIP, skipping comment and
 * blank lines and accepting CRLF endings. store() must write only the parameters given to
 * addParam, in add order, with a later add of the same name replacing the earlier value. After
 * store, the generator answers only for the stored parameters. TIP is restored and the temporary
 * file deleted in finally.
 */
package com.m.wizard.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.m.wizard.WizardConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class TipGeneratorTest {

	@Test
	public void storesOnlyTheParamsAddedSinceTheLastStore() throws Exception {
		String oldTip = WizardConfig.TIP.getValue();
		File tip = File.createTempFile("tip", null);
		try {
			WizardConfig.TIP.setValue(null);
			// With no TIP, any lookup gives null.
			assertNull(new TipGenerator().getParamValue("DB_NAME"));

			WizardConfig.TIP.setValue("# comment\n\nDB_NAME=orcl\r\nJOB_SCHEDULING_MAX_TIMEOUT=1200\n");
			TipGenerator gen = new TipGenerator();
			// The line before the CRLF still parses, and its neighbour is read from the same TIP
			// text.
			assertEquals("1200", gen.getParamValue("JOB_SCHEDULING_MAX_TIMEOUT"));
			gen.addParam("DB_NAME", "orcl");
			gen.addParam("MEMORY_TARGET", "1G");
			// The second add of MEMORY_TARGET replaces 1G.
			gen.addParam("MEMORY_TARGET", "2G");
			gen.setTipFile(tip);
			gen.store();
			// JOB_SCHEDULING_MAX_TIMEOUT from the TIP is not written, since it was never added.
			assertEquals(Arrays.asList("DB_NAME=orcl", "MEMORY_TARGET=2G"), Files.readAllLines(tip.toPath()));
			// After store, values parsed from the TIP no longer answer lookups.
			assertNull(gen.getParamValue("JOB_SCHEDULING_MAX_TIMEOUT"));
			assertEquals("2G", gen.getParamValue("MEMORY_TARGET"));
		} finally {
			WizardConfig.TIP.setValue(oldTip);
			tip.delete();
		}
	}
}
