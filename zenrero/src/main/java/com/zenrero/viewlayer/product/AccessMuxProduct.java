/*
 * An access regenerator product named "1500Acc", with position -1, locate 0 and its side reused as
 * the instance.
 */
package com.zenrero.viewlayer.product;

import com.zenrero.viewlayer.gui.SessionInfo;

public class AccessMuxProduct extends AccessRegeneratorProduct {

    public AccessMuxProduct(int side, SessionInfo sessionInfo) {
        super("1500Acc", side, sessionInfo);
    }
}
