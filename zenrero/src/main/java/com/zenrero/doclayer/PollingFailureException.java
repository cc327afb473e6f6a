/*
 * Checked polling failure carrying two texts: the message for the network error and a separate
 * target error. The target error is "No error" unless the two-argument constructor supplies one.
 */
package com.zenrero.doclayer;

public class PollingFailureException extends Exception
{
  /**
   * Shared message text that callers can use for timeouts.
   */
  public static final String REQUEST_TIMED_OUT = "Request timed out";
  private String m_targetErrorString;

  public PollingFailureException(final String message)
  {
    super(message);
    m_targetErrorString = "No error";
  }

  public PollingFailureException(final String networkErrorString,
          final String targetErrorString)
  {
    this(networkErrorString);
    m_targetErrorString = targetErrorString;
  }

  public String getTargetError()
  {
    return m_targetErrorString;
  }
}
