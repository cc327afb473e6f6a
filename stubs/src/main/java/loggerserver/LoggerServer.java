/*
 * Stand-in for the command-logger server (outside code, not available): accepts the clients' TCP
 * connections on a port and appends each record received (one XML message a line) to a file.
 */
package loggerserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class LoggerServer
{
	/** Arguments: port file. Listens in a thread of its own until the process ends. */
	public static void main(String[] args) throws IOException
	{
		final ServerSocket server = new ServerSocket(Integer.parseInt(args[0]));
		final Path file = Paths.get(args[1]);
		new Thread(() -> {
			while (true)
			{
				try
				{
					final Socket s = server.accept();
					new Thread(() -> receive(s, file), "logger " + s.getRemoteSocketAddress()).start();
				}
				catch (IOException e)
				{
					System.err.println("Logger server: " + e);
					return;
				}
			}
		}, "logger server").start();
		System.out.println("Logger server on port " + server.getLocalPort() + ", appending to " + file);
	}

	private static void receive(Socket s, Path file)
	{
		try (BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)))
		{
			String record;
			while ((record = in.readLine()) != null)
			{
				synchronized (LoggerServer.class)
				{
					Files.write(file, (record + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
							StandardOpenOption.APPEND);
				}
			}
		}
		catch (IOException e)
		{
			System.err.println("Logger server: " + e);
		}
	}
}
