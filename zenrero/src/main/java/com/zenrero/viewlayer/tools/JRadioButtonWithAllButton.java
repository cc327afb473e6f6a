/*
 * Radio button that, when it becomes selected, checks a group of other buttons and selects the
 * "all" button only if every non-null, enabled one of them is selected. Otherwise it selects the
 * helper button and deselects "all".
 */
package com.zenrero.viewlayer.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

public class JRadioButtonWithAllButton extends JRadioButton
{

    JRadioButton [] other = null;
    JRadioButton all      = null;
    JRadioButton helper   = null;

    public JRadioButtonWithAllButton(JRadioButton[] other, JRadioButton all, JRadioButton helper)
    {
        this.other  = other;
        this.all    = all;
        this.helper = helper;
        addActionListener(
                   new ActionListener()
                   {
                       public void actionPerformed(ActionEvent e)
                       {
                           // Clicks that leave this button deselected change nothing.
                           if(!isSelected())
                           {
                            return;
                           }
                           // "all" is selected only when every enabled button is selected
                           boolean help = true;
                           // Null and disabled buttons are skipped; the loop stops at the first
                           // enabled button that is not selected.
                           for(int i=0 ; i<JRadioButtonWithAllButton.this.other.length ; i++)
                           {
                               if((JRadioButtonWithAllButton.this.other[i] != null)
                                       && (JRadioButtonWithAllButton.this.other[i].isEnabled())
                                       && (!JRadioButtonWithAllButton.this.other[i].isSelected()))
                               { 
                                   // help is still true here, so the helper becomes selected just
                                   // before help turns false and "all" is deselected below.
                                   JRadioButtonWithAllButton.this.helper.setSelected(help);
                                   help = false;
                                   break;
                               }
                           }
                           // Example: with three buttons where the second is enabled and
                           // unselected, helper is selected and "all" ends up deselected.
                           JRadioButtonWithAllButton.this.all.setSelected(help);
                       }
                   });
    }

}
