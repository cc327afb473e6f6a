/*
 * Builds a window that shows gigabit Ethernet traffic counters for one modem interface (interface
 * type 21) in two tables, ingress and egress, each row being a 64-bit count assembled by
 * StatisticsField from a polled MSB and LSB property pair. createConfigForm registers every
 * property in propList for polling, plus the clear-statistics entry, for each matching interface,
 * and assigns the shared `win` components object. The constructor and jbInit both use `win`, so
 * createConfigForm must have run before them. jbInit builds the two StatisticsTableView tables and
 * registers them as poller components. On each refresh their set() pushes the polled halves into
 * each StatisticsField and repaints.
 */
package com.zenrero.viewlayer.win.gigabitethernetwin.statistics;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvMessage;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JButtonView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.loopwin.ClearCommandButtonView;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Displays the Ingress and Egress Ethernet statistics for the selected modem.
 */

@SuppressWarnings("serial")
public class EthernetStatisticsWin extends Win {

    /**
     * Represents the different interfaces and their tx\rx values.
     */
    private static enum INTERFCAE_RX_TX {
	LINE_RX, LINE_TX, RADIO_RX, RADIO_TX
    };

    /**
     * Properties to poll.
     */
    private static final String[] propList = { PropertyTable.lineReceivedValidPacketsMsb,
	    PropertyTable.lineReceivedValidPacketsLsb, PropertyTable.lineReceivedValidBytesMsb,
	    PropertyTable.lineReceivedValidBytesLsb, PropertyTable.lineReceivedCrcAlignmentErrorPacketsMsb,
	    PropertyTable.lineReceivedCrcAlignmentErrorPacketsLsb, PropertyTable.lineReceivedUnicastPacketsMsb,
	    PropertyTable.lineReceivedUnicastPacketsLsb, PropertyTable.lineReceivedMulticastPacketsMsb,
	    PropertyTable.lineReceivedMulticastPacketsLsb, PropertyTable.lineReceivedBroadcastPacketsMsb,
	    PropertyTable.lineReceivedBroadcastPacketsLsb, PropertyTable.lineReceivedUnderSizePacketsMsb,
	    PropertyTable.lineReceivedUnderSizePacketsLsb, PropertyTable.lineReceivedOverSizePacketsMsb,
	    PropertyTable.lineReceivedOverSizePacketsLsb, PropertyTable.lineReceived64BytesPacketsMsb,
	    PropertyTable.lineReceived64BytesPacketsLsb, PropertyTable.lineReceived64to127BytesPacketsMsb,
	    PropertyTable.lineReceived64to127BytesPacketsLsb, PropertyTable.lineReceived128to255BytesPacketsMsb,
	    PropertyTable.lineReceived128to255BytesPacketsLsb, PropertyTable.lineReceived256to511BytesPacketsMsb,
	    PropertyTable.lineReceived256to511BytesPacketsLsb, PropertyTable.lineReceived512to1023BytesPacketsMsb,
	    PropertyTable.lineReceived512to1023BytesPacketsLsb, PropertyTable.lineReceived1024to1518BytesPacketsMsb,
	    PropertyTable.lineReceived1024to1518BytesPacketsLsb,

	    PropertyTable.radioTransmittedPacketsMsb, PropertyTable.radioTransmittedPacketsLsb,
	    PropertyTable.radioTransmitteddroppedPacketsMsb, PropertyTable.radioTransmitteddroppedPacketsLsb,

	    PropertyTable.radioReceivedValidPacketsMsb, PropertyTable.radioReceivedValidPacketsLsb,
	    PropertyTable.radioReceivedCrcErrorPacketsMsb, PropertyTable.radioReceivedCrcErrorPacketsLsb,
	    PropertyTable.radioReceivedSynchronizationUnlockEventsMsb,
	    PropertyTable.radioReceivedSynchronizationUnlockEventsLsb,

	    PropertyTable.lineTransmittedPacketsMsb, PropertyTable.lineTransmittedPacketsLsb,
	    PropertyTable.lineTransmittedBytesMsb, PropertyTable.lineTransmittedBytesLsb };

    /**
     * Each entry is one table row, in display order: row label, counter label, then the MSB and
     * LSB property names. Both properties must also appear in propList, because only propList is
     * registered for polling. If either half is not polled, StatisticsField.set returns early and
     * the row keeps no value. For example, MSB 1 and LSB -1 (0xFFFFFFFF read as signed) give
     * 4294967295 for the low half and (1 << 32) | 4294967295 = 8589934591.
     */
    private StatisticsField ingressStatisticsField[] = {

	    /**
	     * Line interface received statistics.
	     */
	    new StatisticsField(CvText.LINE_RECEIVED, CvText.VALID_PACKETS, PropertyTable.lineReceivedValidPacketsMsb,
		    PropertyTable.lineReceivedValidPacketsLsb),
	    new StatisticsField(CvText.LINE_RECEIVED, CvText.VALID_BYTES, PropertyTable.lineReceivedValidBytesMsb,
		    PropertyTable.lineReceivedValidBytesLsb),
	    new StatisticsField(CvText.LINE_RECEIVED, CvText.CRC_ALIGNMENT_ERROR_PACKETS,
		    PropertyTable.lineReceivedCrcAlignmentErrorPacketsMsb,
		    PropertyTable.lineReceivedCrcAlignmentErrorPacketsLsb),
	    new StatisticsField(CvText.LINE_RECEIVED, CvText.UNICAST_PACKETS,
		    PropertyTable.lineReceivedUnicastPacketsMsb, PropertyTable.lineReceivedUnicastPacketsLsb),
	    new StatisticsField(CvText.LINE_RECEIVED, CvText.MULTICAST_PACKETS,
		    PropertyTable.lineReceivedMulticastPacketsMsb, PropertyTable.lineReceivedMulticastPacketsLsb),
	    new StatisticsField(CvText.LINE_RECEIVED, CvText.BROADCAST_PACKETS,
		    PropertyTable.lineReceivedBroadcastPacketsMsb, PropertyTable.lineReceivedBroadcastPacketsLsb),
	    new StatisticsField(CvText.LINE_RECEIVED, CvText.UNDER_SIZE_PACKETS,
		    PropertyTable.lineReceivedUnderSizePacketsMsb, PropertyTable.lineReceivedUnderSizePacketsLsb),
	    new StatisticsField(CvText.LINE_RECEIVED, CvText.OVER_SIZE_PACKETS,
		    PropertyTable.lineReceivedOverSizePacketsMsb, PropertyTable.lineReceivedOverSizePacketsLsb),
	    new StatisticsField(CvText.LINE_RECEIVED, CvText.BYTES_64_PACKETS,
		    PropertyTable.lineReceived64BytesPacketsMsb, PropertyTable.lineReceived64BytesPacketsLsb),
	    new StatisticsField(CvText.LINE_RECEIVED, CvText.BYTES_65_TO_127_PACKETS,
		    PropertyTable.lineReceived64to127BytesPacketsMsb, PropertyTable.lineReceived64to127BytesPacketsLsb),
	    new StatisticsField(CvText.LINE_RECEIVED, CvText.BYTES_128_TO_255_PACKETS,
		    PropertyTable.lineReceived128to255BytesPacketsMsb,
		    PropertyTable.lineReceived128to255BytesPacketsLsb),
	    new StatisticsField(CvText.LINE_RECEIVED, CvText.BYTES_256_TO_511_PACKETS,
		    PropertyTable.lineReceived256to511BytesPacketsMsb,
		    PropertyTable.lineReceived256to511BytesPacketsLsb),
	    new StatisticsField(CvText.LINE_RECEIVED, CvText.BYTES_512_TO_1023_PACKETS,
		    PropertyTable.lineReceived512to1023BytesPacketsMsb,
		    PropertyTable.lineReceived512to1023BytesPacketsLsb),
	    new StatisticsField(CvText.LINE_RECEIVED, CvText.BYTES_1024_TO_1518_PACKETS,
		    PropertyTable.lineReceived1024to1518BytesPacketsMsb,
		    PropertyTable.lineReceived1024to1518BytesPacketsLsb),

	    /**
	     * Radio interface transmitted statistics
	     */
	    new StatisticsField(CvText.RADIO_TRANSMITTED, CvText.TRANSMITTED_PACKETS,
		    PropertyTable.radioTransmittedPacketsMsb, PropertyTable.radioTransmittedPacketsLsb),
	    new StatisticsField(CvText.RADIO_TRANSMITTED, CvText.DROPPED_PACKETS,
		    PropertyTable.radioTransmitteddroppedPacketsMsb, PropertyTable.radioTransmitteddroppedPacketsLsb) };

    /**
     * Radio interface received and line interface transmitted statistics
     */
    public StatisticsField egressStatisticsField[] = {
	    new StatisticsField(CvText.RADIO_RECEIVED, CvText.RECEIVED_PACKETS,
		    PropertyTable.radioReceivedValidPacketsMsb, PropertyTable.radioReceivedValidPacketsLsb),
	    new StatisticsField(CvText.RADIO_RECEIVED, CvText.CRC_ERROR_PACKETS,
		    PropertyTable.radioReceivedCrcErrorPacketsMsb, PropertyTable.radioReceivedCrcErrorPacketsLsb),
	    new StatisticsField(CvText.RADIO_RECEIVED, CvText.SYNCHRONIZATION_UNLOCK_EVENTS,
		    PropertyTable.radioReceivedSynchronizationUnlockEventsMsb,
		    PropertyTable.radioReceivedSynchronizationUnlockEventsLsb),

	    new StatisticsField(CvText.LINE_TRANSMITTED, CvText.TRANSMITTED_PACKETS,
		    PropertyTable.lineTransmittedPacketsMsb, PropertyTable.lineTransmittedPacketsLsb),
	    new StatisticsField(CvText.LINE_TRANSMITTED, CvText.TRANSMITTED_BYTES,
		    PropertyTable.lineTransmittedBytesMsb, PropertyTable.lineTransmittedBytesLsb) };

    /**
     * Constructor
     * 
     * @param winInfo
     *            Information about the window to open.
     */
    public EthernetStatisticsWin(WinInfo winInfo) {
	super(winInfo);
	try {
	    // When not connected, no panels, tables or poller are set up and the window stays empty.
	    if (isConnect()) {
		jbInit();
		setResizable(true);
		setSecurity(DRRSSystemFrame.ETHERNET_STATISTICS);
		// Initial values are applied before the refresh interval is set and polling starts, so the
		// tables show data without waiting for the first poll.
		win.setComponentValue();
		win.putPollerTime(win.lowRefreshTime);

		win.startPoller();
	    }

	} catch (Exception e) {
	    // Failures are logged and not rethrown, so a window that failed part way through setup can
	    // still be opened.
	    CVL.error("Error initializing InBandWin", e);
	}
    }

    /**
     * Initializes statistics win
     * 
     * @throws Exception
     */
    protected void jbInit() throws Exception {

	// get the gigabit ethernet interface info (interface type 21).
	AgentInfo gbeInfo = null;
	// The same type-21 lookup as in createConfigForm; here only the first match is displayed.
	Vector interfaceInfos = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 21);

	// use the first interface found, if any.
	if (!interfaceInfos.isEmpty()) {
	    // If no interface matches, gbeInfo stays null. StatisticsField.set then returns at once,
	    // so every value cell stays unset.
	    gbeInfo = (AgentInfo) interfaceInfos.get(0);
	}

	// The clear command is bound to the same interface as the tables; its property is the one
	// registered with addEntry in createConfigForm.
	JButtonView clearButton = new ClearCommandButtonView(

	PropertyTable.GigabitEthernetCfgClearStatistics, win,
		createOid(PropertyTable.GigabitEthernetCfgClearStatistics, gbeInfo),

		SymbolicNames.CLEAR, SymbolicNames.CLEAR, null, null,
		CvMessage.STATISTICS_CLEAR, this);

	// REFRESH, CLOSE and HELP are handed to createMainPanel alongside the clear button, which is
	// created above.
	JPanel mainPanel = createMainPanel(new Object[] { clearButton, REFRESH, CLOSE, HELP });

	// A vertical box places the ingress panel above the egress panel, in the order they are added
	// below.
	mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

	// create the ingress and egress statistics tables
	StatisticsTableView ingressTableView = new StatisticsTableView(CvText.INGRESS_STATISTICS, win,
		ingressStatisticsField, gbeInfo);

	StatisticsTableView egressTableView = new StatisticsTableView(CvText.EGRESS_STATISTICS, win,
		egressStatisticsField, gbeInfo);

	// addView and putPollerComponent are both needed. Without the poller registration, set() is
	// never driven by polling and the counters do not refresh.
	addView(ingressTableView);
	addView(egressTableView);

	putPollerComponent(ingressTableView);
	putPollerComponent(egressTableView);

	// ingress
	JPanel iP = new JPanel(new BorderLayout(0, 0));
	JScrollPane iScrollPane = new JScrollPane(ingressTableView);
	
	iP.setBorder( UIUtil.createCompoundBorder(CvText.INGRESS_STATISTICS, 2, 2, 2, 2));
	
	// The ingress pane is made taller than the egress pane (281 versus 104) because it holds 16
	// rows against 5.
	iScrollPane.setPreferredSize(new Dimension(350, 281));
	iP.add(iScrollPane);

	// egress

	JPanel eP = new JPanel(new BorderLayout(0, 0));
	JScrollPane eScrollPane = new JScrollPane(egressTableView);
	eP.setBorder(UIUtil.createTitledBorder(CvText.EGRESS_STATISTICS));
	eScrollPane.setPreferredSize(new Dimension(350, 104));
	eP.add(eScrollPane);

	mainPanel.add(iP);
	mainPanel.add(eP);

	// pack sizes the window from the preferred sizes set on the two scroll panes.
	pack();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.zenrero.viewlayer.win.Win#createConfigForm(java.lang.String,
     * com.zenrero.viewlayer.win.WinInfo)
     */
    @Override
    public void createConfigForm(String key, WinInfo winInfo) {

	// Unlike jbInit, every matching interface is registered here, not just the first one.
	Vector interfaceInfos = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 21);

	for (int i = 0; i < interfaceInfos.size(); i++) {
	    AgentInfo gbeInfo = (AgentInfo) interfaceInfos.get(i);

	    // One poller entry per property per interface. propList holds 42 names, 21 MSB/LSB pairs,
	    // matching the 16 ingress and 5 egress rows.
	    for (int j = 0; j < propList.length; j++)
		configForm.addPollerEntry(winInfo.getThisSide(), propList[j], gbeInfo);

	    // The clear-statistics property is added with addEntry rather than addPollerEntry, so it
	    // is kept for the clear command and is not refreshed by polling.
	    configForm.addEntry(winInfo.getThisSide(), PropertyTable.GigabitEthernetCfgClearStatistics, gbeInfo);
	}
	// This is where `win` is assigned. The constructor's setComponentValue, putPollerTime and
	// startPoller calls, and the views built in jbInit, all depend on it.
	win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
    }

}
