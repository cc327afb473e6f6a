/*
 * Shows a label reading the view's name, a colon, then the data item's current value: nothing for
 * null, SymbolicNames.ACM4QAM for an Integer 4, and the value followed by SymbolicNames.QAM for
 * anything else.
 */
package com.zenrero.viewlayer.win.oduwin.acmwin;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.tools.JLabelView;
import com.zenrero.viewlayer.win.WinComponents;

public class JLabelCurrConsView extends JLabelView {

  public JLabelCurrConsView(String name, WinComponents win, String gnString) {
    super(name, win, gnString);
    this.set();
  }

  @Override
  public void set() {
    Object value = infoView.getData(gnString).getValue();
    if (value == null) {
      this.setText(this.getInfoView().getName() + " : ");
      return;
    }

    // equals compares by value, so any Integer 4 matches, but a String "4" falls through to the
    // general case.
    if (value.equals(new Integer(4))) {
      this.setText(this.getInfoView().getName() + " : " +
                   SymbolicNames.ACM4QAM);
      return;
    }

    this.setText(this.getInfoView().getName() + " : " +
                 value.toString() + " " + SymbolicNames.QAM);

  }
}
