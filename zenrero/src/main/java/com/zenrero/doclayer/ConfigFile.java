package com.zenrero.doclayer;

import com.welveza.general.WelvezaConfigFile;

import java.util.StringTokenizer;

public class ConfigFile extends WelvezaConfigFile
{
  public ConfigFile(String nameFile)
  {
    super(nameFile);
  }

  /**
   * Returns the keep alive time time in seconds
   */
  public static int getKeepAlive()
  {
    // The last argument of getIntValue is the default, as the refresh getters' docs show. Here it
    // is 20 seconds.
    return getIntValue("keepAliveTime", 15, 300, 20);
  }

  /**
   * Returns the logical low rate of polling time in seconds, the default value
   * is 30. 
   */
  public static String getLowRefresh()
  {
    int value = getIntValue("lowRefreshTime", 10, 300, 30);
    return String.valueOf(value);
  }

  /**
   * Returns the logical high rate of polling time in seconds, the default
   * value is 45.
   */
  public static String getHighRefresh()
  {
    int value = getIntValue("highRefreshTime", 15, 600, 45);
    return String.valueOf(value);
  }

  public static boolean getMetricDisplay()
  {
    // An unset value or "true" in any case gives true. Any other text gives false.
    String metric = getStringValue("useMetricDisplay", "true");
    if (metric == null || metric.equalsIgnoreCase("true"))
      return true;
    else
      return false;
  }

  public static boolean getAlwaysOnTop()
  {
    // Any value other than "false", ignoring case, gives true.
    String onTop = getStringValue("appAlwaysOnTop", "false");
    if (onTop == null || onTop.equalsIgnoreCase("false"))
      return false;
    else
      return true;
  }

  public static boolean isInternalTftfServer()
  {
    // Only "true", ignoring case, enables the internal server.
    String isTftpServer = getStringValue("rsdUseInternalServer", "false");
    if (isTftpServer == null)
      return false;
    else
    {
      if (isTftpServer.equalsIgnoreCase("true"))
        return true;
      else
        return false;
    }
  }

  public static String getFrequencyFile()
  {
    return getStringValue("FrequencyFileName", "Frequency_channel_plan.txt");
  }

  public static String getTrapLocalHost()
  {
    return getStringValue("trapLocalHost", "localhost");
  }

  /**
   * Returns alternating names and ports, for example "a:161 b:162" gives {"a", 161, "b", 162}.
   * Returns null when the key is unset. A token without ':' or with a non-numeric port throws.
   */
  public static Object[] getTrapRemoteHosts()
  {
    String hosts = getStringValue("trapRemoteHosts", null);
    if (hosts == null)
      return null;
    // Typically a list of host names
    StringTokenizer st = new StringTokenizer(hosts);
    Object[] result = new Object[st.countTokens() * 2];
    String host;
    int index;
    String hostName;
    Integer portNum;
    String port;
    // i advances twice per pass, once in the body and once in the loop, so each token fills one
    // name/port pair.
    for (int i = 0; i < result.length; i++)
    {
      host = st.nextToken();
      // host is name:port
      index = host.indexOf(':');
      hostName = host.substring(0, index);
      port = host.substring(index + 1);
      portNum = new Integer(port);
      result[i++] = hostName;
      result[i] = portNum;
    }
    return result;
  }

  /**
   * Time in seconds between sending heart-beat traps, zero value means don't
   * send any traps.
   */
  public static int getTrapHearbeatTime()
  {
    // The default of 0 disables heart-beat traps.
    return getIntValue("trapHeartbeatTime", 0, 60, 0);
  }

}
