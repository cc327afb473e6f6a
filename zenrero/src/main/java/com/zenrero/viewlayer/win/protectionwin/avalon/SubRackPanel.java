/*
 * Lays out the model's labels on a GridBagLayout at their row and column, then recolors drawer
 * cells from a topology's bit masks. init() must run before any label is shown.
 * setSelectedGroupAndProtecting resets all drawers, then paints members, then paints protecting
 * drawers, so each later pass overrides the earlier ones.
 */
package com.zenrero.viewlayer.win.protectionwin.avalon;

import com.zenrero.viewlayer.avalon.FloorDataView;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SubRackPanel extends JPanel{

	private Insets insets = new Insets(0 , 0 , 0 , 0);

	// drawer indexes within the mask
	private static final int top_left_indx = 1;
	private static final int top_right_indx = 2;
	private static final int second_left_indx = 3;
	private static final int third_left_indx = 4;
	private static final int third_right_indx = 5;
	
	private SubRackModel model;
	
	public SubRackPanel() {
		super(new GridBagLayout());
		model = new SubRackModel(); 
	}

	public void init() {
		int rows = model.getRowCount();
		
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < model.getColumnCount(); col++) {
				JLabel label = (JLabel)
							model.getValueAt(row, col);
				// Cells with no icon are not added, which leaves a gap at that grid position.
				ImageIcon imageIcon = (ImageIcon)label.getIcon();
				if (imageIcon != null) {
					// Preferred and maximum sizes equal the image size. Together with zero weights
					// and fill NONE, this keeps each image unscaled.
					label.setPreferredSize(new Dimension(imageIcon.getIconWidth(), imageIcon.getIconHeight()));
					label.setMaximumSize(new Dimension(imageIcon.getIconWidth(), imageIcon.getIconHeight()));
					
					addLabel(label, row, col);
				}
			}
		}
	}

	private void addLabel(JLabel label, int row, int col) {
		// gridx is the column and gridy is the row, so the panel mirrors the model grid.
		add(label, new GridBagConstraints(col, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, insets, 0, 0));
	}

	void setSelectedGroupAndProtecting(TopoConfigStruct selectedTopo,
			int subRackIndx) {
		
		ImageIcon protectingStr = SubRackModel.av_topo_in_group_protecting;
		
		// Paint all DOWN
		setSelectedDrawer(31 /*All down*/, SubRackModel.av_topo_out_of_group, 0);
		
		// Paint members
		setSelectedDrawer(selectedTopo.getMembersMask(), SubRackModel.av_topo_in_group, subRackIndx);
		
		/*
		 * In case of HSB External & Internal,
		 * the protecting drawer is painted as a group member.
		 */
		if(FloorDataView.isHSBExternalConfig(selectedTopo.getIndx()) ||
				FloorDataView.isHSBInternalConfig(selectedTopo.getIndx())) {
			protectingStr = SubRackModel.av_topo_in_group;   
		}
		
		// Protecting is painted after members, so a drawer set in both masks shows the protecting
		// icon, or the member icon for HSB configurations.
		setSelectedDrawer(selectedTopo.getProtectingMask(), protectingStr, subRackIndx);
	}

	/**
	 * Uses the 5-bit field of the selected subrack, with bit drawerIndx-1 marking each drawer. For
	 * example, mask 65 with subrack 1 shifts to 2, which sets only drawer 2, and that recolors
	 * cell (1,2).
	 */
	private void setSelectedDrawer(int mask, ImageIcon imageIcon, int subRackIndx) {
		
		// each subrack takes 5 bits of the mask
		int shift = subRackIndx*5;
		mask = mask >> shift;
		
		for (int drawerIndx = 1; drawerIndx <= 5; drawerIndx++) {
			
			// Yields 1, 2, 4, 8 and 16 for drawers 1 to 5. Bits above these five are never tested.
			int bit = (int)Math.pow(2, drawerIndx - 1);
			int result = mask & bit;
			
			if (result > 0) {
				// set the corresponding cell
				int row = -1;
				int col = -1;
					
				// No drawer maps to (2,2), so the cross-connect cell is never recolored.
				switch (drawerIndx) {
					case top_left_indx:
						row = 1;
						col = 1;
						break;
					case top_right_indx:
						row = 1;
						col = 2;
						break;
					case second_left_indx:
						row = 2;
						col = 1;
						break;
					case third_left_indx:
						row = 3;
						col = 1;
						break;
					case third_right_indx:
						row = 3;
						col = 2;
						break;
				}
				
				// The label is the same object already added to the panel, so changing its icon
				// updates the display without adding it again.
				JLabel label = (JLabel)model.getValueAt(row, col);
				label.setIcon(imageIcon);
			}
		}
	}

}
