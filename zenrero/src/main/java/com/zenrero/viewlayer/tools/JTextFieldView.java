/*
 * Binds a Swing text field to one property id through an InfoView. set() copies the property's
 * current value into the text, and get() turns the typed text into new values for that id. With a
 * null id the field only displays text and get() yields an empty vector. Exit and pre-display
 * checks are forwarded to the InfoView.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.util.Vector;

import javax.swing.JTextField;

public class JTextFieldView extends JTextField implements View
{

    protected String   gnString = null;
    protected InfoView infoView = null;

    public JTextFieldView(String name, WinComponents win, String gnString, boolean editable)
    {
        infoView = new InfoView(name, win);
        if (!editable)
        {
            setNotEditable();
        }
        this.gnString = gnString;
        setFont(font);
        // Only a non-null id is registered, which is why set() and get() check gnString before
        // using the InfoView.
        if (this.gnString != null)
        {
            infoView.addData(this.gnString);
        }
        // Hebrew layouts are mirrored right to left.
        if (NLS.getLanguage().equals("Hebrew"))
        {
            applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        }
    }

    public void set()
    {

        // An absent id, property or value leaves the current text unchanged rather than clearing
        // it.
        if (gnString == null)
            return;
        if (infoView.getData(gnString) == null)
            return;

        Object value = infoView.getData(gnString).getValue();

        if (value == null)
            return;
        setText(value.toString());
    }

    public Vector get(int command) throws IllegalSetException
    {
        String s = getText();

        if (gnString == null)
        {
            Vector v = new Vector();
            return v;
        }
        return infoView.createNewVal(gnString, s);
    }

    public void setNotEditable()
    {
        setEditable(false);
    }

    public void setEnableView(boolean b)
    {
        setEditable(b);
    }

    /**
     * Only true has an effect, emptying the text and greying the background; false does not
     * restore either.
     */
    public void setInvisible(boolean flag)
    {
        if (flag)
        {
            setText("");
            setBackground(Color.lightGray);
        }
    }

    public void setFont()
    {
        setFont(font);
    }

    public InfoView getInfoView()
    {
        return infoView;
    }

    public ExitViewOperation exit(int command)
    {
        return InfoView.exit(command, this, infoView.getWinComponents().getConfigForm());
    }

    public PreDisplayedViewOperation preDisplayed(int command)
    {
        return infoView.preDisplayed(command, this);
    }
}
