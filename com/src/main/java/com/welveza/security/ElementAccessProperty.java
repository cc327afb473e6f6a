package com.welveza.security;

/**
 * The access of a logged-in user, from the group of the users file: 'w' gives read and write to
 * every element but the read-only fields; 'r' gives read only, and closes the read-only windows
 * and the administrator windows of the application's FieldInfo.
 */
public class ElementAccessProperty {
	private char access;
	private ChangePasswordData changePasswordData;

	/** What the users file says about changing passwords. */
	public static class ChangePasswordData {
		private boolean usersCanChangeTheirPass;

		public ChangePasswordData(boolean usersCanChangeTheirPass) {
			this.usersCanChangeTheirPass = usersCanChangeTheirPass;
		}

		public boolean isUsersCanChangeTheirPass() {
			return usersCanChangeTheirPass;
		}
	}

	/** @param access 'w' or 'r', the access of the user's group */
	public ElementAccessProperty(char access, boolean usersCanChangeTheirPass) {
		this.access = access;
		changePasswordData = new ChangePasswordData(usersCanChangeTheirPass);
	}

	public boolean isReadOnlyGroup() {
		return access != 'w';
	}

	public ChangePasswordData getChangePasswordData() {
		return changePasswordData;
	}

	/**
	 * @param key NLS key of a window, menu item or button
	 * @return true when the element is closed to the user
	 */
	public boolean getElementAccess(String key) {
		FieldInfo info = FieldInfo.getCurrent();
		if (!isReadOnlyGroup() || info == null)
			return false;
		return contains(info.getReadOnlyWindows(), key) || contains(info.getAdminFields(), key);
	}

	/**
	 * @param elementKey NLS key of a window
	 * @return the access to each field of the window; an element without fields gets one entry
	 *         under its own key
	 */
	public AccessProperty getAccessPerElement(String elementKey) {
		FieldInfo info = FieldInfo.getCurrent();
		String[] names = info == null ? new String[0] : info.getFieldGroup(elementKey);
		if (names.length == 0)
			names = new String[] { elementKey };
		char[] chars = new char[names.length];
		java.util.Arrays.fill(chars, getElementAccess(elementKey) ? '-' : access);
		for (int i = 0; info != null && i < names.length; i++) {
			if (chars[i] == 'w' && contains(info.getReadOnlyFields(), names[i]))
				chars[i] = 'r';
		}
		return new AccessProperty(names, chars);
	}

	private static boolean contains(String[] keys, String key) {
		for (int i = 0; keys != null && i < keys.length; i++) {
			if (keys[i].equals(key))
				return true;
		}
		return false;
	}
}
