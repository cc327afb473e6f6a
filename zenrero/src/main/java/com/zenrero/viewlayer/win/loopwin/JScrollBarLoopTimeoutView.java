/*
 * A scroll bar for a loop timeout that always starts at 1, whatever value is passed. Refreshes
 * leave it unchanged. It reports its current position as the new value of gnString only for
 * command 1.
 */
package com.zenrero.viewlayer.win.loopwin;

import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.tools.JScrollBarView;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.JLabel;

public class JScrollBarLoopTimeoutView extends JScrollBarView {

  public JScrollBarLoopTimeoutView(
      String name, WinComponents win, String gnString,
      JLabel tf,
      int orientation, int value, int extent, int min, int max) {
    super (name, win, gnString, tf, orientation, value, extent, min, max);
    setValue (1);
  }

  public void set() {
  }
  public Vector get (int command)  throws IllegalSetException {
    // Any other command yields an empty vector.
    if (command == 1) {
      Integer num = new Integer (getValue ());
      return infoView.createNewVal (gnString, num);
    }
    return new Vector();
  }

}
