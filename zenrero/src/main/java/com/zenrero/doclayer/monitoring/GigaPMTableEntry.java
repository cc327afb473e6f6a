/*
 * GIGA monitoring row whose single data value, at index 0, is the packet error rate, with typed
 * access and value-aware equality.
 */
package com.zenrero.doclayer.monitoring;

import java.io.Serializable;
import java.util.Date;

public class GigaPMTableEntry extends TableEntryObject implements Serializable
{

  /** Creates a new instance of GigaPMTableEntry */
  public GigaPMTableEntry(boolean isDoubtful, int badIntervalInDay, Date date, String[] data)
  {
    super(isDoubtful, badIntervalInDay, date, data);
  }

  public String getPacketErrorRate()
  {
    return m_data[0];
  }

  public void setPacketErrorRate(String pr)
  {
    m_data[0] = pr;
  }

  /**
   * Equal only when the base fields match, the other object is a GigaPMTableEntry and the rates
   * are equal. The instanceof test guards the cast, and a null rate in this entry throws
   * NullPointerException.
   */
  public boolean equals(Object otherGigaPMTableEntry)
  {
    return (super.equals(otherGigaPMTableEntry) && otherGigaPMTableEntry instanceof GigaPMTableEntry && m_data[0]
        .equals(((GigaPMTableEntry) otherGigaPMTableEntry).getPacketErrorRate()));
  }

}
