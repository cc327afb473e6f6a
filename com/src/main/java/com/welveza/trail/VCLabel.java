package com.welveza.trail;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * One cell of a VCTable: a VC-12 (type 1) or a VC-3 (type 2) with its VC number. The background
 * shows the cell's state colour; while its popup is open the cell is highlighted.
 */
public class VCLabel extends JLabel {

	private static final Color SELECT_COLOR = Color.lightGray;

	private int vcNum;
	private int vcType;
	private Color color = null;
	private boolean backSelect = false;

	public VCLabel(String text, int vcType, int vcNum) {
		super(text, SwingConstants.CENTER);
		this.vcType = vcType;
		this.vcNum = vcNum;
	}

	public int getVCNum() {
		return vcNum;
	}

	/** @return 1 for a VC-12 cell, 2 for a VC-3 cell */
	public int getVCType() {
		return vcType;
	}

	/** Sets the state colour; null for none. */
	void setColor(Color c) {
		color = c;
		paintBack();
	}

	/** Highlights the cell (true) or shows its state colour again. */
	public void setBackSelect(boolean b) {
		backSelect = b;
		paintBack();
	}

	private void paintBack() {
		Color c = backSelect ? SELECT_COLOR : color;
		setOpaque(c != null);
		setBackground(c);
		repaint();
	}
}
