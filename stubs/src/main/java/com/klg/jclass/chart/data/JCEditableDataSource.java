// Stand-in for JClass Chart (com.klg.jclass.chart.data, third-party, not available): changeable data.
package com.klg.jclass.chart.data;

/**
 * A data source whose data and labels can be replaced; the charts showing it are redrawn.
 */
public class JCEditableDataSource extends JCDefaultDataSource {

	public JCEditableDataSource() {
		super(null, null, null, null, null);
	}

	public JCEditableDataSource(double[][] x, double[][] y, String[] pointLabels, String[] seriesLabels,
			String name) {
		super(x, y, pointLabels, seriesLabels, name);
	}

	/** x null means the point indexes. */
	public void setData(double[][] x, double[][] y) {
		xvalues = x;
		yvalues = y;
		fireChanged();
	}

	public void setPointLabels(String[] labels) {
		pointLabels = labels;
		fireChanged();
	}

	public void setSeriesLabels(String[] labels) {
		seriesLabels = labels;
		fireChanged();
	}

	public void setName(String name) {
		this.name = name;
		fireChanged();
	}
}
