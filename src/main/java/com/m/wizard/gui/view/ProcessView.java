/*
 * Shows the wizard's database-creation progress page as its own dialog shell and drives it from a
 * ProcessRunner working on a separate thread. The constructor builds the widgets through init.
 * open then shows the shell, starts the runner and, on the display thread, polls it about every
 * 100 ms through dispatchEvents, filling the table with the runner's step list and marking each
 * step's status. Data passes between the two threads only through the runner's methods and its
 * static message-trigger and package fields. When the runner completes, a CompleteView carrying
 * the errors and warnings is stored on the shell and the Next button is enabled.
 */
package com.m.wizard.gui.view;

import com.m.msl.logger.MLogger;
import com.m.wizard.gui.action.ProcessAction;
import com.m.wizard.gui.main.WizardGuiMain;
import com.m.wizard.msg.Msg;
import com.m.wizard.process.ProcessRunner;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.eclipse.swt.SWT;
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
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class ProcessView {

	/**
	 * Key under which the Next button is stored in the button bar's data, so code holding the bar
	 * can reach the button.
	 */
	public static final String	PROCESS_VIEW_BTN_NEXT	= "BTN_NEXT";
	/**
	 * Key under which open stores the finished CompleteView on this page's shell.
	 */
	public static final String	COMPLETE_VIEW			= "COMPLETE_VIEW";

	// Resource
	private Shell						mainShell;
	/**
	 * The page's own dialog shell. mainShell is the parent wizard shell, used for placement and,
	 * in dispatchEvents, as the sign that the wizard is still open.
	 */
	private Shell						curShell;
	private Label						lbIndicator;

	private ProgressBar					progressBar;
	private Table						procTable;

	private Button						buttonNext;
	/**
	 * Fonts for the side-panel title and page title (22 pt) and for the smaller side-panel labels
	 * (10 pt), built on the current display when the view is created.
	 */
	private Font HELVETICA_22 = new Font(Display.getCurrent(), new FontData("HelveticaNeueLTPro-LtEx", 22, SWT.NORMAL));
	private Font HELVETICA_10 = new Font(Display.getCurrent(), new FontData("HelveticaNeueLTPro-LtEx", 10, SWT.NORMAL));

	// Views
	protected CompleteView				completeView;

	// Components
	private ProcessAction				processAction;

	/**
	 * processAction must exist before init runs, since init registers it as the selection listener
	 * of all three buttons.
	 */
	public ProcessView(Shell parentShell) {
		this.mainShell = parentShell;
		curShell = new Shell(SWT.DIALOG_TRIM);

		WizardGuiMain.closeWizard(curShell);
		processAction = new ProcessAction(parentShell, curShell);

		init();
	}

	/**
	 * Builds the whole widget tree once; only the constructor calls it.
	 */
	private void init() {
		MLogger.DEBUG();

		// computeTrim turns the wanted 800 x 600 client area into the outer size including borders
		// and title bar, so the content area is exactly 800 x 600.
		Rectangle bounds = curShell.computeTrim(0, 0, 800, 600);
		curShell.setSize(new Point(bounds.width, bounds.height));
		curShell.setText(Msg.getGui("gui.common.title_icon"));
		curShell.setBackground(new Color(null, 255, 255, 255));

		// Both streams are closed by the try-with-resources. ImageData reports decoding problems
		// as SWT exceptions, so the caught IOException can only come from closing a stream; it is
		// rethrown as an SWTException with ERROR_IO.
		try (InputStream icon = this.getClass().getResourceAsStream("/com/m/wizard/image/Tibero_install_icon.ico");
				InputStream background = this.getClass().getResourceAsStream("/com/m/wizard/image/background.png")) {
			ImageData img = new ImageData(icon);
			curShell.setImage(new Image(Display.getCurrent(), img));

			img = new ImageData(background);
			curShell.setBackgroundImage(new Image(Display.getCurrent(), img));
		} catch (IOException e) {
			SWT.error(SWT.ERROR_IO, e);
		}
		// The fonts and images are this page's own, so they go with its shell.
		WizardGuiMain.disposeWithShell(curShell, HELVETICA_22, HELVETICA_10);

		// Opens the page over the main shell, at the same top-left corner.
		int x = mainShell.getLocation().x;
		int y = mainShell.getLocation().y;
		curShell.setLocation(x, y);

		// Five columns: the side panel takes column one and spans five rows, while the title,
		// description, indicator, progress bar and table each span the other four, filling those
		// five rows. The next row holds a 220-wide placeholder under the panel and the four-column
		// button bar.
		GridLayout gridLayout = new GridLayout(5, false);

		curShell.setLayout(gridLayout);
		curShell.setData("createDbView");
		// Left panel
		GridData sidePanelGD = new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1);
		sidePanelGD.horizontalSpan = 1;
		sidePanelGD.heightHint = 535;
		sidePanelGD.widthHint = 220;
		sidePanelGD.verticalSpan = 5;

		Composite composite = new Composite(curShell, SWT.NONE);
		composite.setBackground(new Color(null, 72, 159, 255));
		composite.setLayoutData(sidePanelGD);
		composite.setLayout(new GridLayout(1, false));

		// SubView
		// Title
		GridData titleGD = new GridData();
		titleGD.verticalIndent = 60;
		titleGD.horizontalSpan = 1;

		Label title = new Label(composite, SWT.WRAP);
		title.setText(Msg.getGui("gui.common.title_main").toUpperCase());
		title.setBackground(new Color(null, 72, 159, 255));
		title.setForeground(new Color(null, 255, 255, 255));
		title.setFont(HELVETICA_22);
		title.setLayoutData(titleGD);

		// Introduction
		GridData introGD = new GridData();
		introGD.verticalIndent = 80;
		introGD.heightHint = 25;
		introGD.horizontalSpan = 1;

		Label intro = new Label(composite, SWT.WRAP);
		intro.setText(Msg.getGui("gui.common.intro.page_title"));
		intro.setBackground(new Color(null, 72, 159, 255));
		intro.setFont(HELVETICA_10);
		intro.setLayoutData(introGD);

		// Installation Configuration
		GridData instConfGD = new GridData();
		instConfGD.verticalIndent = 10;
		instConfGD.heightHint = 25;
		instConfGD.horizontalSpan = 1;

		Label instConf = new Label(composite, SWT.WRAP);
		instConf.setText(Msg.getGui("gui.common.instconf.page_title"));
		instConf.setBackground(new Color(null, 72, 159, 255));
		instConf.setFont(HELVETICA_10);
		instConf.setLayoutData(instConfGD);

		// Database Configuration
		GridData dbConfGD = new GridData();
		dbConfGD.verticalIndent = 10;
		dbConfGD.heightHint = 25;
		dbConfGD.horizontalSpan = 1;

		Label dbConf = new Label(composite, SWT.WRAP);
		dbConf.setText(Msg.getGui("gui.common.dbconf.page_title"));
		dbConf.setBackground(new Color(null, 72, 159, 255));
		dbConf.setFont(HELVETICA_10);
		dbConf.setLayoutData(dbConfGD);

		// Create Database
		GridData createDbGD = new GridData();
		createDbGD.verticalIndent = 10;
		createDbGD.heightHint = 25;
		createDbGD.horizontalSpan = 1;

		Label createDb = new Label(composite, SWT.WRAP);
		createDb.setText(Msg.getGui("gui.common.createdb.page_title"));
		createDb.setBackground(new Color(null, 72, 159, 255));
		// Only this label and the title get a white foreground, which marks Create Database as the
		// current step in the side panel.
		createDb.setForeground(new Color(null, 255, 255, 255));
		createDb.setFont(HELVETICA_10);
		createDb.setLayoutData(createDbGD);

		// Complete
		GridData completeGD = new GridData();
		completeGD.verticalIndent = 10;
		completeGD.heightHint = 25;
		completeGD.horizontalSpan = 1;

		Label complete = new Label(composite, SWT.WRAP);
		complete.setText(Msg.getGui("gui.common.complete.page_title"));
		complete.setBackground(new Color(null, 72, 159, 255));
		complete.setFont(HELVETICA_10);
		complete.setLayoutData(completeGD);

		// Page title
		GridData pageTitleGD = new GridData();
		pageTitleGD.horizontalIndent = 20;
		pageTitleGD.horizontalSpan = 4;
		pageTitleGD.verticalIndent = 30;

		Label pageTitle = new Label(curShell, SWT.NONE);
		pageTitle.setText(Msg.getGui("gui.common.createdb.page_title"));
		pageTitle.setFont(HELVETICA_22);
		pageTitle.setBackground(new Color(null, 255, 255, 255));
		pageTitle.setLayoutData(pageTitleGD);

		// Page description
		GridData pageDescGD = new GridData();
		pageDescGD.horizontalIndent = 20;
		pageDescGD.verticalIndent = 20;
		pageDescGD.horizontalSpan = 4;
		pageDescGD.heightHint = 30;
		pageDescGD.widthHint = 460;
		Label pageDesc = new Label(curShell, SWT.WRAP);
		pageDesc.setText(Msg.getGui("gui.common.createdb.page_desc"));
		pageDesc.setBackground(new Color(null, 255, 255, 255));
		pageDesc.setLayoutData(pageDescGD);

		// Process Indicator
		GridData processIndicatorGD = new GridData();
		processIndicatorGD.verticalIndent = 25;
		processIndicatorGD.horizontalSpan = 4;
		processIndicatorGD.widthHint = 380;
		processIndicatorGD.heightHint = 25;
		processIndicatorGD.horizontalIndent = 55;

		lbIndicator = new Label(curShell, SWT.WRAP);
		lbIndicator.setBackground(new Color(null, 255, 255, 255));
		lbIndicator.setLayoutData(processIndicatorGD);
		lbIndicator.setText("Wizard process is completing.");
		// Process Progress Bar
		GridData progressBarGD = new GridData();
		progressBarGD.horizontalSpan = 4;
		progressBarGD.widthHint = 480;
		progressBarGD.horizontalIndent = 45;

		progressBar = new ProgressBar(curShell, SWT.CENTER | SWT.SMOOTH);
		progressBar.setLayoutData(progressBarGD);

		// Process List
		GridData tableGD = new GridData();
		tableGD.horizontalIndent = 40;
		tableGD.horizontalSpan = 4;
		tableGD.verticalSpan = 1;
		tableGD.verticalIndent = 3;
		tableGD.heightHint = 280;
		tableGD.widthHint = 480;

		procTable = new Table(curShell, 68114);
		procTable.setHeaderVisible(true);
		procTable.setLinesVisible(true);

		// Column 0 holds the step name and column 1 its status; open writes only these two.
		TableColumn processColumn = new TableColumn(procTable, SWT.LEFT);
		TableColumn statusColumn = new TableColumn(procTable, SWT.LEFT);
		processColumn.setText("Process");
		processColumn.setWidth(380);
		statusColumn.setText("Status");
		statusColumn.setWidth(100);
		procTable.setLayoutData(tableGD);

		// Button Bar
		// Empty Extension. 220 width, 1 colSpan
		GridData spaceHolderGD = new GridData();
		spaceHolderGD.horizontalSpan = 1;
		spaceHolderGD.widthHint = 220;
		spaceHolderGD.heightHint = 65;

		// Invisible but still laid out, so it keeps the 220-wide first column under the side panel
		// and pushes the button bar to the right.
		Label spaceHolder = new Label(curShell, SWT.NONE);
		spaceHolder.setText("");
		spaceHolder.setVisible(false);
		spaceHolder.setBackground(new Color(null, 72, 159, 255));
		spaceHolder.setLayoutData(spaceHolderGD);

		GridData buttonBarGD = new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1);

		buttonBarGD.horizontalSpan = 4;
		buttonBarGD.heightHint = 65;
		buttonBarGD.widthHint = 540;

		Composite buttonBar = new Composite(curShell, SWT.NONE);
		buttonBar.setBackground(new Color(null, 255, 255, 255));
		buttonBar.setLayoutData(buttonBarGD);
		buttonBar.setLayout(new GridLayout(4, false));

		// CANCEL BUTTON
		GridData buttonCancelGridData = new GridData(75, 25);
		buttonCancelGridData.horizontalIndent = 20;
		buttonCancelGridData.horizontalSpan = 2;

		Button buttonCancel = new Button(buttonBar, SWT.PUSH);
		buttonCancel.setText(Msg.getGui("gui.common.button_cancel"));
		buttonCancel.setLayoutData(buttonCancelGridData);
		buttonCancel.setToolTipText(Msg.getGui("gui.common.button_cancel"));
		// Cancel and Prev stay hidden yet keep their grid cells, so Next stays at the right end: 2
		// + 1 + 1 cells fill the bar's four columns.
		buttonCancel.setVisible(false);
		buttonCancel.addListener(SWT.Selection, processAction);

		// PREV BUTTON
		GridData buttonPrevGridData = new GridData(75, 25);
		buttonPrevGridData.horizontalIndent = 280;
		buttonPrevGridData.horizontalSpan = 1;


		Button buttonPrev = new Button(buttonBar, SWT.PUSH);
		buttonPrev.setText(Msg.getGui("gui.common.button_prev"));
		buttonPrev.setLayoutData(buttonPrevGridData);
		buttonPrev.setToolTipText(Msg.getGui("gui.common.button_prev"));
		buttonPrev.setVisible(false);
		buttonPrev.addListener(SWT.Selection, processAction);

		// Next BUTTON
		GridData buttonNextGridData = new GridData(75, 25);
		buttonNextGridData.horizontalSpan = 1;

		buttonNext = new Button(buttonBar, SWT.PUSH);
		buttonNext.setText(Msg.getGui("gui.common.button_next"));
		buttonNext.setLayoutData(buttonNextGridData);
		buttonNext.setToolTipText(Msg.getGui("gui.common.button_next"));
		// Stays disabled until open has stored the CompleteView on the shell.
		buttonNext.setEnabled(false);
		buttonNext.addListener(SWT.Selection, processAction);

		buttonBar.setData(ProcessView.PROCESS_VIEW_BTN_NEXT, buttonNext);
	}

	/**
	 * Lets the display handle its events for the given time, so that the page repaints and answers
	 * while the runner works.
	 *
	 * @return false once the wizard has been closed meanwhile
	 */
	private boolean dispatchEvents(int millis) {
		final Display display = curShell.getDisplay();
		// A one-element array, because the timer lambda can only capture an effectively final
		// variable but must flip the flag.
		final boolean[] elapsed = { false };
		display.timerExec(millis, () -> elapsed[0] = true);
		// Handles events until the timer fires after millis ms (100 ms per call from open) or the
		// main shell is disposed. sleep blocks while the queue is empty, and the timer event wakes
		// it.
		while (!elapsed[0] && !mainShell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return !mainShell.isDisposed();
	}

	/**
	 * curShell.open needs the display thread, so open runs there. syncExec called from that thread
	 * runs the runnable directly, so open returns only when polling ends.
	 */
	public void open() {
		curShell.open();
		// Created here and shared between the worker thread and the polling code below.
		final ProcessRunner procRunner = new ProcessRunner();

		Thread runProcThread = new Thread(procRunner);
		runProcThread.start();

		// Everything below runs on the UI thread and polls the runner, handling the display's events
		// between two polls; widget updates here rely on running on that thread. Closing the wizard
		// meanwhile ends the polling.
		curShell.getDisplay().syncExec(new Runnable() {

			@Override
			public void run() {
				String[] steps = new String[0];
				// Shared by all phases; after an error it names the row to mark FAIL.
				int index = 0;
				// Still null if the runner starts before any error is polled and has no steps, and
				// is passed to CompleteView as it stands.
				ArrayList<String> errorMessages = null;
				boolean errorOccured = false;

				lbIndicator.setText("Wizard process is preparing to create database.");
				// Wait until the runner has started or reported an error
				while (true) {
					if (!dispatchEvents(100)) {
						return;
					}
					if (procRunner.isStarted()) {
						// One row is added per step in the runner's order, so row i matches
						// steps[i] from here on.
						steps = procRunner.getStepList();

						for (index = 0; index < steps.length; index++) {
							TableItem item = new TableItem(procTable, SWT.NONE);
							item.setText(0, steps[index]);
						}

						procTable.getColumn(0).pack();
						lbIndicator.setText("Wizard process is started.");
						break;
					} else {
						// Before the start, only a list whose first entry is non-empty counts as
						// an error. An empty list or a blank first entry keeps the loop waiting.
						errorMessages = procRunner.getErrorMsgList();
						if (!errorMessages.isEmpty() && null != errorMessages.get(0) && 0 < errorMessages.get(0).length()) {
							errorOccured = true;
							break;
						}
					}

				}

				if(!errorOccured){
				progressBar.setSelection(0);
				// With n steps the bar runs from 0 to n. While step i is shown the selection is i,
				// e.g. 1 of 4 for the second of four steps.
				progressBar.setMaximum(steps.length);

				for (index = 0; index < steps.length; index++) {

					lbIndicator.setText(steps[index]);
					progressBar.setSelection(index);

					// The runner raises this static trigger to ask whether to install the package
					// named by getCurrentPkg. The trigger is reset first, so each raise asks once.
					// The answer goes back as 1 for Yes or 0 for No, and the package name is
					// cleared.
					if(ProcessRunner.getMessageTrigger()){
						ProcessRunner.setMessageTrigger(false);
						MessageBox trigger = new MessageBox(curShell, SWT.ICON_QUESTION | SWT.YES | SWT.NO);
						trigger.setText("Information");
						trigger.setMessage("Install "+ProcessRunner.getCurrentPkg()+ " Package ?");
						switch(trigger.open()) {
						case SWT.YES :  ProcessRunner.setExecPkgOrNot(1); ProcessRunner.setCurrentPkg(""); break;
						case SWT.NO  :  ProcessRunner.setExecPkgOrNot(0); ProcessRunner.setCurrentPkg(""); break;
						}
					}

					errorMessages = procRunner.getErrorMsgList();
					// Any error message counts now. The loop breaks only on reaching a step that
					// has not ended, so that step is the one marked FAIL.
					if (0 < errorMessages.size()) {
						errorOccured = true;
					}

					// An unfinished step shows "..." and index is stepped back so the for loop's
					// increment returns to it. For example, 2 becomes 1, then 2 again after 100 ms
					// of event handling.
					if (!procRunner.isStepEnd(steps[index])) {
						if (errorOccured) {
							break;
						}

						procTable.getItem(index).setText(1, "...");
						procTable.setSelection(index);
						procTable.getColumn(1).pack();

						// Stay on the current step until it ends
						index--;
					} else {
						// Any warning gives WARN, even for a skipped step; then SKIP; otherwise
						// OK.
						if (0 < procRunner.getStepWarning(steps[index]).size()) {
							procTable.getItem(index).setText(1, "WARN");
						} else if (procRunner.isStepSkip(steps[index])) {
							procTable.getItem(index).setText(1, "SKIP  ");
						} else {
							procTable.getItem(index).setText(1, "OK    ");
						}

						if (index < steps.length) {
							procTable.setSelection(index + 1);
						}
						procTable.getColumn(1).pack();
					}
					if (!dispatchEvents(100)) {
						return;
					}
				}
				// Runs however the loop ended, including a break on error; the error branch below
				// then resets the bar to 0.
				progressBar.setSelection(steps.length);
				}
				// Both branches wait until the runner reports isComplete before the warnings are
				// collected and CompleteView is built.
				if (!errorOccured) {
					
					lbIndicator.setText("Completing Wizard");

					while (true) {
						if (!dispatchEvents(100)) {
							return;
						}

						if (procRunner.isComplete()) {
							break;
						}
					}

					lbIndicator.setText("Complete Wizard");
				} else {
					// An error before the start, or after the last step has ended, leaves no row to mark.
					if (index < procTable.getItemCount()) {
						procTable.getItem(index).setText(1, "FAIL  ");
						procTable.getItem(index).setBackground(new Color(null, 255, 0, 0));
					}
					procTable.getColumn(1).pack();
					procTable.setSelection(index + 1);
					curShell.getDisplay().beep();

					while (true) {
						if (!dispatchEvents(100)) {
							return;
						}

						if (procRunner.isComplete()) {
							break;
						}
					}

					progressBar.setSelection(0);
					lbIndicator.setText("Fail to process Wizard.");
				}

				// Flattens warnings step by step. A step with warnings w1 and w2 adds "WARNING",
				// w1, w2, "\n"; steps without warnings add nothing.
				ArrayList<String> warnings = new ArrayList<String>();
				for (String step : steps) {
					if (0 < procRunner.getStepWarning(step).size()) {
						warnings.add("WARNING");
						warnings.addAll(procRunner.getStepWarning(step));
						warnings.add("\n");
					}
				}

				// errorMessages is the last list fetched during polling, not a fresh read after
				// completion.
				ProcessView.this.completeView = new CompleteView(mainShell, errorMessages, warnings);

				// Next is enabled only here, after the view is stored under COMPLETE_VIEW. An
				// early return when the wizard closes leaves it disabled.
				curShell.setData(ProcessView.COMPLETE_VIEW, completeView);
				buttonNext.setEnabled(true);
			}
		});
	}

}
