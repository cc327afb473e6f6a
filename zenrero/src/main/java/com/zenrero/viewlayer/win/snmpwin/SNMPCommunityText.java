/*
 * Shows a community string that is stored encrypted as plain text in a length-limited field, and
 * turns edits back into encrypted property updates. set() decrypts the stored bytes into the
 * field. get() decrypts the stored value again, compares it with the field text, and returns
 * either one cloned property holding the re-encrypted text or an empty vector when nothing
 * changed.
 */
package com.zenrero.viewlayer.win.snmpwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.general.Encryption;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.tools.LimitTextFieldView;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.JFrame;

public class SNMPCommunityText extends LimitTextFieldView{

	public SNMPCommunityText(String name, WinComponents win, String gnString, int col, JFrame parent) {
		super(name, win, gnString, col);
	}

	/* (non-Javadoc)
	 * @see com.zenrero.viewlayer.tools.AbstractView#set()
	 */
	public void set() {
		Object value = infoView.getData(gnString).getValue();

		if (value == null) return;
		// The stored value is cast to byte[]; if decryption yields null, the field keeps whatever
		// it already showed.
		String text = Encryption.decrypt((byte[])(byte[])value);
		if (text == null) return;
		setLimitText(text);
	}

	/* (non-Javadoc)
	 * @see com.zenrero.viewlayer.tools.AbstractView#get(int)
	 */
	public Vector get(int command) throws IllegalSetException {
		Vector v = new Vector();

		Object value = infoView.getData(gnString).getValue();        
		String last_val = Encryption.decrypt((byte[])(byte[])value);
		String new_val  = getText();

        GNProperty gp = infoView.getData(gnString);
        // A stored value that decrypts to null counts as a change, so the current text is always
        // sent in that case.
        if (last_val == null) {
        	v.add(gp.cloneGNProperty(Encryption.encrypt(new_val))); 
        }
        else if (!last_val.equals(new_val)) {
            v.add(gp.cloneGNProperty(Encryption.encrypt(new_val))); 
        }
        
        return v;

	}
}
