/*
 * Polls one agent session over SNMP on a repeating interval and turns each reply into connection
 * state, window, side-panel and menu updates. doPolling, pollingSucceed and pollingFailed override
 * the base poller's hooks and receive the session and SNMP target from it. doPolling picks the
 * object IDs from the poller position and session flags, then records drawer, XPIC and remote-link
 * values. The two outcome hooks act mainly on a change of connection state (7 connected, 6
 * disconnected), retune sleep time, retries and timeout, and share a frame-status flag with the
 * owning SystemPoller. Every worker sends its SNMP gets through one static lock.
 */
package com.zenrero.doclayer.polling;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.welveza.oem.snmp.ISnmpTarget;
import com.welveza.snmp.SnmpVar;
import com.zenrero.doclayer.AccessToRemote;
import com.zenrero.doclayer.ConfigFile;
import com.zenrero.doclayer.DiscoveryException;
import com.zenrero.doclayer.ServerImpl;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.IWin;
import com.zenrero.viewlayer.win.mainwin.panels.LocalIduPanel;

import java.util.Vector;

import javax.swing.JFrame;

public class SystemPollerWorker extends AbstractPoller {

	/**
	 * Compared by equals with the Integer from the remote-link value at index 1 of a
	 * non-Phosphorus, non-local-only reply.
	 */
	private static final Integer connect    = new Integer(2);
    @SuppressWarnings("unused")
	private static final Integer disconnect = new Integer(3);
     
	/**
	 * The owning poller; its frame-status flag is set when every session is down and cleared by
	 * the first one that reconnects.
	 */
	private SystemPoller systemPoller;
    
    private SessionInfo 	sessionInfo;

	/**
	 * Computed once in the constructor and only for Phosphorus sessions; when false, doPolling
	 * never reads or stores the XPIC value.
	 */
	private boolean xpicSupport = false;

	/**
	 * Static, so it is shared by every worker instance: at most one snmpGetVariables call from any
	 * worker runs at a time. The Boolean object serves only as a monitor.
	 */
	private static Object systemPollerSnmpLock = new Boolean(true);
    
    public SystemPollerWorker(SystemPoller systemPoller, SessionInfo session, ISnmpTarget snmpTarget) {
        
        // The thread name carries the agent IP; the starting interval is the same keep-alive value
        // that pollingSucceed restores after a reconnect.
        super("SystemPoller " + session.getAgentIP(), session, snmpTarget, ConfigFile.getKeepAlive());
        
        this.systemPoller = systemPoller;
        
        this.sessionInfo = session;
        
        if (session.isPhosphorus()) {
		     AgentInfo info = session.getAgent().getFirstAgentInfo(1, -1, 0);
		     xpicSupport = session.isSupportedMib(PropertyTable.idcCfgXpicMode, info);
        }
    }
    
    /**
     * With shutDown true, polling stops at once. Otherwise it stops only when every window at this
     * position is iconified and the main window is absent or iconified. For example, one open
     * window causes an early return and polling goes on.
     */
    public void killPoller(boolean shutDown) {	 
		if (shutDown)	
		   stopPolling();
		else { 
		   // An empty window list skips the loop and leaves the decision to the main-window check.
		   Vector<IWin> windowList = sessionInfo.getWindows(getPos());
	       for(int z=0; z< windowList.size(); z++) 
	    	   if (! windowList.get(z).isIconified()) return;
	    	   
           if (sessionInfo.getMainWin() == null || 
			   sessionInfo.getMainWin().getState()==JFrame.ICONIFIED)
		       stopPolling();
		} 
    }
    
	public SessionInfo getSessionInfo() {
		return sessionInfo;
	}
	
	/**
	 * Does the reverse of killPoller: it starts when any window at this position is not iconified,
	 * or else when the main window exists and is not iconified. With no windows and no main
	 * window, nothing starts.
	 */
	public void startPoller() {
		Vector<IWin> windowList = sessionInfo.getWindows(this.getPos());
		for(int z=0; z< windowList.size(); z++) 
		   if (! windowList.get(z).isIconified()) {
		      start();
		      return;
		   }
		            
	    if (sessionInfo.getMainWin() != null && 
		    sessionInfo.getMainWin().getState() != JFrame.ICONIFIED)
		   start();
	}

	/**
	 * This method is called when polling request returned with failure
	 * Mark agent as disconnected and notify the listeners
	 */
    @Override
    public void pollingFailed(SessionInfo sessionInfo, ISnmpTarget snmpTarget) {
    	CVL.info("Polling failed for " + sessionInfo.getAgentIP());
        // The guard makes the body run once per drop to disconnected; later failures only reach
        // the SystemPoller check at the end.
        if(sessionInfo.getStateOfConnection() != 6) {
           sessionInfo.setStateOfConnection(6);
           
           Vector<IWin> windowList = sessionInfo.getAllWindows();
           for(int z=0; z< windowList.size(); z++) 
        	  windowList.get(z).isWinModuleUp(false);
                  
    	   // Position -1 updates the panel's own entry; Phosphorus sessions also mark drawer
    	   // positions 3 and 4 below.
    	   if(sessionInfo.getSidePanel(1) != null) 
    		   ((LocalIduPanel)sessionInfo.getSidePanel(1)).
    		       setLocalConnection(6, -1);
    	   
           if (sessionInfo.isPhosphorus()) {
        	   if (sessionInfo.getSidePanel(1) != null) {
        	   ((LocalIduPanel)sessionInfo.getSidePanel(1)).
			       setLocalConnection(6, 3);
        	   ((LocalIduPanel)sessionInfo.getSidePanel(1)).
		           setLocalConnection(6, 4);
        	   }

        	   sessionInfo.setStateOfConnection(6, 3);
        	   sessionInfo.setStateOfConnection(6, 4);
               // system not responding (remove drawers)
           }
        	   
           // A remote link last seen as connected (7) is set to disconnected, since it is only
           // read through replies from this agent.
           if (sessionInfo.getStateOfRemoteConnection() == 7) 
        	   sessionInfo.setRemoteConnect(6);
        	   
    	   sessionInfo.setMenuAndButtonsState(-1, false);

           // While the agent is down, it is probed every 5 with no retries and a timeout of 5;
           // pollingSucceed restores keep-alive, 6 retries and timeout 3.
           setSleepTime(5L);
           snmpTarget.setRetries(0);
           snmpTarget.setTimeout(5);
   		   
           if(sessionInfo.getMainWin() != null) 
        	  sessionInfo.getMainWin().repaint();
           
           sessionInfo.notifyEventListeners( new DRRSEventObject(sessionInfo.getAgentIP(), "No id", 40));
        }
        
        // Runs on every failure, repeated or not, so the flag is set as soon as the last session
        // goes down.
        if (systemPoller.allSessionsDisconnected() && !systemPoller.getFrameStatus())
 		   systemPoller.setFrameStatus(true);
    }

	/**
	 * This method is called when polling request returned successfully
	 * Mark agent as connected and analyze received information
	 */
    @Override
    public void pollingSucceed(SessionInfo sessionInfo, ISnmpTarget snmpTarget) {
    	
       // Set on a reconnect or after a successful remote discovery; either one forces
       // rebuildAllMenu at the end.
       boolean buildMenu = false;

       if(sessionInfo.getStateOfConnection() != 7) {
          CVL.info("Polling succeed for " + sessionInfo.getAgentIP());
  	      
          // WAS DISCONNECTED
          sessionInfo.setStateOfConnection(7);

  	      if(sessionInfo.getSidePanel(1) != null)
  	         ((LocalIduPanel)sessionInfo.getSidePanel(1)).
  	            setLocalConnection(7, -1);

  	      sessionInfo.setMenuAndButtonsState(-1,true);
  	                     
          Vector<IWin> windowList = sessionInfo.getAllWindows();
          for(int z=0; z< windowList.size(); z++) 
             windowList.get(z).isWinModuleUp(true);

          if (sessionInfo.isPhosphorus()) {
              
		     sessionInfo.updateDrawersWindowsState(3);
		     sessionInfo.updateDrawersWindowsState(4);
          }
  	     
          // Restores the normal cadence after the fast probing set in pollingFailed.
          setSleepTime(ConfigFile.getKeepAlive());
          snmpTarget.setRetries(6);
          snmpTarget.setTimeout(3);
                
          // Only the first session to reconnect after all were down sees true; it re-enables
          // output messages and clears the flag.
          if(systemPoller.getFrameStatus()) {
       	     OutputMessage.messageShow(true);
       	     systemPoller.setFrameStatus(false);
       	   	 if(sessionInfo.getMainWin() != null) 
       	   	    sessionInfo.getMainWin().getTabbedPane().setToolTipText(null);
       	  }
  
          buildMenu = true;
       
          if(sessionInfo.getMainWin() != null)
             sessionInfo.getMainWin().repaint();
  	        
	      sessionInfo.notifyEventListeners(new DRRSEventObject(sessionInfo.getAgentIP(),
	                                                             "No id", 41));        
          // Avalon sessions also report status 71 to the client.
          if (sessionInfo.isAvalon())
	         sessionInfo.getClient().notifyAllForNewStatus(sessionInfo.getAgentIP(), 71);
      } 
    
      // Need to scan, because this is local only
      if (sessionInfo.isLocalOnly() && !sessionInfo.getDiscoverySucceed(1) ) {
	      // discover whether in the system there is remote or not.   
	      ServerImpl server = new ServerImpl();
	      try {
	 	      // getDeviceAgent reports failure by throwing, so the remote flag, client update and
	 	      // menu enable run only when discovery returns. The block is entered again on each
	 	      // successful poll while the session stays local-only and getDiscoverySucceed(1) is
	 	      // false.
	 	      server.getDeviceAgent(sessionInfo);
	          sessionInfo.isRemote = true;
	          sessionInfo.getClient().setLocalOnly();
	          if (sessionInfo.getSidePanel(1) != null)
	             ((LocalIduPanel)sessionInfo.getSidePanel(1)).discover();
	          buildMenu = true;
	          sessionInfo.setMenuAndButtonsState(-1,true);
		  } catch (DiscoveryException de) {
		      // A DiscoveryException adds its message to the error text; any other exception is
		      // logged and shown with the generic text.
		      OutputMessage.errorMessage(sessionInfo.getMainWin(),OutputMessage.FAILED_TO_ANALYZE+"\n"+
	                                                              de.getMessage(),sessionInfo.getAgentIP());
		   
		  } catch (Exception e) {
		      CVL.error("connectToTheAgent", e);
		      OutputMessage.errorMessage(sessionInfo.getMainWin(),OutputMessage.FAILED_TO_ANALYZE,sessionInfo.getAgentIP());
	      }

	      if (sessionInfo.getMainWin() != null)
		      sessionInfo.getMainWin().repaint();
      }    
   
      // The menu is rebuilt when something changed in this call or when the main window reports
      // its menu is not yet updated.
      if (sessionInfo.getMainWin() != null  && 
	    (buildMenu || !sessionInfo.getMainWin().isMenuUpdated()))
    	  sessionInfo.getMainWin().rebuildAllMenu();
    }

	/**
	 * Get the status of the agent.
	 */
	@Override
	public boolean doPolling(SessionInfo sessionInfo, ISnmpTarget snmpTarget) {
		String[] objectToGet = null;

	    if (getPos() == -1) { // SystemPoller of IDU
	       if (sessionInfo.isLocalOnly()) {

	    	 // Every IDU list starts with the same object, whose error code alone decides success
	    	 // below. Drawer lists hold a single object.
	    	 if (!sessionInfo.isRemote && !sessionInfo.isPhosphorus() && AccessToRemote.isAccessToRemoteExist(sessionInfo))
	    	    objectToGet = new String[]{"1.3.6.1.2.1.1.1.0", 
		    		                       "1.3.6.1.4.1.2281.2.2.10.3.0",
		    		                       "1.3.6.1.4.1.2281.3.3.2.0" }; 
	    	 else if (sessionInfo.isPhosphorus()) {
	    		     // With no modem-mux separation object for either drawer, indexes 1 and 2 hold
	    		     // the drawer statuses and index 3 the optional XPIC value. Otherwise only the
	    		     // XPIC object is asked for, at index 1, even when xpicSupport is false.
	    		     if (sessionInfo.getModemMuxSeparationObject(3) == null &&
	    			     sessionInfo.getModemMuxSeparationObject(4) == null) {
	    		        if (xpicSupport)
	    		           objectToGet = new String[]{"1.3.6.1.2.1.1.1.0", 
	 	                                       "1.3.6.1.4.1.2281.2.1.22.1.8.1",
 	                                           "1.3.6.1.4.1.2281.2.1.22.1.9.1",
	    		                               "1.3.6.1.4.1.2281.2.1.21.1.2.1"};
	    		        else 
		    		       objectToGet = new String[]{"1.3.6.1.2.1.1.1.0", 
                                                      "1.3.6.1.4.1.2281.2.1.22.1.8.1",
                                                      "1.3.6.1.4.1.2281.2.1.22.1.9.1"};
	             } else
	    		        objectToGet = new String[]{"1.3.6.1.2.1.1.1.0", 
	    		                                   "1.3.6.1.4.1.2281.2.1.21.1.2.1"};
	    	       } else 
	    	                 objectToGet = new String[]{"1.3.6.1.2.1.1.1.0"}; 
	    	    }
	    	 else {
	    	        // A session that is not local-only gets the remote-link status at index 1,
	    	        // which is compared with connect below.
	    	        objectToGet = new String[] { "1.3.6.1.2.1.1.1.0",
                                                 "1.3.6.1.4.1.2281.2.1.3.0"};
	    	      }
	    } else { // DRAWER
		       // The drawer position is appended to the object ID; position 3 asks for the row
		       // ending in ".3".
		       if (sessionInfo.getModemMuxSeparationObject(getPos()) != null)
		           objectToGet = new String[] { "1.3.6.1.4.1.2281.3.2.3.14.1.10." + getPos()};
	    	   else
	    	      objectToGet = new String[] { "1.3.6.1.4.1.2281.2.1.23.1.14." + getPos()};
             } 
	       
         SnmpVar[] snmpVar;
		 synchronized (systemPollerSnmpLock) {
		     snmpVar = (SnmpVar[]) snmpTarget.snmpGetVariables(objectToGet);
         }
		 
		 // A null reply means no answer; an error on the first value also fails the poll. Later
		 // entries are checked one by one.
		 if (snmpVar == null) return false;        //System not responding

		 if ((snmpVar[0]).getErrorCode() != 0)
	        return false;        		 //System responding but invalid object was returned
         
         if (sessionInfo.isPhosphorus()) {  // do IDC part
  		     if (getPos() == -1) {
  		         // position of the XPIC mode value in the response
  		         int xpicIndex = 3;
 	             if (sessionInfo.getModemMuxSeparationObject(3) == null &&
		    		     sessionInfo.getModemMuxSeparationObject(4) == null) {
		    	     if ((snmpVar[1]).getErrorCode() == 0) 
		        	    sessionInfo.setDrawerStatus(3,
		        	                                snmpVar[1].toInteger());
	    		     if ((snmpVar[2]).getErrorCode() == 0) 
	        		    sessionInfo.setDrawerStatus(4,
	        		                                snmpVar[2].toInteger());
		         } else {
		                 // With separate objects, the drawer status is not read here; buttons for
		                 // positions 3 and 4 are just enabled.
		                 xpicIndex = 1;
		                 sessionInfo.setButtonsEnabled(1,3,true);
		                 sessionInfo.setButtonsEnabled(1,4,true);
		               } 
		               
		         if (xpicSupport && snmpVar[xpicIndex].getErrorCode() == 0) {
		 		          AgentInfo info = sessionInfo.getAgent().getFirstAgentInfo(1, -1, 0);

 		                  if (sessionInfo.isSupportedMib(PropertyTable.idcCfgXpicMode, info))                               
 		                      sessionInfo.getAgentDataTable().setSupportedVal(PropertyTable.idcCfgXpicMode,
 		                                                                      1,snmpVar[xpicIndex]);
                                           
                          String xpicMode = SymbolicNames.DISABLE;
 		                  // A value of 2 maps to ENABLE and any other value to DISABLE; for
 		                  // example, 1 gives DISABLE.
 		                  if (snmpVar[xpicIndex].toInteger().intValue() == 2)
 		                      xpicMode = SymbolicNames.ENABLE;
                          
 		                  // Event 45 fires only when the mode actually changes, not on every poll.
 		                  if (!sessionInfo.getXpicMode().equals(xpicMode)) {
 		               	      sessionInfo.setXpicMode(xpicMode);
 		                      sessionInfo.notifyEventListeners(new DRRSEventObject(null , "No id", 45));
 		                  }
 		          }
             }
         } else {
		   if (!sessionInfo.isLocalOnly()) { // phisically remote, logically remote
                if ( snmpVar[1].toInteger().equals(connect)) {
                     // The version is read only when the remote was disconnected or its version is
                     // flagged not OK, using a second get under the same lock.
                     if (sessionInfo.getStateOfRemoteConnection() == 6 ||
                    	!sessionInfo.getremoteSoftwareVersionOK()) {
                          // read software version immediatly (can be changed in polling gap)
                          String[] swvOid = new String[]{ "1.3.6.1.4.1.2281.2.2.7.1.2.2"};
             		      synchronized (systemPollerSnmpLock) {
               		         snmpVar = (SnmpVar[]) snmpTarget.snmpGetVariables(swvOid);
                          }
                		   
                          // On a null reply the remote-connect state is left unchanged and the
                          // poll fails.
                          if (snmpVar == null) return false;        //System not responding

                          // The version is stored from its string form but compared as a double,
                          // so event 29 fires only when the value read back differs.
                          double lastSWVRemote = sessionInfo.getSoftwareVersionIDU(2);
                          sessionInfo.setSoftwareVersionIDU(2,snmpVar[0].toString());
                           
                          double newSWVRemote = sessionInfo.getSoftwareVersionIDU(2);
                          if (lastSWVRemote != newSWVRemote) {
                              CVL.info("Remote software version IDU changed from " + lastSWVRemote + " to " + newSWVRemote);
                              sessionInfo.notifyEventListeners(new DRRSEventObject(null, "No id", 29));
                          }
                      }
                      sessionInfo.setRemoteConnect(7);
                } else 
                	sessionInfo.setRemoteConnect(6);
	       } else { // phisically local
		            // For a local session with remote access, index 1 holds the remote IP and
		            // index 2 a status. remoteIPChanged is called only when the IP is relevant,
		            // differs from the known one or none is known, and the status is 3. The length
		            // check covers one-value replies.
		            if (!sessionInfo.isRemote && AccessToRemote.isAccessToRemoteExist(sessionInfo)) {
		                if (snmpVar.length > 1) {
				            String newRemoteIP = snmpVar[1].toString();
				            if (sessionInfo.isRemoteIPRelevant() && 
				        		(sessionInfo.getRemoteIP() == null || !sessionInfo.getRemoteIP().equals(newRemoteIP)) && 
				            	snmpVar[2].toInteger().intValue() == 3
			                    )
			                    sessionInfo.remoteIPChanged(newRemoteIP);
	                  
				       }
			       }
	          }
         }
         // True once the first value is valid, even if later entries carried errors.
         return true;
	 }
}
