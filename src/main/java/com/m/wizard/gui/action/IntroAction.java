/*
 * Drives the language-selection intro page. init adds the fixed language list to the combo in
 * array order and selects the saved index or one matching the current message locale. Picking a
 * combo entry sets the locale, stores its index in the WizardGuiVo shared through mainShell's "vo"
 * data, and reopens this page so it is rebuilt in the new language. Next stores the combo's
 * selection index and opens the instance-configuration view; in direct mode init moves on at once.
 */
package com.m.wizard.gui.action;

import com.m.msl.logger.MLogger;
import com.m.wizard.gui.view.InstConfView;
import com.m.wizard.gui.view.IntroView;
import com.m.wizard.msg.Msg;
import com.m.wizard.vo.WizardGuiVo;

import java.util.Locale;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class IntroAction implements Listener {
	/**
	 * Array position is both the combo position and the language index kept in WizardGuiVo,
	 * because init adds entries in this order.
	 */
	private ComboLang[] comboLangArr = { new ComboLang("English", Locale.ENGLISH), new ComboLang("한국어", Locale.KOREAN),
			new ComboLang("中國語", Locale.CHINESE) };

	private Shell mainShell = null;
	private Shell curShell = null;
	private WizardGuiVo wizardGuiVo = null;

	/**
	 * Construction
	 * 
	 * @param mainShell
	 * @param curShell
	 */
	public IntroAction(Shell mainShell, Shell curShell) {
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
			mainShell.setLocation(curShell.getLocation().x, curShell.getLocation().y);
			if (Msg.getGui("gui.common.button_next").equals(btn.getToolTipText())) {
				// set Lang Index
				final Combo cmbLang = (Combo) curShell.getData("COMBO_LANG");
				// Saves the selected position so the rebuilt intro page can select it again.
				wizardGuiVo.setWizardLangIndex(cmbLang.getSelectionIndex());

				moveToNextView();
			} else if (Msg.getGui("gui.common.button_cancel").equals(btn.getToolTipText())) {
				this.curShell.notifyListeners(SWT.Close, evt);
			}
			break;
		default:
			// do nothing
		}
	}

	/**
	 * visualization to next screen
	 */
	private void moveToNextView() {
		// This page is disposed before the next view is opened.
		this.curShell.dispose();

		new InstConfView(mainShell).open();
	}

	/**
	 * Combo Action Processor
	 * 
	 * @param evt
	 * @param comp
	 */
	private void actComboEvent(Event evt, Combo comp) {
		MLogger.TRACE();
		final Combo cmbLang = (Combo) curShell.getData("COMBO_LANG");

		final String langTxt = cmbLang.getText();
		// Matches by displayed text; if no entry matches, nothing changes.
		for (int i = 0; i < comboLangArr.length; i++) {
			ComboLang clang = comboLangArr[i];
			if (true == langTxt.equals(clang.getLangTxt())) {
				this.wizardGuiVo.setWizardLangIndex(i);
				Msg.setLocale(clang.getLangLocale());
				mainShell.setLocation(curShell.getLocation().x, curShell.getLocation().y);
				// Disposing and opening a new IntroView rebuilds the page, and its init reselects
				// the index stored just above.
				this.curShell.dispose();
				new IntroView(mainShell).open();
				break;
			}
		}
	}

	/**
	 * handleEvent
	 */
	public void handleEvent(Event evt) {
		if (evt.widget instanceof Button) {
			actButtonEvent(evt, (Button) evt.widget);
		} else if (evt.widget instanceof Combo) {
			actComboEvent(evt, (Combo) evt.widget);
		}
	}

	/**
	 * init
	 */
	public void init() {
		MLogger.TRACE();
		final Combo cmbLang = (Combo) curShell.getData("COMBO_LANG");
		int langIndex = this.wizardGuiVo.getWizardLangIndex();
		for (int i = 0; i < comboLangArr.length; i++) {
			ComboLang clang = comboLangArr[i];
			// Only while no index is known (negative) does the first entry whose language matches
			// the message locale win. For example, a Korean locale with index -1 gives 1, and
			// later entries are then skipped because the index is no longer negative.
			if (0 > langIndex
					&& true == clang.getLangLocale().getLanguage().equals(Msg.getLocale().getLanguage())) {
				langIndex = i;
			}
			cmbLang.add(clang.getLangTxt());
		}

		// With no stored index and no match, the first entry (English) is selected.
		if (0 > langIndex) {
			cmbLang.select(0);
		} else {
			cmbLang.select(langIndex);
		}

		final Button btnNext = (Button) curShell.getData("BTN_NEXT");
		btnNext.setFocus();

		// Direct mode skips this page right after it is set up.
		if (true == this.wizardGuiVo.isWizardDirectMode()) {
			moveToNextView();
		}
	}

	/**
	 * private class
	 * ComboLang
	 */
	private class ComboLang {
		/**
		 * Pairs the text shown in the combo with the locale applied when it is chosen.
		 */
		private String langTxt;
		private Locale langLoc;

		ComboLang(String langTxt, Locale langLoc) {
			this.langTxt = langTxt;
			this.langLoc = langLoc;
		}

		public String getLangTxt() {
			return this.langTxt;
		}

		public Locale getLangLocale() {
			return this.langLoc;
		}
	}
}
