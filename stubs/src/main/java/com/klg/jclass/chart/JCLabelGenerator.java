// Stand-in for JClass Chart (com.klg.jclass.chart, third-party, not available): axis label maker.
package com.klg.jclass.chart;

/**
 * Makes the label of an axis tick from its value; precision is the number of decimals of the tick
 * spacing.
 */
public interface JCLabelGenerator {

	Object makeLabel(double value, int precision);
}
