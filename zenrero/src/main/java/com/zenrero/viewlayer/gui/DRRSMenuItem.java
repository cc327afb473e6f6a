/*
 * Menu item whose enabled state follows the session. It adds itself to its menu bar, registers
 * with the session for drawer, menu, device and XC slot events, and recomputes its state in
 * setStatus. setStatus combines an access check on the menu name, the unit check chosen by
 * relevant through getRelevantEnabled, and a final read-only override. cleanUp removes the
 * listener registration made in the constructor.
 */
package com.zenrero.viewlayer.gui;

import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import javax.swing.JMenuItem;

public class DRRSMenuItem extends JMenuItem implements DRRSEventListener {
	
	SessionInfo sessionInfo = null;
	int pos = -1;
	int locate = 0;
	int relevant = DRRSMenuButtonStatus.RELEVANT_IDC;
	boolean disableWhenReadOnly = false;
	String menuName = null;

	public DRRSMenuItem( DRRSMenuBar menuBar, String text, String menuName, SessionInfo sessionInfo, 
			int pos, int locate, int relevant, boolean disableWhenReadOnly ) {		
		super( text );
		menuBar.addMenuItem( this );
		this.menuName = menuName;		
		this.sessionInfo	= sessionInfo;
		this.pos = pos;
		this.locate = locate;
		this.relevant = relevant;
		this.disableWhenReadOnly = disableWhenReadOnly;
		sessionInfo.addEventListener( this, 
			new int[] {DRRSEventObject.DRAWER_STATUS_CHANGED,
					   DRRSEventObject.MENU_STATUS_CHANGED,
					   DRRSEventObject.DEVICE_STATUS_DOWN,
					   DRRSEventObject.DEVICE_STATUS_UP,
					   DRRSEventObject.XC_SLOT_DOWN,
					   DRRSEventObject.XC_SLOT_UP} );
		setStatus();		
	}
	
	/**
	 * Returns true at once for RELEVANT_ALWAYS. Otherwise it returns false when
	 * sessionInfo.getElementAccess(key) is true, skipping that check for a null key or the
	 * analyzer title, and then applies the unit test for relevant. RELEVANT_IDC and codes without
	 * a case pass. Example: RELEVANT_MODEM with pos 3 gives false while isModemUp(3) is false.
	 */
	public static boolean getRelevantEnabled( String key, int pos, int relevant, int locate, SessionInfo sessionInfo ){
		if( relevant == DRRSMenuButtonStatus.RELEVANT_ALWAYS ) 
			return true;

		if( key != null && !key.equals( DRRSSystemFrame.ANALYZER_TITLE ) ){
			boolean security = !sessionInfo.getElementAccess( key );
			if( !security )
				return false;
		}
		
		switch( relevant ){
		case DRRSMenuButtonStatus.RELEVANT_ALWAYS:
		case DRRSMenuButtonStatus.RELEVANT_IDC:
			return true;
			
		case DRRSMenuButtonStatus.RELEVANT_MODEM:
			if( !sessionInfo.isModemUp( pos ) )
				return false;
			break;
				
		case DRRSMenuButtonStatus.RELEVANT_MUX:
			if( !sessionInfo.isMuxUp( pos ) )
				return false;
			break;
			
		case DRRSMenuButtonStatus.RELEVANT_AT_LEAST_ONE_MUX:
			// This case ignores pos and checks positions 3 and 4; either mux being up enables the
			// item.
			if( !sessionInfo.isMuxUp( 3 ) && !sessionInfo.isMuxUp( 4 ) )
				return false;
			break;
			
		case DRRSMenuButtonStatus.RELEVANT_MODEM_OR_MUX:
			if( !( sessionInfo.isModemUp( pos ) || sessionInfo.isMuxUp( pos ) ) )
				return false;
			break;
			
		case DRRSMenuButtonStatus.RELEVANT_DRAWER:
			if( !sessionInfo.isDrawerUp( pos ) )
				return false;
			break;
			
		case DRRSMenuButtonStatus.RELEVANT_XC:
			if( !sessionInfo.isXcUp( pos, locate ) )
				return false;
			break;
		}
		return true;
	}
	
	public void setStatus(){
		if( relevant == DRRSMenuButtonStatus.RELEVANT_ALWAYS ){
			setEnabled( true );
			return;
		}
			
		boolean security = true;
		if( menuName != null && !menuName.equals( DRRSSystemFrame.ANALYZER_TITLE ) ){
			setName( menuName );
			security = !sessionInfo.getElementAccess( menuName ); 			
			setEnabled( security );
		}
		
		boolean enabled = getRelevantEnabled( menuName, pos, relevant, locate, sessionInfo );
		
		setEnabled( enabled );		
		// Read-only users lose items flagged disableWhenReadOnly whatever the earlier checks gave,
		// since this call comes last.
		if( sessionInfo.isUserReadOnly() && disableWhenReadOnly )
			setEnabled( false );
	}	
	
	public void cleanUp(){
		sessionInfo.removeEventListener( this );
	}
	
	public void handleEvent( DRRSEventObject event ) {
		int type = event.getAction();
		switch(type){
		case DRRSEventObject.DRAWER_STATUS_CHANGED:
		case DRRSEventObject.MENU_STATUS_CHANGED:
			// Only events whose Integer source equals this item's pos trigger a recompute; a
			// non-Integer source fails the cast.
			if( ((Integer)event.getSource()).intValue() == pos )
				setStatus();
			break;
			
		case DRRSEventObject.DEVICE_STATUS_DOWN:
			// Items with no name and the exit, new session and refresh items stay usable while the
			// device is down. The rest stay disabled until DEVICE_STATUS_UP or another handled
			// event calls setStatus.
			if ( !( menuName == null ||
					menuName.equals( CvText.WB_EXIT ) ||
					menuName.equals( CvText.NEW_SESSION ) ||
					menuName.equals( Win.REFRESH ) ) )
				this.setEnabled( false );

			break;
			
		case DRRSEventObject.DEVICE_STATUS_UP:
		case DRRSEventObject.XC_SLOT_UP:
		case DRRSEventObject.XC_SLOT_DOWN:
			setStatus();
			break;
		}		
	}


}
