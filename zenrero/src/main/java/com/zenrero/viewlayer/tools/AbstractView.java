package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.GNProperty;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

/**
 * the end user tools main view, this class is the parent class of the bulk of all tools.
 * it contains the win Components object which initiates and contains all of the gui within it.
 */

public abstract class AbstractView implements View
{
  protected String name = null;

  protected WinComponents win = null;
  protected InfoView infoView = null;

  public AbstractView(String name, WinComponents win) {
    this.name = name;
    this.win = win;
    // The info view is built on the same WinComponents. setWin later replaces only this field, not
    // the one used by infoView.
    this.infoView = new InfoView(name, win);
  }

  /**
   * Default does nothing; subclasses override.
   */
  public void setInvisible(boolean invisible)
  {
  }

  /**
   *
   * @param command int
   * @return Vector
   * @throws IllegalSetException
   */
  public Vector get(int command) throws IllegalSetException
  {
    // The default returns an empty vector, so nothing is sent unless a subclass overrides it.
    Vector v = new Vector();
    return v;
  }

  public void set()
  {
  }

  public void setEnableView(boolean enable)
  {
    infoView.setEnable(enable);
  }

  /**
   *
   * @param id String
   */
  public void addData(String id)
  {
    infoView.addData(id);
  }

  /**
   *
   * @param id String
   * @return GNProperty
   */
  public GNProperty getData(String id)
  {
    return infoView.getData(id);
  }

  /**
   *
   * @param win WinComponents
   */
  protected void setWin(WinComponents win) {
    this.win = win;
  }

  /**
   *
   * @return InfoView
   */
  public InfoView getInfoView() {
    return infoView;
  }

  /**
   *
   * @param command int
   * @return ExitViewOperation
   */
  public ExitViewOperation exit(int command)
  {
    // Uses the config form from the info view's WinComponents, which can differ from win after
    // setWin.
    return InfoView.exit(command, this, infoView.getWinComponents().getConfigForm());
  }

  /**
   *
   * @param command int
   * @return PreDisplayedViewOperation
   */
  public PreDisplayedViewOperation preDisplayed(int command)
  {
    return infoView.preDisplayed(command, this);
  }

}
