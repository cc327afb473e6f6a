package com.zenrero.viewlayer.tools;

import com.zenrero.viewlayer.win.WinComponents;

/**
 * extends JCheckBox
 * <p><strong>Remarks</strong><br>use this class to create a CheckBox which is enable based on another value<br>
 * For example : if Syntroninc <> QAM then CheckBox will disable else will be enable
 */

public class JCheckBoxEnableView extends JCheckBoxView {
  private String disable = null;
  private boolean propertyAccess = false;


  /**
   * Property access is read once here, from winBaseName and the view name.
   */
  public JCheckBoxEnableView(String name, String winBaseName, WinComponents win, String gnString, String text, String select, String noSelect, String disable) {
    super(name, win, gnString, text, select, noSelect);
    this.disable = disable;
    //get the property access
    propertyAccess = win.getPropertyAccess(winBaseName, name);
  }

  /**
   * update the value of the view with property value
   */
  public void set() {

    // The select value checks the box and the disable value disables it. Without property access,
    // enabling is never done here, so the box keeps its enabled state. This reads getData, so it
    // does not mark the oid as displayed.
    String value = (String) infoView.getData(gnString).getValue();

    if (value == null) return;
    if (value.equals(select)) {
      setSelected(true);
      if (propertyAccess) setEnableView(true);

    } else {
      setSelected(false);
      if (value.equals(disable)) {
        setEnableView(false);
      } else {
        if (propertyAccess) setEnableView(true);
      }
    }
    startEvent();
  }
}
