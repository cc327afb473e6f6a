/*
 * Builds the Gigabit Ethernet quality-of-service settings panel. It has a classifier section on
 * top and a scheduler section below it. The classifier section holds a fixed first rule with a UDP
 * checkbox, a table of VLAN ranges with its buttons, and a priority-bit-source radio group. The
 * scheduler section offers a choice between strict priority and hierarchical round robin, plus
 * four queue weight spinners. Each agent-bound view created along the way is appended to viewList,
 * which getViewList exposes. The Queue1View instance also acts as the switch for every component
 * that matters only under round robin, enabling or disabling them together.
 */
package com.zenrero.viewlayer.win.gigabitethernetwin.qualityofservice;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.RadioButtonView;
import com.zenrero.viewlayer.tools.SpinningNumberView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class QualityOfServiceInfoPanel extends JPanel
{
	/**
	 * Filled only during construction, in build order: the UDP checkbox, the VLAN table, the
	 * priority-bits radio view, the scheduler radio view, then queues 1 to 4.
	 */
	private Vector<View> viewList = new Vector<View>();
	public QualityOfServiceInfoPanel(WinComponents win, AgentInfo fastInfo, Win parentWin){
		setLayout(new BorderLayout(0,0));
		JPanel classifierPanel=new JPanel(new BorderLayout(0,0));
		classifierPanel.setBorder(UIUtil.createTitledBorder(CvText.CLASSIFIER));
		// The order of these calls fixes the order of entries in viewList, because each create
		// method appends its views as it runs.
		classifierPanel.add(createFirstRulePanel(win, fastInfo), BorderLayout.NORTH);		
		classifierPanel.add(createQualityOfServiceTable(win, fastInfo, parentWin), BorderLayout.CENTER);
		classifierPanel.add(createThirdRulePanel(win, fastInfo), BorderLayout.SOUTH);
		add(classifierPanel, BorderLayout.NORTH);
		add(createPrioritySchedulerPanel(win, fastInfo), BorderLayout.SOUTH);	
	}	
	
	/**
	 * create QualityOfService Table with buttons of add-clear-clearAll
	 */
	private JPanel createQualityOfServiceTable(WinComponents win, AgentInfo fastInfo, Win parentWin)	
	{					
		JPanel p=new JPanel(new BorderLayout(0, 0));
		QualityOfServiceTable table=new QualityOfServiceTable(win, fastInfo, parentWin);
		JScrollPane scrollPane=new JScrollPane(table);
		
		p.setBorder(UIUtil.createTitledBorder(CvText.SECOND_RULE));
		// A preferred height of 100 pixels keeps the table area small; rows beyond it are reached
		// by scrolling.
		scrollPane.setPreferredSize(new Dimension(240, 100));		
		viewList.add(table);
		JLabel text=new JLabel(CvText.SECOND_RULE_TEXT);
		
		p.add(text,BorderLayout.NORTH);		
		p.add(scrollPane,BorderLayout.CENTER);
		
		GridBagLayout gridBag=new GridBagLayout();
		JPanel buttonPanel=new JPanel(gridBag);
		int count=0;
		// getButtonList yields Add, Clear and Clear All in that order, and count places each one
		// in its own row of column 0.
		for(JButton b: table.getButtonList())
		{
			int top=0;
			// Only the first button gets a 20 pixel top inset, which moves the whole column down
			// below the table header. For example, count 0 gives a top inset of 20, while rows 1
			// and 2 get 0.
			if (count==0){
				top=20;
			}
			// Anchor 10 is GridBagConstraints.CENTER, and the HORIZONTAL fill stretches each
			// button to the column width so all three match.
			UIUtil.buildConstraints(buttonPanel, b, 0, count++, 1, 1, 1.0, 1.0, 0, 0, GridBagConstraints.HORIZONTAL, 10, new Insets(top,5,0,5));	

		}
		
		JPanel buttonPanel1=new JPanel(new JCGridLayout(1,1,0,0));
		buttonPanel1.add(buttonPanel);
		p.add(buttonPanel1, BorderLayout.EAST);		
		return p;
	}
	
	/**
	 * Creates a priority bit source JRadioButtons 
	 * @return The third rule panel of QosS
	 */
	private JPanel createThirdRulePanel(WinComponents win, AgentInfo fastInfo)	
	{
		// The five grid rows match the five choices passed to the radio view below, one button per
		// row.
		JPanel p = new JPanel (new JCGridLayout(5, 1,0,0));
		p.setBorder(UIUtil.createTitledBorder(CvText.THIRD_RULE));	
		
		// Bound to the PriorityBitsSource OID for this agent instance. The button labels are the
		// strings in this array, in this order.
		RadioButtonView radioView = new RadioButtonView(CvText.PRIORITY_BITS_SOURCE, win, win.getSessionInfo().createOid(PropertyTable.GigabitEthernetCfgQoSPriorityBitsSource, fastInfo), 
				new String[] {SymbolicNames.NONE,SymbolicNames.VLAN_802_1P,SymbolicNames.IPV4_IPV6,"MPLS EXP",SymbolicNames.EXTERNAL_OVERHEAD});
	    viewList.add(radioView);
	    JRadioButton rbList[] = radioView.getJRadioButtonList();
	    for (int i=0; i<rbList.length; i++)
	    {
	    	p.add(rbList[i]);
	    }
	    
		return p;		
	}
	
	/**
	 * creates a fixed, always selected JCheckBox and the UDP JCheckBoxView
	 * @return JPanel of first rule table
	 */
	private JPanel createFirstRulePanel(WinComponents win, AgentInfo fastInfo)	
	{
		JPanel pConst=new JPanel(new JCGridLayout(1, 2,0,0));
		// This checkbox is disabled and always selected, so the first rule is shown as permanently
		// on. It has no OID and is not added to viewList, so it is never read from or written to
		// the agent.
		JCheckBox cb=new JCheckBox();
		JLabel l=new JLabel(CvText.FIRST_RULE_TEXT);		
		cb.setEnabled(false);
		cb.setSelected(true);		
		
		pConst.add(cb);
		pConst.add(l);
		
		// Unlike the fixed checkbox, this view is bound to the QoSUDP OID and is registered in
		// viewList.
		JCheckBoxView updCheckBox = new JCheckBoxView("UDP",
													   win, 
													   win.getSessionInfo().createOid(PropertyTable.GigabitEthernetCfgQoSUDP, fastInfo),
													   CvText.FIRST_RULE_UDP_TEXT,
													   SymbolicNames.ENABLE,
													   SymbolicNames.DISABLE);
		viewList.add(updCheckBox);
		JPanel p = new JPanel(new JCGridLayout(2, 1,0,0));
		
		p.setBorder(UIUtil.createTitledBorder(CvText.FIRST_RULE));		
		p.add(pConst);
		p.add(updCheckBox);
		
		return p;
	}
	
	/**
	 * Priority scheduler and queues
	 */
	private JPanel createPrioritySchedulerPanel(WinComponents win, AgentInfo fastInfo)
	{			
		JPanel p = new JPanel(new JCGridLayout(1, 2, 5,0));
		
		p.setBorder(UIUtil.createTitledBorder(CvText.SCHEDULER));							
		
		// Bound to the PriorityScheduler OID. Queue1View receives this same OID as its
		// schedulerId, so its set method can read the current scheduler and enable the round-robin
		// components to match.
		RadioButtonView radioView=new RadioButtonView(CvText.SCHEDULER, 
																		win,
																		win.getSessionInfo().createOid(PropertyTable.GigabitEthernetCfgQoSPriorityScheduler, fastInfo), 
																		new String[] {SymbolicNames.STRICT_PRIORITY, SymbolicNames.HIERARCHAL_ROUND_ROBIN});		
		GridBagLayout gridBag1 = new GridBagLayout();
		JPanel p1 = new JPanel (gridBag1);
		
		// getJRadioButton looks each button up by label, so these names must match the strings
		// given in the array above.
		JRadioButton strictRadioButton = radioView.getJRadioButton(SymbolicNames.STRICT_PRIORITY);
		JRadioButton hrrRadioButton = radioView.getJRadioButton(SymbolicNames.HIERARCHAL_ROUND_ROBIN);
		
		// Both scheduler buttons sit in column 0, in rows 1 and 2, and p2 goes in row 3 beneath
		// them. Anchor 17 is GridBagConstraints.WEST.
		UIUtil.buildConstraints(p1,strictRadioButton,    0,1, 1,1, 1.0,1.0,  0, 0,GridBagConstraints.NONE,17,new Insets(0,0,0,5));		
		UIUtil.buildConstraints(p1,hrrRadioButton,       0,2, 1,1, 1.0,1.0,  0, 0,GridBagConstraints.NONE,17,new Insets(0,0,0,5));
		
		GridBagLayout gridBag2 = new GridBagLayout();
		JPanel p2 = new JPanel (gridBag2);
		
		// All four queue weights share the range 1 to 16.
		int max_queue = 16;
		int min_queue = 1;		
		
		String text1=CvText.setValues(CvText.QUEUE_NUM, "1");
		JLabel queue1Label = new JLabel(text1);
		// Queue 1 uses Queue1View rather than a plain spinner, because it adds a Strict checkbox.
		// While that box is checked, get sends the fixed strictVal instead of the spinner value.
		Queue1View queue1Spinning = new Queue1View(text1,win,win.getSessionInfo().createOid(PropertyTable.GigabitEthernetCfgQoSSchedulerQueue1Weight,fastInfo),
				win.getSessionInfo().createOid(PropertyTable.GigabitEthernetCfgQoSPriorityScheduler,fastInfo), min_queue, max_queue);
		
		String text2=CvText.setValues(CvText.QUEUE_NUM, "2");				
		JLabel queue2Label = new JLabel(text2);
		SpinningNumberView queue2Spinning = new SpinningNumberView(text2,win,win.getSessionInfo().createOid(PropertyTable.GigabitEthernetCfgQoSSchedulerQueue2Weight,fastInfo),min_queue, max_queue);
		
		String text3=CvText.setValues(CvText.QUEUE_NUM, "3");		
		JLabel queue3Label = new JLabel(text3);
		SpinningNumberView queue3Spinning = new SpinningNumberView(text3,win,win.getSessionInfo().createOid(PropertyTable.GigabitEthernetCfgQoSSchedulerQueue3Weight,fastInfo),min_queue, max_queue);
		
		String text4=CvText.setValues(CvText.QUEUE_NUM, "4");	
		JLabel queue4Label = new JLabel(text4);
		SpinningNumberView queue4Spinning = new SpinningNumberView(text4,win,win.getSessionInfo().createOid(PropertyTable.GigabitEthernetCfgQoSSchedulerQueue4Weight,fastInfo),min_queue, max_queue);		
		
		viewList.add(radioView);
		viewList.add(queue1Spinning);
		viewList.add(queue2Spinning);
		
		viewList.add(queue3Spinning);
		viewList.add(queue4Spinning);
		JLabel label = new JLabel("/ ");
		
		// Registers every round-robin-only component with queue1Spinning: the four labels, the
		// slash separator, all four spinners and the Strict checkbox. A single
		// setEnabledHrrComponent call then toggles them all. Afterwards queue1Spinning re-derives
		// its own state from the Strict checkbox, so it stays disabled while Strict is checked.
		queue1Spinning.addHrrComponent(queue1Label);
		queue1Spinning.addHrrComponent(queue2Label);
		queue1Spinning.addHrrComponent(queue3Label);
		queue1Spinning.addHrrComponent(queue4Label);
		queue1Spinning.addHrrComponent(label);
		
		queue1Spinning.addHrrComponent(queue1Spinning);
		queue1Spinning.addHrrComponent(queue2Spinning);
		queue1Spinning.addHrrComponent(queue3Spinning);
		queue1Spinning.addHrrComponent(queue4Spinning);
		queue1Spinning.addHrrComponent(queue1Spinning.getStrictCheckBox());
		
		
		// Row 1 reads: Strict checkbox (column 0), slash (column 1), queue 1 label and spinner
		// (columns 2 and 3), queue 3 label and spinner (columns 4 and 5). Row 2 holds queues 2 and
		// 4 in columns 2 to 5.
		UIUtil.buildConstraints(p2,queue1Label,           2,1, 1,1, 1.0,1.0,  0, 0,GridBagConstraints.NONE,17,new Insets(0,0,0,5));
		UIUtil.buildConstraints(p2,queue1Spinning,        3,1, 1,1, 1.0,1.0,  0, 0,GridBagConstraints.NONE,17,new Insets(0,0,5,30));
		UIUtil.buildConstraints(p2,queue1Spinning.getStrictCheckBox(),        0,1, 1,1, 1.0,1.0,  0, 0,GridBagConstraints.NONE,17,new Insets(0,0,0,2));
		
		UIUtil.buildConstraints(p2,label,  1,1, 1,1, 1.0,1.0,  0, 0,GridBagConstraints.NONE,17,new Insets(0,0,0,0));
		
		UIUtil.buildConstraints(p2,queue2Label,           2,2, 1,1, 20.0,10.0,  0, 0,GridBagConstraints.NONE,17,new Insets(0,0,0,5));
		UIUtil.buildConstraints(p2,queue2Spinning,        3,2, 1,1, 20.0,10.0,  0, 0,GridBagConstraints.NONE,17,new Insets(0,0,5,0));
		
		UIUtil.buildConstraints(p2,queue3Label,           4,1, 1,1, 20.0,10.0,  0, 0,GridBagConstraints.NONE,17,new Insets(0,0,0,5));
		UIUtil.buildConstraints(p2,queue3Spinning,        5,1, 1,1, 20.0,10.0,  0, 0,GridBagConstraints.NONE,17,new Insets(0,0,5,0));
		
		UIUtil.buildConstraints(p2,queue4Label,           4,2, 1,1, 20.0,10.0,  0, 0,GridBagConstraints.NONE,17,new Insets(0,0,0,5));
		UIUtil.buildConstraints(p2,queue4Spinning,        5,2, 1,1, 20.0,10.0,  0, 0,GridBagConstraints.NONE,17,new Insets(0,0,5,0));
				
		// p2 is nested under the radio buttons with a 20 pixel left inset, so the queues appear
		// indented beneath the scheduler choice.
		UIUtil.buildConstraints(p1,p2,0,3, 1,1, 1.0,1.0,  0, 0,GridBagConstraints.NONE,17,new Insets(0,20,0,5));		
		
		// Both listeners recompute state from hrrRadioButton.isSelected(), so selecting round
		// robin enables the group and selecting strict priority disables it.
		// setEnabledHrrComponent does nothing when infoView.getSecurityStatus() is false.
		hrrRadioButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
			queue1Spinning.setEnabledHrrComponent(hrrRadioButton.isSelected());				
		} } );		
		strictRadioButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
			queue1Spinning.setEnabledHrrComponent(hrrRadioButton.isSelected());				
		} } );			
		
		p.add(p1);
		
		return p;		
	}
	
	/**
	 * Returns the field itself, so callers share this panel's Vector rather than a copy.
	 */
	public Vector<View> getViewList() {
		return viewList;
	}
}
