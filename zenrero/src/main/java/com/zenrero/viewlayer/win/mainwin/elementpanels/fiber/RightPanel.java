/*
 * Maps hot spots on a panel image to tooltips, hand cursors and configuration windows, and shows a
 * protection state through the panel icon. The constructor sizes the protection area by agent
 * type. It then attaches click listeners for protection, external alarms, IP and auxiliary channel
 * settings, each only when the session's getElementAccess check returns false. contains sets the
 * tooltip for the area under the pointer, and isHandCursor repeats the constructor's conditions so
 * the hand cursor appears where a click is wired. setProtected swaps the icon and announces the
 * change, and getProtectionColor reads the state back from whichever icon is showing.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.fiber;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.elementpanels.DRRSElementPanel;
import com.zenrero.viewlayer.win.mainwin.panels.OneSidePanel;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JFrame;

public class RightPanel extends DRRSElementPanel {

	/**
	 * Hit areas in panel pixel coordinates. contains and isHandCursor test them in a fixed order,
	 * so where two areas overlap, the one tested first wins.
	 */
	private Rectangle externalAlarmsR = new Rectangle(15, 17, 68, 20);
	private Rectangle ethernetR = new Rectangle(103, 17, 21, 20);
	private Rectangle powerSwitchR = new Rectangle(145, 14, 36, 26);
	private Rectangle dcPowerInputR = new Rectangle(144, 57, 38, 15);
	private Rectangle serialLineIPR = new Rectangle(92, 50, 40, 20);
	/**
	 * Left null until the constructor picks its size from the agent type. contains and
	 * isHandCursor read it without a null check, so it must be set before any hit test.
	 */
	private Rectangle protectionR = null;
	private Rectangle userPortR          = new Rectangle(13, 49, 41, 22);

	/**
	 * Tooltip texts that contains shows, one for each hit area above.
	 */
	private String externalAlarmsS = new String(CvText.EXTERNAL_ALARMS);
	private String ethernetS       = new String(SymbolicNames.ETHERNET);
	private String powerSwitchS    = new String(CvText.POWER_SWITCH);
	private String dcPowerInputS   = new String(CvText.DC_POWER_INPUT);
	private String serialLineIPS   = new String(CvText.SERIAL_NMS);
	private String protectionS = new String(SymbolicNames.PROTECTION);
	private String userPortS       = new String(CvText.UserChannel);

	private Icon ProtectionUpIcon = null;
	private Icon ProtectionDownIcon = null;
	/**
	 * Cached from the side panel at construction so that isHandCursor uses the same answer the
	 * constructor used when deciding whether to add the protection listener.
	 */
	private boolean protectedExist = false;
	private boolean isSTM1Trib = false;
	private int thisSide = 1;
	private boolean isOldAgent = false;

	 public RightPanel(SessionInfo sessionInfo, JFrame parent, OneSidePanel sidePanel, 
             String name, int thisSide, int otherSide, int pos){
		super(sessionInfo, parent, name, thisSide, otherSide, pos, 0);
		if(sessionInfo.isSTM1Trib(thisSide) == true)
			this.isSTM1Trib = true;
		this.thisSide = thisSide;
		// Both icons are looked up by adding a suffix to the inherited iconName. setProtected
		// switches between them, and getProtectionColor compares the current icon against them.
		ProtectionUpIcon = UIUtil.getImageIcon(iconName + "Protected");
		ProtectionDownIcon = UIUtil.getImageIcon(iconName + "Unprotected");
		sessionInfo.setRightPanel(this, thisSide);
		
		isOldAgent = sessionInfo.isOldRegenerator(thisSide);
		
		// Old regenerator agents get a protection area from x=15 to x=85, which covers userPortR
		// (x 13 to 54). For those agents contains also skips the user-port tooltip.
		if (isOldAgent) {
			protectionR= new Rectangle(15, 51, 70, 21);
		} else {
			protectionR= new Rectangle(62, 51, 23, 21);
		}
		 
		protectedExist = sidePanel.isProtectedExist();
		// Each hot spot gets a listener only when getElementAccess returns false for its window
		// title. The call passes the window class name to open, plus this panel's side, other side
		// and position.
		if(sidePanel.isProtectedExist() == true)
			if(sessionInfo.getElementAccess(DRRSSystemFrame.HW_PROTECTION_CONFIGURATION) == false)
				addMouseListener(protectionR, DRRSSystemFrame.HW_PROTECTION_CONFIGURATION,
					DRRSSystemFrame.HW_PROTECTION_CONFIGURATION, SymbolicNames.PROTECTION, "OnePlusOneProtectWin",
                    thisSide, otherSide, pos);		  	
		 if(sessionInfo.getElementAccess(DRRSSystemFrame.EXTERNAL_ALARMS_TITLE) == false)
			 addMouseListener(externalAlarmsR, 
						  DRRSSystemFrame.EXTERNAL_ALARMS_TITLE,
						  DRRSSystemFrame.EXTERNAL_ALARMS_TITLE,
                          DRRSSystemFrame.EXTERNAL_ALARMS_TITLE, "IduConfigurationWin",
                          thisSide, otherSide, pos);
		 if(sessionInfo.getElementAccess(DRRSSystemFrame.IP_CONFIG_TITLE) == false) {
			 // The Ethernet spot needs side 1 or support for the "Remote Radio IP Addres"
			 // property, and also in-band management support. The serial spot below needs only the
			 // access check, and both spots open the same IP configuration window.
			 if ((thisSide == 1) ||
					 sessionInfo.isSupportedLocalGenMib("Remote Radio IP Addres")){
				 if(sessionInfo.isSupportedLocalGenMib(PropertyTable.inBandMngEnable)) {
					 addMouseListener(ethernetR,
							 DRRSSystemFrame.IP_CONFIG_TITLE,
							 DRRSSystemFrame.IP_CONFIG_TITLE,
							 DRRSSystemFrame.IP_CONFIG_TITLE, "IPConfigurationWin",
							 thisSide, otherSide, pos);
				 }
			 }
			 addMouseListener(serialLineIPR,
					 DRRSSystemFrame.IP_CONFIG_TITLE,
					 DRRSSystemFrame.IP_CONFIG_TITLE,
					 DRRSSystemFrame.IP_CONFIG_TITLE, "IPConfigurationWin",
					 thisSide, otherSide, pos);
		 }
		 if(sessionInfo.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG) == false)
			 addMouseListener(userPortR,
					 DRRSSystemFrame.AUX_CHANNEL_CONFIG,
					 DRRSSystemFrame.AUX_CHANNEL_CONFIG,
					 DRRSSystemFrame.AUX_CHANNEL_CONFIG,
					 "SuppChannelOldWin",
					 thisSide, otherSide, pos);
		  
	 }
	
	/**
	 * Derives the color from the icon currently shown: red for the unprotected icon, green for the
	 * protected one, and gray for any other icon.
	 */
	public Color getProtectionColor(){
	  if(this.getIcon().equals(ProtectionDownIcon))
		  return Color.red;
	  if(this.getIcon().equals(ProtectionUpIcon))
		  return Color.green;
	  return Color.gray;
	}
	
	/**
	 * Acts only on a change, so repeated calls with the same state send no event and cause no
	 * repaint. Example: calling with protecting=true while the unprotected icon shows sets the
	 * protected icon, sends an event with code 50 for the agent IP, and repaints the main window.
	 */
	public void setProtected(boolean protecting){
		Icon protectionIcon = this.ProtectionDownIcon;
		if(protecting == true)
			protectionIcon = this.ProtectionUpIcon;
		if(this.getIcon().equals(protectionIcon) == false){
		    this.setIcon(protectionIcon);
		    sessionInfo.notifyEventListeners(new DRRSEventObject(sessionInfo.getAgentIP(), 
	                                                               "No id", 50));
	    	DRRSSystemFrame mainWin = sessionInfo.getMainWin();
	    	mainWin.repaint();
		}
	}

	/**
	 * Overrides the hit test so that only the hot spots count as inside the panel. As a side
	 * effect, it sets the tooltip of the first area that holds the point.
	 */
	@Override
	public boolean contains(int i, int j) {
	  if(externalAlarmsR.contains(i, j)){
	     this.setToolTipText(externalAlarmsS);
	     return true;
	  }
	  if(ethernetR.contains(i, j)) {
	      this.setToolTipText(ethernetS);
	      return true;
	  }
	  if(powerSwitchR.contains(i, j)){
	      this.setToolTipText(powerSwitchS);
	      return true;
	  }
	  if(dcPowerInputR.contains(i, j)){
	      this.setToolTipText(dcPowerInputS);
	      return true;
	  }
	  if(serialLineIPR.contains(i, j)){
	      this.setToolTipText(serialLineIPS);
	      return true;
	  }
	  if(protectionR.contains(i, j)){
	      this.setToolTipText(protectionS);
	      return true;
	  }
	  // The user-port tooltip is offered only for agents that are not old regenerators.
	  if(isOldAgent == false) {
		  if(this.userPortR.contains(i, j)){
			  this.setToolTipText(userPortS);
			  return true;
		  }
	  }
      return false;
	}
	
	@Override
	public boolean isHandCursor(int i, int j){
		if(protectionR.contains(i, j) == true){
			if(this.protectedExist == true)
				if(sessionInfo.getElementAccess(DRRSSystemFrame.HW_PROTECTION_CONFIGURATION) == false)
					return true;
		}
		if(externalAlarmsR.contains(i, j) == true){
			if(sessionInfo.getElementAccess(DRRSSystemFrame.EXTERNAL_ALARMS_TITLE) == false)
			return true;
		}
		if(serialLineIPR.contains(i, j) == true){
			if(sessionInfo.getElementAccess(DRRSSystemFrame.IP_CONFIG_TITLE) == false)
				return true;
		}
		if((thisSide == 1) ||
			 (sessionInfo.isSupportedLocalGenMib("Remote Radio IP Addres"))){
			if(ethernetR.contains(i, j) == true){
				if(sessionInfo.getElementAccess(DRRSSystemFrame.IP_CONFIG_TITLE) == false)
					if(sessionInfo.isSupportedLocalGenMib(PropertyTable.inBandMngEnable))
						return true;
			}
		}
		if(userPortR.contains(i, j))
			if(sessionInfo.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG) == false)
				return true;
		return false;
	}

}
