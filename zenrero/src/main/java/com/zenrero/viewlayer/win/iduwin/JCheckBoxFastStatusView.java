/*
 * Check box view carrying an optional CheckBoxFastStatusSelectEvent over two view groups; call
 * addSelectEvent before startEvent.
 */
package com.zenrero.viewlayer.win.iduwin;

import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;

public class JCheckBoxFastStatusView extends JCheckBoxView {
	
	private CheckBoxFastStatusSelectEvent event = null;
	
	public JCheckBoxFastStatusView(String name,
			WinComponents win,
			String gnString,
			String s,
			String select,
			String noSelect) 
	{
		super(name, win, gnString, s, select, noSelect);
	}
	
	public void addSelectEvent(View[] v1, JCheckBoxView cb, View[] v2)
	{
		event = new CheckBoxFastStatusSelectEvent(v1, cb, v2);
		this.addItemListener(event);
	}

	/* Overriding, need to simulate selection pressed */
	public void startEvent() {
		super.startEvent();
		// Item events fire only on a change of state, so the listener is run once here to bring
		// both groups in line with the current selection.
		if(event != null)
			event.stateChanged(this);
	
	}
	
}
