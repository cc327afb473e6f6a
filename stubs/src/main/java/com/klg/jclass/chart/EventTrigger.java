// Stand-in for JClass Chart (com.klg.jclass.chart, third-party, not available): a mouse binding.
package com.klg.jclass.chart;

/**
 * Binds a mouse action (zoom, translate, rotate...) to key modifiers. The stand-in chart has no
 * mouse interaction, so triggers are only held.
 */
public class EventTrigger {
	protected int modifiers;
	protected int action;

	public EventTrigger(int modifiers, int action) {
		this.modifiers = modifiers;
		this.action = action;
	}
}
