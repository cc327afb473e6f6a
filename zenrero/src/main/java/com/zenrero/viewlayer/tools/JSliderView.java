/*
 * Slider bound to one Integer data entry through an InfoView. set() moves the slider to the stored
 * value. get() always returns an empty Vector, setEnableView does nothing, and setInvisible(true)
 * disables the slider. The name serves as both the border title and the tooltip.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *  View for a slider bound to a single GNString.
 */
public class JSliderView extends JSlider implements View
{
    protected String gnString = null;
    protected InfoView infoView = null;
    protected ChangeListener   listener;
    protected JLabel tf;

    public JSliderView(String name, WinComponents winUpperCompos, String stringId, JLabel jLabel, 
                  int orientation, int min, int max, int value)
    {
        // Swing clamps the initial value into the range from min to max.
        super(orientation, min, max, value);
        infoView = new InfoView(name, winUpperCompos);    
        
        gnString = stringId;
        infoView.addData(gnString);
        
        tf = jLabel;
        // The listener receives the companion label when it is constructed and is registered as a
        // change listener at the end of the constructor.
        listener = new SliderListener(tf);
        // An empty border with a title draws only the name, in the shared view font.
        setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), name, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, View.font));
        setSnapToTicks(false);
        setToolTipText(name);
        addChangeListener(listener);
    }
    
    /**
     *  Overriding the View inteface
     *  Setting Data
     */
    public void set()
    {
        Object val = infoView.getData(gnString).getValue();
        if(val == null)
            return;
        // The stored value must be an Integer, and a null value leaves the slider where it is.
        setValue((Integer)val);
    }

    /**
     *  Overriding the View inteface
     *  Getting Data
     */
    public Vector get(int command) throws IllegalSetException
    {
        return new Vector();
    }

    /**
     *  Overriding the View inteface
     *  setting Enable/Disable
     */
    public void setEnableView(boolean b)
    {
    }
 
    /**
     *  Overriding the View inteface
     *  setting Visible/Invisible
     */
    public void setInvisible(boolean flag)
    {
       // Only a true flag disables the slider; false leaves its state unchanged.
       if(flag)
           setEnabled(false);
   }

    
    /**
     *  Returns the InfoView for other panels to manipulate
     */
    public InfoView getInfoView()
    {
        return infoView;
    }

   /**
    * Inner change listener that keeps its own reference to the label it was given.
    */
   class SliderListener implements ChangeListener
   {
       JLabel tf;
 
       public SliderListener(JLabel f)
       {
           tf = f;
       }
 
       public void stateChanged(ChangeEvent e)
       {
           JSlider slider = (JSlider)e.getSource();
       }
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
