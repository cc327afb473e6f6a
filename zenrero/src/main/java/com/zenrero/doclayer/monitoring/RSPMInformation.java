/*
 * Describes one performance-monitoring table set to the shared PMInformationAbstract base. It
 * supplies fixed OID lists for current, interval, day, current-day and advanced reads, plus column
 * labels and index arrays that select which columns appear. The constructor picks SONET or SDH
 * label sets from the session's protocol label before handing everything to the base.
 * createNewDataObject wraps each fetched row in an RSPMTableEntry. All arrays are shared statics,
 * so changing one affects every instance.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.win.WinInfo;

import java.util.Date;

public class RSPMInformation extends PMInformationAbstract {
    /**
     * Five current-value OIDs; positions 0 to 4 are the indexes named by the int constants below
     * and all listed in currentsToShow.
     */
    private static final String[] allCurrentEntries =
    { "1.3.6.1.4.1.2281.3.2.3.3.1.1.2", "1.3.6.1.2.1.10.39.1.2.1.1.2", "1.3.6.1.2.1.10.39.1.2.1.1.3",
            "1.3.6.1.4.1.2281.3.2.3.3.1.1.1", "1.3.6.1.2.1.10.39.1.2.1.1.4" };
    /**
     * A single interval OID, matching the single index 0 in tableColumnsToShow.
     */
    private static final String[] allIntervalEntries =
    { "1.3.6.1.4.1.2281.3.2.3.3.2.1.3" };
    private static final String[] allDayEntries =
    { "1.3.6.1.4.1.2281.3.2.3.3.3.1.5", "1.3.6.1.4.1.2281.3.2.3.3.3.1.2", "1.3.6.1.4.1.2281.3.2.3.3.3.1.3",
            "1.3.6.1.4.1.2281.3.2.3.3.3.1.4", "1.3.6.1.4.1.2281.3.2.3.3.3.1.6" };

    private static final String[] allCurrDayEntries =
    { "1.3.6.1.4.1.2281.3.2.3.3.1.1.6", "1.3.6.1.4.1.2281.3.2.3.3.1.1.3", "1.3.6.1.4.1.2281.3.2.3.3.1.1.4",
            "1.3.6.1.4.1.2281.3.2.3.3.1.1.5", "1.3.6.1.4.1.2281.3.2.3.3.1.1.7" };
    private static final String[] allAdvancedEntries =
    { "1.3.6.1.4.1.2281.3.2.3.3.2.1.3", "1.3.6.1.2.1.10.39.1.2.2.1.2", "1.3.6.1.2.1.10.39.1.2.2.1.3",
            "1.3.6.1.4.1.2281.3.2.3.3.2.1.2", "1.3.6.1.2.1.10.39.1.2.2.1.4" };
    static final String[] allConfiguredOIDS = null;

    static final String[] allConstantOIDS = null;

    /**
     * Basic labels: one for the UAS column and one for the doubtful flag.
     */
    static final String[] IDUPMLabels =
    { " " + SymbolicNames.UAS + "  ", " " + CvText.DOUBTFUL + "  " };

    /**
     * The SONET and SDH advanced sets share their first three labels and differ in the last two,
     * CV and SEFS against BBE and OFS. The history sets below add a leading DATE column, so they
     * hold six labels instead of five.
     */
    static final String[] IDUPMAdvancedLabelsSonet =
    { SymbolicNames.UAS, SymbolicNames.ES, SymbolicNames.SES, CvText.CV, SymbolicNames.SEFS };

    static final String[] IDUPMAdvancedLabelsSDH =
    { SymbolicNames.UAS, SymbolicNames.ES, SymbolicNames.SES, SymbolicNames.BBE, SymbolicNames.OFS };

    static final String[] IDUPMHistoryLabelsSonet =
    { CvText.DATE, SymbolicNames.UAS, SymbolicNames.ES, SymbolicNames.SES, CvText.CV, SymbolicNames.SEFS };

    static final String[] IDUPMHistoryLabelsSDH =
    { CvText.DATE, SymbolicNames.UAS, SymbolicNames.ES, SymbolicNames.SES, SymbolicNames.BBE, SymbolicNames.OFS };

    static final int gnRstMonCurrUAS = 0;
    static final int sonetSectionCurrentESs = 1;
    static final int sonetSectionCurrentSESs = 2;
    static final int gnRstMonCurrBBE = 3;
    static final int sonetSectionCurrentSEFSs = 4;

    static final int gnRstMonIntervalUAS = 0;
    static final int[] tableColumnsToShow =
    { gnRstMonIntervalUAS };
    static final int[] currentsToShow =
    { gnRstMonCurrUAS, sonetSectionCurrentESs, sonetSectionCurrentSESs, gnRstMonCurrBBE,
            sonetSectionCurrentSEFSs };

    public String getName() {
        return "SonetMon";
    }

    /**
     * A null protocol label is treated as SDH. Only the exact, case-sensitive strings SONET and
     * SONET-C select the SONET labels, so for example sonet or SDH both yield the SDH set. winInfo
     * and its session info must be non-null.
     */
    public static String[] getAdvancedLabels(WinInfo winInfo) {
        String protocolType = winInfo.getSessionInfo().getProtocolTypeLabel();
        if (protocolType == null) {
            protocolType = "SDH";
        }

        if (protocolType.equals("SONET") || protocolType.equals("SONET-C")) {
            return IDUPMAdvancedLabelsSonet;
        } else {
            return IDUPMAdvancedLabelsSDH;
        }
    }

    /**
     * Uses the same protocol test as getAdvancedLabels; the two must stay in step so advanced and
     * history columns use the same naming.
     */
    public static String[] getHistoryLabels(WinInfo winInfo) {
        String protocolType = winInfo.getSessionInfo().getProtocolTypeLabel();
        if (protocolType == null) {
            protocolType = "SDH";
        }

        if (protocolType.equals("SONET") || protocolType.equals("SONET-C")) {
            return IDUPMHistoryLabelsSonet;
        } else {
            return IDUPMHistoryLabelsSDH;
        }
    }

    /**
     * Label selection is done by static methods because it has to happen inside the super call,
     * before any instance state exists. Arguments follow the base order: interval, day,
     * current-day, advanced, current and constant OIDs, then basic, advanced and history labels,
     * then the two index arrays.
     */
    public RSPMInformation(WinInfo winInfo) {
        super(allIntervalEntries, allDayEntries, allCurrDayEntries, allAdvancedEntries, allCurrentEntries, allConstantOIDS, IDUPMLabels, getAdvancedLabels(winInfo), getHistoryLabels(winInfo), tableColumnsToShow, currentsToShow);
    }

    public TableEntryObject createNewDataObject(boolean isValid, int timeElapsed, Date dateAndTime, String[] data) {
        return new RSPMTableEntry(isValid, timeElapsed, dateAndTime, data);
    }

}
