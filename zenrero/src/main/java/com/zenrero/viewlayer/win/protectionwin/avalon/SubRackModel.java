/*
 * Builds a 4x3 grid of image labels for a subrack topology picture: row 0 holds interface images,
 * column 0 holds IDC images, the inner cells start out of group, and cell (2,2) holds the
 * cross-connect. The icons are static and shared, while each instance gets its own labels.
 * SubRackPanel lays these labels out by position and later swaps their icons.
 */
package com.zenrero.viewlayer.win.protectionwin.avalon;

import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class SubRackModel {
	  /**
	   * Icons are loaded once, when the class is initialized, from paths relative to the process
	   * working directory.
	   */
	  static ImageIcon av_topo_in_group = new ImageIcon("image"+File.separatorChar+"av"+File.separatorChar+"av_topo_in_group"+".gif");
	  static ImageIcon av_topo_in_group_protecting = new ImageIcon("image"+File.separatorChar+"av"+File.separatorChar+"av_topo_in_group_protecting"+".gif");
	  static ImageIcon av_topo_left = new ImageIcon("image"+File.separatorChar+"av"+File.separatorChar+"av_topo_left"+".gif");
	  static ImageIcon av_topo_left_top = new ImageIcon("image"+File.separatorChar+"av"+File.separatorChar+"av_topo_left_top"+".gif");
	  static ImageIcon av_topo_out_of_group = new ImageIcon("image"+File.separatorChar+"av"+File.separatorChar+"av_topo_out_of_group"+".gif");
	  static ImageIcon av_topo_top_left = new ImageIcon("image"+File.separatorChar+"av"+File.separatorChar+"av_topo_top_left"+".gif");
	  static ImageIcon av_topo_top_right = new ImageIcon("image"+File.separatorChar+"av"+File.separatorChar+"av_topo_top_right"+".gif");
	  static ImageIcon av_topo_xc = new ImageIcon("image"+File.separatorChar+"av"+File.separatorChar+"av_topo_xc"+".gif");
	  static ImageIcon av_legend_xc = new ImageIcon("image"+File.separatorChar+"av"+File.separatorChar+"av_legend_xc"+".gif");
	  static ImageIcon av_legend_in_group = new ImageIcon("image"+File.separatorChar+"av"+File.separatorChar+"av_legend_in_group"+".gif");
	  static ImageIcon av_legend_in_group_protecting = new ImageIcon("image"+File.separatorChar+"av"+File.separatorChar+"av_legend_in_group_protecting"+".gif");
	  static ImageIcon av_legend_out_of_group = new ImageIcon("image"+File.separatorChar+"av"+File.separatorChar+"av_legend_out_of_group"+".gif");
 
	  
	  /**
	   * Grid geometry: row 0 holds interfaces, column 0 holds IDCs, and the cross-connect sits at
	   * (2,2) in a grid of ROWS x COLS = 4 x 3.
	   */
	  private static final int INTERFACES_ROW = 0;
	  private static final int IDCS_COL = 0;
	  private static final int XC_ROW = 2;
	  private static final int XC_COL = 2;
	  private static final int ROWS = 4;
	  private static final int COLS = 3;
	  
	  private JLabel[][] data;	  
	  	
	  public SubRackModel() {
		  // Fill order matters. (0,0) is set only by the interface loop because the IDC loop
		  // starts at row 1, and the cross-connect is placed last so that it replaces the
		  // out-of-group label at (2,2).
		  data = new JLabel[ROWS][COLS];
		  // Interfaces
		  for (int i = 0; i < COLS; i++) {
			  setValueAt(getInterfaceByCol(i),INTERFACES_ROW,i);
		  }
		  // IDCs
		  for (int i = 1; i < ROWS; i++) {
			  setValueAt(getIDCByRow(i),i,IDCS_COL);
		  }

		  // the other cells
		  for (int row = 1; row < ROWS; row++) {
			for (int col = 1; col < COLS; col++) {
				setValueAt(av_topo_out_of_group,row,col);
			}	
		  }
		  // XC
		  setValueAt(av_topo_xc,XC_ROW,XC_COL);		  
	  }

	  /**
	   * Each call creates a new label, so setting a cell again replaces its label instead of
	   * changing its icon. The value must be an ImageIcon.
	   */
	  private void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		  data[rowIndex][columnIndex] = new JLabel((ImageIcon)aValue);
	  }
	  
	  /**
	   * A column outside 0 to 2 gives null, which makes a label without an icon, and
	   * SubRackPanel.init skips such labels.
	   */
	  private Object getInterfaceByCol(int col) {
		  switch (col)
		  {
		  case 0:
			  return av_topo_left_top;
		  case 1:
			  return av_topo_top_left;
		  case 2:
			  return av_topo_top_right;			  
		  }
		  return null;
	  }

	  /**
	   * Every IDC row gets the same image, and the row argument is not read.
	   */
	  private Object getIDCByRow(int row) {
		  return av_topo_left;
	  }

	  /**
	   * Uses the length of row 0, since every row is created with COLS cells.
	   */
	  public int getColumnCount() {		
		  return data[0].length;
	  }

	  public int getRowCount() {
		    return data.length;
	  }	  
	  
	  /**
	   * Returns the live label, so icon changes made by a caller show in the panel.
	   */
	  public Object getValueAt(int rowIndex, int columnIndex) {
		    return data[rowIndex][columnIndex];
	  }

}
