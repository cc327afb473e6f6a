/*
 * Shared base for HP interfaces. Subclasses such as LineHPInterface and RadioHPInterface supply
 * the name and their own status rows. This class fixes isTribPM to false and gives no loopback: a
 * null id with LOOP_INSTANCE_TYPE_NULL.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

public class HPInterface extends InterfaceInfo
{
	private StatusInfo info1=null;
	
	public HPInterface(String name, int side, int pos, int instance, SessionInfo sessionInfo)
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
