/*
 * Checks the English, Korean and Chinese message bundles against Msg. Each bundle file is read
 * directly as UTF-8, and every key in PAGES and OTHERS must come back from Msg.getGui with the
 * same text once that locale is set. Within each row of PAGES the tooltip texts must all differ,
 * since WizardJobsTest finds buttons by tooltip text. Msg keeps the locale in static state, so the
 * old locale is restored in finally.
 */
package com.m.wizard.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

import org.junit.Test;

/**
 * The three message bundles: every key the code uses, and tooltips the actions can tell apart.
 */
public class MsgTest {
	/**
	 * Tooltip keys of each page (without "gui.common."): instance, parameter, database, SQL and
	 * completion pages; the intro and creation pages use a subset of the first.
	 */
	private static final String[][] PAGES = {
			{ "button_cancel", "button_prev", "button_next", "button_browse" },
			{ "button_cancel", "button_prev", "button_next", "iparam.button_add", "iparam.button_edit",
					"iparam.button_reset", "iparam.button_restoredefault" },
			{ "button_cancel", "button_prev", "button_next", "button_browse", "dbconf.button_ok",
					"dbconf.button_restoredefault", "dbconf.button_add_loggroup", "dbconf.button_del_loggroup",
					"dbconf.button_add_logfile", "dbconf.button_del_logfile", "dbconf.button_add_system_datafile",
					"dbconf.button_del_system_datafile", "dbconf.button_add_user_datafile",
					"dbconf.button_del_user_datafile", "dbconf.button_add_tempfile", "dbconf.button_del_tempfile",
					"dbconf.button_add_undo_datafile", "dbconf.button_del_undo_datafile" },
			{ "button_cancel", "button_prev", "usersql.button_add", "usersql.button_delete", "usersql.button_create" },
			{ "button_prev", "button_browse", "complete.button_close" } };

	/** Keys the code uses that are no tooltips. */
	private static final String[] OTHERS = { "title_icon", "title_main", "cancel_wizard", "intro.page_title",
			"intro.page_desc", "intro.lang", "instconf.page_title", "instconf.page_desc", "instconf.home_desc",
			"instconf.sid_desc", "instconf.dbname", "instconf.dbname_desc", "instconf.lsnrport",
			"instconf.port_desc", "instconf.msg_home", "instconf.msg_sid", "instconf.msg_dbname",
			"instconf.msg_port", "iparam.page_title", "iparam.page_desc", "iparam.param_desc",
			"iparam.empty_value", "iparam.dialog_empty_value", "iparam.overwrite", "dbconf.page_title",
			"dbconf.page_desc", "dbconf.button_add_file", "dbconf.button_del_file", "dbconf.check_pwd",
			"usersql.page_desc", "createdb.page_title", "createdb.page_desc", "complete.page_title",
			"complete.page_desc", "complete.success" };

	@Test
	public void eachBundleHasEveryKeyAndDistinctTooltipsPerPage() throws Exception {
		// Keys shared by several pages, such as button_cancel, are checked once.
		Set<String> keys = new HashSet<String>(Arrays.asList(OTHERS));
		for (String[] page : PAGES) {
			keys.addAll(Arrays.asList(page));
		}

		Locale old = Msg.getLocale();
		try {
			for (Locale locale : new Locale[] { Locale.ENGLISH, Locale.KOREAN, Locale.CHINESE }) {
				// Locale constants are compared by identity; the other file names come from
				// Locale.toString, giving gui_ko.properties and gui_zh.properties.
				String file = Locale.ENGLISH == locale ? "gui.properties" : "gui_" + locale + ".properties";
				Properties own = new Properties();
				// The resource is looked up relative to MsgTest's package, com/m/wizard/msg.
				try (Reader in = new InputStreamReader(MsgTest.class.getResourceAsStream(file),
						StandardCharsets.UTF_8)) {
					own.load(in);
				}
				Msg.setLocale(locale);
				// Msg must read this locale's own file as UTF-8, not fall back to the English one.
				for (String key : keys) {
					assertEquals(file + " " + key, own.getProperty("gui.common." + key),
							Msg.getGui("gui.common." + key));
				}
				for (String[] page : PAGES) {
					// A fresh set per page, so a text may repeat across pages but not within one.
					Set<String> texts = new HashSet<String>();
					for (String key : page) {
						// add returns false when the text is already in the set, and the message
						// names the key that repeats it.
						assertTrue(file + " repeats " + key, texts.add(Msg.getGui("gui.common." + key)));
					}
				}
				// Every locale's overwrite message must keep the @TIP_FILE@ placeholder
				// untranslated.
				assertTrue(file, Msg.getGui("gui.common.iparam.overwrite").contains("@TIP_FILE@"));
			}
		} finally {
			Msg.setLocale(old);
		}
	}
}
