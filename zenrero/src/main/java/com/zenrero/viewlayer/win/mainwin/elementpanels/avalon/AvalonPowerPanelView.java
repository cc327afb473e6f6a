/*
 * Shows one power input module of a subrack: the image, the enabled state and the LED colours
 * follow the polled input status and LED bytes. With a session, init registers the two polled
 * values, draws them through set and starts the poller. Without one, the panel waits for event 66
 * on oneSessionInfo. Once a session for the same subrack appears and a subrack manager exists,
 * restartPanel rebuilds the agent, config form, window components and info view, then runs init.
 * contains and isHandCursor use currentStatus, which set keeps, to decide when the LED and DC
 * input areas react.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.avalon;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.MouseWinOpenEvent;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.InfoView;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.elementpanels.LedsPanelView;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;

import javax.swing.JFrame;

public class AvalonPowerPanelView extends LedsPanelView {    
    /**
     * Hit area of the power LED, a 7x7 circle at (9,47); it only reacts while currentStatus is UP
     * or DOWN.
     */
    private Ellipse2D.Double powerE = new Ellipse2D.Double(9,47,7,7);
    private Rectangle dcInputRect = new Rectangle(24,24,28,26);
    private String powerS = SymbolicNames.POWER, dcInputS = CvText.DC_INPUT;
    private String emptyImageName = "Floor4PowerEmpty", notEmptyImageName="Floor4Power";
    /**
     * Starts as NOT_EXIST, so tooltips over the LED and DC input stay off until set sees UP or
     * DOWN.
     */
    private String currentStatus = SymbolicNames.NOT_EXIST;
    private SessionInfo oneSessionInfo=null;
    /**
     * Kept so that restartPanel can reload the panel image under the same name.
     */
    private String tmpName=null;
    /**
     * Stays null until init adds the DC input click listener; the null check there stops a second
     * listener after a restart.
     */
    private MouseWinOpenEvent powerListener=null;

    public AvalonPowerPanelView (SessionInfo sessionInfo, SessionInfo oneSessionInfo,  JFrame parent, 
                       String name, String imageName, Integer subrackNumber,Integer powerNumber) {
        super(sessionInfo,false, parent, name, imageName, 1,
              2, -1, SessionInfo.getPowerSlotLocation(subrackNumber, powerNumber),
              1,1,1,9,47,0,0);
        tmpName=name;
        
        // With no primary session, init is skipped because it needs sessionInfo, infoView and win.
        // If oneSessionInfo is also null, the panel stays inert.
        if (sessionInfo==null) {
            this.oneSessionInfo=oneSessionInfo;
            if (oneSessionInfo!=null)
            oneSessionInfo.addEventListener(this,new int[] {66});
            return;
        }
        init();
    
    }
    private void init() { 
        // The agent info for side 1 at this panel's position and location, with 24 as the last
        // key, addresses both polled OIDs. set rebuilds the same OIDs with the same call.
        AgentInfo powerInfo=getAgent().getFirstAgentInfo(1,getPos(),getLocate(),24);
        // For poller:
        String gnLed=sessionInfo.createOid(PropertyTable.powerInputLedStatus, powerInfo);
        // Both OIDs are registered before set runs and before the poller starts, so later poller
        // rounds have values for set to read.
        infoView.addData(gnLed); // Poller is running on win!
        String gnStatus=sessionInfo.createOid(PropertyTable.powerInputStatus, powerInfo);
        infoView.addData(gnStatus);
       
        set();
        
        win.putPollerComponent(this);
        win.putPollerTime(win.lowRefreshTime);
        win.startPoller();
        // Mouse focus:
        if (sessionInfo != null && powerListener==null && (sessionInfo.getElementAccess(DRRSSystemFrame.POWER_INPUT_CONFIG)==false)) {
                powerListener = addMouseListener(dcInputRect, sessionInfo, DRRSSystemFrame.POWER_INPUT_CONFIG,
                        CvText.POWER_INPUT, DRRSSystemFrame.POWER_INPUT_CONFIG, "PowerConfigurationWin", getSide(), getOtherSide(), getPos(), false, false);
            }
    }
    /**
     * Maps a 2-bit LED code to a colour: 1 gives BLUE, 0, 2 and 3 give GRAY, and any other value
     * gives null.
     */
    protected Color getColor(int valColor) {
        Color c = null;
        switch (valColor) {
            case 0:
                c=GRAY;
                break;
            case 1:
                c=BLUE;
                break;
            case 2:
                c= GRAY;
                break;
            case 3:
                c= GRAY;
                break;
            default:
                break;                
        }
        return c;
    }
    
    // Each byte holds four 2-bit LED colour codes, most significant pair first.
    private void parse(byte [] val, boolean isResponse) {
        // Codes are filled in across bytes until maxLed is reached. For example, byte 0x64 = 01 10
        // 01 00 gives codes 1,2,1,0, which become BLUE, GRAY, BLUE, GRAY. Any remaining bits are
        // ignored.
        if (isResponse) {
            int k=0;
            for (int i=0;i<val.length;i++) {
                int j=0;
                int num=val[i], tmp=0;
                while (j<4 && k<maxLed) {
                    // Masking with 192 keeps only bits 7 and 6, so the sign extension of a
                    // negative byte never leaks into tmp. The code is always 0 to 3.
                    tmp=(num&192)>>6;//11000000
                    color[k]=getColor(tmp);
                    ++j;++k;
                    num=num<<2;
                }
            }
        }
        else {
            // A non-response clears every LED to null; val is not read here, so a null array is
            // accepted.
            for (int k = 0; k < color.length; k++) color[k] = null;
        }
    }

    public void set() {
        AgentInfo powerInfo=getAgent().getFirstAgentInfo(1,getPos(),getLocate(),24);
        String gnStatus=sessionInfo.createOid(PropertyTable.powerInputStatus, powerInfo);
        String gnLed=sessionInfo.createOid(PropertyTable.powerInputLedStatus, powerInfo);

        // If either value has not been polled yet, the panel just repaints unchanged.
        if (infoView.getData(gnLed)!=null && infoView.getData(gnStatus)!=null) {
            String statusValue=(String)infoView.getData(gnStatus).getValue();
            byte[] ledValue=(byte []) infoView.getData(gnLed).getValue();

            // A null status means no module: the empty image, a disabled panel, blank LEDs and
            // NOT_EXIST, so contains stops showing tooltips.
            if (statusValue==null) {
                init(emptyImageName);
                parse(ledValue,false);
                currentStatus=SymbolicNames.NOT_EXIST;
                setEnabled(false);
                repaint();
                return;
            }
            // With a status but no LED bytes, only the LEDs are blanked; the image, enabled state
            // and currentStatus are left as they were.
            if (ledValue==null) {
                parse(ledValue,false);
                repaint();
                return;
            }

            // Any status other than the four handled below is stored but changes neither the image
            // nor the LEDs.
            currentStatus=statusValue;
            if (statusValue.equals(SymbolicNames.NOT_EXIST) || statusValue.equals(SymbolicNames.UNKNOWN)) {
                init(emptyImageName);
                setEnabled(true);
                parse(ledValue,false);
            }
            else if (statusValue.equals(SymbolicNames.DOWN)) {
                init(notEmptyImageName);
                setEnabled(false);
                parse(ledValue,false);
            }
            else if (statusValue.equals(SymbolicNames.UP)) {
                init(notEmptyImageName);
                setEnabled(true);
                parse(ledValue,true);
            }
                       
        }
        repaint();
    }
    
    /**
     * The same agent info used by init is registered with the config form as two poller entries;
     * if it is not found, the window is built with no entries.
     */
    public void createConfigForm(String key, int thisSide, int pos, SessionInfo si) {
        AgentInfo powerInfo=getAgent().getFirstAgentInfo(1,getPos(),getLocate(),24);
        if (powerInfo!=null) {
            configForm.addPollerEntry(getSide(),  PropertyTable.powerInputStatus, powerInfo);
            configForm.addPollerEntry(getSide(),  PropertyTable.powerInputLedStatus, powerInfo);
        }
       
        win = new WinComponents(sessionInfo, key, configForm);
    }
    public boolean contains(int x, int y) {
        // Once a module is present (UP or DOWN), the LED and DC input areas give their own
        // tooltips. Otherwise the point falls through to the whole panel rectangle with no
        // tooltip.
        if (powerE.contains(x, y) && (currentStatus.equals(SymbolicNames.UP) || currentStatus.equals(SymbolicNames.DOWN))) {
            setToolTipText(powerS);
            return true;
        }
        
        if (dcInputRect.contains(x, y) && (currentStatus.equals(SymbolicNames.UP) || currentStatus.equals(SymbolicNames.DOWN))) {
            setToolTipText(dcInputS);
            return true;
        }  
        
        if (rectangle.contains(x, y)) {
            setToolTipText(null);
            return true;
        }
        return false;
    }
    public boolean isHandCursor(int x,int y) {
        if (dcInputRect.contains(x, y) && (currentStatus.equals(SymbolicNames.UP) || currentStatus.equals(SymbolicNames.DOWN))) {
            if (sessionInfo.getElementAccess(DRRSSystemFrame.POWER_INPUT_CONFIG)==false) {
                return true;
            }
        }
        return false;
    }
    private void restartPanel(SessionInfo  managerSessionInfo ){
        
        // sessionInfo is replaced first because createConfigForm, the WinComponents and init all
        // read it. infoView is rebuilt on the new win before init adds data to it.
        menu=managerSessionInfo.getMenu();
        sessionInfo=managerSessionInfo;
        
        init(tmpName);
        agent=sessionInfo.getAgent();
        configForm=new ConfigForm(sessionInfo.getConfig());
        sessionInfo.putLeds(this);
        createConfigForm(getSide()+getPos()+getLocate()+thisName, getSide() ,getPos(), sessionInfo);
        win.putComponent(this,true,false);
        win.get();
        infoView= new InfoView(thisName,win);
        init();
        
    }

    /**
     * Only oneSessionInfo is detached here. The event 66 listener on it stays until the first
     * restart or until this runs.
     */
    public void cleanUp() {
       
        if (oneSessionInfo!=null)
            oneSessionInfo.removeEventListener(this);
       
        super.cleanUp();
        
    }
    
    public void handleEvent(DRRSEventObject event) {
        super.handleEvent(event);
        int type=event.getAction();
        switch (type) {
            case 66:
              // The event source is an IP string. The panel restarts only if that session's
              // subrack matches oneSessionInfo's and a subrack manager exists. The listener is
              // removed after the first restart.
              if (oneSessionInfo!=null) {
                // The source is cast to String; if no session is known for that IP, subrack stays
                // null and nothing restarts.
                String ip=(String)(String)event.getSource();
                  SessionInfo newSessionInfo=oneSessionInfo.getClient().getSessionInfo(ip);
                  Integer subrack=null;
                  if (newSessionInfo!=null)
                  subrack=newSessionInfo.getSubrackNum();
                  if (subrack!=null &&  subrack.equals(oneSessionInfo.getSubrackNum())) {
                      SessionInfo managerSessionInfo=oneSessionInfo.getSubrackManager();
                      if (managerSessionInfo!=null) {
                      restartPanel(managerSessionInfo);
                      // After a restart, sessionInfo is set, so later calls take the normal polled
                      // path.
                      oneSessionInfo.removeEventListener(this);
                      }
                  }
              }
            break;   
        }
       
    }

    
}
