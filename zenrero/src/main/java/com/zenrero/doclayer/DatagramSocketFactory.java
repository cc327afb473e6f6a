/*
 * Abstracts creation of UDP sockets: with no arguments, on a local port, or on a port and local
 * address, each possibly throwing SocketException.
 */
package com.zenrero.doclayer;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public interface DatagramSocketFactory
{
  public DatagramSocket createDatagramSocket() throws SocketException;

  public DatagramSocket createDatagramSocket(int port)
          throws SocketException;

  public DatagramSocket createDatagramSocket(int port, InetAddress laddr)
          throws SocketException;

}
