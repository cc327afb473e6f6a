package com.zenrero.doclayer;

import java.io.IOException;

/**
 * An exception that provides information on a protocol error.
 * 
 */
public class MalformedServerReplyException extends IOException
{
  public MalformedServerReplyException()
  {
    super();
  }
  
  public MalformedServerReplyException(final String message)
  {
    super(message);
  }
}
