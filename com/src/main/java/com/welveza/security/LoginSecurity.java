package com.welveza.security;

import com.welveza.gui.GenOutputMessage;
import com.welveza.gui.WelvezaLoginDialog;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The login check against the users file (config/Users.cfg: users with their group and the
 * SHA-256 of their password, the groups with their access). The copy in the working folder is
 * read, else the one shipped with the program; the system property usersFile names another file.
 * No SNMP is involved.
 */
public class LoginSecurity {
	public static final String USERS_FILE = "config/Users.cfg";

	static final String LOGIN_REFUSED = NLS.create("LOGIN_REFUSED", "Invalid user or password");
	static final String WRONG_PASSWORD = NLS.create("WRONG_CURRENT_PASSWORD", "The current password is wrong");
	static final String EMPTY_PASSWORD = NLS.create("EMPTY_NEW_PASSWORD", "The new password is empty");
	static final String SAVE_FAILED = NLS.create("USERS_FILE_SAVE_FAILED", "Cannot save the users file: %1");

	private String user;
	private String password;

	/**
	 * The agent IP, the login window and the flag are taken as the callers pass them; the users
	 * file alone decides.
	 */
	public LoginSecurity(String user, String password, String agentIp, WelvezaLoginDialog owner, boolean flag) {
		this.user = user;
		this.password = password;
	}

	/**
	 * Checks the user and password; a refusal is shown with title.
	 * @return the user's ElementAccessProperty, null when the login is refused
	 */
	public Object getSecurityAccess(String title) {
		Hashtable users = readUsers();
		String[] entry = getUser(users, user);
		if (entry != null && password != null && entry[1].equals(hash(password))) {
			String group = (String) users.get("group." + entry[0]);
			if ("w".equals(group) || "r".equals(group))
				return new ElementAccessProperty(group.charAt(0), "true".equals(users.get("usersCanChangeTheirPass")));
			CVL.warn("Users file: user " + user + " has no valid group " + entry[0]);
		}
		GenOutputMessage.errorMessage(null, LOGIN_REFUSED, title);
		return null;
	}

	static String getUsersFile() {
		return System.getProperty("usersFile", USERS_FILE);
	}

	/** @return the key=value entries of the users file, none when it cannot be read */
	static synchronized Hashtable readUsers() {
		Hashtable users = new Hashtable();
		try {
			Vector lines = readLines();
			for (int i = 0; i < lines.size(); i++) {
				String line = ((String) lines.get(i)).trim();
				int eq = line.indexOf('=');
				if (line.startsWith("#") || eq <= 0)
					continue;
				users.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			}
		} catch (IOException e) {
			CVL.error("Cannot read the users file " + getUsersFile(), e);
		}
		return users;
	}

	/** @return {group, password hash, status} of user, null for an unknown user */
	static String[] getUser(Hashtable users, String user) {
		String value = (String) users.get("user." + user);
		if (value == null)
			return null;
		String[] f = value.split(";");
		if (f.length < 2)
			return null;
		return new String[] { f[0].trim(), f[1].trim(), f.length > 2 ? f[2].trim() : "" };
	}

	/** @return the SHA-256 of password in lower-case hex */
	static String hash(String password) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Writes the new password of user to the users file and clears its status.
	 * @return null when changed, else the message saying why not
	 */
	static synchronized String changePassword(String user, String oldPassword, String newPassword) {
		String[] entry = getUser(readUsers(), user);
		if (entry == null || oldPassword == null || !entry[1].equals(hash(oldPassword)))
			return WRONG_PASSWORD;
		if (newPassword == null || newPassword.length() == 0)
			return EMPTY_PASSWORD;
		try {
			Vector lines = readLines();
			for (int i = 0; i < lines.size(); i++) {
				String line = (String) lines.get(i);
				int eq = line.indexOf('=');
				if (eq > 0 && line.substring(0, eq).trim().equals("user." + user))
					lines.set(i, "user." + user + "=" + entry[0] + ";" + hash(newPassword));
			}
			File file = new File(getUsersFile());
			if (file.getAbsoluteFile().getParentFile() != null)
				file.getAbsoluteFile().getParentFile().mkdirs();
			try (Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
				for (int i = 0; i < lines.size(); i++)
					out.write(lines.get(i) + "\n");
			}
		} catch (IOException e) {
			CVL.error("Cannot write the users file " + getUsersFile(), e);
			return NLS.setValues(SAVE_FAILED, e.getMessage());
		}
		return null;
	}

	/** The lines of the users file in the working folder, else of the copy shipped. */
	private static Vector readLines() throws IOException {
		String name = getUsersFile();
		Vector lines = new Vector();
		try (InputStream in = new File(name).exists() ? new FileInputStream(name)
				: LoginSecurity.class.getResourceAsStream("/" + name)) {
			if (in == null)
				throw new FileNotFoundException(name);
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null)
				lines.add(line);
		}
		return lines;
	}
}
