/*
 * Supplies the labels, display labels and per-target flags for a software download window whose
 * targets are IDU, MUX and RFU, with RFU left out when the session is line-to-line. It also runs
 * the internal download step for the MUX or RFU target through softwareDownload.process and
 * reports the outcome as two flags.
 */
package com.zenrero.doclayer.tftp;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinInfo;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JPanel;

public class GenSoftwareDownloadWin extends SoftwareDownloadWin
{
	public GenSoftwareDownloadWin(WinInfo winInfo)
	{
		super(winInfo);					
	}

	protected Object[] createLabels() 
	{		
		if (sessionInfo.isLine2Line())
		{
			return new Object[] {
				new String[] {"IDU"},
				new String[] {SymbolicNames.MUX},						
			};			
		}
		else
		{
			return new Object[] {
				new String[] {"IDU"},
				new String[] {SymbolicNames.MUX},
				new String[] {"RFU"},			
		 	};
		}
	}

	protected String[] createDisplayLabels() 
	{
		if (sessionInfo.isLine2Line())
		{
			return new String[] {				
				"IDC ",
				SymbolicNames.MUX + " ",				
			};
		}
		else
		{
			return new String[] {				
				"IDC ",
				SymbolicNames.MUX + " ",
				"RFU" + " ",
			};
		}		
	}	
	
	/**
	 * Entries follow the createLabels order: IDU needs no internal download, while MUX and RFU do.
	 */
	protected boolean[] getInternalDownloadNeed()
	{	
		return new boolean[] {
			false,				
			true,
			true				
		};
	}	

	protected int[] getSelectionMode()
	{
		return new int[] {
				0,
				0,
				0
		};
	}

	protected int getDownloadTypeLength()
	{
		// The count follows createLabels, so it is 2 for a line-to-line session and 3 otherwise.
		return createLabels().length;
	}	
	
	protected JPanel createInternalDownloadConfigPanel()
    {    	
		// Returning null means this window offers no internal download configuration panel.
		return null;
    }
	
	protected boolean [] internalDownloadProcess(File f, String type, String displayType)
	{
		// Index 0 records whether an internal download was started and index 1 holds the result of
		// process; for a type other than MUX or RFU both stay false.
		boolean [] internalDownloadStatus = new boolean[2];
    	internalDownloadStatus[0] = false;
    	internalDownloadStatus[1] = false;
    	
    	
	   	statusDownloadLabel.setText(CvText.STATE_PROGRESS + " " + type + " " + CvText.INTERNAL_DOWNLOAD);
		if(type.equals(SymbolicNames.MUX))
    	{	    		
	    		String [] actions = new String[1];
				actions[0] = "Internal Download MUX Action";
				Object [] defaultValues = new Object[1];
				defaultValues[0] = SymbolicNames.START;
				
	    		internalDownloadStatus[0] = true;    		
	        	internalDownloadStatus[1] = softwareDownload.process(2, actions, defaultValues, "Internal Download MUX Status", "Internal Download MUX Block Count",
	    				"Internal Download MUX Action", null, -1, SymbolicNames.CANCEL);
	        	
    	}
		else if(type.equals("RFU"))
    	{	    		
	    		String [] actions = new String[1];
				actions[0] = "Internal Download RFU Action";
				Object [] defaultValues = new Object[1];
				defaultValues[0] = SymbolicNames.START;
				// The first agent on this window's side and position is looked up so that its ODU
				// model can decide whether Abort stays usable.
				AgentInfo odu = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
				String oduType = (String)sessionInfo.getSupportedMibVal(PropertyTable.oduModel, odu);
		    	currStatus = getInternalODUStatus(type, oduType);	    	
				JButton abort = null;
				boolean state = true;
				// Abort is disabled during the download for unknown or V15P_O ODU models, then restored
			    for (int i = 0; i < simpleButtonVec.size(); i++)
				{
			    	JButton but = (JButton)simpleButtonVec.get(i);
					if (but.getText().equals(ABORT))
					{
						abort = but;
						// The button's prior enabled state is kept so it can be put back once
						// process returns.
						state = but.isEnabled();
						// The null test runs first, so equals is never called on a missing model.
						if(oduType == null || oduType.equals(SymbolicNames.UNKNOWN) || oduType.equals(SymbolicNames.V15P_O))
						{
							abort.setEnabled(false);
						}
					}
				}
	    		internalDownloadStatus[0] = true;    		
	        	internalDownloadStatus[1] = softwareDownload.process(2, actions, defaultValues, "Internal Download RFU Status", "Internal Download RFU Block Count",
	    				"Internal Download RFU Action", null, -1, SymbolicNames.CANCEL);
	        	// abort is null when no button reads ABORT, and then there is nothing to restore.
	        	if (abort != null) 
	    			abort.setEnabled(state);
	    	
    	}
    	
	    return internalDownloadStatus;
	}	
	
	protected boolean isSFDSupported()
	{
		return false;
	}
}
