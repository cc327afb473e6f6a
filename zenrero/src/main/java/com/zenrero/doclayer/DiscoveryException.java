/*
 * Checked exception whose message explains why device discovery failed; the message may be null.
 */
package com.zenrero.doclayer;

public class DiscoveryException extends Exception
{

  public DiscoveryException(final String description)
  {
    super(description);
  }

}
