/*
 * Shared base for LP interfaces, with the name supplied by subclasses such as LineLPInterface. It
 * fixes isTribPM to false and gives no loopback: a null id with LOOP_INSTANCE_TYPE_NULL.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.zenrero.viewlayer.gui.SessionInfo;

public class LPInterface extends InterfaceInfo
{
	
	public LPInterface(String name, int side, int pos, int instance, SessionInfo sessionInfo)
	{
		super(name, side, pos, instance, sessionInfo);
	}
	
	@Override
	public boolean isTribPM()
	{
		return false;
	}
	
	@Override
	public  String getLoopBackId()
	{
		return null;
	}

	@Override
	public int  getLoopBackInstanceType()
	{
		return LOOP_INSTANCE_TYPE_NULL;
	}
}
