/*
 * Drives the instance-configuration page, reading its text fields from the current shell's data
 * under the keys TXT_HOME, TXT_SID, TXT_DBNAME and TXT_PORT, so the view must register those
 * widgets before init or any event runs. init fills the fields from WizardConfig. Next checks the
 * fields in a fixed order and writes each into WizardConfig. It then derives the control-file
 * path, disposes this page and opens the parameter view. Prev returns to the intro view, Cancel
 * forwards a Close event to this page, and Browse fills the home field.
 */
package com.m.wizard.gui.action;

import com.m.msl.logger.MLogger;
import com.m.wizard.WizardConfig;
import com.m.wizard.gui.view.IParamConfView;
import com.m.wizard.gui.view.IntroView;
import com.m.wizard.msg.Msg;
import com.m.wizard.vo.WizardGuiVo;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class InstConfAction implements Listener {
	private Shell mainShell = null;
	private Shell curShell = null;
	private WizardGuiVo wizardGuiVo = null;

	/**
	 * Construction
	 * 
	 * @param mainShell
	 * @param curShell
	 */
	public InstConfAction(Shell mainShell, Shell curShell) {
		this.mainShell = mainShell;
		this.curShell = curShell;
		this.wizardGuiVo = (WizardGuiVo) this.mainShell.getData("vo");
	}

	/**
	 * Button Action Processor
	 * 
	 * @param evt
	 * @param btn
	 */
	private void actButtonEvent(Event evt, Button btn) {
		MLogger.TRACE();
		switch (evt.type) {
		case SWT.Selection:
			// Moves mainShell to this page's position before any button is handled.
			mainShell.setLocation(curShell.getLocation().x, curShell.getLocation().y);

			// Buttons are told apart by tooltip text against the localized message, so a tooltip
			// must equal what Msg.getGui returns in the current locale.
			if (Msg.getGui("gui.common.button_prev").equals(btn.getToolTipText())) {
				new IntroView(mainShell).open();
				// The intro view is opened first, and only then is this page disposed.
				this.curShell.dispose();
			} else if (Msg.getGui("gui.common.button_next").equals(btn.getToolTipText())) {
				moveToNextView();
			} else if (Msg.getGui("gui.common.button_cancel").equals(btn.getToolTipText())) {
				this.curShell.notifyListeners(SWT.Close, evt);
			} else if (Msg.getGui("gui.common.button_browse").equals(btn.getToolTipText())) {
				final Text txtHome = (Text) curShell.getData("TXT_HOME");
				DirectoryDialog dirDialog = new DirectoryDialog(curShell);
				String result = dirDialog.open();
				// The dialog returns null when cancelled; both that and an empty result keep the
				// field's current text.
				if (null != result && 0 != result.length()) {
					txtHome.setText(result);
				}
			}
			break;
		}
	}

	/**
	 * visualization to next screen
	 */
	private void moveToNextView() {
		MLogger.TRACE();
		final Text txtHome = (Text) curShell.getData("TXT_HOME");
		final File file = new File(txtHome.getText());
		// Each check that fails shows a warning, focuses the field and returns. Values saved by
		// earlier checks stay saved, so a valid home with an empty SID still updates HOME_DIR.
		if (false == file.exists() || false == file.isDirectory()) {
			final MessageBox mb = new MessageBox(curShell, SWT.ICON_WARNING | SWT.OK);
			mb.setText("Warning");
			mb.setMessage(Msg.getGui("gui.common.instconf.msg_home"));
			mb.open();
			txtHome.setFocus();
			return;
		} else {
			// Stores the absolute path, so a relative entry is resolved against the working
			// directory.
			WizardConfig.HOME_DIR.setValue(file.getAbsolutePath());
		}

		final Text txtSid = (Text) curShell.getData("TXT_SID");
		// Only an empty string is rejected; the text is stored as typed.
		if (null == txtSid.getText() || 0 == txtSid.getText().length()) {
			final MessageBox mb = new MessageBox(curShell, SWT.ICON_WARNING | SWT.OK);
			mb.setText("Warning");
			mb.setMessage(Msg.getGui("gui.common.instconf.msg_sid"));
			mb.open();
			txtSid.setFocus();
			return;
		} else {
			WizardConfig.SID.setValue(txtSid.getText());
		}

		final Text txtDbname = (Text) curShell.getData("TXT_DBNAME");
		if (null == txtDbname.getText() || 0 == txtDbname.getText().length()) {
			final MessageBox mb = new MessageBox(curShell, SWT.ICON_WARNING | SWT.OK);
			mb.setText("Warning");
			mb.setMessage(Msg.getGui("gui.common.instconf.msg_dbname"));
			mb.open();
			txtDbname.setFocus();
			return;
		} else {
			WizardConfig.DBNAME.setValue(txtDbname.getText());
		}

		final Text txtPort = (Text) curShell.getData("TXT_PORT");
		// Whether the port text is acceptable is decided by WizardConfig.availablePort; on success
		// the raw text is stored.
		if (false == WizardConfig.availablePort(txtPort.getText())) {
			final MessageBox mb = new MessageBox(curShell, SWT.ICON_WARNING | SWT.OK);
			mb.setText("Warning");
			mb.setMessage(Msg.getGui("gui.common.instconf.msg_port"));
			mb.open();
			txtPort.setFocus();
			return;
		} else {
			WizardConfig.PORT.setValue(txtPort.getText());
		}

		// The value includes the surrounding quotes. For example, HOME_DIR /opt/x and SID ORCL
		// with a "/" separator give "/opt/x/database/ORCL/c1.ctl" in quotes.
		WizardConfig.CONTROL_FILES.setValue("\"" + WizardConfig.HOME_DIR.getValue() + File.separator + "database"
				+ File.separator + WizardConfig.SID.getValue() + File.separator + "c1.ctl\"");

		this.curShell.dispose();

		new IParamConfView(mainShell).open();
	}

	/**
	 * handleEvent
	 */
	@Override
	public void handleEvent(Event evt) {
		// Events from widgets other than buttons are ignored.
		if (evt.widget instanceof Button) {
			actButtonEvent(evt, (Button) evt.widget);
		}
	}

	/**
	 * init
	 */
	public void init() {
		MLogger.TRACE();

		final Text txtHome = (Text) curShell.getData("TXT_HOME");
		// A null or empty config value shows an empty field.
		if (null != WizardConfig.HOME_DIR.getValue() && 0 != WizardConfig.HOME_DIR.getValue().length()) {
			txtHome.setText(WizardConfig.HOME_DIR.getValue());
		} else {
			txtHome.setText("");
		}

		final Text txtSid = (Text) curShell.getData("TXT_SID");
		if (null != WizardConfig.SID.getValue() && 0 != WizardConfig.SID.getValue().length()) {
			txtSid.setText(WizardConfig.SID.getValue());
		} else {
			txtSid.setText("");
		}

		final Text txtDbname = (Text) curShell.getData("TXT_DBNAME");
		if (null != WizardConfig.DBNAME.getValue() && 0 != WizardConfig.DBNAME.getValue().length()) {
			txtDbname.setText(WizardConfig.DBNAME.getValue());
		} else {
			// With no saved name, the database name defaults to the SID text set just above, so
			// the SID must be filled first.
			txtDbname.setText(txtSid.getText());
		}

		final Text txtPort = (Text) curShell.getData("TXT_PORT");
		if (null != WizardConfig.PORT.getValue() && 0 != WizardConfig.PORT.getValue().length()) {
			txtPort.setText(WizardConfig.PORT.getValue());
		} else {
			txtPort.setText("");
		}

		final Button btnNext = (Button) curShell.getData("BTN_NEXT");
		btnNext.setFocus();
	}
}
