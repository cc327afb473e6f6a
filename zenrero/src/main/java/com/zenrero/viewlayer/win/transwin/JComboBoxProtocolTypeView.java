/*
 * A protocol-type combo box that compares the stored protocol property with the session's
 * supported standard of operation when it is loaded, and shows an information message if the two
 * differ. When read for sending, it returns a change vector only if the selection differs from the
 * stored value. Under command 1 it first asks the user to confirm the change.
 */
package com.zenrero.viewlayer.win.transwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.tools.JComboBoxView;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.JFrame;

/**
 * <p>
 * Description: presents the transport protocol type selection list box.
 * </p>
 */
public class JComboBoxProtocolTypeView extends JComboBoxView {

	private SessionInfo sessionInfo = null;
	private JFrame parent = null;

	public JComboBoxProtocolTypeView(String name, WinComponents win, String stringId,
			String[] list, SessionInfo sessionInfo, JFrame parent) {
		super(name, win, stringId, list);
		this.sessionInfo = sessionInfo;
		this.parent = parent;
	}

	/**
	 * set the component value from the property table.
	 */
	public void set() {
		super.set();
		if (stringId == null) {
			return;
		}
		GNProperty gnString = infoView.getData(stringId);
		String val = gnString.getValue().toString();
		if (val != null) {
			//check if there was change.
			String stringProtocol = (String) sessionInfo
					.getSupportedLocalGenMibVal(PropertyTable.standardOfOperation);
			// If the session reports no standard of operation, "SDH" is used. For example, a
			// stored value of "SDH" then raises no message.
			if (stringProtocol == null) {
				stringProtocol = "SDH";
			}

			if (!stringProtocol.equals(val)) {
				OutputMessage.informationMessage(parent, CvText.TRANSPORT_PROTOCOL_CHANGED
						+ "\n" + CvText.RESET_RECOMENDATION + "\n"
						+ CvText.AFTER_RESET_RECOMENDATION);
			}
		}

	}

	public Vector get(int command) throws IllegalSetException {

		// An empty vector means nothing to send. It is returned when there is no property id, when
		// nothing changed, or when the change is declined.
		Vector v = new Vector();
		if (stringId == null)
			return v;
		String lastVal = infoView.getData(stringId).getValue().toString();
		String s = (String) getSelectedItem();

		if (lastVal.equals(s))
			return v;
		// Any command other than 1 sends the new value without asking.
		if (command == 1)
		{

			int response = OutputMessage.yesNoWarringMessage(parent, CvText.TRANS_CHANGE_WARN
					+ "\n" + NLS.setValues(CvText.TRANS_CHANGE_QUEST, s));
			// change declined: restore the previous selection
			if (response == 1) {
				setSelectedItem(lastVal);
				return v;
			} else {
				return infoView.createNewVal(stringId, s);
			}

		}

		return infoView.createNewVal(stringId, s);

	}

}
