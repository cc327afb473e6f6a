package com.zenrero.viewlayer.tools;

import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

/**
 * Field for a non-negative long from 0 to Long.MAX_VALUE, up to 25 characters.
 */
public class LongPositiveTextFieldView extends LimitTextFieldView {

	public LongPositiveTextFieldView(String name, WinComponents win, String gnString) {
		super(name, win, gnString, 25, new Long(0), Long.valueOf(Long.MAX_VALUE), 2, true, 3);
	}

	@Override
	public Vector get(int command) throws IllegalSetException {
		Vector v = new Vector();
		return v;
	}

	@Override
	public void setLimitText(String s) {
		if (s == null) {
			return; // protection
		}
		if (s.equals("")) {
			return; // support empty string
		}

		// check for minus sign. if found (by the "-" sign) we have to convert
		// the number unto it's positive long number.

		if (s.startsWith("-")) {
			// get int value
			Long value = new Long(s);
			// convert int to unsigned:
			long result = convertIntToUnsigedLong(value.intValue());
			// Sets the text directly, bypassing super.setLimitText, and puts the caret at the
			// start.
			setText(new Long(result).toString());
			setCaretPosition(0);
		}
		else {
			super.setLimitText(s);
		}
	}

	/**
	 * Reinterprets the 32 bits as unsigned. For example, -1 becomes 0x7FFFFFFF after clearing bit
	 * 31 and 4294967295 after setting it in the long.
	 */
	private long convertIntToUnsigedLong(int intValue) {
		long tLong;

		if (intValue < 0) {
			tLong = new Long(intValue
					& ~(1 << (Integer.SIZE - 1)));

			tLong |= (1L << (Integer.SIZE - 1));
		}
		else {
			tLong = intValue;
		}
		return tLong;
	}

}
