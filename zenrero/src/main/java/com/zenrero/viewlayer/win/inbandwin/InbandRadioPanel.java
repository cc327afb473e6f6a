/*
 * Lays out the in-band channel checkboxes of a PhosInBandWin in two sides: connector 3 feeds the
 * left side and connector 4 the right. Each side gets one JCheckBoxInBandChannel per IF, and each
 * checkbox is registered with the owning window. The protection type read from a poller decides
 * whether the left side is shown and widens the side fills. The product type and the connectors
 * choose which channel item list each side offers and how much outer padding the panel keeps.
 * paintComponent fills a trapezoid as wide as the supplied IDU panel behind the checkboxes.
 */
package com.zenrero.viewlayer.win.inbandwin;

import com.zenrero.doclayer.polling.ProtectionPoller;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class InbandRadioPanel extends JPanel {

	private int xStart = 0;
	private int yStart = 5;
	private int heightCover = 5;
	/**
	 * Used when no poller is available; types 3, 6 and 7 hide the left side.
	 */
	private int protectionType = 2;
	private JPanel iduPanel = null;
	private PhosInBandWin phosInBandWin = null;

	public InbandRadioPanel(PhosInBandWin phosInBandWin, int numIfLeft, int numIfRight, JPanel iduPanel, final SessionInfo sessionInfo) {

		this.phosInBandWin = phosInBandWin;
		this.iduPanel = iduPanel;
		this.setLayout(new BorderLayout());

		// protection type is taken from the Avalon protection poller or from
		// the first protection poller of the client
		ProtectionPoller poller = null;
		if (sessionInfo.isAvalon()) {
			poller = sessionInfo.getAvalonProtectionPoller();
		}
		else {
			poller = sessionInfo.getClient().getProtectionPoller(1);
		}

		// A null poller keeps the default 2, so both sides are built.
		if (poller != null) {
			protectionType = poller.getProtectionType();
		}

		String leftConnector = sessionInfo.getPhosConnector(3);
		String rightConnector = sessionInfo.getPhosConnector(4);

		JPanel[] leftInbandPanel = null;
		JPanel[] rightInbandPanel = null;
		// Outer padding starts at 64 per side and drops by 18 for each side that falls back to the
		// avalonItems or stm1RadioItems list; if both sides fall back, each side gets 64 - 36 =
		// 28.
		int rightPixels = 64;
		int leftPixels = 64;
		String[] leftItems = null;

		// set LEFT side items for IFs
		if (sessionInfo.isSummit()) {
			leftItems = PhosInBandWin.summitItems;
		}
		else if (sessionInfo.isFalcon(leftConnector)) {
			leftItems = PhosInBandWin.falconItems;
		}
		else if (SessionInfo.isGBE(leftConnector)) {
			leftItems = PhosInBandWin.gbeItems;
		}
		else if (sessionInfo.isCalisto()) {
			leftItems = PhosInBandWin.calistoItems;
		}
		else if (leftConnector != null && leftConnector.contains("DS3")) {
			leftItems = PhosInBandWin.DS3RadioItems;
		}
		else {
			if (sessionInfo.isAvalon()) {
				leftItems = PhosInBandWin.avalonItems;
			}
			else {
				leftItems = PhosInBandWin.stm1RadioItems;
			}
			rightPixels -= 18;
			leftPixels -= 18;
		}

		// The left panel is skipped for protection types 3, 6 and 7; the same test below keeps the
		// null array out of pBot.
		if (protectionType != 3
				&& protectionType != 6
				&& protectionType != 7) {
			leftInbandPanel = createRadioPanel(3, PhosInBandWin.colorPhosBack, leftItems, numIfLeft);
		}

		String[] rightItems = null;

		// set RIGHT side items for IFs

		if (sessionInfo.isSummit()) {
			rightItems = PhosInBandWin.summitItems;
		}
		else if (sessionInfo.isFalcon(rightConnector) || sessionInfo.isFalcon()) {
			rightItems = PhosInBandWin.falconItems;
		}
		else if (SessionInfo.isGBE(rightConnector) || sessionInfo.isGBE()) {
			rightItems = PhosInBandWin.gbeItems;
		}
		else if (sessionInfo.isCalisto()) {
			rightItems = PhosInBandWin.calistoItems;
		}
		else if (rightConnector != null && rightConnector.contains("DS3")) {
			rightItems = PhosInBandWin.DS3RadioItems;
		}
		else {
			if (sessionInfo.isAvalon()) {
				rightItems = PhosInBandWin.avalonItems;
			}
			else {
				rightItems = PhosInBandWin.stm1RadioItems;
			}
			rightPixels -= 18;
			leftPixels -= 18;
		}

		rightInbandPanel = createRadioPanel(4, PhosInBandWin.colorPhosBack, rightItems, numIfRight);
		this.setBorder(BorderFactory.createEmptyBorder(5, leftPixels, 0, rightPixels));

		JPanel wrapPanel = new JPanel();
		wrapPanel.setLayout(new JCGridLayout(1, 1, 0, 0));
		JPanel pBot = new JPanel();
		// Two cells, left then right; when the left side is skipped, the right panel is the only
		// component added.
		pBot.setLayout(new JCGridLayout(1, 2, 0, 0));
		pBot.setBackground(PhosInBandWin.colorPhosBack);

		if (protectionType != 3
				&& protectionType != 6
				&& protectionType != 7) {
			pBot.add(leftInbandPanel[0]);
		}
		pBot.add(rightInbandPanel[0]);
		wrapPanel.add(pBot);
		this.add(wrapPanel);
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// paints the trapezoid background behind the radio panel
		Graphics2D g2 = (Graphics2D) g;
		// The shape spans the IDU panel's width rather than this panel's, and this panel's height.
		int width = iduPanel.getWidth();
		int h = getHeight();
		int xSt = xStart;
		int gap = 32; // width of the slanted edges

		g2.setColor(Color.black);
		// draw the outline
		GeneralPath path2;
		path2 = new GeneralPath();

		// The bottom corners are at xStart and xStart + width and the top corners are inset by
		// gap; with a width of 400 the top edge runs from 32 to 368.
		path2.moveTo(xSt, h);
		path2.lineTo((xSt + gap), 0); // gap
		path2.lineTo((xSt + width - gap), 0);
		path2.lineTo((xSt + width), h);
		path2.closePath();

		// Filled first and outlined after, so the black edge stays visible over the fill.
		g.setColor(PhosInBandWin.colorPhosBack);
		g2.fill(path2);
		g2.setColor(Color.black);
		g2.draw(path2);
	}

	/* creates the in-band channel check boxes of one side */
	private JPanel[] createRadioPanel(int pos, Color color, String[] items, int numIf) {
		// Element 1 is an empty panel; the constructor uses only element 0.
		JPanel[] panels = new JPanel[2];
		JPanel pBot = new JPanel();
		JPanel pTop = new JPanel();

		int fillx = 0;
		int leftFill = 70;
		int rightFill = 0;
		int top = 0;
		// Fill rules: no IFs gives a 204 gap with a 6 top and 5 right border; one IF gives a 5 gap
		// and a left fill of 76 on side 3, or 71 with 15 on the right otherwise; two or more keep
		// a 0 gap and a left fill of 70.
		if (numIf == 0) {
			fillx = 204;
			leftFill = 0;
			top = 6;
			rightFill = 5;
		}
		if (numIf == 1) {
			fillx = 5;
			if (pos == 3) {
				leftFill = 76;
			}
			else {
				leftFill = 71;
				rightFill = 15;
			}
		}
		// Protection types 3, 6 and 7 widen the borders; for example, one IF on side 4 becomes 97
		// left and 38 right.
		if (protectionType == 3
				|| protectionType == 6
				|| protectionType == 7) {
			leftFill += 26;
			rightFill += 23;
		}
		pBot.setLayout(new JCGridLayout(1, numIf, fillx, 0));

		pBot.setBorder(BorderFactory.createMatteBorder(top, leftFill, 0, rightFill, color));

		for (int i = 0; i < numIf; i++) {

			JPanel p1Bot = new JPanel();
			p1Bot.setLayout(new JCGridLayout(1, 2, 0, 3));
			// With several IFs, the first two get 5-pixel borders on their facing edges, which
			// separates them.
			if (numIf > 1 && i == 0) {
				p1Bot.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 5, color));
			}
			if (numIf > 1 && i == 1) {
				p1Bot.setBorder(BorderFactory.createMatteBorder(0, 5, 0, 0, color));
			}

			// The IF index comes from the side position and the 1-based IF number; the checkbox is
			// registered with the window before it is laid out.
			int ifIndex = PhosInBandWin.findIfIndex(pos, i + 1, 1);
			JCheckBoxInBandChannel inbandCb = new JCheckBoxInBandChannel(phosInBandWin, ifIndex, color, items);
			phosInBandWin.addInbandChannel(inbandCb);
			p1Bot.add(inbandCb);

			p1Bot.setBackground(color);
			p1Bot.add(inbandCb.getInBandChannelField());
			pBot.add(p1Bot);

		}
		pBot.setBackground(color);
		panels[0] = pBot;
		panels[1] = pTop;
		return panels;
	}

}
