/*
 * Describes the GIGA packet-error-rate data set for the monitoring layer: the SNMP OIDs read for
 * table, day, current-day, advanced and current values, the labels for each view, and the IDF OIDs
 * and property names. The constructor passes these arrays to PMInformationAbstract, and
 * createNewDataObject wraps each fetched row in a GigaPMTableEntry.
 */
package com.zenrero.doclayer.monitoring;

import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;

import java.util.Date;

public class GigaPMInformation extends PMInformationAbstract
{
  static final String GigaTableOIDS[] =
  {
    "1.3.6.1.4.1.2281.4.13.2.1.2"
  };

  private static final String GigaAdvancedOIDS[] =
  {
    "1.3.6.1.4.1.2281.4.13.2.1.2"
  };

  static final String GigaDayOIDS[] =
  {"1.3.6.1.4.1.2281.4.13.3.1.2"};

  static final String GigaCurrDayOIDS[] =
  {"1.3.6.1.4.1.2281.4.13.1.1.3"};

  static final String GigaCurrOIDS[] =
  {"1.3.6.1.4.1.2281.4.13.1.1.1"};

  /**
   * No constant values are read for this data set.
   */
  static final String GigaConstantOIDS[] = null;

  static final String GigaPMLabels[] =
  {" " + CvText.PACKET_ERROR_RATE + "   ", " " + CvText.DOUBTFUL + "  "};

  static final String GigaPMAdvancedLabels[] =
  {CvText.PACKET_ERROR_RATE};

  static final String GigaHistoryLabels[] =
  {CvText.DATE, " " + CvText.PACKET_ERROR_RATE + "   "};

  static final int GIGA_COLUMN = 0;

  public String getName()
  {
    return "GigaMon";
  }

  public GigaPMInformation()
  {
    // Both column selectors hold only column 0, the packet error rate.
    super(GigaTableOIDS, GigaDayOIDS, GigaCurrDayOIDS, GigaAdvancedOIDS, GigaCurrOIDS, GigaConstantOIDS, GigaPMLabels, GigaPMAdvancedLabels,
      GigaHistoryLabels, new int[] {GIGA_COLUMN}, new int[] {GIGA_COLUMN});
  }

  public TableEntryObject createNewDataObject(boolean isDoubtful, int badIntervalInDay, Date date, String[] data)
  {
    return new GigaPMTableEntry(isDoubtful, badIntervalInDay, date, data);
  }

  @Override
  public String getIdfOID(SessionInfo si, AgentInfo agentChoosed)
  {
    return "1.3.6.1.4.1.2281.4.13.2.1.3";
  }


  @Override
  public String getIdfProp(SessionInfo si, AgentInfo agentChoosed)
  {
    return "PM Giga Interval IDF";
  }
  
  @Override
  public String getDayIdfOID(SessionInfo si, AgentInfo agentChoosed)
  {
    return "1.3.6.1.4.1.2281.4.13.3.1.3";
  }


  /**
   * Picks the day IDF property name. When an agent is given, its instance is looked up in the
   * supported-MIB data for the interval IDF at index {instance, 1}. A non-null answer selects the
   * Giga day IDF; otherwise, and always for a null agent, the RST day IDF is returned. si must be
   * non-null whenever agentChoosed is.
   */
  @Override
  public String getDayIdfProp(SessionInfo si, AgentInfo agentChoosed)
  {
    if(agentChoosed != null)
    {
      //now check if the Giga file contains an entry for this key
      int instance = agentChoosed.getInstance();
      if(si.getSupportedMibVal("PM Giga Interval IDF", new int[]{instance, 1}, false) != null)
      {
        return "PM Giga Day IDF";
      }
      
    }
    return "PM RST Day IDF";
  }
  
  /**
   * Returns true for any session or agent.
   */
  @Override
  public boolean isValidIntervalPerInstance(SessionInfo si, AgentInfo agentChoosed) {
    return true;
  }

  public String getValidIntervalsOID(SessionInfo si, AgentInfo agentChoosed)
  {    
    return "1.3.6.1.4.1.2281.4.12.1.1.3";
  }
  

}
