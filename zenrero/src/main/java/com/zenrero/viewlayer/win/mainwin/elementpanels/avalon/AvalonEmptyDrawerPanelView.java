/*
 * Shows an empty drawer slot as a LED panel that is built with no session. Its set does nothing,
 * and its config form only builds the window components.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.avalon;

import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.elementpanels.LedsPanelView;

import javax.swing.JFrame;

public class AvalonEmptyDrawerPanelView extends LedsPanelView {
    public AvalonEmptyDrawerPanelView(JFrame parent, int pos) {
        // Null is passed where the other panels pass their session, and the name is used as the
        // image name.
        super (null, parent, "DrawerEmptyAvalon", "DrawerEmptyAvalon", 1,
                2, pos, 0, 0, 0, 0, 0, 0, 0, 0);

    }

    public void set() {

    }

    public void createConfigForm(String key, int thisSide, int pos, SessionInfo si){
        getAgent().getFirstAgentInfo(thisSide,pos,0);

        win  = new WinComponents(sessionInfo, key, configForm);
    }


}
