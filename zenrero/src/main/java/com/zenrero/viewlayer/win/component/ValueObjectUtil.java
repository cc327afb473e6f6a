/*
 * Reads a value as text, and writes a value as an object, with an integer type code choosing which
 * value.
 */
package com.zenrero.viewlayer.win.component;

public interface ValueObjectUtil {
	public abstract String getValue(int type);
    public abstract void setValue(int type,Object obj);
}
