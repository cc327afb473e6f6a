package com.zenrero.viewlayer.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.swing.JOptionPane;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.zenrero.UnitFixture;

/**
 * The Maintenance command items of a unit that is not a Phosphorus, the access mux: each asks its
 * question, answered Yes, and the unit
 * receives the item's value.
 */
public class AccessCommandsTest
{
	private static UnitFixture access;

	@BeforeClass
	public static void up() throws Exception
	{
		access = UnitFixture.start("access", "127.0.18.4");
		access.login();
	}

	@AfterClass
	public static void down()
	{
		if (access != null)
			access.close();
	}

	/** Chooses the item (under Local), answers its question and waits until the unit holds value under key. */
	private static void command(String key, String value, String item) throws Exception
	{
		access.choose("Maintenance", "Local", item);
		assertNotNull(UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L));
		access.waitValue(key, value);
	}

	@Test
	public void m10SoftwareReset() throws Exception
	{
		command("Reset Device[1]", "Reset", "Software Reset");
	}

	/** A question closed with its close box answers No: the unit receives nothing. */
	@Test
	public void questionClosed() throws Exception
	{
		access.set("Reset Device[1]", "Software Reset");
		String before = access.get("Reset Device[1]");
		access.choose("Maintenance", "Local", "Software Reset");
		assertNotNull(UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L, JOptionPane.CLOSED_OPTION));
		// the command, had it gone on, ran on the event thread after the question
		UnitFixture.edt(() -> null);
		assertEquals(before, access.get("Reset Device[1]"));
	}

	@Test
	public void m21ClearPm() throws Exception
	{
		command("Reset PM[1]", "Reset", "Clear PM");
	}

	/** The far end is forced to the radio's own Tx level. */
	@Test
	public void m31ForceRemoteTxLevel() throws Exception
	{
		command("Force Remote Tx Level[1]", access.get("Set Tx Level[1]"), "Force Remote Tx Level");
	}

	@Test
	public void m33ForceRemoteMuteOff() throws Exception
	{
		command("Force Remote Mute Off[1]", "Off", "Force Remote Mute Off");
	}
}
