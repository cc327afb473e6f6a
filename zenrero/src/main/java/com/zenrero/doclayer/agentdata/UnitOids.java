/*
 * Groups OID properties by the IP each one reports, with one UnitOids per distinct IP holding that
 * IP and its properties in input order.
 */
package com.zenrero.doclayer.agentdata;

import com.welveza.agentdata.IOidProperty;

import java.util.Vector;

public class UnitOids  
{
	private String ip = null;
	private Vector<IOidProperty> properties = new Vector<IOidProperty>();

	public UnitOids(String ip)
	{
		this.ip=ip;
	}

	public void add(IOidProperty val)
	{
		 properties.add(val);
	}
	
	public String getIP(){
		return ip;
	}

	/**
	 * Returns the internal vector itself, so adding to it changes this object.
	 */
	public Vector<IOidProperty> getOids() {
		return properties;
	}
	
	/**
	 * Runs two passes: first it collects distinct IPs in first-seen order, then it rescans every
	 * property once per IP. For example, properties with IPs A, B, A give [A:{1st, 3rd}, B:{2nd}].
	 */
	public static Vector<UnitOids> createUnitOidsList(Vector<IOidProperty> properties){
		Vector<UnitOids> v = new Vector<UnitOids>();
		Vector<String> ipsList = new Vector<String>();
		for(int i=0; i<properties.size(); i++){
			if(!ipsList.contains(properties.get(i).getIP()))
				ipsList.add(properties.get(i).getIP());
		}
		for(int j=0; j<ipsList.size(); j++){
			UnitOids mibs = new UnitOids(ipsList.get(j));
			for(int i=0; i<properties.size(); i++){
				if(mibs.getIP().equals(properties.get(i).getIP()))
					mibs.add(properties.get(i));
			}
			v.add(mibs);
		}
		
		return v;
	}
	
	/**
	 * Keeps only properties whose IP equals the given one; an IP with no matches yields an empty
	 * UnitOids, not null.
	 */
	public static UnitOids createUnitOids(String ip, Vector<IOidProperty> properties){
		UnitOids mibs = new UnitOids(ip);
		for(int i=0; i<properties.size(); i++){
			if(mibs.getIP().equals(properties.get(i).getIP()))
				mibs.add(properties.get(i));
		}
		return mibs;
	}
}
