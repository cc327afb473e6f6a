package com.zenrero.viewlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.security.Permission;

import javax.swing.JOptionPane;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.zenrero.UnitFixture;
import com.zenrero.viewlayer.gui.CvText;

/** Job 5: File > Exit asks while the alarm log is being saved, then ends the program. */
public class ExitTest
{
	private static UnitFixture unit;
	private static volatile Integer exitStatus;

	@BeforeClass
	public static void up() throws Exception
	{
		unit = UnitFixture.start("adm", "127.0.0.12");
		unit.login();
	}

	@AfterClass
	public static void down()
	{
		ZenreRo.setRinningFromMap(true);
		System.setSecurityManager(null);
		unit.close();
	}

	@Test
	@SuppressWarnings("removal")
	public void exitAsksThenEnds() throws Exception
	{
		// Alarms > Start Saving Log: save to a file chosen in the file window
		final File log = File.createTempFile("alarms", ".txt");
		log.delete();
		unit.choose("Alarms", "Start Saving Log ...");
		UnitFixture.chooseFile(log);
		UnitFixture.waitFor(() -> unit.session().isLogSaveActive(), UnitFixture.WAIT);

		// File > Exit asks; No keeps the program
		unit.choose("File", "Exit");
		String question = UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L, JOptionPane.NO_OPTION);
		assertTrue(question, question.contains(CvText.ALARM_LOG_ACTIVE_MSG) && question.contains(CvText.WISH_EXIT_MSG));
		assertTrue(unit.frame().isShowing() && unit.session().isLogSaveActive());

		// Yes: the log stops and the program ends (System.exit(0), caught here)
		ZenreRo.setRinningFromMap(false);
		System.setSecurityManager(new SecurityManager()
		{
			public void checkPermission(Permission perm)
			{
			}

			public void checkExit(int status)
			{
				exitStatus = status;
				throw new SecurityException("exit " + status);
			}
		});
		unit.choose("File", "Exit");
		UnitFixture.awaitMessage(UnitFixture.WAIT * 1000L, JOptionPane.YES_OPTION);
		UnitFixture.waitFor(() -> exitStatus != null, UnitFixture.WAIT);
		assertEquals(Integer.valueOf(0), exitStatus);
		assertTrue(!unit.session().isLogSaveActive());
		log.delete();
	}
}
