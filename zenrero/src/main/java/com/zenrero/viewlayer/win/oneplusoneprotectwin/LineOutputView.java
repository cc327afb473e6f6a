/*
 * Shows and edits a single/dual fiber choice stored in one data item whose encoding depends on
 * sessionInfo.isSTM1Trib(1). In one case it is a String compared against DUAL_FIBER and
 * SINGLE_FIBER. In the other it is a byte array whose flag is the lowest bit of the last byte.
 * set() selects the matching button, and get() returns a changed property only when the selection
 * differs from the stored value.
 */
package com.zenrero.viewlayer.win.oneplusoneprotectwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.tools.PanelView;
import com.zenrero.viewlayer.win.WinComponents;
import com.klg.jclass.util.swing.JCGridLayout;

import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JRadioButton;

public class LineOutputView extends PanelView {

  private String valueId = null;
  private JRadioButton singleButton = new JRadioButton(SymbolicNames.SINGLE);
  private JRadioButton dualButton = new JRadioButton(SymbolicNames.DUAL);
  private JFrame parent = null;
  private SessionInfo sessionInfo = null;

  public LineOutputView(SessionInfo sessionInfo, String name, WinComponents win,
                        String valueId, JFrame parent) {
    super(name, win);
    this.valueId = valueId;
    this.parent = parent;
    this.sessionInfo = sessionInfo;
    jbInit();
  }

  private void jbInit() {
    // One row and two columns place the buttons side by side, and the ButtonGroup keeps only one
    // of them selected.
    this.setLayout(new JCGridLayout(1, 2, 0, 0));
    this.add(singleButton);
    this.add(dualButton);

    ButtonGroup bg = new ButtonGroup();
    bg.add(singleButton);
    bg.add(dualButton);
  }

  public void set() {
    if (sessionInfo.isSTM1Trib(1)) {
      String value = (String) getData(valueId).getValue();
      if (value == null) {
        return;
      }
      // A String matching neither constant leaves the buttons as they were.
      if (value.equals(SymbolicNames.DUAL_FIBER)) {
        dualButton.setSelected(true);
      }
      else if (value.equals(SymbolicNames.SINGLE_FIBER)) {
        singleButton.setSelected(true);
      }
    }
    else {
      byte[] value = (byte[]) infoView.getData(valueId).getValue();
      if (value == null) {
        return;
      }
      int length = value.length;

      // Expects at least one byte. Example: a last byte of 0x05 gives 0x05 & 1 = 1, so dual is
      // selected; 0x04 gives 0, so single is selected.
      if ( (value[length - 1] & 1) == 1) {
        dualButton.setSelected(true);
      }
      else {
        singleButton.setSelected(true);
      }
    }
  }

  public Vector get(int command)
      throws com.welveza.gui.guitools.IllegalSetException {
    Vector v = new Vector();
    if (sessionInfo.isSTM1Trib(1)) {
      String value = (String) getData(valueId).getValue();
      String selectValue = null;
      GNProperty gn = getData(valueId);
      if (singleButton.isSelected()) {
        selectValue = SymbolicNames.SINGLE_FIBER;
      }
      else if (dualButton.isSelected()) {
        selectValue = SymbolicNames.DUAL_FIBER;
      }
      // Nothing is returned when no button is selected or the choice equals the stored String.
      if (selectValue != null && !selectValue.equals(value)) {
        v.add(gn.cloneGNProperty(selectValue));
      }

    }
    else {

      byte[] value = (byte[]) infoView.getData(valueId).getValue();
      if (value == null) {
        return v;
      }
      int length = value.length;
      // If the selection already matches the bit, the empty Vector is returned, so no reset
      // message is shown.
      if (dualButton.isSelected() && (value[length - 1] & 1) == 1) {
        return v;
      }
      if (singleButton.isSelected() && (value[length - 1] & 1) == 0) {
        return v;
      }

      if (!sessionInfo.isPhosphorus()) {
        OutputMessage.informationMessage(parent,
                                         OutputMessage.RESET_NEED_INFO_MESSAGE);
      }
      if (dualButton.isSelected()) {
        // Example: 0x04 | 1 = 0x05 sets dual, and 0x05 & 0xfe = 0x04 sets single. The other seven
        // bits are kept unchanged.
        value[length - 1] = (byte) (value[length - 1] | 1);
      }
      else {
        value[length - 1] = (byte) (value[length - 1] & 0xfe);
      }

      GNProperty gp = this.getData(valueId);
      v.add(gp.cloneGNProperty(value));
    }

    return v;
  }

	@Override
	public void setEnableView(boolean b) {
		infoView.setEnable(b);
		singleButton.setEnabled(b);
		dualButton.setEnabled(b);
	}
	
}
