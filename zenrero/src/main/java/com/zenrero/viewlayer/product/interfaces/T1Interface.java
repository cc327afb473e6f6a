/*
 * Specializes the T1/E1 base with the fixed name "T1", so captions read "T1 # n:".
 */
package com.zenrero.viewlayer.product.interfaces;

import com.zenrero.viewlayer.gui.SessionInfo;

public class T1Interface extends T1E1Interface {

    public T1Interface(int side, int pos,int instance, SessionInfo sessionInfo) {
        super("T1", side, pos,instance, sessionInfo);
    }

}
