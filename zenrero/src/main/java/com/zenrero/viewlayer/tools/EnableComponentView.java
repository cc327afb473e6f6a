package com.zenrero.viewlayer.tools;

import com.zenrero.viewlayer.win.WinComponents;

/**
 * The view will disable/enable a component based on whether the value of gnId1
 * matches enable1 or gnId2 matches enable2.
 */
public class EnableComponentView extends AbstractView
{
    //The component who this view will disable/enable
	private View component = null;
    //Matches with value for gnId1
    private String enable1 = null;
    private String disable1 = null;
    //Matches with value for gnId2
    private String enable2 = null;
    private String disable2 = null;
    //If value matches enable1 component will be enabled
    private String gnId1 = null; 
    //If the value of gnId1 does not match enable1 then if value matches
    //enable2 component will be enabled
    private String gnId2 = null; 
   
    public EnableComponentView(String name, WinComponents win, 
    		                       View component,
                               String gnId1, String enable1, String disable1,
                               String gnId2, String enable2, String disable2)
    {
    	super(name, win);
    	this.component = component;
        this.gnId1 = gnId1; 
		this.gnId2 = gnId2;
        this.enable1 = enable1;
        this.disable1 = disable1;
        this.enable2 = enable2;
        this.disable2 = disable2;
    }
    

    public void set() 
    {	
    	// gnId1 must be registered data. A null value or a missing component leaves the
    	// component's state unchanged.
    	String value1 = (String) infoView.getData(gnId1).getValue();
    	       
    	if (value1 == null || component == null) return;
    	
    	if (value1.equals(enable1))
        {	
    		// A match enables only when the component's info view is set. Otherwise its state is
    		// left as is rather than disabled.
    		if (component.getInfoView().isSet())            	
    			component.setEnableView(true);
        } 
    	else if (gnId2 != null)
        {
        	// gnId2 is consulted only when gnId1 does not match.
        	String value2 = (String) infoView.getData(gnId2).getValue();
        	       
        	if (value2 == null)
        	{
        		component.setEnableView(false);
        	}
        	else if (value2.equals(enable2))
        	{    
        		if (component.getInfoView().isSet())            	
        			component.setEnableView(true);
        	}
        	else
        	{
        		component.setEnableView(false);
        	}
        }
    	else 
    	{
    		component.setEnableView(false);
    	}
    }
}
