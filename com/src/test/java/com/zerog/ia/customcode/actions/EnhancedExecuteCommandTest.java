/*
 * Runs EnhancedExecuteCommand on the command in COMMAND_TO_EXECUTE and checks the installer
 * variables it fills: output, error output and exit code. It also checks that a command that
 * cannot start ends in a NonfatalInstallException.
 */
package com.zerog.ia.customcode.actions;

import static org.junit.Assert.assertEquals;

import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EnhancedExecuteCommandTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * JUnit makes a new test instance per test method, so each test gets a fresh proxy backed by
	 * its own map.
	 */
	private InstallerProxy ip = new InstallerProxy(new HashMap<String, Object>());

	/** The command's output, error output and exit code come back in CC_STD_OUT, CC_STD_ERR, CC_EXIT_CODE. */
	@Test
	public void runsCommand() throws Exception {
		File script = tmp.newFile("cmd.sh");
		FileWriter w = new FileWriter(script);
		// One line goes to each stream and the exit code is 3, so the three result variables can
		// be told apart; running it needs sh on the path.
		w.write("echo out; echo err >&2; exit 3\n");
		w.close();
		ip.setVariable("COMMAND_TO_EXECUTE", "sh " + script.getPath());
		new EnhancedExecuteCommand().install(ip);
		assertEquals("out\n", ip.substitute("$CC_STD_OUT$"));
		assertEquals("err\n", ip.substitute("$CC_STD_ERR$"));
		assertEquals("3", ip.substitute("$CC_EXIT_CODE$"));
	}

	@Test(expected = NonfatalInstallException.class)
	public void commandThatCannotRunIsNonfatal() throws Exception {
		// A path inside the temporary folder that is never created, so the process cannot start.
		ip.setVariable("COMMAND_TO_EXECUTE", new File(tmp.getRoot(), "missing").getPath());
		new EnhancedExecuteCommand().install(ip);
	}
}
