/*
 * Describes an E1 interface that adds no status rows and has no loopback, giving a null id with
 * LOOP_INSTANCE_TYPE_NULL. It answers false to isTribPM and returns null from
 * getClassInterfaceWin.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.zenrero.viewlayer.gui.SessionInfo;

public class E1PhosInterface extends InterfaceInfo
{
    public E1PhosInterface(int side, int pos, int instance, SessionInfo sessionInfo)
    {
        super("E1", side, pos, instance, sessionInfo);
    }
    
    /**
     * Left empty, so this interface gets no status rows.
     */
    @Override
    public void createStatusInfo()
    {
    }

    public String getClassInterfaceWin()
    {
        return null;
    }

    @Override
    public boolean isTribPM()
    {
        return false;
    }

    @Override
    public String getLoopBackId()
    {
        return null;
    }
    
    @Override
    public int getLoopBackInstanceType()
    {
        return LOOP_INSTANCE_TYPE_NULL;
    }
}
