/*
 * Shows a spinner for a nanosecond delay, bound to a property within the given bounds, on a panel
 * the caller supplies, between a caption and an "ns" unit label. Its enabling depends on access
 * rights to the delay calibration value.
 */
package com.zenrero.viewlayer.win.oduwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.gui.UIUtil;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.tools.SpinningNumberView;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DelayCalibrationNsView extends SpinningNumberView {

	private JLabel nsLabel = new JLabel("ns");
	private JLabel valueLabel = new JLabel(CvText.TIME_DELAY);
	private JPanel panel; 
	private WinComponents win;
	
	public DelayCalibrationNsView(String name,WinComponents win,JPanel panel,
            String gnString,Integer min,Integer max){
		super(name,win,gnString,min,max);
		this.panel = panel;
		this.win = win;
		createGui();
	}
	
	public void createGui(){
        UIUtil.buildConstraints(panel,valueLabel,1,0,1,1,20.0,10.0,
                5,0,0,17,
                new Insets(0,0,0,0));
        UIUtil.buildConstraints(panel,this,2,0,1,1,20.0,10.0,
                5,0,0,17,
                new Insets(0,0,5,5));
        UIUtil.buildConstraints(panel,nsLabel,3,0,1,1,20.0,10.0,
                5,0,0,17,
                new Insets(0,0,5,0));
    }
	
    /**
	 * Set the view's components activity.
     * For all the view's components.
	 * @see com.zenrero.viewlayer.tools.AbstractView#setEnableView(boolean)
	 */
    public void setEnableView(boolean b) {
    	super.setEnableView(b);
    	// Disabling always applies to the spinner and its unit label. Enabling applies only when
    	// the window reports access to the delay calibration value under the delay calibration
    	// title; otherwise both stay disabled whatever b says.
    	if(!b){
    		setEnabled(b);
    		nsLabel.setEnabled(b);
    	}
    	else{
    		if(win.getPropertyAccess(DRRSSystemFrame.DELAY_CALIBRATION_TITLE, PropertyTable.oduDelayCalibrationValue)){
        		setEnabled(b);
        		nsLabel.setEnabled(b);
        	}
    		else{
    			setEnabled(false);
    			nsLabel.setEnabled(false);
    		}
    	}
	}
}
