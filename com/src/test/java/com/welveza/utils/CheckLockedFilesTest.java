/*
 * Runs the CheckLockedFiles install action on a temporary install directory. Its config folder
 * holds one lock file nobody locks and one this test locks through a FileLock. The test checks
 * which files remain and what the action leaves in the installer variables.
 */
package com.welveza.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.pub.InstallerProxy;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CheckLockedFilesTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A stale lock file is deleted; one whose lock is held stays and is reported. */
	@Test
	public void deletesStaleLocksAndReportsHeldOnes() throws Exception {
		File config = tmp.newFolder("config");
		File stale = new File(config, "admin_42.lock");
		File held = new File(config, "oper_7.lock");
		stale.createNewFile();
		RandomAccessFile raf = new RandomAccessFile(held, "rw");
		// The lock stays held while install runs. Releasing it and closing the file in finally
		// lets the temporary folder be removed even when an assertion fails.
		FileLock lock = raf.getChannel().lock();
		try {
			Map<String, Object> vars = new HashMap<String, Object>();
			InstallerProxy ip = new InstallerProxy(vars);
			ip.setVariable("USER_INSTALL_DIR", tmp.getRoot().getPath());
			new CheckLockedFiles().install(ip);
			assertFalse(stale.exists());
			assertTrue(held.exists());
			// Here the single held file, oper_7.lock, is listed as its name part before the
			// underscore, on a new line after two spaces, and the result is -1.
			assertEquals("\n  oper", ip.substitute("$CHECK_LOCKED_FILES_LIST$"));
			assertEquals("-1", ip.substitute("$CHECK_LOCKED_FILES_RES$"));
		} finally {
			lock.release();
			raf.close();
		}
	}
}
