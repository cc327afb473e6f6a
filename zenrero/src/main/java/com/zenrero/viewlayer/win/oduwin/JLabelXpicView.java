package com.zenrero.viewlayer.win.oduwin;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.tools.JLabelView;
import com.zenrero.viewlayer.win.WinComponents;

public class JLabelXpicView extends JLabelView
{
	private String suppString = null;

	/**
	 * @Constructor JLabelXpicView . Xpic value view
	 * @param name - Name of the text field.
	 * @param win - Reference to the parent window.
	 * @param gnString - Encoded string to identify the field.
	 * @param suppString - Encoded string to identify the supported of the xpic field
	 *            (only to identify the field,
	 *            the value will be obtain from here)
	 */
	public JLabelXpicView(String name, WinComponents win, String gnString, String suppString)
	{
		super(name, win, gnString);
		this.suppString = suppString;
		set();
	}

	/**
	 * @purpose this function get the information for the current state of the field.
	 *          Called whenever the field is updated.
	 */
	public void set()
	{
		Object value1 = infoView.getData(gnString).getValue();
		Object value2 = infoView.getData(suppString).getValue();
		// Nothing is written when either value is missing or XPIC is not supported, so the
		// previous text stays.
		if (value1 == null || value2 == null || value2.equals(SymbolicNames.NO))
			return;
		// Shown as the XPIC label, a space, the value, then the suffix "d".
		setText(SymbolicNames.XPIC + " " + value1 + "d");
	}
}
