/*
 * Subrack cell value: it passes the subrack number to CellAttribute as its value and carries the
 * group id and agent IP that PrioLevelTableView.get() uses to build each property.
 */
package com.zenrero.viewlayer.win.protectionwin.avalon;

import com.welveza.gui.table.CellAttribute;

class RowAttribute extends CellAttribute {
	
	private Integer groupId = null;
	private String ip = null;
	
	public RowAttribute(Object value, Integer groupId, String ip) {
		super(value, null);
		this.groupId = groupId;
		this.ip = ip;
	}
	public Integer getGroupID(){
		return groupId;
	}
	public String getIP(){
		return ip;
	}
	
}
