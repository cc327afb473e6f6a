/*
 * Builds and drives the in-band management settings window: an element type selector, an optional
 * enable checkbox, and DCC channel, TTL, ring subnet address and mask, and network ID views, each
 * bound to a general OID made from its property name. The constructor does anything only when
 * isConnect() is true. It then lets the subclass lay out the window through jbInit, loads the
 * values, starts a low-rate poller and finally arms the events of the type selector and the enable
 * checkbox. Phosphorus sessions get a reduced layout, with no channel selector and no enable
 * panel.
 */
package com.zenrero.viewlayer.win.inbandwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.tools.IPAddressPanelView;
import com.zenrero.viewlayer.tools.JComboBoxMessageView;
import com.zenrero.viewlayer.tools.JComboBoxView;
import com.zenrero.viewlayer.tools.SpinningNumberView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Subclasses supply jbInit and reuse createMngPanel; the view fields stay null until those
 * builders run, so any code touching them must run after jbInit.
 */
public abstract class InBandWin extends Win {

	protected JComboBoxView inBandElementType = null;

	/**
	 * Assigned only by createEnablePanel, so it stays null unless that method runs.
	 */
	protected JCheckBoxInBandView inBandManagmentEnable = null;
	protected IPAddressPanelView gatewayRingSubnetAddress = null;
	protected IPAddressPanelView gatewayRingSubnetMask = null;

	protected SpinningNumberView inBandTTL = null;
	protected SpinningNumberView inBandNetworkID = null;
	/**
	 * Stays null for Phosphorus sessions, where createMngPanel skips the channel selector.
	 */
	protected JComboBoxInBandChannelView inBandChannel = null;

	/** The in-band management properties */
	protected static final String[] inbandMngProperty =
			new String[] { PropertyTable.inBandMngEnable,
					PropertyTable.inBandMngNetworkElementType,
					PropertyTable.inBandMngTTL,
					PropertyTable.inBandMngRingIpSubnet,
					PropertyTable.inBandMngRingIpMask,
					PropertyTable.inBandMngNetworkId };

	/**
	 * constructor
	 * 
	 * @param winInfo
	 *          - window info
	 */
	public InBandWin(WinInfo winInfo) {
		super(winInfo);

		try {
			// When not connected, nothing is built or polled and every view field stays null.
			if (isConnect()) {
				jbInit();
				setSecurity(DRRSSystemFrame.INBAND_TITLE);
				// The order matters: data not present is cleared and the views are filled before
				// the poller starts refreshing them at the low refresh time.
				win.clearNonExistData();
				win.setComponentValue();
				win.putPollerTime(win.lowRefreshTime);
				win.startPoller();
				// Runs after the initial values are set. It dereferences both views, so a jbInit
				// that leaves either one null throws here, and the error is only logged.
				finishInit();
			}
		}
		catch (Exception e) {
			// Any failure during setup is logged rather than propagated, leaving the window partly
			// built.
			CVL.error("Error initializing InBandWin", e);
		}
	}

	/**
	 * Must build the window's components, including inBandElementType and inBandManagmentEnable,
	 * before the constructor reads them.
	 */
	protected abstract void jbInit() throws Exception;

	private void finishInit() {
		inBandElementType.startEvent();
		inBandManagmentEnable.startEvent();
	}

	/**
	 * create the enable checkbox panel
	 */
	protected JPanel createEnablePanel() {
		JPanel enablePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		// inband managment enable
		inBandManagmentEnable =
				new JCheckBoxInBandView(this, PropertyTable.inBandMngEnable, win, createGeneralOid(PropertyTable.inBandMngEnable),
						PropertyTable.inBandMngEnable, SymbolicNames.ENABLE, SymbolicNames.DISABLE);
		// Reads inBandElementType and the subnet address and mask views, so it must run after they
		// exist; createMngPanel calls it only after building them. The two tables pair the GATEWAY
		// and NETWORK_ELEMENT values with the subnet address and mask, the same mapping given to
		// addEnableListener.
		inBandManagmentEnable.addSelectEvent(inBandElementType.getComboBox(), new Object[][] {
				{ SymbolicNames.GATEWAY, gatewayRingSubnetAddress }, { SymbolicNames.GATEWAY, gatewayRingSubnetMask } }, new Object[][] {
				{ SymbolicNames.NETWORK_ELEMENT, gatewayRingSubnetAddress }, { SymbolicNames.NETWORK_ELEMENT, gatewayRingSubnetMask } });
		if (!sessionInfo.isPhosphorus()) {
			// Outside Phosphorus the checkbox also governs the type, channel, TTL and network ID
			// views.
			inBandManagmentEnable.addSelectEvent(new View[] { inBandElementType, inBandChannel, inBandTTL, inBandNetworkID });
		}
		addView(inBandManagmentEnable);
		enablePanel.add(inBandManagmentEnable);

		return enablePanel;
	}

	/**
	 * create the inband managment panel
	 */
	protected JPanel createMngPanel() {
		JPanel mainPanel = new JPanel();
		// Six rows outside Phosphorus (type, channel, TTL, subnet, mask, network ID); Phosphorus
		// drops the channel row, giving five.
		int numRows = 6;
		if (sessionInfo.isPhosphorus()) {
			numRows = 5;
		}
		JPanel gridPanel = new JPanel(new JCGridLayout(numRows, 2, 10, 5));
		JPanel channelPanel = new JPanel(new JCGridLayout(2, 2, 10, 5));

		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

		// inband managment network element type
		JLabel mngNetworkLabel = new JLabel(PropertyTable.inBandMngNetworkElementType);

		// inband managment DCC channel
		String txt = CvText.INBAND_CH_RADIO_LINE;
		if (sessionInfo.isLine2Line()) {
			txt = CvText.INBAND_CH_LINE1_LINE2;
		}
		JLabel mngChannelLabel = new JLabel(txt);

		// inband managment TTL
		JLabel mngTTLLabel = new JLabel(PropertyTable.inBandMngTTL);
		// inband managment ring ip subnet
		JLabel mngRingIpSubnetLabel = new JLabel(PropertyTable.inBandMngRingIpSubnet);
		// inband managment ring ip mask
		JLabel mngRingIpMaskLabel = new JLabel(PropertyTable.inBandMngRingIpMask);
		// inband managment network id
		JLabel mngNetworkIdLabel = new JLabel(PropertyTable.inBandMngNetworkId);

		// inband managment network element type
		inBandElementType =
				new JComboBoxMessageView(PropertyTable.inBandMngNetworkElementType, win,
						createGeneralOid(PropertyTable.inBandMngNetworkElementType), new String[] { SymbolicNames.NETWORK_ELEMENT,
								SymbolicNames.GATEWAY }, this, OutputMessage.RESET_NEED_INFO_MESSAGE, 2, sessionInfo.isRodeo());

		if (!sessionInfo.isPhosphorus()) {
			// inband managment DCC channel
			String[] channelTypes = null;
			// Channel choices: ADM line-to-line gets four, other ADM adds PROPRIETARY_PPPOE for
			// five, a non-ADM product reporting "1500Reg" gets three, and any other gets two.
			if (sessionInfo.isADM()) {
				if (sessionInfo.isLine2Line()) {
					channelTypes =
							new String[] { SymbolicNames.DCCR_DCCR, SymbolicNames.DCCM_DCCM, SymbolicNames.DCCR_PPPOE,
									SymbolicNames.DCCM_PPPOE };
				}
				else {
					channelTypes =
							new String[] { SymbolicNames.DCCR_DCCR, SymbolicNames.DCCM_DCCM, SymbolicNames.DCCR_PPPOE,
									SymbolicNames.DCCM_PPPOE, SymbolicNames.PROPRIETARY_PPPOE };
				}
			}
			else {
				// A null product type fails the equals test and falls to the two-choice list.
				String productType = (String) sessionInfo.getSupportedGenMibVal(PropertyTable.productType, thisSide);
				if ("1500Reg".equals(productType)) {
					channelTypes =
							new String[] { SymbolicNames.DCCR_DCCR, SymbolicNames.DCCR_PPPOE, SymbolicNames.PROPRIETARY_PPPOE };
				}
				else {
					channelTypes = new String[] { SymbolicNames.DCCR_PPPOE, SymbolicNames.PROPRIETARY_PPPOE };
				}
			}

			inBandChannel =
					new JComboBoxInBandChannelView(PropertyTable.inBandMngChannel, win,
							createGeneralOid(PropertyTable.inBandMngChannel), createGeneralOid(PropertyTable.inBandMngLineMode),
							createGeneralOid(PropertyTable.inBandMngFiberChannel), channelTypes);
		}

		// inband managment TTL
		inBandTTL =
				new SpinningNumberView(PropertyTable.inBandMngTTL, win, createGeneralOid(PropertyTable.inBandMngTTL), new Integer(5),
						new Integer(64));

		// inband managment ring ip subnet
		gatewayRingSubnetAddress =
				new IPAddressPanelView(PropertyTable.inBandMngRingIpSubnet, win,
						createGeneralOid(PropertyTable.inBandMngRingIpSubnet));

		// inband managment ring ip mask
		gatewayRingSubnetMask =
				new IPAddressPanelView(PropertyTable.inBandMngRingIpMask, win, createGeneralOid(PropertyTable.inBandMngRingIpMask));

		// inband managment network id
		inBandNetworkID =
				new SpinningNumberView(PropertyTable.inBandMngNetworkId, win, createGeneralOid(PropertyTable.inBandMngNetworkId),
						new Integer(1), new Integer(255));

		// add to grid panel
		gridPanel.add(mngNetworkLabel);
		gridPanel.add(inBandElementType);

		// Grid cells fill row by row, label then value, so the add order defines the rows: outside
		// Phosphorus they are type, channel, TTL, subnet, mask and network ID; Phosphorus moves
		// TTL after the mask. TTL is given the limits 5 and 64, network ID 1 and 255.
		if (!sessionInfo.isPhosphorus()) {
			gridPanel.add(mngChannelLabel);
			gridPanel.add(inBandChannel);
			// The channel view is registered only here, so it is never added on Phosphorus, where
			// it is null.
			addView(inBandChannel);
			gridPanel.add(mngTTLLabel);
			gridPanel.add(inBandTTL);
		}

		gridPanel.add(mngRingIpSubnetLabel);
		gridPanel.add(gatewayRingSubnetAddress);
		gridPanel.add(mngRingIpMaskLabel);
		gridPanel.add(gatewayRingSubnetMask);

		if (!sessionInfo.isPhosphorus()) {
			gridPanel.add(mngNetworkIdLabel);
			gridPanel.add(inBandNetworkID);
		}
		else {
			gridPanel.add(mngTTLLabel);
			gridPanel.add(inBandTTL);
			gridPanel.add(mngNetworkIdLabel);
			gridPanel.add(inBandNetworkID);
		}

		// ADD GRIDPANEL TO INBAND VIEW ARRAY
		addView(inBandElementType);
		addView(inBandTTL);
		addView(inBandNetworkID);
		addView(gatewayRingSubnetAddress);
		addView(gatewayRingSubnetMask);
		// Uses the same GATEWAY / NETWORK_ELEMENT mapping as the enable checkbox, so the subnet
		// views also respond to the selected element type.
		inBandElementType.addEnableListener(new Object[][] {
				{ SymbolicNames.GATEWAY, gatewayRingSubnetAddress }, { SymbolicNames.GATEWAY, gatewayRingSubnetMask } }, new Object[][] {
				{ SymbolicNames.NETWORK_ELEMENT, gatewayRingSubnetAddress }, { SymbolicNames.NETWORK_ELEMENT, gatewayRingSubnetMask } });

		// add to main panel
		if (sessionInfo.isPhosphorus()) {
			// put grid panel to fix width
			JPanel westPanel = new JPanel(new BorderLayout());
			// WEST placement keeps the grid at its preferred width instead of stretching it across
			// the panel.
			westPanel.add(gridPanel, BorderLayout.WEST);
			mainPanel.add(westPanel);
		}
		else {
			// Built here, after every view it references exists; in the vertical box the checkbox
			// sits above the grid.
			JPanel enablePanel = createEnablePanel();
			mainPanel.add(enablePanel);
			mainPanel.add(gridPanel);
		}
		return mainPanel;
	}
}
