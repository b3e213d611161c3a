/*
 * Drives the user-defined SQL page, whose table holds a row number in column 0 and an entry in
 * column 1. Add appends a file chosen in a dialog, and Delete removes the selected rows. Prev
 * saves column 1 as a list in WizardGuiVo and reopens the database view. Create joins column 1
 * with commas into WizardConfig.USER_DEFINED_SQL and opens the process view. Cancel asks for
 * confirmation before closing. init loads rows from the config or the example on the first visit
 * and from the saved list afterwards.
 */
package com.m.wizard.gui.action;

import com.m.wizard.WizardConfig;
import com.m.wizard.gui.view.DbConfView;
import com.m.wizard.gui.view.ProcessView;
import com.m.wizard.gui.view.UserDefinedSqlView;
import com.m.wizard.msg.Msg;
import com.m.wizard.vo.WizardGuiVo;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * The process where Click the button screen
 */
public class UserDefinedSqlAction implements Listener {
	private Shell mainShell = null;
	private Shell curShell = null;
	private WizardGuiVo wizardGuiVo = null;

	public UserDefinedSqlAction(Shell mainShell, Shell curShell) {
		this.mainShell = mainShell;
		this.curShell = curShell;
		this.wizardGuiVo = (WizardGuiVo) this.mainShell.getData("vo");
	}

	public void handleEvent(Event event) {
		Button btn = null;

		if (event.widget instanceof Button) {
			btn = (Button) event.widget;
		}

		switch (event.type) {
		case SWT.Selection:
			mainShell.setLocation(curShell.getLocation().x, curShell.getLocation().y);

			if (Msg.getGui("gui.common.button_prev").equals(btn.getToolTipText())) {
				// Saving the list here lets init restore it on the next visit, because the default
				// flag is already set by then.
				Table commandTable = (Table) curShell.getData(UserDefinedSqlView.USER_DEFINED_SQL_TABLE);
				List<String> list = new ArrayList<String>();
				for (int i = 0; i < commandTable.getItemCount(); i++) {
					list.add(commandTable.getItem(i).getText(1));
				}
				this.wizardGuiVo.setUserDefinedSqlList(list);
				// The database view is opened before this page is disposed.
				new DbConfView(mainShell).open();
				curShell.dispose();
			} else if (Msg.getGui("gui.common.usersql.button_create").equals(btn.getToolTipText())) {
				moveToNextView();
			} else if (Msg.getGui("gui.common.button_cancel").equals(btn.getToolTipText())) {
				MessageBox messageBox = new MessageBox(curShell, SWT.ICON_QUESTION | SWT.NO | SWT.YES);

				messageBox.setText("Message");
				messageBox.setMessage(Msg.getGui("gui.common.cancel_wizard"));

				int returnCode = messageBox.open();

				if (returnCode == SWT.YES) {
					// On Yes, the active shell and then the main shell are disposed.
					Display.getCurrent().getActiveShell().dispose();
					mainShell.dispose();
				}
			} else if (Msg.getGui("gui.common.usersql.button_add").equals(btn.getToolTipText())) {
				Table commandTable = (Table) curShell.getData(UserDefinedSqlView.USER_DEFINED_SQL_TABLE);

				FileDialog fileDialog = new FileDialog(curShell);
				String value = fileDialog.open();
				// A cancelled dialog returns null and adds no row.
				if (value != null) {
					final TableItem tableItem = new TableItem(commandTable, SWT.NONE);
					// The item is already in the table, so the count is its 1-based number; with
					// two rows present, the new row gets "3".
					tableItem.setText(0, Integer.toString(commandTable.getItemCount()));
					tableItem.setText(1, value);
				}

			} else if (Msg.getGui("gui.common.usersql.button_delete").equals(btn.getToolTipText())) {
				Table commandTable = (Table) curShell.getData(UserDefinedSqlView.USER_DEFINED_SQL_TABLE);
				// Removes every row whose index is selected.
				commandTable.remove(commandTable.getSelectionIndices());
			}
			break;
		default:
		}
	}

	/**
	 * visualization to next screen
	 */
	private void moveToNextView() {
		int count = 0;
		String userDefinedSql = "";

		Table commandTable = (Table) curShell.getData(UserDefinedSqlView.USER_DEFINED_SQL_TABLE);
		for (int i = 0; i < commandTable.getItemCount(); i++) {
			// Joins column 1 in table order; for example, rows a.sql and b.sql give "a.sql,b.sql",
			// and no rows give an empty string.
			userDefinedSql += commandTable.getItem(i).getText(1);
			count = i + 1;
			// A comma is added only when another row follows, so the result has no trailing comma.
			if (count != commandTable.getItemCount()) {
				userDefinedSql += ",";
			}
		}
		WizardConfig.USER_DEFINED_SQL.setValue(userDefinedSql);
		curShell.dispose();

		new ProcessView(mainShell).open();
	}

	public void init() {
		Table commandTable = (Table) curShell.getData(UserDefinedSqlView.USER_DEFINED_SQL_TABLE);
		List<String> list = new ArrayList<String>();

		// On the first visit the example SQL list, or the list loaded with --conf-file (an empty one
		// gives no row), is shown and the flag set, so later visits use the list saved by the
		// previous button.
		if (false == this.wizardGuiVo.isDefaultSql()) {
			String sqlList = WizardConfig.USER_DEFINED_SQL.getValue();
			// A null config value falls back to the example SQL, but an empty string yields no
			// rows because of the length test below.
			if (null == sqlList) {
				sqlList = UserDefinedSqlView.EXAMPLE_CREATE_ACCOUNT_SQL;
			}
			// Each comma starts a new row; for example, "x,y" gives two rows.
			for (int i = 0; 0 != sqlList.length() && i < sqlList.split(",").length; i++) {
				list.add(sqlList.split(",")[i]);
			}
			this.wizardGuiVo.setDefaultSql(true);
		} else {
			list = this.wizardGuiVo.getUserDefinedSqlList();
		}

		// A null or empty saved list leaves the table empty.
		if (null != list && 0 != list.size()) {
			for (int i = 0; i < list.size(); i++) {
				int number = i + 1;
				final TableItem tableItem = new TableItem(commandTable, SWT.NONE);
				tableItem.setText(0, Integer.toString(number));
				tableItem.setText(1, list.get(i));
			}
		}

		// Direct mode skips straight to Create with whatever rows were just loaded.
		if (true == this.wizardGuiVo.isWizardDirectMode()) {
			moveToNextView();
		}
	}
}
