/*
 * Builds the wizard's first page as its own dialog shell, placed where the main shell is. The page
 * has a blue left column listing the step titles, and on the right a title, a description, a
 * read-only language combo and cancel, prev and next buttons. The constructor creates the shell
 * and an IntroAction, then init lays out every widget. open shows the shell before calling
 * introAction.init. The combo and the next button are stored in the shell's data under the two key
 * constants, and the same IntroAction listens to the combo and all three buttons.
 */
package com.m.wizard.gui.view;

import com.m.msl.logger.MLogger;
import com.m.wizard.gui.action.IntroAction;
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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class IntroView {
	/**
	 * Key under which init stores the language combo with curShell.setData, so anything holding
	 * the shell can fetch it with getData.
	 */
	public static final String INTRO_VIEW_COMBO_LANG = "COMBO_LANG";
	/**
	 * Key under which init stores the next button in the shell's data.
	 */
	public static final String INTRO_VIEW_BTN_NEXT = "BTN_NEXT";
	
	private Font HELVETICA_20 = new Font(Display.getCurrent(), new FontData("HelveticaNeueLTPro-LtEx", 20, SWT.NORMAL));
	private Font HELVETICA_10 = new Font(Display.getCurrent(), new FontData("HelveticaNeueLTPro-LtEx", 10, SWT.NORMAL));
	
	/**
	 * Used only as a placement anchor and handed to IntroAction; the page draws on curShell
	 * instead.
	 */
	private Shell mainShell; 
	private Shell curShell; 
	private IntroAction introAction;

	/**
	 * Order matters: curShell must exist before IntroAction receives it and before init fills it.
	 */
	public IntroView(Shell mainShell) {
		this.mainShell = mainShell;
		
		// A parentless top-level shell with title bar, close box and border.
		this.curShell = new Shell(SWT.DIALOG_TRIM);
		WizardGuiMain.closeWizard(curShell);
		
		this.introAction = new IntroAction(mainShell, curShell);

		init();
	}
	
	private void init() {
		MLogger.TRACE();
		
		// computeTrim turns an 800x600 client area into the outer shell size. For example, trim of
		// 16 wide and 39 high gives an 816x639 shell, so the content area stays 800x600.
		Rectangle shellSize = curShell.computeTrim(0, 0, 800, 600);
		curShell.setSize( new Point(shellSize.width, shellSize.height) );
		curShell.setText( Msg.getGui("gui.common.title_icon"));
		curShell.setBackground(new Color(null, 255, 255, 255));

		// Puts this shell's top-left corner on the main shell's, so the page opens where the main
		// window is.
		int x = this.mainShell.getLocation().x;
		int y = this.mainShell.getLocation().y;
		curShell.setLocation(x, y);
		
		// Try-with-resources closes both streams whether or not the images load.
		try (InputStream icon = this.getClass().getResourceAsStream("/com/m/wizard/image/Tibero_install_icon.ico");
				InputStream background = this.getClass().getResourceAsStream("/com/m/wizard/image/background.png")) {
			ImageData imgData = new ImageData(icon);
			curShell.setImage(new Image(Display.getCurrent(), imgData));
		
			imgData = new ImageData(background);
			curShell.setBackgroundImage( new Image(Display.getCurrent(), imgData) );
		} catch (IOException e) {
			// SWT.error throws an SWTException wrapping e, which aborts init and so the
			// constructor.
			SWT.error(SWT.ERROR_IO, e);
		}
		// The fonts and images are this page's own, so they go with its shell.
		WizardGuiMain.disposeWithShell(curShell, HELVETICA_20, HELVETICA_10);
		
		//----------------------------------------------------------------
		// intro layer
		//----------------------------------------------------------------
		GridLayout gl = new GridLayout(5, false);
		// Column 1 holds the blue step panel, and the right-hand widgets use the other four
		// columns, so each right-hand row spans four.
		curShell.setLayout(gl);
		// This sets the shell's untyped data, which is separate from the keyed entries added
		// later.
		curShell.setData("introductionView");
		
		// Spans four rows: title, description, language row and dummy row. In the fifth row,
		// dummy2 takes column 1 instead.
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1);
		gridData.horizontalSpan = 1;
		gridData.heightHint=535;
		gridData.widthHint=220;
		gridData.verticalSpan=4;
		Composite step = new Composite(curShell, SWT.NONE);
		step.setBackground(new Color(null, 72, 159, 255));
		step.setLayoutData(gridData);
		step.setLayout(new GridLayout(1, false));
				
		gridData = new GridData();
		// Indents stack down the step panel: 60 above the title, 80 above the first step, 10 above
		// each later one.
		gridData.verticalIndent = 60;
		gridData.horizontalSpan = 1;
		Label title = new Label(step, SWT.WRAP);
		title.setText(Msg.getGui("gui.common.title_main").toUpperCase());
		title.setBackground(new Color(null, 72, 159, 255));
		title.setForeground(new Color(null, 255, 255, 255));
		title.setFont(HELVETICA_20);
		title.setLayoutData(gridData);
		
		gridData = new GridData();
		gridData.verticalIndent = 80;
		gridData.heightHint=25;
		gridData.horizontalSpan = 1;
		Label step1 = new Label(step, SWT.WRAP);
		step1.setText(Msg.getGui("gui.common.intro.page_title"));
		step1.setBackground(new Color(null, 72, 159, 255));
		// Only this step label gets white text. The other steps keep the default foreground, so
		// the intro step stands out.
		step1.setForeground(new Color(null, 255, 255, 255));
		step1.setFont(HELVETICA_10);
		step1.setLayoutData(gridData);
		
		gridData = new GridData();
		gridData.verticalIndent = 10;
		gridData.heightHint=25;
		gridData.horizontalSpan = 1;
		Label step2 = new Label(step, SWT.WRAP);
		step2.setText(Msg.getGui("gui.common.instconf.page_title"));
		step2.setBackground(new Color(null, 72, 159, 255));
		step2.setFont(HELVETICA_10);
		step2.setLayoutData(gridData);
		
		gridData = new GridData();
		gridData.verticalIndent = 10;
		gridData.heightHint=25;
		gridData.horizontalSpan = 1;
		Label step3 = new Label(step, SWT.WRAP);
		step3.setText(Msg.getGui("gui.common.dbconf.page_title"));
		step3.setBackground(new Color(null, 72, 159, 255));
		step3.setFont(HELVETICA_10);
		step3.setLayoutData(gridData);
		
		gridData = new GridData();
		gridData.verticalIndent = 10;
		gridData.heightHint=25;
		gridData.horizontalSpan = 1;
		Label step4 = new Label(step, SWT.WRAP);
		step4.setText(Msg.getGui("gui.common.createdb.page_title"));
		step4.setBackground(new Color(null, 72, 159, 255));
		step4.setFont(HELVETICA_10);
		step4.setLayoutData(gridData);
		
		gridData = new GridData();
		gridData.verticalIndent = 10;
		gridData.heightHint=25;
		gridData.horizontalSpan = 1;
		Label step5 = new Label(step, SWT.WRAP);
		step5.setText(Msg.getGui("gui.common.complete.page_title"));
		step5.setBackground(new Color(null, 72, 159, 255));
		step5.setFont(HELVETICA_10);
		step5.setLayoutData(gridData);
		


		//Intro Title
		gridData = new GridData();
		gridData.horizontalIndent = 20;
		gridData.horizontalSpan = 4;
		gridData.verticalIndent=30;
		Label introTitle = new Label(curShell, SWT.NONE);
		introTitle.setText( Msg.getGui("gui.common.intro.page_title") );
		introTitle.setFont(HELVETICA_20);
		introTitle.setBackground(new Color(null, 255, 255, 255));
		introTitle.setLayoutData(gridData);

		//Intro Page
		gridData = new GridData();
		gridData.horizontalIndent = 20;
		gridData.verticalIndent=20;
		gridData.horizontalSpan = 4;
		// minimum size
		gridData.heightHint = 300; 
		gridData.widthHint = 460; 
		// SWT.WRAP together with widthHint 460 makes a long description wrap within that width
		// instead of widening the column.
		Label introPage = new Label(curShell, SWT.WRAP);
		introPage.setText(Msg.getGui("gui.common.intro.page_desc"));
		introPage.setBackground(new Color(null, 255, 255, 255));
		introPage.setLayoutData(gridData);
		
		//select lang text
		gridData = new GridData();
		gridData.verticalIndent = 70;
		gridData.horizontalIndent = 20;
		gridData.horizontalSpan = 1;
		// One cell, followed by the combo's three, fills the four right-hand columns.
		Label langText = new Label(curShell, SWT.NONE);
		langText.setText(Msg.getGui("gui.common.intro.lang"));
		langText.setBackground(new Color(null, 255, 255, 255));
		langText.setLayoutData(gridData);

		//select lang combo
		gridData = new GridData();
		gridData.verticalIndent = 70;
		gridData.horizontalSpan = 3;
		gridData.widthHint = 200;
		// No items are added here.
		Combo langCombo = new Combo(curShell, SWT.READ_ONLY);
		langCombo.setLayoutData(gridData);
		// Shares one listener with the three buttons.
		langCombo.addListener(SWT.Selection, introAction);
		
		curShell.setData(INTRO_VIEW_COMBO_LANG, langCombo);

		// dummy label
		gridData = new GridData();
		// Invisible, but it still takes its grid cell because no exclude flag is set. It fills row
		// four across the four right-hand columns.
		gridData.horizontalSpan = 4;
		Label dummy = new Label(curShell, SWT.NONE);
		dummy.setText("");
		dummy.setVisible(false);
		dummy.setLayoutData(gridData);
		
		// Width 220 matches the step panel, so column 1 keeps its width in the last row and the
		// button strip sits under the content columns.
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		gridData.widthHint=220;
		gridData.heightHint=65;
		Label dummy2 = new Label(curShell, SWT.NONE);
		dummy2.setText("");
		dummy2.setVisible(false);
		dummy2.setBackground(new Color(null, 72, 159, 255));
		dummy2.setLayoutData(gridData);
		
		//button composite
		gridData = new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1);
		gridData.horizontalSpan = 4;
		gridData.heightHint = 65;
		gridData.widthHint = 540; 
		Composite btnComposite = new Composite(curShell, SWT.NONE);
		btnComposite.setBackground(new Color(null, 255, 255, 255));
		btnComposite.setLayoutData(gridData);
		btnComposite.setLayout(new GridLayout(4, false));


		// cancel button
		gridData = new GridData( 75, 25);
		gridData.horizontalIndent = 20;
		gridData.horizontalSpan = 2;
		Button cancelBtn = new Button(btnComposite, SWT.PUSH);
		cancelBtn.setText(Msg.getGui("gui.common.button_cancel"));
		cancelBtn.setLayoutData(gridData);
		cancelBtn.setToolTipText(Msg.getGui("gui.common.button_cancel"));
		cancelBtn.addListener(SWT.Selection, introAction);
		
		//prev button
		gridData = new GridData( 75, 25);
		// The 280-pixel indent pushes prev and next toward the strip's right end.
		gridData.horizontalIndent = 280;
		gridData.horizontalSpan = 1;
		Button prevBtn = new Button(btnComposite, SWT.PUSH);
		prevBtn.setText(Msg.getGui("gui.common.button_prev"));
		prevBtn.setLayoutData(gridData);
		prevBtn.setToolTipText(Msg.getGui("gui.common.button_prev"));
		// Hidden on the first page, but it keeps its cell, so the next button does not move left.
		prevBtn.setVisible(false);
		prevBtn.addListener(SWT.Selection, introAction);
		
		//next Button
		gridData = new GridData( 75, 25);
		gridData.horizontalSpan = 1;
		Button nextBtn = new Button(btnComposite, SWT.PUSH);
		nextBtn.setText(Msg.getGui("gui.common.button_next"));
		nextBtn.setLayoutData(gridData);
		nextBtn.setToolTipText(Msg.getGui("gui.common.button_next"));
		nextBtn.addListener(SWT.Selection, introAction);

		// Stored so code holding the shell can reach the next button by this key.
		curShell.setData(INTRO_VIEW_BTN_NEXT, nextBtn);
	}
	
	/**
	 * 설치 창을 실행한다.
	 */
	public void open() {
		MLogger.TRACE();
		
		// The shell is shown before introAction.init runs, so that init works on a visible, fully
		// built page.
		curShell.open();
		introAction.init();
	}

	public void doProcess() {
	}
}
