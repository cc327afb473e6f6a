package com.welveza.gui.table;

import java.awt.print.Printable;
import java.text.MessageFormat;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A table that prints with its own header line and footer lines.
 */
public class PrintTable extends JTable {

	private String header = null;
	private String footer = null;
	private String secondFooter = null;

	public PrintTable() {
		super();
	}

	public PrintTable(TableModel model) {
		super(model);
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public void setSecondFooter(String secondFooter) {
		this.secondFooter = secondFooter;
	}

	/** Header and footer given by the caller win over the ones set here. */
	public Printable getPrintable(PrintMode printMode, MessageFormat headerFormat, MessageFormat footerFormat) {
		String foot = footer;
		if (secondFooter != null)
			foot = foot == null ? secondFooter : foot + "   " + secondFooter;
		return super.getPrintable(printMode, headerFormat != null ? headerFormat : format(header),
				footerFormat != null ? footerFormat : format(foot));
	}

	/** The text as a MessageFormat that prints it as it is. */
	private static MessageFormat format(String text) {
		if (text == null)
			return null;
		return new MessageFormat(text.replace("'", "''").replace("{", "'{'").replace("}", "'}'"));
	}
}
