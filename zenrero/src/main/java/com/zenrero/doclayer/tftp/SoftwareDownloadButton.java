package com.zenrero.doclayer.tftp;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;

import javax.swing.JButton;
import javax.swing.ListSelectionModel;

public class SoftwareDownloadButton extends JButton
{
	//Defines which files this button can load
	private String[] types = null;
	
	//Specifies number of possible files that can be selected
	//- single or multiple.
	//SINGLE_SELECTION or SINGLE_INTERVAL_SELECTION
	private int selectionMode = ListSelectionModel.SINGLE_SELECTION;
	
	public SoftwareDownloadButton(String text)
	{
		super(text);
	}
	
	//stores file types in the button
	protected void setTypes(String[] types)
	{
		this.types = types;
	}

	//get file type from the button
	protected String[] getTypes(SessionInfo si)
	{
		// Only Phosphorus sessions can get prefixed types; all others return the stored array as
		// is.
		if(si.isPhosphorus())
		{
			String retTypes[] = new String[types.length];
			AgentInfo leftDrawerGeneralInfo = si.getAgent().getFirstAgentInfo(1,3,0);
			AgentInfo rightDrawerGeneralInfo = si.getAgent().getFirstAgentInfo(1,4,0);
			Object leftAesStateValue = null;
			Object rightAesStateValue = null;
			// When a mux separation object exists, the AES state is read from muxStatAesAdmin
			// instead of aesState.
			if(si.getModemMuxSeparationObject(3) != null)
				leftAesStateValue = si.getSupportedMibVal(PropertyTable.muxStatAesAdmin,leftDrawerGeneralInfo);
			else
				leftAesStateValue = si.getSupportedMibVal(PropertyTable.aesState,leftDrawerGeneralInfo);
			
			if(si.getModemMuxSeparationObject(4) != null)
				rightAesStateValue = si.getSupportedMibVal(PropertyTable.muxStatAesAdmin,rightDrawerGeneralInfo);
			else
				rightAesStateValue = si.getSupportedMibVal(PropertyTable.aesState,rightDrawerGeneralInfo);
			// If either drawer reports an AES state that is not null and not NOT_SUPPORTED, each
			// type gets an "s." prefix, for example "MRM" becomes "s.MRM". A new array is
			// returned, and the stored types are unchanged.
			if(((leftAesStateValue != null) && (leftAesStateValue != SymbolicNames.NOT_SUPPORTED)) || ((rightAesStateValue != null) && (rightAesStateValue != SymbolicNames.NOT_SUPPORTED)))
			{
				for(int i=0; i<types.length; i++)
					retTypes[i] = "s." + types[i];
				return retTypes;
			}
			else
				return types;
		}
		else
			return types;
	}
	
	//Stores selection mode in the button
	protected void setSelectionMode(int mode)
	{
		selectionMode = mode;
	}
	
	//Returns selection mode stored in the button
	protected int getSelectionMode()
	{
		return selectionMode;
	}
	
	//Compare a given array with the types stored in the button.
	//Returns true if the two array are equal
	protected boolean isEqualTypes(final String[] typesToCompare)
	{		
		// The comparison is order-sensitive: {"IDN","LIC"} and {"LIC","IDN"} are not equal.
		if(typesToCompare.length != types.length)
			return false;
		else
		{
			for(int i=0; i<types.length; i++)
			{
				if(!(types[i].equals(typesToCompare[i])))
					return false;
			}
		}
		return true;	
	}
}
