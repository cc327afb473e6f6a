/*
 * A row of TSL data that reads and writes minimum and maximum in the first two slots of the shared
 * data array, and compares rows on those slots.
 */
package com.zenrero.doclayer.monitoring;

import java.io.Serializable;
import java.util.Date;

public class TLPMTableEntry extends TableEntryObject implements Serializable {
    private static int MIN = 0;
    private static int MAX = 1;

    public TLPMTableEntry (boolean isValid, int timeElapsed, Date dateAndTime, String[] data) {
        super(isValid, timeElapsed, dateAndTime, data);
    }

    public String getMinTL() {
        return m_data[MIN];
    }

    public String getMaxTL() {
        return m_data[MAX];
    }

    public void setMinTL(String minTL) {
        m_data[MIN] = minTL;
    }

    public void setMaxTL(String maxTL) {
        m_data[MAX] = maxTL;
    }

    /**
     * The && chain stops at the first false term, so the casts run only after instanceof passes. A
     * null minimum or maximum in this row throws NullPointerException.
     */
    public boolean equals(Object otherTLPMTableEntry) {
        return super.equals(otherTLPMTableEntry) &&
               otherTLPMTableEntry instanceof TLPMTableEntry &&
               m_data[MIN].equals(((TLPMTableEntry)otherTLPMTableEntry).getMinTL()) &&
               m_data[MAX].equals(((TLPMTableEntry)otherTLPMTableEntry).getMaxTL());
    }
}
