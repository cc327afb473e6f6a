/*
 * Read-only text field that shows the carrier the prime agent reports under gnString, using the
 * same "#id - name" form as the priority table. get() always returns an empty vector, so this view
 * adds nothing to a set.
 */
package com.zenrero.viewlayer.win.protectionwin.avalon;

import com.welveza.agentdata.GNProperty;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.tools.JTextFieldView;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

public class ProtectedLinkView extends JTextFieldView {

	private SessionInfo sessionInfo;
	
	public ProtectedLinkView(String name, WinComponents win,
			 String gnString, boolean editable) {
		super(name, win, gnString, editable);
		sessionInfo = win.getSessionInfo();
		setColumns(22);
	}

	
	public Vector get(int command) throws IllegalSetException {
		Vector<GNProperty> v = new Vector<GNProperty>();
		return v;
	}
	
	public void set() {
		// Returns silently, leaving the text unchanged, when there is no prime, no prime IP, no
		// data or a null value.
		SessionInfo prime = sessionInfo.getClient().getPrime();
        String primeIp = null;
        if (prime != null) {
            primeIp = prime.getAgentIP();
        }
        if (primeIp == null) return;
        if (infoView.getData(primeIp,gnString) == null) return;
        Object value = infoView.getData(primeIp,gnString).getValue();
        if (value == null) return;
        
        int carrierId = ((Integer)value).intValue();
        String carrierName =  sessionInfo.getCarrierName(carrierId); 

		if (carrierName==null){
			carrierName = "";
		}
		
        // Id 0 shows NONE. Id 4 with no name shows CARRIER + " #4", and id 4 named "West" shows
        // CARRIER + " #4 - West".
        if (carrierId == 0) {
        	setText(SymbolicNames.NONE);
	    }else if (carrierName.length() == 0) {
	        setText(SymbolicNames.CARRIER +" #" + carrierId);        	
	    } else	{
	        setText(SymbolicNames.CARRIER +" #" + carrierId +" - "+ carrierName);
	    }
        
        
	}

	
	
}
