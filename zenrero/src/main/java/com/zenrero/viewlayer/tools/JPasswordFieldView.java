package com.zenrero.viewlayer.tools;

import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JPasswordField;

/**
 * Password field view that displays and handles its GNString data as a password.
 */
public class JPasswordFieldView extends JPasswordField implements View
{
    protected String gnString = null;
    protected InfoView infoView = null;	

    /**
     * @param name
     * @param winComponents
     * @param stringId
     * @param editable
     */
    public JPasswordFieldView(String name, WinComponents winComponents, String stringId, boolean editable)
    {
        infoView = new InfoView(name, winComponents); 
        // Made read-only before the id is bound. setEnableView can make it editable again later.
        if(!editable)
            setNotEditable();
        
        gnString = stringId;
        setFont(View.font);
        infoView.addData(gnString);
    }
    
    /**
     * setting The data
     */
    public void set()
    {
        // A missing value keeps the current text. Any other value is shown through toString().
        Object val = infoView.getData(gnString).getValue();
        if(val == null)
            return;
        setText(val.toString());
    }

    /**
     *  getting The data and creating new GNProperty
     *  @throws  IllegalSetException
     */
    public Vector get(int command) throws IllegalSetException
    {
        // JPasswordField returns a new char array on each call, and that array goes to
        // createNewVal as it is, not as a String.
        char[] s = getPassword();
        return infoView.createNewVal(gnString, s);
    }

    /**
     * setting The Action for not Editable field
     */
    public void setNotEditable()
    {
        setEditable(false);
    }
    
    /**
     * @param b
     */
    public void setEnableView(boolean b)
    {
        // Only editability is toggled. The component itself stays enabled.
        setEditable(b);
    }

    /**
     * @param flag
     */
    public void setInvisible(boolean flag)
    {
       // Hiding is done by blanking the text and graying the background. false restores neither.
       if(flag)
       {
           setText("");
           setBackground(Color.lightGray);
       }
    }
 
    /**
     * Resets the font to the view font
     */
    public void setFont()
    {
        // Reapplies View.font.
        setFont(View.font);
    }
    
    /**
     *  Returns the InfoView for other panels to manipulate
     */
    public InfoView getInfoView()
    {
        return infoView;
    }

    @Override
    public ExitViewOperation exit(int command)
    {
        return infoView.exit(command, this, infoView.getWinComponents().getConfigForm());
    }
    
    @Override
    public PreDisplayedViewOperation preDisplayed(int command)
    {
        return infoView.preDisplayed(command, this);
    }
}
