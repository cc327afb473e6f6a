/*
 * Passes the fixed product name "Plex6200", the side and the session to AccessRegeneratorProduct's
 * constructor.
 */
package com.zenrero.viewlayer.product;

import com.zenrero.viewlayer.gui.SessionInfo;

public class Plex6200Product extends AccessRegeneratorProduct {

    public Plex6200Product(int side, SessionInfo sessionInfo) {
        super("Plex6200", side, sessionInfo);
    }
}
