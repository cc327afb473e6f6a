package com.zenrero.viewlayer.win.oduwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.IOidProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.CGUtil;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.tools.AbstractView;
import com.zenrero.viewlayer.tools.InfoView;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class represented by an object of class View
 * Contain a Calibrate button and a label
 * In the button is a start command operation
 */
public class CalibrateView extends AbstractView {
    
	private String delayCalibrationOperationString = null;
	private JPanel panel; 
	private JLabel calibrateLabel = new JLabel(CvText.CALIBRATE_LABEL);
    JButton calibrateButton = new JButton(CvText.CALIBRATE);
    private Win parentWin = null;
    protected InfoView infoView = null;
	/**
	 * CalibrateView class constructor,
	 * Build all object's gui.
	 * @param name View's name
	 */
	public CalibrateView(Win frame,SessionInfo sessionInfo,String name,JPanel panel,String delayCalibrationOperationString) {
		// No WinComponents is passed up; createConfigForm assigns win, so it must run before
		// InfoView and putComponent use it.
		super(name,null);
		this.delayCalibrationOperationString = delayCalibrationOperationString;
		createConfigForm(sessionInfo,frame.getWinInfo().getThisSide());
		infoView = new InfoView(name,win);
		win.putComponent(this,true,true);
		parentWin = frame;
		this.panel = panel;
        createGui();
        calibrateButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	int response = 0;
            	// Calibration affects traffic, so the user must confirm first; NO aborts without
            	// sending anything.
            	response= OutputMessage.yesNoMessage(parentWin,CvText.CALIBRATE_MESSAGE + "\n" +
            			CvText.ACTION_TRAFFIC_AFFECTIVE + "\n" + OutputMessage.EXIT_CONFRIM_MESSAGE,
            			CGUtil.getProductName() + " - " + parentWin.getWinInfo().getSessionInfo().getAgentIP());
           	   	if (response == JOptionPane.NO_OPTION)
           	   		return;
            	if(!startCommand())	//Start command.
            	{
            		OutputMessage.errorMessage(parentWin,CvText.CALIBRATE_NOT_COMPLETE_MESSAGE,
            				CGUtil.getProductName() + " - " + parentWin.getWinInfo().getSessionInfo().getAgentIP());	
            	}

       		 	// The parent window is refreshed whether or not the command succeeded.
       		 	parentWin.refreshWin(null,2,null,0,false);	//Refresh parent win
            }
         });
	}

	/**
	 * 	createGui - Build the object gui components
	 */
	public void createGui(){
        UIUtil.buildConstraints(panel,calibrateLabel,1,3,2,1,20.0,10.0,
                5,0,0,17,
                new Insets(0,0,0,0));
        UIUtil.buildConstraints(panel,calibrateButton,2,3,2,1,20.0,10.0,
                5,0,0,17,
                new Insets(0,0,0,0));
    }
	
	/**
	 * startCommand : Start the set-get command pairs:
	 * 1) Set- call win.set to set data to the remote agent
	 * 2) Get- call win.get to get data from the remote agent
	 * @return true if the command completed without error
	 */
	public boolean startCommand(){
		// A set of -1 counts as failure; the 2 second wait gives the agent time before the result
		// is read back.
		try {
			// -1 means the set failed
			if(win.set() == -1) return false;
			Thread.sleep(2000);
		} catch (Exception e) {
			CVL.error("Error in command",e);
			return false;
		}
		if(!win.get()) return false;
		ConfigForm config = win.getConfigForm();
		IOidProperty prop = config.getProperty(win.getSessionInfo().getAgentIP(), delayCalibrationOperationString);
		Object value = prop.getValue();
		if(value == null) return false;
		// An agent-reported error shows its own message and returns true, so the caller does not
		// add a second "not complete" message.
		if(value.equals(SymbolicNames.ERROR)){
			OutputMessage.errorMessage(parentWin, CvText.CALIBRATE_ERROR_MESSAGE,
					CGUtil.getProductName() + " - " + parentWin.getWinInfo().getSessionInfo().getAgentIP());
			return true;
		}else if(value.equals(SymbolicNames.NO_ACTION)){
			OutputMessage.informationMessage(parentWin, CvText.CALIBRATE_SUCCEED_MESSAGE,
					CGUtil.getProductName() + " - " + parentWin.getWinInfo().getSessionInfo().getAgentIP());
			return true;
		}
		// A null result or any value other than ERROR or NO_ACTION counts as not completed.
		return false;
	}
	
	/**
	 * Return the calibration operation property (OduDelayCalibrationOperation)
	 * set to activate.
	 */
	public Vector get(int command) throws IllegalSetException {
		// Always returns exactly this one property set to ACTIVATE, whatever the command.
		GNProperty cmd = (GNProperty) win.getGNProperty(delayCalibrationOperationString);
		cmd.setValue(SymbolicNames.ACTIVATE);
		Vector v = new Vector(); 
		v.add(cmd);
		return v;
	}
	
	/**
	 * Set the panel components data. (current not used).
	 */
	public void set() {
	}
	
    /**
	 * Set the view's components activity.
     * For all the view's components.
	 * @see com.zenrero.viewlayer.tools.AbstractView#setEnableView(boolean)
	 */
    public void setEnableView(boolean b) {
    	super.setEnableView(b);
    	if(!b){
    		calibrateButton.setEnabled(b);
    	}
    	else{
    		// Enabling only happens with access to the calibration operation; otherwise the button
    		// keeps its current state.
    		if(win.getPropertyAccess(DRRSSystemFrame.DELAY_CALIBRATION_TITLE, PropertyTable.oduDelayCalibrationOperation)){
    			calibrateButton.setEnabled(b);
    		}
    	}
    }

    /**
     * Create configForm holding the delay calibration operation property.
     * @param sessionInfo - Session info data (Winfo).
     * @param side - thisSide or otherSide (WIN_XXX_SIDE).
     */
    public void createConfigForm(SessionInfo sessionInfo,int side){
        ConfigForm configForm = new ConfigForm(sessionInfo.getConfig());
        //Add delay calibration operation property
        configForm.addEntry(new GNProperty(sessionInfo.getAgentIP(),side,PropertyTable.oduDelayCalibrationOperation,
        		delayCalibrationOperationString));
        // Assigns the inherited win field that the rest of the class relies on.
        win = new WinComponents(sessionInfo,null,configForm);
    }
}
