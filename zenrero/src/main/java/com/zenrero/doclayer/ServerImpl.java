/*
 * Discovers the device at the session's agent address over SNMP and builds its Agent.
 * getDeviceAgent checks the address and that the target answers. It then calls
 * validateSNMPCommunity, which reads sysObjectID and sysName with the session's community, sets
 * device-type flags from the sysObjectID prefix, and decides whether the user is read-only. The
 * flags are copied into the session, and an Agent is built and discovered. Avalon devices get a
 * protection poller, and the session's window data table is created. Failures surface as
 * DiscoveryException.
 */
package com.zenrero.doclayer;

import com.welveza.general.Encryption;
import com.welveza.general.SnmpIsAlive;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.welveza.oem.snmp.ISnmpTarget;
import com.welveza.snmp.SnmpVar;
import com.zenrero.doclayer.polling.ProtectionPoller;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;

public class ServerImpl
{
  /**
   * Device-type flags are set by validateSNMPCommunity and copied into the session by
   * getDeviceAgent. Nothing in this class clears them once set.
   */
  private boolean isPhosphorus = false;

  private boolean isQuad = false;

  private boolean isRodeoQuad = false;

  private boolean isSummit = false;

  private boolean isRodeo = false;

  private boolean isAvalon = false;

  private boolean isLine2Line = false;

  /**
   * Throws DiscoveryException when the device returns no sysObjectID, returns an SNMP error, or
   * reports an ID outside the 1.3.6.1.4.1.2281.1 prefix.
   */
  private void validateSNMPCommunity(final ISnmpTarget snmpTarget,
          final SessionInfo sessionInfo) throws DiscoveryException
  {
    String community = sessionInfo.getCommunity();
    snmpTarget.setCommunity(community);
    // Standard MIB-II sysObjectID, read with the session's community.
    SnmpVar objID = (SnmpVar) snmpTarget.snmpGetVar("1.3.6.1.2.1.1.2.0");

    // first check if device responds.
    if (objID == null)
    {
      // timeout
      if (snmpTarget.getErrorCode() == 100)
      {
        // second null -> no error
        if (sessionInfo.isRemote)
          throw new DiscoveryException(null);
        else
          throw new DiscoveryException(NLS.setValues(
                  CvText.NO_RESMONSE_FROM_ELEMENT, snmpTarget.getTargetHost()));
      }
      // When the target did not time out, its own error string is preferred over the generic
      // bad-community message.
      if (snmpTarget.getErrorString() != null)
        throw new DiscoveryException(snmpTarget.getErrorString());
      throw new DiscoveryException(CvText.BAD_COMMUNITY_FAILED_READ);
    }
    if (objID.getErrorCode() != 0)
      throw new DiscoveryException(CvText.BAD_COMMUNITY_FAILED_READ);
    // should be phosphorus
    if (!objID.toString().startsWith("1.3.6.1.4.1.2281.1"))
      throw new DiscoveryException(CvText.NOT_MANAGED_AGENT);

    // Check if secure.
    sessionInfo.setServerSecureMode(snmpTarget.isSecure());

    // check which phosphorus type

    // Phosphorus
    if (objID.toString().startsWith("1.3.6.1.4.1.2281.1.4"))
    {
      // The prefix checks are independent, so several flags can be set together. For example, an
      // ID starting 1.3.6.1.4.1.2281.1.4.4.1 sets isPhosphorus, isRodeo and isRodeoQuad, but not
      // isQuad, because it does not start with 1.3.6.1.4.1.2281.1.4.1.
      isPhosphorus = true;
    }
    // Phosphorus Quad
    if (objID.toString().startsWith("1.3.6.1.4.1.2281.1.4.1"))
    {
      isQuad = true;
    }
    // Rodeo Quad
    if (objID.toString().startsWith("1.3.6.1.4.1.2281.1.4.4.1"))
    {
      isRodeoQuad = true;
    }
    // Starts with summit.
    if (objID.toString().startsWith("1.3.6.1.4.1.2281.1.4.2"))
    {
      isSummit = true;
    }
    // Starts with Rodeo.
    if (objID.toString().startsWith("1.3.6.1.4.1.2281.1.4.4"))
    {
      isRodeo = true;
    }
    // Starts with Avalon.
    if (objID.toString().startsWith("1.3.6.1.4.1.2281.1.6.1"))
    {
      isAvalon = true;
    }
    // Starts with 2k.
    if (objID.toString().startsWith("1.3.6.1.4.1.2281.1.5"))
    {
      isLine2Line = true;
    }

    // else - continue to other fields

    sessionInfo.setSysObjectId(objID.toString());

    // Standard MIB-II sysName; a failed read here is also reported as a bad community.
    SnmpVar sysName = (SnmpVar) snmpTarget.snmpGetVar("1.3.6.1.2.1.1.5.0");
    if (sysName == null)
      throw new DiscoveryException(CvText.BAD_COMMUNITY_FAILED_READ);
    if (sysName.getErrorCode() != 0)
      throw new DiscoveryException(CvText.BAD_COMMUNITY_FAILED_READ);

    sessionInfo.setSysName(sysName.toString());

    SnmpVar writeCommunity = (SnmpVar) snmpTarget
            .snmpGetVar("1.3.6.1.4.1.2281.2.2.11.3.0");

    boolean writeCommunitySupported = false;

    // When the agent exposes its write community, the decrypted value is compared with the
    // session's community: equal means read-write, and anything else means read-only.
    if (writeCommunity != null && writeCommunity.getErrorCode() == 0)
    {
      String agentCommunity = Encryption.decrypt(writeCommunity.toBytes());
      if (agentCommunity.equals(community))
        sessionInfo.setUserReadOnly(false);
      else
        sessionInfo.setUserReadOnly(true);

      writeCommunitySupported = true;
    }

    // Otherwise the code writes sysName back with its current value. A null reply marks the user
    // read-only, and any reply marks read-write.
    if (!writeCommunitySupported)
    {
      // Try writing sysName back to find out whether writing is allowed
      SnmpVar setValue = new SnmpVar(
              "1.3.6.1.2.1.1.5.0",
              sysName.toString(),
              0,
              4);
      SnmpVar result[] = snmpTarget.snmpSetVariables(new String[]
        { "1.3.6.1.2.1.1.5.0" }, new SnmpVar[]
        { setValue });

      if (result == null)
        sessionInfo.setUserReadOnly(true);
      else
        sessionInfo.setUserReadOnly(false);

    }

  }

  public void getDeviceAgent(final SessionInfo sessionInfo)
          throws DiscoveryException
  {
    String ipAddress = sessionInfo.getAgentIP();

    // Rejects the all-zeros and broadcast addresses before any SNMP traffic is sent.
    if (ipAddress.equals("0.0.0.0") || ipAddress.equals("255.255.255.255"))
      throw new DiscoveryException(ipAddress + ": " + CvText.BAD_IP_ADDRESS);

    ISnmpTarget snmpTarget = sessionInfo.getTarget("server");
    SnmpIsAlive snmpIsAlive = new SnmpIsAlive(snmpTarget);
    String result = snmpIsAlive.doIsAlive();
    if (result == null)
    {
      // Error code 6 from the liveness check is reported as a socket shortage; any other failure
      // is reported as no response.
      if (snmpIsAlive.getError() == 6)
        throw new DiscoveryException(CvText.SOCKETS_SHORTAGE_ERROR);
      else
        throw new DiscoveryException(NLS.setValues(
                CvText.NO_RESMONSE_FROM_ELEMENT, ipAddress));
    }
    CVL.info("Connecting to " + result + " (" + ipAddress + ")");

    // Called outside the try below, so its exceptions propagate with their own message, not
    // wrapped in the discovery-failed text.
    validateSNMPCommunity(snmpTarget, sessionInfo);

    Agent agent = null;
    try
    {
      // The flags are copied into the session before the Agent is created and discovered.
      sessionInfo.setPhosphorus(isPhosphorus);
      sessionInfo.setQuad(isQuad);
      sessionInfo.setRodeoQuad(isRodeoQuad);
      sessionInfo.setSummit(isSummit);
      sessionInfo.setRodeo(isRodeo);
      sessionInfo.setAvalon(isAvalon);
      sessionInfo.setLine2Line(isLine2Line);

      agent = new Agent(sessionInfo);

      sessionInfo.init();

      // Call discovery
      agent.discover();

      sessionInfo.setAgent(agent);

      // Add avalon protection polling
      if (sessionInfo.isAvalon())
      {
        sessionInfo.setAvalonProtectionPoller(new ProtectionPoller(
                sessionInfo.getClient(),
                sessionInfo, false));
        sessionInfo.getClient().addAvalon(sessionInfo);
      }

      // Local-only sessions skip createAllStatus(2).
      if (!sessionInfo.isLocalOnly())
        agent.createAllStatus(2);
    } catch (RemoteDiscoveryException e)
    {
      // A remote discovery failure is not fatal: the agent built so far is still stored, and the
      // method goes on to the final steps.
      sessionInfo.setAgent(agent);
    } catch (Exception e)
    {
      // Any other exception becomes a DiscoveryException carrying the address and the cause's
      // message.
      throw new DiscoveryException(ipAddress + ": " + CvText.DISCOVERY_FAILED
              + ".\n" + e.getMessage());
    }

    // Runs after a successful discovery or a remote discovery failure, and is followed by
    // createAllStatus(1).
    sessionInfo.createWinDataHashTable();

    // Set to construction state
    agent.createAllStatus(1);

  } // getDeviceAgent

}
