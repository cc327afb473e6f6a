package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.GNProperty;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * extends AbstractView
 * <p>
 * <strong>Remarks</strong>
 * <br><p> Use this class in order to create a view that represents a Integer value which is
 * a mask of sub values(each item has its value). Each item will be represented by a JCheckBox.
 * Example : if the value is 3 ( 1 + 2) will mark :
 * <br> (1,1), (2,1).
 * <br>User can choose some item and change the value.
 */
public class JCheckBoxArrayView extends AbstractView {
  /**
   * valuesArray[i] is the bit mask of checkBoxArray[i]; valuesArray must be at least as long as
   * the checkbox array.
   */
  protected String gnString = null;
  private JCheckBox[] checkBoxArray = null;
  private int[] valuesArray = null;

  public JCheckBoxArrayView(String name, WinComponents win, String gnString, JCheckBox[] checkBoxArray, int[] valuesArray) {
    super(name, win);
    this.gnString = gnString;
    this.checkBoxArray = checkBoxArray;
    this.valuesArray = valuesArray;
    // adds the value to the property list.
    addData(this.gnString);
  }

  public JCheckBoxArrayView(String name, WinComponents win, String gnString, String[] namesArray, int[] valuesArray, JPanel panel) {
    super(name, win);
    this.gnString = gnString;
    this.valuesArray = valuesArray;
    // adds the value to the property list.
    addData(this.gnString);

    // One checkbox per name, unselected, added to the panel in the same order as the names.
    this.checkBoxArray = new JCheckBox[namesArray.length];
    for (int i = 0; i < namesArray.length; i++) {
      checkBoxArray[i] = new JCheckBox(namesArray[i], false);
      panel.add(checkBoxArray[i]);

    }
  }

  /**
   * update the value of the view with property value
   */
  public void set() {
    // The value must be a non-null Integer. A box is checked only when all bits of its mask are
    // set: with masks 1, 2 and 4, the value 3 checks the first two.
    int intVal = (((Integer) getData(gnString).getValue()).intValue());
    for (int i = 0; i < checkBoxArray.length; i++) {
      if ((intVal & valuesArray[i]) == valuesArray[i]) {
        checkBoxArray[i].setSelected(true);
      } else {
        checkBoxArray[i].setSelected(false);
      }
    }
  }

  /**
   * check which option is chosen and returns it value
   */
  public Vector get(int command) throws IllegalSetException {
    Vector v = new Vector();
    Integer value = (Integer) getData(gnString).getValue();
    GNProperty gn = getData(gnString);
    // ORs the masks of checked boxes: boxes with masks 1 and 4 give 5. Bits not covered by any
    // mask are dropped, so a stored 9 with masks 1 and 2 and the first box checked yields 1.
    int retVal = 0;
    for (int i = 0; i < checkBoxArray.length; i++) {
      if (checkBoxArray[i].isSelected())
        retVal |= valuesArray[i];
    }

    Integer select = new Integer(retVal);

    // A property is sent only when no value is stored or the stored value differs.
    if ((value == null) || (!value.equals(select))) {
      v.add(gn.cloneGNProperty(select));
    }
    return v;
  }

  /*
  * enable the view
  */
  public void setEnableView(boolean b) {
    super.setEnableView(b);
    for (int i = 0; i < checkBoxArray.length; i++) {
      checkBoxArray[i].setEnabled(b);
    }
  }

  /*
  * change the selected value to false
  */
  public void setInvisible(boolean flag) {
    // true disables and clears every box; false changes nothing and re-enables nothing.
    if (flag) {
      for (int i = 0; i < checkBoxArray.length; i++) {
        checkBoxArray[i].setEnabled(false);
        checkBoxArray[i].setSelected(false);

      }
    }
  }

}
