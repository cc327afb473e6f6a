package com.zenrero.viewlayer.tools;

import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.JFrame;

/**
 * extends JComboBoxView
  */
public class JComboBoxMessageView extends JComboBoxView {
  private JFrame parent = null;
  private String message = null;
  private int typeMessage = 0;
  /**
   * When true, selecting the NETWORK_ELEMENT item skips the confirmation dialog.
   */
  private boolean isRodeo=false;

  public JComboBoxMessageView(String name, WinComponents win, String gnString, String[] list, JFrame parent, String message, int typeMessage) {
    super(name, win, gnString, list);
    this.parent = parent;
    this.message = message;
    this.typeMessage = typeMessage;

  }
  public JComboBoxMessageView(String name, WinComponents win, String gnString, String[] list, JFrame parent, String message, int typeMessage,boolean isRodeo) {
    super(name, win, gnString, list);
    this.parent = parent;
    this.message = message;
    this.typeMessage = typeMessage;
    this.isRodeo=isRodeo;
  }

  /*
  * open a dialog to ask the user if he really want to change the selected item
  * if yes will return the vector of properties
  * else return empty vector
  */
  public Vector get(int command) throws IllegalSetException {
    Vector v = new Vector();
    String s = null;
    // Without an id there is no property to change.
    if (stringId == null)   return v;
    s = (String) getSelectedItem();

    v = infoView.createNewVal(stringId, s);
    // The dialog is shown only when something would change, so selecting the stored value asks
    // nothing.
    if ((!v.isEmpty()) && (s != SymbolicNames.NETWORK_ELEMENT || !isRodeo)) {
      int response = OutputMessage.typeChangeMessage(parent, message, typeMessage);
      if (response == 1) //if the user didn't choose YES he didn't want to change the screen
        return new Vector();

    }
    return v;
  }
}
