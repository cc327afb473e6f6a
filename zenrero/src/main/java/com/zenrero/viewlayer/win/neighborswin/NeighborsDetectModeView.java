/*
 * Combo box for the neighbor detection mode. It ties the neighbor IP field and the interface-index
 * combo to the selection: both are editable or enabled only while SymbolicNames.MANUAL is
 * selected. The fields are synced both on user selection, through the action listener, and after
 * set().
 */
package com.zenrero.viewlayer.win.neighborswin;

import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.tools.JComboBoxView;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;

public class NeighborsDetectModeView extends JComboBoxView {
  private NeighborsIPAddressView neighborIPField = null;
  private JComboBox neighborIfIndexField = null;

  public NeighborsDetectModeView(String title, WinComponents win, String name,
      String[] values, NeighborsIPAddressView neighborIPField, JComboBox neighborIfIndexField) {
    super(title, win, name, values);
    this.neighborIPField = neighborIPField;
    this.neighborIfIndexField = neighborIfIndexField;
    // Each selection change in the combo box re-evaluates whether the neighbor fields can be
    // edited.
    addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        updateNeighborFields();
      }});
  }

  @Override
  public void set() {
    super.set();
    // Runs after the base set() has chosen the value, so the fields match that value.
    updateNeighborFields();
  }

  @SuppressWarnings("rawtypes")
  @Override
  public Vector get(int command) throws IllegalSetException {
    // Only delegates to the base class.
    return super.get(command);
  }
  
  private void updateNeighborFields() {
    // Expects an item to be selected; the comparison uses the item's string form.
    String value = getSelectedItem().toString();
    if (value.equals(SymbolicNames.MANUAL)) {
      neighborIPField.setEditable(true);
      neighborIfIndexField.setEnabled(true);
    } else {
      neighborIPField.setEditable(false);
      neighborIfIndexField.setEnabled(false);
    }
  }
  
}
