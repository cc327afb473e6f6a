/*
 * Builds a radio configuration window with four sections: unit parameters (transmit and receive
 * frequency ranges, channel bandwidth, duplex frequency), frequency control (antenna image, real
 * transmit and receive frequency, link arrow, XPIC control), transmitter settings and receiver
 * settings. Each widget is a View bound to an OID string that createOid builds from a MIB
 * attribute name. updateMibStrings picks those names, with one set for Phosphorus sessions and
 * another for other platforms; a null name means the attribute is left out of both the config form
 * and the panels. createConfigForm registers the matching entries on configForm and creates the
 * FrequencyPlanComponents object held in `win`, which the constructor and jbInit then use to bind
 * views, poll and apply. Event codes from sessionInfo arrive in handleEvent, which refreshes,
 * re-reads or disposes the window.
 */
package com.zenrero.viewlayer.win.oduwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.MessageUtil;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.ExitViewOperation;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.JLabelView;
import com.zenrero.viewlayer.tools.JTextFieldView;
import com.zenrero.viewlayer.tools.SpinningNumberView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Window whose views are read and written through the FrequencyPlanComponents held in `win`; the
 * poller keeps the components passed to putPollerComponent current.
 */
public class OduConfigurationWin extends Win {
	/**
	 * Chosen for this window by createAntIcons and handed to JLabelAntSideView; they start as the
	 * local-only antenna images unless a platform check replaces them.
	 */
	private Icon antEastIcon = null, antWestIcon = null;
	/**
	 * Shared static images loaded once for the class; createAntIcons only copies references from
	 * these into the per-window fields.
	 */
	private static final Icon antEastImageIcon = new ImageIcon("image/antena_local_only_east.gif");
	private static final Icon antWestImageIcon = new ImageIcon("image/antena_local_only_west.gif");
	private static final Icon rfu1EastImageIcon = new ImageIcon("image/rfu1_east.gif");
	private static final Icon rfu1WestImageIcon = new ImageIcon("image/rfu1_west.gif");
	private static final Icon rfu2EastImageIcon = new ImageIcon("image/rfu2_east.gif");
	private static final Icon rfu2WestImageIcon = new ImageIcon("image/rfu2_west.gif");
	private static final Icon rfuAllIndoorImageIcon = new ImageIcon("image/rfu_all_indoor.gif");
	private static final Icon rfuVanadiumEastIcon = new ImageIcon("image/vanadium_rfu_east.gif");
	private static final Icon rfuVanadiumWestIcon = new ImageIcon("image/vanadium_rfu_west.gif");
	// **** IPON START ****
	private static final Icon rfuIponEastIcon = new ImageIcon("image/ipon_rfu_east.gif");
	private static final Icon rfuIponWestIcon = new ImageIcon("image/ipon_rfu_west.gif");
	// **** IPON END ****

	private JCheckBoxView chbATPC = null;
	/**
	 * Always created in creatFreqControlPanel, because handleEvent calls set() on it for every
	 * connection event. It is only registered and shown when this side is 1, but it is always
	 * polled.
	 */
	private GroupRadioButtonView localRemoteButtonView = null;
	private JLabelArrowView labelArrowView = null;
	/**
	 * Upper bound of the reference RSL spinner, in dBm (the spinner is labelled with CvText.DBM);
	 * paired with minRefRxLevel, so the allowed range is -70 to -30.
	 */
	private final static Integer maxRefRxLevel = new Integer(-30);
	private final static Integer minRefRxLevel = new Integer(-70);
	/**
	 * Only the non-Phosphorus branch of jbInit recomputes this, so Phosphorus sessions always get
	 * the reference RSL row.
	 */
	private boolean refRslSupported = true;
	/**
	 * Created only for Phosphorus sessions that are not Rodeo XPIC and whose IDC agent supports
	 * idcCfgXpicMode; otherwise null. The receiver panel and event 30 handling both check for
	 * null.
	 */
	private JCheckBoxView chbXpic = null;
	private JLabelXpicView xpicView = null;
	/**
	 * Starts hidden and is handed to JCheckBoxXpicView along with its NOT_SUPPORTED label.
	 */
	private JPanel panelXpicMessage = null;
	/**
	 * Two rows: FreqView on top and, on side 1, the local/remote radio buttons below it.
	 */
	private JPanel localRemoteFreqPanel = new JPanel(new JCGridLayout(2, 1, 0, 0));
	/**
	 * Two columns whose order (frequency entry vs. antenna panel) depends on the radio side given
	 * to updateFreqControlPanel.
	 */
	private JPanel freqControlPanel = new JPanel(new JCGridLayout(1, 2, 0, 0));
	private JPanel antPanel = new JPanel();

	private JLabelDivFreqView realTxFreqView = null;
	private JLabelDivFreqView realRxFreqView = null;
	private JLabel labelAnt = null;
	private JLabelAntSideView labelAntView = null;
	/**
	 * One layout and one constraints object are reused for every component buildAntPanel places in
	 * antPanel.
	 */
	private GridBagLayout freqControlGridBag = new GridBagLayout();
	private GridBagConstraints freqControlConstraints = new GridBagConstraints();
	/**
	 * OID strings built in jbInit and creatFreqControlPanel. The XPIC, rx frequency and min/max rx
	 * ids stay null when the attribute is unsupported, and the views that receive them get null.
	 */
	private String minRxId = null, maxRxId = null, bandwidthId = null, txFreqNumId = null, rxFreqNumId = null, connectId = null,
			idcCfgXpicModeId = null, idcStatXpicSuppID = null;

	private final static String xpicText = "Cross-polarization Interface Canceller (XPIC). ";
	/**
	 * MIB attribute names set by updateMibStrings. The optional ones (XPIC, IFC group, min tx
	 * level, frequency plan standard) can be null, and every later use checks for null before
	 * building an OID.
	 */
	private String maxTxLevel, minTxLevel, oduIfcSupported, receiveLevel, receiveLevelDiversity, receiveLevelCombined, rfuAddress,
			rslToConnector, rfuMode, statusTransmitLevel, setTxLevel, muteStatus, atpcStatus, maxTxFreqNumber, minTxFreqNumber,
			maxRxFreqNumber, minRxFreqNumber, realTxFreqNumber, realRxFreqNumber, refRsl, txFreqNumLocalRemote,
			rxFreqNumLocalRemote, channelBandwidth, remoteConnection, idcCfgXpicMode, freqPlanStandard;

	/**
	 * Agent info used for most radio OIDs. It is taken with index 2 on non-Phosphorus sessions and
	 * index 0 on Phosphorus sessions; updateMibStrings and jbInit both assign it.
	 */
	private AgentInfo radioInfo = null;

	private FreqView freqView = null;
	private RslToConnectorView rslToConnectorView = null;
	private RfuAddressView rfuAddressView = null;

	/**
	 * Parameter views refreshed together by setOduParameters. bandWidthLabelView and
	 * duplexFrequencyLabelView are also passed to FreqView, so creatOduParamsPanel must build them
	 * before creatFreqControlPanel runs.
	 */
	private JLabelView minTxFreqLabelView = null;
	private JLabelView maxTxFreqLabelView = null;
	private JLabelSubFreqView minRxFreqLabelView = null;
	private JLabelSubFreqView maxRxFreqLabelView = null;
	private JLabelDivFreqView bandWidthLabelView = null;
	private JLabelSubView duplexFrequencyLabelView = null;

	/**
	 * Sets the window location index (3 for Phosphorus, 2 otherwise), then builds and starts the
	 * window only when connected. `win` is cast to FrequencyPlanComponents in jbInit, so
	 * createConfigForm must already have assigned it. The MIB names must be chosen before jbInit
	 * because every panel builder reads them. When not connected, no panels are built, but the
	 * refresh and pack at the end still run.
	 */
	public OduConfigurationWin(WinInfo winInfo) {
		super(winInfo);
		if (sessionInfo.isPhosphorus())
			setWinLocation(3);
		else
			setWinLocation(2);
		try {
			if (isConnect()) {
				updateMibStrings();
				jbInit();

				// These codes are the ones dispatched by handleEvent; codes it has no case for are
				// only passed to the superclass.
				sessionInfo.addEventListener(this, new int[] { 4, 30, 57, 46, 1 });
				setSecurity(DRRSSystemFrame.ODU_RFU_CONFIG_TITLE);
				// Values are pushed into the views before polling starts, so the first poll
				// updates views that already hold data.
				win.setComponentValue();
				win.startPoller();

				// Enforces a holdoff after a frequency apply. isExit records the apply time
				// through sessionInfo.setTimeFreqApply, and this thread keeps Apply disabled for
				// whatever remains of the 40 seconds.
				Thread t = new Thread() {
					public void run() {
						try {
							long timeFreqapply = sessionInfo.getTimeFreqApply();
							long timeNow = System.currentTimeMillis();
							// Returns early when no apply has been recorded (0) or when Apply is
							// already disabled, so it never re-enables a button that was turned
							// off for another reason.
							if (timeFreqapply == 0 || isButtonEnable(Win.APPLY) == false) {
								return;
							}
							// Example: the last apply was at T and the window opens at T+15000 ms,
							// so timeDiff = 40000 - 15000 = 25000 and Apply is disabled for 25 s.
							// At T+50000 ms, timeDiff is -10000 and nothing changes.
							long timeDiff = 0;
							// keep Apply disabled until 40 seconds have passed since the last frequency apply
							if ((timeDiff = 40000L - (timeNow - timeFreqapply)) > 0) {
								setEnableButton(Win.APPLY, false);
								Thread.sleep(timeDiff);
								setEnableButton(Win.APPLY, true);
							}
						} catch (Exception e) {
							CVL.error("Error initializing OduConfigurationWin", e);
						}
					}
				};
				t.start();
			}

		} catch (Exception e) {
			CVL.error("Error initializing OduConfigurationWin", e);
		}
		// Runs even when the window is not connected or initialisation threw.
		win.refreshActionPerformed(2);
		pack();
	}

	/**
	 * Selects the MIB attribute names for this session. Phosphorus sessions use the phos* names,
	 * and the remote connection name switches to the modem variant when a modem-mux separation
	 * object exists for this position. The six IFC-related names are either all set or all null
	 * together, depending on whether oduIfcSupported is supported by the agent at index 0.
	 * Non-Phosphorus sessions null out XPIC and the IFC group and set radioInfo here. This runs
	 * from createConfigForm and again from the constructor, so it must give the same result both
	 * times.
	 */
	private void updateMibStrings() {
		if (sessionInfo.isPhosphorus()) {
			maxTxLevel = PropertyTable.phosMaxTxLevel;
			receiveLevel = PropertyTable.phosReceiveLevel;
			statusTransmitLevel = PropertyTable.phosStatusTransmitLevel;
			setTxLevel = PropertyTable.phosSetTxLevel;
			muteStatus = PropertyTable.phosMuteStatus;
			atpcStatus = PropertyTable.phosAtpcStatus;
			maxTxFreqNumber = PropertyTable.phosMaxTxFreqNumber;
			minTxFreqNumber = PropertyTable.phosMinTxFreqNumber;
			maxRxFreqNumber = PropertyTable.phosMaxRxFreqNumber;
			minRxFreqNumber = PropertyTable.phosMinRxFreqNumber;
			realTxFreqNumber = PropertyTable.phosRealTxFreqNumber;
			realRxFreqNumber = PropertyTable.phosRealRxFreqNumber;
			refRsl = PropertyTable.phosRefRsl;
			txFreqNumLocalRemote = PropertyTable.phosTxFreqNumLocalRemote;
			rxFreqNumLocalRemote = PropertyTable.phosRxFreqNumLocalRemote;
			channelBandwidth = PropertyTable.phosChannelBandwidth;
			remoteConnection = PropertyTable.phosRemoteConnection;
			if (sessionInfo.getModemMuxSeparationObject(winInfo.getPos()) != null) {
				remoteConnection = PropertyTable.modemRemoteConnection;
			}
			idcCfgXpicMode = PropertyTable.idcCfgXpicMode;
			freqPlanStandard = PropertyTable.phosOduRfuFreqPlanStandard;

			AgentInfo agentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
			if (sessionInfo.isSupportedMib(PropertyTable.oduIfcSupported, agentInfo)) {
				oduIfcSupported = PropertyTable.oduIfcSupported;
				receiveLevelDiversity = PropertyTable.oduRslDiversity;
				receiveLevelCombined = PropertyTable.oduRslComined;
				rslToConnector = PropertyTable.oduRslRouteToConnector;
				rfuMode = PropertyTable.oduRfuMode;
				rfuAddress = PropertyTable.oduRfuAddress;
			} else {
				oduIfcSupported = null;
				receiveLevelDiversity = null;
				receiveLevelCombined = null;
				rslToConnector = null;
				rfuMode = null;
				rfuAddress = null;
			}

			// minTxLevel is only ever assigned here. Otherwise it keeps its previous value, which
			// is null unless an earlier call set it.
			if (sessionInfo.isSupportedMib(PropertyTable.MinTxLevel, agentInfo)) {
				minTxLevel = PropertyTable.MinTxLevel;
			}

		} else {
			maxTxLevel = PropertyTable.MaxTxLevel;
			receiveLevel = PropertyTable.receiveLevel;
			statusTransmitLevel = PropertyTable.statusTransmitLevel;
			setTxLevel = PropertyTable.SetTxLevel;
			muteStatus = PropertyTable.muteStatus;
			atpcStatus = PropertyTable.atpcStatus;
			maxTxFreqNumber = PropertyTable.MaxTxFreqNumber;
			minTxFreqNumber = PropertyTable.MinTxFreqNumber;
			maxRxFreqNumber = PropertyTable.MaxRxFreqNumber;
			minRxFreqNumber = PropertyTable.MinRxFreqNumber;
			realTxFreqNumber = PropertyTable.realTxFreqNumber;
			realRxFreqNumber = PropertyTable.realRxFreqNumber;
			refRsl = PropertyTable.RefRsl;
			txFreqNumLocalRemote = PropertyTable.txFreqNumLocalRemote;
			rxFreqNumLocalRemote = PropertyTable.rxFreqNumLocalRemote;
			channelBandwidth = PropertyTable.channelBandwidth;
			remoteConnection = PropertyTable.remoteConnection;
			idcCfgXpicMode = null;
			oduIfcSupported = null;
			receiveLevelDiversity = null;
			receiveLevelCombined = null;
			rslToConnector = null;
			rfuMode = null;
			rfuAddress = null;
			// freqPlanStandard support is checked against the index-2 agent, the same one jbInit
			// later uses as radioInfo on this branch.
			radioInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 2);
			if (sessionInfo.isSupportedMib(PropertyTable.oduRfuFreqPlanStandard, radioInfo))
				freqPlanStandard = PropertyTable.oduRfuFreqPlanStandard;
			else
				freqPlanStandard = null;
		}
	}

	/**
	 * Builds the whole window. The steps must run in this order: XPIC and connection OIDs are
	 * created first because creatFreqControlPanel reads them. The parameter panel comes before the
	 * frequency panel because FreqView receives its bandwidth and duplex views. The transmitter
	 * and frequency panels come before the receiver panel because the receiver wires itself to
	 * chbATPC and chbXpic. Finally, the notification posted at the end is matched by name in
	 * handleEvent case 30.
	 */
	private void jbInit() throws Exception {
		createAntIcons();
		JPanel oduPanel = null, recPanel, transPanel = null;
		JPanel oduParamsPanel = null;
		GridBagLayout gridBag;
		// Index-0 agent used for the connection, bandwidth and tx/rx frequency OIDs when this side
		// is 1.
		AgentInfo agentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
		if (sessionInfo.isPhosphorus()) {
			radioInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
			agentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
			AgentInfo agentInfoIdc = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
			AgentInfo agentInfoModem = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);

			boolean isSupportXpic = sessionInfo.isSupportedMib(PropertyTable.idcCfgXpicMode, agentInfoIdc);

			// Rodeo XPIC takes precedence: the state is read from the modem's current XPIC mode
			// and the IDC support status. Otherwise, the configurable IDC XPIC mode is used when
			// supported. If neither applies, both ids stay null and no XPIC widget is built.
			if (sessionInfo.isRodeoXpic(winInfo.getPos())) {
				idcCfgXpicModeId = createOid(PropertyTable.modemCurrentXpicModeState, agentInfoModem);
				idcStatXpicSuppID = createOid(PropertyTable.idcStatXpicSupport, agentInfoIdc);
			} else if (isSupportXpic) {
				idcCfgXpicModeId = createOid(idcCfgXpicMode, agentInfoIdc);
			}

		} else {
			// Non-Phosphorus sessions decide whether to show the reference RSL row from support on
			// the index-2 agent; createConfigForm applies the same test before adding the refRsl
			// entry.
			radioInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 2);
			refRslSupported = sessionInfo.isSupportedMib(PropertyTable.RefRsl, radioInfo);
		}
		JPanel mainPanel = createMainPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		// Side 1 builds OIDs on its own agent. Otherwise general OIDs are built for the other
		// side. In both cases rxFreqNumId stays null unless the generic MIB is supported there or
		// the session is Phosphorus.
		if (winInfo.getThisSide() == 1) {
			connectId = createOid(remoteConnection, agentInfo);
			bandwidthId = createOid(channelBandwidth, agentInfo);
			txFreqNumId = createOid(txFreqNumLocalRemote, agentInfo);

			if (sessionInfo.isSupportedGenMib(rxFreqNumLocalRemote, winInfo.getThisSide()) || sessionInfo.isPhosphorus())
				rxFreqNumId = createOid(rxFreqNumLocalRemote, agentInfo);
		} else {
			connectId = sessionInfo.createGeneralOid(remoteConnection, winInfo.getOtherSide());
			bandwidthId = sessionInfo.createGeneralOid(channelBandwidth, winInfo.getOtherSide());
			txFreqNumId = sessionInfo.createGeneralOid(txFreqNumLocalRemote, winInfo.getOtherSide());

			if (sessionInfo.isSupportedGenMib(rxFreqNumLocalRemote, winInfo.getOtherSide()) || sessionInfo.isPhosphorus())
				rxFreqNumId = sessionInfo.createGeneralOid(rxFreqNumLocalRemote, winInfo.getOtherSide());
		}
		oduParamsPanel = creatOduParamsPanel();
		creatFreqControlPanel();

		// Transmitter
		transPanel = createTransmitterPanel();
		// recievre
		recPanel = createReceiverPanel();
		// OduPanel
		gridBag = new GridBagLayout();
		oduPanel = new JPanel(gridBag);
		UIUtil.buildConstraints(oduPanel, oduParamsPanel, 0, 0, 2, 1, 20, 10, 5, 0, 2, 17, new Insets(0, 0, 0, 0));
		UIUtil.buildConstraints(oduPanel, freqControlPanel, 0, 1, 2, 1, 20, 10, 5, 0, 2, 17, new Insets(0, 0, 0, 0));
		UIUtil.buildConstraints(oduPanel, transPanel, 0, 2, 1, 1, 20, 10, 5, 0, 1, 17, new Insets(0, 0, 0, 0));
		UIUtil.buildConstraints(oduPanel, recPanel, 1, 2, 1, 2, 20, 10, 5, 0, 1, 17, new Insets(0, 0, 0, 0));

		mainPanel.add(oduPanel);
		// The back-reference lets FrequencyPlanComponents reach this window. The event carries
		// this window's name, which handleEvent case 30 uses to run the XPIC mode sync once
		// everything exists.
		FrequencyPlanComponents winComponents = (FrequencyPlanComponents) win;
		winComponents.setWindow(this);
		win.addNotifyEvents(new DRRSEventObject(null, getName(), 30));
	}

	/**
	 * Picks the antenna images by precedence. It starts with the local-only images. Titanium then
	 * uses the all-indoor image, or the rfu2 or rfu1 pair depending on whether the IFC-supported
	 * value equals YES. Vanadium and then Ipon override whatever came before, so Ipon wins when
	 * several checks are true. If the IFC value is null, the defaults stay.
	 */
	protected void createAntIcons() {
		antEastIcon = antEastImageIcon;
		antWestIcon = antWestImageIcon;
		if (sessionInfo.isTitanium(winInfo.getPos())) {
			if (sessionInfo.isAllIndoor(winInfo.getPos())) {
				antEastIcon = rfuAllIndoorImageIcon;
				antWestIcon = rfuAllIndoorImageIcon;
			} else {
				AgentInfo agentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
				String rfuIfcSupported = (String) sessionInfo.getSupportedMibVal(oduIfcSupported, agentInfo);
				if (rfuIfcSupported != null) {

					if (rfuIfcSupported.equals(SymbolicNames.YES)) {
						antEastIcon = rfu2EastImageIcon;
						antWestIcon = rfu2WestImageIcon;
					} else {
						antEastIcon = rfu1EastImageIcon;
						antWestIcon = rfu1WestImageIcon;
					}
				}
			}
		}
		if (sessionInfo.isVanadium(winInfo.getPos())) {
			antEastIcon = rfuVanadiumEastIcon;
			antWestIcon = rfuVanadiumWestIcon;
		}
		// **** IPON START ****
		if (sessionInfo.isIpon(winInfo.getPos())) {
			antEastIcon = rfuIponEastIcon;
			antWestIcon = rfuIponWestIcon;
		}
		// **** IPON END ****
	}

	/**
	 * Builds the receiver section. The optional RSL-to-connector and receiver-mode views, together
	 * with the RFU address view from the parameter panel, are handed to a single RslView. RslView
	 * is the part that is polled; the other two views built here are only registered with addView.
	 */
	public JPanel createReceiverPanel() {
		GridBagLayout gridBag = new GridBagLayout();
		JPanel pTop = new JPanel(new BorderLayout());
		JPanel p = new JPanel(gridBag);
		pTop.setBorder(createTitledBorder(CvText.RECEIVER_CONFIGURATION, 5, 5, 5, 5));

		// Received Signal Level
		JLabel receivedSignalLabel = null;
		RslView rslView = null;
		// RSL route to connector
		if (rslToConnector != null && sessionInfo.isTitanium(winInfo.getPos())) {
			rslToConnectorView = new RslToConnectorView(PropertyTable.oduRslRouteToConnector, win, p, createOid(rslToConnector,
					radioInfo));

			addView(rslToConnectorView);
			if (rslToConnector != null) {
				if (sessionInfo.isTitanium(winInfo.getPos())) {
					if (chbXpic != null) {
						chbXpic.addSelectEvent(new View[] { rslToConnectorView }, false);
					}
				}
			}
		}
		ReceiverModeView receiverModeView = null;
		if (rfuMode != null && sessionInfo.isTitanium(winInfo.getPos())) {
			// Receives both the mode OID and the IFC-supported OID; oduIfcSupported is always set
			// whenever rfuMode is, so neither createOid call gets a null name.
			receiverModeView = new ReceiverModeView(PropertyTable.oduRfuMode, win, p, createOid(rfuMode, radioInfo), createOid(
					oduIfcSupported, radioInfo));
			addView(receiverModeView);
		}

		// Ref RSL
		SpinningNumberView spinningSetRefRx = null;
		// The spinner is bounded to -70..-30 and sits in row 2 with its label and a dBm unit
		// label.
		if (refRslSupported) {
			receivedSignalLabel = new JLabel(PropertyTable.RefRsl);
			UIUtil.buildConstraints(p, receivedSignalLabel, 0, 2, 1, 1, 20, 10, 5, 0, 0, 17, new Insets(0, 0, 5, 0));
			spinningSetRefRx = new SpinningNumberView(PropertyTable.RefRsl, win, createOid(refRsl, radioInfo), minRefRxLevel,
					maxRefRxLevel);

			UIUtil.buildConstraints(p, spinningSetRefRx, 1, 2, 1, 1, 20, 10, 0, 0, 0, 17, new Insets(0, 0, 5, 0));

			addView(spinningSetRefRx);
			JLabel label5 = new JLabel(CvText.DBM);
			UIUtil.buildConstraints(p, label5, 2, 2, 1, 1, 20, 10, 5, 0, 0, 17, new Insets(0, 5, 5, 0));
		}

		// These OIDs stay null when the IFC group is unsupported, and RslView is given null for
		// them.
		String rslDiversityStr = null;
		if (receiveLevelDiversity != null)
			rslDiversityStr = createOid(receiveLevelDiversity, radioInfo);

		String rslCombinedStr = null;
		if (receiveLevelCombined != null)
			rslCombinedStr = createOid(receiveLevelCombined, radioInfo);

		String oduIfcSupportedStr = null;
		if (oduIfcSupported != null)
			oduIfcSupportedStr = createOid(oduIfcSupported, radioInfo);

		// Recieved Signal levels Values
		rslView = new RslView(this, PropertyTable.receiveLevel, win, p, sessionInfo.isTitanium(winInfo.getPos()),
				oduIfcSupportedStr, createOid(receiveLevel, radioInfo), rslDiversityStr, rslCombinedStr, receiverModeView,
				rslToConnectorView, rfuAddressView);
		addView(rslView);
		putPollerComponent(rslView);

		// ATPC selection drives the reference RSL spinner. This is skipped when ref RSL is
		// unsupported, since the spinner would be null.
		if (chbATPC != null && refRslSupported) {
			// ATPC
			chbATPC.addSelectEvent(new View[] { spinningSetRefRx });
		}

		pTop.add(p, BorderLayout.NORTH);
		return pTop;
	}

	/**
	 * Builds the frequency control section. On side 1 with a local-only session on ADM or
	 * Phosphorus, the antenna is a polled JLabelAntSideView that shows antEastIcon or antWestIcon.
	 * Every other combination gets a fixed image. The real tx/rx frequency views, link arrow, XPIC
	 * widget, local/remote buttons and FreqView are created next. The layout is then done by
	 * updateFreqControlPanel, EAST for side 1 and WEST otherwise.
	 */
	public void creatFreqControlPanel() {
		antPanel.setLayout(freqControlGridBag);

		String gnRadioSide = null;
		String radioSide = PropertyTable.radioSide;

		// The radio side OID follows the same Phosphorus and modem-mux rules as remoteConnection
		// in updateMibStrings.
		if (sessionInfo.isPhosphorus()) {
			radioSide = PropertyTable.phosRadioSide;
			if (sessionInfo.getModemMuxSeparationObject(winInfo.getPos()) != null) {
				radioSide = PropertyTable.modemRadioSide;
			}
		}

		AgentInfo agentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);

		if (winInfo.getThisSide() == 1) {
			if (winInfo.getSessionInfo().isLocalOnly()) {
				if (sessionInfo.isADM() || sessionInfo.isPhosphorus()) {
					gnRadioSide = createOid(radioSide, agentInfo);
					labelAntView = new JLabelAntSideView(PropertyTable.realTxFreqNumber, win, gnRadioSide, antEastIcon, antWestIcon,
							this);
					addView(labelAntView);
					putPollerComponent(labelAntView);

				} else {
					labelAnt = new JLabel(UIUtil.getImageIcon("antena_local_only"));
				}
			} else {
				labelAnt = new JLabel(UIUtil.getImageIcon("antena_l"));
			}
		} else {
			labelAnt = new JLabel(UIUtil.getImageIcon("antena_r"));
		}

		realTxFreqView = new JLabelDivFreqView(PropertyTable.realTxFreqNumber, win, createOid(realTxFreqNumber, radioInfo));
		addView(realTxFreqView);
		realRxFreqView = new JLabelDivFreqView(PropertyTable.realRxFreqNumber, win, createOid(realRxFreqNumber, radioInfo));
		addView(realRxFreqView);

		gnRadioSide = createOid(radioSide, agentInfo);
		// idcCfgXpicModeId and idcStatXpicSuppID may be null here when XPIC is unavailable.
		labelArrowView = new JLabelArrowView(PropertyTable.realTxFreqNumber, winInfo.getThisSide(), win, connectId, idcCfgXpicModeId,
				gnRadioSide, idcStatXpicSuppID);
		addView(labelArrowView);

		if (sessionInfo.isPhosphorus()) {
			AgentInfo agentInfoIdc = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
			AgentInfo agentInfoModem = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
			boolean isSupportXpic = sessionInfo.isSupportedMib(PropertyTable.idcCfgXpicMode, agentInfoIdc);

			// Mirrors the branch in jbInit, so the ids used here are the ones created there. Rodeo
			// XPIC gets a polled read-only status view. Otherwise, if IDC supports XPIC, a
			// checkbox is built with a hidden NOT_SUPPORTED panel. At most one of xpicView and
			// chbXpic is ever set.
			if (sessionInfo.isRodeoXpic(winInfo.getPos())) {
				xpicView = new JLabelXpicView(PropertyTable.modemCurrentXpicModeState, win, idcCfgXpicModeId, idcStatXpicSuppID);
				addView(xpicView);
				putPollerComponent(xpicView);
			} else if (isSupportXpic) {
				panelXpicMessage = new JPanel(new JCGridLayout(1, 1, 0, 0));
				JLabel tempLabel = new JLabel(idcCfgXpicMode);
				tempLabel.setForeground(Color.red);
				JLabel statusLabel = new JLabel(SymbolicNames.NOT_SUPPORTED);
				panelXpicMessage.add(statusLabel);
				panelXpicMessage.setVisible(false);
				chbXpic = new JCheckBoxXpicView(PropertyTable.idcCfgXpicMode, winInfo.getPos(), panelXpicMessage, win,
						idcCfgXpicModeId, CvText.XPIC_ENABLED, SymbolicNames.ENABLE, SymbolicNames.DISABLE);
				addView(chbXpic);
			}

		}

		localRemoteButtonView = new GroupRadioButtonView(PropertyTable.setTxChannel, win, connectId);
		if (winInfo.getThisSide() == 1) {
			addView(localRemoteButtonView);
		}

		String freqPlanStandardStr = null;

		// Same condition and ids as in creatOduParamsPanel, so this recomputes identical values;
		// both stay null when min rx frequency is unsupported.
		if (sessionInfo.isPhosphorus() || sessionInfo.isSupportedMib(PropertyTable.MinRxFreqNumber, radioInfo)) {
			minRxId = createOid(minRxFreqNumber, radioInfo);
			maxRxId = createOid(maxRxFreqNumber, radioInfo);
		}

		if (freqPlanStandard != null)
			freqPlanStandardStr = createOid(freqPlanStandard, radioInfo);

		// Collects every frequency-related OID, plus the radio buttons and the bandwidth and
		// duplex views from the parameter panel, so those views must already exist.
		freqView = new FreqView(PropertyTable.setTxChannel, winInfo.getThisSide(), winInfo.getPos(), win, this, txFreqNumId,
				rxFreqNumId, createOid(realRxFreqNumber, radioInfo), connectId, createOid(realTxFreqNumber, radioInfo), bandwidthId,
				createOid(minTxFreqNumber, radioInfo), createOid(maxTxFreqNumber, radioInfo), minRxId, maxRxId,
				freqPlanStandardStr, localRemoteButtonView, bandWidthLabelView, duplexFrequencyLabelView);
		addView(freqView);
		localRemoteFreqPanel.add(freqView);
		if (winInfo.getThisSide() == 1) {
			localRemoteFreqPanel.add(localRemoteButtonView);
			updateFreqControlPanel(SymbolicNames.EAST);

			freqControlPanel.setBorder(createTitledBorder(CvText.FREQUENCY_CONTROL, 0, 0, 0, 5));
		} else {
			updateFreqControlPanel(SymbolicNames.WEST);
			freqControlPanel.setBorder(createTitledBorder(CvText.FREQUENCY_CONTROL, 0, 5, 0, 0));
			// On the other side the frequency entry is read-only and is kept current by polling
			// (below) instead of user edits.
			freqView.setEnableView(false);
		}
		putPollerComponent(labelArrowView);
		putPollerComponent(realTxFreqView);
		putPollerComponent(realRxFreqView);
		putPollerComponent(localRemoteButtonView);

		if (winInfo.getThisSide() == 2) {
			putPollerComponent(freqView);
		}
	}

	/**
	 * Places the antenna panel contents using the shared constraints. The antenna image goes in
	 * versionCol. The real tx frequency, arrow, real rx frequency, XPIC widget, XPIC message and
	 * an empty filler label are stacked in antenaCol. The XPIC view and checkbox share one cell,
	 * which works because creatFreqControlPanel never creates both. The same holds for labelAnt
	 * and labelAntView.
	 */
	private void buildAntPanel(int versionCol, int antenaCol) {
		if (xpicView != null) {
			UIUtil.buildConstraints(freqControlGridBag, xpicView, freqControlConstraints, antenaCol, 3, 1, 1, 0, 0, 0, 0, 0, 10);
			antPanel.add(xpicView);
		}

		if (chbXpic != null) {
			UIUtil.buildConstraints(freqControlGridBag, chbXpic, freqControlConstraints, antenaCol, 3, 1, 1, 0, 0, 0, 0, 0, 10);
			antPanel.add(chbXpic);
		}
		if (panelXpicMessage != null) {
			UIUtil.buildConstraints(freqControlGridBag, panelXpicMessage, freqControlConstraints, antenaCol, 4, 1, 1, 0, 0, 0, 0,
					0, 10);
			antPanel.add(panelXpicMessage);
		}

		UIUtil.buildConstraints(freqControlGridBag, realTxFreqView, freqControlConstraints, antenaCol, 0, 1, 1, 10, 10, 0, 0,
				0, 10);
		antPanel.add(realTxFreqView);

		UIUtil.buildConstraints(freqControlGridBag, labelArrowView, freqControlConstraints, antenaCol, 1, 1, 1, 10, 10, 0, 0,
				0, 10);
		antPanel.add(labelArrowView);

		UIUtil.buildConstraints(freqControlGridBag, realRxFreqView, freqControlConstraints, antenaCol, 2, 1, 1, 10, 10, 0, 0,
				0, 10);
		antPanel.add(realRxFreqView);

		JLabel label = new JLabel("");
		UIUtil.buildConstraints(freqControlGridBag, label, freqControlConstraints, antenaCol, 3, 1, 2, 10, 10, 100, 70, 0,
				10);
		antPanel.add(label);
		if (labelAnt != null) {
			UIUtil.buildConstraints(freqControlGridBag, labelAnt, freqControlConstraints, versionCol, 0, 1, 5, 10, 40, 10, 0,
					0, 17);
			antPanel.add(labelAnt);
		}

		if (labelAntView != null) {
			UIUtil.buildConstraints(freqControlGridBag, labelAntView, freqControlConstraints, versionCol, 0, 1, 5, 10, 40, 10, 0,
					0, 17);
			antPanel.add(labelAntView);
		}
	}

	/**
	 * Empties both containers so a following updateFreqControlPanel call can rebuild the layout
	 * without duplicates. localRemoteFreqPanel keeps its contents.
	 */
	protected void clearFreqControlPanel() {
		antPanel.removeAll();
		freqControlPanel.removeAll();
	}

	/**
	 * Example: EAST gives versionCol 0 and antenaCol 1, and freqControlPanel holds
	 * localRemoteFreqPanel then antPanel. WEST swaps both the columns and the panel order. Any
	 * value other than WEST gets the EAST columns, while any value other than EAST gets the WEST
	 * panel order. A null argument throws at equals.
	 */
	protected void updateFreqControlPanel(String radioSideVal) {
		int versionCol = 0, antenaCol = 1;
		if (radioSideVal.equals(SymbolicNames.WEST)) {
			versionCol = 1;
			antenaCol = 0;
		}
		buildAntPanel(versionCol, antenaCol);
		if (radioSideVal.equals(SymbolicNames.EAST)) {
			freqControlPanel.add(localRemoteFreqPanel);
			freqControlPanel.add(antPanel);
		} else {
			freqControlPanel.add(antPanel);
			freqControlPanel.add(localRemoteFreqPanel);
		}
	}

	/**
	 * Builds the parameter section. The title is RFU for Titanium and Ipon and ODU otherwise, with
	 * the unit name appended unless it is unknown. Row 1 holds the tx range, bandwidth and their
	 * MHz labels; row 2 holds the rx range and duplex frequency. The min/max views are polled. The
	 * bandwidth and duplex views are not, and are refreshed through setOduParameters instead.
	 */
	public JPanel creatOduParamsPanel() {
		GridBagLayout gridBag = new GridBagLayout();
		JPanel p = new JPanel(gridBag);
		JLabel txRangeLabel = new JLabel(PropertyTable.txRange + ":");
		JLabel rxRangeLabel = new JLabel(PropertyTable.rxRange + ":");
		JLabel label1 = new JLabel("-");
		JLabel label2 = new JLabel("-");
		JLabel label3 = new JLabel(CvText.MHZ);
		JLabel label4 = new JLabel(CvText.MHZ);
		JLabel label5 = new JLabel(PropertyTable.channelBandwidth + ":");
		JLabel label6 = new JLabel(PropertyTable.DuplexFrequency + ":");
		JLabel label7 = new JLabel(CvText.MHZ);
		JLabel label8 = new JLabel(CvText.MHZ);
		String versionStr = null;
		if (sessionInfo.isTitanium(winInfo.getPos()) || sessionInfo.isIpon(winInfo.getPos())) {
			versionStr = CvText.RFU_PARAMETERS;
		} else {
			versionStr = CvText.ODU_PARAMETERS;
		}
		String oduName = sessionInfo.getOduName(winInfo.getPos());
		// For example, a unit name of "X" gives a title like the base text followed by " (X)".
		if (oduName != null && !oduName.equals(SymbolicNames.UNKNOWN)) {
			versionStr += " (" + oduName + ")";
		}
		p.setBorder(createTitledBorder(versionStr, 0, 20, 5, 0));
		minTxFreqLabelView = new JLabelView(PropertyTable.MinTxFreqNumber, win, createOid(minTxFreqNumber, radioInfo));
		addView(minTxFreqLabelView);
		putPollerComponent(minTxFreqLabelView);
		maxTxFreqLabelView = new JLabelView(PropertyTable.MaxTxFreqNumber, win, createOid(maxTxFreqNumber, radioInfo));
		addView(maxTxFreqLabelView);
		putPollerComponent(maxTxFreqLabelView);
		if (sessionInfo.isPhosphorus() || sessionInfo.isSupportedMib(PropertyTable.MinRxFreqNumber, radioInfo)) {
			minRxId = createOid(minRxFreqNumber, radioInfo);
			maxRxId = createOid(maxRxFreqNumber, radioInfo);
		}

		// The rx range views get the rx id (null when unsupported) together with the tx limit and
		// real tx/rx OIDs and the platform flags.
		minRxFreqLabelView = new JLabelSubFreqView(PropertyTable.MinTxFreqNumber, sessionInfo, winInfo.getPos(), minRxId, win,
				sessionInfo.isTitanium(winInfo.getPos()), sessionInfo.isVanadium(winInfo.getPos()),
				sessionInfo.isIpon(winInfo.getPos()), createOid(minTxFreqNumber, radioInfo), createOid(realTxFreqNumber, radioInfo),
				createOid(realRxFreqNumber, radioInfo));
		addView(minRxFreqLabelView);
		putPollerComponent(minRxFreqLabelView);

		maxRxFreqLabelView = new JLabelSubFreqView(PropertyTable.MaxTxFreqNumber, sessionInfo, winInfo.getPos(), maxRxId, win,
				sessionInfo.isTitanium(winInfo.getPos()), sessionInfo.isVanadium(winInfo.getPos()),
				sessionInfo.isIpon(winInfo.getPos()), createOid(maxTxFreqNumber, radioInfo), createOid(realTxFreqNumber, radioInfo),
				createOid(realRxFreqNumber, radioInfo));
		addView(maxRxFreqLabelView);
		putPollerComponent(maxRxFreqLabelView);

		bandWidthLabelView = new JLabelDivFreqView(PropertyTable.channelBandwidth, win, bandwidthId, this,
				createOid(realTxFreqNumber, radioInfo), createOid(realRxFreqNumber, radioInfo), true);
		addView(bandWidthLabelView);

		duplexFrequencyLabelView = new JLabelSubView(PropertyTable.DuplexFrequency, win, createOid(realTxFreqNumber, radioInfo),
				createOid(realRxFreqNumber, radioInfo), true);
		addView(duplexFrequencyLabelView);

		String rfuAddressStr = null;
		// rfuAddress is only non-null for Phosphorus sessions whose agent supports the IFC group,
		// and the view is further limited to Titanium, Vanadium and Ipon. The resulting view (or
		// null) is later handed to RslView.
		if (rfuAddress != null
				&& (sessionInfo.isTitanium(winInfo.getPos()) || sessionInfo.isVanadium(winInfo.getPos()) || sessionInfo
						.isIpon(winInfo.getPos()))) {
			rfuAddressStr = createOid(rfuAddress, radioInfo);
			rfuAddressView = new RfuAddressView(PropertyTable.oduRfuAddress, win, p, rfuAddressStr);
			addView(rfuAddressView);
			putPollerComponent(rfuAddressView);
		}

		UIUtil.buildConstraints(p, txRangeLabel, 0, 1, 1, 1, 20, 10, 10, 10, 0, 17, new Insets(0, 0, 0, 0));
		UIUtil.buildConstraints(p, minTxFreqLabelView, 1, 1, 1, 1, 20, 10, 0, 10, 0, 17, new Insets(0, 0, 0, 0));
		UIUtil.buildConstraints(p, label1, 2, 1, 1, 1, 20, 10, 0, 0, 0, 17, new Insets(0, 0, 0, 0));
		UIUtil.buildConstraints(p, maxTxFreqLabelView, 4, 1, 1, 1, 20, 10, 0, 10, 0, 17, new Insets(0, 0, 0, 0));
		UIUtil.buildConstraints(p, label3, 5, 1, 1, 1, 20, 10, 20, 0, 0, 17, new Insets(0, 0, 0, 0));
		UIUtil.buildConstraints(p, rxRangeLabel, 0, 2, 1, 1, 20, 10, 10, 0, 0, 17, new Insets(0, 0, 0, 0));
		UIUtil.buildConstraints(p, minRxFreqLabelView, 1, 2, 1, 1, 20, 10, 0, 0, 0, 17, new Insets(0, 0, 0, 0));
		UIUtil.buildConstraints(p, label2, 2, 2, 1, 1, 20, 10, 0, 0, 0, 17, new Insets(0, 0, 0, 0));
		UIUtil.buildConstraints(p, maxRxFreqLabelView, 4, 2, 1, 1, 20, 10, 0, 0, 0, 17, new Insets(0, 0, 0, 0));
		UIUtil.buildConstraints(p, label4, 5, 2, 1, 1, 20, 10, 20, 0, 0, 17, new Insets(0, 0, 0, 0));
		UIUtil.buildConstraints(p, label5, 6, 1, 1, 1, 20, 10, 0, 10, 0, 17, new Insets(0, 0, 0, 0));
		UIUtil.buildConstraints(p, bandWidthLabelView, 7, 1, 1, 1, 20, 10, 0, 10, 0, 17, new Insets(0, 0, 0, 0));
		UIUtil.buildConstraints(p, label7, 8, 1, 1, 1, 20, 10, 20, 10, 0, 17, new Insets(0, 0, 0, 0));
		// duplex frequency
		UIUtil.buildConstraints(p, label6, 6, 2, 1, 1, 20, 10, 0, 0, 0, 17, new Insets(0, 0, 0, 0));
		UIUtil.buildConstraints(p, duplexFrequencyLabelView, 7, 2, 1, 1, 20, 10, 0, 0, 0, 17, new Insets(0, 0, 0, 0));
		UIUtil.buildConstraints(p, label8, 8, 2, 1, 1, 20, 10, 0, 0, 0, 17, new Insets(0, 0, 0, 0));

		return p;
	}

	/**
	 * Builds the transmitter section and stores the ATPC checkbox in chbATPC for the receiver
	 * panel. The mute checkbox is added and registered only on side 1. ATPC is always shown but is
	 * disabled and polled on side 2. The transmit level spinner gets the set, min and max level
	 * OIDs plus the XPIC mode id. The status transmit level field is always polled.
	 */
	public JPanel createTransmitterPanel() {
		GridBagLayout gridBag = new GridBagLayout();
		JPanel pTop = new JPanel(new BorderLayout());
		JPanel p = new JPanel(gridBag);
		pTop.setBorder(createTitledBorder(CvText.TRANSMITTER_CONFIGURATION, 5, 5, 5, 5));

		// Trasmitter Mute
		JCheckBoxView chbTxMute = new JCheckBoxView(PropertyTable.muteStatus, win, createOid(muteStatus, radioInfo), CvText.TX_MUTE,
				SymbolicNames.ON, SymbolicNames.OFF);

		if (winInfo.getThisSide() == 1) {
			addView(chbTxMute);
			UIUtil.buildConstraints(p, chbTxMute, 0, 0, 1, 1, 0, 0, 0, 0, 0, 17, new Insets(0, 0, 5, 0));
		}

		// ATPC
		chbATPC = new JCheckBoxView(PropertyTable.atpcStatus, win, createOid(atpcStatus, radioInfo), PropertyTable.atpcStatus,
				SymbolicNames.ON, SymbolicNames.OFF);

		if (winInfo.getThisSide() == 2) {
			chbATPC.setEnableView(false);
		}

		UIUtil.buildConstraints(p, chbATPC, 1, 0, 1, 1, 0, 0, 0, 0, 0, 17, new Insets(0, 0, 5, 0));
		addView(chbATPC);

		// Transmit Level
		JLabel transmitLevelLabel = new JLabel(PropertyTable.SetTxLevel);
		UIUtil.buildConstraints(p, transmitLevelLabel, 0, 1, 1, 1, 0, 0, 0, 0, 0, 17, new Insets(0, 0, 5, 5));
		// Stays null unless minTxLevel was found supported in updateMibStrings, which happens only
		// on Phosphorus sessions.
		String minTxLevelOid = null;
		if (minTxLevel != null) {
			minTxLevelOid = createOid(minTxLevel, radioInfo);
		}
		SpinningTxView spinningSetTx = new SpinningTxView(PropertyTable.SetTxLevel, win, createOid(setTxLevel, radioInfo),
				minTxLevelOid, createOid(maxTxLevel, radioInfo), idcCfgXpicModeId, new Integer(-20), new Integer(-10), new Integer(30));

		UIUtil.buildConstraints(p, spinningSetTx, 1, 1, 1, 1, 0, 0, 0, 0, 0, 17, new Insets(0, 0, 5, 0));
		addView(spinningSetTx);
		JLabel label3 = new JLabel(CvText.DBM);
		UIUtil.buildConstraints(p, label3, 2, 1, 1, 1, 0, 0, 0, 0, 0, 17, new Insets(0, 5, 5, 0));

		// Status Transmit Level
		JLabel statusTransmitLevelLabel = new JLabel(PropertyTable.statusTransmitLevel);
		UIUtil.buildConstraints(p, statusTransmitLevelLabel, 0, 2, 1, 1, 0, 0, 0, 0, 0, 17, new Insets(0, 0, 0, 5));
		JTextFieldView transmitLevelTextField = new JTextFieldView(PropertyTable.statusTransmitLevel, win, createOid(
				statusTransmitLevel, radioInfo), false);
		transmitLevelTextField.setColumns(4);
		UIUtil.buildConstraints(p, transmitLevelTextField, 1, 2, 1, 1, 0, 0, 0, 0, 0, 17, new Insets(0, 0, 0, 0));
		addView(transmitLevelTextField);

		JLabel label4 = new JLabel(CvText.DBM);
		UIUtil.buildConstraints(p, label4, 2, 2, 1, 1, 0, 0, 0, 0, 0, 17, new Insets(0, 5, 0, 0));
		// The mute selection is wired to the spinner even on side 2, where the checkbox is never
		// laid out or registered.
		chbTxMute.addSelectEvent(new View[] { spinningSetTx }, false);
		putPollerComponent(transmitLevelTextField);

		if (winInfo.getThisSide() == 2) {
			putPollerComponent(chbATPC);
		}
		pTop.add(p, BorderLayout.NORTH);
		return pTop;
	}

	/**
	 * Stops the FrequencyPlanComponents apply thread before the base class tears the window down.
	 */
	public void disposeWin() {
		FrequencyPlanComponents winComponents = (FrequencyPlanComponents) win;
		winComponents.distroyApplyThread();
		super.disposeWin();
	}

	/**
	 * Decides whether the window may close. Read-only users always may, and exitFromWin can veto.
	 * If the last get did not fail and the user changed something, a Yes/No/Cancel prompt is
	 * shown. Yes applies the changes and closes only if checkSet passes and set succeeds, then
	 * records the apply time for the 40 s holdoff. No discards the changes. Cancel keeps the
	 * window open. Closing the dialog without choosing returns none of these values, so the window
	 * closes.
	 */
	public boolean isExit() {
		if (sessionInfo.isUserReadOnly())
			return true;
		ExitViewOperation eviewop = win.exitFromWin();
		if (eviewop.getNeedToExit() == false) {
			return false;
		}
		if (!isFailedGet() && eviewop.isUserChangedView()) {
			int x = OutputMessage.yesNoCancelMessage(this, MessageUtil.APPLY_CHANGE_MESSAGE);
			if (x == JOptionPane.CANCEL_OPTION)
				return false;
			else if (x == JOptionPane.NO_OPTION)
				return true;
			else if (x == JOptionPane.YES_OPTION) {
				if (!((FrequencyPlanComponents) win).checkSet())
					return false;
				// A set() result of -1 keeps the window open and leaves the apply time unchanged.
				if (win.set() == -1)
					return false;
				else
					sessionInfo.setTimeFreqApply();
			}
		}
		return true;
	}

	/**
	 * Pushes current values into the six parameter views. These fields are only assigned by
	 * jbInit, which runs only when connected.
	 */
	private void setOduParameters() {
		minTxFreqLabelView.set();
		maxTxFreqLabelView.set();
		minRxFreqLabelView.set();
		maxRxFreqLabelView.set();
		bandWidthLabelView.set();
		duplexFrequencyLabelView.set();
	}

	public FreqView getFreqView() {
		return freqView;
	}

	/**
	 * Dispatches session events after the superclass handles them. Event 4 carries an Integer
	 * connection state: 7 writes CONNECTED for connectId into configForm, anything else writes
	 * DISCONNECTED, and then the buttons and arrow redraw. Event 57 disposes this window when the
	 * Integer position matches its own. Event 46 re-reads values and, on success, refreshes
	 * FreqView and the parameter views. Event 30 with this window's name syncs the XPIC mode; with
	 * any other id, and for event 1, the window refreshes.
	 */
	public void handleEvent(DRRSEventObject evobj) {
		super.handleEvent(evobj);
		int action = evobj.getAction();
		switch (action) {
		case 4: // connection state changed
			Integer connectState = (Integer) evobj.getSource();
			if (connectState.intValue() == 7) {
				configForm.setValue(connectId, sessionInfo.getAgentIP(), SymbolicNames.CONNECTED, (byte) 0);
			} else {
				configForm.setValue(connectId, sessionInfo.getAgentIP(), SymbolicNames.DISCONNECTED, (byte) 0);
			}
			localRemoteButtonView.set();
			labelArrowView.set();
			break;
		case 57:
			Integer pos = (Integer) evobj.getSource();
			if (pos.intValue() == winInfo.getPos()) {
				disposeWin();
			}
			break;
		case 46:
			if (win.get()) {
				freqView.set();
				setOduParameters();
			}
			break;
		case 30:
			// Syncs the session XPIC mode with the checkbox and posts event 45 only when the two
			// differ. Example: checkbox selected while the session holds DISABLE sets ENABLE and
			// posts once; a repeat with the same state posts nothing.
			if (evobj.getId().equals(getName())) {
				if (chbXpic != null) {
					sessionInfo.getAgentDataTable();
					String oduXpicMode = sessionInfo.getXpicMode();
					if (chbXpic.isSelected()) {
						if (!oduXpicMode.equals(SymbolicNames.ENABLE)) {
							sessionInfo.setXpicMode(SymbolicNames.ENABLE);
							win.addNotifyEvents(new DRRSEventObject(null, getName(), 45));
						}
					} else { // if selected is false
						if (oduXpicMode.equals(SymbolicNames.ENABLE)) {
							sessionInfo.setXpicMode(SymbolicNames.DISABLE);
							win.addNotifyEvents(new DRRSEventObject(null, getName(), 45));
						}
					}
				}

			} else {
				win.refreshActionPerformed(2);
			}
			break;
		case 1:
			win.refreshActionPerformed(2);
			break;
		}
	}

	/**
	 * Registers this window's MIB entries on configForm and then creates `win`, so it must run
	 * before jbInit casts it. MIB names are chosen first because every entry uses them. Optional
	 * entries follow the same null and platform checks the panels use, so each view has a matching
	 * entry. Phosphorus sessions switch radioInfo and generalInfo to index 0.
	 */
	public void createConfigForm(String winName, WinInfo winInfo) {
		AgentInfo radioInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 2);
		AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
		AgentInfo oduInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);

		updateMibStrings();

		if (sessionInfo.isPhosphorus()) {
			radioInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
			generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
		}

		// Core transmit, receive and frequency entries, always registered against radioInfo.
		configForm.addEntries(winInfo.getThisSide(), new String[] { maxTxLevel, receiveLevel, statusTransmitLevel, setTxLevel,
				muteStatus, atpcStatus, maxTxFreqNumber, minTxFreqNumber, realTxFreqNumber, realRxFreqNumber }, radioInfo);

		if ((oduIfcSupported != null) && sessionInfo.isTitanium(winInfo.getPos())) {
			configForm.addEntry(winInfo.getThisSide(), oduIfcSupported, generalInfo);
		}
		if (minTxLevel != null) {
			configForm.addEntry(winInfo.getThisSide(), minTxLevel, generalInfo);
		}
		if ((receiveLevelDiversity != null) && sessionInfo.isTitanium(winInfo.getPos())) {
			configForm.addEntry(winInfo.getThisSide(), receiveLevelDiversity, generalInfo);
		}
		if ((receiveLevelCombined != null) && sessionInfo.isTitanium(winInfo.getPos())) {
			configForm.addEntry(winInfo.getThisSide(), receiveLevelCombined, generalInfo);
		}
		if (rfuAddress != null
				&& (sessionInfo.isTitanium(winInfo.getPos()) || sessionInfo.isVanadium(winInfo.getPos()) || sessionInfo
						.isIpon(winInfo.getPos()))) {
			configForm.addEntry(winInfo.getThisSide(), rfuAddress, generalInfo);
		}
		if (rfuMode != null && sessionInfo.isTitanium(winInfo.getPos())) {
			configForm.addEntry(winInfo.getThisSide(), rfuMode, generalInfo);
		}
		if ((rslToConnector != null) && sessionInfo.isTitanium(winInfo.getPos())) {
			configForm.addEntry(winInfo.getThisSide(), rslToConnector, generalInfo);
		}

		// Side 1 registers connection, bandwidth and tx frequency entries under its own general
		// agent, plus the radio side and XPIC entries. Otherwise these entries go under the other
		// side's agent.
		if (winInfo.getThisSide() == 1) {

			configForm
					.addEntries(winInfo.getThisSide(), new String[] { remoteConnection, channelBandwidth, txFreqNumLocalRemote },
							generalInfo);

			if (sessionInfo.isPhosphorus()) {
				AgentInfo agentInfoIdc = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
				configForm.addEntry(winInfo.getThisSide(), PropertyTable.phosRadioSide, generalInfo);
				if (sessionInfo.getModemMuxSeparationObject(winInfo.getPos()) != null) {
					configForm.addEntry(winInfo.getThisSide(), PropertyTable.modemRadioSide, generalInfo);
				}
				boolean isSupportXpic = sessionInfo.isSupportedMib(PropertyTable.idcCfgXpicMode, agentInfoIdc);

				// Without IDC XPIC support, only a warning is logged, and jbInit builds no XPIC
				// checkbox unless the session is Rodeo XPIC.
				if (isSupportXpic) {
					configForm.addEntries(winInfo.getThisSide(), new String[] { idcCfgXpicMode }, agentInfoIdc);
				} else {
					CVL.warn("XPIC data unrachable.");
				}
				// Modem current XPIC state and IDC XPIC support are registered together because
				// the Rodeo XPIC view reads both ids.
				boolean isDrawerSupportXpicVersion = sessionInfo.isSupportedMib(PropertyTable.modemCurrentXpicModeState, oduInfo);
				if (isDrawerSupportXpicVersion) {
					configForm.addEntries(winInfo.getThisSide(), new String[] { PropertyTable.modemCurrentXpicModeState }, oduInfo);
					configForm.addEntries(winInfo.getThisSide(), new String[] { PropertyTable.idcStatXpicSupport }, agentInfoIdc);
				}
			}
			if (sessionInfo.isADM()) {
				configForm.addEntry(winInfo.getThisSide(), PropertyTable.radioSide, generalInfo);
			}

			if (sessionInfo.isSupportedGenMib(rxFreqNumLocalRemote, winInfo.getThisSide()) || sessionInfo.isPhosphorus())
				configForm.addEntry(winInfo.getThisSide(), rxFreqNumLocalRemote, generalInfo);
		} else {

			AgentInfo agentInfo = agent.getFirstAgentInfo(winInfo.getOtherSide(), 0);
			configForm.addEntries(winInfo.getOtherSide(), new String[] { remoteConnection, channelBandwidth, txFreqNumLocalRemote },
					agentInfo);
			if (sessionInfo.isSupportedGenMib(rxFreqNumLocalRemote, winInfo.getOtherSide()) || sessionInfo.isPhosphorus())
				configForm.addEntry(winInfo.getOtherSide(), rxFreqNumLocalRemote, agentInfo);
		}

		// Matches refRslSupported in jbInit: Phosphorus always, otherwise only when supported on
		// the index-2 agent.
		if (sessionInfo.isPhosphorus() || sessionInfo.isSupportedMib(PropertyTable.RefRsl, radioInfo))
			configForm.addEntry(winInfo.getThisSide(), refRsl, radioInfo);

		if (sessionInfo.isPhosphorus() || sessionInfo.isSupportedMib(PropertyTable.MinRxFreqNumber, radioInfo)) {
			configForm.addEntry(winInfo.getThisSide(), minRxFreqNumber, radioInfo);
			configForm.addEntry(winInfo.getThisSide(), maxRxFreqNumber, radioInfo);
		}
		// Mirrors the freqPlanStandard choice in updateMibStrings, so FreqView's plan OID has a
		// matching entry.
		if (sessionInfo.isPhosphorus()) {
			configForm.addEntry(winInfo.getThisSide(), PropertyTable.phosOduRfuFreqPlanStandard, radioInfo);
		} else if (sessionInfo.isSupportedMib(PropertyTable.oduRfuFreqPlanStandard, radioInfo)) {
			configForm.addEntry(winInfo.getThisSide(), PropertyTable.oduRfuFreqPlanStandard, radioInfo);
		}

		// Only Phosphorus sessions check min transmit level support; other platforms always pass
		// false, matching minTxLevel being set only on Phosphorus.
		if (sessionInfo.isPhosphorus()) {
			generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
			boolean minTxSupport = sessionInfo.isSupportedMib(PropertyTable.MinTxLevel, generalInfo);
			win = new FrequencyPlanComponents(winInfo.getSessionInfo(), winName, configForm, this, minTxSupport);
		} else {
			win = new FrequencyPlanComponents(winInfo.getSessionInfo(), winName, configForm, this, false);
		}
	}
}
