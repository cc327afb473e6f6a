/*
 * Lays labelled sections side by side in one grid row: fixed sections keep their given width, and
 * every section with a negative width shares the space left over by equal weight. Both setters
 * queue their change on the event thread, so any thread may call them.
 */
package com.welveza.gui.guitools;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A bar of sections, each a label with text and icon. A width of -1 makes the section take the
 * space the others leave. Callable from any thread.
 */
public class StatusBar extends JPanel {

	private JLabel[] sections;

	public StatusBar(int[] widths) {
		super(new GridBagLayout());
		sections = new JLabel[widths.length];
		for (int i = 0; i < widths.length; i++) {
			sections[i] = new JLabel(" ");
			sections[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(),
					BorderFactory.createEmptyBorder(0, 3, 0, 3)));
			// Any negative width marks a filler section, not only -1.
			boolean rest = widths[i] < 0;
			if (!rest) {
				// Setting the minimum as well as the preferred size keeps GridBagLayout from
				// shrinking a fixed section when space runs short.
				Dimension d = new Dimension(widths[i], sections[i].getPreferredSize().height);
				sections[i].setPreferredSize(d);
				sections[i].setMinimumSize(d);
			}
			add(sections[i], new GridBagConstraints(i, 0, 1, 1, rest ? 1.0 : 0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL, new Insets(1, 1, 1, 1), 0, 0));
		}
	}

	public void setSectionText(final int section, final String text) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The text is also the tooltip, so text cut off by a fixed width can still be
				// read.
				sections[section].setText(text);
				sections[section].setToolTipText(text);
			}
		});
	}

	public void setSectionIcon(final int section, final Icon icon) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				sections[section].setIcon(icon);
			}
		});
	}
}
