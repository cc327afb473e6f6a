/*
 * Describes the MSE and XPI data set: the SNMP OIDs per view, the labels for the table, advanced
 * and history views, and the column indexes chosen for them. Rows are wrapped in
 * MSEXPIPMTableEntry, and getTransformedData turns raw readings into display text by scaling the
 * MSE and XPI columns.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.agentdata.PropertyTable;
import com.zenrero.viewlayer.gui.CvText;

import java.util.Date;

public class MSEXPIPMInformation extends PMInformationAbstract
{
  /**
   * The first four OIDs follow the same order as the advanced, day and current lists, so columns 0
   * to 3 mean MSE min, MSE max, XPI min and XPI max in each of them.
   */
  private static final String MSEXPITableOIDS[] =
  {
        "1.3.6.1.4.1.2281.3.2.1.7.2.2.1.4", // MSE Min
        "1.3.6.1.4.1.2281.3.2.1.7.2.2.1.3", // MSE Max
        "1.3.6.1.4.1.2281.3.2.1.7.2.2.1.6", // XPI Min
        "1.3.6.1.4.1.2281.3.2.1.7.2.2.1.7", // XPI Max        
  };
  

  private static final String MSEXPIAdvancedOIDS[] =
  {
     "1.3.6.1.4.1.2281.3.2.1.7.2.2.1.4", // MSE Min
     "1.3.6.1.4.1.2281.3.2.1.7.2.2.1.3", // MSE Max
     "1.3.6.1.4.1.2281.3.2.1.7.2.2.1.6", // XPI Min
     "1.3.6.1.4.1.2281.3.2.1.7.2.2.1.7", // XPI Max
     "1.3.6.1.4.1.2281.3.2.1.7.2.2.1.5", // MSE Threshold Exceeded 
     "1.3.6.1.4.1.2281.3.2.1.7.2.2.1.8", // XPI Threshold Exceeded 
     "1.3.6.1.4.1.2281.3.2.1.7.2.2.1.9",
     "1.3.6.1.4.1.2281.3.2.1.7.2.2.1.10",
  };
  

  static final String MSEXPIDayOIDS[] =
  {
     "1.3.6.1.4.1.2281.3.2.1.7.2.3.1.4", // MSE Min
     "1.3.6.1.4.1.2281.3.2.1.7.2.3.1.3", // MSE Max
     "1.3.6.1.4.1.2281.3.2.1.7.2.3.1.6", // XPI Min
     "1.3.6.1.4.1.2281.3.2.1.7.2.3.1.7", // XPI Max
     "1.3.6.1.4.1.2281.3.2.1.7.2.3.1.5",
     "1.3.6.1.4.1.2281.3.2.1.7.2.3.1.8",
     "1.3.6.1.4.1.2281.3.2.1.7.2.3.1.9",

   };

  static final String MSEXPICurrDayOIDS[] =
  {
      "1.3.6.1.4.1.2281.3.2.1.7.2.1.1.11", // MSE Min
      "1.3.6.1.4.1.2281.3.2.1.7.2.1.1.10", // MSE Max
      "1.3.6.1.4.1.2281.3.2.1.7.2.1.1.13", // XPI Min
      "1.3.6.1.4.1.2281.3.2.1.7.2.1.1.14", // XPI Max
      "1.3.6.1.4.1.2281.3.2.1.7.2.1.1.12",
      "1.3.6.1.4.1.2281.3.2.1.7.2.1.1.15",
      "1.3.6.1.4.1.2281.3.2.1.7.2.1.1.16"
  };

  static final String XPICurrOIDS[] =
  {
    "1.3.6.1.4.1.2281.3.2.1.7.2.1.1.3", // MSE Min
    "1.3.6.1.4.1.2281.3.2.1.7.2.1.1.2", // MSE Max
    "1.3.6.1.4.1.2281.3.2.1.7.2.1.1.5", // XPI Min
    "1.3.6.1.4.1.2281.3.2.1.7.2.1.1.6", // XPI Max
    "1.3.6.1.4.1.2281.3.2.1.7.2.1.1.4",
    "1.3.6.1.4.1.2281.3.2.1.7.2.1.1.7",
    "1.3.6.1.4.1.2281.3.2.1.7.2.1.1.8"
  };

  static final String XPIConstantOIDS[] =
  {
    "1.3.6.1.4.1.2281.3.2.1.5.1.13",
    "1.3.6.1.4.1.2281.3.2.1.5.1.14",
  };

  static final String XPIPMLabels[] =
  {
    " " + CvText.MIN_MSE + " ",
    " " + CvText.MAX_MSE + " ",
    " " + CvText.MIN_XPI + " ",
    " " + CvText.MAX_XPI + " ",
    " " + CvText.DOUBTFUL + " ",
    " " + PropertyTable.RodeoMSEThreshold + " ",
    " " + PropertyTable.RodeoXPIThreshold + " ",
    " " + PropertyTable.DefectBlocks
  };

  static final String XPIPMAdvancedLabels[] =
  {
    CvText.MIN_MSE ,
    CvText.MAX_MSE ,
    CvText.MIN_XPI ,
    CvText.MAX_XPI ,
    "MSE Threshold \nExceeded",
    "XPI Threshold \nExceeded",
    "Defective\n Blocks"
  };

  static final String XPIHistoryLabels[] =
  {
    CvText.DATE,
    CvText.MIN_MSE ,
    CvText.MAX_MSE ,
    CvText.MIN_XPI ,
    CvText.MAX_XPI ,
    "MSE Threshold \nExceeded",
    "XPI Threshold \nExceeded",
    "Defective\n Blocks"
  };

  /**
   * Column indexes into a row; indexes 0 to 3 match the order of the table and current OID lists.
   */
  static final int MSE_MIN_COLUMN = 0;
  static final int MSE_MAX_COLUMN = 1;
  static final int XPI_MIN_COLUMN = 2;
  static final int XPI_MAX_COLUMN = 3;
  static final int DBlocks = 4;
  static final int MSE_THRESH = 5;
  static final int XPI_THRESH = 6;

  public String getName()
  {
    return "MSEXPIMon";
  }

  public MSEXPIPMInformation()
  {
    // The first column selector takes the four MSE and XPI extremes; the second adds columns 4 to
    // 6 as well.
    super(MSEXPITableOIDS,
          MSEXPIDayOIDS,
          MSEXPICurrDayOIDS,
          MSEXPIAdvancedOIDS,
          XPICurrOIDS,
          XPIConstantOIDS,
          XPIPMLabels,
          XPIPMAdvancedLabels,
          XPIHistoryLabels,
          new int[] {MSE_MIN_COLUMN, MSE_MAX_COLUMN, XPI_MIN_COLUMN, XPI_MAX_COLUMN},
          new int[] {MSE_MIN_COLUMN, MSE_MAX_COLUMN, XPI_MIN_COLUMN, XPI_MAX_COLUMN, DBlocks, MSE_THRESH, XPI_THRESH});
  }

  public TableEntryObject createNewDataObject(boolean isDoubtful, int badIntervalInDay, Date date, String[] data)
  {
    return new MSEXPIPMTableEntry(isDoubtful, badIntervalInDay, date, data);
  }

  /**
   * Scales only non-zero values in columns up to 3: columns 0 and 1 are divided by -5, columns 2
   * and 3 by 100, and higher columns pass through unchanged. For example, 150 in column 0 gives
   * -30.0, shown as "-30", and 2550 in column 2 gives "25.5". A zero stays "0". value must be
   * non-null.
   */
  public String getTransformedData(Double value, int column)
  {
    final int MSE = 1;
    final int XPI = 3;
    
    if (value.doubleValue() != 0 && column <= XPI)
    {
      if (column > MSE)
        value = Double.valueOf(value.doubleValue() / 100);
      else
        value = Double.valueOf(value.doubleValue() / -5);
    }
    
    // Drops a trailing ".0" so whole numbers show without decimals; values printed in exponent
    // form, such as 1.0E7, keep their full text.
    String result = Double.toString(value.doubleValue());
    if (result.endsWith(".0"))
    {
      result = result.substring(0,result.length() - 2);
    }
    return result;
  }

}
