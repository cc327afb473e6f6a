/*
 * Opens a trail monitoring window from a mouse action. It stores the agent info and a list index
 * at construction and builds the window title only when the window is shown.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.MouseWinOpenEvent;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import javax.swing.JFrame;

public class TrailPMMouseWinOpenEvent extends MouseWinOpenEvent {
    int index;
    String winTitle;

    public TrailPMMouseWinOpenEvent(JFrame parent, SessionInfo sessionInfo,  String winName, String winTitle,  String help,
                                String winType, int thisSide, int otherSide, int pos, AgentInfo agentInfo, int index) {
        super(parent, sessionInfo, winName, winTitle, help, winType, thisSide, otherSide, pos, 0, agentInfo, false);

        winInfo.setAgentInfo(agentInfo);
        this.index = index;
        this.winTitle = winTitle;
    }

    /**
     * The title joins the ELEMENT_MONITORING text filled with TRAIL by NLS.setValues, a space, the
     * name at index in the session's name list, and winTitle with no separator. index must be
     * valid for that list when showWin runs.
     */
    public void showWin() {
        String title = NLS.setValues(CvText.ELEMENT_MONITORING,DRRSSystemFrame.TRAIL) + " " +
                       sessionInfo.getAdmPmGenInfo().getNames().get(index).toString() + winTitle;

        winInfo.setTitle(title);

        showWin(winType, winInfo, sessionInfo);
    }

}
