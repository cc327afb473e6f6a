/*
 * Abstract base for the interfaces here. It always passes location 0 to AgentInfo and makes each
 * subclass answer isTribPM, getLoopBackId and getLoopBackInstanceType. It also keeps a direction
 * that callers set after construction.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;

public abstract class InterfaceInfo extends AgentInfo
{
    /**
     * Direction codes for setDirection; the field starts at -1, which matches none of them, until
     * a direction is set.
     */
    public static final int DIR_TRIB = 1;
    public static final int DIR_RADIO = 2;
    public static final int DIR_LINE = 3;
    
	/**
	 * Returned by getLoopBackInstanceType: INTERFACE means the loopback targets the interface
	 * itself, and DRAWER means it targets a drawer, as PhosRadioInterface returns under modem/mux
	 * separation.
	 */
	public static final int LOOP_INSTANCE_TYPE_NULL = 1;
	public static final int LOOP_INSTANCE_TYPE_INTERFACE = 2;
	public static final int LOOP_INSTANCE_TYPE_DRAWER = 3;

	private int direction =-1;
	
	public InterfaceInfo(String name, int side, int pos, int instance, SessionInfo sessionInfo)
	{
		super(name, side, pos, 0, instance, sessionInfo);
	}
	
	public abstract boolean isTribPM();
	public abstract String getLoopBackId();
	public abstract int  getLoopBackInstanceType();

	public void setDirection(int direction)
	{
		this.direction=direction;
	}
	
	public int getDirection()
	{
		return direction;
	}
}
