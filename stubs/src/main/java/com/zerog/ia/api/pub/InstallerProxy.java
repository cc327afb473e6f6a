// Stand-in for the installer's custom code API (com.zerog.ia.api.pub): the installer's variables as an action sees them.
package com.zerog.ia.api.pub;

import java.util.Map;

/**
 * Reads and writes the installer variables, kept in the map the host passes in.
 */
public class InstallerProxy {
	private Map<String, Object> vars;

	public InstallerProxy(Map<String, Object> vars) {
		this.vars = vars;
	}

	/**
	 * Replaces each $NAME$ in text with the value of variable NAME; an unknown name gives "".
	 */
	public String substitute(String text) {
		StringBuffer out = new StringBuffer();
		int pos = 0;
		int start;
		int end;
		while ((start = text.indexOf('$', pos)) >= 0 && (end = text.indexOf('$', start + 1)) > 0) {
			out.append(text, pos, start);
			Object value = vars.get(text.substring(start + 1, end));
			if (value != null)
				out.append(value.toString());
			pos = end + 1;
		}
		out.append(text.substring(pos));
		return out.toString();
	}

	/**
	 * Sets variable name, given as NAME or $NAME$.
	 */
	public void setVariable(String name, Object value) {
		if (name.length() > 1 && name.startsWith("$") && name.endsWith("$"))
			name = name.substring(1, name.length() - 1);
		vars.put(name, value);
	}
}
