// Stand-in for the installer's custom code API (com.zerog.ia.api.pub): a failure the install logs and goes past.
package com.zerog.ia.api.pub;

public class NonfatalInstallException extends InstallException {
	public NonfatalInstallException(String message) {
		super(message);
	}
}
