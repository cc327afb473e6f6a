/*
 * Shows a direction label. The constructor puts the direction text up, and set() replaces it by
 * comparing that direction with the location value read through infoView under gnString. In a
 * line-to-line session a match shows LINE1 and any other value LINE2; otherwise a match shows
 * RADIO and any other value LINE.
 */
package com.zenrero.viewlayer.win.protectionwin;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.tools.JLabelView;
import com.zenrero.viewlayer.win.WinComponents;

public class JLabelDirectionView extends JLabelView {
    private String direction = null;
    private SessionInfo sessionInfo = null;

    /**
     * Constructor
     */
    public JLabelDirectionView(String id, WinComponents win, String locationText, String direction) {
        super(id, win, locationText);
        this.direction = direction;
        setText(this.direction);
        sessionInfo = win.getSessionInfo();
    }

    public void set() {
        Object locationValue = infoView.getData(gnString).getValue();
        // Until a location value is loaded, the label keeps its previous text, which right after
        // construction is the direction itself.
        if (locationValue == null) {
            return;
        }
        if (sessionInfo.isLine2Line()) {
            if (direction.equals(locationValue.toString())) {
                setText(" " + SymbolicNames.LINE1);
            }
            else {
                setText(" " + SymbolicNames.LINE2);
            }
        }
        else {
            if (direction.equals(locationValue.toString())) {
                setText(" " + SymbolicNames.RADIO);
            }
            else {
                setText(" " + SymbolicNames.LINE);
            }
        }
    }
}
