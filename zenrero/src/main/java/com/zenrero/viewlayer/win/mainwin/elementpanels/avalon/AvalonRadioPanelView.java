/*
 * Shows up to five outdoor radio units of one subrack as clickable circles. Indices 0 and 1 are
 * floor 1 carriers 3 and 4, index 2 is floor 2 carrier 3, and indices 3 and 4 are floor 3 carriers
 * 3 and 4. addAllListeners finds the floor sessions whose subrack number equals subrackNumber and
 * builds tooltip texts from their carrier ids and names. It also adds a click listener for each
 * radio whose modem is up. Event 66 on the panel's own session, or 57 on a matching floor session,
 * clears and rebuilds everything. contains and isHandCursor map a point back to a floor session
 * through getSessionInfo to flag radios that are not responding.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.avalon;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.MouseWinOpenEvent;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.elementpanels.LedsPanelView;

import java.awt.geom.Ellipse2D;
import java.util.Vector;

import javax.swing.JFrame;

public class AvalonRadioPanelView extends LedsPanelView {
    /**
     * Slot i holds the click listener for radio i; a null slot means no listener, which also gives
     * a plain tooltip and no hand cursor.
     */
    private MouseWinOpenEvent []radioListener=null;
    private Ellipse2D.Double oduE [] =null;
    /**
     * Tooltip texts by radio index; slot 2 has no right carrier, and a slot stays null if its
     * floor session is missing.
     */
    private String  oduS [] =null;
    private Integer subrackNumber=null;
    
    public AvalonRadioPanelView(SessionInfo sessionInfo, JFrame parent, String name, String imageName , Integer subrackNumber) {
        super(sessionInfo, false, parent, name, imageName, 1,
              2,-1,-1,0,0,0,0,0,0,0);
        this.subrackNumber=subrackNumber;
        // Without a session, the arrays stay null; contains and isHandCursor check oduE for null,
        // so the panel then reacts only as a plain rectangle.
        if (sessionInfo==null) return;
      
        radioListener=new MouseWinOpenEvent[5];
        oduE = new Ellipse2D.Double[5];
        oduS= new String[5];
        addAllListeners();
        
    }


    public void set() {
        
    }
    private void clearAllListeners() {
     
        // Removes this panel from every matching floor session; that can include sessionInfo
        // itself, in which case addAllListeners adds its 66 listener back.
        if (sessionInfo!=null) {
            
            Vector<SessionInfo> sInfoList=sessionInfo.getClient().getAllFloorSessions();
            for (int i=0;i<sInfoList.size();i++) {
                SessionInfo si=sInfoList.get(i);
                if (si.getSubrackNum().equals(subrackNumber)) {
                    si.removeEventListener(this);
                    removeRadioListeners(sInfoList.get(i));
                }
            }
            // Radio 1,3  and up to 3 floors:
            for (int i=0;i<oduE.length;i++) {
                if (radioListener[i]!=null) removeMouseListener(radioListener[i]);
                radioListener[i]=null;
                oduE[i]=null;
                oduS[i]=null;
            }  
        
        }
    }
    
    private void addAllListeners() {
        // Radio 1,3  and up to 3 floors:
        for (int i=0;i<oduE.length;i++) {
            radioListener[i]=null;
            
        }          
        // Radios alternate between y=5 and y=44, each a 32x32 circle, left to right by index.
        oduE[0]=new Ellipse2D.Double(15,5,32,32);        
        oduE[1]=new Ellipse2D.Double(63,44,32,32);    
        oduE[2]=new Ellipse2D.Double(112,5,32,32);
        oduE[3]=new Ellipse2D.Double(158,44,32,32);        
        oduE[4]=new Ellipse2D.Double(204,5,32,32);        
              
        sessionInfo.addEventListener(this, new int[] {66});
        // Radio panels should start listening to all sessions to check if the subrack numbers are the same:
        Vector<SessionInfo> sInfoList=sessionInfo.getClient().getAllFloorSessions();
        for (int i=0;i<sInfoList.size();i++) {
            if (sInfoList.get(i).getSubrackNum().equals(subrackNumber)) {
                sInfoList.get(i).addEventListener(this, new int[] {57});
                addRadioListeners(sInfoList.get(i));
                // Carrier 3 is the left radio and carrier 4 the right. For example, id 7 with the
                // name North gives CARRIER + " #7 - North"; a blank or null name leaves only
                // CARRIER + " #7".
                Integer leftCarrierId=sInfoList.get(i).getCarrierId(3);
                String leftCarrierName=sInfoList.get(i).getCarrierName(leftCarrierId);
               
                String leftText =SymbolicNames.CARRIER+" #"+leftCarrierId.intValue();
                if (leftCarrierName!=null &&!leftCarrierName.trim().equals("")) leftText+=" - "+leftCarrierName;
                
                
                String rightText=null;
                // Floor 2 has only one radio, so its right text stays null and only index 2 is
                // set.
                if (sInfoList.get(i).getFloorNum().intValue()!=2) {
                    Integer rightCarrierId=sInfoList.get(i).getCarrierId(4);
                    String rightCarrierName=sInfoList.get(i).getCarrierName(rightCarrierId);
                    rightText=SymbolicNames.CARRIER+" #"+rightCarrierId.intValue();
                    if (rightCarrierName!=null &&!rightCarrierName.trim().equals("")) rightText+=" - "+rightCarrierName;
                }
                
                // Floors other than 1, 2 and 3 get no texts or listeners.
                if (sInfoList.get(i).getFloorNum().intValue()==1){
                    oduS[0]=leftText;
                    oduS[1]=rightText;
                }
                if (sInfoList.get(i).getFloorNum().intValue()==2){
                    oduS[2]=leftText;//one side only
                }
                if (sInfoList.get(i).getFloorNum().intValue()==3){
                    oduS[3]=leftText;
                    oduS[4]=rightText;
                }      
          
            }
     
        }            
       
    }
    /**
     * Listeners are added only when getElementAccess for RADIO_CONFIG on that floor session
     * returns false and the modem of that carrier is up. The listener key is the modem number plus
     * RADIO_CONFIG, and the last argument is the modem. A slot that already holds a listener is
     * left alone, so repeated calls add no duplicates.
     */
    private void addRadioListeners(SessionInfo si){
        
        if (si.getElementAccess(DRRSSystemFrame.RADIO_CONFIG)==false ) {
            
            if (si.getFloorNum().intValue()==1 ) {
                // Radio 1,3  and up to 3 floors:
                if (si.isModemUp(3) && radioListener[0]==null) {
                    radioListener[0]=addMouseListener(oduE[0], si, 3+DRRSSystemFrame.RADIO_CONFIG,
                            DRRSSystemFrame.RADIO_CONFIG, DRRSSystemFrame.RADIO_CONFIG, "RadioConfigurationWin", 1,2,3, false, false);
                }
                if (si.isModemUp(4) && radioListener[1]==null) {
                    radioListener[1]=addMouseListener(oduE[1], si, 4+DRRSSystemFrame.RADIO_CONFIG,
                            DRRSSystemFrame.RADIO_CONFIG, DRRSSystemFrame.RADIO_CONFIG, "RadioConfigurationWin", 1,2,4, false, false);
                }
                 
            }
            
            else if (si.getFloorNum().intValue()==2){
                if (si.isModemUp(3) && radioListener[2]==null) {
                    radioListener[2]=addMouseListener(oduE[2], si, 3+DRRSSystemFrame.RADIO_CONFIG,
                            DRRSSystemFrame.RADIO_CONFIG, DRRSSystemFrame.RADIO_CONFIG, "RadioConfigurationWin", 1,2,3, false, false);
                }
        
            }
            else if (si.getFloorNum().intValue()==3){
                if (si.isModemUp(3) && radioListener[3]==null) {
                    radioListener[3]=addMouseListener(oduE[3], si, 3+DRRSSystemFrame.RADIO_CONFIG,
                            DRRSSystemFrame.RADIO_CONFIG, DRRSSystemFrame.RADIO_CONFIG, "RadioConfigurationWin", 1,2,3, false, false);
                }
                if (si.isModemUp(4) && radioListener[4]==null) {
                    radioListener[4]=addMouseListener(oduE[4], si, 4+DRRSSystemFrame.RADIO_CONFIG,
                            DRRSSystemFrame.RADIO_CONFIG, DRRSSystemFrame.RADIO_CONFIG, "RadioConfigurationWin", 1,2,4, false, false);
                }
            }
        }
    }

    /**
     * The floor number decides which slots belong to this session: floor 1 owns 0 and 1, floor 2
     * owns 2, and floor 3 owns 3 and 4.
     */
    private void removeRadioListeners(SessionInfo si) {
         // Radio 1,3  and up to 3 floors:
         if (si.getFloorNum().intValue()==1){   
              if (radioListener[0]!=null) {  //Carrier 3.
                  removeMouseListener(radioListener[0]);
                  radioListener[0]=null;
              }
              if (radioListener[1]!=null) { // Carrier 4.
                  removeMouseListener(radioListener[1]);
                  radioListener[1]=null;
              }
         }  
         if (si.getFloorNum().intValue()==2) { //Carrier 3.
            if (radioListener[2]!=null) {  
                removeMouseListener(radioListener[2]);
                radioListener[2]=null;
            }  
        }
         if (si.getFloorNum().intValue()==3) {
             if (radioListener[3]!=null) { //Carrier 3.
                removeMouseListener(radioListener[3]);
                radioListener[3]=null;
             }
             if (radioListener[4]!=null) {  //Carrier 4.
                removeMouseListener(radioListener[4]);
                radioListener[4]=null;
             }
         }
    }
    public void createConfigForm(String key, int thisSide, int pos, SessionInfo si) {
       
        win  = new WinComponents(sessionInfo, key, configForm);
    }
    public  boolean contains(int x, int y) {
        
        
        if (oduE!=null) {
            for (int i=0;i<oduE.length;i++) {
                if (oduE[i].contains(x, y)) {
                    SessionInfo si=getSessionInfo(i);
                    // The suffix is added only if the radio has a listener, its floor session
                    // exists, and that session's connection state is 6. Otherwise the plain text
                    // is shown.
                    if (radioListener[i]==null || si==null || si.getStateOfConnection()!=6)
                        setToolTipText(oduS[i]);
                    else
                        setToolTipText(oduS[i]+" ("+CvText.NOT_RESPONDING+")");
    
                    return true;               
                }
            }
        }
        if (rectangle.contains(x, y)) {
          setToolTipText(null);
          return true;
        }
        return false;
        
    }
    public boolean isHandCursor(int x,int y) {
        
        if (oduE!=null) {
            for (int i=0;i<oduE.length;i++) {
                if (radioListener[i]!=null && oduE[i].contains(x, y)) {
                    // The access check here uses the panel's own session, while addRadioListeners
                    // checks the floor session.
                    if (sessionInfo.getElementAccess(DRRSSystemFrame.RADIO_CONFIG)==false) {
                        SessionInfo si=getSessionInfo(i);
                        if (si!=null && si.getStateOfConnection()!=6)
                            return true; 
                    }
                    
                }
            }
            
        }
        
        return false; 
    }  
    /**
     * Indices 0 and 1 map to floor 1, index 2 to floor 2, and 3 and 4 to floor 3. The first
     * matching session in the client's list wins, and null means that floor is not present.
     */
    private SessionInfo getSessionInfo(int index) {
        
        if (sessionInfo!=null) {  
          
            Vector<SessionInfo> sInfoList=sessionInfo.getClient().getAllFloorSessions();
            for (int i=0;i<sInfoList.size();i++) {
                if (sInfoList.get(i).getSubrackNum().equals(subrackNumber)) {                             
                   int floorNum=sInfoList.get(i).getFloorNum();                                 
                   switch (index) {
                       case 0:
                       case 1:
                         if (floorNum==1) return sInfoList.get(i);
                         break;                      
                      case 2:
                          if (floorNum==2) return sInfoList.get(i); break;
                      case 3:
                      case 4: 
                          if (floorNum==3) return sInfoList.get(i); break;  
                   }
                   
                }
            }
        }
        return null;
    }
  
    public void cleanUp() {
        super.cleanUp();
        
        if (sessionInfo!=null) {   
            Vector<SessionInfo> sInfoList=sessionInfo.getClient().getAllFloorSessions();
            for (int i=0;i<sInfoList.size();i++) {
                Integer subrackNum = sInfoList.get(i).getSubrackNum();
                if (subrackNum!=null) {
                    if (subrackNum.equals(subrackNumber)){
                        // The panel's own session is skipped here, so its event 66 listener is not
                        // removed in this loop.
                        if (!sInfoList.get(i).equals(sessionInfo))
                            sInfoList.get(i).removeEventListener(this);
                        removeRadioListeners(sInfoList.get(i));
                    }
                }
                else {
                    // No subrack number: remove the radio listeners anyway.
                    removeRadioListeners(sInfoList.get(i));
                    
                }
                
            }  
            
        }
    
    }
    
    public void handleEvent(DRRSEventObject event) {
        
        super.handleEvent(event);
        int eventNum;
        eventNum=event.getAction();
        
        switch( eventNum ){
            // A 57 event from any matching floor session rebuilds every radio, not just that
            // floor's.
            case 57:
                clearAllListeners();
                addAllListeners();
            break;
            case 66:
              if (sessionInfo!=null) {
                  String ip=(String)(String)event.getSource();
                  SessionInfo newSessionInfo=sessionInfo.getClient().getSessionInfo(ip);
                  Integer subrack=null;
                  if (newSessionInfo!=null)
                  subrack=newSessionInfo.getSubrackNum();
                  // A 66 event rebuilds only when the session behind the IP source belongs to this
                  // subrack; an unknown IP is ignored.
                  if (subrack!=null &&  subrack.equals(subrackNumber)) {
                      clearAllListeners();
                      addAllListeners();
                  }
              }
              break;
            }
    }                    
}
