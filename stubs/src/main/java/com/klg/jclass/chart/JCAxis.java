// Stand-in for JClass Chart (com.klg.jclass.chart, third-party, not available): a chart axis.
package com.klg.jclass.chart;

import java.awt.Font;

/**
 * Range, tick spacing, font and label generator of an axis. An unset bound or spacing is taken
 * from the data when the chart is drawn.
 */
public class JCAxis {
	protected double min;
	protected double max;
	protected boolean minSet;
	protected boolean maxSet;
	protected double tickSpacing;
	protected Font font;
	protected JCLabelGenerator labelGenerator;

	public void setMin(double min) {
		this.min = min;
		minSet = true;
	}

	public void setMax(double max) {
		this.max = max;
		maxSet = true;
	}

	public void setTickSpacing(double spacing) {
		tickSpacing = spacing;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public void setLabelGenerator(JCLabelGenerator generator) {
		labelGenerator = generator;
	}
}
