package com.zenrero.viewlayer.win.component.event;

import com.zenrero.viewlayer.win.component.ValueObjectUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * Sets the value of one type to the name of the chosen popup menu item.
 */
public class PopUpMenuItemEvent implements ActionListener {

    private ValueObjectUtil util = null;
    private Integer type = null;

    public PopUpMenuItemEvent(ValueObjectUtil util, Integer type) {
        this.util = util;
        this.type = type;
    }

    public void actionPerformed(ActionEvent e) {
        util.setValue(type.intValue(), ((JComponent) e.getSource()).getName());
    }
}
