/*
 * Supplies receive-signal-level monitoring setup to PMInformationAbstract. Its history, day,
 * current-day, advanced and constant choices match PhosRLMainPMInformation, but its 15-minute set
 * has four base entries and no receiver-mode column. All arrays are resolved before the superclass
 * is built. Advanced radio parameter support adds MSE and XPI to the 15-minute OIDs and the shown
 * columns, and phosUnfadedRSL support on either of two agent infos selects the unfaded-RSL
 * constants. The IDF getters share a "PM RFU Interval IDF" probe at {instance, 1} to choose RFU or
 * RST names, and rows are built as RLPMTableEntry.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.agentdata.PropertyTable;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinInfo;

import java.util.Date;

public class PhosRLPMInformation extends PMInformationAbstract
{
  static final String[] RLTableOIDS = { "1.3.6.1.4.1.2281.3.1.6.2.1.3",     // RL History Table RSL Min
                                        "1.3.6.1.4.1.2281.3.1.6.2.1.4" };   // Rl History Table RSL Max

  /**
   * Its four entries line up with RLPMAdvancedLabels. getAdvancedOids returns it regardless of the
   * window.
   */
  private final static String[] RLAdvancedOIDS = { "1.3.6.1.4.1.2281.3.1.6.2.1.3",
                                            		"1.3.6.1.4.1.2281.3.1.6.2.1.4",
                                            		"1.3.6.1.4.1.2281.3.1.6.2.1.7",     // RL History Table RSL Threshold Current Day/Min Exceeded
                                            		"1.3.6.1.4.1.2281.3.1.6.2.1.8"  }; // rlPMCurrDayRslTh2

  /**
   * The day and current-day sets share one order (min, max, threshold 1, threshold 2), matching
   * RLHistoryLabels after DATE.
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
   * Four-entry base set. RLCurrOIDSMSEXPI repeats it in order and appends MSE at index 4 and XPI
   * at index 5.
   */
  static final String[] RLCurrOIDS = { "1.3.6.1.4.1.2281.3.1.6.1.1.2",      // rlPM15Min Table RX Level
                                       "1.3.6.1.4.1.2281.3.1.6.1.1.3",      // rlPM15Min Table RSL Min
                                       "1.3.6.1.4.1.2281.3.1.6.1.1.5",      // rlPM15Min Table RSL Upper Threshold
                                       "1.3.6.1.4.1.2281.3.1.6.1.1.6" };     // rlPM15Min Table RSL Lower Threshold

  static final String[] RLCurrOIDSMSEXPI = { "1.3.6.1.4.1.2281.3.1.6.1.1.2",      // rlPM15Min Table RX Level
                                             "1.3.6.1.4.1.2281.3.1.6.1.1.3",      // rlPM15Min Table RSL Min
                                             "1.3.6.1.4.1.2281.3.1.6.1.1.5",      // rlPM15Min Table RSL Upper Threshold
                                             "1.3.6.1.4.1.2281.3.1.6.1.1.6",      // rlPM15Min Table RSL Lower Threshold
                                             "1.3.6.1.4.1.2281.3.1.6.1.1.23",// MSE-Mean Square Error
                                             "1.3.6.1.4.1.2281.3.1.6.1.1.16" }; // XPI

  static final String[] RLConstantOIDS = { "1.3.6.1.4.1.2281.2.1.4.0",
                                           "1.3.6.1.4.1.2281.3.1.4.1.3",
                                           "1.3.6.1.4.1.2281.3.1.4.1.4" };
  /**
   * Differs from RLConstantOIDS only in its first entry. This set is chosen when unfaded RSL is
   * supported.
   */
  static final String[] PhosRLConstantOIDS = { "1.3.6.1.4.1.2281.3.1.4.1.30", // Unfaded RSL
                                               "1.3.6.1.4.1.2281.3.1.4.1.3",  // Threshold 1
                                               "1.3.6.1.4.1.2281.3.1.4.1.4" };// Threshold2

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
   * Indices run 0 to 5. MSE at 4 and XPI at 5 match those OIDs' positions in RLCurrOIDSMSEXPI.
   */
  static final int RSL_MIN_COLUMN = 0;
  static final int RSL_MAX_COLUMN = 1;
  static final int RSL_THRESH_1 = 2;
  static final int RSL_THRESH_2 = 3;
  static final int MSE = 4;
  static final int XPI = 5;

  @Override
  public String getName()
  {
    return "RSLMon";
  }

  /**
   * winInfo is ignored. The shared static array is returned directly, so changes to it affect
   * every instance.
   */
  public static String[] getAdvancedOids(WinInfo winInfo)
  {
      return RLAdvancedOIDS;
  }

  /**
   * Chooses the six-entry set only when the session supports advanced radio parameters for the
   * window's agent.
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
   * Returns PhosRLConstantOIDS if the first agent info at either (1,3,0) or (1,4,0) supports
   * phosUnfadedRSL, otherwise RLConstantOIDS.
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
   * Mirrors getRLCurrOIDS, so the column list and the OID list grow together: {0,1,2,3,4,5} with
   * advanced support, {0,1,2,3} without. A new array is built on each call.
   */
  public static int[] getCurrentsToShow(WinInfo winInfo)
  {

    if (winInfo.getSessionInfo().isSupportedAdvancedRadioParams(winInfo.getAgentInfo()))
      return new int[]{RSL_MIN_COLUMN, RSL_MAX_COLUMN, RSL_THRESH_1, RSL_THRESH_2, MSE, XPI};
    else
      return new int[]{RSL_MIN_COLUMN, RSL_MAX_COLUMN, RSL_THRESH_1, RSL_THRESH_2};
  }

  /**
   * The static helpers are evaluated in the super(...) argument list, before the instance exists,
   * so they depend only on winInfo and static fields.
   */
  public PhosRLPMInformation(WinInfo winInfo)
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
   * With a null agent no probe runs and the RST history OID is returned. Otherwise, a non-null
   * probe result at {instance, 1} selects the RFU OID.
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
   * Returns the property name that pairs with getIdfOID under the same check.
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
   * Day-table OID chosen by the same null check and probe as getIdfOID.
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
   * agent must be non-null here, since its instance is read directly. The result is true only when
   * oduValidIntervals is present for that instance.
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
   * Falls back to the superclass OID when no per-instance valid-intervals value exists.
   */
  @Override
  public String getValidIntervalsOID(SessionInfo si, AgentInfo agent)
  {
     if (isValidIntervalPerInstance(si, agent))
         return "1.3.6.1.4.1.2281.3.1.5.1.16";
     return super.getValidIntervalsOID(si, agent);
  }
}
