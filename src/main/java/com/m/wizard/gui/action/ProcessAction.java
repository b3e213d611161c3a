package com.m.wizard.gui.action;

import com.m.wizard.gui.view.CompleteView;
import com.m.wizard.msg.Msg;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * Click event Category management Class.
 */
public class ProcessAction implements Listener {
	private Shell mainShell = null;
	private Shell curShell = null;

	public ProcessAction(Shell mainShell, Shell curShell) {
		this.mainShell = mainShell;
		this.curShell = curShell;
	}

	/**
	 * Unlike the other listeners the Button check does not guard the switch, so a non-button
	 * Selection source leaves btn null and throws.
	 */
	public void handleEvent(Event event) {
		Button btn = null;

		if (event.widget instanceof Button) {
			btn = (Button) event.widget;
		}

		switch (event.type) {
		case SWT.Selection:
			mainShell.setLocation(curShell.getLocation().x, curShell.getLocation().y);

			if (Msg.getGui("gui.common.button_next").equals(btn.getToolTipText())) {
				// The complete view is created ahead of time and kept on this shell; it is read
				// before dispose because shell data is gone afterwards.
				CompleteView completeView = (CompleteView) curShell.getData("COMPLETE_VIEW");
				curShell.dispose();
				completeView.open();
			}
			break;
		default:
			// do nothing
		}
	}
}
