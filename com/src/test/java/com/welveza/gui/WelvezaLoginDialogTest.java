package com.welveza.gui;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Vector;

import javax.swing.JFrame;

import org.junit.Test;

/** The wait window of a login. */
public class WelvezaLoginDialogTest {

	/**
	 * A worker whose last step closes the wait window has done its work, even when its
	 * thread has not yet ended as the window closes (the login then failed without a word).
	 */
	@Test
	public void closedByTheWorkerEnds() throws Exception {
		final WelvezaLoginDialog login = new WelvezaLoginDialog(null, "login") {
			protected boolean handleOKButton() {
				return false;
			}

			protected void exitLogin(JFrame loginFrame) {
			}

			protected void progressState() {
			}

			protected void setIPs(Vector data, String clIP) {
			}

			protected void setConnection(boolean failedToConnect) {
			}

			protected String getLoginFileName() {
				return new File("target", "no-login-history").getPath();
			}
		};
		Thread worker = new Thread() {
			public void run() {
				try {
					Thread.sleep(500);
					login.disposeCancelFrame();
					// the thread's own ending, after the window was told to close
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}
			}
		};
		worker.start();
		assertTrue(login.displayCancelDialog(worker, "Connecting", "login"));
	}
}
