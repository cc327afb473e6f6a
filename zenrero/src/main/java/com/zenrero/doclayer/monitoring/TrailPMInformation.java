/*
 * Describes trail monitoring to PMInformationAbstract in the same shape as the RS variant, but
 * with four values per row. It holds fixed OID arrays for current, interval, day, current-day and
 * advanced reads, plus basic labels and index arrays for the shown columns. SONET or SDH advanced
 * and history labels are chosen from the session protocol label. Rows are wrapped as
 * TrailPMTableEntry.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.win.WinInfo;

import java.util.Date;

public class TrailPMInformation extends PMInformationAbstract {
    /**
     * Four current OIDs at positions 0 to 3, matching the index constants and currentsToShow.
     */
    private static final String[] allCurrentEntries =
       { "1.3.6.1.4.1.2281.3.2.3.12.1.1.2", "1.3.6.1.2.1.10.39.3.1.1.1.3", "1.3.6.1.2.1.10.39.3.1.1.1.4", "1.3.6.1.4.1.2281.3.2.3.12.1.1.1" };

    /**
     * One interval OID; tableColumnsToShow holds only its index 0.
     */
    private static final String[] allIntervalEntries =
       { "1.3.6.1.4.1.2281.3.2.3.12.2.1.3" };

    private static final String[] allDayEntries =
       { "1.3.6.1.4.1.2281.3.2.3.12.3.1.5", "1.3.6.1.4.1.2281.3.2.3.12.3.1.2", "1.3.6.1.4.1.2281.3.2.3.12.3.1.3", "1.3.6.1.4.1.2281.3.2.3.12.3.1.4" };

    private static final String[] allCurrDayEntries =
       { "1.3.6.1.4.1.2281.3.2.3.12.1.1.6", "1.3.6.1.4.1.2281.3.2.3.12.1.1.3", "1.3.6.1.4.1.2281.3.2.3.12.1.1.4", "1.3.6.1.4.1.2281.3.2.3.12.1.1.5" };

    private static final String[] allAdvancedEntries =
       { "1.3.6.1.4.1.2281.3.2.3.12.2.1.3", "1.3.6.1.2.1.10.39.3.1.2.1.2", "1.3.6.1.2.1.10.39.3.1.2.1.3", "1.3.6.1.4.1.2281.3.2.3.12.2.1.2" };
    static final String[] allConstantOIDS = null;

    static final String[] TrailPMLabels =
       { " " + SymbolicNames.UAS + "  ", " " + CvText.DOUBTFUL + "  " };

    /**
     * The SONET and SDH sets differ only in the fourth label, CV against BBE. The history sets
     * prepend DATE, giving five labels.
     */
    static final String[] TrailPMAdvancedLabelsSonet =
        { SymbolicNames.UAS, SymbolicNames.ES, SymbolicNames.SES, CvText.CV };

    static final String[] TrailPMAdvancedLabelsSDH =
        { SymbolicNames.UAS, SymbolicNames.ES, SymbolicNames.SES, SymbolicNames.BBE };

    static final String[] TrailPMHistoryLabelsSonet =
       { CvText.DATE, SymbolicNames.UAS, SymbolicNames.ES, SymbolicNames.SES, CvText.CV };

    static final String[] TrailPMHistoryLabelsSDH =
       { CvText.DATE, SymbolicNames.UAS, SymbolicNames.ES, SymbolicNames.SES, SymbolicNames.BBE };

    static final int gnLptMonCurrUAS = 0;
    static final int sonetVTCurrentESs = 1;
    static final int sonetVTCurrentSESs = 2;
    static final int gnLptMonCurrBBE = 3;

    static final int gnLptMonIntervalUAS = 0;
    static final int[] tableColumnsToShow =
        { gnLptMonIntervalUAS };
    static final int[] currentsToShow =
        { gnLptMonCurrUAS, sonetVTCurrentESs, sonetVTCurrentSESs, gnLptMonCurrBBE };

    public String getName() {
        return "TrailMon";
    }

    /**
     * A null protocol label counts as SDH. Only the exact strings SONET or SONET-C pick the SONET
     * labels, so SONET-X, for instance, gets SDH labels.
     */
    public static String[] getAdvancedLabels(WinInfo winInfo) {
        String protocolType = winInfo.getSessionInfo().getProtocolTypeLabel();
        if (protocolType == null) {
            protocolType = "SDH";
        }

        if (protocolType.equals("SONET") || protocolType.equals("SONET-C")) {
            return TrailPMAdvancedLabelsSonet;
        } else {
            return TrailPMAdvancedLabelsSDH;
        }
    }

    /**
     * Must apply the same test as getAdvancedLabels so both views name their columns alike.
     */
    public static String[] getHistoryLabels(WinInfo winInfo) {
        String protocolType = winInfo.getSessionInfo().getProtocolTypeLabel();
        if (protocolType == null) {
            protocolType = "SDH";
        }

        if (protocolType.equals("SONET") || protocolType.equals("SONET-C")) {
            return TrailPMHistoryLabelsSonet;
        } else {
            return TrailPMHistoryLabelsSDH;
        }
    }

    /**
     * The static helpers run inside the super call because instance state is not yet available.
     * Argument order matches the base constructor: OIDs, labels, then index arrays.
     */
    public TrailPMInformation(WinInfo winInfo) {
        super(allIntervalEntries, allDayEntries, allCurrDayEntries, allAdvancedEntries, allCurrentEntries, allConstantOIDS,
                            TrailPMLabels, getAdvancedLabels(winInfo), getHistoryLabels(winInfo), tableColumnsToShow, currentsToShow);
    }

    public TableEntryObject createNewDataObject(boolean isValid, int timeElapsed, Date dateAndTime, String[] data) {
        return new TrailPMTableEntry(isValid, timeElapsed, dateAndTime, data);
    }
}
