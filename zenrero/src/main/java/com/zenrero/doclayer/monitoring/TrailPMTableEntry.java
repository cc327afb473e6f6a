/*
 * Row type for trail monitoring tables, storing the same values as TableEntryObject without
 * additions.
 */
package com.zenrero.doclayer.monitoring;

import java.util.Date;

public class TrailPMTableEntry extends TableEntryObject {
    public TrailPMTableEntry (boolean isValid, int timeElapsed, Date dateAndTime, String[] data) {
        super(isValid, timeElapsed, dateAndTime, data);
    }
}
