package com.welveza.gui;

import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Message and question dialogs. The questions answer a JOptionPane option; one closed with its
 * close box answers No (a yes/no/cancel one, Cancel). Open dialogs are raised by messegeToFront
 * when the main window is activated.
 */
public class GenOutputMessage {

	private static volatile boolean showMessages = true;
	private static Vector openDialogs = new Vector();

	public static int yesNoMessage(JFrame parent, String message, String title) {
		return yesNoMessage(parent, message, title, JOptionPane.QUESTION_MESSAGE);
	}

	public static int yesNoMessage(JFrame parent, String message, String title, int messageType) {
		return show(parent, message, title, JOptionPane.YES_NO_OPTION, messageType);
	}

	public static int yesNoCancelMessage(JFrame parent, String message, String title) {
		return show(parent, message, title, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
	}

	public static void errorMessage(JFrame parent, String message, String title) {
		if (showMessages)
			show(parent, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
	}

	public static void informationMessage(JFrame parent, String message, String title) {
		if (showMessages)
			show(parent, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void warningMessage(JFrame parent, String message, String title) {
		if (showMessages)
			show(parent, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE);
	}

	/** A modal wait dialog without buttons; shown now only if show is true. */
	public static MessageDialog blockingMessage(JFrame parent, String message, String title, int messageType,
			boolean show) {
		return blocking(parent, message, title, messageType, false, show);
	}

	/** A modal wait dialog with Cancel; shown now only if show is true. */
	public static MessageDialog blockingCancelMessage(JFrame parent, String message, String title,
			int messageType, boolean show) {
		return blocking(parent, message, title, messageType, true, show);
	}

	/** Turns the error, warning and information messages on or off. */
	public static void messageShow(boolean show) {
		showMessages = show;
	}

	/** Brings the open message dialogs to the front. */
	public static void messegeToFront() {
		Object[] dialogs = openDialogs.toArray();
		for (int i = 0; i < dialogs.length; i++)
			if (((JDialog) dialogs[i]).isShowing())
				((JDialog) dialogs[i]).toFront();
	}

	private static MessageDialog blocking(JFrame parent, String message, String title, int messageType,
			boolean withCancel, boolean show) {
		MessageDialog d = new MessageDialog(parent, message, title, messageType, withCancel);
		if (show)
			d.setVisible(true);
		return d;
	}

	private static int show(JFrame parent, String message, String title, int optionType, int messageType) {
		JOptionPane pane = new JOptionPane(message, messageType, optionType);
		JDialog dialog = pane.createDialog(parent, title);
		openDialogs.add(dialog);
		try {
			dialog.setVisible(true);
		} finally {
			openDialogs.remove(dialog);
			dialog.dispose();
		}
		Object value = pane.getValue();
		if (value instanceof Integer)
			return ((Integer) value).intValue();
		if (optionType == JOptionPane.YES_NO_OPTION)
			return JOptionPane.NO_OPTION;
		return optionType == JOptionPane.YES_NO_CANCEL_OPTION ? JOptionPane.CANCEL_OPTION : JOptionPane.CLOSED_OPTION;
	}
}
