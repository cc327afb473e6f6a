/*
 * Draws one side's IDC board panel with colored LEDs and clickable areas: MMC card, serial,
 * terminal, management, wayside, protection, external alarms and EOW. Each area shows a tooltip,
 * and some show a hand cursor and open a configuration window on click. The constructor picks the
 * layout from the board type, registers general OIDs with infoView, starts the poller and attaches
 * mouse listeners based on element access and reported MIB values. set() decodes the LED bytes
 * through parse into the color array, then adds or removes the EOW and serial-area listeners when
 * polled values differ from the last ones seen. contains and basicIsHandCursor hit-test the same
 * rectangles, and handleEvent reacts to the session events subscribed at the end of the
 * constructor.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.phos;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.MouseWinOpenEvent;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.channelswin.SuppChannelNewWin;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.panels.OneSidePanel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JFrame;

public class PhosIdcLedsPanelView extends IdcLedsPanelView {
	/**
	 * OID keys built by createGeneralOid. gnLed is always set; gnSerial stays null unless
	 * serialPPPAdminStatus is supported locally; the EOW keys stay null unless the EOW area exists
	 * and both EOW values were reported.
	 */
	private String gnLed=null;
	private String gnSerial=null;
	private String gnEowExist=null;

	private String gnEowSupport=null;
	/**
	 * Last-seen EOW existence and support strings; set() compares fresh polled values against them
	 * to decide whether listeners change.
	 */
	private String eowExistVal=null;
	private String eowSupportVal=null;

	/**
	 * Starts as ENABLE and is overwritten from the polled serial value in the constructor and in
	 * set().
	 */
	private String serialEnabledVal=SymbolicNames.ENABLE;


	/**
	 * Hit areas in panel coordinates (x, y, width, height), tested by contains and
	 * basicIsHandCursor.
	 */
	private Rectangle mmcCardR = new Rectangle(12,8,37,4);
	private String mmcCardS=CvText.MMC_CARD;

	private Rectangle serialR = new Rectangle(12,16,37,25);
	private String serialS=CvText.SERIAL_NMS;
	private String userChannelS=CvText.UserChannel;

	private Rectangle terminalR = new Rectangle(12,47,37,25);
	private String terminalS=CvText.TERMINAL;

	/**
	 * managementR, waysideR, externalAlarmsR and eowR stay null on V2 boards, so every use checks
	 * for null first.
	 */
	private Rectangle managementR=null;
	private String managementS=SymbolicNames.MANAGEMENT;

	private Rectangle waysideR=null;
	private String waysideS=CvText.WAYSIDE_CHANNEL;

	private Rectangle protectionR=new Rectangle(111,16,28,26);
	private String protectionS=SymbolicNames.PROTECTION;

	private Rectangle externalAlarmsR=null;
	private String externalAlarmsS=new String(CvText.EXTERNAL_ALARMS);

	private Rectangle eowR=null;
	private String eowS=new String(CvText.EOW);

	/**
	 * Tooltip per LED index, parallel to ledsR and color; on V2 boards the first two entries are
	 * null.
	 */
	private String[] ledsS = null;

	private String connector=null;

	private MouseWinOpenEvent eowListener = null;

	/**
	 * Outline color around the protection area; basicIsHandCursor gives a hand over protection
	 * only when this differs from gray.
	 */
	private Color protectionColor=Color.gray;

	/**
	 * Previous result of the auxiliary database support check, so set() re-adds the EOW listener
	 * only when support changes to true.
	 */
	private boolean auxiliaryTableSupport=false;


	private MouseWinOpenEvent userChannelListener = null;
	private MouseWinOpenEvent serialListener = null;

	public PhosIdcLedsPanelView(SessionInfo si, JFrame parent, OneSidePanel sp, 
			String key, String title, 
			int side, int other,
			int px, int py) {
		super(si,parent, key, title, side, other, px, py, 
				5,
				1,
				5,84,6,12,10);
		// With no session only the base panel is built; contains then returns false and
		// paintComponent uses simplePaintComponent.
		if (si == null)
			return;



		sessionInfo.setLeftPanel(this, side);

		AgentInfo ai=si.getAgent().getFirstAgentInfo(side, 0);
		Object idcBoardType = si.getSupportedMibVal("IDC Board Type", ai);
		// V2 boards have no channel LEDs and no management, wayside, EOW or external alarm areas
		if (idcBoardType != null && idcBoardType.equals("V2"))
			ledsS = new String[] {null, null, "IDC", SymbolicNames.REMOTE, SymbolicNames.PROTECTION};
		else {
			managementR = new Rectangle(51,16,27,51);
			waysideR = new Rectangle(81,16,28,26);
			eowR = new Rectangle(146,17,7,7);
			externalAlarmsR = new Rectangle(89,49,36,19);
			ledsS = new String[] {CvText.CHANNEL1, CvText.CHANNEL2, "IDC", SymbolicNames.REMOTE,
					SymbolicNames.PROTECTION};
		}

		// set() runs before gnLed is added to infoView below; if infoView holds no data for it
		// yet, set() returns at its first check.
		gnLed = si.createGeneralOid("IDC Status Leds", side);



		if (sessionInfo.isSupportedLocalGenMib(PropertyTable.serialPPPAdminStatus))
			gnSerial = si.createGeneralOid(PropertyTable.serialPPPAdminStatus, side);
		if (eowR!=null){

			Object o1 = si.getSupportedMibVal("Eow Existence", ai);
			Object o2 = si.getSupportedMibVal("Eow Support", ai);
			// The EOW OIDs and values are kept only when both are reported; otherwise eowExistVal
			// stays null and set() skips the EOW reconciliation.
			if (o1 != null && o2 != null) {
				gnEowExist = si.createGeneralOid("Eow Existence", side);

				gnEowSupport = si.createGeneralOid("Eow Support", side);

				eowExistVal=o1.toString();

				eowSupportVal=o2.toString();
			}
		}
		if (waysideR!=null){
			// "No Interface" replaces the wayside label outright; any other connector name is
			// prefixed, so a connector "X" gives "X " followed by the original label.
			connector = (String)si.getSupportedMibVal(PropertyTable.phosWaySideConnector,ai);
			if (connector!=null){
				if (connector.equals("No Interface"))
					waysideS=connector;
				else
					waysideS=connector+" "+waysideS;
			}
		}
		set();
		infoView.addData(gnLed);
		if (gnSerial != null && sessionInfo.isSupportedLocalGenMib(PropertyTable.serialPPPAdminStatus)) {
			infoView.addData(gnSerial);
			GNProperty p = infoView.getData(gnSerial);

			if (p != null) {
				Object v = p.getValue();
				if (v != null)
					serialEnabledVal = v.toString();
			}
		}
		if (gnEowExist != null)
			infoView.addData(gnEowExist);
		if (gnEowSupport != null)
			infoView.addData(gnEowSupport);

		// The poller is started only after every OID is added to infoView above.
		win.putPollerComponent(this);
		win.putPollerTime(win.lowRefreshTime);
		win.startPoller();


		// Phosphorus sessions with the serial channel disabled on non-V2 boards get the user
		// channel window on the serial area; every other case, V2 included, gets the IP
		// configuration window there.
		if (sessionInfo.isPhosphorus() && serialEnabledVal == SymbolicNames.DISABLE
				&& (idcBoardType == null || !idcBoardType.equals("V2"))) {
			// aux channel listener only if user channel is supported
			if (!si.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG)) {
				// The listener needs a reported ucCfgEnable value at index {1, 1} and user channel
				// support on channel 1 or 2 under the current protection type.
				Object o = si.getSupportedMibVal(PropertyTable.ucCfgEnable, new int[] {1, 1}, true);
				if (o != null) {

					int currProtectionType=si.getClient().getProtectionType(si, 1);
					if (SuppChannelNewWin.isUserChannelSupported(si, currProtectionType, 1) ||
							SuppChannelNewWin.isUserChannelSupported(si, currProtectionType, 2))
						userChannelListener = addMouseListener(serialR, DRRSSystemFrame.AUX_CHANNEL_CONFIG,
								CvText.AUXILIARY_CHANNEL,
								DRRSSystemFrame.AUX_CHANNEL_CONFIG, "SuppChannelNewWin",
								side, other, px);
				}
			}
		}
		else {
			if (!si.getElementAccess(DRRSSystemFrame.IP_CONFIG_TITLE))
				serialListener = addMouseListener(serialR,
						DRRSSystemFrame.IP_CONFIG_TITLE,
						DRRSSystemFrame.IP_CONFIG_TITLE,
						DRRSSystemFrame.IP_CONFIG_TITLE, "IPConfigurationWin",
						side, other, px);
		}

		if (!si.getElementAccess(DRRSSystemFrame.IP_CONFIG_TITLE)) {
			if (managementR!=null){
				addMouseListener(managementR,
						DRRSSystemFrame.IP_CONFIG_TITLE,
						DRRSSystemFrame.IP_CONFIG_TITLE,
						DRRSSystemFrame.IP_CONFIG_TITLE, "IPConfigurationWin",
						side, other, px);
			}
		}
		if (externalAlarmsR!=null){
			if (!si.getElementAccess(DRRSSystemFrame.EXTERNAL_ALARMS_TITLE)){

				String winTitle=DRRSSystemFrame.EXTERNAL_ALARMS_TITLE;
				// On an Avalon session that is not the client's prime session, the window title
				// becomes the alarm outputs text.
				if (si.isAvalon() && si!= si.getClient().getPrime())
					winTitle=CvText.ALARM_OUTPUTS;
				addMouseListener(externalAlarmsR,
						DRRSSystemFrame.EXTERNAL_ALARMS_TITLE,
						winTitle,

						DRRSSystemFrame.EXTERNAL_ALARMS_TITLE, 

						"IduConfigurationWin",
						side, other, px);
			}
		}

		// If mouse is on a wayside connector & wayside channel is configurable
		if (waysideR!=null && !si.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG)){
			// No wayside listener when the connector is unknown or has no interface; the new
			// window class is used only when the auxiliary database sync MIB is supported.
			if (connector!=null && !waysideS.equals("No Interface")){
				String classWin="SuppChannelOldWin";
				if (si.isSupportedGenMib("Synchronize Auxiliary IDC Database", 1))
					classWin="SuppChannelNewWin";

				addMouseListener(waysideR,
						DRRSSystemFrame.AUX_CHANNEL_CONFIG,
						CvText.AUXILIARY_CHANNEL,
						DRRSSystemFrame.AUX_CHANNEL_CONFIG, classWin,
						side, other, px);
			}
		}
		// If mouse is on a Eow connector & Eow channel is configurable
		if (eowR!=null && !si.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG)){
			// With auxiliary database support, EOW existence alone enables the listener; without
			// it, the EOW must also be reported as supported.
			if (si.isSupportedGenMib("Synchronize Auxiliary IDC Database", 1)) {
				if (eowExistVal != null && eowExistVal.equals(SymbolicNames.EXIST))
					eowListener=addMouseListener(eowR,
							DRRSSystemFrame.AUX_CHANNEL_CONFIG,
							CvText.AUXILIARY_CHANNEL,
							DRRSSystemFrame.AUX_CHANNEL_CONFIG, "SuppChannelNewWin",
							side, other, px);
			}
			else {

				// supported only if exist & supported
				if (eowExistVal != null && eowExistVal.equals(SymbolicNames.EXIST) &&
						eowSupportVal != null && eowSupportVal.equals(SymbolicNames.SUPPORTED))
					eowListener=addMouseListener(eowR,
							DRRSSystemFrame.AUX_CHANNEL_CONFIG,
							CvText.AUXILIARY_CHANNEL,
							DRRSSystemFrame.AUX_CHANNEL_CONFIG, "SuppChannelOldWin",
							side, other, px);
			}
		}

		if (!si.getElementAccess(DRRSSystemFrame.HW_PROTECTION_CONFIGURATION)){
			// The listener is created and then removed at once, so clicking the protection area
			// opens nothing while protectionListener keeps the reference.
			protectionListener=addMouseListener(protectionR,
					DRRSSystemFrame.HW_PROTECTION_CONFIGURATION,
					DRRSSystemFrame.HW_PROTECTION_CONFIGURATION,
					SymbolicNames.PROTECTION, "OnePlusOneProtectWin",
					side, other, px);

			removeMouseListener(protectionListener);
		}

		// Subscribes to the event codes that handleEvent reacts to.
		si.addEventListener(this, new int[] {31,41,40,62});
	}

	/**
	 * Each byte holds four 2-bit states, most significant first, and k stops at maxLed so extra
	 * bytes are ignored. For byte 0x9C the masks give 2, 1, 3, 0 in turn; sign extension of num
	 * does not matter because only bits 6 and 7 are masked.
	 */
	private void parse(byte[] val) {

		AgentInfo ai=sessionInfo.getAgent().getFirstAgentInfo(getSide(), 0);
		Object protectionType = sessionInfo.getSupportedMibVal("IDC Board Type", ai);
		int k = 0;
		for(int i = 0; i < val.length; i++) {
			int j = 0;
			int num = val[i];
			int tmp = 0;
			// each byte holds four 2-bit LED states, most significant first
			while (j < 4 && k < maxLed) {
				tmp = (num & 0xc0) >> 6;
				// V2 boards have no channel LEDs, so indices 0 and 1 get a null color whatever
				// their bits are.
				if (protectionType != null && protectionType.equals("V2")) {
					if (k == 0 || k == 1)
						color[k] = null;
					else
						color[k] = getColor(tmp);
				}
				else
					color[k] = getColor(tmp);


				k++;
				j++;
				num <<= 2;
			}
		}
	}

	public void paintComponent(Graphics g) {
		if (sessionInfo == null)
			simplePaintComponent(g);
		else {
			super.paintComponent(g);
			g.setColor(protectionColor);
			// Draws the protection outline in protectionColor over the base painting.
			g.drawRect(112, 15, 27, 24);
		}
	}

	/**
	 * Returns without repainting when there is no LED data. If either fresh EOW value is missing,
	 * it repaints and returns early, which skips the serial check below for that pass.
	 */
	public void set(){

		GNProperty prop= infoView.getData(gnLed);
		if (prop == null)
			return;
		byte[] val=(byte[])prop.getValue();
		if (val==null)
			return;
		parse(val);

		if (eowExistVal != null && eowSupportVal != null) {

			prop= infoView.getData(gnEowExist);
			if (prop == null) {
				repaint();
				return;
			}
			String eowExistNewVal = (String)prop.getValue();

			prop= infoView.getData(gnEowSupport);
			if (prop == null) {
				repaint();
				return;
			}
			String eowSupportNewVal = (String)prop.getValue();

			if (eowExistNewVal == null || eowSupportNewVal == null){
				repaint();
				return;
			}
			// A change in EOW existence reloads the panel with a different init key, then records
			// the new value.
			if (!eowExistVal.equals(eowExistNewVal)){
				if (eowExistNewVal.equals(SymbolicNames.EXIST))
					init("LeftPanel_EOW");
				else
					init("LeftPanel_");
				eowExistVal=eowExistNewVal;
			}
			boolean currAuxiliaryTableSupport = sessionInfo.isSupportedGenMib("Synchronize Auxiliary IDC Database", 1);
			if (currAuxiliaryTableSupport) {
				if (eowExistVal.equals(SymbolicNames.EXIST) && !sessionInfo.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG)) {
					// removeMouseListener runs before re-adding so that two listeners are never
					// attached. The window arguments here are fixed at 1, 2 and -1 rather than the
					// constructor's side, other and px.
					if (currAuxiliaryTableSupport != auxiliaryTableSupport) {
						if (eowListener != null) {
							removeMouseListener(eowListener);
							eowListener = null;
						}

						if (eowListener == null)
							eowListener=addMouseListener(eowR,
									DRRSSystemFrame.AUX_CHANNEL_CONFIG,
									CvText.AUXILIARY_CHANNEL,
									DRRSSystemFrame.AUX_CHANNEL_CONFIG, "SuppChannelNewWin",
									1, 2, -1);
					}
				}
			}
			else {
				// supported only if exist & supported
				if (eowExistVal.equals(SymbolicNames.EXIST) && !eowSupportVal.equals(eowSupportNewVal)) {
					if (eowSupportNewVal.equals(SymbolicNames.SUPPORTED)  && !sessionInfo.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG))
						if (eowListener == null)
							eowListener=addMouseListener(eowR,
									DRRSSystemFrame.AUX_CHANNEL_CONFIG,
									CvText.AUXILIARY_CHANNEL,
									DRRSSystemFrame.AUX_CHANNEL_CONFIG, "SuppChannelOldWin",
									1, 2, -1);
					if (eowSupportNewVal.equals(SymbolicNames.NOT_SUPPORTED) && eowListener != null) {
						removeMouseListener(eowListener);
						eowListener = null;
					}
					eowSupportVal = eowSupportNewVal;
				}
			}


			auxiliaryTableSupport = currAuxiliaryTableSupport;
		}

		if (gnSerial != null) {
			prop= infoView.getData(gnSerial);
			if (prop != null) {
				Object v = prop.getValue();
				if (v != null) {
					String val1 = v.toString();
					// Acts only when the serial value changed. Enabled restores the IP
					// configuration listener; any other value drops it and tries to put the user
					// channel listener on the serial area.
					if (!serialEnabledVal.equals(val1)) {
						serialEnabledVal = v.toString();
						if (serialEnabledVal.equals(SymbolicNames.ENABLE))
							addSerialListener();
						else {
							if (serialListener != null)
								removeMouseListener(serialListener);
							AgentInfo ai=sessionInfo.getAgent().getFirstAgentInfo(getSide(), 0);
							Object protectionType = sessionInfo.getSupportedMibVal("IDC Board Type", ai);

							// aux channel listener only if user channel is supported
							if (!sessionInfo.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG)) {
								Object o = sessionInfo.getSupportedMibVal(PropertyTable.ucCfgEnable, new int[] {1, 1}, true);
								if (o != null) {

									int currProtectionType=sessionInfo.getClient().getProtectionType(sessionInfo, 1);
									if (SuppChannelNewWin.isUserChannelSupported(sessionInfo, currProtectionType, 1) ||
											SuppChannelNewWin.isUserChannelSupported(sessionInfo, currProtectionType, 2)) {
										// A new user channel listener is created only on non-V2
										// boards; otherwise the stored listener is attached again.
										if (userChannelListener == null && (protectionType == null || !protectionType.equals("V2")))
											userChannelListener = addMouseListener(serialR, DRRSSystemFrame.AUX_CHANNEL_CONFIG,
													CvText.AUXILIARY_CHANNEL,
													DRRSSystemFrame.AUX_CHANNEL_CONFIG, "SuppChannelNewWin",
													1, 2, -1);
										else
											addMouseListener(userChannelListener);
									}
								}
							}
						}

						// With no user channel listener available, the serial area falls back to
						// the IP configuration listener.
						if (userChannelListener == null && !serialEnabledVal.equals(SymbolicNames.ENABLE))
							addSerialListener();
					}
				}
			}
		}

		repaint();

	}

	/**
	 * Detaches the user channel listener, then creates the serial listener once and reuses the
	 * same object afterward, so the serial area carries one of the two listeners.
	 */
	private void addSerialListener() {
		if (userChannelListener != null)
			removeMouseListener(userChannelListener);
		if (!sessionInfo.getElementAccess(DRRSSystemFrame.IP_CONFIG_TITLE)) {
			if (serialListener == null)
				serialListener = addMouseListener(serialR,
						DRRSSystemFrame.IP_CONFIG_TITLE,
						DRRSSystemFrame.IP_CONFIG_TITLE,
						DRRSSystemFrame.IP_CONFIG_TITLE, "IPConfigurationWin",
						1, 2, -1);
			else
				addMouseListener(serialListener);
		}
	}


	/**
	 * Builds the form: the LED status entry always, the EOW pair on non-V2 boards only when both
	 * values are reported, and the serial entry on phosphorus sessions that support it locally.
	 * The form is then wrapped in a new WinComponents.
	 */
	public void createConfigForm(String winKey, int side, int px, SessionInfo si){
		AgentInfo agentInfo = getAgent().getFirstAgentInfo(side, 0);
		configForm.addEntry(side, "IDC Status Leds", agentInfo);


		Object protectionType = sessionInfo.getSupportedMibVal("IDC Board Type", agentInfo);
		if (protectionType == null || !protectionType.equals("V2")) {

			// present only if exist
			Object o1 = sessionInfo.getSupportedMibVal("Eow Existence", agentInfo);
			Object o2 = sessionInfo.getSupportedMibVal("Eow Support", agentInfo);
			if (o1 != null && o2 != null) {
				configForm.addEntry(side, "Eow Existence", agentInfo);
				configForm.addEntry(side, "Eow Support", agentInfo);
			}
		}


		if (sessionInfo.isPhosphorus()
				&& sessionInfo.isSupportedLocalGenMib(PropertyTable.serialPPPAdminStatus))
			configForm.addEntry(side, PropertyTable.serialPPPAdminStatus, agentInfo);
		win = new WinComponents(sessionInfo,  winKey, configForm);

	}

	/**
	 * Rectangles are tested in a fixed order and the first hit sets the tooltip. A point inside
	 * the panel rectangle but in no area clears the tooltip and still returns true.
	 */
	public boolean contains(int x, int y) {
		if (sessionInfo == null)
			return false;

		if (mmcCardR.contains(x,y)){
			setToolTipText(mmcCardS);
			return true;
		}
		if (serialR.contains(x,y)){
			// A disabled serial channel shows the user channel text only while the user channel
			// listener exists.
			if (serialEnabledVal.equals(SymbolicNames.DISABLE)) {
				AgentInfo ai=sessionInfo.getAgent().getFirstAgentInfo(getSide(), 0);
				sessionInfo.getSupportedMibVal("IDC Board Type", ai);
				if (userChannelListener != null)
					setToolTipText(userChannelS);
				else
					setToolTipText(serialS);
			}
			else
				setToolTipText(serialS);
			return true;
		}
		if (terminalR.contains(x,y)){
			setToolTipText(terminalS);
			return true;
		}
		if (managementR!=null && managementR.contains(x,y)){
			setToolTipText(managementS);
			return true;
		}
		if (waysideR!=null && waysideR.contains(x,y)){
			setToolTipText(waysideS);
			return true;
		}
		// The EOW area counts only when the EOW exists; without auxiliary database support, a
		// not-supported EOW adds that note to its tooltip.
		if (eowR != null && eowR.contains(x, y) && eowExistVal != null && eowExistVal.equals(SymbolicNames.EXIST)) {
			if (sessionInfo.isSupportedGenMib("Synchronize Auxiliary IDC Database", 1))
				setToolTipText(eowS);
			else {
				if (eowSupportVal != null && eowSupportVal.equals(SymbolicNames.NOT_SUPPORTED))
					setToolTipText(eowS + " (" + SymbolicNames.NOT_SUPPORTED + ")");
				else
					setToolTipText(eowS);
			}
			return true;
		}
		if (protectionR.contains(x,y)){
			setToolTipText(protectionS);
			return true;
		}
		if (externalAlarmsR!=null && externalAlarmsR.contains(x,y)){
			setToolTipText(externalAlarmsS);
			return true;
		}
		// Falls back to the per-LED tooltips; on V2 boards the first two are null.
		for(int i = 0; i < maxLed; i++) {
			if (ledsR[i].contains(x, y)) {
				setToolTipText(ledsS[i]);
				return true;
			}
		}

		if (rectangle.contains(x,y)){
			setToolTipText(null);
			return true;
		}
		return false;
	}

	/**
	 * Mirrors the listener conditions, returning true only where a click can open a window and the
	 * related access check returns false.
	 */
	public boolean basicIsHandCursor(int x, int y){
		if (serialR.contains(x,y)){
			if (!sessionInfo.getElementAccess(DRRSSystemFrame.IP_CONFIG_TITLE))
				return true;
		}
		if (managementR!=null){
			if (managementR.contains(x,y)){
				if (!sessionInfo.getElementAccess(DRRSSystemFrame.IP_CONFIG_TITLE))
					return true;
			}
		}
		if (protectionR.contains(x,y)){
			if (!sessionInfo.getElementAccess(DRRSSystemFrame.HW_PROTECTION_CONFIGURATION) 
					&& !protectionColor.equals(Color.gray))
				return true;
		}
		if (externalAlarmsR!=null){
			if (externalAlarmsR.contains(x,y)){
				if (!sessionInfo.getElementAccess(DRRSSystemFrame.EXTERNAL_ALARMS_TITLE))
					return true;
			}
		}
		// The wayside hand needs a known connector that has an interface, the same rule the
		// constructor uses for its listener.
		if (waysideR!=null && connector!=null){
			if (waysideR.contains(x,y) && !waysideS.equals("No Interface")){
				if (!sessionInfo.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG))
					return true;
			}
		}
		if (eowR!=null && eowExistVal != null && eowExistVal.equals(SymbolicNames.EXIST)){
			if (eowR.contains(x,y) && !sessionInfo.getElementAccess(DRRSSystemFrame.AUX_CHANNEL_CONFIG)) {
				if (sessionInfo.isSupportedGenMib("Synchronize Auxiliary IDC Database", 1))
					return true;
				else {
					if (eowSupportVal != null && eowSupportVal.equals(SymbolicNames.SUPPORTED))
						return true;
				}
			}
		}

		return false;
	}

	/**
	 * Code 40 clears the LED colors; codes 31, 41 and 62 refresh the window with argument 2. Other
	 * codes get only the superclass handling.
	 */
	public void handleEvent(DRRSEventObject event) {
		super.handleEvent(event);
		int type=event.getAction();

		switch (type) {
		case 40:
			clearLedsColor();
			break;
		case 31:
		case 41:
		case 62:
			win.refreshActionPerformed(2);
		
		
		}
		
	 
	}





}
