// Stand-in for JClass Chart (com.klg.jclass.chart, third-party, not available): per-point colours.
package com.klg.jclass.chart;

import java.awt.Color;

/**
 * Gives a data point its own colour; null means the series colour. The chart calls the 4-argument
 * form as getColor(x, y, pointIndex, y) for every point it draws.
 */
public interface JCDrawableColorHandler {

	Color getColor(double x, double y);

	Color getColor(double x, double y, double pointIndex, double value);
}
