/*
 * Builds the wizard's final page in its own shell. On the left is a blue step menu with the
 * completion step shown in white; beside it are a read-only summary that shows a success message
 * or the collected warnings and errors, a save-configuration checkbox with a path field and browse
 * button, and a bottom row whose only visible button is close. Every button sends its selection
 * events to one CompleteAction, which finds the checkbox, path field and browse button through the
 * shell-data keys declared here. The constructor builds the whole page; open shows it and then
 * initializes the action.
 */
package com.m.wizard.gui.view;

import com.m.msl.logger.MLogger;
import com.m.wizard.gui.action.CompleteAction;
import com.m.wizard.gui.main.WizardGuiMain;
import com.m.wizard.msg.Msg;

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
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class CompleteView  {
	/**
	 * Shell passed in by the caller; this page copies its screen position and hands it to
	 * CompleteAction.
	 */
	private Shell mainShell;
	private Shell curShell;
	
	//Message List
	private ArrayList<String> errMsgList;
	/**
	 * Neither list is null after construction: a null argument becomes an empty list, and a
	 * non-null list is kept as given.
	 */
	private ArrayList<String> warningMsgList;
	
	/**
	 * Keys under which init stores the checkbox, path field and browse button on curShell, for
	 * CompleteAction to look them up.
	 */
	public static final String COMPLETE_VIEW_CONF_BTN_CHECK		= "BTN_CHECK";
	public static final String COMPLETE_VIEW_CONF_TEXT			= "TXT_CONF";
	public static final String COMPLETE_VIEW_CONF_BTN_BROWSE	= "BTN_BROWSE";
	
	/**
	 * Created for each page instance and disposed with curShell, through disposeWithShell in init.
	 */
	private  Font HELVETICA_20 = new Font(Display.getCurrent(),new FontData("HelveticaNeueLTPro-LtEx", 20, SWT.NORMAL));
	private  Font HELVETICA_10 = new Font(Display.getCurrent(),new FontData("HelveticaNeueLTPro-LtEx", 10, SWT.NORMAL));
	
	private CompleteAction completeAction;

	public CompleteView(Shell aShell, ArrayList<String> errMsgList, ArrayList<String> warningMsgList) {
		mainShell = aShell;
		if (null == errMsgList) {
			this.errMsgList = new ArrayList<String>();
		} else {
			this.errMsgList = errMsgList;
		}
		if (null == warningMsgList) {
			this.warningMsgList = new ArrayList<String>();
		} else {
			this.warningMsgList = warningMsgList;
		}

		// Has no RESIZE, MIN or MAX style, so the window keeps the size set in init.
		curShell = new Shell(SWT.CLOSE | SWT.TITLE | SWT.BORDER);
		// Closing this window asks for confirmation and, on yes, disposes the main shell and so
		// ends the application.
		WizardGuiMain.closeWizard(curShell);
		completeAction = new CompleteAction(aShell, curShell);
		// Runs last, since init uses the lists, completeAction and curShell set above.
		init();
	}

	private void init() {
		MLogger.TRACE();
		// Shell초기화
		Rectangle rect = curShell.computeTrim(0, 0, 800, 600);
		curShell.setSize(new Point(rect.width, rect.height));

		curShell.setText(Msg.getGui("gui.common.title_icon"));
		curShell.setBackground(new Color(null, 255, 255, 255));

		// Opens at the same screen position as the main shell.
		int aX = mainShell.getLocation().x;
		int aY = mainShell.getLocation().y;
		curShell.setLocation(aX, aY);

		// 아이콘 이미지
		try (InputStream icon = getClass().getResourceAsStream("/com/m/wizard/image/Tibero_install_icon.ico");
				InputStream background = getClass().getResourceAsStream("/com/m/wizard/image/background.png")) {
			ImageData imageData = new ImageData(icon);
			curShell.setImage(new Image(Display.getCurrent(), imageData));
			// 배경 이미지
			imageData = new ImageData(background);
			curShell.setBackgroundImage(new Image(Display.getCurrent(), imageData));
		} catch (IOException e) {
			// A read failure is rethrown as an SWT error, so the constructor fails and the page is
			// not built.
			SWT.error(SWT.ERROR_IO, e);
		}
		// The fonts and images are this page's own, so they go with its shell.
		WizardGuiMain.disposeWithShell(curShell, HELVETICA_20, HELVETICA_10);
		// Shell옵션을 설정한다.
		GridLayout gridLayoutTop = new GridLayout(5, false);
		// Five columns: the menu takes the first, and the content spans the other four in each
		// row.
		curShell.setLayout(gridLayoutTop);

		// Sets the shell's default data, separate from the keyed entries stored further down.
		curShell.setData("completeView");

		// 왼쪽 Menu
		GridData group1GridData = new GridData (SWT.FILL, SWT.FILL, false, true, 1, 1);
		group1GridData.horizontalSpan = 1;
		group1GridData.heightHint = 600;
		group1GridData.widthHint = 220;
		// Spans the four content rows: title, description, message box and the save-configuration
		// row.
		group1GridData.verticalSpan = 4;
		final Composite group1 = new Composite(curShell, SWT.NONE);
		group1.setBackground(new Color(null, 72, 159, 255));
		group1.setLayoutData(group1GridData);
		GridLayout gridLayoutGroup = new GridLayout (1, false);
		group1.setLayout(gridLayoutGroup);

		GridData labelGridData = new GridData();
		labelGridData.verticalIndent = 60;
		labelGridData.horizontalSpan = 1;
		final Label productTitleLabel = new Label(group1, SWT.WRAP);
		productTitleLabel.setText(Msg.getGui("gui.common.title_main").toUpperCase());
		productTitleLabel.setBackground(new Color(null, 72, 159, 255));
		productTitleLabel.setForeground(new Color(null, 255, 255, 255));
		productTitleLabel.setFont(HELVETICA_20);
		productTitleLabel.setLayoutData(labelGridData);

		GridData labelGridData1 = new GridData();
		labelGridData1.verticalIndent = 80;
		labelGridData1.heightHint = 25;
		labelGridData1.horizontalSpan = 1;
		final Label introLabel = new Label(group1, SWT.WRAP);
		introLabel.setText(Msg.getGui("gui.common.intro.page_title"));
		introLabel.setBackground(new Color(null, 72, 159, 255));
		introLabel.setFont(HELVETICA_10);
		introLabel.setLayoutData(labelGridData1);

		GridData labelGridData2 = new GridData();
		labelGridData2.verticalIndent = 10;
		labelGridData2.heightHint = 25;
		labelGridData2.horizontalSpan = 1;
		final Label confLabel = new Label(group1, SWT.WRAP);
		confLabel.setText(Msg.getGui("gui.common.instconf.page_title"));
		confLabel.setBackground(new Color(null, 72, 159, 255));
		confLabel.setFont(HELVETICA_10);
		confLabel.setLayoutData(labelGridData2);

		GridData labelGridData3 = new GridData();
		labelGridData3.verticalIndent = 10;
		labelGridData3.heightHint = 25;
		labelGridData3.horizontalSpan = 1;
		final Label dbConfLabel = new Label(group1, SWT.WRAP);
		dbConfLabel.setText(Msg.getGui("gui.common.dbconf.page_title"));
		dbConfLabel.setBackground(new Color(null, 72, 159, 255));
		dbConfLabel.setFont(HELVETICA_10);
		dbConfLabel.setLayoutData(labelGridData3);

		GridData labelGridData4 = new GridData();
		labelGridData4.verticalIndent = 10;
		labelGridData4.heightHint = 25;
		labelGridData4.horizontalSpan = 1;
		final Label createDBLabel = new Label(group1, SWT.WRAP);
		createDBLabel.setText(Msg.getGui("gui.common.createdb.page_title"));
		createDBLabel.setBackground(new Color(null, 72, 159, 255));
		createDBLabel.setFont(HELVETICA_10);
		createDBLabel.setLayoutData(labelGridData4);

		GridData labelGridData5 = new GridData();
		labelGridData5.verticalIndent = 10;
		labelGridData5.heightHint = 25;
		labelGridData5.horizontalSpan = 1;
		final Label compLabel = new Label(group1, SWT.WRAP);
		compLabel.setText(Msg.getGui("gui.common.complete.page_title"));
		compLabel.setBackground(new Color(null, 72, 159, 255));
		// Only this step label gets white text, marking the completion step against the other
		// steps' default colour.
		compLabel.setForeground(new Color(null, 255, 255, 255));
		compLabel.setFont(HELVETICA_10);
		compLabel.setLayoutData(labelGridData5);

		GridData labelGridData6 = new GridData();
		labelGridData6.horizontalIndent = 20;
		labelGridData6.horizontalSpan = 4;
		labelGridData6.verticalIndent = 30;
		final Label title = new Label(curShell, SWT.NONE);
		title.setText(Msg.getGui("gui.common.complete.page_title"));
		title.setFont(HELVETICA_20);
		title.setBackground(new Color(null, 255, 255, 255));
		title.setLayoutData(labelGridData6);

		GridData labelGridData7 = new GridData();
		labelGridData7.horizontalIndent = 20;
		labelGridData7.verticalIndent = 20;
		labelGridData7.horizontalSpan = 4;
		labelGridData7.heightHint = 50;
		labelGridData7.widthHint = 460;
		final Label titleDescLabel = new Label(curShell, SWT.WRAP);
		titleDescLabel.setText(Msg.getGui("gui.common.complete.page_desc"));
		titleDescLabel.setBackground(new Color(null, 255, 255, 255));
		titleDescLabel.setLayoutData(labelGridData7);
		
		GridData grid = new GridData();
		grid.horizontalIndent = 20;
		grid.verticalIndent = 20;
		grid.horizontalSpan = 4;
		grid.heightHint = 270;
		grid.widthHint = 480;
		
		//메시지 출력
		Text text = new Text(curShell,SWT.WRAP|SWT.V_SCROLL|SWT.BORDER);
		StringBuilder sb = new StringBuilder();
		// Shows the success text only when both lists are empty; otherwise warnings come first,
		// then a blank line if there were any, then errors, e.g. one warning W and one error E
		// give W, an empty line, then E.
		if (0 == warningMsgList.size() && 0 == errMsgList.size()) {
			sb.append(Msg.getGui("gui.common.complete.success"));
		} else {
			if (0 < warningMsgList.size()) {
				for (String msg : warningMsgList) {
					sb.append(msg).append("\n");
				}	
			}
			if (0 < warningMsgList.size()) sb.append("\n");
			
			if (0 < errMsgList.size()) {
				for (String msg : errMsgList) {
					sb.append(msg).append("\n");
				}	
			}
		}
		// Read-only; it scrolls vertically when the summary is taller than its 270-pixel height
		// hint.
		text.setEditable(false);
		text.setText(sb.toString());
		text.setBackground(new Color(null, 255, 255, 255));
		text.setLayoutData(grid);
		
		GridData gridDataButton4 = new GridData();
		gridDataButton4.horizontalIndent = 20;
		gridDataButton4.verticalIndent = 2;
		gridDataButton4.horizontalSpan = 1;
		// The checkbox, the path field (two columns) and the browse button together fill the four
		// content columns of one row.
		Button configButton = new Button (curShell, SWT.CHECK);
		configButton.setText("Save Configuration");
		configButton.setBackground(new Color(null, 255, 255, 255));
		// Check and uncheck events go to completeAction, as do those of the browse and bottom-row
		// buttons.
		configButton.addListener(SWT.Selection, completeAction);
		configButton.setLayoutData(gridDataButton4);
		curShell.setData(CompleteView.COMPLETE_VIEW_CONF_BTN_CHECK, configButton);

		GridData gridDataText5 = new GridData();
		gridDataText5.horizontalSpan = 2;
		gridDataText5.widthHint = 320;
		gridDataText5.verticalIndent = 2;
		Text pathText = new Text (curShell, SWT.BORDER);
		pathText.setLayoutData(gridDataText5);
		curShell.setData(CompleteView.COMPLETE_VIEW_CONF_TEXT, pathText);
		
		GridData gridDataButton6 = new GridData();
		gridDataButton6.verticalIndent = 2;
		gridDataButton6.horizontalSpan = 1;
		Button browseButton = new Button(curShell, SWT.PUSH);
	    browseButton.setText("...");
	    browseButton.setToolTipText(Msg.getGui("gui.common.button_browse"));
	    browseButton.addListener(SWT.Selection, completeAction);
	    browseButton.setLayoutData(gridDataButton6);
	    curShell.setData(CompleteView.COMPLETE_VIEW_CONF_BTN_BROWSE, browseButton);
	    
	    GridData spaceLabelData8 = new GridData();
		spaceLabelData8.horizontalSpan = 1;
		spaceLabelData8.widthHint = 220;
		spaceLabelData8.heightHint = 65;
		// Invisible filler for column one of the last row, because the menu spans only the four
		// rows above; without it group2 would start in that column and the row would shift.
		Label spaceLabel8 = new Label(curShell, SWT.NONE);
		spaceLabel8.setText("");
		spaceLabel8.setVisible(false);
		spaceLabel8.setBackground(new Color(null, 72, 159, 255));
		spaceLabel8.setLayoutData(spaceLabelData8);
		
		GridData group2GridData = new GridData (SWT.FILL, SWT.FILL, false, true, 1, 1);
		group2GridData.horizontalSpan = 4;
		group2GridData.heightHint = 65;
		group2GridData.widthHint = 540;
		final Composite group2 = new Composite(curShell, SWT.NONE);
		group2.setBackground(new Color(null, 255, 255, 255));
		group2.setLayoutData(group2GridData);
		GridLayout gridLayoutGroup1 = new GridLayout (4, false);
		group2.setLayout(gridLayoutGroup1);
		
		// cancel 버튼
		GridData cancelData = new GridData(75, 25);
		cancelData.horizontalIndent = 20;
		cancelData.horizontalSpan = 2;
		Button cancelButton = new Button(group2, SWT.PUSH);
		cancelButton.setText(Msg.getGui("gui.common.button_cancel"));
		cancelButton.setLayoutData(cancelData);
		cancelButton.setToolTipText(Msg.getGui("gui.common.button_prev"));
		// Cancel and back are hidden but still take grid space, which keeps close at the right end
		// of the four-column row.
		cancelButton.setVisible(false);
		cancelButton.addListener(SWT.Selection, completeAction);
		
		// 이전 버튼
		GridData backData = new GridData(75, 25);
		// The 280-pixel indent pushes back and close toward the right edge.
		backData.horizontalIndent = 280;
		backData.horizontalSpan = 1;
		Button backButton = new Button(group2, SWT.PUSH);
		backButton.setText(Msg.getGui("gui.common.button_prev"));
		backButton.setLayoutData(backData);
		backButton.setToolTipText(Msg.getGui("gui.common.button_prev"));
		backButton.setVisible(false);
		backButton.addListener(SWT.Selection, completeAction);
		
		// close 버튼
		GridData closeData = new GridData(75, 25);
		closeData.horizontalSpan = 1;
		Button closeButton = new Button(group2, SWT.PUSH);
		closeButton.setText(Msg.getGui("gui.common.complete.button_close"));
		closeButton.setLayoutData(closeData);
		closeButton.setToolTipText(Msg.getGui("gui.common.complete.button_close"));
		// Close is the only visible button in this row; its handling lives in CompleteAction.
		closeButton.addListener(SWT.Selection, completeAction);
	}

	public void doProcess() {

	}

	/**
	 * Complete 화면을 출력하고 CompleteAction을 초기화한다
	 */
	public void open() {
		MLogger.TRACE();
		// The shell is shown before completeAction.init runs.
		curShell.open();	
		completeAction.init();
	}
}
