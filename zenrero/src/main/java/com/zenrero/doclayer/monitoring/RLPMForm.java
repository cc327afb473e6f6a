/*
 * Builds the RSL performance-monitoring window for one radio position. The constructor picks a PM
 * information object by session kind and form type, lays out a panel for unfaded RSL and two
 * thresholds, loads its values, and subscribes to events 8 and 57. createConfigForm chooses which
 * agent keys and agent info back those values, following phosphorus rules matching the panel's.
 * handleEvent re-polls and refreshes on event 8 and closes the window on event 57 for its own
 * position. Subclasses change only the form type and threshold keys.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.zenrero.doclayer.Agent;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.SpinningNumberCorrected;
import com.zenrero.viewlayer.tools.SpinningNumberView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RLPMForm extends PMForm {

 	/**
 	 * These are indexes into the current-values array read by setCurrPMText; only MIN_ARRAY (0)
 	 * and MAX_ARRAY_DOUBLTFUL (3) are referenced there, and the other slots are read through
 	 * literals.
 	 */
 	private static final int MIN_ARRAY=0;
 	private static final int MAX_ARRAY=2;
 	private static final int MIN_ARRAY_DOUBLTFUL=1;
 	private static final int MAX_ARRAY_DOUBLTFUL=3;
 	private static final int MIN_RL_VALUE=-99;
 	private static final int MAX_RL_VALUE=-15;
 	/**
 	 * These form types are passed to createPMInformation, and they choose a specific PM
 	 * information class only on phosphorus sessions.
 	 */
 	public static final int REGULAR=0;
 	public static final int MAIN=1;
 	public static final int DIVERSITY=2;
 	public static final int COMBINED=3;
 
    /**
     * This is the range of the unfaded-RSL spinner; the threshold spinners use their own -75 to
     * -15 range.
     */
    public static final Integer MAX_RSL = new Integer(-15);
    public static final Integer MIN_RSL = new Integer(-70);

/*=====================================================================================
                                     Constructors
=====================================================================================*/

    public RLPMForm(WinInfo winInfo, int type, String phosRSLThreshold1, String phosRSLThreshold2){
    	// The PMForm type is always REGULAR here; the subclass type only affects which PM
    	// information object is created. createPMInformation is static, so it can run as an
    	// argument to super.
    	super(winInfo,REGULAR, createPMInformation(winInfo, type));
 		addChildWin("RSL PM Configuration");

		// The threshold keys come from the arguments, so subclasses can put their own threshold
		// properties behind the same spinners.
		initConfiguredPanel(phosRSLThreshold1, phosRSLThreshold2);
		win.setComponentValue();
       	//needed in order to close the window when unmounting agent
		win.addNotifyEvents(new DRRSEventObject(null,getName(),8));
		// Event 8 is answered in handleEvent by re-polling and refreshing, and event 57 by
		// disposing the window when its position matches.
		sessionInfo.addEventListener(this,new int[]{8,57});
					
 	}
 	public RLPMForm(WinInfo winInfo){
		this(winInfo,REGULAR, PropertyTable.phosRSLThreshold1, PropertyTable.phosRSLThreshold2);
		
 	}
 	
 	
	/**
	 * creates RL PM table specific functions array
	 */
	public static PMInformationAbstract createPMInformation(WinInfo winInfo, int type) {
		PMInformationAbstract pmInformation=null;
		// Non-phosphorus sessions ignore type and always use RLPMInformation. On phosphorus
		// sessions an unknown type falls back to the regular class, e.g. type 7 gives
		// PhosRLPMInformation.
		if(winInfo.getSessionInfo().isPhosphorus()){
			switch(type){
				case REGULAR:
					pmInformation=new PhosRLPMInformation(winInfo);
					break;
				case MAIN:
					pmInformation=new PhosRLMainPMInformation(winInfo);
					break;
				case DIVERSITY:
					pmInformation=new PhosRLDiversityPMInformation(winInfo);
					break;
				case COMBINED:
					pmInformation=new PhosRLCombinedPMInformation(winInfo);
					break;
				default:
					pmInformation=new PhosRLPMInformation(winInfo);
			}
		} else {
			pmInformation=new RLPMInformation(winInfo);
		}
		return pmInformation;
	}
	
	/**
	 * Init PM colors array specific
	 */
	protected void initColorsArray() {
		// The array holds exactly six colours, indexed 0 to 5, in this fixed order.
		colorsArray=new Color[6];
		colorsArray[0]=Color.blue;
		colorsArray[1]=Color.green.darker();
		colorsArray[2]=Color.red;
		colorsArray[3]=Color.magenta;
		colorsArray[4]=Color.gray.darker();
		colorsArray[5]=Color.orange;
		
	}
	
	protected void initCurrPMComponents(String[]currPM){
		// RSL is an inherited constant passed to the inherited initCurrPanel(int); the no-argument
		// initCurrPanel below is left empty.
		initCurrPanel(RSL);
		initCurrText(currPM);
		
    }
	
	protected void setCurrPMText(String minMaxRL[]){
		// A null array leaves every field unchanged. Otherwise slots are 0 min, 1 max, 2 threshold
		// 1, 3 threshold 2, then an optional receiver-mode code and optional MSE and XPI; a
		// shorter array makes the indexing throw.
		if(minMaxRL!=null){
			minCurrText.setText(minMaxRL[MIN_ARRAY]);
			maxCurrText.setText(minMaxRL[1]);
			thresh1Text.setText(minMaxRL[2]);
			thresh2Text.setText(minMaxRL[MAX_ARRAY_DOUBLTFUL]);
			// Receiver mode takes slot 4 only when its field exists, which moves MSE and XPI one
			// slot to the right.
			if(receiverModeText!=null)
				receiverModeText.setText(convertReceiverMode(minMaxRL[4]));
			//XPI  BEGIN
			if(mseText!=null){
				// new Float(String) throws NumberFormatException on a non-numeric value, and
				// xpiText is used whenever mseText is present.
				Float mseF=null;
				Float xpiF=null;
				if(receiverModeText!=null){
					//receiver mode field precedes MSE and XPI
					mseF=new Float(minMaxRL[5]);
					xpiF=new Float(minMaxRL[6]);
				}
				else 
				{
					mseF=new Float(minMaxRL[4]);
					xpiF=new Float(minMaxRL[5]);
				}	
				// Raw values are hundredths: "1234" shows as 12.34 and "-50" as -0.5.
				mseText.setText(new String(new Float(mseF.floatValue()/100).toString()));
				xpiText.setText(new String(new Float(xpiF.floatValue()/100).toString()));
			}
			//XPI END
		}
	}
	
	/**
	 * Init PM nom-history window components 
	 * specific to RL implementation of PMFrom
	 */protected
    void initCurrPanel(){
    	
    }
	
	private String convertReceiverMode(String intStr){
		// The agent codes 2, 3 and 4 map to receiver-mode names, and any other string, e.g. "1",
		// yields UNKNOWN. These string codes are independent of the int form-type constants, and a
		// null argument throws on equals.
		if(intStr.equals("2"))
			return SymbolicNames.MAIN;
		else if(intStr.equals("3"))	
			return SymbolicNames.DIVERSITY;
		else if(intStr.equals("4"))	
			return SymbolicNames.COMBINED;
		return SymbolicNames.UNKNOWN;
	}

	protected String[] createButtonNames(){
		// A new array is built on every call, so a caller that edits it affects no other form.
		String buttonNames[]={Win.SAVE,Win.PRINT,Win.HISTORY,
						Win.APPLY,Win.REFRESH,Win.CLOSE,Win.HELP};
		return buttonNames;
	}
	
	private void initConfiguredPanel(String phosRSLThreshold1, String phosRSLThreshold2){
		//CONFIGURED PANEL
		SpinningNumberCorrected tfUnfadedRL=null;
		SpinningNumberView tfUnfadedRLPhos=null;
		JPanel m_configuredPMPanel=new JPanel();
		JPanel unfadedPanel=new JPanel(new JCGridLayout(1,2,5,0));
		JPanel threshold1Panel=new JPanel(new JCGridLayout(1,2,5,0));
		JPanel threshold2Panel=new JPanel(new JCGridLayout(1,2,5,0));
		JLabel m_threshold1Label=new JLabel(PropertyTable.RSLThreshold1);
		JLabel m_threshold2Label=new JLabel(PropertyTable.RSLThreshold2);
		JLabel m_unfadedLabel=new JLabel(PropertyTable.UnfadedRSL);
		JLabel labelLocal=null;

		// Side 2 shows the other side's unfaded RSL read-only, next to a local-value label, so
		// that row gets a three-column grid instead of two.
		if(winInfo.getThisSide()==2)
		{
			tfUnfadedRL=new SpinningNumberCorrected(PropertyTable.UnfadedRSL,win,sessionInfo.createGeneralOid(PropertyTable.UnfadedRSL,winInfo.getOtherSide()),MIN_RSL, MAX_RSL);
			labelLocal=new JLabel("("+CvText.LOCAL_VALUE+")");
			tfUnfadedRL.setEnableView(false);
			//to move the out of range alignment
			unfadedPanel.setLayout(new JCGridLayout(1,3,5,0));
		}
		else
		{
			AgentInfo generalAgentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),winInfo.getPos(), 0);
			// On a phosphorus session whose agent supports the phosphorus unfaded key, a
			// SpinningNumberView reads that key through the position's agent info. Otherwise a
			// SpinningNumberCorrected reads the general UnfadedRSL key.
			if(sessionInfo.isPhosphorus() && sessionInfo.isSupportedMib(PropertyTable.phosUnfadedRSL,generalAgentInfo)){
				tfUnfadedRLPhos=new SpinningNumberView(PropertyTable.UnfadedRSL,win,createOid(PropertyTable.phosUnfadedRSL,generalAgentInfo),MIN_RSL, MAX_RSL);
			} else{
				tfUnfadedRL=new SpinningNumberCorrected(PropertyTable.UnfadedRSL,win,createGeneralOid(PropertyTable.UnfadedRSL),MIN_RSL, MAX_RSL);
			}
			unfadedPanel.setLayout(new JCGridLayout(1,2,5,0));
		}
		
		AgentInfo threshAgentInfo=null;
		String threshold1Str=null,threshold2Str=null;
		// This uses the same split as createConfigForm. Phosphorus uses the position's agent info
		// and the constructor's threshold keys; other sessions use getFirstAgentInfo(side, 2) and
		// the plain keys.
		if(sessionInfo.isPhosphorus()){
			threshAgentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(),winInfo.getPos(), 0);
			threshold1Str=phosRSLThreshold1;
			threshold2Str=phosRSLThreshold2;
		}else{
			threshAgentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 2);
			threshold1Str=PropertyTable.RSLThreshold1;
			threshold2Str=PropertyTable.RSLThreshold2;
		}
			// Both threshold spinners keep the plain RSLThreshold names whatever key backs their
			// OID. They are bounded to -75..-15, five below the unfaded spinner's lower limit of
			// -70.
			SpinningNumberView threshold1=new SpinningNumberView(PropertyTable.RSLThreshold1,
		win,createOid(threshold1Str,threshAgentInfo),new Integer(-75),new Integer(-15));
	
		SpinningNumberView threshold2=new SpinningNumberView(PropertyTable.RSLThreshold2,
		win,createOid(threshold2Str,threshAgentInfo),new Integer(-75),new Integer(-15));
		// Each branch above creates only one unfaded spinner, so at most one is non-null;
		// whichever exists is registered here and added to its row below.
		if(tfUnfadedRL!=null)
			putComponent(tfUnfadedRL,true,true);
		else if(tfUnfadedRLPhos!=null)
			putComponent(tfUnfadedRLPhos,true,true);
			
		putComponent(threshold1,true,true);
		putComponent(threshold2,true,true);
		m_configuredPMPanel.setLayout(new FlowLayout(FlowLayout.LEFT,10,3));
		m_configuredPMPanel.setBorder(BorderFactory.createEtchedBorder());
		
		unfadedPanel.add(m_unfadedLabel);
		if(tfUnfadedRL!=null)
			unfadedPanel.add(tfUnfadedRL);
		else if(tfUnfadedRLPhos!=null)
			unfadedPanel.add(tfUnfadedRLPhos);
		
		if(labelLocal!=null)
			unfadedPanel.add(labelLocal);
		m_configuredPMPanel.add(unfadedPanel);
		
		threshold1Panel.add(m_threshold1Label);
		threshold1Panel.add(threshold1);
		m_configuredPMPanel.add(threshold1Panel);
		
		threshold2Panel.add(m_threshold2Label);
		threshold2Panel.add(threshold2);
		m_configuredPMPanel.add(threshold2Panel);
		
		// The three rows sit at the south edge of the inherited panel, left-aligned in the order
		// unfaded, threshold 1, threshold 2.
		panel.add(m_configuredPMPanel,BorderLayout.SOUTH);
	}
	
	private void initCurrText(String minMaxArray[]){
		if(minMaxArray!=null){
			setCurrPMText(minMaxArray);
		}
		
	}

	public void createConfigForm(String type, WinInfo winInfo) {
		
		Agent agent=winInfo.getSessionInfo().getAgent();

		AgentInfo drawerAgentInfo=null;
		String threshold1Str=null,threshold2Str=null;

		// Agent info and threshold keys are chosen exactly as in initConfiguredPanel, so the
		// config entries address the same values as the panel's spinners.
		if(sessionInfo.isPhosphorus()) {
			drawerAgentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
			threshold1Str = PropertyTable.phosRSLThreshold1;
			threshold2Str = PropertyTable.phosRSLThreshold2;
		} else {
			drawerAgentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 2);
			threshold1Str = PropertyTable.RSLThreshold1;
			threshold2Str = PropertyTable.RSLThreshold2;
		}

		// On side 1, the phosphorus unfaded key is used when supported and the general key
		// otherwise. Any other side reads UnfadedRSL from getOtherSide(), e.g. side 2 reads side
		// 1's value.
		if (winInfo.getThisSide()==1) {
			AgentInfo generalAgentInfo = null;
			AgentInfo unfadedAgentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);

			if(sessionInfo.isPhosphorus() && sessionInfo.isSupportedMib(PropertyTable.phosUnfadedRSL,unfadedAgentInfo)){
				//take from phossupported get
				configForm.addEntry(winInfo.getThisSide(), PropertyTable.phosUnfadedRSL, unfadedAgentInfo);
			}
			else {
				//take from regular get
				generalAgentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
				configForm.addEntry(winInfo.getThisSide(), PropertyTable.UnfadedRSL, generalAgentInfo);
			}
		} else {
			AgentInfo generalAgentInfo = agent.getFirstAgentInfo(winInfo.getOtherSide(), 0);
			configForm.addEntry(winInfo.getOtherSide(),PropertyTable.UnfadedRSL,generalAgentInfo);
		}
		// The thresholds are always entered for this side, after the unfaded entry, and
		// WinComponents is built only once the form is filled.
		configForm.addEntries(winInfo.getThisSide(), new String[] {threshold1Str, threshold2Str}, drawerAgentInfo);
		win=new WinComponents(winInfo.getSessionInfo(),type, configForm, this);
	}
	
	public 	void handleEvent(DRRSEventObject event){
		// The parent handles the event first, and this override then adds the RL-specific
		// reactions.
		super.handleEvent(event);
		int type=event.getAction();
		switch(type) {
			case 8:
				// Both current and constant data are re-polled even for events this window sent
				// itself; only the refresh depends on the event id.
				client.pollCurrData();
				client.pollConstantData();
				//skip the event if it was sent by this window
				if(!getName().equals(event.getId()))
						win.refreshActionPerformed(2);
				break;
	
			case 57:
				// The event source must be an Integer position or the cast throws; e.g. source 3
				// disposes only the form whose pos is 3.
				Integer eventPos=(Integer)event.getSource();
			
				if(eventPos.intValue()==winInfo.getPos()) {
				disposeWin();
				}
				break;
					
		}
	}
		
		
}
