package com.welveza.gui.guitools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class LimitTextFieldTest {

	/** Typing keeps only what the type allows, within the length. */
	@Test
	public void typing() throws Exception {
		LimitTextField digits = new LimitTextField(4, 2, null, null);
		digits.getDocument().insertString(0, "12a", null);
		digits.getDocument().insertString(0, "123", null);
		digits.getDocument().insertString(3, "45", null);
		assertEquals("123", digits.getText());
		LimitTextField ip = new LimitTextField(15, 7, null, null);
		ip.getDocument().insertString(0, "10.0.0.1", null);
		ip.getDocument().insertString(8, ".5", null);
		assertEquals("10.0.0.1", ip.getText());
		LimitTextField positive = new LimitTextField(5, 4, Integer.valueOf(1), Integer.valueOf(65535));
		positive.getDocument().insertString(0, "-3", null);
		assertEquals("", positive.getText());
	}

	/**
	 * setLimitText cuts to the length and refuses characters of another type; a field without a
	 * caret yet (its look being installed before it is shown, when a poller sets it) takes the text.
	 */
	@Test
	public void setLimitText() {
		LimitTextField text = new LimitTextField(5, 3, null, null);
		text.setLimitText("abcdefgh");
		assertEquals("abcde", text.getText());
		text.setCaret(null);
		text.setLimitText("xyz");
		assertEquals("xyz", text.getText());
		try {
			new LimitTextField(10, 2, null, null).setLimitText("-5");
			fail();
		} catch (IllegalArgumentException e) {
		}
	}

	/** The whole value is checked against the bounds, the address form and the decimals. */
	@Test
	public void checkLegalValue() throws Exception {
		legal(new LimitTextField(5, 4, Integer.valueOf(1), Integer.valueOf(255)), "255", true);
		legal(new LimitTextField(5, 4, Integer.valueOf(1), Integer.valueOf(255)), "256", false);
		legal(new LimitTextField(3, 6, Long.valueOf(0), Long.valueOf(255)), "0", true);
		legal(new LimitTextField(15, 7, null, null), "192.168.1.255", true);
		legal(new LimitTextField(15, 7, null, null), "192.168.1.256", false);
		legal(new LimitTextField(15, 7, null, null), "192.168.1", false);
		legal(new LimitTextField(12, 8, Double.valueOf(0), Double.valueOf(100000), 2), "10715.25", true);
		legal(new LimitTextField(12, 8, Double.valueOf(0), Double.valueOf(100000), 2), "10715.255", false);
		legal(new LimitTextField(12, 8, Double.valueOf(0), Double.valueOf(100000), 2), "100000.5", false);
		LimitTextField empty = new LimitTextField(5, 4, null, null);
		legal(empty, "", true);
		empty.setMinLengthAllowed(false);
		legal(empty, "", false);
	}

	private static void legal(LimitTextField f, String text, boolean legal) {
		f.setLimitText(text);
		try {
			f.checkLegalValue();
			if (!legal)
				fail(text);
		} catch (IllegalSetException e) {
			if (legal)
				fail(text);
		}
	}
}
