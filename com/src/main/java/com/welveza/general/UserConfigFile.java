package com.welveza.general;

import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import com.welveza.log.CVL;

/**
 * The user's own settings: where each window was and how big, by window title. Kept as key=value
 * lines in .winconfig.cfg of the user's home folder, written on every change.
 */
public class UserConfigFile {
	private static final File FILE = new File(System.getProperty("user.home"), ".winconfig.cfg");
	private static Properties settings;

	private static synchronized Properties getSettings() {
		if (settings == null) {
			settings = new Properties();
			if (FILE.exists()) {
				try (InputStream in = new FileInputStream(FILE)) {
					settings.load(in);
				} catch (Exception e) {
					CVL.error("Can't read " + FILE, e);
				}
			}
		}
		return settings;
	}

	private static synchronized void put(String title, String what, int a, int b) {
		getSettings().setProperty(title + what, a + "," + b);
		try (OutputStream out = new FileOutputStream(FILE)) {
			settings.store(out, null);
		} catch (Exception e) {
			CVL.error("Can't write " + FILE, e);
		}
	}

	private static int[] get(String title, String what) {
		String value = getSettings().getProperty(title + what);
		if (value == null)
			return null;
		String[] ab = value.split(",");
		return new int[] { Integer.parseInt(ab[0].trim()), Integer.parseInt(ab[1].trim()) };
	}

	/** @return the saved location of the window, null if none */
	public static Point getWinLocation(String title) {
		int[] v = get(title, ".location");
		return v == null ? null : new Point(v[0], v[1]);
	}

	/** @return the saved size of the window, null if none */
	public static Dimension getWinSize(String title) {
		int[] v = get(title, ".size");
		return v == null ? null : new Dimension(v[0], v[1]);
	}

	public static void setWinLocation(String title, Point p) {
		put(title, ".location", p.x, p.y);
	}

	public static void setWinSize(String title, Dimension d) {
		put(title, ".size", d.width, d.height);
	}
}
