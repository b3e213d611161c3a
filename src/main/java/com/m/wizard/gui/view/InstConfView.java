/*
 * Builds the instance-configuration page of the wizard as its own shell, with an 800x600 client
 * area, placed over the main shell. The page has a blue side panel listing the wizard steps, a
 * header, four input rows (home path with a browse button, SID, database name, listener port) each
 * followed by a description, and Cancel/Previous/Next buttons. Every button and three of the text
 * fields report to one InstConfAction, which is built with both shells. The four text fields and
 * the Next button are stored on the shell under the public key constants, so code holding the
 * shell can fetch them. The constructor builds everything, and open() shows the shell and then
 * calls the action's init().
 */
package com.m.wizard.gui.view;

import com.m.msl.logger.MLogger;
import com.m.wizard.WizardProductInfo;
import com.m.wizard.gui.action.InstConfAction;
import com.m.wizard.gui.main.WizardGuiMain;
import com.m.wizard.msg.Msg;

import java.io.IOException;
import java.io.InputStream;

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
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * <pre>
 * 
 * <주요기능>
 * CONFIG 설정 윈도우
 * A. INSTANCE HOME
 * B. SERVICE NAME
 * C. DBNAME
 * D. LISTENER PORT
 * </pre>
 */
public class InstConfView {

	/**
	 * These are keys for Shell.setData. The widgets stored under them are found by key instead of
	 * being kept in fields of this class.
	 */
	public static final String INSTANCE_CONFIG_VIEW_TEXT_HOME = "TXT_HOME";
	public static final String INSTANCE_CONFIG_VIEW_TEXT_SID = "TXT_SID";
	public static final String INSTANCE_CONFIG_VIEW_TEXT_DBNAME = "TXT_DBNAME";
	public static final String INSTANCE_CONFIG_VIEW_TEXT_PORT = "TXT_PORT";
	public static final String INSTANCE_CONFIG_VIEW_BTN_NEXT = "BTN_NEXT";
	private Shell mainShell;
	private Shell curShell;
	/**
	 * Field initializers run before the constructor body, so both fonts exist by the time init()
	 * registers them for disposal. Display.getCurrent() ties their creation to the UI thread.
	 */
	private Font HELVETICA_20 = new Font(Display.getCurrent(), new FontData(
			"HelveticaNeueLTPro-LtEx", 20, SWT.NORMAL));
	private Font HELVETICA_10 = new Font(Display.getCurrent(), new FontData(
			"HelveticaNeueLTPro-LtEx", 10, SWT.NORMAL));
	/**
	 * A single instance is the listener for the buttons and text fields below, so it receives
	 * events from all of them.
	 */
	InstConfAction instConfAction;

	public InstConfView(Shell mainShell) {
		this.mainShell = mainShell;
		curShell = new Shell(SWT.DIALOG_TRIM);
		WizardGuiMain.closeWizard(curShell);
		// The action is built before init() because init() registers it as a listener on the
		// widgets.
		instConfAction = new InstConfAction(mainShell, curShell);
		init();
	}

	private void init() {
		MLogger.TRACE();
		// computeTrim turns the wanted 800x600 client area into the outer size, including title
		// bar and borders, so the grid below gets the full 800x600 to lay out in.
		Rectangle rect = curShell.computeTrim(0, 0, 800, 600);
		curShell.setSize(new Point(rect.width, rect.height));
		curShell.setText(Msg.getGui("gui.common.title_icon"));
		Color WHITE = new Color(null, 255, 255, 255);
		curShell.setBackground(WHITE);

		// The page opens at the main shell's top-left corner so that it covers the same spot on
		// screen.
		int xPos = mainShell.getLocation().x;
		int yPos = mainShell.getLocation().y;
		curShell.setLocation(xPos, yPos);
		// Try-with-resources closes both streams. A read failure is turned into an SWTException by
		// SWT.error, which aborts construction.
		try (InputStream icon = getClass().getResourceAsStream("/com/m/wizard/image/Tibero_install_icon.ico");
				InputStream background = getClass().getResourceAsStream("/com/m/wizard/image/background.png")) {
			ImageData ico = new ImageData(icon);
			curShell.setImage(new Image(Display.getCurrent(), ico));

			ImageData imgData = new ImageData(background);
			curShell.setBackgroundImage(new Image(Display.getCurrent(), imgData));
		} catch (IOException e) {
			SWT.error(SWT.ERROR_IO, e);
		}
		// The fonts and images are this page's own, so they go with its shell.
		WizardGuiMain.disposeWithShell(curShell, HELVETICA_20, HELVETICA_10);
		// There are five columns: column one holds the side panel and the other four hold the
		// content. From the spans below, row one is side panel (1) + page title (2) + page number
		// (2) = 5. Each later content row fills 4, for example home label 1 + home text 2 + browse
		// button 1.
		GridLayout gridL = new GridLayout(5, false);
		curShell.setLayout(gridL);
		curShell.setData("instanceConfigView");

		// left side panel listing the wizard steps
		GridData sidePanelData = new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1);
		sidePanelData.horizontalSpan = 1;
		sidePanelData.heightHint = 535;
		sidePanelData.widthHint = 220;
		// The eleven rows match the content rows beside the panel: title/number, page description,
		// a field row and a description row for each of the four inputs (8), and the invisible
		// empty row. The button row is the twelfth and sits below the panel.
		sidePanelData.verticalSpan = 11;
		Composite sidePanel = new Composite(curShell, SWT.NONE);
		sidePanel.setBackground(new Color(null, 72, 159, 255));
		sidePanel.setLayoutData(sidePanelData);
		sidePanel.setLayout(new GridLayout(1, false));

		GridData gTitle = new GridData();
		gTitle.verticalIndent = 60;
		gTitle.horizontalSpan = 1;
		Label titleLabel = new Label(sidePanel, SWT.WRAP);
		titleLabel.setText(Msg.getGui("gui.common.title_main").toUpperCase());
		titleLabel.setBackground(new Color(null, 72, 159, 255));
		titleLabel.setForeground(WHITE);
		titleLabel.setFont(HELVETICA_20);
		titleLabel.setLayoutData(gTitle);

		GridData introData = new GridData();
		introData.verticalIndent = 80;
		introData.heightHint = 25;
		introData.horizontalSpan = 1;
		Label introLabel = new Label(sidePanel, SWT.WRAP);
		introLabel.setText(Msg.getGui("gui.common.intro.page_title"));
		introLabel.setBackground(new Color(null, 72, 159, 255));
		introLabel.setFont(HELVETICA_10);
		introLabel.setLayoutData(introData);

		GridData instConfData = new GridData();
		instConfData.verticalIndent = 10;
		instConfData.heightHint = 25;
		instConfData.horizontalSpan = 1;
		Label instConfLabel = new Label(sidePanel, SWT.WRAP);
		instConfLabel.setText(Msg.getGui("gui.common.instconf.page_title"));
		instConfLabel.setBackground(new Color(null, 72, 159, 255));
		// Apart from the title, only this step label is drawn white. The other step labels keep
		// the default color, which marks this page as the current step.
		instConfLabel.setForeground(WHITE);
		instConfLabel.setFont(HELVETICA_10);
		instConfLabel.setLayoutData(instConfData);

		GridData dbConfData = new GridData();
		dbConfData.verticalIndent = 10;
		dbConfData.heightHint = 25;
		dbConfData.horizontalSpan = 1;
		Label dbConfLabel = new Label(sidePanel, SWT.WRAP);
		dbConfLabel.setText(Msg.getGui("gui.common.dbconf.page_title"));
		dbConfLabel.setBackground(new Color(null, 72, 159, 255));
		dbConfLabel.setFont(HELVETICA_10);
		dbConfLabel.setLayoutData(dbConfData);

		GridData createDbData = new GridData();
		createDbData.verticalIndent = 10;
		createDbData.heightHint = 25;
		createDbData.horizontalSpan = 1;
		Label createDbLabel = new Label(sidePanel, SWT.WRAP);
		createDbLabel.setText(Msg.getGui("gui.common.createdb.page_title"));
		createDbLabel.setBackground(new Color(null, 72, 159, 255));
		createDbLabel.setFont(HELVETICA_10);
		createDbLabel.setLayoutData(createDbData);

		GridData completeData = new GridData();
		completeData.verticalIndent = 10;
		completeData.heightHint = 25;
		completeData.horizontalSpan = 1;
		Label completeLabel = new Label(sidePanel, SWT.WRAP);
		completeLabel.setText(Msg.getGui("gui.common.complete.page_title"));
		completeLabel.setBackground(new Color(null, 72, 159, 255));
		completeLabel.setFont(HELVETICA_10);
		completeLabel.setLayoutData(completeData);

		/**
		 * 헤더
		 */
		GridData pageTitleData = new GridData();
		pageTitleData.horizontalIndent = 20;
		pageTitleData.horizontalSpan = 2;
		pageTitleData.verticalIndent = 30;
		Label pageTitleLabel = new Label(curShell, SWT.NONE);
		pageTitleLabel.setText(Msg.getGui("gui.common.instconf.page_title"));
		pageTitleLabel.setFont(HELVETICA_20);
		pageTitleLabel.setBackground(WHITE);
		pageTitleLabel.setLayoutData(pageTitleData);

		GridData pageNumberData = new GridData();
		pageNumberData.horizontalSpan = 2;
		pageNumberData.verticalIndent = 30;
		Label pageNumberLabel = new Label(curShell, SWT.NONE);
		// This is fixed text and is not computed from the wizard's step list.
		pageNumberLabel.setText("1/2");
		pageNumberLabel.setFont(HELVETICA_10);
		pageNumberLabel.setBackground(WHITE);
		pageNumberLabel.setLayoutData(pageNumberData);

		GridData pageDescData = new GridData();
		pageDescData.horizontalIndent = 20;
		pageDescData.verticalIndent = 20;
		pageDescData.horizontalSpan = 4;
		pageDescData.heightHint = 30;
		pageDescData.widthHint = 460;

		Label pageDescLabel = new Label(curShell, SWT.WRAP);
		pageDescLabel.setText(Msg.getGui("gui.common.instconf.page_desc"));
		pageDescLabel.setBackground(WHITE);
		pageDescLabel.setLayoutData(pageDescData);

		GridData homeLabelData = new GridData();
		homeLabelData.horizontalIndent = 20;
		homeLabelData.verticalIndent = 10;
		homeLabelData.horizontalSpan = 1;

		Label homeLabel = new Label(curShell, SWT.NONE);
		// The label text is the value of WizardProductInfo.getEnvTB() plus a fixed suffix, so it
		// follows whatever prefix that call returns.
		homeLabel.setText(WizardProductInfo.getEnvTB()+"_HOME");
		homeLabel.setBackground(WHITE);
		homeLabel.setLayoutData(homeLabelData);

		GridData textData = new GridData();
		textData.horizontalSpan = 2;
		textData.widthHint = 320;
		textData.verticalIndent = 10;

		Text textHome = new Text(curShell, SWT.BORDER);
		textHome.setLayoutData(textData);
		curShell.setData(INSTANCE_CONFIG_VIEW_TEXT_HOME, textHome);

		GridData btnData = new GridData();
		btnData.verticalIndent = 10;
		btnData.horizontalSpan = 1;

		Button btnHome = new Button(curShell, SWT.PUSH);
		btnHome.setText("...");
		btnHome.setToolTipText(Msg.getGui("gui.common.button_browse"));
		// The browse button shares instConfAction with every other control here. The home field
		// itself gets no Modify listener, unlike the SID, DB name and port fields.
		btnHome.addListener(SWT.Selection, instConfAction);
		btnHome.setLayoutData(btnData);

		GridData homeDescData = new GridData();
		homeDescData.horizontalIndent = 120;
		homeDescData.horizontalSpan = 4;
		homeDescData.widthHint = 460;
		homeDescData.heightHint = 30;

		Label homeDescLabel = new Label(curShell, SWT.WRAP);
		homeDescLabel.setText(Msg.getGui("gui.common.instconf.home_desc"));
		homeDescLabel.setBackground(WHITE);
		homeDescLabel.setLayoutData(homeDescData);

		GridData sidLabelData = new GridData();
		sidLabelData.horizontalIndent = 20;
		sidLabelData.verticalIndent = 10;
		sidLabelData.horizontalSpan = 1;

		Label sidLabel = new Label(curShell, SWT.NONE);
		sidLabel.setText(WizardProductInfo.getEnvTB()+"_SID");
		sidLabel.setBackground(WHITE);
		sidLabel.setLayoutData(sidLabelData);

		GridData textData1 = new GridData();
		textData1.verticalIndent = 10;
		textData1.horizontalSpan = 3;
		textData1.widthHint = 150;

		Text textsid = new Text(curShell, SWT.BORDER);
		// Modify fires on every change to the text, whether typed or set by code, so the action
		// hears each edit to SID, DB name and port as it happens.
		textsid.addListener(SWT.Modify, instConfAction);
		textsid.setLayoutData(textData1);
		curShell.setData(INSTANCE_CONFIG_VIEW_TEXT_SID, textsid);

		GridData sidDescData = new GridData();
		sidDescData.horizontalIndent = 120;
		sidDescData.horizontalSpan = 4;
		sidDescData.widthHint = 460;
		sidDescData.heightHint = 30;

		Label sidDescLabel = new Label(curShell, SWT.WRAP);
		sidDescLabel.setText(Msg.getGui("gui.common.instconf.sid_desc"));
		sidDescLabel.setBackground(WHITE);
		sidDescLabel.setLayoutData(sidDescData);
	
		GridData dbNameData = new GridData();
		dbNameData.horizontalIndent = 20;
		dbNameData.verticalIndent = 10;
		dbNameData.horizontalSpan = 1;

		Label dbNameLabel = new Label(curShell, SWT.NONE);
		dbNameLabel.setText(Msg.getGui("gui.common.instconf.dbname"));
		dbNameLabel.setBackground(WHITE);
		dbNameLabel.setLayoutData(dbNameData);

		GridData textData2 = new GridData();
		textData2.verticalIndent = 10;
		textData2.horizontalSpan = 3;
		textData2.widthHint = 150;

		Text textDBName = new Text(curShell, SWT.BORDER);
		textDBName.addListener(SWT.Modify, instConfAction);
		textDBName.setLayoutData(textData2);
		curShell.setData(INSTANCE_CONFIG_VIEW_TEXT_DBNAME, textDBName);

		GridData dbNameDescData = new GridData();
		dbNameDescData.horizontalIndent = 120;
		dbNameDescData.horizontalSpan = 4;
		dbNameDescData.widthHint = 460;
		dbNameDescData.heightHint = 30;

		Label dbNameDescLabel = new Label(curShell, SWT.WRAP);
		dbNameDescLabel.setText(Msg.getGui("gui.common.instconf.dbname_desc"));
		dbNameDescLabel.setBackground(WHITE);
		dbNameDescLabel.setLayoutData(dbNameDescData);

		GridData portData = new GridData();
		portData.horizontalIndent = 20;
		portData.verticalIndent = 10;
		portData.horizontalSpan = 1;

		Label portLabel = new Label(curShell, SWT.NONE);
		portLabel.setText(Msg.getGui("gui.common.instconf.lsnrport"));
		portLabel.setBackground(WHITE);
		portLabel.setLayoutData(portData);

		GridData textData3 = new GridData();
		textData3.verticalIndent =10;
		textData3.horizontalSpan =3;
		textData3.widthHint = 150;

		Text textPortNumber = new Text(curShell, SWT.BORDER);
		textPortNumber.addListener(SWT.Modify, instConfAction);
		textPortNumber.setLayoutData(textData3);
		curShell.setData(INSTANCE_CONFIG_VIEW_TEXT_PORT, textPortNumber);

		GridData portDescData = new GridData();
		portDescData.horizontalIndent = 120;
		portDescData.horizontalSpan = 4;
		portDescData.widthHint = 460;
		portDescData.heightHint = 30;

		Label portDescLabel = new Label(curShell, SWT.WRAP);
		portDescLabel.setText(Msg.getGui("gui.common.instconf.port_desc"));
		portDescLabel.setBackground(WHITE);
		portDescLabel.setLayoutData(portDescData);

		GridData emptyRowData = new GridData();
		emptyRowData.horizontalSpan = 4;
		Label emptyRowLabel = new Label(curShell, SWT.NONE);
		emptyRowLabel.setText("");
		// In GridLayout an invisible control still occupies its grid cell unless exclude is set.
		// This row therefore keeps the eleventh row in place for the side panel's vertical span.
		emptyRowLabel.setVisible(false);
		emptyRowLabel.setLayoutData(emptyRowData);

		GridData sideSpaceData = new GridData();
		sideSpaceData.horizontalSpan = 1;
		sideSpaceData.widthHint = 220;
		sideSpaceData.heightHint = 65;
		// This fills column one of the button row, below the side panel. Its 220 width hint
		// matches the side panel's, and because it is invisible its blue background is never
		// drawn.
		Label sideSpaceLabel = new Label(curShell, SWT.NONE);
		sideSpaceLabel.setText("");
		sideSpaceLabel.setVisible(false);
		sideSpaceLabel.setBackground(new Color(null, 72, 159, 255));
		sideSpaceLabel.setLayoutData(sideSpaceData);

		// The composite takes the remaining four columns. Its own four-column grid lays out Cancel
		// (span 2), Previous and Next, and the 280-pixel indent on Previous pushes Previous and
		// Next to the right.
		GridData btnCompositeData = new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1);
		btnCompositeData.horizontalSpan = 4;
		btnCompositeData.heightHint = 65;
		btnCompositeData.widthHint = 540;
		Composite btnComposite = new Composite(curShell, SWT.NONE);
		btnComposite.setBackground(WHITE);
		btnComposite.setLayoutData(btnCompositeData);
		btnComposite.setLayout(new GridLayout(4, false));

		GridData cancelBtnData = new GridData(75, 25);
		cancelBtnData.horizontalIndent = 20;
		cancelBtnData.horizontalSpan = 2;
		Button cancelBtn = new Button(btnComposite, SWT.PUSH);
		cancelBtn.setText(Msg.getGui("gui.common.button_cancel"));
		cancelBtn.setLayoutData(cancelBtnData);
		cancelBtn.setToolTipText(Msg.getGui("gui.common.button_cancel"));
		cancelBtn.addListener(SWT.Selection, instConfAction);

		GridData prevBtnData = new GridData(75, 25);
		prevBtnData.horizontalIndent = 280;
		prevBtnData.horizontalSpan = 1;
		Button prevBtn = new Button(btnComposite, SWT.PUSH);
		prevBtn.setText(Msg.getGui("gui.common.button_prev"));
		prevBtn.setLayoutData(prevBtnData);
		prevBtn.setToolTipText(Msg.getGui("gui.common.button_prev"));
		prevBtn.addListener(SWT.Selection, instConfAction);

		GridData nextBtnData = new GridData(75, 25);
		nextBtnData.horizontalSpan = 1;
		Button nextBtn = new Button(btnComposite, SWT.PUSH);
		nextBtn.setText(Msg.getGui("gui.common.button_next"));
		nextBtn.setLayoutData(nextBtnData);
		nextBtn.setToolTipText(Msg.getGui("gui.common.button_next"));
		nextBtn.addListener(SWT.Selection, instConfAction);
		// Next is the only button stored on the shell, so it is the only one other code can reach
		// by key.
		curShell.setData(INSTANCE_CONFIG_VIEW_BTN_NEXT, nextBtn);
	}

	public void open() {
		MLogger.TRACE();
		curShell.open();
		// The action's init() is called only after curShell.open(), so the widgets it can reach
		// through the shell already exist and are showing.
		instConfAction.init();
	}

	public void doProcess() {

	}
}
