/*
 * Describes a T1 interface that creates no status rows, returns null for its window class and
 * loopback key, and reports instance type 1.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.zenrero.viewlayer.gui.SessionInfo;

public class T1PhosInterface extends InterfaceInfo {

	public T1PhosInterface(int side, int pos,int instance, SessionInfo sessionInfo) {
		super("T1", side, pos,instance, sessionInfo);
	}

	/**
	 * The body is empty, so no status rows are added for this interface.
	 */
	public void createStatusInfo() {
	}

	public boolean isTribPM() {
		return false;
	}

	public String getClassInterfaceWin() {
		return null;
	}

	public String getLoopBackId(){
		return null;
	}

	public int getLoopBackInstanceType(){
		return 1;
	}
	
}
