/*
 * A regenerator configuration window whose only content is a protocol type panel placed at the
 * bottom. The panel appears only on side 1 and only when the session supports the protocol MIB.
 * createConfigForm registers the standard-of-operation entry under that same condition, so the
 * panel and its entry appear together. It also assigns win, which the constructor fills and polls.
 */
package com.zenrero.viewlayer.win.transwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.GeneralConfigWin;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class RegeneratorTransConfigWin extends GeneralConfigWin
{

	public RegeneratorTransConfigWin( WinInfo winInfo )
	{
		super( winInfo );
		setWinLocation( 2 );

		try
		{
			// When not connected, no panel is built and no poller is started.
			if ( isConnect() )
			{
				jbInit( );
				setSecurity( winInfo.getName( ) );
				win.setComponentValue();
				win.startPoller();
			}
		}
		catch ( Exception e )
		{
			// Failures are only logged, so the window object is still created.
			CVL.error( "Error initializing RegeneratorTransConfigWin" , e );
		}
	}

	private void jbInit( ) throws Exception
	{
		JPanel mainPanel = createMainPanel();
		mainPanel.setLayout( new BorderLayout() );

		if ( ( sessionInfo.isSupportedProtocolMib() ) && ( winInfo.getThisSide() == 1 ))
		{
			JPanel panelProtocolType = createPanelProtocolType( );
			mainPanel.add( panelProtocolType , BorderLayout.SOUTH );
		}

		pack();
	}

	/**
	 * Registers the protocol type entry on side 1 when the protocol MIB is supported.
	 */
	public void createConfigForm(String key, WinInfo winInfo) 
	{
		if ( ( sessionInfo.isSupportedProtocolMib() ) && ( winInfo.getThisSide() == 1 ))
		{
			// The entry is registered against this side's agent info with type 0.
			AgentInfo generalInfo = agent.getFirstAgentInfo( winInfo.getThisSide() , 0 );
			configForm.addEntry( winInfo.getThisSide(), PropertyTable.standardOfOperation, generalInfo );
		} 
		
		win = new WinComponents( winInfo.getSessionInfo(), key, configForm , this );
	}

	/**
	 * No line agent applies to this window.
	 */
	public AgentInfo getLineId()
	{
		return null;
	}
	
}
