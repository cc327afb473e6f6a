/*
 * A configuration window for the J1 settings of an STM-1 tributary: transmit, expected and
 * received J1, J1 operation, and the J1 and signal-label mismatch actions. createConfigForm
 * registers all six properties against this side's agent info of type 19. getLineId returns that
 * same agent info, so the OIDs the fields are built with match the registered entries. When
 * connected, the constructor builds the panel, fills the values, starts polling and subscribes to
 * actions 1 and 36. handleEvent answers action 36 with a refresh.
 */
package com.zenrero.viewlayer.win.transwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JCheckBoxEnableView;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.LimitTextFieldView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.GeneralConfigWin;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class STM1TribTransConfigWin extends GeneralConfigWin
{

	public STM1TribTransConfigWin( WinInfo winInfo )
	{
		super( winInfo );
		setWinLocation( 2 );

		try
		{
			if ( isConnect() )
			{
				jbInit( );
				setSecurity( winInfo.getName( ) );
				win.setComponentValue();
				win.startPoller();
				// The listener is added only after the poller has started. A failure earlier in
				// the try block leaves the window unsubscribed.
				sessionInfo.addEventListener( this , new int[]
				{ 1 , 36 } );
			}
		}
		catch ( Exception e )
		{
			CVL.error( "Error initializing STM1TribTransConfigWin" , e );
		}
	}

	private void jbInit( ) throws Exception
	{
		GridBagLayout winLayout = new GridBagLayout( );
		GridBagConstraints constraints = new GridBagConstraints();

		JPanel mainPanel = createMainPanel();
		mainPanel.setLayout( winLayout );

		JPanel j1OperationPanel = createJ1OperationPanel( );
		UIUtil.buildConstraints( winLayout , j1OperationPanel , constraints , 0 , 0 , 1 , 3 , 50 , 50 , 0 , 0 , 1 , GridBagConstraints.CENTER );

		mainPanel.add( j1OperationPanel );

		pack();
		// Registers an action 36 event under this window's name with win. This is the same action
		// that handleEvent turns into a refresh.
		win.addNotifyEvents( new DRRSEventObject( null , getName() , 36 ) );
	}

	public JPanel createJ1OperationPanel( )
	{
		// This must resolve to the same type 19 agent info that createConfigForm registered.
		// Otherwise createOid would build OIDs with no matching entries.
		AgentInfo lineInfo = getLineId();
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();

		JPanel p = new JPanel( layout );

		JLabel labelTxJ1 = new JLabel( PropertyTable.TxJ1 );
		JLabel labelExpJ1 = new JLabel( PropertyTable.ExpJ1 );
		JLabel labelRxJ1 = new JLabel( PropertyTable.RxJ1 );

		LimitTextFieldView txJ1TextField = new LimitTextFieldView( PropertyTable.TxJ1 , win , createOid( PropertyTable.TxJ1 , lineInfo ) , 15 , false );
		LimitTextFieldView expJ1TextField = new LimitTextFieldView( PropertyTable.ExpJ1 , win , createOid( PropertyTable.ExpJ1 , lineInfo ) , 15 , false );
		LimitTextFieldView rxJ1TextField = new LimitTextFieldView( PropertyTable.RxJ1 , win , createOid( PropertyTable.RxJ1 , lineInfo ) , 15 , false );

		// The operation box maps its states to ACTIVE, NOT_ACTIVE and PASSTHROUGH.
		JCheckBoxEnableView j1Operation = new JCheckBoxEnableView( PropertyTable.OperationJ1 , winInfo.getName() , win , createOid( PropertyTable.OperationJ1 , lineInfo ) , PropertyTable.OperationJ1 , SymbolicNames.ACTIVE , SymbolicNames.NOT_ACTIVE , SymbolicNames.PASSTHROUGH );
		// Both mismatch boxes map their two states to SEND_AIS and SEND_ALARM.
		JCheckBoxView mismatchJ1CheckBox = new JCheckBoxView( PropertyTable.MismatchJ1 , win , createOid( PropertyTable.MismatchJ1 , lineInfo ) , PropertyTable.MismatchJ1 , SymbolicNames.SEND_AIS , SymbolicNames.SEND_ALARM );
		JCheckBoxView signalLabelCheckBox = new JCheckBoxView( PropertyTable.SignalLabelMismatch , win , createOid( PropertyTable.SignalLabelMismatch , lineInfo ) , PropertyTable.SignalLabelMismatch , SymbolicNames.SEND_AIS , SymbolicNames.SEND_ALARM );

		j1Operation.setBorder( createEmptyBorder( 0 , 0 , 0 , 0 ) );
		mismatchJ1CheckBox.setBorder( createEmptyBorder( 0 , 0 , 0 , 0 ) );
		signalLabelCheckBox.setBorder( createEmptyBorder( 0 , 0 , 0 , 0 ) );

		//create J1 Section panel
		p.setBorder( createTitledBorder( CvText.STM1_TRIB_J1 ) );

		//***Section J1 Panel***//
		GridBagLayout j1Layout = new GridBagLayout();
		JPanel pJ1 = new JPanel( j1Layout );

		// Column 0 holds the operation box and the labels, and column 1 the fields. The rows are 0
		// for operation, 1 for Rx, 2 for Tx and 3 for Expected.
		UIUtil.buildConstraints( j1Layout , j1Operation , constraints , 0 , 0 , 1 , 1 , 10 , 20 , 0 , 5 , 1 , GridBagConstraints.WEST );
		pJ1.add( j1Operation );

		UIUtil.buildConstraints( j1Layout , labelRxJ1 , constraints , 0 , 1 , 1 , 1 , 20 , 10 , 0 , 10 , 0 , GridBagConstraints.WEST );
		pJ1.add( labelRxJ1 );

		UIUtil.buildConstraints( j1Layout , rxJ1TextField , constraints , 1 , 1 , 1 , 1 , 30 , 10 , 10 , 0 , 2 , GridBagConstraints.WEST );
		pJ1.add( rxJ1TextField );

		UIUtil.buildConstraints( j1Layout , labelTxJ1 , constraints , 0 , 2 , 1 , 1 , 20 , 10 , 0 , 10 , 0 , GridBagConstraints.WEST );
		pJ1.add( labelTxJ1 );

		UIUtil.buildConstraints( j1Layout , txJ1TextField , constraints , 1 , 2 , 1 , 1 , 30 , 10 , 10 , 0 , 2 , GridBagConstraints.WEST );
		pJ1.add( txJ1TextField );

		UIUtil.buildConstraints( j1Layout , labelExpJ1 , constraints , 0 , 3 , 1 , 1 , 20 , 10 , 0 , 10 , 0 , GridBagConstraints.WEST );
		pJ1.add( labelExpJ1 );

		UIUtil.buildConstraints( j1Layout , expJ1TextField , constraints , 1 , 3 , 1 , 1 , 30 , 10 , 10 , 0 , 2 , GridBagConstraints.WEST );
		pJ1.add( expJ1TextField );

		//add the pJ1 to p
		UIUtil.buildConstraints( layout , pJ1 , constraints , 0 , 0 , 1 , 1 , 10 , 10 , 10 , 0 , 1 , GridBagConstraints.WEST );
		pJ1.setBorder( BorderFactory.createEmptyBorder( 0 , 8 , 0 , 0 ) );
		p.add( pJ1 );

		GridBagLayout j0ThresholdLayout = new GridBagLayout();
		GridBagConstraints j0ThresholdConstraints = new GridBagConstraints();
		JPanel pMismatch = new JPanel( j0ThresholdLayout );
		UIUtil.buildConstraints( j0ThresholdLayout , mismatchJ1CheckBox , j0ThresholdConstraints , 0 , 0 , 1 , 1 , 10 , 10 , 15 , 5 , 1 , GridBagConstraints.EAST );
		pMismatch.add( mismatchJ1CheckBox );
		UIUtil.buildConstraints( j0ThresholdLayout , signalLabelCheckBox , j0ThresholdConstraints , 0 , 1 , 1 , 1 , 10 , 10 , 15 , 5 , 1 , GridBagConstraints.EAST );
		pMismatch.add( signalLabelCheckBox );
		// The mismatch panel sits at row 4 of the outer grid, below the J1 section at row 0.
		UIUtil.buildConstraints( layout , pMismatch , constraints , 0 , 4 , 1 , 1 , 10 , 10 , 0 , 0 , 1 , GridBagConstraints.WEST );
		pMismatch.setBorder( BorderFactory.createEmptyBorder( 0 , 8 , 0 , 0 ) );
		p.add( pMismatch );

		// Only the J1 mismatch box and the Tx and Expected fields are tied to the operation box.
		// The Rx field and the signal-label box are not.
		j1Operation.addSelectEvent( new View[]
		{mismatchJ1CheckBox , txJ1TextField , expJ1TextField} );

		// All six views are registered with the window, but only the Rx field is also handed to
		// the poller.
		addView( j1Operation );
		addView( mismatchJ1CheckBox );
		addView( signalLabelCheckBox );
		addView( rxJ1TextField );
		addView( expJ1TextField );
		addView( txJ1TextField );
		putPollerComponent( rxJ1TextField );

		return p;
	}

	public void createConfigForm( String key , WinInfo winInfo )
	{
		// Uses the same side and type 19 lookup as getLineId, so the registered entries and the
		// field OIDs refer to one agent.
		AgentInfo lineHPInfo = agent.getFirstAgentInfo( winInfo.getThisSide() , 19 );

		configForm.addEntries( winInfo.getThisSide() , new String[]
		{ PropertyTable.TxJ1 , PropertyTable.ExpJ1 , PropertyTable.RxJ1 , PropertyTable.OperationJ1 , PropertyTable.MismatchJ1 , PropertyTable.SignalLabelMismatch} , lineHPInfo );

		win = new WinComponents( winInfo.getSessionInfo() , key , configForm , this );
	}

	public AgentInfo getLineId()
	{
		return agent.getFirstAgentInfo( winInfo.getThisSide() , 19 );
	}

	public void handleEvent( DRRSEventObject event )
	{
		// Actions other than 36 are left entirely to the superclass.
		super.handleEvent( event );

		int type = event.getAction();

		switch ( type )
		{	
			case 36:
				// Action 36 triggers a refresh with argument 2.
				win.refreshActionPerformed( 2 );
				break;
		}
	}
}
