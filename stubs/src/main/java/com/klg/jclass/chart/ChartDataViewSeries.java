// Stand-in for JClass Chart (com.klg.jclass.chart, third-party, not available): one series of a view.
package com.klg.jclass.chart;

/**
 * A series (one y row of the data source) of a ChartDataView, with its style.
 */
public class ChartDataViewSeries {
	protected JCChartStyle style;

	public ChartDataViewSeries(JCChartStyle style) {
		this.style = style;
	}

	public JCChartStyle getStyle() {
		return style;
	}
}
