/*
 * A combo box view that writes one selected string to several properties at once, one clone for
 * each oid in allProp.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.GNProperty;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

/**
 * extends the JComboBoxView
  */

public class JComboBoxMultiView extends JComboBoxView {
Vector allProp = null;
  public JComboBoxMultiView(String name, WinComponents win, String stringId, String[] list, Vector allProp) {
    super(name, win, stringId, list);
    this.allProp = allProp;

  }
/**
   * returns the Selected item value
   */
  public Vector get(int command) throws IllegalSetException {
    Vector v = new Vector();
    GNProperty gnString = infoView.getData(stringId);
    Object value;
    String gn;
    value = (Object) gnString.getValue();

    String s = (String) getSelectedItem();

    // Clones are made only when the stored value exists and its text differs from the selected
    // item. For example, stored 2 and selected "3" gives one clone with "3" for each allProp oid.
    // A null stored value returns an empty vector.
    if ((value != null) && (!(s.equals(value.toString())))) {
      for (int i = 0; i < allProp.size(); i++) {
        gn = (String) allProp.get(i);
        v.add(gnString.cloneGNProperty(gn, s));
      }

    }

    return v;
  }


}
