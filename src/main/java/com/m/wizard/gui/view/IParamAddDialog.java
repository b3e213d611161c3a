/*
 * Shows a modal SWT dialog for picking one initialization parameter from the EIParam constants and
 * typing a value for it. open builds the widgets, fills the combo and then runs its own event loop
 * until the shell is disposed. Checkbox changes refill the combo, and a combo selection looks up
 * the matching parameter and fills the value and description fields. OK writes the value onto that
 * parameter and closes only when IParamChecker accepts it. The caller reads the outcome from
 * open's return value and the parameter from getIparam.
 */
package com.m.wizard.gui.view;

import com.m.wizard.WizardConfig;
import com.m.wizard.msg.Msg;
import com.m.wizard.tip.IIParam;
import com.m.wizard.tip.IParamChecker;
import com.m.wizard.tip.iparam.EIParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class IParamAddDialog extends Dialog {
	protected Object result;
	protected Shell curShell;
	
	/**
	 * Set true only by an accepted OK, so leaving through Close or the window trim makes open
	 * return false.
	 */
	private boolean closeOk;
	private Combo comboIParamName;
	private Button chkMandatory;
	private Button chkAdjustable;
	private Button chkDynamic;
	private Button chkHidden;
	private Text textValue;
	private StyledText styledTextIParamDesc;
	private Button btnOk;
	
	/**
	 * Parameter last matched by the combo; it is not cleared on Close, so callers should read it
	 * only when open returned true.
	 */
	private IIParam iparam;
	private Label lblName;
	
	public IParamAddDialog(Shell parent) {
		super(parent, SWT.DIALOG_TRIM);
		// createContents gives the shell its own title and never reads this Dialog text.
		setText("IParamAddDialog");
		closeOk = false;
	}

	public boolean open() {
		// createContents must run first: fillIParamCombo reads the checkboxes and fires the combo
		// listener, which writes to the value field, the description and the OK button.
		createContents();
		fillIParamCombo();
		
		curShell.open();
		curShell.layout();
		Display display = getParent().getDisplay();
		// Blocks the caller by pumping events until Close or an accepted OK disposes the shell.
		while (!curShell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		
		// Dropping the shell here makes isWorking report false once the dialog has ended.
		curShell = null;
		return closeOk;
	}
	
	/**
	 * Rebuilds the combo from every EIParam value before NONE, keeping a parameter only when each
	 * of its flags is allowed by the matching checkbox, then sorts the names and selects the first
	 * entry as if the user had chosen it, which clears the chosen parameter. It runs once on open
	 * and again after any checkbox change, so any earlier selection is lost.
	 */
	private void fillIParamCombo() {
		// The box labelled "Optional" is read inverted: checked (the default) gives false here, so
		// mandatory parameters are skipped, and unchecked keeps them.
		boolean reqMandatory = !chkMandatory.getSelection();
		boolean reqAdjustable = chkAdjustable.getSelection();
		boolean reqDynamic = chkDynamic.getSelection();
		boolean reqHidden = chkHidden.getSelection();
		
		IIParam iParam;
		EIParam[] eIParams = EIParam.values();
		List<String> iParamNames = new ArrayList<String>();
		iParamNames.add("<Choose Parameter>");
		for (EIParam eIParam : eIParams) {
			// Constants from NONE onward are never offered, and the combo listener stops its
			// search at the same point.
			if (EIParam.NONE == eIParam) {
				break;
			}
			
			iParam = eIParam.getIParam();
			// A parameter is dropped as soon as it has any flag whose box is off; for example,
			// with Dynamic unchecked a parameter whose isDynamic is true is skipped even when it
			// is also adjustable.
			if (!reqMandatory && iParam.isMandatory()) {
				continue;
			}
			if (!reqAdjustable && iParam.isModifiable()) {
				continue;
			}
			if (!reqDynamic && iParam.isDynamic()) {
				continue;
			}
			if (!reqHidden && iParam.isHidden()) {
				continue;
			}
			iParamNames.add(iParam.getName());
		}
		
		String[] itemNames = iParamNames.toArray(new String[iParamNames.size()]);
		// The placeholder is sorted together with the names and stays at index 0 only while it
		// sorts first; '<' comes before every letter in character order.
		Arrays.sort(itemNames);
		comboIParamName.setItems(itemNames);
		comboIParamName.select(0);
		// select raises no Selection event by itself, so one is sent by hand to run the combo
		// listener and reset the value, the description and the OK button.
		comboIParamName.notifyListeners(SWT.Selection, new Event());
	}
	
	private void createContents() {
		curShell = new Shell(getParent(), getStyle());
		curShell.setSize(450, 327);
		curShell.setText("Add Initialize Parameter");
		
		//create default gui components		
		chkMandatory = new Button(curShell, SWT.CHECK);
		chkMandatory.setSelection(true);
		chkMandatory.setBounds(10, 10, 94, 16);
		chkMandatory.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				fillIParamCombo();
			}
		});
		chkMandatory.setText("Optional");
		
		chkAdjustable = new Button(curShell, SWT.CHECK);
		chkAdjustable.setSelection(true);
		chkAdjustable.setBounds(110, 10, 94, 16);
		chkAdjustable.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				fillIParamCombo();
			}
		});
		chkAdjustable.setText("Adjustable");
		
		chkDynamic = new Button(curShell, SWT.CHECK);
		chkDynamic.setSelection(true);
		chkDynamic.setBounds(210, 10, 94, 16);
		chkDynamic.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				fillIParamCombo();
			}
		});
		chkDynamic.setText("Dynamic");
		
		chkHidden = new Button(curShell, SWT.CHECK);
		chkHidden.setBounds(310, 10, 94, 16);
		chkHidden.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				fillIParamCombo();
			}
		});
		chkHidden.setText("Hidden");
		// Outside admin mode the Hidden box is unchecked and invisible, so hidden parameters are
		// never listed.
		if ("YES".equals(WizardConfig.ADMIN_MODE.getValue())) {
			chkHidden.setSelection(true);
			chkHidden.setVisible(true);
		} else {
			chkHidden.setSelection(false);
			chkHidden.setVisible(false);
		}
		
		comboIParamName = new Combo(curShell, SWT.READ_ONLY);
		comboIParamName.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Cleared first so that a name with no match, such as the placeholder, leaves no
				// parameter chosen and disables OK.
				iparam = null;
				String selIParamName = comboIParamName.getText();
				IIParam iParam;
				EIParam[] eIParams = EIParam.values();
				for (EIParam eIParam : eIParams) {
					if (EIParam.NONE == eIParam) {
						break;
					}
					iParam = eIParam.getIParam();
					if (selIParamName.equals(iParam.getName())) {
						iparam = iParam;
						break;
					}					
				}
				if (null == iparam) {
					textValue.setText("");
					styledTextIParamDesc.setText("");
					btnOk.setEnabled(false);
					return;
				}
				
				// The value field starts from the parameter's current value, or stays empty when
				// it has none.
				if (null == iparam.getValue()) {
					textValue.setText("");
				} else {
					textValue.setText(iparam.getValue());
				}
				StringBuilder sb = new StringBuilder();
				sb.append("<Default Value>\n").append(iparam.getDefault()).append("\n\n");
				sb.append("<Type>\n").append(iparam.getType()).append("\n\n");
				sb.append("<Range>\n").append(iparam.getRange()).append("\n\n");
				sb.append("<Description>\n").append(iparam.getDesc()).append("\n");
				styledTextIParamDesc.setText(sb.toString());
				btnOk.setEnabled(true);
			}
		});
		comboIParamName.setBounds(53, 37, 381, 23);
		comboIParamName.setVisibleItemCount(10);
		// Stored under a key so that other code holding the shell can reach the combo.
		curShell.setData("comboIParamName", comboIParamName);
		
		Label lblValue = new Label(curShell, SWT.NONE);
		lblValue.setBounds(10, 66, 37, 15);
		lblValue.setText("Value");
		
		textValue = new Text(curShell, SWT.BORDER);
		textValue.setBounds(53, 66, 381, 21);
		
		styledTextIParamDesc = new StyledText(curShell, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP | SWT.READ_ONLY);
		styledTextIParamDesc.setBounds(10, 93, 424, 166);
		
		Button btnClose = new Button(curShell, SWT.NONE);
		btnClose.setBounds(358, 264, 76, 25);
		btnClose.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Closes without setting closeOk, so open returns false.
				curShell.close();
			}
		});
		btnClose.setText("Close");
		
		btnOk = new Button(curShell, SWT.NONE);
		btnOk.setBounds(276, 264, 76, 25);
		btnOk.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// nothing to apply while no parameter is chosen
				if (null == textValue.getText() || null == iparam) {
					return;
				}
				// The value is written onto the parameter before it is checked, because the checker
				// reads it there; a rejected entry gives the parameter its old value back.
				String orgValue = iparam.getValue();
				iparam.setValue(textValue.getText());
				if (null == IParamChecker.getValue(iparam)) {
					iparam.setValue(orgValue);
					MessageBox mb = new MessageBox(curShell, SWT.OK);
					mb.setText("Message");
					mb.setMessage(Msg.getGui("gui.common.iparam.dialog_empty_value"));
					// Pressing OK on the message leaves the dialog open so the user can correct
					// the value.
					if (mb.open() == SWT.OK) {
						closeOk = false;
					}
				} else {
					closeOk = true;
					curShell.close();					
				}
			}
		});
		btnOk.setText("OK");
		
		lblName = new Label(curShell, SWT.NONE);
		lblName.setBounds(10, 37, 38, 15);
		lblName.setText("Name");
		
	}
	
	/**
	 * True only from createContents until open's event loop ends; false before open has started.
	 */
	public boolean isWorking() {
		if (null == curShell) {
			return false;
		}
		return true;
	}
	
	public IIParam getIparam() {
		return iparam;
	}
}
