/*
 * Declares how socket creation is delegated. It provides client sockets to a host given by name or
 * by InetAddress, optionally bound to a local address and port. It also provides server sockets
 * with an optional backlog and bind address. The name-based overloads may also throw
 * UnknownHostException.
 */
package com.zenrero.doclayer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

public interface SocketFactory
{
  public Socket createSocket(String host, int port) throws UnknownHostException, IOException;
  
  public Socket createSocket(InetAddress address, int port) throws IOException;
  
  public Socket createSocket(String host, int port, InetAddress localAddr, int localPort) throws UnknownHostException, IOException;
  
  public Socket createSocket(InetAddress address, int port, InetAddress localAddr, int localPort) throws IOException;
  
  public ServerSocket createServerSocket(int port) throws IOException;
  
  public ServerSocket createServerSocket(int port, int backlog) throws IOException;
  
  public ServerSocket createServerSocket(int port, int backlog, InetAddress bindAddr) throws IOException;

}
