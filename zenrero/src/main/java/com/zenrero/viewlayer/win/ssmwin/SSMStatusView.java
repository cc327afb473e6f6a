package com.zenrero.viewlayer.win.ssmwin;

import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.tools.PanelView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The View for the Status of the SSM Menu.
 */
public class SSMStatusView extends PanelView {

	/** The name of the clock unit type.             */
	String ssmStatClockUnitType = null;
	/** The name of the current clock.               */
	String ssmStatCurrentClock = null;
	/** The name of the clock status value.          */
	String ssmStatStatus = null;
	/** The name of the 'holdover' time value.       */
	String ssmStatHoldoverPeriod = null;

	/** Protected textfield.       */
	protected JTextField tfType = new JTextField();
	/** Protected textfield.       */
	protected JTextField tfState = new JTextField();
	/** Protected label.           */
	protected JLabel internalClockTypeLabel = new JLabel(CvText.TYPE);
	/** Protected label.           */
	protected JLabel clockStateLabel = new JLabel(CvText.STATE);
	/** Protected label.           */
	protected JLabel clockStatusLabel = new JLabel(CvText.STATUS);
	/** Protected label.           */
	protected JLabel unlockedLabel = new JLabel(SymbolicNames.UNLOCKED);
	/** Protected label.           */
	protected JLabel oorLabel = new JLabel(SymbolicNames.OUT_OF_RANGE);
	/** Protected checkbox.        */
	protected JCheckBox checkBoxUnlocked = new JCheckBox();
	/** Protected checkbox.        */
	protected JCheckBox checkBoxOOR = new JCheckBox();

	/** The SSM menu entry.        */
	SSMMenu ssmMenu = null;

	/**
	 * Constructor.
	 * Adds the new data and builds the view.
	 * @param name Data name.
	 * @param win The window components.
	 * @param ssmStatClockUnitType The clock type of the unit.
	 * @param ssmStatCurrentClock The current clock value.
	 * @param ssmStatStatus The current status value.
	 * @param ssmStatHoldoverPeriod The 'holdover' time value.
	 * @param ssmMenu The Menu.
	 */
	public SSMStatusView(String name, WinComponents win, String ssmStatClockUnitType, String ssmStatCurrentClock,
		 String ssmStatStatus, String ssmStatHoldoverPeriod, SSMMenu ssmMenu) {

		super(name, win);
		this.ssmStatClockUnitType = ssmStatClockUnitType;
		this.ssmStatCurrentClock  = ssmStatCurrentClock;
		this.ssmStatStatus        = ssmStatStatus;
		this.ssmStatHoldoverPeriod  = ssmStatHoldoverPeriod;
		this.ssmMenu = ssmMenu;

		// The four names are registered here so that set() can look up their values with getData.
		addData(this.ssmStatClockUnitType);
		addData(this.ssmStatCurrentClock);
		addData(this.ssmStatStatus);
		addData(this.ssmStatHoldoverPeriod);

		// A layout failure is only logged, so the constructor still returns a view.
		try {
			jbInit();
		}
		catch(Exception e) {
			CVL.error("Error initializing SSM Status", e);
		}

	}

	//	Designs the SSM Status View.
	private void jbInit() throws Exception {
		setNotEditable();
		// Three rows of a label and its value (type, state and status), filled in the order the
		// components are added.
		this.setLayout(new JCGridLayout(3, 2, 10, 10));

		JPanel statusPanel = new JPanel(new JCGridLayout(1,2));

		tfType.setFont(View.font);
		tfState.setFont(View.font);
		checkBoxUnlocked.setFont(View.font);
		checkBoxOOR.setFont(View.font);

		add(internalClockTypeLabel);
		add(tfType);
		add(clockStateLabel);
		add(tfState);
		add(clockStatusLabel);

		JPanel unlockedPanel = new JPanel(new JCGridLayout(1,3));

		unlockedPanel.add(checkBoxUnlocked);
		unlockedPanel.add(unlockedLabel);
		// A blank label fills the third cell of the unlocked panel's 1x3 grid.
		unlockedPanel.add(new JLabel("      "));

		JPanel oorPanel = new JPanel(new JCGridLayout(1,2));
		oorPanel.add(checkBoxOOR);
		oorPanel.add(oorLabel);

		add(clockStatusLabel);

		statusPanel.add(unlockedPanel);
		statusPanel.add(oorPanel);


		add(statusPanel);
	}


	/**
	 * The public set method.
	 * This method is called when the status values have to be updated.
	 */
	public void set() {
		Object valueType = getData(ssmStatClockUnitType).getValue();
		Object valueStatus = getData(ssmStatCurrentClock).getValue();
		// The status value must be a Vector of Strings; any other type throws a
		// ClassCastException.
		Vector valueAlarm = (Vector)getData(ssmStatStatus).getValue();
		Object valueTime = getData(ssmStatHoldoverPeriod).getValue();
		// If type, current clock or status is missing, the earlier text and check boxes stay as
		// they were. The holdover period is not checked because it is read only in the holdover
		// branch.
		if ((valueType == null) ||  (valueStatus == null) ||  (valueAlarm == null)) return;

		tfType.setText(valueType.toString());
		// In holdover, the period is appended in parentheses and formatted through
		// CvText.N_MINUTES.
		if(valueStatus.toString().equals(SymbolicNames.CLOCK_HOLD_OVER) && valueTime != null){
			tfState.setText(valueStatus.toString() + "  ( " +
				NLS.setValues(CvText.N_MINUTES, valueTime.toString()) + " )");
		}		else {
			tfState.setText(valueStatus.toString());
		}

		// The current clock text is passed to the menu so it can disable the command for the clock
		// in use.
		this.ssmMenu.setClockCommandsMenu(valueStatus.toString());

		// Both boxes are cleared first, so an alarm missing from the new list unticks its box.
		// Entries must match exactly, and other entries are ignored.
		checkBoxUnlocked.setSelected(false);
		checkBoxOOR.setSelected(false);
		for(int i=0; i<valueAlarm.size(); i++){
			String status = (String)valueAlarm.get(i);
			if(status.equals("Clock Unit Unlocked")){
				checkBoxUnlocked.setSelected(true);
			}
			if (status.equals("Clock Unit Out Of Range")) {
				checkBoxOOR.setSelected(true);
			}
		}
	}

	@Override
    public Vector get(int command) throws IllegalSetException {
		// This view contributes no properties when values are collected.
		Vector v = new Vector();
		return v;
	}


	/**
	 * Makes the text fields read-only and disables the
	 * check boxes, whatever the value of <code>b</code>.
	 * @param b Not used.
	 */
	public void setEnableView(boolean b) {
		tfType.setEditable(false);
		tfState.setEditable(false);
		checkBoxUnlocked.setEnabled(false);
		checkBoxOOR.setEnabled(false);
	}

	/**
	 * Makes the state textfield not editable.
	 */
	public void setNotEditable() {
		tfState.setEditable(false);
	}

	/**
	 * If <code>flag</code> equals true, the
	 * components of the View will be disabled.
	 * This is necessary in order to set the color
	 * of the components to light-gray.
	 * If <code>flag</code> equals false, nothing happens.
	 * @param flag If <code>flag</code> is true, the
	 * components of the view will be disabled.
	 */
	public void setInvisible(boolean flag) {
		// Passing false changes nothing, so a previous call with true is not undone.
		if (flag) {
			tfType.setText("");
			tfType.setEditable(false);
			tfType.setEnabled(false);
			tfType.setBackground(Color.lightGray);

			tfState.setText("");
			tfState.setEditable(false);
			tfState.setEnabled(false);
			tfState.setBackground(Color.lightGray);
		}
	}
}
