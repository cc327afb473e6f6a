/*
 * Builds the ACM performance-monitoring window on top of PMForm. The constructor hands PMForm a
 * new ACMPMInformation, opens a child window, pushes values into the window components and
 * registers for event 57. The protected overrides supply the ACM colours, the button list and the
 * two current-value fields. setCurrPMText writes a min/max pair into those fields. handleEvent
 * lets PMForm process every event first, then closes this window when event 57 carries its
 * position.
 */
package com.zenrero.doclayer.monitoring;

import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;

import java.awt.Color;

///////////////////////////////////////////////////////////
//
// ACMPMForm: sub-class of PMForm,building a PMForm controled
//            by the ACMPMInformation class.
//
//            Supplies initCurrPMComponents, which adds two
//            fields containing the current ACM.
//
///////////////////////////////////////////////////////////

public class ACMPMForm extends PMForm
{
	
	private static final int  MIN_ARRAY = 0;
	private static final int  MAX_ARRAY = 2;
	
	private static final int  MIN_ARRAY_DOUBLTFUL = 1;
	private static final int  MAX_ARRAY_DOUBLTFUL = 3;
	
	private static final int MIN_ACM_VALUE = 4;
	private static final int MAX_ACM_VALUE = 256 ; 
	
	//////////////////////////////////////////////////////////////
	//
	// Constructor 
	//
	//////////////////////////////////////////////////////////////
	
    public ACMPMForm (WinInfo winInfo)
    {
		// createPMInformation is static because an argument to super(...) cannot use the object
		// being built; the 0 and the information object go straight to PMForm.
		super (winInfo,
		       0,
		       createPMInformation(winInfo));
		       
		addChildWin ("ACM PM Configuration");
       // win is dereferenced here, so it must already be set when the constructor body runs;
       // createConfigForm is the method in this class that assigns it.
       win.setComponentValue();                       
       // Only event 57 is registered here, and it is the only case handleEvent acts on itself.
       sessionInfo.addEventListener(this,new int[] {57});		 
    }


    
   ///////////////////////////////////////////////
   //
   // createPMInformation
   //
   ///////////////////////////////////////////////

   public static PMInformationAbstract createPMInformation (WinInfo winInfo)
   {
      // winInfo is not read; each call returns a fresh ACMPMInformation.
      return new ACMPMInformation();
   }


   /////////////////////////////////////////////////
   //
   // initColorsArray: called by the super class
   //
   /////////////////////////////////////////////////

    protected void initColorsArray()
    {
	     // A new six-element array replaces any earlier one on each call, so colours are indexed 0
	     // to 5.
	     colorsArray = new Color [6];
	    
		 colorsArray[0] = Color.blue;
		 colorsArray[1] = Color.green.darker();
		 colorsArray[2] = Color.red; 
		 colorsArray[3] = Color.magenta; 
		 colorsArray[4] = Color.gray.darker(); 
		 colorsArray[5] = Color.orange;
 
    }
	
//////////////////////////////////////////////////////
//
// initCurrPMComponents
//
//////////////////////////////////////////////////////  

    protected void initCurrPMComponents (String[] currPM)
    {
        // Sets up the current-value panel with the ACM argument, then copies the min/max strings
        // into it; a null currPM leaves the fields untouched.
        initCurrPanel (ACM);
		initMinMaxCurrACMText (currPM);
    }
	
    /////////////////////////////////////////////////////
    //
    // setCurrPMText: Setting the text to the 
    //                two ACM current fields
    //
    /////////////////////////////////////////////////////
    
	protected void setCurrPMText (String[] minMaxACM)
    {
	   // A null array leaves both fields as they were. Otherwise element 0 goes to the minimum
	   // field and element 1 to the maximum, so a non-null array needs at least two elements; for
	   // example {"12","64"} shows 12 and 64.
	   if (minMaxACM != null)		
       {
	      minCurrText.setText (minMaxACM[0]);
	      maxCurrText.setText (minMaxACM[1]);
       }

    }
  
    /////////////////////////////////////////////////////
    //
    // createButtonNames
    //
    /////////////////////////////////////////////////////
    
	protected String[] createButtonNames ()
	{
		// A new array is built on each call, and its order is the order in which the buttons are
		// handed back.
		String[] buttonNames = {Win.SAVE,
	                               	  Win.PRINT,
					          Win.HISTORY,
                                          Win.REFRESH,
					          Win.CLOSE,
					          Win.HELP};
                               
		return buttonNames;
    }
  
    /////////////////////////////////////////////////////
    //
    // initCurrPanel: not used by the class 
    //
    ///////////////////////////////////////////////////// 
     
    protected void initCurrPanel(){}
    
    
   ////////////////////////////////////////////////////
   //
   // Private Methods
   //
   ////////////////////////////////////////////////////
   
    private void initMinMaxCurrACMText (String[] minMaxArray)
    {
        
        // Repeats the null test that setCurrPMText also makes, so a null array is simply ignored
        // at both levels.
        if (minMaxArray != null) 
	   	{
     
	   	    setCurrPMText(minMaxArray);

        }
        
    }

    //////////////////////////////////////////////////
    //
    // createConfigForm
    //
    //////////////////////////////////////////////////

	public void createConfigForm (String key, WinInfo winInfo)
	{
	    // Replaces win with components built from the session, the key, the configForm field and
	    // this form, which becomes the owner passed in.
	    win = new WinComponents(winInfo.getSessionInfo(),key, configForm,this);                   
        
	} 
	
    ////////////////////////////////////////////////////////////////////////
	//
	// handleEvent
	//
	////////////////////////////////////////////////////////////////////////
  
    public void handleEvent (DRRSEventObject event)
    {
       // PMForm's handling runs first for every event, before the ACM-specific case below.
       super.handleEvent(event);
       int   type =  event.getAction();
		
       switch ( type )
	   {
		   case 57:

				// The source of event 57 is an Integer compared with this window's position:
				// source 3 with getPos() 3 closes the window, while source 2 leaves it open.
				Integer eventPos = (Integer)event.getSource();
				
                if (eventPos.intValue() == winInfo.getPos())
		           disposeWin();

				break;
				
		   default:
		      break;

       }
    }
}
