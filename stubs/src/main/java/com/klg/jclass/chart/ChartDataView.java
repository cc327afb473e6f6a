// Stand-in for JClass Chart (com.klg.jclass.chart, third-party, not available): the data a chart shows.
package com.klg.jclass.chart;

import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.util.List;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A data source drawn as one chart type (0 line, 9 and 10 bars, 11 pie) with a style per series.
 * Styles exist before the data: a series index gets its default style when first asked for.
 */
public class ChartDataView implements ChangeListener {
	protected JCChart chart;
	protected int chartType;
	protected JCDefaultDataSource dataSource;
	protected boolean autoLabel;
	protected JCDrawableColorHandler colorHandler;
	protected Vector series = new Vector();

	public ChartDataView(JCChart chart, int chartType) {
		this.chart = chart;
		this.chartType = chartType;
	}

	/** Shows the source; attaching it again redraws the chart after its arrays were changed. */
	public void setDataSource(JCDefaultDataSource source) {
		if (source != dataSource) {
			if (dataSource != null)
				dataSource.removeChangeListener(this);
			source.addChangeListener(this);
			dataSource = source;
		}
		chart.dataChanged();
	}

	public JCDefaultDataSource getDataSource() {
		return dataSource;
	}

	/** The data source changed. */
	public void stateChanged(ChangeEvent e) {
		chart.dataChanged();
	}

	/** Value labels on the pie slices. */
	public void setAutoLabel(boolean autoLabel) {
		this.autoLabel = autoLabel;
		chart.repaint();
	}

	public void setColorHandler(JCDrawableColorHandler handler) {
		colorHandler = handler;
		chart.repaint();
	}

	public ChartDataViewSeries getSeries(int index) {
		while (series.size() <= index)
			series.add(new ChartDataViewSeries(new JCChartStyle(series.size())));
		return (ChartDataViewSeries) series.get(index);
	}

	/** One series for each y row of the data source. */
	public List getSeries() {
		Vector v = new Vector();
		for (int i = 0; dataSource != null && i < dataSource.getNumSeries(); i++)
			v.add(getSeries(i));
		return v;
	}

	public JCChartStyle getChartStyle(int index) {
		return getSeries(index).getStyle();
	}

	public int getChartType() {
		return chartType;
	}

	boolean isPie() {
		return chartType == 11;
	}

	boolean isBar() {
		return chartType == 9 || chartType == 10;
	}
}
