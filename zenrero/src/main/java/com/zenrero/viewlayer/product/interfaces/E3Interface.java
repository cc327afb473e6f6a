/*
 * Fixes the DS3E3Interface name to "E3", so that its status row reads, for example, "E3 #4 ".
 */
package com.zenrero.viewlayer.product.interfaces;

import com.zenrero.viewlayer.gui.SessionInfo;

public class E3Interface extends DS3E3Interface
{
    public E3Interface(int side, int pos, int instance, SessionInfo sessionInfo)
    {
        super("E3", side, pos, instance, sessionInfo);
    }
}
