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
 * one NAME=VALUE line each.
 */
public class TipGenerator {
	/**
	 * Keeps the order in which names were first added; a later value replaces an earlier one.
	 */
	private LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	private File tipFile;

	/**
	 * Starts with the parameters WizardConfig.TIP holds, as a configuration loaded with
	 * --conf-file brings them: NAME=VALUE lines, blank lines and lines starting with # skipped.
	 */
	public TipGenerator() {
		String tip = WizardConfig.TIP.getValue();
		if (null == tip || 0 == tip.trim().length()) {
			return;
		}

		for (String line : tip.split("\\R")) {
			String text = line.trim();
			int eq = text.indexOf('=');
			if (0 == text.length() || text.startsWith("#") || -1 == eq) {
				continue;
			}
			addParam(text.substring(0, eq).trim(), text.substring(eq + 1).trim());
		}
	}

	public void addParam(String name, String value) {
		params.put(name, value);
	}

	/**
	 * @return the value added under name, or null when there is none
	 */
	public String getParamValue(String name) {
		return params.get(name);
	}

	public void setTipFile(File tipFile) {
		this.tipFile = tipFile;
	}

	/**
	 * Writes one NAME=VALUE line per parameter into the tip file, each value as it was given.
	 */
	public void store() throws IOException {
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(tipFile))) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				writer.write(param.getKey() + "=" + param.getValue());
				writer.newLine();
			}
		}
	}
}
