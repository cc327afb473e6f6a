// Stand-in for JClass Chart (com.klg.jclass.chart, third-party, not available): the look of a series.
package com.klg.jclass.chart;

import java.awt.Color;

/**
 * Colours, line width and point symbol of one series. Fill colour: bars and pie slices; line colour:
 * lines; symbols: points of a line chart, shape 1 a dot and any other a box, size 0 none.
 */
public class JCChartStyle {
	private static final Color[] DEFAULTS = {Color.blue, Color.red, Color.green.darker(), Color.orange,
			Color.magenta, Color.cyan.darker(), Color.pink, Color.gray};

	protected Color fillColor;
	protected Color lineColor;
	protected Color symbolColor;
	protected int lineWidth = 1;
	protected int symbolShape = 1;
	protected int symbolSize = 6;

	/** The default style of series index. */
	public JCChartStyle(int index) {
		fillColor = lineColor = symbolColor = DEFAULTS[index % DEFAULTS.length];
	}

	public void setFillColor(Color c) {
		fillColor = c;
	}

	public void setLineColor(Color c) {
		lineColor = c;
	}

	public void setSymbolColor(Color c) {
		symbolColor = c;
	}

	public void setLineWidth(int width) {
		lineWidth = width;
	}

	public void setSymbolShape(int shape) {
		symbolShape = shape;
	}

	public void setSymbolSize(int size) {
		symbolSize = size;
	}
}
