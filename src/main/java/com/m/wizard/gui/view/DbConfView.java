/*
 * Builds the database-configuration page of an installation wizard as its own SWT dialog shell,
 * placed over the main shell. The constructor creates the shell and a DbConfAction bound to both
 * shells, then init() lays out a sidebar, titles, a navigation tree and a scrolled area holding
 * seven panels, each filled by its own initX method. Input widgets are not kept in fields; each is
 * published on curShell with setData under a string key, either a public constant or a literal, so
 * they can be reached through the shell that the action also receives. Buttons, the tree, tables
 * and several checkboxes and texts all report to that one DbConfAction listener, and open() shows
 * the shell before calling the action's init().
 */
package com.m.wizard.gui.view;

import com.m.msl.logger.MLogger;
import com.m.wizard.WizardConfig;
import com.m.wizard.gui.action.DbConfAction;
import com.m.wizard.gui.main.WizardGuiMain;
import com.m.wizard.msg.Msg;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;

public class DbConfView {
	/**
	 * Keys under which init() stores the navigation tree and two of its items on curShell; a key
	 * matches only by exact string, so lookups should use these constants rather than retyped
	 * text.
	 */
	public final static String DB_CONF_VIEW_TREE_DB = "TREE_DB";
	public final static String DB_CONF_VIEW_TREE_DB_ITEM_SYS_ACCOUNT = "TREE_DB_ITEM_SYS_ACCOUNT";
	public final static String DB_CONF_VIEW_TREE_DB_ITEM_LOG = "TREE_DB_ITEM_LOG";

	/**
	 * Keys for the ScrolledComposite (COMP_OUTLINE) and the seven panels inside it, each stored
	 * once in init(); the key string, not the constant name, is what a lookup must match.
	 */
	public final static String DB_CONF_VIEW_COMP_OUTLINE = "COMP_OUTLINE";
	public final static String DB_CONF_VIEW_COMP_DB = "COMP_DB";
	public final static String DB_CONF_VIEW_COMP_LOG = "COMP_LOG";
	public final static String DB_CONF_VIEW_COMP_SYS_TS = "COMP_SYS_TS";
	public final static String DB_CONF_VIEW_COMP_USER_TS = "COMP_UESR_TS";
	public final static String DB_CONF_VIEW_COMP_TEMP_TS = "COMP_TEMP_TS";
	public final static String DB_CONF_VIEW_COMP_UNDO_TS = "COMP_UNDO_TS";
	public final static String DB_CONF_VIEW_COMP_SYS_ACCOUNT = "COMP_SYS_ACCOUNT";

	public final static String DB_CONF_VIEW_COMP_LOG_GROUP = "COMP_LOG_GROUP";
	
	/**
	 * Keys for the two combos of the database panel; both are READ_ONLY and initDatabase() adds no
	 * items, so nothing can be chosen until items are added through these keys.
	 */
	public final static String DB_CONF_VIEW_COMBO_CHARSET = "COMBO_CHARSET";
	public final static String DB_CONF_VIEW_COMBO_NCHARSET = "COMBO_NCHARSET";
	
	/**
	 * Key for the database-name field, which initDatabase() creates disabled and empty.
	 */
	public final static String DB_CONF_VIEW_TEXT_DBNAME = "TEXT_DBNAME";
	
	/**
	 * Keys for the SYS password and its repeat field in the system-account panel; the TIP
	 * constants below hold these same two strings.
	 */
	public final static String DB_CONF_VIEW_TEXT_SYS_PWD = "TEXT_SYS_PWD";
	public final static String DB_CONF_VIEW_TEXT_SYS_RPT_PWD = "TEXT_SYS_RPT_PWD";
	
	/**
	 * Within each pair the field and its repeat share one string value, so the two compare equal
	 * wherever they are used.
	 */
	public final static String DB_CONF_VIEW_TEXT_SYSCAT_PWD = "SYSCAT";
	public final static String DB_CONF_VIEW_TEXT_SYSCAT_RPT_PWD = "SYSCAT";
	public final static String DB_CONF_VIEW_TEXT_SYSGIS_PWD = "SYSGIS";
	public final static String DB_CONF_VIEW_TEXT_SYSGIS_RPT_PWD = "SYSGIS";
	public final static String DB_CONF_VIEW_TEXT_OUTLN_PWD = "OUTLN";
	public final static String DB_CONF_VIEW_TEXT_OUTLN_RPT_PWD = "OUTLN";
	
	/**
	 * Tooltip strings for password fields; initSystemAccount() sets the two SYS ones on the SYS
	 * password and repeat fields, where they show exactly as written here.
	 */
	public final static String DB_CONF_VIEW_TEXT_TIP_SYS_PWD = "TEXT_SYS_PWD";
	public final static String DB_CONF_VIEW_TEXT_TIP_SYS_RPT_PWD = "TEXT_SYS_RPT_PWD";
	public final static String DB_CONF_VIEW_TEXT_TIP_SYSCAT_PWD = "SYSCAT";
	public final static String DB_CONF_VIEW_TEXT_TIP_SYSCAT_RPT_PWD = "SYSCAT";
	public final static String DB_CONF_VIEW_TEXT_TIP_SYSGIS_PWD = "SYSGIS";
	public final static String DB_CONF_VIEW_TEXT_TIP_SYSGIS_RPT_PWD = "SYSGIS";
	public final static String DB_CONF_VIEW_TEXT_TIP_OUTLN_PWD = "OUTLN";
	public final static String DB_CONF_VIEW_TEXT_TIP_OUTLN_RPT_PWD = "OUTLN";

	/**
	 * LB_SYS_PWD keys the red message label that initSystemAccount() places under the SYS password
	 * fields.
	 */
	public final static String DB_CONF_VIEW_LB_SYS_PWD = "LB_SYS_PWD";
	public final static String DB_CONF_VIEW_LB_SYSCAT_PWD = "SYSCAT";
	public final static String DB_CONF_VIEW_LB_SYSGIS_PWD = "SYSGISD";
	public final static String DB_CONF_VIEW_LB_OUTLN_PWD = "OUTLN";
	
	// view
	private Composite compDatabase;
	/**
	 * Each panel field is a child of the one ScrolledComposite made in init() and is filled by its
	 * matching initX method, which must run after the field is assigned, because SWT widget
	 * constructors reject a null parent.
	 */
	private Composite compLog; 
	private Composite compSystem;
	private Composite compDefaultUser;
	private Composite compDefaultTemp;
	private Composite compUndo;
	private Composite compSystemAccount;

	/**
	 * The navigation tree, also stored on curShell under DB_CONF_VIEW_TREE_DB, so the field and
	 * the keyed entry are the same instance.
	 */
	private Tree treeDb;


	/**
	 * Field initializers run before the constructor body, so both fonts exist before curShell
	 * does; Display.getCurrent() returns the display of the calling thread, so a DbConfView must
	 * be built on the UI thread.
	 */
	private Font HELVETICA_20 = new Font(Display.getCurrent(),
			new FontData("HelveticaNeueLTPro-LtEx", 20, SWT.NORMAL));

	/**
	 * The same face at 10 points, used for the five sidebar step labels and the page number; the
	 * panels keep the default font.
	 */
	private Font HELVETICA_10 = new Font(Display.getCurrent(),
			new FontData("HelveticaNeueLTPro-LtEx", 10, SWT.NORMAL));

	// shell
	private Shell mainShell;
	/**
	 * The dialog shell this view owns and fills; through setData it also acts as the key/value
	 * store in which every published widget is found.
	 */
	private Shell curShell;

	/**
	 * One listener instance shared by every widget that reports events from this page, created in
	 * the constructor before init() so each addListener call gets it.
	 */
	private DbConfAction dbConfAction;

	/**
	 * mainShell is only read for its location; Shell(int) makes a top-level shell on the current
	 * or default display rather than a child of mainShell.
	 */
	public DbConfView(Shell mainShell) {
		this.mainShell = mainShell;
		// DIALOG_TRIM is title, close box and border, so the page cannot be resized, minimized or
		// maximized.
		this.curShell = new Shell(SWT.DIALOG_TRIM);

		// closeWizard is given the bare shell before any widget or listener is added to it.
		WizardGuiMain.closeWizard(curShell);
		// The action receives both shells and must exist before init(), because init() passes it
		// to addListener on many widgets and SWT rejects a null listener.
		this.dbConfAction = new DbConfAction(mainShell, curShell);

		init();
	}

	/**
	 * Builds the whole page in one pass; creation order matters because GridLayout places children
	 * in that order across five columns. Trace: row 1 holds the sidebar (column 1, spanning rows 1
	 * to 4), the title (3 columns) and the page number (1); row 2 the description (4); row 3 the
	 * tree (2) and the scroll area (2, spanning rows 3 and 4); row 4 the restore button in the two
	 * columns free under the tree; row 5 the hidden spacer (1) and the bottom bar (4).
	 */
	private void init() {
		MLogger.TRACE();

		// computeTrim turns the wanted 800×600 client area into the outer size including title bar
		// and borders, so setSize leaves exactly 800×600 inside.
		Rectangle shellSize = curShell.computeTrim(0, 0, 800, 600);
		curShell.setSize(new Point(shellSize.width, shellSize.height));
		
		curShell.setText(Msg.getGui("gui.common.title_icon"));
		curShell.setBackground(new Color(null, 255, 255, 255));
		// try-with-resources closes both streams; ImageData reports its own read failures as
		// SWTException, so the IOException caught below can come from closing the streams.
		try (InputStream icon = getClass().getResourceAsStream("/com/m/wizard/image/Tibero_install_icon.ico");
				InputStream background = getClass().getResourceAsStream("/com/m/wizard/image/background.png")) {
			ImageData imgIcon = new ImageData(icon);
			curShell.setImage(new Image(Display.getCurrent(), imgIcon));
			ImageData imgData = new ImageData(background);
			curShell.setBackgroundImage(new Image(Display.getCurrent(), imgData));
		} catch (IOException e) {
			// SWT.error wraps the IOException in an SWTException and throws it, so a failed close
			// aborts construction of the view.
			SWT.error(SWT.ERROR_IO, e);
		}
		// The fonts and images are this page's own, so they go with its shell.
		WizardGuiMain.disposeWithShell(curShell, HELVETICA_20, HELVETICA_10);

		// The new shell opens at the main shell's top-left corner, so both pages occupy the same
		// spot on screen.
		int mainX = mainShell.getLocation().x;
		int mainY = mainShell.getLocation().y;
		
		curShell.setLocation(mainX, mainY);
		
		// makeColumnsEqualWidth is false, so each column is as wide as its widest non-spanning
		// child, for example 220 pixels for the sidebar column.
		GridLayout layout = new GridLayout(5, false);
		curShell.setLayout(layout);
		// The one-argument setData sets the shell's unkeyed data; the keyed entries added below
		// are kept apart and do not replace it.
		curShell.setData("databaseConfigView");

		// side bar
		GridData subgd = new GridData(SWT.FILL, SWT.FILL, false, true, 1,
				1);
		// The sidebar takes column 1 for four rows; its 535-pixel height plus the 65-pixel spacer
		// in row 5 comes to the 600-pixel client height, before layout margins and spacing.
		subgd.horizontalSpan = 1;
		subgd.heightHint = 535;
		subgd.widthHint = 220;
		subgd.verticalSpan = 4;

		Composite comp = new Composite(curShell, SWT.NONE);
		// The sidebar color is repeated on every label inside it, because without an inherited
		// background mode a Label paints its own background instead of its parent's.
		comp.setBackground(new Color(null, 72, 159, 255));
		comp.setLayoutData(subgd);
		comp.setLayout(new GridLayout(1, false));

		// side bar - title
		GridData gd = new GridData();
		// A 55-pixel indent drops the title from the top of the sidebar; the first step label
		// below gets another 80 pixels.
		gd.verticalIndent = 55;
		gd.horizontalSpan = 1;

		Label title = new Label(comp, SWT.WRAP);
		// Upper-cased here, so the message text itself may be in any case.
		title.setText(Msg.getGui("gui.common.title_main").toUpperCase());
		title.setBackground(new Color(null, 72, 159, 255));
		title.setForeground(new Color(null, 255, 255, 255));
		title.setFont(HELVETICA_20);
		title.setLayoutData(gd);

		// side bar - intro

		gd = new GridData();
		gd.verticalIndent = 80;
		gd.heightHint = 25;
		gd.horizontalSpan = 1;

		Label intro = new Label(comp, SWT.WRAP);
		intro.setText(Msg.getGui("gui.common.intro.page_title"));
		intro.setBackground(new Color(null, 72, 159, 255));
		intro.setFont(HELVETICA_10);
		intro.setLayoutData(gd);

		// side bar - Inst Conf
		gd = new GridData();
		gd.verticalIndent = 10;
		gd.heightHint = 25;
		gd.horizontalSpan = 1;

		Label instConf = new Label(comp, SWT.WRAP);
		instConf.setText(Msg.getGui("gui.common.instconf.page_title"));
		instConf.setBackground(new Color(null, 72, 159, 255));
		instConf.setFont(HELVETICA_10);
		instConf.setLayoutData(gd);

		// side bar - DB Conf
		gd = new GridData();
		gd.verticalIndent = 10;
		gd.heightHint = 25;
		gd.horizontalSpan = 1;

		Label dbConf = new Label(comp, SWT.WRAP);
		dbConf.setText(Msg.getGui("gui.common.dbconf.page_title"));
		dbConf.setBackground(new Color(null, 72, 159, 255));
		// Only this step label, like the sidebar title, gets a white foreground; the other four
		// keep the default color, which marks the page being shown.
		dbConf.setForeground(new Color(null, 255, 255, 255));
		dbConf.setFont(HELVETICA_10);
		dbConf.setLayoutData(gd);

		// side bar - Create DB
		gd = new GridData();
		gd.verticalIndent = 10;
		gd.heightHint = 25;
		gd.horizontalSpan = 1;

		Label createDb = new Label(comp, SWT.WRAP);
		createDb.setText(Msg.getGui("gui.common.createdb.page_title"));
		createDb.setBackground(new Color(null, 72, 159, 255));
		createDb.setFont(HELVETICA_10);
		createDb.setLayoutData(gd);

		// side bar - Complete
		gd = new GridData();
		gd.verticalIndent = 10;
		gd.heightHint = 25;
		gd.horizontalSpan = 1;

		Label complete = new Label(comp, SWT.WRAP);
		complete.setText(Msg.getGui("gui.common.complete.page_title"));
		complete.setBackground(new Color(null, 72, 159, 255));
		complete.setFont(HELVETICA_10);
		complete.setLayoutData(gd);

		// title - Database Configuration
		gd = new GridData();
		// The page title spans three of the four columns right of the sidebar, leaving the last
		// one in row 1 for the page number.
		gd.horizontalIndent = 20;
		gd.horizontalSpan = 3;
		gd.verticalIndent = 30;

		title = new Label(curShell, SWT.NONE);
		title.setText(Msg.getGui("gui.common.dbconf.page_title"));
		title.setFont(HELVETICA_20);
		title.setBackground(new Color(null, 255, 255, 255));
		title.setLayoutData(gd);

		// page number
		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.verticalIndent = 30;

		Label pageNumber = new Label(curShell, SWT.NONE);
		// The page count is fixed text, not taken from the message bundle like the other captions.
		pageNumber.setText("1/2");
		pageNumber.setFont(HELVETICA_10);
		pageNumber.setBackground(new Color(null, 255, 255, 255));
		pageNumber.setLayoutData(gd);

		// page description
		gd = new GridData();
		gd.horizontalIndent = 20;
		gd.verticalIndent = 15;
		// Spans all four columns right of the sidebar; SWT.WRAP with the 460-pixel width hint
		// makes the description break into lines within a 35-pixel tall cell.
		gd.horizontalSpan = 4;
		gd.heightHint = 35;
		gd.widthHint = 460;

		Label pageDesc = new Label(curShell, SWT.WRAP);
		pageDesc.setText(Msg.getGui("gui.common.dbconf.page_desc"));
		pageDesc.setBackground(new Color(null, 255, 255, 255));
		pageDesc.setLayoutData(gd);

		// tree for select option.
		gd = new GridData();
		gd.horizontalIndent = 5;
		gd.horizontalSpan = 2;
		// The tree takes columns 2 and 3 of row 3; at 320 pixels it is shorter than the 392-pixel
		// scroll area beside it, and row 4 below it holds the restore button.
		gd.heightHint = 320;
		gd.widthHint = 160;
		gd.verticalSpan = 1;
		gd.verticalIndent = 14;

		treeDb = new Tree(curShell, SWT.H_SCROLL | SWT.V_SCROLL);
		// Published so the tree can be fetched from curShell under this key as well as through the
		// field.
		curShell.setData(DB_CONF_VIEW_TREE_DB, treeDb);

		// TreeColumn - 0
		TreeColumn column1 = new TreeColumn(treeDb, SWT.LEFT);
		// A single 170-pixel column against a 160-pixel width hint; the H_SCROLL style lets the
		// tree scroll across the difference.
		column1.setWidth(170);

		// TreeItem - 1
		TreeItem subItemDbAccount = new TreeItem(treeDb, SWT.NONE);
		// Item captions are fixed English text, not message-bundle strings; only this item, LOG
		// and UNDO are published on curShell, the others are reached only through the tree.
		subItemDbAccount.setText("SYSTEM ACCOUNT");
		curShell.setData(DB_CONF_VIEW_TREE_DB_ITEM_SYS_ACCOUNT, subItemDbAccount);

		// DATABASE is a second top-level item whose five children are created in display order
		// LOG, SYSTEM, DEFAULT USER, DEFAULT TEMPORARY, UNDO; a new child placed elsewhere in this
		// sequence changes that order.
		TreeItem itemDatabase = new TreeItem(treeDb, SWT.NONE);
		itemDatabase.setText("DATABASE");
		TreeItem subItemLog = new TreeItem(itemDatabase, SWT.NONE);
		subItemLog.setText("LOG");
		
		curShell.setData(DB_CONF_VIEW_TREE_DB_ITEM_LOG, subItemLog);

		TreeItem subItemSystem = new TreeItem(itemDatabase, SWT.NONE);
		subItemSystem.setText("SYSTEM");

		TreeItem subItemDefaultUser = new TreeItem(itemDatabase, SWT.NONE);
		subItemDefaultUser.setText("DEFAULT USER");

		TreeItem subItemDefaultTemp = new TreeItem(itemDatabase, SWT.NONE);
		subItemDefaultTemp.setText("DEFAULT TEMPORARY");

		TreeItem subItemUndo = new TreeItem(itemDatabase, SWT.NONE);
		subItemUndo.setText("UNDO");
		// UNDO is stored under a literal key rather than a constant, so a reader must repeat this
		// exact string.
		curShell.setData("subItemUndo", subItemUndo);

		treeDb.setLayoutData(gd);

		// Done after all five children exist, so the DATABASE node shows them expanded when the
		// shell first opens.
		itemDatabase.setExpanded(true);

		// create composite info data.
		gd = new GridData();
		// The scroll area takes columns 4 and 5 for rows 3 and 4; its 355×392 hint is close to the
		// 355×385 size given to each panel.
		gd.horizontalSpan = 2;
		gd.verticalIndent = 2;
		gd.widthHint = 355;
		gd.heightHint = 392;
		gd.verticalSpan = 2;

		// setExpandVertical stretches the content to the viewport height when it is shorter, and
		// setShowFocusedControl scrolls a focused child into view.
		ScrolledComposite scroll = new ScrolledComposite(curShell, SWT.BORDER);
		scroll.setBackground(new Color(null, 255, 255, 255));
		scroll.setLayoutData(gd);
		scroll.setExpandVertical(true);
		scroll.setShowFocusedControl(true);
		
		curShell.setData(DB_CONF_VIEW_COMP_OUTLINE, scroll);

		// Each panel gets the same fixed 355×385 size and a three-column grid; this method creates
		// and publishes all seven but never calls setContent to pick one as the scrolled content.
		compDatabase = new Composite(scroll, SWT.NONE);
		compDatabase.setSize(355, 385);
		compDatabase.setBackground(new Color(null, 255, 255, 255));
		compDatabase.setLayout(new GridLayout(3, false));
		curShell.setData(DB_CONF_VIEW_COMP_DB, compDatabase);
		

		compLog = new Composite(scroll, SWT.NONE);
		compLog.setSize(355, 385);
		compLog.setBackground(new Color(null, 255, 255, 255));
		compLog.setLayout(new GridLayout(3, false));
		curShell.setData(DB_CONF_VIEW_COMP_LOG, compLog);
		

		compSystem = new Composite(scroll, SWT.NONE);
		compSystem.setSize(355, 385);
		compSystem.setBackground(new Color(null, 255, 255, 255));
		compSystem.setLayout(new GridLayout(3, false));
		curShell.setData(DB_CONF_VIEW_COMP_SYS_TS, compSystem);
		

		compDefaultUser = new Composite(scroll, SWT.NONE);
		compDefaultUser.setSize(355, 385);
		compDefaultUser.setBackground(new Color(null, 255, 255, 255));
		compDefaultUser.setLayout(new GridLayout(3, false));
		curShell.setData(DB_CONF_VIEW_COMP_USER_TS, compDefaultUser);

		compDefaultTemp = new Composite(scroll, SWT.NONE);
		compDefaultTemp.setSize(355, 385);
		compDefaultTemp.setBackground(new Color(null, 255, 255, 255));
		compDefaultTemp.setLayout(new GridLayout(3, false));
		curShell.setData(DB_CONF_VIEW_COMP_TEMP_TS, compDefaultTemp);

		compUndo = new Composite(scroll, SWT.NONE);
		compUndo.setSize(355, 385);
		compUndo.setBackground(new Color(null, 255, 255, 255));
		compUndo.setLayout(new GridLayout(3, false));
		curShell.setData(DB_CONF_VIEW_COMP_UNDO_TS, compUndo);

		compSystemAccount = new Composite(scroll, SWT.NONE);
		compSystemAccount.setSize(355, 385);
		compSystemAccount.setBackground(new Color(null, 255, 255, 255));
		compSystemAccount.setLayout(new GridLayout(3, false));
		curShell.setData(DB_CONF_VIEW_COMP_SYS_ACCOUNT, compSystemAccount);

		// add action listener.
		treeDb.addListener(SWT.Selection, this.dbConfAction);

		// Each initX fills a different panel field, so they rely on the assignments above; since
		// their parents differ, their order does not change what appears in any one panel.
		initDatabase();
		initLog();
		initSystemTs();
		initDefaultUserTs();
		initDefaultTempTs();
		initUndoTs();
		initSystemAccount();

		// restore default button
		gd = new GridData(110, 20);
		// The restore button sits in row 4 under the tree, in columns 2 and 3, while the scroll
		// area still covers columns 4 and 5 from row 3.
		gd.horizontalIndent = 75;
		gd.horizontalSpan = 2;

		Button rdButton = new Button(curShell, SWT.PUSH);
		rdButton.setText(Msg.getGui("gui.common.dbconf.button_restoredefault"));
		rdButton.setToolTipText(Msg
				.getGui("gui.common.dbconf.button_restoredefault"));
		// The buttons listen for Selection, so a click or the keyboard reaches the action.
		rdButton.addListener(SWT.Selection, this.dbConfAction);
		rdButton.setLayoutData(gd);

		// side bar - 하단여백.
		gd = new GridData();
		// This invisible label fills column 1 of row 5 at the sidebar's 220-pixel width;
		// GridLayout keeps a cell for an invisible control unless exclude is set, so the bottom
		// bar starts in column 2.
		gd.horizontalSpan = 1;
		gd.widthHint = 220;
		gd.heightHint = 65;

		Label blank = new Label(curShell, SWT.NONE);
		blank.setText("");
		blank.setVisible(false);
		blank.setBackground(new Color(null, 72, 159, 255));
		blank.setLayoutData(gd);

		// 하단 버튼
		gd = new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1);
		// The bottom bar spans columns 2 to 5 and uses its own four-column grid for Cancel,
		// Previous and Next.
		gd.horizontalSpan = 4;
		gd.heightHint = 65;
		gd.widthHint = 540;

		comp = new Composite(curShell, SWT.NONE);
		comp.setBackground(new Color(null, 255, 255, 255));
		comp.setLayoutData(gd);
		comp.setLayout(new GridLayout(4, false));

		// Cancel spans two of the bar's four columns, so Previous and Next take the last two; the
		// 280-pixel indent on Previous pushes both toward the right edge.
		gd = new GridData(75, 25);
		gd.horizontalIndent = 20;
		gd.horizontalSpan = 2;
		Button btnExit = new Button(comp, SWT.PUSH);
		btnExit.setText(Msg.getGui("gui.common.button_cancel"));
		btnExit.setLayoutData(gd);
		btnExit.setToolTipText(Msg.getGui("gui.common.button_cancel"));
		btnExit.addListener(SWT.Selection, this.dbConfAction);

		gd = new GridData(75, 25);
		gd.horizontalIndent = 280;
		gd.horizontalSpan = 1;

		Button btnPrev = new Button(comp, SWT.PUSH);
		btnPrev.setText(Msg.getGui("gui.common.button_prev"));
		btnPrev.setLayoutData(gd);
		btnPrev.setToolTipText(Msg.getGui("gui.common.button_prev"));
		btnPrev.addListener(SWT.Selection, this.dbConfAction);

		gd = new GridData(75, 25);
		gd.horizontalSpan = 1;

		Button btnNext = new Button(comp, SWT.PUSH);
		btnNext.setText(Msg.getGui("gui.common.button_next"));
		btnNext.setLayoutData(gd);
		btnNext.setToolTipText(Msg.getGui("gui.common.button_next"));
		btnNext.addListener(SWT.Selection, this.dbConfAction);
	}

	/**
	 * Fills the database panel as label-plus-field rows: each label takes one of the three columns
	 * and its field the other two, giving four rows for DB name, max data files and the two
	 * character sets.
	 */
	private void initDatabase() {
		MLogger.TRACE();

		GridData gd = new GridData();
		gd.horizontalSpan = 1;

		Label dbNameLabel = new Label(compDatabase, SWT.NONE);
		dbNameLabel.setText("DB Name");
		dbNameLabel.setBackground(new Color(null, 255, 255, 255));
		dbNameLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.widthHint = 80;

		Text dbNameText = new Text(compDatabase, SWT.BORDER);
		// Disabled, so the name cannot be typed or focused here; it starts empty and is published
		// under DB_CONF_VIEW_TEXT_DBNAME.
		dbNameText.setEnabled(false);
		dbNameText.setLayoutData(gd);
		curShell.setData(DB_CONF_VIEW_TEXT_DBNAME, dbNameText);

		gd = new GridData();
		gd.horizontalSpan = 1;

		Label maxDatafileLabel = new Label(compDatabase, SWT.NONE);
		maxDatafileLabel.setText("Max Data File");
		maxDatafileLabel.setBackground(new Color(null, 255, 255, 255));
		maxDatafileLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.widthHint = 80;

		Text maxDatafileText = new Text(compDatabase, SWT.BORDER);

		// Only a non-null, non-empty value is copied in, because Text.setText throws on null; for
		// example a null MAXDATAFILES skips setText and the field stays blank.
		String maxdatafiles = WizardConfig.MAXDATAFILES.getValue();
		if (maxdatafiles != null && maxdatafiles.length() != 0)
			maxDatafileText.setText(WizardConfig.MAXDATAFILES.getValue());
		maxDatafileText.setLayoutData(gd);
		// Literal key; any reader must use this exact string.
		curShell.setData("textMaxDataFile", maxDatafileText);

		gd = new GridData();
		gd.horizontalSpan = 1;

		Label characterLabel = new Label(compDatabase, SWT.NONE);
		characterLabel.setText("Character Set");
		characterLabel.setBackground(new Color(null, 255, 255, 255));
		characterLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.widthHint = 100;

		// READ_ONLY limits the user to picking one of the combo's items, and none are added here.
		Combo characterCombo = new Combo(compDatabase, SWT.READ_ONLY);
		characterCombo.setLayoutData(gd);
		curShell.setData(DB_CONF_VIEW_COMBO_CHARSET, characterCombo);

		gd = new GridData();
		gd.horizontalSpan = 1;

		Label nCharacterLabel = new Label(compDatabase, SWT.NONE);
		nCharacterLabel.setText("National Character Set");
		nCharacterLabel.setBackground(new Color(null, 255, 255, 255));
		nCharacterLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.widthHint = 100;

		Combo nCharacterCombo = new Combo(compDatabase, SWT.READ_ONLY);
		nCharacterCombo.setLayoutData(gd);
		curShell.setData(DB_CONF_VIEW_COMBO_NCHARSET, nCharacterCombo);
	}

	/**
	 * Fills the log panel: two fields seeded from WizardConfig, the archive-mode checkbox spanning
	 * a full row, then the add and delete buttons side by side.
	 */
	private void initLog() {
		MLogger.TRACE();

		// Max Log Groups
		GridData gd = new GridData();

		// A default GridData spans one column, so the text beside it takes the remaining two.
		Label maxLoggroupLabel = new Label(compLog, SWT.NONE);
		maxLoggroupLabel.setText("Max Log Groups");
		maxLoggroupLabel.setBackground(new Color(null, 255, 255, 255));
		maxLoggroupLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.widthHint = 80;

		Text maxLoggroupText = new Text(compLog, SWT.BORDER);

		// Precondition: MAXLOGGROUPS.getValue() must return a string here, since this call has no
		// null check and Text.setText throws on null.
		maxLoggroupText.setText(WizardConfig.MAXLOGGROUPS.getValue());
		maxLoggroupText.setLayoutData(gd);
		curShell.setData("textMaxLogGroup", maxLoggroupText);

		// Max Log Files
		gd = new GridData();

		Label maxLogFileLabel = new Label(compLog, SWT.NONE);
		maxLogFileLabel.setText("Max Log Files");
		maxLogFileLabel.setBackground(new Color(null, 255, 255, 255));
		maxLogFileLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.widthHint = 80;

		Text maxLogFileText = new Text(compLog, SWT.BORDER);
		// Same precondition for MAXLOGMEMBERS: a null value would make setText throw while the
		// page is being built.
		maxLogFileText.setText(WizardConfig.MAXLOGMEMBERS.getValue());
		maxLogFileText.setLayoutData(gd);
		curShell.setData("textMaxLogFiles", maxLogFileText);

		// Archive Log Mode
		gd = new GridData();
		gd.horizontalSpan = 3;

		Button logModeButton = new Button(compLog, SWT.CHECK);
		logModeButton.setLayoutData(gd);
		logModeButton.setBackground(new Color(null, 255, 255, 255));
		logModeButton.setText("Archive Log Mode");

		// Only the exact strings NO and YES change the box; any other value, including null or
		// lower-case yes, leaves it at the unchecked default, and with the literal on the left a
		// null value does not throw.
		if ("NO".equals(WizardConfig.ARCHIVE_LOG.getValue())) {
			logModeButton.setSelection(false);
		} else if ("YES".equals(WizardConfig.ARCHIVE_LOG.getValue())) {
			logModeButton.setSelection(true);
		}
		curShell.setData("buttonArchiveLog", logModeButton);

		// ADD Group
		gd = new GridData(100, 20);
		// Add takes one column and delete the next two, putting both on one row under the
		// checkbox.
		gd.horizontalSpan = 1;

		Button addButton = new Button(compLog, SWT.PUSH);
		addButton.setText(Msg.getGui("gui.common.dbconf.button_add_loggroup"));
		addButton.setToolTipText(Msg
				.getGui("gui.common.dbconf.button_add_loggroup"));
		addButton.addListener(SWT.Selection, this.dbConfAction);
		addButton.setLayoutData(gd);

		// DEL Group
		gd = new GridData(110, 20);
		gd.horizontalSpan = 2;

		Button delButton = new Button(compLog, SWT.PUSH);
		delButton.setText(Msg.getGui("gui.common.dbconf.button_del_loggroup"));
		delButton.setToolTipText(Msg
				.getGui("gui.common.dbconf.button_del_loggroup"));
		delButton.addListener(SWT.Selection, this.dbConfAction);
		delButton.setLayoutData(gd);
	}

	/**
	 * Builds the system tablespace panel: a Data Files group with a one-column file table, add and
	 * delete buttons, and a form for one file's path, name, size, reuse, auto-extend, next size
	 * and max size, then an OK button below the group. The default-user, temporary and undo panels
	 * repeat this group layout with their own keys.
	 */
	private void initSystemTs() {
		MLogger.TRACE();

		// Group
		GridData gd = new GridData();
		gd.horizontalSpan = 3;
		gd.widthHint = 340;

		// The group's own three-column grid sets the rows: table 3; add 1 and delete 2; path label
		// 1 and path 2; blank 2 and browse 1; name label 1 and name 2; size label 1, size 1 and
		// Reuse 1; Auto Extend 1, next-size label 1 and field 1; blank 1, max-size label 1 and
		// field 1.
		Group group = new Group(compSystem, SWT.NONE);
		group.setBackground(new Color(null, 255, 255, 255));
		group.setText("Data Files");
		group.setLayoutData(gd);
		group.setLayout(new GridLayout(3, false));

		// Table
		gd = new GridData();
		gd.horizontalSpan = 3;
		gd.heightHint = 55;
		gd.widthHint = 310;

		// MULTI allows several rows to be selected at once and FULL_SELECTION highlights whole
		// rows; with the header hidden, the column title never shows.
		Table table = new Table(group, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION
				| SWT.H_SCROLL | SWT.V_SCROLL);
		table.setHeaderVisible(false);
		table.setLinesVisible(true);

		TableColumn column1 = new TableColumn(table, SWT.LEFT);
		column1.setText("Data Files");
		column1.setWidth(310);
		// Table selections report to the same shared action as the buttons.
		table.addListener(SWT.Selection, this.dbConfAction);
		table.setLayoutData(gd);
		curShell.setData("systemDatafileTable", table);

		// ADD button
		gd = new GridData(100, 20);
		gd.horizontalSpan = 1;

		Button addButton = new Button(group, SWT.PUSH);
		addButton.setText(Msg.getGui("gui.common.dbconf.button_add_file"));
		addButton.setToolTipText(Msg
				.getGui("gui.common.dbconf.button_add_system_datafile"));
		addButton.addListener(SWT.Selection, this.dbConfAction);
		addButton.setLayoutData(gd);

		// DEL button
		gd = new GridData(100, 20);
		gd.horizontalSpan = 2;

		Button delButton = new Button(group, SWT.PUSH);
		delButton.setText(Msg.getGui("gui.common.dbconf.button_del_file"));
		delButton.setToolTipText(Msg
				.getGui("gui.common.dbconf.button_del_system_datafile"));
		delButton.addListener(SWT.Selection, this.dbConfAction);
		delButton.setLayoutData(gd);

		// Path
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label pathLabel = new Label(group, SWT.NONE);
		pathLabel.setText("Path");
		pathLabel.setBackground(new Color(null, 255, 255, 255));
		pathLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.widthHint = 210;

		Text pathText = new Text(group, SWT.BORDER);
		pathText.setLayoutData(gd);
		// setEditable(false) blocks typing but keeps the text readable and selectable, unlike the
		// disabled DB name field, so its value can only be set from code.
		pathText.setEditable(false);
		curShell.setData("textSystemDatafilePath", pathText);

		// EMPTY
		gd = new GridData();
		gd.horizontalSpan = 2;

		// This invisible two-column label only pushes Browse into the third column, under the end
		// of the path field, because an invisible control still holds its grid cell.
		Label emptyLabel = new Label(group, SWT.NONE);
		emptyLabel.setLayoutData(gd);
		emptyLabel.setVisible(false);

		gd = new GridData(80, 20);
		gd.horizontalSpan = 1;
		// The 45-pixel indent moves Browse further right within its column.
		gd.horizontalIndent = 45;

		Button browseButton = new Button(group, SWT.PUSH);
		browseButton.setText(Msg.getGui("gui.common.button_browse"));
		browseButton.setToolTipText(Msg.getGui("gui.common.button_browse"));
		browseButton.addListener(SWT.Selection, this.dbConfAction);
		browseButton.setLayoutData(gd);

		// File Name
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label fileNameLabel = new Label(group, SWT.NONE);
		fileNameLabel.setText("File Name");
		fileNameLabel.setBackground(new Color(null, 255, 255, 255));
		fileNameLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.widthHint = 120;

		Text fileNameText = new Text(group, SWT.BORDER);
		fileNameText.setLayoutData(gd);
		curShell.setData("textSystemDatafileName", fileNameText);

		// Size
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label sizeLabel = new Label(group, SWT.NONE);
		sizeLabel.setText("Size");
		sizeLabel.setBackground(new Color(null, 255, 255, 255));
		sizeLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.widthHint = 80;

		// The size field, the Size label before it and the Reuse checkbox after it fill one
		// three-column row.
		Text sizeText = new Text(group, SWT.BORDER);
		sizeText.setLayoutData(gd);
		curShell.setData("textSystemSize", sizeText);

		// REUSE button
		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.widthHint = 80;
		gd.horizontalIndent = 10;

		Button reuseButton = new Button(group, SWT.CHECK);
		reuseButton.setBackground(new Color(null, 255, 255, 255));
		reuseButton.setLayoutData(gd);
		// Starts unchecked; nothing in this method reads a reuse setting from WizardConfig.
		reuseButton.setSelection(false);
		reuseButton.setText("Reuse");
		curShell.setData("buttonSystemReuse", reuseButton);

		// Auto Extend button
		gd = new GridData();
		gd.horizontalSpan = 1;

		Button extendButton = new Button(group, SWT.CHECK);
		extendButton.setLayoutData(gd);
		extendButton.setBackground(new Color(null, 255, 255, 255));
		extendButton.setSelection(false);
		extendButton.setText("Auto Extend");
		// Auto Extend uses Selection, so keyboard toggles also reach the action.
		extendButton.addListener(SWT.Selection, this.dbConfAction);
		curShell.setData("buttonSystemAutoExtend", extendButton);

		// Next Size
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label nextSizeLabel = new Label(group, SWT.NONE);
		nextSizeLabel.setText("Next Size");
		nextSizeLabel.setBackground(new Color(null, 255, 255, 255));
		nextSizeLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.widthHint = 80;

		Text nextSizeText = new Text(group, SWT.BORDER);
		nextSizeText.setLayoutData(gd);
		curShell.setData("textSystemNextSize", nextSizeText);

		// EMPTY
		gd = new GridData();
		gd.horizontalSpan = 1;

		// This blank cell lines Max Size up under Next Size: Auto Extend takes column 1 of the row
		// above, and the blank takes column 1 here, so both size labels sit in column 2.
		Label emptyLabel1 = new Label(group, SWT.NONE);
		emptyLabel1.setLayoutData(gd);
		emptyLabel1.setVisible(false);

		// Max Size
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label maxSizeLabel = new Label(group, SWT.NONE);
		maxSizeLabel.setText("Max Size");
		maxSizeLabel.setBackground(new Color(null, 255, 255, 255));
		maxSizeLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.widthHint = 80;

		Text maxSizeText = new Text(group, SWT.BORDER);
		maxSizeText.setLayoutData(gd);
		curShell.setData("textSystemMaxSize", maxSizeText);

		gd = new GridData(60, 20);
		gd.horizontalSpan = 3;
		gd.horizontalIndent = 280;

		// The OK button's parent is the panel, not the group, so it sits below the group; 280
		// pixels of indent within a three-column span push it to the right.
		Button okButton = new Button(compSystem, SWT.PUSH);
		okButton.setText(Msg.getGui("gui.common.dbconf.button_ok"));
		okButton.setToolTipText(Msg.getGui("gui.common.dbconf.button_ok"));
		okButton.addListener(SWT.Selection, this.dbConfAction);
		okButton.setLayoutData(gd);
	}

	/**
	 * Builds the default user tablespace panel: a name field, an Auto Allocate checkbox with a
	 * uniform-size field, then the same Data Files group as the system panel, with keys prefixed
	 * by defaultUser.
	 */
	private void initDefaultUserTs() {
		MLogger.TRACE();

		// Name
		GridData gd = new GridData();
		gd.horizontalSpan = 1;

		Label nameLabel = new Label(compDefaultUser, SWT.NONE);
		nameLabel.setText("Name");
		nameLabel.setBackground(new Color(null, 255, 255, 255));
		nameLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.widthHint = 120;

		Text nameText = new Text(compDefaultUser, SWT.BORDER);
		nameText.setLayoutData(gd);
		curShell.setData("textDefaultUserTsName", nameText);

		// Auto Allocate button
		gd = new GridData();
		gd.horizontalSpan = 1;

		// The checkbox, the Uniform Size label and its field fill one three-column row of the
		// panel.
		Button allocateButton = new Button(compDefaultUser, SWT.CHECK);
		allocateButton.setLayoutData(gd);
		allocateButton.setBackground(new Color(null, 255, 255, 255));
		allocateButton.setSelection(false);
		allocateButton.setText("Auto Allocate");
		allocateButton.addListener(SWT.Selection, this.dbConfAction);
		curShell.setData("buttonDefaultUserAutoAllocate", allocateButton);

		// Uniform Size
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label sizeLabel = new Label(compDefaultUser, SWT.NONE);
		sizeLabel.setText("Uniform Size");
		sizeLabel.setBackground(new Color(null, 255, 255, 255));
		sizeLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.widthHint = 80;

		Text sizeText = new Text(compDefaultUser, SWT.BORDER);
		sizeText.setLayoutData(gd);
		// Stored under textDefaultUserUniformSize before the local sizeText is reassigned to the
		// group's Size field; reassigning the local leaves the stored entry and the widget
		// untouched.
		sizeText.addListener(SWT.Selection, this.dbConfAction);
		curShell.setData("textDefaultUserUniformSize", sizeText);

		// Group
		gd = new GridData();
		gd.horizontalSpan = 3;
		gd.widthHint = 340;

		// The group follows the row trace given in initSystemTs; only the keys and tooltip message
		// ids differ.
		Group group = new Group(compDefaultUser, SWT.NONE);
		group.setBackground(new Color(null, 255, 255, 255));
		group.setText("Data Files");
		group.setLayoutData(gd);
		group.setLayout(new GridLayout(3, false));

		// Table
		gd = new GridData();
		gd.horizontalSpan = 3;
		gd.heightHint = 55;
		gd.widthHint = 310;

		Table table = new Table(group, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION
				| SWT.H_SCROLL | SWT.V_SCROLL);
		table.setHeaderVisible(false);
		table.setLinesVisible(true);

		TableColumn column1 = new TableColumn(table, SWT.LEFT);
		column1.setText("Data Files");
		column1.setWidth(310);
		table.addListener(SWT.Selection, this.dbConfAction);
		table.setLayoutData(gd);
		curShell.setData("defaultUserDatafileTable", table);

		// ADD button
		gd = new GridData(100, 20);
		gd.horizontalSpan = 1;

		Button addButton = new Button(group, SWT.PUSH);
		addButton.setText(Msg.getGui("gui.common.dbconf.button_add_file"));
		addButton.setToolTipText(Msg
				.getGui("gui.common.dbconf.button_add_user_datafile"));
		addButton.addListener(SWT.Selection, this.dbConfAction);
		addButton.setLayoutData(gd);

		// DEL button
		gd = new GridData(100, 20);
		gd.horizontalSpan = 2;

		Button delButton = new Button(group, SWT.PUSH);
		delButton.setText(Msg.getGui("gui.common.dbconf.button_del_file"));
		delButton.setToolTipText(Msg
				.getGui("gui.common.dbconf.button_del_user_datafile"));
		delButton.addListener(SWT.Selection, this.dbConfAction);
		delButton.setLayoutData(gd);

		// Path
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label pathLabel = new Label(group, SWT.NONE);
		pathLabel.setText("Path");
		pathLabel.setBackground(new Color(null, 255, 255, 255));
		pathLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.widthHint = 210;

		Text pathText = new Text(group, SWT.BORDER);
		pathText.setLayoutData(gd);
		pathText.setEditable(false);
		curShell.setData("textDefaultUserDatafilePath", pathText);

		// EMPTY
		gd = new GridData();
		gd.horizontalSpan = 2;

		Label emptyLabel = new Label(group, SWT.NONE);
		emptyLabel.setLayoutData(gd);
		emptyLabel.setVisible(false);

		gd = new GridData(80, 20);
		gd.horizontalSpan = 1;
		gd.horizontalIndent = 45;

		Button browseButton = new Button(group, SWT.PUSH);
		browseButton.setText(Msg.getGui("gui.common.button_browse"));
		browseButton.setToolTipText(Msg.getGui("gui.common.button_browse"));
		browseButton.addListener(SWT.Selection, this.dbConfAction);
		browseButton.setLayoutData(gd);

		// File Name
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label fileNameLabel = new Label(group, SWT.NONE);
		fileNameLabel.setText("File Name");
		fileNameLabel.setBackground(new Color(null, 255, 255, 255));
		fileNameLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.widthHint = 120;

		Text fileNameText = new Text(group, SWT.BORDER);
		fileNameText.setLayoutData(gd);
		curShell.setData("textDefaultUserDatafileName", fileNameText);

		// Size
		gd = new GridData();
		gd.horizontalSpan = 1;

		// sizeLabel and sizeText are reused for the group's Size row; the earlier pair stays in
		// the widget tree, and the earlier text also stays under its key.
		sizeLabel = new Label(group, SWT.NONE);
		sizeLabel.setText("Size");
		sizeLabel.setBackground(new Color(null, 255, 255, 255));
		sizeLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.widthHint = 80;

		sizeText = new Text(group, SWT.BORDER);
		sizeText.setLayoutData(gd);
		curShell.setData("textDefaultUserSize", sizeText);

		// REUSE button
		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.widthHint = 80;
		gd.horizontalIndent = 10;

		Button reuseButton = new Button(group, SWT.CHECK);
		reuseButton.setBackground(new Color(null, 255, 255, 255));
		reuseButton.setLayoutData(gd);
		reuseButton.setSelection(false);
		reuseButton.setText("Reuse");
		curShell.setData("buttonDefaultUserReuse", reuseButton);

		// Auto Extend button
		gd = new GridData();
		gd.horizontalSpan = 1;

		Button extendButton = new Button(group, SWT.CHECK);
		extendButton.setLayoutData(gd);
		extendButton.setBackground(new Color(null, 255, 255, 255));
		extendButton.setSelection(false);
		extendButton.setText("Auto Extend");
		extendButton.addListener(SWT.Selection, this.dbConfAction);
		curShell.setData("buttonDefaultUserAutoExtend", extendButton);

		// Next Size
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label nextSizeLabel = new Label(group, SWT.NONE);
		nextSizeLabel.setText("Next Size");
		nextSizeLabel.setBackground(new Color(null, 255, 255, 255));
		nextSizeLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.widthHint = 80;

		Text nextSizeText = new Text(group, SWT.BORDER);
		nextSizeText.setLayoutData(gd);
		curShell.setData("textDefaultUserNextSize", nextSizeText);

		// EMPTY
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label emptyLabel1 = new Label(group, SWT.NONE);
		emptyLabel1.setLayoutData(gd);
		emptyLabel1.setVisible(false);

		// Max Size
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label maxSizeLabel = new Label(group, SWT.NONE);
		maxSizeLabel.setText("Max Size");
		maxSizeLabel.setBackground(new Color(null, 255, 255, 255));
		maxSizeLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.widthHint = 80;

		Text maxSizeText = new Text(group, SWT.BORDER);
		maxSizeText.setLayoutData(gd);
		curShell.setData("textDefaultUserMaxSize", maxSizeText);

		gd = new GridData(60, 20);
		gd.horizontalSpan = 3;
		gd.horizontalIndent = 280;

		// As in the system panel, OK belongs to the panel rather than the group, so it appears
		// below the Data Files group.
		Button okButton = new Button(compDefaultUser, SWT.PUSH);
		okButton.setText(Msg.getGui("gui.common.dbconf.button_ok"));
		okButton.setToolTipText(Msg.getGui("gui.common.dbconf.button_ok"));
		okButton.addListener(SWT.Selection, this.dbConfAction);
		okButton.setLayoutData(gd);
	}

	/**
	 * Same structure as the default user panel with defaultTemp keys, except that the name starts
	 * as TEMP and the group and column captions read Temp Files and Tempfiles.
	 */
	private void initDefaultTempTs() {
		MLogger.TRACE();

		// Name
		GridData gd = new GridData();
		gd.horizontalSpan = 1;

		Label nameLabel = new Label(compDefaultTemp, SWT.NONE);
		nameLabel.setText("Name");
		nameLabel.setBackground(new Color(null, 255, 255, 255));
		nameLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.widthHint = 120;

		Text nameText = new Text(compDefaultTemp, SWT.BORDER);
		nameText.setLayoutData(gd);
		curShell.setData("textDefaultTempTsName", nameText);
		// The default name is set after the widget is stored; the order does not matter because
		// setData keeps a reference to the same object.
		nameText.setText("TEMP");

		// Auto Allocate button
		gd = new GridData();
		gd.horizontalSpan = 1;

		Button allocateButton = new Button(compDefaultTemp, SWT.CHECK);
		allocateButton.setLayoutData(gd);
		allocateButton.setBackground(new Color(null, 255, 255, 255));
		allocateButton.setSelection(false);
		allocateButton.setText("Auto Allocate");
		allocateButton.addListener(SWT.Selection, this.dbConfAction);
		curShell.setData("buttonDefaultTempAutoAllocate", allocateButton);

		// Uniform Size
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label sizeLabel = new Label(compDefaultTemp, SWT.NONE);
		sizeLabel.setText("Uniform Size");
		sizeLabel.setBackground(new Color(null, 255, 255, 255));
		sizeLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.widthHint = 80;

		Text sizeText = new Text(compDefaultTemp, SWT.BORDER);
		sizeText.setLayoutData(gd);
		sizeText.addListener(SWT.Selection, this.dbConfAction);
		curShell.setData("textDefaultTempUniformSize", sizeText);

		// Group
		gd = new GridData();
		gd.horizontalSpan = 3;
		gd.widthHint = 340;

		Group group = new Group(compDefaultTemp, SWT.NONE);
		group.setBackground(new Color(null, 255, 255, 255));
		group.setText("Temp Files");
		group.setLayoutData(gd);
		group.setLayout(new GridLayout(3, false));

		// Table
		gd = new GridData();
		gd.horizontalSpan = 3;
		gd.heightHint = 55;
		gd.widthHint = 310;

		Table table = new Table(group, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION
				| SWT.H_SCROLL | SWT.V_SCROLL);
		table.setHeaderVisible(false);
		table.setLinesVisible(true);

		TableColumn column1 = new TableColumn(table, SWT.LEFT);
		column1.setText("Tempfiles");
		column1.setWidth(310);
		table.addListener(SWT.Selection, this.dbConfAction);
		table.setLayoutData(gd);
		// This table key follows a different pattern from the user panel's
		// defaultUserDatafileTable, so each reader must use its exact string.
		curShell.setData("defaultTempfileTable", table);

		// ADD button
		gd = new GridData(100, 20);
		gd.horizontalSpan = 1;

		Button addButton = new Button(group, SWT.PUSH);
		addButton.setText(Msg.getGui("gui.common.dbconf.button_add_file"));
		addButton.setToolTipText(Msg
				.getGui("gui.common.dbconf.button_add_tempfile"));
		addButton.addListener(SWT.Selection, this.dbConfAction);
		addButton.setLayoutData(gd);

		// DEL button
		gd = new GridData(100, 20);
		gd.horizontalSpan = 2;

		Button delButton = new Button(group, SWT.PUSH);
		delButton.setText(Msg.getGui("gui.common.dbconf.button_del_file"));
		delButton.setToolTipText(Msg
				.getGui("gui.common.dbconf.button_del_tempfile"));
		delButton.addListener(SWT.Selection, this.dbConfAction);
		delButton.setLayoutData(gd);

		// Path
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label pathLabel = new Label(group, SWT.NONE);
		pathLabel.setText("Path");
		pathLabel.setBackground(new Color(null, 255, 255, 255));
		pathLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.widthHint = 210;

		Text pathText = new Text(group, SWT.BORDER);
		pathText.setLayoutData(gd);
		pathText.setEditable(false);
		curShell.setData("textDefaultTempfilePath", pathText);

		// EMPTY
		gd = new GridData();
		gd.horizontalSpan = 2;

		Label emptyLabel = new Label(group, SWT.NONE);
		emptyLabel.setLayoutData(gd);
		emptyLabel.setVisible(false);

		gd = new GridData(80, 20);
		gd.horizontalSpan = 1;
		gd.horizontalIndent = 45;

		Button browseButton = new Button(group, SWT.PUSH);
		browseButton.setText(Msg.getGui("gui.common.button_browse"));
		browseButton.setToolTipText(Msg.getGui("gui.common.button_browse"));
		browseButton.addListener(SWT.Selection, this.dbConfAction);
		browseButton.setLayoutData(gd);

		// File Name
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label fileNameLabel = new Label(group, SWT.NONE);
		fileNameLabel.setText("File Name");
		fileNameLabel.setBackground(new Color(null, 255, 255, 255));
		fileNameLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.widthHint = 120;

		Text fileNameText = new Text(group, SWT.BORDER);
		fileNameText.setLayoutData(gd);
		curShell.setData("textDefaultTempfileName", fileNameText);

		// Size
		gd = new GridData();
		gd.horizontalSpan = 1;

		sizeLabel = new Label(group, SWT.NONE);
		sizeLabel.setText("Size");
		sizeLabel.setBackground(new Color(null, 255, 255, 255));
		sizeLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.widthHint = 80;

		sizeText = new Text(group, SWT.BORDER);
		sizeText.setLayoutData(gd);
		curShell.setData("textDefaultTempSize", sizeText);

		// REUSE button
		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.widthHint = 80;
		gd.horizontalIndent = 10;

		Button reuseButton = new Button(group, SWT.CHECK);
		reuseButton.setBackground(new Color(null, 255, 255, 255));
		reuseButton.setLayoutData(gd);
		reuseButton.setSelection(false);
		reuseButton.setText("Reuse");
		curShell.setData("buttonDefaultTempReuse", reuseButton);

		// Auto Extend button
		gd = new GridData();
		gd.horizontalSpan = 1;

		Button extendButton = new Button(group, SWT.CHECK);
		extendButton.setLayoutData(gd);
		extendButton.setBackground(new Color(null, 255, 255, 255));
		extendButton.setSelection(false);
		extendButton.setText("Auto Extend");
		extendButton.addListener(SWT.Selection, this.dbConfAction);
		curShell.setData("buttonDefaultTempAutoExtend", extendButton);

		// Next Size
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label nextSizeLabel = new Label(group, SWT.NONE);
		nextSizeLabel.setText("Next Size");
		nextSizeLabel.setBackground(new Color(null, 255, 255, 255));
		nextSizeLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.widthHint = 80;

		Text nextSizeText = new Text(group, SWT.BORDER);
		nextSizeText.setLayoutData(gd);
		curShell.setData("textDefaultTempNextSize", nextSizeText);

		// EMPTY
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label emptyLabel1 = new Label(group, SWT.NONE);
		emptyLabel1.setLayoutData(gd);
		emptyLabel1.setVisible(false);

		// Max Size
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label maxSizeLabel = new Label(group, SWT.NONE);
		maxSizeLabel.setText("Max Size");
		maxSizeLabel.setBackground(new Color(null, 255, 255, 255));
		maxSizeLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.widthHint = 80;

		Text maxSizeText = new Text(group, SWT.BORDER);
		maxSizeText.setLayoutData(gd);
		curShell.setData("textDefaultTempMaxSize", maxSizeText);

		gd = new GridData(60, 20);
		gd.horizontalSpan = 3;
		gd.horizontalIndent = 280;

		Button okButton = new Button(compDefaultTemp, SWT.PUSH);
		okButton.setText(Msg.getGui("gui.common.dbconf.button_ok"));
		okButton.setToolTipText(Msg.getGui("gui.common.dbconf.button_ok"));
		okButton.addListener(SWT.Selection, this.dbConfAction);
		okButton.setLayoutData(gd);
	}

	/**
	 * Undo panel, built like the default user panel with undo-prefixed keys; its name field starts
	 * empty.
	 */
	private void initUndoTs() {
		MLogger.TRACE();

		// Name
		GridData gd = new GridData();
		gd.horizontalSpan = 1;

		Label nameLabel = new Label(compUndo, SWT.NONE);
		nameLabel.setText("Name");
		nameLabel.setBackground(new Color(null, 255, 255, 255));
		nameLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.widthHint = 120;

		Text nameText = new Text(compUndo, SWT.BORDER);
		nameText.setLayoutData(gd);
		// Unlike the temporary panel's TEMP, no default name is written into this field.
		curShell.setData("textUndoTsName", nameText);

		// Auto Allocate button
		gd = new GridData();
		gd.horizontalSpan = 1;

		Button allocateButton = new Button(compUndo, SWT.CHECK);
		allocateButton.setLayoutData(gd);
		allocateButton.setBackground(new Color(null, 255, 255, 255));
		allocateButton.setSelection(false);
		allocateButton.setText("Auto Allocate");
		allocateButton.addListener(SWT.Selection, this.dbConfAction);
		curShell.setData("buttonUndoAutoAllocate", allocateButton);

		// Uniform Size
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label sizeLabel = new Label(compUndo, SWT.NONE);
		sizeLabel.setText("Uniform Size");
		sizeLabel.setBackground(new Color(null, 255, 255, 255));
		sizeLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.widthHint = 80;

		Text sizeText = new Text(compUndo, SWT.BORDER);
		sizeText.setLayoutData(gd);
		sizeText.addListener(SWT.Selection, this.dbConfAction);
		curShell.setData("textUndoUniformSize", sizeText);

		// Group
		gd = new GridData();
		gd.horizontalSpan = 3;
		gd.widthHint = 340;

		Group group = new Group(compUndo, SWT.NONE);
		group.setBackground(new Color(null, 255, 255, 255));
		group.setText("Data Files");
		group.setLayoutData(gd);
		group.setLayout(new GridLayout(3, false));

		// Table
		gd = new GridData();
		gd.horizontalSpan = 3;
		gd.heightHint = 55;
		gd.widthHint = 310;

		Table table = new Table(group, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION
				| SWT.H_SCROLL | SWT.V_SCROLL);
		table.setHeaderVisible(false);
		table.setLinesVisible(true);

		TableColumn column1 = new TableColumn(table, SWT.LEFT);
		column1.setText("Data Files");
		column1.setWidth(310);
		table.addListener(SWT.Selection, this.dbConfAction);
		table.setLayoutData(gd);
		// Key for the undo file table; its own prefix keeps it apart from the other panels' table
		// entries on the same shell.
		curShell.setData("undoDatafileTable", table);

		// ADD button
		gd = new GridData(100, 20);
		gd.horizontalSpan = 1;

		Button addButton = new Button(group, SWT.PUSH);
		addButton.setText(Msg.getGui("gui.common.dbconf.button_add_file"));
		addButton.setToolTipText(Msg
				.getGui("gui.common.dbconf.button_add_undo_datafile"));
		addButton.addListener(SWT.Selection, this.dbConfAction);
		addButton.setLayoutData(gd);

		// DEL button
		gd = new GridData(100, 20);
		gd.horizontalSpan = 2;

		Button delButton = new Button(group, SWT.PUSH);
		delButton.setText(Msg.getGui("gui.common.dbconf.button_del_file"));
		delButton.setToolTipText(Msg
				.getGui("gui.common.dbconf.button_del_undo_datafile"));
		delButton.addListener(SWT.Selection, this.dbConfAction);
		delButton.setLayoutData(gd);

		// Path
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label pathLabel = new Label(group, SWT.NONE);
		pathLabel.setText("Path");
		pathLabel.setBackground(new Color(null, 255, 255, 255));
		pathLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.widthHint = 210;

		Text pathText = new Text(group, SWT.BORDER);
		pathText.setLayoutData(gd);
		pathText.setEditable(false);
		curShell.setData("textUndoDatafilePath", pathText);

		// EMPTY
		gd = new GridData();
		gd.horizontalSpan = 2;

		Label emptyLabel = new Label(group, SWT.NONE);
		emptyLabel.setLayoutData(gd);
		emptyLabel.setVisible(false);

		gd = new GridData(80, 20);
		gd.horizontalSpan = 1;
		gd.horizontalIndent = 45;

		Button browseButton = new Button(group, SWT.PUSH);
		browseButton.setText(Msg.getGui("gui.common.button_browse"));
		browseButton.setToolTipText(Msg.getGui("gui.common.button_browse"));
		browseButton.addListener(SWT.Selection, this.dbConfAction);
		browseButton.setLayoutData(gd);

		// File Name
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label fileNameLabel = new Label(group, SWT.NONE);
		fileNameLabel.setText("File Name");
		fileNameLabel.setBackground(new Color(null, 255, 255, 255));
		fileNameLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.widthHint = 120;

		Text fileNameText = new Text(group, SWT.BORDER);
		fileNameText.setLayoutData(gd);
		curShell.setData("textUndoDatafileName", fileNameText);

		// Size
		gd = new GridData();
		gd.horizontalSpan = 1;

		sizeLabel = new Label(group, SWT.NONE);
		sizeLabel.setText("Size");
		sizeLabel.setBackground(new Color(null, 255, 255, 255));
		sizeLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.widthHint = 80;

		sizeText = new Text(group, SWT.BORDER);
		sizeText.setLayoutData(gd);
		curShell.setData("textUndoSize", sizeText);

		// REUSE button
		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.widthHint = 80;
		gd.horizontalIndent = 10;

		Button reuseButton = new Button(group, SWT.CHECK);
		reuseButton.setBackground(new Color(null, 255, 255, 255));
		reuseButton.setLayoutData(gd);
		reuseButton.setSelection(false);
		reuseButton.setText("Reuse");
		curShell.setData("buttonUndoReuse", reuseButton);

		// Auto Extend button
		gd = new GridData();
		gd.horizontalSpan = 1;

		Button extendButton = new Button(group, SWT.CHECK);
		extendButton.setLayoutData(gd);
		extendButton.setBackground(new Color(null, 255, 255, 255));
		extendButton.setSelection(false);
		extendButton.setText("Auto Extend");
		extendButton.addListener(SWT.Selection, this.dbConfAction);
		curShell.setData("buttonUndoAutoExtend", extendButton);

		// Next Size
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label nextSizeLabel = new Label(group, SWT.NONE);
		nextSizeLabel.setText("Next Size");
		nextSizeLabel.setBackground(new Color(null, 255, 255, 255));
		nextSizeLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.widthHint = 80;

		Text nextSizeText = new Text(group, SWT.BORDER);
		nextSizeText.setLayoutData(gd);
		curShell.setData("textUndoNextSize", nextSizeText);

		// EMPTY
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label emptyLabel1 = new Label(group, SWT.NONE);
		emptyLabel1.setLayoutData(gd);
		emptyLabel1.setVisible(false);

		// Max Size
		gd = new GridData();
		gd.horizontalSpan = 1;

		Label maxSizeLabel = new Label(group, SWT.NONE);
		maxSizeLabel.setText("Max Size");
		maxSizeLabel.setBackground(new Color(null, 255, 255, 255));
		maxSizeLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 1;
		gd.widthHint = 80;

		Text maxSizeText = new Text(group, SWT.BORDER);
		maxSizeText.setLayoutData(gd);
		curShell.setData("textUndoMaxSize", maxSizeText);

		gd = new GridData(60, 20);
		gd.horizontalSpan = 3;
		gd.horizontalIndent = 280;

		Button okButton = new Button(compUndo, SWT.PUSH);
		okButton.setText(Msg.getGui("gui.common.dbconf.button_ok"));
		okButton.setToolTipText(Msg.getGui("gui.common.dbconf.button_ok"));
		okButton.addListener(SWT.Selection, this.dbConfAction);
		okButton.setLayoutData(gd);
	}

	/**
	 * Builds the system account panel: the SYS password, a repeat field under it and a red message
	 * label across all three columns; both text fields send every change to the shared action
	 * through SWT.Modify.
	 */
	private void initSystemAccount() {
		MLogger.TRACE();

		// SYS Password
		GridData gd = new GridData();
		gd.horizontalSpan = 1;

		Label sysLabel = new Label(compSystemAccount, SWT.NONE);
		sysLabel.setText("SYS Password");
		sysLabel.setBackground(new Color(null, 255, 255, 255));
		sysLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.widthHint = 100;

		// PASSWORD masks the typed characters; Modify fires on each change, including changes made
		// from code with setText.
		Text sysText = new Text(compSystemAccount, SWT.BORDER | SWT.PASSWORD);
		sysText.addListener(SWT.Modify, this.dbConfAction);
		sysText.setLayoutData(gd);
		sysText.setToolTipText(DB_CONF_VIEW_TEXT_TIP_SYS_PWD);
		curShell.setData(DB_CONF_VIEW_TEXT_SYS_PWD, sysText);

		// EMPTY
		gd = new GridData();
		gd.horizontalSpan = 1;

		// The empty label fills column 1 so the repeat field lines up under the first password
		// field.
		Label emptyLabel = new Label(compSystemAccount, SWT.NONE);
		emptyLabel.setText("");
		emptyLabel.setBackground(new Color(null, 255, 255, 255));
		emptyLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.widthHint = 100;

		Text rptPwdText = new Text(compSystemAccount, SWT.BORDER | SWT.PASSWORD);
		rptPwdText.addListener(SWT.Modify, this.dbConfAction);
		rptPwdText.setLayoutData(gd);
		rptPwdText.setToolTipText(DB_CONF_VIEW_TEXT_TIP_SYS_RPT_PWD);
		curShell.setData(DB_CONF_VIEW_TEXT_SYS_RPT_PWD, rptPwdText);

		// Error Message Label.
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 3;
		gd.widthHint = 310;

		// With HORIZONTAL_ALIGN_FILL the label stretches across its three-column span; it starts
		// with no text and a red foreground.
		Label messageLabel = new Label(compSystemAccount, SWT.NONE);
		messageLabel.setBackground(new Color(null, 255, 255, 255));
		messageLabel.setForeground(new Color(null, 255, 0, 0));
		messageLabel.setLayoutData(gd);
		curShell.setData(DB_CONF_VIEW_LB_SYS_PWD, messageLabel);
	}

	/**
	 * Shows the page and starts the action; every widget and keyed entry already exists, since the
	 * constructor built them all.
	 */
	public void open() {
		MLogger.TRACE();

		// The shell is opened first, so the action's init() runs only after the page is visible.
		curShell.open();
		this.dbConfAction.init();
	}
}
