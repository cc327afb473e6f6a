/*
 * A radio button that refreshes its tooltip on each click and then copies its own selected state
 * to every enabled button in the given array. Disabled buttons keep their state.
 */
package com.zenrero.viewlayer.win.pdhwin;

import com.zenrero.viewlayer.gui.CvText;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

public class SelectAllRadioButton extends JRadioButton {

    JRadioButton[] rbArray = null;
    JRadioButton[] otherArray = null;

    public SelectAllRadioButton(JRadioButton[] rbArray) {

        this.rbArray = rbArray;

        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	setCorrectTooltip();
            	
                for (int i = 0; i < SelectAllRadioButton.this.rbArray.length; i++) {
                	if (SelectAllRadioButton.this.rbArray[i].isEnabled()) {
                		if (SelectAllRadioButton.this.isSelected()) {
                			SelectAllRadioButton.this.rbArray[i].setSelected(true);
                		} else {                		
                			SelectAllRadioButton.this.rbArray[i].setSelected(false);
                		}
                	}
                }
            }
        });
    }

    /**
     * Unlike the check-box version, a selected button keeps whatever tooltip it already had; only
     * the unselected and disabled states set one.
     */
    public void setCorrectTooltip() {
        if (this.isEnabled()) {
        	if (!this.isSelected()) {
        		this.setToolTipText(CvText.CLICK_TO_SELECT_ALL);
        	}
        } else {
            this.setToolTipText(null);
        }
    }
}
