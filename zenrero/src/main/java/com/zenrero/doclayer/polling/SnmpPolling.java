/*
 * Keeps a table of which customers want which SNMP OIDs on which agent IPs. It feeds the combined
 * lists to a GenSnmpPoller and sends each polled value back to every customer that asked for it.
 * addPoller and removePoller change the shared maps keyed by customer key and by poll key, and
 * merge or prune the poller's per-IP scalar OID lists and table OID arrays. The poller reports to
 * this object as its result listener through setResult. setResult turns the results into property
 * objects, groups them per customer key and sends one PollerEvent per customer through
 * Agent.pollerAction.
 */
package com.zenrero.doclayer.polling;

import com.welveza.agentdata.ConfigHelper;
import com.welveza.agentdata.ConfigProperty;
import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.IOidProperty;
import com.welveza.agentdata.TableMibData;
import com.welveza.log.CVL;
import com.welveza.oem.snmp.ISnmpVar;
import com.welveza.snmp.SnmpVar;
import com.zenrero.doclayer.Agent;
import com.zenrero.doclayer.agentdata.UnitOids;
import com.zenrero.viewlayer.gui.SessionInfo;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class SnmpPolling
{
  /**
   * Session configuration; setResult uses it to find the ConfigProperty that converts each raw
   * SNMP value into the property's value.
   */
  private ConfigHelper config = null;

  private GenSnmpPoller poller = null;

  //ip + oid to property keys
  private Hashtable<String, Vector<String>> oidTable = new Hashtable<String, Vector<String>>( );

  /**
   * Maps each poll key (scalar "ip-oid" or a table key from createTableKey) to the property that
   * registered it; when several customers register the same key, the last one put wins and
   * setResult clones that one for all of them.
   */
  private Hashtable<String, IOidProperty> oidConfig = new Hashtable<String, IOidProperty>( );

  /**
   * Customer key to the per-IP groups built by addPoller; removePoller walks these groups to undo
   * the registration.
   */
  private Hashtable<String, Vector<UnitOids>> propTable = new Hashtable<String, Vector<UnitOids>>( );

  //property name to customer access
  private Hashtable keyAdapter = new Hashtable( );


  /**
   * time must be a decimal long string, or Long.parseLong throws NumberFormatException;
   * registering this object as the poller's result listener is what ties poll results back to it.
   */
  public SnmpPolling( String time , SessionInfo sessionInfo )
  {
    config = sessionInfo.getConfig( );

    poller = new GenSnmpPoller( Long.parseLong( time ) , sessionInfo );

    poller.addResultListener( this );
  }

  /**
   * Groups list by IP, records each property under its poll key and key as one of its subscribers,
   * then merges each IP's scalar OIDs and table OID arrays into the poller. Calling again with the
   * same key replaces the adapter and propTable entry but appends key to oidTable a second time.
   */
  public void addPoller( String key , Vector<IOidProperty> list , Object adapter )
  {
    keyAdapter.put( key , adapter );
    Vector<UnitOids> unitMibs = UnitOids.createUnitOidsList( list );
    propTable.put( key , unitMibs );
    for ( int j = 0 ; j < unitMibs.size( ) ; j++ )
    {
      Vector<String> oidVector = new Vector<String>( );
      Vector<String[]> oidTableVector = new Vector<String[]>( );//list of index Oids for getNext
      String ip = unitMibs.get( j ).getIP( );
      Vector<IOidProperty> properties = unitMibs.get( j ).getOids( );
      for ( int i = 0 ; i < properties.size( ) ; i++ )
      {
        String mibKey = null;

        if ( properties.get( i ) instanceof GNProperty )
        {
          GNProperty prop = ( GNProperty ) properties.get( i );
          // Scalar poll keys join IP and OID with a hyphen, e.g. IP A and OID x give "A-x";
          // setResult and removePoller build the same form to find them.
          mibKey = ip + "-" + prop.getOID( );
          if ( mibKey == null ) continue;
          oidVector.add( prop.getOID( ) );
        }
        else if ( properties.get( i ) instanceof TableMibData )
        {
          TableMibData prop = ( TableMibData ) properties.get( i );
          // Table poll keys use the space-joined form from createTableKey, which setResult
          // rebuilds from the reported OID array.
          mibKey = createTableKey( prop.getIP( ) , prop.getOids( ) );
          oidTableVector.add( prop.getOids( ) ); //add indexing oid list
        }

        // A property of neither type leaves mibKey null, and Hashtable.put throws
        // NullPointerException on a null key.
        oidConfig.put( mibKey , properties.elementAt( i ) );
        putValue( mibKey , key , oidTable );
      }
      String[] oidArray = new String[oidVector.size( )];
      oidVector.toArray( oidArray );
      // Merged into the poller once per IP group, after all of that group's properties are
      // indexed.
      addPollerArray( unitMibs.get( j ).getIP( ) , oidArray , oidTableVector );
    }
  }

  // results of polling distributed to customers by oid
  public void setResult( Hashtable<String, ISnmpVar[]> generalGetValuesTable ,
      Hashtable<String, Vector> getNextValuesTable )
  {
    // keyTable collects, per customer key, every result property that customer subscribed to, so
    // each customer gets at most one event per call.
    Enumeration enumer = generalGetValuesTable.keys( );
    Hashtable keyTable = new Hashtable( );
    while ( enumer.hasMoreElements( ) )
    {
      //get values by oid/ip and place into corresponding customer
      String ip = ( String ) enumer.nextElement( );
      SnmpVar[] snmpVars = ( SnmpVar[] ) generalGetValuesTable.get( ip );
      for ( int i = 0 ; i < snmpVars.length ; i++ )
      {
        String oid = snmpVars[i].getOID( );
        // Vars whose IP and OID pair was never registered are skipped.
        GNProperty gp = ( GNProperty ) oidConfig.get( ip + "-" + oid );
        if ( gp != null )
        {
          ConfigProperty cp = config.getConfigProperty( gp.getID( ) );
          // A var with error code 2 is dropped, so its subscribers get no value for that OID in
          // this round.
          if ( snmpVars[i].getErrorCode( ) != 2 )
          {
            Object val = cp.convertValueFromSnmpToProp( snmpVars[i] );
            // The clone carrying the converted value is added to each subscriber's list, the same
            // object for all of them.
            GNProperty prop = gp.cloneGNProperty( val );
            //put key + this propery into keyTable
            Vector tmp = oidTable.get( ip + "-" + oid );
            if ( tmp != null )
            {
              for ( int k = 0 ; k < tmp.size( ) ; k++ )
              {
                putValue( ( String ) tmp.get( k ) , prop , keyTable );
              }
            }
          }
        }
      }
    }
    //place getNext objects to data structure
    enumer = getNextValuesTable.keys( );
    while ( enumer.hasMoreElements( ) )
    {
      String ip = ( String ) enumer.nextElement( );
      //entries alternate: table oid array, then its value matrix
      Vector values = getNextValuesTable.get( ip );
      // Stepping by two reads each pair, e.g. entries {oidsA, varsA, oidsB, varsB} give two
      // tables; an odd-length vector fails at get(i + 1).
      for ( int i = 0 ; i < values.size( ) ; i += 2 )
      {
        String[] oids = ( String[] ) values.get( i );
        ISnmpVar[][] vars = ( ISnmpVar[][] ) values.get( i + 1 );
        // The key matches only if the reported OID array has the same contents and order as the
        // one registered in addPoller.
        String key = createTableKey( ip , oids );
        TableMibData table = ( TableMibData ) oidConfig.get( key );
        if ( table != null )
        {
          ConfigHelper config = this.config;
          // The raw value matrix and the registered table template build one result object, which
          // every subscriber of that table shares.
          TableMibData result = ConfigHelper.createTableMibData( vars , table );

          Vector tmp = oidTable.get( key );
          if ( tmp != null )//proper oid exist in customers oid list
          {
            if ( tmp != null )//exist in table
            {
              for ( int k = 0 ; tmp != null && k < tmp.size( ) ; k++ )
              {
                putValue( ( String ) tmp.get( k ) , result , keyTable );
              }
            }
          }
        }
      }

    }
    //send event to all concerned customers
    Enumeration enumVal = keyTable.keys( );
    // Each customer key that got data gets one PollerEvent with its adapter and collected
    // properties; customers with no data this round get no event.
    while ( enumVal.hasMoreElements( ) )
    {
      String item = ( String ) enumVal.nextElement( );
      PollerEvent pollerEvent = new PollerEvent(
          keyAdapter.get( item ) , ( Vector ) keyTable.get( item ) );
      Agent.pollerAction( pollerEvent );
    }

  }

  /**
   * Joins the IP and each OID with single spaces, e.g. IP A with {x, y} gives "A x y"; an empty
   * array gives just the IP.
   */
  public String createTableKey( String ip , String oids[] )
  {
    String s = ip;
    for ( int i = 0 ; i < oids.length ; i++ )
    {
      s += " " + oids[i];
    }
    return s;
  }

  /**
   * Merges new scalar OIDs and table OID arrays for ip into what the poller already polls there;
   * if the poller has nothing for ip yet, the given lists are used as they are.
   */
  void addPollerArray( String ip , String[] oidList , Vector<String[]> oidTableList )
  {
    String[] currOidList = poller.getGeneralObjectIDList( ip );
    String[] newOidList = oidList;
    if ( currOidList != null )
    {
      if ( oidList != null && oidList.length > 0 )
      {
        // The set drops duplicates and nulls, but its iteration order is unspecified, so the
        // merged list can come out in any order.
        HashSet set = new HashSet( );
        for ( int i = 0 ; i < currOidList.length ; i++ )
        {
          if ( currOidList[i] != null )
          {
            set.add( currOidList[i] );
          }
        }
        for ( int i = 0 ; i < oidList.length ; i++ )
        {
          if ( oidList[i] != null )
          {
            set.add( oidList[i] );
          }
        }
        newOidList = new String[set.size( )];
        Iterator it = set.iterator( );
        int i = 0;
        while ( it.hasNext( ) )
        {
          newOidList[i++] = ( String ) it.next( );
        }
      }
      else
      {
        // No new scalar OIDs, so the current list is kept.
        newOidList = currOidList;
      }

    }

    Vector<String[]> currTableOidList = poller.getTableObjectIDList( ip );

    Vector<String[]> newTableOidList = oidTableList;
    if ( currTableOidList != null )
    {
      // New tables not already polled go first, then all current ones, e.g. current {[x,y]} and
      // new {[x,y],[z]} give {[z],[x,y]}.
      newTableOidList = new Vector<String[]>( );
      for ( int i = 0 ; i < oidTableList.size( ) ; i++ )
      {
        boolean exist = false;
        for ( int j = 0 ; j < currTableOidList.size( ) ; j++ )
        {
          if ( isSnmpTableEqual( oidTableList.get( i ) , currTableOidList.get( j ) ) )
          {
            exist = true;
            break;
          }
        }
        if ( !exist ) newTableOidList.add( oidTableList.get( i ) );
      }
      newTableOidList.addAll( currTableOidList );

    }

    // Emptiness is read before the lists are set, so polling restarts only when this call adds
    // work to a poller that had none.
    boolean restart = poller.isEmpty( );
    poller.setGenObjectIDList( ip , newOidList );
    poller.setTableObjectIDList( ip , newTableOidList );
    if ( restart )
    {
      poller.restartPolling( );
    }

  }

  /**
   * Removes one occurrence of unique from key's list. It returns true once key has no subscribers
   * left: either the list just became empty and was dropped, or key was never present, which is
   * logged. removePoller uses true to take the OID off the poller.
   */
  boolean removeValue( String key , String unique , Hashtable table )
  {
    Vector valueClass = ( Vector ) table.get( key );
    if ( valueClass == null )
    {
      CVL.error( "removeValue: failed for key = " + key + "val = " + unique );
      return true;
    }
    valueClass.removeElement( unique );
    if ( valueClass.isEmpty( ) )
    {
      table.remove( key );
      return true;
    }
    return false;
  }

  /**
   * Appends unique to key's list, creating the list on first use; duplicates are kept, so each put
   * needs its own removeValue.
   */
  private void putValue( String key , Object unique , Hashtable table )
  {

    Vector valueClass = ( Vector ) table.get( key );
    if ( ( valueClass ) != null )
    {
      valueClass.addElement( unique );
    }
    else
    {
      Vector newVector = new Vector( );
      newVector.addElement( unique );
      table.put( key , newVector );
    }
  }

  /**
   * Undoes addPoller for key. It removes key from each poll key's subscribers and takes off the
   * poller only the OIDs and tables that no other customer still uses; an unknown key is ignored.
   */
  public void removePoller( String key )
  {
    Vector<UnitOids> unitMibsList = propTable.get( key );
    if ( unitMibsList == null ) return;
    for ( int k = 0 ; k < unitMibsList.size( ) ; k++ )
    {

      Vector<IOidProperty> properties = unitMibsList.get( k ).getOids( );
      if ( properties != null )
      {

        Vector<String> newRemoveList = new Vector<String>( );
        Vector<String[]> newGetTableRemoveList = new Vector<String[]>( );
        for ( int i = 0 ; i < properties.size( ) ; i++ )
        {
          if ( properties.get( i ) instanceof GNProperty )
          {
            String oId = ( ( GNProperty ) properties.get( i ) ).getOID( );
            if ( oId != null )
            {
              if ( removeValue( unitMibsList.get( k ).getIP( ) + "-" + oId , key , oidTable ) )
              {
                newRemoveList.add( oId );
              }
            }
          }
          else if ( properties.get( i ) instanceof TableMibData )
          {
            TableMibData data = ( TableMibData ) properties.get( i );
            if ( removeValue( createTableKey( data.getIP( ) , data.getOids( ) ) , key , oidTable ) )
            {
              newGetTableRemoveList.add( data.getOids( ) );
            }
          }
        }

        // When no scalar OID loses its last subscriber, the current list is written back
        // unchanged.
        String[] newOidList = poller.getGeneralObjectIDList( unitMibsList.get( k ).getIP( ) );

        if ( !newRemoveList.isEmpty( ) ) //if any oid was removed, rebuild the poller list
        {
          String[] removedOidList = new String[newRemoveList.size( )];
          newRemoveList.toArray( removedOidList );
          String[] pollerList = poller.getGeneralObjectIDList( unitMibsList.get( k ).getIP( ) );
          // Sized on the premise that each removed OID occurs exactly once in the poller's list,
          // e.g. {a, b, c} minus {b} gives {a, c}.
          newOidList = new String[pollerList.length - removedOidList.length];
          Arrays.sort( removedOidList );//binarySearch needs a sorted array
          int j = 0;
          for ( int i = 0 ; i < pollerList.length ; i++ )
          {
            boolean searchedExist = Arrays.binarySearch( removedOidList , pollerList[i] ) < 0;//true if not among the removed oids
            if ( searchedExist )
            {
              newOidList[j++] = pollerList[i];
            }
          }
        }
        // Stays empty when the poller has no table list for this IP.
        Vector<String[]> newList = new Vector<String[]>( );
        if ( !newGetTableRemoveList.isEmpty( ) )
        {
          Vector<String[]> l = poller.getTableObjectIDList( unitMibsList.get( k ).getIP( ) );
          for ( int i = 0 ; i < l.size( ) ; i++ )
          {
            boolean exist = false;
            for ( int j = 0 ; j < newGetTableRemoveList.size( ) ; j++ )
            {
              if ( isSnmpTableEqual( l.get( i ) , newGetTableRemoveList.get( j ) ) )
              {
                exist = true;
                break;
              }
            }
            if ( !exist ) newList.add( l.get( i ) );
          }
        }
        else if ( poller.getTableObjectIDList( unitMibsList.get( k ).getIP( ) ) != null )
          newList = poller.getTableObjectIDList( unitMibsList.get( k ).getIP( ) );
        poller.setGenObjectIDList( unitMibsList.get( k ).getIP( ) , newOidList );
        poller.setTableObjectIDList( unitMibsList.get( k ).getIP( ) , newList );
        // Pauses once the poller reports it is empty, the counterpart of the restart in
        // addPollerArray.
        if ( poller.isEmpty( ) ) poller.pausePolling( );
      }
    }
    // Cleared only after all IP groups are processed, since the loop reads this key's propTable
    // entry.
    propTable.remove( key );
    keyAdapter.remove( key );
  }

  /**
   * Equal only with the same length and equal strings at every position, so order matters.
   */
  private boolean isSnmpTableEqual( String[] oidsList1 , String[] oidsList2 )
  {
    if ( oidsList1.length == oidsList2.length )
    {
      for ( int i = 0 ; i < oidsList1.length ; i++ )
      {
        if ( !oidsList1[i].equals( oidsList2[i] ) ) return false;
      }
      return true;
    }
    return false;
  }

  public void killPoller( )
  {
    poller.killPoller( );
  }

}
