package com.welveza.general.loopback;

import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

/**
 * The loopback check boxes of one interface, one per loopback value; a button's name is its value.
 * Icon indexes 1 and 2 are the small interface buttons, 3 to 6 the large line and ODU buttons
 * (west and east). No picture is loaded for them, so a button keeps the look-and-feel check box,
 * which shows whether the loop is on, centred in the size of its icon.
 */
public class LoopBackButtons {
	private static final int WIDTH_SMALL = 20;
	private static final int WIDTH_LARGE = 40;
	private static final int HEIGHT_LARGE = 30;

	protected JCheckBox[] buttons;

	/**
	 * @param name the interface name
	 * @param select the loopback value of each button
	 * @param iconsIndex the icon of each button
	 * @param toolTip the tooltip of each button, null for the values themselves
	 */
	public LoopBackButtons(String name, String[] select, int[] iconsIndex, String[] toolTip) {
		buttons = new JCheckBox[select.length];
		for (int i = 0; i < select.length; i++) {
			buttons[i] = new JCheckBox();
			buttons[i].setName(select[i]);
			buttons[i].setToolTipText(toolTip != null ? toolTip[i] : select[i]);
			setButtonIcon(buttons[i], iconsIndex[i]);
		}
	}

	/** @return the button of the loopback value, null when there is none */
	public JCheckBox getButtonLoop(String selectValue) {
		for (int i = 0; i < buttons.length; i++)
			if (buttons[i].getName().equals(selectValue))
				return buttons[i];
		return null;
	}

	public void setEnableLoop(String selectValue, boolean enable) {
		getButtonLoop(selectValue).setEnabled(enable);
	}

	/** Shows the button of the loopback value when visible is true, hides it otherwise. */
	public void setInvisibleLoop(String selectValue, boolean visible) {
		getButtonLoop(selectValue).setVisible(visible);
	}

	/** Sets the tooltip of every button (the trail through the interface). */
	public void setToolTipButton(String text) {
		for (int i = 0; i < buttons.length; i++)
			buttons[i].setToolTipText(text);
	}

	public static int getWidthSmallButton() {
		return WIDTH_SMALL;
	}

	public static int getWidthLargeButton() {
		return WIDTH_LARGE;
	}

	public static int getHeightLargeButton() {
		return HEIGHT_LARGE;
	}

	/** Gives the button the size of icon iconIndex. */
	public static void setButtonIcon(JCheckBox b, int iconIndex) {
		if (iconIndex <= 2)
			b.setPreferredSize(new Dimension(WIDTH_SMALL, WIDTH_SMALL));
		else
			b.setPreferredSize(new Dimension(WIDTH_LARGE, HEIGHT_LARGE));
		b.setHorizontalAlignment(SwingConstants.CENTER);
	}
}
