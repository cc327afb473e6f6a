/*
 * Wraps the standard window components so that the pause-frame checkboxes of the Gigabit Ethernet
 * configuration window are checked for a flow-control mismatch before settings are sent to the
 * agent. A warning is shown when a box is checked while the agent still reports that property as
 * disabled. In every case the send then continues through the inherited setAgentIPs.
 */
package com.zenrero.viewlayer.win.gigabitethernetwin;

import com.welveza.agentdata.IOidProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.JFrame;

/**
 * The object components are shown on the GigabitEthernet window
 */
public class GigabitEthernetWinComponents extends WinComponents {

	public GigabitEthernetWinComponents(SessionInfo sessionInfo, String pollerKey,
                                      ConfigForm configForm, JFrame parent) {
		super(sessionInfo, pollerKey, configForm, parent);
	}
	
	protected Vector setAgentIPs(Vector<IOidProperty> v, int chunkSize, boolean show_message) {
    // The cast requires the parent frame to be a GigabitEthernetConfigurationWin; any other frame
    // makes this throw ClassCastException before anything is sent.
    JCheckBoxView generatingField = ((GigabitEthernetConfigurationWin)parent).
                                    getField(PropertyTable.GigabitEthernetPauseFrameGenerating);
    JCheckBoxView forwardingField = 
      ((GigabitEthernetConfigurationWin)parent).
                                    getField(PropertyTable.GigabitEthernetCfgPauseFrameForwarding);
		// This branch covers both pause-frame boxes being checked while the agent reports each one
		// disabled, and one message lists both properties as numbered items. Either field may be
		// null, which skips its test.
		if (generatingField != null &&
        generatingField.getAgentValue().equals(SymbolicNames.DISABLE) &&
			  generatingField.isSelected() &&
        forwardingField != null &&
        forwardingField.getAgentValue().equals(SymbolicNames.DISABLE) &&
        forwardingField.isSelected()) {
			OutputMessage.errorMessage(parent,CvText.PROPER_FLOW_CONTROL + "\n" +
                                 "1) " +
                                 NLS.setValues(OutputMessage.CHECK_REMOTE_DISABLED,
                                PropertyTable.GigabitEthernetCfgPauseFrameForwarding) + 
                                 "\n" + 
                                "2) " +
                                 NLS.setValues(OutputMessage.CHECK_REMOTE_DISABLED,
                                PropertyTable.GigabitEthernetPauseFrameGenerating));
		}
    else
      if (generatingField != null &&
          generatingField.getAgentValue().equals(SymbolicNames.DISABLE) &&
          generatingField.isSelected()) {
        // Here only the generating box is checked over a disabled agent value, so the message
        // names the forwarding property, the other half of the flow-control pair. The next branch
        // mirrors this for forwarding.
        OutputMessage.errorMessage(parent,CvText.PROPER_FLOW_CONTROL + "\n" +
                                   NLS.setValues(OutputMessage.CHECK_REMOTE_DISABLED,
                                  PropertyTable.GigabitEthernetCfgPauseFrameForwarding));
      }
      else
        if (forwardingField != null &&
            forwardingField.getAgentValue().equals(SymbolicNames.DISABLE) &&
            forwardingField.isSelected()) {
			OutputMessage.errorMessage(parent,CvText.PROPER_FLOW_CONTROL + "\n" +
                                   NLS.setValues(OutputMessage.CHECK_REMOTE_DISABLED,
                                  PropertyTable.GigabitEthernetPauseFrameGenerating));
        }
		// The warnings do not block anything: the values are always passed on to the inherited
		// method, which supplies the return value.
		return super.setAgentIPs(v,chunkSize,show_message);
	}
}
