package com.zenrero.viewlayer.tools;

import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.JButton;

/**
 * extends JButton implements the View interface
 */
public class JButtonView extends JButton implements View {
  /**
   * Created in the constructor; holds the view's name and window.
   */
  protected InfoView infoView = null;

  public JButtonView(String name, WinComponents win, String s) {
    infoView = new InfoView(name, win);
    setFont(View.font);

    setText(s);
  }


  /**
   * The button is bound to no property, so there is nothing to update.
   */
  public void set() {

  }

  /*
   * returns an empty vector
   */
  public Vector get(int command) throws IllegalSetException {
    // Never yields properties, so exit always reports that the user made no change.
    Vector v = new Vector();
    return v;
  }

  /**
   * sets if the view is enable or not
   */
  public void setEnableView(boolean b) {
    // Keeps the InfoView enable flag in step with the Swing enabled state.
    infoView.setEnable(b);
    setEnabled(b);

  }

  /*
  * do nothing
  */
  public void setInvisible(boolean flag) {

  }

  /**
   * get the information of the view
   */
  public InfoView getInfoView() {
    return infoView;
  }

  public ExitViewOperation exit(int command) {
    return infoView.exit(command, this, infoView.getWinComponents().getConfigForm());
  }

  public PreDisplayedViewOperation preDisplayed(int command) {
    return infoView.preDisplayed(command, this);
  }

}
