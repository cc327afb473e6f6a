/*
 * Lets the user enter a VLAN ID range for the Quality of Service group table, plus a priority from
 * 1 to 4 when adding; in remove mode the range's priority is cleared. showPanel either opens the
 * panel in a modal option dialog or applies the given values at once. addAction checks the range,
 * hands this panel to win.set_2, closes the frame and asks the parent window to refresh the table.
 * get supplies the values that are written, with the activating set property tagged last.
 */
package com.zenrero.viewlayer.win.gigabitethernetwin.qualityofservice;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.IOidProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.gui.guitools.SpinningNumber;
import com.welveza.nls.GenText;
import com.zenrero.viewlayer.gui.CvMessage;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.PanelView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.GenFrame;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

class AddPanel extends PanelView {
  /**
   * Both spinners share the table's MIN and MAX bounds; an entry that cannot be read surfaces as
   * IllegalSetException from getTextSpinning.
   */
  private SpinningNumber minSpinningNumber = new SpinningNumber(QualityOfServiceTable.MIN,
                                                                QualityOfServiceTable.MAX);
  private SpinningNumber maxSpinningNumber = new SpinningNumber(QualityOfServiceTable.MIN,
                                                                QualityOfServiceTable.MAX);
  private JComboBox prioComboBox = new JComboBox(new Integer[] {new Integer(1),
                                                                new Integer(2),
                                                                new Integer(3),
                                                                new Integer(4)});
  private JButton addVLANButton = null;
  private JButton cancelButton = new JButton(SymbolicNames.CANCEL);
  /**
   * A frame used as the parent for the dialog and for error messages, and registered with the
   * session while the dialog is open.
   */
  private GenFrame frame = new GenFrame();
  private AgentInfo moduleInfo = null;
  private Win parentWin = null;
  private QualityOfServiceTable table = null;
  /**
   * Remove mode changes the action button to CLEAR, leaves out the priority controls and makes get
   * send priority 0.
   */
  private boolean isRemove = false;
  
  public AddPanel (AgentInfo fastInfo, WinComponents win, Win parentWin, 
                   QualityOfServiceTable table, boolean isRemove, String title) {
    super(title, win);
    this.isRemove = isRemove;
    if (!isRemove)
      addVLANButton = new JButton(GenText.WB_ADD);
    else
      addVLANButton = new JButton(SymbolicNames.CLEAR);
    this.table = table;
    GridBagLayout gridBag1 = new GridBagLayout();
    setLayout(gridBag1);
    setBorder(UIUtil.createCompoundBorder(2, 2, 2, 2));
    moduleInfo = fastInfo;
    infoView = infoView;
    UIUtil.buildConstraints(this, new JLabel(SymbolicNames.MINIMUM_ID), 
                            0, 1, 1, 1, 1.0, 1.0, 0, 0, 0, 
                            17, 
                            new Insets(0, 0, 0, 5));
    UIUtil.buildConstraints(this, minSpinningNumber, 1, 1, 2, 1, 1.0, 1.0, 
                            0, 0, 2, 
                            17, 
                            new Insets(0, 0, 0, 10));
    UIUtil.buildConstraints(this, new JLabel(SymbolicNames.MAXIMUM_ID), 3, 1, 1, 
                            1, 1.0, 1.0, 0, 0, 0, 
                            17, 
                            new Insets(0, 0, 0, 5));
    UIUtil.buildConstraints(this, maxSpinningNumber, 4, 1, 1, 1, 1.0, 1.0, 
                            0, 0, 0, 
                            17, 
                            new Insets(0, 0, 0, 10));
    minSpinningNumber.setColumns(2);
    maxSpinningNumber.setColumns(2);
    // The priority label and combo box are laid out only in add mode.
    if (!isRemove) {
      UIUtil.buildConstraints(this, new JLabel(SymbolicNames.PRIORITY), 5, 1, 1, 1, 
                              1.0, 1.0, 0, 0, 0, 
                              17, 
                              new Insets(0, 0, 0, 5));
      UIUtil.buildConstraints(this, prioComboBox, 6, 1, 1, 1, 1.0, 1.0, 
                              0, 0, 0, 
                              17, 
                              new Insets(0, 0, 0, 5));
    }
    this.parentWin = parentWin;
    addVLANButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        addAction();
      }
    });
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
  }
  /**
   * Validation happens before any write: a spinner failure shows that field's name and stops.
   * Example: minimum 10 and maximum 5 fail the comparison and nothing is sent; 7 and 7 pass,
   * because only a strictly greater minimum is rejected.
   */
  private void addAction() {
    String minVal = null;
    String maxVal = null;
    try {
      minVal = minSpinningNumber.getTextSpinning();
    } catch (IllegalSetException ex) {
      dispalyError(SymbolicNames.MINIMUM_ID + " " + SymbolicNames.VLAN, ex);
      return;
    }
    try {
      maxVal = maxSpinningNumber.getTextSpinning();
    } catch (IllegalSetException ex) {
      dispalyError(SymbolicNames.MAXIMUM_ID + " " + SymbolicNames.VLAN, ex);
      return;
    }
    if (Integer.parseInt(minVal) > Integer.parseInt(maxVal)) {
      OutputMessage.errorMessage(frame, 
                                 CvMessage.THE_MINIMUN_BIGGIER_MAXIMUM);
      return;
    }
    // This panel is the single view passed to set_2. The dialog is disposed only after that call
    // returns, and the refresh that follows is limited to the table view.
    Vector<View> v = new Vector<View>();
    v.add(this);
    win.set_2(v);
    dispose();
    Vector<View> viewList = new Vector<View>();
    viewList.add(table);
    parentWin.refreshWin(null, 1, viewList, 1000, true);
  }

  /**
   * Reads both spinners again, so an invalid entry throws IllegalSetException to the caller
   * instead of showing a message. Min ID, max ID and priority are tagged FIRST, while the VlanSet
   * ACTIVE value is tagged LAST.
   */
  public Vector get(int command) throws IllegalSetException {
    String minVal = minSpinningNumber.getTextSpinning();
    String maxVal = maxSpinningNumber.getTextSpinning();
    Vector<GNProperty> v = new Vector<GNProperty>();
    v.add(infoView.createNewVal(moduleInfo, 
                                PropertyTable.GigabitEthernetCfgQoSGroupMinVlanId, 
                                new Integer(minVal), IOidProperty.PRIORITY.FIRST));
    v.add(infoView.createNewVal(moduleInfo, 
                                PropertyTable.GigabitEthernetCfgQoSGroupMaxVlanId, 
                                new Integer(maxVal), IOidProperty.PRIORITY.FIRST));
    // Remove mode writes priority 0 whatever the combo box shows.
    if (isRemove)
      v.add(infoView.createNewVal(moduleInfo, 
                                  PropertyTable.GigabitEthernetCfgQoSGroupVlanPriority, 
                                  new Integer(0), IOidProperty.PRIORITY.FIRST));
    else
      v.add(infoView.createNewVal(moduleInfo, 
                                  PropertyTable.GigabitEthernetCfgQoSGroupVlanPriority, 
                                  prioComboBox.getSelectedItem(), 
                                  IOidProperty.PRIORITY.FIRST));
    v.add(infoView.createNewVal(moduleInfo, 
                                PropertyTable.GigabitEthernetCfgQoSGroupVlanSet, 
                                SymbolicNames.ACTIVE, 
                                IOidProperty.PRIORITY.LAST));
    return v;
  } 

  /**
   * Does nothing here; the fields are filled only through showPanel.
   */
  public void set() {
  } 

  private void dispalyError(String fieldName, IllegalSetException ex) {
    OutputMessage.errorMessage(frame, fieldName + ":\n" + ex.getMessage());
  }

  private void dispose() {
    frame.disposeWin();
  }

  /**
   * Resets the priority to 1 on each call. A negative min or max clears that spinner instead of
   * setting it, so showPanel(-1, 20, true, t) opens with an empty minimum and 20 as the maximum.
   * With dispalyedwin false, addAction runs at once on the given values and no dialog is shown.
   */
  public void showPanel(int min, int max, boolean dispalyedwin, String title) {
    prioComboBox.setSelectedItem(new Integer(1));
    if (min < 0)
      minSpinningNumber.setTextSpinnig(null);
    else
      minSpinningNumber.setValue(new Integer(min));
    if (max < 0)
      maxSpinningNumber.setTextSpinnig(null);
    else
      maxSpinningNumber.setValue(new Integer(max));
    if (dispalyedwin) {
      JButton[] addOptions = { addVLANButton, cancelButton };
      // The frame is registered under ADD_VLAN_RANGE for the module's side and position only while
      // the modal dialog blocks. It is removed once showOptionDialog returns.
      moduleInfo.getSessionInfo().putWin(moduleInfo.getSide(), moduleInfo.getPos(), 
                                         CvText.ADD_VLAN_RANGE, frame);
      JOptionPane.showOptionDialog(frame, this, title, JOptionPane.DEFAULT_OPTION, 
                                   -1, null, addOptions, addOptions[0]);
      moduleInfo.getSessionInfo().removeWin(moduleInfo.getSide(), moduleInfo.getPos(), 
                                            CvText.ADD_VLAN_RANGE);
    } else addAction();
  } 

}
