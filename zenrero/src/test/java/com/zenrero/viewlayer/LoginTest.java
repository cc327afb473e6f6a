package com.zenrero.viewlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.welveza.nls.NLS;
import com.zenrero.UnitFixture;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

/** Job 1: logging in, from the command line or the login window, and the messages of a failed login. */
public class LoginTest
{
	private static UnitFixture unit;

	@BeforeClass
	public static void up() throws Exception
	{
		unit = UnitFixture.start("adm", "127.0.0.12");
	}

	@AfterClass
	public static void down()
	{
		unit.close();
	}

	/** ZenreRo IP community user password: the main window of the unit opens, read-write. */
	@Test
	public void commandLine() throws Exception
	{
		ZenreRo.main(new String[] { "127.0.0.12", "private", "admin", "admin" });
		DRRSSystemFrame frame = null;
		for (Frame f : Frame.getFrames())
			if (f instanceof DRRSSystemFrame && f.isShowing())
				frame = (DRRSSystemFrame) f;
		assertNotNull(frame);
		assertTrue(frame.getTitle(), frame.getTitle().contains("adm-1 (127.0.0.12)"));
		assertTrue(ZenreRo.isIPExists("127.0.0.12"));
		// closing the main window logs out: ZenreRo forgets the client
		final DRRSSystemFrame shown = frame;
		javax.swing.SwingUtilities.invokeAndWait(() -> shown.getWindowAdapter().windowClosing(null));
		assertTrue(!ZenreRo.isIPExists("127.0.0.12"));
	}

	/** Typed into the login window; a read-only user gets a read-only session. */
	@Test
	public void loginWindow() throws Exception
	{
		Client client = UnitFixture.loginTyped("127.0.0.12", "private", "viewer", "viewer");
		assertNotNull("message: " + UnitFixture.awaitMessage(0), client);
		assertTrue(client.getMainFrame().isShowing());
		assertTrue(client.getMainFrame().getTitle().contains("adm-1"));
		assertTrue(((com.zenrero.viewlayer.gui.SessionInfo) client.getSessionInfoV().get(0)).isUserReadOnly());
		javax.swing.SwingUtilities.invokeAndWait(() -> client.windowClosing());
	}

	@Test
	public void failures() throws Exception
	{
		String noAnswer = OutputMessage.FAILED_TO_ANALYZE + "\n";
		// the unit ignores a community it does not know: no answer
		assertEquals(noAnswer + NLS.setValues(CvText.NO_RESMONSE_FROM_ELEMENT, "127.0.0.12"),
				UnitFixture.loginMessage("127.0.0.12", "wrong", "admin", "admin"));
		assertEquals(noAnswer + NLS.setValues(CvText.NO_RESMONSE_FROM_ELEMENT, "127.0.0.99"),
				UnitFixture.loginMessage("127.0.0.99", "private", "admin", "admin"));
		assertEquals(NLS.get("LOGIN_REFUSED"), UnitFixture.loginMessage("127.0.0.12", "private", "admin", "nimda"));
		// a first start: no login history, the address box left untouched
		java.io.File history = new java.io.File(LoginDialog.LOGIN_FILE_NAME), kept = new java.io.File(history + ".kept");
		history.renameTo(kept);
		try
		{
			assertNull(UnitFixture.loginTyped(null, "private", "admin", "admin"));
			assertEquals(OutputMessage.PARAM_IP_MESSAGE, UnitFixture.awaitMessage(1000));
			UnitFixture.leaveLoginWindow();
		}
		finally
		{
			kept.renameTo(history);
		}
	}
}
