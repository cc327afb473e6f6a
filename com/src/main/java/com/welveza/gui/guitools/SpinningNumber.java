package com.welveza.gui.guitools;

import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueListener;
import com.welveza.nls.GenMessage;
import com.welveza.nls.NLS;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * An integer field with up and down arrows, bounded by min and max (null: unbounded), stepping by
 * the jump. It may be empty (value null). Value listeners hear every change of the value.
 */
public class SpinningNumber extends JPanel {

	/** Spin policy that turns the arrows off. */
	private static final int NO_SPIN = 2;

	private JTextField text = new JTextField(4);
	private BasicArrowButton up = new BasicArrowButton(SwingConstants.NORTH);
	private BasicArrowButton down = new BasicArrowButton(SwingConstants.SOUTH);
	private Integer min;
	private Integer max;
	private Integer value = null;
	private long jump = 1;
	private int spinPolicy = 0;
	private boolean settingText = false;
	private Vector listeners = new Vector();

	public SpinningNumber(Integer min, Integer max) {
		super(new BorderLayout());
		this.min = min;
		this.max = max;
		text.setHorizontalAlignment(JTextField.RIGHT);
		JPanel arrows = new JPanel(new GridLayout(2, 1));
		arrows.add(up);
		arrows.add(down);
		add(text, BorderLayout.CENTER);
		add(arrows, BorderLayout.EAST);
		up.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				spin(jump);
			}
		});
		down.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				spin(-jump);
			}
		});
		// typed text becomes the value once the edit is over
		text.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				typed();
			}

			public void removeUpdate(DocumentEvent e) {
				typed();
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
		checkArrowButtons();
	}

	/**
	 * The text, checked.
	 * @throws IllegalSetException it is empty, not an integer, or out of range
	 */
	public String getTextSpinning() throws IllegalSetException {
		String s = text.getText().trim();
		Integer v = parse(s);
		if (v == null)
			throw new IllegalSetException(GenMessage.DATA_PROVIDED_MESSAGE);
		if ((min != null && v.intValue() < min.intValue()) || (max != null && v.intValue() > max.intValue()))
			throw new IllegalSetException(NLS.setValues(LimitTextField.OUT_OF_RANGE, new String[] { String.valueOf(min), String.valueOf(max) }));
		changeValue(v);
		return s;
	}

	/** Sets the text; null or text that is not an integer leaves the value empty. */
	public void setTextSpinnig(String s) {
		showText(s == null ? "" : s);
		changeValue(parse(s));
	}

	/** The value, 0 when empty. */
	public int getNumberSpinning() {
		return value == null ? 0 : value.intValue();
	}

	/** The value (an Integer) or null. */
	public Object getValue() {
		return value;
	}

	public void setValue(Integer v) {
		showText(v == null ? "" : v.toString());
		changeValue(v);
	}

	public Integer getMin() {
		return min;
	}

	public Integer getMax() {
		return max;
	}

	public void setMin(Integer min) {
		this.min = min;
		checkArrowButtons();
	}

	public void setMax(Integer max) {
		this.max = max;
		checkArrowButtons();
	}

	public void setColumns(int columns) {
		text.setColumns(columns);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		text.setEnabled(enabled);
		checkArrowButtons();
	}

	/** Enables or disables the text and the arrows. */
	public void setEnableSpinning(boolean enabled) {
		setEnabled(enabled);
	}

	/** true clears the value. */
	public void setInvisible(boolean flag) {
		if (flag)
			setValue(null);
	}

	/** 0 spins normally; 2 turns the arrows off. */
	public void setSpinPolicy(int policy) {
		spinPolicy = policy;
		checkArrowButtons();
	}

	/** The step of the arrows. */
	public void setJump(long jump) {
		this.jump = jump;
	}

	/** An arrow is on while the field is enabled, spinning, and the value can move that way. */
	public void checkArrowButtons() {
		boolean on = isEnabled() && spinPolicy != NO_SPIN;
		up.setEnabled(on && (value == null || max == null || value.intValue() < max.intValue()));
		down.setEnabled(on && (value == null || min == null || value.intValue() > min.intValue()));
	}

	public void addValueListener(JCValueListener l) {
		listeners.add(l);
	}

	/** One step from the value, kept within the bounds; from empty it starts at min (or 0). */
	private void spin(long step) {
		long v;
		if (value == null)
			v = min != null ? min.intValue() : 0;
		else
			v = value.intValue() + step;
		if (max != null && v > max.intValue())
			v = max.intValue();
		if (min != null && v < min.intValue())
			v = min.intValue();
		setValue(Integer.valueOf((int) v));
	}

	private void typed() {
		if (settingText)
			return;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				changeValue(parse(text.getText().trim()));
			}
		});
	}

	private void showText(String s) {
		settingText = true;
		try {
			text.setText(s);
		} finally {
			settingText = false;
		}
	}

	private void changeValue(Integer v) {
		Integer old = value;
		if (old == null ? v == null : old.equals(v))
			return;
		JCValueEvent e = new JCValueEvent(this, old, v);
		Object[] ls = listeners.toArray();
		for (int i = 0; i < ls.length; i++)
			((JCValueListener) ls[i]).valueChanging(e);
		value = v;
		checkArrowButtons();
		for (int i = 0; i < ls.length; i++)
			((JCValueListener) ls[i]).valueChanged(e);
	}

	private static Integer parse(String s) {
		try {
			return s == null ? null : Integer.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
