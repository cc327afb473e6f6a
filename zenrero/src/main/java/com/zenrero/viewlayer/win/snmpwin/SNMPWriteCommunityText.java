/*
 * Masked-field counterpart of the community text field, for the write community. set() decrypts
 * the stored bytes into the field. get() reads the password characters, rejects text longer than
 * maxLength with an error dialog and an empty vector, and otherwise returns a cloned property
 * holding the encrypted text only when it differs from the decrypted stored value.
 */
package com.zenrero.viewlayer.win.snmpwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.general.Encryption;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.tools.JPasswordFieldView;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.JFrame;

public class SNMPWriteCommunityText extends JPasswordFieldView{
	/**
	 * Limit taken from the col constructor argument; the SNMP window passes 10.
	 */
	int maxLength = 0;

	public SNMPWriteCommunityText(String name, WinComponents win, String gnString, int col, JFrame parent) {
		super(name, win, gnString, true);
		maxLength = col;
	}

	/* (non-Javadoc)
	 * @see com.zenrero.viewlayer.tools.AbstractView#set()
	 */
	public void set() {
		Object value = infoView.getData(gnString).getValue();

		if (value == null) return;
		String text = Encryption.decrypt((byte[])(byte[])value);
		if (text == null) return;
		setText(text);
	}

	/* (non-Javadoc)
	 * @see com.zenrero.viewlayer.tools.AbstractView#get(int)
	 */
	public Vector get(int command) throws IllegalSetException {
		Vector v = new Vector();

		Object value = infoView.getData(gnString).getValue();        
		String last_val = Encryption.decrypt((byte[])(byte[])value);
		// Builds the comparison string from the password characters of the masked field.
		String new_val  = String.valueOf(this.getPassword());
        // With maxLength 10, an 11-character entry shows the error and returns the empty vector so
        // nothing is sent, while exactly 10 characters pass.
        if (new_val.length() > maxLength) {
            OutputMessage.errorMessage(null, infoView.getName()+": name is longer than maximum of " +
            											   maxLength+" characters.\n");
            return v;
        }
        
        GNProperty gp = infoView.getData(gnString);
        if (last_val == null) {
        	v.add(gp.cloneGNProperty(Encryption.encrypt(new_val.toString())));
        }
        else if (!last_val.equals(new_val)) {
            v.add(gp.cloneGNProperty(Encryption.encrypt(new_val))); 
        }
        
        return v;

	}
}
