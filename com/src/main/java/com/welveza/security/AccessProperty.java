package com.welveza.security;

/**
 * A user's access to the fields of one element (window): the field names (NLS keys) and, at the
 * same index, 'w' (read and write), 'r' (read only) or '-' (none).
 */
public class AccessProperty {
	private String[] propertiesName;
	private char[] access;

	public AccessProperty(String[] propertiesName, char[] access) {
		this.propertiesName = propertiesName;
		this.access = access;
	}

	public String[] getPropertiesName() {
		return propertiesName;
	}

	public char[] getAccess() {
		return access;
	}
}
