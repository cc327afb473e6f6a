/*
 * Check box view carrying an optional CheckBoxAutoNegSelectEvent; call addSelectEvent before
 * startEvent so that its rules are replayed.
 */
package com.zenrero.viewlayer.win.iduwin;

import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;

public class JCheckBoxAutoNegView extends JCheckBoxView {

	private CheckBoxAutoNegSelectEvent event = null;
	
	public JCheckBoxAutoNegView(String name,WinComponents win,
			String gnString,
			String s,
			String select,
			String noSelect)
	{
		super(name, win, gnString, s, select, noSelect);
	}
	
	public void addSelectEvent(View[] v1, JCheckBoxView cb)
	{
		event = new CheckBoxAutoNegSelectEvent(v1, cb);
		this.addItemListener(event);
	}
	
	/* Overriding, need to simulate selection pressed */
	public void startEvent() {
		super.startEvent();
		// Item events fire only on a change of state, so the listener is run once here to apply
		// the current selection to the dependent views.
		if(event != null)
			event.stateChanged(this);
	
	}
	
}
