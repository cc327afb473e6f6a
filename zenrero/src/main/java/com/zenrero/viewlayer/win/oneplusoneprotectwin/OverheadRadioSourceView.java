/*
 * Shows the multi radio overhead radio source in a text field, using the value from drawer 3
 * (left) or drawer 4 (right). The constructor registers each non-null id with infoView, and set
 * picks which registered value to display from unit modes and drawer state.
 */
package com.zenrero.viewlayer.win.oneplusoneprotectwin;

import com.zenrero.viewlayer.tools.JTextFieldView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;

public class OverheadRadioSourceView extends JTextFieldView implements View {

  private WinComponents win = null;

  protected String leftSourceId = null;
  protected String rightSourceId = null;

  public OverheadRadioSourceView(String name,
                                 WinComponents win,
                                 String leftSourceId,
                                 String rightSourceId,
                                 boolean editable) {
    super(name,win, null, editable);
    this.win = win;
    this.leftSourceId = leftSourceId;
    this.rightSourceId = rightSourceId;

    // A null id means that drawer had no agent info, so nothing is registered for it. set checks
    // both the id and getData before reading a value.
    if (this.leftSourceId != null) {
      infoView.addData(this.leftSourceId);
    }

    if (this.rightSourceId != null) {
      infoView.addData(this.rightSourceId);
    }
  }

  /**
   * Priority: the left value when unit 3 is in mode 3, otherwise the right value when unit 4 is in
   * mode 3, otherwise the side whose drawer alone is up. "??" appears when none applies, for
   * example both drawers up with neither in mode 3. A branch that matches but holds a null value
   * leaves the old text in place instead of showing "??".
   */
  public void set() {
    if(leftSourceId != null &&
       win.getSessionInfo().getUnitMode(3) ==
       3 &&
       infoView.getData(leftSourceId) != null) {

      Object value = infoView.getData(leftSourceId).getValue();

      if (value != null) {
        setText(value.toString());
      }
    }
    else if(rightSourceId != null &&
            win.getSessionInfo().getUnitMode(4) ==
            3 &&
            infoView.getData(rightSourceId) != null) {

      Object value = infoView.getData(rightSourceId).getValue();

      if (value != null) {
        setText(value.toString());
      }
    }
    else if (win.getSessionInfo().isDrawerUp(3) &&
             !win.getSessionInfo().isDrawerUp(4) &&
             leftSourceId != null &&
             infoView.getData(leftSourceId) != null) {

      Object value = infoView.getData(leftSourceId).getValue();

      if (value != null) {
        setText(value.toString());
      }
    }
    else if (win.getSessionInfo().isDrawerUp(4) &&
             !win.getSessionInfo().isDrawerUp(3) &&
             rightSourceId != null &&
             infoView.getData(rightSourceId) != null) {

      Object value = infoView.getData(rightSourceId).getValue();

      if (value != null) {
        setText(value.toString());
      }
    }
    else {
      setText("??");
    }
  }

}
