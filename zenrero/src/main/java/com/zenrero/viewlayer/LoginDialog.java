/*
 * Runs the login for a new agent session. It checks the IP, SNMP community, user and password,
 * gets security access, and then connects to the agent on a background thread while a cancelable
 * progress dialog is shown. The constructor logs in directly when it is given full credentials;
 * otherwise, for the first session, it shows the dialog, whose OK button goes through
 * handleOKButton. The worker thread sets connected and succeed and saves the chosen IP and
 * community through submit. On failure it stores the failedToConnect fields, which progressState
 * reports and then clears through handleCancel.
 */
package com.zenrero.viewlayer;

import com.welveza.general.CGUtil;
import com.welveza.gui.CancelException;
import com.welveza.gui.WelvezaLoginDialog;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.welveza.security.ElementAccessProperty;
import com.welveza.security.LoginSecurity;
import com.welveza.xml.messages.ActionLogStruct;
import com.zenrero.doclayer.DiscoveryException;
import com.zenrero.doclayer.ServerImpl;
import com.zenrero.viewlayer.gui.CvMessage;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;

public class LoginDialog extends WelvezaLoginDialog {

	/**
	 * submit trims m_dataVec to this many records, dropping them from the end of the list, which
	 * holds the oldest logins.
	 */
	private static final int MAX_IP = 10; //int to determine the maximum number of ips in the combo list
	private SessionInfo sessionInfo = null; // the new session of the application
	private ServerImpl server = null; // server interface
	/**
	 * Both flags are volatile because the worker thread in connectToTheAgent writes them while the
	 * dialog thread reads them.
	 */
	private volatile boolean connected; // is connected to server
	private volatile boolean succeed; // success to login, create a new session
	/**
	 * The worker thread sets these three only when the user did not cancel; progressState shows an
	 * error only when all three are set.
	 */
	private boolean failedToConnect = false; // required by progress monitor
	private String failedToConnectText = null; //required by progress monitor
	private String failedToConnectIP = null; //required by progress monitor
	public static final String LOGIN_FILE_NAME = "CvDevicesData.ser"; // login
																		// file
																		// name
	private Client client = null;
	private ActionListener ipListener = null; // the action listener of the ip
												// combo
	private String originalComm = null; // the original ip community used when
										// sync IP combo and comm field

	public LoginDialog(JFrame parent, Client client, String clIP,
			String snmpComm, String clUser, String clPass, int sessionNumber,
			 boolean isRemote, boolean inSameClient) {
		// The title built here is the same string later passed to getSecurityAccess and to the
		// progress dialog.
		super(parent, CGUtil.getProductName() + " "
				+ CGUtil.getProductVersion() + " - " + CvText.MWT_LOGIN);
		
		this.client = client;
		//create new session
		if (clIP != null && !clIP.equals("") && !clIP.equals("0.0.0.0")
				&& snmpComm != null && clUser != null && clPass != null) {
			if (createNewSession(clIP, snmpComm, clUser, clPass, isRemote,
					inSameClient)) {

				return;
			}
		}
		//first session: show the login dialog
		if (sessionNumber == 1) {
			this.succeed = false;
			if (ZenreRo.getNumIps(clIP) > 0)
				setNewSessionFlag();

			// Keeps the community field in step with the selected IP; cleanUp removes this
			// listener.
			ipListener = new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					syncFieldsWithIpField();
				}
			};
			IPComboBox.addActionListener(ipListener);
			showLoginDialog(true, clIP, snmpComm, clUser, clPass);
		}
	}

	public LoginDialog(Client client, String clIP, String snmpComm,
			String clUser, String clPass) {
		this(null, client, clIP, snmpComm, clUser, clPass, 1, false, false);
	}

	 
	private String validateIP(String address) {
		 
		   try {
		        InetAddress ia = InetAddress.getByName(address);
		        return ia.getHostAddress();
		   }
		   catch(Exception e) {
		        return null;
		   }
	}
	
	/**
	 * Only the selected IP is trimmed, not the other fields. A dialog login is never remote or
	 * same-client.
	 */
	protected boolean handleOKButton() {
		String tmpIP = IPComboBox.getSelectedItem() == null ? null : ((String) IPComboBox.getSelectedItem()).trim();
		String snmpComm = jSnmpComm.getText();
		String userName = jUser.getText();
		String userPassword = String.copyValueOf(jPass.getPassword());

		return createNewSession(tmpIP, snmpComm, userName, userPassword, false,
				false);
	}

	/**
	 * The checks run in order (IP present, IP resolvable, community, user, password), and each
	 * failure shows a message and returns false. The method returns true without a new session
	 * when the IP is already open; otherwise it returns connected once the progress dialog ends.
	 */
	private boolean createNewSession(String agentIp, String snmpComm,
			String userName, String userPassword, boolean isRemote, boolean inSameClient) {
		// check if required fields are empty
		if (isEmpty(agentIp)) {
			OutputMessage.errorMessage(null, OutputMessage.PARAM_IP_MESSAGE);
			return false;
		}
		
		String agentIPOrig = agentIp;
		// From here on agentIp is the resolved numeric form, which the duplicate check and the
		// session both use; the typed text is kept only for the error message.
		agentIp = validateIP(agentIp);
		if (agentIp ==null){
			 OutputMessage.errorMessage(null, NLS.setValues(CvMessage.INVALID_IP_ERROR,agentIPOrig));
			 return false;
		}

		if (isEmpty(snmpComm)) {
			OutputMessage.errorMessage(null, CvText.COMMUNITY_NOT_PROVIDE);
			return false;
		}
		if (isEmpty(userName)) {
			OutputMessage.errorMessage(null,
					OutputMessage.PARAM_USER_NAME_MESSAGE);
			return false;
		}
		if (isEmpty(userPassword)) {
			OutputMessage.errorMessage(null,
					OutputMessage.PARAM_USER_PASSWORD_MESSAGE);
			return false;
		}

		// For login log :
		ActionLogStruct logStruct = new ActionLogStruct(CvText.MWT_LOGIN);
		ZenreRo.openConnectWindow(userName,logStruct);

		// get security accesses using the new user session
		LoginSecurity security = new LoginSecurity(userName, userPassword,
				agentIp, this, true);
				
		
		// A null access property ends the login with false before any session or thread is
		// created.
		ElementAccessProperty eap = (ElementAccessProperty) (Object) security
				.getSecurityAccess(CGUtil.getProductName() + " "
						+ CGUtil.getProductVersion() + " - " + CvText.MWT_LOGIN);
		if (eap == null) {
			disposeCancelFrame();
			return false;
		}

		//check if the ip agent is already in the session list
		if (!inSameClient) {
			// inSameClient chooses which list is checked: the application-wide list in ZenreRo, or
			// only this client's sessions. Either match counts as success, focuses the open window
			// and drops the dialog state.
			if (ZenreRo.isIPExists(agentIp) ) {
				OutputMessage.informationMessage(null, NLS.setValues(CvText.ALREADY_OPENED, agentIp), CGUtil.getProductName());
				ZenreRo.toFront(agentIp);
				cleanUp();
				return true;
			}
		}else if (client.isIPExists(agentIp)){
				OutputMessage.informationMessage(null, NLS.setValues(CvText.ALREADY_OPENED, agentIp), CGUtil.getProductName());
				ZenreRo.toFront(agentIp);
				cleanUp();
				return true;
		}
		sessionInfo = new SessionInfo(client, agentIp, userName, userPassword,
				snmpComm);
		sessionInfo.isRemote = isRemote;
		sessionInfo.setSecurityAccess(eap);

		// connect to agent
		connected = false;
		// connected is reset first, so a true left from an earlier attempt cannot be returned;
		// only the worker thread sets it back to true.
		Thread thread = connectToTheAgent();
		boolean cancelDialogResult = false;
		try {
			// show cancel progress monitor
			cancelDialogResult = displayCancelDialog(thread, NLS
					.setValues(CvText.LOGIN_IN_PROGRESS, agentIp), CGUtil
					.getProductName()
					+ " " + CGUtil.getProductVersion() + " - " + CvText.MWT_LOGIN);

			// A false result from the progress dialog makes this attempt report failure, whatever
			// the thread did.
			if (!cancelDialogResult) {
				connected = false;

			}
		} catch (CancelException ex) {
			// On cancel, the partly built session is removed and every flag is reset before
			// returning false.
			handleCancel();
			return false;
		}
		disposeCancelFrame();
		return connected;
	}

	public boolean isSucceed() {
		return succeed;
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * Clears the failure fields so progressState does not report the same error twice. It drops
	 * server, so the next connectToTheAgent builds a fresh ServerImpl.
	 */
	private void handleCancel() {
		if (sessionInfo != null) {
			if (client != null)
				client.removeSession(sessionInfo);
			sessionInfo.cleanUp();
			sessionInfo = null;
		}
		this.failedToConnect = false;
		this.failedToConnectText = null;
		this.failedToConnectIP = null;
		this.connected = false;
		this.succeed = false;
		server = null;
		
	}

	/**
	 * Once client is null here, a later handleCancel cleans up the session but no longer removes
	 * it from the client.
	 */
	public void cleanUp() {
		disposeCancelFrame();

		// clean member in login
		if (ipListener != null) {
			IPComboBox.removeActionListener(ipListener);
			ipListener = null;
		}

		if (loginDialog != null && windowAdapter != null) {
			loginDialog.removeWindowListener(windowAdapter);
			windowAdapter = null;
		}
		sessionInfo = null;
		client = null;
	}

	// starts a thread that connects to the agent
	private Thread connectToTheAgent() {
		// The same ServerImpl is reused across attempts unless handleCancel has cleared it.
		if (server == null)
			server = new ServerImpl();
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					// createNewAgent
					server.getDeviceAgent(sessionInfo);
					// connected becomes true once the agent is obtained, while succeed waits until
					// submit has saved the device list.
					connected = true;
					// sync data vector inside csdm with the logined snmpComm
					// and ip
					submit();
					succeed = true;
					disposeCancelFrame();
				} catch (DiscoveryException de) {
					// If userHitCancel is set, no failure is recorded, so a cancelled login shows
					// no error. A DiscoveryException without a message leaves the text null, and
					// progressState then shows nothing.
					if (!userHitCancel) {
						failedToConnect = true;
						if (de.getMessage() != null)
							failedToConnectText = OutputMessage.FAILED_TO_ANALYZE
									+ "\n" + de.getMessage();
						else
							failedToConnectText = null;
						if (sessionInfo != null)
							failedToConnectIP = sessionInfo.getAgentIP();
					}
					disposeCancelFrame();
				} catch (Exception e) {
					CVL.error("connectToTheAgent", e);
					if (!userHitCancel) {
						failedToConnect = true;
						failedToConnectText = OutputMessage.FAILED_TO_ANALYZE;
						if (sessionInfo != null)
							failedToConnectIP = sessionInfo.getAgentIP();
					}
					disposeCancelFrame();
				}
			}
		};
		t.start();
		return t;
	}

	public SessionInfo getSessionInfo() {
		return sessionInfo;
	}

	/**
	 * Copies into the community field the value stored for the first record whose IP exactly
	 * matches the selection, but only if the user has not edited the field since the last sync.
	 * Example: choosing A fills "pub" and sets originalComm to "pub"; after the user types "x",
	 * choosing B leaves "x". A null selection throws at equals and is only logged.
	 */
	private void syncFieldsWithIpField() {
		if (IPComboBox == null || m_dataVec == null)
			return;
		try {
			String ip = (String) IPComboBox.getSelectedItem();
			String commBySelectedIp = null;
			int index = 0;
			for (index = 0; index < m_dataVec.size(); index++) {
				if (ip.equals(((DeviceRecord) m_dataVec.elementAt(index)).m_ipStr)) {
					commBySelectedIp = ((DeviceRecord) m_dataVec.elementAt(index)).m_snmpComm;
					break;
				}
			}
			if (commBySelectedIp == null)
				return;
			if (originalComm != null
					&& !originalComm.equals(jSnmpComm.getText()))
				return;
			originalComm = commBySelectedIp;
			jSnmpComm.setText(originalComm);
		} catch (Exception e) {
			CVL.error("syncFieldsWithIpField", e);
		}
	}

	/**
	 * Moves the logged-in IP to the front of the list with the current community, so the most
	 * recent login comes first. It then trims the list to MAX_IP and saves it.
	 */
	private void submit() {
		// a login from the command line leaves the IP box empty: nothing to record
		if (IPComboBox == null || m_dataVec == null || IPComboBox.getSelectedItem() == null)
			return;
		try {
			DeviceRecord dr;
			int index = IPComboBox.getSelectedIndex();
			// if not found in list insert to list
			if (index == -1 || m_dataVec.isEmpty()) {
				dr = new DeviceRecord((String) IPComboBox.getSelectedItem(),
						jSnmpComm.getText());
				m_dataVec.insertElementAt(dr, 0);
			}
			// if found merge data to list
			else {
				for (int i = 0; i < m_dataVec.size(); i++) {
					dr = (DeviceRecord) m_dataVec.elementAt(i);
					// Matching here ignores case, unlike syncFieldsWithIpField.
					if (dr.m_ipStr.compareToIgnoreCase((String) IPComboBox
							.getSelectedItem()) == 0) {
						dr.m_snmpComm = jSnmpComm.getText();
						// remove(i) returns the record, which is put back at index 0.
						m_dataVec.insertElementAt(m_dataVec.remove(i), 0);
						break;
					}
				}
			}
		} catch (Exception e) {
			CVL.error("submit", e);
			return;
		}
		// if number of items is greater than the max ips number then delete
		// last item
		while (m_dataVec.size() > MAX_IP)
			m_dataVec.remove(m_dataVec.size() - 1);

		setDevicesDataVector(m_dataVec, true);
	}

	protected void exitLogin(JFrame loginFrame) {
		// Exits the application with status 0 before disposing of the frame.
		ZenreRo.exitZenreRo(0,null);
		loginFrame.dispose();
	}

	protected void progressState() {
		if (failedToConnect && failedToConnectText != null
				&& failedToConnectIP != null) {

			OutputMessage.errorMessage(null, failedToConnectText,
					failedToConnectIP);
			handleCancel();
		}
	}

	protected void setIPs(Vector m_dataVec, String clIP) {

		if (m_dataVec == null)
			return;
		if (clIP != null && !clIP.equals(""))
			IPComboBox.addItem(clIP);
		String itemIP;

		for (Enumeration e = m_dataVec.elements(); e.hasMoreElements();) {
			itemIP = ((DeviceRecord) e.nextElement()).m_ipStr;
			// if the current ip is not null or if it is already added then the
			// current ip should not be added again
			if (!(clIP != null && !clIP.equals("") && itemIP.equals(clIP)))
				IPComboBox.addItem(itemIP);
		}

		if (clIP != null && !clIP.equals("")) {
			IPComboBox.setSelectedItem(clIP);
		} else {
			syncFieldsWithIpField();
		}
	}

	protected void setConnection(boolean failedToConnect) {
		this.failedToConnect = failedToConnect;

	}

	@Override
	protected String getLoginFileName() {
		return LOGIN_FILE_NAME;

	}
}
