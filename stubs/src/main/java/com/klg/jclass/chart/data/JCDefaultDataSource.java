// Stand-in for JClass Chart (com.klg.jclass.chart.data, third-party, not available): chart data.
package com.klg.jclass.chart.data;

import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The data of a chart: y rows (one per series), x rows (null: the point indexes; one row: shared by
 * every series), point and series labels, a name. The arrays are held, not copied, so a caller may
 * change them in place and attach the source again. Double.MAX_VALUE in y is a hole.
 */
public class JCDefaultDataSource {
	public static final double HOLE = Double.MAX_VALUE;

	protected double[][] xvalues;
	protected double[][] yvalues;
	protected String[] pointLabels;
	protected String[] seriesLabels;
	protected String name;
	protected Vector listeners = new Vector();

	public JCDefaultDataSource(double[][] x, double[][] y, String[] pointLabels, String[] seriesLabels,
			String name) {
		xvalues = x;
		yvalues = y;
		this.pointLabels = pointLabels;
		this.seriesLabels = seriesLabels;
		this.name = name;
	}

	public int getNumSeries() {
		return yvalues == null ? 0 : yvalues.length;
	}

	/** The x values of a series, or null when they are the point indexes. */
	public double[] getXSeries(int series) {
		if (xvalues == null || xvalues.length == 0)
			return null;
		return xvalues[series < xvalues.length ? series : 0];
	}

	/** The y values of a series; a row left null is a series with no points. */
	public double[] getYSeries(int series) {
		return yvalues[series] == null ? new double[0] : yvalues[series];
	}

	public String[] getPointLabels() {
		return pointLabels;
	}

	public String[] getSeriesLabels() {
		return seriesLabels;
	}

	public String getDataSourceName() {
		return name;
	}

	/** Told when the data changes (the chart views showing this source). */
	public void addChangeListener(ChangeListener l) {
		listeners.add(l);
	}

	public void removeChangeListener(ChangeListener l) {
		listeners.remove(l);
	}

	protected void fireChanged() {
		ChangeEvent e = new ChangeEvent(this);
		for (int i = 0; i < listeners.size(); i++)
			((ChangeListener) listeners.get(i)).stateChanged(e);
	}
}
