/*
 * Draws and refreshes the LED strip of one mux drawer, driven by a poller and by session events.
 * The constructor registers for events 41, 40 and 61, reads the two per-class interface counts,
 * calls set once and starts a low-rate poller. Each set call reads the polled drawer status. A
 * changed status picks an image and enabled state, then rebuilds the poller entries through
 * changeConfig. An unchanged UP status instead parses the LED bytes. When a stored interface count
 * differs from the polled one, the agent data table is cleared, the drawer rediscovered and the
 * menu rebuilt.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.summit;

import com.welveza.agentdata.GNProperty;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.zenrero.doclayer.DiscoveryException;
import com.zenrero.doclayer.agentdata.OneSideData;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.elementpanels.DrawerLedsPanelView;

import javax.swing.JFrame;

public class SummitMuxLedsPanelView extends DrawerLedsPanelView
{
    /**
     * Tooltip text, looked up by the same index as ledsR in contains; four ranges of sixteen
     * ports.
     */
    private String[] ledsS = null;
    
    /**
     * Interface counts last seen for class 1 and class 2. If null here, the count is never
     * compared in set, since it is only reassigned inside the non-null check.
     */
    private Integer thisNumInterfaces1 = null;
    private Integer thisNumInterfaces2 = null;
 
    
    public SummitMuxLedsPanelView ( SessionInfo sessionInfo, JFrame parent, String imageName, int pos )
    {
        super ( sessionInfo, parent, imageName, pos, 0, 4, 1, 4,
            172, 15, 12, 0 );

        // These are the three codes handleEvent acts on; cleanUp removes this listener.
        sessionInfo.addEventListener ( this,
            new int [] { 41, 40, 61 } );

        AgentInfo info = getAgent().getFirstAgentInfo ( 1, pos, 0 );
        String gnStatus = sessionInfo.createOid ( "Drawer Slot 1 Status", info );

        ledsS = new String [] { "PORT 1 - 16", "PORT 17 - 32", "PORT 33 - 48", "PORT 49 - 64" };
        
        thisNumInterfaces1 = (Integer)sessionInfo.getSupportedMibVal ( "Phos Mux Num Of Interface On Class1", info );
        thisNumInterfaces2 = (Integer)sessionInfo.getSupportedMibVal ( "Phos Mux Num Of Interface On Class2", info );
        
        set ();

        infoView.addData ( gnStatus );

        // Registers this panel for polling at the window's low refresh rate.
        win.putPollerComponent ( this );
        win.putPollerTime ( win.lowRefreshTime );
        win.startPoller ();
    }
    
    private void changeConfig ()
    {
        // Stores the new drawer status so that case 41 in handleEvent can read it back as the mux
        // status.
        sessionInfo.getModemMuxSeparationObject ( getPos () ).setMuxStatus ( getDrawerStatus () );
        
        AgentInfo info = getAgent ().getFirstAgentInfo ( 1, getPos (), 0 );

        // The poller is stopped while the entries are replaced and restarted once the new list is
        // complete.
        removeLedsPoller ();
        
        configForm.clearAllEntries ();
        configForm.addPollerEntry ( 1, "Drawer Slot 1 Status", info );
        // LEDs and interface counts are polled only while the drawer is UP; in any other state
        // only the slot status is polled.
        if ( getDrawerStatus ().equals ( SymbolicNames.DRAWER_UP ) )
        {
            configForm.addPollerEntry ( 1, "Phos Mux Interface Leds", info );
            configForm.addPollerEntry ( 1, "Phos Mux Num Of Interface On Class1", info );
            configForm.addPollerEntry ( 1, "Phos Mux Num Of Interface On Class2", info );
        }
        
        startLedsPoller ();

        if ( win.get () ) set ();            
        // Copies the current ifTable counter into the general poller after each status change.
        updateIfCounter ();
    }
    
    /**
     * Returns the value cached in infoView for the class OID, or null if it has not been polled
     * yet. Any classNum other than 1 reads class 2.
     */
    protected Integer getNumInterfacesClass ( int classNum )
    {
        Integer numInterfacesClass = null;
        AgentInfo generalInfo = getAgent ().getFirstAgentInfo ( getSide (), getPos (), 0 );
        String gnNumInterfaces = null;
        if ( classNum == 1 ) gnNumInterfaces = sessionInfo.createOid ( "Phos Mux Num Of Interface On Class1", generalInfo );
        else gnNumInterfaces = sessionInfo.createOid ( "Phos Mux Num Of Interface On Class2", generalInfo );
        if ( infoView != null && gnNumInterfaces != null && infoView.getData ( gnNumInterfaces ) != null )
        {
            numInterfacesClass = (Integer)infoView.getData ( gnNumInterfaces ).getValue ();
        }

        return numInterfacesClass;
    }
  
    public void set ()
    {
        GNProperty prop = null;
        AgentInfo info = getAgent ().getFirstAgentInfo ( 1, getPos (), 0 );
        String gnStatus = sessionInfo.createOid ( "Drawer Slot 1 Status", info );
        String statusNewVal = (String)infoView.getData ( gnStatus ).getValue ();
        // No status polled yet, so nothing is drawn or compared.
        if ( statusNewVal == null ) return;

        // A status change clears all LED colours and returns before parsing, so LEDs are parsed
        // only on a later call with the same status.
        if ( !statusNewVal.equals ( getDrawerStatus () ) )
        {
            setDrawerStatus ( statusNewVal );
            for ( int i = 0; i < color.length; i++ ) color[i] = null;
            if ( getDrawerStatus ().equals ( SymbolicNames.DRAWER_UP ) )
            {
                init ( "Mux_Summit" );
                setEnabled ( true );
            }
            else
            {
                // DOWN or POWER_ON keeps the full image but disables the panel; any other non-UP
                // status shows the empty image.
                if ( getDrawerStatus ().equals ( SymbolicNames.DRAWER_DOWN ) 
                	|| getDrawerStatus ().equals ( SymbolicNames.POWER_ON ) )
                {
                    init ( "Mux_Summit" );
                    setEnabled ( false );
                }
                else
                {
                    init ( "Mux_EmptySummit" );
                    setEnabled ( true );
                }
            }
            changeConfig ();
            return;
        }
        
        String gnLed = sessionInfo.createOid ( "Phos Mux Interface Leds", info );
        if ( getDrawerStatus ().equals ( SymbolicNames.DRAWER_UP ) )
        {
            if ( infoView != null )
            {
                prop = infoView.getData ( gnLed );
                if ( prop != null )
                {
                    byte[] value = (byte[])prop.getValue ();
                    if ( value != null ) parse ( value );
                }
            }
        }
        
        // Example: stored class-1 count 16, polled 32, so changed is true and 32 is stored. A
        // polled null also counts as a change and stores null, which ends later comparisons for
        // that class.
        Integer numInterfaces1 = getNumInterfacesClass ( 1 );
        Integer numInterfaces2 = getNumInterfacesClass ( 2 );
        boolean changed = false;
        if ( thisNumInterfaces1 != null )
        {
            if ( !thisNumInterfaces1.equals ( numInterfaces1 ) )
            {
                changed = true;
                thisNumInterfaces1 = numInterfaces1;
            }
        }
        if ( thisNumInterfaces2 != null )
        {
            if ( !thisNumInterfaces2.equals ( numInterfaces2 ) )
            {
                changed = true;
                thisNumInterfaces2 = numInterfaces2;
            }
        }
        if ( changed )
        {
            // The table is cleared before rediscovery, so it is rebuilt only from the new drawer
            // data.
            sessionInfo.getAgentDataTable ().clearTable ();
            try 
            {                
                OneSideData localData = sessionInfo.getAgent ().getDrawerData ( -1 );
                localData.reDiscover ();
                sessionInfo.getAgent ().createAllStatus ( 1 );    
            }
            catch ( DiscoveryException ex )
            {
                // A discovery failure is only logged, and the menu is still rebuilt below.
                CVL.error ( ex.getMessage () );
            }
            sessionInfo.reBuildMenu ();
        }
            
        repaint ();
    }

    public void createConfigForm ( String key, int thisSide, int pos, SessionInfo si )
    {
        // The status entry uses the given side, while the counter entry below uses getSide().
        AgentInfo agentInfo = getAgent ().getFirstAgentInfo ( thisSide, pos, 0 );
        configForm.addEntry ( thisSide, "Drawer Slot 1 Status", agentInfo );
        AgentInfo generalInfo = getAgent ().getFirstAgentInfo ( thisSide, -1, 0 );
        if ( sessionInfo.isSupportedMib ( "ifTable Counter", generalInfo ) )
        {
            configForm.addEntry ( getSide (), "ifTable Counter", generalInfo );
        }

        // The config form must be filled before it is passed to WinComponents.
        win = new WinComponents ( sessionInfo, key, configForm );
    }
    
    /**
     * Empty drawers never take hits. A hit on an LED sets its port-range tooltip, and a hit
     * elsewhere on the body clears the tooltip.
     */
    public boolean contains ( int x, int y )
    {
        if ( getDrawerStatus ().equals ( SymbolicNames.DRAWER_EMPTY ) ) return false;
        for ( int i = 0; i < maxLed; i++ )
        {
            if ( ledsR[i].contains ( x, y ) )
            {
                setToolTipText ( ledsS[i] );
                return true;
            }
        }
        if ( rectangle.contains ( x, y ) )
        {
            setToolTipText ( null );
            return true;
        }
        return false;
    }
    
    public boolean basicIsHandCursor ( int x, int y )
    {
        return false;
    }

    private void updateIfCounter ()
    {
        // Position -1 selects the agent's general entry rather than this drawer.
        AgentInfo generalInfo = getAgent ().getFirstAgentInfo ( getSide (), -1, 0 );
        if ( sessionInfo.isSupportedMib ( "ifTable Counter", generalInfo ) )
        {
            String gnifCounter = sessionInfo.createOid ( "ifTable Counter", generalInfo );
            if ( infoView != null && gnifCounter != null && infoView.getData ( gnifCounter ) != null )
            {
                Integer ifCounter = (Integer)infoView.getData ( gnifCounter ).getValue ();
                sessionInfo.getGeneralPoller ().updateValue ( generalInfo, "ifTable Counter", ifCounter );
            }
        }    
    }
    
    public void cleanUp()
    {
    	// Stops event delivery before the parent releases its resources.
    	sessionInfo.removeEventListener ( this );
        super.cleanUp ();
    }
    
	public void handleEvent ( DRRSEventObject event )
	{	
	    // The parent handles every event first; the cases below add drawer-specific handling.
	    super.handleEvent ( event );
		int type = event.getAction ();
		switch ( type )
		{
			case 61 :
				if ( win.get () ) set ();
				break;
			case 40 :
			    // Event 40 only clears LED colours without reading new values.
			    clearLedsColor ();
				break;
			case 41 :
				if ( win.get () ) set ();
			    // After refreshing, the panel is re-enabled unless the stored mux status is 3 or
			    // 4.
			    if ( sessionInfo.getModemMuxSeparationObject ( getPos() ) != null &&
			    		sessionInfo.getModemMuxSeparationObject ( getPos() ).getMuxStatus () != 3 &&
			    		sessionInfo.getModemMuxSeparationObject ( getPos() ).getMuxStatus () != 4 )
			    {
					setEnabled ( true );			    	
			    }
				break;
		}
	}

}
