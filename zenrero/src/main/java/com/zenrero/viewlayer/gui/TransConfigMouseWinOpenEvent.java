/*
 * A window-opening mouse handler that ignores the window type given at construction. It picks a
 * transport configuration window type from the product name that the session's agent reports for
 * this side, then opens or raises that window through the inherited static showWin.
 */
package com.zenrero.viewlayer.gui;

import com.zenrero.doclayer.Agent;

import javax.swing.JFrame;

public class TransConfigMouseWinOpenEvent extends MouseWinOpenEvent {

    protected String transportConfigWin = null;

    /**
     * @param winType Kind of window to be opened.
     */
    public TransConfigMouseWinOpenEvent(
                JFrame parent,
                SessionInfo sessionInfo,
                String winName,
                String winTitle,
                String help,
                String winType,
                int thisSide,
                int otherSide,
                int pos) {
        super(parent, sessionInfo, winName, winTitle, help, winType, thisSide, otherSide, pos);
    }

    /**
     * Show the transport configuration window matching the product type.
     */
    public void showWin() {
        Agent agent = sessionInfo.getAgent();
        String product = agent.getProduct(winInfo.getThisSide());
        // Both access names map to AccessTransConfigWin and "1500A" maps to AdmTransConfigWin. Any
        // other name, including "1500Reg" or "1500P", falls through to RegeneratorTransConfigWin.
        if (product.compareTo("1500Acc") == 0 || product.compareTo("1500Acc Stm0") == 0)
            transportConfigWin = "AccessTransConfigWin";
        else if (product.compareTo("1500A") == 0)
            transportConfigWin = "AdmTransConfigWin";
        else 
            transportConfigWin = "RegeneratorTransConfigWin";

        // The chosen type is also stored in winType. Unlike the inherited instance showWin, the
        // initial tab is not raised afterwards.
        this.winType = transportConfigWin;
        showWin(transportConfigWin, winInfo, sessionInfo);
    }
}
