/*
 * Runs the wizard page that shows instance parameters in a sortable SWT table and turns them into
 * the parameter text for later pages. On init the page builds one column per header, then makes
 * rows from the EIParam constants. A row's value comes from fixed configuration or from the
 * TipGenerator kept in the shared WizardGuiVo. Rows live in a name-keyed map; an array copy of it
 * is sorted in place and then redrawn. Header clicks re-sort, and buttons are told apart by
 * tooltip text. Next checks mandatory values, feeds the values into the TipGenerator, stores its
 * output in WizardConfig.TIP and opens the database page.
 */
package com.m.wizard.gui.action;

import com.m.msl.logger.MLogger;
import com.m.wizard.WizardConfig;
import com.m.wizard.gui.view.DbConfView;
import com.m.wizard.gui.view.IParamAddDialog;
import com.m.wizard.gui.view.IParamEditDialog;
import com.m.wizard.gui.view.InstConfView;
import com.m.wizard.msg.Msg;
import com.m.wizard.tip.IIParam;
import com.m.wizard.tip.IParamChecker;
import com.m.wizard.tip.TipGenerator;
import com.m.wizard.tip.iparam.EIParam;
import com.m.wizard.vo.WizardGuiVo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class IParamConfAction implements Listener {
	/**
	 * Key under which each TableItem holds its IIParam; edit, reset and next read the parameter
	 * back through it.
	 */
	public static final String TBL_ITEM_DATA_KEY_IPARAM = "TR.IPARAM";	
	/**
	 * Headers shown to the user; the entry at the same index in the next array becomes that
	 * column's data.
	 */
	private String[] iParamTableCols = {
			  "Name", "Value", "Type", "Optional", "Adjustable", "Dynamic", "Range" };
	/**
	 * Sort keys matched by sortIParamTable; changing one here without changing the matching branch
	 * there stops that column from sorting.
	 */
	private String[] iParamTableColDatas = {
			  "Name", "Value", "Type", "Optional", "Adjustable", "Dynamic", "Range" };
	/**
	 * 1 means ascending and -1 descending; a second click on the same column flips it.
	 */
	private int iParamTableSortDirection;
	
	private Shell mainShell;
	private Shell curShell;
	private WizardGuiVo wizardGuiVo;
	private TipGenerator tipGen;

	/**
	 * Keyed by parameter name and kept in EIParam order; putting a name that is already present
	 * replaces its row but keeps its place.
	 */
	private LinkedHashMap<String, TableRow> iparamTableRowMap;
	/**
	 * Snapshot of the map's rows that sorting reorders in place; updateTableRows must rebuild it
	 * after every map change.
	 */
	private TableRow[] iparamTableRows;
	
	private IParamAddDialog iParamAddDialog;
	private IParamEditDialog iParamEditDialog;
	
	
	private Comparator<TableRow> sortByNameAsc
	= new Comparator<TableRow>() {
		public int compare(TableRow p1,TableRow p2){
			return p1.iparam.getName().compareTo(p2.iparam.getName());
		}
	};
	private Comparator<TableRow> sortByNameDesc
	= new Comparator<TableRow>() {
		public int compare(TableRow p1,TableRow p2){
			return p2.iparam.getName().compareTo(p1.iparam.getName());
		}
	};
	
	private Comparator<TableRow> sortByValueAsc
	= new Comparator<TableRow>() {
		public int compare(TableRow p1,TableRow p2){
			String v1 = p1.iparam.getValue();
			String v2 = p2.iparam.getValue();
			// Rows without a value sort before every value, as an empty text would.
			if (null == v1 || null == v2) {
				// Boolean.compare(false, true) is -1, so a null v1 against a value gives -1 and
				// comes first; two nulls compare equal.
				return Boolean.compare(null != v1, null != v2);
			}
			return v1.compareTo(v2);
		}
	};
	private Comparator<TableRow> sortByValueDesc
	= new Comparator<TableRow>() {
		public int compare(TableRow p1,TableRow p2){
			String v1 = p1.iparam.getValue();
			String v2 = p2.iparam.getValue();
			if (null == v1 || null == v2) {
				// Arguments swapped, so in descending order rows without a value go last.
				return Boolean.compare(null != v2, null != v1);
			}
			return v2.compareTo(v1);
		}
	};
	
	private Comparator<TableRow> sortByTypeAsc
	= new Comparator<TableRow>() {
		public int compare(TableRow p1,TableRow p2){
			String v1 = p1.iparam.getType();
			String v2 = p2.iparam.getType();
			
			int c; 
			// A null type on either side counts as equal, so the pair falls back to name order.
			if (null == v1 || null == v2) {
				c = 0;
			} else {
				c = v1.compareTo(v2);
			}
			
			// Ties are broken by name so rows with the same type keep a fixed order.
			if (0 == c) {
				c = p1.iparam.getName().compareTo(p2.iparam.getName());
			}
			return c;
		}
	};
	private Comparator<TableRow> sortByTypeDesc
	= new Comparator<TableRow>() {
		public int compare(TableRow p1,TableRow p2){
			String v1 = p1.iparam.getType();
			String v2 = p2.iparam.getType();
			
			int c; 
			if (null == v1 || null == v2) {
				c = 0;
			} else {
				c = v2.compareTo(v1);
			}
			
			if (0 == c) {
				c = p1.iparam.getName().compareTo(p2.iparam.getName());
			}
			return c;
		}
	};
	
	private Comparator<TableRow> sortByRangeAsc
	= new Comparator<TableRow>() {
		public int compare(TableRow p1,TableRow p2){
			String v1 = p1.iparam.getRange();
			String v2 = p2.iparam.getRange();
			
			int c; 
			if (null == v1 || null == v2) {
				c = 0;
			} else {
				c = v1.compareTo(v2);
			}
			
			if (0 == c) {
				c = p1.iparam.getName().compareTo(p2.iparam.getName());
			}
			return c;
		}
	};
	private Comparator<TableRow> sortByRangeDesc
	= new Comparator<TableRow>() {
		public int compare(TableRow p1,TableRow p2){
			String v1 = p1.iparam.getRange();
			String v2 = p2.iparam.getRange();
			
			int c; 
			if (null == v1 || null == v2) {
				c = 0;
			} else {
				c = v2.compareTo(v1);
			}
			
			if (0 == c) {
				c = p1.iparam.getName().compareTo(p2.iparam.getName());
			}
			return c;
		}
	};
	
	/**
	 * Mandatory rows come first; the table shows the opposite as "Optional", so ascending lists
	 * FALSE before TRUE, each group by name.
	 */
	private Comparator<TableRow> sortByMandatoryAsc
	= new Comparator<TableRow>() {
		public int compare(TableRow p1,TableRow p2){
			int c;
			if (p1.iparam.isMandatory() == p2.iparam.isMandatory()) {
				c = p1.iparam.getName().compareTo(p2.iparam.getName());
			} else {
				if (p1.iparam.isMandatory()) {
					c = -1;
				} else {
					c = 1;
				}
			}
			return c;
		}
	};
	
	/**
	 * Optional rows come first, still ordered by name inside each group.
	 */
	private Comparator<TableRow> sortByMandatoryDesc
	= new Comparator<TableRow>() {
		public int compare(TableRow p1,TableRow p2){
			int c;
			if (p1.iparam.isMandatory() == p2.iparam.isMandatory()) {
				c = p1.iparam.getName().compareTo(p2.iparam.getName());
			} else {
				if (p1.iparam.isMandatory()) {
					c = 1;
				} else {
					c = -1;
				}
			}
			return c;
		}
	};

	private Comparator<TableRow> sortByAdjustableAsc
	= new Comparator<TableRow>() {
		public int compare(TableRow p1,TableRow p2){
			int c;
			if (p1.iparam.isModifiable() == p2.iparam.isModifiable()) {
				c = p1.iparam.getName().compareTo(p2.iparam.getName());
			} else {
				if (p1.iparam.isModifiable()) {
					c = -1;
				} else {
					c = 1;
				}
			}
			return c;
		}
	};
	
	private Comparator<TableRow> sortByAdjustableDesc
	= new Comparator<TableRow>() {
		public int compare(TableRow p1,TableRow p2){
			int c;
			if (p1.iparam.isModifiable() == p2.iparam.isModifiable()) {
				c = p1.iparam.getName().compareTo(p2.iparam.getName());
			} else {
				if (p1.iparam.isModifiable()) {
					c = 1;
				} else {
					c = -1;
				}
			}
			return c;
		}
	};
	
	private Comparator<TableRow> sortByDynamicAsc
	= new Comparator<TableRow>() {
		public int compare(TableRow p1,TableRow p2){
			int c;
			if (p1.iparam.isDynamic() == p2.iparam.isDynamic()) {
				c = p1.iparam.getName().compareTo(p2.iparam.getName());
			} else {
				if (p1.iparam.isDynamic()) {
					c = -1;
				} else {
					c = 1;
				}
			}
			return c;
		}
	};
	
	private Comparator<TableRow> sortByDynamicDesc
	= new Comparator<TableRow>() {
		public int compare(TableRow p1,TableRow p2){
			int c;
			if (p1.iparam.isDynamic() == p2.iparam.isDynamic()) {
				c = p1.iparam.getName().compareTo(p2.iparam.getName());
			} else {
				if (p1.iparam.isDynamic()) {
					c = 1;
				} else {
					c = -1;
				}
			}
			return c;
		}
	};
	
	/**
	 * Needs a WizardGuiVo stored as "vo" on the main shell; its TipGenerator is reused, or created
	 * and stored there, so entered values survive moving between pages.
	 */
	public IParamConfAction(Shell mainShell, Shell curShell) {
		this.mainShell = mainShell;
		this.curShell = curShell;
		this.wizardGuiVo = (WizardGuiVo) mainShell.getData("vo");
		
		this.tipGen = wizardGuiVo.getTipGen();
		if (null == this.tipGen) {
			this.tipGen = new TipGenerator();
			this.wizardGuiVo.setTipGen(tipGen);
		}
	}
	
	/**
	 * Buttons act on the page; a TableColumn event is a header click and re-sorts.
	 */
	public void handleEvent(Event event) {
		if (event.widget instanceof Button) {
			actButtonEvent(event);
		} else if (event.widget instanceof TableColumn) {
			actSortEvent(event);
		}
	}
	
	/**
	 * Rows must exist before the default sort, because sorting works on iparamTableRows; in direct
	 * mode the page goes straight on to the next view.
	 */
	public void init() {
		MLogger.TRACE();
		
		prepareIParamTableRows();
		
		Table table = (Table) curShell.getData("IPARAM_TABLE");
		for (int i = 0; i < iParamTableCols.length; i++) {
			TableColumn column = new TableColumn(table,SWT.LEFT);
			column.setText(iParamTableCols[i]);
			column.setData(iParamTableColDatas[i]);
			column.addListener(SWT.Selection, this);
		}
		
		sortIParamTableByDefault(table);
		
		Button btnNext = (Button) curShell.getData("NEXT_BTN");
		btnNext.setEnabled(true);
		
		if (wizardGuiVo.isWizardDirectMode()) {
			moveToNextView();
		}
	}
	
	/**
	 * Special parameters always get a row; others get the TipGenerator value, and without one they
	 * are kept only when mandatory and not named with "CM_". A mandatory parameter with no value
	 * stays as a row with a null value.
	 */
	private void prepareIParamTableRows() {
		MLogger.TRACE();
		
		iparamTableRowMap = new LinkedHashMap<String, TableRow>();
		IIParam iParam;
		for (EIParam eIParam : EIParam.values()) {
			// A break, not a continue, so constants declared after NONE never reach the table.
			if (EIParam.NONE == eIParam) {
				break;
			}
			
			iParam = eIParam.getIParam();
			if (!setSpecialParams(iParam)) {
				String value = tipGen.getParamValue(iParam.getName());
				if (null != value && 0 != value.length()) {
					iParam.setValue(value);
				} else {
					iParam.setValue(null);
					if (!iParam.isMandatory() || iParam.getName().startsWith("CM_")) {
						continue;
					}
				}
			}
			
			TableRow tr = new TableRow(iParam);
			iparamTableRowMap.put(tr.iparam.getName(), tr);
		}
		
		updateTableRows();
	}
	
	/**
	 * Returns true when one of six parameters got a value from WizardConfig, its own default or a
	 * fixed size; callers then skip the TipGenerator lookup for it.
	 */
	private boolean setSpecialParams(IIParam iparam) {
		if (EIParam.DB_NAME.getIParam().equals(iparam)) {
			iparam.setValue(WizardConfig.DBNAME.getValue());
			return true;
		} else if (EIParam.LISTENER_PORT.getIParam().equals(iparam)) {
			iparam.setValue(WizardConfig.PORT.getValue());
			return true;
		} else if (EIParam.CONTROL_FILES.getIParam().equals(iparam)) {
			iparam.setValue(WizardConfig.CONTROL_FILES.getValue());
			return true;
		} else if (EIParam.MAX_SESSION_COUNT.getIParam().equals(iparam)) {
			iparam.setValue(iparam.getDefault());
			return true;
		} else if (EIParam.MEMORY_TARGET.getIParam().equals(iparam)) {
			iparam.setValue("2G");
			return true;
		} else if (EIParam.TOTAL_SHM_SIZE.getIParam().equals(iparam)) {
			iparam.setValue("1G");
			return true;
		} 
		return false;
	}
	
	/**
	 * Hidden parameters keep their values; special ones are set again and all others cleared.
	 */
	private void resetIParams() {
		MLogger.TRACE();
		
		IIParam iparam;
		for (EIParam eIParam : EIParam.values()) {
			if (EIParam.NONE == eIParam) {
				break;
			}
			
			iparam = eIParam.getIParam();
			if (iparam.isHidden()) {
				continue;
			}
			
			if (!setSpecialParams(iparam)) {
				iparam.setValue(null);
			}
		}
	}
	
	private void actSortEvent(Event event) {
		MLogger.TRACE();
		TableColumn column = (TableColumn) event.widget;
		Table table = column.getParent();
		sortIParamTable(table, column);
	}
	
	/**
	 * Clearing the sort column first makes sortIParamTable treat Optional as a new column and sort
	 * ascending instead of flipping direction.
	 */
	public void sortIParamTableByDefault(Table table) {
		MLogger.TRACE();
		table.setSortColumn(null);
		for (TableColumn col : table.getColumns()) {
			if (col.getData().equals("Optional")) {
				sortIParamTable(table, col);
				break;
			}
		}
	}
	
	/**
	 * Example: clicking Name sets direction 1 and sorts A to Z; clicking it again gives -1 and Z
	 * to A; clicking Type then resets to 1.
	 */
	public void sortIParamTable(Table table, TableColumn col) {
		MLogger.TRACE();
		
		if (col.equals(table.getSortColumn())) {
			iParamTableSortDirection = (iParamTableSortDirection > 0) ? -1 : 1;
		} else {
			iParamTableSortDirection = 1;
		}
		table.setSortColumn(col);
		
		String sortKey = (String) col.getData();
		
		if (sortKey.equals("Name")) {
			if (iParamTableSortDirection > 0) {
				Arrays.sort(iparamTableRows, sortByNameAsc);
			} else {
				Arrays.sort(iparamTableRows, sortByNameDesc);
			}
		} else if (sortKey.equals("Value")) {
			if (iParamTableSortDirection > 0) {
				Arrays.sort(iparamTableRows, sortByValueAsc);
			} else {
				Arrays.sort(iparamTableRows, sortByValueDesc);
			}
		} else if (sortKey.equals("Type")) {
			if (iParamTableSortDirection > 0) {
				Arrays.sort(iparamTableRows, sortByTypeAsc);
			} else {
				Arrays.sort(iparamTableRows, sortByTypeDesc);
			}
		} else if (sortKey.equals("Range")) {
			if (iParamTableSortDirection > 0) {
				Arrays.sort(iparamTableRows, sortByRangeAsc);
			} else {
				Arrays.sort(iparamTableRows, sortByRangeDesc);
			}
		} else if (sortKey.equals("Optional")) {
			if (iParamTableSortDirection > 0) {
				Arrays.sort(iparamTableRows, sortByMandatoryAsc);
			} else {
				Arrays.sort(iparamTableRows, sortByMandatoryDesc);
			}
		} else if (sortKey.equals("Adjustable")) {
			if (iParamTableSortDirection > 0) {
				Arrays.sort(iparamTableRows, sortByAdjustableAsc);
			} else {
				Arrays.sort(iparamTableRows, sortByAdjustableDesc);
			}
		} else if (sortKey.equals("Dynamic")) {
			if (iParamTableSortDirection > 0) {
				Arrays.sort(iparamTableRows, sortByDynamicAsc);
			} else {
				Arrays.sort(iparamTableRows, sortByDynamicDesc);
			}
		} else {
			// An unknown key leaves the rows and items as they were, though the column is already
			// marked as the sort column.
			return;
		}
		
		updateIParamTable(table);
	}
	
	
	private void actButtonEvent(Event event) {
		MLogger.TRACE();
		
		Button btn = (Button) event.widget;
		switch(event.type) {
		case SWT.Selection:
			// The main shell is moved to this page's position so the next page opens in the same
			// place.
			mainShell.setLocation(
					curShell.getLocation().x
					, curShell.getLocation().y);
			if (Msg.getGui("gui.common.button_prev")
					.equals(btn.getToolTipText())
					) {
				(new InstConfView(mainShell)).open();
				curShell.dispose();
			} else if (Msg.getGui("gui.common.button_next")
					.equals(btn.getToolTipText())
					) {
				moveToNextView();
			} else if (Msg.getGui("gui.common.button_cancel")
					.equals(btn.getToolTipText())
					) {
				// Cancel is passed on as a Close event to whatever Close listeners this shell has.
				curShell.notifyListeners(SWT.Close, event);
			} else if (Msg.getGui("gui.common.iparam.button_add")
					.equals(btn.getToolTipText())
					) {
				actButtonEventAdd(btn);
			} else if (Msg.getGui("gui.common.iparam.button_edit")
					.equals(btn.getToolTipText())
					) {
				actButtonEventEdit(btn);
			} else if (Msg.getGui("gui.common.iparam.button_reset")
					.equals(btn.getToolTipText())
					) {
				actButtonEventReset(btn);
			} else if (Msg.getGui("gui.common.iparam.button_restoredefault")
					.equals(btn.getToolTipText())
					) {
				actButtonEventResetAll(btn);
			} 
			break;
		}
	}
	
	
	/**
	 * Sorting and redrawing read only this array, so map changes are not seen until it is rebuilt.
	 */
	private void updateTableRows() {
		Collection<TableRow> trs = iparamTableRowMap.values();
		iparamTableRows = trs.toArray(new TableRow[trs.size()]);
	}
	
	private void actButtonEventResetAll(Button button) {
		MLogger.TRACE();
		
		Table table = (Table) curShell.getData("IPARAM_TABLE");
		
		resetIParams();
		// The map is rebuilt from scratch, so only rows that prepareIParamTableRows admits come
		// back, with values read again from the TipGenerator.
		prepareIParamTableRows();
		sortIParamTableByDefault(table);
	}
	
	private void actButtonEventReset(Button button) {
		MLogger.TRACE();
		
		Table table = (Table) curShell.getData("IPARAM_TABLE");
		
		// getSelectionIndex gives -1 when no row is selected, and then nothing changes.
		int selIdx = table.getSelectionIndex();
		if (-1 == selIdx) {
			return;
		}
		
		TableItem selItem = table.getItem(selIdx);
		IIParam iparam = (IIParam) selItem.getData(TBL_ITEM_DATA_KEY_IPARAM);
		
		// Special params are restored instead of removed.
		if (!setSpecialParams(iparam)) {
			iparam.setValue(null);
			
			// The row leaves the map and the array; the sort below redraws the table without it.
			iparamTableRowMap.remove(iparam.getName());
			updateTableRows();
		}
		
		sortIParamTableByDefault(table);
	}
	
	private void actButtonEventAdd(Button button) {
		MLogger.TRACE();
		
		// Opening is refused while an earlier add dialog is still working.
		if (null != iParamAddDialog && iParamAddDialog.isWorking()) {
			return;
		}
		iParamAddDialog = new IParamAddDialog(curShell);
		
		if (iParamAddDialog.open()) {
			IIParam iparam = iParamAddDialog.getIparam();
			// A name already in the table gets its row replaced rather than added twice.
			iparamTableRowMap.put(iparam.getName(), new TableRow(iparam));
			updateTableRows();
			sortIParamTableByDefault((Table) curShell.getData("IPARAM_TABLE"));
		}
	}
	
	private void actButtonEventEdit(Button button) {
		MLogger.TRACE();
		
		if (null != iParamEditDialog && iParamEditDialog.isWorking()) {
			return;
		}
		
		Table table = (Table) curShell.getData("IPARAM_TABLE");
		
		int selIdx = table.getSelectionIndex();
		if (-1 == selIdx) {
			return;
		}
		
		TableItem selItem = table.getItem(selIdx);
		IIParam iparam = (IIParam) selItem.getData(TBL_ITEM_DATA_KEY_IPARAM);
		iParamEditDialog = new IParamEditDialog(curShell, iparam);
		
		if (iParamEditDialog.open()) {
			// The dialog edits the shared IIParam object, so redrawing is enough and the order
			// stays.
			updateIParamTable(table);
		}
	}
	
	private void moveToNextView() {
		MLogger.TRACE();
		IIParam iparam;
		
		Table table = (Table) curShell.getData("IPARAM_TABLE");
		// Items are checked in shown order; a mandatory parameter with neither default nor value
		// triggers the warning, though parameters before it have already been passed to the
		// TipGenerator.
		for (int i = 0; i < table.getItemCount(); i++) {
			TableItem tr = table.getItem(i);
			iparam = (IIParam) tr.getData(TBL_ITEM_DATA_KEY_IPARAM);
			if (iparam.isMandatory()) {
				if ((null == iparam.getDefault()
					|| 0 == iparam.getDefault().length()
					)
					&& (null == iparam.getValue()
					|| 0 == iparam.getValue().length()
					)
					) {
					MessageBox dialog = new MessageBox(
							curShell
							, SWT.ICON_WARNING
							| SWT.OK
							);
					dialog.setText("Warning");
					dialog.setMessage(Msg.getGui("gui.common.iparam.empty_value"));
					int returnCode = dialog.open();
					if (returnCode == SWT.OK) {
						sortIParamTableByDefault(table);
						return;
					}
				}
			}
			
			// Empty values are not passed on, so whatever the TipGenerator already held for that
			// name stays.
			if (null != iparam.getValue() && 0 != iparam.getValue().length()) {
				tipGen.addParam(iparam.getName(), iparam.getValue());
			}
		}
		
		// An existing HOME_DIR/config/SID.tip file leads to a question; No records "NO" and keeps
		// this page, Yes records "YES". With no file, TIP_OVERWRITE is left as it was.
		File tipOri = new File(WizardConfig.HOME_DIR.getValue() 
				+ File.separator + "config" 
				+ File.separator + WizardConfig.SID.getValue() + ".tip");
		if (tipOri.exists() && tipOri.isFile()) {
			MessageBox dialog = new MessageBox(
					curShell
					, SWT.ICON_QUESTION
					| SWT.YES
					| SWT.NO
					);
			dialog.setText("Message");
			dialog.setMessage(
					Msg.getGui("gui.common.iparam.overwrite")
					.replaceAll("@TIP_FILE@", WizardConfig.SID.getValue()));
			
			if (dialog.open() != SWT.YES) {
				WizardConfig.TIP_OVERWRITE.setValue("NO");
				return;
			}
			WizardConfig.TIP_OVERWRITE.setValue("YES");
		}
		
		
		File tip = null;
		FileReader fr = null;
		BufferedReader br = null;
		try {
			// The TipGenerator writes to a temporary file, which is read back line by line; each
			// line ends in "\n", so the text ends with a newline.
			tip = File.createTempFile("tip", null);
			tipGen.setTipFile(tip);
			tipGen.store();
			fr = new FileReader(tip);
			br = new BufferedReader(fr);
			StringBuilder sb = new StringBuilder();
			
			String line = null;
			while (null != (line = br.readLine())) {
				sb.append(line).append("\n");
			}
			
			WizardConfig.TIP.setValue(sb.toString());
		} catch (IOException e) {
			MLogger.WARN(e);
			// Without the parameter text the next pages cannot go on, so this view stays.
			MessageBox dialog = new MessageBox(
					curShell
					, SWT.ICON_ERROR
					| SWT.OK
					);
			dialog.setText("Error");
			dialog.setMessage(e.toString());
			dialog.open();
			return;
		} finally {
			// fr is closed only when the BufferedReader around it was created.
			if (null != br) {
				try {
					br.close();
				} catch (IOException e) {
					MLogger.WARN(e);
				}
				try {
					fr.close();
				} catch (IOException e) {
					MLogger.WARN(e);
				}
			}
			
			// With debug logging on, the temporary file is left on disk.
			if (!MLogger.isDebugEnabled()) {
				if (null != tip && tip.exists()) {
					tip.delete();
				}
			}
		}
		
		// This page closes before the database page opens on the main shell.
		curShell.dispose();
		new DbConfView(mainShell).open();
	}
	
	/**
	 * Each redraw clears all items and rebuilds them from the row array in its current order;
	 * mandatory rows whose checker value is null get a red background.
	 */
	public void updateIParamTable(Table table) {
		table.removeAll();
		
		if (null == iparamTableRows) {
			updateTableRows();
		}
		
		for (TableRow tr : iparamTableRows) {
			TableItem ti = new TableItem(table,SWT.PUSH);
			ti.setText(tr.toStringArray());
			ti.setData(TBL_ITEM_DATA_KEY_IPARAM, tr.iparam);
			
			if (tr.iparam.isMandatory() && null == IParamChecker.getValue(tr.iparam)) {
				ti.setBackground(new Color(Display.getDefault(),255, 0, 0));
			}
			
		}
		TableColumn[] cols = table.getColumns();
		for (TableColumn col : cols) {
			col.pack();
		}
	}
	
	
	/**
	 * Wraps the shared IIParam, so edits made through dialogs show up on the next redraw.
	 */
	private class TableRow  {
		private IIParam iparam;
		
		public TableRow(IIParam iparam) {
			this.iparam = iparam;
		}
		
		/**
		 * Uses the checker's value; if that is empty but a default exists, the checker's default
		 * or "..." when that is null; with no default, an empty string.
		 */
		private String getValueTxt() {
			String valueTxt = IParamChecker.getValue(iparam);
			if (null == valueTxt || 0 == valueTxt.length()) {
				if (null != iparam.getDefault() && 0 != iparam.getDefault().length()) {
					valueTxt = IParamChecker.getDefaultValue(iparam);
					if (null == valueTxt) {
						valueTxt = "...";
					}
				} else {
					valueTxt = "";
				}
			}
			return valueTxt;
		}
		
		/**
		 * The "Optional" cell is the negation of isMandatory, so a mandatory parameter shows
		 * FALSE.
		 */
		public String[] toStringArray() {
			String realValue = getValueTxt();
			
			return new String[] {
					iparam.getName()
					, realValue
					, iparam.getType()
					, iparam.isMandatory() ? "FALSE" : "TRUE"
					, iparam.isModifiable() ? "TRUE" : "FALSE"
					, iparam.isDynamic() ? "TRUE" : "FALSE"
					, iparam.getRange()
			};
		}
	}
}
