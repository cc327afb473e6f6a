package com.welveza.gui.guitools;

import java.awt.Component;
import java.awt.HeadlessException;
import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;

/**
 * A file chooser that starts in the folder last used under its key and remembers the folder of
 * the file the user approves.
 */
public class JFileChooserRecall extends JFileChooser {

	private static final Preferences prefs = Preferences.userNodeForPackage(JFileChooserRecall.class);
	private String key;

	public JFileChooserRecall(String key) {
		super(prefs.get(key, null));
		this.key = key;
	}

	public int showDialog(Component parent, String approveButtonText) throws HeadlessException {
		int result = super.showDialog(parent, approveButtonText);
		if (result == APPROVE_OPTION && getSelectedFile() != null) {
			File dir = getSelectedFile().isDirectory() ? getSelectedFile() : getSelectedFile().getParentFile();
			if (dir != null)
				prefs.put(key, dir.getAbsolutePath());
		}
		return result;
	}
}
