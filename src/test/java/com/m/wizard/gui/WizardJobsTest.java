/*
 * Drives single wizard pages on the default SWT display, one job per test. Each test opens a view
 * over mainShell, which carries the shared WizardGuiVo under WizardGuiMain.WIZARD_GUI_GLOBAL_OBJ.
 * It finds widgets through the data keys of the page's shell or through button tooltips, fires
 * their listeners directly, then checks the static WizardConfig and Msg state and whether the next
 * page's shell opened. setUp saves and tearDown restores that static state and disposes every
 * shell, so each test starts from the same values. One test instead starts WizardGuiMain in a
 * child JVM to check its options and its log.
 */
package com.m.wizard.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.m.wizard.WizardConfig;
import com.m.wizard.gui.main.WizardGuiMain;
import com.m.wizard.gui.view.CompleteView;
import com.m.wizard.gui.view.DbConfView;
import com.m.wizard.gui.view.IParamConfView;
import com.m.wizard.gui.view.InstConfView;
import com.m.wizard.gui.view.IntroView;
import com.m.wizard.gui.view.ProcessView;
import com.m.wizard.gui.view.UserDefinedSqlView;
import com.m.wizard.msg.Msg;
import com.m.wizard.tip.iparam.EIParam;
import com.m.wizard.vo.WizardGuiVo;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.EnumMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * One test a job of the wizard, driving its pages on a real display as WizardGuiMain joins them.
 */
public class WizardJobsTest {
	/**
	 * Value of every WizardConfig entry before the test, written back in tearDown because the
	 * views change these static settings.
	 */
	private final EnumMap<WizardConfig, String> savedConfig = new EnumMap<WizardConfig, String>(WizardConfig.class);
	/**
	 * Only the EIParam constants declared before NONE are saved and restored, since the loop stops
	 * at NONE.
	 */
	private final EnumMap<EIParam, String> savedParams = new EnumMap<EIParam, String>(EIParam.class);
	private Locale savedLocale;
	private Shell mainShell;
	private WizardGuiVo vo;
	/**
	 * Temporary folder used as the server home by every test and deleted in tearDown.
	 */
	private File home;

	@Before
	public void setUp() throws Exception {
		for (WizardConfig conf : WizardConfig.values()) {
			savedConfig.put(conf, conf.getValue());
		}
		for (EIParam param : EIParam.values()) {
			if (EIParam.NONE == param) {
				break;
			}
			savedParams.put(param, param.getIParam().getValue());
		}
		savedLocale = Msg.getLocale();
		// English is forced so that tooltip lookups in button() and the expected texts all come
		// from one fixed bundle.
		Msg.setLocale(Locale.ENGLISH);

		home = Files.createTempDirectory("tbhome").toFile();
		WizardConfig.HOME_DIR.setValue(home.getPath());
		WizardConfig.SID.setValue("db1");
		WizardConfig.DBNAME.setValue("db1");
		// Quoted control file path under home/database/db1; instanceSettingsAreCheckedAndSaved
		// expects it to follow a change of SID.
		WizardConfig.CONTROL_FILES.setValue("\"" + home.getPath() + "/database/db1/c1.ctl\"");
		// No TIP content, so the parameter page shows only its own rows unless a test sets one.
		WizardConfig.TIP.setValue(null);

		mainShell = new Shell(Display.getDefault());
		vo = new WizardGuiVo();
		mainShell.setData(WizardGuiMain.WIZARD_GUI_GLOBAL_OBJ, vo);
	}

	@After
	public void tearDown() throws Exception {
		// Disposes every shell, including pages a test opened and left open, before the static
		// values are put back.
		for (Shell shell : Display.getDefault().getShells()) {
			shell.dispose();
		}
		savedConfig.forEach((conf, value) -> conf.setValue(value));
		savedParams.forEach((param, value) -> param.getIParam().setValue(value));
		Msg.setLocale(savedLocale);
		// waitFor keeps the next test from starting while the folder and everything written into
		// it are still being removed.
		new ProcessBuilder("rm", "-rf", home.getPath()).start().waitFor();
	}

	/** The open page whose shell holds data under key. */
	private static Shell page(String key) {
		// Returns the first undisposed shell holding any value under key; null means no such page
		// is open, which the assertNull checks use to show the wizard did not move on.
		for (Shell shell : Display.getDefault().getShells()) {
			if (!shell.isDisposed() && null != shell.getData(key)) {
				return shell;
			}
		}
		return null;
	}

	/** The button below parent whose tooltip is the text of the message key. */
	private static Button button(Composite parent, String key) {
		for (Control child : parent.getChildren()) {
			// A button is identified by its tooltip text in the current locale, not by its label,
			// so tooltips on one page must differ, as MsgTest checks.
			if (child instanceof Button && Msg.getGui(key).equals(((Button) child).getToolTipText())) {
				return (Button) child;
			}
			// Depth-first search through nested composites; the first match in child order wins.
			if (child instanceof Composite) {
				Button found = button((Composite) child, key);
				if (null != found) {
					return found;
				}
			}
		}
		return null;
	}

	private static void click(Widget widget) {
		// notifyListeners runs the Selection listeners directly, without a real click, and the
		// empty Event carries no item.
		widget.notifyListeners(SWT.Selection, new Event());
	}

	/** Clicks widget and closes the warning it opens with Escape, not with the warning's OK button. */
	private static void clickAndEscape(Widget widget) {
		boolean[] open = { true };
		// The timer fires only while an event loop turns; during click that is the warning's own
		// loop, so Escape is posted to the warning every 200 ms.
		Display.getDefault().timerExec(200, new Runnable() {
			public void run() {
				if (open[0]) {
					Event key = new Event();
					key.type = SWT.KeyDown;
					key.keyCode = SWT.ESC;
					Display.getDefault().post(key);
					key.type = SWT.KeyUp;
					Display.getDefault().post(key);
					// Rearms itself in case the warning missed a key; setting the flag after click
					// returns ends the chain.
					Display.getDefault().timerExec(200, this);
				}
			}
		});
		click(widget);
		open[0] = false;
	}

	/** Selects item in its tree as a click on it does. */
	private static void select(TreeItem item) {
		// setSelection on a tree fires no event, so a Selection event with item set follows,
		// letting the page react as it would to a user click.
		item.getParent().setSelection(item);
		Event event = new Event();
		event.item = item;
		item.getParent().notifyListeners(SWT.Selection, event);
	}

	private static Process wizard(File dir, String... options) throws Exception {
		// The java binary, -cp, the class path and the main class take the first four slots and
		// options follow from index 4; for "--log-level", "ALL" the array has six entries.
		String[] cmd = new String[4 + options.length];
		cmd[0] = System.getProperty("java.home") + "/bin/java";
		cmd[1] = "-cp";
		cmd[2] = System.getProperty("java.class.path");
		cmd[3] = WizardGuiMain.class.getName();
		System.arraycopy(options, 0, cmd, 4, options.length);
		// Errors are merged into the output stream, so reading getInputStream drains both and the
		// child cannot block on a full error pipe.
		return new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
	}

	@Test
	public void startPrintsHelpRefusesUnknownOptionsAndLogs() throws Exception {
		Process help = wizard(home, "--help");
		String usage = new String(help.getInputStream().readAllBytes());
		assertEquals(0, help.waitFor());
		assertTrue(usage, usage.contains("--conf-file | -f"));
		Process unknown = wizard(home, "--bogus");
		// Output is drained before waitFor so the child cannot block on a full pipe.
		unknown.getInputStream().readAllBytes();
		// An unknown option must end the process with exit code 255.
		assertEquals(255, unknown.waitFor());

		Process run = wizard(home, "--log-level", "ALL");
		// The log file is looked for in home, which is the child's working folder.
		File log = new File(home, "M_DBWizard_1.0.0.log");
		String text = "";
		// Polls every 100 ms for up to 300 tries, about 30 seconds, until the intro page's trace
		// line appears.
		for (int i = 0; i < 300 && !text.contains("IntroView.init"); i++) {
			Thread.sleep(100);
			text = log.exists() ? new String(Files.readAllBytes(log.toPath())) : "";
		}
		// The GUI does not exit on its own, so it is killed once the log has been read.
		run.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
		assertTrue(text, text.contains("START M DBWizard 1.0.0") && text.contains("INFO Start Create"));
		assertTrue(text, text.contains("TRACE com.m.wizard.gui.view.IntroView.init"));
	}

	@Test
	public void introSwitchesLanguageAndMovesOn() {
		new IntroView(mainShell).open();
		Combo lang = (Combo) page(IntroView.INTRO_VIEW_COMBO_LANG).getData(IntroView.INTRO_VIEW_COMBO_LANG);
		// select does not notify listeners, so the Selection event is fired by hand to run the
		// language switch.
		lang.select(1);
		lang.notifyListeners(SWT.Selection, new Event());

		// Index 1 of the language combo is Korean.
		assertEquals(Locale.KOREAN, Msg.getLocale());
		Shell intro = page(IntroView.INTRO_VIEW_COMBO_LANG);
		Button next = (Button) intro.getData(IntroView.INTRO_VIEW_BTN_NEXT);
		// The Next label is compared with the Korean bundle's text, showing that the page was
		// relabelled.
		assertEquals(Msg.getGui("gui.common.button_next"), next.getText());
		assertEquals(1, ((Combo) intro.getData(IntroView.INTRO_VIEW_COMBO_LANG)).getSelectionIndex());
		click(next);
		// "TXT_HOME" is a data key of the instance page's shell, so finding it shows that Next
		// opened that page.
		assertNotNull(page("TXT_HOME"));
		assertEquals(1, vo.getWizardLangIndex());
	}

	@Test
	public void instanceSettingsAreCheckedAndSaved() throws Exception {
		new InstConfView(mainShell).open();
		Shell inst = page("TXT_HOME");
		int port;
		// Port 0 lets the OS pick a free port, and the socket closes at the end of the try, so the
		// port is free when the page checks it.
		try (ServerSocket probe = new ServerSocket(0)) {
			port = probe.getLocalPort();
		}
		((Text) inst.getData("TXT_SID")).setText("orcl");
		((Text) inst.getData("TXT_DBNAME")).setText("sales");
		((Text) inst.getData("TXT_PORT")).setText(Integer.toString(port));
		// Next validates the fields, stores them in WizardConfig and opens the parameter page.
		click(button(inst, "gui.common.button_next"));

		assertEquals("orcl", WizardConfig.SID.getValue());
		assertEquals("sales", WizardConfig.DBNAME.getValue());
		assertEquals(Integer.toString(port), WizardConfig.PORT.getValue());
		// The control file path follows the new SID: "db1" from setUp becomes "orcl", giving
		// home/database/orcl/c1.ctl in quotes.
		assertEquals("\"" + home.getAbsolutePath() + "/database/orcl/c1.ctl\"", WizardConfig.CONTROL_FILES.getValue());
		assertNotNull(page(IParamConfView.IPARAM_CONFIG_VIEW_TBL));
	}

	@Test
	public void instanceSettingsStopWhenTheWarningIsClosedWithEscape() {
		new InstConfView(mainShell).open();
		Shell inst = page("TXT_HOME");
		((Text) inst.getData("TXT_HOME")).setText(new File(home, "missing").getPath());
		// A home that does not exist makes Next show a warning, which is closed here with Escape.
		clickAndEscape(button(inst, "gui.common.button_next"));

		// Closing the warning without its OK button must still keep the instance page open and
		// must not open the next page.
		assertFalse(inst.isDisposed());
		assertNull(page(IParamConfView.IPARAM_CONFIG_VIEW_TBL));
	}

	@Test
	public void parameterTableSortsResetsAndWritesTheTip() {
		// One TIP entry that is not among the default rows, so the table shows 7 rows instead of
		// 6.
		WizardConfig.TIP.setValue("JOB_SCHEDULING_MAX_TIMEOUT=100\n");
		new IParamConfView(mainShell).open();
		Shell iparam = page(IParamConfView.IPARAM_CONFIG_VIEW_TBL);
		Table table = (Table) iparam.getData(IParamConfView.IPARAM_CONFIG_VIEW_TBL);
		assertEquals(7, table.getItemCount());

		// Clicking the name column header sorts the rows by name: CONTROL_FILES comes first and
		// TOTAL_SHM_SIZE last of the seven.
		table.getColumn(0).notifyListeners(SWT.Selection, new Event());
		assertEquals("CONTROL_FILES", table.getItem(0).getText(0));
		assertEquals("TOTAL_SHM_SIZE", table.getItem(6).getText(0));
		// After the sort the TIP row sits at index 2, and selecting it makes reset act on it.
		table.setSelection(2);
		assertEquals("JOB_SCHEDULING_MAX_TIMEOUT", table.getItem(2).getText(0));
		// Reset on the row that came only from the TIP removes it, leaving the 6 default rows.
		click(button(iparam, "gui.common.iparam.button_reset"));
		assertEquals(6, table.getItemCount());

		click(button(iparam, "gui.common.button_next"));
		// Next rebuilds the TIP from the table: DB_NAME comes from the DBNAME value "db1", and the
		// removed row is absent.
		assertTrue(WizardConfig.TIP.getValue(), WizardConfig.TIP.getValue().contains("DB_NAME=db1\n"));
		assertFalse(WizardConfig.TIP.getValue(), WizardConfig.TIP.getValue().contains("JOB_SCHEDULING_MAX_TIMEOUT"));
		assertNotNull(page(DbConfView.DB_CONF_VIEW_TREE_DB));
	}

	@Test
	public void parameterTableSortsRowsWithoutValueFirst() {
		// Leaves the DB_NAME row without a value.
		WizardConfig.DBNAME.setValue(null);
		new IParamConfView(mainShell).open();
		Table table = (Table) page(IParamConfView.IPARAM_CONFIG_VIEW_TBL).getData(IParamConfView.IPARAM_CONFIG_VIEW_TBL);
		// Sorting by the value column puts the empty value first; with 6 rows, LISTENER_PORT comes
		// last at index 5.
		table.getColumn(1).notifyListeners(SWT.Selection, new Event());
		assertEquals("DB_NAME", table.getItem(0).getText(0));
		assertEquals("LISTENER_PORT", table.getItem(5).getText(0));
	}

	@Test
	public void databaseSettingsStoreTheClauses() {
		new DbConfView(mainShell).open();
		Shell db = page(DbConfView.DB_CONF_VIEW_TREE_DB);
		((Text) db.getData(DbConfView.DB_CONF_VIEW_TEXT_SYS_PWD)).setText("secret");
		((Text) db.getData(DbConfView.DB_CONF_VIEW_TEXT_SYS_RPT_PWD)).setText("secret");
		// One log group is added to the defaults, and the stored clause must then name GROUP 3.
		click(button(db, "gui.common.dbconf.button_add_loggroup"));
		// Matching passwords let Next store the clauses and open the user SQL page.
		click(button(db, "gui.common.button_next"));

		assertEquals("secret", WizardConfig.SYS_PASSWORD.getValue());
		assertTrue(WizardConfig.LOGGROUP_CLAUSE.getValue(), WizardConfig.LOGGROUP_CLAUSE.getValue().contains("GROUP 3"));
		assertNotNull(page(UserDefinedSqlView.USER_DEFINED_SQL_TABLE));
	}

	@Test
	public void logGroupsDeleteAndAddKeepTheirPanels() {
		new DbConfView(mainShell).open();
		Shell db = page(DbConfView.DB_CONF_VIEW_TREE_DB);
		// Tree item holding one child per log group.
		TreeItem log = (TreeItem) db.getData(DbConfView.DB_CONF_VIEW_TREE_DB_ITEM_LOG);
		Button delete = button(db, "gui.common.dbconf.button_del_loggroup");
		// One delete, then one add, so item 2 must exist again and show its own panel when
		// selected.
		click(delete);
		click(button(db, "gui.common.dbconf.button_add_loggroup"));
		select(log.getItem(2));
		// Each group item keeps its panel under DB_CONF_VIEW_COMP_LOG_GROUP; a visible panel shows
		// it survived the delete and add.
		assertTrue(((Control) log.getItem(2).getData(DbConfView.DB_CONF_VIEW_COMP_LOG_GROUP)).getVisible());

		// Four deletes must remove every group left, so the log node ends empty.
		for (int i = 0; i < 4; i++) {
			click(delete);
		}
		assertEquals(0, log.getItemCount());
	}

	@Test
	public void uniformExtentsSurviveARefillOfThePage() {
		new DbConfView(mainShell).open();
		Shell db = page(DbConfView.DB_CONF_VIEW_TREE_DB);
		// Second top item of the database tree; its child 2 shows the widgets fetched below by
		// their data keys.
		TreeItem database = ((Tree) db.getData(DbConfView.DB_CONF_VIEW_TREE_DB)).getItem(1);
		select(database.getItem(2));
		((Button) db.getData("buttonDefaultUserAutoAllocate")).setSelection(false);
		((Text) db.getData("textDefaultUserUniformSize")).setText("10M");
		// OK stores uniform extents of 10M in place of automatic allocation.
		click(button(db, "gui.common.dbconf.button_ok"));
		// Selecting another child and coming back refills the page from the stored values; the
		// second OK must keep 10M.
		select(database.getItem(1));
		select(database.getItem(2));
		click(button(db, "gui.common.dbconf.button_ok"));

		((Text) db.getData(DbConfView.DB_CONF_VIEW_TEXT_SYS_PWD)).setText("secret");
		((Text) db.getData(DbConfView.DB_CONF_VIEW_TEXT_SYS_RPT_PWD)).setText("secret");
		click(button(db, "gui.common.button_next"));
		// The stored choice must reach the user tablespace clause as a closing UNIFORM SIZE 10M.
		assertTrue(WizardConfig.USER_TABLESPACE_CLAUSE.getValue(), WizardConfig.USER_TABLESPACE_CLAUSE.getValue().endsWith("UNIFORM SIZE 10M"));
	}

	@Test
	public void passwordMismatchStaysWhateverClosesTheWarning() {
		new DbConfView(mainShell).open();
		Shell db = page(DbConfView.DB_CONF_VIEW_TREE_DB);
		((Text) db.getData(DbConfView.DB_CONF_VIEW_TEXT_SYS_PWD)).setText("secret");
		((Text) db.getData(DbConfView.DB_CONF_VIEW_TEXT_SYS_RPT_PWD)).setText("other");
		// Different passwords make Next warn; the warning is closed with Escape.
		clickAndEscape(button(db, "gui.common.button_next"));
		assertNull(page(UserDefinedSqlView.USER_DEFINED_SQL_TABLE));
		assertFalse(db.isDisposed());
	}

	@Test
	public void userSqlListStartsWithTheExampleAndDeletes() {
		new UserDefinedSqlView(mainShell).open();
		Shell sql = page(UserDefinedSqlView.USER_DEFINED_SQL_TABLE);
		Table table = (Table) sql.getData(UserDefinedSqlView.USER_DEFINED_SQL_TABLE);
		// A fresh page lists the example account SQL in column 1 of row 0.
		assertEquals(UserDefinedSqlView.EXAMPLE_CREATE_ACCOUNT_SQL, table.getItem(0).getText(1));
		table.setSelection(0);
		click(button(sql, "gui.common.usersql.button_delete"));
		// Delete acts on the selected row, leaving the list empty.
		assertEquals(0, table.getItemCount());
	}

	@Test
	public void userSqlListComesFromTheConfFile() throws Exception {
		File conf = new File(home, "db1.conf");
		// Comma-separated USER_DEFINED_SQL entry; load returns true when the file was read.
		Files.write(conf.toPath(), "USER_DEFINED_SQL=a.sql,b.sql\n".getBytes());
		assertTrue(WizardConfig.load(conf.getPath()));
		new UserDefinedSqlView(mainShell).open();
		Table table = (Table) page(UserDefinedSqlView.USER_DEFINED_SQL_TABLE).getData(UserDefinedSqlView.USER_DEFINED_SQL_TABLE);
		// One row per entry, in list order, so b.sql is row 1.
		assertEquals(2, table.getItemCount());
		assertEquals("b.sql", table.getItem(1).getText(1));
	}

	@Test
	public void creationRunEndsOnTheCompletionPage() throws Exception {
		// Copies the server home tree from stubs/server-home into home so the run has a home to
		// work in.
		new ProcessBuilder("cp", "-r", "stubs/server-home/.", home.getPath()).start().waitFor();
		new ProcessBuilder("rm", "-rf", home.getPath() + "/scripts/pkg").start().waitFor();
		// TIP naming the database and the control file from setUp.
		WizardConfig.TIP.setValue("DB_NAME=db1\nCONTROL_FILES=" + WizardConfig.CONTROL_FILES.getValue() + "\n");
		WizardConfig.SYS_PASSWORD.setValue("secret");
		WizardConfig.USER_DEFINED_SQL.setValue("");

		boolean[] answered = { false };
		// The runnable runs only if the display's event loop turns while ProcessView.open performs
		// the creation, so a true flag shows the page kept handling events.
		Display.getDefault().asyncExec(() -> answered[0] = true);
		new ProcessView(mainShell).open();
		assertTrue("the page handles events during the run", answered[0]);
		Shell process = page(ProcessView.COMPLETE_VIEW);
		// After the run, the page's shell holds the completion view under
		// ProcessView.COMPLETE_VIEW, which Next then opens.
		assertTrue(process.getData(ProcessView.COMPLETE_VIEW) instanceof CompleteView);
		click(button(process, "gui.common.button_next"));
		Shell complete = page(CompleteView.COMPLETE_VIEW_CONF_TEXT);
		boolean success = false;
		// Looks only at the direct children of the completion shell for a Text showing the success
		// message.
		for (Control child : complete.getChildren()) {
			success |= child instanceof Text && Msg.getGui("gui.common.complete.success").equals(((Text) child).getText());
		}
		assertTrue(success);
		// The control file named in CONTROL_FILES must exist after the run.
		assertTrue(new File(home, "database/db1/c1.ctl").exists());
	}

	@Test
	public void closeSavesTheConfiguration() throws Exception {
		new CompleteView(mainShell, null, null).open();
		Shell complete = page(CompleteView.COMPLETE_VIEW_CONF_TEXT);
		File conf = new File(home, "saved.conf");
		((Text) complete.getData(CompleteView.COMPLETE_VIEW_CONF_TEXT)).setText(conf.getPath());
		// Close writes the configuration to the path typed in and disposes the main shell.
		click(button(complete, "gui.common.complete.button_close"));

		assertTrue(mainShell.isDisposed());
		// SID is changed before loading, so reading "db1" back shows the value came from the saved
		// file.
		WizardConfig.SID.setValue("other");
		assertTrue(WizardConfig.load(conf.getPath()));
		assertEquals("db1", WizardConfig.SID.getValue());
	}

	@Test
	public void directModeMovesPastTheIntro() {
		// In direct mode the intro page goes on to the instance page by itself.
		vo.setWizardDirectMode(true);
		new IntroView(mainShell).open();
		assertNotNull(page("TXT_HOME"));
	}
}
