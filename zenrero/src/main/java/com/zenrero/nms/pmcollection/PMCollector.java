/*
 * Polls a fixed list of devices over SNMP, round after round, and writes each device's readings to
 * a file under data/ that is named with the date the program started. main builds the OID list
 * from Mibs, reads the IPList property from config/PMCollector.cfg and opens the output file; if
 * either of the last two steps fails, the program exits with -1. It then alternates
 * waitTillMidnight and getPMData forever. The SNMP target, OIDList, IPList and the output stream
 * are static fields that are set once at startup and reused by every round.
 */
package com.zenrero.nms.pmcollection;

import com.welveza.general.CGUtil;
import com.welveza.log.CVL;
import com.welveza.oem.snmp.ISnmpTarget;
import com.welveza.oem.snmp.ISnmpVar;
import com.welveza.snmp.SnmpTarget;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class PMCollector 
{
  private static String         myName  = "PMCollector";
  // PM MIBS
  private static String[] Mibs = {
    "1.3.6.1.4.1.2281.3.2.3.3.2.1.3.1", 
    "1.3.6.1.4.1.2281.3.2.3.3.2.1.3.2"
    };
  /**
   * Filled in main before any poll: each Mibs entry followed by the suffixes 1 to 96, so the two
   * entries give 192 strings, in Mibs order.
   */
  private static String[] OIDList;

  private static ISnmpTarget    snmp;
  private static Properties     myProp  = new Properties();
  /**
   * Host strings in the order they appear in the config file; filled once by readConfigFile.
   */
  private static Vector         IPList  = new Vector();
  private static PrintStream    out;
  
  public static void main (String args[])
  {       
    Thread.currentThread().setName (myName);
    CGUtil.init (true,"PMCollector", true);
    
    // A single target is shared by all hosts, so the timeout and retries set here apply to every
    // host that getPMData polls.
    snmp = SnmpTarget.getSnmpInstance (myName);
    snmp.setTimeout (3);
    snmp.setRetries (2);
    
    // Create OIDs list
    int size = Mibs.length * (24*4); 
    // each MIB has 24 PM X 4 TS = 96 OIDs
    int k = 0;
    OIDList = new String[size];
    for (int i = 0; i < Mibs.length; i++) 
    {
      for (int j = 1 ; j <= 96 ; j++)
      {
        // For example, the first entry yields its .1 through .96 suffixes before the second
        // entry's .1.
        OIDList[k++] = Mibs[i] + "." + j;
      }
    }
    
    // The config is read before openPMFile so that a bad config exits without creating a data
    // file.
    if (!readConfigFile())
      System.exit(-1);
    
    if ((out=openPMFile())==null)
      System.exit(-1);
    
    // wait till end of current day, get PMs there
    while (true)
    {
      // The loop has no exit, so the process runs until it is stopped from outside.
      waitTillMidnight();
      getPMData();
    }
  }

  
  private static boolean readConfigFile()
  {
    String IPs;
    String fileName = "config/PMCollector.cfg";
    FileInputStream in = null;
    try 
    {
      in = new FileInputStream (fileName);
      if (in == null) 
      {
        CVL.error("parseConfigFile: config file: " + fileName + " not found");
        return false;
      }
      myProp.load(in);
    } catch (IOException e) 
    {
      CVL.error("parseConfigFile: IOException: ", e);
      return false;
    } finally
    {
      if (in != null)
      {
        try { in.close(); } catch (IOException e) {}
      }
    }
    // A file with no properties at all is rejected before the IPList lookup.
    if (myProp.size() == 0) 
    {
      CVL.error("parseConfigFile: File " + fileName +  " is empty");
      return false;
    }
    
    // Get the list of IP addresses to poll
    IPs = myProp.getProperty("IPList");
    if ((IPs == null) || (IPs.equals("") == true)) 
    {
      CVL.error("IPList parameter missing or empty");
      return (false);
    }
    // StringTokenizer splits on whitespace only, so a value of two space-separated hosts gives two
    // entries, while commas stay inside a token.
    StringTokenizer st = new StringTokenizer (IPs);
    // Duplicate hosts are kept and are polled once per occurrence.
    while (st.hasMoreTokens())
          IPList.add(st.nextToken());
    return true;
  }


  private static long computeSleepTime()
  {
    return 2000;
  }

  public static void waitTillMidnight()
  {
    while (true) 
    {
      long timeToSleep = computeSleepTime();
      try 
      {
        CVL.info("Sleeping " + timeToSleep/1000 + " seconds till midnight");;
        // The loop breaks only after a full sleep; an interrupt starts a new sleep, with the time
        // taken again from computeSleepTime.
        Thread.sleep (timeToSleep);
        break;
      } catch (InterruptedException e) {}
    }   
  }

  
  private static PrintStream openPMFile()
  {
    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
    // The name comes from the date at startup, and every later round writes to that same file;
    // FileOutputStream without append truncates an existing file with that name.
    String fileName = sdf.format (new Date());
    try 
    {
      FileOutputStream fos = new FileOutputStream ("data/"+fileName);
      return new PrintStream(fos);
    } catch (Exception e)
    {
      CVL.error ("Exception",e);
      return null;
    }
  }
  private static void getPMData()
  {
    for (int i = 0 ; i < IPList.size() ; i++)
    {
      String IP = (String)IPList.get(i);
      CVL.info("Getting PM for IP " + IP);
      // Retargeting the shared instance means that hosts are polled one after another.
      snmp.setTargetHost(IP);     
      ISnmpVar[] pm = snmp.snmpGetVariables (OIDList, 48);
      // A null result is logged as a timeout, and that host gets no line in this round.
      if (pm == null)
      {
        CVL.error ("Timeout");
        continue;
      }
      else
      {
        // Line format: the host, a space, then each variable's text followed by a comma, which
        // leaves a trailing comma.
        out.print (IP + " ");
        for (int k = 0 ; k < pm.length ; k++)
            out.print(pm[k].toString()+',');
        out.println("");
      }
      
    }
  }
}
