/*
 * Stand-in for the third-party IP*Works TFTP client component (the library can't be had): each transfer is
 * handed on to commons-net's TFTPClient, and the IP*Works events go to the listeners.
 */
package ipworks;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.time.Duration;
import java.util.Vector;

import org.apache.commons.net.tftp.TFTP;
import org.apache.commons.net.tftp.TFTPClient;

public class Tftp
{
	/** Error codes of a failed transfer. */
	private static final int ERROR_TRANSFER = 1;
	private static final int ERROR_ABORTED = 2;

	private String localHost = null;
	private String server = null;
	private int port = TFTP.DEFAULT_PORT;
	private String localFile = null;
	private String remoteFile = null;
	private int timeout = 60;
	private int retransmitTimeout = 5;
	private Vector listeners = new Vector();

	/** The client of the running transfer, null when idle. */
	private volatile TFTPClient running = null;
	private volatile boolean aborted = false;
	/** Bytes moved so far by the running transfer. */
	private int bytes;

	public Tftp()
	{
	}

	/** The local address to bind to. */
	public void setLocalHost(String localHost) throws IPWorksException
	{
		this.localHost = localHost;
	}

	public void setTFTPServer(String server) throws IPWorksException
	{
		this.server = server;
	}

	public void setTFTPPort(int port) throws IPWorksException
	{
		this.port = port;
	}

	public void setLocalFile(String localFile) throws IPWorksException
	{
		this.localFile = localFile;
	}

	public void setRemoteFile(String remoteFile) throws IPWorksException
	{
		this.remoteFile = remoteFile;
	}

	/** Seconds without an answer before a transfer fails (an inactivity timeout). */
	public void setTimeout(int timeout) throws IPWorksException
	{
		this.timeout = timeout;
	}

	/** Seconds before a packet is sent again. */
	public void setRetransmitTimeout(int retransmitTimeout) throws IPWorksException
	{
		this.retransmitTimeout = retransmitTimeout;
	}

	/** Whether a GUI message loop runs: nothing to do, the transfers here do not depend on one. */
	public void setGuiAvailable(boolean guiAvailable) throws IPWorksException
	{
	}

	public void addTftpEventListener(TftpEventListener l)
	{
		listeners.add(l);
	}

	public void removeTftpEventListener(TftpEventListener l)
	{
		listeners.remove(l);
	}

	/** Stops the running transfer, if any: its setAction ends with an error. */
	public void interrupt()
	{
		TFTPClient client = running;
		if (client != null)
		{
			aborted = true;
			client.close();
		}
	}

	/** Ends the running transfer (its setAction fires endTransfer), or just fires endTransfer when idle. */
	public void fireEndTransfer()
	{
		if (running != null)
			interrupt();
		else
			fire(new TftpEndTransferEvent(this));
	}

	/**
	 * 1 gets the remote file into the local file, 2 puts the local file to the remote one. The transfer
	 * runs on the calling thread; a failure throws IPWorksException.
	 */
	public synchronized void setAction(int action) throws IPWorksException
	{
		if (action != 1 && action != 2)
			return;
		TFTPClient client = new TFTPClient();
		client.setDefaultTimeout(Duration.ofSeconds(retransmitTimeout));
		client.setMaxTimeouts(Math.max(1, timeout / Math.max(1, retransmitTimeout)));
		aborted = false;
		running = client;
		fire(new TftpStartTransferEvent(this));
		try
		{
			if (localHost == null)
				client.open();
			else
				client.open(0, InetAddress.getByName(localHost));
			if (action == 1)
			{
				try (OutputStream out = new CountingOutputStream(new FileOutputStream(localFile)))
				{
					client.receiveFile(remoteFile, TFTP.BINARY_MODE, out, server, port);
				}
			}
			else
			{
				try (InputStream in = new CountingInputStream(new FileInputStream(localFile)))
				{
					client.sendFile(remoteFile, TFTP.BINARY_MODE, in, server, port);
				}
			}
			if (aborted)
				throw new IOException("aborted");
		}
		catch (IOException | RuntimeException e)
		{
			// closing the socket from another thread may surface as a runtime exception
			if (!aborted && e instanceof RuntimeException)
				throw (RuntimeException) e;
			fire(new TftpErrorEvent(this));
			if (aborted)
				throw new IPWorksException(ERROR_ABORTED, "Transfer aborted");
			throw new IPWorksException(ERROR_TRANSFER, e.getMessage());
		}
		finally
		{
			running = null;
			client.close();
			fire(new TftpEndTransferEvent(this));
		}
	}

	private void fire(Object e)
	{
		Vector v = (Vector) listeners.clone();
		for (int i = 0; i < v.size(); i++)
		{
			TftpEventListener l = (TftpEventListener) v.get(i);
			if (e instanceof TftpStartTransferEvent)
				l.startTransfer((TftpStartTransferEvent) e);
			else if (e instanceof TftpTransferEvent)
				l.transfer((TftpTransferEvent) e);
			else if (e instanceof TftpEndTransferEvent)
				l.endTransfer((TftpEndTransferEvent) e);
			else
				l.error((TftpErrorEvent) e);
		}
	}

	/** Counts the bytes moved, fires transfer, and stops the transfer once aborted. */
	private void count(int n) throws IOException
	{
		if (aborted)
			throw new IOException("aborted");
		if (n > 0)
		{
			bytes += n;
			fire(new TftpTransferEvent(this, bytes));
		}
	}

	private class CountingOutputStream extends FilterOutputStream
	{
		CountingOutputStream(OutputStream out)
		{
			super(out);
			bytes = 0;
		}

		public void write(byte[] b, int off, int len) throws IOException
		{
			out.write(b, off, len);
			count(len);
		}
	}

	private class CountingInputStream extends FilterInputStream
	{
		CountingInputStream(InputStream in)
		{
			super(in);
			bytes = 0;
		}

		public int read(byte[] b, int off, int len) throws IOException
		{
			int n = super.read(b, off, len);
			count(n);
			return n;
		}
	}
}
