package com.welveza.gui.guitools;

import com.welveza.nls.GenMessage;
import com.welveza.nls.NLS;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field limited to maxLength characters and to the characters of its type. Types: 2 digits
 * (a long), 3 any text, 4 an integer, 6 a whole number, 7 an IPv4 address, 8 a decimal number with
 * at most digits decimals. min and max (Numbers, or null) bound the numeric types; checkLegalValue
 * checks the whole value.
 */
public class LimitTextField extends JTextField {

	/** Also the spin field's message. */
	static final String OUT_OF_RANGE = NLS.create("LIMIT_OUT_OF_RANGE", "The value must be between %1 and %2.");
	private static final String TOO_MANY_DECIMALS = NLS.create("LIMIT_TOO_MANY_DECIMALS", "At most %1 digits are allowed after the decimal point.");

	private int maxLength;
	private int fieldType;
	private Object min;
	private Object max;
	private int digits;
	private boolean minLengthAllowed = true;

	public LimitTextField(int maxLength, int fieldType, Object min, Object max) {
		this(maxLength, fieldType, min, max, 0);
	}

	public LimitTextField(int maxLength, int fieldType, Object min, Object max, int digits) {
		super(maxLength);
		this.maxLength = maxLength;
		this.fieldType = fieldType;
		this.min = min;
		this.max = max;
		this.digits = digits;
		((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
			public void insertString(FilterBypass fb, int offset, String s, AttributeSet a) throws BadLocationException {
				replace(fb, offset, 0, s, a);
			}

			public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet a) throws BadLocationException {
				String old = fb.getDocument().getText(0, fb.getDocument().getLength());
				String text = old.substring(0, offset) + (s == null ? "" : s) + old.substring(offset + length);
				if (isTypeable(text))
					fb.replace(offset, length, s, a);
				else
					Toolkit.getDefaultToolkit().beep();
			}
		});
	}

	/**
	 * Sets the text, cut to maxLength, with the caret (if it has one yet) at its start.
	 * @throws IllegalArgumentException the text has characters its type does not allow
	 */
	public void setLimitText(String s) {
		if (s == null)
			s = "";
		if (s.length() > maxLength)
			s = s.substring(0, maxLength);
		if (!isTypeable(s))
			throw new IllegalArgumentException(s);
		setText(s);
		if (getCaret() != null)
			setCaretPosition(0);
	}

	/** Whether an empty value is legal. */
	public boolean isMinLengthAllowed() {
		return minLengthAllowed;
	}

	public void setMinLengthAllowed(boolean allowed) {
		minLengthAllowed = allowed;
	}

	/** Checks the whole text against the type and the bounds. */
	public void checkLegalValue() throws IllegalSetException {
		String s = getText();
		if (s.length() == 0) {
			if (minLengthAllowed)
				return;
			throw new IllegalSetException(GenMessage.DATA_PROVIDED_MESSAGE);
		}
		try {
			switch (fieldType) {
			case 2:
			case 4:
			case 6:
				checkRange(Long.parseLong(s));
				break;
			case 7:
				String[] parts = s.split("\\.", -1);
				if (parts.length != 4)
					throw new NumberFormatException(s);
				for (int i = 0; i < 4; i++)
					if (parts[i].length() == 0 || Integer.parseInt(parts[i]) > 255)
						throw new NumberFormatException(s);
				break;
			case 8:
				int dot = s.indexOf('.');
				if (dot >= 0 && s.length() - dot - 1 > digits)
					throw new IllegalSetException(NLS.setValues(TOO_MANY_DECIMALS, digits));
				checkRange(Double.parseDouble(s));
				break;
			default:
				break;
			}
		} catch (NumberFormatException e) {
			throw new IllegalSetException(GenMessage.DATA_PROVIDED_MESSAGE);
		}
	}

	private void checkRange(double v) throws IllegalSetException {
		if ((min != null && v < ((Number) min).doubleValue()) || (max != null && v > ((Number) max).doubleValue()))
			throw new IllegalSetException(NLS.setValues(OUT_OF_RANGE, new String[] { String.valueOf(min), String.valueOf(max) }));
	}

	/** Whether text can stand in the field while being typed. */
	private boolean isTypeable(String text) {
		if (text.length() > maxLength)
			return false;
		boolean negative = min == null || ((Number) min).doubleValue() < 0;
		switch (fieldType) {
		case 2:
			return text.matches("[0-9]*");
		case 4:
		case 6:
			return text.matches(negative ? "-?[0-9]*" : "[0-9]*");
		case 7:
			return text.matches("[0-9]{0,3}(\\.[0-9]{0,3}){0,3}");
		case 8:
			return text.matches((negative ? "-?" : "") + "[0-9]*" + (digits > 0 ? "(\\.[0-9]*)?" : ""));
		default:
			return true;
		}
	}
}
