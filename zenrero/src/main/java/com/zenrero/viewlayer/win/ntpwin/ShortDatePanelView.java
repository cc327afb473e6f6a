/*
 * Shows a daylight-saving start or end moment as text, with a configure button that opens a
 * calendar dialog. The chosen month, day, hour and minute are kept in fields. set() decodes them
 * from the agent's packed integer, and get() packs them back and returns a change only when they
 * differ. Both depend on the shared TimePanelView offset: a zero offset hides and clears the date,
 * and get() then resets the agent value to 0. A static field holds the calendar while its dialog
 * is handled, so datePanelToFront can raise it.
 */
package com.zenrero.viewlayer.win.ntpwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.gui.UIUtil;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.gui.guitools.JCalendarPanel;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvMessage;
import com.zenrero.viewlayer.tools.PanelView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.GenFrame;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class ShortDatePanelView extends PanelView
{

  /**
   * MMMMM gives the full month name, for example "15, March  02:00". No year is shown because the
   * agent format carries none.
   */
  private SimpleDateFormat sdf = new SimpleDateFormat("d, MMMMM  HH:mm");

  private Calendar cal = Calendar.getInstance();

  private String gnDate = null;

  //==========================================================================
  // Private Fields
  //==========================================================================
  private JTextField timeDateField = new JTextField();

  private JButton timeConfig = new JButton(Win.CONFIGURE);

  /**
   * Static, so at most one calendar across all instances is tracked at a time.
   */
  private static JCalendarPanel timeConfigPanelShown = null;

  private JCalendarPanel timeConfigPanel = null;

  /**
   * Set to the current year in jbInit and never taken from the agent or the dialog; it only lets
   * Calendar build a date.
   */
  private int year;

  private int month;

  private int day;

  private int hour;

  private int minute;

  private TimePanelView savingTimeOffset;

  String gnTimeOffset = null;

  public boolean enableShortDate = true;

  //==========================================================================
  // Methods
  //==========================================================================

  /**
   ** Class Constructor.
   */
  public ShortDatePanelView(String name, WinComponents win, String gnDate,
      String gnTimeOffset, TimePanelView savingTimeOffset)
  {
    super(name, win);
    this.savingTimeOffset = savingTimeOffset;
    this.gnTimeOffset = gnTimeOffset;
    this.gnDate = gnDate;
    addData(gnDate);
    timeConfigPanel = new JCalendarPanel(true);

    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      CVL.error("Error initializing ShortDatePanelView", e);
    }
  }

  private void jbInit() throws Exception
  {
    this.setLayout(new FlowLayout(FlowLayout.CENTER));
    timeDateField.setColumns(17);
    cal.setTime(new Date());
    year = cal.get(Calendar.YEAR);
    timeDateField.setEditable(false);
    timeDateField.setHorizontalAlignment(SwingConstants.CENTER);
    timeDateField.setFont(View.font);
    timeConfig.setFont(View.font);

    Insets insets = new Insets(0, 2, 0, 2);
    timeConfig.setMargin(insets);
    // handler for OK button
    timeConfig.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // The shared reference is set only for the duration of handleOKButton.
        timeConfigPanelShown = timeConfigPanel;
        handleOKButton();
        timeConfigPanelShown = null;
      }
    });
    this.add(timeDateField);
    this.add(timeConfig);
  }

  private void handleOKButton()
  {
    Date date;
    // A day of 0 means no date has been chosen yet, so the dialog opens on the current time.
    if (day == 0)
      date = new Date();
    else
    {
      cal.set(year, month, day, hour, minute);
      date = cal.getTime();
    }

    GenFrame dateFrame = new GenFrame();

    // The frame is registered with the session under the calendar title only while the dialog is
    // shown.
    sessionInfo.putWin(1, -1, JCalendarPanel.DATE_WIN_TITLE,
        dateFrame);
    dateFrame.setIconImage(UIUtil.getWelvezaImage());

    int choise = timeConfigPanel.showPanel(date, dateFrame);

    sessionInfo.removeWin(1, -1, JCalendarPanel.DATE_WIN_TITLE);

    // Any choice other than OK leaves the text and the stored fields unchanged.
    if (choise != JOptionPane.OK_OPTION)
      return;

    date = timeConfigPanel.getSelectedDate();

    timeDateField.setText(sdf.format(date));
    // Only month, day, hour and minute are kept. The selected year is dropped.
    cal.setTime(date);
    month = cal.get(Calendar.MONTH);
    day = cal.get(Calendar.DAY_OF_MONTH);
    hour = cal.get(Calendar.HOUR_OF_DAY);
    minute = cal.get(Calendar.MINUTE);
  }

  public void set()
  {
    Object date = getData(gnDate).getValue();
    Object time = getData(gnTimeOffset).getValue();
    
    if (date == null || time == null)
      return;

    int timeOffset = ((Integer)time).intValue();

    // Only the size of the offset matters here. For example, -90 becomes 90, which is hour 1 and
    // minute 30.
    if (timeOffset < 0)
      timeOffset = timeOffset * -1;
    int hourOffset = timeOffset / 60;
    int minuteOffset = timeOffset - (hourOffset * 60);

    // A zero offset means no daylight saving, so the date is cleared and the button disabled.
    if (hourOffset == 0 && minuteOffset == 0)
    {
      setInvisible(true);
      return;
    }

    int dateInt = ((Integer)date).intValue();

    // A stored date of 0 means none is set, which is handled the same way.
    if (dateInt == 0)
    {
      setInvisible(true);
      return;
    }

    parseAgentDate(dateInt);
    cal.set(year, month, day, hour, minute);
    timeDateField.setText(sdf.format(cal.getTime()));
  }

  /**
   * overridden this method to get date Value
   */
  public Vector get(int command) throws IllegalSetException
  {
    Vector v = new Vector();
    
    // While disabled the view reports no change at all.
    if(!enableShortDate)
      return v;
    
    GNProperty gp = getData(gnDate);

    // no saving time offset selected: the date is reset to 0
    if (savingTimeOffset.getHourItem() == 0)
    {
      Integer num = (Integer)getData(gnDate).getValue();
      if (num != null && num.intValue() != 0)
        v.add(gp.cloneGNProperty(new Integer(0)));
      return v;
    }

    // A nonzero offset needs a chosen date, and day 0 means none was picked.
    if (day == 0)
      throw new IllegalSetException(CvMessage.DATA_PROVIDED_MESSAGE);

    Integer date = makeAgentDate();
    Object value = getData(gnDate).getValue();

    // add the date if the agent has none or a different one
    if (value != null)
    {
      // Integer.equals compares values, so an unchanged date produces an empty vector.
      if (!value.equals(date))
        v.add(gp.cloneGNProperty(date));
    }
    else
      v.add(gp.cloneGNProperty(date));

    return v;
  }

  // -----------------------------------------------
  // Agent date layout: month (1 based) in bits 24-31,
  // day in bits 16-23, hour in bits 8-15, minute in bits 0-7
  // -----------------------------------------------
  private void parseAgentDate(int num)
  {
    // agent month is 1 based
    month = (num >> 24) - 1;
    day = (num >> 16) & 0xff;
    hour = (num >> 8) & 0xff;
    minute = (num) & 0xff;
  }

  // -----------------------------------------------
  // packs month, day, hour, minute into the agent date layout
  // -----------------------------------------------
  public Integer makeAgentDate()
  {
    // For example, month 2, day 15, hour 2 and minute 0 gives (3<<24)+(15<<16)+(2<<8)+0 =
    // 51315200, which is 0x030F0200, the inverse of parseAgentDate.
    int sum = ( ((month + 1) << 24) + (day << 16) + (hour << 8) + minute);
    return new Integer(sum);
  }

  public void setEnableView(boolean b)
  {
    enableShortDate = b;
    // With a zero offset, disabling hides the date, while enabling calls setInvisible(false),
    // which does nothing. Otherwise the date is reloaded from the agent before the controls are
    // enabled or disabled.
    if(savingTimeOffset.getHourItem() == 0)
      setInvisible(!b);
    else
    {
      set();
      timeDateField.setEnabled(b);
      timeConfig.setEnabled(b);
    }
  }
  
  public void setInvisible(boolean flag)
  {
    if (flag == true)
    {
      // Clearing day to 0 makes get() throw if an offset is later chosen without picking a date.
      // The button stays disabled until setEnableView(true) runs with a nonzero offset.
      hour = minute = day = month = 0;
      timeDateField.setText("");
      timeConfig.setEnabled(false);
    }
  }

  public static void datePanelToFront()
  {
    // The reference is null unless a calendar is being handled, so this call does nothing
    // otherwise.
    if (timeConfigPanelShown != null)
      timeConfigPanelShown.toFront();
  }

}
