/*
 * A radio button view whose selection is written to a whole list of property ids at once. The
 * property for gnString supplies the stored value to compare against, and it serves as the
 * template for each clone.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.GNProperty;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.JRadioButton;

public class RadioButtonMultiView extends RadioButtonView
{

    /**
     * Ids that receive the selected value; each entry is cast to String.
     */
    Vector allGnString = null;

    public RadioButtonMultiView(String name, WinComponents win, String gnString, Object[][] radioButton, Vector allGnString)
    {
        super(name, win, gnString, radioButton);
        this.allGnString = allGnString;
    }

    public Vector get(int command) throws IllegalSetException
    {
        Vector v = new Vector();

        String value = (String) getData(gnString).getValue();
        GNProperty gn = (GNProperty) getData(gnString);
        String select = null;
        // The first selected row gives the value; if none is selected, select stays null.
        for (int i = 0; (i < radioButton.length); i++)
        {
            JRadioButton rb = (JRadioButton) radioButton[i][0];
            String s = (String) radioButton[i][1];
            if (rb.isSelected())
            {
                select = s;
                break;
            }
        }

        // If the selection equals the stored value, nothing is sent. Otherwise, or when no value
        // is stored, one clone per id is added: two ids and a change from "a" to "b" give two
        // properties carrying "b". An empty id list gives an empty vector.
        if (value != null)
        {
            if (!value.equals(select))
            {
                for (int i = 0; i < allGnString.size(); i++)
                {
                    String s = (String) allGnString.get(i);
                    v.add(gn.cloneGNProperty(s, select));
                }
            }
        }
        else
        {
            for (int i = 0; i < allGnString.size(); i++)
            {
                String s = (String) allGnString.get(i);
                v.add(gn.cloneGNProperty(s, select));
            }
        }

        return v;
    }

}
