// Stand-in for JClass (com.klg.jclass, third-party, not available): listener of a field's value changes.
package com.klg.jclass.util.value;

import java.util.EventListener;

/**
 * Told before (valueChanging) and after (valueChanged) a field's value changes.
 */
public interface JCValueListener extends EventListener {

	void valueChanging(JCValueEvent e);

	void valueChanged(JCValueEvent e);
}
