// Stand-in for JClass Chart (com.klg.jclass.chart, third-party, not available): the drawing area.
package com.klg.jclass.chart;

import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Draws the data view of its chart: a pie (one slice per series, from its first value), or axes
 * with tick labels and, inside the plot area, lines broken at holes or grouped bars. A point's colour
 * comes from the view's colour handler when it gives one, else from the series style. Depth and
 * elevation tilt and extrude the pie and rotation turns it; bars and lines are flat.
 */
public class JCChartArea extends JComponent {
	protected JCChart chart;
	protected JComponent plotArea = new JPanel();
	protected JCAxis xAxis = new JCAxis();
	protected JCAxis yAxis = new JCAxis();
	protected int depth;
	protected int elevation;
	protected int rotation;

	public JCChartArea(JCChart chart) {
		this.chart = chart;
		setFont(UIManager.getFont("Label.font"));
	}

	public void setDepth(int depth) {
		this.depth = depth;
		repaint();
	}

	public void setElevation(int elevation) {
		this.elevation = elevation;
		repaint();
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
		repaint();
	}

	/** The area's bounds in the chart (a copy). */
	public Rectangle getChartAreaRect() {
		return getBounds();
	}

	/** Holds the background of the plot rectangle. */
	public JComponent getPlotArea() {
		return plotArea;
	}

	/**
	 * Any index gives the one x axis in this stub (likewise getYAxis for the y axis), whereas
	 * JClass Chart can hold several axes and returns the one at that index.
	 */
	public JCAxis getXAxis(int index) {
		return xAxis;
	}

	public JCAxis getYAxis(int index) {
		return yAxis;
	}

	public Dimension getPreferredSize() {
		return isPreferredSizeSet() ? super.getPreferredSize() : new Dimension(100, 100);
	}

	/** The colour as drawn: a grey of the same lightness while the chart is disabled. */
	Color shade(Color c) {
		if (c == null || chart.isEnabled())
			return c;
		int l = 128 + (c.getRed() * 30 + c.getGreen() * 59 + c.getBlue() * 11) / 200;
		return new Color(l, l, l);
	}

	protected void paintComponent(Graphics g) {
		if (isOpaque()) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		ChartDataView view = chart.getDataView(0);
		JCDefaultDataSource ds = view.getDataSource();
		if (ds == null || ds.getNumSeries() == 0)
			return;
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		Insets in = getInsets();
		Rectangle r = new Rectangle(in.left + 4, in.top + 4, getWidth() - in.left - in.right - 8,
				getHeight() - in.top - in.bottom - 8);
		if (view.isPie())
			paintPie(g2, view, ds, r);
		else
			paintXY(g2, view, ds, r);
		g2.dispose();
	}

	private static String format(double v) {
		return v == Math.rint(v) && Math.abs(v) < 1e15 ? Long.toString((long) v) : String.valueOf((float) v);
	}

	private void paintPie(Graphics2D g, ChartDataView view, JCDefaultDataSource ds, Rectangle r) {
		int n = ds.getNumSeries();
		double[] values = new double[n];
		double sum = 0;
		for (int s = 0; s < n; s++) {
			double[] y = ds.getYSeries(s);
			if (y.length > 0 && y[0] != JCDefaultDataSource.HOLE && y[0] > 0)
				values[s] = y[0];
			sum += values[s];
		}
		// Tilted by the elevation and extruded downwards by depth percent of its height.
		double tilt = depth > 0 && elevation > 0 ? Math.sin(Math.toRadians(elevation)) : 1;
		int pw = (int) Math.min(r.width, r.height / (tilt * (1 + (tilt < 1 ? depth / 100.0 : 0))));
		int ph = (int) (pw * tilt);
		int rim = tilt < 1 ? ph * depth / 100 : 0;
		if (pw <= 0 || ph <= 0)
			return;
		int x = r.x + (r.width - pw) / 2, y = r.y + (r.height - ph - rim) / 2;
		if (sum == 0) {
			g.setColor(getForeground());
			g.drawOval(x, y, pw, ph);
			return;
		}
		int[] start = new int[n + 1];
		double cum = 0;
		for (int s = 0; s <= n; s++) {
			start[s] = rotation + (int) Math.round(cum / sum * 360);
			if (s < n)
				cum += values[s];
		}
		for (int k = rim; k >= 0; k--)
			for (int s = 0; s < n; s++) {
				Color c = shade(view.getChartStyle(s).fillColor);
				g.setColor(k > 0 ? c.darker() : c);
				g.fillArc(x, y + k, pw, ph, start[s], start[s + 1] - start[s]);
			}
		if (!view.autoLabel)
			return;
		g.setColor(getForeground());
		FontMetrics fm = g.getFontMetrics();
		for (int s = 0; s < n; s++) {
			if (values[s] == 0)
				continue;
			double mid = Math.toRadians((start[s] + start[s + 1]) / 2.0);
			String text = format(values[s]);
			int cx = x + pw / 2 + (int) (Math.cos(mid) * pw * 0.3);
			int cy = y + ph / 2 - (int) (Math.sin(mid) * ph * 0.3);
			g.drawString(text, cx - fm.stringWidth(text) / 2, cy + fm.getAscent() / 2);
		}
	}

	/** The tick step: the axis spacing (or a fifth of the range), doubled until steps are minPixels apart. */
	private static double step(JCAxis axis, double range, double pixels, int minPixels) {
		double step = axis.tickSpacing > 0 ? axis.tickSpacing : Math.pow(10, Math.floor(Math.log10(range / 5)));
		while (step / range * pixels < minPixels)
			step *= 2;
		return step;
	}

	private String xLabel(JCDefaultDataSource ds, double v, double step) {
		if (xAxis.labelGenerator != null) {
			int precision = step == Math.rint(step) ? 0 : (int) Math.ceil(-Math.log10(step));
			Object label = xAxis.labelGenerator.makeLabel(v, precision);
			return label == null ? "" : label.toString();
		}
		String[] labels = ds.getPointLabels();
		if (labels != null && v == Math.rint(v) && v >= 0 && v < labels.length && labels[(int) v] != null)
			return labels[(int) v].trim();
		return format(v);
	}

	private void paintXY(Graphics2D g, ChartDataView view, JCDefaultDataSource ds, Rectangle r) {
		boolean bar = view.isBar();
		int n = ds.getNumSeries();
		double xmin = Double.MAX_VALUE, xmax = -Double.MAX_VALUE, ymin = Double.MAX_VALUE, ymax = -Double.MAX_VALUE;
		for (int s = 0; s < n; s++) {
			double[] xs = ds.getXSeries(s), ys = ds.getYSeries(s);
			for (int i = 0; i < ys.length; i++) {
				if (ys[i] == JCDefaultDataSource.HOLE)
					continue;
				double xv = xs == null || i >= xs.length ? i : xs[i];
				xmin = Math.min(xmin, xv);
				xmax = Math.max(xmax, xv);
				ymin = Math.min(ymin, ys[i]);
				ymax = Math.max(ymax, ys[i]);
			}
		}
		if (xmin > xmax) {
			xmin = ymin = 0;
			xmax = ymax = 1;
		}
		if (xAxis.minSet)
			xmin = xAxis.min;
		if (xAxis.maxSet)
			xmax = xAxis.max;
		ymin = yAxis.minSet ? yAxis.min : Math.min(0, ymin);
		if (yAxis.maxSet)
			ymax = yAxis.max;
		if (xmax <= xmin)
			xmax = xmin + 1;
		if (ymax <= ymin)
			ymax = ymin + 1;

		FontMetrics fmx = g.getFontMetrics(xAxis.font != null ? xAxis.font : getFont());
		FontMetrics fmy = g.getFontMetrics(yAxis.font != null ? yAxis.font : getFont());
		int top = r.y + fmy.getHeight() / 2;
		int bottom = r.y + r.height - fmx.getHeight() - 4;
		if (bottom <= top)
			return;
		double ystep = step(yAxis, ymax - ymin, bottom - top, fmy.getHeight());
		if (!yAxis.minSet)
			ymin = Math.floor(ymin / ystep) * ystep;
		if (!yAxis.maxSet)
			ymax = Math.ceil(ymax / ystep) * ystep;
		int labelWidth = 0;
		for (double t = Math.ceil(ymin / ystep) * ystep; t <= ymax + ystep / 1e6; t += ystep)
			labelWidth = Math.max(labelWidth, fmy.stringWidth(format(t)));
		int left = r.x + labelWidth + 6;
		int right = r.x + r.width - 10;
		if (right <= left)
			return;
		// Bars stand in unit slots centred on their x values.
		double lo = bar ? xmin - 0.5 : xmin, hi = bar ? xmax + 0.5 : xmax;
		double xscale = (right - left) / (hi - lo), yscale = (bottom - top) / (ymax - ymin);

		Color plotBackground = plotArea.isBackgroundSet() ? plotArea.getBackground() : null;
		if (plotBackground != null) {
			g.setColor(shade(plotBackground));
			g.fillRect(left, top, right - left, bottom - top);
		}
		g.setColor(getForeground());
		g.drawLine(left, top, left, bottom);
		g.drawLine(left, bottom, right, bottom);
		g.setFont(fmy.getFont());
		for (double t = Math.ceil(ymin / ystep) * ystep; t <= ymax + ystep / 1e6; t += ystep) {
			int py = bottom - (int) Math.round((t - ymin) * yscale);
			g.drawLine(left - 3, py, left, py);
			String text = format(t);
			g.drawString(text, left - 5 - fmy.stringWidth(text), py + fmy.getAscent() / 2 - 1);
		}
		double xstep = step(xAxis, xmax - xmin, 1, 0);
		double first = Math.ceil(xmin / xstep) * xstep;
		int widest = 0;
		for (double t = first; t <= xmax + xstep / 1e6; t += xstep)
			widest = Math.max(widest, fmx.stringWidth(xLabel(ds, t, xstep)));
		while (xstep * xscale < widest + 6)
			xstep *= 2;
		g.setFont(fmx.getFont());
		for (double t = first; t <= xmax + xstep / 1e6; t += xstep) {
			int px = left + (int) Math.round((t - lo) * xscale);
			g.drawLine(px, bottom, px, bottom + 3);
			String text = xLabel(ds, t, xstep);
			g.drawString(text, px - fmx.stringWidth(text) / 2, bottom + 3 + fmx.getAscent());
		}

		g.clipRect(left, top, right - left + 1, bottom - top + 1);
		int base = bottom - (int) Math.round((Math.max(ymin, Math.min(ymax, 0)) - ymin) * yscale);
		int group = (int) (xscale * 0.8);
		for (int s = 0; s < n; s++) {
			JCChartStyle style = view.getChartStyle(s);
			double[] xs = ds.getXSeries(s), ys = ds.getYSeries(s);
			int[] px = new int[ys.length], py = new int[ys.length];
			Color[] colors = new Color[ys.length];
			for (int i = 0; i < ys.length; i++) {
				if (ys[i] == JCDefaultDataSource.HOLE)
					continue;
				double xv = xs == null || i >= xs.length ? i : xs[i];
				px[i] = left + (int) Math.round((xv - lo) * xscale);
				py[i] = bottom - (int) Math.round((ys[i] - ymin) * yscale);
				if (view.colorHandler != null)
					colors[i] = view.colorHandler.getColor(xv, ys[i], i, ys[i]);
			}
			if (bar) {
				int width = Math.max(1, group / n);
				for (int i = 0; i < ys.length; i++) {
					if (ys[i] == JCDefaultDataSource.HOLE)
						continue;
					g.setColor(shade(colors[i] != null ? colors[i] : style.fillColor));
					g.fillRect(px[i] - group / 2 + s * width, Math.min(py[i], base), width, Math.abs(base - py[i]));
				}
				continue;
			}
			g.setStroke(new BasicStroke(style.lineWidth));
			for (int i = 0; i < ys.length; i++) {
				if (ys[i] == JCDefaultDataSource.HOLE)
					continue;
				boolean joined = i > 0 && ys[i - 1] != JCDefaultDataSource.HOLE;
				if (joined) {
					Color c = colors[i] != null ? colors[i] : colors[i - 1];
					g.setColor(shade(c != null ? c : style.lineColor));
					g.drawLine(px[i - 1], py[i - 1], px[i], py[i]);
				} else if (style.symbolSize == 0 && (i == ys.length - 1 || ys[i + 1] == JCDefaultDataSource.HOLE)) {
					// A point between holes still shows, as a dot.
					int d = style.lineWidth + 2;
					g.setColor(shade(colors[i] != null ? colors[i] : style.lineColor));
					g.fillOval(px[i] - d / 2, py[i] - d / 2, d, d);
				}
			}
			for (int i = 0; style.symbolSize > 0 && i < ys.length; i++) {
				if (ys[i] == JCDefaultDataSource.HOLE)
					continue;
				int d = style.symbolSize;
				g.setColor(shade(colors[i] != null ? colors[i] : style.symbolColor));
				if (style.symbolShape == 1)
					g.fillOval(px[i] - d / 2, py[i] - d / 2, d, d);
				else
					g.fillRect(px[i] - d / 2, py[i] - d / 2, d, d);
			}
		}
	}
}
