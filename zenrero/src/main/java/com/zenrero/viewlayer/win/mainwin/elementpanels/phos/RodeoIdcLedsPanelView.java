/*
 * Shows an IDC board's status panel: a packed byte value of LED states is read, decoded into
 * colors and painted at fixed spots over the base panel image. The constructor sets up the
 * clickable areas, adding three more only when the board type reads "V3". It then creates the OIDs
 * for the LEDs and the wayside connector, starts polling, and attaches click handlers for areas
 * where getElementAccess returns false. contains picks tooltips, basicIsHandCursor picks the
 * clickable areas, and handleEvent refreshes the panel or clears the LEDs depending on the event
 * code.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.phos;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JFrame;

public class RodeoIdcLedsPanelView extends IdcLedsPanelView {

	private String gnLed = null; // The global OID for the status leds

	/**
	 * Tooltip per LED, indexed in step with ledsR, ledsX and ledsY, so it needs at least maxLed
	 * entries.
	 */
	private String[] ledsS = { SymbolicNames.PROTECTION, CvText.CHANNEL2,
			CvText.CHANNEL1, SymbolicNames.REMOTE, "IDC" };

	/**
	 * Hotspot areas in panel pixels as (x, y, width, height); a null area is absent and every
	 * check below skips it.
	 */
	private Rectangle managementR = new Rectangle(6, 14, 28, 54);
	private String managementS = SymbolicNames.MANAGEMENT;

	private Rectangle protectionR = new Rectangle(40, 45, 22, 22);
	private String protectionS = SymbolicNames.PROTECTION;

	private Rectangle waysideR = new Rectangle(64, 45, 22, 22);
	private String waysideS = CvText.WAYSIDE_CHANNEL;
	private Rectangle terminalR = new Rectangle(97, 47, 32, 20);
	private String terminalS = CvText.TERMINAL;

	private Rectangle externalAlarmsR = null;
	private String externalAlarmsS = CvText.EXTERNAL_ALARMS;

	private Rectangle uc1R = null;
	private String uc1S = CvText.UserChannel + " #1";
	private Rectangle uc2R = null;
	private String uc2S = CvText.UserChannel + " #2";

	private Rectangle eowR = null;
	private String eowS = CvText.EOW;

	// leds (only 5), here are the coordinates
	private static int[] ledsX = { 45, 70, 78, 100, 108 };
	/**
	 * LED mark origins in panel pixels, used both for painting and for building the LED hit boxes.
	 */
	private static int[] ledsY = { 70, 70, 70, 70, 70 };

	private String gnConnector = null; // The Global OID for Connector

	public RodeoIdcLedsPanelView(SessionInfo si, JFrame parent, String name,
			String iconName) {
		super(si, parent, name, iconName, 1, 2, -1, 0, 5, 0, 0, 0, 0, 0, 0);

		// Without a session the panel gets no OIDs, polling or listeners; contains and
		// paintComponent also stop early in that case.
		if (si == null)
			return;

		si.setLeftPanel(this, 1);

		AgentInfo agi = si.getAgent().getFirstAgentInfo(1, 0);
		Object boardVersion = si.getSupportedMibVal(
				"IDC Board Type", agi);

		// Only a value equal to the string "V3" adds the two user channel areas and the EOW area;
		// any other or missing value leaves them null.
		if (boardVersion != null && boardVersion.equals("V3")) {
			uc1R = new Rectangle(64, 19, 22, 22);
			uc2R = new Rectangle(40, 19, 22, 22);
			eowR = new Rectangle(143, 57, 9, 9);
		}
		externalAlarmsR = new Rectangle(97, 9, 32, 20);

		// The OIDs must exist before set() runs, because set reads gnLed from infoView and returns
		// early if nothing is there yet.
		gnLed = si.createGeneralOid("IDC Status Leds", 1);
		gnConnector = si.createGeneralOid(PropertyTable.phosWaySideConnector, 1);

		set();
		infoView.addData(gnLed);
		win.putPollerComponent(this);
		win.putPollerTime(win.lowRefreshTime);
		win.startPoller();

		if (!si.getElementAccess(DRRSSystemFrame.IP_CONFIG_TITLE))
			addMouseListener(managementR,
					DRRSSystemFrame.IP_CONFIG_TITLE,
					DRRSSystemFrame.IP_CONFIG_TITLE,
					DRRSSystemFrame.IP_CONFIG_TITLE,
					"IPConfigurationWin", 1, 2,
					-1);

		if (externalAlarmsR != null
				&& !si.getElementAccess(DRRSSystemFrame.EXTERNAL_ALARMS_TITLE))
			addMouseListener(externalAlarmsR,
					DRRSSystemFrame.EXTERNAL_ALARMS_TITLE,
					DRRSSystemFrame.EXTERNAL_ALARMS_TITLE,
					DRRSSystemFrame.EXTERNAL_ALARMS_TITLE, "IduConfigurationWin",
					1, 2,
					-1);

		if (uc1R != null
				&& !si.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG))
			addMouseListener(uc1R, DRRSSystemFrame.AUX_CHANNEL_CONFIG,
					CvText.AUXILIARY_CHANNEL,
					DRRSSystemFrame.AUX_CHANNEL_CONFIG, "SuppChannelNewWin",
					1, 2, -1);

		if (uc2R != null
				&& !si.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG))
			addMouseListener(uc2R, DRRSSystemFrame.AUX_CHANNEL_CONFIG,
					CvText.AUXILIARY_CHANNEL,
					DRRSSystemFrame.AUX_CHANNEL_CONFIG, "SuppChannelNewWin",
					1, 2, -1);

		if (!si.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG))
			addMouseListener(waysideR, DRRSSystemFrame.AUX_CHANNEL_CONFIG,
					CvText.AUXILIARY_CHANNEL,
					DRRSSystemFrame.AUX_CHANNEL_CONFIG, "SuppChannelNewWin",
					1, 2, -1);

		if (eowR != null
				&& !si.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG))
			addMouseListener(eowR, DRRSSystemFrame.AUX_CHANNEL_CONFIG,
					CvText.AUXILIARY_CHANNEL,
					DRRSSystemFrame.AUX_CHANNEL_CONFIG, "SuppChannelNewWin",
					1, 2, -1);

		// The listener handle is kept in protectionListener and then detached at once, so the
		// protection area starts with no click handler.
		if (!si.getElementAccess(DRRSSystemFrame.HW_PROTECTION_CONFIGURATION)) {
			protectionListener = addMouseListener(protectionR,
					DRRSSystemFrame.HW_PROTECTION_CONFIGURATION,
					DRRSSystemFrame.HW_PROTECTION_CONFIGURATION,
					SymbolicNames.PROTECTION,
					"OnePlusOneProtectWin",
					1, 2, -1);

			removeMouseListener(protectionListener);
		}

		// These codes are the ones handleEvent reacts to.
		si.addEventListener(this, new int[]
		{ 31, 41, 40, 62 });

	}

	/**
	 * sets the tooltip for the area under the given point and returns true if
	 * the point lies inside this panel
	 */
	@Override
	public boolean contains(int x, int y) {
		// The first area that matches, in this order, sets the tooltip.
		if (sessionInfo == null)
			return false;

		// terminal
		if (terminalR.contains(x, y)) {
			setToolTipText(terminalS);
			return true;
		}

		// management
		if (managementR != null && managementR.contains(x, y)) {
			setToolTipText(managementS);
			return true;
		}

		// wayside
		if (waysideR.contains(x, y)) {
			setToolTipText(createWaysideChanneltring());
			return true;
		}

		// eow
		if (eowR != null && eowR.contains(x, y)) {
			setToolTipText(eowS);
			return true;
		}

		// protection
		if (protectionR.contains(x, y)) {
			setToolTipText(protectionS);
			return true;
		}

		if (externalAlarmsR != null && externalAlarmsR.contains(x, y)) {
			setToolTipText(externalAlarmsS);
			return true;
		}

		// user channel
		if (uc1R != null && uc1R.contains(x, y)) {
			setToolTipText(uc1S);
			return true;
		}

		if (uc2R != null && uc2R.contains(x, y)) {
			setToolTipText(uc2S);
			return true;
		}

		// ledsR is filled by setLedsRectangle with 8x8 boxes around each LED mark.
		for (int i = 0; i < maxLed; i++) {
			if (ledsR[i].contains(x, y)) {
				setToolTipText(ledsS[i]);
				return true;
			}
		}

		// Any other point inside rectangle clears the tooltip but still counts as inside the
		// panel.
		if (rectangle.contains(x, y)) {
			setToolTipText(null);
			return true;
		}

		return false;
	}

	@Override
	public boolean basicIsHandCursor(int x, int y) {
		if (managementR != null && managementR.contains(x, y)) {
			if (!sessionInfo.getElementAccess(DRRSSystemFrame.IP_CONFIG_TITLE))
				return true;
		}

		// The hand cursor shows only when the area isn't restricted and protection isn't shown as
		// gray.
		if (protectionR.contains(x, y)) {
			if (!sessionInfo
					.getElementAccess(DRRSSystemFrame.HW_PROTECTION_CONFIGURATION)
					&& !protectionColor.equals(Color.gray)) // If no access or no configuration
				return true;
		}

		// external
		if (externalAlarmsR != null && externalAlarmsR.contains(x, y)) {
			if (!sessionInfo
					.getElementAccess(DRRSSystemFrame.EXTERNAL_ALARMS_TITLE)) {
				return true;
			}
		}

		// The wayside area is clickable only while the connector reports something other than "No
		// Interface".
		if (waysideR != null && gnConnector != null) {
			if (waysideR.contains(x, y)) {
				if (!createWaysideChanneltring().equals("No Interface")) // Only show if it is active
					if (!sessionInfo
							.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG))
						return true;
			}
		}

		// user channel
		if (uc1R != null && uc1R.contains(x, y)) {
			if (!sessionInfo
					.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG)) {
				return true;
			}
		}

		if (uc2R != null && uc2R.contains(x, y)) {
			if (!sessionInfo
					.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG)) {
				return true;
			}
		}

		if (eowR != null && eowR.contains(x, y)) {
			if (!sessionInfo
					.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Decodes the packed states: for 0x9C (binary 10 01 11 00) the LEDs get getColor(2), (1), (3)
	 * and (0) in turn. Masking with 0xC0 removes the sign bits of negative bytes. Decoding stops
	 * at maxLed, so extra pairs are ignored, and if there are too few bytes the later colors keep
	 * their old values.
	 */
	private void parse(byte[] val) {
		// each byte holds four 2-bit led states, highest bits first
		int index = 0;
		for (int i = 0; i < val.length; i++) {
			int size = 4;
			int num = (int) val[i];
			int num2 = 0;
			while (--size >= 0 && index < maxLed) {
				num2 = (num & 0xC0) >> 6;
				color[index++] = getColor(num2);
				num = num << 2;
			}
		}
	}

	/**
	 * Draws three 3x3 squares, each one pixel lower and to the right of the last, giving a 5x5
	 * diagonal mark from (x, y) to (x+4, y+4).
	 */
	private void paintOneLed(int i, Graphics g, int x, int y) {
		// paint only if not none
		if (color[i] == null)
			return;

		g.setColor(color[i]);
		g.fillRect(x, y, 3, 3);
		g.fillRect(x + 1, y + 1, 3, 3);
		g.fillRect(x + 2, y + 2, 3, 3);
	}

	@Override
	public void setLedsRectangle(int ulsX, int ulsY, int dlsX, int dlsY) {
		// Ignores its arguments; each box starts one pixel up and left of the LED origin and
		// measures 8x8, so it covers the whole 5x5 mark.
		for (int i = 0; i < maxLed; i++)
			ledsR[i] = new Rectangle(ledsX[i] - 1, ledsY[i] - 1, 8, 8);
	}

	private void rodeoPaintComponent(Graphics g) {
		for (int i = 0; i < maxLed; i++)
			paintOneLed(i, g, ledsX[i], ledsY[i]);
	}

	@Override
	public void paintComponent(Graphics g) {
		// The base image is drawn first so the LEDs and the protection outline appear on top of
		// it.
		simplePaintComponent(g);
		if (sessionInfo == null)
			return;
		rodeoPaintComponent(g);
		g.setColor(protectionColor);
		if (!getProtectionColor().equals(Color.gray))
			g.drawRect(40, 46, 22, 22);
	}

	@Override
	public void set() {
		// If there is no data or no value yet, the method returns early and the LEDs keep their
		// current colors.
		GNProperty inquired = infoView.getData(gnLed);
		if (inquired == null)
			return;

		byte[] valueB = (byte[]) inquired.getValue();
		if (valueB == null)
			return;

		parse(valueB);

		repaint();
	}

	/**
	 * Builds the wayside tooltip. Connector value "X" gives "X " followed by waysideS, while "No
	 * Interface" is returned as is, which basicIsHandCursor compares against. If the connector has
	 * no data yet, only waysideS is returned.
	 */
	private String createWaysideChanneltring() {
		if (gnConnector == null)
			return waysideS;

		// need to verify if it is on
		GNProperty inquired = infoView.getData(gnConnector);
		if (inquired == null)
			return waysideS;

		String wayside = (String) inquired.getValue();
		if (wayside.equals("No Interface"))
			return wayside;
		return wayside + " " + waysideS;
	}

	@Override
	public void createConfigForm(String panelID, int slotNum, int slotType, SessionInfo si) {
		// Adds both polled properties for the slot to the form; the win created from it holds the
		// poller and refresh actions this class uses.
		AgentInfo agi = getAgent().getFirstAgentInfo(slotNum,
				0);
		configForm.addEntry(slotNum, "IDC Status Leds", agi);
		configForm.addEntry(slotNum, PropertyTable.phosWaySideConnector, agi);

		win = new WinComponents(sessionInfo, panelID, configForm);
	}

	@Override
	public void handleEvent(DRRSEventObject event) {
		super.handleEvent(event);

		int t = event.getAction();
		// Codes 31, 41 and 62 start a refresh and code 40 clears the LED colors; any other code
		// gets only the base class handling.
		switch (t) {
		case 31:
		case 41:
		case 62:

			win.refreshActionPerformed(2);
			break;

		case 40:
			clearLedsColor();
			break;
		}
	}
}
