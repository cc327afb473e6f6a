/*
 * A bar chart of a loop timer read from two properties, the timer and the timeout. set() stores
 * the timer value as series 0 and the timeout minus the timer as series 1. When the timeout is
 * zero, series 1 gets Float.MAX_VALUE instead. The chart is disabled while the timer or the
 * timeout is zero. When the timer drops from a positive value to zero, set() sends one event
 * through sessionInfo.
 */
package com.zenrero.viewlayer.win.loopwin;

import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.tools.ExitViewOperation;
import com.zenrero.viewlayer.tools.InfoView;
import com.zenrero.viewlayer.tools.PreDisplayedViewOperation;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JLabel;

public class JCChartLoopView extends JCChart implements View{

  protected String timerString = null;
  protected String timeoutString = null;


  protected InfoView infoView = null;

  /**
   * One point per series, updated in place by set() before dataSource is assigned to the view
   * again.
   */
  protected double [][]data  = {{0.},{0.}};
  protected String []seriesLabels = {CvText.TIME_LEFT, CvText.TIME_PASSED};
  protected JCDefaultDataSource dataSource = new JCDefaultDataSource(
      (double[][])null,data, null,
      seriesLabels,"");
  /**
   * thisSide and thisPos are sent as the event source id when the timer runs out; which one is
   * used depends on the session and the timeout property.
   */
  protected int thisSide = -1;
  protected int thisPos = -1;
  protected SessionInfo sessionInfo = null;

  public JCChartLoopView(
      String name, WinComponents win, 
      String timerString, 
      String timeoutString,
      int thisSide, int thisPos,
      SessionInfo sessionInfo) {
    super (11);

    infoView = new InfoView(name, win);
    this.timerString = timerString;
    this.timeoutString = timeoutString;
    this.thisSide = thisSide;
    this.thisPos = thisPos;
    this.sessionInfo = sessionInfo;
    // Both identifiers are registered so the info view holds their values for set().
    infoView.addData(timerString);
    infoView.addData(timeoutString);


    // Set the header.
    getHeader().setVisible(true);
    getHeader().setFont(View.font);
    getHeader().setForeground(Color.black);

    //   Create a header for each chart.
    ((JLabel)getHeader()).setText(name);

    // Fancy up the chart a bit.
    getChartArea().setDepth(40);
    getChartArea().setElevation(40);
    getChartArea().setOpaque(true);
    // Only timeouts whose identifier has this prefix show a legend, and the same prefix picks
    // event code 77 in set().
    if (timeoutString.startsWith("1.3.6.1.4.1.2281.3.2.3.1.1.19")) {
      getLegend().setVisible(true);
    } else {
      getLegend().setVisible(false);
    }
      
    // Format the chart's  legend.
    getLegend().setOrientation(1);
    getLegend().setAnchor(1);

    // Label each data point automatically.
    ChartDataView arr = (ChartDataView)getDataView(0);
    arr.setAutoLabel(true);

    arr.setDataSource(dataSource);


    arr.getSeries(0).getStyle().setFillColor(Color.red);
    arr.getSeries(1).getStyle().setFillColor(Color.lightGray);

  }

  public void set() {


    Object valueTimer = infoView.getData(timerString).getValue();

    Object valueTimeout = infoView.getData(timeoutString).getValue();
    // Nothing changes until both values have been received.
    if (valueTimer != null && valueTimeout != null) {    

      // The previous timer value is kept so a run-out is caught only on the change. Example:
      // previous 5, now 0 sends an event; the next call sees previous 0 and sends nothing.
      double lastValueTimer = data[0][0];
      
      // Both values must be Integer, or the casts throw ClassCastException.
      double currValueTimer = ((Integer)valueTimer).floatValue();
      
      data[0][0] = currValueTimer;
      // Example: timeout 60 and timer 45 give series 1 the value 15 with auto labels on. Timeout 0
      // gives Float.MAX_VALUE with labels off.
      if( ((Integer)valueTimeout).floatValue() == 0) {
      
        data[1][0] = Float.MAX_VALUE;// become infinity red strap
        ((ChartDataView)getDataView(0)).setAutoLabel(false);
      } else {
        data[1][0] =((Integer)valueTimeout).floatValue() - ((Integer)valueTimer).floatValue();
        ((ChartDataView)getDataView(0)).setAutoLabel(true);
      }
      
      if (currValueTimer == 0.0 || ((Integer)valueTimeout).intValue() == 0) {
        setDisable(true);
        if (lastValueTimer > 0 && currValueTimer == 0) {

          // Event code 77 is sent for the prefixed timeout. Otherwise code 25 is sent, using the
          // position for phosphorus sessions and the side otherwise.
          if (timeoutString.startsWith("1.3.6.1.4.1.2281.3.2.3.1.1.19")) {
            DRRSEventObject e = new DRRSEventObject(Integer.toString(thisPos),  "No id", 77);
            sessionInfo.notifyEventListeners(e);
          } else if (sessionInfo.isPhosphorus()) {
            DRRSEventObject e = new DRRSEventObject(Integer.toString(thisPos),  "No id", 25);
            sessionInfo.notifyEventListeners(e);
          } else {
            DRRSEventObject e = new DRRSEventObject(Integer.toString(thisSide),  "No id", 25);
            sessionInfo.notifyEventListeners(e);
          }

        }
      } else  setDisable(false);
      ((ChartDataView)getDataView(0)).setDataSource(dataSource);
    }
    
  }

  /**
   * Read-only view: contributes no values.
   */
  public Vector get(int command) throws IllegalSetException {
    Vector v = new Vector();
    return v;
  }

  /**
   * Intentionally empty; enabling follows the timer state in set().
   */
  public void setEnableView(boolean b) {

  }


  public void setDisable(boolean f) {
    this.setEnabled(!f);
  }

  public void setInvisible(boolean f) {
    setVisible(!f); 
  }


  public InfoView getInfoView() { return infoView;}


  /**
   * Exit and pre-display handling are passed on to InfoView.
   */
  public ExitViewOperation exit(int command) { 
    return InfoView.exit(command, this, infoView.getWinComponents().getConfigForm());
  }

  public PreDisplayedViewOperation preDisplayed(int command) {
    return infoView.preDisplayed(command, this);
  }

}
