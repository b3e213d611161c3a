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
	public void readsTipAndStoresReplacedValuesOnce() throws Exception {
		String oldTip = WizardConfig.TIP.getValue();
		File tip = File.createTempFile("tip", null);
		try {
			WizardConfig.TIP.setValue(null);
			assertNull(new TipGenerator().getParamValue("DB_NAME"));

			WizardConfig.TIP.setValue("# comment\n\nDB_NAME=orcl\r\nCONTROL_FILES=\"/a/c1.ctl\"\n");
			TipGenerator gen = new TipGenerator();
			assertEquals("orcl", gen.getParamValue("DB_NAME"));
			gen.addParam("MEMORY_TARGET", "2G");
			gen.addParam("DB_NAME", "db2");
			gen.setTipFile(tip);
			gen.store();
			assertEquals(Arrays.asList("DB_NAME=db2", "CONTROL_FILES=\"/a/c1.ctl\"", "MEMORY_TARGET=2G"),
					Files.readAllLines(tip.toPath()));
		} finally {
			WizardConfig.TIP.setValue(oldTip);
			tip.delete();
		}
	}
}
