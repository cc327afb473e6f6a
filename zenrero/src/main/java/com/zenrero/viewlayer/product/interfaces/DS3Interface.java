/*
 * Fixes the DS3E3Interface name to "DS3", so that its status row reads, for example, "DS3 #1 ".
 */
package com.zenrero.viewlayer.product.interfaces;

import com.zenrero.viewlayer.gui.SessionInfo;

public class DS3Interface extends DS3E3Interface
{
    public DS3Interface(int side, int pos, int instance, SessionInfo sessionInfo)
    {
        super("DS3", side, pos, instance, sessionInfo);
    }
}
