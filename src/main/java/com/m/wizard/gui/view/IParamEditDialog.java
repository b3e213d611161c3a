/*
 * Edits one parameter's value in a small dialog. The constructor builds the shell and its widgets,
 * and open() shows the shell and runs its own event loop until the shell is disposed, then reports
 * whether OK accepted a value. OK writes the typed text into the parameter and asks IParamChecker
 * for the accepted value. A null answer puts the original value back, so once open() returns the
 * parameter holds either an accepted value or its original one.
 */
package com.m.wizard.gui.view;

import com.m.wizard.msg.Msg;
import com.m.wizard.tip.IIParam;
import com.m.wizard.tip.IParamChecker;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class IParamEditDialog extends Dialog {

	private IIParam iparam;
	private String orgValue;
	private boolean closeOk;
	private Shell curShell;

	private Text textIParamValue;

	public IParamEditDialog(Shell parent, IIParam iparam) {
		super(parent, SWT.DIALOG_TRIM);
		this.iparam = iparam;
		this.orgValue = iparam.getValue();
		// Null becomes an empty string so the Text widget can be filled with it, and so a rejected
		// edit can always be reverted to a real string.
		if (null == orgValue) {
			orgValue = "";
		}
		this.closeOk = false;
		// The widgets are built here rather than in open(), so isWorking() reports true from
		// construction until open() returns.
		init();
	}

	private void init() {
		final int TEXT_WIDTH = 190;

		curShell = new Shell(getParent(), getStyle());
		curShell.setText("Edit Initialize Parameter");
		// There are three equal columns: the name spans all three, the Value label takes one and
		// the field two, and the description spans three. OK (span two, pushed right by its
		// indent) and Cancel (one) share the last row.
		curShell.setLayout(new GridLayout(3, true));
		curShell.setSize(345, 280);

		Label labelIParamName = new Label(curShell, SWT.NONE);
		labelIParamName.setText(iparam.getName());
		GridData nameData = new GridData();
		nameData.horizontalSpan = 3;
		labelIParamName.setLayoutData(nameData);

		Label valueLabel = new Label(curShell, SWT.NONE);
		valueLabel.setText("Value");
		GridData valueLabelData = new GridData();
		valueLabelData.horizontalSpan = 1;
		valueLabel.setLayoutData(valueLabelData);

		textIParamValue = new Text(curShell, SWT.BORDER);
		GridData gdata = new GridData();
		gdata.horizontalSpan = 2;
		gdata.widthHint = TEXT_WIDTH;
		textIParamValue.setText(orgValue);
		textIParamValue.setLayoutData(gdata);

		GridData textData = new GridData();
		textData.horizontalSpan = 3;
		textData.widthHint = 300;
		textData.heightHint = 160;
		Text info = new Text(curShell, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
		info.setText(iparam.getDesc());
		info.setEditable(false);
		Color white = new Color(null, 255, 255, 255);
		info.setBackground(white);
		info.setLayoutData(textData);

		Button btnOk = new Button(curShell, SWT.PUSH);
		btnOk.setText("OK");
		GridData okData = new GridData(76, 25);
		okData.horizontalSpan = 2;
		okData.horizontalIndent = 170;
		okData.horizontalAlignment = SWT.END;
		btnOk.setLayoutData(okData);
		btnOk.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				if (null != textIParamValue.getText()) {
					// The value is stored before the check because the checker is handed only the
					// parameter object.
					iparam.setValue(textIParamValue.getText());
					String iparamValue = IParamChecker.getValue(iparam);
					if(null==iparamValue){
						// rejected value: restore the original one
						MessageBox msgBox = new MessageBox(curShell, SWT.OK);
						msgBox.setText("Message");
						msgBox.setMessage(Msg.getGui("gui.common.iparam.dialog_empty_value"));
						if(msgBox.open()==SWT.OK){
							iparam.setValue(orgValue);
							textIParamValue.setText(orgValue);
							closeOk = false;
						}
					}else{
						// This is the only place closeOk becomes true, so Cancel and the title-bar
						// close both leave open() returning false.
						closeOk = true;
						curShell.close();
					}
				}
			}
		});

		Button btnCancel = new Button(curShell, SWT.PUSH);
		btnCancel.setText("Cancel");
		GridData cancelData = new GridData(76, 25);
		btnCancel.setLayoutData(cancelData);
		btnCancel.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				closeOk = false;
				curShell.close();
			}
		});

		// Pressing Enter in the value field fires OK, so the same check runs as for a click.
		curShell.setDefaultButton(btnOk);
	}

	public boolean open() {
		curShell.open();

		Display display = getParent().getDisplay();
		// This nested loop blocks the caller of open(). Closing the shell disposes it, which ends
		// the loop.
		while (!curShell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		// Clearing the shell reference is what makes isWorking() return false once the dialog has
		// finished.
		curShell = null;
		return closeOk;
	}
	
	public boolean isWorking(){
		if (null == curShell)
			return false;
		else
			return true;
		
	}
}
