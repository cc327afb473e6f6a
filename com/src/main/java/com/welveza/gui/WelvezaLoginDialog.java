package com.welveza.gui;

import com.welveza.log.CVL;
import com.welveza.nls.GenText;
import com.welveza.nls.NLS;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Base of a login window: IP (with history), community, user and password. showLoginDialog
 * blocks its caller until the login succeeded or the window was left. While the subclass
 * connects on a worker thread, displayCancelDialog shows a wait window with Cancel.
 */
public abstract class WelvezaLoginDialog {

	private static final String IP_LABEL = NLS.create("LOGIN_IP_LABEL", "IP Address:");
	private static final String COMMUNITY_LABEL = NLS.create("LOGIN_COMMUNITY_LABEL", "Community:");
	private static final String USER_LABEL = NLS.create("LOGIN_USER_LABEL", "User Name:");
	private static final String PASSWORD_LABEL = NLS.create("LOGIN_PASSWORD_LABEL", "Password:");

	protected JFrame loginDialog = null;
	protected JComboBox IPComboBox = new JComboBox();
	protected JTextField jSnmpComm = new JTextField(15);
	protected JTextField jUser = new JTextField(15);
	protected JPasswordField jPass = new JPasswordField(15);
	/** Login history, saved in getLoginFileName(). */
	protected Vector m_dataVec = null;
	protected WindowAdapter windowAdapter = null;
	/** Set when the user cancelled the wait window; read by the worker thread. */
	protected volatile boolean userHitCancel = false;

	private JButton exitButton = new JButton(GenText.WB_EXIT);
	/** Other sessions are open: leaving the window only closes it. */
	private boolean newSession = false;
	private SecondaryLoop loginLoop = null;
	private MessageDialog cancelDialog = null;
	private JFrame parent;

	public WelvezaLoginDialog(JFrame parent, String title) {
		loginDialog = new JFrame(title);
		loginDialog.setIconImage(UIUtil.getWelvezaImage());
		loginDialog.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		IPComboBox.setEditable(true);

		JPanel fields = new JPanel(new GridLayout(4, 2, 5, 5));
		fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		fields.add(new JLabel(IP_LABEL));
		fields.add(IPComboBox);
		fields.add(new JLabel(COMMUNITY_LABEL));
		fields.add(jSnmpComm);
		fields.add(new JLabel(USER_LABEL));
		fields.add(jUser);
		fields.add(new JLabel(PASSWORD_LABEL));
		fields.add(jPass);

		JButton okButton = new JButton(UIManager.getString("OptionPane.okButtonText"));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (handleOKButton())
					closeLogin();
			}
		});
		exitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				leaveLogin();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttons.add(okButton);
		buttons.add(exitButton);

		loginDialog.getContentPane().add(fields, BorderLayout.CENTER);
		loginDialog.getContentPane().add(buttons, BorderLayout.SOUTH);
		loginDialog.getRootPane().setDefaultButton(okButton);
		windowAdapter = new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				leaveLogin();
			}
		};
		loginDialog.addWindowListener(windowAdapter);
		this.parent = parent;

		m_dataVec = readDevices();
	}

	/** The OK button; true when the login succeeded and the window may close. */
	protected abstract boolean handleOKButton();

	/** The Exit button of the first session. */
	protected abstract void exitLogin(JFrame loginFrame);

	/** Called after the wait window closed, to report a failed connection. */
	protected abstract void progressState();

	/** Fills the IP combo from the history; clIP first. */
	protected abstract void setIPs(Vector data, String clIP);

	protected abstract void setConnection(boolean failedToConnect);

	/** The file that keeps the login history. */
	protected abstract String getLoginFileName();

	/** Other sessions are open, so Exit closes this window only. */
	public void setNewSessionFlag() {
		newSession = true;
		exitButton.setText(UIManager.getString("OptionPane.cancelButtonText"));
	}

	/**
	 * Fills and shows the window and returns when it closes. The window looks the same for the
	 * first and for later sessions.
	 */
	public void showLoginDialog(boolean firstSession, String ip, String comm, String user, String pass) {
		setIPs(m_dataVec, ip);
		if (comm != null)
			jSnmpComm.setText(comm);
		if (user != null)
			jUser.setText(user);
		if (pass != null)
			jPass.setText(pass);
		loginDialog.pack();
		loginDialog.setLocationRelativeTo(parent);
		loginLoop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
		loginDialog.setVisible(true);
		loginLoop.enter();
	}

	public boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * Shows the wait window while worker runs. It closes when the worker ends or calls
	 * disposeCancelFrame.
	 * @return false if the window was closed, other than by disposeCancelFrame, while the worker
	 * still ran
	 * @throws CancelException the user pressed Cancel
	 */
	public boolean displayCancelDialog(final Thread worker, String message, String title) throws CancelException {
		userHitCancel = false;
		final MessageDialog dialog = new MessageDialog(loginDialog.isShowing() ? loginDialog : null, message,
				title, JOptionPane.INFORMATION_MESSAGE, true);
		synchronized (this) {
			cancelDialog = dialog;
		}
		// also closes the window if the worker ended before it was shown
		Timer watch = new Timer(200, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!worker.isAlive())
					dialog.dispose();
			}
		});
		watch.start();
		dialog.setLocationRelativeTo(loginDialog);
		if (worker.isAlive())
			dialog.setVisible(true);
		watch.stop();
		boolean closedByRequest;
		synchronized (this) {
			// disposeCancelFrame, the worker's last step, took the window: its work is done
			closedByRequest = cancelDialog == null;
			cancelDialog = null;
		}
		if (dialog.getResult() == JOptionPane.CANCEL_OPTION) {
			userHitCancel = true;
			throw new CancelException();
		}
		boolean ended = closedByRequest || !worker.isAlive();
		if (!ended)
			setConnection(true);
		progressState();
		return ended;
	}

	/** Closes the wait window; may be called from any thread. */
	public void disposeCancelFrame() {
		final MessageDialog dialog;
		synchronized (this) {
			dialog = cancelDialog;
			cancelDialog = null;
		}
		if (dialog != null)
			javax.swing.SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					dialog.dispose();
				}
			});
	}

	/** Keeps the login history, and writes it to getLoginFileName() if save is true. */
	public void setDevicesDataVector(Vector data, boolean save) {
		m_dataVec = data;
		if (!save)
			return;
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getLoginFileName()))) {
			out.writeObject(data);
		} catch (Exception e) {
			CVL.error("Cannot save the login history", e);
		}
	}

	private Vector readDevices() {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(getLoginFileName()))) {
			return (Vector) in.readObject();
		} catch (Exception e) {
			return new Vector();
		}
	}

	private void leaveLogin() {
		if (newSession)
			closeLogin();
		else {
			exitLogin(loginDialog);
			closeLogin();
		}
	}

	private void closeLogin() {
		loginDialog.dispose();
		if (loginLoop != null)
			loginLoop.exit();
	}
}
