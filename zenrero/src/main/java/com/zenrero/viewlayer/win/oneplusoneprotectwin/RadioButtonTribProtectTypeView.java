/*
 * Drives the STM1 trib protection type radio buttons. set reads the agent's MSP value and a
 * connection status array, records the trib protection mode in session info, selects and enables
 * the buttons and fills the note label. get turns the selected button back into a property change.
 * Line-to-line sessions use three buttons and other sessions two. Each radioButton row holds its
 * button at index 0.
 */
package com.zenrero.viewlayer.win.oneplusoneprotectwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.tools.RadioButtonView;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class RadioButtonTribProtectTypeView extends RadioButtonView {

  /**
   * The property whose first byte carries the cable state that set reads.
   */
  private String gnConnectionString = null;
  /**
   * Reset to false at the start of each set, before the status byte is read.
   */
  private boolean cableDisconnected = false;
  private JLabel noteLabel = null;

  public RadioButtonTribProtectTypeView(String name,
                                        WinComponents win,
                                        String gnString,
                                        String connectionString,
                                        Object[][] radioButton,
                                        JLabel noteLabel) {
    super(name,win,gnString, radioButton);
    this.gnConnectionString = connectionString;
    this.noteLabel = noteLabel;

  }

  public void set() {

    String valueMsp = (String)getData(gnString).getValue();
    byte[] internalCommunication = (byte[])
                                   (byte[])getData(gnConnectionString).
                                   getValue();

    // If either value is missing, set returns before touching the mode, the buttons or the note.
    if (valueMsp == null || internalCommunication == null) {
      return;
    }

    cableDisconnected = false;

    // An empty status array is logged and then treated as cable connected; otherwise bit 0x20 of
    // the first byte marks the cable as disconnected.
    if (internalCommunication.length < 1) {
      CVL.error("Unexpected response size for internalCommunication.");
    } else if ( (internalCommunication[0] & 0x20) != 0) {
      cableDisconnected = true; // Cable disconnected
    }

    // The note is cleared on every set, and only the cable-disconnected MSP cases write it again.
    noteLabel.setText("");

    // Set unit protection trib mode
    if (valueMsp.equals(SymbolicNames.MSP)) {
      win.getSessionInfo().setUnitProtectionTribMode(new Integer(3));
    }
    else {
      win.getSessionInfo().setUnitProtectionTribMode(new Integer(2));
    }

    // Line-to-line: rb3 is enabled in every case and selected for MSP. For NONE with the cable
    // disconnected, rb1 is selected and rb2 disabled. For NONE with the cable connected, rb2 is
    // selected and rb1 disabled. rb2 is disabled whenever the cable is disconnected, and rb1 is
    // disabled whenever it is connected.
    if (win.getSessionInfo().isLine2Line()) {

      JRadioButton rb1 = (JRadioButton) radioButton[0][0];
      JRadioButton rb2 = (JRadioButton) radioButton[1][0];
      JRadioButton rb3 = (JRadioButton) radioButton[2][0];

      if (cableDisconnected){
        if (valueMsp.equals(SymbolicNames.NONE)) {

          rb1.setSelected(true);
          rb1.setEnabled(true);

          rb2.setSelected(false);
          rb2.setEnabled(false);

          rb3.setSelected(false);
          rb3.setEnabled(true);
        }
        else if (valueMsp.equals(SymbolicNames.MSP)) {

          rb1.setSelected(false);
          rb1.setEnabled(true);

          rb2.setSelected(false);
          rb2.setEnabled(false);

          rb3.setSelected(true);
          rb3.setEnabled(true);

          noteLabel.setText("Note: MSP works only when protection cables are connected");
        }
        else {
          CVL.error("Unexpected response for protection type.");
          return;
        }
      }
      else {

        if (valueMsp.equals(SymbolicNames.NONE)) {

          rb1.setSelected(false);
          rb1.setEnabled(false);

          rb2.setSelected(true);
          rb2.setEnabled(true);

          rb3.setSelected(false);
          rb3.setEnabled(true);
        }
        else if (valueMsp.equals(SymbolicNames.MSP)) {

          rb1.setSelected(false);
          rb1.setEnabled(false);

          rb2.setSelected(false);
          rb2.setEnabled(true);

          rb3.setSelected(true);
          rb3.setEnabled(true);
        }
        else {
          CVL.error("Unexpected response size for protection type.");
          return;
        }
      }
      // Without access to the protection type property all buttons are disabled, but the selection
      // made above is kept.
      if (!win.getPropertyAccess(DRRSSystemFrame.STM1_TRIB_PROTECTION_TYPE,PropertyTable.TribStmProtectType)){
        rb1.setEnabled(false);
        rb2.setEnabled(false);
        rb3.setEnabled(false);
      }
    }
    else {
      // Two-button case: the cable state changes neither selection nor enabling. NONE selects rb1
      // and MSP selects rb2, and a disconnected cable only adds the note for MSP.
      JRadioButton rb1 = (JRadioButton) radioButton[0][0];
      JRadioButton rb2 = (JRadioButton) radioButton[1][0];

      if (cableDisconnected) {

        if (valueMsp.equals(SymbolicNames.NONE)) {

          rb1.setSelected(true);
          rb1.setEnabled(true);

          rb2.setSelected(false);
          rb2.setEnabled(true);
        }
        else if (valueMsp.equals(SymbolicNames.MSP)) {

          rb1.setSelected(false);
          rb1.setEnabled(true);

          rb2.setSelected(true);
          rb2.setEnabled(true);

          noteLabel.setText("Note: MSP works only when protection cables are connected");
        }
        else {
          CVL.error("Unexpected response for protection type.");
          return;
        }
      }
      else {
        if (valueMsp.equals(SymbolicNames.NONE)) {

          rb1.setSelected(true);
         rb1.setEnabled(true);

          rb2.setSelected(false);
          rb2.setEnabled(true);
        }
        else if (valueMsp.equals(SymbolicNames.MSP)) {

          rb1.setSelected(false);
          rb1.setEnabled(true);

          rb2.setSelected(true);
          rb2.setEnabled(true);
        }
        else {
          CVL.error("Unexpected response size for protection type.");
          return;
        }
      }
      if (!win.getPropertyAccess(DRRSSystemFrame.STM1_TRIB_PROTECTION_TYPE,PropertyTable.TribStmProtectType)){
        rb1.setEnabled(false);
        rb2.setEnabled(false);
      }
    }
  }

  /**
   * Maps the first selected button back to a value. On line-to-line sessions buttons 0 and 1 both
   * mean NONE and button 2 means MSP; otherwise 0 means NONE and 1 means MSP. Example: on a
   * line-to-line session with rb3 selected and the agent at NONE, the vector holds one clone of
   * the property set to MSP.
   */
  public Vector get(int command) throws IllegalSetException {

    Vector v = new Vector();
    String value = null;
    String newValue = null;
    value = (String) getData(gnString).getValue();

    GNProperty gn = getData(gnString);

    int select = -1;

    for (int i = 0; i < radioButton.length; i++) {
      JRadioButton rb = (JRadioButton) radioButton[i][0];
      String s = (String) radioButton[i][1];

      if (rb.isSelected()) {
        select = i;
        break;
      }
    }

    // With no button selected, the error is logged and an empty vector is returned, so no change
    // is sent.
    if (select == -1) {
      CVL.error("RadioButtonTribProtectTypeView: Unexpected value from agent.");
      return v;
    }

    if (select == 0) {
      newValue = SymbolicNames.NONE;
    }
    else if (select == 1) {
      if (win.getSessionInfo().isLine2Line()) {
        newValue = SymbolicNames.NONE;
      }
      else {
        newValue = SymbolicNames.MSP;
      }
    }
    else if (select == 2) {
      newValue = SymbolicNames.MSP;
    }

    // A change is added only when the new value differs from the agent's current value, so an
    // unchanged selection returns an empty vector.
    if(!value.equals(newValue)){
      v.add(gn.cloneGNProperty(newValue));
    }

    return v;
  }
}
