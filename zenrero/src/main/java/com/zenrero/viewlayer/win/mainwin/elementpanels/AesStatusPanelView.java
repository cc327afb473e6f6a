/*
 * Draws a two-half AES indicator for one side of the system frame, with the left AES at position 3
 * and the right at position 4, as a single combined icon. The constructor builds one OID per
 * position, registers it with infoView only for positions whose mux is up, and starts the window
 * poller with this panel as its component. set() reads both values and maps them to one of eight
 * icons and a status code in currStatus. Whenever that status changes, set() also re-attaches a
 * click listener for each half. contains() and basicIsHandCursor() both depend on that currStatus
 * for tooltips and the hand cursor. Events 39 and 58 rebuild the config form entries.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.GenUtil;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventListener;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.MouseWinOpenEvent;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.panels.OneSidePanel;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.ImageIcon;

public class AesStatusPanelView
    extends LedsPanelView
    implements DRRSEventListener {

  /**
   * OIDs of the left and right AES values, built once in the constructor and used as keys into
   * infoView by set().
   */
  private String gnLeftAes = null;
  private String gnRightAes = null;

  // AES position for mouse event
  private Rectangle aesR = new Rectangle(0, 0, 33, 17);
  /**
   * Left half covers x 0–15 and right half x 18–33, both 17 high; x 16–17 lies inside aesR (x
   * 0–32) but in neither half, so the tooltip there takes the combined form.
   */
  private Rectangle aesLeftR = new Rectangle(0, 0, 16, 17);
  private Rectangle aesRightR = new Rectangle(18, 0, 16, 17);

  // AES status images
  private ImageIcon aesImageLeftOk = UIUtil.getSideIcon("side_aes_left_ok");
  private ImageIcon aesImageLeftFault = UIUtil.getSideIcon("side_aes_left_red");
  private ImageIcon aesImageRightOk = UIUtil.getSideIcon("side_aes_right_ok");
  private ImageIcon aesImageRightFault =
      UIUtil.getSideIcon("side_aes_right_red");
  private ImageIcon aesImageBothOk = UIUtil.getSideIcon("side_aes_both_ok");
  private ImageIcon aesImageBothFault = UIUtil.getSideIcon("side_aes_both_red");
  private ImageIcon aesImageLeftOkRightFault =
      UIUtil.getSideIcon("side_aes_left_ok_right_red");
  private ImageIcon aesImageLeftFaultRightOk =
      UIUtil.getSideIcon("side_aes_left_red_right_ok");

  /**
   * Listener currently attached to each half, or null when none; addAesListener checks it so a
   * half never gets a second listener.
   */
  private MouseWinOpenEvent aesLeftListener = null;
  private MouseWinOpenEvent aesRightListener = null;

  /**
   * Status codes that drive the icon, listeners, tooltip and cursor; STATUS_NONE always goes with
   * a null icon.
   */
  private static final int STATUS_NONE = 1;
  private static final int STATUS_LEFT_OK = 2;
  private static final int STATUS_LEFT_FAULT = 3;
  private static final int STATUS_RIGHT_OK = 4;
  private static final int STATUS_RIGHT_FAULT = 5;
  private static final int STATUS_BOTH_OK = 6;
  private static final int STATUS_BOTH_FAULT = 7;
  private static final int STATUS_LEFT_OK_RIGHT_FAULT = 8;
  private static final int STATUS_LEFT_FAULT_RIGHT_OK = 9;

  /**
   * Starts at STATUS_NONE, so the first reading that yields a real status counts as a change in
   * set().
   */
  private int currStatus = STATUS_NONE;

/**
 * if side is RIGHT,first argument is RIGHT.second is LEFT.
 * if side is LEFT, the first argument is LEFT.
 */

  public AesStatusPanelView(SessionInfo sessionInfo,
                    String name,
                    String imageName,
                    int thisSide,
                    int otherSide) {

    // The side panel is built with the main window and fixed values; left/right positions are
    // resolved below from getSide().
    super(sessionInfo,
          false,
          sessionInfo.getMainWin(),
          name,
          imageName,
          thisSide,
          otherSide,
          -1,
          0, 0, 0, 0, 0, 0, 0, 0);

    // position 3 is the left AES, position 4 the right one
    AgentInfo leftInfo = getAgent().getFirstAgentInfo(getSide(),
        3, 0);
    AgentInfo rightInfo = getAgent().getFirstAgentInfo(getSide(),
        4, 0);

    // When a modem/mux separation object exists for the position the mux AES admin property is
    // polled, otherwise the plain AES state; addAesConfig makes the same choice.
    if (sessionInfo.getModemMuxSeparationObject(3) != null) {
    
          gnLeftAes = sessionInfo.createOid(PropertyTable.muxStatAesAdmin,
                                                     leftInfo);
    } else {
          gnLeftAes = sessionInfo.createOid(PropertyTable.aesState, leftInfo);
    }

    if (sessionInfo.getModemMuxSeparationObject(4) != null) {
    
            gnRightAes = sessionInfo.createOid(PropertyTable.muxStatAesAdmin,
                                                        rightInfo);                         
    } else {
            gnRightAes = sessionInfo.createOid(PropertyTable.aesState, rightInfo);

    }

    set();
    // Only positions whose mux is up get polled data and a listener, so set() never waits for a
    // value from a down position.
    if (sessionInfo.isMuxUp(3)) {
      infoView.addData(gnLeftAes);
      addAesListener(3);
    }
    if (sessionInfo.isMuxUp(4)) {
      infoView.addData(gnRightAes);
      addAesListener(4);
    }

    // The panel is polled at the window's low refresh rate.
    win.putPollerComponent(this);
    win.putPollerTime(win.lowRefreshTime);
    win.startPoller();

    // handle events
    sessionInfo.addEventListener(this,
                                 new int[] {39,
                                 58});
  }

  /**
   * Any position other than 3 is treated as the right half.
   */
  private MouseWinOpenEvent getAesListener(int pos) {
    if (pos == 3) {
      return aesLeftListener;
    }
    else { // right position
      return aesRightListener;
    }
  }

  /**
   * Despite its name this overload stores the listener: position 3 goes to the left field,
   * anything else to the right.
   */
  private void getAesListener(int pos, MouseWinOpenEvent listener) {
    if (pos == 3) {
      aesLeftListener = listener;
    }
    else { // right position
      aesRightListener = listener;
    }
  }

  /**
   * Adds a click listener only when the mux is up, none is attached yet and
   * getElementAccess(AES_INFO) is false; the second argument combines pos with AES_INFO so the two
   * halves get different values.
   */
  private void addAesListener(int pos) {
    if (sessionInfo.isMuxUp(pos) &&
        getAesListener(pos) == null &&
        !sessionInfo.getElementAccess(DRRSSystemFrame.AES_INFO)) {

      // The left shape is the default and only position 4 switches to the right one.
      Shape shape = aesLeftR;
      if (pos == 4) {
        shape = aesRightR;
      }

      MouseWinOpenEvent listener =
          addMouseListener(shape,
                           pos + DRRSSystemFrame.AES_INFO,
                           DRRSSystemFrame.AES_INFO,
                           DRRSSystemFrame.AES_INFO,
                           "AESInformationWin",
                           1,
                           2,
                           pos);

      getAesListener(pos, listener);
    }
  }

  /**
   * Clearing the field after removal lets a later addAesListener attach a fresh listener to the
   * same half.
   */
  private void removeAesListener(int pos) {
    if (getAesListener(pos) != null) {
      removeMouseListener(getAesListener(pos));

      if (pos == 3) {
        aesLeftListener = null;
      }
      else { // right position
        aesRightListener = null;
      }
    }
  }

  /**
   * Sizes the panel from the default image but shows no icon, so the panel stays blank until set()
   * finds a status.
   */
  public void init(String name) {

    setName(name);

    iconName = GenUtil.removeBlanks(name);
    defaultImage = UIUtil.getImageIcon(iconName);

    width = new Integer(defaultImage.getIconWidth());
    height = new Integer(defaultImage.getIconHeight());

    setOpaque(true);
    setBackground(new Color(235, 230, 226));
    setNullPanelBorder();

    setIcon(null);

    // Registers this label with the session under its side, position and location.
    sessionInfo.putLabel(getSide(), getPos(), getLocate(), this);
  }

  /**
   * Reads both AES values, blanks the panel while any live position lacks data, otherwise derives
   * a status and, only when it differs from currStatus, swaps icon, border and listeners.
   */
  public void set() {

    Object valueLeft = null;
    Object valueRight = null;

    // A value is read only when its mux is up and infoView already holds data for the OID.
    if (sessionInfo.isMuxUp(3) &&
        infoView.getData(gnLeftAes) != null) {
      valueLeft = infoView.getData(gnLeftAes).getValue();
    }

    if (sessionInfo.isMuxUp(4) &&
        infoView.getData(gnRightAes) != null) {
      valueRight = infoView.getData(gnRightAes).getValue();
    }

    // Any up position without a value blanks the panel; resetting currStatus to NONE makes the
    // next full reading always count as a change, so listeners and icon are rebuilt then.
    if ( 		(valueLeft == null && sessionInfo.isMuxUp(3)) ||
                (valueRight == null && sessionInfo.isMuxUp(4))) {
      setNullPanelBorder();
      setIcon(null);

      OneSidePanel sidePanel = sessionInfo.getSidePanel(getSide());
      if (sidePanel != null) {
        sidePanel.setStatusAppearance();
      }

      currStatus = STATUS_NONE;

      repaint();
    }
    else {

      int newStatus = STATUS_NONE;

      boolean leftEnableStatus = false;
      boolean rightEnableStatus = false;

      // Only exact ENABLE and SYSTEM_FAILURE strings count; any other value leaves that half
      // neither OK nor faulted.
      if ( (valueLeft != null) &&
          (valueLeft.toString().equals(SymbolicNames.ENABLE))) {
        leftEnableStatus = true;
        }
      if ( (valueRight != null) &&
          (valueRight.toString().equals(SymbolicNames.ENABLE))) {
        rightEnableStatus = true;
      }

      boolean leftFaultStatus = false;
      boolean rightFaultStatus = false;

      if ( (valueLeft != null) &&
          (valueLeft.toString().equals(SymbolicNames.SYSTEM_FAILURE))) {
        leftFaultStatus = true;
      }

      if ( (valueRight != null) &&
          (valueRight.toString().equals(SymbolicNames.SYSTEM_FAILURE))) {
        rightFaultStatus = true;
      }

      ImageIcon icon = null;

      // Both-side cases are checked before one-side ones; e.g. left ENABLE with right holding some
      // third value gives STATUS_LEFT_OK and the left-only icon.
      if (leftEnableStatus && rightEnableStatus) {
        newStatus = STATUS_BOTH_OK;
        icon = aesImageBothOk;
      }
      else if (leftFaultStatus &&
               rightFaultStatus) {
        newStatus = STATUS_BOTH_FAULT;
        icon = aesImageBothFault;
      }
      else if (leftEnableStatus) {
        if (rightFaultStatus) {
          newStatus = STATUS_LEFT_OK_RIGHT_FAULT;
          icon = aesImageLeftOkRightFault;
        }
        else { // right none
          newStatus = STATUS_LEFT_OK;
          icon = aesImageLeftOk;
        }
      }
      else if (rightEnableStatus) {
        if (leftFaultStatus) {
          newStatus = STATUS_LEFT_FAULT_RIGHT_OK;
          icon = aesImageLeftFaultRightOk;
        }
        else { // left none
          newStatus = STATUS_RIGHT_OK;
          icon = aesImageRightOk;
        }
      }
      else if (leftFaultStatus) {
        newStatus = STATUS_LEFT_FAULT;
        icon = aesImageLeftFault;
      }
      else if (rightFaultStatus) {
        newStatus = STATUS_RIGHT_FAULT;
        icon = aesImageRightFault;
      }
      else
      {
                // Neither half recognised gives no icon and no listeners.
                newStatus = STATUS_NONE;
      }
      // Acting only on a change avoids removing and re-adding listeners and repainting on every
      // poll.
      if (newStatus != currStatus) {
        currStatus = newStatus;

        // Both listeners are dropped first so a half no longer shown loses its listener;
        // STATUS_NONE matches no case and leaves none.
        removeAesListener(3);
        removeAesListener(4);
        switch (currStatus) {

          case STATUS_LEFT_OK :
          case STATUS_LEFT_FAULT : {
            addAesListener(3);
            break;
          }
          case STATUS_RIGHT_OK :
          case STATUS_RIGHT_FAULT : {
            addAesListener( 4);
            break;
          }
          case STATUS_BOTH_OK :
          case STATUS_BOTH_FAULT :
          case STATUS_LEFT_OK_RIGHT_FAULT :
          case STATUS_LEFT_FAULT_RIGHT_OK : {
            addAesListener(3);
            addAesListener(4);
            break;
          }
        }

        // The border follows whether an icon is shown.
        if (icon == null) {
          setNullPanelBorder();
        }
        else {
          setExistPanelBorder();
        }
        setIcon(icon);
        OneSidePanel sidePanel = sessionInfo.getSidePanel(getSide());
        if (sidePanel != null) {
          sidePanel.setStatusAppearance();
        }

        repaint();
      }
    }
  }

  /**
   * Builds the form from the panel's own configForm and sessionInfo rather than the parameters,
   * then replaces win with a new WinComponents around it.
   */
  public void createConfigForm(String key,
                               int thisSide,
                               int pos,
                               SessionInfo si) {
    addAesConfig(configForm);
    win = new WinComponents(sessionInfo, key, configForm);
  }

  /**
   * Clears the form and adds one entry per position whose mux is up, choosing the property the
   * same way the constructor does.
   */
  private void addAesConfig(ConfigForm configForm) {
    AgentInfo leftInfo = getAgent().getFirstAgentInfo(getSide(),
        3, 0);
    AgentInfo rightInfo = getAgent().getFirstAgentInfo(getSide(),
        4, 0);

    configForm.removeAll();
    if (sessionInfo.isMuxUp(3)) {
      if (sessionInfo.getModemMuxSeparationObject(3) != null) {
        configForm.addEntry(1, PropertyTable.muxStatAesAdmin, leftInfo);
      }
      else {
        configForm.addEntry(1, PropertyTable.aesState, leftInfo);
      }
    }
    if (sessionInfo.isMuxUp(4)) {
      
      if (sessionInfo.getModemMuxSeparationObject(4) != null) {
        configForm.addEntry(1, PropertyTable.muxStatAesAdmin,
                            rightInfo);
      }
      else {

        configForm.addEntry(1, PropertyTable.aesState, rightInfo);

      }
    }
  }

  /**
   * Reports a hit anywhere in rectangle while an icon is shown; the tooltip is updated only inside
   * aesR, as plain text over the half it describes and as HTML elsewhere.
   */
  public boolean contains(int x, int y) {

    // Session Down
    if (sessionInfo == null) {
      return false;
    }

    // Status None
    if (getIcon() == null) {
      return false;
    }

    if (rectangle.contains(x, y)) {

      if (aesR.contains(x, y)) // bounding box
      {
        String toolTip = null;
        String leftToolTip = null;
        String rightToolTip = null;
        switch (currStatus) {

          // A single-half status shows its text plainly only over its own half; over the other
          // half or the gap the same text is wrapped in HTML.
          case STATUS_LEFT_OK : {
            toolTip = SymbolicNames.LEFT + ": " +
                NLS.setValues(CvText.ELEMENT_ENABLED, SymbolicNames.AES);
            if (aesLeftR.contains(x, y)) {
              setToolTipText(toolTip);
            }
            else {

              //Breaking the line
              setToolTipText("<html>&nbsp;" + toolTip + "&nbsp");
            }
            break;
          }
          case STATUS_LEFT_FAULT : {
            toolTip = SymbolicNames.LEFT + ": " +
                NLS.setValues(CvText.ELEMENT_SYSTEM_FAILURE, SymbolicNames.AES);
            if (aesLeftR.contains(x, y)) {
              setToolTipText(toolTip);
            }
            else {

              //Breaking the line
              setToolTipText("<html>&nbsp;" + toolTip + "&nbsp");
            }
            break;
          }
          case STATUS_RIGHT_OK : {
            toolTip = SymbolicNames.RIGHT + ": " +
                NLS.setValues(CvText.ELEMENT_ENABLED, SymbolicNames.AES);
            if (aesRightR.contains(x, y)) {
              setToolTipText(toolTip);
            }
            else {

              //Breaking the line
              setToolTipText("<html>&nbsp;" + toolTip + "&nbsp");
            }
            break;
          }
          case STATUS_RIGHT_FAULT : {
            toolTip = SymbolicNames.RIGHT + ": " +
                NLS.setValues(CvText.ELEMENT_SYSTEM_FAILURE, SymbolicNames.AES);
            if (aesRightR.contains(x, y)) {
              setToolTipText(toolTip);
            }
            else {

              //Breaking the line
              setToolTipText("<html>&nbsp;" + toolTip + "&nbsp");
            }
            break;
          }
          // Two-half statuses show one line over each half; over the gap at x 16–17 both lines
          // appear, separated by a line break.
          case STATUS_BOTH_OK : {
            leftToolTip = SymbolicNames.LEFT + ": " +
                NLS.setValues(CvText.ELEMENT_ENABLED, SymbolicNames.AES);
            rightToolTip = SymbolicNames.RIGHT + ": " +
                NLS.setValues(CvText.ELEMENT_ENABLED, SymbolicNames.AES);
            if (aesLeftR.contains(x, y)) {
              setToolTipText(leftToolTip);
            }
            else if (aesRightR.contains(x, y)) {
              setToolTipText(rightToolTip);
            }
            else {

              //Breaking the line
              setToolTipText(
                  "<html>&nbsp;" + leftToolTip + "&nbsp;<br>&nbsp;" +
                  rightToolTip + "&nbsp");
            }
            break;
          }
          case STATUS_BOTH_FAULT : {
            leftToolTip = SymbolicNames.LEFT + ": " +
                NLS.setValues(CvText.ELEMENT_SYSTEM_FAILURE, SymbolicNames.AES);
            rightToolTip = SymbolicNames.RIGHT + ": " +
                NLS.setValues(CvText.ELEMENT_SYSTEM_FAILURE, SymbolicNames.AES);
            if (aesLeftR.contains(x, y)) {
              setToolTipText(leftToolTip);
            }
            else if (aesRightR.contains(x, y)) {
              setToolTipText(rightToolTip);
            }
            else {

              //Breaking the line
              setToolTipText(
                  "<html>&nbsp;" + leftToolTip + "&nbsp;<br>&nbsp;" +
                  rightToolTip + "&nbsp");
            }
            break;
          }
          case STATUS_LEFT_OK_RIGHT_FAULT : {
            leftToolTip = SymbolicNames.LEFT + ": " +
                NLS.setValues(CvText.ELEMENT_ENABLED, SymbolicNames.AES);
            rightToolTip = SymbolicNames.RIGHT + ": " +
                NLS.setValues(CvText.ELEMENT_SYSTEM_FAILURE, SymbolicNames.AES);
            if (aesLeftR.contains(x, y)) {
              setToolTipText(leftToolTip);
            }
            else if (aesRightR.contains(x, y)) {
              setToolTipText(rightToolTip);
            }
            else {

              //Breaking the line
              setToolTipText(
                  "<html>&nbsp;" + leftToolTip + "&nbsp;<br>&nbsp;" +
                  rightToolTip + "&nbsp");
            }
            break;
          }
          case STATUS_LEFT_FAULT_RIGHT_OK : {
            leftToolTip = SymbolicNames.LEFT + ": " +
                NLS.setValues(CvText.ELEMENT_SYSTEM_FAILURE, SymbolicNames.AES);
            rightToolTip = SymbolicNames.RIGHT + ": " +
                NLS.setValues(CvText.ELEMENT_ENABLED, SymbolicNames.AES);
            if (aesLeftR.contains(x, y)) {
              setToolTipText(leftToolTip);
            }
            else if (aesRightR.contains(x, y)) {
              setToolTipText(rightToolTip);
            }
            else {

              //Breaking the line
              setToolTipText(
                  "<html>&nbsp;" + leftToolTip + "&nbsp;<br>&nbsp;" +
                  rightToolTip + "&nbsp");
            }
            break;
          }
          // STATUS_NONE clears the tooltip.
          default :
            setToolTipText(null);
        }
      }

      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Returns true over a half only when currStatus includes that half and
   * getElementAccess(AES_INFO) is false; these are the same halves set() gives listeners, so the
   * cursor matches what is clickable.
   */
  public boolean basicIsHandCursor(int x, int y) {
    if (aesLeftR.contains(x, y)) {
      if ( (currStatus == STATUS_LEFT_OK) &&
          !sessionInfo.getElementAccess(DRRSSystemFrame.AES_INFO)) {
        return true;
      }
      else if ( (currStatus == STATUS_BOTH_OK) &&
               !sessionInfo.getElementAccess(DRRSSystemFrame.AES_INFO)) {
        return true;
      }
      else if ( (currStatus == STATUS_BOTH_FAULT) &&
               !sessionInfo.getElementAccess(DRRSSystemFrame.AES_INFO)) {
        return true;
      }
      else if ( (currStatus == STATUS_LEFT_FAULT) &&
               !sessionInfo.getElementAccess(DRRSSystemFrame.AES_INFO)) {
        return true;
      }
      else if ( (currStatus == STATUS_LEFT_OK_RIGHT_FAULT) &&
               !sessionInfo.getElementAccess(DRRSSystemFrame.AES_INFO)) {
        return true;
      }
      else if ( (currStatus == STATUS_LEFT_FAULT_RIGHT_OK) &&
               !sessionInfo.getElementAccess(DRRSSystemFrame.AES_INFO)) {
        return true;
      }
      else {
        return false;
      }
    }
    else if (aesRightR.contains(x, y)) {
      // aesRightR reaches x 33, outside aesR, so this check can return true there even though
      // contains() sets no tooltip at that column.
      if ( (currStatus == STATUS_RIGHT_OK) &&
          !sessionInfo.getElementAccess(DRRSSystemFrame.AES_INFO)) {
        return true;
      }
      else if ( (currStatus == STATUS_BOTH_OK) &&
               !sessionInfo.getElementAccess(DRRSSystemFrame.AES_INFO)) {
        return true;
      }
      else if ( (currStatus == STATUS_BOTH_FAULT) &&
               !sessionInfo.getElementAccess(DRRSSystemFrame.AES_INFO)) {
        return true;
      }
      else if ( (currStatus == STATUS_RIGHT_FAULT) &&
               !sessionInfo.getElementAccess(DRRSSystemFrame.AES_INFO)) {
        return true;
      }
      else if ( (currStatus == STATUS_LEFT_OK_RIGHT_FAULT) &&
               !sessionInfo.getElementAccess(DRRSSystemFrame.AES_INFO)) {
        return true;
      }
      else if ( (currStatus == STATUS_LEFT_FAULT_RIGHT_OK) &&
               !sessionInfo.getElementAccess(DRRSSystemFrame.AES_INFO)) {
        return true;
      }
      else {
        return false;
      }
    }
    else {
      return false;
    }
  }

  /**
   * Lets the parent handle the event first, then for actions 39 and 58 rebuilds the config entries
   * from the current mux state.
   */
  public void handleEvent(DRRSEventObject event) {

    super.handleEvent(event);

    int type = event.getAction();

    switch (type) {

      case 39 :
      case 58:

        // Entries are cleared even when both muxes are down, in which case the form is left empty
        // and no refresh is requested.
        win.getConfigForm().clearAllEntries();
        if (sessionInfo.isMuxUp(3) ||
            sessionInfo.isMuxUp(4)) {
          addAesConfig(win.getConfigForm());
          win.refreshActionPerformed(2);
        }
        break;

      default :
        break;
    }
  }
}
