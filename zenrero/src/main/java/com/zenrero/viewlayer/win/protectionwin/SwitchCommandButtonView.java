/*
 * A button that, for each selected row of a protection table, works out whether that row's switch
 * should go to PROTECTION or WORKING, then sends all the new values in one call. For each selected
 * row it maps the table row to an index into parallel property-id arrays. It reads the radio and
 * line working states and turns them into west and east values using a shared radio-side property,
 * then compares them with the row's direction. After the send it shows a wait cursor. A one-shot
 * timer later notifies session listeners, refreshes the window and restores the cursor.
 */
package com.zenrero.viewlayer.win.protectionwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.IOidProperty;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.tools.JButtonView;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.Timer;

public class SwitchCommandButtonView extends JButtonView {

	/**
	 * The four id arrays are parallel: entry n of each belongs to the row that
	 * protectionModel.getRealIndex maps to n.
	 */
	private String[] radioWorkIds
		= null;
	private String[] lineWorkIds
		= null;
	private String[] directionIds
		= null;
	private String[] switchIds
		= null;
	/**
	 * Names a single property, shared by all rows, that says which side the radio is on; it
	 * decides whether radio or line counts as west.
	 */
	private String radioSideId
			= null;

	private JTable table
		= null;

	private WinComponents win
		= null;
	private ProtectionModelView protectionModel
		= null;

	public SwitchCommandButtonView(String name, WinComponents win, String title,
					String[] radioWorkIds, String[] lineWorkIds,
					String[] directionIds, String[] switchIds, String radioSideId, 
					JTable table, ProtectionModelView protectionModel){
		super(name, win, title);
		this.win = win;
		this.radioWorkIds = radioWorkIds;
		this.lineWorkIds = lineWorkIds;
		this.directionIds = directionIds;
		this.switchIds = switchIds;
		this.radioSideId = radioSideId;
		this.table = table;
		this.protectionModel = protectionModel;

		setToolTipText("Perform \"switch\" to all selected rows");
		addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				performSwitch();
			}
		});
	}

	private void performSwitch(){
		Vector<IOidProperty> propertiesToSet = new Vector<IOidProperty>();
		Vector<String> switchValues = new Vector<String>();
		String sideVal =
(String)win.getGNProperty(radioSideId).getValue();
		// With no side value nothing is set and the cursor is left unchanged.
		if (sideVal==null) return;
		int[] selectedRows = table.getSelectedRows();

		for (int i=0; i<table.getRowCount(); i++){
			boolean rowSelected = false;
			for (int j=0; j<selectedRows.length; j++){
				if (selectedRows[j] ==i){
					rowSelected = true;
					break;
				}
			}
			if (rowSelected){
				// The arrays are indexed by this mapped index, not by the table row number.
				int realIndex = protectionModel.getRealIndex(i);
				String radioVal =
(String)win.getGNProperty(radioWorkIds[realIndex]).getValue();
				String lineVal =
(String)win.getGNProperty(lineWorkIds[realIndex]).getValue();
				
				// A missing value in any selected row stops the whole command, so no property from
				// any row is set.
				if (radioVal == null || lineVal == null) return;
				String westVal = null;
				String eastVal = null;
				// Any side value other than WEST is treated as the radio being on the east.
				if (sideVal.equals (SymbolicNames.WEST)){
					westVal = radioVal;
					eastVal = lineVal;
				} else{
					westVal = lineVal;
					eastVal = radioVal;
				}
				String directionValue =
					(String)win.getGNProperty(directionIds[realIndex]).getValue();
				if (directionValue == null) return;
				GNProperty gpf = win.getGNProperty(switchIds[realIndex]);
				// Example: the radio is on WEST, radio is WORKING and direction is WEST, so the
				// switch goes to PROTECTION. If direction were EAST and line were not WORKING, it
				// goes to WORKING.
				if ((westVal.equals(SymbolicNames.WORKING) &&
					directionValue.equals(SymbolicNames.WEST)) ||
					(eastVal.equals(SymbolicNames.WORKING) &&
					directionValue.equals(SymbolicNames.EAST))){
					switchValues.add(SymbolicNames.PROTECTION);
				} else{
					switchValues.add(SymbolicNames.WORKING);
				}
				propertiesToSet.add(gpf);
			}
		}
		// Values are written only after every selected row has been checked, so an early return
		// leaves all properties untouched. Entry k of each vector comes from the same row.
		for (int k=0; k<propertiesToSet.size(); k++){
			((GNProperty)propertiesToSet.get(k)).setValue(switchValues.get(k));
		}

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		win.set(propertiesToSet);
		// The 2500 ms pause runs on a Swing timer so the event thread stays free.
		Timer timer = new Timer(2500, new ActionListener(){
			public void actionPerformed(ActionEvent e){
				win.getSessionInfo().notifyEventListeners(
					new DRRSEventObject(null, "No id", 22));
				win.refreshActionPerformed(1);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		});
		// Fires once, so the refresh and cursor reset happen a single time per click.
		timer.setRepeats(false);
		timer.start();
	}
}
