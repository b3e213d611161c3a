/*
 * Tests that WizardConfig stores and reloads TIP and SID through a file, and that availablePort
 * accepts only a free, valid port number.
 */
package com.m.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;

import org.junit.Test;

/**
 * The saved configuration and the port check of the instance page.
 */
public class WizardConfigTest {

	@Test
	public void storeThenLoadGivesBackTheValues() throws Exception {
		// TIP and SID are static values that other code in the same run reads, so they are saved
		// here and restored in finally.
		String oldTip = WizardConfig.TIP.getValue();
		String oldSid = WizardConfig.SID.getValue();
		File conf = File.createTempFile("wizard", ".conf");
		try {
			WizardConfig.TIP.setValue("DB_NAME=db1\nCONTROL_FILES=\"/h/c1.ctl\"\n");
			WizardConfig.SID.setValue("db1");
			WizardConfig.store(conf.getPath());
			// Both values are changed after store, so the asserts below prove that load read them
			// back from the file.
			WizardConfig.TIP.setValue(null);
			WizardConfig.SID.setValue("other");

			assertTrue(WizardConfig.load(conf.getPath()));
			assertEquals("DB_NAME=db1\nCONTROL_FILES=\"/h/c1.ctl\"\n", WizardConfig.TIP.getValue());
			assertEquals("db1", WizardConfig.SID.getValue());
			// load returns false for a file that does not exist.
			assertFalse(WizardConfig.load(conf.getPath() + ".missing"));
		} finally {
			conf.delete();
			WizardConfig.TIP.setValue(oldTip);
			WizardConfig.SID.setValue(oldSid);
		}
	}

	@Test
	public void availablePortTakesOnlyAFreePortNumber() throws Exception {
		int free;
		// Port 0 lets the system pick a free port, and closing the probe frees that port again.
		try (ServerSocket probe = new ServerSocket(0)) {
			free = probe.getLocalPort();
		}
		assertTrue(WizardConfig.availablePort(Integer.toString(free)));
		try (ServerSocket held = new ServerSocket(0)) {
			// The port is held open here, so it counts as taken.
			assertFalse(WizardConfig.availablePort(Integer.toString(held.getLocalPort())));
		}
		assertFalse(WizardConfig.availablePort("abc"));
		// 70000 is above 65535, the largest TCP port.
		assertFalse(WizardConfig.availablePort("70000"));
	}
}
