/*
 * Shows this side's protection state as an icon, a status-bar title and an HTML tooltip. The
 * constructor registers the view with the session and with its window's poller, and `set()` does
 * nothing here, so all state changes go through `setData`. `setData` reads a `ProtectionPoller`
 * and the session's unit, lockout, switch and hitless modes. From these it picks an icon, a
 * status-bar title and tooltip lines, and it caches the last title, icon and tooltip in fields.
 * `contains` then shows the cached tooltip while the cursor is inside the top-left 33x17 area.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.GenUtil;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.zenrero.doclayer.polling.ProtectionPoller;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.panels.OneSidePanel;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ProtectionStatusPanelView extends LedsPanelView
{
	/**
	 * `iconNull` loads the same image as `iconPrimary` but is a separate `ImageIcon`, and
	 * `ImageIcon` compares by identity. Storing it in `currentIcon` therefore makes the next icon
	 * comparison see a change.
	 */
	private final static Icon iconNull = new ImageIcon("image/side/side_master.gif");
	private final static Icon iconPrimary = new ImageIcon("image/side/side_master.gif");
	private final static Icon iconSecondary = new ImageIcon("image/side/side_slave.gif");
	private final static Icon iconMasterRight = new ImageIcon("image/side/side_master_right.gif");
	private final static Icon iconMasterLeft = new ImageIcon("image/side/side_master_left.gif");

	private final static Icon iconMasterRightLock = new ImageIcon("image/side/side_master_right_lock.gif");
	private final static Icon iconMasterLeftLock = new ImageIcon("image/side/side_master_left_lock.gif");

	private final static Icon iconLock = new ImageIcon("image/side/side_lock.gif");
	private final static Icon iconPrimaryLock = new ImageIcon("image/side/side_master_lock.gif");
	private final static Icon iconSecondaryLock = new ImageIcon("image/side/side_slave_lock.gif");

	/**
	 * Hit area for the tooltip; `contains` sets the tooltip only for points inside it.
	 */
	private Rectangle protectionR = new Rectangle(0, 0, 33, 17);
	private String currentTooltip = null;
	private Icon currentIcon = null;
	private String statusBarTitle = null;

	/**
	 * Constructor
	 * @param sessionInfo
	 * @param name
	 * @param imageName
	 * @param thisSide
	 * @param otherSide
	 */
	public ProtectionStatusPanelView(final SessionInfo sessionInfo, final String name, final String imageName,
					 final int thisSide, final int otherSide)
	{
		super(sessionInfo, false, sessionInfo.getMainWin(), name, imageName, thisSide, otherSide, -1, 0, 0, 0, 0, 0, 0, 0, 0);

		// Registers this view as the session's protection side panel.
		sessionInfo.setProtectionSidePanel(this);

		// The component and the refresh time are given to the poller before it is started.
		win.putPollerComponent(this);
		win.putPollerTime(win.lowRefreshTime);
		win.startPoller();
	}

	/**
	 * init
	 * @param iName
	 */
	@Override
	public void init(final String iName)
	{
		setName(iName);
		this.iconName = GenUtil.removeBlanks(iName);
		this.defaultImage = UIUtil.getImageIcon(this.iconName);
		this.setOpaque(true);
		this.setBackground(new Color(235, 230, 226));
		this.setIcon(this.defaultImage);

		// The size comes from the default image loaded just above, so `iconName` must name an
		// existing image.
		this.width  = new Integer(this.defaultImage.getIconWidth());
		this.height = new Integer(this.defaultImage.getIconHeight());
		this.sessionInfo.putLabel(this.getSide(), this.getPos(), this.getLocate(), this);
	}

	/**
	 * @param icon
	 */
	@Override
	public void setIcon(final Icon icon) {
		// Every icon change passes through here, so the border always tracks whether an icon is
		// shown. A null icon gets the null-panel border.
		if (icon == null) {
			this.setNullPanelBorder();
		} else {
			this.setExistPanelBorder();
		}
		super.setIcon(icon);
	}

	private String getInternalStatusTitle() {
		// Always asks the client's poller for this side, even in the Avalon case. A null poller or
		// any type other than 6 or 7 gives `INTERNAL_PROTECTION`.
		final ProtectionPoller poller = sessionInfo.getClient().getProtectionPoller(this.getSide());
		if (poller != null && poller.getProtectionType() == 6) {
			return SymbolicNames.MULTI_RADIO_WITHOUT_LINE_PROTECTION;
		}
		else if (poller != null && poller.getProtectionType() == 7) {
			return SymbolicNames.MULTI_RADIO_WITH_LINE_PROTECTION;
		}
		else {
			return CvText.INTERNAL_PROTECTION;
		}
	}

	public void setData()
	{
		String toolTipText = null;
		String protectionText = null;
		//
		//Determine the state of protection
		Icon icon = null;
		// Stays `PROTECTION_DISABLED` with no icon when no branch below matches, for example a
		// non-external poller whose type is not 3, 6 or 7.
		String statusTitle = CvText.PROTECTION_DISABLED;

		ProtectionPoller poller = null;
		if (sessionInfo.isAvalon()) {
			poller = sessionInfo.getAvalonProtectionPoller();
		}
		else {
			poller = sessionInfo.getClient().getProtectionPoller(this.getSide());
		}

		//unit mode 3 is the active unit, 2 the standby unit
		if (sessionInfo.getUnitMode() == 3 &&
		    poller.isExternalProtection())
		{
			if(poller.getProtectionType() == 4) {
				statusTitle = CvText.EXTERNAL_PROTECTION_SINGLE_D;
			} else if(poller.getProtectionType() == 5) {
				statusTitle = CvText.EXTERNAL_PROTECTION_DUAL_D;
			}
			else {
				statusTitle = CvText.EXTERNAL_PROTECTION;
			}

			// Lockout is tested before forced switch, so when both hold, the tooltip reads
			// "Protection Lockout".
			if (sessionInfo.getUnitLockoutMode() == 2)
			{
				icon = iconPrimaryLock;
				toolTipText = "External Protection - Unit is Active";
				protectionText = "Protection Lockout";
			}
			else if (sessionInfo.getUnitSwitchMode() == 4)
			{
				icon = iconPrimaryLock;
				toolTipText = "External Protection - Unit is Active";
				protectionText = "Protection Forced Switch ";
			}
			else
			{
				toolTipText = "External Protection - Unit is Active";
				icon = iconPrimary;
			}
		}
		else if (sessionInfo.getUnitMode() == 2 &&
			 poller.isExternalProtection())
		{
			if(poller.getProtectionType() == 4) {
				statusTitle = CvText.EXTERNAL_PROTECTION_SINGLE_D;
			} else if(poller.getProtectionType() == 5) {
				statusTitle = CvText.EXTERNAL_PROTECTION_DUAL_D;
			}
			else {
				statusTitle = CvText.EXTERNAL_PROTECTION;
			}

			if (sessionInfo.getUnitLockoutMode() == 2)
			{
				icon = iconSecondaryLock;
				toolTipText = "External Protection - Unit is Standby";
				protectionText = "Protection Lockout";
			}
			else if (sessionInfo.getUnitSwitchMode() == 4)
			{
				icon = iconSecondaryLock;
				toolTipText = "External Protection - Unit is Standby";
				protectionText = "Protection Forced Switch";
			}
			else
			{
				toolTipText = "External Protection - Unit is Standby";
				icon = iconSecondary;
			}
		}
		//
		//	Internal Protection (side 3 is left, side 4 is right)
		else if (poller.getProtectionType() == 3 ||
				 poller.getProtectionType() == 6 ||
				 poller.getProtectionType() == 7 )
		{
			// Needs exactly one side in mode 3 and the other in mode 2. Any other pairing, such as
			// both sides in mode 3, falls to the last branch and shows no icon.
			if (sessionInfo.getUnitMode(3) == 3 &&
			    sessionInfo.getUnitMode(4) == 2)
			{
				statusTitle = getInternalStatusTitle();

				if (sessionInfo.getUnitLockoutMode() == 2)
				{
					icon = iconMasterLeftLock;
					// For type 6 the side line is left out, so the tooltip holds at most the
					// lockout or switch text and the Phosphorus lines.
					if (poller.getProtectionType() != 6) {
						toolTipText = "Protection - Left is Active";
					}
					protectionText = "Protection Lockout";
				}
				else if (sessionInfo.getUnitSwitchMode() == 4)
				{
					icon = iconMasterLeftLock;
					if (poller.getProtectionType() != 6) {
						toolTipText = "Protection - Left is Active";
					}
					protectionText = "Protection Forced Switch ";
				}
				else
				{
					icon = iconMasterLeft;
					if (poller.getProtectionType() != 6) {
						toolTipText = "Protection - Left is Active";
					}
				}
			}
			else if (sessionInfo.getUnitMode(4) == 3 &&
					 sessionInfo.getUnitMode(3) == 2)
			{
				statusTitle = getInternalStatusTitle();

				if (sessionInfo.getUnitLockoutMode() == 2)
				{
					icon = iconMasterRightLock;
					if (poller.getProtectionType() != 6) {
						toolTipText = "Protection - Right is Active";
					}
					protectionText = "Protection Lockout";
				}
				else if (sessionInfo.getUnitSwitchMode() == 4)
				{
					icon = iconMasterRightLock;
					if (poller.getProtectionType() != 6) {
						toolTipText = "Protection - Right is Active";
					}
					protectionText = "Protection Forced Switch ";
				}
				else
				{
					icon = iconMasterRight;
					if (poller.getProtectionType() != 6) {
						toolTipText = "Protection - Right is Active";
					}
				}
			}
			else
			{
				statusTitle = getInternalStatusTitle();
				icon = null;
			}
		}

		//protection status field in status bar
		if (!statusTitle.equals(statusBarTitle)) {
			sessionInfo.setStatusBarSectionText(1, statusTitle);
			statusBarTitle = statusTitle;
		}

		// The tooltip is HTML, with each line padded by &nbsp; and joined with <br>. Example:
		// "<html>&nbsp;Protection - Left is Active&nbsp;&nbsp;<br>&nbsp;Protection Lockout&nbsp;".
		if (toolTipText != null)
			toolTipText = "<html>&nbsp;" + toolTipText + "&nbsp;";

		// Appends the lockout or switch line, or starts the HTML text when there is no first line.
		// For type 6 in lockout this gives "<html>&nbsp;Protection Lockout&nbsp;".
		if (protectionText != null)
		{
			if (toolTipText != null)
				toolTipText += "&nbsp;<br>&nbsp;" + protectionText + "&nbsp;";
			else
				toolTipText = "<html>&nbsp;" + protectionText + "&nbsp;";
		}
		// The three modes default to 2, so only the ones read below can trigger the lock
		// condition: the two side modes on quad units, the single mode otherwise.
		if (sessionInfo.isPhosphorus()) {
			//hitless lockout mode 2 means unlocked
			int unitHitlessLockoutMode  = 2;
    
			int leftUnitHitlessLockoutMode = 2;
			int rightUnitHitlessLockoutMode = 2;
    
			if (sessionInfo.isQuad()) {
				leftUnitHitlessLockoutMode  = sessionInfo.getUnitHitlessLockoutMode(3);
				rightUnitHitlessLockoutMode = sessionInfo.getUnitHitlessLockoutMode(4);
			}
			else {
				unitHitlessLockoutMode = sessionInfo.getUnitHitlessLockoutMode(-1);
			}
    
			//This applies if there is a frame lock condition, or (in a multiradio scenario) if either
			//modem is locked.
			if (unitHitlessLockoutMode != 2 ||
				(sessionInfo.isModemUp(3) && leftUnitHitlessLockoutMode != 2) ||
				(sessionInfo.isModemUp(4) && rightUnitHitlessLockoutMode != 2)) {
    
				// Swaps the current icon for its lock variant and uses the plain lock icon when
				// none was chosen. Icons that are already lock variants are kept.
				if (icon == null) icon = iconLock;
				else if (icon == iconMasterLeft)
					icon = iconMasterLeftLock;
				else if (icon == iconMasterRight)
					icon = iconMasterRightLock;
				else if (icon == iconPrimary)
					icon = iconPrimaryLock;
				else if (icon == iconSecondary)
					icon = iconSecondaryLock;
    
				String diversityText1 = null;
				String diversityText2 = null;

				if (sessionInfo.isQuad()) {
					if (sessionInfo.isModemUp(3)) {
						if (sessionInfo.getUnitHitlessLockoutMode(3) == 5)
							diversityText1 = "Left Side Diversity Locked to Self Radio";
						else if (sessionInfo.getUnitHitlessLockoutMode(3) == 6)
							diversityText1 = "Left Side Diversity Locked to Mate Radio";
					}
					if (sessionInfo.isModemUp(4)) {
						if (sessionInfo.getUnitHitlessLockoutMode(4) == 5)
							diversityText2 = "Right Side Diversity Locked to Self Radio";
						else if (sessionInfo.getUnitHitlessLockoutMode(4) == 6)
							diversityText2 = "Right Side Diversity Locked to Mate Radio";
					}
				}
				else {
					// A non-quad unit only gets here with a mode other than 2. Mode 3 reads
					// "Left", and any other value, for example 5, reads "Right".
					if (sessionInfo.getUnitHitlessLockoutMode(-1) == 3)
						diversityText1 = "Diversity Locked to Left Radio";
					else
						diversityText1 = "Diversity Locked to Right Radio";
				}
    
				if (diversityText1 != null) {
					if (toolTipText != null)
						toolTipText += "&nbsp;<br>&nbsp;" + diversityText1 + "&nbsp;";
					else
						toolTipText = "<html>&nbsp;" + diversityText1 + "&nbsp;";
				}
				if (diversityText2 != null) {
					if (toolTipText != null)
						toolTipText += "&nbsp;<br>&nbsp;" + diversityText2 + "&nbsp;";
					else
						toolTipText = "<html>&nbsp;" + diversityText2 + "&nbsp;";
				}
			}
			// The multi-radio block line depends on the client's side-1 poller reporting type 6 or
			// 7, whatever side this view shows.
			if (sessionInfo.getClient().getProtectionPoller(1).getProtectionType() == 6 ||
				sessionInfo.getClient().getProtectionPoller(1).getProtectionType() == 7) {
            
				Object value = null;
				String viewValue = null;
				AgentInfo generalInfo = sessionInfo.getAgent().getFirstAgentInfo(1, -1, 0);
				value = sessionInfo.getGeneralPoller().getValue(generalInfo, PropertyTable.ProtectMultiRadioBlock);
    
				// A block value outside the four known names adds no tooltip line.
				if (value !=null) {
					if (value.equals(SymbolicNames.BLOCK_LEFT)) {
						viewValue = "Left Radio is Blocked";
					}
					else if (value.equals(SymbolicNames.BLOCK_RIGHT)) {
						viewValue = "Right Radio is Blocked";
					}
					else if (value.equals(SymbolicNames.BLOCK_BOTH)) {
						viewValue = "Both Radios are Blocked";
					}
					else if (value.equals(SymbolicNames.UNBLOCK_ALL)) {
						viewValue = "Both Radios are Unblocked";
                    
					}
					if (viewValue != null) {
						if (toolTipText != null)
							toolTipText += "&nbsp;<br>&nbsp;" + SymbolicNames.MULTI_RADIO + " - " + viewValue + "&nbsp;";
						else
							toolTipText = "<html>&nbsp;" + SymbolicNames.MULTI_RADIO + " - " + viewValue + "&nbsp;";
					}
				}
            
			}
		}

		// Reapplies the icon and refreshes the side panel when the icon is null, nothing was
		// applied yet, or the icon object differs from the last one.
		if (icon == null || currentIcon == null || !icon.equals(currentIcon))
		{
			currentIcon = icon;

			this.setIcon(icon);
			final OneSidePanel sidePanel = this.sessionInfo.getSidePanel(this.getSide());
			if (sidePanel != null) {
				sidePanel.setStatusAppearance();
			}
		}

		//remember the latest tooltip, shown by contains()
		if (toolTipText == null || currentTooltip == null || !currentTooltip.equals(toolTipText))
		{
			currentTooltip = toolTipText;
		}
		// While a tooltip exists, the icon is set again and `currentIcon` becomes `iconNull`. The
		// test above then refreshes the icon and side panel again on the next call.
		if (currentTooltip != null) {
			currentIcon = iconNull;
			this.setIcon(icon);
			final OneSidePanel sidePanel = this.sessionInfo.getSidePanel(this.getSide());
			if (sidePanel != null) {
				sidePanel.setStatusAppearance();
			}
		}
	}


	/**
	 * Intentionally empty; state is updated only by `setData`.
	 */
	@Override
	public void set()
	{
	}

	@Override
	public void createConfigForm(final String key, final int thisSide, final int pos, final SessionInfo si)
	{
		// Ignores its parameters and adds no entries, so the window is built from `configForm` as
		// it is.
		win = new WinComponents(sessionInfo, key, configForm);
	}

	/**
	 * contains
	 * @param x
	 * @param y
	 * @return
	 */
	@Override
	public boolean contains(final int x, final int y)
	{
		if (sessionInfo == null)
			return false;

		// A view with no icon takes no mouse hits anywhere.
		if (this.getIcon() == null)
			return false;


		if (rectangle.contains(x, y))
		{
			if (protectionR.contains(x, y))
			{
				// May pass null, which clears the tooltip. Points outside `protectionR` but inside
				// `rectangle` still count as hits, keeping whatever tooltip was set before.
				this.setToolTipText(currentTooltip);
			}
			return true;
		}
		return false;
	}


	@Override
	public boolean basicIsHandCursor(final int x, final int y)
	{
		// This panel never shows the hand cursor.
		return false;
	}

	@Override
	public void handleEvent(final DRRSEventObject ue)
	{
		super.handleEvent(ue);
	}
}
