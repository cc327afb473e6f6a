package com.zenrero.viewlayer.tools;

import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.win.WinComponents;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JLabel;

/**
 * Label showing the value of one GN string id, either as plain text or scaled and formatted. Read
 * only.
 */
public class JLabelView extends JLabel implements View
{
    protected String gnString = null;
    protected InfoView infoView = null;
    private boolean commaDisplay = false;
    private boolean diskSizeDisplay = false;

    /**
     * @param name
     * @param winUpperCompos
     * @param stringId
     * @param jlabel_positionAttributes
     * @param useCommas
     * @param showDiskSize
     */
    public JLabelView(String name, WinComponents winUpperCompos, String stringId,
                      int jlabel_positionAttributes, boolean useCommas, boolean showDiskSize)
    {
        infoView        = new InfoView(name, winUpperCompos);
        gnString        = stringId;
        infoView.addData(gnString);
        setHorizontalAlignment(jlabel_positionAttributes);
        commaDisplay    = useCommas;
        diskSizeDisplay = showDiskSize;
    }

    /**
     * @param name
     * @param winUpperCompos
     * @param stringId
     */
    public JLabelView(String name, WinComponents winUpperCompos, String stringId)
    {
        // Left aligned, showing the raw value.
        this(name, winUpperCompos, stringId, JLabel.LEFT, false, false);
    }
    
    /**
     *  Overriding the View interface
     *  Setting Data
     */
    public void set()
    {
        // A missing value keeps the previous text.
        Object val = infoView.getData(gnString).getValue();
        if(val == null)
            return;
        // Without flags any value type is shown through toString(). With either flag the value
        // must be an Integer, or a ClassCastException is thrown.
        if (!(diskSizeDisplay || commaDisplay))
            setText(val.toString());
        else
        {
            float value = ((Integer)val).floatValue();
            String units = "";
            // Scale byte size into KB, MB, GB, TB to display
            if (diskSizeDisplay)
            {
                // Divides by 1024 and moves to the next unit once past 1000, up to TB: 5,000,000
                // bytes gives 4882.8 KB and then 4.77 MB, shown as " 4.8  MB".
                value /= 1024;  // KB
                units = " KB";
                if (value > 1000)
                {
                    value /= 1024;  // MB
                    units = " MB";
                }
                if (value > 1000)
                {
                    value /= 1024;  // GB
                    units = " GB";
                }
                if (value > 1000)
                {
                    value /= 1024;  // TB
                    units = " TB";
                }
            }
            // Add commas to Integer type values
            if (commaDisplay)
            {
                // Locale.US grouping with decimals rounded away: 1234567 becomes "1,234,567", and
                // 4.77 MB becomes "5 MB".
                NumberFormat nf = NumberFormat.getIntegerInstance(Locale.US);
                setText(nf.format(value) + units);
            }
            else
            {
                {
                    // Uses the default locale, so the decimal separator follows the platform
                    // setting.
                    setText(String.format("%4.1f ",value) + units);
                }
            }
        }
    }

    /**
     *  Overriding the View interface
     *  Getting Data
     */
    public Vector get(int command) throws IllegalSetException
    {
        // Read only, so nothing is written back.
        return new Vector();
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
     *  Setting Invisible Action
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
