/*
 * Fixes the T1E1Interface name to "E1" and inherits everything else unchanged.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.zenrero.viewlayer.gui.SessionInfo;

public class E1Interface extends T1E1Interface
{
    public E1Interface(int side, int pos, int instance, SessionInfo sessionInfo)
    {
        super("E1", side, pos, instance, sessionInfo);
    }
}
