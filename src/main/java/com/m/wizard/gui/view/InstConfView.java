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

	public static final String INSTANCE_CONFIG_VIEW_TEXT_HOME = "TXT_HOME";
	public static final String INSTANCE_CONFIG_VIEW_TEXT_SID = "TXT_SID";
	public static final String INSTANCE_CONFIG_VIEW_TEXT_DBNAME = "TXT_DBNAME";
	public static final String INSTANCE_CONFIG_VIEW_TEXT_PORT = "TXT_PORT";
	public static final String INSTANCE_CONFIG_VIEW_BTN_NEXT = "BTN_NEXT";
	/**
	 * mainShell is used only for placement, so this window opens at mainShell's top-left corner.
	 * curShell is the wizard page this class builds.
	 */
	private Shell mainShell;
	private Shell curShell;
	/**
	 * These fonts are created on the current display when the object is constructed. The
	 * constructor must therefore run on the UI thread.
	 */
	private Font HELVETICA_20 = new Font(Display.getCurrent(), new FontData(
			"HelveticaNeueLTPro-LtEx", 20, SWT.NORMAL));
	private Font HELVETICA_10 = new Font(Display.getCurrent(), new FontData(
			"HelveticaNeueLTPro-LtEx", 10, SWT.NORMAL));
	InstConfAction instConfAction;

	/**
	 * Other classes find the page's widgets through curShell.setData keys, using the
	 * INSTANCE_CONFIG_VIEW_* constants. instConfAction is created before init() and is registered
	 * as the listener on those widgets.
	 */
	public InstConfView(Shell mainShell) {
		this.mainShell = mainShell;
		curShell = new Shell(SWT.DIALOG_TRIM);
		WizardGuiMain.closeWizard(curShell);
		instConfAction = new InstConfAction(mainShell, curShell);
		init();
	}

	private void init() {
		MLogger.TRACE();
		// computeTrim turns the 800x600 client area into an outer window size, so the page content
		// gets the full 800x600.
		Rectangle rect = curShell.computeTrim(0, 0, 800, 600);
		curShell.setSize(new Point(rect.width, rect.height));
		curShell.setText(Msg.getGui("gui.common.title_icon"));
		Color WHITE = new Color(null, 255, 255, 255);
		curShell.setBackground(WHITE);

		int xPos = mainShell.getLocation().x;
		int yPos = mainShell.getLocation().y;
		curShell.setLocation(xPos, yPos);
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
		// The layout has 5 columns. The side panel takes column one for 11 rows, and the other
		// rows span the remaining 4 columns in total (for example 2+2, 1+2+1 or 1+3). Changing a
		// span changes where every later widget lands.
		GridLayout gridL = new GridLayout(5, false);
		curShell.setLayout(gridL);
		curShell.setData("instanceConfigView");

		// left side panel listing the wizard steps
		GridData gridD4 = new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1);
		gridD4.horizontalSpan = 1;
		gridD4.heightHint = 535;
		gridD4.widthHint = 220;
		gridD4.verticalSpan = 11;
		Composite sidePanel = new Composite(curShell, SWT.NONE);
		sidePanel.setBackground(new Color(null, 72, 159, 255));
		sidePanel.setLayoutData(gridD4);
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

		GridData g1 = new GridData();
		g1.verticalIndent = 80;
		g1.heightHint = 25;
		g1.horizontalSpan = 1;
		Label aa1 = new Label(sidePanel, SWT.WRAP);
		// The wizard steps are listed in order. Only the current step (instconf) is painted white;
		// the others keep the default foreground.
		aa1.setText(Msg.getGui("gui.common.intro.page_title"));
		aa1.setBackground(new Color(null, 72, 159, 255));
		aa1.setFont(HELVETICA_10);
		aa1.setLayoutData(g1);

		GridData g2 = new GridData();
		g2.verticalIndent = 10;
		g2.heightHint = 25;
		g2.horizontalSpan = 1;
		Label aa2 = new Label(sidePanel, SWT.WRAP);
		aa2.setText(Msg.getGui("gui.common.instconf.page_title"));
		aa2.setBackground(new Color(null, 72, 159, 255));
		aa2.setForeground(WHITE);
		aa2.setFont(HELVETICA_10);
		aa2.setLayoutData(g2);

		GridData g3 = new GridData();
		g3.verticalIndent = 10;
		g3.heightHint = 25;
		g3.horizontalSpan = 1;
		Label aa3 = new Label(sidePanel, SWT.WRAP);
		aa3.setText(Msg.getGui("gui.common.dbconf.page_title"));
		aa3.setBackground(new Color(null, 72, 159, 255));
		aa3.setFont(HELVETICA_10);
		aa3.setLayoutData(g3);

		GridData g4 = new GridData();
		g4.verticalIndent = 10;
		g4.heightHint = 25;
		g4.horizontalSpan = 1;
		Label aa4 = new Label(sidePanel, SWT.WRAP);
		aa4.setText(Msg.getGui("gui.common.createdb.page_title"));
		aa4.setBackground(new Color(null, 72, 159, 255));
		aa4.setFont(HELVETICA_10);
		aa4.setLayoutData(g4);

		GridData gcomp = new GridData();
		gcomp.verticalIndent = 10;
		gcomp.heightHint = 25;
		gcomp.horizontalSpan = 1;
		Label comp = new Label(sidePanel, SWT.WRAP);
		comp.setText(Msg.getGui("gui.common.complete.page_title"));
		comp.setBackground(new Color(null, 72, 159, 255));
		comp.setFont(HELVETICA_10);
		comp.setLayoutData(gcomp);

		/**
		 * 헤더
		 */
		GridData g5 = new GridData();
		g5.horizontalIndent = 20;
		g5.horizontalSpan = 2;
		g5.verticalIndent = 30;
		Label aa5 = new Label(curShell, SWT.NONE);
		aa5.setText(Msg.getGui("gui.common.instconf.page_title"));
		aa5.setFont(HELVETICA_20);
		aa5.setBackground(WHITE);
		aa5.setLayoutData(g5);

		GridData g6 = new GridData();
		g6.horizontalSpan = 2;
		g6.verticalIndent = 30;
		Label aa6 = new Label(curShell, SWT.NONE);
		// This shows the page position as a fixed page counter.
		aa6.setText("1/2");
		aa6.setFont(HELVETICA_10);
		aa6.setBackground(WHITE);
		aa6.setLayoutData(g6);

		GridData g7 = new GridData();
		g7.horizontalIndent = 20;
		g7.verticalIndent = 20;
		g7.horizontalSpan = 4;
		g7.heightHint = 30;
		g7.widthHint = 460;

		Label aa7 = new Label(curShell, SWT.WRAP);
		aa7.setText(Msg.getGui("gui.common.instconf.page_desc"));
		aa7.setBackground(WHITE);
		aa7.setLayoutData(g7);

		GridData home = new GridData();
		home.horizontalIndent = 20;
		home.verticalIndent = 10;
		home.horizontalSpan = 1;

		Label labelhome = new Label(curShell, SWT.NONE);
		labelhome.setText(WizardProductInfo.getEnvTB()+"_HOME");
		labelhome.setBackground(WHITE);
		labelhome.setLayoutData(home);

		GridData textData = new GridData();
		textData.horizontalSpan = 2;
		textData.widthHint = 320;
		textData.verticalIndent = 10;

		Text textHome = new Text(curShell, SWT.BORDER);
		textHome.setLayoutData(textData);
		// Other code gets this field back with curShell.getData(INSTANCE_CONFIG_VIEW_TEXT_HOME).
		// The key and the widget type must stay in step with that code.
		curShell.setData(INSTANCE_CONFIG_VIEW_TEXT_HOME, textHome);

		GridData btnData = new GridData();
		btnData.verticalIndent = 10;
		btnData.horizontalSpan = 1;

		Button btnHome = new Button(curShell, SWT.PUSH);
		btnHome.setText("...");
		btnHome.setToolTipText(Msg.getGui("gui.common.button_browse"));
		btnHome.addListener(SWT.Selection, instConfAction);
		btnHome.setLayoutData(btnData);

		GridData g8 = new GridData();
		g8.horizontalIndent = 120;
		g8.horizontalSpan = 4;
		g8.widthHint = 460;
		g8.heightHint = 30;

		Label aa8 = new Label(curShell, SWT.WRAP);
		aa8.setText(Msg.getGui("gui.common.instconf.home_desc"));
		aa8.setBackground(WHITE);
		aa8.setLayoutData(g8);

		GridData home_ = new GridData();
		home_.horizontalIndent = 20;
		home_.verticalIndent = 10;
		home_.horizontalSpan = 1;

		Label labelsid = new Label(curShell, SWT.NONE);
		labelsid.setText(WizardProductInfo.getEnvTB()+"_SID");
		labelsid.setBackground(WHITE);
		labelsid.setLayoutData(home_);

		GridData textData1 = new GridData();
		textData1.verticalIndent = 10;
		textData1.horizontalSpan = 3;
		textData1.widthHint = 150;

		Text textsid = new Text(curShell, SWT.BORDER);
		// SID, DB name and port send Modify events to instConfAction, so that code runs on every
		// keystroke. HOME has no Modify listener and can only be changed through the browse
		// button.
		textsid.addListener(SWT.Modify, instConfAction);
		textsid.setLayoutData(textData1);
		curShell.setData(INSTANCE_CONFIG_VIEW_TEXT_SID, textsid);

		GridData g9 = new GridData();
		g9.horizontalIndent = 120;
		g9.horizontalSpan = 4;
		g9.widthHint = 460;
		g9.heightHint = 30;

		Label aa9 = new Label(curShell, SWT.WRAP);
		aa9.setText(Msg.getGui("gui.common.instconf.sid_desc"));
		aa9.setBackground(WHITE);
		aa9.setLayoutData(g9);
	
		GridData g10 = new GridData();
		g10.horizontalIndent = 20;
		g10.verticalIndent = 10;
		g10.horizontalSpan = 1;

		Label aa10 = new Label(curShell, SWT.NONE);
		aa10.setText(Msg.getGui("gui.common.instconf.dbname"));
		aa10.setBackground(WHITE);
		aa10.setLayoutData(g10);

		GridData textData2 = new GridData();
		textData2.verticalIndent = 10;
		textData2.horizontalSpan = 3;
		textData2.widthHint = 150;

		Text textDBName = new Text(curShell, SWT.BORDER);
		textDBName.addListener(SWT.Modify, instConfAction);
		textDBName.setLayoutData(textData2);
		curShell.setData(INSTANCE_CONFIG_VIEW_TEXT_DBNAME, textDBName);

		GridData g11 = new GridData();
		g11.horizontalIndent = 120;
		g11.horizontalSpan = 4;
		g11.widthHint = 460;
		g11.heightHint = 30;

		Label aa11 = new Label(curShell, SWT.WRAP);
		aa11.setText(Msg.getGui("gui.common.instconf.dbname_desc"));
		aa11.setBackground(WHITE);
		aa11.setLayoutData(g11);

		GridData g12 = new GridData();
		g12.horizontalIndent = 20;
		g12.verticalIndent = 10;
		g12.horizontalSpan = 1;

		Label aa12 = new Label(curShell, SWT.NONE);
		aa12.setText(Msg.getGui("gui.common.instconf.lsnrport"));
		aa12.setBackground(WHITE);
		aa12.setLayoutData(g12);

		GridData textData3 = new GridData();
		textData3.verticalIndent =10;
		textData3.horizontalSpan =3;
		textData3.widthHint = 150;

		Text textPortNumber = new Text(curShell, SWT.BORDER);
		textPortNumber.addListener(SWT.Modify, instConfAction);
		textPortNumber.setLayoutData(textData3);
		curShell.setData(INSTANCE_CONFIG_VIEW_TEXT_PORT, textPortNumber);

		GridData g13 = new GridData();
		g13.horizontalIndent = 120;
		g13.horizontalSpan = 4;
		g13.widthHint = 460;
		g13.heightHint = 30;

		Label aa13 = new Label(curShell, SWT.WRAP);
		aa13.setText(Msg.getGui("gui.common.instconf.port_desc"));
		aa13.setBackground(WHITE);
		aa13.setLayoutData(g13);

		// This invisible label fills the 4 columns of the last row, so the next filler starts a
		// fresh row.
		GridData g20 = new GridData();
		g20.horizontalSpan = 4;
		Label aa20 = new Label(curShell, SWT.NONE);
		aa20.setText("");
		aa20.setVisible(false);
		aa20.setLayoutData(g20);

		// This invisible filler takes the first column, and the button bar lines up under the
		// right-hand content area.
		GridData g21 = new GridData();
		g21.horizontalSpan = 1;
		g21.widthHint = 220;
		g21.heightHint = 65;
		Label aa21 = new Label(curShell, SWT.NONE);
		aa21.setText("");
		aa21.setVisible(false);
		aa21.setBackground(new Color(null, 72, 159, 255));
		aa21.setLayoutData(g21);

		GridData g21d = new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1);
		g21d.horizontalSpan = 4;
		g21d.heightHint = 65;
		g21d.widthHint = 540;
		Composite aa21d = new Composite(curShell, SWT.NONE);
		aa21d.setBackground(WHITE);
		aa21d.setLayoutData(g21d);
		aa21d.setLayout(new GridLayout(4, false));

		GridData g22 = new GridData(75, 25);
		g22.horizontalIndent = 20;
		g22.horizontalSpan = 2;
		Button aa22 = new Button(aa21d, SWT.PUSH);
		aa22.setText(Msg.getGui("gui.common.button_cancel"));
		aa22.setLayoutData(g22);
		aa22.setToolTipText(Msg.getGui("gui.common.button_cancel"));
		aa22.addListener(SWT.Selection, instConfAction);

		GridData g23 = new GridData(75, 25);
		g23.horizontalIndent = 280;
		g23.horizontalSpan = 1;
		Button aa23 = new Button(aa21d, SWT.PUSH);
		aa23.setText(Msg.getGui("gui.common.button_prev"));
		aa23.setLayoutData(g23);
		aa23.setToolTipText(Msg.getGui("gui.common.button_prev"));
		aa23.addListener(SWT.Selection, instConfAction);

		GridData g24 = new GridData(75, 25);
		g24.horizontalSpan = 1;
		Button aa24 = new Button(aa21d, SWT.PUSH);
		aa24.setText(Msg.getGui("gui.common.button_next"));
		aa24.setLayoutData(g24);
		aa24.setToolTipText(Msg.getGui("gui.common.button_next"));
		aa24.addListener(SWT.Selection, instConfAction);
		// The Next button is stored under BTN_NEXT, so it can be fetched from curShell like the
		// text fields.
		curShell.setData(INSTANCE_CONFIG_VIEW_BTN_NEXT, aa24);
	}

	/**
	 * The shell is opened before instConfAction.init(), so the widgets are already visible when
	 * the action initialises its state.
	 */
	public void open() {
		MLogger.TRACE();
		curShell.open();
		instConfAction.init();
	}

	public void doProcess() {

	}
}
