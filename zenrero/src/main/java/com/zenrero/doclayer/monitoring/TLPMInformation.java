/*
 * Supplies TSL monitoring metadata to PMInformationAbstract: two table OIDs, three-OID sets for
 * advanced, day, current-day and current reads, one constant OID, and labels for basic, advanced
 * and history views. Rows become TLPMTableEntry objects. No protocol check is made, so the same
 * labels apply to every session.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.agentdata.PropertyTable;
import com.zenrero.viewlayer.gui.CvText;

import java.util.Date;

public class TLPMInformation extends PMInformationAbstract {
    static final String[] TLTableOIDS = { "1.3.6.1.4.1.2281.3.1.3.2.1.8", "1.3.6.1.4.1.2281.3.1.3.2.1.9" };
    private static final String[] TLAdvancedOIDS = { "1.3.6.1.4.1.2281.3.1.3.2.1.8", "1.3.6.1.4.1.2281.3.1.3.2.1.9", "1.3.6.1.4.1.2281.3.1.3.2.1.4" };

    static final String[] TLDayOIDS = { "1.3.6.1.4.1.2281.3.1.3.3.1.7", "1.3.6.1.4.1.2281.3.1.3.3.1.8", "1.3.6.1.4.1.2281.3.1.3.3.1.4" };
    static final String[] TLCurrDayOIDS = { "1.3.6.1.4.1.2281.3.1.3.1.1.13", "1.3.6.1.4.1.2281.3.1.3.1.1.14", "1.3.6.1.4.1.2281.3.1.3.1.1.8" };
    static final String[] TLCurrOIDS = { "1.3.6.1.4.1.2281.3.1.3.1.1.11", "1.3.6.1.4.1.2281.3.1.3.1.1.12", "1.3.6.1.4.1.2281.3.1.3.1.1.3" };
    static final String[] TLConstantOIDS = {"1.3.6.1.4.1.2281.3.1.1.1.16"};

    static final String[] TLPMLabels =
        { " " + CvText.MIN_TSL + "   ", " " + CvText.MAX_TSL + "   ", " " + CvText.DOUBTFUL + "  ", " " + PropertyTable.TSLThreshold + "   " };
    static final String[] TLPMAdvancedLabels =
        { CvText.MIN_TSL, CvText.MAX_TSL, CvText.THRESHOLD_EXCEEDED };

    static final String[] TLHistoryLabels =
        { CvText.DATE, " " + CvText.MIN_TSL + "   ", " " + CvText.MAX_TSL + "   ", CvText.THRESHOLD_EXCEEDED };

    /**
     * Column indexes in minimum, maximum, threshold order. Tables show the first two and current
     * values show all three, the same order TLPMForm.setCurrPMText reads.
     */
    static final int TSL_MIN_COLUMN = 0;
    static final int TSL_MAX_COLUMN = 1;
    static final int TSL_THRESH_1 = 2;

    public String getName() {
        return "TSLMon";
    }

    public TLPMInformation() {
        // TLTableOIDS fills the first slot, which the other information classes use for interval
        // OIDs.
        super(TLTableOIDS, TLDayOIDS, TLCurrDayOIDS, TLAdvancedOIDS, TLCurrOIDS, TLConstantOIDS, TLPMLabels, TLPMAdvancedLabels, TLHistoryLabels, new int[] { TSL_MIN_COLUMN, TSL_MAX_COLUMN },  new int[] { TSL_MIN_COLUMN, TSL_MAX_COLUMN, TSL_THRESH_1 });
    }

    public TableEntryObject createNewDataObject(boolean isValid, int timeElapsed, Date dateAndTime, String[] data) {
        return new TLPMTableEntry(isValid, timeElapsed, dateAndTime, data);
    }
}
