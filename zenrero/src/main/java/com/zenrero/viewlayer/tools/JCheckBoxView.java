package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.GNProperty;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.component.event.CheckBoxSelectEvent;
import com.zenrero.viewlayer.win.component.event.CheckComboBoxSelectEvent;

import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

/**
 * extends JCheckBox and implements the View interface
 * <p><strong>Remarks</strong><br>
 * Use this class in oder to create a Jcheckbox which uses properties.
 * It enables to set the select and noSelect (for value select and for value no select)
 *
 * For example :
 * <pre>
 * Syntronic Agents sets the values of dsQAM as 0 and dsBPSK as 1.<br>
 * *JC_DS0 is a checkBox and select="0" and noSelect="1".
 * </pre>
 */

public class JCheckBoxView extends JCheckBox implements View {
  protected String gnString = null;
  protected String noSelect = null;
  protected String select = null;
  CheckBoxSelectEvent event1 = null;
  CheckComboBoxSelectEvent event2 = null;
  protected InfoView infoView = null;

  /**
   * Name of a session feature; when it is supported, set disables an unchecked box and never
   * enables it again.
   */
  private String disableOnly;

  public JCheckBoxView(String name, WinComponents win, String gnString, String s, String select, String noSelect,String disableOnly) {
    infoView = new InfoView(name, win);
    setFont(View.font);
    this.select = select;
    this.noSelect = noSelect;
    this.gnString = gnString;

    this.disableOnly = disableOnly;
    infoView.addData(this.gnString);

    if (s != null)
      setText(s);
  }

  public JCheckBoxView(String name, WinComponents win, String gnString, String s, String select, String noSelect) {
     this(name,win,gnString,s,select,noSelect,null);
  }

  /**
   * update the value of the view with property value
   */
  public void set() {
    // getDisplayedData also records this oid as displayed on the config form.
    String value = (String) infoView.getDisplayedData(gnString).getValue();
    if (value == null) {
      return;
    }

    // if the value is equal to the select value so checkBox will be true
    if (value.equals(select)) {
      setSelected(true);
    } else {
      setSelected(false);
    }
    // setSelected notifies item listeners only when the state actually changes, so linked views
    // are updated here even when it does not.
    startEvent();

    if (disableOnly !=null){
      // if value is supported
      if (infoView.getWinComponents().getSessionInfo().isSupportedFeature(disableOnly))
        // if we don't select the self -----> disable self
        if  (! isSelected()) this.setEnabled(false);
    }
  }


  /*
  * returns the select or noSelect value
   */
  public Vector get(int command) throws IllegalSetException {
    Vector v = new Vector();
    String s = null;
    if (isSelected())
      s = select;
    else
      s = noSelect;

    // Through createNewVal this returns only the properties whose value differs from the chosen
    // string.
    v = infoView.createNewVal(gnString, s);

    return v;
  }


  /**
   * replace the id to different id
   */
  public void replaceId(String newId) {
    // The old id stays in the property list; only later reads switch to the new id.
    infoView.addData(newId);
    gnString = newId;
  }

  /**
   * sets if the view is enable or not
   */
  public void setEnableView(boolean b) {
    infoView.setEnable(b);
    setEnabled(b);

  }

  /*
  * sets the isSelected value to false

  */
  public void setInvisible(boolean flag) {
    if (flag) {
      setSelected(false);
    }
  }

  public void addSelectEvent(JComboBox cb, Object[][] enable, Object[][] disable) {
    event2 = new CheckComboBoxSelectEvent(cb, enable, disable);
    addItemListener(event2);
  }

  public void addSelectEvent(View[] v) {
    event1 = new CheckBoxSelectEvent(v);
    addItemListener(event1);
  }

  public void addSelectEvent(View[] v, boolean enableWhenChecked) {
    event1 = new CheckBoxSelectEvent(v, enableWhenChecked);
    addItemListener(event1);
  }

    public void addSelectEvent(View[] v, boolean enableWhenChecked, boolean isCheckBoxExist) {
    event1 = new CheckBoxSelectEvent(v, enableWhenChecked, isCheckBoxExist);
    addItemListener(event1);
  }

  public void addSelectEvent(Object[] v) {
    event1 = new CheckBoxSelectEvent(v);
    addItemListener(event1);
  }

  /**
   * Only the listener most recently assigned to event1 and event2 is run here.
   */
  public void startEvent() {
    if (event1 != null)
      event1.stateChanged(this);
    if (event2 != null)
      event2.stateChanged(this);
  }


  public JCheckBox getCheckBox() {
    return this;
  }

  /**
   * get the information of the view
   */
  public InfoView getInfoView() {
    return infoView;
  }


  public ExitViewOperation exit(int command) {
    return infoView.exit(command, this, infoView.getWinComponents().getConfigForm());
  }

  public PreDisplayedViewOperation preDisplayed(int command) {
    return infoView.preDisplayed(command, this);
  }

  public GNProperty getData() {
    return infoView.getData(gnString);
  }

  public String getAgentValue(){
    GNProperty prop = infoView.getData(gnString);
    // Requires the property to hold a non-null value.
    return prop.getValue().toString();
  }

}
