/*
 * Shows the in-band management panel at the top of the window. Its config form registers the
 * inherited inbandMngProperty list and this class's three channel properties, both against the
 * first agent info of this side, then wraps the form in a WinComponents.
 */
package com.zenrero.viewlayer.win.inbandwin;

import com.welveza.agentdata.PropertyTable;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class InBandConfigurationWin extends InBandWin
{
	/**
	 * Channel, fiber channel and line mode properties, added after the inherited management
	 * properties.
	 */
	private static final String[] inbandChannelProperty =
	{
		PropertyTable.inBandMngChannel,
		PropertyTable.inBandMngFiberChannel,
		PropertyTable.inBandMngLineMode
	};

	public InBandConfigurationWin(WinInfo winInfo)
	{
  	super(winInfo);
	}
  
  protected void jbInit() throws Exception 
  {// initializing the panel
  	JPanel mainPanel = createMainPanel();
  	JPanel mngPanel = createMngPanel();
  	mngPanel.setBorder(createDefaultBorder());
  	mainPanel.setLayout(new BorderLayout(5, 5));
  	// NORTH keeps the panel at its preferred height at the top when the window is resized.
  	mainPanel.add(mngPanel, BorderLayout.NORTH); 
  	pack();
   } //jbInit

	public void createConfigForm(String name,
			                         WinInfo winInfo)
  {
  	AgentInfo agentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
  	configForm.addEntries(winInfo.getThisSide(), inbandMngProperty, agentInfo);
  	configForm.addEntries(winInfo.getThisSide(), inbandChannelProperty, agentInfo);
    win = new WinComponents(winInfo.getSessionInfo(),
                            name,
                            configForm,
                            this);
  }
}
