/*
 * Times Sleeper's uninstall and install over one variable map: 150 ms for uninstall, an empty
 * value for install.
 */
package com.zerog.ia.customcode.actions;

import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SleeperTest {
	/** Uninstall waits SLEEPER_UNINSTALL_TIME ms; an empty SLEEPER_INSTALL_TIME means no wait. */
	@Test
	public void waitsTheTimeGiven() throws Exception {
		Map<String, Object> vars = new HashMap<String, Object>();
		vars.put("SLEEPER_UNINSTALL_TIME", "150");
		vars.put("SLEEPER_INSTALL_TIME", "");
		long start = System.currentTimeMillis();
		new Sleeper().uninstall(new UninstallerProxy(vars));
		long waited = System.currentTimeMillis() - start;
		// Only a lower bound: a busy machine may make the sleep run longer.
		assertTrue("waited " + waited, waited >= 150);

		start = System.currentTimeMillis();
		new Sleeper().install(new InstallerProxy(vars));
		waited = System.currentTimeMillis() - start;
		// The 100 ms bound leaves room for timer granularity while staying well under the 150 ms
		// wait above.
		assertTrue("waited " + waited, waited < 100);
	}
}
