/*
 * MSE and XPI monitoring row whose first four data values are MSE minimum, MSE maximum, XPI
 * minimum and XPI maximum. It offers typed getters and setters over the shared m_data array and
 * equality that covers all four.
 */
package com.zenrero.doclayer.monitoring;

import java.io.Serializable;
import java.util.Date;

public class MSEXPIPMTableEntry extends TableEntryObject implements Serializable
{
  /**
   * Index positions into m_data; they match MSE_MIN_COLUMN through XPI_MAX_COLUMN in
   * MSEXPIPMInformation.
   */
  private static int MINMSE = 0;
  private static int MAXMSE = 1;
  private static int MINXPI = 2;
  private static int MAXXPI = 3;


  public MSEXPIPMTableEntry(boolean isDoubtful, int badIntervalInDay, Date date, String[] data)
  {
    super(isDoubtful, badIntervalInDay, date, data);
  }

  public String getMinXPI(){
    return m_data[MINXPI];
  }

  public String getMaxXPI(){
    return m_data[MAXXPI];
  }

  public String getMaxMSE(){
    return m_data[MAXMSE];
  }

  public String getMinMSE(){
    return m_data[MINMSE];
  }

  public void setMinXPI(String minXPI){
    m_data[MINXPI] = minXPI;
  }

  public void setMaxXPI(String maxXPI){
    m_data[MAXXPI] = maxXPI;
  }

  public void setMinMSE(String minMSE){
    m_data[MINMSE] = minMSE;
  }

  public void setMaxMSE(String maxMSE){
    m_data[MAXMSE] = maxMSE;
  }

  /**
   * The base fields must match and the other object must be an MSEXPIPMTableEntry before the four
   * values are compared. Values beyond index 3 are not compared, and a null value among the four
   * in this entry throws NullPointerException.
   */
  public boolean equals(Object otherMSEXPIPMTableEntry){
    return(super.equals(otherMSEXPIPMTableEntry) &&
           otherMSEXPIPMTableEntry instanceof MSEXPIPMTableEntry &&
           m_data[MINXPI].equals( ( (MSEXPIPMTableEntry) otherMSEXPIPMTableEntry).getMinXPI()) &&
           m_data[MAXXPI].equals( ( (MSEXPIPMTableEntry) otherMSEXPIPMTableEntry).getMaxXPI()) &&
           m_data[MINMSE].equals( ( (MSEXPIPMTableEntry) otherMSEXPIPMTableEntry).getMinMSE()) &&
           m_data[MAXMSE].equals( ( (MSEXPIPMTableEntry) otherMSEXPIPMTableEntry).getMaxMSE()));
  }
}
