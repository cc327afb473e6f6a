/*
 * Builds one popup menu per VC table and shows it for the VC label that was right-clicked. Each
 * item is enabled from that VC's state in this table and, where needed, in the opposite table and
 * in the trail window's selected trail. All four items share one VCMenuEvent, which tells them
 * apart by the names set from their titles. handleMouse stores the clicked label, which getKLMVal,
 * getVCType and VCBorderEvent read later, so a label must have been stored before an item acts.
 */
package com.zenrero.viewlayer.win.trailwin;

import com.welveza.general.SymbolicNames;
import com.welveza.trail.VCLabel;
import com.zenrero.viewlayer.gui.CvText;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class VCEvent {
  public static final String KLM_TITLE = CvText.MAP_TRAIL;
  public static final String PASS_THROUGH_TITLE = SymbolicNames.PASSTHROUGH;
  public static final String CLEAR_TITLE = SymbolicNames.CLEAR;
  public static final String PASS_THROUGH_EP_TITLE = SymbolicNames.PASSTHROUGH_END_POINT;

  private JPopupMenu vcPopUp = new JPopupMenu();
  private VCTableView thisVcTable = null;
  private VCTableView otherVcTable = null;
  private JMenuItem mappedItem = new JMenuItem(KLM_TITLE);
  private JMenuItem passThroughVCItem = new JMenuItem(PASS_THROUGH_TITLE);
  private JMenuItem clearItem = new JMenuItem(CLEAR_TITLE);
  private JMenuItem passThroughEPItem = new JMenuItem(PASS_THROUGH_EP_TITLE);
  private VCLabel label = null;
  private TrailTableWin trailWin = null;

  public VCEvent(TrailTableWin trailWin, VCTableView thisVcTable, boolean isSupportPassEP) {
    // The listener's constructor only stores its three references, so one instance can serve every
    // item.
    VCMenuEvent itemVCEvent = new VCMenuEvent(this, thisVcTable, trailWin);
    this.trailWin = trailWin;
    this.thisVcTable = thisVcTable;
    // The opposite table is looked up once here, and isPassThroughAllowed and isMappedAllowed use
    // it later.
    this.otherVcTable = trailWin.getOtherVCTable(thisVcTable.getName());
    // Item names must equal the titles, because VCMenuEvent dispatches on getName().
    mappedItem.setName(KLM_TITLE);
    this.passThroughVCItem.setName(PASS_THROUGH_TITLE);
    this.clearItem.setName(CLEAR_TITLE);
    this.passThroughEPItem.setName(PASS_THROUGH_EP_TITLE);

    mappedItem.addActionListener(itemVCEvent);
    this.passThroughVCItem.addActionListener(itemVCEvent);
    this.clearItem.addActionListener(itemVCEvent);
    this.passThroughEPItem.addActionListener(itemVCEvent);

    // Mapping appears on the STM-1 tributary table, or on any table when the window is not in
    // tributary STM-1 mode. Pass-through never appears on the STM-1 tributary table, and clear is
    // always added last.
    if (thisVcTable.getName().equals(SymbolicNames.STM1_TRIB) || !trailWin.isTribSTM1()) {
      this.vcPopUp.add(mappedItem);
    }
    if (!thisVcTable.getName().equals(SymbolicNames.STM1_TRIB)) {
      this.vcPopUp.add(passThroughVCItem);
    }
    if (isSupportPassEP) {
      vcPopUp.add(passThroughEPItem);
    }

    vcPopUp.add(clearItem);
    vcPopUp.addPopupMenuListener(new VCBorderEvent(this));
  }

  public void handleMouse(MouseEvent e) {
    // Mouse events are ignored until this table's info view is set.
    if (!thisVcTable.getInfoView().isSet()) {
      return;
    }
    // The label is stored for every accepted event, not only for popup triggers, so the items act
    // on the last label passed to handleMouse.
    label = (VCLabel) e.getSource();
    if (e.isPopupTrigger()) {
      // Pass type 3 is checked for the plain pass-through item and 5 for the end-point item;
      // isPassThroughAllowed rejects 5 for any type other than 1.
      this.passThroughVCItem.setEnabled(isPassThroughAllowed(label.getVCType(), label.getVCNum(),
                                              3));
      this.passThroughEPItem.setEnabled(isPassThroughAllowed(label.getVCType(), label.getVCNum(),
                                              5));
      clearItem.setEnabled(isClearAllowed(label.getVCType(), label.getVCNum()));
      mappedItem.setEnabled(isMappedAllowed(label.getVCType(), label.getVCNum()));
      // Type 1 labels open the menu near their lower right corner, 5 pixels in; other labels open
      // it at the mouse point.
      if (label.getVCType() == 1) {
        vcPopUp.show( (Component) e.getSource(), label.getWidth() - 5,
                     label.getHeight() - 5);
      }
      else {
        vcPopUp.show( (Component) e.getSource(), e.getX(), e.getY());
      }
    }
  }

  /**
   * Clear is allowed according to the state of the vc.
   * @param type int
   * @param klm int
   * @return boolean
   */
  private boolean isClearAllowed(int type, int klm) {
    // State 0 is the only value that disables clear.
    if (thisVcTable.getStateVC(type, klm) == 0) {
      return false;
    }
    else {
      return true;
    }
  }

  /**
   * Pass-through is never allowed on the STM-1 tributary table, and end point pass-through
   * only for type 1 vcs. Otherwise the vc must be configurable on both sides.
   * @param type int
   * @param index int
   * @param passType int
   * @return boolean
   */
  private boolean isPassThroughAllowed(int type, int index, int passType) {
    if (thisVcTable.getName().equals(SymbolicNames.STM1_TRIB)) {
      return false;
    }
    if ( (type != 1) &&
        (passType == 5)
        ) {
      return false;
    }
    if (thisVcTable.isConfigVCAllowed(type, index) &&
        otherVcTable.isConfigVCAllowed(type, index)) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * On the STM-1 tributary table the vc must be configurable here and on the west and east
   * tables. Otherwise mapping needs a selected trail of the same type that is not mapped yet,
   * on its main path or, when protected, on both sides.
   * @param type int
   * @param klm int
   * @return boolean
   */
  private boolean isMappedAllowed(int type, int klm) {
    if (thisVcTable.getName().equals(SymbolicNames.STM1_TRIB)) {
      if (!thisVcTable.isConfigVCAllowed(type, klm)) {
        return false;
      }
      VCTableView westVcTable = trailWin.getVCTable(SymbolicNames.WEST);
      if (!westVcTable.isConfigVCAllowed(type, klm)) {
        return false;
      }
      VCTableView eastVcTable = trailWin.getVCTable(SymbolicNames.EAST);
      if (!eastVcTable.isConfigVCAllowed(type, klm)) {
        return false;
      }
      return true;
    }
    else {
      // Inside this branch the table is never STM1_TRIB, so in tributary STM-1 mode only that
      // table can map.
      if (trailWin.isTribSTM1() && !thisVcTable.getName().equals(SymbolicNames.STM1_TRIB)) {
        return false;
      }
    }
    // For example, with a type 2 trail selected, a type 1 label gives false here.
    if (type != trailWin.getSelectedType()) {
      return false;
    }
    int index = trailWin.getSelectedIndex();
    if (index == -1) {
      return false;
    }
    if (!thisVcTable.isConfigVCAllowed(type, klm)) {
      return false;
    }
    // A nonzero VC value means the selected trail is already mapped; clearMappedTrail resets it to
    // 0.
    int num = trailWin.getVCVal(index);
    if (num != 0) {
      return false;
    }
    boolean protect = trailWin.isProtected(index);
    String side = trailWin.getMainPath(index);
    if (protect && !otherVcTable.isConfigVCAllowed(type, klm)) {
      return false;
    }
    // An unprotected trail may only be mapped from the table named as its main path, while a
    // protected one passes from either side once the check above holds.
    if ( (!side.equals(thisVcTable.getName())) && (!protect)) {
      return false;
    }
    return true;
  }

  public VCLabel getLabel() {
    return label;
  }

  /**
   * Both getters read the label stored by handleMouse, so handleMouse must have run on a label
   * first.
   */
  public int getKLMVal() {
    return label.getVCNum();
  }

  public int getVCType() {
    return label.getVCType();
  }

}
