// Stand-in for the installer's custom code API (com.zerog.ia.api.pub): the base class of a custom action.
package com.zerog.ia.api.pub;

/**
 * A custom action the installer creates through its public no-arg constructor and runs during
 * install or uninstall; the status message is shown while it runs.
 */
public abstract class CustomCodeAction {
	public abstract void install(InstallerProxy ip) throws InstallException;

	public abstract void uninstall(UninstallerProxy up) throws InstallException;

	public abstract String getInstallStatusMessage();

	public abstract String getUninstallStatusMessage();
}
