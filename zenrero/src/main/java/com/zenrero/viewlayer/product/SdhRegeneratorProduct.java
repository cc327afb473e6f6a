/*
 * The 1500Reg product with the inherited access regenerator setup, which the transport
 * configuration handler sends to its default regenerator window.
 */
package com.zenrero.viewlayer.product;

import com.zenrero.viewlayer.gui.SessionInfo;

public class SdhRegeneratorProduct extends AccessRegeneratorProduct {

    public SdhRegeneratorProduct(int side, SessionInfo sessionInfo) {
        super("1500Reg", side, sessionInfo);
    }

}
