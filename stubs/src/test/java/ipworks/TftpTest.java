/*
 * Runs the Tftp component against a loopback TFTP server that stores into a temporary unit folder:
 * setAction(2) puts the local file, setAction(1) gets it back, and the Events listener counts end
 * events and keeps the last byte count.
 */
package ipworks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import devicesim.TftpServer;

public class TftpTest {
	private File unit;
	private File pc;
	private TftpServer server;
	private Tftp tftp = new Tftp();
	private int ends;
	private int bytes;

	/** Counts the end events and keeps the last byte count. */
	private class Events implements TftpEventListener {
		public void startTransfer(TftpStartTransferEvent e) {
		}

		public void transfer(TftpTransferEvent e) {
			bytes = e.bytesTransferred;
		}

		public void endTransfer(TftpEndTransferEvent e) {
			ends++;
		}

		public void error(TftpErrorEvent e) {
		}
	}

	@Before
	public void start() throws Exception {
		unit = Files.createTempDirectory("unit").toFile();
		pc = Files.createTempDirectory("pc").toFile();
		int port;
		// Binds port 0 only to learn a free UDP port, then closes the socket so the server can
		// take that port.
		try (DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
			port = s.getLocalPort();
		}
		server = new TftpServer(InetAddress.getLoopbackAddress(), port, unit);
		tftp.setLocalHost("0.0.0.0");
		tftp.setTFTPServer("127.0.0.1");
		tftp.setTFTPPort(port);
		tftp.setTimeout(10);
		tftp.setRetransmitTimeout(1);
	}

	@After
	public void stop() {
		server.close();
	}

	private File file(String name, int size) throws Exception {
		byte[] b = new byte[size];
		new Random(size).nextBytes(b);
		File f = new File(pc, name);
		Files.write(f.toPath(), b);
		return f;
	}

	/** Put then get: the bytes arrive on the unit and come back; the events report the byte count. */
	@Test
	public void putsAndGetsAFile() throws Exception {
		File local = file("unit.s19", 3000);
		tftp.addTftpEventListener(new Events());
		tftp.setLocalFile(local.getPath());
		tftp.setRemoteFile("CONFIG");
		tftp.setAction(2);
		File stored = new File(unit, "CONFIG");
		assertArrayEquals(Files.readAllBytes(local.toPath()), Files.readAllBytes(stored.toPath()));
		assertEquals(3000, bytes);

		File back = new File(pc, "back");
		tftp.setLocalFile(back.getPath());
		tftp.setAction(1);
		assertArrayEquals(Files.readAllBytes(local.toPath()), Files.readAllBytes(back.toPath()));
		assertEquals(2, ends);

		tftp.setRemoteFile("NONE");
		try {
			tftp.setAction(1);
			fail();
		} catch (IPWorksException e) {
			assertTrue(e.getCode() != 0);
		}
	}

	/** fireEndTransfer from another thread stops a running put: setAction fails, the unit stores nothing. */
	@Test
	public void abortStopsATransfer() throws Exception {
		tftp.addTftpEventListener(new Events() {
			public void transfer(TftpTransferEvent e) {
				if (e.bytesTransferred == 512 * 10) {
					Thread t = new Thread(() -> tftp.fireEndTransfer());
					t.start();
					try {
						t.join();
					} catch (InterruptedException ex) {
					}
				}
			}
		});
		tftp.setLocalFile(file("big", 512 * 200).getPath());
		tftp.setRemoteFile("big");
		try {
			tftp.setAction(2);
			fail();
		} catch (IPWorksException e) {
			assertTrue(e.getCode() != 0);
		}
		assertFalse(new File(unit, "big").exists());
		assertEquals(1, ends);
	}
}
