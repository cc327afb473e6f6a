/*
 * Stand-in for the third-party IP*Works TFTP event listener (the library can't be had).
 */
package ipworks;

import java.util.EventListener;

public interface TftpEventListener extends EventListener
{
	void startTransfer(TftpStartTransferEvent e);

	void transfer(TftpTransferEvent e);

	void endTransfer(TftpEndTransferEvent e);

	void error(TftpErrorEvent e);
}
