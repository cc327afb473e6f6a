/*
 * An enable checkbox that, on Avalon, asks for confirmation before a newly checked enable is
 * applied away from the gateway floor (subrack 1, floor 1). get keeps the superclass result for
 * other products, for commands other than 1, on the gateway floor, when the box is unchecked, or
 * when the stored value is already ENABLE.
 */
package com.zenrero.viewlayer.win.inbandwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.avalon.AvalonFloor;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.JFrame;

public class JCheckBoxInBandView extends JCheckBoxView {

	/**
	 * Owner of the yes/no warning dialog.
	 */
	private JFrame parent = null;
	private SessionInfo si = null;
	
	//Constructor:
	public JCheckBoxInBandView(
		JFrame parent,
		String name, 
		WinComponents win,
		String gnString,
		String s, 
		String select,
		String noSelect
	)
	{
		super(name, win, gnString, s, select, noSelect, null);
		
		si = win.getSessionInfo();
		this.parent = parent;
	}

	/**
	 * On Avalon, asks for confirmation before enabling on a floor other than the gateway floor
	 */
	@Override
	public Vector get(int command) throws IllegalSetException {
		if(!si.isAvalon()){
			return super.get(command);
		}
		
		if(command!=1){
			return super.get(command);
		}
		
		AvalonFloor floor = new AvalonFloor(si); 
		Integer subrackNumber = floor.getSubrackNumber();
		Integer floorNumber = floor.getFloorNumber();
		if(subrackNumber!=null && subrackNumber.intValue() == 1 && floorNumber!=null && floorNumber.intValue() == 1){
			//This is Gateway floor - no check
			return super.get(command);
		}
		if (!isSelected()) return super.get(command);
	
		Object valueEnable = infoView.getData(gnString).getValue();
		if(valueEnable !=null && valueEnable.equals(SymbolicNames.ENABLE)){
			//This is already enable - do super function
			return super.get(command);
		}
		
		String text = CvText.ADDITIONAL_GNE_TXT;
		// The message uses IN_BAND_TXT for the inBandMngEnable view and ADDITIONAL_GNE_TXT for any
		// other view.
		if(getInfoView().getName().equals(PropertyTable.inBandMngEnable)){
			text = CvText.IN_BAND_TXT;
		}
		String message = new String(NLS.setValues(CvText.RECOMMEND_FLOR_1, text)
				+"\n"+NLS.setValues(CvText.WISH_CONT_ENABLE_QUESTION, text));
		int response = OutputMessage.yesNoWarringMessage(parent, message);
		// A response of 1 unchecks the box and returns an empty Vector instead of the superclass
		// result; any other response proceeds to the superclass.
		if (response == 1){
			Vector v = new Vector();
			setSelected(false); //Disable this
			return v;
		}
		
		return super.get(command);
	}
	
}
