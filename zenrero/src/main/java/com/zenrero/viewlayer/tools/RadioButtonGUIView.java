/*
 * Drives an "all" radio button from a group of radio buttons: set() selects it only when every
 * button in the group is selected. The group is held as an Object array whose entries must all be
 * JRadioButtons, since each method casts them.
 */
package com.zenrero.viewlayer.tools;

import com.zenrero.viewlayer.win.WinComponents;

import javax.swing.AbstractButton;
import javax.swing.JRadioButton;

public class RadioButtonGUIView extends AbstractView
{

    protected Object[]      radioButton     = null;
    protected JRadioButton  all             = null;

    public RadioButtonGUIView(String name, WinComponents win, Object[] radioButton, JRadioButton all)
    {
        super(name, win);
        this.radioButton = radioButton;
        this.all = all;
    }

    public JRadioButton[] getJRadioButtonList()
    {
        JRadioButton rb;
        // Copies the entries into a typed array of the same length.
        JRadioButton[] arr = new JRadioButton[radioButton.length];
        for (int i = 0; i < arr.length; i++)
        {
            rb = (JRadioButton) radioButton[i];
            arr[i] = rb;
        }
        return arr;
    }

    public void setEnableView(boolean b)
    {
        // The superclass handles the view's own enable state; the buttons are then enabled or
        // disabled one by one.
        super.setEnableView(b);
        JRadioButton rb = null;
        for (int i = 0; i < radioButton.length; i++)
        {
            rb = (JRadioButton) radioButton[i];
            rb.setEnabled(b);
        }
    }

    public void setInvisible(boolean flag)
    {
        // Only true acts: every button is disabled and deselected, while "all" is left untouched.
        if (flag)
        {
            JRadioButton rb;

            for (int i = 0; i < radioButton.length; i++)
            {
                rb = (JRadioButton) radioButton[i];
                rb.setEnabled(false);
                rb.setSelected(false);
            }
        }
    }

    public void set()
    {
        // Starts true, so an empty group selects "all". With three buttons and the second
        // unselected, the loop stops at index 1 and "all" is cleared.
        boolean allSet = true;
        for (int i = 0; i < radioButton.length; i++)
        {
            if (!((AbstractButton) radioButton[i]).isSelected())
            {
                allSet = false;
                break;
            }
        }
        all.setSelected(allSet);
    }
}
