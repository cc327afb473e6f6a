package com.zenrero.viewlayer.tools;

import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.win.WinComponents;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JLabel;

/**
 *  JLabel View that displays a sum of two Integer VALUES
 */
public class JLabelSumView extends JLabel implements View
{
    /**
     * The label shows the sum of two Integer ids. It is blank unless commas or disk size display
     * is on.
     */
    protected String gnString1      = null;
    protected String gnString2      = null;
    protected InfoView infoView     = null;   
    private boolean commaDisplay    =false;
    private boolean diskSizeDisplay =false;

    /**
     *
     * @param name
     * @param winUpperCompos
     * @param stringId1	  
     * @param stringId2	 
     * @param jlabel_positionAttributes		  
     * @param useCommas		  
     * @param showDiskSize		  
     */
    public JLabelSumView(String name, WinComponents winUpperCompos, String stringId1, String stringId2,
                        int jlabel_positionAttributes, boolean useCommas, boolean showDiskSize)
    {
        // Both ids are registered, and set() needs a value for each.
        infoView        = new InfoView(name, winUpperCompos);
        
        gnString1       = stringId1;
        gnString2       = stringId2;
        
        infoView.addData(gnString1);
        infoView.addData(gnString2);
        setHorizontalAlignment(jlabel_positionAttributes);
        this.commaDisplay = useCommas;
        diskSizeDisplay   = showDiskSize;
    }

    /**
     *  Overriding the View interface
     *  Setting Data
     */
    public void set()
    {
        Object val1 = infoView.getData(gnString1).getValue();
        Object val2 = infoView.getData(gnString2).getValue();
        // If either value is missing, the previous text stays.
        if(val1 == null || val2 == null)
            return;
        
        // With neither flag set the label is cleared, so the raw sum is never shown.
        if ((diskSizeDisplay)||(commaDisplay))
        {
            // Summing as floats avoids int overflow: 2,000,000,000 + 2,000,000,000 gives about
            // 4.0E9 rather than a negative number. Precision is limited to what a float can hold.
            float val = ((Integer)val1).floatValue() + ((Integer)val2).floatValue();
            String units = "";
            // Scale byte size into KB, MB, GB, TB to display
            if (diskSizeDisplay)
            {
                val /= 1024;  // KB
                units = " KB";
                // Each step divides by 1024 but moves up once the value passes 1000. So 1,040,000
                // bytes becomes 1015.6 KB and then 0.99 MB. TB is the largest unit.
                if (val > 1000)
                {
                    val /= 1024;  // MB
                    units = " MB";
                }
                if (val > 1000)
                {
                    val /= 1024;  // GB
                    units = " GB";
                }
                if (val > 1000)
                {
                    val /= 1024;  // TB
                    units = " TB";
                }
            }
            // Add commas to Integer type values
            if (commaDisplay)
            {
                // Locale.US keeps "," as the grouping mark. The integer format rounds away the
                // decimals, so 4.77 MB shows "5 MB".
                NumberFormat nf = NumberFormat.getIntegerInstance(Locale.US);
                setText(nf.format(val) + units);
            }
            else
            {
                {
                    // Default locale, one decimal place, and at least 4 characters: 3,000,000
                    // bytes gives " 2.9 " + " MB".
                    setText(String.format("%4.1f ",val) + units);
                }
            }
        }
        else
            setText("");
    }

    /**
     *  Overriding the View interface
     *  Getting Data
     */
    public Vector get(int command) throws IllegalSetException
    {
        // Display only, so no value is ever written back.
        return  new Vector();
    }

    /**
     *  Overriding the View interface
     *  Setting Enable Action
     */
    public void setEnableView(boolean b)
    {
    }

    /**
     *  Overriding the View interface
     *  Setting visible
     */
    public void setInvisible(boolean flag)
    {
       // false leaves the text as it is.
       if(flag)
           setText("");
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
