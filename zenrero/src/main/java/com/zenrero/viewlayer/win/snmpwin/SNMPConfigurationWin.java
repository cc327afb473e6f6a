/*
 * Builds a window that edits the read, write and trap SNMP community strings of one agent side.
 * createConfigForm registers the three keys and assigns win a ForceResetWinComponents with per-key
 * reset flags. The constructor uses that win: when connected, jbInit lays out a label and field
 * per key, then security is applied and values are loaded through win.setComponentValue(). Read
 * and trap use a visible limited text field, while write uses a masked field that enforces its own
 * maximum length.
 */
package com.zenrero.viewlayer.win.snmpwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.ForceResetWinComponents;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinInfo;
import com.klg.jclass.util.swing.JCGridLayout;

import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class SNMPConfigurationWin extends Win {

    /**
     * A {@link Win} implementation for SNMP configuration (read, write and trap community).
     * 
     * @see Win
     */
    public SNMPConfigurationWin(WinInfo winInfo) {
        super(winInfo);
        // Any failure here is logged rather than thrown, so the window object is still created.
        try {
            // The fields are built only when connected; setSecurity and setComponentValue run
            // either way.
            if (isConnect()) {
                jbInit();
            }
            this.setSecurity(winInfo.getName());
            win.setComponentValue();
        } catch (Exception ex) {
            CVL.error("Error initializing ProtectionWin", ex);
        }
    }


    private void jbInit() throws Exception {
        JPanel p = createMainPanel();
        p.setBorder(createDefaultBorder(6, 6, 6, 6));
        
        // The 10 passed as col becomes the maximum length for the write field; setColumns below
        // only changes the visible width.
        SNMPCommunityText readCommunityTextField =
            new SNMPCommunityText(PropertyTable.readCommunity, win,
                      createGeneralOid(PropertyTable.readCommunity), 10, this);
        
        SNMPWriteCommunityText writeCommunityTextField = 
            new SNMPWriteCommunityText(PropertyTable.writeCommunity, win,
                          createGeneralOid(PropertyTable.writeCommunity), 10, this);
        
        SNMPCommunityText trapCommunityTextField =
            new SNMPCommunityText(PropertyTable.trapCommunity, win,
                      createGeneralOid(PropertyTable.trapCommunity), 10, this);
        
        readCommunityTextField.setColumns(15);
        writeCommunityTextField.setColumns(15);
        trapCommunityTextField.setColumns(15);
        
        // Each field is registered with the window so it takes part in loading and saving values.
        addView(readCommunityTextField);
        addView(writeCommunityTextField);
        addView(trapCommunityTextField);
        // Three rows of two cells: labels and fields are added alternately below, so each label
        // sits to the left of its own field.
        p.setLayout(new JCGridLayout(3, 2, 5, 5));
        JLabel readCommunityLabel = new JLabel(PropertyTable.readCommunity);
        JLabel writeCommunityLabel = new JLabel(PropertyTable.writeCommunity);
        JLabel trapCommunityLabel = new JLabel(PropertyTable.trapCommunity);
        
        UIUtil.increaseComponentWidth(readCommunityLabel);
        UIUtil.increaseComponentWidth(writeCommunityLabel);
        UIUtil.increaseComponentWidth(trapCommunityLabel);
        p.add(readCommunityLabel);
        p.add(readCommunityTextField);
        p.add(writeCommunityLabel);
        p.add(writeCommunityTextField);
        p.add(trapCommunityLabel);
        p.add(trapCommunityTextField);

        pack();
    }

    /**
     * Overridden to create the form of fields of this window
     * 
     * @param key The configuration key of this window
     * @param winInfo The unique {@link WinInfo} assigned to this Win window
     * @see Win#createConfigForm(String, WinInfo)
     */
    public void createConfigForm(String key, WinInfo winInfo) {
        // Uses the first agent info for this side, at index 0.
        AgentInfo agentInfo = this.agent.getFirstAgentInfo(winInfo.getThisSide(), 0); 

        this.configForm.addEntries(winInfo.getThisSide(), 
            new String[] { PropertyTable.readCommunity,
                           PropertyTable.writeCommunity,
                           PropertyTable.trapCommunity },	// symbolic OID's for SNMP Configuration
            agentInfo);

        // These three vectors are parallel: entry i of isForce and isExit belongs to key i of
        // needResetItems, so any new key must be added to all three in the same order.
        Vector needResetItems = new Vector();
        Vector isForce = new Vector();
        Vector isExit = new Vector();
        
        needResetItems.add(PropertyTable.readCommunity);
        isForce.add(new Boolean(true));
        isExit.add(new Boolean(true));

        needResetItems.add(PropertyTable.writeCommunity);
        isForce.add(new Boolean(true));
        isExit.add(new Boolean(true));
        
        // Unlike read and write, the trap community is given false for both flags.
        needResetItems.add(PropertyTable.trapCommunity);
        isForce.add(new Boolean(false));
        isExit.add(new Boolean(false));
        
        // Replaces win with the reset-aware components, built from the same form and parallel flag
        // vectors.
        this.win = new ForceResetWinComponents(this, winInfo.getSessionInfo(), key, 
                this.configForm,
                winInfo.getThisSide(),
                winInfo.getPos(),
                needResetItems, isForce, isExit);
    }
}
