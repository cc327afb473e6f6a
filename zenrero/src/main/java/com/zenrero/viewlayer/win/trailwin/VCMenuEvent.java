/*
 * Carries out the item chosen in a VC popup: the listener reads the item's name and clears, maps
 * or sets pass-through for the VC that VCEvent last stored. The public static helpers take the
 * table and window as arguments and keep both sides in step. States written to one VC table are
 * mirrored to the opposite table when the trail is protected or the VC passes through.
 * Pass-through model rows are added for end points and removed on clear.
 */
package com.zenrero.viewlayer.win.trailwin;

import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

public class VCMenuEvent
    implements ActionListener {
  private VCEvent vcEvent = null;
  private VCTableView thisVcTable = null;
  private TrailTableWin trailWin = null;

  public VCMenuEvent(VCEvent vcEvent, VCTableView thisVcTable, TrailTableWin trailWin) {
    this.trailWin = trailWin;
    this.vcEvent = vcEvent;
    this.thisVcTable = thisVcTable;
  }

  public void actionPerformed(ActionEvent e) {

    JMenuItem item = (JMenuItem) e.getSource();
    String name = item.getName();
    UIUtil.updateNow(trailWin);
    if (name.equals(VCEvent.CLEAR_TITLE)) {
      clear();
    }
    else if (name.equals(VCEvent.KLM_TITLE)) {
      setKLM();
    }
    else if (name.equals(VCEvent.PASS_THROUGH_TITLE)) {
      configPassThrough(vcEvent.getVCType(), vcEvent.getKLMVal(), thisVcTable, trailWin);
    }
    else if (name.equals(VCEvent.PASS_THROUGH_EP_TITLE)) {
      configPassThroughEP(vcEvent.getVCType(), vcEvent.getKLMVal(), thisVcTable, trailWin);
    }
  }

  public void clear() {
    if (!clearWarning(trailWin)) {
      return;
    }
    int klmVal = vcEvent.getKLMVal();
    int type = this.vcEvent.getVCType();
    // State 4 is handled through the trail selected in the window: its VC value and main-path
    // table locate the mapped entry, which is cleared there, and then this cell is cleared
    // separately.
    if (thisVcTable.getStateVC(type, klmVal) == 4) {
      int index = trailWin.getSelectedIndex();
      int mappedKLM = trailWin.getVCVal(index);

      String side = trailWin.getMainPath(index);
      VCTableView mappedVcTable = trailWin.getVCTable(side);

      clearMappedTrail(type, mappedKLM, mappedVcTable, trailWin, true);
      thisVcTable.clearStateVC(type, klmVal);
      return;
    }
    // States 3 and 5 are cleared on both sides. Any other state falls through to the mapped-trail
    // clear, which does nothing when no trail uses this VC.
    if (clearPassThrough(type, klmVal, thisVcTable, trailWin)) {
      return;
    }
    clearMappedTrail(type, klmVal, thisVcTable, trailWin, true);
  }

  public void setKLM() {
    int klmVal = vcEvent.getKLMVal();
    int type = vcEvent.getVCType();
    int index = trailWin.getSelectedIndex();
    // The selected index may be -1, and configMapped then returns without changes.
    configMapped(type, klmVal, index, trailWin, true);
  }

  /**
   * Writes the mapping on the trail's main-path table, and first on the opposite table when the
   * trail is protected, and stores klmVal on the trail in the window. The tables receive index +
   * 1, a 1-based trail position.
   */
  public static void configMapped(int type, int klmVal, int index, TrailTableWin trailWin,
                                  boolean isFromTable) {
    if (index == -1) {
      return;
    }
    String side = trailWin.getMainPath(index);
    VCTableView thisVcTable = trailWin.getVCTable(side);
    if (trailWin.isProtected(index)) {
      VCTableView otherVcTable = trailWin.getOtherVCTable(thisVcTable.getName());
      otherVcTable.setStateMapped(type, trailWin.isTribSTM1(), klmVal, trailWin.getTrailName(index),
                                  index + 1, isFromTable);
    }
    trailWin.setKLM(type, index, klmVal, isFromTable);
    thisVcTable.setStateMapped(type, trailWin.isTribSTM1(), klmVal, trailWin.getTrailName(index),
                               index + 1, isFromTable);
  }

  public static boolean clearPassThrough(int type, int klmVal, VCTableView thisVcTable,
                                         TrailTableWin trailWin) {
    // Only states 3 and 5, the values that configPassThrough and configPassThroughEP write, count
    // as pass-through; false tells clear to try the mapped path.
    if (! (thisVcTable.getStateVC(type, klmVal) == 3) &&
        !
        (thisVcTable.getStateVC(type, klmVal) == 5)) {
      return false;
    }
    VCTableView otherVcTable = trailWin.getOtherVCTable(thisVcTable.getName());
    //our side
    thisVcTable.clearStateVC(type, klmVal);
    //other side
    if (otherVcTable != null) {
      otherVcTable.clearStateVC(type, klmVal);
    }
    //table
    PassThroughModel model = trailWin.getPassThroughModel();
    if (model != null) {
      // Rows are removed by VC value, which matches the rows that configPassThroughEP inserts.
      model.removeRowByVC(new int[] {klmVal});
    }
    return true;
  }

  /**
   * Clears the trail mapped to the vc on this side, and on the other side as well
   * when the trail is protected.
   */
  public static void clearMappedTrail(int type, int klmVal, VCTableView thisVcTable,
                                      TrailTableWin trailWin, boolean isFromTable) {
    // The trail is found by type, VC value and this table's name, and -1 means no trail uses it.
    int index = trailWin.getKLMIndex(type, klmVal, thisVcTable.getName());
    if (index == -1) {
      return;
    }
    //our side
    thisVcTable.clearStateVC(type, klmVal);
    // 0 marks the trail as unmapped, which isMappedAllowed requires before the trail can be mapped
    // again.
    trailWin.setKLM(type, index, 0, isFromTable);
    //other side
    if (trailWin.isProtected(index)) {
      VCTableView otherVcTable = trailWin.getOtherVCTable(thisVcTable.getName());
      otherVcTable.clearStateVC(type, klmVal);
    }
  }

  /**
   * Both tables get state 3 for the same VC, and no pass-through table row is added.
   */
  public static void configPassThrough(int type, int passVal, VCTableView thisVcTable,
                                       TrailTableWin trailWin) {

    //our side
    thisVcTable.setStateVCPassThrough(type, passVal, 3);
    //other side
    VCTableView otherVcTable = trailWin.getOtherVCTable(thisVcTable.getName());
    otherVcTable.setStateVCPassThrough(type, passVal, 3);
  }

  public static void configPassThroughEP(int type, int passVal, VCTableView thisVcTable,
                                         TrailTableWin trailWin) {

    //our side
    thisVcTable.setStateVCPassThrough(type, passVal, 5);
    //other side
    VCTableView otherVcTable = trailWin.getOtherVCTable(thisVcTable.getName());
    // Only this side becomes the end point with state 5, while the opposite side gets plain state
    // 3.
    otherVcTable.setStateVCPassThrough(type, passVal, 3);
    //Table
    PassThroughModel model = trailWin.getPassThroughModel();
    if (model == null) {
      CVL.error("configPassThroughEP: Missing passthrough table.");
      return;
    }
    model.insertTrailsData(new int[] {passVal}, thisVcTable.getName());
    // After insertion the row for passVal is looked up and selected in the pass-through trails
    // tab.
    int index = trailWin.getPassThroughModel().getVCRow(passVal);
    trailWin.changeTubbSelection(CvText.PASS_THROUGH_TRAILS, 1,
                                 index, false);
  }

  public static boolean clearWarning(JFrame parent) {
    // A response of 1 cancels and returns false; any other response lets the change go ahead.
    int response = OutputMessage.yesNoContinueWarringMessage(parent, OutputMessage.VC_CONFIG_MESSAGE);
    if (response == 1) {
      return false;
    }
    else {
      return true;
    }
  }
}
