package com.welveza.security;

/**
 * The application's security schema: per window key, the keys of the fields that can be granted,
 * plus the windows closed to the read-only group and those only administrators may open. The
 * last one created serves the access lookups of ElementAccessProperty.
 */
public abstract class FieldInfo {
	/** The field list of a window secured as a whole: its one entry stands for all its fields. */
	protected static String[] allWinFields = { "All Fields" };

	private static FieldInfo current = null;

	public FieldInfo() {
		current = this;
	}

	/** @return the schema of the running application, null before one is created */
	static FieldInfo getCurrent() {
		return current;
	}

	/** @return the field keys of the window windowKey, an empty list for an unknown window */
	public String[] getFieldGroup(String windowKey) {
		String[][][] all = getAllFields();
		for (int i = 0; i < all.length; i++) {
			if (all[i][0][0].equals(windowKey))
				return all[i][1];
		}
		return new String[0];
	}

	/** @return rows of {{windowKey}, fieldKeys} */
	public abstract String[][][] getAllFields();

	/** @return the window keys closed to a read-only group */
	public abstract String[] getReadOnlyWindows();

	/** @return the field keys that are read only in every window, whatever the group (none here) */
	public String[] getReadOnlyFields() {
		return new String[0];
	}

	/** @return the window keys only administrators may open */
	public abstract String[] getAdminFields();
}
