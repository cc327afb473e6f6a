package com.zenrero.viewlayer.gui;

import java.util.BitSet;

/**
 * 
 * Class that stores a DRRSEventListener and a BitSet of events
 * for which the listener is interested.
 */
class ListnerInfo
{
	/**
	 * The BitSet is kept as passed, so later changes to it apply here.
	 */
	DRRSEventListener listner;
	BitSet eventList;
	
	public ListnerInfo(DRRSEventListener listener, BitSet eventList)
	{
		this.listner = listener;
		this.eventList = eventList;
	}


}
