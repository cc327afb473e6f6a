/*
 * Text field view for an IP address, built on LimitTextFieldView with fixed arguments and no
 * behaviour of its own.
 */
package com.zenrero.viewlayer.tools;

import com.zenrero.viewlayer.win.WinComponents;

public class IPAddressPanelView extends LimitTextFieldView {

	// / Constructors ////////////////////////////////////////////////////////
	public IPAddressPanelView(String name, WinComponents win, String gnIPString) {
		super(name, win, gnIPString, 15, null, null,
				7, false);
	}
}
