/*
 * Draws a subrack's auxiliary drawer as a background image with LEDs on top, and makes its regions
 * show tooltips and open configuration windows. Each polled status byte holds four 2-bit LED
 * states; parse turns them into colours and paintComponent draws them at fixed spots. The
 * constructor adds the mouse and session listeners. When a session is present, init registers the
 * LED status OID with the info view and starts a poller that calls set. Floor sessions are found
 * by subrack and floor number through getSessionInfo. A panel built without a session waits for
 * event 66 and then takes over the subrack manager's session in restartPanel.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.avalon;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.MouseWinOpenEvent;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.InfoView;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.elementpanels.LedsPanelView;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.util.Vector;

import javax.swing.JFrame;

public class AvalonAuxPanelView extends LedsPanelView
{
	/**
	 * Each listener is kept so clearAllListeners can detach it; null means it is not registered.
	 * Floor listeners stay null when the matching floor session is missing.
	 */
	private MouseWinOpenEvent ucTopFloorListener = null;
	private MouseWinOpenEvent ucBotFloorListener = null;
	private MouseWinOpenEvent ethTopFloorListener = null;
	private MouseWinOpenEvent ethBotFloorListener = null;
	private MouseWinOpenEvent wscTopFloorListener = null;
	private MouseWinOpenEvent wscBotFloorListener = null;
	private MouseWinOpenEvent extAlarmsInListener = null;
	private MouseWinOpenEvent extAlarmsOutListener = null;
	private MouseWinOpenEvent eowListener = null;
	private MouseWinOpenEvent eowCascadeListener = null;

	/**
	 * Hit areas in panel coordinates. managementRect and powerE only give tooltips, because
	 * addAllListeners attaches no click listener to them.
	 */
	private Rectangle ucTopFloorRect = new Rectangle(23, 16, 30, 15);
	private Rectangle ucBotFloorRect = new Rectangle(23, 46, 30, 15);
	private Rectangle managementRect = new Rectangle(66, 14, 25, 50);
	private Rectangle ethTopFloorRect = new Rectangle(98, 14, 25, 25);
	private Rectangle ethBotFloorRect = new Rectangle(98, 39, 25, 25);
	private Rectangle wscTopFloorRect = new Rectangle(130, 14, 25, 25);
	private Rectangle wscBotFloorRect = new Rectangle(130, 39, 25, 25);
	private Ellipse2D.Double eowE = new Ellipse2D.Double(199, 56, 7, 7);
	private Ellipse2D.Double powerE = new Ellipse2D.Double(215, 57, 7, 7);
	private Rectangle eowCascadeRect = new Rectangle(162, 14, 25, 25);
	private Rectangle extAlarmsOutRect = new Rectangle(238, 16, 30, 15);
	private Rectangle extAlarmsInRect = new Rectangle(238, 46, 30, 15);

	/**
	 * Default tooltip texts. The floor and wayside entries get carrier details added in contains
	 * when a floor session exists.
	 */
	private String ucTopFloorS = CvText.UserChannel;
	private String ucBotFloorS = CvText.UserChannel;
	private String managementS = SymbolicNames.MANAGEMENT;
	private String ethTopFloorS = CvText.ETHERNET_WSC_UC;
	private String ethBotFloorS = CvText.ETHERNET_WSC_UC;
	private String wscTopFloorS = CvText.E1T1_WSC;
	private String wscBotFloorS = CvText.E1T1_WSC;
	private String eowS = CvText.EOW;
	private String powerS = SymbolicNames.POWER;
	private String eowCascadeS = CvText.EOW_CASCADING;
	private String extAlarmsOutS = CvText.EXTERNAL_ALARM_OUTPUTS;
	private String extAlarmsInS = CvText.EXTERNAL_ALARM_INPUTS;

	/**
	 * Fallback session used when sessionInfo is null. subrackNumber is matched against the subrack
	 * of the session named by event 66.
	 */
	private SessionInfo oneSessionInfo = null;
	private Integer subrackNumber = null;
	/**
	 * These values equal the floor numbers that getSessionInfo compares against, so TOP_FLOOR
	 * finds floor 1 and BOT_FLOOR finds floor 3.
	 */
	public static int TOP_FLOOR = 1;
	public static int MID_FLOOR = 2;
	public static int BOT_FLOOR = 3;

	public AvalonAuxPanelView(SessionInfo sessionInfo, SessionInfo oneSessionInfo, JFrame parent, String name, String imageName, Integer subrackNumber)
	{
		super(sessionInfo, false, parent, name, imageName, 1, 2, -1, -1, 16, 2, 8, 65, 16, 32, 45);
		this.oneSessionInfo = oneSessionInfo;
		this.subrackNumber = subrackNumber;

		// Runs before the null check so that a panel with no session still subscribes to event 66
		// through oneSessionInfo.
		addAllListeners();
		// With no session, init is skipped, so no LED data is registered and no poller starts
		// until restartPanel runs.
		if (sessionInfo == null)
			return;

		init();
	}
//==========================================================================
	private void parse(byte[] val, boolean isResponse)
	{
		if (isResponse)
		{
			// k carries on across bytes, so byte 0 fills slots 0 to 3, byte 1 fills slots 4 to 7,
			// and so on. Once k reaches maxLed the later bytes are skipped. Slots past 4 times
			// val.length keep their previous colour.
			int k = 0;
			for (int i = 0; i < val.length; i++)
			{
				int j = 0, num = val[i], tmp = 0;
				for (; j < 4 && k < maxLed; k++)
				{
					// Only bits 7 and 6 are read, so sign extension from the byte does not matter.
					// The shift moves the next pair up. Example: 0xE4 is binary 11 10 01 00,
					// giving getColor(3), getColor(2), getColor(1), getColor(0) in turn.
					tmp = (num & 0xC0) >> 6;
					color[k] = getColor(tmp);
					j++;
					num <<= 2;
				}
			}
		}
		else
			for (int k = 0; k < color.length; k++)
				color[k] = null;
	}
//==========================================================================
	@Override
	public void paintComponent(Graphics g)
	{
		// The background is drawn first so the LED marks appear on top. Null slots are skipped and
		// leave the image showing.
		simplePaintComponent(g);
		for (int i = 0; i < color.length; i++)
			if (color[i] != null)
			{
				g.setColor(color[i]);
				// Each LED is a 5x3 block. Odd indices use the left x and even indices use x+20.
				// In each group of four, the first two sit on row sY+sepY and the next two on row
				// sY. Groups 0-3, 4-7, 8-11 and 12-15 go to columns sepX*3, sepX*2, 0 and sepX.
				// Indices from 16 up are not drawn.
				switch(i)
				{
					case 0:
						g.fillRect(sX+sepX*3+20, sY+sepY, 5, 3);
						break;
					case 1:
						g.fillRect(sX+sepX*3, sY+sepY, 5, 3);
						break;
					case 2:
						g.fillRect(sX+sepX*3+20, sY, 5, 3);
						break;
					case 3:
						g.fillRect(sX+sepX*3, sY, 5, 3);
						break;
					case 4:
						g.fillRect(sX+sepX*2+20, sY+sepY, 5, 3);
						break;
					case 5:
						g.fillRect(sX+sepX*2, sY+sepY, 5, 3);
						break;
					case 6:
						g.fillRect(sX+sepX*2+20, sY, 5, 3);
						break;
					case 7:
						g.fillRect(sX+sepX*2, sY, 5, 3);
						break;
					case 8:
						g.fillRect(sX+20, sY+sepY, 5, 3);
						break;
					case 9:
						g.fillRect(sX, sY+sepY, 5, 3);
						break;
					case 10:
						g.fillRect(sX+20, sY, 5, 3);
						break;
					case 11:
						g.fillRect(sX, sY, 5, 3);
						break;
					case 12:
						g.fillRect(sX+sepX+20, sY+sepY, 5, 3);
						break;
					case 13:
						g.fillRect(sX+sepX, sY+sepY, 5, 3);
						break;
					case 14:
						g.fillRect(sX+sepX+20, sY, 5, 3);
						break;
					case 15:
						g.fillRect(sX+sepX, sY, 5, 3);
						break;
				}
			}
	}
//==========================================================================
	@Override
	public void set()
	{
		// Builds the LED status OID from the first agent info at this side and position. This is
		// the same key that init registered with infoView.
		AgentInfo info = getAgent().getFirstAgentInfo(getSide(), getPos(), 0);
		String gnLed = sessionInfo.createOid(PropertyTable.auxiliaryDrawerLedsStatus, info);
		// If infoView has no entry for the OID, the colours stay as they were and the panel only
		// repaints.
		if (infoView.getData(gnLed) != null)
		{
			byte[] value = (byte[])(byte[])infoView.getData(gnLed).getValue();
			// A null value clears every LED colour, and this path repaints before returning.
			if (value == null)
			{
                parse(value, false);
				repaint();
				return;
			}
            else
                parse(value, true);
		}
		repaint();
	}
//==========================================================================
	private void clearAllListeners()
	{
		// Each registered mouse listener is removed and its field set to null, so a following
		// addAllListeners does not leave duplicate click handlers. Session event registrations are
		// not touched here.
		if (ucTopFloorListener != null)
		{
			this.removeMouseListener(ucTopFloorListener);
			ucTopFloorListener = null;
		}
		if (ucBotFloorListener != null)
		{
			this.removeMouseListener(ucBotFloorListener);
			ucBotFloorListener = null;
		}
		if (ethTopFloorListener != null)
		{
			this.removeMouseListener(ethTopFloorListener);
			ethTopFloorListener = null;
		}
		if (ethBotFloorListener != null)
		{
			this.removeMouseListener(ethBotFloorListener);
			ethBotFloorListener = null;
		}
		if (wscTopFloorListener != null)
		{
			this.removeMouseListener(wscTopFloorListener);
			wscTopFloorListener = null;
		}
		if (wscBotFloorListener != null)
		{
			this.removeMouseListener(wscBotFloorListener);
			wscBotFloorListener = null;
		}
		if (eowListener != null)
		{
			this.removeMouseListener(eowListener);
			eowListener = null;
		}
		if (eowCascadeListener != null)
		{
			this.removeMouseListener(eowCascadeListener);
			eowCascadeListener = null;
		}
		if (extAlarmsInListener != null)
		{
			this.removeMouseListener(extAlarmsInListener);
			extAlarmsInListener = null;
		}
		if (extAlarmsOutListener != null)
		{
			this.removeMouseListener(extAlarmsOutListener);
			extAlarmsOutListener = null;
		}
	}
//==========================================================================
	private void addAllListeners()
	{
		if (sessionInfo != null)
		{
			// Subscribes to the event codes that handleEvent acts on: 40 clears, 41 and 62
			// refresh, 66 rebuilds.
			sessionInfo.addEventListener(this, new int[] { 66, 41, 40, 62 });
			// Top floor UC/WSC/ETHERNET/E1T1 listeners:
			SessionInfo siTop = getSessionInfo(sessionInfo, TOP_FLOOR);
			// Floor regions are clickable only when that floor's session exists. They open the
			// auxiliary channel window against the floor session, not the panel's own session.
			if (siTop != null)
			{
				ucTopFloorListener = addMouseListener(ucTopFloorRect, siTop, DRRSSystemFrame.AUX_CHANNEL_CONFIG, CvText.AUXILIARY_CHANNEL, DRRSSystemFrame.AUX_CHANNEL_CONFIG, "SuppChannelNewWin", getSide(), getOtherSide(), getPos(), false, false);
				ethTopFloorListener = addMouseListener(ethTopFloorRect, siTop, DRRSSystemFrame.AUX_CHANNEL_CONFIG, CvText.AUXILIARY_CHANNEL, DRRSSystemFrame.AUX_CHANNEL_CONFIG, "SuppChannelNewWin", getSide(), getOtherSide(), getPos(), false, false);
				wscTopFloorListener = addMouseListener(wscTopFloorRect, siTop, DRRSSystemFrame.AUX_CHANNEL_CONFIG, CvText.AUXILIARY_CHANNEL, DRRSSystemFrame.AUX_CHANNEL_CONFIG, "SuppChannelNewWin", getSide(), getOtherSide(), getPos(), false, false);
			}
			// Bottom floor UC/WSC/ETHERNET/E1T1 listeners:
			SessionInfo siBot = getSessionInfo(sessionInfo, BOT_FLOOR);
			if (siBot != null)
			{
				ucBotFloorListener = addMouseListener(ucBotFloorRect, siBot, DRRSSystemFrame.AUX_CHANNEL_CONFIG, CvText.AUXILIARY_CHANNEL, DRRSSystemFrame.AUX_CHANNEL_CONFIG, "SuppChannelNewWin", getSide(), getOtherSide(), getPos(), false, false);
				ethBotFloorListener = addMouseListener(ethBotFloorRect, siBot, DRRSSystemFrame.AUX_CHANNEL_CONFIG, CvText.AUXILIARY_CHANNEL, DRRSSystemFrame.AUX_CHANNEL_CONFIG, "SuppChannelNewWin", getSide(), getOtherSide(), getPos(), false, false);
				wscBotFloorListener = addMouseListener(wscBotFloorRect, siBot, DRRSSystemFrame.AUX_CHANNEL_CONFIG, CvText.AUXILIARY_CHANNEL, DRRSSystemFrame.AUX_CHANNEL_CONFIG, "SuppChannelNewWin", getSide(), getOtherSide(), getPos(), false, false);
			}
			// EOW in/out listeners:
			eowCascadeListener = addMouseListener(eowCascadeRect, sessionInfo, DRRSSystemFrame.AUX_CHANNEL_CONFIG, CvText.AUXILIARY_CHANNEL, DRRSSystemFrame.AUX_CHANNEL_CONFIG, "SuppChannelNewWin", getSide(), getOtherSide(), getPos(), false, false);
			// With no floor sessions, the EOW dot opens the channel window directly on this
			// session. Otherwise it opens a selection window so a session can be chosen.
			if (siTop == null && siBot == null)
			{
				eowListener = addMouseListener(eowE, sessionInfo, DRRSSystemFrame.AUX_CHANNEL_CONFIG, CvText.AUXILIARY_CHANNEL, DRRSSystemFrame.AUX_CHANNEL_CONFIG, "SuppChannelNewWin", getSide(), getOtherSide(), getPos(), false, false);
			}
			else
			{
				eowListener = addMouseListener(eowE, sessionInfo, "Select " + DRRSSystemFrame.AUX_CHANNEL_CONFIG, CvText.AUXILIARY_CHANNEL, DRRSSystemFrame.AUX_CHANNEL_CONFIG, "SelectEowSessionWin", getSide(), getOtherSide(), getPos(), false, false);
			}
			// External alarms input listener:
			SessionInfo siPrime = sessionInfo.getClient().getPrime();
			// The external alarm input region opens the IDU configuration window on the client's
			// prime session, and only when one exists.
			if (siPrime != null)
			{
				extAlarmsInListener = addMouseListener(extAlarmsInRect, siPrime, DRRSSystemFrame.EXTERNAL_ALARMS_TITLE, DRRSSystemFrame.EXTERNAL_ALARMS_TITLE, DRRSSystemFrame.EXTERNAL_ALARMS_TITLE, "IduConfigurationWin", getSide(), getOtherSide(), getPos(), false, false);
			}
			// External alarms output listener:
			extAlarmsOutListener = addMouseListener(extAlarmsOutRect, sessionInfo, DRRSSystemFrame.EXTERNAL_ALARMS_TITLE + " out", DRRSSystemFrame.EXTERNAL_ALARMS_TITLE, DRRSSystemFrame.EXTERNAL_ALARMS_TITLE, "SelectExtAlarmsSessionWin", getSide(), getOtherSide(), getPos(), false, false);
		}
		else if (oneSessionInfo != null)
		{
			// A panel without a session listens only for 66, the event that can hand it a manager
			// session.
			oneSessionInfo.addEventListener(this, new int[] { 66 });
		}
	}
//==========================================================================
	@Override
	public void createConfigForm(String key, int thisSide, int pos, SessionInfo si)
	{
		// Registers the LED status OID as a poller entry for thisSide, so the window's poller
		// fetches it. Then it creates the window components that init and restartPanel use.
		AgentInfo agentInfo = getAgent().getFirstAgentInfo(thisSide, pos, 0);
		configForm.addPollerEntry(thisSide, PropertyTable.auxiliaryDrawerLedsStatus, agentInfo);
		win = new WinComponents(sessionInfo, key, configForm);
	}
//==========================================================================
	private String getCarrierString(SessionInfo si, int pos)
	{
		// Example: carrier id 5 with name "North" gives SymbolicNames.CARRIER + " #5 - North". A
		// null or blank name leaves just the " #5" form.
		Integer carrierId = si.getCarrierId(pos);
		String carrierName = si.getCarrierName(carrierId);
		String text = SymbolicNames.CARRIER + " #" + carrierId.intValue();
		if (carrierName != null && !carrierName.trim().equals(""))
			text += " - " + carrierName;
		return text;
	}
//==========================================================================
	@Override
	public boolean contains(int x, int y)
	{
		// The hit test also sets the tooltip. Regions are checked in order and the first match
		// wins. Floor tooltips list the carriers at positions 3 and 4 of that floor's session.
		if (ucTopFloorRect.contains(x,y))
		{
			SessionInfo si = getSessionInfo(sessionInfo, TOP_FLOOR);
			if (si != null)
				setToolTipText(ucTopFloorS + " (" + getCarrierString(si, 3) + ", " + getCarrierString(si, 4) + ")");
			else
				setToolTipText(ucTopFloorS);
			return true;
		}
		if (ucBotFloorRect.contains(x,y))
		{
			SessionInfo si = getSessionInfo(sessionInfo, BOT_FLOOR);
			if (si != null)
				setToolTipText(ucBotFloorS + " (" + getCarrierString(si, 3) + ", " + getCarrierString(si, 4) + ")");
			else
				setToolTipText(ucBotFloorS);
			return true;
		}
		if (managementRect.contains(x,y))
		{
			setToolTipText(managementS);
			return true;
		}
		if (ethTopFloorRect.contains(x,y))
		{
			SessionInfo si = getSessionInfo(sessionInfo, TOP_FLOOR);
			if (si != null)
				setToolTipText(ethTopFloorS + " (" + getCarrierString(si, 3) + ", " + getCarrierString(si, 4) + ")");
			else
				setToolTipText(ethTopFloorS);
			return true;
		}
		if (ethBotFloorRect.contains(x,y))
		{
			SessionInfo si = getSessionInfo(sessionInfo, BOT_FLOOR);
			if (si != null)
				setToolTipText(ethBotFloorS + " (" + getCarrierString(si, 3) + ", " + getCarrierString(si, 4) + ")");
			else
				setToolTipText(ethBotFloorS);
			return true;
		}
		if (wscTopFloorRect.contains(x,y))
		{
			SessionInfo si = getSessionInfo(sessionInfo, TOP_FLOOR);
			if (si != null)
			{
				String connector = null;
				// The connector name is read from the floor session, using this panel's agent info
				// at position 0. When it is null, the plain wayside text is shown.
				AgentInfo generalInfo = sessionInfo.getAgent().getFirstAgentInfo(getSide(), 0);
 				connector = (String)si.getSupportedMibVal(PropertyTable.phosWaySideConnector, generalInfo);
				if (connector != null)
					setToolTipText(connector + " " + CvText.WAYSIDE_CHANNEL + " (" + getCarrierString(si, 3) + ", " + getCarrierString(si, 4) + ")");
				else
					setToolTipText(wscTopFloorS);
			}
			else
				setToolTipText(wscTopFloorS);
			return true;
		}
		if (wscBotFloorRect.contains(x,y))
		{
			SessionInfo si = getSessionInfo(sessionInfo, BOT_FLOOR);
			if (si != null)
			{
				String connector = null;
				AgentInfo generalInfo = sessionInfo.getAgent().getFirstAgentInfo(getSide(), 0);
 				connector = (String)si.getSupportedMibVal(PropertyTable.phosWaySideConnector, generalInfo);
				if (connector != null)
					setToolTipText(connector + " " + CvText.WAYSIDE_CHANNEL + " (" + getCarrierString(si, 3) + ", " + getCarrierString(si, 4) + ")");
				else
				setToolTipText(wscBotFloorS);
			}
			else
				setToolTipText(wscBotFloorS);
			return true;
		}
		if (eowE.contains(x,y))
		{
			setToolTipText(eowS);
			return true;
		}
		if (powerE.contains(x,y))
		{
			setToolTipText(powerS);
			return true;
		}
		if (eowCascadeRect.contains(x,y))
		{
			setToolTipText(eowCascadeS);
			return true;
		}
		if (extAlarmsOutRect.contains(x,y))
		{
			setToolTipText(extAlarmsOutS);
			return true;
		}
		if (extAlarmsInRect.contains(x,y))
		{
			setToolTipText(extAlarmsInS);
			return true;
		}
		// rectangle is the panel's full area. A point inside it but outside every region clears
		// the tooltip and still counts as inside.
		if (rectangle.contains(x,y))
		{
			setToolTipText(null);
			return true;
		}
		return false;
	}
//==========================================================================
	@Override
	public boolean isHandCursor(int x, int y)
	{
		// A hand cursor appears only when getElementAccess returns false for the region's element
		// and a target session exists. The floor regions also need the floor session's connection
		// state to differ from 6.
		if (sessionInfo != null)
		{
			if ((ucTopFloorRect.contains(x,y) || ethTopFloorRect.contains(x,y) || wscTopFloorRect.contains(x,y)) && !sessionInfo.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG))
			{
				SessionInfo si = getSessionInfo(sessionInfo, TOP_FLOOR);
				if (si != null)
				{
					if (si.getStateOfConnection() != 6)
						return true;
				}
			}
			if ((ucBotFloorRect.contains(x,y) || ethBotFloorRect.contains(x,y) || wscBotFloorRect.contains(x,y)) && !sessionInfo.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG))
			{
				SessionInfo si = getSessionInfo(sessionInfo, BOT_FLOOR);
				if (si != null)
				{
					if (si.getStateOfConnection() != 6)
						return true;
				}
			}
			if (eowE.contains(x,y) && !sessionInfo.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG))
			{
				SessionInfo siTop = getSessionInfo(sessionInfo, TOP_FLOOR);
				SessionInfo siBot = getSessionInfo(sessionInfo, BOT_FLOOR);
				if (siTop != null || siBot != null)
					return true;
			}
			if (eowCascadeRect.contains(x,y) && !sessionInfo.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG))
			{
				SessionInfo siTop = getSessionInfo(sessionInfo, TOP_FLOOR);
				SessionInfo siBot = getSessionInfo(sessionInfo, BOT_FLOOR);
				if (siTop != null || siBot != null)
					return true;
			}
			if (extAlarmsInRect.contains(x,y) && !sessionInfo.getElementAccess(DRRSSystemFrame.EXTERNAL_ALARMS_TITLE))
			{
				// The external alarm regions show the hand only on subrack 1. The input region
				// also needs a prime session, matching the listener set up in addAllListeners.
				if (sessionInfo != null && sessionInfo.getSubrackNum() == 1)
				{
					SessionInfo siPrime = sessionInfo.getClient().getPrime();
					if (siPrime != null)
						return true;
				}
			}
			if (extAlarmsOutRect.contains(x,y) && !sessionInfo.getElementAccess(DRRSSystemFrame.EXTERNAL_ALARMS_TITLE))
			{
				if (sessionInfo != null && sessionInfo.getSubrackNum() == 1)
					return true;
			}
		}
		return false;
	}
//==========================================================================
	public static SessionInfo getSessionInfo(SessionInfo si, int floor)
	{
		// Scans all of the client's floor sessions and returns the first with the same subrack
		// number and the requested floor number. Example: si on subrack 2 with BOT_FLOOR returns
		// the first subrack-2 session on floor 3. A null si, or no match, gives null.
		if (si != null)
		{
			Vector<SessionInfo> sInfoList = si.getClient().getAllFloorSessions();
			for (int i=0; i<sInfoList.size(); i++)
			{
				// Uses Integer.equals, so it compares values, not boxed object identity.
				if (sInfoList.get(i).getSubrackNum().equals(si.getSubrackNum()))
				{
					int floorNum = sInfoList.get(i).getFloorNum();
					if ((floor == TOP_FLOOR && floorNum == 1) || (floor == MID_FLOOR && floorNum == 2) || (floor == BOT_FLOOR && floorNum == 3))
						return sInfoList.get(i);
				}
			}
		}
		return null;
	}
//==========================================================================
	@Override
	public void cleanUp()
	{
		// The oneSessionInfo registration is removed only when that session is not equal to
		// sessionInfo. Mouse listeners exist only when sessionInfo was set, so they are cleared
		// only then, and the superclass cleanup runs last.
		if (oneSessionInfo != null && !oneSessionInfo.equals(sessionInfo))
			oneSessionInfo.removeEventListener(this);
		if (sessionInfo != null)
			clearAllListeners();
		super.cleanUp();
	}
//==========================================================================
	private void init()
	{
		// Needs sessionInfo, agent, infoView and win to be ready. It registers the LED OID, reads
		// it once through set, then starts polling at the low refresh rate.
		AgentInfo info = getAgent().getFirstAgentInfo(getSide(), getPos(), 0);
		String gnLed = sessionInfo.createOid(PropertyTable.auxiliaryDrawerLedsStatus, info);
		infoView.addData(gnLed);
		set();

		win.putPollerComponent(this);
		win.putPollerTime(win.lowRefreshTime);
		win.startPoller();
	}
//==========================================================================
	private void restartPanel(SessionInfo managerSessionInfo)
	{
		// The order matters: the session and menu are set first, then the agent and config form.
		// createConfigForm builds win, and infoView is created on that win. Only then can init
		// register data and start the poller. The last step, addAllListeners, now sees a non-null
		// session and adds the full listener set.
		menu = managerSessionInfo.getMenu();
		sessionInfo = managerSessionInfo;
		init("Floor4Left");
		agent = sessionInfo.getAgent();

		configForm = new ConfigForm(sessionInfo.getConfig()); // global form to configuration commands
		sessionInfo.putLeds(this);

		createConfigForm(getSide() + getPos() + getLocate() + thisName, getSide(), getPos(), sessionInfo);
		win.putComponent(this, true, false);

		win.get();
		infoView = new InfoView(thisName, win);
		init();
		addAllListeners();
	}
//==========================================================================
	@Override
	public void handleEvent(DRRSEventObject event)
	{
		// The superclass handles the event first; then the action code picks this panel's
		// response.
		super.handleEvent(event);
		int type = event.getAction();
		switch(type)
		{
			// Event 40 clears every LED slot without reading any data.
			case 40:
				parse(null, false);
				repaint();
				break;
			case 41:
			case 62:
				// Event 41 or 62 re-reads the LEDs only when win.get() returns true.
				if (win.get())
					set();
				break;
			case 66:
			{
				// The event source is an IP string. It is resolved through whichever session this
				// panel holds.
				String ip = (String)(String)event.getSource();
				SessionInfo newSessionInfo = null;
				if (sessionInfo != null)
					newSessionInfo = sessionInfo.getClient().getSessionInfo(ip);
				else if (oneSessionInfo != null)
					newSessionInfo = oneSessionInfo.getClient().getSessionInfo(ip);

				Integer subrack = null;
				if (newSessionInfo != null)
					subrack = newSessionInfo.getSubrackNum();
				// The event is ignored unless it names a session on this panel's subrack.
				if (subrack != null)
					if (subrack.equals(subrackNumber))
					{
						if (sessionInfo != null)
						{
							// With a session, listeners are rebuilt so the floor and
							// prime-dependent regions match the sessions that now exist.
							clearAllListeners();
							addAllListeners();
						}
						else if (oneSessionInfo != null)
						{
							// Without a session, the panel takes over the subrack manager's
							// session if there is one. If not, it keeps waiting for a later 66.
							SessionInfo managerSessionInfo = oneSessionInfo.getClient().getAvalonData().getSubrackManager(subrackNumber);
							if (managerSessionInfo != null)
							{
								clearAllListeners();
								restartPanel(managerSessionInfo);
							}
						}
					}
			}
			// Case 66 has no break, so it falls through to default, which only breaks.
			default:
				break;
		}
	}
//==========================================================================
}
