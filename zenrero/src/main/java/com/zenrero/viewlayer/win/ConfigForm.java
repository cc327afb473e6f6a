/*
 * Keeps the property entries of one form in a map from OID key to a vector that holds at most one
 * entry per agent IP, plus a separate map of table MIB objects. Entries are built from the
 * ConfigHelper through addEntry or addTableEntry and stored by put. Results are then written back
 * by setValue or setValues, which match on key and IP. The error queries all scan the flat list
 * that creatGNProperty builds from every vector.
 */
package com.zenrero.viewlayer.win;

import com.welveza.agentdata.ConfigHelper;
import com.welveza.agentdata.ConfigProperty;
import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.IOidProperty;
import com.welveza.agentdata.MibObjectProperty;
import com.welveza.agentdata.TableMibData;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.product.AgentInfo;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ConfigForm {

	private ConfigHelper config = null;
	/**
	 * Maps an OID key to its entries, one per IP; put is the only place where entries are added.
	 */
	private Hashtable<String, Vector<IOidProperty>> table = new Hashtable<String, Vector<IOidProperty>>();
	/**
	 * Raw map of TableMibData, kept apart from table: removeAll leaves it alone and only
	 * clearAllEntries empties it.
	 */
	private Hashtable listMibTable = new Hashtable();
	
	public ConfigForm(ConfigHelper config) {
		this.config=config;
	}
	
	public ConfigHelper getConfig() {
		return config;
	}
	
	/**
	 * Returns the first entry for this OID, in insertion order, whose error is 0; returns null for
	 * an unknown OID or when every entry has an error.
	 */
	public IOidProperty getPropertyNoError(String oid){
		Vector<IOidProperty> v = table.get(oid);
		if (v==null || v.isEmpty())
			return null;	

		for (IOidProperty prop : v) {
				if(prop.getError() == 0){
					return prop;
				}
		}
		return null;	
	}
	
	/**
	 * Sets the displayed flag only on the entry whose IP matches and clears it on the others for
	 * that OID; a null IP or an unknown OID leaves every flag as it was.
	 */
	public void setDisplayedOid(String ip, String oid){
		Vector<IOidProperty> v = table.get(oid);
	if (v==null || v.isEmpty())
			return;	
		if(ip == null)
			return;
		for (IOidProperty prop : v) {
			if(prop.getIP().equals(ip)){
				prop.setDisplayed(true);
			}else{
				prop.setDisplayed(false);
			}
		}
		return;
	}
	
	public IOidProperty getProperty(String ip, String oid){
		Vector<IOidProperty> v = table.get(oid);
		if (v==null || v.isEmpty())
			return null;	
		
		// With no IP given, the first entry added for this OID is returned.
		if(ip == null){
			return v.get(0);
		}else{
			for (int i=0; i < v.size(); i++) {
					if(v.get(i).getIP().equals(ip)){
						return v.get(i);
					}
			}
			return null;	
		}
	}
	
	public Vector<IOidProperty> getPropertyList(String key) {
		return table.get(key);
	}
	
	/**
	 * Builds the OID from the config property and the instance, then registers the entry with
	 * priority NONE. If put finds the same key and IP already stored, it keeps the old entry, but
	 * this new object is still returned.
	 */
	public IOidProperty addEntry( String ip, int side, String id, int[] instance, byte[] ignoreErrArr) {
		ConfigProperty cp = config.getConfigProperty(id);
		String oid = cp.getOid(instance);
		GNProperty gp = new GNProperty(ip, side, id, oid);			
		gp.setErrorToIgnore(ignoreErrArr);
		gp.setPriority(IOidProperty.PRIORITY.NONE);
		put(gp);
		return gp;
	}

	private void put(IOidProperty gp) {
		Vector<IOidProperty> v = table.get(gp.getKey());
		// The vector is created lazily and stored only after the add, so a duplicate leaves no
		// empty vector behind.
		if (v == null)
			v = new Vector<IOidProperty>();
		for (int i=0; i < v.size(); i++) {
			if (v.get(i).getIP().equals(gp.getIP())) {
				CVL.info("put: oid = " + gp.getKey() + " already exists for ip = " + gp.getIP());
				return;				
			}
		}
		v.add(gp);
		table.put(gp.getKey(), v);
	}
	
	public boolean isOidExist(IOidProperty gp){
		Vector<IOidProperty> v = table.get(gp.getKey());
		// The empty vector only makes the loop run zero times, so an unknown key returns false.
		if (v == null)
			v = new Vector<IOidProperty>();
		for (int i=0; i < v.size(); i++) {
			if (v.get(i).getIP().equals(gp.getIP()))
				return true;
		}
		return false;
	}

	public void removeAll() {
		table.clear();
	}
	
	/**
	 * Removes the entry with the matching IP; the vector stays in the map even when it ends up
	 * empty, which is why the getters check isEmpty.
	 */
	public boolean remove(IOidProperty gp) {
		Vector<IOidProperty> v = table.get(gp.getKey());
		if (v == null)
			return false;
		for (int i=0; i < v.size(); i++) {
			if (v.get(i).getIP().equals(gp.getIP())) {
				v.remove(i);
				return true;				
			}
		}
		return false;
	}
	
//  ****** Table Mib Methods ****** ///////////////////////////////////
	public TableMibData addTableEntry(String ip, String[] prop, int instance) {
	
		// Looks up each named property in turn, so mibList keeps the order of prop, and the result
		// is registered in table under its own key.
		MibObjectProperty[] mibList = new MibObjectProperty[prop.length];
		for (int i = 0; i < prop.length; i++) {
			mibList[i] = config.getProperty(prop[i]);
	    }
		
		TableMibData tableMibData = new TableMibData(ip, null, mibList, instance); 
		put(tableMibData);
		return tableMibData; 
	}
	
	public TableMibData createTableEntry(String ip, String[] prop, int instance) {	
		return createTableEntry(config, ip, prop, instance); 
	}
	
	/**
	 * Builds the same object as addTableEntry but does not register it in any map.
	 */
	public static TableMibData createTableEntry(ConfigHelper config, String ip, String[] prop, int instance) {	
		MibObjectProperty[] mibList = new MibObjectProperty[prop.length];
		for (int i = 0; i < prop.length; i++) {
			mibList[i] = config.getProperty(prop[i]);
	    }
		
		TableMibData tableMibData = new TableMibData(ip, null, mibList, instance); 
		return tableMibData; 
	}
	
	public String createTableKey(String prop, int instance) {
	    return TableMibData.createKey(config.getProperty(prop).getBaseOid(),instance);			
	}
//  ****** End Table Mib Methods ****** ///////////////////////////////////

	public IOidProperty addEntry(String ip, String id, int[] instance) {
		// Uses side -1 and ignores error code 2, the same code that getNoSuchNameList and
		// isGetErrorExist test for.
		return addEntry(ip, -1, id, instance, new byte[] {2});
	}

	public Vector<IOidProperty> addEntries(int side, String[] ids, AgentInfo agentInfo) {
		Vector<IOidProperty> result = new Vector<IOidProperty>();
		for (int i = 0; i < ids.length; i++) {
			result.add(addEntry(agentInfo.getIP(), side, ids[i], new int[] {agentInfo.getInstance()},
					new byte[] {2}));
		}
		return result;
	}

	public IOidProperty addPollerEntry(int side, String id, AgentInfo agentInfo) {
		IOidProperty gpf = addEntry(side, id, agentInfo);
		// The flag is set on the returned object, which may not be the stored entry if one with
		// the same key and IP already existed.
		gpf.setDoPolling(true);
		return gpf;
	}

	public IOidProperty addEntry(int side, String id, AgentInfo agentInfo) {
		return addEntry(agentInfo.getIP(), side, id, new int[] {agentInfo.getInstance()},
				new byte[] {2});
	}

	public void addEntry(GNProperty gp) {
		put(gp);
	}

	/**
	 * Copies each entry's value and error onto the stored entry with the same key and IP; entries
	 * with no match are skipped without notice.
	 */
	public void setValues(Vector<IOidProperty> entries) {
		if (entries.isEmpty())
			return;
		for (int i = 0; i < entries.size(); i++) {
			IOidProperty gp = entries.get(i);
			setValue(gp.getKey(), gp.getIP(), gp.getValue(), gp.getError());			
		}
	}

	public boolean setValue(String oid, String ip, Object val, byte error) {
		if (table.get(oid) == null )
			return false;
		Vector<IOidProperty> v = table.get(oid);
		for (int i = 0; i < v.size(); i++) {
			IOidProperty gp = v.get(i);
			if (gp.getIP().equals(ip)) {
				// A null value keeps the old value, but the error is always overwritten.
				if (val != null){
					gp.setValue(val);
				}
				gp.setError(error);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Flattens every vector into one new list; the order follows the Hashtable enumeration, not
	 * insertion.
	 */
	public Vector<IOidProperty> creatGNProperty() {
		Vector v = new Vector<IOidProperty>();
		if (table.isEmpty())
			return v;
		
		Enumeration e = table.elements();
		Vector t = null;
		while (e.hasMoreElements()) {
			t = (Vector) e.nextElement();
			v.addAll(t);
		}
		return v;
	}

	
	public void removeAllIPProperty(String ip) {
		Enumeration e = table.elements();
		Vector<IOidProperty> t = null;
		while (e.hasMoreElements()) {
			t = (Vector) e.nextElement();
			// i advances only when nothing is removed, because a removal shifts the next element
			// into slot i.
			for(int i=0; i<t.size() ; ){
				if (t.get(i).getIP().equals(ip))
					t.remove(t.get(i));
				 else
					 i++;
			}
		}
	}
	
	
	/**
	 * A null IP stores under the bare key; otherwise the key is prefixed, so IP "A" and key "K"
	 * give "A@K", which getTableMibsObject rebuilds the same way.
	 */
	public void putTableMibsObject(TableMibData tableMibObject) {
		if (tableMibObject.getIP()==null)
			listMibTable.put(tableMibObject.getKey(), tableMibObject);
		else
			listMibTable.put(tableMibObject.getIP() +"@"+ tableMibObject.getKey(), tableMibObject);
	}
	
	public TableMibData getTableMibsObject(String ip, String key) {
		if (ip==null)
			return (TableMibData)listMibTable.get(key);
		else
			return (TableMibData)listMibTable.get(ip +"@"+ key);
	}
	
	public Enumeration getTableMibsObjectEnum() {
		return listMibTable.elements();
	}
	
	public void clearAllEntries() {
		table.clear();
		listMibTable.clear();
	}
	
		
	/**
	 * Returns the error of the first entry whose error its own ignore list does not cover, or 0.
	 */
	public byte getMandatoryError(){
		return isMandatoryValuesMissing(creatGNProperty());
	}

	
	public Vector<IOidProperty> getNoSuchNameList(){
		Vector<IOidProperty> list = new Vector<IOidProperty> ();
		Vector<IOidProperty> v = creatGNProperty();
		for(int i=0; i<v.size(); i++){
			if(v.get(i).getError() == 2)
				list.add(v.get(i));
		}
		return list;
	}
	
	/**
	 * Returns 0 for an empty list or when at least one entry is 0 and the rest are 0 or 2. Returns
	 * 2 only when every entry has 2. Otherwise returns the first error that is neither; errors
	 * [2,0,5] return 5 and [2,2] return 2.
	 */
	public byte isGetErrorExist(){
		Vector<IOidProperty> v = creatGNProperty();
		if (v.isEmpty())
			return 0;
		
		byte err = 2;
		for (int i=0; i < v.size(); i++) {
			if(v.get(i).getError() != 2){
				err = 0;
				if(v.get(i).getError() != 0)
					return v.get(i).getError();
			}
		}
		return err;
	}
	
	public byte isMandatoryValuesMissing(Vector<IOidProperty> v) {
		for (int i=0; i < v.size(); i++) {
			if(((v.get(i).getError()!=0) && (!v.get(i).isErrorIgnore(v.get(i).getError()))))
				return v.get(i).getError();
		}		
		return 0;
	}
	
	
	/**
	 * Lists each IP once, for entries whose error equals err_code exactly.
	 */
	public Vector<String> getErrorIPs(byte err_code){
		Vector<String> ipsList = new Vector<String>();
		Vector<IOidProperty> v = creatGNProperty();
		if (v==null || v.isEmpty())
			return ipsList;	

		for (int i=0; i < v.size(); i++) {
			if(v.get(i).getError() == err_code){
				if(!ipsList.contains(v.get(i).getIP()))
					ipsList.add(v.get(i).getIP());
			}
		}
		return ipsList;
	}
	
	

	public boolean isErrorForAllIPs(String[] ips, byte err_code){
		Vector<String> errIPsList = getErrorIPs(err_code);
		// Fewer erroring IPs than requested ends the check early; otherwise every given IP must
		// appear in the list.
		if(errIPsList.size()<ips.length)
			return false;
		for(String str : ips){
			if(!errIPsList.contains(str))
				return false;
		}
		return true;
	}
	
	/**
	 * Counts only GNProperty entries on this side. It returns false as soon as one of them has
	 * error 0, true if the side has entries and all have errors, and false if the side has none.
	 */
	public boolean isSideGetFalied(int side){
		boolean  is_get = false;
		Vector<IOidProperty> propertyList = creatGNProperty();
		for (int i=0; i < propertyList.size(); i++) {
			IOidProperty gn = propertyList.get(i);
			if(gn instanceof GNProperty){
				if(((GNProperty)gn).getSide() == side){
					is_get = true;
					if(gn.getError() == 0)
						return false;
				}
			}
		}
		return is_get;
	}

}
