// Stand-in for the installer's custom code API (com.zerog.ia.api.pub): the uninstaller's variables as an action sees them.
package com.zerog.ia.api.pub;

import java.util.Map;

/**
 * Reads the installer variables, kept in the map the host passes in.
 */
public class UninstallerProxy {
	private InstallerProxy vars;

	public UninstallerProxy(Map<String, Object> vars) {
		this.vars = new InstallerProxy(vars);
	}

	/** Replaces each $NAME$ in text as InstallerProxy.substitute does. */
	public String substitute(String text) {
		return vars.substitute(text);
	}
}
