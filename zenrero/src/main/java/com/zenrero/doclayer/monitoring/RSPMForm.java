/*
 * Shows a radio PM window with five current counters and two plot colours. It listens for events
 * 57 and 58 and disposes itself when either event names its position.
 */
package com.zenrero.doclayer.monitoring;

import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.win.WinInfo;

import java.awt.Color;

public class RSPMForm extends PMForm {


/*================================================
							 Constructors
=================================================*/

	public RSPMForm(WinInfo winInfo){
		// Type 9 and RSPMInformation define the form, and listening starts only after the parent
		// constructor has finished.
		super(winInfo,9,new RSPMInformation(winInfo));
		sessionInfo.addEventListener(this,new int[]{58, 57});
	}
	
	/**
	 * Init PM colors array specific
	 */
	protected void initColorsArray() {
		colorsArray=new Color[2];
		colorsArray[0]=Color.cyan.darker();
		colorsArray[1]=Color.red;
	}
	
	protected void initCurrPMComponents(String[]currPM){
		initCurrPanel();
		initCurrText(currPM);
		
    }
	
	/**
	 * At least five entries, slots 0 to 4, are read; a null array leaves every field unchanged.
	 */
	protected void setCurrPMText(String currData[]){
		if(currData!=null){
			m_currUASText.setText(currData[0]);
			m_currESText.setText(currData[1]);
			m_currSESText.setText(currData[2]);
			m_currBBEText.setText(currData[3]);
			m_currSEFSText.setText(currData[4]);
		}
	}
	
	/**
	 * creates PM nom-history window components (S.E,P.M.)
	 */
	protected void initCurrPanel(){
		initCurrPanel(5);
	}
	private void initCurrText(String[]currPM){
		setCurrPMText(currPM);
	}

	public 	void handleEvent(DRRSEventObject event){
		super.handleEvent(event);
		int type=event.getAction();
		Integer eventPos;
		switch(type) {
			case 57:
				eventPos=(Integer)event.getSource();
				// Event 57 closes only forms whose name ends with PMForm.RADIO, while event 58
				// closes on a position match alone.
				if(eventPos.intValue()==winInfo.getPos() && this.getName().endsWith(PMForm.RADIO)) {
						disposeWin();
				}
					break;	
					
					case 58:
						eventPos=(Integer)event.getSource();
						if(eventPos.intValue()==winInfo.getPos())
						{
							disposeWin();
						}
						break;
	
		}
	}
		
		
}
