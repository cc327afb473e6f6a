/*
 * Table row type for E1 monitoring that adds nothing to TableEntryObject; construction passes
 * straight through.
 */
package com.zenrero.doclayer.monitoring;

import java.util.Date;

public class E1PMTableEntry extends TableEntryObject
{

  public E1PMTableEntry(boolean isDoubtful, int badIntervalInDay, Date date, String[] data)
  {
    super(isDoubtful, badIntervalInDay, date, data);
  }
}
