/*
 * Runs one SystemPollerWorker per distinct agent IP across the client's local and remote sessions.
 * It also owns a shared window that says communication was lost, with a cycling progress bar and
 * an Exit button. The constructor builds that window first, then adds and starts a worker for each
 * session. Sessions can later be added or removed one at a time, and killSystemPoller and
 * startSystemPoller pass the call to every worker. Each worker gets this object, so the frame,
 * progress bar and frameStatus flag are shared among them.
 */
package com.zenrero.doclayer.polling;

import com.welveza.general.CGUtil;
import com.welveza.gui.GUIUtilBase;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.welveza.oem.snmp.ISnmpTarget;
import com.zenrero.viewlayer.Client;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class SystemPoller
{
  /**
   * Top of the progress bar range and the value at which updateProgressBar wraps back to zero.
   */
  public static final int MAX_PROGRESS_COUNT = 10;

  public static final int ISALIVE_NUM_RETRIES = 6;

  public static final int ISALIVE_SNMP_TIMEOUT = 3;

  /**
   * Held for callers through getFrameStatus and setFrameStatus; this class itself never reads it.
   */
  private boolean frameStatus = false;

  private JProgressBar progressBar = null;

  private JFrame isAliveFrame;

  /**
   * Workers, at most one per target host, as addNewPoller enforces.
   */
  private Vector pollerV = new Vector( );

  private Client client = null;

  private int progressCounter = 0;

  public SystemPoller( Client client )
  {
    this.client = client;

    // The frame is built before any worker starts, so progressBar and isAliveFrame already exist
    // while workers run.
    initFrame( );
    for ( int i = 0 ; i < client.getSessionInfoV( ).size( ) ; i++ )
    {
      SessionInfo sessionInfo = ( SessionInfo ) client.getSessionInfoV( ).get( i );
      addNewPoller( sessionInfo );
    }
    for ( int i = 0 ; i < client.getRemoteSessionInfoV( ).size( ) ; i++ )
    {
      addNewPoller( ( SessionInfo ) client.getRemoteSessionInfoV( ).get( i ) );
    }
  }

  /**
   * A session whose agent IP equals an existing worker's target host is logged and skipped.
   * Otherwise a worker is created with the session's "systemPoller" target, stored and started at
   * once.
   */
  public void addNewPoller( SessionInfo sessionInfo )
  {
    for ( int i = 0 ; i < pollerV.size( ) ; i++ )
    {
      SystemPollerWorker poller = ( SystemPollerWorker ) pollerV.get( i );
      if ( poller.getSnmpTarget( ).getTargetHost( ).equals( sessionInfo.getAgentIP( ) ) )
      {
        CVL.info( "Poller already exists " + sessionInfo.getAgentIP( ) );
        return;
      }
    }
    ISnmpTarget target = sessionInfo.getTarget( "systemPoller" );

    SystemPollerWorker poller = new SystemPollerWorker( this , sessionInfo , target );

    pollerV.add( poller );
    poller.start( );
  }

  /**
   * Removes a worker only if both its host and its position equal the arguments; the first match
   * is stopped, taken off the list, and the loop ends there.
   */
  public void removePoller( SessionInfo sessionInfo , int pos )
  {
    //find the poller for this agent and position
    for ( int i = 0 ; i < pollerV.size( ) ; i++ )
    {
      SystemPollerWorker poller = ( SystemPollerWorker ) pollerV.get( i );

      if ( poller.getSnmpTarget( ).getTargetHost( ).equals( sessionInfo.getAgentIP( ) ) && pos == poller
          .getPos( ) )
      {
        poller.stopPolling( );
        pollerV.remove( poller );
        break;
      }

    }

  }

  /**
   * Returns false as soon as any local or remote session is in connection state 7, and also when
   * client is null after cleanUp; with no sessions at all it returns true.
   */
  public boolean allSessionsDisconnected( )
  {
    if ( client == null ) return false;

    for ( int i = 0 ; i < client.getSessionInfoV( ).size( ) ; i++ )
    {
      SessionInfo sessionInfo = ( SessionInfo ) client.getSessionInfoV( ).get( i );
      if ( sessionInfo.getStateOfConnection( ) == 7 ) return false;
    }
    for ( int i = 0 ; i < client.getRemoteSessionInfoV( ).size( ) ; i++ )
    {
      SessionInfo sessionInfo = ( SessionInfo ) client.getRemoteSessionInfoV( ).get( i );
      if ( sessionInfo.getStateOfConnection( ) == 7 ) return false;
    }
    return true;

  }

  /**
   * isExit is passed unchanged to every worker.
   */
  public void killSystemPoller( boolean isExit )
  {
    for ( int i = 0 ; i < pollerV.size( ) ; i++ )
    {
      ( ( SystemPollerWorker ) pollerV.get( i ) ).killPoller( isExit );
    }
  }

  public void startSystemPoller( )
  {
    for ( int i = 0 ; i < pollerV.size( ) ; i++ )
    {
      ( ( SystemPollerWorker ) pollerV.get( i ) ).startPoller( );
    }
  }

  private void initFrame( )
  {
    isAliveFrame = new JFrame( );

    JLabel jLabel1 = new JLabel( );
    JLabel jLabel2 = new JLabel( );
    JLabel jLabel3 = new JLabel( );
    JLabel jLabel4 = new JLabel( );
    JButton jButton1 = new JButton( );

    //list all session IPs for the lost connection message
    String allIP = "";
    // IPs are joined by two spaces, and remote ones always get the separator, e.g. local {A, B}
    // and remote {C} give "A  B  C"; with no local sessions the text starts with two spaces.
    for ( int i = 0 ; i < client.getSessionInfoV( ).size( ) ; i++ )
    {
      SessionInfo sessionInfo = ( SessionInfo ) client.getSessionInfoV( ).get( i );
      if ( i != 0 ) allIP = allIP.concat( "  " );

      allIP = allIP.concat( sessionInfo.getAgentIP( ) );

    }
    for ( int i = 0 ; i < client.getRemoteSessionInfoV( ).size( ) ; i++ )
    {
      SessionInfo sessionInfo = ( SessionInfo ) client.getRemoteSessionInfoV( ).get( i );
      allIP = allIP.concat( "  " );
      allIP = allIP.concat( sessionInfo.getAgentIP( ) );

    }

    isAliveFrame.setSize( 280 , 220 );
    // With a null layout, every component is placed by the absolute bounds set below inside the
    // 280 by 220 frame.
    isAliveFrame.getContentPane( ).setLayout( null );

    isAliveFrame.setIconImage( UIUtil.getWelvezaImage( ) );
    isAliveFrame.setTitle( CGUtil.getProductName( ) + " Polling for " + allIP );
    isAliveFrame.setResizable( false );

    Font font = GUIUtilBase.getDefaultFontBold( );

    jLabel1.setFont( font );
    jLabel1.setText( CGUtil.getProductName( ) + " has lost communication with:" );
    jLabel1.setBounds( new Rectangle( 20 , 20 , 270 , 17 ) );
    jLabel2.setFont( font );
    jLabel2.setText( allIP );

    jLabel2.setBounds( new Rectangle( 20 , 40 , 270 , 17 ) );
    jLabel3.setText( "and is attempting to re-establish it." );
    jLabel3.setFont( font );
    jLabel3.setBounds( new Rectangle( 20 , 60 , 270 , 22 ) );

    // The range 0 to MAX_PROGRESS_COUNT matches the wrap point in updateProgressBar.
    progressBar = new JProgressBar( 0 , MAX_PROGRESS_COUNT );
    progressBar.setValue( 0 );
    progressBar.setStringPainted( true );
    progressBar.setString( "Polling in Progress" );
    progressBar.setBounds( new Rectangle( 30 , 90 , 200 , 22 ) );
    progressBar.setFont( font );
    progressBar.setBackground( Color.white );

    isAliveFrame.getContentPane( ).add( progressBar , null );

    jLabel4.setText( "Click on Exit if you wish to abort" );
    jLabel4.setFont( font );
    jLabel4.setBounds( new Rectangle( 20 , 120 , 270 , 22 ) );
    jButton1.setFont( GUIUtilBase.getDefaultFontTitleItalic( ) );
    jButton1.setText( "Exit" );
    jButton1.setBounds( new Rectangle( 90 , 150 , 100 , 30 ) );
    // Exit asks the client to close and also disposes this frame.
    jButton1.addActionListener( new ActionListener( )
    {

      @Override
      public void actionPerformed( ActionEvent e )
      {
        client.windowClosing( );
        isAliveFrame.dispose( );
      }
    } );
    // Closing from the title bar only tells the client; the frame itself follows JFrame's default
    // close operation.
    isAliveFrame.addWindowListener( new WindowAdapter( )
    {

      @Override
      public void windowClosing( WindowEvent e )
      {
        client.windowClosing( );
      }
    } );

    isAliveFrame.getContentPane( ).add( jLabel1 , null );
    isAliveFrame.getContentPane( ).add( jLabel2 , null );
    isAliveFrame.getContentPane( ).add( jLabel3 , null );
    isAliveFrame.getContentPane( ).add( jLabel4 , null );
    isAliveFrame.getContentPane( ).add( jButton1 , null );
  }

  /**
   * Centres the frame on DRRSSystemFrame.screenDimension, e.g. a 1280 by 1024 screen and the 280
   * by 220 frame give location 500, 402.
   */
  public void locateIsAliveFrame( )
  {
    Dimension dialogSize = isAliveFrame.getSize( );
    int xLoc = ( DRRSSystemFrame.screenDimension.width - dialogSize.width ) / 2;
    int yLoc = ( DRRSSystemFrame.screenDimension.height - dialogSize.height ) / 2;
    isAliveFrame.setLocation( xLoc , yLoc );

  }

  /**
   * Steps by 2 and wraps at MAX_PROGRESS_COUNT, so the bar shows 2, 4, 6, 8, 0 and never reaches
   * full.
   */
  public void updateProgressBar( )
  {
    progressCounter += 2;
    if ( progressCounter >= MAX_PROGRESS_COUNT ) progressCounter = 0;
    progressBar.setValue( progressCounter );
  }

  public boolean getFrameStatus( )
  {
    return frameStatus;
  }

  public void setFrameStatus( boolean status )
  {
    frameStatus = status;
  }

  public JFrame getIsAliveFrame( )
  {
    return isAliveFrame;
  }

  /**
   * After this, allSessionsDisconnected returns false because client is null.
   */
  public void cleanUp( )
  {
    this.client = null;

  }

}
