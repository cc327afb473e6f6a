// Stand-in for JClass (com.klg.jclass, third-party, not available): the event of a field's value change.
package com.klg.jclass.util.value;

import java.util.EventObject;

/**
 * A value change of its source field; the old or the new value may be null (an empty field).
 */
public class JCValueEvent extends EventObject {
	protected Object oldValue;
	protected Object newValue;

	public JCValueEvent(Object source, Object oldValue, Object newValue) {
		super(source);
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}
}
