// Stand-in for JClass Chart (com.klg.jclass.chart, third-party, not available): the chart component.
package com.klg.jclass.chart;

import java.awt.BorderLayout;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A chart drawn with Java2D from the data source of its data view: the header (a JLabel) on top,
 * the chart area in the centre, the legend below (anchor 34) or at the right (other anchors).
 * Disabled, it is drawn in greys.
 */
public class JCChart extends JComponent {
	protected JLabel header = new JLabel("", JLabel.CENTER);
	protected JCChartArea chartArea = new JCChartArea(this);
	protected JCLegend legend = new JCLegend(this);
	protected ChartDataView dataView;

	/** chartType: 0 line, 9 and 10 bars, 11 pie. */
	public JCChart(int chartType) {
		dataView = new ChartDataView(this, chartType);
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(chartArea, BorderLayout.CENTER);
		placeLegend();
	}

	public JComponent getHeader() {
		return header;
	}

	public JCLegend getLegend() {
		return legend;
	}

	public JCChartArea getChartArea() {
		return chartArea;
	}

	/** The chart has one data view. */
	public ChartDataView getDataView(int index) {
		return dataView;
	}

	/** The stand-in has no mouse zoom, translate or rotate: nothing to bind. */
	public void setTrigger(int index, EventTrigger trigger) {
	}

	void placeLegend() {
		remove(legend);
		add(legend, legend.anchor == 34 ? BorderLayout.SOUTH : BorderLayout.EAST);
		revalidate();
	}

	/** The data or labels changed: the legend may change size. */
	void dataChanged() {
		legend.revalidate();
		repaint();
	}

	protected void paintComponent(Graphics g) {
		if (isOpaque()) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
	}
}
