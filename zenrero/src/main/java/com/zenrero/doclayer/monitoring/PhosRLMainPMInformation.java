/*
 * Supplies the receive-signal-level monitoring setup to PMInformationAbstract. This setup covers
 * the OID strings for history, day, current-day, advanced, 15-minute and constant reads, plus
 * their labels and column indices. The constructor resolves the per-session variants before it
 * passes all eleven arrays to the superclass. Advanced radio parameter support for the window's
 * agent adds MSE and XPI to both the 15-minute OIDs and the shown columns. phosUnfadedRSL support
 * on either of two agent infos selects the unfaded-RSL constants. The four IDF getters share one
 * probe, so for the same session and agent they pick the RFU or RST variant together, and each row
 * becomes an RLPMTableEntry.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.agentdata.PropertyTable;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinInfo;

import java.util.Date;

public class PhosRLMainPMInformation extends PMInformationAbstract
{
  static final String[] RLTableOIDS = { "1.3.6.1.4.1.2281.3.1.6.2.1.3",     // RL History Table RSL Min
                                        "1.3.6.1.4.1.2281.3.1.6.2.1.4" };   // Rl History Table RSL Max

  /**
   * getAdvancedOids returns this for every window. It begins with the two RLTableOIDS entries, and
   * its four entries follow RLPMAdvancedLabels: min, max, threshold 1 exceeded, threshold 2
   * exceeded.
   */
  private final static String[] RLAdvancedOIDS = { "1.3.6.1.4.1.2281.3.1.6.2.1.3",
                                            		"1.3.6.1.4.1.2281.3.1.6.2.1.4",
                                            		"1.3.6.1.4.1.2281.3.1.6.2.1.7",     // RL History Table RSL Threshold Current Day/Min Exceeded
                                            		"1.3.6.1.4.1.2281.3.1.6.2.1.8"  }; // rlPMCurrDayRslTh2

  /**
   * RLDayOIDS and RLCurrDayOIDS keep the same order (min, max, threshold 1, threshold 2), which is
   * the order of RLHistoryLabels after its leading DATE entry.
   */
  static final String[] RLDayOIDS = { "1.3.6.1.4.1.2281.3.1.6.3.1.3",       // Rl Current Day Table RSL Min
                                      "1.3.6.1.4.1.2281.3.1.6.3.1.4",       // rl Current Day Table RSL Max
                                      "1.3.6.1.4.1.2281.3.1.6.3.1.6",       // rl Current Day Table RSL Threshold Exceeded 1
                                      "1.3.6.1.4.1.2281.3.1.6.3.1.7" };     // rl Current Day Table RSL Threshold Exceeded 2

  static final String[] RLCurrDayOIDS = { "1.3.6.1.4.1.2281.3.1.6.1.1.7",   // 15 min table - CurrDay RSL Min
                                          "1.3.6.1.4.1.2281.3.1.6.1.1.8",   // CurrDay RSL Max
                                          "1.3.6.1.4.1.2281.3.1.6.1.1.10",  // CurrDay RSL Thresh Exc 1
                                          "1.3.6.1.4.1.2281.3.1.6.1.1.11" }; // CurrDay RSL Thresh Exc 2

  /**
   * Five-entry base set, used when advanced radio parameters are unsupported. RLCurrOIDSMSEXPI
   * repeats these five in order and appends MSE at index 5 and XPI at index 6.
   */
  static final String[] RLCurrOIDS = { "1.3.6.1.4.1.2281.3.1.6.1.1.2",      // rlPM15Min Table RX Level
                                       "1.3.6.1.4.1.2281.3.1.6.1.1.3",      // rlPM15Min Table RSL Min
                                       "1.3.6.1.4.1.2281.3.1.6.1.1.5",      // rlPM15Min Table RSL Upper Threshold
                                       "1.3.6.1.4.1.2281.3.1.6.1.1.6",      // rlPM15Min Table RSL Lower Threshold
                                       "1.3.6.1.4.1.2281.3.1.4.1.31" };     // rlConfigTable Doubtful RSL Threshold

  static final String[] RLCurrOIDSMSEXPI = { "1.3.6.1.4.1.2281.3.1.6.1.1.2",      // rlPM15Min Table RX Level
                                             "1.3.6.1.4.1.2281.3.1.6.1.1.3",      // rlPM15Min Table RSL Min
                                             "1.3.6.1.4.1.2281.3.1.6.1.1.5",      // rlPM15Min Table RSL Upper Threshold
                                             "1.3.6.1.4.1.2281.3.1.6.1.1.6",      // rlPM15Min Table RSL Lower Threshold
                                             "1.3.6.1.4.1.2281.3.1.4.1.31",       // rlConfigTable Doubtful RSL Threshold
                                             "1.3.6.1.4.1.2281.3.1.6.1.1.23",// MSE-Mean Square Error
                                             "1.3.6.1.4.1.2281.3.1.6.1.1.16" }; // XPI

  /**
   * The two constant sets both hold three entries and differ only in the first. getRLConstantOIDS
   * chooses between them per session.
   */
  static final String[] RLConstantOIDS = { "1.3.6.1.4.1.2281.2.1.4.0",
                                           "1.3.6.1.4.1.2281.3.1.4.1.3",
                                           "1.3.6.1.4.1.2281.3.1.4.1.4" };
  static final String[] PhosRLConstantOIDS = { "1.3.6.1.4.1.2281.3.1.4.1.30", // Unfaded RSL
                                               "1.3.6.1.4.1.2281.3.1.4.1.3",  // Threshold 1
                                               "1.3.6.1.4.1.2281.3.1.4.1.4" };// Threshold2

  /**
   * The last three labels follow the PhosRLConstantOIDS order: unfaded RSL, threshold 1, threshold
   * 2.
   */
  static final String[] RLPMLabels = { " " +CvText.MIN_RSL + "   "     ,
                                       " " +CvText.MAX_RSL + "   "     ,
                                       " " +CvText.DOUBTFUL + "  "     ,
                                       " " +PropertyTable.UnfadedRSL+ "   ",
                                       " " +PropertyTable.RSLThreshold1 + "   ",
                                       " " +PropertyTable.RSLThreshold2 + "   "};

  static final String[] RLPMAdvancedLabels = { CvText.MIN_RSL, CvText.MAX_RSL, CvText.THRESHOLD1_EXCEEDED,
      CvText.THRESHOLD2_EXCEEDED };

  static final String[] RLHistoryLabels = { CvText.DATE, CvText.MIN_RSL, CvText.MAX_RSL, CvText.THRESHOLD1_EXCEEDED,
      CvText.THRESHOLD2_EXCEEDED };

  /**
   * Column indices reach the superclass through getCurrentsToShow and through the min/max pair in
   * the constructor. MSE at 5 and XPI at 6 match those OIDs' positions in RLCurrOIDSMSEXPI.
   */
  static final int RSL_MIN_COLUMN = 0;
  static final int RSL_MAX_COLUMN = 1;
  static final int RSL_THRESH_1 = 2;
  static final int RSL_THRESH_2 = 3;
  static final int RECEIVER_MODE = 4;
  static final int MSE = 5;
  static final int XPI = 6;

  @Override
  public String getName()
  {
    return "RSLMon";
  }

  /**
   * winInfo is unused. The static array itself is returned, not a copy, so writing into it changes
   * it for every instance.
   */
  public static String[] getAdvancedOids(WinInfo winInfo)
  {
      return RLAdvancedOIDS;
  }

  /**
   * Returns the seven-entry MSE/XPI set only when the session supports advanced radio parameters
   * for this window's agent.
   */
  public static String[] getRLCurrOIDS(WinInfo winInfo)
  {
    if (winInfo.getSessionInfo().isSupportedAdvancedRadioParams(winInfo.getAgentInfo()))
      return RLCurrOIDSMSEXPI;
    return RLCurrOIDS;
  }

  public static String[] getAdvancedLabels(WinInfo winInfo)
  {
      return RLPMAdvancedLabels;
  }

  /**
   * Looks up the first agent info at (1,3,0) and at (1,4,0). Support for phosUnfadedRSL on either
   * one is enough, so support on the second alone still returns PhosRLConstantOIDS.
   */
  private static String[] getRLConstantOIDS(SessionInfo sessionInfo)
  {
    AgentInfo leftGeneralInfo = sessionInfo.getAgent().getFirstAgentInfo(1, 3, 0);
    AgentInfo rightGeneralInfo = sessionInfo.getAgent().getFirstAgentInfo(1, 4, 0);
    if (sessionInfo.isSupportedMib(PropertyTable.phosUnfadedRSL, leftGeneralInfo) ||
        sessionInfo.isSupportedMib(PropertyTable.phosUnfadedRSL, rightGeneralInfo))
      return PhosRLConstantOIDS;

    return RLConstantOIDS;
  }

  /**
   * Applies the same test as getRLCurrOIDS, so the MSE and XPI columns are listed only when their
   * OIDs are fetched. For example, with support it returns {0,1,2,3,4,5,6}; without, {0,1,2,3,4}.
   */
  public static int[] getCurrentsToShow(WinInfo winInfo)
  {

    if (winInfo.getSessionInfo().isSupportedAdvancedRadioParams(winInfo.getAgentInfo()))
      return new int[]{RSL_MIN_COLUMN, RSL_MAX_COLUMN, RSL_THRESH_1, RSL_THRESH_2, RECEIVER_MODE, MSE, XPI};
    else
      return new int[]{RSL_MIN_COLUMN, RSL_MAX_COLUMN, RSL_THRESH_1, RSL_THRESH_2, RECEIVER_MODE};
  }

  /**
   * The helpers are static because they run inside the super(...) argument list, before this
   * object exists, so they can use only winInfo and static data.
   */
  public PhosRLMainPMInformation(WinInfo winInfo)
  {
    super(RLTableOIDS, RLDayOIDS, RLCurrDayOIDS, getAdvancedOids(winInfo), getRLCurrOIDS(winInfo),
          getRLConstantOIDS(winInfo.getSessionInfo()), RLPMLabels, getAdvancedLabels(winInfo), RLHistoryLabels,
                  new int[] { RSL_MIN_COLUMN, RSL_MAX_COLUMN }, getCurrentsToShow(winInfo));
  }

  @Override
  public TableEntryObject createNewDataObject(boolean isValid, int timeElapsed, Date dateAndTime, String[] data)
  {
    return new RLPMTableEntry(isValid, timeElapsed, dateAndTime, data);
  }

  /**
   * A null agent skips the probe and yields the RST history OID. Otherwise, a non-null "PM RFU
   * Interval IDF" value at {instance, 1} selects the RFU history OID.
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

  /**
   * Same null check and probe as getIdfOID, returning the property name that goes with the chosen
   * OID.
   */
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

  /**
   * Day-table counterpart of getIdfOID, with the same null-agent fallback and probe.
   */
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
   * Unlike the IDF getters, this reads agent without a null check, so it needs a non-null agent.
   * It is true only when oduValidIntervals has a value for this instance.
   */
  @Override
  public boolean isValidIntervalPerInstance(SessionInfo si, AgentInfo agent)
  {
      int instance = agent.getInstance();
      if (si.getSupportedMibVal(PropertyTable.oduValidIntervals, instance) != null)
          return true;
      return false;
  }

  /**
   * Uses the per-instance valid-intervals OID when isValidIntervalPerInstance holds, otherwise the
   * superclass default.
   */
  @Override
  public String getValidIntervalsOID(SessionInfo si, AgentInfo agent)
  {
     if (isValidIntervalPerInstance(si, agent))
         return "1.3.6.1.4.1.2281.3.1.5.1.16";
     return super.getValidIntervalsOID(si, agent);
  }
}
