package com.welveza.general;

import java.awt.Color;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import com.welveza.log.CVL;

/**
 * The application's identity (name, version), start-up and exit, where it runs (lab or installed,
 * host name and address) and the colours the unit drawings share.
 */
public class CGUtil {
	private static final String PRODUCT_NAME = "ZenreRo";
	private static final String PRODUCT_VERSION = "1.0";
	private static String appName = PRODUCT_NAME;

	/**
	 * Starts an application: records its name for the log.
	 * @param gui true for an application with windows
	 * @param name the application name
	 * @param log true to log the start
	 * @return true when the application may go on
	 */
	public static boolean init(boolean gui, String name, boolean log) {
		appName = name;
		if (log)
			CVL.info(appName + " " + PRODUCT_VERSION + " started" + (gui ? "" : " (no windows)"));
		return true;
	}

	/** Ends the application with return code rc, after flushing the log. */
	public static void Exit(int rc) {
		CVL.info(appName + " exits (" + rc + ")");
		CVL.shutdown();
		System.exit(rc);
	}

	public static String getProductName() {
		return PRODUCT_NAME;
	}

	public static String getLongName() {
		return PRODUCT_NAME + " Element Manager";
	}

	public static String getProductVersion() {
		return PRODUCT_VERSION;
	}

	public static String[] getCopyright() {
		return new String[] { "Copyright (c) the " + PRODUCT_NAME + " authors.", "All rights reserved." };
	}

	/** @return the web address shown in the About box (setting "productURL") */
	public static String getURL() {
		return WelvezaConfigFile.getStringValue("productURL", "http://localhost/");
	}

	/**
	 * True in the lab (development): the working folder holds no installed jars/cvENM.jar, the
	 * program's classes are loaded from a classes folder.
	 */
	public static boolean runningInLab() {
		return !new java.io.File("jars/cvENM.jar").exists();
	}

	/** @return the name of this host */
	public static String getSystemName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
			CVL.error("getSystemName", e);
			return "localhost";
		}
	}

	/** @return the address of the local interface that reaches remoteIp, null if none does */
	public static String getLocalAddressByRemote(String remoteIp) {
		try (DatagramSocket s = new DatagramSocket()) {
			s.connect(new InetSocketAddress(remoteIp, 161));
			return s.getLocalAddress().getHostAddress();
		} catch (Exception e) {
			CVL.error("getLocalAddressByRemote " + remoteIp, e);
			return null;
		}
	}

	// Colours of the interface boxes in the unit drawings
	public static Color getInterfaceColor() {
		return new Color(206, 222, 239);
	}

	public static Color getInterfaceFontColor() {
		return Color.black;
	}

	public static Color getPhosInterfaceColor() {
		return new Color(214, 231, 206);
	}

	public static Color getSummitE1InterfaceColor() {
		return new Color(239, 222, 206);
	}

	public static Color getAvlonInterfaceColor() {
		return new Color(222, 214, 239);
	}

	public static Color getRodeoInterfaceColor() {
		return new Color(239, 231, 189);
	}

	public static Color getPhosSideColor() {
		return new Color(239, 231, 222);
	}
}
