/*
 * Shows the left part of a modem at slot pos. The image and enabled state come from the modem
 * status held by the session's ModemMuxSeparation object for that position. The panel listens for
 * events 41 and 57: 41 refreshes the status and restarts the LED poller, and 57 refreshes only
 * when its modem number equals pos. The hand cursor is always off.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.avalon;

import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.ModemMuxSeparation;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.elementpanels.LedsPanelView;

import javax.swing.JFrame;

public class MdmV3LeftPanelView extends LedsPanelView {
    
    /**
     * imageName holds the panel name, which setModemSatus uses as the image for statuses 3, 4 and
     * 5.
     */
    private String imageName=null, defaultImageName=null;
    
    public MdmV3LeftPanelView(SessionInfo sessionInfo, JFrame parent, String name, String defaultImageName, int pos) {
        super(sessionInfo, parent, name, defaultImageName, 1,
              2,pos,0,0,0,0,0,0,0,0);
        this.imageName=name;
        this.defaultImageName=defaultImageName;
        
        // Without a session, there are no event listeners and the image stays the default passed
        // to super.
        if (sessionInfo==null) return;
        sessionInfo.addEventListener(this, new int[] {57,41});
        
        setModemSatus();

    }

    public void set() {
        
    }    
    public void createConfigForm(String key, int thisSide, int pos, SessionInfo si) {
        win  = new WinComponents(sessionInfo, key, configForm,sessionInfo.getMainWin());
    }
    public boolean basicIsHandCursor(int x,int y) {
        return false;
    }
    /**
     * Status 2 shows the default image enabled; 3 and 4 show the named image disabled; 5 shows it
     * enabled. Any other status leaves the image and state unchanged.
     */
    private void setModemSatus() {
        
        ModemMuxSeparation sepObj=sessionInfo.getModemMuxSeparationObject(getPos());
        int modemStatus = sepObj.getModemStatus();
        
        switch(modemStatus)     {
            case 2:
                init(defaultImageName);    
                setEnabled(true);
        break;
        case 3:
        case 4:   
                init(imageName);
                setEnabled(false);
        break;
        case 5:
                init(imageName);
                setEnabled(true);
        break;
        default:
        break;
        }                

        
        
    }
    
    public void handleEvent(DRRSEventObject event) {
        super.handleEvent(event);
        int eventNum;
        eventNum=event.getAction();
        
        switch( eventNum ){
           
            case 41:
                setModemSatus();
                startLedsPoller();
           
            break;
             case 57:
                // The source carries the modem number, and only the modem at this panel's position
                // refreshes.
                Integer modem= (Integer)(Integer)event.getSource();
                if (modem.intValue()==getPos()) {
                    setModemSatus();
                }
            break;
       
        }     
    }
}
