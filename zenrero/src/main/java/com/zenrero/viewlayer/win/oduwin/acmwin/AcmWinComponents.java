/*
 * Sends the ACM window's user edits to the agent, adding adaptive-mode rules before the generic
 * send in setAgentIPsProcess. Without adaptive support, the properties pass straight through. With
 * it, the code refuses a minimum constellation ranked above the maximum and warns once before a
 * change that may reset the drawer. It also splits the max and min writes into two batches,
 * ordered so that min never exceeds max on the agent.
 */
package com.zenrero.viewlayer.win.oduwin.acmwin;

import com.welveza.agentdata.IOidProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.JFrame;

public class AcmWinComponents extends WinComponents {

    public AcmWinComponents(SessionInfo sessionInfo
                             , String pollerKey
                             , ConfigForm configForm
                             , JFrame parent)
    {
        super(sessionInfo, pollerKey, configForm, parent);
    }


    /**
     * Returns the combined results of up to two send batches, or an empty vector when the check
     * fails or the user declines the reset warning.
     */
    protected Vector setAgentIPs(Vector<IOidProperty> v, int chunkSize, boolean show_message) {
    	if (!((AcmWin)parent).isAdaptiveSupport())
    		return setAgentIPsProcess(v, chunkSize, show_message);

    	Vector<IOidProperty> newVFirst = new Vector<IOidProperty>();
    	Vector<IOidProperty> newVSecond = new Vector<IOidProperty>();

    	// check that max is not lower than min
    	JComboBoxAcmAdaptiveView maxField = ((AcmWin)parent).getField(PropertyTable.MdmCfgXAcmMaximumConstellation);
    	JComboBoxAcmAdaptiveView minField = ((AcmWin)parent).getField(PropertyTable.GigabitEthernetCfgAcmMuteOnMinConstellation);
    	// Indices are compared directly, which relies on both combos listing the same supported
    	// constellations in the same order from createList; for example, max index 2 with min
    	// index 4 is rejected.
    	int currentAcmMax = maxField.getSelectedIndex();
    	int currentAcmMin = minField != null ? minField.getSelectedIndex() : -1;
    	if (maxField.isEnabled() && minField != null && minField.isEnabled() && currentAcmMin > currentAcmMax){
        	OutputMessage.errorMessage(parent, "'" + PropertyTable.MdmCfgXAcmMaximumConstellation + "'" + " can not be lower than "
        			+ "'" + PropertyTable.GigabitEthernetCfgAcmMuteOnMinConstellation + "'");
        	return newVFirst;
    	}

    	String maxOid = ((AcmWin)parent).getOid(PropertyTable.MdmCfgXAcmMaximumConstellation);
    	String minOid = ((AcmWin)parent).getOid(PropertyTable.GigabitEthernetCfgAcmMuteOnMinConstellation);
    	IOidProperty acmMaxProp = null;
    	IOidProperty acmMinProp = null;

    	boolean alreadyPrompt = false;
    	// Set max and min in separate messages
    	for (int i=0; i<v.size(); i++) {
    		// The warning is shown at most once, and only for a property other than the min one.
    		// Min and max are held back, so newVFirst is still empty when a response of 1 aborts,
    		// and nothing is sent.
    		if (getSessionInfo().isSupportedFeature("ACM Drawer Reset") && !v.get(i).getKey().equals(minOid) && !alreadyPrompt) {
    			int response = OutputMessage.yesNoContinueWarringMessage(this.parent, OutputMessage.DRAWER_RESET_EFFECT);
    			if (response == 1) {
    				return newVFirst;
    			}
    			alreadyPrompt = true;
    		}
       		if (v.get(i).getKey().equals(maxOid)){
       			acmMaxProp = v.get(i);
       		}else if (v.get(i).getKey().equals(minOid)){
       			acmMinProp = v.get(i);
       		}else {
      			newVFirst.add(v.get(i));
       		}
    	}

    	// The min value is set before max if the new min does not exceed the current max,
    	// otherwise the max value is set first.
   		if (acmMaxProp != null || acmMinProp != null){
   			// When only one of max and min changes, it goes out in the first batch with the other
   			// properties.
   			if (acmMaxProp == null){
   				newVFirst.add(acmMinProp);
   			}else if (acmMinProp == null){
				newVFirst.add(acmMaxProp);
			}else {
	   			// Ranks run from 2 for 4QAM to 8 for 256QAM, with -1 for text that does not match.
	   			int maxValToSet = convertAdaptiveValue(acmMaxProp.getValue().toString()); // value to set
	   			int minValToSet = convertAdaptiveValue(acmMinProp.getValue().toString());
	   			int maxValOld = convertAdaptiveValue(maxField.getAgentValue()); // old
	   			int minValOld = convertAdaptiveValue(minField.getAgentValue());
		    	System.out.println("max = "+ maxValToSet);
		    	System.out.println("min = "+ minValToSet);
		    	System.out.println("curr max = "+ maxValOld);
		    	System.out.println("curr min = "+ minValOld);

		   		// Example: with current max 6, new min 7 and new max 8, 7 > 6, so max goes in the
		   		// first batch and min in the second; with new min 4, min goes first.
		   		if (minValToSet <= maxValOld) {
		    		newVFirst.add(acmMinProp);
		    		newVSecond.add(acmMaxProp);
		    	} else {
		    		newVFirst.add(acmMaxProp);
		    		newVSecond.add(acmMinProp);
		    	}
			}
    	}
    	Vector<IOidProperty> mibResult = new Vector<IOidProperty>();
    	mibResult.addAll(setAgentIPsProcess(newVFirst, chunkSize, show_message));
    	// The second batch is sent after the first returns, and only when a max/min pair was
    	// split.
    	if (!newVSecond.isEmpty())
    		mibResult.addAll(setAgentIPsProcess(newVSecond, chunkSize, show_message));
    	return mibResult;
    }



	/**
	 * Maps a constellation name, bare or with a throughput suffix, to its rank by prefix; null or
	 * unmatched text gives -1.
	 */
	private int convertAdaptiveValue(String adaptiveValue){
		if (adaptiveValue == null)
			return -1;
		else if (adaptiveValue.startsWith(SymbolicNames.ACM4QAM))
			return 2;
		else if (adaptiveValue.startsWith(SymbolicNames.ACM8QAM))
			return 3;
		else if (adaptiveValue.startsWith(SymbolicNames.ACM16QAM))
			return 4;
		else if (adaptiveValue.startsWith(SymbolicNames.ACM32QAM))
			return 5;
		else if (adaptiveValue.startsWith(SymbolicNames.ACM64QAM))
			return 6;
		else if (adaptiveValue.startsWith(SymbolicNames.ACM128QAM))
			return 7;
		else if (adaptiveValue.startsWith(SymbolicNames.ACM256QAM))
			return 8;
		else
			return -1;
	}
}
