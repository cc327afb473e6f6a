/*
 * Lets a file chooser list folders, and only those files whose text after the last dot matches an
 * added extension, with case ignored on both sides.
 */
package com.welveza.gui.guitools;

import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter by extension ("txt", "csv"); folders always pass.
 */
public class ReportFileFilter extends FileFilter {

	private Vector extensions = new Vector();
	private String description = null;

	public ReportFileFilter() {
	}

	public void addExtension(String ext) {
		extensions.add(ext.toLowerCase());
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public boolean accept(File f) {
		if (f.isDirectory())
			return true;
		String name = f.getName();
		int dot = name.lastIndexOf('.');
		// dot > 0 turns away names with no dot and names whose only dot leads, such as ".csv".
		return dot > 0 && extensions.contains(name.substring(dot + 1).toLowerCase());
	}
}
