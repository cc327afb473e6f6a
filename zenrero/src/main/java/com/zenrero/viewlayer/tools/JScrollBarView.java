/*
 * Scroll bar bound to one Integer data entry through an InfoView. set() moves the knob to the
 * stored value, and get() returns the current value as a new value through createNewVal. The bar
 * listens to its own adjustments and, on each change, writes into the companion label a readable
 * duration that treats the bar value as minutes. Exit and pre-display handling go to the InfoView.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.event.ChangeListener;

public class JScrollBarView extends JScrollBar implements View, AdjustmentListener
{
    protected String gnString = null;
    protected InfoView infoView = null;
    protected ChangeListener listener;
    /**
     * Label that receives the duration text; it must be non-null because every adjustment writes
     * to it.
     */
    protected JLabel tf;

    /**
     * @param name
     * @param winDynamicComps
     * @param stringId
     * @param jLabel
     * @param orientation
     * @param value
     * @param extent
     * @param min
     * @param max
     */
    public JScrollBarView(String name, WinComponents winDynamicComps, String stringId, JLabel jLabel, 
                  int orientation, int value, int extent, int min, int max)
    {
        // Swing's range model keeps the value between min and max minus extent, so an out-of-range
        // value is clamped.
        super(orientation, value, extent, min, max);
        JScrollBar scrollBar = new JScrollBar();
        infoView = new InfoView(name, winDynamicComps);    
        
        gnString = stringId;
        infoView.addData(gnString);
        
        tf = jLabel;
        setOpaque(true);
        setBorder(BorderFactory.createLoweredBevelBorder());
        setToolTipText(name);

        // Registering itself means every value change updates the label, including changes made by
        // set().
        addAdjustmentListener(this);

      }

    /**
     *  Overriding the View inteface
     *  Setting The data
     */
    public void set()
    {
        Object val = infoView.getData(gnString).getValue();
        if(val == null)
            return;

        // The stored value must be an Integer; any other type fails the cast with a
        // ClassCastException.
        setValue((Integer)val);                
    }

    /**
     *  Overriding the View inteface
     *  Getting The data
     */
    public Vector get(int command) throws IllegalSetException
    {
        Integer num = new Integer(getValue());
        return infoView.createNewVal(gnString, num);
    }

    /**
     *  Overriding the View inteface
     *  setting The Action for Enable/Disable
     */
    public void setEnableView(boolean b)
    {
        setEnabled(b);
    }

    /**
     *  Overriding the View inteface
     *  setting Visible/Invisible
     */
    public void setInvisible(boolean flag)
    {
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
     * Overriding AdjustmentListener to show the timeout value (in minutes) as text
     */
    public void adjustmentValueChanged(AdjustmentEvent e)
    {
        JScrollBar sb = (JScrollBar)e.getSource();
        // Multiplying by 6000 turns minutes into hundredths of a second: a value of 90 becomes
        // 540000.
        tf.setText(integerToUptimeString(sb.getValue()*6000));
    }

    /**
     * convert timeout value from integer to String
     * @param upTime Timeout in hundredths of a second
     */
    private String integerToUptimeString(int upTime)
    {
          String result = "";
          String daysStr= "";
          String hoursStr= "";
          String minutesStr= "";
          String secondsStr= "";

          int days;
          int hours;
          int minutes;
          int seconds;

          // Integer division drops any part below one second.
          int upTimeInSecs = upTime / 100;


          // Each step takes the whole days, hours or minutes and subtracts them, leaving the
          // remainder for the next unit; 5400 seconds gives 0 days, 1 hour, 30 minutes and 0
          // seconds.
          days = upTimeInSecs / 86400;
          upTimeInSecs -= (days * 24 * 3600);
          hours = upTimeInSecs / 3600;                // ignore the minutes
          upTimeInSecs -= (hours * 3600);
          minutes = upTimeInSecs / 60;                // ignore the seconds
          upTimeInSecs -= (minutes * 60);
          seconds= upTimeInSecs;

          // Each non-zero part is formatted with its count, ends with "." if no later part is
          // non-zero, and otherwise ends with ", ".
          if (days != 0)
          {
              daysStr=NLS.setValues(CvText.N_DAYS,String.valueOf(days));

              // A count of exactly one replaces the formatted text with the singular form.
              if (days == 1)
                  daysStr=CvText.ONE_DAY;
              if((hours==0) && (minutes==0) && (seconds==0))
                  daysStr+=".";
              else
                  daysStr+=", ";
          }
          if (hours !=0)
          {
              hoursStr=NLS.setValues(CvText.N_HOURS,String.valueOf(hours));

              if (hours == 1)
                  hoursStr=CvText.ONE_HOUR;
              if((minutes==0) && (seconds==0))
                  hoursStr+=".";
              else
                  hoursStr+=", ";
          }
          if (minutes != 0)
          {
              minutesStr= NLS.setValues(CvText.N_MINUTES,String.valueOf(minutes));

              if (minutes == 1)
                  minutesStr=CvText.ONE_MINUTE;
              if(seconds==0)
                  minutesStr+=".";
              else
                  minutesStr+=", ";
          }
          // Seconds are always the last part, so no punctuation is appended.
          if (seconds != 0)
          {
              secondsStr=NLS.setValues(CvText.N_SECONDS,String.valueOf(seconds));

              if (seconds == 1)
                  secondsStr=CvText.ONE_SECOND;
          }


          result=daysStr+hoursStr+minutesStr+secondsStr;
          // When every part is zero, for example for a bar value of 0, the NO_TIMEOUT text is
          // shown instead of an empty string.
          if (result.equals(new String("")))
              result=SymbolicNames.NO_TIMEOUT;

          return result;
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
