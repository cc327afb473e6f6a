package com.welveza.gui.guitools;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * A progress bar with a line of text under it, for file transfers. Callable from any thread.
 */
public class LabelProgressCell extends JPanel {

	private JProgressBar bar = new JProgressBar(0, 100);
	private JLabel label = new JLabel(" ");

	public LabelProgressCell() {
		super(new BorderLayout(0, 3));
		bar.setStringPainted(true);
		add(bar, BorderLayout.CENTER);
		add(label, BorderLayout.SOUTH);
	}

	/** Percent done, 0..100. */
	public void setPercent(final int percent) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				bar.setValue(percent);
			}
		});
	}

	public void setText(final String text) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				label.setText(text);
			}
		});
	}
}
