// Stand-in for JClass Chart (com.klg.jclass.chart, third-party, not available): the chart legend.
package com.klg.jclass.chart;

import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * A colour box and the label of each series, in a row (orientation 0) or a column (1).
 */
public class JCLegend extends JComponent {
	private static final int BOX = 10;
	private static final int GAP = 4;
	private static final int SPACE = 12;

	protected JCChart chart;
	protected int anchor;
	protected int orientation = 1;

	public JCLegend(JCChart chart) {
		this.chart = chart;
		setFont(UIManager.getFont("Label.font"));
		setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
	}

	/** 34 puts the legend below the chart area, any other anchor at its right. */
	public void setAnchor(int anchor) {
		this.anchor = anchor;
		chart.placeLegend();
	}

	/** 0 horizontal, 1 vertical. */
	public void setOrientation(int orientation) {
		this.orientation = orientation;
		revalidate();
		repaint();
	}

	private String label(JCDefaultDataSource ds, int i) {
		String[] labels = ds.getSeriesLabels();
		return labels != null && i < labels.length && labels[i] != null ? labels[i] : "Series " + (i + 1);
	}

	public Dimension getPreferredSize() {
		if (isPreferredSizeSet())
			return super.getPreferredSize();
		JCDefaultDataSource ds = chart.getDataView(0).getDataSource();
		int n = ds == null ? 0 : ds.getNumSeries();
		FontMetrics fm = getFontMetrics(getFont());
		int rowHeight = Math.max(BOX, fm.getHeight());
		int w = 0, h = 0;
		for (int i = 0; i < n; i++) {
			int entry = BOX + GAP + fm.stringWidth(label(ds, i));
			if (orientation == 0) {
				w += entry + (i > 0 ? SPACE : 0);
				h = rowHeight;
			} else {
				w = Math.max(w, entry);
				h += rowHeight + (i > 0 ? 2 : 0);
			}
		}
		Insets in = getInsets();
		return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
	}

	protected void paintComponent(Graphics g) {
		if (isOpaque()) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		ChartDataView view = chart.getDataView(0);
		JCDefaultDataSource ds = view.getDataSource();
		if (ds == null)
			return;
		FontMetrics fm = g.getFontMetrics(getFont());
		g.setFont(getFont());
		int rowHeight = Math.max(BOX, fm.getHeight());
		Insets in = getInsets();
		int x = in.left, y = in.top;
		if (orientation == 0)
			x = Math.max(in.left, (getWidth() - getPreferredSize().width) / 2 + in.left);
		for (int i = 0; i < ds.getNumSeries(); i++) {
			JCChartStyle style = view.getChartStyle(i);
			g.setColor(chart.chartArea.shade(view.isPie() || view.isBar() ? style.fillColor : style.lineColor));
			g.fillRect(x, y + (rowHeight - BOX) / 2, BOX, BOX);
			g.setColor(getForeground());
			String text = label(ds, i);
			g.drawString(text, x + BOX + GAP, y + (rowHeight - fm.getHeight()) / 2 + fm.getAscent());
			if (orientation == 0)
				x += BOX + GAP + fm.stringWidth(text) + SPACE;
			else
				y += rowHeight + 2;
		}
	}
}
