/*
 * Builds a window for the backup GNE settings: one enable/disable checkbox and six indexed
 * IP-address fields. createConfigForm registers the matching properties, with the admin property
 * read from the first agent info of this side and one address entry per index 1..6, then wraps the
 * form in a WinComponents. The constructor builds the widgets only when isConnect() is true. It
 * then applies security by window name and pushes component values into the views.
 */
package com.zenrero.viewlayer.win.inbandwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.IPAddressPanelView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemText;
import com.klg.jclass.util.swing.JCGridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class AdditionalGNEWin extends Win
{
  /**
   * Row count shared by jbInit and createConfigForm, so widget indexes and form entry indexes both
   * run over 1..ADDRESSES_NUM.
   */
  private static final int ADDRESSES_NUM = 6;
	
	public AdditionalGNEWin(WinInfo win)
	{
		super(win);
		// Any exception from building, securing or filling the window is logged, not rethrown, so
		// construction still completes.
		try 
		{
			// When not connected no widgets are built, but security and component values are still
			// applied.
			if (isConnect())
			  jbInit();
			setSecurity(win.getName());
			this.win.setComponentValue();
		} 
		catch(Exception e) 
		{
			CVL.error("Error initializing AdditionalGNEWin", e);
		}
  }
  
	private void jbInit() throws Exception 
  {
		JPanel mainPanel = createMainPanel();
		
		// Two grid rows: the enable checkbox above, the address grid below.
		mainPanel.setLayout(new JCGridLayout(2, 1, 5, 5));
		mainPanel.setBorder(createTitledBorder(DRRSSystemText.ADDITIONAL_GNE_CONFIG, 5, 5, 5, 5));
		
		JCheckBoxInBandView checkBoxEnabled = new JCheckBoxInBandView(this, 
					PropertyTable.inBandMngBackupGNEAdmin, win, 
					createGeneralOid(PropertyTable.inBandMngBackupGNEAdmin), 
					PropertyTable.inBandMngBackupGNEAdmin, 
					SymbolicNames.ENABLE, SymbolicNames.DISABLE);
		
		addView(checkBoxEnabled);
		
		JPanel addressPanel = new JPanel(new JCGridLayout(ADDRESSES_NUM, 2, 5, 5));
		
		// The index starts at 1 and becomes part of the address OID, matching the new int[]{i}
		// entries added in createConfigForm.
		for (int i=1; i<=ADDRESSES_NUM; i++)
		{
			JLabel ipAddressLabel = new JLabel(CvText.IP_ADDRESS + " #" + i);
			IPAddressPanelView ipAddress = new IPAddressPanelView(PropertyTable.inBandMngBackupGNEIPAddr, 
						win, 
						sessionInfo.createOid(PropertyTable.inBandMngBackupGNEIPAddr, i));
			addView(ipAddress);
			addressPanel.add(ipAddressLabel);
			addressPanel.add(ipAddress);
		}
		
		mainPanel.add(checkBoxEnabled);
		mainPanel.add(addressPanel);
		
		pack();
	} // jbInit
	
	public void createConfigForm(String name, WinInfo winInfo)
	{
		// The admin property is tied to the first agent info of this side, while the address
		// entries below are keyed by the session's agent IP.
		AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
		configForm.addEntries(winInfo.getThisSide(), new String[]{PropertyTable.inBandMngBackupGNEAdmin}, 
					generalInfo);
		
		for (int i=1; i<=ADDRESSES_NUM; i++)
		{
			configForm.addEntry(sessionInfo.getAgentIP(), 
						PropertyTable.inBandMngBackupGNEIPAddr, new int [] {i});
		}
		
		win = new WinComponents(winInfo.getSessionInfo(), name, configForm, this);		
	}

}
