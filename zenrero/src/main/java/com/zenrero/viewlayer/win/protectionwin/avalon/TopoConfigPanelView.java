/*
 * Shows the link group topologies read from the agent in a combo box above a row of subrack
 * panels, with a fixed legend below. set() loads the topology table on the Swing event thread,
 * builds one subrack panel per five drawers covered by the largest member mask, and preselects the
 * group whose index is stored under selectedGroupOid. Choosing an entry in the combo box passes
 * that topology to every subrack panel together with the panel's position. get() returns the
 * chosen topology's index as the new value for selectedGroupOid.
 */
package com.zenrero.viewlayer.win.protectionwin.avalon;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.agentdata.TableMibData;
import com.welveza.agentdata.TableResultProperty;
import com.welveza.gui.GUIUtilBase;
import com.welveza.gui.UIUtil;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.welveza.nls.GenText;
import com.zenrero.viewlayer.tools.PanelView;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class TopoConfigPanelView extends PanelView{

	/**
	 * Holds TopoConfigStruct items, which the combo box lists by name through their toString.
	 */
	private JComboBox groupsComboBox = new JComboBox();
	/**
	 * One panel per subrack; null until the first updateSubracks call, and replaced on each later
	 * load.
	 */
	private SubRackPanel[] subRacksArr = null;
	private Insets insets = new Insets(5, 5, 5, 5);
	/**
	 * Divisor in the ceiling division that turns a drawer count into a subrack count in
	 * getNumOfSubRacks.
	 */
	final static int drawersPerSubRack = 5;
	/**
	 * Topology last chosen, either by the user through the combo box or by setSelectedTopoGroup.
	 */
	private TopoConfigStruct selectedTopo = null;
	private TopoConfigStruct[] topoStructArr = null;
	/**
	 * OID of the agent value that holds the active group index; performSet reads it and get writes
	 * it.
	 */
	private String selectedGroupOid = null;
	private final String firstColumnName = "topologiesOptionsGroupTopology";
	/**
	 * Grid rows: row 0 has the caption label, the combo box and a filler, row 1 the subrack
	 * panels, and row 2 their captions.
	 */
	private JPanel racksPanel = new JPanel(new GridBagLayout());
	
	public TopoConfigPanelView(String name, WinComponents win, String selectedGroupOid)
	{
		super(name, win);
		topoStructArr = topoStructArr;
		setLayout(new BorderLayout());		
		this.selectedGroupOid = selectedGroupOid;

		groupsComboBox.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				TopoConfigStruct topoStruct = (TopoConfigStruct) groupsComboBox.getSelectedItem();
				selectedTopo = topoStruct;
				topoStructSelected();
			}
		});
		
		racksPanel.add(new JLabel(PropertyTable.linkGroupingGroupTopology),
				new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, insets, 0, 0));
		
		racksPanel.add(groupsComboBox,
				new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insets, 0, 0));
		
		// The filler has weightx 1, so it takes the spare width and keeps the label and combo box
		// at the left.
		racksPanel.add(new JLabel(""),
				new GridBagConstraints(2, 0, 1, 1, 1, 0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, insets, 0, 0));
		
		racksPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(5, 5, 5, 5), GUIUtilBase.border));
		add(racksPanel, BorderLayout.CENTER);
		
		// create the legend panel on the bottom
		JPanel legendPanel = createLegendPanel();

		legendPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(0, 5, 5, 5), GUIUtilBase.border));

		add(legendPanel, BorderLayout.SOUTH);
	}

	/**
	 * Builds two rows of four cells, each row holding two pairs of a symbol label followed by its
	 * text.
	 */
	private JPanel createLegendPanel() {
		JPanel legendPanel = new JPanel(new GridBagLayout());

		int lineCount = 0;
		int colCount = 0;

		legendPanel.add(new JLabel(SubRackModel.av_legend_out_of_group),
				new GridBagConstraints(colCount++, lineCount, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, insets,
						0, 0));

		legendPanel.add(
				new JLabel(GenText.WL_NOT_IN_GROUP),
				new GridBagConstraints(colCount++, lineCount, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						insets, 0, 0));

		legendPanel.add(new JLabel(SubRackModel.av_legend_in_group),
				new GridBagConstraints(colCount++, lineCount, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, insets,
						0, 0));

		legendPanel.add(
				new JLabel(GenText.WL_IN_GROUP),
				new GridBagConstraints(colCount++, lineCount, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						insets, 0, 0));

		// Resets the column and moves down so the second pair of legend entries starts a new row.
		colCount = 0;
		++lineCount;

		legendPanel.add(new JLabel(SubRackModel.av_legend_xc),
				new GridBagConstraints(colCount++, lineCount, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, insets,
						0, 0));

		legendPanel.add(
				new JLabel(GenText.WL_CROSS_CONNECT),
				new GridBagConstraints(colCount++, lineCount, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						insets, 0, 0));

		legendPanel.add(new JLabel(SubRackModel.av_legend_in_group_protecting),
				new GridBagConstraints(colCount++, lineCount, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, insets,
						0, 0));

		legendPanel.add(
				new JLabel(GenText.WL_IN_GROUP_PROT),
				new GridBagConstraints(colCount++, lineCount, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						insets, 0, 0));

		return legendPanel;
	}

	/**
	 * Assumes updateSubracks has already filled subRacksArr. Each panel gets the same topology
	 * plus its zero-based position.
	 */
	private void topoStructSelected()
	{
		for (int subRackIndx = 0; subRackIndx < subRacksArr.length; subRackIndx++)
		{
			subRacksArr[subRackIndx].setSelectedGroupAndProtecting(selectedTopo,
					subRackIndx);
		}
	}

	/**
	 * Returns the array position of the topology with the given index,
	 * or -1 if no such topology is found.
	 */
	private static int getSelectedIndx(TopoConfigStruct[] topoStructArr,
			int indxOfSelectedTopo)
	{
		// Linear search on the agent index. If two entries share an index, the first match wins.
		for (int i = 0; i < topoStructArr.length; i++)
		{
			if (topoStructArr[i].getIndx() == indxOfSelectedTopo) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns at least 1. An empty array leaves maxMask at 0.
	 */
	private static int getNumOfSubRacks(TopoConfigStruct[] topoStructArr)
	{
		int maxMask = 0;
		for (int i = 0; i < topoStructArr.length; i++)
		{
			int mask = topoStructArr[i].getMembersMask();
			// A negative mask (bit 31 set) is never greater than the starting 0, so it never
			// becomes the maximum.
			if (mask > maxMask) {
				maxMask = mask;
			}
		}
		// position of the highest set bit gives the number of drawers
		int numOfDrawers =  32 - Integer.numberOfLeadingZeros(maxMask);		
		// Ceiling division by five. For a mask of 418 the highest bit gives 9 drawers, so 1 + 8/5
		// = 2 subracks. For 0 drawers, (-1)/5 truncates to 0 in Java, giving 1.
		return 1 + (numOfDrawers - 1) / drawersPerSubRack;
	}

	/**
	 * Needs a selected item in the combo box. The value returned is the agent's index, not the
	 * combo position.
	 */
	private Integer getSelectedGroupId()
	{
		TopoConfigStruct topoStruct = (TopoConfigStruct) groupsComboBox
				.getSelectedItem();
		return topoStruct.getIndx();
	}
	
	
	private void setSelectedTopoGroup(Integer indxOfSelectedTopo) {
		// Translates the agent's topology index into a position in both topoStructArr and the
		// combo model, which share the same order.
		int selectedIndxInCombo = getSelectedIndx(topoStructArr, indxOfSelectedTopo);

		// An index with no match leaves both the combo box and selectedTopo unchanged.
		if (selectedIndxInCombo > -1)
		{
			selectedTopo = topoStructArr[selectedIndxInCombo];
			// In Swing, setSelectedIndex fires the combo box's action listener, which applies
			// selectedTopo to the subracks.
			groupsComboBox.setSelectedIndex(selectedIndxInCombo);
		}
	}
	
	/**
	 * Rebuilds the subrack panels according to the current topologies
	 */
	private void updateSubracks() 
	{
		// Skipped on the first load, when no panels exist yet.
		if (subRacksArr != null)
		{
			// remove the subracks
			for (int subRackIndx = 0; subRackIndx < subRacksArr.length; subRackIndx++)
			{
				// The subrack panels are removed before rebuilding.
				racksPanel.remove(subRacksArr[subRackIndx]);
			}
			// remove their captions in row 2
			GridBagLayout layout = (GridBagLayout) racksPanel.getLayout();
			// Captions keep no reference, so they are found and removed by their grid row.
			for (Component comp : racksPanel.getComponents())
			{
				if (layout.getConstraints(comp).gridy == 2) {
					racksPanel.remove(comp);
				}
			}
		}

		// recalculate number of subracks and get array
		int numOfSubRacks = getNumOfSubRacks(topoStructArr);
		subRacksArr = new SubRackPanel[numOfSubRacks];
		// create the subracks
		for (int subRackIndx = 0; subRackIndx < subRacksArr.length; subRackIndx++) {
			subRacksArr[subRackIndx] = new SubRackPanel();
		}
		// initialize them
		for (int subRackIndx = 0; subRackIndx < subRacksArr.length; subRackIndx++) {
			// All panels are created before any of them is initialized.
			subRacksArr[subRackIndx].init();
		}
		// add the subracks to the form
		for (int subRackIndx = 0; subRackIndx < subRacksArr.length; subRackIndx++) {
			racksPanel.add(subRacksArr[subRackIndx], new GridBagConstraints(
					subRackIndx, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, insets, 0, 0));
		}
		// add caption to the subracks
		for (int subRackIndx = 0; subRackIndx < subRacksArr.length; subRackIndx++) {
			// Captions are 1-based: the panel at index 0 is labelled with WL_SUBRACK_NUM followed
			// by 1.
			racksPanel.add(
					new JLabel(GenText.WL_SUBRACK_NUM + (1 + subRackIndx)),
					new GridBagConstraints(subRackIndx, 2, 1, 1, 0, 0,
							GridBagConstraints.CENTER, GridBagConstraints.NONE,
							insets, 0, 0));
		}
	}

	/**
	 * Must run on the event thread; set() takes care of this.
	 */
	private void performSet()
	{
		TableMibData tableMibData = win.getTableProperty(
				win.getSessionInfo().getAgentIP(),
				"topologiesOptionsGroupTopology");
		// Each row's columns follow the order registered in TopoConfigWin.createConfigForm: index,
		// members mask, protecting mask and name.
		TableResultProperty[][] result = tableMibData.getResult();

		if (result != null)
		{
			topoStructArr = new TopoConfigStruct[result.length];
	
			for (int i = 0; i < result.length; i++)
			{
				int indx = ((Integer) result[i][0].getValue()).intValue(); 
				int membersMask = ((Integer) result[i][1].getValue()).intValue();
				int protectingMask = ((Integer) result[i][2].getValue()).intValue();
				String name = (String) result[i][3].getValue();
				topoStructArr[i] = new TopoConfigStruct(membersMask, name, protectingMask, indx);
			}
		}
		

		// A null result keeps the previously loaded array. If nothing was ever loaded, an empty
		// array stands in, so the combo model and getNumOfSubRacks never see null.
		if (topoStructArr == null)
		{
			topoStructArr = new TopoConfigStruct[0];
		}
		groupsComboBox.setModel(new DefaultComboBoxModel(topoStructArr));

		// Called after the model is replaced, so the subrack count reflects the new rows.
		updateSubracks();
		
		GNProperty gp = getData(selectedGroupOid);
		if(gp != null)
		{
			Integer indxOfSelectedTopo =(Integer) gp.getValue();
			setSelectedTopoGroup(indxOfSelectedTopo);
		}
		else
		{
			// Falls back to the topology whose index is 0, if one exists; otherwise the selection
			// is left as is.
			setSelectedTopoGroup(0);
		}
	}
	
	
	
	@Override
	public void set()
	{
		if (SwingUtilities.isEventDispatchThread()) {
			performSet();
		} else {
			try {
				// invokeAndWait blocks the caller until performSet has finished. Interruption, and
				// exceptions thrown inside performSet, are caught and logged.
				SwingUtilities.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						performSet();
					}
				});

			} catch (Exception ex) {
				CVL.error("", ex);
			}
		}
	}
	
	@Override
	public Vector get(int command) throws IllegalSetException
	{
		Integer newTopoGroup = getSelectedGroupId();
		
		// Pairs the selected topology index with selectedGroupOid as the value to send back to the
		// agent.
		return infoView.createNewVal(selectedGroupOid,newTopoGroup);
	}
	



	
	/** Shows the panel in a standalone test frame */
	public static void main(String[] args)
	{
		GUIUtilBase.setUILookAndFeel();
		JFrame frame = new JFrame(GenText.WT_TOPOLOGY_CONFIG);
		frame.setIconImage(UIUtil.getImageIcon("win_icon").getImage());

		int protectingMask = (int) 1 ;
		int membersMask = (5 * 5 + 5);
		TopoConfigStruct firstTopoStruct = new TopoConfigStruct(membersMask,"4+1",protectingMask,1);
		
		protectingMask = 1 ;
		membersMask = 418;
		TopoConfigStruct secondTopoStruct = new TopoConfigStruct(membersMask,"5+1",protectingMask,2);
		
		protectingMask = 2*2+(int) Math.pow(2, 12 );
		membersMask = 64 + (int) Math.pow(2, 11);
		TopoConfigStruct thirdTopoStruct = new TopoConfigStruct(membersMask,"2+2",protectingMask,3);
		
		protectingMask = 5*1+(int) Math.pow(2, 13);
		membersMask = 8 * 3 * 3 + (int) Math.pow(2, 14);
		TopoConfigStruct fourthTopoStruct = new TopoConfigStruct(membersMask,"3+3",protectingMask,4);
		
		TopoConfigStruct[] topoStructArr = {firstTopoStruct,secondTopoStruct,thirdTopoStruct,fourthTopoStruct};
		
		// The window and OID are null and empty here; set() is never called, so no agent data is
		// loaded.
		TopoConfigPanelView topoPanel = new TopoConfigPanelView("",null,"");
		topoPanel.setSelectedTopoGroup(3);
		frame.getContentPane().add(topoPanel, BorderLayout.CENTER);


		JPanel applyPanel = new JPanel();
		applyPanel.add(new JButton("Apply"));

		frame.getContentPane().add(applyPanel, BorderLayout.SOUTH);

		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
}
