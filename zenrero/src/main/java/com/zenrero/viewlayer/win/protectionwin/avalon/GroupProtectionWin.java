/*
 * Builds a window for a protection group's settings across all subrack manager sessions:
 * protection admin, switching on early warning, revertive link and timeout, high-priority
 * threshold, protected Tx/Rx links from the prime session, and a priority level table.
 * createConfigForm registers every property with configForm and creates the WinComponents held in
 * win. The constructor relies on both and builds the panels, applies security, loads values and
 * packs. The revertive link combo builds its choices from the members table and shows numeric
 * values as carrier labels. Before its values are sent, it checks them against the priority table
 * and adds a hidden extra-traffic setting.
 */
package com.zenrero.viewlayer.win.protectionwin.avalon;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.IOidProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.agentdata.TableMibData;
import com.welveza.agentdata.TableResultProperty;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.nls.NLS;
import com.zenrero.doclayer.Agent;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.JComboBoxView;
import com.zenrero.viewlayer.tools.SpinningNumberView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;

/**
 * This class represents the Signal Protection & Revertive window of the group
 * for the agent.
 * 
 */
public class GroupProtectionWin extends Win {

	/**
	 * Inclusive bounds handed to the revertive timeout spinner, which is labelled in seconds.
	 */
	private static final Integer MIN_RIVERTIVE_SWITCH_TIMEOUT = new Integer(1);
	private static final Integer MAX_RIVERTIVE_SWITCH_TIMEOUT = new Integer(15);

	private Insets insets = new Insets(5, 5, 5, 5);

	private PrioLevelTableView prioLevelTableView = null;

	/**
	 * Numeric link values that the revertive link renderer shows as symbolic labels; any other
	 * integer is shown as a carrier number.
	 */
	static private final int EXTRA_TRAFFIC = 256;
	static private final int NONE = 257;

	/**
	 * Kept in a field so getRevertiveLink and the renderer setup can reach the combo after
	 * createPanel returns.
	 */
	private RivertiveLinkCombokBoxView rivertiveLinkCombokBoxView = null;

	/**
	 * Does nothing beyond the superclass when not connected, so a disconnected window gets no
	 * panels.
	 */
	public GroupProtectionWin(WinInfo winInfo) {
		super(winInfo);
		if (isConnect()) {
			SetHelpChapter(DRRSSystemFrame.PROTECTION_3200T);
			Vector<SessionInfo> siList = winInfo.getClient().getAllSubrackManager();
			// When every subrack manager IP failed with error 100, the window is marked failed and
			// closed before any component is built.
			if (configForm.isErrorForAllIPs(getIPsList(siList), (byte) 100)) {
				setFailedGet(true);
				winClosing();
				return;
			}
			jbInit();
			setSecurity(getName());
			// Runs after jbInit has registered all views, so each one receives its fetched value.
			win.setComponentValue();
			pack();
		}
	} // end constructor

	/**
	 * Builds the main panel from createPanel and registers the window for notify events of type
	 * 73.
	 */
	private void jbInit() {

		// create all the panels
		JPanel mainPanel = createMainPanel();
		mainPanel.setLayout(new BorderLayout(1, 1));

		JPanel panel = createPanel();
		mainPanel.add(panel);

		pack();

		// Set the notification window to be interested in changes that
		// may take place in the property tables.

		win.addNotifyEvents(new DRRSEventObject(null, getName(), 73));
	}

	/**
	 * Lays out one grid row per setting, using lineCount as the row index. Labels sit in column 0,
	 * controls from column 2, and an empty label with weightx 1.0 takes the leftover width. Every
	 * control is passed to addView so it takes part in loading and applying values.
	 */
	private JPanel createPanel() {
		//Create the main panel
		JPanel p = new JPanel(new GridBagLayout());

		//Line 1:
		int lineCount = 0;

		JCheckBoxView protEnableCheckBox = new JCheckBoxView(
				PropertyTable.protectionGroupsProtectionAdmin,
				win,
				createGeneralOid(PropertyTable.protectionGroupsProtectionAdmin),
				PropertyTable.protectionGroupsProtectionAdmin,
				SymbolicNames.ENABLE,
				SymbolicNames.DISABLE);

		p.add(protEnableCheckBox, new GridBagConstraints(0, lineCount, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
		lineCount++;
		addView(protEnableCheckBox);

		//Line 2:
		JCheckBoxView switchOnEarlyWarnCheckBox = new JCheckBoxView(
				PropertyTable.switchOnEarlyWarning,
				win,
				createGeneralOid(PropertyTable.switchOnEarlyWarning),
				PropertyTable.switchOnEarlyWarning,
				SymbolicNames.ENABLE,
				SymbolicNames.DISABLE);

		p.add(switchOnEarlyWarnCheckBox, new GridBagConstraints(0, lineCount, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
		lineCount++;
		addView(switchOnEarlyWarnCheckBox);

		//Line 3:
		rivertiveLinkCombokBoxView = new RivertiveLinkCombokBoxView(this);
		// getPreferredSize is overridden below to fit the widest rendered item; 120 pixels are
		// added to that width here.
		Dimension d = rivertiveLinkCombokBoxView.getPreferredSize();
		d.width += 120;
		rivertiveLinkCombokBoxView.setPreferredSize(d);
		p.add(new JLabel(PropertyTable.standardProtectionRevertiveLink),
				new GridBagConstraints(0, lineCount, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
		p.add(rivertiveLinkCombokBoxView, new GridBagConstraints(2, lineCount, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
		p.add(new JLabel(""), new GridBagConstraints(3, lineCount, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
		lineCount++;
		addView(rivertiveLinkCombokBoxView);

		//Line 4:
		SpinningNumberView rivertiveTimeoutSpinning = new SpinningNumberView(
				PropertyTable.standardProtectionRevertiveSwitchTimeOut,
				win,
				createGeneralOid(PropertyTable.standardProtectionRevertiveSwitchTimeOut),
				MIN_RIVERTIVE_SWITCH_TIMEOUT,
				MAX_RIVERTIVE_SWITCH_TIMEOUT);
		p.add(new JLabel(PropertyTable.standardProtectionRevertiveSwitchTimeOut),
				new GridBagConstraints(0, lineCount, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
		p.add(rivertiveTimeoutSpinning, new GridBagConstraints(2, lineCount, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
		p.add(new JLabel(CvText.SECONDS), new GridBagConstraints(3, lineCount, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
		p.add(new JLabel(""), new GridBagConstraints(4, lineCount, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
		lineCount++;
		addView(rivertiveTimeoutSpinning);

		//Line 5:
		JComboBoxView highPriCombokBox = new JComboBoxView(
				PropertyTable.highPrioProtectionTh,
				win,
				createGeneralOid(PropertyTable.highPrioProtectionTh),
				new String[]{SymbolicNames.BASEBAND_LOSS_OF_FRAME, SymbolicNames.BASEBAND_EXCESSIVE_BER, SymbolicNames.BASEBAND_SIGNAL_DEGREE,
						SymbolicNames.EARLY_WARNING});
		p.add(new JLabel(PropertyTable.highPrioProtectionTh),
				new GridBagConstraints(0, lineCount, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
		p.add(highPriCombokBox, new GridBagConstraints(2, lineCount, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
		p.add(new JLabel(""), new GridBagConstraints(3, lineCount, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
		lineCount++;
		addView(highPriCombokBox);

		SessionInfo primeSession = sessionInfo.getClient().getPrime();
		// The protected Tx/Rx rows exist only when a prime session exists. Their OIDs are built
		// from the prime agent's first agent info, not from createGeneralOid, and both views are
		// also registered as poller components.
		if (primeSession != null) {
			Agent primeAgent = primeSession.getAgent();
			AgentInfo primeAgentInfo = primeAgent.getFirstAgentInfo(winInfo.getThisSide(), 0);
			//Line 6:
			ProtectedLinkView protectedLinkTx = new ProtectedLinkView(PropertyTable.protectingProtectedLinkTx, win,
					primeSession.createOid(PropertyTable.protectingProtectedLinkTx, primeAgentInfo), false);

			p.add(new JLabel(PropertyTable.protectingProtectedLinkTx),
					new GridBagConstraints(0, lineCount, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
			p.add(protectedLinkTx, new GridBagConstraints(2, lineCount, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
			addView(protectedLinkTx);
			putPollerComponent(protectedLinkTx);
			lineCount++;

			//Line 7:
			ProtectedLinkView protectedLinkRx = new ProtectedLinkView(PropertyTable.protectingProtectedLinkRx, win,
					primeSession.createOid(PropertyTable.protectingProtectedLinkRx, primeAgentInfo), false);

			p.add(new JLabel(PropertyTable.protectingProtectedLinkRx),
					new GridBagConstraints(0, lineCount, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
			p.add(protectedLinkRx, new GridBagConstraints(2, lineCount, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
			addView(protectedLinkRx);
			putPollerComponent(protectedLinkRx);
			lineCount++;
		}

		//Line 8:
		prioLevelTableView = new PrioLevelTableView(PropertyTable.priorityLevelTable, win, this);
		JScrollPane scrollPane = new JScrollPane(prioLevelTableView);
		scrollPane.setBorder(createDefaultBorder());
		scrollPane.setPreferredSize(new Dimension(350, 190));
		p.add(scrollPane,
				new GridBagConstraints(0, lineCount, 5, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
		addView(prioLevelTableView);

		// The default apply listener is removed and replaced. The new one first calls editCellAt
		// on column 0 of the selected table row, if any, then delegates to
		// win.applyActionPerformed.
		JButton applyButton = getButton(APPLY);
		applyButton.removeActionListener(getButtonActionListener(APPLY));
		applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int selectRow = prioLevelTableView.getSelectedRow();
				if (selectRow != -1) {
					prioLevelTableView.editCellAt(selectRow, 0);
				}
				win.applyActionPerformed(e);
			};
		});

		// Subscribes to action 60, which handleEvent handles.
		sessionInfo.addEventListener(this, new int[]{60});

		return (p);
	}

	/*
	* Override for Signal Protection window
	*/
	public void handleEvent(DRRSEventObject event) {
		// Base handling runs first. For action 60, an Avalon session disposes the window; any
		// other session refreshes it with argument 2.
		super.handleEvent(event);
		int Type = event.getAction();
		if (Type == 60) {
			if (sessionInfo.isAvalon()) {
				disposeWin();
			} else
				win.refreshActionPerformed(2);
		}
	}

	/**
	 * Turns on multi-IP mode and picks the display IP: the subrack manager of this session's agent
	 * IP, or else the first session in the list. The five general properties are added once per
	 * subrack manager, and only the entry whose IP matches is displayed. For example, with
	 * managers A and B and this session under B, ten entries are added and the five for B are
	 * displayed. Error 100 is ignored on every entry.
	 */
	public void createConfigForm(String key, WinInfo winInfo) {
		winInfo.setMultiIP(true);
		String[] prop = new String[]{PropertyTable.protectionGroupsProtectionAdmin, PropertyTable.switchOnEarlyWarning,
				PropertyTable.standardProtectionRevertiveSwitchTimeOut, PropertyTable.standardProtectionRevertiveLink,
				PropertyTable.highPrioProtectionTh,};

		IOidProperty oidProperty = null;
		IOidProperty p;
		SessionInfo subrackManager = winInfo.getClient().getSubrackManager(sessionInfo.getAgentIP());
		String IP = null;
		if (subrackManager != null) {
			IP = subrackManager.getAgentIP();
		}

		SessionInfo primeSession = winInfo.getClient().getPrime();
		// The prime session's Tx/Rx link entries are added only when a prime exists, matching the
		// rows createPanel shows.
		if (primeSession != null) {
			Agent primeAgent = primeSession.getAgent();
			AgentInfo primeAgentInfo = primeAgent.getFirstAgentInfo(winInfo.getThisSide(), 0);
			p = configForm.addEntry(winInfo.getThisSide(), PropertyTable.protectingProtectedLinkTx, primeAgentInfo);
			p.setErrorToIgnore(new byte[]{100});
			p = configForm.addEntry(winInfo.getThisSide(), PropertyTable.protectingProtectedLinkRx, primeAgentInfo);
			p.setErrorToIgnore(new byte[]{100});
		}
		Vector<SessionInfo> sessionInfoList = winInfo.getClient().getAllSubrackManager();
		for (int j = 0; j < prop.length; j++) {
			oidProperty = null;
			for (int i = 0; i < sessionInfoList.size(); i++) {
				// Runs once at most, since IP stays set after that. If no subrack manager exists,
				// the list is empty, IP stays null and win.setDefaultIP receives null.
				if (IP == null)
					IP = sessionInfoList.get(i).getAgentIP();
				Agent sessionAgent = sessionInfoList.get(i).getAgent();
				AgentInfo agentInfo = sessionAgent.getFirstAgentInfo(winInfo.getThisSide(), 0);
				oidProperty = configForm.addEntry(winInfo.getThisSide(), prop[j], agentInfo);
				oidProperty.setDisplayed(IP.equals(sessionInfoList.get(i).getAgentIP()));
				oidProperty.setErrorToIgnore(new byte[]{100});
			}
		}
		// The extra-traffic entry comes from the first-floor session, is hidden, and is written by
		// RivertiveLinkCombokBoxView.get.
		SessionInfo firstFloorSession = winInfo.getClient().getFirstFloor(1);
		if (firstFloorSession != null) {
			Agent firstFloorAgent = firstFloorSession.getAgent();
			AgentInfo firstFloorAgentInfo = firstFloorAgent.getFirstAgentInfo(winInfo.getThisSide(), 0);
			IOidProperty extraTrafficOid = configForm.addEntry(winInfo.getThisSide(), PropertyTable.linkGroupingExtraTraffic, firstFloorAgentInfo);
			extraTrafficOid.setDisplayed(false);
			extraTrafficOid.setErrorToIgnore(new byte[]{100});
		}
		sessionInfoList = winInfo.getClient().getAllSubrackManager();

		// Adds one members table entry per subrack manager IP with three columns at
		// winInfo.getPos(). RivertiveLinkCombokBoxView.set reads these entries by the first column
		// name.
		for (SessionInfo siList : sessionInfoList) {
			TableMibData mibData = configForm.addTableEntry(siList.getAgentIP(), new String[]{"membersGroupId", "membersCarrierId",
					"membersProtectionPriorityLevel"}, winInfo.getPos());
			mibData.setErrorToIgnore(new byte[]{100});
		}
		// Assigns the win field that the constructor, views and inner class use afterwards.
		win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
		win.setDefaultIP(IP);
	}

	/**
	 * Returns the displayed string of the current item, or null when nothing is selected.
	 */
	protected String getRevertiveLink() {
		return (String) rivertiveLinkCombokBoxView.getSelectedItem();
	}

	/**
	 * A combo for the revertive link whose choices are rebuilt from the members table on each set.
	 * Its preferred width follows its rendered labels.
	 */
	class RivertiveLinkCombokBoxView extends JComboBoxView {
		Win parent = null;

		RivertiveLinkCombokBoxView(Win parent) {
			super(PropertyTable.standardProtectionRevertiveLink, win, createGeneralOid(PropertyTable.standardProtectionRevertiveLink));
			this.parent = parent;
			// The renderer looks up the revertive link property, converts the value with
			// win.getSetValue, and parses the result as an int. For example, 256 shows the
			// extra-traffic label. A value of 3 shows the carrier label with " #3", followed by "
			// - " and the carrier name when that name is non-blank. A null value gives an empty
			// label.
			super.setRenderer(new DefaultListCellRenderer() {
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
					String oid = createGeneralOid(PropertyTable.standardProtectionRevertiveLink);
					GNProperty prop = infoView.getData(oid);
					value = win.getSetValue(prop, value);
					JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
					String text = ""; //$NON-NLS-1$
					if (value != null) {
						int intVal = Integer.parseInt((String) value);
						switch (intVal) {
							case EXTRA_TRAFFIC:
								text = SymbolicNames.EXTRA_TRAFFIC;
								break;
							case NONE:
								text = SymbolicNames.NONE;
								break;
							default:
								text = SymbolicNames.CARRIER + " #" + value;
								String carrierName = sessionInfo.getCarrierName(intVal);
								if (carrierName != null && !carrierName.trim().equals("")) //$NON-NLS-1$
									text += " - " + carrierName;
								break;
						}
					}
					label.setText(text);
					return label;
				}
			});
		}

		/**
		 * For each table in the membersGroupId list, every row adds one "carrier #<column 1>"
		 * entry when the column 1 and 2 values are non-null. Duplicates across tables are kept.
		 * The extra-traffic and none labels always come last. For example, rows for carriers 1 and
		 * 2 give four items in that order. super.set then runs on the new model.
		 */
		public void set() {
			Vector<IOidProperty> oidList = win.getTableDataList("membersGroupId");
			Vector<String> carriersNamesVec = new Vector<String>();
			for (int j = 0; oidList != null && j < oidList.size(); j++) {
				TableResultProperty[][] tableResultProperty = (TableResultProperty[][]) oidList.get(j).getValue();
				if (tableResultProperty != null) {
					for (int i = 0; i < tableResultProperty.length; i++) {
						String val1 = tableResultProperty[i][1].getValue().toString();
						String val2 = tableResultProperty[i][2].getValue().toString();
						if (val1 != null && val2 != null) {
							carriersNamesVec.add(SymbolicNames.CARRIER + " #" + val1);
						}
					}
				}
			}
			carriersNamesVec.add(SymbolicNames.EXTRA_TRAFFIC);
			carriersNamesVec.add(SymbolicNames.NONE);
			setModel(new DefaultComboBoxModel<String>(carriersNamesVec));
			super.set();
		}

		/**
		 * Renders every item through the current renderer. For JLabel results, the width is the
		 * text width plus the insets of a 1-pixel empty border, and the widest item or the base
		 * width is kept, plus one. For example, a 80-pixel text gives 82; if that is the largest,
		 * the result is 83. The model must be a DefaultComboBoxModel, as set installs.
		 */
		public Dimension getPreferredSize() {
			Dimension dimension = super.getPreferredSize();
			FontMetrics fm = getFontMetrics(getFont());
			ListCellRenderer renderer = getRenderer();
			int maxWidth = dimension.width;
			DefaultComboBoxModel model = (DefaultComboBoxModel) getModel();
			JList list = new JList(model);
			for (int index = 0; index < model.getSize(); index++) {
				Object value = model.getElementAt(index);
				Component component = renderer.getListCellRendererComponent(list, value, index, false, false);
				int width = component.getWidth();
				// In case we have a JLable as component, caculate the size according to its string.
				if (component instanceof JLabel) {
					String text = ((JLabel) component).getText();
					((JLabel) component).setBorder(new EmptyBorder(1, 1, 1, 1));
					((JLabel) component).getBorder();
					Insets borderInsets = ((JLabel) component).getBorder().getBorderInsets(component);
					width = fm.stringWidth(text) + borderInsets.left + borderInsets.right;
				}
				if (maxWidth < width) {
					maxWidth = width;
				}
			}
			dimension.setSize(maxWidth + 1, dimension.height);
			return dimension;
		}

		/**
		 * Rejects the selection when any priority table row is VOID and its carrier string equals
		 * the selection or starts with the selection plus a space. In that case it shows an error
		 * and returns an empty vector, so nothing is set. The space keeps "carrier #1" from
		 * matching a row for carrier #12.
		 */
		public Vector get(int command) throws IllegalSetException {
			String selectedItem = (String) getSelectedItem();
			//add prio level table data verificiation
			Object[][] tableData = prioLevelTableView.getPrioLevelTableData();
			for (int i = 0; i < tableData.length; i++) {
				String carrierString = ((CarrierAttribute) tableData[i][1]).carrierString;
				if ((carrierString.equals(selectedItem) || carrierString.startsWith(selectedItem + " ")) && prioLevelTableView.getPrioLevel(i).equals(SymbolicNames.VOID)) {
					OutputMessage.errorMessage(parent, NLS.setValues(CvText.ILLEGAL_REVERTIVE_LINK, selectedItem));
					return new Vector<GNProperty>();
				}
			}
			Vector v = super.get(command);
			SessionInfo ipSessionInfo = winInfo.getClient().getFirstFloor(1);
			// Only when a first-floor session exists, a hidden linkGroupingExtraTraffic value is
			// added for that session's IP: ENABLE when the extra-traffic label is selected and
			// DISABLE otherwise. The OID is built with index 1 from win's session. A null property
			// from createNewVal is skipped.
			if (ipSessionInfo != null) {
				String value = SymbolicNames.DISABLE;
				if (SymbolicNames.EXTRA_TRAFFIC.equals(selectedItem))
					value = SymbolicNames.ENABLE;
				String extraTrafficOID = win.getSessionInfo().createOid(PropertyTable.linkGroupingExtraTraffic, 1);
				GNProperty gnp = infoView.createNewVal(ipSessionInfo.getAgentIP(), getWinInfo().getThisSide(),
						PropertyTable.linkGroupingExtraTraffic, extraTrafficOID, value, false, null);
				if (gnp != null) {
					gnp.setDisplayed(false);
					v.add(gnp);
				}
			}
			return v;
		}
	}
}
