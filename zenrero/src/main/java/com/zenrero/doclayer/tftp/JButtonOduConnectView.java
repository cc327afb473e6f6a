package com.zenrero.doclayer.tftp;

import com.welveza.log.CVL;
import com.zenrero.viewlayer.tools.JButtonView;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

/**
 * Button that is enabled when any of the given entries reports the ODU as connected
 * (top bit of the first byte clear), or when a value is missing or too short.
 */
public class JButtonOduConnectView extends JButtonView 
{
	Vector gnStrings = null;
	
	public JButtonOduConnectView(String gn, WinComponents infoView, String start, Vector s)
	{
		super(gn, infoView, start);
		gnStrings = s;
	}
	
	public void set()
	{
		// Stays disabled only when every entry's first byte has the top bit set; an empty vector
		// also leaves it disabled.
		boolean status = false;
		for (int i=0; i<gnStrings.size(); i++)
		{
			String gnString = gnStrings.get(i).toString();
			Object val = infoView.getData(gnString).getValue();
			if(val == null)
			{
				status = true;
				break;
			}
			// The cast throws ClassCastException if a value is not a byte array.
			byte [] internalCommunication = (byte[])val;
			if(internalCommunication.length < 1)
			{
				CVL.error("Unexpected response size for internalCommunication.");
				status = true;
				break;
			}
			else if((internalCommunication[0] & 0x80) == 0)
			{
				status = true;
			}
		}
		if(status)
		{
			setEnabled(true);
		}
		else
		{
			setEnabled(false);
		}
	}
}
