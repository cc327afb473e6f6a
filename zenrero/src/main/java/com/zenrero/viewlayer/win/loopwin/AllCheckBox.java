/*
 * A "select all" checkbox tied to an array of single checkboxes and paired with a second
 * AllCheckBox through setOtherCb. Clicking it copies its own state onto every enabled box in its
 * array. Clicking a single box first works out whether all enabled boxes are now checked. When
 * this checkbox or one of its boxes ends up checked, the partner is unchecked. Both tooltips are
 * then refreshed, so setOtherCb must be called before the first click, because both listeners use
 * otherCb.
 */
package com.zenrero.viewlayer.win.loopwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JCheckBox;

public class AllCheckBox extends JCheckBoxView {
  
  private JCheckBox []cbArray = null;
  private AllCheckBox otherCb = null;
  private String InternalOrExternal = null;

  public AllCheckBox(String InternalOrExternal,
      WinComponents win,
      final JCheckBox[] cbArray) {
    super (InternalOrExternal, win, PropertyTable.Name, null, null, null);

    this.cbArray = cbArray;
    this.InternalOrExternal = InternalOrExternal;
    // Each listener keeps its own index, so that after the aggregate state is worked out it can
    // test the box that was clicked.
    for (int i = 0; i < cbArray.length; i++) {

      final int index =  i;
      cbArray[i].addActionListener(new ActionListener () {
        public void actionPerformed (ActionEvent e) {
          performOneCbAction();
          // This unchecks only the partner itself. setSelected fires no ActionEvent, so the
          // partner's own boxes keep their state.
          if (AllCheckBox.this.cbArray[index].isSelected())
            AllCheckBox.this.otherCb.setSelected(false);
          setCorrectTooltip();
          otherCb.setCorrectTooltip();
        }
      });
    }
    addActionListener(new ActionListener () {
      public void actionPerformed (ActionEvent e) {
        performAction();
      }
    });

    setCorrectTooltip();

  }

  public void setOtherCb(AllCheckBox cb) {
    otherCb = cb;
  }
  
 
  
  public void performAction() {
    if (isSelected())
      otherCb.setSelected(false);

    // Disabled boxes keep their current state.
    for (int i = 0; i < cbArray.length; i++) {
      if (cbArray[i].isEnabled()) {
        if (isSelected()) {
          cbArray[i].setSelected(true);
        }
        else {
          cbArray[i].setSelected(false);
        }
      }
    }
    setCorrectTooltip();
    otherCb.setCorrectTooltip();
  }
  
  public void performOneCbAction() {
    // Disabled boxes are ignored, so an empty array, or one where every box is disabled, still
    // yields a checked state. Example: two enabled checked boxes and one disabled unchecked box
    // give a checked state.
    boolean allSelected = true;
    for (int i = 0; i < cbArray.length; i++) {
      if (cbArray[i].isEnabled() && !cbArray[i].isSelected()) {
        allSelected = false;
      }
    }
    if (allSelected) {
      setSelected(true);
    } else {
      setSelected(false);
    }
  }
  
  /**
   * A disabled checkbox gets no tooltip. Otherwise the text offers the opposite of the current
   * state, followed by InternalOrExternal.
   */
  public void setCorrectTooltip() {
    if (isEnabled()) {
      if (isSelected())
        setToolTipText(CvText.CLICK_TO_UNSELECT_ALL + " " + InternalOrExternal);
      else
        setToolTipText(CvText.CLICK_TO_SELECT_ALL + " " + InternalOrExternal);
    }
    else
      setToolTipText(null);

  }
  
  /**
   * A refresh only works out the state again from the single boxes.
   */
  public void set() {
    performOneCbAction();
    
  } 

  /**
   * Contributes no values when the window collects data.
   */
  public Vector get(int command) throws IllegalSetException {
    Vector v = new Vector();
    return v;
  }


    
}
