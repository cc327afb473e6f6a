package com.welveza.general;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * The program settings: plain key=value lines of config/Settings.cfg, read once from the working
 * folder or, when it has none, from the copy shipped with the program. Applications add their own
 * getters in a subclass; an unset or unreadable value gives the caller's default.
 */
public class WelvezaConfigFile {
	public static final String DEFAULT_FILE = "config/Settings.cfg";
	private static Properties settings;

	/** Reads the settings from fileName instead of the default file. */
	public WelvezaConfigFile(String fileName) {
		settings = load(fileName);
	}

	private static Properties load(String fileName) {
		Properties p = new Properties();
		try (InputStream in = new java.io.File(fileName).exists() ? new FileInputStream(fileName)
				: WelvezaConfigFile.class.getResourceAsStream("/" + fileName)) {
			if (in != null)
				p.load(in);
		} catch (Exception e) {
			System.err.println("Cannot read settings " + fileName + ": " + e);
		}
		return p;
	}

	private static synchronized Properties getSettings() {
		if (settings == null)
			settings = load(DEFAULT_FILE);
		return settings;
	}

	/** @return the value of key, or def when it is unset */
	public static String getStringValue(String key, String def) {
		String value = getSettings().getProperty(key);
		return value == null ? def : value.trim();
	}

	/** @return the value of key, or def when it is unset, not a number or outside min..max */
	public static int getIntValue(String key, int min, int max, int def) {
		try {
			int value = Integer.parseInt(getStringValue(key, String.valueOf(def)));
			return value < min || value > max ? def : value;
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** True when the program runs behind the ENM proxy (no command logger window). */
	public static boolean isEnableEnmProxy() {
		return getStringValue("enableEnmProxy", "false").equalsIgnoreCase("true");
	}

	/** @return the command logger host, "" for none */
	public static String getCommandLoggerHost() {
		return getStringValue("commandLoggerHost", "");
	}

	/** @return the KLM numbering type of trails (0 or 1) */
	public static int getKLMType() {
		return getIntValue("KLMType", 0, 1, 0);
	}

	/** @return the folder of the software download files, "" when not configured */
	public static String getRsdServerRootDir() {
		return getStringValue("rsdServerRootDir", "");
	}

	public static int getSnmpRetries() {
		return getIntValue("snmpRetries", 0, 10, 1);
	}

	/** @return the SNMP timeout in seconds */
	public static int getSnmpTimeout() {
		return getIntValue("snmpTimeout", 1, 60, 5);
	}
}
