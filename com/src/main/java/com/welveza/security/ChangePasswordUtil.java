package com.welveza.security;

import com.welveza.general.GenSession;
import com.welveza.gui.GenOutputMessage;
import com.welveza.nls.GenText;
import com.welveza.nls.NLS;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * The logged-in user's password: the change dialog of the File menu, and the check after login
 * of a password the users file marks to be changed.
 */
public class ChangePasswordUtil {
	private static final String CURRENT_LABEL = NLS.create("CURRENT_PASSWORD_LABEL", "Current password:");
	private static final String NEW_LABEL = NLS.create("NEW_PASSWORD_LABEL", "New password:");
	private static final String CONFIRM_LABEL = NLS.create("CONFIRM_PASSWORD_LABEL", "Confirm new password:");
	private static final String NOT_CONFIRMED = NLS.create("NEW_PASSWORD_NOT_CONFIRMED", "The new password and its confirmation differ");
	private static final String CHANGED = NLS.create("PASSWORD_CHANGED", "The password has been changed");
	private static final String MUST_CHANGE = NLS.create("PASSWORD_MUST_CHANGE", "Your password must be changed");

	/** Asks the user to change the password now when the users file marks it "change". */
	public static void checkPassStatus(JFrame parent, GenSession s) {
		String[] entry = LoginSecurity.getUser(LoginSecurity.readUsers(), s.getUserName());
		if (entry != null && entry[2].equals("change")) {
			GenOutputMessage.warningMessage(parent, MUST_CHANGE, GenText.M_CHANGE_USER_PASSSWORD);
			changePassword(parent, s);
		}
	}

	/** @return the listener of the File menu's change password item */
	public static ActionListener getChangePassActionListener(final JFrame parent, final GenSession s) {
		return new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				changePassword(parent, s);
			}
		};
	}

	/** Asks for the current and the new password until the change is done or cancelled. */
	private static void changePassword(JFrame parent, GenSession s) {
		JPasswordField current = new JPasswordField(15);
		JPasswordField newPass = new JPasswordField(15);
		JPasswordField confirm = new JPasswordField(15);
		JPanel panel = new JPanel(new GridLayout(3, 2, 5, 5));
		panel.add(new JLabel(CURRENT_LABEL));
		panel.add(current);
		panel.add(new JLabel(NEW_LABEL));
		panel.add(newPass);
		panel.add(new JLabel(CONFIRM_LABEL));
		panel.add(confirm);
		while (JOptionPane.showConfirmDialog(parent, panel, GenText.M_CHANGE_USER_PASSSWORD,
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
			String newText = new String(newPass.getPassword());
			String error = NOT_CONFIRMED;
			if (newText.equals(new String(confirm.getPassword())))
				error = LoginSecurity.changePassword(s.getUserName(), new String(current.getPassword()), newText);
			if (error == null) {
				GenOutputMessage.informationMessage(parent, CHANGED, GenText.M_CHANGE_USER_PASSSWORD);
				return;
			}
			GenOutputMessage.errorMessage(parent, error, GenText.M_CHANGE_USER_PASSSWORD);
		}
	}
}
