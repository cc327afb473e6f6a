/*
 * The 1500Reg product, built like SdhRegeneratorProduct under the same name. It also carries a
 * public table of radio status texts, each paired with an error level.
 */
package com.zenrero.viewlayer.product;

import com.zenrero.viewlayer.gui.SessionInfo;

public class SdhRegeneratorOldProduct extends AccessRegeneratorProduct {

    // status:      Text                                error level
    public static final Object[][] statusRadio = {
            {"RFU 5/8/12/-12V Power Supply Failure", new Integer(4)},
            {"Synthesizer Unlocked", new Integer(4)},
            {"Tx Level Out of Range", new Integer(3)},
            {"Rx Level Out of Range", new Integer(3)},
            {"RFU Temperature Out of Range", new Integer(2)},
            {"Tx Mute On", new Integer(2)},
        };

    /**
     * The table's rows run from level 4 down to level 2, highest first.
     */
    public SdhRegeneratorOldProduct(int side, SessionInfo sessionInfo) {
        super("1500Reg", side, sessionInfo);
    }

}
