package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.gui.guitools.JCalendarPanel;
import com.welveza.snmp.SnmpVar;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.win.GenFrame;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class DatePanelView extends PanelView
{
    public String gnDate = null;
    public String realDate = null;
    public String gnNTP = null;
    public String val = null;
    public String otherDate = null;
    public boolean changed = false;

    private JTextField timeDateField = new JTextField();
    /**
     * This is static and shared by every instance. get returns changes only while the button
     * handler has this set. Every exit path of that handler clears it.
     */
    private static JCalendarPanel timeConfigPanelShown = null;
    private JCalendarPanel timeConfigPanel = null; 
    private JButton timeConfig = new JButton(CvText.DATE_TIME_CONFIG);
    private boolean isNTP;
    private boolean isString = false;
    private JFrame parentFrame = null;
    private SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMMM dd, yyyy, HH:mm:ss");

    // shows the date field and the config button
    public DatePanelView(JFrame parent, String name, WinComponents win, String gnDate, String gnNTP)
    {
      super(name, win);
      parentFrame = parent;
      // NTP data is registered, and later read by set, only when the agent supports the server IP
      // object.
      isNTP = sessionInfo.isSupportedLocalGenMib(PropertyTable.serverIP);
      timeConfigPanel = new JCalendarPanel();

      this.gnDate = gnDate;
      addData(gnDate);
      if (isNTP) 
      {
          this.gnNTP = gnNTP;
          addData(gnNTP);
      }

      setLayout(new FlowLayout(FlowLayout.LEFT));
      timeDateField.setColumns(30);
      timeDateField.setEditable(false);
      timeDateField.setHorizontalAlignment(JTextField.LEFT);
      
      jbInit();
      set();
    }
    
  
    // this constructor accepts a string date and simply displays
    // it without the config button
    public DatePanelView(JFrame parent, String name, WinComponents win, String gnDate, String gnNTP, boolean isString)
    {
      super(name, win);
      // This variant creates no calendar panel and never calls jbInit, so it shows only the text
      // field.
      this.sdf = new SimpleDateFormat("MMM dd, yyyy, HH:mm:ss");

      this.isString = isString;
      parentFrame = parent;
      isNTP = sessionInfo.isSupportedLocalGenMib(PropertyTable.serverIP);

      this.gnDate = gnDate;
      // In string mode gnDate is not registered here.
      if (!isString) addData(gnDate);
      if (isNTP) 
      {
          this.gnNTP = gnNTP;
          addData(gnNTP);
      }

      setLayout(new BorderLayout());
      timeDateField.setColumns(15);
      timeDateField.setEditable(false);
      add(timeDateField);
      
      set();
    }
    

    /**
     * A data panel view that gets a real date and displays it.  also has a config button.
     * @param parent the main frame
     * @param name the name field
     * @param win WinComponents
     * @param gnDate the gn date object (String, not SNMPMibObject)
     * @param gnNTP string
     * @param realDate real date object (SnmpVar)
     * @param otherDate other date object (String, not SnmpVar)
     */
    public DatePanelView(JFrame parent, String name, WinComponents win, String gnDate, String gnNTP, String realDate, String otherDate)
    {
      super(name, win);
      this.sdf = new SimpleDateFormat("MMM dd, yyyy, HH:mm:ss");

      // This variant always runs in string mode. gnDate is not added as data, and realDate
      // supplies the agent time.
      this.isString = true;
      this.realDate = realDate;
      this.otherDate = otherDate;
      
      parentFrame = parent;
      isNTP = sessionInfo.isSupportedLocalGenMib(PropertyTable.serverIP);
      timeConfigPanel = new JCalendarPanel();

      this.gnDate = gnDate;
      if (isNTP) 
      {
          this.gnNTP = gnNTP;
          addData(gnNTP);
      }

      setLayout(new BorderLayout());
      timeDateField.setColumns(30);
      timeDateField.setEditable(false);
      timeDateField.setDisabledTextColor(Color.GRAY);
      add(timeDateField);
      
      jbInit();
      set();
    }

    
    private void jbInit()
    {
      this.changed = false;

      // This replaces the layout set by the calling constructor.
      setLayout(new FlowLayout(FlowLayout.LEFT));
      timeDateField.setColumns(30);
      timeDateField.setEditable(false);
      timeDateField.setHorizontalAlignment(JTextField.LEFT);

      timeConfig.setFont(View.font);
      Insets insets = new Insets(0, 2, 0, 2);
      timeConfig.setMargin(insets);
      timeConfig.addActionListener(new ActionListener() 
      {
        public void actionPerformed(ActionEvent e)
        {
          GenFrame dateFrame = new GenFrame();
          
          // The dialog frame is registered with the session only while the calendar is shown. It
          // is removed whatever the choice.
          sessionInfo.putWin(1, -1, JCalendarPanel.DATE_WIN_TITLE, dateFrame);
          dateFrame.setIconImage(UIUtil.getWelvezaImage());
  
          // This is set before showing the panel and cleared only at the end. get, reached through
          // applyActionPerformed below, therefore still sees the panel.
          timeConfigPanelShown = timeConfigPanel;
          Object[] options = { CvText.UPDATE_UNIT, SymbolicNames.CANCEL };
          
          int choice = timeConfigPanel.showPanel(getAgentCurrentTime(), dateFrame, options);
          
          sessionInfo.removeWin(1, -1, JCalendarPanel.DATE_WIN_TITLE);
          if(choice != JOptionPane.OK_OPTION)
          {
        	  changed = false;
        	  timeConfigPanelShown = null;
        	  return;
          }
          changed = true;
          
          String name = getName();
          boolean isRealTimeandDateAction = name.equals(PropertyTable.RealTimeandDate) || 
                                            name.startsWith("Internal");
                                            
          
          if (isRealTimeandDateAction) 
          {
        	Vector windows = sessionInfo.getAllWindows();
        	for (int i = 0; i < windows.size(); i++)
        	{
        		// Any open window whose superclass name ends with "PMForm" triggers one warning.
        		// NO abandons the change without applying it.
        		if (((Window)windows.get(i)).getClass().getSuperclass().toString().endsWith("PMForm"))
        		{
        			int response = OutputMessage.yesNoMessage(parentFrame, 
        					OutputMessage.CHANGE_TIME_WARNING+ "\n" +
        					OutputMessage.EXIT_CONFRIM_MESSAGE);
        			if (response == JOptionPane.NO_OPTION) 
        			{
        				timeConfigPanelShown = null;
        				return;
        			}
        			break;
        		}

        	} 	
          }

          // applyActionPerformed always runs, because it is evaluated first. The event is fired
          // only for real time-and-date views.
          if ((win.applyActionPerformed() || realDate != null) && isRealTimeandDateAction) 
          {
              win.getSessionInfo().notifyEventListeners(new DRRSEventObject(null, "No id", 33));
          }
          timeConfigPanelShown = null;
        }
      });

      add(timeDateField);
      add(timeConfig);
    }

    
    // do a set on all datedata
    public void set()
    {
        // The first constructor leaves realDate null, so it always takes this branch. The
        // string-mode variants with a gnDate take the else branch.
        if (gnDate == null || (!isString && realDate == null)) 
        {
         if (getInfoView().getSecurityStatus() && isNTP)
         {
             String ntpValue = (String)getData(gnNTP).getValue();
             if (ntpValue.equals("0.0.0.0"))
                 setEnableView(true);
             else
               setEnableView(false);
         }
         
         // Set the text in timeDateField to the agent's time.
         Date agentTime = getAgentCurrentTime();
         if (agentTime != null)
         {
             timeDateField.setText(sdf.format(agentTime));
         }
     }
     else
     {
        // handle the "string only" version of the datedata
        val = (String)(infoView.getData(gnDate).getValue());
        if (isString)
        {
          String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
                             "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
          
          // The expected layout is dd-MM-yyyy HH:mm:ss. The day is at 0-1, "-MM" at 2-4, the year
          // at 6-9 and the time from 11.
          int day = new Integer(val.substring(0, 2));
          String dayString = val.substring(0, 2);
          if (day < 10) // pad the day, day 0 is shown as 1
            {
              if (day == 0) day = 1;
              dayString = "0" + day;
            }

          // parsed with the preceding separator, so the value is negative
          int mo = new Integer(val.substring(2, 5));
          // For example "-03" parses to -3 and becomes 3, which shows "Mar".
          if (mo < 10)
            mo *= -1;
          if (mo == 0)
        	  mo = 1;
    // build the date string in local format (month dd, year, time)
          timeDateField.setText(months[mo-1] + " " + dayString + ", " +
                                val.substring(6, 10) + ", " +
                                val.substring(11));
        }
     }
    }


    /**
     * Converts the data returned by the agent pointed to by realDate or gnDate
     * into a date object.
     * @return Date representing the current time, or null.
     */
    public Date getAgentCurrentTime()
    {
        byte[] value = null;
        if (realDate != null)
            value = (byte[]) getData(realDate).getValue();
        else
            value = (byte[]) getData(gnDate).getValue();
        
        if (value == null) return null;
        int[] values = new int[7];
        converte(value, values);
        Calendar cal = Calendar.getInstance();
        cal.set(values[0], values[1], values[2], values[3], values[4],
                values[5]);
        cal.set(Calendar.MILLISECOND, values[6]);
        return cal.getTime();
    }
  
  
    /**
     * Unpacks the date bytes into year, month (0 based), day, hour, minute,
     * second and millisecond.
     */
    public void converte(byte[] value, int[] values)
    {
        // Year is big-endian in bytes 0-1, e.g. 0x07,0xD0 gives 2000. Byte 2 holds the month 1-12,
        // converted to 0-based for Calendar. Byte 7 holds tenths of a second, turned into
        // milliseconds. At least 8 bytes are required.
        values[0] = (((value[0]) << 8) & 0xffff) | ((value[1]) & 0xff);
        values[1] = value[2] - 1;
        values[2] = value[3];
        values[3] = value[4];
        values[4] = value[5];
        values[5] = value[6];
        values[6] = value[7] * 100;
    }

    /**
     * This will recreate the snmp variable from the calendar panel's fields
     * returns a GnProperty with the DateData's new value
     * the vector will be empty if the JCalendarPanel is not currently in use
     * or if the date selected does not differ from the agent's current time.
     */
    public Vector get(int command) throws IllegalSetException
    {
        Vector v = new Vector();
        
        // don't return anything if this view's time config panel is not currently shown
        if (timeConfigPanelShown == null || timeConfigPanelShown != timeConfigPanel) 
        {
        	return v;
        }
        
        if (realDate != null)
        {
          // Each change is applied at most once. The flag is cleared before validating, so a
          // rejected date is not retried.
          if (!changed) return v;
          changed = false;
          
          byte[] newDate =
            new SnmpVar(timeConfigPanel.getSelectedDate()).toBytes();        
        
          String temp = parseDate(newDate);
          String mibVal = (String)infoView.getData(gnDate).getValue();
          if (mibVal.equals(temp))
          {
            return v;
          }
        
          boolean legit = true;

          String other = (String)infoView.getData(otherDate).getValue();
          // The gnDate ID decides which side this date is. An ID containing "Start" makes it the
          // start, and the other date the end.
          if (infoView.getData(gnDate).getID().contains("Start"))
          {
              legit = legitDates(temp, other);
          }
          else
          {
              legit = legitDates(other, temp);
          }

          if (legit == false)
          {
            OutputMessage.errorMessage(parentFrame, "Cannot complete operation:\nEnd date is earlier than start date.");
        	return v;
          }
  
          // A zero year is dropped without a message.
          if (getYear(temp) == 0)
          {
        	  return v;
          }
  
          GNProperty gp = win.getGNProperty(gnDate);
          v.add(gp.cloneGNProperty(temp));
          
          return v;
   
        }
        

      byte[] newDate =
            new SnmpVar(timeConfigPanel.getSelectedDate()).toBytes();
        GNProperty gp = win.getGNProperty(gnDate);
        byte[] currDate = (byte[])getData(gnDate).getValue();
        
        if(currDate != null)
        {
            //only add the new value if it differs from the current date
            for(int i=0; i<newDate.length; i++)
            {
                // currDate must be at least as long as newDate. The first differing byte is enough
                // to send the whole new value.
                if(newDate[i] != currDate[i])
                {
                    v.add(gp.cloneGNProperty(newDate));
                    return v;
                }
            }
            //the new date is the same as the current date stop here,
            //v will be empty
            return v;
        }
        //there is no current date, add the new value
        v.add(gp.cloneGNProperty(newDate));
        return v;
    }

     public void setEnableView(boolean b)
     {
         timeConfig.setEnabled(b);
     }



     // different from regular view method, will disable the button.
     public void setInvisible(boolean flag)
     {
       if (flag)
        {
         timeConfig.setEnabled(false);
        }
     }
     
     public static void datePanelToFront()
     {
         if (timeConfigPanelShown != null)
         {
             timeConfigPanelShown.toFront();
         }
     }
     
 
     // set the text in the field itself
     public void setText(String text)
     {
      timeDateField.setText(text);
     }


     // format the date as dd-MM-yyyy HH:mm:ss
     public String parseDate(byte[] value)
     {
      int[] values = new int[7];
      converte(value, values);
      Calendar cal = Calendar.getInstance();
      cal.set(values[0], values[1], values[2], values[3], values[4], values[5]);
      cal.set(Calendar.MILLISECOND, values[6]);
       
      Date date = cal.getTime();
      String mon;
      String d, h, m, s;
       
      int mo = date.getMonth();
      
       mon = String.valueOf(mo + 1);
       if (mo + 1 < 10) 
       {
        mon = "0"+mon;
       }
       d = String.valueOf(values[2]);
       if (values[2] < 10) 
       {
        d = "0"+d;
       }
       h = String.valueOf(values[3]);
       if (values[3] < 10) 
       {
        h = "0"+h;
       }
       m = String.valueOf(values[4]);
       if (values[4] < 10) 
       {
        m = "0"+m;
       }
       s = String.valueOf(values[5]);
       if (values[5] < 10)
       {
        s = "0"+s;
       }
       
       // dates before 2008 keep the current value
       if (values[0] < 2008)
       {
    	   return val;
       }

       String temp = d+"-"+mon+"-"+values[0]+" "+
                     h+":"+m+":"+s;
       
        return temp;

     }


    public void grayOut(boolean gray)
    {
     if (gray) timeDateField.setEnabled(false);
     else timeDateField.setEnabled(true); 
    }

    
  /**
   * Both strings must be in parseDate's format. Fields are compared from year down to second, and
   * equal dates count as legitimate.
   */
  public static boolean legitDates(String start, String end)
    {
   
     int s = getYear(start);
     int e = getYear(end);
     if (s > e) return false;
        else if (s < e) return true;

     s = getMonth(start);
     e = getMonth(end);
     if (s > e) return false;
        else if (s < e) return true;

     s = getDay(start);
     e = getDay(end);
     if (s > e) return false;
        else if (s < e) return true;

     
     for (int i = 0; i < 3; i++)
       {
        s = getTime(start, i);
        e = getTime(end, i);
        if (s > e) return false;
          else if (s < e) return true;
       }
    
     return true;
    }


    public static int getMonth(String date)
    {
     int month = Integer.parseInt(date.substring(3, 5));
     return month;
    }

    public static int getYear(String date)
    {
     int year = Integer.parseInt(date.substring(6, 10));
     return year;
    }


    public static int getDay(String date)
    {
     int day = Integer.parseInt(date.substring(0, 2));
     return day;
    }

    /**
     * Index 0, 1 and 2 read hours, minutes and seconds at positions 11-12, 14-15 and 17-18.
     */
    public static int getTime(String date, int index)
    {
     int time = Integer.parseInt(date.substring(11+3*index, 13+index*3)); 
     return time;
    }
    
    public void setColumns(int cols)
    {
    	timeDateField.setColumns(cols);
    }
}
