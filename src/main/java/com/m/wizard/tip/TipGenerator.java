package com.m.wizard.tip;

import com.m.wizard.WizardConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the server parameters the wizard sets and writes them as the server's parameter file,
 * one NAME=VALUE line each. Each store writes only the parameters added since the generator was
 * made or last stored, so a parameter the page no longer lists is left out; the values asked for
 * are those last written, at first the ones WizardConfig.TIP holds.
 */
public class TipGenerator {
	/**
	 * The parameters added since the last store, in the order in which names were first added; a
	 * later value replaces an earlier one.
	 */
	private LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	/**
	 * The parameters last written, or seeded from WizardConfig.TIP before the first store.
	 */
	private LinkedHashMap<String, String> written = new LinkedHashMap<String, String>();
	/**
	 * store needs this set first.
	 */
	private File tipFile;

	/**
	 * Takes the values WizardConfig.TIP holds, as a configuration loaded with --conf-file brings
	 * them, as the ones last written: NAME=VALUE lines, blank lines and lines starting with #
	 * skipped.
	 */
	public TipGenerator() {
		String tip = WizardConfig.TIP.getValue();
		if (null == tip || 0 == tip.trim().length()) {
			return;
		}

		// \R splits on any line break, so CRLF and LF text both load.
		for (String line : tip.split("\\R")) {
			String text = line.trim();
			int eq = text.indexOf('=');
			if (0 == text.length() || text.startsWith("#") || -1 == eq) {
				continue;
			}
			// Only the first = splits a line, so a value may itself hold =. When a name appears
			// twice, the later value wins.
			written.put(text.substring(0, eq).trim(), text.substring(eq + 1).trim());
		}
	}

	public void addParam(String name, String value) {
		// A null value is written as the text null.
		params.put(name, value);
	}

	/**
	 * @return the value last written under name, or null when there is none
	 */
	public String getParamValue(String name) {
		return written.get(name);
	}

	public void setTipFile(File tipFile) {
		this.tipFile = tipFile;
	}

	/**
	 * Writes one NAME=VALUE line per parameter added since the last store into the tip file, each
	 * value as it was given, then starts a new collection.
	 */
	public void store() throws IOException {
		// FileWriter empties the file first and uses the platform's default charset.
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(tipFile))) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				writer.write(param.getKey() + "=" + param.getValue());
				writer.newLine();
			}
		}
		// This runs only after a complete write. If writing throws, both maps stay as they were,
		// and the next store writes the same set again.
		written = params;
		params = new LinkedHashMap<String, String>();
	}
}
