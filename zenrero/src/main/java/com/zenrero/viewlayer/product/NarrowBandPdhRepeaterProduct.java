/*
 * Builds an AccessRegeneratorProduct with the fixed string "Narrow Band" plus the given side and
 * session.
 */
package com.zenrero.viewlayer.product;

import com.zenrero.viewlayer.gui.SessionInfo;

public class NarrowBandPdhRepeaterProduct extends AccessRegeneratorProduct {

    public NarrowBandPdhRepeaterProduct(int side, SessionInfo sessionInfo) {
        super("Narrow Band", side, sessionInfo);
    }
}
