/*
 * A menu that adds itself to the given menu bar when built. Its enabled state is computed by
 * setStatus once at construction and again on each session event with action 74, until cleanUp
 * unregisters it.
 */
package com.zenrero.viewlayer.gui;

import javax.swing.JMenu;

/**
 * A JMenu  which is enables or disabled by a predefined policy
 */
public class SupportedMenu extends JMenu implements DRRSEventListener {
    
    SessionInfo sessionInfo = null;
    int pos = -1;

    public SupportedMenu(DRRSMenuBar menuBar, String label, SessionInfo sessionInfo, int pos) {
        super(label);
        menuBar.addMenu(this);
        this.sessionInfo = sessionInfo;
        this.pos = pos;
        // The listener is registered for action 74 alone, which matches the single case handled in
        // handleEvent.
        sessionInfo.addEventListener(this, new int[] { 74 });
        setStatus();
    }
    
    /**
     * Defines Protection Menu enabling depending on its protection support capability.
     */
    public void setStatus() {
    	// Position 3 is enabled when isAvalon returns true or poller 1 reports a protection type
    	// other than 6, and disabled otherwise. Positions other than 3 and 4 keep whatever enabled
    	// state they already had.
    	if (pos == 3) {
    		if (sessionInfo.isAvalon() || sessionInfo.getClient().getProtectionPoller(1).getProtectionType() != 6)
    			setEnabled(true);
    		else
    			setEnabled(false);
    	}
    	
    	if (pos == 4) {
    		setEnabled(true);
    	}    			
    }
    
    public void cleanUp() {
        sessionInfo.removeEventListener(this);
    }    
    
	public void handleEvent(DRRSEventObject event) {
		int type = event.getAction();
		switch (type) {
		case 74:
			setStatus();
			break;	
		}
	}	    
	    
}
