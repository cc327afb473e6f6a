/*
 * XPIC checkbox that also shows or hides a message panel, depending on whether the session reports
 * the not-supported feature for its drawer position. Positions 3 and 4 map to the left and right
 * drawer feature names. For any other position the panel stays hidden and the checkbox stays
 * visible.
 */
package com.zenrero.viewlayer.win.oduwin;

import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.win.WinComponents;

import javax.swing.JPanel;

public class JCheckBoxXpicView extends JCheckBoxView{

    private SessionInfo sessionInfo = null;
    private int pos = -1;

    JPanel MessagePanel = null;

    public JCheckBoxXpicView(String name, int pos, JPanel MessagePanel, WinComponents win,
                        String signal, String text, String select, String noSelect){
        super(name, win, signal, text, select, noSelect);
        sessionInfo = win.getSessionInfo();
        this.pos = pos;
        this.MessagePanel = MessagePanel;
    }

    public void set(){
        String xpicNotSupport = null;
        if ( pos == 3){
            xpicNotSupport = "Left drawer XPIC not support";
        }
        else if ( pos == 4){
            xpicNotSupport = "Right drawer XPIC not support";
        }

        String value = null;
        if (infoView.getData(gnString) != null)
            value = (String) infoView.getData(gnString).getValue();

        // A missing value returns before startEvent, leaving the check state and the panel as they
        // were.
        if (value == null)
            return;

        // When selected, the checkbox is shown and the panel appears only if the feature is
        // reported. When not selected, the panel is hidden, and the checkbox itself is hidden if
        // the feature is reported.
        if (value.equals(select)) {
            setSelected(true);
            setVisible(true);
            if (xpicNotSupport != null && sessionInfo.isSupportedFeature(xpicNotSupport))
                MessagePanel.setVisible(true);
            else
                MessagePanel.setVisible(false);
        }else{
            MessagePanel.setVisible(false);
            setSelected(false);
            if (xpicNotSupport != null && sessionInfo.isSupportedFeature(xpicNotSupport))
                setVisible(false);
            else
                setVisible(true);

        }

        startEvent();
    }

}
