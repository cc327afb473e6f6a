/*
 * Ties an adaptive/fixed radio pair to one data item and switches the related ACM controls. set()
 * selects adaptive when the stored value equals SymbolicNames.ADAPTIVE and selects fixed for any
 * other non-null value. get() yields a new value only while adaptive is selected. Clicks enable
 * either the max/min combo boxes or the fixed-mode combo box, and disable the other side.
 */
package com.zenrero.viewlayer.win.oduwin.acmwin;

import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.tools.AbstractView;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class RadioButtonAcmModeView
    extends AbstractView {
  private String gnString = null;
  private JRadioButton rbAdaptive = null;
  private JRadioButton rbFixed = null;
  private JLabel maxLabel = null;
  private JLabel minLabel = null;
  private JLabel fixModeLabel = null;
  private JComboBoxAcmAdaptiveView acmMax = null;
  private JComboBoxAcmAdaptiveView acmMin = null;
  private JComboBoxAcmModeView acmMode = null;

  public RadioButtonAcmModeView(String name, WinComponents win, String gnString,
                                JRadioButton rbAdaptive, JRadioButton rbFixed,
                                JLabel maxLabel, JComboBoxAcmAdaptiveView acmMax,
                                JLabel minLabel, JComboBoxAcmAdaptiveView acmMin,
                                JLabel fixModeLabel,
                                JComboBoxAcmModeView acmMode) {

    super(name, win);
    this.gnString = gnString;
    this.rbAdaptive = rbAdaptive;
    this.rbFixed = rbFixed;
    this.maxLabel = maxLabel;
    this.acmMax = acmMax;
    this.minLabel = minLabel;
    this.acmMin = acmMin;
    this.fixModeLabel = fixModeLabel;
    this.acmMode = acmMode;

    // Registers gnString with this view, so set() can read it back through getData.
    addData(this.gnString);

    // These listeners run only on user clicks, because setSelected in set() does not fire
    // ActionEvents, so loading a value does not change which combos are enabled.
    this.rbAdaptive.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        RadioButtonAcmModeView.this.adaptiveSelected();
      }
    });

    this.rbFixed.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        RadioButtonAcmModeView.this.fixedSelected();
      }
    });
  }

  public void set() {
    // The cast assumes the item holds a String; any other type throws ClassCastException.
    String value = (String) this.getData(this.gnString).getValue();
    if (value == null) {
      return;
    }

    if (value.equals(SymbolicNames.ADAPTIVE)) {
      this.rbAdaptive.setSelected(true);
    }
    else {
      this.rbFixed.setSelected(true);
    }
  }

  /**
   * The command argument is ignored, and while fixed is selected the empty Vector is returned, so
   * this view produces no value for that choice.
   */
  public Vector get(int command) throws IllegalSetException {
    Vector v = new Vector();

    if (this.rbAdaptive.isSelected()) {
      return infoView.createNewVal(gnString, SymbolicNames.ADAPTIVE);
    }
    return v;
  }

  /**
   * A combo and its label are enabled only if that combo's own security status allows it; a denied
   * combo keeps whatever state it had. Null combos are skipped.
   */
  private void adaptiveSelected() {
    if (this.acmMax != null &&
        acmMax.getInfoView().getSecurityStatus()) {
      this.maxLabel.setEnabled(true);
      this.acmMax.setEnabled(true);
    }

    if (this.acmMin != null &&
        acmMin.getInfoView().getSecurityStatus()) {
      this.minLabel.setEnabled(true);
      this.acmMin.setEnabled(true);
    }

    if (this.acmMode != null) {
      this.fixModeLabel.setEnabled(false);
      this.acmMode.setEnabled(false);
    }
  }

  /**
   * Max and min are disabled whatever their security status, but fixed mode is enabled only when
   * its security status allows it.
   */
  private void fixedSelected() {
    if (this.acmMax != null) {
      this.maxLabel.setEnabled(false);
      this.acmMax.setEnabled(false);
    }

    if (this.acmMin != null) {
      this.minLabel.setEnabled(false);
      this.acmMin.setEnabled(false);
    }

    if (this.acmMode != null &&
        this.acmMode.getInfoView().getSecurityStatus()) {
      this.fixModeLabel.setEnabled(true);
      this.acmMode.setEnabled(true);
    }
  }

  public void setEnableView(boolean b) {
    super.setEnableView(b);
    this.rbAdaptive.setEnabled(b);
    this.rbFixed.setEnabled(b);
  }

  /**
   * A true flag only disables both buttons; false changes nothing, and nothing re-enables the
   * buttons here.
   */
  public void setInvisible(boolean flag) {
    if (flag) {

        rbAdaptive.setEnabled(false);
        rbFixed.setEnabled(false);
    }

  }

}
