/*
 * Stand-in for the third-party IP*Works TFTP error event (the library can't be had): a transfer failed.
 */
package ipworks;

import java.util.EventObject;

public class TftpErrorEvent extends EventObject
{
	public TftpErrorEvent(Object source)
	{
		super(source);
	}
}
