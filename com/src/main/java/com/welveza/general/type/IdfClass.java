package com.welveza.general.type;

import com.welveza.general.SymbolicNames;

/**
 * A yes/no cell of the PM tables (interval integrity, in group). False shows as No, or as nothing
 * when setUseEmptyIconWhenFalse(true).
 */
public class IdfClass {
	private boolean value;
	private boolean useEmptyIconWhenFalse = false;

	/** @param value "true" or "false" */
	public IdfClass(String value) {
		this(Boolean.valueOf(value).booleanValue());
	}

	public IdfClass(boolean value) {
		this.value = value;
	}

	public void setUseEmptyIconWhenFalse(boolean b) {
		useEmptyIconWhenFalse = b;
	}

	public String toString() {
		if (value)
			return SymbolicNames.YES;
		return useEmptyIconWhenFalse ? "" : SymbolicNames.NO;
	}
}
