/*
 * Starts a simulated ADM and an access mux with a far end, logs into both, then checks their menus
 * against the tables below. Each window row must lead to a menu item whose MouseWinOpenEvent
 * listener names the row's window class, and ClassList must resolve that class. Command rows only
 * need the item to exist. The tool bar is checked for the window classes it opens, and choosing an
 * item must open that window bound to the right session. Both units are shared by all tests and
 * closed once at the end, while opened windows are closed after each test.
 */
package com.zenrero.viewlayer.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.zenrero.UnitFixture;
import com.zenrero.doclayer.ClassList;
import com.zenrero.viewlayer.ZenreRo;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.mainwin.ToolBarButton;

/**
 * Job 4 for the ADM and the access mux: the menus built for each product offer its windows (each
 * item's window class is found through ClassList) and commands, the tool bar reuses the menus'
 * windows, and choosing an item opens its window.
 */
public class MenuTest
{
	/**
	 * Started and logged in once in up and closed in down, so every test sees the same session and
	 * menus.
	 */
	private static UnitFixture adm;
	private static UnitFixture access;

	/** Menu path, window class. */
	private static final String[][] ADM_WINDOWS = {
			{ "File > System > Information", "SystemInformationWin" }, { "File > System > Versions", "SystemVersionsWin" },
			{ "File > System > Disk Files", "IduDiskFilesWin" }, { "File > Configuration Report", "SnmpConfigReport" },
			{ "File > Configuration File > Upload from Element", "TFTPUploadWin" },
			{ "File > Configuration File > Download to Element", "TFTPDownloadWin" },
			{ "File > Save Unit Information...", "SaveUnitInformationWin" },
			{ "File > Software Download", "GenSoftwareDownloadWin" },
			{ "Configuration > IDU > External Alarms", "IduConfigurationWin" },
			{ "Configuration > IDU > Auxiliary Channel", "SuppChannelOldWin" },
			{ "Configuration > IDU > Transport", "AdmTransConfigWin" }, { "Configuration > IDU > Trail", "TrailTableWin" },
			{ "Configuration > IDU > Synchronization", "SSMConfigurationWin" },
			{ "Configuration > IDU > Line #1 Direction", "RadioConfigurationWin" },
			{ "Configuration > IDU > STM1 Trib Trace Identifier", "STM1TribTransConfigWin" },
			{ "Configuration > Interfaces > STM1", "Line2LineStm1ConfigurationWin" },
			{ "Configuration > Interfaces > E1", "EightE1ConfigurationWin" },
			{ "Configuration > Interfaces > STM1 Trib", "TribStm1ConfigurationWin" },
			{ "Configuration > Management System > IP Configuration", "IPConfigurationWin" },
			{ "Configuration > Management System > In-band Configuration", "InBandConfigurationWin" },
			{ "Configuration > Management System > Multiple Ports Network Management", "MultiPortsNetMng" },
			{ "Configuration > Management System > SNMP Configuration", "SNMPConfigurationWin" },
			{ "Configuration > Management System > NTP Configuration", "NtpConfigurationWin" },
			{ "Configuration > Management System > Traps Configuration", "SystemConfigurationWin" },
			{ "Configuration > Management System > Neighbors", "NeighborsWin" },
			{ "Alarms > Current Alarms", "CurrentAlarmsTableWin" }, { "Alarms > Alarm Log", "AlarmLogTableWin" },
			{ "Performance > Line > Line #1", "RSPMForm" }, { "Performance > Line > Line #2", "RSPMForm" },
			{ "Performance > Tributaries > STM1 Trib", "RSPMForm" }, { "Performance > Tributaries > E1 #8", "E1PMForm" },
			{ "Performance > Trail > Trail 1 > West", "TrailPMForm" }, { "Maintenance > Loopback", "GeneralLoopBackWin" },
			{ "Protection > Protection Type", "TribProtectTypeWin" },
			{ "Protection > H/W (External) > H/W Protection Configuration", "OnePlusOneProtectWin" },
			{ "Protection > MSP (STM1 Trib) > Protection Configuration", "TribStmProtectWin" },
			{ "Protection > Traffic (Trail)", "ProtectionWin" } };
	/**
	 * Checked only for presence: these items need no window listener.
	 */
	private static final String[] ADM_COMMANDS = { "File > New Session", "File > Refresh", "File > Change User Password",
			"File > Exit", "Alarms > Start Saving Log ...", "Maintenance > Software Reset", "Maintenance > Clear PM",
			"Protection > MSP (STM1 Trib) > Commands > Clear", "Protection > MSP (STM1 Trib) > Commands > Lock Out",
			"Protection > MSP (STM1 Trib) > Commands > Force Switch", "Protection > MSP (STM1 Trib) > Commands > Manual Switch",
			"Help > About..." };

	/** Under Local and Remote (the far-end unit). */
	private static final String[][] ACCESS_WINDOWS = {
			{ "File > * > System > Information", "SystemInformationWin" },
			{ "File > * > Software Download", "GenSoftwareDownloadWin" },
			{ "Configuration > * > IDU > Transport", "AccessTransConfigWin" }, { "Configuration > * > ODU", "OduConfigurationWin" },
			{ "Configuration > * > Interfaces > STM1", "RegeneratorStm1ConfigurationWin" },
			{ "Configuration > * > Interfaces > Radio", "RadioConfigurationWin" },
			{ "Configuration > * > Interfaces > DS3", "DS3E3ConfigurationWin" },
			{ "Configuration > * > Interfaces > E3", "DS3E3ConfigurationWin" },
			{ "Configuration > * > Interfaces > Fast Ethernet", "FastEthernetConfigurationWin" },
			{ "Configuration > * > Management System > In-band Configuration", "InBandConfigurationWin" },
			{ "Alarms > * > Current Alarms", "CurrentAlarmsOldWin" },
			{ "Performance > * > Radio > RSL", "RLPMForm" }, { "Performance > * > Radio > Set TSL", "TLPMForm" },
			{ "Performance > * > Radio > SDH", "RSPMForm" }, { "Performance > * > Line", "RSPMForm" },
			{ "Performance > * > Tributaries > DS3 #1", "E1PMForm" }, { "Performance > * > Tributaries > E3 #1", "E1PMForm" },
			{ "Maintenance > * > PRBS Analyzer", "AnalyzerWin" },
			{ "Protection > * > H/W (External) > H/W Protection Configuration", "OnePlusOneProtectWin" },
			{ "Protection > * > Diversity (BB Switching) > Diversity Configuration", "DiversityWin" } };
	/**
	 * The " > *" step is replaced by the side, so each command is looked up once under Local and
	 * once under Remote.
	 */
	private static final String[] ACCESS_COMMANDS = { "Maintenance > * > Software Reset", "Maintenance > * > Clear PM",
			"Maintenance > * > Force Remote Tx Level", "Maintenance > * > Force Remote Mute Off",
			"Protection > * > H/W (External) > Commands > Copy Configuration to Mate",
			"Protection > * > Diversity (BB Switching) > Commands > Request Switch" };

	/**
	 * Order matters: the analyze flag is set after the ADM logs in but before the access unit
	 * starts and logs in, so only the access unit's menus are built with it on.
	 */
	@BeforeClass
	public static void up() throws Exception
	{
		adm = UnitFixture.start("adm", "127.0.0.12");
		adm.login();
		// "analyzer" on the command line
		ZenreRo.setEnableAnalyze(true);
		// remote gives the access unit a far-end session, which choosingOpensTheWindow compares
		// with the Remote window's session.
		access = UnitFixture.start("access", "127.0.0.13").remote("127.0.0.14");
		access.login();
	}

	@AfterClass
	public static void down()
	{
		// The flag is static, so it is reset here to keep later test classes in the same JVM from
		// inheriting it.
		ZenreRo.setEnableAnalyze(false);
		if (adm != null)
			adm.close();
		if (access != null)
			access.close();
	}

	@After
	public void tidy() throws Exception
	{
		// Closes what choosingOpensTheWindow opened, so the next test starts with no windows open.
		UnitFixture.closeWindows();
	}

	/**
	 * Returns the winType of the first MouseWinOpenEvent among the listeners, or null if there is
	 * none. For an item that only runs a command, the assertEquals in offered then fails with the
	 * menu path as its message.
	 */
	private static String winType(ActionListener[] listeners)
	{
		for (ActionListener l : listeners)
			if (l instanceof MouseWinOpenEvent)
				return ((MouseWinOpenEvent) l).winType;
		return null;
	}

	private static void offered(UnitFixture unit, String side, String[][] windows, String[] commands) throws Exception
	{
		for (String[] w : windows)
		{
			// For example, "Configuration > * > ODU" with side "Local" becomes "Configuration >
			// Local > ODU" and splits into three steps. With a null side, " > *" is simply
			// dropped, and ADM paths have none, so they stay unchanged.
			JMenuItem item = unit.menuItem(w[0].replace(" > *", side == null ? "" : " > " + side).split(" > "));
			assertNotNull(w[0], item);
			assertEquals(w[0], w[1], winType(item.getActionListeners()));
			// Proves the named window class is known to ClassList, not just a string the listener
			// holds.
			assertNotNull(w[1], ClassList.getFullClassName(w[1]));
		}
		for (String c : commands)
			assertNotNull(c, unit.menuItem(c.replace(" > *", side == null ? "" : " > " + side).split(" > ")));
	}

	/** The tool bar buttons' window classes, the system information button first. */
	private static List<String> toolBar(UnitFixture unit)
	{
		// Gathers every ToolBarButton under the main frame, including buttons whose listener does
		// not open a window.
		List<ToolBarButton> buttons = new ArrayList<ToolBarButton>();
		UnitFixture.collect(unit.frame(), ToolBarButton.class, buttons);
		List<String> types = new ArrayList<String>();
		// Keeps only side-1 buttons that have a listener. A listener that is not a
		// MouseWinOpenEvent adds null to the list rather than being skipped.
		for (ToolBarButton b : buttons)
			if (b.getSide() == 1 && b.getActionListener() != null)
				types.add(winType(new ActionListener[] { b.getActionListener() }));
		return types;
	}

	@Test
	public void adm() throws Exception
	{
		offered(adm, null, ADM_WINDOWS, ADM_COMMANDS);
		List<String> bar = toolBar(adm);
		// Checks membership only, so the buttons' order and any extra buttons do not matter. The
		// list is the failure message.
		assertTrue(bar.toString(), bar.contains("AdmTransConfigWin") && bar.contains("TrailTableWin")
				&& bar.contains("STM1TribTransConfigWin") && bar.contains("SystemInformationWin"));
	}

	@Test
	public void accessMux() throws Exception
	{
		offered(access, "Local", ACCESS_WINDOWS, ACCESS_COMMANDS);
		// Runs the same tables under the far-end menu, so each item must be built for both
		// sessions.
		offered(access, "Remote", ACCESS_WINDOWS, ACCESS_COMMANDS);
		// Only the ODU window is required on the access unit's tool bar.
		assertTrue(toolBar(access).contains("OduConfigurationWin"));
	}

	@Test
	public void choosingOpensTheWindow() throws Exception
	{
		// clickMenu returns the Win the chosen item opened.
		Win w = adm.clickMenu("Configuration", "IDU", "Trail");
		assertEquals("TrailTableWin", w.getClass().getSimpleName());
		w = access.clickMenu("Configuration", "Local", "ODU");
		assertEquals("OduConfigurationWin", w.getClass().getSimpleName());
		// An identity check: the Local window must hold the very session object of the access
		// unit, not an equal copy.
		assertTrue(w.getWinInfo().getSessionInfo() == access.session());
		w = access.clickMenu("Configuration", "Remote", "ODU");
		// The same menu path under Remote must bind the window to the far-end session instead.
		assertTrue(w.getWinInfo().getSessionInfo() == access.remoteSession());
	}
}
