// Stand-in for the installer's custom code API (com.zerog.ia.api.pub): a failure that aborts the install.
package com.zerog.ia.api.pub;

public class InstallException extends Exception {
	public InstallException(String message) {
		super(message);
	}
}
