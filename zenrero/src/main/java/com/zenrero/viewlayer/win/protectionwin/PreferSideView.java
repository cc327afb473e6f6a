/*
 * Shows a preferred side as a west or east arrow icon with a matching tooltip, and greys it out
 * when the related enable property reads DOWN. The View methods delegate data access, enablement,
 * exit and pre-display handling to the InfoView built in the constructor. set() reads the enable
 * and direction values by their ids, and get() contributes an empty Vector.
 */
package com.zenrero.viewlayer.win.protectionwin;

import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.tools.ExitViewOperation;
import com.zenrero.viewlayer.tools.InfoView;
import com.zenrero.viewlayer.tools.PreDisplayedViewOperation;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class PreferSideView extends JLabel implements View {

    private static ImageIcon westIcon = UIUtil.getImageIcon("arrow_west");
    private static ImageIcon eastIcon = UIUtil.getImageIcon("arrow_w_east");

    private String directionId = null;
    private String enableId = null;

    //
    // View implementation fields:
    //
    protected InfoView infoView = null;

    //
    // Constructor:
    //
    public PreferSideView(String id, WinComponents win, String directionId,
                          String enableId) {
        // Starts with the west arrow, so the label shows west until set() finds a direction value.
        super(westIcon, JLabel.LEFT);
        this.directionId = directionId;
        this.enableId = enableId;
        infoView = new InfoView(id, win);
    }

    //
    // View implementation methods:
    //
    public void set() {
        String enable = (String) infoView.getData(enableId).getValue();
        // With no enable value yet, set() leaves both the enabled state and the icon unchanged.
        if (enable == null) {
            return;
        }

        // Enabled is reset before the DOWN check, so a value that changes from DOWN to anything
        // else enables the label again.
        setEnabled(true);
        if (enable.equals(SymbolicNames.DOWN)) {
            setEnabled(false);
        }
        String side = (String) infoView.getData(directionId).getValue();
        if (side == null) {
            return;
        }
        // Any value other than EAST, not only WEST, shows the west arrow and the WEST tooltip.
        if (side.equals(SymbolicNames.EAST)) {
            setIcon(eastIcon);
            setToolTipText(SymbolicNames.EAST);
        }
        else {
            setIcon(westIcon);
            setToolTipText(SymbolicNames.WEST);
        }
    }

    public Vector get(int op) throws IllegalSetException {
        Vector v = new Vector();
        return v;
    }

    public void setInvisible(boolean invisible) {
    }

    public void setEnableView(boolean enable) {
        infoView.setEnable(enable);
    }

    public InfoView getInfoView() {
        return this.infoView;
    }

    public ExitViewOperation exit(int operation) {
        return InfoView.exit(operation, this, infoView.getWinComponents().
                             getConfigForm());
    }

    public PreDisplayedViewOperation preDisplayed(int operation) {
        return infoView.preDisplayed(operation, this);
    }
}
