package com.zenrero.viewlayer.win.oduwin;

import com.welveza.odu.FrequencyTable;
import com.zenrero.viewlayer.tools.JLabelView;
import com.zenrero.viewlayer.win.WinComponents;

public class JLabelSubView extends JLabelView
{
	public final static boolean ABSOLUTE_NUMBER = true; // Result made positive
	public final static boolean NOT_ABSOLUTE_NUMBER = false; // Result may be negative

	/**
	 * True if a negative result is shown as positive , false if the sign is kept .
	 */
	protected boolean absolute = false;
	protected String gnSubInteger = null;
	/**
	 * divVal2 applies when the first value is in the 7GHz band, and divVal1 applies otherwise.
	 */
	protected int divVal1 = 100;
	protected int divVal2 = 1000;

	/**
	 * @Constructor JLabelSubView . Subtraction view
	 * @param name - Name of the text field.
	 * @param win - Reference to the parent window.
	 * @param gnString - Encoded string to identify the field.
	 * @param gnSubInteger
	 *            - Encoded string of the subtracted value (only to identify the field,
	 *            the value will be obtain from here)
	 * @param absolute
	 *            - True if a negative result is shown as positive , false if the sign is kept .
	 */
	public JLabelSubView(String name, WinComponents win, String gnString, String gnSubInteger, boolean absolute)
	{
		super(name, win, gnString);
		this.gnSubInteger = gnSubInteger;
		infoView.addData(this.gnSubInteger);
		this.absolute = absolute;
		set();
	}

	/**
	 * @purpose this function get the information for the current state of the field.
	 *          Called whenever the field is updated.
	 */
	public void set()
	{
		Object value1 = infoView.getData(gnString).getValue();
		Object value2 = infoView.getData(gnSubInteger).getValue();
		if (value1 == null || value2 == null)
			return;
		double num1 = (Integer) value1;
		double num2 = (Integer) value2;
		double num;
		// Only the first value decides the band. For example, a difference of 550 gives 5.5 with
		// divVal1 and 0.55 with divVal2, rounded to 4 decimals.
		if (FrequencyTable.is7Ghz(num1))
			num = FrequencyTable.round((num1 - num2) / divVal2, 4);
		else
			num = FrequencyTable.round((num1 - num2) / divVal1, 4);

		// The result is rounded again after the sign is flipped, keeping the 4-decimal form.
		if (absolute && num < 0)
			num = FrequencyTable.round(num * (-1), 4);

		setFieldText(num);
	}

	protected void setFieldText(double num)
	{
		// Whole results drop the decimal part, so 5.0 shows as "5".
		if ((int) num == num)
			setText(Integer.toString((int) num));
		else
			setText(Double.toString(num));
	}
}
