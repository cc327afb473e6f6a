package com.welveza.utils;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.FilenameFilter;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * Reports .lock files in the config folder under the install directory that are still in use.
 * $CHECK_LOCKED_FILES_LIST$ gets one indented line per such file and $CHECK_LOCKED_FILES_RES$ gets
 * -1 if any were found, otherwise 0.
 */
public class CheckLockedFiles extends CustomCodeAction {
	private static boolean unixOS;

	static {
		if (System.getProperty("os.name").startsWith("Windows"))
			unixOS = false;
		else
			unixOS = true;
	}

	private String getUserString(String lockName) {
		// Cuts at the last underscore, otherwise at the last dot. A cut at index 0 is ignored, so
		// "admin_42.lock" gives "admin" and "_x.lock" gives "_x".
		int cutIndex = lockName.lastIndexOf('_');
		if (cutIndex > 0)
			return lockName.substring(0, cutIndex);
		cutIndex = lockName.lastIndexOf('.');
		if (cutIndex > 0)
			return lockName.substring(0, cutIndex);
		return lockName;
	}

	public void install(InstallerProxy ip) throws InstallException {
		String outString = "";
		String prcName = "";
		int retVal = 0;

		String installFolder = ip.substitute("$USER_INSTALL_DIR$").trim();
		// get the config folder
		if (!installFolder.endsWith("/") && !installFolder.endsWith("\\"))
			installFolder += "/";
		installFolder += "config";

		File dir = new File(installFolder);
		FilenameFilter filter = new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.endsWith(".lock");
			}
		};
		String[] children = dir.list(filter);

		// list returns null when the folder is missing or is not a directory, and this counts as
		// nothing being locked.
		if (children == null) {
			ip.setVariable("$CHECK_LOCKED_FILES_LIST$", "");
			ip.setVariable("$CHECK_LOCKED_FILES_RES$", new Integer(0));
			return;
		}

		for (int i = 0; i < children.length; i++) {
			// try to lock the .lock file
			try {
				File lockFile = new File(installFolder + "/" + children[i]);

				if (unixOS) {
					// first check if the file is locked
					FileChannel channel = (new RandomAccessFile(lockFile, "rw"))
							.getChannel();
					// tryLock returns null while another process holds the lock. Closing the
					// channel also releases our own lock before the delete.
					FileLock lock = channel.tryLock();
					channel.close();
					if (lock == null) {
						// file is locked
						retVal = -1;
						outString += "\n  " + getUserString(children[i]);
					} else {
						// try to remove the file
						if (!lockFile.delete()) {
							retVal = -1;
							outString += "\n  " + getUserString(children[i]);
						}
					}
				} else {
					// On Windows only the delete is tried, and a file that can't be deleted counts
					// as locked.
					if (!lockFile.delete()) {
						retVal = -1;
						outString += "\n  " + getUserString(children[i]);
					}
				}
			} // try
			catch (Exception e) {
				// Any error, including failing to open the file, is reported as a locked file.
				retVal = -1;
				outString += "\n  " + getUserString(children[i]);
			}
		}

		ip.setVariable("$CHECK_LOCKED_FILES_LIST$", outString);
		ip.setVariable("$CHECK_LOCKED_FILES_RES$", new Integer(retVal));

	}

	public void uninstall(UninstallerProxy up) throws InstallException {
		// Nothing to do on uninstall
	}

	/**
	 * getInstallStatusMessage() Return the message to be displayed in the IA
	 * application status panel during the install runtime
	 * 
	 */
	public String getInstallStatusMessage() {
		return "Checking for running applications...";
	}

	/**
	 * getUninstallStatusMessage() Return the message to be displayed in the IA
	 * application status panel during the uninstaller runtime
	 * 
	 */
	public String getUninstallStatusMessage() {
		return "";
	}

}
