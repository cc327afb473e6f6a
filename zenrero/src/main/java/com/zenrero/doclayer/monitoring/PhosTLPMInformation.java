/*
 * Supplies transmit-signal-level monitoring setup to PMInformationAbstract. Unlike the
 * receive-level classes, every array is fixed and the constructor takes no window. It passes the
 * TSL history, day, current-day, advanced, 15-minute and single-entry constant OIDs to the
 * superclass, together with their labels, a min/max column pair and three shown columns. The IDF
 * and valid-interval lookups use the same session probes as the receive-level classes, and rows
 * become TLPMTableEntry objects.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.agentdata.PropertyTable;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;

import java.util.Date;

public class PhosTLPMInformation extends PMInformationAbstract
{
  static final String[] TLTableOIDS = { "1.3.6.1.4.1.2281.3.1.6.2.1.9",    // TL History Table TSL Min
                                        "1.3.6.1.4.1.2281.3.1.6.2.1.10" }; // TL History Table TSL Max
  /**
   * Three entries: the two history entries, then threshold exceeded, matching the order of
   * TLPMAdvancedLabels.
   */
  private final static String[] TLAdvancedOIDS = { "1.3.6.1.4.1.2281.3.1.6.2.1.9",
                                            		"1.3.6.1.4.1.2281.3.1.6.2.1.10",
                                            		"1.3.6.1.4.1.2281.3.1.6.2.1.5" }; // TL History Table TSL Threshold Current Day/Min Exceeded
  /**
   * Day and current-day sets share the order min, max, threshold exceeded, which matches
   * TLHistoryLabels after DATE.
   */
  static final String[] TLDayOIDS = { "1.3.6.1.4.1.2281.3.1.6.3.1.8",       // TL Current Day Table TSL Min
                                      "1.3.6.1.4.1.2281.3.1.6.3.1.9",       // TL Current Day Table TSL Max
                                      "1.3.6.1.4.1.2281.3.1.6.3.1.5" };     // TL Current Day Table TSL Threshold Exceeded Counter

  static final String[] TLCurrDayOIDS = { "1.3.6.1.4.1.2281.3.1.6.1.1.14",  // CurrDay TSL Min
                                          "1.3.6.1.4.1.2281.3.1.6.1.1.15",  // CurrDay TSL Max
                                          "1.3.6.1.4.1.2281.3.1.6.1.1.9" }; // CurrDay TSL Thresh Exc
  static final String[] TLCurrOIDS = { "1.3.6.1.4.1.2281.3.1.6.1.1.12",     // 15 min table TSL Min
                                       "1.3.6.1.4.1.2281.3.1.6.1.1.13",     // 15 min table TSL Max
                                       "1.3.6.1.4.1.2281.3.1.6.1.1.4" };    // TSL Threshold

  /**
   * A single constant OID; the last entry of TLPMLabels names it.
   */
  static final String[] TLConstantOIDS = { "1.3.6.1.4.1.2281.3.1.4.1.17"};  // Tsl Threshold

  static final String[] TLPMLabels = { " " +CvText.MIN_TSL + "   "     ,
                                       " " +CvText.MAX_TSL + "   "     ,
                                       " " +CvText.DOUBTFUL + "  "     ,
                                       " " +PropertyTable.TSLThreshold+"   "};

  static final String[] TLPMAdvancedLabels = { CvText.MIN_TSL, CvText.MAX_TSL, CvText.THRESHOLD_EXCEEDED };

  static final String[] TLHistoryLabels = { CvText.DATE, CvText.MIN_TSL, CvText.MAX_TSL, CvText.THRESHOLD_EXCEEDED };

  /**
   * Indices 0 to 2. The constructor shows all three and passes the first two as the min/max pair.
   */
  static final int TSL_MIN_COLUMN = 0;
  static final int TSL_MAX_COLUMN = 1;
  static final int TSL_THRESH_1 = 2;

  @Override
  public String getName()
  {
    return "TSLMon";
  }

  /**
   * Takes no window because no array depends on session support.
   */
  public PhosTLPMInformation()
  {
    super(TLTableOIDS, TLDayOIDS, TLCurrDayOIDS, TLAdvancedOIDS, TLCurrOIDS, TLConstantOIDS, TLPMLabels, TLPMAdvancedLabels, TLHistoryLabels,
            new int[] { TSL_MIN_COLUMN, TSL_MAX_COLUMN }, new int[] {TSL_MIN_COLUMN, TSL_MAX_COLUMN, TSL_THRESH_1});
  }

  @Override
  public TableEntryObject createNewDataObject(boolean isValid, int timeElapsed, Date dateAndTime, String[] data)
  {
    return new TLPMTableEntry(isValid, timeElapsed, dateAndTime, data);
  }
  

  /**
   * A null agent returns the RST history OID without a probe. Otherwise, a non-null "PM RFU
   * Interval IDF" value at {instance, 1} selects the RFU OID, and the other IDF getters use the
   * same test.
   */
  @Override
  public String getIdfOID(SessionInfo si, AgentInfo agent)
  {

      if (agent != null)
      {
          int instance = agent.getInstance();
          if(si.getSupportedMibVal("PM RFU Interval IDF", new int[]{instance,1}, false) != null)
            return "1.3.6.1.4.1.2281.3.1.6.2.1.14";
      }


      return "1.3.6.1.4.1.2281.3.2.3.3.2.1.4";
  }

  @Override
  public String getIdfProp(SessionInfo si, AgentInfo agent)
  {

      if (agent != null)
      {
          int instance = agent.getInstance();
          if(si.getSupportedMibVal("PM RFU Interval IDF", new int[]{instance,1}, false) != null)
            return  "PM RFU Interval IDF";
      }

      return  "PM RST Interval IDF";
  }

  @Override
  public String getDayIdfOID(SessionInfo si, AgentInfo agent)
  {
      if (agent != null)
      {
          int instance = agent.getInstance();
          if(si.getSupportedMibVal("PM RFU Interval IDF", new int[]{instance,1}, false) != null)
            return "1.3.6.1.4.1.2281.3.1.6.3.1.13";
      }

      return "1.3.6.1.4.1.2281.3.2.3.3.3.1.7";
  }

  @Override
  public String getDayIdfProp(SessionInfo si, AgentInfo agent)
  {

      if (agent != null)
      {
          int instance = agent.getInstance();
          if(si.getSupportedMibVal("PM RFU Interval IDF", new int[]{instance,1}, false) != null)
            return  "PM RFU Day IDF";
      }

      return  "PM RST Day IDF";
  }

  /**
   * Reads agent without a null check, so agent must be non-null. It is true when oduValidIntervals
   * has a value for this instance.
   */
  @Override
  public boolean isValidIntervalPerInstance(SessionInfo si, AgentInfo agent)
  {
      int instance = agent.getInstance();
      if (si.getSupportedMibVal(PropertyTable.oduValidIntervals, instance) != null)
          return true;
      return false;
  }

  @Override
  public String getValidIntervalsOID(SessionInfo si, AgentInfo agent)
  {
     if (isValidIntervalPerInstance(si, agent))
         return "1.3.6.1.4.1.2281.3.1.5.1.16";
     return super.getValidIntervalsOID(si, agent);
  }
}
