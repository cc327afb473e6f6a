package com.welveza.nls;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

public class NLSTest {
	/** %n takes the n-th value, every occurrence is replaced, and any string can be a template. */
	@Test
	public void setValuesFillsNumberedPlaceholders() {
		assertEquals("b a b", NLS.setValues("%2 %1 %2", new String[] { "a", "b" }));
		assertEquals("Link can not be X while X is Not Protected",
				NLS.setValues("Link can not be %1 while %1 is Not Protected", "X"));
		Vector v = new Vector();
		v.add("1");
		v.add("2");
		assertEquals("1 day 2 h", NLS.setValues("%1 day %2 h", v));
		assertEquals("Queue 3", NLS.setValues("Queue %1", 3));
		assertEquals(" hours", NLS.setValues("%1 hours", ""));
	}

	/** A created text maps back to its key (the first key of a shared text); unknown texts map to themselves. */
	@Test
	public void convertValueToKeyReversesCreate() {
		String text = NLS.create("TEST_WIN_TITLE", "Test Window");
		NLS.create("TEST_WIN_TITLE_2", "Test Window");
		assertEquals("Test Window", text);
		assertEquals("TEST_WIN_TITLE", NLS.convertValueToKey(text));
		assertEquals("Never Created Title", NLS.convertValueToKey("Never Created Title"));
		assertEquals("Test Window", NLS.get("TEST_WIN_TITLE"));
		assertEquals("NO_SUCH_KEY", NLS.get("NO_SUCH_KEY"));
	}
}
