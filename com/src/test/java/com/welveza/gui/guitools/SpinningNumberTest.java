/*
 * Exercises SpinningNumber through its own arrow buttons, its text and value setters and its value
 * listeners. The arrows are found by walking its component tree, so which button counts as first
 * depends on the order in which SpinningNumber adds them.
 */
package com.welveza.gui.guitools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueListener;

import java.awt.Container;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicArrowButton;

import org.junit.Test;

public class SpinningNumberTest {

	/** The arrows step by the jump, stop at the bounds, and start an empty field at min. */
	@Test
	public void steps() {
		SpinningNumber s = new SpinningNumber(Integer.valueOf(5), Integer.valueOf(12));
		AbstractButton[] arrows = arrows(s);
		// With the field empty, the first click starts at the minimum 5 instead of stepping from a
		// value.
		arrows[0].doClick();
		assertEquals(5, s.getNumberSpinning());
		s.setJump(5);
		arrows[0].doClick();
		assertEquals(10, s.getNumberSpinning());
		arrows[0].doClick();
		// Since 10 + 5 would pass 12, the value stops at the maximum and that arrow is disabled.
		assertEquals(12, s.getNumberSpinning());
		assertFalse(arrows[0].isEnabled());
		// The assertion expects spin policy 2 to disable the second arrow at this value.
		s.setSpinPolicy(2);
		assertFalse(arrows[1].isEnabled());
	}

	/** getTextSpinning refuses empty, non-integer and out-of-range text. */
	@Test
	public void bounds() throws Exception {
		SpinningNumber s = new SpinningNumber(Integer.valueOf(0), Integer.valueOf(23));
		// The maximum 23 itself is accepted.
		s.setTextSpinnig("23");
		assertEquals("23", s.getTextSpinning());
		String[] bad = { "24", "-1", "x", null };
		for (int i = 0; i < bad.length; i++) {
			s.setTextSpinnig(bad[i]);
			try {
				s.getTextSpinning();
				fail(bad[i]);
			} catch (IllegalSetException e) {
			}
		}
	}

	/** Listeners hear each change of the value, to and from empty. */
	@Test
	public void events() {
		SpinningNumber s = new SpinningNumber(null, null);
		final Vector heard = new Vector();
		s.addValueListener(new JCValueListener() {
			public void valueChanging(JCValueEvent e) {
			}

			public void valueChanged(JCValueEvent e) {
				heard.add(e.getOldValue() + ">" + e.getNewValue());
			}
		});
		s.setTextSpinnig("7");
		// Setting the value already shown fires no event, so heard ends with only two entries.
		s.setValue(Integer.valueOf(7));
		s.setTextSpinnig(null);
		assertNull(s.getValue());
		assertEquals("[null>7, 7>null]", heard.toString());
	}

	/**
	 * Searches depth-first in child order, so arrows[0] is the first arrow found in the tree.
	 */
	private static AbstractButton[] arrows(Container c) {
		Vector found = new Vector();
		collect(c, found);
		return (AbstractButton[]) found.toArray(new AbstractButton[0]);
	}

	private static void collect(Container c, Vector found) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			// A BasicArrowButton is a Container too, so it is tested first and its own children
			// are never searched.
			if (c.getComponent(i) instanceof BasicArrowButton)
				found.add(c.getComponent(i));
			else if (c.getComponent(i) instanceof Container)
				collect((Container) c.getComponent(i), found);
		}
	}
}
