package com.m.wizard.msg;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Texts of the wizard's pages in the language chosen on the intro page, read from the bundles
 * com/m/wizard/msg/gui*.properties; gui.properties (English) serves every other language.
 */
public class Msg {
	private static final String GUI_BUNDLE = "com.m.wizard.msg.gui";

	/**
	 * Holds the JVM default until setLocale is called.
	 */
	private static Locale locale = Locale.getDefault();

	public static String getGui(String key) {
		// The bundle is looked up on every call. The no-fallback control skips the JVM default
		// locale, so a language without its own bundle gets gui.properties. A missing key throws
		// MissingResourceException.
		return ResourceBundle.getBundle(GUI_BUNDLE, locale,
				ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES)).getString(key);
	}

	public static void setLocale(Locale newLocale) {
		locale = newLocale;
	}

	public static Locale getLocale() {
		return locale;
	}
}
