package com.m.wizard.gui.action;

import com.m.msl.logger.MLogger;
import com.m.wizard.WizardConfig;
import com.m.wizard.msg.Msg;

import java.io.File;
import java.io.IOException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class CompleteAction implements Listener {
	private Shell mainShell;
	private Shell curShell;
	
	public CompleteAction(Shell mainShell, Shell curShell) {
		this.mainShell = mainShell;
		this.curShell = curShell;
	}
	
	public void handleEvent(Event event) {
		Button btn = null;
		if (event.widget instanceof Button) {
			btn = (Button) event.widget;
		}
		
		// The check button, config text field and browse button are looked up by key from the
		// shell's data, so the view must register them under these exact keys before any event
		// arrives.
		Button btnCheck = (Button) curShell.getData("BTN_CHECK");
		Text txtConf = (Text) curShell.getData("TXT_CONF");
		
		switch (event.type) {
		case SWT.Selection:
			// The check button only turns the path field and browse button on or off.
			if (btnCheck == btn) {
				Button btnBrowse = (Button) curShell.getData("BTN_BROWSE");
				
				if (btnCheck.getSelection()) {
					txtConf.setEnabled(true);
					btnBrowse.setEnabled(true);
				} else {
					txtConf.setEnabled(false);
					btnBrowse.setEnabled(false);
				}
				break;
			}
			// Push buttons are told apart by tooltip text, so renaming a message key or tooltip
			// changes which branch runs.
			mainShell.setLocation(
					curShell.getLocation().x
					, curShell.getLocation().y);
			
			if (Msg.getGui("gui.common.complete.button_close")
					.equals(btn.getToolTipText())) {
				
				if (btnCheck.getSelection()) {
					try {
						String confPath = txtConf.getText();
						WizardConfig.store(confPath);
						MLogger.INFO("Wizard configuration file is saved : "
								+ confPath);
					} catch (IOException e) {
						MLogger.ERROR(e);
						// The page stays, so that another path can be given or the save left out.
						MessageBox mb = new MessageBox(curShell, SWT.ICON_ERROR | SWT.OK);
						mb.setText("Error");
						mb.setMessage(e.toString());
						mb.open();
						return;
					}
				}
				// Disposing the main shell ends the wizard.
				mainShell.dispose();
			} else if (Msg.getGui("gui.common.button_browse")
					.equals(btn.getToolTipText())) {
				String path = (new DirectoryDialog(curShell)).open();
				// A cancelled dialog returns null and leaves the current path unchanged.
				if (null != path && 0 != path.length()) {
					txtConf.setText(path + File.separator 
							+ WizardConfig.SID.getValue() + ".conf");
				}
			}
			break;
		}	
	}
	
	public void init() {
		Button btnCheck = (Button) curShell.getData("BTN_CHECK");
		Text txtConf = (Text) curShell.getData("TXT_CONF");
		
		btnCheck.setSelection(true);
		// Default path is HOME_DIR/SID.conf, for example HOME_DIR "/opt/m" and SID "db1" give
		// "/opt/m/db1.conf".
		txtConf.setText(WizardConfig.HOME_DIR.getValue() 
				+ File.separator 
				+ WizardConfig.SID.getValue() + ".conf");
	}
}
