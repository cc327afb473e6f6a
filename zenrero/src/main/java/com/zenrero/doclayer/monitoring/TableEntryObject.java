/*
 * Holds one monitoring row: a validity flag, elapsed time, timestamp and an array of strings in
 * the order of the OIDs that produced it. toString writes these separated by spaces with a
 * trailing newline, and toStringArray splits that text back into tokens.
 */
package com.zenrero.doclayer.monitoring;

import java.util.Date;
import java.util.StringTokenizer;

public class TableEntryObject {
    public static final String DOUBTLESS = "VALID";
    public static final String DOUBTFULL = "Invalid";
    protected boolean m_isValid;
    protected Date dateAndTime;
    protected int m_timeElapsed;

    protected String[] m_data;  // Array of data according to the OID that created me

    public TableEntryObject() {
    }

    /**
     * The caller's array is kept, not copied, so getData and subclass setters share it with the
     * caller.
     */
    public TableEntryObject (boolean isValid, int timeElapsed, Date DateAndTime, String[] data) {
        m_isValid = isValid;
        m_timeElapsed = timeElapsed;
        dateAndTime = DateAndTime;
        m_data = data;
    }

    public Date getDateAndTime() {
        return dateAndTime;
    }

    public boolean getIsValid() {
        return m_isValid;
    }

    public String getIsValidString () {
        return (m_isValid ? DOUBTLESS : DOUBTFULL);
    }

    public String[] getData() {
        return m_data;
    }

    public int getTimeElapsed() {
        return m_timeElapsed;
    }

    public String toString() {
        String string = getIsValidString() + " " + m_timeElapsed + " " + dateAndTime;

        for (int i=0; i < m_data.length; i++) {
            string = string.concat(m_data[i] + " ");
        }

        string = string + "\n";

        return string;
    }

    /**
     * Splits on spaces and newlines, so Date.toString yields several tokens and an empty data
     * string yields none. The token count therefore need not equal the field count.
     */
    public String[] toStringArray()    {
        StringTokenizer tokenizer = new StringTokenizer(toString(), " \n");
        String[] strArr = new String[tokenizer.countTokens()];

        for (int i=0; i < strArr.length; i++)  {
            strArr[i] = tokenizer.nextToken();
        }

        return strArr;
    }

}
