/*
 * Row type for RS monitoring tables, storing the same values as TableEntryObject without
 * additions.
 */
package com.zenrero.doclayer.monitoring;

import java.util.Date;

public class RSPMTableEntry extends TableEntryObject {
    public RSPMTableEntry (boolean isValid, int timeElapsed, Date dateAndTime, String[] data) {
        super(isValid, timeElapsed, dateAndTime, data);
    }
}
