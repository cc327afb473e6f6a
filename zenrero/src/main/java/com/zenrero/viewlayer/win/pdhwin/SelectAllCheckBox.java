/*
 * A check box that drives a set of E1 check boxes. On each click it refreshes its tooltip and
 * copies its own selected state to every enabled box in the array.
 */
package com.zenrero.viewlayer.win.pdhwin;

import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.win.iduwin.JCheckBoxE1View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

public class SelectAllCheckBox extends JCheckBox {

    JCheckBoxE1View[] cbArray = null;

    public SelectAllCheckBox(JCheckBoxE1View[] cbArray) {

        this.cbArray = cbArray;

        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setCorrectTooltip();

                for (int i = 0; i < SelectAllCheckBox.this.cbArray.length; i++) {
                    // Disabled boxes are skipped, so they keep their current state.
                    if (SelectAllCheckBox.this.cbArray[i].isEnabled()) {
                        if (SelectAllCheckBox.this.isSelected()) {
                            SelectAllCheckBox.this.cbArray[i].setSelected(true);
                        } else {
                            SelectAllCheckBox.this.cbArray[i].setSelected(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * The tooltip offers the opposite of the current state: unselect all when checked, select all
     * when clear, and none when disabled.
     */
    public void setCorrectTooltip() {
        if (this.isEnabled()) {
            if (this.isSelected()) {
                this.setToolTipText(CvText.CLICK_TO_UNSELECT_ALL);
            } else {
                this.setToolTipText(CvText.CLICK_TO_SELECT_ALL);
            }
        } else {
            this.setToolTipText(null);
        }
    }

}
