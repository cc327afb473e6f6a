/*
 * Caches SNMP values read from one session's agent, keyed by OID, and stores the string "null" for
 * objects the agent reports as unsupported. getSupportedVal looks in the cache first and, on a
 * miss, calls createMib, which may first probe with checkGetNext and then issues an SNMP get,
 * storing what it finds. After a store, the cache is read again for the result. The table
 * registers as a session listener for action 32 in its constructor and stays registered until
 * cleanUp. clearTable drops every entry, so the next reads go back to the agent.
 */
package com.zenrero.doclayer;

import com.welveza.agentdata.ConfigProperty;
import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.log.CVL;
import com.welveza.snmp.SnmpGetResult;
import com.zenrero.viewlayer.gui.DRRSEventListener;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;

import java.util.Hashtable;
import java.util.Vector;

public class CVAgentDataTable implements DRRSEventListener
{

  /**
   * Supplies the config, agent IP, community and event listeners used by every lookup and SNMP
   * request here.
   */
  private SessionInfo  sessionInfo = null;
  // key - oid, value - the agent's value or "null" when not supported
  private Hashtable mibSupportHash = new Hashtable();

  // Properties whose support is checked with a get-next before the get
  private static final String[] phosMibGetNextAgentBugs =
  { PropertyTable.phosWaySideConnector,
                "Num Of Interface On Class1",
                PropertyTable.idcCfgXpicMode,
                PropertyTable.manager1TrapPort,
                PropertyTable.phosOduLoopSupport,
                PropertyTable.phosOduModel,
                PropertyTable.multiRateMultiConsSupport,
                PropertyTable.HitLessSwitchLock,
                PropertyTable.syncIdcDataBase,
                PropertyTable.aesState,
                PropertyTable.phosUnfadedRSL,
                PropertyTable.neighborIpAddress,
                PropertyTable.SVWSAlteraVer,
                PropertyTable.SVWSPostResetVersion,
                "Hitless Support",
                "Eow Existence",
                "Eow Support",
                PropertyTable.oduIfcSupported,
                PropertyTable.SVMrmcVer,
                PropertyTable.DrawerVersionRfuFpgaVersion,
                "Synchronize Auxiliary IDC Database",
                "IDU Position",
                PropertyTable.MinTxLevel,
                "Current MSE"
        };

  public CVAgentDataTable(SessionInfo sessionInfo)
  {
    this.sessionInfo = sessionInfo;
    // Registers at once, so events with action 32 reach handleEvent from construction until
    // cleanUp.
    sessionInfo.addEventListener(this, new int[]
    { 32 });
  }

  public void clearTable()
  {
    // Removes both real values and "null" markers, so each property is fetched from the agent
    // again on its next read.
    mibSupportHash.clear();
  }

  public Object getSupportedVal(final String prop, final int[] instance)
  {
    return getSupportedVal(prop, instance, true);
  }

  /**
   * Unlike getSupportedVal, this always issues a fresh SNMP read with doPutNull true, even when a
   * value is cached. It then returns the refreshed cache entry. It returns null when no OID can be
   * built, when the read stores nothing, or when the agent reports the object unsupported.
   */
  public Object forceGetSupportedVal(final String prop, final int[] instance)
  {
    ConfigProperty cp = sessionInfo.getConfig().getConfigProperty(prop);

    String oid = cp.getOid(instance);
    if (oid == null)
    {
      CVL.error("getSupportedVal: for " + prop);
      return null;
    }

    Byte error = createMib(prop, instance, true);
    // Return the mib value
    if (error != null)
      return getSupportedVal(prop, instance);
    else
      return null;
  }

  /**
   * A cache hit returns the stored value, with the "null" marker mapped to null. On a miss,
   * createMib fetches the value. A non-null Byte means an entry was stored, so the method calls
   * itself once to read that entry back. A null Byte means nothing was stored, and the agent is
   * queried again on the next call. With doPutNull false, an error-2 reply is not cached and null
   * is returned.
   */
  public Object getSupportedVal(final String prop, final int[] instance,
          final boolean doPutNull)
  {
    ConfigProperty cp = sessionInfo.getConfig().getConfigProperty(prop);

    String oid = cp.getOid(instance);
    if (oid == null)
    {
      CVL.error("getSupportedVal: for " + prop);
      return null;
    }
    Object val = mibSupportHash.get(oid);

    if (val != null)
    {
      if (val.equals("null"))
        return null; // null val
      else
        return val;
    }

    // If not a value, create one
    Byte error = createMib(prop, instance, doPutNull);
    // Return the mib value
    if (error != null)
      return getSupportedVal(prop, instance);
    else
      return null;
  }

  /**
   * Returns false when the property must not be read with a get. Only properties listed in
   * phosMibGetNextAgentBugs are probed, and only while getModemMuxSeparationObject(3) is null; all
   * others return true. The probe sends a get-next on the base OID. A null or empty reply returns
   * false without caching, so the probe is repeated on later calls.
   */
  private boolean checkGetNext(final String prop, final int[] instance)
  {
    if (null == sessionInfo
            .getModemMuxSeparationObject(3))
    {
      if (null != sessionInfo
              .getModemMuxSeparationObject(3))
        return true;

      // Phosphorus
      // check if getNext is working
      boolean found = false;
      for (int i = 0; i < phosMibGetNextAgentBugs.length; i++)
      {
        if (phosMibGetNextAgentBugs[i].equals(prop))
        {
          found = true;
          break;
        }
      }
      if (!found)
      {
        return true;
      }
      ConfigProperty cp = sessionInfo.getConfig().getConfigProperty(prop);
      Vector v = new Vector();
      v.add(new GNProperty(sessionInfo.getAgentIP(), -1, prop, cp.getBaseOid()));
      SnmpGetResult result = sessionInfo.getConfig().getNext(v,
              sessionInfo.getAgentIP(), sessionInfo.getCommunity());
      if (result == null)
        return false;

      Vector succeedVec = result.getSucceededProperty();
      if (succeedVec.isEmpty())
      {
        return false;
      }
      GNProperty gnp = (GNProperty) succeedVec.get(0);
      // Next oid outside this mib means the agent doesn't support it
      if (!gnp.getResultOID().startsWith(gnp.getOID()))
      {
        mibSupportHash.put(cp.getOid(instance), "null");
        return false;
      }
      return true;
    }
    else
    {
      return true;
    }

  } // checkGetNext

  /**
   * Returns null when nothing was stored; otherwise it returns a Byte holding the reply's error
   * code, which tells the caller to read the cache.
   */
  private Byte createMib(final String prop, final int[] instance,
          final boolean doPutNull)
  {
    // An instance whose first element is -1 is never queried; an empty instance array passes this
    // test.
    if (instance.length > 0 && instance[0] == -1) // group can't be supported
      return null;

    ConfigProperty cp = sessionInfo.getConfig().getConfigProperty(prop);

    if (!checkGetNext(prop, instance))
      return null;

    Vector v = new Vector();
    v.add(new GNProperty(sessionInfo.getAgentIP(), -1, prop,
            cp.getOid(instance)));
    SnmpGetResult result = sessionInfo.getConfig().get(v,
            sessionInfo.getAgentIP(), sessionInfo.getCommunity());
    if (result == null)
      return null;

    Vector succeedVec = result.getSucceededProperty();
    if (succeedVec.isEmpty())
    {
      Vector failedVec = result.getFailedProperty();
      if (!failedVec.isEmpty())
      {
        GNProperty e_gnp = (GNProperty) failedVec.get(0);
        // Only error code 2 with doPutNull set is cached as unsupported. Any other failure returns
        // null and leaves the cache untouched.
        if (e_gnp.getError() == 2 && doPutNull)
        {
          mibSupportHash.put(cp.getOid(instance), "null");
          return new Byte(e_gnp.getError());
        }
      }
      return null;
    }

    GNProperty gnp = (GNProperty) succeedVec.get(0);
    // A successful reply with a null value is logged and not cached, so it is requested again next
    // time.
    if (gnp.getValue() == null)
    {
      CVL.error("createMib: cannot convert val for " + cp.getOid(instance));
      return null;
    }
    mibSupportHash.put(cp.getOid(instance), gnp.getValue());
    return new Byte(gnp.getError());
  }

  /**
   * Reads the current value (fetching it if it is not cached), forces a new read, then compares
   * the two. If the refresh stores nothing, the old cached value remains and the result is false.
   * Examples: old "A" and new "B" give true; old null and new "B" give true; old "A" and new "A"
   * give false; a null new value gives false.
   */
  public boolean updateOneObject(final String prop, final int instance)
  {
    Object oldValue = getSupportedVal(prop, new int[]
      { instance });

    createMib(prop, new int[]
      { instance }, true);
    Object newVal = getSupportedVal(prop, new int[]
      { instance });

    if (newVal == null)
      return false;
    else
    {
      if (oldValue == null)
        return true;
      else
      {
        if (!oldValue.equals(newVal))
          return true;
      }
    }
    return false;
  }

  public void setSupportedVal(final String prop, final int instance, Object val)
  {
    ConfigProperty cp = sessionInfo.getConfig().getConfigProperty(prop);

    // Writes straight into the cache without contacting the agent. Storing the string "null" makes
    // getSupportedVal treat the property as unsupported.
    mibSupportHash.put(cp.getOid(instance), val);
  }

  public boolean isSupportedFeature(Vector values, String feature)
  {
    // True only when values is non-null and holds an element equal to feature.
    if (values == null)
      return false;

    if (values.contains(feature))
      return true;

    return false;
  }

  public boolean isSupportedFeature(String feature)
  {
    // The cached "Feature Support" value at instance 0 is cast to Vector, so it must be a Vector
    // or null.
    Vector values = (Vector) getSupportedVal("Feature Support", new int[]
      { 0 });
    return isSupportedFeature(values, feature);
  }

  public boolean isSupportedMib(final String prop, final AgentInfo agentInfo)
  {
    // Unsupported objects and failed reads both yield null here, and both count as not supported.
    Object result = getSupportedVal(prop, new int[]
      { agentInfo.getInstance() });
    if (result != null)
      return true;
    else
      return false;
  }

  public void cleanUp()
  {
    // Only removes the listener; the cached values are kept.
    sessionInfo.removeEventListener(this);
  }

  public void handleEvent(final DRRSEventObject event)
  {
    boolean isUpdated = false;
    int type = event.getAction();
    switch (type)
    {
      case 32:
      {
        // Refreshes standard of operation at instance 0. When the value changed, it sends a new
        // event with action 26 to the session's listeners.
        isUpdated |= updateOneObject(PropertyTable.standardOfOperation, 0);
        if (isUpdated)
          sessionInfo.notifyEventListeners(new DRRSEventObject(null, "No id",
                  26));
      }
      break;
    } // switch (type)
  }

}
