/*
 * Shows one slot's protection state as an icon, with a tooltip that explains it. The floor's N+1
 * flag picks the mode. In N+1 configuration the status comes from carrier group membership and
 * from the polled protecting Tx/Rx link values, handled by set. Otherwise setData derives it from
 * the unit, lockout and switch modes. Events from the floor session and the subrack manager
 * session attach a manager session, start or stop polling, and rebuild the polled entries through
 * changeConfig. setOtherPanel can pair this panel with another, so the pair and their parent
 * border are shown or hidden together.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.GenUtil;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.nls.NLS;
import com.zenrero.doclayer.polling.ProtectionPoller;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventListener;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.InfoView;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class AvalonProtectionStatusPanelView extends LedsPanelView implements DRRSEventListener
{
	/**
	 * Poll keys built by createOid for the protecting link Tx and Rx properties; they stay null
	 * until a manager session exists in N+1 configuration, and set reads infoView data by them.
	 */
	private String gnProtectedLinkTx = null;
	private String gnProtectedLinkRx = null;
	/**
	 * Hit area of 17 by 17 pixels at the panel's top-left corner; inside it, contains builds the
	 * carrier tooltip and basicIsHandCursor may show a hand cursor.
	 */
	private Rectangle protectionR =  new Rectangle(0,0, 17,17); 
		
	/**
	 * Several of these load the same image name, such as side_null for three of them; the first
	 * five serve N+1 mode through setIconByStatus, while the Primary, Secondary and iconNull ones
	 * serve setData.
	 */
	private ImageIcon notInGrpImage = null;
	private ImageIcon inGrpImage = null;
	private ImageIcon protectingImage = null;
	private ImageIcon protectedImage = null;
	private ImageIcon xcImage = null;
	private ImageIcon  iconNull = null;
	private ImageIcon  iconPrimary = null;
	private ImageIcon iconSecondary = null;
	private ImageIcon iconPrimaryLock = null;
	private ImageIcon iconSecondaryLock = null;
	
    /**
     * Last tooltip and icon applied by setData; contains shows currentTooltip when the floor is
     * not in N+1 configuration.
     */
    private String currentTooltip = null;
    private Icon currentIcon = null;
    private SessionInfo floorSessionInfo = null;
    private String thisName = null;
	
	/**
	 * Status codes for N+1 mode; setIconByStatus maps them to icons and contains maps them to
	 * tooltip suffixes, with STATUS_PROTECTED_TX shown the same as STATUS_IN_GROUP.
	 */
	private static final int STATUS_NULL = 0;
	private static final int STATUS_NOT_IN_GROUP = 1;
	private static final int STATUS_IN_GROUP = 2;
	private static final int STATUS_PROTECTING = 3;
	private static final int STATUS_PROTECTED_TX = 4;
	private static final int STATUS_PROTECTED_RX = 5;
	private static final int STATUS_PROTECTED_TX_RX = 6;
	private static final int STATUS_XC = 7;
	private static final int STATUS_PROTECTING_XT = 8;
		
	/**
	 * Status last applied by set or initThisStatus; set repaints only when a newly derived status
	 * differs from it.
	 */
	private int thisStatus = STATUS_NULL;
	private int thisPos = -1;
	/**
	 * Partner panel whose visibility setVisibility ties to this one; it stays null unless
	 * setOtherPanel is called.
	 */
	private AvalonProtectionStatusPanelView otherPanel = null;
	private JPanel parentPanel = null;
	/**
	 * Etched border put on the parent panel while either panel of a pair shows a meaningful icon;
	 * absentBorder replaces it when neither does.
	 */
	private Border existBorder = BorderFactory.createCompoundBorder(
			BorderFactory.createEtchedBorder(EtchedBorder.LOWERED, Color.white, Color.gray),
			BorderFactory.createEmptyBorder(0,0,0,0));
	private Border absentBorder = BorderFactory.createEmptyBorder(0,0,0,0);
	
	
	/**
	 * The first icon comes from group data in N+1 configuration, or from unit modes otherwise.
	 * When managerSessionInfo is null, polling setup waits until event 63 supplies the subrack
	 * manager through updateManagerSessionInfo.
	 */
	public AvalonProtectionStatusPanelView(SessionInfo managerSessionInfo, SessionInfo floorSessionInfo, JPanel parentPanel, String name, String imageName, int pos)
	{	
		super(managerSessionInfo, false, floorSessionInfo.getMainWin(), name, imageName, 1, 2, -1,0,0,0,0,0,0,0,0); 
		
		this.floorSessionInfo = floorSessionInfo;
		this.parentPanel = parentPanel;
		this.thisPos = pos;
		this.thisName = name;
		
		initImages();
		initThisStatus();
		
		if(floorSessionInfo.getAvalonFloor().isNplus1Config())
    	{
			setIconByStatus(thisStatus);
    	}
		else
		{
			setData();
		}
                            
        // Floor events: 63 attaches the manager session, 64 and 65 start and stop polling, and 72
        // rebuilds the configuration when its source matches the floor agent IP.
        floorSessionInfo.addEventListener(this, new int[]{63, 64, 65, 72});
		
        if(managerSessionInfo != null)
        	createPollerData();
	}
	
	/**
	 * Precedence is XC slot, then protecting carrier, then group membership; set keeps the same
	 * order when the polled link values are missing.
	 */
	private void initThisStatus()
	{
		thisStatus = STATUS_NULL;
		
		Integer thisCarrierId = floorSessionInfo.getCarrierId(thisPos);

		if(floorSessionInfo.isXCSlot(thisPos))
		{
			thisStatus = STATUS_XC;
		}
		else if(floorSessionInfo.getClient().getAvalonData().isProtecting(floorSessionInfo, thisCarrierId))
		{
			thisStatus = STATUS_PROTECTING;
		}
		else if(floorSessionInfo.getClient().getAvalonData().isInGroup(floorSessionInfo, thisCarrierId))
		{
			thisStatus = STATUS_IN_GROUP;
		}
		else 
		{
			thisStatus = STATUS_NOT_IN_GROUP;
		}
	}
	
	
	/**
	 * Sizes the label from the image named by the panel name with blanks removed, then registers
	 * it with the session by side, position and location.
	 */
	@Override
	public void init(String name)
	{
		this.setName(name);
		iconName = GenUtil.removeBlanks(name);
		defaultImage = UIUtil.getImageIcon(iconName);
		
		setOpaque(true);
		this.setBackground(new Color(235, 230, 226));
		
		this.setIcon(defaultImage);

		width = new Integer(defaultImage.getIconWidth());
		height = new Integer(defaultImage.getIconHeight());
		
		sessionInfo.putLabel(this.getSide(), this.getPos(), this.getLocate(), this);			
	}
	
	
	private void initImages()
	{
		inGrpImage = UIUtil.getSideIcon("side_in_grp");
		protectedImage = UIUtil.getSideIcon("side_protected"); 
		protectingImage = UIUtil.getSideIcon("side_protecting");
		notInGrpImage = UIUtil.getSideIcon("side_null");
		xcImage = UIUtil.getSideIcon("side_null");
		iconNull = UIUtil.getSideIcon("side_null");
		iconPrimary = UIUtil.getSideIcon("side_protected");
		iconSecondary = UIUtil.getSideIcon("side_in_grp");
		iconPrimaryLock = UIUtil.getSideIcon("side_protected_lock");
		iconSecondaryLock = UIUtil.getSideIcon("side_in_grp_lock");	
	}
	
	/**
	 * Registers for manager events 70 and 72. In N+1 configuration it then builds the Tx/Rx poll
	 * keys from the first agent info of this side, applies the current data and queues both keys
	 * for low-rate polling.
	 */
	private void createPollerData()
	{
		sessionInfo.addEventListener(this, new int[]{72, 70});
	   	
    	if(floorSessionInfo.getAvalonFloor().isNplus1Config())
    	{
    		AgentInfo genInfo = getAgent().getFirstAgentInfo(getSide(), 0);
	        gnProtectedLinkTx = sessionInfo.createOid(PropertyTable.protectingProtectedLinkTx, genInfo);
	        gnProtectedLinkRx  = sessionInfo.createOid(PropertyTable.protectingProtectedLinkRx, genInfo);
	        
			set();
			
			infoView.addData(gnProtectedLinkTx);
			infoView.addData(gnProtectedLinkRx);
			win.putPollerComponent(this);
			win.putPollerTime(win.lowRefreshTime);
				        
			// The poller starts only when slot 3 or 4 is an XC slot and the agent supports the Tx
			// property.
			if((sessionInfo.isXCSlot(3) || sessionInfo.isXCSlot(4)) && sessionInfo.isSupportedMib(PropertyTable.protectingProtectedLinkTx, genInfo))
				win.startPoller();	
    	}
	}
	
	public void setOtherPanel(AvalonProtectionStatusPanelView panel)
	{
		this.otherPanel = panel;
	}
	
	
	/**
	 * Unknown codes clear the icon as STATUS_NULL does; PROTECTED_RX and PROTECTED_TX_RX share the
	 * protected image, while PROTECTED_TX uses the in-group image.
	 */
	private void setIconByStatus(int status)
	{
		switch (status)
		{
			case STATUS_NULL:
				this.setIcon(null);;
				break;
			case STATUS_NOT_IN_GROUP:
				this.setIcon(notInGrpImage);
				break;
			case STATUS_IN_GROUP:
				this.setIcon(inGrpImage);
				break;
			case STATUS_PROTECTING:
				this.setIcon(protectingImage);
				break;	
			case STATUS_PROTECTED_TX:
				this.setIcon(inGrpImage);
				break;	
			case STATUS_PROTECTED_RX:
			case STATUS_PROTECTED_TX_RX:
				this.setIcon(protectedImage);
				break;	
			case STATUS_XC:
				this.setIcon(xcImage);
				break;	
			case STATUS_PROTECTING_XT:
				this.setIcon(protectingImage);
				break;	
			default:
				setIcon(null);;
		}		
	}
	
	/**
	 * Non-N+1 path. When the floor takes part in protection, the icon and tooltip follow the unit,
	 * lockout and switch modes; otherwise both end up null. Lockout mode 2 is checked before
	 * switch mode 4, and either one selects the lock icon variant and adds a second tooltip line.
	 */
	public void setData()
	{		
		thisStatus = STATUS_NULL;
		String toolTipText = null;
		String protectionText = null;
		Icon icon = null;
		
		if(floorSessionInfo.getAvalonFloor().isProtectionParticipate()) {
		
			ProtectionPoller poller = floorSessionInfo.getAvalonProtectionPoller();
			// With external protection, unit mode 3 gives the primary icons and Active, and unit
			// mode 2 gives the secondary icons and Standby.
			if(floorSessionInfo.getUnitMode() == 3 && poller.isExternalProtection()) { 
				
	        	if(floorSessionInfo.getUnitLockoutMode() ==  2) {
           			icon = iconPrimaryLock;
	              	toolTipText = "External Protection - Unit is Active";
	              	protectionText = "Protection Lockout";
	        	}
	        	else if(floorSessionInfo.getUnitSwitchMode() == 4) {
	           	 	icon = iconPrimaryLock;
	           	 	toolTipText = "External Protection - Unit is Active";
	             	protectionText = "Protection Forced Switch ";
	        	}
	        	else {
	        		toolTipText = "External Protection - Unit is Active";
		            icon = iconPrimary;
	        	}
	        	
			}
            else if(floorSessionInfo.getUnitMode() == 2 && poller.isExternalProtection()) { 
            	
	        	if(floorSessionInfo.getUnitLockoutMode() ==  2) {
             		icon = iconSecondaryLock;
                 	toolTipText = "External Protection - Unit is Standby";
                 	protectionText = "Protection Lockout";
             	}
             	else if(floorSessionInfo.getUnitSwitchMode() == 4) {
	            	icon = iconSecondaryLock;
	              	toolTipText = "External Protection - Unit is Standby";
	              	protectionText = "Protection Forced Switch";
            	}
            	else {
	            	toolTipText = "External Protection - Unit is Standby";
		            icon = iconSecondary;
            	}
            	
	        }
			else if(poller.getProtectionType() == 3) {
	 			
				if(floorSessionInfo.getUnitMode(3) == 3 && floorSessionInfo.getUnitMode(4) == 2) {
			
			  		if(floorSessionInfo.getUnitLockoutMode() == 2) {
	                	
						if(thisPos == 3)
	    					icon = iconPrimaryLock;
						else
	    					icon = iconSecondaryLock;
						toolTipText = "Protection - Left is Active";
		              	protectionText = "Protection Lockout";
	                }
	                else if(floorSessionInfo.getUnitSwitchMode() == 4) {
	                	
	                    if(thisPos == 3)
	    					 icon = iconPrimaryLock;
	                    else
	    					 icon = iconSecondaryLock;
	                    
	                    toolTipText = "Protection - Left is Active"; 
	                    protectionText = "Protection Forced Switch ";
	                }
	                else {
	                    if(thisPos == 3)
	    					 icon = iconPrimary;
	                    else
	    					 icon = iconSecondary;
	                    
	                    toolTipText = "Protection - Left is Active"; 
	                }	
			
	             }
	             else if(floorSessionInfo.getUnitMode(4) == 3 && floorSessionInfo.getUnitMode(3) == 2) {
						
	            	 if(floorSessionInfo.getUnitLockoutMode() == 2) {
			                
	            		 if(thisPos == 4)
		    				 icon = iconPrimaryLock;
		                 else
		    				 icon = iconSecondaryLock;
	            		 
	            		 toolTipText = "Protection - Right is Active";
					     protectionText = "Protection Lockout";
	            	 }
			         else if(floorSessionInfo.getUnitSwitchMode() == 4) {
			               		                	
					     if(thisPos == 4)
			    			 icon = iconPrimaryLock;
			             else
			    			 icon = iconSecondaryLock;
			             
			             toolTipText = "Protection - Right is Active";
				      	 protectionText = "Protection Forced Switch ";
			        }
			        else {
			                if(thisPos == 4)
			    				 icon = iconPrimary;
			                 else
			    				 icon = iconSecondary;
			                  
			                 toolTipText = "Protection - Right is Active";
			        }
	             }
	             else {
	                // Any other combination of the two unit modes leaves no icon.
	                icon = null;
	            }
	         }
			
			// Example: "<html>&nbsp;Protection - Left is Active&nbsp;&nbsp;<br>&nbsp;Protection
			// Lockout&nbsp;". When no status text was chosen, the tooltip is the bare
			// "<html>&nbsp;".
			if(toolTipText != null)
				toolTipText = "<html>&nbsp;" + toolTipText + "&nbsp;"; 
			else
				toolTipText = "<html>&nbsp;";
			
			if(protectionText != null)
				toolTipText += ("&nbsp;<br>&nbsp;" + protectionText + "&nbsp;");
		}
		// A null icon always passes this test, so a cleared icon is applied again on every call; a
		// non-null icon is applied only when it differs from currentIcon.
		if((icon == null)	|| (currentIcon == null) || ((icon != null && currentIcon != null) && (!icon.equals(currentIcon))))
        {
			currentIcon = icon;
        	setIcon(icon);	
			setVisibility();
			this.repaint();
        }
		
       
		// This passes whenever the texts differ or either is null, so currentTooltip always ends
		// up equal to toolTipText.
		if(toolTipText == null || (currentTooltip == null) || !(currentTooltip.equals(toolTipText)))
		{
			currentTooltip = toolTipText;
		}
		
		// With a tooltip set, the icon is applied again and currentIcon becomes iconNull, so on
		// the next call the change test above passes unless the new icon equals iconNull.
		if(currentTooltip != null)
		{
			currentIcon = iconNull;
        	setIcon(icon);	
			setVisibility();
			this.repaint();
		}
	}
	
	/**
	 * N+1 path, called from createPollerData and changeConfig; it derives the status from the slot
	 * type, group data and the polled protecting link carrier ids.
	 */
	@Override
    public void set()
    {
		// Outside N+1 configuration nothing is done here; setData serves that mode.
		if(!floorSessionInfo.getAvalonFloor().isNplus1Config())
		{
			
		}
		else
		{
			int currStatus = STATUS_NULL;
			
			Integer thisCarrierId = floorSessionInfo.getCarrierId(thisPos);
			Object valueTx = null;
			Object valueRx = null;
			
			if(infoView.getData(gnProtectedLinkTx)!= null)
				valueTx = infoView.getData(gnProtectedLinkTx).getValue();
			if(infoView.getData(gnProtectedLinkRx)!= null)
				valueRx = infoView.getData(gnProtectedLinkRx).getValue();
			
			if(floorSessionInfo.isXCSlot(thisPos))
			{
				currStatus = STATUS_XC;
			}
			else if(floorSessionInfo.getClient().getAvalonData().isProtecting(floorSessionInfo, thisCarrierId))
			{
				currStatus = STATUS_PROTECTING;
			}
			else if(valueTx == null || valueRx == null)
			{
				if(floorSessionInfo.getClient().getAvalonData().isInGroup(floorSessionInfo, thisCarrierId))
				{
					currStatus = STATUS_IN_GROUP;
				}
				else 
				{
					currStatus = STATUS_NOT_IN_GROUP;
				}
			}
			else
			{
				if(thisCarrierId != null)
				{
					
					// The casts assume the polled values are Integers. For example, carrier 5 with
					// Tx=5 and Rx=7 gives STATUS_PROTECTED_TX, and Tx=Rx=5 gives
					// STATUS_PROTECTED_TX_RX.
					if(thisCarrierId.intValue() == ((Integer)valueTx).intValue() && thisCarrierId.intValue() == ((Integer)valueRx).intValue())
					{
						if(currStatus == STATUS_PROTECTING)
						{
							currStatus = STATUS_PROTECTING_XT;
						}
						else
						{
							currStatus = STATUS_PROTECTED_TX_RX;
						}
					}
					else if(thisCarrierId.intValue() == ((Integer)valueTx).intValue())
					{
						currStatus = STATUS_PROTECTED_TX;
					}
					else if(thisCarrierId.intValue() == ((Integer)valueRx).intValue())
					{		
						currStatus = STATUS_PROTECTED_RX;
					}
					else if(floorSessionInfo.getClient().getAvalonData().isInGroup(floorSessionInfo, thisCarrierId))
					{
						currStatus = STATUS_IN_GROUP;
					}
					else 
					{
						currStatus = STATUS_NOT_IN_GROUP;
					}
				}
				else
				{
					currStatus = STATUS_NOT_IN_GROUP;
				}
			}
			
			// The icon, visibility and repaint are updated only when the status changes.
			if(currStatus != thisStatus)
			{
				thisStatus = currStatus;
				setIconByStatus(thisStatus);
				setVisibility();
				this.repaint();
			}
		}
    }
    
    
    
    /**
     * An icon is meaningful when it is non-null and is neither xcImage nor notInGrpImage. If this
     * panel's or the partner's icon is meaningful, both show and the parent gets the etched
     * border; if neither is, both hide and the border is removed. With no partner and no
     * meaningful icon, visibility and border are left unchanged.
     */
    public void setVisibility()
    {
		if((this.getIcon() != null) && (!this.getIcon().equals(xcImage)) && (!this.getIcon().equals(notInGrpImage)))
		{
			this.setVisible(true);
			
			if(parentPanel != null)
				parentPanel.setBorder(existBorder);
			
			if(otherPanel != null)
				otherPanel.setVisible(true);
		}
		else
		{
			if(otherPanel != null)
			{
				if((otherPanel.getIcon() != null) && (!otherPanel.getIcon().equals(xcImage)) && (!otherPanel.getIcon().equals(notInGrpImage)))
				{
					this.setVisible(true);
					otherPanel.setVisible(true);
					
					if(parentPanel != null)
						parentPanel.setBorder(existBorder);
				}
				else
				{
					this.setVisible(false);
					otherPanel.setVisible(false);		
					
					if(parentPanel != null)
						parentPanel.setBorder(absentBorder);
				}
			}
		}
    }   
    
    
    /**
     * Does nothing until win exists. It removes the LED poller and clears the config entries
     * first; then in N+1 mode it recreates and polls the Tx/Rx keys, and otherwise it reapplies
     * setData.
     */
    public void changeConfig()
    {
    	if(win == null)
    		return;
    	
    	ConfigForm configForm = win.getConfigForm();
                    	
    	removeLedsPoller();
        configForm.clearAllEntries();
              	
    	if(floorSessionInfo.getAvalonFloor().isNplus1Config())
    	{
    		AgentInfo agentInfo = getAgent().getFirstAgentInfo(getSide(), 0);
	        gnProtectedLinkTx = sessionInfo.createOid(PropertyTable.protectingProtectedLinkTx, agentInfo);
	        gnProtectedLinkRx  = sessionInfo.createOid(PropertyTable.protectingProtectedLinkRx, agentInfo);
            
	        configForm.addPollerEntry(this.getSide(), PropertyTable.protectingProtectedLinkTx, agentInfo);
	        configForm.addPollerEntry(this.getSide(), PropertyTable.protectingProtectedLinkRx, agentInfo);
	                    		        	
    		infoView.addData(gnProtectedLinkTx);
			infoView.addData(gnProtectedLinkRx);
                		
			win.startPoller();
                	
			// set runs only when win.get returns true.
			if(win.get())
				set();
    	}
    	else
    	{
			setData();
    	}
    }
    
	/**
	 * The Tx/Rx entries are added only in N+1 configuration; win is then replaced by a new
	 * WinComponents over the session and this form.
	 */
	@Override
    public void createConfigForm(String key, int thisSide, int pos, SessionInfo si)
	{	
    	AgentInfo agentInfo = getAgent().getFirstAgentInfo(thisSide, 0);
    	
    	if(si.getAvalonFloor().isNplus1Config())
    	{
	        this.configForm.addEntry(thisSide, PropertyTable.protectingProtectedLinkTx, agentInfo);
	        this.configForm.addEntry(thisSide, PropertyTable.protectingProtectedLinkRx, agentInfo);
    	}
    	
		win = new WinComponents(sessionInfo, key, configForm);
	}
    
	/**
	 * Outside N+1 mode, any point in the bounds shows the tooltip chosen by setData. In N+1 mode,
	 * a point inside protectionR shows the carrier, drawer name and status, and any other point in
	 * the bounds sets a null tooltip.
	 */
	@Override
	public boolean contains(int x, int y)
	{
		if(!floorSessionInfo.getAvalonFloor().isNplus1Config())
		{
			if (rectangle.contains(x , y))
			{
				setToolTipText(currentTooltip);
				return true;
			}
			else
			{
				return false;
			}
		}
		
		if(sessionInfo == null)
			return false;
		
		String toolTip = null;
		
		if(rectangle.contains(x,y) )
		{
			if(protectionR.contains(x, y))
			{	
				Vector nlsVec = new Vector();
				nlsVec.add(SymbolicNames.CARRIER);
				nlsVec.add(floorSessionInfo.getCarrierId(thisPos).toString());
				toolTip = NLS.setValues(CvText.ELEMENT_NUM, nlsVec);
				
				String carrierName = floorSessionInfo.getDrawerName(thisPos);
	
				// The drawer name is appended only when it has non-blank text.
				if(carrierName != null && !carrierName.trim().equals(""))
					toolTip += (" - " + carrierName);
				
				// For example, carrier 12 with drawer name East in STATUS_PROTECTED_RX gives the
				// element text for carrier 12, then " - East", then " - " and the protected text;
				// STATUS_XC replaces the whole text with the XC text.
				switch(thisStatus)
				{
					case STATUS_NULL:
						break;
					case STATUS_NOT_IN_GROUP:
						toolTip += (" - " + CvText.NOT_IN_GROUP);
						break;
					case STATUS_IN_GROUP:
						toolTip += (" - " + SymbolicNames.IN_GROUP);
						break;
					case STATUS_PROTECTING:
						toolTip += (" - " + SymbolicNames.PROTECTING);
						break;	
					case STATUS_PROTECTED_TX:
						toolTip += (" - " + SymbolicNames.IN_GROUP);
						break;	
					case STATUS_PROTECTED_RX:
						toolTip += (" - " + SymbolicNames.PROTECTED);
						break;	
					case STATUS_PROTECTED_TX_RX:
						toolTip += (" - " + SymbolicNames.PROTECTED);
						break;	
					case STATUS_XC:
						toolTip = (SymbolicNames.XC);
						break;	
					case STATUS_PROTECTING_XT:
						toolTip += (" - " + SymbolicNames.EXTRA_TRAFFIC);
						break;	
					default:
						
				}
			}
			
			setToolTipText(toolTip);
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean basicIsHandCursor(int x, int y)
	{
		// The hand cursor appears only inside protectionR, and only when getElementAccess for
		// hardware protection configuration returns false.
		if((protectionR.contains(x,y))
			&& (!sessionInfo.getElementAccess(DRRSSystemFrame.HW_PROTECTION_CONFIGURATION)))
			return true;
		else
			return false;
	}
	
	/**
	 * Attaches the subrack manager session, and the order matters. createConfigForm reads the new
	 * configForm and builds win, InfoView is built over that win, and createPollerData needs both.
	 * Nothing changes when the floor has no manager.
	 */
	private void updateManagerSessionInfo()
    {
		SessionInfo managerSessionInfo = floorSessionInfo.getSubrackManager();
		
		if(managerSessionInfo != null)
    	{
    		sessionInfo = managerSessionInfo;
    		agent = sessionInfo.getAgent();
    		configForm = new ConfigForm(sessionInfo.getConfig());
    		sessionInfo.putLeds(this);
 			createConfigForm(getName(), getSide(), getPos(), sessionInfo);
 			win.putComponent(this, true, false);
 			win.get();
 			infoView = new InfoView(thisName, win);
    		createPollerData();
    	}
    }
	
	@Override
	public void cleanUp()
    {      
		// The listener is removed from the floor session only when that session differs from
		// sessionInfo.
		if(floorSessionInfo != null && !floorSessionInfo.equals(sessionInfo))
			floorSessionInfo.removeEventListener(this);

		super.cleanUp();
    }
	
	@Override
    public void handleEvent(DRRSEventObject event)
    {
    	// The superclass handles each event first.
    	super.handleEvent(event);
    	
    	int type = event.getAction();
		switch (type)
        {
			case 63:
				{
					// Events 63, 64 and 65 carry a subrack number as an Integer source; 63 is
					// matched against the floor's subrack, and 64 and 65 against the manager
					// session's.
					if(((Integer)event.getSource()).intValue() == floorSessionInfo.getSubrackNum().intValue())
					{
						updateManagerSessionInfo();
					}		
				}
			break;
				
			case 64:
				if(sessionInfo != null && ((Integer)event.getSource()).intValue() == sessionInfo.getSubrackNum().intValue())
				{
					win.startPoller();
				}
				break;
			
			case 65:
				if(sessionInfo != null && ((Integer)event.getSource()).intValue() == sessionInfo.getSubrackNum().intValue())
				{
					removeLedsPoller();
				}
				break;
				
            // Event 70, registered on the manager session in createPollerData, rebuilds without
            // any source check.
            case 70:
               	changeConfig();
               	break;
				
			case 72:
				// Event 72 is registered on both sessions and rebuilds only when its source equals
				// the floor's agent IP.
				if(event.getSource().equals(floorSessionInfo.getAgentIP()))
				{
					changeConfig();
				}
				break;
        }
    }
}
