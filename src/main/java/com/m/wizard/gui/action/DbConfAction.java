/*
 * Drives the wizard's database-configuration dialog. It takes the dialog's button, password-text,
 * tree and table events and keeps its widgets in step with one CreateDbDdlGenerator, which holds
 * the database, log-group and tablespace settings. The constructor takes that generator from the
 * shared WizardGuiVo, or builds a default one. init must run before any event arrives, because it
 * sets the panel and text fields that every handler reads. Widgets are found by string keys stored
 * with setData on the dialog shell or on each log-group panel. Prev and Next copy the dialog's
 * values into WizardConfig, hand the generator back to the VO, open the neighbouring view and
 * dispose this dialog.
 */
package com.m.wizard.gui.action;

import com.m.msl.logger.MLogger;
import com.m.wizard.WizardConfig;
import com.m.wizard.WizardDefault;
import com.m.wizard.ddl.CreateDbDdlGenerator;
import com.m.wizard.ddl.Datafile;
import com.m.wizard.ddl.LogGroup;
import com.m.wizard.ddl.Tablespace;
import com.m.wizard.gui.view.IParamConfView;
import com.m.wizard.gui.view.UserDefinedSqlView;
import com.m.wizard.msg.Msg;
import com.m.wizard.tip.iparam.EIParam;
import com.m.wizard.vo.WizardGuiVo;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * DatabaseConfiguration画面で使用するアクションクラスです。
 *
 */
public class DbConfAction implements Listener {

	/** メイン画面のシェルの格納変数。 */
	private Shell mainShell;
	/** ダイアログシェルの格納変数。 */
	private Shell curShell;
	/** GUI画面で使用したVOクラスを保持します。 */
	private WizardGuiVo wizardGuiVo;
	/** データベース設定情報のDDL文を生成するクラスを保持します。 */
	private CreateDbDdlGenerator dbDdlGen = null;

	/**
	 * One-time layout markers, one per fixed panel. populateComposite lays a panel out only on its
	 * first showing, then sets the marker, so later tree selections just switch visibility without
	 * another layout pass.
	 */
	private boolean flagDatabase;
	private boolean flagLog;
	private boolean flagSystem;
	private boolean flagDefaultUser;
	private boolean flagDefaultTemp;
	private boolean flagUndo;
	private boolean flagSystemAccount;

	/**
	 * Panels taken from the dialog shell in init. compOutline is also the parent of every
	 * log-group panel built by addNewLogGroupComposite, so it must be set before any group panel
	 * is made.
	 */
	private Composite compOutline;
	private Composite compDatabase;
	private Composite compLog;
	/**
	 * Log-group panels indexed by group number. Handlers find a panel with the number parsed from
	 * a "GROUP n" tree text, so element n must stay the panel of group n; adds and deletes
	 * therefore only touch the end of the list.
	 */
	private ArrayList<Composite> compLogGroupList;
	private Composite compSystem;
	private Composite compDefaultUser;
	private Composite compDefaultTemp;
	private Composite compUndo;
	private Composite compSystemAccount;

	/**
	 * SYS password and repeat fields, fetched in init. isSysPwdValid holds the result of the last
	 * match check, and moveToNextView reads it to decide whether the user may leave the screen.
	 */
	private Text textSysPwd;
	private Text textSysRptPwd;
	private boolean isSysPwdValid = false;
	private Text textSyscatPwd;
	private Text textSyscatRptPwd;
	private boolean isSyscatPwdValid = false;
	private Text textSysgisPwd;
	private Text textSysgisRptPwd;
	private boolean isSysgisPwdValid = false;
	private Text textOutlnPwd;
	private Text textOutlnRptPwd;
	private boolean isOutlnPwdValid = false;
	private boolean isWmsysPwdValid = false;

	/**
	 * The default set has three log groups, numbered 0, 1 and 2, both in the generator and in the
	 * GROUP tree items.
	 */
	public static final int DEFAULT_LOG_GROUPS = 3;
	/**
	 * Defaults are read once from WizardDefault when the class loads. Each boolean is true for any
	 * value other than exactly "NO", so "no", "YES" or an empty value all yield true.
	 */
	public static final String DEFAULT_LOG_GROUP_SIZE = WizardDefault.LOGGROUP_SIZE.getValue();
	public static final boolean DEFAULT_LOG_GROUP_REUSE = !WizardDefault.LOGGROUP_REUSE.getValue().equals("NO");
	/**
	 * Base of the default log member names: the first member of group 1 becomes
	 * log_group1_001.log.
	 */
	public static final String DEFAULT_LOG_FILE_NAME = "log";

	public static final String DEFAULT_SYSTEM_DATAFILE_NAME = "system";

	public static final String DEFAULT_USER_DATAFILE_NAME = "usr";
	public static final String DEFAULT_TEMP_DATAFILE_NAME = "temp";
	public static final String DEFAULT_UNDO_DATAFILE_NAME = "undo";

	public static final String DEFAULT_USER_TABLESPACE_NAME = "USR";
	public static final String DEFAULT_TEMP_TABLESPACE_NAME = "TEMP";
	public static final String DEFAULT_UNDO_TABLESPACE_NAME = "UNDO";

	/**
	 * Sizes stay strings and are passed to the generator unparsed; this class never checks their
	 * format.
	 */
	public static final String DEFAULT_DATAFILE_SIZE = WizardDefault.DATAFILE_SIZE.getValue();
	public static final boolean DEFAULT_DATAFILE_REUSE = !WizardDefault.DATAFILE_REUSE.getValue().equals("NO");
	public static final boolean DEFAULT_AUTO_EXTEND = !WizardDefault.DATAFILE_AUTO_EXTEND.getValue().equals("NO");
	public static final String DEFAULT_NEXT_SIZE = WizardDefault.DATAFILE_NEXT_SIZE.getValue();
	public static final String DEFAULT_MAX_SIZE = WizardDefault.DATAFILE_MAX_SIZE.getValue();
	/**
	 * New tablespaces start with AUTOALLOCATE. The uniform size is stored anyway, so the field
	 * already has a value if the user switches to UNIFORM.
	 */
	public static final boolean DEFAULT_AUTO_ALLOCATE = true;
	public static final String DEFAULT_UNIFORM_SIZE = "100M";

	/**
	 * Fallback folder for every default file when the matching init parameter is unset: HOME_DIR,
	 * then database, then DBNAME. Being static final, it is built once at class load, so later
	 * changes to DBNAME in WizardConfig do not change it.
	 */
	public static final String DEFAULT_FILE_PATH = WizardConfig.HOME_DIR.getValue() + File.separator + "database" + File.separator + WizardConfig.DBNAME.getValue();

	/**
	 * コンストラクタ。<br>
	 *
	 * @param mainShell
	 *            メイン画面のシェルクラス
	 * @param curShell
	 *            ダイアログ画面のシェルクラス
	 */
	public DbConfAction(Shell mainShell, Shell curShell) {
		// mainShell carries the shared VO and is passed on to the neighbouring views. curShell is
		// this dialog, and every widget key used here is looked up on it.
		this.mainShell = mainShell;
		this.curShell = curShell;

		// The VO is shared between wizard screens through the main shell's "vo" data. If an
		// earlier visit to this screen stored a generator there, it is reused, so the user's edits
		// survive moving back and forth.
		wizardGuiVo = (WizardGuiVo) mainShell.getData("vo");
		// A fresh generator is always built first, but it is kept only when the VO has none;
		// otherwise it is replaced by the stored one.
		dbDdlGen = new CreateDbDdlGenerator();

		if (wizardGuiVo.getDbDdlGen() != null) {
			this.dbDdlGen = wizardGuiVo.getDbDdlGen();
		} else {
			// 初期値のためのデータベース設定を追加する
			setDefaultDbConfGen();
		}
	}

	/**
	 * データベース設定情報を初期値に設定します。
	 */
	private void setDefaultDbConfGen() {
		// Fills dbDdlGen with a complete default layout: database-level values from WizardConfig,
		// three log groups with one member each, and one datafile each for the system, user,
		// temporary and undo tablespaces. The file locations come from the init parameters when
		// they are set. It is called by the constructor and by Restore Default, each time on a new
		// generator.
		MLogger.TRACE();

		// Scalar settings are copied from WizardConfig. parseInt throws NumberFormatException if
		// MAXDATAFILES, MAXLOGGROUPS or MAXLOGMEMBERS is not a plain integer.
		dbDdlGen.setDatabaseName(WizardConfig.DBNAME.getValue());
		dbDdlGen.setMaxDatafileNumber(Integer.parseInt(WizardConfig.MAXDATAFILES.getValue()));
		dbDdlGen.setCharset(WizardConfig.CHARSET.getValue());
		dbDdlGen.setNCharset(WizardConfig.NCHARSET.getValue());

		// SYSアカウント設定
		dbDdlGen.setSysPassword(WizardConfig.SYS_PASSWORD.getValue());
		dbDdlGen.setSysPassword("SYSCAT");
		dbDdlGen.setSysPassword("SYSGIS");
		dbDdlGen.setSysPassword("OUTLN");
		dbDdlGen.setSysPassword("WMSYS");

		dbDdlGen.setMaxLogGroupNumber(Integer.parseInt(WizardConfig.MAXLOGGROUPS.getValue()));
		dbDdlGen.setMaxLogMemberNumber(Integer.parseInt(WizardConfig.MAXLOGMEMBERS.getValue()));

		// ARCHIVE_LOG is matched without regard to case. Any value other than YES or NO leaves the
		// generator's archive-log setting as it was.
		if ("NO".equalsIgnoreCase(WizardConfig.ARCHIVE_LOG.getValue())) {
			dbDdlGen.setUseArchiveLog(false);
		} else if ("YES".equalsIgnoreCase(WizardConfig.ARCHIVE_LOG.getValue())) {
			dbDdlGen.setUseArchiveLog(true);
		}

		// ログ設定を追加
		dbDdlGen.setLogGroupClause(WizardConfig.LOGGROUP_CLAUSE.getValue());

		// Builds groups 0 to 2, each with one member. With LOG_DEFAULT_DEST set to /d, group 2
		// gets /d/log_group2_001.log; when it is unset, the member is
		// DEFAULT_FILE_PATH/log_group2_001.log.
		for (int i = 0; i < DEFAULT_LOG_GROUPS; i++) {
			dbDdlGen.setLogGroup(i, DEFAULT_LOG_GROUP_SIZE, DEFAULT_LOG_GROUP_REUSE);
			String name = String.format(DEFAULT_LOG_FILE_NAME + "_group%d_001.log", i);
			String filename = (isSetLogDefaultDest()) ? getLogDefaultDestValue() + File.separator + name : DEFAULT_FILE_PATH
					+ File.separator + name;
			dbDdlGen.addLogFile(i, filename);
		}

		// システムデータファイル設定を追加
		dbDdlGen.setSysTsDatafileClause(WizardConfig.SYS_DATAFILE_CLAUSE.getValue());
		// String.format is given no arguments here, so the name is simply system_001.dbf.
		String name = String.format(DEFAULT_SYSTEM_DATAFILE_NAME + "_001.dbf");
		String filename = (isSetDbCreateFileDest()) ? getDbCreateFileDestValue() + File.separator + name : DEFAULT_FILE_PATH
				+ File.separator + name;
		dbDdlGen.addSystemTsDatafile(filename, DEFAULT_DATAFILE_SIZE, DEFAULT_DATAFILE_REUSE, DEFAULT_AUTO_EXTEND, DEFAULT_NEXT_SIZE,
				DEFAULT_MAX_SIZE);

		// デフォルト表領域設定を追加
		dbDdlGen.setDfltUserTsClause(WizardConfig.USER_TABLESPACE_CLAUSE.getValue());
		name = String.format(DEFAULT_USER_DATAFILE_NAME + "_001.dbf");
		filename = (isSetDbCreateFileDest()) ? getDbCreateFileDestValue() + File.separator + name : DEFAULT_FILE_PATH
				+ File.separator + name;
		// Each tablespace is set up in three calls: name it, add its first datafile, set its
		// extent management. The last two refer to the tablespace by the name passed to the first.
		dbDdlGen.setDefaultUserTs(DEFAULT_USER_TABLESPACE_NAME);
		dbDdlGen.addDefaultUserTsDatafile(DEFAULT_USER_TABLESPACE_NAME, filename, DEFAULT_DATAFILE_SIZE, DEFAULT_DATAFILE_REUSE,
				DEFAULT_AUTO_EXTEND, DEFAULT_NEXT_SIZE, DEFAULT_MAX_SIZE);
		dbDdlGen.addDefaultUserTsExtentManagement(DEFAULT_USER_TABLESPACE_NAME, DEFAULT_AUTO_ALLOCATE, DEFAULT_UNIFORM_SIZE);

		// The temporary tablespace follows the same three steps, with the TEMP name and
		// temp_001.dbf.
		dbDdlGen.setDfltTempTsClause(WizardConfig.TEMP_TABLESPACE_CLAUSE.getValue());
		name = String.format(DEFAULT_TEMP_DATAFILE_NAME + "_001.dbf");
		filename = (isSetDbCreateFileDest()) ? getDbCreateFileDestValue() + File.separator + name : DEFAULT_FILE_PATH
				+ File.separator + name;
		dbDdlGen.setDefaultTempTs(DEFAULT_TEMP_TABLESPACE_NAME);
		dbDdlGen.addDefaultTempTsDatafile(DEFAULT_TEMP_TABLESPACE_NAME, filename, DEFAULT_DATAFILE_SIZE, DEFAULT_DATAFILE_REUSE,
				DEFAULT_AUTO_EXTEND, DEFAULT_NEXT_SIZE, DEFAULT_MAX_SIZE);
		dbDdlGen.addDefaultTempTsExtentManagement(DEFAULT_TEMP_TABLESPACE_NAME, DEFAULT_AUTO_ALLOCATE, DEFAULT_UNIFORM_SIZE);

		// The undo tablespace likewise uses the UNDO name and undo_001.dbf.
		dbDdlGen.setUndoTsClause(WizardConfig.UNDO_TABLESPACE_CLAUSE.getValue());
		name = String.format(DEFAULT_UNDO_DATAFILE_NAME + "_001.dbf");
		filename = (isSetDbCreateFileDest()) ? getDbCreateFileDestValue() + File.separator + name : DEFAULT_FILE_PATH
				+ File.separator + name;
		dbDdlGen.setUndoTs(DEFAULT_UNDO_TABLESPACE_NAME);
		dbDdlGen.addUndoTsDatafile(DEFAULT_UNDO_TABLESPACE_NAME, filename, DEFAULT_DATAFILE_SIZE, DEFAULT_DATAFILE_REUSE,
				DEFAULT_AUTO_EXTEND, DEFAULT_NEXT_SIZE, DEFAULT_MAX_SIZE);
		dbDdlGen.addUndoTsExtentManagement(DEFAULT_UNDO_TABLESPACE_NAME, DEFAULT_AUTO_ALLOCATE, DEFAULT_UNIFORM_SIZE);
	}

	/**
	 * 画面上の選択されたロググループ情報を追加します。
	 *
	 * @param shell
	 *            選択されたダイアログシェルクラス
	 * @param logGroup
	 *            この view で選択されたロググループクラス
	 */
	public void fillDbConfLogGroupContext(Shell shell, LogGroup logGroup) {
		// Copies one LogGroup into its panel, choosing the panel by the group's number.
		// compLogGroupList must already hold a panel at that index, or get throws
		// IndexOutOfBoundsException; that is why init and Add Log Group create the panel before
		// calling here.
		MLogger.TRACE();

		Composite compLogGroup = compLogGroupList.get(logGroup.getGroupNumber());
		Text textLogGroupSize = ((Text) compLogGroup.getData("textLogGroupSize"));
		textLogGroupSize.setText(logGroup.getSize());
		Button buttonLogGroupReuse = ((Button) compLogGroup.getData("buttonLogGroupReuse"));
		buttonLogGroupReuse.setSelection(logGroup.isReuse());

		Table tableLogGroup = ((Table) compLogGroup.getData("logFileTable"));
		// The table is cleared and rebuilt, so repeated calls do not duplicate rows. Each row
		// keeps its path string under LOG_FILE, which actSelectItem and the group OK branch read
		// back.
		tableLogGroup.removeAll();

		for (String logFile : logGroup.getLogFileList()) {
			TableItem tableItem = new TableItem(tableLogGroup, SWT.NONE);
			tableItem.setText(0, logFile);
			tableItem.setData("LOG_FILE", logFile);
		}
	}

	/**
	 * 画面上の選択されたデータベース情報を追加します。
	 *
	 * @param shell
	 *            選択されたダイアログシェルクラス
	 */
	public void fillDbConfContext(Shell shell) {
		// Rebuilds the dialog from dbDdlGen: first the GROUP children of the LOG tree item, then
		// each tablespace's datafile table, name and extent fields. It runs from init, after
		// Restore Default, and each time SYSTEM is selected in the tree.
		MLogger.TRACE();

		// ログ設定の情報を更新します。
		TreeItem treeItemLog = (TreeItem) curShell.getData("TREE_DB_ITEM_LOG");
		// Old GROUP children are removed first. Each new child stores its LogGroup under
		// LOG_GROUP, and the log-file buttons and the group OK branch read the group from the
		// selected tree item through that key.
		treeItemLog.removeAll();

		for (LogGroup logGroup : dbDdlGen.getLogGroupList()) {
			int groupNumber = logGroup.getGroupNumber();
			TreeItem tmpTreeItem = new TreeItem(treeItemLog, SWT.NONE);
			// The "GROUP n" text is used for lookups: handlers parse n with substring(6), so
			// "GROUP 10" yields 10 and names panel index 10.
			tmpTreeItem.setText("GROUP " + groupNumber);
			tmpTreeItem.setData("LOG_GROUP", logGroup);
			fillDbConfLogGroupContext(shell, logGroup);
		}

		// システム表領域設定の情報を更新します。

		Table systemDatafileTable = (Table) curShell.getData("systemDatafileTable");
		systemDatafileTable.removeAll();

		// Rows keep the Datafile object itself, not a copy, so the OK branch edits the generator's
		// list entry directly through the selected row.
		for (Datafile datafile : dbDdlGen.getSysTsDatafileList()) {
			TableItem tableItem = new TableItem(systemDatafileTable, SWT.NONE);
			tableItem.setText(0, datafile.getFilename());
			tableItem.setData("SYSTEM_DATAFILE", datafile);
		}

		Text textSystemNextSize = (Text) curShell.getData("textSystemNextSize");
		Text textSystemMaxSize = (Text) curShell.getData("textSystemMaxSize");
		// Next and max start disabled because no row is selected yet. actSelectItem enables them
		// when the chosen file auto-extends.
		textSystemNextSize.setEnabled(false);
		textSystemMaxSize.setEnabled(false);

		// データ表領域設定の情報を更新します。
		Tablespace datatablespace = dbDdlGen.getDfltUserTs();

		// データ表領域の名前を表示します。
		Text textDefaultUserTsName = (Text) curShell.getData("textDefaultUserTsName");
		// The user tablespace's name, extent mode, uniform size and file list are all shown from
		// the generator's current values, replacing whatever was typed and not saved with OK.
		textDefaultUserTsName.setText(datatablespace.getName());

		Button buttonDefaultUserAutoAllocate = (Button) curShell.getData("buttonDefaultUserAutoAllocate");
		Text textDefaultUserUniformSize = (Text) curShell.getData("textDefaultUserUniformSize");
		// The checkbox and the uniform size show the extent management the tablespace holds; the
		// uniform-size field is enabled only for UNIFORM.
		buttonDefaultUserAutoAllocate.setSelection(Tablespace.ExtentManagement.AUTOALLOCATE == datatablespace.getExtentManagement());
		textDefaultUserUniformSize.setText(datatablespace.getExtendUniformSize());
		textDefaultUserUniformSize.setEnabled(!buttonDefaultUserAutoAllocate.getSelection());

		Table defaultUserDatafileTable = (Table) curShell.getData("defaultUserDatafileTable");
		defaultUserDatafileTable.removeAll();

		for (Datafile datafile : datatablespace.getDatafileList()) {
			TableItem tableItem = new TableItem(defaultUserDatafileTable, SWT.NONE);
			tableItem.setText(0, datafile.getFilename());
			tableItem.setData("DEFAULT_USER_DATAFILE", datafile);
		}

		Text textDefaultUserNextSize = (Text) curShell.getData("textDefaultUserNextSize");
		Text textDefaultUserMaxSize = (Text) curShell.getData("textDefaultUserMaxSize");
		// Disabled for the same reason as the system fields; they are enabled again only through a
		// row selection or the Auto Extend check box.
		textDefaultUserNextSize.setEnabled(false);
		textDefaultUserMaxSize.setEnabled(false);

		// テンポラリ表領域設定の情報を更新します。
		Tablespace temptablespace = dbDdlGen.getDfltTempTs();

		// テンポラリ表領域の名前を表示します。
		Text textDefaultTempTsName = (Text) curShell.getData("textDefaultTempTsName");
		// The temporary tablespace is shown in the same way as the user tablespace, with its own
		// widget keys.
		textDefaultTempTsName.setText(temptablespace.getName());

		Button buttonDefaultTempAutoAllocate = (Button) curShell.getData("buttonDefaultTempAutoAllocate");
		Text textDefaultTempUniformSize = (Text) curShell.getData("textDefaultTempUniformSize");
		buttonDefaultTempAutoAllocate.setSelection(Tablespace.ExtentManagement.AUTOALLOCATE == temptablespace.getExtentManagement());
		textDefaultTempUniformSize.setText(temptablespace.getExtendUniformSize());
		textDefaultTempUniformSize.setEnabled(!buttonDefaultTempAutoAllocate.getSelection());

		Table defaultTempfileTable = (Table) curShell.getData("defaultTempfileTable");
		defaultTempfileTable.removeAll();

		for (Datafile datafile : temptablespace.getDatafileList()) {
			TableItem tableItem = new TableItem(defaultTempfileTable, SWT.NONE);
			tableItem.setText(0, datafile.getFilename());
			tableItem.setData("DEFAULT_TEMPFILE", datafile);
		}

		Text textDefaultTempNextSize = (Text) curShell.getData("textDefaultTempNextSize");
		Text textDefaultTempMaxSize = (Text) curShell.getData("textDefaultTempMaxSize");
		textDefaultTempNextSize.setEnabled(false);
		textDefaultTempMaxSize.setEnabled(false);

		// アンドゥ表領域の情報を更新します。
		Tablespace undotablespace = dbDdlGen.getUndoTs();

		// アンドゥ表領域の名前を表示します。
		Text textUndoTsName = (Text) curShell.getData("textUndoTsName");
		// The undo tablespace is shown with the same steps and its own widget keys.
		textUndoTsName.setText(undotablespace.getName());

		Button buttonUndoAutoAllocate = (Button) curShell.getData("buttonUndoAutoAllocate");
		Text textUndoUniformSize = (Text) curShell.getData("textUndoUniformSize");
		buttonUndoAutoAllocate.setSelection(Tablespace.ExtentManagement.AUTOALLOCATE == undotablespace.getExtentManagement());
		textUndoUniformSize.setText(undotablespace.getExtendUniformSize());
		textUndoUniformSize.setEnabled(!buttonUndoAutoAllocate.getSelection());

		Table undoDatafileTable = (Table) curShell.getData("undoDatafileTable");
		undoDatafileTable.removeAll();

		for (Datafile datafile : undotablespace.getDatafileList()) {
			TableItem tableItem = new TableItem(undoDatafileTable, SWT.NONE);
			tableItem.setText(0, datafile.getFilename());
			tableItem.setData("UNDO_DATAFILE", datafile);
		}

		Text textUndoNextSize = (Text) curShell.getData("textUndoNextSize");
		Text textUndoMaxSize = (Text) curShell.getData("textUndoMaxSize");
		textUndoNextSize.setEnabled(false);
		textUndoMaxSize.setEnabled(false);
	}

	/**
	 * ボタンリスナー
	 *
	 * @param event
	 *            イベントクラス
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	public void handleEvent(Event event) {
		// 各イベントを処理するメソッドを振り分けます。
		if (event.widget instanceof Button) {
			// Buttons include push and check buttons; actButtonEvent separates them by style.
			actButtonEvent(event);
		} else if (event.widget instanceof Text) {
			// Text events matter only for the two SYS password fields, which actConfirmPwd
			// recognises by tooltip.
			actConfirmPwd(event);
		} else if (event.widget instanceof Tree) {
			// Tree selection changes which panel is visible.
			actSelectComp(event);
		} else if (event.widget instanceof Table) {
			// Table row selection copies the chosen file into the panel's edit fields.
			actSelectItem(event);
		}
	}

	/**
	 * ロググループロジックコンポジットを新しく追加します。
	 *
	 * @return 新しく生成されたロググループロジックコンポジットクラス
	 */
	public Composite addNewLogGroupComposite() {
		// The panel is placed inside compOutline, so init must have stored compOutline first.
		// Showing or hiding the panel is left to populateComposite and goToSystemAccountComp.
		Composite compLogGroupOne = new Composite(compOutline, SWT.NONE);
		// Fixed size of 355 by 385 pixels. The panel is sized here directly, not by a layout of
		// its parent.
		compLogGroupOne.setSize(555 - 200, 455 - 70);
		compLogGroupOne.setBackground(new Color(null, 255, 255, 255));
		compLogGroupOne.setLayout(new GridLayout(3, false));

		initLogGroup(compLogGroupOne);

		return compLogGroupOne;
	}

	/**
	 * 新しく追加されたロググループ用のコンポジットを初期化します。
	 *
	 * @param compLogGroupOne
	 *            新しく生成された初期化する前のロググループコンポジットクラス
	 */
	private void initLogGroup(Composite compLogGroupOne) {
		// Builds a three-column grid: size and Reuse on the first row, then a Log Files group with
		// the file table, add and delete buttons, path with Browse and name, and OK at the bottom.
		// Widgets the handlers need are stored on the panel, not on the shell, under
		// textLogGroupSize, buttonLogGroupReuse, logFileTable, textLogFilePath and
		// textLogFileName, since every group has its own copy.
		MLogger.TRACE();

		GridData gridDataLabelLogGroupSize = new GridData();
		gridDataLabelLogGroupSize.horizontalSpan = 1;
		Label labelLogGroupSize = new Label(compLogGroupOne, SWT.NONE);
		labelLogGroupSize.setText("Size:");
		labelLogGroupSize.setBackground(new Color(null, 255, 255, 255));
		labelLogGroupSize.setLayoutData(gridDataLabelLogGroupSize);

		GridData gridDataTextLogGroupSize = new GridData();
		gridDataTextLogGroupSize.horizontalSpan = 1;
		gridDataTextLogGroupSize.widthHint = 80;
		Text textLogGroupSize = new Text(compLogGroupOne, SWT.BORDER);
		textLogGroupSize.setText("");
		textLogGroupSize.setLayoutData(gridDataTextLogGroupSize);
		compLogGroupOne.setData("textLogGroupSize", textLogGroupSize);

		GridData gridDataButtonLogGroupReuse = new GridData();
		gridDataButtonLogGroupReuse.horizontalSpan = 1;
		gridDataButtonLogGroupReuse.widthHint = 80;
		gridDataButtonLogGroupReuse.horizontalIndent = 10;
		Button buttonLogGroupReuse = new Button(compLogGroupOne, SWT.CHECK);
		buttonLogGroupReuse.setBackground(new Color(null, 255, 255, 255));
		buttonLogGroupReuse.setLayoutData(gridDataButtonLogGroupReuse);
		buttonLogGroupReuse.setText("Reuse");
		compLogGroupOne.setData("buttonLogGroupReuse", buttonLogGroupReuse);

		GridData gridDataGroupLogFile = new GridData();
		gridDataGroupLogFile.horizontalSpan = 3;
		gridDataGroupLogFile.widthHint = 340;
		Group groupLogFile = new Group(compLogGroupOne, SWT.NONE);
		groupLogFile.setBackground(new Color(null, 255, 255, 255));
		groupLogFile.setText("Log Files");
		groupLogFile.setLayoutData(gridDataGroupLogFile);
		groupLogFile.setLayout(new GridLayout(3, false));

		GridData gridDataTableLogFile = new GridData();
		gridDataTableLogFile.horizontalSpan = 3;
		gridDataTableLogFile.heightHint = 70;
		gridDataTableLogFile.widthHint = 310;
		Table table = new Table(groupLogFile, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		table.setHeaderVisible(false);
		table.setLinesVisible(true);

		TableColumn tableColumn = new TableColumn(table, SWT.LEFT);
		tableColumn.setText("Log Files");
		tableColumn.setWidth(310);
		table.setLayoutData(gridDataTableLogFile);
		// Row selection reaches actSelectItem through handleEvent's Table branch.
		table.addListener(SWT.Selection, this);
		compLogGroupOne.setData("logFileTable", table);

		GridData gridDataButtonAddItemLogFile = new GridData(100, 20);
		gridDataButtonAddItemLogFile.horizontalSpan = 1;
		Button buttonAddItemLogFile = new Button(groupLogFile, SWT.PUSH);
		buttonAddItemLogFile.setText(Msg.getGui("gui.common.dbconf.button_add_file"));
		buttonAddItemLogFile.setToolTipText(Msg.getGui("gui.common.dbconf.button_add_logfile"));
		// The buttons react to Selection. actButtonEvent then tells them apart by tooltip text, so
		// each tooltip must match its Msg key exactly.
		buttonAddItemLogFile.addListener(SWT.Selection, this);
		buttonAddItemLogFile.setLayoutData(gridDataButtonAddItemLogFile);

		GridData gridDataButtonDeleteItemLogFile = new GridData(100, 20);
		gridDataButtonDeleteItemLogFile.horizontalSpan = 2;
		Button buttonDeleteItemLogFile = new Button(groupLogFile, SWT.PUSH);
		buttonDeleteItemLogFile.setText(Msg.getGui("gui.common.dbconf.button_del_file"));
		buttonDeleteItemLogFile.setToolTipText(Msg.getGui("gui.common.dbconf.button_del_logfile"));
		buttonDeleteItemLogFile.addListener(SWT.Selection, this);
		buttonDeleteItemLogFile.setLayoutData(gridDataButtonDeleteItemLogFile);

		GridData gridDataLabelLogFilePath = new GridData();
		gridDataLabelLogFilePath.horizontalSpan = 1;
		Label labelLogFilePath = new Label(groupLogFile, SWT.NONE);
		labelLogFilePath.setText("Path:");
		labelLogFilePath.setBackground(new Color(null, 255, 255, 255));
		labelLogFilePath.setLayoutData(gridDataLabelLogFilePath);

		GridData gridDataTextLogFilePath = new GridData();
		gridDataTextLogFilePath.horizontalSpan = 2;
		gridDataTextLogFilePath.widthHint = 210;
		Text textLogFilePath = new Text(groupLogFile, SWT.BORDER);
		textLogFilePath.setLayoutData(gridDataTextLogFilePath);
		// The path field is read-only; it changes only when a row is selected or a folder is
		// chosen with Browse.
		textLogFilePath.setEditable(false);
		compLogGroupOne.setData("textLogFilePath", textLogFilePath);

		// Label for next line
		GridData gridDataNewLine = new GridData();
		// The invisible filler spans two columns, so Browse lands in the third column below the
		// path field.
		gridDataNewLine.horizontalSpan = 2;
		Label labelNewLine = new Label(groupLogFile, SWT.NONE);
		labelNewLine.setLayoutData(gridDataNewLine);
		labelNewLine.setVisible(false);

		GridData gridDataButtonBrowse = new GridData(80, 20);
		gridDataButtonBrowse.horizontalSpan = 1;
		gridDataButtonBrowse.horizontalIndent = 135;
		Button buttonBrowse = new Button(groupLogFile, SWT.PUSH);
		buttonBrowse.setText(Msg.getGui("gui.common.button_browse"));
		// The tooltip equals the shared browse message, so the same Browse branch in
		// actButtonEvent serves this panel and the tablespace panels. That branch finds the target
		// field from the selected tree item.
		buttonBrowse.setToolTipText(Msg.getGui("gui.common.button_browse"));
		buttonBrowse.addListener(SWT.Selection, this);
		buttonBrowse.setLayoutData(gridDataButtonBrowse);

		GridData gridDataLabelLogFileName = new GridData();
		gridDataLabelLogFileName.horizontalSpan = 1;
		Label labelLogFileName = new Label(groupLogFile, SWT.NONE);
		labelLogFileName.setText("Name:");
		labelLogFileName.setBackground(new Color(null, 255, 255, 255));
		labelLogFileName.setLayoutData(gridDataLabelLogFileName);

		GridData gridDataTextLogFileName = new GridData();
		gridDataTextLogFileName.horizontalSpan = 2;
		gridDataTextLogFileName.widthHint = 120;
		Text textLogFileName = new Text(groupLogFile, SWT.BORDER);
		textLogFileName.setText("");
		textLogFileName.setLayoutData(gridDataTextLogFileName);
		compLogGroupOne.setData("textLogFileName", textLogFileName);

		GridData gridDataButtonOk = new GridData(60, 20);
		// OK spans all three columns of the panel; the indents push it to the lower right.
		gridDataButtonOk.horizontalSpan = 3;
		gridDataButtonOk.horizontalIndent = 280;
		gridDataButtonOk.verticalIndent = 104;
		Button buttonOk = new Button(compLogGroupOne, SWT.PUSH);
		buttonOk.setText(Msg.getGui("gui.common.dbconf.button_ok"));
		// The OK tooltip is shared with the tablespace panels. actButtonEvent decides what OK
		// saves from the selected tree item's text.
		buttonOk.setToolTipText(Msg.getGui("gui.common.dbconf.button_ok"));
		buttonOk.addListener(SWT.Selection, this);
		buttonOk.setLayoutData(gridDataButtonOk);
	}

	/**
	 * データベースの各複合体を初期化します。
	 */
	public void init() {
		// Must run once, after the dialog's widgets have been registered on curShell and before
		// any event. Group panels are built first, so that fillDbConfContext and
		// fillDbConfLogGroupContext find a panel for each group.
		MLogger.TRACE();

		// 実行時複合体をGUI画面からインポートします。
		compOutline = (Composite) curShell.getData("COMP_OUTLINE");
		compLogGroupList = new ArrayList<Composite>();
		// isDefaultLogGroup on the VO records that the default panels were built on an earlier
		// visit. On the first visit, three empty panels are made and then filled by
		// fillDbConfContext. On later visits, one panel is made for each stored group and filled
		// at once.
		if (!wizardGuiVo.isDefaultLogGroup()) {
			// 初期のロググループ設定のための三つのロググループコンポジットを作成します。
			for (int i = 0; i < DEFAULT_LOG_GROUPS; i++) {
				compLogGroupList.add(addNewLogGroupComposite());
				compLogGroupList.get(i).layout();
			}
			// Set on the shared VO, so the next visit to this screen takes the else branch.
			wizardGuiVo.setDefaultLogGroup(true);
		} else {
			for (int i = 0; i < dbDdlGen.getLogGroupList().size(); i++) {
				compLogGroupList.add(addNewLogGroupComposite());
				compLogGroupList.get(i).layout();
				fillDbConfLogGroupContext(curShell, dbDdlGen.getLogGroupList().get(i));
			}
		}

		// データベース設定木とツリーアイテムを初期化します。
		fillDbConfContext(curShell);

		// 画面上のデータベース設定情報を初期化します。
		Combo combo = (Combo) curShell.getData("COMBO_CHARSET");
		// The combo lists the charsets the generator offers. The configured charset is selected by
		// its position in that list; Combo.select ignores an index of -1, so a value missing from
		// the list leaves the selection unchanged.
		ArrayList<String> charsets = CreateDbDdlGenerator.getAvailableCharsetList();
		String[] nameArray = new String[charsets.size()];
		charsets.toArray(nameArray);
		combo.setItems(nameArray);
		if (WizardConfig.CHARSET.getValue() != null && WizardConfig.CHARSET.getValue().length() != 0) {
			combo.select(charsets.indexOf(WizardConfig.CHARSET.getValue()));
		} else {
			// With no configured charset, the first entry in the list is chosen.
			combo.select(0);
		}

		Combo ncharCombo = (Combo) curShell.getData("COMBO_NCHARSET");
		ArrayList<String> ncharsets = CreateDbDdlGenerator.getAvailableNCharsetList();
		String[] nnameArray = new String[ncharsets.size()];
		ncharsets.toArray(nnameArray);
		ncharCombo.setItems(nnameArray);
		if (WizardConfig.NCHARSET.getValue() != null && WizardConfig.NCHARSET.getValue().length() != 0) {
			ncharCombo.select(ncharsets.indexOf(WizardConfig.NCHARSET.getValue()));
		} else {
			ncharCombo.select(0);
		}

		Text textDbName = (Text) curShell.getData("TEXT_DBNAME");
		// The database name field is filled only when DBNAME is set and not empty; otherwise it
		// keeps its initial text.
		if (WizardConfig.DBNAME.getValue() != null && WizardConfig.DBNAME.getValue().length() != 0) {
			textDbName.setText(WizardConfig.DBNAME.getValue());
		}

		Tree tree = (Tree) curShell.getData("TREE_DB");
		// Tree.select sends no Selection event, so this line alone does not change which panel is
		// visible.
		tree.select((TreeItem) curShell.getData("TREE_DB_ITEM_SYS_ACCOUNT"));

		// 各画面のコンポジットクラスをGUI画面からインポートします。
		compDatabase = (Composite) curShell.getData("COMP_DB");
		compLog = (Composite) curShell.getData("COMP_LOG");
		compSystem = (Composite) curShell.getData("COMP_SYS_TS");
		compDefaultUser = (Composite) curShell.getData("COMP_UESR_TS");
		compDefaultTemp = (Composite) curShell.getData("COMP_TEMP_TS");
		compUndo = (Composite) curShell.getData("COMP_UNDO_TS");
		compSystemAccount = (Composite) curShell.getData("COMP_SYS_ACCOUNT");

		// SYSアカウントのパスワード入力欄を取得し、入力済みであれば設定値を表示します。
		textSysPwd = (Text) curShell.getData("TEXT_SYS_PWD");
		textSysRptPwd = (Text) curShell.getData("TEXT_SYS_RPT_PWD");

		// Passwords are refilled only when the VO records that they were entered before. The
		// stored SYS_PASSWORD goes into both fields, so the pair matches.
		if (wizardGuiVo.isSysAccountPwdEntered()) {
			textSysPwd.setText(WizardConfig.SYS_PASSWORD.getValue());
			textSysRptPwd.setText(WizardConfig.SYS_PASSWORD.getValue());
		}
	}

	/**
	 * Table中の個別アイテムの情報を選択し、そのアイテムの情報を画面上に更新します。
	 *
	 * @param event
	 *            イベントクラス
	 */
	private void actSelectItem(Event event) {
		// Shows the selected table row in the edit fields of the panel that belongs to the
		// selected tree item. The branch is chosen from that item's text, not from which table
		// sent the event.
		MLogger.TRACE();

		// イベントクラスと選択アイテムの情報を確認します。
		if (event.type == SWT.Selection) {
			TableItem item = (TableItem) event.item;
			if (item == null)
				return;

			Tree tree = (Tree) curShell.getData("TREE_DB");
			// getSelection()[0] throws ArrayIndexOutOfBoundsException when no tree item is
			// selected.
			String treeItemText = tree.getSelection()[0].getText();

			if (treeItemText.equals("SYSTEM")) {
				// SYSTEMコンポジットの関連情報を更新します。
				Text textSystemDatafilePath = (Text) curShell.getData("textSystemDatafilePath");
				Text textSystemDatafileName = (Text) curShell.getData("textSystemDatafileName");
				Text textSystemSize = (Text) curShell.getData("textSystemSize");
				Button buttonSystemReuse = (Button) curShell.getData("buttonSystemReuse");
				Button buttonSystemAutoExtend = (Button) curShell.getData("buttonSystemAutoExtend");
				Text textSystemNextSize = (Text) curShell.getData("textSystemNextSize");
				Text textSystemMaxSize = (Text) curShell.getData("textSystemMaxSize");

				Datafile datafile = (Datafile) item.getData("SYSTEM_DATAFILE");
				// The stored full path is split into folder and file name with java.io.File, so
				// /db/system_001.dbf shows /db and system_001.dbf.
				File file = new File(datafile.getFilename());

				textSystemDatafilePath.setText(file.getParent());
				textSystemDatafileName.setText(file.getName());
				textSystemSize.setText(datafile.getSize());

				buttonSystemReuse.setSelection(datafile.isReuse());
				buttonSystemAutoExtend.setSelection(datafile.isUseAutoExtend());
				// Next and max are shown and editable only for files that auto-extend. Otherwise
				// they are blanked and disabled, which matches the empty strings OK stores for
				// such files.
				if (datafile.isUseAutoExtend()) {
					textSystemNextSize.setText(datafile.getExtentNext());
					textSystemMaxSize.setText(datafile.getExtentMax());
					textSystemNextSize.setEnabled(true);
					textSystemMaxSize.setEnabled(true);
				} else {
					textSystemNextSize.setText("");
					textSystemMaxSize.setText("");
					textSystemNextSize.setEnabled(false);
					textSystemMaxSize.setEnabled(false);
				}
			} else if (treeItemText.equals("DEFAULT USER")) {
				// デフォルト表領域設定コンポジットの関連情報を更新します。
				Text textDefaultUserDatafilePath = (Text) curShell.getData("textDefaultUserDatafilePath");
				Text textDefaultUserDatafileName = (Text) curShell.getData("textDefaultUserDatafileName");
				Text textDefaultUserSize = (Text) curShell.getData("textDefaultUserSize");
				Button buttonDefaultUserReuse = (Button) curShell.getData("buttonDefaultUserReuse");
				Button buttonDefaultUserAutoExtend = (Button) curShell.getData("buttonDefaultUserAutoExtend");
				Text textDefaultUserNextSize = (Text) curShell.getData("textDefaultUserNextSize");
				Text textDefaultUserMaxSize = (Text) curShell.getData("textDefaultUserMaxSize");

				Datafile datafile = (Datafile) item.getData("DEFAULT_USER_DATAFILE");
				File file = new File(datafile.getFilename());
				// The same split of path and name as for SYSTEM, using this panel's keys.
				textDefaultUserDatafilePath.setText(file.getParent());
				textDefaultUserDatafileName.setText(file.getName());
				textDefaultUserSize.setText(datafile.getSize());
				buttonDefaultUserReuse.setSelection(datafile.isReuse());
				buttonDefaultUserAutoExtend.setSelection(datafile.isUseAutoExtend());
				if (datafile.isUseAutoExtend()) {
					textDefaultUserNextSize.setText(datafile.getExtentNext());
					textDefaultUserMaxSize.setText(datafile.getExtentMax());
					textDefaultUserNextSize.setEnabled(true);
					textDefaultUserMaxSize.setEnabled(true);
				} else {
					textDefaultUserNextSize.setText("");
					textDefaultUserMaxSize.setText("");
					textDefaultUserNextSize.setEnabled(false);
					textDefaultUserMaxSize.setEnabled(false);
				}
			} else if (treeItemText.equals("DEFAULT TEMPORARY")) {
				// デフォルトテンポラリ表領域設定コンポジットの関連情報を更新します。
				Text textDefaultTempfilePath = (Text) curShell.getData("textDefaultTempfilePath");
				Text textDefaultTempfileName = (Text) curShell.getData("textDefaultTempfileName");
				Text textDefaultTempSize = (Text) curShell.getData("textDefaultTempSize");
				Button buttonDefaultTempReuse = (Button) curShell.getData("buttonDefaultTempReuse");
				Button buttonDefaultTempAutoExtend = (Button) curShell.getData("buttonDefaultTempAutoExtend");
				Text textDefaultTempNextSize = (Text) curShell.getData("textDefaultTempNextSize");
				Text textDefaultTempMaxSize = (Text) curShell.getData("textDefaultTempMaxSize");

				Datafile datafile = (Datafile) item.getData("DEFAULT_TEMPFILE");
				File file = new File(datafile.getFilename());
				// The temporary file row is shown with the same steps.
				textDefaultTempfilePath.setText(file.getParent());
				textDefaultTempfileName.setText(file.getName());
				textDefaultTempSize.setText(datafile.getSize());
				buttonDefaultTempReuse.setSelection(datafile.isReuse());
				buttonDefaultTempAutoExtend.setSelection(datafile.isUseAutoExtend());
				if (datafile.isUseAutoExtend()) {
					textDefaultTempNextSize.setText(datafile.getExtentNext());
					textDefaultTempMaxSize.setText(datafile.getExtentMax());
					textDefaultTempNextSize.setEnabled(true);
					textDefaultTempMaxSize.setEnabled(true);
				} else {
					textDefaultTempNextSize.setText("");
					textDefaultTempMaxSize.setText("");
					textDefaultTempNextSize.setEnabled(false);
					textDefaultTempMaxSize.setEnabled(false);
				}
			} else if (treeItemText.equals("UNDO")) {
				// アンドゥ表領域設定コンポジットの関連情報を更新します。
				Text textUndoDatafilePath = (Text) curShell.getData("textUndoDatafilePath");
				Text textUndoDatafileName = (Text) curShell.getData("textUndoDatafileName");
				Text textUndoSize = (Text) curShell.getData("textUndoSize");
				Button buttonUndoReuse = (Button) curShell.getData("buttonUndoReuse");
				Button buttonUndoAutoExtend = (Button) curShell.getData("buttonUndoAutoExtend");
				Text textUndoNextSize = (Text) curShell.getData("textUndoNextSize");
				Text textUndoMaxSize = (Text) curShell.getData("textUndoMaxSize");

				Datafile datafile = (Datafile) item.getData("UNDO_DATAFILE");
				File file = new File(datafile.getFilename());
				// The undo file row is shown with the same steps.
				textUndoDatafilePath.setText(file.getParent());
				textUndoDatafileName.setText(file.getName());
				textUndoSize.setText(datafile.getSize());
				buttonUndoReuse.setSelection(datafile.isReuse());
				buttonUndoAutoExtend.setSelection(datafile.isUseAutoExtend());
				if (datafile.isUseAutoExtend()) {
					textUndoNextSize.setText(datafile.getExtentNext());
					textUndoMaxSize.setText(datafile.getExtentMax());
					textUndoNextSize.setEnabled(true);
					textUndoMaxSize.setEnabled(true);
				} else {
					textUndoNextSize.setText("");
					textUndoMaxSize.setText("");
					textUndoNextSize.setEnabled(false);
					textUndoMaxSize.setEnabled(false);
				}

			} else if (treeItemText.startsWith("GROUP")) {
				// ログ設定コンポジットの関連情報を更新します。
				Composite compLogGroup = compLogGroupList.get(Integer.parseInt(treeItemText.substring(6)));
				Text textLogFilePath = (Text) compLogGroup.getData("textLogFilePath");
				Text textLogFileName = (Text) compLogGroup.getData("textLogFileName");

				String name = (String) item.getData("LOG_FILE");
				File file = new File(name);
				textLogFilePath.setText(file.getParent());
				textLogFileName.setText(file.getName());
			}
		}
	}

	/**
	 * Treeの選択イベントを作成します。Treeにある各アイテムを選択し、対応するコンポジットを生成します。
	 *
	 * @param event
	 *            イベントクラス
	 */
	private void actSelectComp(Event event) {
		// Shows the panel that belongs to the chosen tree item; an event without an item is
		// ignored.
		MLogger.TRACE();

		if (event.type == SWT.Selection) {
			TreeItem tmpTreeItem = (TreeItem) event.item;
			if (tmpTreeItem == null)
				return;

			// The current panel fields are passed in explicitly, so populateComposite works on
			// whatever init stored in them.
			populateComposite(tmpTreeItem, compDatabase, compLog, compSystem, compDefaultUser, compDefaultTemp, compUndo,
					compSystemAccount, compLogGroupList);
		}
	}

	/**
	 * 各複合体を populate します。
	 *
	 * @param treeItem
	 *            選択された Tree のアイテムクラス
	 * @param compMaster
	 *            Master 複合体
	 * @param compLog
	 *            Log 複合体
	 * @param compSystem
	 *            System 複合体
	 * @param compDefaultUser
	 *            DefaultUser 複合体
	 * @param compDefaultTemp
	 *            DefaultTemp 複合体
	 * @param compUndo
	 *            Undo 複合体
	 * @param compSysAccount
	 *            SystemAccount 複合体
	 * @param compLogGroupList
	 *            Loggroup 複合体リスト
	 */
	private void populateComposite(TreeItem treeItem, Composite compMaster, Composite compLog, Composite compSystem,
			Composite compDefaultUser, Composite compDefaultTemp, Composite compUndo, Composite compSysAccount,
			ArrayList<Composite> compLogGroupList) {
		// Each branch hides every panel except the one named by the tree item's text. Fixed panels
		// are laid out only on their first showing, tracked by the flag fields; group panels are
		// laid out when they are created instead. A text that matches no branch changes nothing.
		MLogger.TRACE();

		String treeItemName = treeItem.getText();
		if (treeItemName.equals("DATABASE")) {
			compMaster.setVisible(true);
			compLog.setVisible(false);
			compSystem.setVisible(false);
			compDefaultUser.setVisible(false);
			compDefaultTemp.setVisible(false);
			compUndo.setVisible(false);
			compSysAccount.setVisible(false);
			for (int i = 0; i < compLogGroupList.size(); i++) {
				compLogGroupList.get(i).setVisible(false);
			}
			if (flagDatabase == false) {
				compMaster.layout();
				flagDatabase = true;
			}
		} else if (treeItemName.equals("LOG")) {
			compMaster.setVisible(false);
			compLog.setVisible(true);
			compSystem.setVisible(false);
			compDefaultUser.setVisible(false);
			compDefaultTemp.setVisible(false);
			compUndo.setVisible(false);
			compSysAccount.setVisible(false);
			for (int i = 0; i < compLogGroupList.size(); i++) {
				compLogGroupList.get(i).setVisible(false);
			}
			if (flagLog == false) {
				compLog.layout();
				flagLog = true;
			}
		} else if (treeItemName.equals("SYSTEM")) {
			compMaster.setVisible(false);
			compLog.setVisible(false);
			compSystem.setVisible(true);
			compDefaultUser.setVisible(false);
			compDefaultTemp.setVisible(false);
			compUndo.setVisible(false);
			compSysAccount.setVisible(false);
			for (int i = 0; i < compLogGroupList.size(); i++) {
				compLogGroupList.get(i).setVisible(false);
			}
			// Selecting SYSTEM also rebuilds all tables and GROUP items from the generator. This
			// clears every table's row selection and resets the tablespace names and uniform sizes
			// to their stored values.
			fillDbConfContext(curShell);
			if (flagSystem == false) {
				compSystem.layout();
				flagSystem = true;
			}
		} else if (treeItemName.equals("DEFAULT USER")) {
			compMaster.setVisible(false);
			compLog.setVisible(false);
			compSystem.setVisible(false);
			compDefaultUser.setVisible(true);
			compDefaultTemp.setVisible(false);
			compUndo.setVisible(false);
			compSysAccount.setVisible(false);
			for (int i = 0; i < compLogGroupList.size(); i++) {
				compLogGroupList.get(i).setVisible(false);
			}
			if (flagDefaultUser == false) {
				compDefaultUser.layout();
				flagDefaultUser = true;
			}
		} else if (treeItemName.equals("DEFAULT TEMPORARY")) {
			compMaster.setVisible(false);
			compLog.setVisible(false);
			compSystem.setVisible(false);
			compDefaultUser.setVisible(false);
			compDefaultTemp.setVisible(true);
			compUndo.setVisible(false);
			compSysAccount.setVisible(false);
			for (int i = 0; i < compLogGroupList.size(); i++) {
				compLogGroupList.get(i).setVisible(false);
			}
			if (flagDefaultTemp == false) {
				compDefaultTemp.layout();
				flagDefaultTemp = true;
			}
		} else if (treeItemName.equals("UNDO")) {
			compMaster.setVisible(false);
			compLog.setVisible(false);
			compSystem.setVisible(false);
			compDefaultUser.setVisible(false);
			compDefaultTemp.setVisible(false);
			compUndo.setVisible(true);
			compSysAccount.setVisible(false);
			for (int i = 0; i < compLogGroupList.size(); i++) {
				compLogGroupList.get(i).setVisible(false);
			}
			if (flagUndo == false) {
				compUndo.layout();
				flagUndo = true;
			}
		} else if (treeItemName.equals("SYSTEM ACCOUNT")) {
			compMaster.setVisible(false);
			compLog.setVisible(false);
			compSystem.setVisible(false);
			compDefaultUser.setVisible(false);
			compDefaultTemp.setVisible(false);
			compUndo.setVisible(false);
			compSysAccount.setVisible(true);
			for (int i = 0; i < compLogGroupList.size(); i++) {
				compLogGroupList.get(i).setVisible(false);
			}
			if (flagSystemAccount == false) {
				compSysAccount.layout();
				flagSystemAccount = true;
			}
		} else if (treeItemName.startsWith("GROUP")) {
			compMaster.setVisible(false);
			compLog.setVisible(false);
			compSystem.setVisible(false);
			compDefaultUser.setVisible(false);
			compDefaultTemp.setVisible(false);
			compUndo.setVisible(false);
			compSysAccount.setVisible(false);
			for (int i = 0; i < compLogGroupList.size(); i++) {
				compLogGroupList.get(i).setVisible(false);
			}
			// The number parsed from "GROUP n" indexes the panel list, which relies on groups
			// being numbered 0 to n-1 without gaps.
			compLogGroupList.get(Integer.parseInt(treeItemName.substring(6))).setVisible(true);
		}
	}

	/**
	 * パスワードと再入力パスワードが一致しているかを判定します。
	 *
	 * @param pwdText
	 *            パスワードを入力するテキスト
	 * @param rptPwdText
	 *            パスワードを再入力するテキスト
	 * @param lbPwdMsg
	 *            アラーム情報を出すメッセージ枠
	 * @return 両方が入力され一致していれば true
	 */
	private boolean checkTextPassword(Text pwdText, Text rptPwdText, Label lbPwdMsg) {
		// 判定結果を初期化します。
		boolean isValid = false;

		// パスワードと再入力パスワードが一致しているかを判定します。その結果を取得します。
		if (null != pwdText.getText() && 0 < pwdText.getText().length() && null != rptPwdText.getText()
				&& 0 < rptPwdText.getText().length()) {
			// Both fields must be non-empty before anything is compared. While either is empty,
			// the message label is left as it is and false is returned, so a half-typed pair never
			// counts as valid.
			if (pwdText.getText().equals(rptPwdText.getText())) {
				lbPwdMsg.setText("");
				isValid = true;
			} else {
				// A mismatch puts the warning into the label; a later match clears it.
				lbPwdMsg.setText(Msg.getGui("gui.common.dbconf.check_pwd"));
				isValid = false;
			}
		}

		return isValid;
	}

	/**
	 * SYS アカウントのパスワードの一致を判定します。
	 */
	private void checkSysPassword() {
		// Only the SYS pair is compared. The result goes into isSysPwdValid, which moveToNextView
		// checks; the other account flags are set to true without reading any field.
		Label lbSysPwdMsg = (Label) curShell.getData("LB_SYS_PWD");
		isSysPwdValid = checkTextPassword(textSysPwd, textSysRptPwd, lbSysPwdMsg);
		isSyscatPwdValid = true;
		isOutlnPwdValid = true;
		isWmsysPwdValid = true;
	}

	/**
	 * SYSCAT アカウントのパスワードを有効とします。
	 */
	private void checkSyscatPassword() {
		// Like the three setters below, this raises its flag without reading a field.
		isSyscatPwdValid = true;
	}

	/**
	 * SYSGIS アカウントのパスワードを有効とします。
	 */
	private void checkSysgisPassword() {
		isSysgisPwdValid = true;
	}

	/**
	 * OUTLN アカウントのパスワードを有効とします。
	 */
	private void checkOutlnPassword() {
		isOutlnPwdValid = true;
	}

	/**
	 * WMSYS アカウントのパスワードを有効とします。
	 */
	private void checkWmsysPassword() {
		isWmsysPwdValid = true;
	}

	/**
	 * データベースアカウントのパスワード確認イベントを処理します。<BR>
	 * SYSアカウントのパスワードやその確認パスワードで、入力したイベントが発生したときにパスワードの一致を判定します。
	 *
	 * @param event
	 *            イベントクラス
	 */
	private void actConfirmPwd(Event event) {
		// Text fields are recognised by tooltip text, so the SYS fields must carry the tooltips
		// TEXT_SYS_PWD and TEXT_SYS_RPT_PWD for typing to trigger the check. Events from other
		// text fields are ignored.
		String pwdName = ((Text) event.widget).getToolTipText();
		if ("TEXT_SYS_PWD".equals(pwdName) || "TEXT_SYS_RPT_PWD".equals(pwdName)) {
			checkSysPassword();
		}
	}

	/**
	 * リスナーからイベントを作成します。<BR>
	 * 各ボタンの種類に合わせ、対応するボタンメソッドを使用します。
	 *
	 * @param event
	 *            イベントクラス
	 */
	private void actButtonEvent(Event event) {
		// Handles every button of the dialog and of its group panels. Push buttons are recognised
		// by comparing their tooltip with Msg.getGui messages, so two buttons with the same
		// tooltip run the same branch; check buttons are recognised by their label. The add and
		// delete branches keep the generator's lists and the tables the same length by working
		// only at the end.
		MLogger.TRACE();

		Button button = (Button) event.widget;
		Tree tree = (Tree) curShell.getData("TREE_DB");
		// Holds the selected tree item's text, which tells the Browse, OK and check-box branches
		// which panel is meant.
		String tmpName;

		// Push buttons and check buttons both send Selection, so they are told apart by style.
		switch (button.getStyle() & (SWT.PUSH | SWT.CHECK)) {
			case SWT.PUSH:
				// メインフレームの座標点を取得します。
				mainShell.setLocation(curShell.getLocation().x, curShell.getLocation().y);

				// Prev saves the database-level fields into WizardConfig and keeps the generator
				// on the VO so edits survive. It then opens the previous view on the main shell
				// and disposes this dialog. No password check is made when going back.
				if (Msg.getGui("gui.common.button_prev").equals(button.getToolTipText())) {
					// 最大データファイル数
					Text textMaxDataFile = (Text) curShell.getData("textMaxDataFile");
					WizardConfig.MAXDATAFILES.setValue(textMaxDataFile.getText());

					// キャラクタ設定を追加します。
					Combo comboCharset = (Combo) curShell.getData("COMBO_CHARSET");
					// getItem needs a selected entry; with none, getSelectionIndex returns -1 and
					// getItem throws IllegalArgumentException.
					String charset = comboCharset.getItem(comboCharset.getSelectionIndex());
					WizardConfig.CHARSET.setValue(charset);

					// ナショナルキャラクタ設定を追加します。
					Combo comboNCharset = (Combo) curShell.getData("COMBO_NCHARSET");
					String ncharset = comboNCharset.getItem(comboNCharset.getSelectionIndex());
					WizardConfig.NCHARSET.setValue(ncharset);

					// 最大ロググループ数
					Text textMaxLogGroup = (Text) curShell.getData("textMaxLogGroup");
					WizardConfig.MAXLOGGROUPS.setValue(textMaxLogGroup.getText());

					// 最大ログファイル数
					Text textMaxLogFiles = (Text) curShell.getData("textMaxLogFiles");
					WizardConfig.MAXLOGMEMBERS.setValue(textMaxLogFiles.getText());
					// アーカイブログを使用
					Button buttonArchiveLog = (Button) curShell.getData("buttonArchiveLog");
					// The flag is stored as the strings NO and YES, the two values
					// setDefaultDbConfGen understands when defaults are rebuilt.
					if (!buttonArchiveLog.getSelection()) {
						WizardConfig.ARCHIVE_LOG.setValue("NO");
					} else if (buttonArchiveLog.getSelection()) {
						WizardConfig.ARCHIVE_LOG.setValue("YES");
					}

					// The generator must be on the VO before the previous view opens, so that
					// coming back to this screen reloads it in the constructor.
					wizardGuiVo.setDbDdlGen(dbDdlGen);
					// 前の画面に戻ります。
					new IParamConfView(mainShell).open();

					curShell.dispose();
				} else if (Msg.getGui("gui.common.button_next").equals(button.getToolTipText())) {
					// 次の画面に進みます。
					moveToNextView();
				} else if (Msg.getGui("gui.common.button_cancel").equals(button.getToolTipText())) {
					// Cancel asks for confirmation. Yes disposes the active shell and then the
					// main shell, ending the wizard; No returns to the dialog unchanged.
					MessageBox messageBox = new MessageBox(curShell, SWT.ICON_QUESTION | SWT.YES | SWT.NO);
					messageBox.setText("Message");
					messageBox.setMessage(Msg.getGui("gui.common.cancel_wizard"));
					int buttonID = messageBox.open();
					switch (buttonID) {
						case SWT.YES:
							Display.getCurrent().getActiveShell().dispose();
							mainShell.dispose();
							break;
						case SWT.NO:
							break;
					}
				} // Add Log Group
				else if (Msg.getGui("gui.common.dbconf.button_add_loggroup").equals(button.getToolTipText())) {
					// Add Log Group: the new group's number is the current count of GROUP
					// children, so groups 0 to 2 give number 3. The generator entry, tree item and
					// panel are all created for that number, and the panel is appended so its list
					// index equals the number.
					TreeItem treeItemLog = (TreeItem) curShell.getData("TREE_DB_ITEM_LOG");
					int numOfItems = treeItemLog.getItemCount();

					TreeItem tmpTreeItem = new TreeItem(treeItemLog, SWT.NONE);
					tmpTreeItem.setText("GROUP " + numOfItems);

					dbDdlGen.setLogGroup(numOfItems, DEFAULT_LOG_GROUP_SIZE, DEFAULT_LOG_GROUP_REUSE);
					// For group 3 the first member is log_group3_001.log, under LOG_DEFAULT_DEST
					// or the default path.
					String name = String.format(DEFAULT_LOG_FILE_NAME + "_group%d_001.log", numOfItems);
					String filename = (isSetLogDefaultDest()) ? getLogDefaultDestValue() + File.separator + name : DEFAULT_FILE_PATH
							+ File.separator + name;
					dbDdlGen.addLogFile(numOfItems, filename);

					tmpTreeItem.setText("GROUP " + numOfItems);
					// The tree item and the panel both point at the generator's LogGroup at index
					// numOfItems, so the group added just above must sit at that index.
					tmpTreeItem.setData("LOG_GROUP", dbDdlGen.getLogGroupList().get(numOfItems));

					// The LOG parent item is selected, not the new child. Tree.setSelection sends
					// no event, so the visible panel stays as it was.
					tree.setSelection(treeItemLog);

					Composite compLog = addNewLogGroupComposite();
					compLog.setData("LOG_GROUP", dbDdlGen.getLogGroupList().get(numOfItems));
					tmpTreeItem.setData("COMP_LOG_GROUP", compLog);
					compLogGroupList.add(compLog);
					compLog.layout();
					fillDbConfLogGroupContext(curShell, dbDdlGen.getLogGroupList().get(numOfItems));
				} // Delete Log Group
				else if (Msg.getGui("gui.common.dbconf.button_del_loggroup").equals(button.getToolTipText())) {
					TreeItem treeItemLog = (TreeItem) curShell.getData("TREE_DB_ITEM_LOG");
					int numOfItems = treeItemLog.getItemCount();
					// Only the last group is removed, with its panel, so the remaining groups stay
					// numbered 0 to n-1 in line with their tree texts and panel positions. With no
					// group left there is nothing to remove.
					if (numOfItems != 0) {
						// The LogGroup is removed with List.remove(Object), matched by equals
						// against the object stored on the last tree item, not by position.
						dbDdlGen.getLogGroupList().remove(treeItemLog.getItem(numOfItems - 1).getData("LOG_GROUP"));
						treeItemLog.getItem(numOfItems - 1).dispose();
						compLogGroupList.remove(numOfItems - 1).dispose();
					}
					tree.setSelection(treeItemLog);
				} // Add log file into log group
				else if (Msg.getGui("gui.common.dbconf.button_add_logfile").equals(button.getToolTipText())) {
					// Add log file: the selected tree item must be a GROUP item, because its
					// LOG_GROUP data picks the panel and its text gives the group number.
					LogGroup logGroup = (LogGroup) tree.getSelection()[0].getData("LOG_GROUP");

					TreeItem treeItemLog = (TreeItem) curShell.getData("TREE_DB_ITEM_LOG");

					Table tmpTable = (Table) compLogGroupList.get(logGroup.getGroupNumber()).getData("logFileTable");

					TableItem tableItem = new TableItem(tmpTable, SWT.NONE);
					int groupNum = Integer.parseInt(tree.getSelection()[0].getText().substring(6));
					// The number is the table size after the new row was added, so a group holding
					// one file gets 002: in group 0 the new member is log_group0_002.log.
					String name = DEFAULT_LOG_FILE_NAME + String.format("_group%d_%03d.log", groupNum, tmpTable.getItemCount());

					String filename = (isSetLogDefaultDest()) ? getLogDefaultDestValue() + File.separator + name : DEFAULT_FILE_PATH
							+ File.separator + name;
					dbDdlGen.addLogFile(groupNum, filename);

					tableItem.setText(0, filename);

					for (String str : logGroup.getLogFileList()) {
						tableItem.setData("LOG_FILE", str);
						treeItemLog.setData("LOG_GROUP", logGroup);
					}
					tmpTable.setSelection(tableItem);
				} // Delete log file from log group
				else if (Msg.getGui("gui.common.dbconf.button_del_logfile").equals(button.getToolTipText())) {
					// Delete log file always removes the last member, from the generator by index
					// and from the table, so both lists keep the same length. An empty table does
					// nothing.
					LogGroup logGroup = (LogGroup) tree.getSelection()[0].getData("LOG_GROUP");

					Table tmpTable = (Table) compLogGroupList.get(logGroup.getGroupNumber()).getData("logFileTable");

					if (tmpTable.getItemCount() != 0) {
						TableItem tableItem = tmpTable.getItem(tmpTable.getItemCount() - 1);

						int groupNum = Integer.parseInt(tree.getSelection()[0].getText().substring(6));
						dbDdlGen.getLogGroupList().get(groupNum).getLogFileList().remove(tmpTable.getItemCount() - 1);

						for (String str : logGroup.getLogFileList()) {
							tableItem.setData("LOG_FILE", str);
						}

						tmpTable.remove(tmpTable.getItemCount() - 1);
					}

				} // Add Data File for System datafile
				else if (Msg.getGui("gui.common.dbconf.button_add_system_datafile").equals(button.getToolTipText())) {
					Table systemDatafileTable = (Table) curShell.getData("systemDatafileTable");

					TableItem tableItem = new TableItem(systemDatafileTable, SWT.NONE);

					// The number counts from the table size after the new row was added: with one
					// file present, the next is system_002.dbf.
					String name = DEFAULT_SYSTEM_DATAFILE_NAME + String.format("_%03d.dbf", systemDatafileTable.getItemCount());

					String filename = (isSetDbCreateFileDest()) ? getDbCreateFileDestValue() + File.separator + name
							: DEFAULT_FILE_PATH + File.separator + name;
					dbDdlGen.addSystemTsDatafile(filename, DEFAULT_DATAFILE_SIZE, DEFAULT_DATAFILE_REUSE, DEFAULT_AUTO_EXTEND,
							DEFAULT_NEXT_SIZE, DEFAULT_MAX_SIZE);
					tableItem.setText(0, filename);
					for (Datafile datafile : dbDdlGen.getSysTsDatafileList()) {
						tableItem.setData("SYSTEM_DATAFILE", datafile);
					}

					systemDatafileTable.setSelection(tableItem);
				} // Delete data file from SYSTEM datafile
				else if (Msg.getGui("gui.common.dbconf.button_del_system_datafile").equals(button.getToolTipText())) {
					Table systemDatafileTable = (Table) curShell.getData("systemDatafileTable");
					// Removes the last system datafile by index from the generator's list and the
					// last row from the table. The two stay aligned because fillDbConfContext
					// builds the rows in list order.
					if (systemDatafileTable.getItemCount() != 0) {
						TableItem tableItem = systemDatafileTable.getItem(systemDatafileTable.getItemCount() - 1);
						dbDdlGen.getSysTsDatafileList().remove(systemDatafileTable.getItemCount() - 1);
						for (Datafile datafile : dbDdlGen.getSysTsDatafileList()) {
							tableItem.setData("SYSTEM_DATAFILE", datafile);
						}
						systemDatafileTable.remove(systemDatafileTable.getItemCount() - 1);
					}
				} // Add Data File for Default User datafile
				else if (Msg.getGui("gui.common.dbconf.button_add_user_datafile").equals(button.getToolTipText())) {
					Table defaultUserTable = (Table) curShell.getData("defaultUserDatafileTable");
					TableItem tableItem = new TableItem(defaultUserTable, SWT.NONE);
					String name = DEFAULT_USER_DATAFILE_NAME + String.format("_%03d.dbf", defaultUserTable.getItemCount());
					String filename = (isSetDbCreateFileDest()) ? getDbCreateFileDestValue() + File.separator + name
							: DEFAULT_FILE_PATH + File.separator + name;
					// Repeats the three set-up calls from setDefaultDbConfGen, passing the default
					// tablespace name USR to each, so the new file joins that tablespace.
					dbDdlGen.setDefaultUserTs(DEFAULT_USER_TABLESPACE_NAME);
					dbDdlGen.addDefaultUserTsDatafile(DEFAULT_USER_TABLESPACE_NAME, filename, DEFAULT_DATAFILE_SIZE,
							DEFAULT_DATAFILE_REUSE, DEFAULT_AUTO_EXTEND, DEFAULT_NEXT_SIZE, DEFAULT_MAX_SIZE);
					dbDdlGen.addDefaultUserTsExtentManagement(DEFAULT_USER_TABLESPACE_NAME, DEFAULT_AUTO_ALLOCATE,
							DEFAULT_UNIFORM_SIZE);
					tableItem.setText(0, filename);
					for (Datafile datafile : dbDdlGen.getDfltUserTs().getDatafileList()) {
						tableItem.setData("DEFAULT_USER_DATAFILE", datafile);
					}
					defaultUserTable.setSelection(tableItem);
				} // Delete data file from Default User datafile
				else if (Msg.getGui("gui.common.dbconf.button_del_user_datafile").equals(button.getToolTipText())) {
					Table defaultUserTable = (Table) curShell.getData("defaultUserDatafileTable");
					if (defaultUserTable.getItemCount() != 0) {
						TableItem tableItem = defaultUserTable.getItem(defaultUserTable.getItemCount() - 1);
						Tablespace ts = dbDdlGen.getDfltUserTs();
						// Removes by index from the tablespace's own list. The rows follow that
						// list's order, since fillDbConfContext and OK build them from it.
						ts.getDatafileList().remove(defaultUserTable.getItemCount() - 1);
						for (Datafile datafile : ts.getDatafileList()) {
							tableItem.setData("DEFAULT_USER_DATAFILE", datafile);
						}
						defaultUserTable.remove(defaultUserTable.getItemCount() - 1);
					}
				} // Add Data File for Default Temporary datafile
				else if (Msg.getGui("gui.common.dbconf.button_add_tempfile").equals(button.getToolTipText())) {
					Table defaultTempfileTable = (Table) curShell.getData("defaultTempfileTable");
					TableItem tableItem = new TableItem(defaultTempfileTable, SWT.NONE);
					// Same scheme as the user tablespace, with temp_NNN.dbf names and the TEMP
					// tablespace name.
					String name = DEFAULT_TEMP_DATAFILE_NAME + String.format("_%03d.dbf", defaultTempfileTable.getItemCount());
					String filename = (isSetDbCreateFileDest()) ? getDbCreateFileDestValue() + File.separator + name
							: DEFAULT_FILE_PATH + File.separator + name;
					dbDdlGen.setDefaultTempTs(DEFAULT_TEMP_TABLESPACE_NAME);
					dbDdlGen.addDefaultTempTsDatafile(DEFAULT_TEMP_TABLESPACE_NAME, filename, DEFAULT_DATAFILE_SIZE,
							DEFAULT_DATAFILE_REUSE, DEFAULT_AUTO_EXTEND, DEFAULT_NEXT_SIZE, DEFAULT_MAX_SIZE);
					dbDdlGen.addDefaultTempTsExtentManagement(DEFAULT_TEMP_TABLESPACE_NAME, DEFAULT_AUTO_ALLOCATE,
							DEFAULT_UNIFORM_SIZE);
					tableItem.setText(0, filename);
					for (Datafile datafile : dbDdlGen.getDfltTempTs().getDatafileList()) {
						tableItem.setData("DEFAULT_TEMPFILE", datafile);
					}
					defaultTempfileTable.setSelection(tableItem);
				} // Delete data file from Default Temporary datafile
				else if (Msg.getGui("gui.common.dbconf.button_del_tempfile").equals(button.getToolTipText())) {
					Table defaultTempfileTable = (Table) curShell.getData("defaultTempfileTable");
					if (defaultTempfileTable.getItemCount() != 0) {
						TableItem tableItem = defaultTempfileTable.getItem(defaultTempfileTable.getItemCount() - 1);
						Tablespace ts = dbDdlGen.getDfltTempTs();
						ts.getDatafileList().remove(defaultTempfileTable.getItemCount() - 1);
						for (Datafile datafile : ts.getDatafileList()) {
							tableItem.setData("DEFAULT_TEMPFILE", datafile);
						}
						defaultTempfileTable.remove(defaultTempfileTable.getItemCount() - 1);
					}
				} // Add Data File for Undo datafile
				else if (Msg.getGui("gui.common.dbconf.button_add_undo_datafile").equals(button.getToolTipText())) {
					Table undoDatafileTable = (Table) curShell.getData("undoDatafileTable");
					TableItem tableItem = new TableItem(undoDatafileTable, SWT.NONE);
					// Same scheme again, with undo_NNN.dbf names and the UNDO tablespace name.
					String name = DEFAULT_UNDO_DATAFILE_NAME + String.format("_%03d.dbf", undoDatafileTable.getItemCount());
					String filename = (isSetDbCreateFileDest()) ? getDbCreateFileDestValue() + File.separator + name
							: DEFAULT_FILE_PATH + File.separator + name;
					dbDdlGen.setUndoTs(DEFAULT_UNDO_TABLESPACE_NAME);
					dbDdlGen.addUndoTsDatafile(DEFAULT_UNDO_TABLESPACE_NAME, filename, DEFAULT_DATAFILE_SIZE, DEFAULT_DATAFILE_REUSE,
							DEFAULT_AUTO_EXTEND, DEFAULT_NEXT_SIZE, DEFAULT_MAX_SIZE);
					dbDdlGen.addUndoTsExtentManagement(DEFAULT_UNDO_TABLESPACE_NAME, DEFAULT_AUTO_ALLOCATE, DEFAULT_UNIFORM_SIZE);
					tableItem.setText(0, filename);
					for (Datafile datafile : dbDdlGen.getUndoTs().getDatafileList()) {
						tableItem.setData("UNDO_DATAFILE", datafile);
					}
					undoDatafileTable.setSelection(tableItem);
				} // Delete data file from undo datafile
				else if (Msg.getGui("gui.common.dbconf.button_del_undo_datafile").equals(button.getToolTipText())) {
					Table undoDatafileTable = (Table) curShell.getData("undoDatafileTable");
					if (undoDatafileTable.getItemCount() != 0) {
						TableItem tableItem = undoDatafileTable.getItem(undoDatafileTable.getItemCount() - 1);
						Tablespace ts = dbDdlGen.getUndoTs();
						ts.getDatafileList().remove(undoDatafileTable.getItemCount() - 1);
						for (Datafile datafile : ts.getDatafileList()) {
							tableItem.setData("UNDO_DATAFILE", datafile);
						}
						undoDatafileTable.remove(undoDatafileTable.getItemCount() - 1);
					}
				} else if (Msg.getGui("gui.common.button_browse").equals(button.getToolTipText())) {
					// Browse fills the path field of the panel named by the selected tree item.
					// The tablespace path fields are found on the shell; a group's path field is
					// found on its own panel.
					Text textPath = null;

					tmpName = tree.getSelection()[0].getText();

					if (tmpName.equals("SYSTEM")) {
						textPath = (Text) curShell.getData("textSystemDatafilePath");
					} else if (tmpName.equals("DEFAULT USER")) {
						textPath = (Text) curShell.getData("textDefaultUserDatafilePath");
					} else if (tmpName.equals("DEFAULT TEMPORARY")) {
						textPath = (Text) curShell.getData("textDefaultTempfilePath");
					} else if (tmpName.equals("UNDO")) {
						textPath = (Text) curShell.getData("textUndoDatafilePath");
					} else if (tmpName.startsWith("GROUP")) {
						textPath = (Text) compLogGroupList.get(Integer.parseInt(tmpName.substring(6))).getData("textLogFilePath");
					}
					// ディレクトリのダイアログを表示します。
					DirectoryDialog directoryDialog = new DirectoryDialog(curShell);
					String folder = directoryDialog.open();

					// A cancelled dialog returns null and an empty choice is ignored, so the field
					// keeps its old path. Only the field changes; the stored file name is updated
					// when OK is pressed.
					if (folder != null && folder.length() != 0) {
						textPath.setText(folder);
					}
				} // Restore Default To Database Configuration GUI Screen
				else if (Msg.getGui("gui.common.dbconf.button_restoredefault").equals(button.getToolTipText())) {
					// Restore Default replaces the generator with a new default one, dropping
					// every edit made on this screen. The new generator reaches the VO only when
					// Prev or Next is pressed.
					dbDdlGen = new CreateDbDdlGenerator();
					setDefaultDbConfGen();
					// The group panels follow the default groups again, one a group at its number.
					while (compLogGroupList.size() > dbDdlGen.getLogGroupList().size()) {
						compLogGroupList.remove(compLogGroupList.size() - 1).dispose();
					}
					while (compLogGroupList.size() < dbDdlGen.getLogGroupList().size()) {
						compLogGroupList.add(addNewLogGroupComposite());
						compLogGroupList.get(compLogGroupList.size() - 1).layout();
					}
					fillDbConfContext(curShell);
				} else if (Msg.getGui("gui.common.dbconf.button_ok").equals(button.getToolTipText())) {
					// OK saves the panel of the selected tree item into the generator, then
					// rebuilds that table from the generator and selects the same row index again.
					tmpName = tree.getSelection()[0].getText();

					if (tmpName.equals("SYSTEM")) {
						Table systemDatafileTable = (Table) curShell.getData("systemDatafileTable");

						Text textSystemDatafilePath = (Text) curShell.getData("textSystemDatafilePath");
						Text textSystemDatafileName = (Text) curShell.getData("textSystemDatafileName");
						Text textSystemSize = (Text) curShell.getData("textSystemSize");
						Button buttonSystemReuse = (Button) curShell.getData("buttonSystemReuse");
						Button buttonSystemAutoExtend = (Button) curShell.getData("buttonSystemAutoExtend");
						Text textSystemNextSize = (Text) curShell.getData("textSystemNextSize");
						Text textSystemMaxSize = (Text) curShell.getData("textSystemMaxSize");

						int selectedItemIndex = systemDatafileTable.getSelectionIndex();
						// With no row selected or an empty path, this break leaves the switch, so
						// the SYSTEM branch saves nothing and rebuilds nothing.
						if (systemDatafileTable.getSelectionIndex() == -1 || textSystemDatafilePath.getText().length() == 0) {
							break;
						}

						Datafile selectDataFile = (Datafile) systemDatafileTable.getItem(selectedItemIndex).getData("SYSTEM_DATAFILE");
						// Path and name are joined with the platform separator: /data and sys.dbf
						// give /data/sys.dbf on a system that uses "/".
						selectDataFile.setFilename(textSystemDatafilePath.getText() + File.separator
								+ textSystemDatafileName.getText());
						selectDataFile.setSize(textSystemSize.getText());
						selectDataFile.setReuse(buttonSystemReuse.getSelection());
						selectDataFile.setUseAutoExtend(buttonSystemAutoExtend.getSelection());
						// Without auto-extend, next and max are stored as empty strings, which is
						// how actSelectItem shows such files.
						if (buttonSystemAutoExtend.getSelection()) {
							selectDataFile.setExtentNext(textSystemNextSize.getText());
							selectDataFile.setExtentMax(textSystemMaxSize.getText());
						} else {
							selectDataFile.setExtentNext("");
							selectDataFile.setExtentMax("");
						}
						systemDatafileTable.getItem(systemDatafileTable.getSelectionIndex()).setData("SYSTEM_DATAFILE",
								selectDataFile);

						// Rebuilding from the generator shows the new file name; setSelection with
						// the saved index selects the same row again.
						systemDatafileTable.removeAll();
						for (Datafile datafile : dbDdlGen.getSysTsDatafileList()) {
							TableItem tableItem = new TableItem(systemDatafileTable, SWT.NONE);
							tableItem.setText(0, datafile.getFilename());
							tableItem.setData("SYSTEM_DATAFILE", datafile);
						}
						systemDatafileTable.setSelection(selectedItemIndex);
					} else if (tmpName.equals("DEFAULT USER")) {
						Table defaultUserDatafileTable = (Table) curShell.getData("defaultUserDatafileTable");

						Text textDefaultUserDatafilePath = (Text) curShell.getData("textDefaultUserDatafilePath");
						Text textDefaultUserDatafileName = (Text) curShell.getData("textDefaultUserDatafileName");
						Text textDefaultUserSize = (Text) curShell.getData("textDefaultUserSize");
						Button buttonDefaultUserReuse = (Button) curShell.getData("buttonDefaultUserReuse");
						Button buttonDefaultUserAutoExtend = (Button) curShell.getData("buttonDefaultUserAutoExtend");
						Text textDefaultUserNextSize = (Text) curShell.getData("textDefaultUserNextSize");
						Text textDefaultUserMaxSize = (Text) curShell.getData("textDefaultUserMaxSize");

						Tablespace dfltUserTs = dbDdlGen.getDfltUserTs();
						// The tablespace name and extent mode are saved even when no datafile row
						// is selected. The uniform size is written only for UNIFORM, so
						// AUTOALLOCATE keeps the last stored size.
						dfltUserTs.setName(((Text) curShell.getData("textDefaultUserTsName")).getText());
						Button buttonDefaultUserAutoAllocate = (Button) curShell.getData("buttonDefaultUserAutoAllocate");
						Text textDefaultUserUniformSize = (Text) curShell.getData("textDefaultUserUniformSize");
						if (buttonDefaultUserAutoAllocate.getSelection()) {
							dfltUserTs.setExtentManagement(Tablespace.ExtentManagement.AUTOALLOCATE);
						} else {
							dfltUserTs.setExtentManagement(Tablespace.ExtentManagement.UNIFORM);
							dfltUserTs.setExtendUniformSize(textDefaultUserUniformSize.getText());
						}

						int selectedItemIndex = defaultUserDatafileTable.getSelectionIndex();
						// Changes to the datafile need a selected row and a non-empty path;
						// without them only the tablespace settings above change.
						if (defaultUserDatafileTable.getSelectionIndex() != -1 && textDefaultUserDatafilePath.getText().length() != 0) {
							Datafile selectDataFile = (Datafile) defaultUserDatafileTable.getItem(selectedItemIndex).getData("DEFAULT_USER_DATAFILE");
							selectDataFile.setFilename(textDefaultUserDatafilePath.getText() + File.separator
									+ textDefaultUserDatafileName.getText());
							selectDataFile.setSize(textDefaultUserSize.getText());
							selectDataFile.setReuse(buttonDefaultUserReuse.getSelection());
							selectDataFile.setUseAutoExtend(buttonDefaultUserAutoExtend.getSelection());
							if (buttonDefaultUserAutoExtend.getSelection()) {
								selectDataFile.setExtentNext(textDefaultUserNextSize.getText());
								selectDataFile.setExtentMax(textDefaultUserMaxSize.getText());
							} else {
								selectDataFile.setExtentNext("");
								selectDataFile.setExtentMax("");
							}
							defaultUserDatafileTable.getItem(defaultUserDatafileTable.getSelectionIndex()).setData("DEFAULT_USER_DATAFILE",
									selectDataFile);
						}

						defaultUserDatafileTable.removeAll();
						for (Datafile datafile : dbDdlGen.getDfltUserTs().getDatafileList()) {
							TableItem tableItem = new TableItem(defaultUserDatafileTable, SWT.NONE);
							tableItem.setText(0, datafile.getFilename());
							tableItem.setData("DEFAULT_USER_DATAFILE", datafile);
						}
						// With no row selected the saved index is -1, and setSelection ignores it,
						// so nothing ends up selected.
						defaultUserDatafileTable.setSelection(selectedItemIndex);
					} else if (tmpName.equals("DEFAULT TEMPORARY")) {
						Table defaultTempfileTable = (Table) curShell.getData("defaultTempfileTable");

						Text textDefaultTempfilePath = (Text) curShell.getData("textDefaultTempfilePath");
						Text textDefaultTempfileName = (Text) curShell.getData("textDefaultTempfileName");
						Text textDefaultTempSize = (Text) curShell.getData("textDefaultTempSize");
						Button buttonDefaultTempReuse = (Button) curShell.getData("buttonDefaultTempReuse");
						Button buttonDefaultTempAutoExtend = (Button) curShell.getData("buttonDefaultTempAutoExtend");
						Text textDefaultTempNextSize = (Text) curShell.getData("textDefaultTempNextSize");
						Text textDefaultTempMaxSize = (Text) curShell.getData("textDefaultTempMaxSize");

						Tablespace dfltTempTs = dbDdlGen.getDfltTempTs();
						// The temporary tablespace is saved with the same steps as DEFAULT USER,
						// using its own keys.
						dfltTempTs.setName(((Text) curShell.getData("textDefaultTempTsName")).getText());
						Button buttonDefaultTempAutoAllocate = (Button) curShell.getData("buttonDefaultTempAutoAllocate");
						Text textDefaultTempUniformSize = (Text) curShell.getData("textDefaultTempUniformSize");
						if (buttonDefaultTempAutoAllocate.getSelection()) {
							dfltTempTs.setExtentManagement(Tablespace.ExtentManagement.AUTOALLOCATE);
						} else {
							dfltTempTs.setExtentManagement(Tablespace.ExtentManagement.UNIFORM);
							dfltTempTs.setExtendUniformSize(textDefaultTempUniformSize.getText());
						}

						int selectedItemIndex = defaultTempfileTable.getSelectionIndex();
						if (defaultTempfileTable.getSelectionIndex() != -1 && textDefaultTempfilePath.getText().length() != 0) {
							Datafile selectDataFile = (Datafile) defaultTempfileTable.getItem(selectedItemIndex).getData("DEFAULT_TEMPFILE");
							selectDataFile.setFilename(textDefaultTempfilePath.getText() + File.separator
									+ textDefaultTempfileName.getText());
							selectDataFile.setSize(textDefaultTempSize.getText());
							selectDataFile.setReuse(buttonDefaultTempReuse.getSelection());
							selectDataFile.setUseAutoExtend(buttonDefaultTempAutoExtend.getSelection());
							if (buttonDefaultTempAutoExtend.getSelection()) {
								selectDataFile.setExtentNext(textDefaultTempNextSize.getText());
								selectDataFile.setExtentMax(textDefaultTempMaxSize.getText());
							} else {
								selectDataFile.setExtentNext("");
								selectDataFile.setExtentMax("");
							}
							defaultTempfileTable.getItem(defaultTempfileTable.getSelectionIndex()).setData("DEFAULT_TEMPFILE", selectDataFile);
						}

						defaultTempfileTable.removeAll();
						for (Datafile datafile : dbDdlGen.getDfltTempTs().getDatafileList()) {
							TableItem tableItem = new TableItem(defaultTempfileTable, SWT.NONE);
							tableItem.setText(0, datafile.getFilename());
							tableItem.setData("DEFAULT_TEMPFILE", datafile);
						}
						defaultTempfileTable.setSelection(selectedItemIndex);
					} else if (tmpName.equals("UNDO")) {
						Table undoDatafileTable = (Table) curShell.getData("undoDatafileTable");

						Text textUndoDatafilePath = (Text) curShell.getData("textUndoDatafilePath");
						Text textUndoDatafileName = (Text) curShell.getData("textUndoDatafileName");
						Text textUndoSize = (Text) curShell.getData("textUndoSize");
						Button buttonUndoReuse = (Button) curShell.getData("buttonUndoReuse");
						Button buttonUndoAutoExtend = (Button) curShell.getData("buttonUndoAutoExtend");
						Text textUndoNextSize = (Text) curShell.getData("textUndoNextSize");
						Text textUndoMaxSize = (Text) curShell.getData("textUndoMaxSize");

						Tablespace undoTs = dbDdlGen.getUndoTs();
						// The undo tablespace is saved with the same steps, using its own keys.
						undoTs.setName(((Text) curShell.getData("textUndoTsName")).getText());
						Button buttonUndoAutoAllocate = (Button) curShell.getData("buttonUndoAutoAllocate");
						Text textUndoUniformSize = (Text) curShell.getData("textUndoUniformSize");
						if (buttonUndoAutoAllocate.getSelection()) {
							undoTs.setExtentManagement(Tablespace.ExtentManagement.AUTOALLOCATE);
						} else {
							undoTs.setExtentManagement(Tablespace.ExtentManagement.UNIFORM);
							undoTs.setExtendUniformSize(textUndoUniformSize.getText());
						}

						int selectedItemIndex = undoDatafileTable.getSelectionIndex();
						if (undoDatafileTable.getSelectionIndex() != -1 && textUndoDatafilePath.getText().length() != 0) {
							Datafile selectDataFile = (Datafile) undoDatafileTable.getItem(selectedItemIndex).getData("UNDO_DATAFILE");
							selectDataFile
									.setFilename(textUndoDatafilePath.getText() + File.separator + textUndoDatafileName.getText());
							selectDataFile.setSize(textUndoSize.getText());
							selectDataFile.setReuse(buttonUndoReuse.getSelection());
							selectDataFile.setUseAutoExtend(buttonUndoAutoExtend.getSelection());
							if (buttonUndoAutoExtend.getSelection()) {
								selectDataFile.setExtentNext(textUndoNextSize.getText());
								selectDataFile.setExtentMax(textUndoMaxSize.getText());
							} else {
								selectDataFile.setExtentNext("");
								selectDataFile.setExtentMax("");
							}
							undoDatafileTable.getItem(undoDatafileTable.getSelectionIndex()).setData("UNDO_DATAFILE", selectDataFile);
						}

						undoDatafileTable.removeAll();
						for (Datafile datafile : dbDdlGen.getUndoTs().getDatafileList()) {
							TableItem tableItem = new TableItem(undoDatafileTable, SWT.NONE);
							tableItem.setText(0, datafile.getFilename());
							tableItem.setData("UNDO_DATAFILE", datafile);
						}
						undoDatafileTable.setSelection(selectedItemIndex);
					} else if (tmpName.startsWith("GROUP")) {
						// Group OK: size and reuse are saved on the LogGroup taken from the
						// selected tree item. The panel is the one at the parsed group number.
						Composite logGroupComp = compLogGroupList.get(Integer.parseInt(tmpName.substring(6)));

						Table tmpTable = (Table) logGroupComp.getData("logFileTable");

						Text textLogGroupSize = (Text) logGroupComp.getData("textLogGroupSize");
						Button buttonLogGroupReuse = (Button) logGroupComp.getData("buttonLogGroupReuse");
						Text textLogFilePath = (Text) logGroupComp.getData("textLogFilePath");
						Text textLogFileName = (Text) logGroupComp.getData("textLogFileName");

						LogGroup logGroup = (LogGroup) tree.getSelection()[0].getData("LOG_GROUP");
						logGroup.setSize(textLogGroupSize.getText());
						logGroup.setReuse(buttonLogGroupReuse.getSelection());

						int selectedItemIndex = tmpTable.getSelectionIndex();

						if (tmpTable.getSelectionIndex() != -1 && textLogFilePath.getText().length() != 0) {
							ArrayList<String> logFileList = logGroup.getLogFileList();
							String selectedText = (String) tmpTable.getItem(selectedItemIndex).getData("LOG_FILE");
							String logFile = textLogFilePath.getText() + File.separator + textLogFileName.getText();
							// The edited member is found by its old path with indexOf and replaced
							// in place, so the order of members is kept. If two members share a
							// path, the first one is replaced.
							logFileList.set(logFileList.indexOf(selectedText), logFile);
							logGroup.setLogFileList(logFileList);
							tmpTable.getItem(tmpTable.getSelectionIndex()).setData("LOG_FILE", logFile);
						}

						tmpTable.removeAll();
						for (String str : logGroup.getLogFileList()) {
							TableItem tableItem = new TableItem(tmpTable, SWT.NONE);
							tableItem.setText(0, str);
							tableItem.setData("LOG_FILE", str);
						}
						// The table is rebuilt from the group's list, so every row's LOG_FILE
						// matches the stored paths again.
						tmpTable.setSelection(selectedItemIndex);
					}
				}
				break;
			// Check buttons are recognised by their label text; the fields they switch are chosen
			// from the selected tree item.
			case SWT.CHECK:
				tmpName = tree.getSelection()[0].getText();
				if ("Auto Extend".equals(button.getText())) {
					Text tmpNext = null;
					Text tmpMax = null;
					if (tmpName.equals("SYSTEM")) {
						tmpNext = (Text) curShell.getData("textSystemNextSize");
						tmpMax = (Text) curShell.getData("textSystemMaxSize");
					} else if (tmpName.equals("DEFAULT USER")) {
						tmpNext = (Text) curShell.getData("textDefaultUserNextSize");
						tmpMax = (Text) curShell.getData("textDefaultUserMaxSize");
					} else if (tmpName.equals("DEFAULT TEMPORARY")) {
						tmpNext = (Text) curShell.getData("textDefaultTempNextSize");
						tmpMax = (Text) curShell.getData("textDefaultTempMaxSize");
					} else if (tmpName.equals("UNDO")) {
						tmpNext = (Text) curShell.getData("textUndoNextSize");
						tmpMax = (Text) curShell.getData("textUndoMaxSize");
					}

					// Ticking Auto Extend enables next and max, and unticking disables them. The
					// stored values change only when OK is pressed.
					if (button.getSelection()) {
						tmpNext.setEnabled(true);
						tmpMax.setEnabled(true);
					} else {
						tmpNext.setEnabled(false);
						tmpMax.setEnabled(false);
					}
				} else if ("Auto Allocate".equals(button.getText())) {
					Text tmpUniformSize = null;
					if (tmpName.equals("DEFAULT USER")) {
						tmpUniformSize = (Text) curShell.getData("textDefaultUserUniformSize");
					} else if (tmpName.equals("DEFAULT TEMPORARY")) {
						tmpUniformSize = (Text) curShell.getData("textDefaultTempUniformSize");
					} else if (tmpName.equals("UNDO")) {
						tmpUniformSize = (Text) curShell.getData("textUndoUniformSize");
					}

					// A ticked Auto Allocate disables the uniform size field, the same state
					// fillDbConfContext sets from the stored extent mode.
					if (button.getSelection()) {
						tmpUniformSize.setEnabled(false);
					} else {
						tmpUniformSize.setEnabled(true);
					}
				}
				break;
		}
	}

	/**
	 * この画面に設定された情報を保存し、次の画面に移ります。
	 */
	private void moveToNextView() {
		// Next leaves this screen only if the SYS passwords matched at the last check. It then
		// stores the database-level fields and the generator's clauses in WizardConfig, hands the
		// generator to the VO and opens the following view.
		Text textPwd = (Text) curShell.getData("TEXT_SYS_PWD");
		boolean isAllPwdValid = true;

		if (isSysPwdValid) {
			// Only after a successful check is the password copied into WizardConfig and into the
			// generator.
			WizardConfig.SYS_PASSWORD.setValue(textPwd.getText());
			dbDdlGen.setSysPassword(textPwd.getText());
		} else {
			isAllPwdValid = false;
			// Checks again so the mismatch label appears when the fields differ; whatever the
			// result, this call still stops below.
			checkSysPassword();
		}

		if (isAllPwdValid == false) {
			MessageBox messageBox = new MessageBox(curShell, SWT.ICON_WARNING | SWT.OK);
			messageBox.setText("Message");
			messageBox.setMessage(Msg.getGui("gui.common.dbconf.check_pwd"));
			// Returning here keeps the user on this screen, however the box is closed.
			messageBox.open();
			// Shows the account panel so the user lands on the password fields.
			goToSystemAccountComp();
			return;
		}

		// 最大データファイル数を追加します。
		Text textMaxDataFile = (Text) curShell.getData("textMaxDataFile");
		WizardConfig.MAXDATAFILES.setValue(textMaxDataFile.getText());

		// キャラクタ設定を追加します。
		Combo comboCharset = (Combo) curShell.getData("COMBO_CHARSET");
		String charset = comboCharset.getItem(comboCharset.getSelectionIndex());
		WizardConfig.CHARSET.setValue(charset);

		// ナショナルキャラクタ設定を追加します。
		Combo comboNCharset = (Combo) curShell.getData("COMBO_NCHARSET");
		String ncharset = comboNCharset.getItem(comboNCharset.getSelectionIndex());
		WizardConfig.NCHARSET.setValue(ncharset);

		// 最大ロググループ数
		Text textMaxLogGroup = (Text) curShell.getData("textMaxLogGroup");
		WizardConfig.MAXLOGGROUPS.setValue(textMaxLogGroup.getText());

		// 最大ログファイル数
		Text textMaxLogFiles = (Text) curShell.getData("textMaxLogFiles");
		WizardConfig.MAXLOGMEMBERS.setValue(textMaxLogFiles.getText());

		// アーカイブログを使用
		Button buttonArchiveLog = (Button) curShell.getData("buttonArchiveLog");
		if (!buttonArchiveLog.getSelection()) {
			WizardConfig.ARCHIVE_LOG.setValue("NO");
		} else if (buttonArchiveLog.getSelection()) {
			WizardConfig.ARCHIVE_LOG.setValue("YES");
		}

		// ログ句などの設定項目を追加します。
		WizardConfig.LOGGROUP_CLAUSE.setValue(dbDdlGen.getLogGroupClauseForce());
		WizardConfig.SYS_DATAFILE_CLAUSE.setValue(dbDdlGen.getSysTsDatafileClauseForce());
		WizardConfig.USER_TABLESPACE_CLAUSE.setValue(dbDdlGen.getDfltUserTsClauseForce());
		WizardConfig.TEMP_TABLESPACE_CLAUSE.setValue(dbDdlGen.getDfltTempTsClauseForce());
		WizardConfig.UNDO_TABLESPACE_CLAUSE.setValue(dbDdlGen.getUndoTsClauseForce());

		// The generator is stored on the VO before the next view opens, so that returning to this
		// screen reloads the user's settings.
		wizardGuiVo.setDbDdlGen(dbDdlGen);
		// 次の画面を開きます。
		new UserDefinedSqlView(mainShell).open();

		curShell.dispose();
	}

	/**
	 * SYSTEM ACCOUNT のコンポジットに移ります。
	 */
	private void goToSystemAccountComp() {
		// Shows only the SYSTEM ACCOUNT panel and selects the tree's first top-level item. Because
		// setSelection sends no event, the panels are switched here directly instead of through
		// populateComposite.
		MLogger.TRACE();

		// ツリーの先頭ノードを選択します。
		Tree tree = (Tree) curShell.getData("TREE_DB");
		tree.setSelection(tree.getItem(0));

		// SYSTEM ACCOUNT 以外のコンポジットを非表示にします。
		compDatabase.setVisible(false);
		compLog.setVisible(false);
		compSystem.setVisible(false);
		compDefaultUser.setVisible(false);
		compDefaultTemp.setVisible(false);
		compUndo.setVisible(false);
		compSystemAccount.setVisible(true);
		for (int i = 0; i < compLogGroupList.size(); i++) {
			compLogGroupList.get(i).setVisible(false);
		}
	}

	/**
	 * DB_CREATE_FILE_DESTの設定が存在するか判定する
	 *
	 * @return true DB_CREATE_FILE_DESTの設定が存在する false DB_CREATE_FILE_DESTの設定が存在しない
	 */
	private static boolean isSetDbCreateFileDest() {
		// True only when the init parameter DB_CREATE_FILE_DEST can be looked up and holds a
		// non-empty value. Any exception during the lookup counts as unset, so default paths fall
		// back to DEFAULT_FILE_PATH.
		try {
			EIParam param = EIParam.valueOf("DB_CREATE_FILE_DEST");
			if (param.getIParam().getValue() == null) {
				return false;
			}
			return !(param.getIParam().getValue().equals(""));
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * LOG_DEFAULT_DESTの設定が存在するか判定する
	 *
	 * @return true LOG_DEFAULT_DESTの設定が存在する false LOG_DEFAULT_DESTの設定が存在しない
	 */
	private static boolean isSetLogDefaultDest() {
		// The same test for LOG_DEFAULT_DEST, which decides where default log members go.
		try {
			EIParam param = EIParam.valueOf("LOG_DEFAULT_DEST");
			if (param.getIParam().getValue() == null) {
				return false;
			}
			return !(param.getIParam().getValue().equals(""));
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * DB_CREATE_FILE_DESTの設定値を取得する
	 *
	 * @return DB_CREATE_FILE_DESTの設定値
	 */
	private static String getDbCreateFileDestValue() {
		// Every caller first checks isSetDbCreateFileDest, so at these calls the lookup succeeds
		// and the value is non-empty.
		return EIParam.valueOf("DB_CREATE_FILE_DEST").getIParam().getValue();
	}

	/**
	 * LOG_DEFAULT_DESTの設定値を取得する
	 *
	 * @return LOG_DEFAULT_DESTの設定値
	 */
	private static String getLogDefaultDestValue() {
		// Every caller first checks isSetLogDefaultDest, so the value returned here is non-empty.
		return EIParam.valueOf("LOG_DEFAULT_DEST").getIParam().getValue();
	}
}
