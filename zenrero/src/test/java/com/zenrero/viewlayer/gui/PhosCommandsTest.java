package com.zenrero.viewlayer.gui;

import static org.junit.Assert.assertNotNull;

import javax.swing.JOptionPane;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.zenrero.UnitFixture;

/**
 * The Maintenance command items of a Phosphorus Rodeo-Quad: each asks its question, answered Yes,
 * and the unit receives the item's value. Both drawers
 * have a separate modem and mux, so the drawer items use the carrier and RFU names.
 */
public class PhosCommandsTest
{
	private static UnitFixture phos;

	@BeforeClass
	public static void up() throws Exception
	{
		phos = UnitFixture.start("phos", "127.0.18.3");
		// Some items are offered with a Calisto drawer only: the right one made one, with a Calisto
		// drawer's Fast Ethernet connector (else it is rediscovered, its menus rebuilt, every poll)
		phos.set("Phos Mux Board Type[4]", "V6");
		phos.set("Board Connector[4]", "One Fast Ethernet");
		phos.set("1.3.6.1.2.1.2.2.1.2.2002", "s:Right Fast Ethernet Interface");
		phos.login();
	}

	@AfterClass
	public static void down()
	{
		if (phos != null)
			phos.close();
	}

	/** Chooses the item at path, answers its question and waits until the unit holds value under key. */
	private static void command(String key, String value, String... path) throws Exception
	{
		phos.choose(path);
		assertNotNull(UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L));
		phos.waitValue(key, value);
	}

	@Test
	public void m11SoftwareResetIdc() throws Exception
	{
		command("IDC Operation[1]", "Software Reset", "Maintenance", "Software Reset", "IDC");
	}

	/** Built and registered, now in the Software Reset menu beside the IDC. */
	@Test
	public void m11aSoftwareResetRfu() throws Exception
	{
		command("RFU Configuration Operation[4]", "Software ODU Reset", "Maintenance", "Software Reset", "Right RFU");
	}

	@Test
	public void m12HardwareResetIdu() throws Exception
	{
		command("IDC Operation[1]", "Hardware Cold Reset", "Maintenance", "Hardware Reset", "IDU ");
	}

	@Test
	public void m13HardwareResetIdc() throws Exception
	{
		command("IDC Operation[1]", "Hardware IDC Reset", "Maintenance", "Hardware Reset", "IDC ");
	}

	@Test
	public void m14HardwareResetBothDrawers() throws Exception
	{
		command("Phos Drawer Operation[4]", "Reset All Drawers", "Maintenance", "Hardware Reset", "Both Drawers");
	}

	@Test
	public void m17HardwareResetModem() throws Exception
	{
		command("Phos Modem Hardware Reset[3]", "Hardware Reset", "Maintenance", "Hardware Reset", "Left", "Modem");
	}

	@Test
	public void m18HardwareResetMux() throws Exception
	{
		command("Phos Mux Hardware Reset[4]", "Hardware Reset", "Maintenance", "Hardware Reset", "Right", "Mux");
	}

	@Test
	public void m19HardwareResetRfu() throws Exception
	{
		command("RFU Configuration Operation[3]", "Hardware ODU Reset", "Maintenance", "Hardware Reset", "Left", "RFU");
	}

	@Test
	public void m20HardwareResetDrawer() throws Exception
	{
		command("Phos Drawer Operation[3]", "Hardware Cold Reset", "Maintenance", "Hardware Reset", "Left",
				"Drawer (Modem+Mux+RFU)");
	}

	@Test
	public void m22ClearEntirePm() throws Exception
	{
		command("IDC PM Reset[1]", "Reset", "Maintenance", "Clear PM", "Entire PM Data");
	}

	@Test
	public void m23ClearDrawerPm() throws Exception
	{
		command("Phos Carrier Reset PM[3]", "Reset", "Maintenance", "Clear PM", "Left PM Only");
	}

	/** Answers No to the reset it offers after the command. */
	@Test
	public void m24SetDefaultConfiguration() throws Exception
	{
		phos.choose("Maintenance", "Set Default Configuration", "IDU (IDC & Drawers)");
		assertNotNull(UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L));
		assertNotNull(UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L, JOptionPane.NO_OPTION));
		phos.waitValue("IDC Operation[1]", "Set Default Configuration");
	}

	@Test
	public void m25CopyAuxiliaryToIdc() throws Exception
	{
		command("Synchronize Auxiliary IDC Database[1]", "Auxiliary to IDC", "Maintenance", "Copy Configuration",
				"Auxiliary to IDC");
	}

	@Test
	public void m26CopyIdcToBothDrawers() throws Exception
	{
		command("Carrier Sync Idc Data Base[4]", "IDC to Both Drawers", "Maintenance", "Copy Configuration",
				"IDC to Both Drawers");
	}

	@Test
	public void m27CopyDrawerToIdc() throws Exception
	{
		command("Carrier Sync Idc Data Base[3]", "Drawer to IDC", "Maintenance", "Copy Configuration", "Left",
				"Drawer to IDC");
	}

	@Test
	public void m29TemporaryLicense() throws Exception
	{
		command("Mux Temp License[3]", "Enable", "Maintenance", "Temp License", "Left", "Enable");
	}

	/** The far end is forced to the drawer's own Tx level. */
	@Test
	public void m30ForceRemoteTxLevel() throws Exception
	{
		command("Phos Force Remote Tx Level[3]", phos.get("Phos Set Tx Level[3]"), "Maintenance",
				"Force Remote Tx Level", "Left - Far End Tx");
	}

	@Test
	public void m32ForceRemoteMuteOff() throws Exception
	{
		command("Phos Force Remote Mute Off[4]", "Off", "Maintenance", "Force Remote Mute Off", "Right Far End");
	}

	/** The question stays open over a poll; Yes then sets every ODU's configuration. */
	@Test
	public void allOduConfigurationEnable() throws Exception
	{
		phos.choose("Configuration", "IDU", "All Odu Configuration", "Enable");
		Thread.sleep(12000);
		assertNotNull(UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L));
		phos.waitValue("All Odu Configuration[1]", "Enable");
	}
}
