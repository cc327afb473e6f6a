/*
 * Stand-in for the radio unit's TFTP server (the unit is a device, not rebuilt): serves and stores the files
 * of one folder (configuration file, logs, software files) on the unit's address, over commons-net's TFTP.
 */
package devicesim;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.file.Files;

import org.apache.commons.net.tftp.TFTP;
import org.apache.commons.net.tftp.TFTPAckPacket;
import org.apache.commons.net.tftp.TFTPDataPacket;
import org.apache.commons.net.tftp.TFTPErrorPacket;
import org.apache.commons.net.tftp.TFTPPacket;
import org.apache.commons.net.tftp.TFTPReadRequestPacket;
import org.apache.commons.net.tftp.TFTPWriteRequestPacket;

public class TftpServer implements Runnable
{
	private static final int RETRIES = 5;

	private final File folder;
	private final TFTP tftp = new TFTP();
	private final Thread thread;

	public TftpServer(InetAddress address, int port, File folder) throws IOException
	{
		this.folder = folder;
		folder.mkdirs();
		tftp.open(port, address);
		thread = new Thread(this, "tftp " + address.getHostAddress());
		thread.setDaemon(true);
		thread.start();
	}

	/** Closes the port; it is free again when this returns (the listening thread has left its receive). */
	public void close()
	{
		tftp.close();
		try
		{
			thread.join();
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	/** The port it listens on (the one given, or the one the system chose for 0). */
	public int getPort()
	{
		return tftp.getLocalPort();
	}

	public void run()
	{
		while (tftp.isOpen())
		{
			try
			{
				final TFTPPacket request = tftp.receive();
				new Thread(() -> serve(request)).start();
			}
			catch (Exception e)
			{
				// socket closed or a bad packet: go on while open
			}
		}
	}

	/** One transfer on a port of its own, as TFTP does. */
	private void serve(TFTPPacket request)
	{
		TFTP session = new TFTP();
		try
		{
			session.open(0, tftp.getLocalAddress());
			session.setSoTimeout(java.time.Duration.ofSeconds(2));
			if (request instanceof TFTPReadRequestPacket)
				send(session, (TFTPReadRequestPacket) request);
			else if (request instanceof TFTPWriteRequestPacket)
				receive(session, (TFTPWriteRequestPacket) request);
		}
		catch (IOException e)
		{
			System.err.println("tftp: " + e);
		}
		finally
		{
			session.close();
		}
	}

	private File file(String name)
	{
		return new File(folder, new File(name).getName());
	}

	private void send(TFTP session, TFTPReadRequestPacket req) throws IOException
	{
		File f = file(req.getFilename());
		if (!f.isFile())
		{
			session.send(new TFTPErrorPacket(req.getAddress(), req.getPort(), TFTPErrorPacket.FILE_NOT_FOUND,
					f.getName()));
			return;
		}
		byte[] data = Files.readAllBytes(f.toPath());
		int block = 1;
		for (int off = 0; ; off += TFTPPacket.SEGMENT_SIZE, block++)
		{
			int len = Math.min(TFTPPacket.SEGMENT_SIZE, data.length - off);
			TFTPDataPacket packet = new TFTPDataPacket(req.getAddress(), req.getPort(), block & 0xffff, data, off,
					len);
			if (!exchange(session, packet, block))
				return;
			if (len < TFTPPacket.SEGMENT_SIZE)
				return;
		}
	}

	/** Sends a packet until the peer acknowledges the block; false when it gave up or aborted. */
	private boolean exchange(TFTP session, TFTPPacket packet, int block) throws IOException
	{
		for (int i = 0; i < RETRIES; i++)
		{
			session.send(packet);
			try
			{
				TFTPPacket answer = session.receive();
				if (answer instanceof TFTPAckPacket
						&& ((TFTPAckPacket) answer).getBlockNumber() == (block & 0xffff))
					return true;
				if (answer instanceof TFTPErrorPacket)
					return false;
			}
			catch (SocketTimeoutException e)
			{
				// send again
			}
			catch (Exception e)
			{
				return false;
			}
		}
		return false;
	}

	private void receive(TFTP session, TFTPWriteRequestPacket req) throws IOException
	{
		File f = file(req.getFilename());
		File part = new File(folder, f.getName() + ".part");
		TFTPPacket ack = new TFTPAckPacket(req.getAddress(), req.getPort(), 0);
		int expected = 1;
		boolean done = false;
		try (OutputStream out = new FileOutputStream(part))
		{
			while (!done)
			{
				TFTPPacket answer = null;
				for (int i = 0; i < RETRIES && answer == null; i++)
				{
					session.send(ack);
					try
					{
						answer = session.receive();
					}
					catch (SocketTimeoutException e)
					{
						// send the ack again
					}
					catch (Exception e)
					{
						return;
					}
				}
				if (!(answer instanceof TFTPDataPacket))
					return;
				TFTPDataPacket data = (TFTPDataPacket) answer;
				if (data.getBlockNumber() == (expected & 0xffff))
				{
					out.write(data.getData(), data.getDataOffset(), data.getDataLength());
					expected++;
					done = data.getDataLength() < TFTPPacket.SEGMENT_SIZE;
				}
				ack = new TFTPAckPacket(req.getAddress(), req.getPort(), data.getBlockNumber());
			}
		}
		finally
		{
			if (done)
				Files.move(part.toPath(), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			else
				part.delete();
		}
		// the file is in place before the last block is acknowledged
		session.send(ack);
	}
}
