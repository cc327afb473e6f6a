/*
 * Shows a "please wait" message dialog on its own thread, records whether it ended with result 2,
 * and lets another thread close it once it has been shown.
 */
package com.zenrero.viewlayer.win;

import com.welveza.gui.GenOutputMessage;
import com.welveza.gui.MessageDialog;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;

import javax.swing.JFrame;

public class MessageThread extends Thread {

  private MessageDialog messageDialog = null;
  /**
   * Volatile because run() writes it on this thread while disposeMessageDialog() reads it from the
   * caller's thread.
   */
  private volatile boolean abort = false;
  private JFrame parent = null;

  public MessageThread(JFrame parent, String text, boolean setAbort) {

    this.parent = parent;
    // setAbort only picks which factory builds the dialog; both append the please-wait line to the
    // text.
    if (setAbort) {
      messageDialog = GenOutputMessage.blockingCancelMessage(parent, text + "\n" + CvText.PLEASE_WAIT, NLS.setValues(
          CvText.RETRIEVING_DATA, ""), -1, false);
    } else {
      messageDialog = GenOutputMessage.blockingMessage(parent, text + "\n" + CvText.PLEASE_WAIT, NLS.setValues(CvText.RETRIEVING_DATA, ""),
          -1, false);
    }
  }

  public boolean isDisplayed() {
    return ((messageDialog != null) && (messageDialog.isVisible()));
  }

  public boolean isAborted() {
    return abort;
  }

  public MessageDialog getDialog() {
    return messageDialog;
  }

  @Override
  public void run() {
    messageDialog.setLocationRelativeTo(parent);
    messageDialog.setVisible(true);
    // result 2 means the dialog was cancelled
    abort = messageDialog.getResult() == 2;
    if (parent instanceof Win)
      ((Win) parent).setDefaultCursor();
  }

  public void disposeMessageDialog() {
    // Polls once a second, with no time limit, so the dialog is not disposed before run() has made
    // it visible.
    while ((!isAborted()) && (!isDisplayed())) {
      try {
        Thread.sleep(1000);
      } catch (Exception e) {
      }
    }
    if (messageDialog != null) {
      messageDialog.dispose();
    }
  }
}
