/*
 * Builds and runs the configuration window for one gigabit Ethernet interface at the window's
 * position. createConfigForm registers the agent properties for each interface entry in configForm
 * and then creates the `win` component object from that form. The constructor builds the panels
 * through jbInit only when connected, then starts the poller on side 2 and pushes current values
 * into the views. Every panel builder creates views bound to `win` and registers them with
 * addView, and most of them reuse the first interface entry of type 21. handleEvent closes the
 * window on event 58 when the relevant mux or position goes down.
 */
package com.zenrero.viewlayer.win.gigabitethernetwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.JTextFieldView;
import com.zenrero.viewlayer.tools.RadioButtonView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.GeneralConfigWin;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.gigabitethernetwin.qualityofservice.QualityOfServiceInfo;
import com.zenrero.viewlayer.win.gigabitethernetwin.qualityofservice.QualityOfServiceInfoPanel;
import com.zenrero.viewlayer.win.iduwin.JCheckBoxFastStatusView;
import com.zenrero.viewlayer.win.iduwin.JLabelInterfaceView;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

public class GigabitEthernetConfigurationWin extends GeneralConfigWin {
	/**
	 * Assigned only by createFlowControlPanel, and only when the position's flow-control feature
	 * is supported. Otherwise it stays null, and getField returns null for its id.
	 */
	private JCheckBoxView pauseFrameGeneratingCheckBox = null;
	/**
	 * Assigned by createFlowControlPanel. jbInit calls that method only when QoS is supported, so
	 * without QoS this also stays null.
	 */
	private JCheckBoxView pauseFrameForwardingCheckBox = null;
	/**
	 * Indexed by bit position in the speed-and-duplex support octet: bit 1 gives ten-based half
	 * duplex, up to bit 7, which gives auto-negotiation. Index 0 is null because the loop in
	 * createNewSpeedAndDuplexPanel stops at bit 1 and never reads it.
	 */
	private static final String[]	SUPPORT_ARRAY  = new String[] {null, SymbolicNames.TEN_BASED_HALF_DUPLEX,
		 SymbolicNames.TEN_BASED_FULL_DUPLEX, SymbolicNames.HUNDRED_BASED_HALF_DUPLEX, SymbolicNames.HUNDRED_BASED_FULL_DUPLEX,
		 SymbolicNames.THOUSAND_BASED_HALF_DUPLEX, SymbolicNames.THOUSAND_BASED_FULL_DUPLEX, SymbolicNames.AUTO_NEG};
	public GigabitEthernetConfigurationWin(WinInfo winInfo) {
		super(winInfo);
		setResizable(true);
		if (sessionInfo.isPhosphorus())
			setWinLocation(3);
		try {
			// When not connected, nothing is built: no panels, no event listener and no poller.
			if (isConnect()) {
				jbInit();
				// Event type 58 is the one handleEvent acts on, and it may dispose this window.
				sessionInfo.addEventListener(this,new int[] {58});
				// The poller is started only when getThisSide returns 2.
				if (winInfo.getThisSide() == 2)
					win.startPoller();
				setSecurity(DRRSSystemFrame.GIGABIT_ETHERNET_CONFIG);
				SetHelpChapter(DRRSSystemFrame.GIGABIT_ETHERNET_CONFIG);
				// Runs after jbInit so that every view registered through addView is already
				// present to receive its value.
				win.setComponentValue();
			}
		}
		catch(Exception e){
            CVL.error("Error initializing GigabitEthernetConfigurationWin",e);
		}
	}
	private void jbInit() throws Exception{
		JPanel mainPanel;
		JPanel genConfigPanel;
		JPanel speedAndFlowPanel = null;
		JPanel interfacePanel;
		JPanel p;
		JPanel txMutePanel;
		JTabbedPane tabbedpane;
		QualityOfServiceInfoPanel qosPanel;
		Vector v;
		String connector;
		int ifPosition[];
		AgentInfo gigabitInfo = null;
		// This one flag decides two things: whether the flow control panel is added, and whether
		// the content is split into a General tab and a QoS tab.
		boolean isQoSSupport = QualityOfServiceInfo.isSupported(winInfo.getPos(), winInfo.getSessionInfo());
		tabbedpane = new JTabbedPane();
		ifPosition = getIfPosition("GBE");
		// If the vector is empty, gigabitInfo stays null, and createInterfacePanel then returns an
		// empty grid panel.
		v = agent.getAllInterfaceInfo(winInfo.getThisSide(),winInfo.getPos(),21);
		if (v.size()>0)
			gigabitInfo = (AgentInfo)v.elementAt(0);
		// Inside p, the interface panel goes NORTH, the Tx mute panel CENTER and the optional
		// speed/flow panel SOUTH. p itself sits at the top of genConfigPanel.
		mainPanel = createMainPanel();
		p = new JPanel(new BorderLayout(0,0));
		mainPanel.setLayout(new BorderLayout(0,0));
		interfacePanel = createInterfacePanel(v,ifPosition);
		p.add(interfacePanel, BorderLayout.NORTH);
		txMutePanel = createTxMutePanel();
		p.add(txMutePanel, BorderLayout.CENTER);
		genConfigPanel = new JPanel(new BorderLayout(0,0));
		genConfigPanel.add(p,BorderLayout.NORTH);
		connector = getPhosConnectorName();
		// The support-bitmask panel takes precedence. The older two-button panel is used only when
		// that MIB is unsupported and the connector is one of the three optical names.
		if (sessionInfo.isSupportedMib(PropertyTable.GigabitEthernetSpeedAndDuplexSupport,gigabitInfo)){
			JPanel speedAndDuplexPanel = createNewSpeedAndDuplexPanel();
			// createNewSpeedAndDuplexPanel returns null when no support bit from 1 to 7 is set,
			// and in that case nothing is added.
			if (speedAndDuplexPanel != null){
				if (speedAndFlowPanel == null)
					speedAndFlowPanel = new JPanel(new BorderLayout(0,0));
				speedAndFlowPanel.add(speedAndDuplexPanel, BorderLayout.NORTH);
			}
		}else if (connector != null && (connector.equals("One Optical GBE") ||
				connector.equals("One Optical GBE Eight E1") ||
				connector.equals("One Optical GBE Eight T1"))){
			if (sessionInfo.isSupportedMib(PropertyTable.GigabitEthernetCfgSpeedAndDuplex,gigabitInfo)){
				JPanel speedAndDuplexPanel = createSpeedAndDuplexPanel();
				if (speedAndFlowPanel == null)
					speedAndFlowPanel = new JPanel(new BorderLayout(0,0));
				speedAndFlowPanel.add(speedAndDuplexPanel, BorderLayout.NORTH);
			}
		}
		// speedAndFlowPanel is created lazily, so it ends up null and is left out of p when
		// neither a speed panel nor the QoS flow panel applies.
		if (isQoSSupport){
			if (speedAndFlowPanel == null)
				speedAndFlowPanel = new JPanel(new BorderLayout(0,0));
			speedAndFlowPanel.add(createFlowControlPanel(),BorderLayout.CENTER);
		}
		if (speedAndFlowPanel != null)
			p.add(speedAndFlowPanel,BorderLayout.SOUTH);
        // The QoS views are registered here through addView so that `win` sets their values. Each
        // one gets the qualityOfService security name so that security settings for QoS apply to
        // them.
        if (isQoSSupport) {            
			tabbedpane.add(SymbolicNames.GENERAL, genConfigPanel);
			qosPanel = QualityOfServiceInfo.createPanel(win, gigabitInfo, this);
			Iterator iter = qosPanel.getViewList().iterator();
			while (iter.hasNext()) {
				View v2 = (View)(iter.next());
				addView(v2);
				v2.getInfoView().setSecurityName(PropertyTable.qualityOfService);
			}
            tabbedpane.add(PropertyTable.qualityOfService, qosPanel);
			mainPanel.add(tabbedpane);
		}
		else 
			mainPanel.add(genConfigPanel);
		pack();
	}
	private String getifTitle(){
		// Maps the connector name to a title. The three electrical names give the electrical
		// title, or the board variant when isGbeElectricBoard is true for this position. The three
		// optical names give the optical title. Any other name, or a null connector, gives null.
		String connector = getPhosConnectorName();
		if (connector != null){
			if ((connector.equals("One Electrical GBE")) || (connector.equals("One Electrical GBE Eight E1")) || (connector.equals("One Electrical GBE Eight T1"))){
				if (sessionInfo.isGbeElectricBoard(winInfo.getPos()))
					return (SymbolicNames.ELECTRICAL_BOARD_GIGABIT_ETHERNET);
				return SymbolicNames.ELECTRICAL_GIGABIT_ETHERNET;
			}
			else if ((connector.equals("One Optical GBE") || connector.equals("One Optical GBE Eight E1") || connector.equals("One Optical GBE Eight T1")))
				return SymbolicNames.OPTICAL_GIGABIT_ETHERNET;
		}
		return null;
	}
	private JPanel createInterfacePanel(Vector v,int[] ifPosition){
		JPanel	interfacePanel = new JPanel(new GridLayout());
		if (v.size()>0) {
			AgentInfo gigabitInfo = (AgentInfo)v.elementAt(0);
			// Only the first interface entry gets a panel, and it is placed at ifPosition[0], so
			// ifPosition must have at least one element whenever v is non-empty.
			JPanel	p = createGigabitEthernetPanelInterface(gigabitInfo,(String)getifTitle(),ifPosition[0]);	
			interfacePanel.add(p);
		}	
		return interfacePanel;
	}
	private JPanel createGigabitEthernetPanelInterface(AgentInfo fastInfo, String ifTitle,int position){
		JPanel p = new JPanel();
		p.setLayout(new JCGridLayout(1,2,0,5));
		// A null title means no titled border: the panel gets a plain empty border and the generic
		// gigabit Ethernet text as its label.
		if (ifTitle == null) {
			p.setBorder(BorderFactory.createEmptyBorder(5, 5, 10, 0));
			ifTitle = SymbolicNames.GIGABIT_ETHERNET;
		}
		else 
			p.setBorder(createTitledBorder(ifTitle,0,5,5,5));
		JLabelInterfaceView ifPictureView = new JLabelInterfaceView(this,PropertyTable.ifAdminStatus,win,ifTitle,getIcon());
		// The check box maps its two states to UP and DOWN for ifAdminStatus on this interface's
		// OID.
		JCheckBoxFastStatusView checkBoxStatus = new JCheckBoxFastStatusView(PropertyTable.ifAdminStatus, win,
				createOid(PropertyTable.ifAdminStatus, fastInfo), SymbolicNames.ENABLED,
				SymbolicNames.UP, SymbolicNames.DOWN);
		// The picture view is registered as a select-event target of the status check box.
		checkBoxStatus.addSelectEvent(new View[] { ifPictureView });
		JPanel labelPanel = new JPanel(new JCGridLayout(1, 1));
		labelPanel.add(ifPictureView);
		p.add(checkBoxStatus);
		addView(checkBoxStatus);	
		p.add(labelPanel);
		addView(ifPictureView);
		return  p;
	}
	private JPanel createTxMutePanel(){
		JLabel autoLabel;
		JLabel excBerLabel;
		JLabel sdLabel;
		JLabel remoteLabel;
		JCheckBoxView autoCheckBox = null;
		JCheckBoxView excBerCheckBox;
		JCheckBoxView sdCheckBox;
		JCheckBoxView remoteCheckBox;
		JPanel autoPanel = null;
		 Vector v;
		 AgentInfo gigabitInfo = null;
		 // Holds at most two rows: the automatic Tx mute row (only when that MIB is supported),
		 // then the grid of three criteria.
		 JPanel mutePanel = new JPanel(new JCGridLayout(3,1,0,0));
		 JPanel muteOnPanel = new JPanel(new JCGridLayout(3,2,5,5));
		 mutePanel.setBorder(createTitledBorder(CvText.TX_MUTE_CRITERIA,0,0,0,10));
		 v = agent.getAllInterfaceInfo(winInfo.getThisSide(),winInfo.getPos(),21);
		 // With no interface entry, only an empty criteria grid is returned, and no views are
		 // registered.
		 if (v.size()>0) {
			 gigabitInfo = (AgentInfo)v.elementAt(0);
			 if (sessionInfo.isSupportedMib(PropertyTable.GigabitEthernetCfgEnableAutomaticTxMute,gigabitInfo)){
				 autoPanel = new JPanel(new JCGridLayout(1,2,5,5));
				 autoLabel = new JLabel(PropertyTable.GigabitEthernetCfgEnableAutomaticTxMute);
				 autoCheckBox = new JCheckBoxView(PropertyTable.GigabitEthernetCfgEnableAutomaticTxMute, win,
						 createOid(PropertyTable.GigabitEthernetCfgEnableAutomaticTxMute, gigabitInfo), "",
						 SymbolicNames.ENABLE, SymbolicNames.DISABLE);
				 autoPanel.add(autoCheckBox);
				 autoPanel.add(autoLabel);
				 autoCheckBox.setBorder(createEmptyBorder(0,0,0,0));
				 addView(autoCheckBox);
			 }
			 excBerLabel = new JLabel(CvText.TX_MUTE_ON_EXCESSIVE_BER);
			 excBerCheckBox = new JCheckBoxView(PropertyTable.GigabitEthernetCfgMuteOnExcError, win,
					 createOid(PropertyTable.GigabitEthernetCfgMuteOnExcError, gigabitInfo), "",
					 SymbolicNames.ENABLE, SymbolicNames.DISABLE);
			 sdLabel = new JLabel(CvText.TX_MUTE_ON_SIGNAL_DEGRADE);
			 sdCheckBox = new JCheckBoxView(PropertyTable.GigabitEthernetCfgMuteOnSd, win,
					 createOid(PropertyTable.GigabitEthernetCfgMuteOnSd, gigabitInfo), "",
					 SymbolicNames.ENABLE, SymbolicNames.DISABLE);
			 remoteLabel = new JLabel(CvText.TX_MUTE_ON_REMOTE_FAULT);
			 remoteCheckBox = new JCheckBoxView(PropertyTable.GigabitEthernetCfgMuteOnRemoteRadioFault, win,
					 createOid(PropertyTable.GigabitEthernetCfgMuteOnRemoteRadioFault, gigabitInfo), "",
					 SymbolicNames.ENABLE, SymbolicNames.DISABLE);
			 muteOnPanel.add(excBerCheckBox);
			 muteOnPanel.add(excBerLabel);
			 muteOnPanel.add(sdCheckBox);
			 muteOnPanel.add(sdLabel);
			 muteOnPanel.add(remoteCheckBox);
			 muteOnPanel.add(remoteLabel);
			 excBerCheckBox.setBorder(createEmptyBorder(0,0,0,0));
			 sdCheckBox.setBorder(createEmptyBorder(0,0,0,0));
			 remoteCheckBox.setBorder(createEmptyBorder(0,0,0,0));
			 addView(excBerCheckBox);
			 addView(sdCheckBox);
			 addView(remoteCheckBox);
			 // The three criteria views are registered as select-event targets of the automatic
			 // check box, with the extra true flag. This happens only when the automatic check box
			 // exists.
			 if (autoCheckBox != null)
				 autoCheckBox.addSelectEvent(new View[] { excBerCheckBox,sdCheckBox, remoteCheckBox },true);
		 }
		 if (autoPanel != null){
			 // The criteria grid is indented 20 pixels so that it sits beneath the automatic row.
			 muteOnPanel.setBorder(createEmptyBorder(0, 20, 0, 0));
			mutePanel.add(autoPanel);
		 }
		 mutePanel.add(muteOnPanel);
		 return mutePanel;
	}
	private JPanel createSpeedAndDuplexPanel(){
		// Offers exactly two choices: auto-negotiation and thousand-based full duplex. It is used
		// only when the support-bitmask MIB is absent.
		JPanel speedAndDuplexPanel = new JPanel(new JCGridLayout(2,1,5,5));
		speedAndDuplexPanel.setBorder(createTitledBorder(CvText.SPEED_AND_DUPLEX));
		JRadioButton rb1 = new JRadioButton(SymbolicNames.AUTO_NEG);
		JRadioButton rb2 = new JRadioButton(SymbolicNames.THOUSAND_BASED_FULL_DUPLEX);
		ButtonGroup gb = new ButtonGroup();
		gb.add(rb1); 
		gb.add(rb2);
		rb1.setFont(font);
		rb2.setFont(font);
		 Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(),winInfo.getPos(),21);
		 // Reads the first element without a size check, so at least one interface entry must
		 // exist when this runs.
		 AgentInfo gigabitInfo = (AgentInfo) v.elementAt(0);
		 // Each button is paired with the value string it represents, and the RadioButtonView is
		 // registered so that `win` can set its value.
		 RadioButtonView radioButtonView = new RadioButtonView(PropertyTable.GigabitEthernetCfgSpeedAndDuplex,win,
				 createOid(PropertyTable.GigabitEthernetCfgSpeedAndDuplex,gigabitInfo),new Object[][] 
		    {{rb1, SymbolicNames.AUTO_NEG}, {rb2,   SymbolicNames.THOUSAND_BASED_FULL_DUPLEX}});
		speedAndDuplexPanel.add(rb1);
		speedAndDuplexPanel.add(rb2);
		addView(radioButtonView);
		return speedAndDuplexPanel;
	}
	private JPanel createNewSpeedAndDuplexPanel(){
		JPanel speedAndDuplexPanel = new JPanel(new JCGridLayout(9,1,5,0));
		speedAndDuplexPanel.setBorder(createTitledBorder(CvText.SPEED_AND_DUPLEX));
		byte supportedValues;
		Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(),winInfo.getPos(),21);
		AgentInfo gigabitInfo = (AgentInfo)v.elementAt(0);
		// Only the first byte of the returned array is read, as the support bitmask.
		Object support = sessionInfo.getSupportedMibVal(PropertyTable.GigabitEthernetSpeedAndDuplexSupport,gigabitInfo);
		// A null support value returns the empty titled panel rather than null, so jbInit still
		// adds it.
		if (support == null) 
			return speedAndDuplexPanel;
		supportedValues = ((byte[])support)[0];
		ButtonGroup gb = new ButtonGroup();
		Vector<JRadioButton> rbVec = new Vector<JRadioButton>();
		JRadioButton rb = null;
		// Walks from bit 7 down to bit 1, so the options run from auto-negotiation to ten-based
		// half duplex, and bit 0 is ignored. For example, octet 0x82 sets bits 7 and 1, giving two
		// buttons: auto-negotiation, then ten-based half duplex.
		for (int i=7; i>0; i--){
			if (getBit(supportedValues,i) == 1){//if the bit is set
				rb = new JRadioButton(SUPPORT_ARRAY[i]);
				rbVec.add(rb);
				gb.add(rb); 
				rb.setFont(font);
				speedAndDuplexPanel.add(rb);
			}
		}
		if (rbVec.size() == 1) 
			rb.setVisible(false);//need in order the radio button will be check
		// This check comes after the buttons were added to the panel, but returning null means
		// jbInit discards the panel entirely.
		if (rbVec.size() == 0)
			return null;
		Object[][] radioButton = new Object[rbVec.size()][2];
		for (int i=0; i<rbVec.size(); i++){
			radioButton[i][0] = rbVec.get(i);
			// The value string is captured before any relabeling. The HTML text set below
			// therefore changes only what is displayed, and the stored value stays AUTO_NEG.
			radioButton[i][1] = rbVec.get(i).getText();
			// On an electrical board, the auto-negotiation label gets a second line listing the
			// speeds and duplex modes it covers.
			if (sessionInfo.isGbeElectricBoard(winInfo.getPos()) && rbVec.get(i).getText().equals(SymbolicNames.AUTO_NEG)){
				String s = new StringBuilder().append("<HTML>").append(SymbolicNames.AUTO_NEG).append("<br>").append(" (10/100/1000, Full/Half)").append("</HTML>").toString();
				rbVec.get(i).setText(s);		  
			}
		}
		RadioButtonView radioButtonView = new RadioButtonView(PropertyTable.GigabitEthernetCfgSpeedAndDuplex,win,
				createOid(PropertyTable.GigabitEthernetCfgSpeedAndDuplex,gigabitInfo),radioButton);
		addView(radioButtonView);
		JLabel currModeLabel;
		JPanel currModePanel = new JPanel(new JCGridLayout(1,2,5,0));
		currModeLabel = new JLabel(CvText.CURRENT);
		// Shows the current speed-and-duplex mode from its own property, next to the CURRENT
		// label.
		JTextFieldView currModeField = new JTextFieldView(PropertyTable.GigabitEthernetSpeedAndDuplexMode,win,
				createOid(PropertyTable.GigabitEthernetSpeedAndDuplexMode,gigabitInfo), false);
		currModeField.setColumns(15);
		// Replaces the panel created above, so the one actually added has gaps of 5 in both
		// directions.
		currModePanel = new JPanel(new JCGridLayout(1,2,5,5));
		currModePanel.add(currModeLabel);
		currModePanel.add(currModeField);
		addView(currModeField);
		speedAndDuplexPanel.add(currModePanel);
		return speedAndDuplexPanel;
	}
	private int getBit(byte octet, int place){
		// Shifts the byte right and masks bit 0, so sign extension never affects the result. For
		// octet 0x82 and place 7, the byte is -126, -126 >> 7 is -1, and -1 & 1 is 1.
		return ((octet >> place) & 1);
	}
	private JPanel createFlowControlPanel(){
		JLabel pauseFrameGeneratingLabel;
		JLabel pauseFrameForwardingLabel;
		JPanel flowControlPanel=null;
		Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 21);
		AgentInfo gigabitInfo = (AgentInfo)v.elementAt(0);
		
		// The pause-frame-generating check box is shown only at position 3 with the left-carrier
		// feature or position 4 with the right-carrier feature. The grid then has two rows;
		// otherwise it has one row with forwarding only.
		if ((winInfo.getPos()==3 && sessionInfo.isSupportedFeature("Gigabit flow control support on left carrie")) ||
				(winInfo.getPos()==4 && sessionInfo.isSupportedFeature("Gigabit flow control support on right carrie"))){
			flowControlPanel = new JPanel(new JCGridLayout(2,2,5,5));
			pauseFrameGeneratingLabel = new JLabel(PropertyTable.GigabitEthernetPauseFrameGenerating);
			pauseFrameGeneratingCheckBox = new JCheckBoxView(PropertyTable.GigabitEthernetPauseFrameGenerating, win,
					createOid(PropertyTable.GigabitEthernetPauseFrameGenerating, gigabitInfo), "",
					SymbolicNames.ENABLE, SymbolicNames.DISABLE);
			flowControlPanel.add(pauseFrameGeneratingCheckBox);
			flowControlPanel.add(pauseFrameGeneratingLabel);
			pauseFrameGeneratingCheckBox.setBorder(createEmptyBorder(0,0,0,0));
			addView(pauseFrameGeneratingCheckBox);
		}
		else 
			flowControlPanel = new JPanel(new JCGridLayout(1,2,5,5));
		flowControlPanel.setBorder(createTitledBorder(CvText.FLOW_CONTROL));
		pauseFrameForwardingLabel = new JLabel(PropertyTable.GigabitEthernetCfgPauseFrameForwarding);
		pauseFrameForwardingCheckBox = new JCheckBoxView(PropertyTable.GigabitEthernetCfgPauseFrameForwarding, win,
				createOid(PropertyTable.GigabitEthernetCfgPauseFrameForwarding, gigabitInfo), "",
				SymbolicNames.ENABLE, SymbolicNames.DISABLE);
		flowControlPanel.add(pauseFrameForwardingCheckBox);
		flowControlPanel.add(pauseFrameForwardingLabel);
		pauseFrameForwardingCheckBox.setBorder(createEmptyBorder(0,0,0,0));
		addView(pauseFrameForwardingCheckBox);
		return flowControlPanel;
	}
	protected JCheckBoxView getField(String id){
		// Returns the flow control check box for one of the two pause-frame ids, and null for any
		// other id or before createFlowControlPanel has run.
		if(id.equals(PropertyTable.GigabitEthernetPauseFrameGenerating))
			return pauseFrameGeneratingCheckBox;
		else if(id.equals(PropertyTable.GigabitEthernetCfgPauseFrameForwarding))
			return pauseFrameForwardingCheckBox;
		return null;
	}
	@Override
	public void createConfigForm(String key,WinInfo winInfo){
		AgentInfo agentInfo;
		// Registers properties for every interface entry, while the panels use only the first. The
		// conditions here match those in jbInit, so each view built there has a matching entry.
		Vector v=agent.getAllInterfaceInfo(winInfo.getThisSide(),winInfo.getPos(),21);
		boolean isQoSSupport = QualityOfServiceInfo.isSupported(winInfo.getPos(), winInfo.getSessionInfo());
		for (int i=0;i<v.size();i++) {
				agentInfo = (AgentInfo)v.elementAt(i);
				// With QoS, the flow control entries, the QoS properties and the VLAN table are
				// added. The table is keyed by the session's agent IP and the entry's instance.
				if (isQoSSupport) {
					if (((winInfo.getPos()==3 && sessionInfo.isSupportedFeature("Gigabit flow control support on left carrie")) ||
							(winInfo.getPos()==4 && sessionInfo.isSupportedFeature("Gigabit flow control support on right carrie"))))
						configForm.addEntry(winInfo.getThisSide(),PropertyTable.GigabitEthernetPauseFrameGenerating,agentInfo);
					configForm.addEntry(winInfo.getThisSide(),PropertyTable.GigabitEthernetCfgPauseFrameForwarding,agentInfo);
					configForm.addEntries(winInfo.getThisSide(), QualityOfServiceInfo.createPropInfo(), agentInfo);
                    configForm.addTableEntry(winInfo.getSessionInfo().getAgentIP(), QualityOfServiceInfo.createVLANTableProp(), agentInfo.getInstance());
				}
				configForm.addEntries(winInfo.getThisSide(),new String[] {PropertyTable.GigabitEthernetCfgMuteOnExcError,
						PropertyTable.GigabitEthernetCfgMuteOnSd,
						PropertyTable.GigabitEthernetCfgMuteOnRemoteRadioFault,
							PropertyTable.ifAdminStatus},agentInfo);
				// Each optional property is added only where the agent reports the MIB as
				// supported for that entry.
				if (sessionInfo.isSupportedMib(PropertyTable.GigabitEthernetCfgSpeedAndDuplex, agentInfo))
					configForm.addEntries(winInfo.getThisSide(), new String[] {PropertyTable.GigabitEthernetCfgSpeedAndDuplex},agentInfo);
				if (sessionInfo.isSupportedMib(PropertyTable.GigabitEthernetSpeedAndDuplexMode, agentInfo))
					configForm.addEntries(winInfo.getThisSide(), new String[] {PropertyTable.GigabitEthernetSpeedAndDuplexMode},agentInfo);
				if (sessionInfo.isSupportedMib(PropertyTable.GigabitEthernetSpeedAndDuplexSupport, agentInfo))
					configForm.addEntries(winInfo.getThisSide(), new String[] {PropertyTable.GigabitEthernetSpeedAndDuplexSupport},agentInfo);
				if (sessionInfo.isSupportedMib(PropertyTable.GigabitEthernetCfgEnableAutomaticTxMute, agentInfo))
					configForm.addEntries(winInfo.getThisSide(), new String[] {PropertyTable.GigabitEthernetCfgEnableAutomaticTxMute},agentInfo);
		}
		// Created after the loop so that the component object is built from a form that already
		// holds every entry.
		win = new GigabitEthernetWinComponents(winInfo.getSessionInfo(),key,configForm,this);
	}
	protected ImageIcon getIcon(){
		// no connector-specific title means no icon
		if (getifTitle() == null)
			return null;
		if (getifTitle().equals(SymbolicNames.OPTICAL_GIGABIT_ETHERNET))	
			 return UIUtil.getImageIcon("OpticalGigabitEthernetPhosInterface");
		 if (getifTitle().equals(SymbolicNames.ELECTRICAL_GIGABIT_ETHERNET))	
			return UIUtil.getImageIcon("ElectricalGigabitEthernetPhosInterface");
		 if (getifTitle().equals(SymbolicNames.ELECTRICAL_BOARD_GIGABIT_ETHERNET))
			 return UIUtil.getImageIcon("ElectricalBoardGigabitEthernetPhosInterface");
		 return null;
	 }
	@Override
	public AgentInfo getLineId() {
		// Always returns null.
		return null;
	}
	@Override
	public void handleEvent(DRRSEventObject event){
		// The superclass handles the event first, and this window then checks for action 58.
		super.handleEvent(event);
		int type = event.getAction();
		switch(type){
		case 58:
			// In Summit sessions, the window closes only when both mux 3 and mux 4 are down.
			if(sessionInfo.isSummit()){
				if(!sessionInfo.isMuxUp(3) && !sessionInfo.isMuxUp(4))
					disposeWin();
			}else{
				// Otherwise, the event source must be an Integer position, and the window closes
				// only when it equals this window's position.
				Integer eventPos = ((Integer)event.getSource());
				if(eventPos.intValue() == winInfo.getPos())
					disposeWin();
			}
		}	
	}
}
