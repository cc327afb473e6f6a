package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.GNProperty;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

/**
 * implements the extends JCheckBoxView
 * <p><strong>Remarks</strong><br>this class set the value of the all properties in the vector to the selected \non Slecet value,
 * the value to select and not select value
 */

public class JCheckBoxMultiView extends JCheckBoxView {
  /**
   * Holds the OID strings that get the same value as this checkbox.
   */
  Vector allProp = null;

  public JCheckBoxMultiView(String name, WinComponents win, String gnString, String s, String select, String noSelect, Vector allProp) {
    super(name, win, gnString, s, select, noSelect);
    this.allProp = allProp;


  }

  /**
   * check which option is chosen and returns its value
   */
  public Vector get(int command) throws IllegalSetException {
    // Every OID in allProp gets a clone carrying the same value. With a stored value, clones are
    // made only when the box state disagrees with it, and a value equal to neither select nor
    // noSelect gives nothing. With no stored value, the current state is always written.
    Vector v = new Vector();
    GNProperty gnp = infoView.getData(gnString);
    String value = (String) infoView.getData(gnString).getValue();
    String gn;
    if (value != null) {
      if ((isSelected()) && (value.equals(noSelect))) {
        for (int i = 0; i < allProp.size(); i++) {
          gn = (String) allProp.get(i);
          v.add(gnp.cloneGNProperty(gn, select));
        }

      }
      ;
      if ((!isSelected()) && (value.equals(select))) {
        for (int i = 0; i < allProp.size(); i++) {
          gn = (String) allProp.get(i);
          v.add(gnp.cloneGNProperty(gn, noSelect));
        }

      }
      ;

    } else {
      if (isSelected()) {
        for (int i = 0; i < allProp.size(); i++) {
          gn = (String) allProp.get(i);
          v.add(gnp.cloneGNProperty(gn, select));
        }

      }
      ;
      if (!isSelected()) {
        for (int i = 0; i < allProp.size(); i++) {
          gn = (String) allProp.get(i);
          v.add(gnp.cloneGNProperty(gn, noSelect));
        }

      }
      ;

    }

    return v;
  }


}
