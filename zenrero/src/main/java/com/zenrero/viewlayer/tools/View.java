/*
 * Contract for agent-backed widgets: set fills a widget from agent data, get returns the values to
 * write for a command, and the rest manage enabling, hiding and the window lifecycle.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.gui.GUIUtilBase;
import com.welveza.gui.guitools.IllegalSetException;

import java.awt.Font;
import java.util.Vector;

public interface View {
	public Font font = GUIUtilBase.getDefaultFont();
	public void set();
	public ExitViewOperation exit(int command);
	public PreDisplayedViewOperation preDisplayed(int command);
	public Vector get(int command) throws IllegalSetException;
	public void setEnableView(boolean a);
	public void setInvisible(boolean a);
	public InfoView getInfoView();
}
