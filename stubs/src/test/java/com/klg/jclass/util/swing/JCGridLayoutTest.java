/*
 * Checks that the two-column grid layout sizes each column and row to its largest cell, with gaps
 * between.
 */
package com.klg.jclass.util.swing;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;

import org.junit.Test;

public class JCGridLayoutTest {
	private static JPanel cell(int w, int h) {
		JPanel p = new JPanel();
		p.setPreferredSize(new Dimension(w, h));
		return p;
	}

	/** Each column is as wide as its widest cell and each row as tall as its tallest, gaps between. */
	@Test
	public void sizesColumnsAndRowsToTheirLargestCells() {
		JPanel panel = new JPanel(new JCGridLayout(0, 2, 3, 2));
		JPanel[] cells = {cell(10, 5), cell(40, 7), cell(25, 20), cell(5, 1), cell(8, 4)};
		for (int i = 0; i < cells.length; i++)
			panel.add(cells[i]);
		assertEquals(new Dimension(25 + 3 + 40, 7 + 2 + 20 + 2 + 4), panel.getPreferredSize());
		panel.setSize(200, 200);
		panel.doLayout();
		assertEquals(new Rectangle(0, 0, 25, 7), cells[0].getBounds());
		assertEquals(new Rectangle(28, 0, 40, 7), cells[1].getBounds());
		assertEquals(new Rectangle(0, 9, 25, 20), cells[2].getBounds());
		assertEquals(new Rectangle(28, 9, 40, 20), cells[3].getBounds());
		assertEquals(new Rectangle(0, 31, 25, 4), cells[4].getBounds());
	}
}
