package com.zenrero.viewlayer.gui;

public interface DRRSEventListener {
	
	/*
	 * This method gets Objects of type DRRSEventObject
	 */
	public void handleEvent(DRRSEventObject evt);

}
