/*
 * Builds the second database-configuration page of the wizard as its own dialog shell. The shell
 * holds a blue sidebar listing the wizard steps, a heading with a step counter, and a two-column
 * table of SQL file paths. Below the table are add and delete buttons, and a bottom bar holds
 * cancel, previous and create. The constructor builds every widget through init, and open shows
 * the shell before calling UserDefinedSqlAction.init. The table is published on the shell under
 * USER_DEFINED_SQL_TABLE, and all five push buttons share one action instance as their selection
 * listener, so any per-button behaviour is decided inside that action.
 */
package com.m.wizard.gui.view;

import com.m.msl.logger.MLogger;
import com.m.wizard.WizardDefault;
import com.m.wizard.gui.action.UserDefinedSqlAction;
import com.m.wizard.gui.main.WizardGuiMain;
import com.m.wizard.msg.Msg;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Second page of the database configuration step, showing a table of user-defined SQL file paths;
 * every button routes its selection event to one shared UserDefinedSqlAction.
 */
public class UserDefinedSqlView {
	/**
	 * The shell of the page shown before this one; its position places this page, and it is passed
	 * on to the action.
	 */
	private Shell mainShell;
	/**
	 * This page's own top-level shell, created with SWT.DIALOG_TRIM (title bar, close box and
	 * border).
	 */
	private Shell curShell;
	/**
	 * One listener instance registered on every push button of the page, built with both shells.
	 */
	private UserDefinedSqlAction userDefinedSqlAction;
	public static final String EXAMPLE_CREATE_ACCOUNT_SQL = WizardDefault.EXAMPLE_CREATE_ACCOUNT_SQL.getValue();
	/**
	 * Key under which the SQL table is stored on curShell, so code holding only the shell can
	 * fetch the table.
	 */
	public static final String USER_DEFINED_SQL_TABLE = WizardDefault.USER_DEFINED_SQL_TABLE.getValue();
	/**
	 * Both fonts are created when the object is constructed, using Display.getCurrent(), which
	 * returns a display only on the UI thread, so the view should be built there.
	 */
	private Font HELVETICA_20 = new Font(Display.getCurrent(), new FontData("HelveticaNeueLTPro-LtEx", 20, SWT.NORMAL));
	private Font HELVETICA_10 = new Font(Display.getCurrent(), new FontData("HelveticaNeueLTPro-LtEx", 10, SWT.NORMAL));
	
	/**
	 * Order matters: curShell must exist before closeWizard and the action receive it, and init
	 * runs last so the action already exists when the buttons register it.
	 */
	public UserDefinedSqlView(Shell shell) {
		mainShell = shell;
		curShell = new Shell(SWT.DIALOG_TRIM);

		WizardGuiMain.closeWizard(curShell);
		userDefinedSqlAction = new UserDefinedSqlAction(mainShell, curShell);
		
		init();
	}
	
	/**
	 * Lays out curShell on a 5-column grid: column 1 is the sidebar, and columns 2 to 5 hold the
	 * content, so every content row's spans add up to 4. Nothing is opened here.
	 */
	private void init(){
		MLogger.TRACE();
		
		// computeTrim turns the wanted 800x600 client area into an outer size that includes the
		// title bar and borders, so the content itself gets the full 800x600.
		Rectangle shellBounds = curShell.computeTrim(0, 0, 800, 600);
		curShell.setSize(new Point(shellBounds.width, shellBounds.height));
		curShell.setText(Msg.getGui("gui.common.title_icon"));

		curShell.setBackground(new Color(null, 255, 255, 255));
		// Both streams close automatically once read; an IOException is rethrown as an
		// SWTException through SWT.error with ERROR_IO.
		try (InputStream icon = getClass().getResourceAsStream("/com/m/wizard/image/Tibero_install_icon.ico");
				InputStream background = getClass().getResourceAsStream("/com/m/wizard/image/background.png")) {
			ImageData iconimg = new ImageData(icon);
			curShell.setImage(new Image(Display.getCurrent(), iconimg));

			iconimg = new ImageData(background);
			curShell.setBackgroundImage(new Image(Display.getCurrent(), iconimg));
		} catch (IOException e) {
			SWT.error(SWT.ERROR_IO, e);
		}
		// The fonts and images are this page's own, so they go with its shell.
		WizardGuiMain.disposeWithShell(curShell, HELVETICA_20, HELVETICA_10);
		
		// Opening at the main shell's top-left corner keeps the window in place when moving
		// between pages.
		int locationX = mainShell.getLocation().x;
		int locationY = mainShell.getLocation().y;
		
		curShell.setLocation(locationX, locationY);
		
		GridLayout curShellGridlayout = new GridLayout (5, false);
		curShell.setLayout(curShellGridlayout);
		// The one-argument setData sets the shell's untyped data; the table below uses the keyed
		// form, so the two don't overwrite each other.
		curShell.setData("userDefinedSqlView");
		
		// Spanning 5 rows covers the content rows: heading plus counter, description, table, add
		// plus delete, and the spacer. The button bar row then starts below the sidebar.
		GridData gData = new GridData (SWT.FILL, SWT.FILL, false, true, 1, 1);
		gData.horizontalSpan = 1;
		gData.heightHint = 535;
		gData.widthHint = 220;
		gData.verticalSpan = 5;
		
		Composite leftView = new Composite(curShell, SWT.NONE);
		leftView.setBackground(new Color(null, 72, 159, 255));
		leftView.setLayoutData(gData);
		leftView.setLayout(new GridLayout(1, false));

		//////////////////////////////
		//left layout
		//////////////////////////////
		//Wizard name
		gData = new GridData ();
		// Each sidebar label repeats the sidebar's blue so it doesn't show the shell's white.
		gData.verticalIndent = 60;
		gData.horizontalSpan = 1;
		
		Label wizardNameLabel = new Label (leftView, SWT.WRAP);
		wizardNameLabel.setText(Msg.getGui("gui.common.title_main").toUpperCase());
		wizardNameLabel.setBackground(new Color(null, 72, 159, 255));
		wizardNameLabel.setForeground(new Color(null, 255, 255, 255));
		wizardNameLabel.setFont(HELVETICA_20);
		wizardNameLabel.setLayoutData(gData);

		//Intro
		gData = new GridData ();
		gData.verticalIndent = 80;
		gData.heightHint = 25;
		gData.horizontalSpan = 1;
		
		Label introLabel = new Label (leftView, SWT.WRAP);
		introLabel.setText(Msg.getGui("gui.common.intro.page_title"));
		introLabel.setBackground(new Color(null, 72, 159, 255));
		introLabel.setFont(HELVETICA_10);
		introLabel.setLayoutData(gData);
		
		//Instance Configuration
		gData = new GridData ();
		gData.verticalIndent = 10;
		gData.heightHint = 25;
		gData.horizontalSpan = 1;
		
		Label instConfLabel = new Label (leftView, SWT.WRAP);
		instConfLabel.setText(Msg.getGui("gui.common.instconf.page_title"));
		instConfLabel.setBackground(new Color(null, 72, 159, 255));
		instConfLabel.setFont(HELVETICA_10);
		instConfLabel.setLayoutData(gData);
		
		//Database Configuration
		gData = new GridData ();
		gData.verticalIndent = 10;
		gData.heightHint = 25;
		gData.horizontalSpan = 1;
		
		// This step's label, like the wizard name, gets a white foreground while the other step
		// labels keep the default, which marks the current step.
		Label dbConfLabel = new Label (leftView, SWT.WRAP);
		dbConfLabel.setText(Msg.getGui("gui.common.dbconf.page_title"));
		dbConfLabel.setBackground(new Color(null, 72, 159, 255));
		dbConfLabel.setForeground(new Color(null, 255, 255, 255));
		dbConfLabel.setFont(HELVETICA_10);
		dbConfLabel.setLayoutData(gData);

		//Create Database Configuration
		gData = new GridData ();
		gData.verticalIndent = 10;
		gData.heightHint = 25;
		gData.horizontalSpan = 1;
				
		Label createDbLabel = new Label (leftView, SWT.WRAP);
		createDbLabel.setText(Msg.getGui("gui.common.createdb.page_title"));
		createDbLabel.setBackground(new Color(null, 72, 159, 255));
		createDbLabel.setFont(HELVETICA_10);
		createDbLabel.setLayoutData(gData);
		
		//Complete
		gData = new GridData ();
		gData.verticalIndent = 10;
		gData.heightHint = 25;
		gData.horizontalSpan = 1;
		
		Label completeLabel = new Label (leftView, SWT.WRAP);
		completeLabel.setText(Msg.getGui("gui.common.complete.page_title"));
		completeLabel.setBackground(new Color(null, 72, 159, 255));
		completeLabel.setFont(HELVETICA_10);
		completeLabel.setLayoutData(gData);
		
		//Database Configuration
		gData = new GridData ();
		// The heading takes 2 of the 4 content columns and the step counter the other 2.
		gData.horizontalIndent = 20;
		gData.horizontalSpan = 2;
		gData.verticalIndent = 30;
		
		Label dbconfigHeadingLabel = new Label (curShell, SWT.NONE);
		dbconfigHeadingLabel.setText("Database Configuration");
		dbconfigHeadingLabel.setFont(HELVETICA_20);
		dbconfigHeadingLabel.setBackground(new Color(null, 255, 255, 255));
		dbconfigHeadingLabel.setLayoutData(gData);
		
		//2/2
		gData = new GridData ();
		gData.horizontalSpan = 2;
		gData.verticalIndent = 30;
		
		Label step = new Label (curShell, SWT.NONE);
		step.setText("2/2");
		step.setFont(HELVETICA_10);
		step.setBackground(new Color(null, 255, 255, 255));
		step.setLayoutData(gData);

		gData = new GridData ();
		gData.horizontalIndent = 20;
		gData.verticalIndent = 20;
		gData.horizontalSpan = 4;
		gData.heightHint = 40;
		gData.widthHint = 460;
		
		// SWT.WRAP with a 460-pixel width hint makes the description break onto a second line
		// within its 40-pixel height.
		Label descLabel = new Label (curShell, SWT.WRAP);
		descLabel.setText(Msg.getGui("gui.common.usersql.page_desc"));
		
		descLabel.setBackground(new Color(null, 255, 255, 255));
		descLabel.setLayoutData(gData);
		
		gData = new GridData ();
		gData.horizontalIndent = 20;
		gData.horizontalSpan = 4;
		gData.verticalIndent = 20;
		gData.verticalSpan = 1;
		gData.heightHint = 270;
		gData.widthHint = 460;
		// MULTI with FULL_SELECTION lets a selection cover several whole rows at once.
		Table sqlTable = new Table(curShell, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		sqlTable.setHeaderVisible(true);
		sqlTable.setLinesVisible(true);
		TableColumn numberColumn = new TableColumn(sqlTable, SWT.LEFT);
		TableColumn pathColumn = new TableColumn(sqlTable, SWT.LEFT);
		numberColumn.setText("#");
		pathColumn.setText("SQL File Path");
		// The column widths 20 + 440 equal the table's 460-pixel width hint.
		numberColumn.setWidth(20);
		pathColumn.setWidth(440);
		TableEditor tableEditor = new TableEditor(sqlTable);
		tableEditor.horizontalAlignment = SWT.LEFT;
		// grabHorizontal makes any control placed with this editor fill the whole cell width.
		tableEditor.grabHorizontal = true;
		sqlTable.setLayoutData(gData);
		curShell.setData(USER_DEFINED_SQL_TABLE, sqlTable);
		
		// GridData(70, 22) sets width and height hints; add takes 1 content column and delete the
		// remaining 3, filling the row.
		gData = new GridData (70, 22);
		gData.horizontalIndent = 20;
		gData.horizontalSpan = 1;

		Button addButton = new Button(curShell, SWT.PUSH);
		addButton.setText(Msg.getGui("gui.common.usersql.button_add"));
		addButton.setLayoutData(gData);
		addButton.setToolTipText(Msg.getGui("gui.common.usersql.button_add"));
		addButton.addListener(SWT.Selection, userDefinedSqlAction);

		gData = new GridData (70, 22);
		gData.horizontalSpan = 3;

		Button delButton = new Button(curShell, SWT.PUSH);
		delButton.setText(Msg.getGui("gui.common.usersql.button_delete"));
		delButton.setLayoutData(gData);
		delButton.setToolTipText(Msg.getGui("gui.common.usersql.button_delete"));
		delButton.addListener(SWT.Selection, userDefinedSqlAction);
		
		// The invisible spacer still takes its grid cell, filling the fifth content row so the
		// sidebar's 5-row span is used up before the button bar.
		gData = new GridData ();
		gData.horizontalSpan = 4;
		
		Label emptyLabel4 = new Label (curShell, SWT.NONE);
		emptyLabel4.setText("");
		emptyLabel4.setVisible(false);
		emptyLabel4.setLayoutData(gData);
		
		///////////////////
		//button bar
		///////////////////
		gData = new GridData ();
		// Matches the sidebar's 220-pixel width so the button bar lines up with the content
		// columns.
		gData.horizontalSpan = 1;
		gData.widthHint = 220;
		gData.heightHint = 65;
		
	    Label emptyLabel5 = new Label (curShell, SWT.NONE);
	    emptyLabel5.setText("");
	    emptyLabel5.setVisible(false);
	    emptyLabel5.setBackground(new Color(null, 72, 159, 255));
	    emptyLabel5.setLayoutData(gData);
		
		// The bar spans the 4 content columns; 220 + 540 = 760 of the 800-pixel client width.
		gData = new GridData (SWT.FILL, SWT.FILL, false, true, 1, 1);
		gData.horizontalSpan = 4;
		gData.heightHint = 65;
		gData.widthHint = 540;
		
		Composite buttonBar = new Composite (curShell, SWT.NONE);
		buttonBar.setBackground(new Color(null, 255, 255, 255));
		buttonBar.setLayoutData(gData);
		buttonBar.setLayout(new GridLayout(4, false));

		// Cancel takes 2 of the bar's 4 columns, and previous has a 280-pixel indent that pushes
		// previous and create to the right.
		gData = new GridData (75, 25);
		gData.horizontalIndent = 20;
		gData.horizontalSpan = 2;

		Button cancelButton = new Button(buttonBar, SWT.PUSH);
		cancelButton.setText(Msg.getGui("gui.common.button_cancel"));
		cancelButton.setLayoutData(gData);
		cancelButton.setToolTipText(Msg.getGui("gui.common.button_cancel"));
		cancelButton.addListener(SWT.Selection, userDefinedSqlAction);

		gData = new GridData (75, 25);
		gData.horizontalIndent = 280;
		gData.horizontalSpan = 1;

		Button prevButton = new Button(buttonBar, SWT.PUSH);
		prevButton.setText(Msg.getGui("gui.common.button_prev"));
		prevButton.setLayoutData(gData);
		prevButton.setToolTipText(Msg.getGui("gui.common.button_prev"));
		prevButton.addListener(SWT.Selection, userDefinedSqlAction);

		gData = new GridData (75, 25);
		gData.horizontalSpan = 1;

		Button nextButton = new Button(buttonBar, SWT.PUSH);
		// This button carries the create label but is registered on the same shared action as the
		// others.
		nextButton.setText(Msg.getGui("gui.common.usersql.button_create"));
		nextButton.setLayoutData(gData);
		nextButton.setToolTipText(Msg.getGui("gui.common.usersql.button_create"));
		nextButton.addListener(SWT.Selection, userDefinedSqlAction);
	}
	
	/**
	 * The shell is opened before the action's init runs, so that init works on a page that is
	 * already visible.
	 */
	public void open() {
		MLogger.TRACE();
		curShell.open();
		userDefinedSqlAction.init();
	}
	
	public void doProcess() {}

}
