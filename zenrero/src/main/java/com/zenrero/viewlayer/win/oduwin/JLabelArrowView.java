/*
 * Label that draws an arrow whose colour shows the remote connection state and whose XPIC variant
 * shows when XPIC mode is enabled and supported. jbInit first picks the icon set by side and icon
 * type. set() replaces that set whenever a radio-side value is available. set() then reads the
 * connection and XPIC properties through its InfoView; the View methods for writing values do
 * nothing.
 */
package com.zenrero.viewlayer.win.oduwin;

import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.tools.ExitViewOperation;
import com.zenrero.viewlayer.tools.InfoView;
import com.zenrero.viewlayer.tools.PreDisplayedViewOperation;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;

public class JLabelArrowView extends JLabel implements View {

  private String remoteConnection = null;
  private String xpicMode = null;
  /**
   * A value of 1 selects the left-hand ODU icons in jbInit; any other value selects the right-hand
   * set.
   */
  private int thisSide = -1;
  private Icon arrowGrayIcon = null;
  private Icon arrowGreenIcon = null;
  private Icon arrowRedIcon = null;
  private Icon arrowGreenXpicIcon = null;
  private Icon arrowRedXpicIcon = null;

  protected InfoView infoView = null;

  /**
   * Icon-type codes: 1 for the ODU configuration window and 2 for the neighbors window. Any value
   * other than 1 uses the "_vn" icons.
   */
  public static int iconsTypeODUConfig = 1;
  public static int iconsTypeNeighbors = 2;

  private int iconsType = iconsTypeODUConfig;

  private String gnRadioSide = null;

  private String gnXpicSupp = null;


  public JLabelArrowView(String name, int side, WinComponents win, String remoteConnection, String xpicMode,
        String gnRadioSide, String gnXpicSupp, int iconsType) {
    // getArrowGray is static because it runs as a super() argument, before any instance field can
    // be used.
    super(getArrowGray(iconsType));
    this.iconsType = iconsType;
    infoView = new InfoView(name, win);
    this.remoteConnection = remoteConnection;
    this.xpicMode = xpicMode;
    this.thisSide = side;

    this.gnRadioSide = gnRadioSide;
    this.gnXpicSupp = gnXpicSupp;

    // Only the connection property and, when given, the XPIC-mode property are registered. set()
    // looks up gnRadioSide and gnXpicSupp through the same InfoView and accepts them being absent.
    infoView.addData(remoteConnection);
    if (xpicMode !=null) {
        infoView.addData(xpicMode);
     }

    try {
        jbInit();
    } catch (Exception e) {
        CVL.error("Error initializing Frequency data", e);
    }

  }

  public JLabelArrowView(String name, int side, WinComponents win, String remoteConnection, String xpicMode,
          String gnRadioSide, String gnXpicSupp) {

      this(name, side, win, remoteConnection, xpicMode, gnRadioSide, gnXpicSupp, iconsTypeODUConfig);
  }

  private static Icon getArrowGray(int iconsType){
    if (iconsType == iconsTypeODUConfig)
        return UIUtil.getImageIcon("arrow_gray");
    return UIUtil.getImageIcon("arrow_gray_vn");
  }


   private void jbInit() throws Exception {

       if (iconsType == iconsTypeODUConfig) { //icons for ODU configuration win

           // The right-hand ODU set leaves the XPIC icons null here; set() loads them once a
           // radio-side value arrives.
           if (thisSide == 1) { // left
               arrowGrayIcon = UIUtil.getImageIcon("arrow_gray");
               arrowGreenIcon = UIUtil.getImageIcon("arrow_green");
               arrowRedIcon = UIUtil.getImageIcon("arrow_red");
               arrowGreenXpicIcon = UIUtil.getImageIcon("arrow_green_xpic");
               arrowRedXpicIcon = UIUtil.getImageIcon("arrow_red_xpic");

           } else { // right
               arrowGrayIcon = UIUtil.getImageIcon("arrow_gray_r");
               arrowGreenIcon = UIUtil.getImageIcon("arrow_green_r");
               arrowRedIcon = UIUtil.getImageIcon("arrow_red_r");

           }
       }else{ // icons for VLAN Neighbors win
           arrowGrayIcon = UIUtil.getImageIcon("arrow_gray_vn");
           arrowGreenIcon = UIUtil.getImageIcon("arrow_green_vn");
           arrowRedIcon = UIUtil.getImageIcon("arrow_red_vn");
           }
        }

  public void set() {
    Object value = null;
    Object suppValue = null;

    if  (infoView.getData(gnRadioSide)  !=null)
        value = infoView.getData(gnRadioSide).getValue();

    // With no support property name, XPIC counts as supported; with a name whose data is missing,
    // it counts as not supported.
    if (gnXpicSupp == null)
        suppValue = SymbolicNames.YES;
    else if  (infoView.getData(gnXpicSupp)  !=null)
        suppValue = infoView.getData(gnXpicSupp).getValue();
    else
        suppValue = SymbolicNames.NO;

    // A radio-side value overrides the jbInit choice for either icon type: EAST loads the
    // left-hand names, and any other value loads the "_r" names, including both XPIC icons.
    if (value != null){
        if (value.equals(SymbolicNames.EAST) ){
               arrowGrayIcon = UIUtil.getImageIcon("arrow_gray");
               arrowGreenIcon = UIUtil.getImageIcon("arrow_green");
               arrowRedIcon = UIUtil.getImageIcon("arrow_red");
               arrowGreenXpicIcon = UIUtil.getImageIcon("arrow_green_xpic");
               arrowRedXpicIcon = UIUtil.getImageIcon("arrow_red_xpic");

        } else {
               arrowGrayIcon = UIUtil.getImageIcon("arrow_gray_r");
               arrowGreenIcon = UIUtil.getImageIcon("arrow_green_r");
               arrowRedIcon = UIUtil.getImageIcon("arrow_red_r");
            arrowGreenXpicIcon = UIUtil.getImageIcon("arrow_green_xpic_r");
            arrowRedXpicIcon = UIUtil.getImageIcon("arrow_red_xpic_r");

         }
    }

    Object valueConnect = null;
    // Defaults to DISABLE, so a view without an XPIC-mode property always uses the plain arrows.
    String valueXpic = SymbolicNames.DISABLE;

    valueConnect = infoView.getData(remoteConnection).getValue();

    if (xpicMode != null && infoView.getData(xpicMode) != null)
        valueXpic = (String) infoView.getData(xpicMode).getValue();

    // A missing connection value, or an XPIC property present with a null value, shows the grey
    // arrow.
    if (valueConnect == null || valueXpic == null) {
      setIcon(arrowGrayIcon);
      return;
    }

    // Example: XPIC ENABLE with support YES and connection DISCONNECTED gives the red XPIC arrow.
    // The same with support NO gives the plain red arrow, and any other connection value gives the
    // matching green arrow.
    if (valueXpic.equals(SymbolicNames.ENABLE) && SymbolicNames.YES.equals(suppValue)) {
      if (valueConnect.toString().equals(SymbolicNames.DISCONNECTED))
        setIcon(arrowRedXpicIcon);
      else
        setIcon(arrowGreenXpicIcon);
    } else {
      if (valueConnect.toString().equals(SymbolicNames.DISCONNECTED))
        setIcon(arrowRedIcon);
      else
        setIcon(arrowGreenIcon);
    }
  }

  /**
   * Read-only view: it never returns properties for writing.
   */
  public Vector get(int command) throws IllegalSetException {
    Vector v = new Vector();
      return v;
  }

  public void setEnableView(boolean b) { }

  /**
   * Only true has an effect: it clears the label text and leaves the icon in place.
   */
  public void setInvisible(boolean invisible){
    if (invisible){
        setText("");
    }
  }

  public InfoView getInfoView(){
      return infoView;
  }

  /** Another View on the same win has closed.
     * Allows the view to perfrom any operaion that
     * needs to be performed before the win exits.
     */

    public ExitViewOperation exit(int command){
        return new ExitViewOperation(false);
    }

    /**
     * Another View of the same win is about to be updated.
     * Allows the view to initialize itself so it is ready
     * to act in it's own way once it is its turn to update.
     */

    public PreDisplayedViewOperation preDisplayed(int command){
        return infoView.preDisplayed(command, this);
    }


}
