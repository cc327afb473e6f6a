/*
 * Combo box for choosing main or diversity as the RSL source. It places its own label and itself
 * into a panel supplied by the caller.
 */
package com.zenrero.viewlayer.win.oduwin;

import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.zenrero.viewlayer.tools.JComboBoxView;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class RslToConnectorView extends JComboBoxView {
    //attributes
    //--------------
    private JLabel rslSourceLabel = null;
    private JPanel panel;

    /**
     * Constructor.
     */
    public RslToConnectorView(String name, WinComponents win, JPanel panel,
                              String rslToConnectorString) {

        super(name, win, rslToConnectorString,  new String[]{SymbolicNames.MAIN, SymbolicNames.DIVERSITY});
        this.panel = panel;

        rslSourceLabel = new JLabel(name);
        createGui();
    }

    public void createGui(){
        // The label takes column 0 of row 1 and the combo box takes columns 1 and 2 of the same
        // row, so callers must keep row 1 free in that panel.
        UIUtil.buildConstraints(panel, rslSourceLabel, 0, 1, 1, 1, 20, 10,
                5, 0, 0, 17,
                new Insets(0, 0, 5, 0));
        UIUtil.buildConstraints(panel, this, 1, 1, 2, 1, 20, 10,
                5, 0, 0, 17,
                new Insets(0, 0, 5, 0));

    }

    public void setVisible(boolean visible){
        // Showing or hiding the combo box does the same to its label, so a single call toggles
        // both.
        super.setVisible(visible);
        rslSourceLabel.setVisible(visible);
    }
}
