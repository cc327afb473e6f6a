/*
 * Holds one topology row: its agent index, its name, and its member and protecting bitmasks.
 * Nothing changes the fields after construction, and toString returns the name, so combo boxes
 * display it directly.
 */
package com.zenrero.viewlayer.win.protectionwin.avalon;

public class TopoConfigStruct 
{
	private String name;
	private int membersMask;
	private int protectingMask;
	private int indx;
	
	public TopoConfigStruct(int membersMask, String name, int protectingMask,int indx)
	{
		this.protectingMask = protectingMask;
		this.membersMask = membersMask;
		this.name = name;
		this.indx = indx;		
	}
	
	public String getName() 
	{
		return name;
	}

	public int getMembersMask() 
	{
		return membersMask;
	}

	public int getProtectingMask() 
	{
		return protectingMask;
	}

	public int getIndx() 
	{
		return indx;
	}

	@Override
	public String toString()
	{		
		return name;
	}

}
