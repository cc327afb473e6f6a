/*
 * Overrides nothing, so it behaves as HitLessInterface, including the "HitLess" name.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.zenrero.viewlayer.gui.SessionInfo;

public class HitLessWithBridgeInterface extends HitLessInterface
{
    public HitLessWithBridgeInterface(int side, int pos, int instance, SessionInfo sessionInfo)
    {
        super(side, pos, instance, sessionInfo);
    }
}
