/*
 * Stand-in for the third-party IP*Works TFTP progress event (the library can't be had).
 */
package ipworks;

import java.util.EventObject;

public class TftpTransferEvent extends EventObject
{
	/** Bytes moved so far in this transfer. */
	public int bytesTransferred;

	public TftpTransferEvent(Object source, int bytesTransferred)
	{
		super(source);
		this.bytesTransferred = bytesTransferred;
	}
}
