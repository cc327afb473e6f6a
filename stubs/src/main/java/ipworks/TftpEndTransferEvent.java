/*
 * Stand-in for the third-party IP*Works TFTP event of the same name, fired by Tftp (the library can't be had).
 */
package ipworks;

import java.util.EventObject;

public class TftpEndTransferEvent extends EventObject
{
	public TftpEndTransferEvent(Object source)
	{
		super(source);
	}
}
