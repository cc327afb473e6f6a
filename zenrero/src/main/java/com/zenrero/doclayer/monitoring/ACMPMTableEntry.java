/*
 * Wraps one ACM PM row in TableEntryObject and exposes its first two data strings as the minimum
 * and maximum ACM. The getters and setters read and write m_data in place. equals adds a
 * comparison of those two strings to the superclass check.
 */
package com.zenrero.doclayer.monitoring;

import java.io.Serializable;
import java.util.Date;

public class ACMPMTableEntry extends TableEntryObject 
                                    implements Serializable
{
     /**
      * Indexes into m_data: 0 for the minimum, 1 for the maximum, the same order as
      * ACMPMInformation's OID lists.
      */
     private static int MIN = 0;
     private static int MAX = 1;
     
     //////////////////////////////////////////////
     //
     // Constructor
     //
     //////////////////////////////////////////////
     
	public ACMPMTableEntry (boolean isValid,
	                         int  timeElapsed,
	                         Date dateAndTime,
	                         String[] data)
   {
	   super(isValid,timeElapsed, dateAndTime,data);
   }
     
    
    ///////////////////////////////////////////////////////
    //
    // Public Methods
    //
    ///////////////////////////////////////////////////////
    
    public String getMinACM()
    {
        return this.m_data[MIN];
    }
    
    public String getMaxACM()
    {
	    return this.m_data[MAX];
	}
	
	public void setMinACM (String minACM)
	{
	    m_data[MIN]= minACM;
	}
	
	public void setMaxACM (String maxACM)
	{
	      m_data[MAX] = maxACM;
	}
	
    ///////////////////////////////////////////////////
    //
    // equals
    //
    ///////////////////////////////////////////////////
   
	public boolean equals (Object otherACMPMTableEntry)
    {
        // super.equals runs first, and the instanceof test comes before the casts. Because &&
        // stops at the first false, an object of another type never reaches a cast.
        return ( super.equals(otherACMPMTableEntry) &&
        		 otherACMPMTableEntry instanceof ACMPMTableEntry &&
	             this.m_data[MIN].equals((((ACMPMTableEntry)otherACMPMTableEntry).getMinACM())) &&
	             this.m_data[MAX].equals((((ACMPMTableEntry)otherACMPMTableEntry).getMaxACM())));

    }
}
