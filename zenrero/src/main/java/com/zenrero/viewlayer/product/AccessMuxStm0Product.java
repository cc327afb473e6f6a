/*
 * The access regenerator product set up under the name "1500Acc Stm0", which the transport
 * configuration handler maps to the access window.
 */
package com.zenrero.viewlayer.product;

import com.zenrero.viewlayer.gui.SessionInfo;

public class AccessMuxStm0Product extends AccessRegeneratorProduct {

    public AccessMuxStm0Product(int side, SessionInfo sessionInfo) {
        super("1500Acc Stm0", side, sessionInfo);
    }
}
