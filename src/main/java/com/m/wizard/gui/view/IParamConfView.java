/*
 * Builds and shows the initialization-parameter page of the wizard: a blue side panel listing the
 * wizard steps, a parameter table with add, edit, reset and restore-default buttons, a read-only
 * help text that follows the selected row, and a Cancel/Previous/Next bar. The constructor makes
 * the shell and the action, then lays out every widget through init. open shows the shell and only
 * then calls the action's init. Every button's behaviour comes from IParamConfAction, and this
 * class itself reacts only to table selection by updating the help text.
 */
package com.m.wizard.gui.view;

import com.m.msl.logger.MLogger;
import com.m.wizard.gui.action.IParamConfAction;
import com.m.wizard.gui.main.WizardGuiMain;
import com.m.wizard.msg.Msg;
import com.m.wizard.tip.IIParam;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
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
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Second wizard page ("2/2") for initialization parameters. It builds an 800x600 client-area shell
 * aligned with the main shell and routes every button's Selection to one IParamConfAction. Other
 * code finds the table and the Next button through curShell.setData keys.
 */
public class IParamConfView {

	/**
	 * Used both as the key for the table stored on the shell and as the table's own unkeyed data.
	 */
	public static final String IPARAM_CONFIG_VIEW_TBL = "IPARAM_TABLE";
	
	/**
	 * Header texts published for the table; init itself creates the table without any columns.
	 */
	public static final String IPARAM_CONFIG_VIEW_TBL_COL_NAME = "Name";
	public static final String IPARAM_CONFIG_VIEW_TBL_COL_VALUE = "Value";

	public static final String IPARAM_CONFIG_VIEW_TBL_COL_TYPE = "Type";
	public static final String IPARAM_CONFIG_VIEW_TBL_COL_RANGE = "Range";	
	/**
	 * The mandatory column's header reads "Optional", the same wording as the add dialog's
	 * checkbox.
	 */
	public static final String IPARAM_CONFIG_VIEW_TBL_COL_MANDATORY = "Optional";
	public static final String IPARAM_CONFIG_VIEW_TBL_COL_ADJUSTABLE = "Adjustable";
	public static final String IPARAM_CONFIG_VIEW_TBL_COL_DYNAMIC = "Dynamic";
	
	public static final String IPARAM_CONFIG_VIEW_BTN_NEXT = "NEXT_BTN";
	
	/**
	 * Help text under the table: the general text from Msg until a row is picked, then the picked
	 * parameter's description.
	 */
	private String paramDesc;
	
	//default font
	private Font HELVETICA_20 = new Font(Display.getCurrent(), new FontData("HelveticaNeueLTPro-LtEx", 20, SWT.NORMAL));
	/**
	 * Both fonts are built when the view is constructed, using Display.getCurrent(), which is null
	 * off the display thread, so the view has to be created on that thread.
	 */
	private Font HELVETICA_10 = new Font(Display.getCurrent(), new FontData("HelveticaNeueLTPro-LtEx", 10, SWT.NORMAL));
	
	private Shell mainShell;
	private Shell curShell;
	
	/****************************
	 * Internal Action Data
	 ****************************/
	private IParamConfAction iParamConfAction;
	
	public IParamConfView(Shell shell) {
		mainShell = shell;
		// A top-level shell rather than a child of mainShell, so init places it by copying the
		// main shell's location.
		curShell = new Shell(SWT.DIALOG_TRIM);
		WizardGuiMain.closeWizard(curShell);
		// The action is created before any widget exists; its init is deferred to open, after init
		// has built and published the widgets.
		iParamConfAction = new IParamConfAction(shell, curShell);
		
		init();
	}
	
	/**
	 * Initialize iParamConfView.
	 */
	private void init() {
		MLogger.TRACE();
		
		/**
		 * curShell will define
		 * curShell size, name, background, icon
		 */
	    Rectangle windowSize = curShell.computeTrim(0, 0, 800, 600);
	    curShell.setSize(new Point(windowSize.width, windowSize.height));
	    curShell.setText(Msg.getGui("gui.common.title_icon"));
	    curShell.setBackground(new Color(null, 255, 255, 255));

		// try-with-resources closes both streams once the images are decoded; an IOException is
		// rethrown as an SWTException through SWT.error.
		try (InputStream icon = getClass().getResourceAsStream("/com/m/wizard/image/Tibero_install_icon.ico");
				InputStream background = getClass().getResourceAsStream("/com/m/wizard/image/background.png")) {
		    ImageData imgData1 = new ImageData(icon);
		    curShell.setImage(new Image(Display.getCurrent(), imgData1));
		    
		    ImageData imgData = new ImageData(background);
		    curShell.setBackgroundImage(new Image(Display.getCurrent(), imgData));
		} catch (IOException e) {
			SWT.error(SWT.ERROR_IO, e);
		}
		// The fonts and images are this page's own, so they go with its shell.
		WizardGuiMain.disposeWithShell(curShell, HELVETICA_20, HELVETICA_10);
	    
	    int locX = this.mainShell.getLocation().x;
	    int locY = this.mainShell.getLocation().y;
	    this.curShell.setLocation(locX, locY);

	    // Six columns: the side panel holds column 0 for five rows, while the title (3) plus page
	    // number (2), the description, the table and the help text each fill columns 1 to 5.
	    GridLayout mainLayout = new GridLayout(6, false);
	    curShell.setLayout(mainLayout);

	    // Single-argument setData sets the shell's unkeyed data, which is separate from the keyed
	    // entries set later.
	    curShell.setData("initParamConfigView");

	    GridData gdSidePanel = new GridData(SWT.NONE, SWT.FILL, false, true, 1, 1);
	    gdSidePanel.horizontalSpan = 1;
	    gdSidePanel.heightHint = 535;
	    gdSidePanel.widthHint = 220;
	    // Spans the rows of title, description, table, buttons and help text, so all five sit to
	    // its right.
	    gdSidePanel.verticalSpan = 5;
	    Composite initSidePanel = new Composite(curShell, SWT.NONE);
	    initSidePanel.setBackground(new Color(null, 72, 159, 255));

	    initSidePanel.setLayoutData(gdSidePanel);
	    initSidePanel.setLayout(new GridLayout(1, false));

	    GridData labelMainTitle = new GridData();
	    labelMainTitle.verticalIndent = 60;
	    labelMainTitle.horizontalSpan = 1;
	    
	    Label mainTitle = new Label(initSidePanel, SWT.WRAP);    
	    mainTitle.setText(Msg.getGui("gui.common.title_main").toUpperCase());
	    mainTitle.setBackground(new Color(null, 72, 159, 255));
	    mainTitle.setForeground(new Color(null, 255, 255, 255));
	    mainTitle.setFont(HELVETICA_20);
	    mainTitle.setLayoutData(labelMainTitle);

	    GridData labelIntro = new GridData();
	    labelIntro.verticalIndent = 80;
	    labelIntro.heightHint = 25;
	    labelIntro.horizontalSpan = 1;
	    
	    Label intro = new Label(initSidePanel, SWT.WRAP);
	    intro.setText(Msg.getGui("gui.common.intro.page_title"));
	    intro.setBackground(new Color(null, 72, 159, 255));
	    intro.setFont(HELVETICA_10);
	    intro.setLayoutData(labelIntro);

	    GridData labelInstconf = new GridData();
	    labelInstconf.verticalIndent = 10;
	    labelInstconf.heightHint = 25;
	    labelInstconf.horizontalSpan = 1;
	    
	    Label instconf = new Label(initSidePanel, SWT.WRAP);
	    instconf.setText(Msg.getGui("gui.common.instconf.page_title"));
	    instconf.setBackground(new Color(null, 72, 159, 255));
	    // Only this step label and the main title get white text; the other step labels keep the
	    // default colour.
	    instconf.setForeground(new Color(null, 255, 255, 255));
	    instconf.setFont(HELVETICA_10);
	    instconf.setLayoutData(labelInstconf);

	    GridData labelDbconf = new GridData();
	    labelDbconf.verticalIndent = 10;
	    labelDbconf.heightHint = 25;
	    labelDbconf.horizontalSpan = 1;
	    
	    Label dbconf = new Label(initSidePanel, SWT.WRAP);
	    dbconf.setText(Msg.getGui("gui.common.dbconf.page_title"));
	    dbconf.setBackground(new Color(null, 72, 159, 255));
	    dbconf.setFont(HELVETICA_10);
	    dbconf.setLayoutData(labelDbconf);

	    GridData labelCreatedb = new GridData();
	    labelCreatedb.verticalIndent = 10;
	    labelCreatedb.heightHint = 25;
	    labelCreatedb.horizontalSpan = 1;
	    
	    Label createdb = new Label(initSidePanel, SWT.WRAP);
	    createdb.setText(Msg.getGui("gui.common.createdb.page_title"));
	    createdb.setBackground(new Color(null, 72, 159, 255));
	    createdb.setFont(HELVETICA_10);
	    createdb.setLayoutData(labelCreatedb);

	    GridData labelComplete = new GridData();
	    labelComplete.verticalIndent = 10;
	    labelComplete.heightHint = 25;
	    labelComplete.horizontalSpan = 1;
	    
	    Label complete = new Label(initSidePanel, SWT.WRAP);
	    complete.setText(Msg.getGui("gui.common.complete.page_title"));
	    complete.setBackground(new Color(null, 72, 159, 255));
	    complete.setFont(HELVETICA_10);
	    complete.setLayoutData(labelComplete);

	    GridData labelTitle = new GridData();
	    labelTitle.horizontalIndent = 20;
	    labelTitle.horizontalSpan = 3;
	    labelTitle.verticalIndent =30;
	    
	    Label title = new Label(curShell, SWT.NONE);
	    title.setText(Msg.getGui("gui.common.iparam.page_title"));
	    title.setFont(HELVETICA_20);
	    title.setBackground(new Color(null, 255, 255, 255));
	    title.setLayoutData(labelTitle);

	    GridData labelNumPage = new GridData();
	    labelNumPage.horizontalSpan = 2;
	    labelNumPage.verticalIndent = 30;

	    Label numPage = new Label(curShell, SWT.NONE);
	    numPage.setText("2/2");
	    numPage.setFont(HELVETICA_10);
	    numPage.setBackground(new Color(null, 255, 255, 255));
	    numPage.setLayoutData(labelNumPage);

	    GridData labelDesc = new GridData();
	    labelDesc.horizontalIndent = 20;
	    labelDesc.verticalIndent = 20;
	    labelDesc.horizontalSpan = 5;
	    labelDesc.heightHint = 30;

	    Label desc = new Label(curShell, SWT.WRAP);
	    desc.setText(Msg.getGui("gui.common.iparam.page_desc"));
	    desc.setBackground(new Color(null, 255, 255, 255));
	    desc.setLayoutData(labelDesc);
	    
	    GridData gdTable = new GridData();
	    gdTable.horizontalIndent = 20;
	    gdTable.horizontalSpan = 5;
	    gdTable.verticalSpan = 1;
	    gdTable.heightHint = 200;
	    gdTable.widthHint = 500;

	    Table iparamTable = new Table(curShell, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
	    iparamTable.setHeaderVisible(true);
	    iparamTable.setLinesVisible(true);
	    iparamTable.setData(IPARAM_CONFIG_VIEW_TBL);
	    iparamTable.setLayoutData(gdTable);

	    // Published so that code holding the shell can find the table by IPARAM_CONFIG_VIEW_TBL.
	    curShell.setData(IPARAM_CONFIG_VIEW_TBL, iparamTable);

	    Button addbtn = new Button(curShell, SWT.NONE);

	    GridData gdAddBtn = new GridData(SWT.LEFT ,SWT.CENTER, false, false, 1, 1);
	    gdAddBtn.heightHint = 22;
	    gdAddBtn.widthHint = 70;
	    gdAddBtn.horizontalIndent = 20;
	    addbtn.setLayoutData(gdAddBtn);

	    addbtn.setText(Msg.getGui("gui.common.iparam.button_add"));
	    addbtn.setToolTipText(Msg.getGui("gui.common.iparam.button_add"));
	    // Every button shares the one IParamConfAction listener on Selection, and the action tells
	    // the buttons apart by their tooltips.
	    addbtn.addListener(SWT.Selection, iParamConfAction);

	    // GridData(70, 22) sets width and height hints; the four row buttons take columns 1 to 4,
	    // so the help text no longer fits in that row and wraps to the next.
	    GridData gdEditBtn = new GridData(70, 22);
	    gdEditBtn.horizontalSpan = 1;

	    Button edtbtn = new Button(curShell, SWT.PUSH);
	    edtbtn.setText(Msg.getGui("gui.common.iparam.button_edit"));
	    edtbtn.setLayoutData(gdEditBtn);
	    edtbtn.setToolTipText(Msg.getGui("gui.common.iparam.button_edit"));
	    edtbtn.addListener(SWT.Selection, iParamConfAction);
	    
	    GridData gdResetBtn = new GridData(70, 22);
	    gdResetBtn.horizontalSpan = 1;
	    
	    Button resetbtn = new Button(curShell, SWT.PUSH);
	    resetbtn.setText(Msg.getGui("gui.common.iparam.button_reset"));
	    resetbtn.setLayoutData(gdResetBtn);
	    resetbtn.setToolTipText(Msg.getGui("gui.common.iparam.button_reset"));
	    resetbtn.addListener(SWT.Selection, iParamConfAction);

	    Button restoredefaultbtn = new Button(curShell, SWT.PUSH);
	    restoredefaultbtn.setText(Msg.getGui("gui.common.iparam.button_restoredefault"));

	    GridData gdRestoreDefaultBtn = new GridData(110, 22);
	    gdRestoreDefaultBtn.horizontalSpan = 1;
	    // Right-aligns this wider button inside its own cell.
	    gdRestoreDefaultBtn.horizontalAlignment = SWT.RIGHT;

	    restoredefaultbtn.setLayoutData(gdRestoreDefaultBtn);
	    restoredefaultbtn.setToolTipText(Msg.getGui("gui.common.iparam.button_restoredefault"));
	    restoredefaultbtn.addListener(SWT.Selection, iParamConfAction);

	    GridData gdParamDesc = new GridData();

	    gdParamDesc.horizontalIndent = 20;
	    gdParamDesc.verticalIndent = 5;
	    gdParamDesc.horizontalSpan = 5;
	    gdParamDesc.widthHint = 500;
	    gdParamDesc.heightHint = 110;
	    paramDesc = Msg.getGui("gui.common.iparam.param_desc");
	    // Created before the table listener, which captures it to show the selected row's
	    // description.
	    Text paramDescText = new Text(curShell, SWT.WRAP | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);

	    iparamTable.addSelectionListener(new SelectionAdapter () {
	            @Override
				public void widgetSelected(SelectionEvent e) {
	                TableItem item = (TableItem) e.item;
	                // A selection event that carries no item is ignored.
	                if(item == null)
	                    return;
	                
	                // Rows must carry their IIParam under the key "TR.IPARAM" for this lookup to
	                // work.
	                IIParam iParam = (IIParam) item.getData("TR.IPARAM");
	                paramDesc = iParam.getDesc();
	                
	                paramDescText.setText(paramDesc);
	            }       
	    });

	    // Shows the general help text until a row is selected.
	    paramDescText.setText(paramDesc);
	    paramDescText.setEditable(false);
	    paramDescText.setBackground(new Color(null, 255, 255, 255));
	    paramDescText.setLayoutData(gdParamDesc);


		GridData gdLeftSpace = new GridData();
		gdLeftSpace.horizontalSpan = 1;
		gdLeftSpace.widthHint = 220;
		gdLeftSpace.heightHint = 65;

		Label lbLeftBtnSpace = new Label(curShell, SWT.NONE);
		lbLeftBtnSpace.setText("");
		// Hidden but still holding its 220-wide cell, since GridLayout lays out invisible controls
		// unless exclude is set; this keeps the bottom bar in columns 1 to 4 instead of under the
		// side panel.
		lbLeftBtnSpace.setVisible(false);
		lbLeftBtnSpace.setBackground(new Color(null, 72, 159, 255));
		lbLeftBtnSpace.setLayoutData(gdLeftSpace);


	    GridData gdBtnCenter = new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1);
	    // Spans columns 1 to 4 next to the spacer, so column 5 of this last row stays empty.
	    gdBtnCenter.horizontalSpan = 4;
	    gdBtnCenter.heightHint = 65;
	    gdBtnCenter.widthHint = 540;

	    Composite btnCenter = new Composite(curShell, SWT.NONE);
	    btnCenter.setBackground(new Color(null, 255, 255, 255));
	    btnCenter.setLayoutData(gdBtnCenter);
	    // Four inner columns: Cancel spans two, then Previous and Next take one each.
	    btnCenter.setLayout((new GridLayout(4, false)));

	    GridData gdCancelbtn = new GridData(75, 25);
	    gdCancelbtn.horizontalIndent = 20;
	    gdCancelbtn.horizontalSpan = 2;

	    Button cancelbtn = new Button(btnCenter, SWT.PUSH);
	    cancelbtn.setText(Msg.getGui("gui.common.button_cancel"));
	    cancelbtn.setLayoutData(gdCancelbtn);
	    cancelbtn.setToolTipText(Msg.getGui("gui.common.button_cancel"));
	    cancelbtn.addListener(SWT.Selection, iParamConfAction);

	    GridData gdPrevbtn = new GridData(75, 25);
	    // The 280-pixel indent pushes Previous and Next to the right, away from Cancel.
	    gdPrevbtn.horizontalIndent = 280;
	    gdPrevbtn.horizontalSpan = 1;

	    Button previousbtn = new Button(btnCenter, SWT.PUSH);
	    previousbtn.setText(Msg.getGui("gui.common.button_prev"));
	    previousbtn.setLayoutData(gdPrevbtn);
	    previousbtn.setToolTipText(Msg.getGui("gui.common.button_prev"));
	    previousbtn.addListener(SWT.Selection, iParamConfAction);

	    GridData gdNextbtn = new GridData(75, 25);
	    gdNextbtn.horizontalSpan = 1;

	    Button nextbtn = new Button(btnCenter, SWT.PUSH);
	    nextbtn.setText(Msg.getGui("gui.common.button_next"));
	    nextbtn.setLayoutData(gdNextbtn);
	    nextbtn.setToolTipText(Msg.getGui("gui.common.button_next"));
	    nextbtn.addListener(SWT.Selection, iParamConfAction);
	    // Published so that code holding the shell can reach the Next button by
	    // IPARAM_CONFIG_VIEW_BTN_NEXT.
	    curShell.setData(IPARAM_CONFIG_VIEW_BTN_NEXT, nextbtn);
	}
	
	/**
	 * Open iParamConfView.
	 */
	public void open() {
		MLogger.TRACE();
		
		// Returns right after showing the shell and calling the action's init; this method runs no
		// event loop of its own.
		curShell.open();
		
		iParamConfAction.init();
	}
	
	public void doProcess() {
	}
}
