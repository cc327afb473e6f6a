/*
 * Checks LoginSecurity's login, per-field access and password change. Each test gets its own copy
 * of the packaged users file, named through the usersFile system property, so a changed password
 * never reaches the packaged file or the next test. Before each test, message display is turned
 * off and an anonymous FieldInfo describes one window, Radio, with fields txLevel and mute, a
 * read-only window Reset and an admin window SNMP. After each test, the property is cleared and
 * messages are shown again.
 */
package com.welveza.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welveza.gui.GenOutputMessage;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Login, access and password change against a temporary copy of the shipped users file. */
public class LoginSecurityTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void copyUsersFile() throws Exception {
		File users = new File(tmp.getRoot(), "Users.cfg");
		// Reads the users file packaged on the classpath under USERS_FILE; the leading slash makes
		// the name absolute rather than relative to the package.
		try (InputStream in = LoginSecurity.class.getResourceAsStream("/" + LoginSecurity.USERS_FILE)) {
			Files.copy(in, users.toPath());
		}
		System.setProperty("usersFile", users.getPath());
		GenOutputMessage.messageShow(false);
		// Created and not stored: only its construction is used, and these arrays are the windows
		// and fields the access checks below look at.
		new FieldInfo() {
			public String[][][] getAllFields() {
				return new String[][][] { { { "Radio" }, { "txLevel", "mute" } } };
			}

			public String[] getReadOnlyWindows() {
				return new String[] { "Reset" };
			}

			public String[] getAdminFields() {
				return new String[] { "SNMP" };
			}
		};
	}

	@After
	public void restore() {
		System.clearProperty("usersFile");
		GenOutputMessage.messageShow(true);
	}

	private static ElementAccessProperty login(String user, String password) {
		// Gives null when the login is refused, since a null cast stays null; the refusal tests
		// rely on this.
		return (ElementAccessProperty) new LoginSecurity(user, password, "127.0.0.1", null, true).getSecurityAccess("t");
	}

	/** The administrator writes every field ('w': get and set); the read-only user only reads ('r'). */
	@Test
	public void writeForAdministratorReadForReadOnly() {
		ElementAccessProperty admin = login("admin", "admin");
		assertArrayEquals(new String[] { "txLevel", "mute" }, admin.getAccessPerElement("Radio").getPropertiesName());
		assertArrayEquals(new char[] { 'w', 'w' }, admin.getAccessPerElement("Radio").getAccess());
		assertFalse(admin.isReadOnlyGroup());
		assertFalse(admin.getElementAccess("Reset") || admin.getElementAccess("SNMP"));

		ElementAccessProperty viewer = login("viewer", "viewer");
		assertArrayEquals(new char[] { 'r', 'r' }, viewer.getAccessPerElement("Radio").getAccess());
		assertTrue(viewer.isReadOnlyGroup());
		// For the viewer, getElementAccess is true for Reset and SNMP, whose field access is '-',
		// and false for Radio, which it reads; the administrator gets false for Reset and SNMP.
		assertTrue(viewer.getElementAccess("Reset") && viewer.getElementAccess("SNMP"));
		assertFalse(viewer.getElementAccess("Radio"));
		assertEquals('-', viewer.getAccessPerElement("Reset").getAccess()[0]);
	}

	@Test
	public void unknownUserOrWrongPasswordRefused() {
		assertNull(login("nobody", "admin"));
		assertNull(login("admin", "viewer"));
		// The password is matched case by case: ADMIN does not open the admin account.
		assertNull(login("admin", "ADMIN"));
	}

	/** After a change the old password is refused; a wrong current password changes nothing. */
	@Test
	public void changePassword() {
		assertEquals(LoginSecurity.WRONG_PASSWORD, LoginSecurity.changePassword("admin", "wrong", "s3cret"));
		assertNotNull(login("admin", "admin"));
		// A null result means the change succeeded; afterwards only the new password logs in, and
		// the viewer's password is untouched.
		assertNull(LoginSecurity.changePassword("admin", "admin", "s3cret"));
		assertNull(login("admin", "admin"));
		assertNotNull(login("admin", "s3cret"));
		assertNotNull(login("viewer", "viewer"));
	}
}
