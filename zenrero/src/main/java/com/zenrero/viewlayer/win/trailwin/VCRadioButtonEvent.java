/*
 * Switches the VC group at position k between VC-3 and VC-12 when one of its radio buttons is
 * clicked, on this table and on the opposite one if there is one. If either table refuses the
 * change, it shows a message and reselects the paired button instead, so the buttons keep showing
 * the old choice.
 */
package com.zenrero.viewlayer.win.trailwin;

import com.welveza.general.SymbolicNames;
import com.welveza.trail.KLMStruct;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

public class VCRadioButtonEvent implements ActionListener {
  private int k = 0;
  private VCTableView thisVcTable = null;
  private VCTableView otherVcTable = null;
  private JRadioButton otherButton = null;
  private TrailTableWin trailWin = null;

  public VCRadioButtonEvent(int k, JRadioButton otherButton, VCTableView thisVcTable,
                            VCTableView otherVcTable, TrailTableWin trailWin) {
    this.k = k;
    this.thisVcTable = thisVcTable;
    this.otherVcTable = otherVcTable;
    this.otherButton = otherButton;
    this.trailWin = trailWin;
  }

  public void actionPerformed(ActionEvent e) {
    if (thisVcTable.getInfoView().isSet()) {
      JRadioButton button = (JRadioButton) e.getSource();
      configVC3OrVc12(k, button.getText());
    }

  }

  public void configVC3OrVc12(int k, String vcType) {
    int type = -1;
    String vcChangeType = vcType;
    String errSTR = null;
    int tmpK = k;
    // Any text other than VC-3 is treated as VC-12: type 1, with k converted through
    // KLMStruct.getVCVal using the window's maxM. The tables still receive the original k.
    if (vcType.equals("VC-3")) {
      errSTR = OutputMessage.VC3_CONFIG_INFO_MESSAGE;
      type = 2;
    }
    else {
      errSTR = OutputMessage.VC12_CONFIG_MESSAGE;
      type = 1;
      tmpK = KLMStruct.getVCVal(k, 7, 3, trailWin.getMaxM());
    }
    if (! (thisVcTable.isConfigVCAllowed(type, tmpK)) ||
        (otherVcTable != null && !otherVcTable.isConfigVCAllowed(type, tmpK))) {
      OutputMessage.informationMessage(trailWin, errSTR);
      otherButton.setSelected(true);
      return;
    }
    thisVcTable.setVC3OrVC12(k, vcChangeType);
    if (otherVcTable != null) {
      otherVcTable.setVC3OrVC12(k, vcChangeType);
    }
    // On the STM-1 tributary table, the mapped trails tab selects row k - 1 for this type.
    if (thisVcTable.getName().equals(SymbolicNames.STM1_TRIB)) {
      trailWin.changeTubbSelection(CvText.MAPPED_TRAILS, type, k - 1, false);
    }
  }

}
