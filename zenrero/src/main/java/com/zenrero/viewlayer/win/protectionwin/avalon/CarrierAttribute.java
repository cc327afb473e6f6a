/*
 * Pairs a numeric carrier id with display text; toString returns only the text, so displays show
 * the label.
 */
package com.zenrero.viewlayer.win.protectionwin.avalon;

class CarrierAttribute
{
	int carrierId;
	String carrierString;
	
	public CarrierAttribute(int carrierId, String carrierString)
	{
		this.carrierId=carrierId;
		this.carrierString=carrierString;
	}
	
	public String toString()
	{
		return (carrierString);
	}
}
