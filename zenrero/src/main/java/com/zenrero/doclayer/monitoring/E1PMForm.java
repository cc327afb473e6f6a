/*
 * Builds the E1 PM window on PMForm with an E1PMInformation and registers for event 58. It
 * supplies two colours and a four-field current panel filled from the UAS, ES, SES and BBE
 * positions. On event 58 it closes itself in one of two cases: on a Summit session when isMuxUp is
 * false for both 3 and 4, and otherwise when the event carries this window's position.
 */
package com.zenrero.doclayer.monitoring;

import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.win.WinInfo;

import java.awt.Color;

public class E1PMForm extends PMForm
{
   //////////////////////////////////////
   //
   // Construtor
   //
   //////////////////////////////////////
   
    public E1PMForm(WinInfo winInfo)
    {
       // E1PMInformation reads the session's protocol type through winInfo to choose its labels.
       super(winInfo,
	         9,
	         new E1PMInformation (winInfo));
	         
	     sessionInfo.addEventListener(this,
	                                  new int[] {58});
    }


    //////////////////////////////////////////////
    ///
    /// initColorsArray: called by super class
    ///
    //////////////////////////////////////////////

    protected void initColorsArray()
    {
	 colorsArray = new Color [2];

	 colorsArray[0] = Color.cyan.darker();
    	 colorsArray[1] = Color.red; 

    }
    
    
   ////////////////////////////////////////////////////
   //
   // initCurrPMComponents
   //
   ////////////////////////////////////////////////////  
    
    protected void initCurrPMComponents (String[] currPM)
    {
         // The panel is set up with 4 before the text values are written.
         initCurrPanel();
         initCurrText (currPM);
    }
    
    protected void setCurrPMText (String[] currData)
    {
        // Positions come from E1PMInformation's gnPdhMonCurr indexes 0 to 3, so a non-null array
        // needs four elements; null leaves the fields as they are.
        if (currData != null)
        {
         m_currUASText.setText(currData[E1PMInformation.gnPdhMonCurrUAS]);
          m_currESText.setText(currData[E1PMInformation.gnPdhMonCurrES]);
         m_currSESText.setText(currData[E1PMInformation.gnPdhMonCurrSES]);
         m_currBBEText.setText(currData[E1PMInformation.gnPdhMonCurrBBE]);
       }
    }

    protected void initCurrPanel()
    {
	initCurrPanel(4);
    }
  
   ////////////////////////////////////////
   //
   // Private Methods
   //
   ///////////////////////////////////////
  
    private void initCurrText (String[] currPM)
    {
         setCurrPMText (currPM);
    }


    ////////////////////////////////////////////////
    //
    // handleEvent
    //
    ////////////////////////////////////////////////

    public void handleEvent (DRRSEventObject event)
    {
       // PMForm handles every event first.
       super.handleEvent(event);
       int   type =  event.getAction();

       switch ( type )
	{
	   case 58:
		// On a Summit session the event source is not read. The window closes only if isMuxUp is
		// false for both 3 and 4, and isMuxUp(4) is not asked when 3 is up.
		if (sessionInfo.isSummit())
		{
			
			
			if (!sessionInfo.isMuxUp(3))
			{
				if (!sessionInfo.isMuxUp(4))
				{
					disposeWin();
				}
			}
		
			
		}
		else
		{
			// Otherwise the Integer source is compared with this window's position; for example, 5
			// against getPos() 5 closes it.
			Integer eventPos = (Integer)event.getSource();
			if (eventPos.intValue() == winInfo.getPos())
				disposeWin ();
		
			
		}

		break;
	   default:
	      break;

        }
    }
}
