package com.welveza.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Layout, border and image helpers for the windows. Images are read from image/&lt;name&gt;.gif
 * (side panel images from image/side/); a missing image gives a blank placeholder, never null.
 */
public class UIUtil extends GUIUtilBase {

	public static Border emptyBorder = BorderFactory.createEmptyBorder();

	/** Space added by increaseComponentWidth and to each column by calcColumnsWidth. */
	private static final int WIDTH_MARGIN = 10;

	private static Hashtable icons = new Hashtable();

	/** Fills gbc and sets it for c in gbl; the caller adds c itself. */
	public static void buildConstraints(GridBagLayout gbl, Component c, GridBagConstraints gbc, int gx, int gy,
			int gw, int gh, double wx, double wy, int ipadx, int ipady, int fill, int anchor) {
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
		gbc.ipadx = ipadx;
		gbc.ipady = ipady;
		gbc.fill = fill;
		gbc.anchor = anchor;
		gbl.setConstraints(c, gbc);
	}

	/** As above, with the insets. */
	public static void buildConstraints(GridBagLayout gbl, Component c, GridBagConstraints gbc, int gx, int gy,
			int gw, int gh, double wx, double wy, int ipadx, int ipady, int fill, int anchor, Insets insets) {
		gbc.insets = insets;
		buildConstraints(gbl, c, gbc, gx, gy, gw, gh, wx, wy, ipadx, ipady, fill, anchor);
	}

	/** Adds c to panel, whose layout is a GridBagLayout, with these constraints. */
	public static void buildConstraints(Container panel, Component c, int gx, int gy, int gw, int gh, double wx,
			double wy, int ipadx, int ipady, int fill, int anchor, Insets insets) {
		panel.add(c, new GridBagConstraints(gx, gy, gw, gh, wx, wy, anchor, fill, insets, ipadx, ipady));
	}

	/**
	 * Sizes each column to the wider of its header and its widest cell, plus a margin, and
	 * returns the width of all columns.
	 */
	public static int calcColumnsWidth(JTable table) {
		int total = 0;
		for (int col = 0; col < table.getColumnCount(); col++) {
			TableColumn column = table.getColumnModel().getColumn(col);
			TableCellRenderer hr = column.getHeaderRenderer();
			if (hr == null)
				hr = table.getTableHeader().getDefaultRenderer();
			int width = hr.getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, col)
					.getPreferredSize().width;
			for (int row = 0; row < table.getRowCount(); row++) {
				Component c = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
				width = Math.max(width, c.getPreferredSize().width);
			}
			width += WIDTH_MARGIN;
			column.setPreferredWidth(width);
			total += width;
		}
		return total;
	}

	/** A titled border with an empty margin inside it. */
	public static Border createCompoundBorder(String title, int top, int left, int bottom, int right) {
		return BorderFactory.createCompoundBorder(createTitledBorder(title),
				BorderFactory.createEmptyBorder(top, left, bottom, right));
	}

	/** The standard border with an empty margin inside it. */
	public static Border createCompoundBorder(int top, int left, int bottom, int right) {
		return BorderFactory.createCompoundBorder(border, BorderFactory.createEmptyBorder(top, left, bottom, right));
	}

	public static Border createTitledBorder(String title) {
		return BorderFactory.createTitledBorder(border, title, TitledBorder.LEADING, TitledBorder.DEFAULT_POSITION,
				getDefaultFont());
	}

	public static ImageIcon getImageIcon(String name) {
		return loadIcon("image/" + name + ".gif");
	}

	public static ImageIcon getSideIcon(String name) {
		return loadIcon("image/side/" + name + ".gif");
	}

	public static Image getImage(String name) {
		return getImageIcon(name).getImage();
	}

	/** The maker's logo, used as the frames' icon. */
	public static Image getWelvezaImage() {
		return getImage("logo");
	}

	/** Widens the preferred size by a margin so the text is not clipped. */
	public static void increaseComponentWidth(JComponent c) {
		Dimension d = c.getPreferredSize();
		c.setPreferredSize(new Dimension(d.width + WIDTH_MARGIN, d.height));
	}

	/** Paints c at once through a Graphics of its own, which is then disposed. */
	public static void updateNow(Component c) {
		Graphics g = c.getGraphics();
		c.update(g);
		if (g != null)
			g.dispose();
	}

	private static synchronized ImageIcon loadIcon(String path) {
		ImageIcon icon = (ImageIcon) icons.get(path);
		if (icon == null) {
			if (new File(path).isFile())
				icon = new ImageIcon(path);
			else
				icon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
			icons.put(path, icon);
		}
		return icon;
	}
}
