/*
 * Discovery failure that getDeviceAgent tolerates: it keeps the agent instead of aborting.
 */
package com.zenrero.doclayer;

public class RemoteDiscoveryException extends DiscoveryException
{

  public RemoteDiscoveryException(final String msg)
  {
    super(msg);
  }

}
