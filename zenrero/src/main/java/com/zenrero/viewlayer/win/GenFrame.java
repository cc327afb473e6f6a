/*
 * Frame with the application icon that maps the IWin calls onto dispose, setVisible and the
 * iconified-state check.
 */
package com.zenrero.viewlayer.win;

import com.welveza.gui.UIUtil;

import javax.swing.JFrame;

public class GenFrame extends JFrame implements IWin {

	public GenFrame() {
		super();
		setIconImage(UIUtil.getWelvezaImage());
	}

	public void disposeWin() {
		dispose();
	}

	public void isWinModuleUp(boolean up) {
		setVisible(up);
	}

	public boolean isIconified() {
		return (this.getState() == JFrame.ICONIFIED );		
	}
}
