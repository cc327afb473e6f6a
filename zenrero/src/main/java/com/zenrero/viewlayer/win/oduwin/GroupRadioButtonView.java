/*
 * Shows two grouped radio buttons that choose whether a setting goes to the local side only or to
 * both the local and remote sides, kept in step with a remote-connection property. set() reads
 * that property. A disconnected value forces local-only and disables the remote choice; any other
 * value enables the remote choice and normally reselects it. get2 turns the selected button's
 * label into a changed property. getNumSelectedRadioButton gives FrequencyPlanComponents the
 * LOCAL_BUTTON or LOCAL_REMOTE_BUTTON code.
 */
package com.zenrero.viewlayer.win.oduwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.tools.PanelView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class GroupRadioButtonView extends PanelView {
  String remoteConnection = null;
  /**
   * Connection value seen on the previous set(); it is cleared when the local-only button is
   * clicked.
   */
  String lastRemoteConnection = null;

  ButtonGroup gb = new ButtonGroup();
  JRadioButton radioButton1 = new JRadioButton(CvText.LOCAL_ONLY);
  JRadioButton radioButton2 = new JRadioButton(CvText.LOCAL_AND_REMOTE);

  public final static int LOCAL_BUTTON = 1;
  public final static int LOCAL_REMOTE_BUTTON = 2;
  /**
   * this radio group contains no local and remote if localRemoteSupport = false
   */
  public boolean localRemoteSupport = true;

  public GroupRadioButtonView(String name, WinComponents win, String
                              remoteConnection) {
      super(name, win);

      this.remoteConnection = remoteConnection;
      addData(remoteConnection);

      try {
          jbInit();
      } catch (Exception e) {
          CVL.error("Error initializing Frequency data", e);
      }

      // Once the field is null, the next set() with a connected value takes the first branch and
      // selects local-and-remote.
      radioButton1.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              if (radioButton1.isSelected())
                  lastRemoteConnection = null;
          }
      });

  }

  private void jbInit() throws Exception {
      setLayout(new JCGridLayout(1, 2, 5, 5));

      add(radioButton1);
      add(radioButton2);

      radioButton1.setFont(View.font);
      radioButton2.setFont(View.font);

      gb.add(radioButton1);
      gb.add(radioButton2);
  }

  public void set() {
      Object o = getData(remoteConnection).getValue();

      // With no value yet, nothing changes and lastRemoteConnection keeps its earlier value.
      if (o == null)
        return;

      if(o.toString().equals(SymbolicNames.DISCONNECTED)){
          disableLocalRemote(true);
      }else if (localRemoteSupport) {
          radioButton2.setEnabled(true);
          // Local-only survives a set() only when the connection value equals the one from the
          // previous call and local-only is selected; a null or different previous value selects
          // local-and-remote.
          if (lastRemoteConnection == null) {
              radioButton2.setSelected(true);
          } else if (lastRemoteConnection.equals(o)) {
              if (!radioButton1.isSelected())
                  radioButton2.setSelected(true);
          } else
              radioButton2.setSelected(true);
      }

      lastRemoteConnection = o.toString();
  }

  public Vector get(int command) throws IllegalSetException {
      Vector v = new Vector();
      return v;
  }

  /**
   * Returns the label of the first selected button, or null when neither is selected, as after
   * setInvisible(true).
   */
  public String getSelectedValue(){
      String select = null;

      Object[][] radioButton = new Object[2][2];

      radioButton[0][0] = radioButton1;
      radioButton[0][1] = radioButton1.getText();
      radioButton[1][0] = radioButton2;
      radioButton[1][1] = radioButton2.getText();


      for (int i = 0; i < radioButton.length; i++) {
          JRadioButton rb = (JRadioButton)radioButton[i][0];
          String s = (String)radioButton[i][1];
          if (rb.isSelected()) {
              select = s;
              break;
          }
      }

      return select;
  }
  /**
   * Adds a clone of the property holding the selected label only when that label differs from the
   * current value or the value is null. An empty vector means there was no change or no selection.
   */
  public Vector get2(int command) throws IllegalSetException {
      Vector v = new Vector();

      String value = (String) getData(remoteConnection).getValue();
      GNProperty gn = getData(remoteConnection);
      String select = getSelectedValue();

      if (select == null) {
          CVL.error("RadioButtonView: Unexpected value from agent.");
          return v;
      }

      if (value != null) {
          if (!value.equals(select))
                  v.add(gn.cloneGNProperty(select));
      } else
          v.add(gn.cloneGNProperty(select));

      return v;
  }

  public void setEnableView(boolean b) {
      // The local-only button is enabled whatever b is.
      radioButton1.setEnabled(true);
      if (localRemoteSupport)
        radioButton2.setEnabled(b);
    }

    /**
     * Only true has an effect: it disables, deselects and greys both buttons.
     */
    public void setInvisible(boolean b) {
        if (b) {
            radioButton1.setEnabled(false);
            radioButton1.setSelected(false);
            radioButton1.setBackground(Color.lightGray);
            radioButton2.setEnabled(false);
            radioButton2.setSelected(false);
            radioButton2.setBackground(Color.lightGray);
        }
    }

    public void disableLocalRemote(boolean disable){
        if (disable){
            radioButton1.setSelected(true);
            radioButton2.setEnabled(false);
        }else
            radioButton2.setEnabled(true);
    }

    /**
     * Returns LOCAL_REMOTE_BUTTON whenever local-only is not selected, including when neither
     * button is selected.
     */
    public int getNumSelectedRadioButton() {
        if (radioButton1.isSelected())
            return LOCAL_BUTTON;
        else
           return LOCAL_REMOTE_BUTTON;
    }

}
