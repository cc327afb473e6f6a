/*
 * Static entry point and session registry for the GUI client. main reads an optional "analyzer"
 * flag followed by IP, community, user and password from the command line, then creates a
 * ClassList and a Client. The Client objects registered through addClient live in zenreRoClients,
 * and the lookup, blocking and front-window methods search or broadcast over that list in
 * registration order. exitZenreRo logs the logout and removes the client; it ends the JVM only
 * when no clients remain and the program is not running from the map. openConnectWindow shows a
 * window with an Exit button while the action-log client starts, and it does this once per process
 * at most.
 */
package com.zenrero.viewlayer;

import com.welveza.actionlog.client.ActionLogClient;
import com.welveza.appconfig.ConfigText;
import com.welveza.general.CGUtil;
import com.welveza.general.WelvezaConfigFile;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.welveza.xml.messages.ActionLogStruct;
import com.zenrero.doclayer.ClassList;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

public class ZenreRo 
{
  private static boolean  enableAnalyze = false;
  /**
   * Registered Client objects; lookups by IP return the first match in this order.
   */
  private static Vector   zenreRoClients  = new Vector ();
  private static boolean  runningFromMap   = false;
  private static NLS      nls   = null;
  /**
   * Guards openConnectWindow so that only its first call does anything.
   */
  private static boolean logInit = false;
  //**************
  //**
  //**   METHODS
  //**
  //**************

  static public void openConnectWindow (String clUser, ActionLogStruct logStruct)
  {
	if (logInit)
	  return;
	// The flag is set before the proxy and logger-host checks, so even an early return makes every
	// later call a no-op.
	logInit = true;
	
	// With the proxy enabled, only the user name is recorded and no window is shown; an empty
	// logger host means no window and no logging client.
	if (WelvezaConfigFile.isEnableEnmProxy ())
	{
	  ActionLogClient.setUserName (clUser);
	  return;
	}
	else if (WelvezaConfigFile.getCommandLoggerHost ().equals ("") == true)
	{
      return;
	}
	
    final JFrame f = new JFrame (CGUtil.getProductName () + " " + CGUtil.getProductVersion() );
    String user = clUser;
    // The window close button does nothing. The only way out is the Exit button, which calls
    // exitZenreRo(0, null).
    f.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE );

    final JLabel l = new JLabel(CvText.CONNECT_TO_LOGGER);
    l.setBorder(BorderFactory.createEmptyBorder(10,20,15,20));

    final JButton b = new JButton(CvText.WB_EXIT);
    b.addMouseListener (new MouseAdapter()
    {
      public void mouseReleased (MouseEvent e)
      {
        // Passing code 0 and no client means the JVM stops only if no sessions are registered and
        // the program is not running from the map.
        exitZenreRo (0, null);
      }
    });

    f.getContentPane().setLayout (new FlowLayout(FlowLayout.CENTER));

    f.getContentPane().add(l);
    f.getContentPane().add(b);

    f.setIconImage(UIUtil.getWelvezaImage());
    f.setResizable(false);

    f.addWindowListener (new WindowAdapter() 
    {
      public void windowClosed(WindowEvent e) {
      }
    });
    f.pack();

    Rectangle frameDim = f.getBounds();
    // Centered on the screen and shifted up 10 pixels, e.g. a screen 1280 wide and a frame 300
    // wide give x = 490.
    f.setLocation ((DRRSSystemFrame.screenDimension.width - frameDim.width ) / 2,
                                      (DRRSSystemFrame.screenDimension.height - frameDim.height) / 2 - 10);
    f.setVisible(true);

    new ActionLogClient (clUser, f);

  }

  private static void continueConnection (final String clIP, final String clComm, final String clUser, final String clPass)
  {
    new ClassList();
    new Client(clIP, clComm, clUser, clPass, 1, null);
  }

  /*******************************************************************************************/
  /**
  /**  openSession()
  /**
  /**			Opens a session according to the parameters in a SessionInfo Object
  /**
  ****************************************************/

  public static void openSession (SessionInfo sessionInfo, String IP)
  {
    try
    {
      // Any exception while the Client is constructed is logged and shown in an error dialog with
      // the exception text appended.
      new Client (IP, sessionInfo, 1);
    }
    catch ( Exception e )
    {
      CVL.error ("openSession", e);
      OutputMessage.errorMessage (null,
                                  CvText.FAILED_START_SESSION + "\n" + e );
    }
  }


  public static void setRinningFromMap (boolean fromMap)
  {
    // exitZenreRo reads this flag: when it is true, closing the last client cleans that client up
    // instead of exiting.
    runningFromMap = fromMap;
  }

  public static boolean isRinningFromMap ()
  {
    return runningFromMap;
  }

  public static void exitZenreRo (int rc, Client client)
  {
	// Logout is logged before the client is removed, because getClientIpList searches
	// zenreRoClients for the IP.
	if (client != null)
	{
	  String IPaddress = client.getIPaddress ();
      ActionLogStruct logStruct = new ActionLogStruct( CvText.LOGOUT );
      // If no registered client holds this IP, no logout entry is logged, but the client is still
      // removed below.
      Vector ips = ZenreRo.getClientIpList (IPaddress);
      if (ips != null)
      {
        String[] headers = {ConfigText.CONFIG_IP};
        String[][] vals = new String[ips.size ()][];
        // Each IP becomes a one-column row under the CONFIG_IP header, so three IPs give a 3x1
        // table.
        for (int i = 0 ; i < ips.size () ; i++)
        {
          vals[i] = new String[] {(String)ips.get (i)};
        }
        logStruct.addDetails(headers, vals);
        ActionLogClient.logActions (logStruct);
      }
	  zenreRoClients.remove (client);
	}
	// This check runs after the removal. With a null client and other clients still registered,
	// the method does nothing.
	if (zenreRoClients.size () > 0 || runningFromMap)
	{
	  if (client != null)
	    client.cleanup ();
	}
	else
	{
      // Logging is shut down before the process exits with rc.
      CVL.shutdown ();
	  System.exit (rc);
	}
  }

  public static void addClient (Client cl)
  {
	zenreRoClients.add ( cl );
  }

  public static void setBlockingWindow (Win win)
  {
	// Broadcast to every registered client, not only the one that owns win.
	for (int i = 0 ; i < zenreRoClients.size () ; i++)
	{
	  Client cl = (Client) zenreRoClients.get (i);
	  cl.setBlockingWindow (win);
	}
  }

  public static void unBlockWindow (Win win)
  {
    for (int i = 0 ; i < zenreRoClients.size () ; i++)
    {
      Client cl = (Client) zenreRoClients.get (i);
      cl.unBlockWindow (win);
    }
    // After every client unblocks, the main window of win's session is raised; a null win only
    // unblocks.
    if (win != null)
      win.getWinInfo ().getSessionInfo ().getMainWin ().toFront ();
  }

  public static boolean isIPExists (String ip)
  {
    for (int i = 0 ; i < zenreRoClients.size () ; i++)
    {
      Client cl = (Client) zenreRoClients.get (i);
      if (cl.isIPExists (ip))
      {
        return true;
      }
    }
    return false;
  }

  public static boolean getServerSecureMode ()
  {
	  // Reads the first session of the first registered client, so at least one client with one
	  // session must exist, or get(0) throws.
	  SessionInfo client=((SessionInfo)((Client)(zenreRoClients.get(0))).getSessionInfoV().get(0));
	  return client.getServerSecureMode();
  }


  public static String getUserName (String ip)
  {
	for (int i = 0 ; i < zenreRoClients.size () ; i++)
	{
      Client cl = (Client) zenreRoClients.get (i);
      // A null ip returns the first client's user name; with no clients the method returns null.
      if (ip == null)
        return cl.getUserName();

      if (cl.isIPExists (ip) == true)
      {
        return cl.getUserName();
      }
    }
    return null;
  }

  public static int getNumIps (String ip)
  {
	int numIps = 0;
	
	for (int i = 0 ; i < zenreRoClients.size () ; i++)
    {
      Client cl = (Client) zenreRoClients.get (i);
      // Sums over every registered client, whatever ip is passed.
      numIps += cl.getNumIps ();
    }

	return (numIps);
  }

  public static Vector getClientIpList (String ip)
  {
    for (int i = 0 ; i < zenreRoClients.size () ; i++)
    {
      Client cl = (Client) zenreRoClients.get (i);
      if (cl.isIPExists ( ip ))
      {
        // The first client that holds the IP wins, even if later clients also hold it.
        return cl.getIpList ();
      }
    }
    return null;
  }

  public static void toFront (String ip)
  {
    for (int i = 0 ; i < zenreRoClients.size () ; i++)
    {
      Client cl = (Client) zenreRoClients.get (i);
      if (cl.isIPExists ( ip ))
      {
        // Every matching client is handled, not just the first: an iconified frame is restored to
        // NORMAL and then raised for this ip.
        if (cl.getMainFrame () != null)
        {
          if (cl.getMainFrame().getState() != Frame.NORMAL)
          {
        	cl.getMainFrame().setState(Frame.NORMAL);
          }
          cl.getMainFrame().toFront (ip);
        }
      }
    }
  }

  public static boolean isEnableAnalyze ()
  {
    return enableAnalyze;
  }

  public static void setEnableAnalyze (boolean enable)
  {
    enableAnalyze = enable;
  }

  public static void main(String[] args)
  {
    // Exits with -1 before any window opens if initialization fails.
    if (!CGUtil.init (true, CGUtil.getProductName (), true))
    {
      System.exit (-1);
    }
    nls = new NLS ();
    Thread.currentThread().setName ("Main-Thread");
    // Connection parameters come from the command line
    String clPass = null;
    String clUser = null;
    String clComm = null;
    String clIP   = null;
    
    try
    {
      int argCount = args.length;
      int argIndex = 0;

      // A case-insensitive "analyzer" first argument enables analyze mode and shifts the rest by
      // one, so "Analyzer host comm" gives clIP "host", clComm "comm", and null user and password.
      if ((argCount > 0) && (args[0].compareToIgnoreCase("analyzer") == 0))
      {
        setEnableAnalyze (true);
        argCount--;
        argIndex++;
      }
      // The post-decrement tests the count before decrementing, so each missing trailing argument
      // simply stays null.
      if ( argCount-- > 0 )
      {
        clIP = args[argIndex++];
      }
      if ( argCount-- > 0 )
      {
        clComm = args[argIndex++];
      }
      if ( argCount-- > 0 )
      {
        clUser = args[argIndex++];
      }
      if ( argCount-- > 0 )
      {
        clPass = args[argIndex++];
      }

       // Fewer than four connection arguments pass nulls on to Client.
       continueConnection (clIP, clComm, clUser, clPass );
    }
    catch (Exception e)
    {
      // exitZenreRo(-1, null) exits only if no client is registered and the program is not
      // running from the map.
      CVL.error ("Client main:  Exception", e);
      exitZenreRo (-1, null);
    }
  }
}
