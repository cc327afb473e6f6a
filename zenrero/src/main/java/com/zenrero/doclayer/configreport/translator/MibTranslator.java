/*
 * Base for translators that turn one raw MIB value, with its instance number, into display text.
 */
package com.zenrero.doclayer.configreport.translator;

public abstract class MibTranslator {

	protected int instance = 0;
	protected Object mibVal = null;
	
	public abstract String translate();

}
