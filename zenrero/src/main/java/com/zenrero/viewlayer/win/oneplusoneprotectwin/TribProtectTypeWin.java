/*
 * Builds the dialog that sets the STM-1 tributary protection type as a group of mutually exclusive
 * radio buttons bound to one agent property. createConfigForm registers the protection-type and
 * internal-communication properties for the first agent entry on this side and creates the
 * WinComponents held in win. The constructor and jbInit then use win to bind, secure and fill the
 * view. Line-to-line sessions offer three choices; other sessions offer only None and MSP.
 */
package com.zenrero.viewlayer.win.oneplusoneprotectwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class TribProtectTypeWin extends Win {
	/**
	 * Each display string also serves as the value paired with its radio button in the view's
	 * mapping table.
	 */
	private static final String TRIB_PROTECTION_NONE = SymbolicNames.NONE + " (" + CvText.NO_PROTECTION_CABLE + ")";
	private static final String TRIB_PROTECTION_EXTERNAL = "H/W (" + SymbolicNames.EXTERNAL + ")";
	private static final String TRIB_PROTECTION_MSP = SymbolicNames.MSP + " (" + SymbolicNames.STM1_TRIB + ")";

	public TribProtectTypeWin(WinInfo winInfo) {
		super(winInfo);
		try {
			// Only the layout depends on the connection; security and value loading below run
			// whether or not it was built.
			if (isConnect()) {
				jbInit();
			}

			setSecurity(DRRSSystemFrame.STM1_TRIB_PROTECTION_TYPE);
			win.setComponentValue();
		} catch (Exception e) {
			CVL.error("TribProtectTypeWin", e);
		}
	}

	private void jbInit() throws Exception {
		JPanel mainPanel = createMainPanel();
		mainPanel.setLayout(new BorderLayout(5, 5));

		// Index 0 picks the first agent entry on this side, the same entry createConfigForm
		// registers, so the OIDs built here match the form entries.
		AgentInfo stm = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);

		// Create A New Panel to Hold Protection Type
		JPanel protectionTypePanel = new JPanel(new JCGridLayout(3, 1, 0, 5));
		// Create A new Panel to hold CvText.SET_PROTECTION_TYPE And Trib Protection Type Label
		JPanel allPanel = new JPanel(new JCGridLayout(2, 1, 0, 5) );
		allPanel.setBorder(UIUtil.createCompoundBorder(CvText.SET_PROTECTION_TYPE, 0, 5, 0, 0));
		JRadioButton noneRadio = null;

		// Line-to-line sessions get the longer None label that names the protection cable.
		if (sessionInfo.isLine2Line()) {
			noneRadio = new JRadioButton(TRIB_PROTECTION_NONE);
		} else {
			noneRadio = new JRadioButton(SymbolicNames.NONE);
		}
		JRadioButton externalRadio = new JRadioButton(TRIB_PROTECTION_EXTERNAL);
		JRadioButton mspRadio = new JRadioButton(TRIB_PROTECTION_MSP);
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(noneRadio);
		buttonGroup.add(externalRadio);
		buttonGroup.add(mspRadio);

		noneRadio.setFont(font);
		externalRadio.setFont(font);
		mspRadio.setFont(font);

		// Each row pairs a button with the string the view maps to it. Outside line-to-line
		// sessions the external button is left out of this table and the panel, so only two
		// choices are offered.
		Object[][] radioButton = null;

		if (sessionInfo.isLine2Line()) {
			radioButton = new Object[][] { 
					{ noneRadio, TRIB_PROTECTION_NONE }, 
					{ externalRadio, TRIB_PROTECTION_EXTERNAL },
					{ mspRadio, TRIB_PROTECTION_MSP } };
		} else {
			radioButton = new Object[][] { 
					{ noneRadio, SymbolicNames.NONE },
					{ mspRadio, TRIB_PROTECTION_MSP } };
		}

		// The note label is handed to the view and placed under the buttons in the second grid
		// row.
		JLabel noteLabel = new JLabel(" ");
		RadioButtonTribProtectTypeView radioButtonProtectionType = new RadioButtonTribProtectTypeView(
				PropertyTable.TribStmProtectType, win, // source viewer
				createOid(PropertyTable.TribStmProtectType, stm), // id
				createOid(PropertyTable.InternalCommunication, stm), // other id
				radioButton, noteLabel);

		protectionTypePanel.add(noneRadio);

		if (sessionInfo.isLine2Line()) {
			// Right padding is 160 with three buttons and 220 with two.
			protectionTypePanel.setBorder(createEmptyBorder(0, 5, 0, 160));
			protectionTypePanel.add(externalRadio);
		} else {
			protectionTypePanel.setBorder(createEmptyBorder(0, 5, 0, 220));
		}
		protectionTypePanel.add(mspRadio);
		allPanel.add(protectionTypePanel);
		allPanel.add(noteLabel);

		addView(radioButtonProtectionType);
		mainPanel.add(allPanel, BorderLayout.CENTER);
		
		// Registers this window under its own name for notify events of type 51.
		win.addNotifyEvents(new DRRSEventObject(null, getName(), 51));

		pack();
	}

	@Override
	public void createConfigForm(String key, WinInfo winInfo) {
		AgentInfo tribStmInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
		configForm.addEntries(winInfo.getThisSide(), new String[] { PropertyTable.TribStmProtectType, PropertyTable.InternalCommunication }, tribStmInfo);
		win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
	}

}
