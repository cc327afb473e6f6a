// Stand-in for JClass (com.klg.jclass, third-party, not available): the grid layout the windows use.
package com.klg.jclass.util.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

/**
 * A grid like GridLayout (rows = 0 means as many rows as needed), but each column is as wide as its
 * widest component and each row as tall as its tallest. Components fill their cells; cells keep
 * their preferred sizes and extra room stays empty at the right and bottom.
 */
public class JCGridLayout extends GridLayout {

	public JCGridLayout(int rows, int cols) {
		super(rows, cols);
	}

	public JCGridLayout(int rows, int cols, int hgap, int vgap) {
		super(rows, cols, hgap, vgap);
	}

	public Dimension preferredLayoutSize(Container parent) {
		return layoutSize(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return layoutSize(parent, false);
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			int[][] cells = cellSizes(parent, true);
			int[] widths = cells[0], heights = cells[1];
			Insets in = parent.getInsets();
			int y = in.top;
			for (int r = 0; r < heights.length; r++) {
				int x = in.left;
				for (int c = 0; c < widths.length; c++) {
					int i = r * widths.length + c;
					if (i < parent.getComponentCount())
						parent.getComponent(i).setBounds(x, y, widths[c], heights[r]);
					x += widths[c] + getHgap();
				}
				y += heights[r] + getVgap();
			}
		}
	}

	/** Column widths ([0]) and row heights ([1]) from the preferred or minimum sizes. */
	private int[][] cellSizes(Container parent, boolean preferred) {
		int n = parent.getComponentCount();
		int rows = getRows(), cols = getColumns();
		// As GridLayout: a fixed row count decides the columns.
		if (rows > 0)
			cols = (n + rows - 1) / rows;
		else
			rows = (n + cols - 1) / cols;
		int[] widths = new int[cols], heights = new int[rows];
		for (int i = 0; i < n; i++) {
			Component comp = parent.getComponent(i);
			Dimension d = preferred ? comp.getPreferredSize() : comp.getMinimumSize();
			widths[i % cols] = Math.max(widths[i % cols], d.width);
			heights[i / cols] = Math.max(heights[i / cols], d.height);
		}
		return new int[][] {widths, heights};
	}

	private Dimension layoutSize(Container parent, boolean preferred) {
		synchronized (parent.getTreeLock()) {
			int[][] cells = cellSizes(parent, preferred);
			Insets in = parent.getInsets();
			return new Dimension(in.left + in.right + total(cells[0], getHgap()),
					in.top + in.bottom + total(cells[1], getVgap()));
		}
	}

	private static int total(int[] sizes, int gap) {
		int sum = 0;
		for (int i = 0; i < sizes.length; i++)
			sum += sizes[i];
		return sizes.length == 0 ? 0 : sum + gap * (sizes.length - 1);
	}
}
