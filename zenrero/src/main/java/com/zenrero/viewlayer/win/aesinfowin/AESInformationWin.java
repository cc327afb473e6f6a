/*
 * Builds a window that shows one AES state value for an agent and keeps that value refreshed by a
 * poller. The constructor builds the panel only when isConnect() is true. It then applies the
 * AES_INFO security setting, starts polling through the win components and fills in the current
 * values. createConfigForm and createAESInfoPanel both switch from the aesState property to
 * muxStatAesAdmin when the session holds a modem/mux separation object for this window's position,
 * so the form entry and the polled field name the same property.
 */
package com.zenrero.viewlayer.win.aesinfowin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JTextFieldView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class AESInformationWin extends Win
{

  public AESInformationWin( WinInfo winInfo )
  {
    super( winInfo );
    setWinLocation(3);

    sessionInfo = winInfo.getSessionInfo();
    try
    {
      // When not connected, none of the steps below run: no panel, no security setting and no
      // polling.
      if ( isConnect() )
      {
        jbInit();
        setSecurity( DRRSSystemFrame.AES_INFO );

        // Runs after jbInit, so the AES field is already registered through putPollerComponent
        // when polling starts; win is the WinComponents that createConfigForm assigns.
        win.startPoller();
        win.setComponentValue();
        pack();
      }
    }
    catch( Exception e )
    {
      // A failure while building or starting the poller is only logged, and the constructor still
      // completes.
      CVL.error("AESInformationWin", e);
    }
  }

  private void jbInit() throws Exception
  {
    JPanel mainPanel = null;
    JPanel pAESInfo = null;

    mainPanel = createMainPanel( new String[] {REFRESH, CLOSE, HELP } );
    mainPanel.setLayout(new BorderLayout());

    pAESInfo = createAESInfoPanel();
    mainPanel.add(pAESInfo);
  }

  public JPanel createAESInfoPanel()
  {
    JPanel panel = new JPanel();
    JLabel aesLabel = new JLabel( PropertyTable.aesState );
    JTextFieldView aesField;
    String gnAesString;

    panel.setBorder( createTitledBorder("AES (Advanced Encryption Standard)"));
    // One row with two cells (label, field), using 10 and 5 as the spacing arguments.
    panel.setLayout(new JCGridLayout(1, 2, 10, 5));
    AgentInfo info = agent.getFirstAgentInfo( winInfo.getThisSide(), winInfo.getPos(), 0);
    gnAesString = createOid(PropertyTable.aesState, info);
    // The label and the field key stay aesState; only the OID given to the field changes to
    // muxStatAesAdmin when a separation object exists.
    if( sessionInfo.getModemMuxSeparationObject( winInfo.getPos() ) != null )
    {
        gnAesString = createOid(PropertyTable.muxStatAesAdmin, info);
    }
    aesField = new JTextFieldView( PropertyTable.aesState, win, gnAesString, false );
    addView( aesField );
    putPollerComponent( aesField );
    aesField.setColumns(20);
    panel.add(aesLabel);
    panel.add(aesField);
    return panel;
  }

  @Override
  public void createConfigForm( String key, WinInfo winInfo )
  {
    AgentInfo agentInfo = null;
    agentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0 );

    // Uses the same condition as createAESInfoPanel, so the config entry matches the OID that the
    // field polls.
    if( sessionInfo.getModemMuxSeparationObject( winInfo.getPos() ) != null )
    {
        configForm.addEntries( winInfo.getThisSide(), new String[] {PropertyTable.muxStatAesAdmin}, agentInfo);
    }
    else
    {
        configForm.addEntries( winInfo.getThisSide(), new String[] {PropertyTable.aesState}, agentInfo);
    }
    win = new WinComponents( winInfo.getSessionInfo(), key, configForm, this);
  }
}
