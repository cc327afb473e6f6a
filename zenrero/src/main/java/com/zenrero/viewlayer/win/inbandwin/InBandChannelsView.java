/*
 * Shows the inband channel checkboxes and maps them to a small table of rows, each with an
 * ifIndex, type and state property, plus one enable property. set() reads the rows through getData
 * and selects the matching checkboxes. get() reads the rows through infoView.getData, compares
 * them with the checkboxes, and returns cloned properties only if something changed. setCbState
 * limits which channels can be combined. protectionType is read once from a poller at
 * construction; values 3, 6 and 7 change both the row mapping and the mate ifIndex (plus or minus
 * 2000).
 */
package com.zenrero.viewlayer.win.inbandwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.doclayer.polling.ProtectionPoller;
import com.zenrero.viewlayer.tools.AbstractView;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.PreDisplayedViewOperation;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

/**
 * This panel shows the In-Band channnels supported by the node
 */

public class InBandChannelsView extends AbstractView
{
	/**
	 * Parallel arrays: entry i of each names a property of table row i, and get() and set() assume
	 * all three are as long as ifIndexProperties.
	 */
	private String[] ifIndexProperties = null;
	private String[] typeProperties = null;
	private String[] stateProperties = null;
	/**
	 * Property that receives the selection bitmask built in get().
	 */
	private String enableInbandChannels = null;
	/**
	 * Master switch: while it is unselected, setCbEnabled(boolean, int[]) disables every channel
	 * checkbox.
	 */
	private JCheckBoxView inBandMngEnable = null;
	/**
	 * Every element is cast to JCheckBoxInBandChannel, so nothing else may be stored here.
	 */
	private Vector inbandChannelsVector = null;
	/**
	 * Keeps 2 when no poller is available.
	 */
	private int protectionType = 2;
	
	public InBandChannelsView(String name,
	                          WinComponents win,
	                          String[] ifIndexProperties,
	                          String[] typeProperties,
	                          String[] stateProperties,
	                          String enableInbandChannels,
	                          JCheckBoxView inBandMngEnable,
	                          Vector inbandChannelsVector)
	{
		super(name, win);
		this.ifIndexProperties = ifIndexProperties;
		this.typeProperties = typeProperties;
		this.stateProperties = stateProperties;
		this.enableInbandChannels = enableInbandChannels;
		this.inBandMngEnable = inBandMngEnable;
		this.inbandChannelsVector = inbandChannelsVector;
		// Avalon sessions use their own poller; others ask the client for poller 1.
		ProtectionPoller poller = null;
		if (win.getSessionInfo().isAvalon())
		  poller = win.getSessionInfo().getAvalonProtectionPoller();
		else
		  poller = win.getSessionInfo().getClient().getProtectionPoller(1);
		if (poller != null)
		  protectionType = poller.getProtectionType();
  }
	
	/**
	 * When enabling, setCbState runs last so the selection rules override the blanket enable done
	 * in the loop.
	 */
	public void setEnableView(boolean enable)
	{
		infoView.setEnable(enable);
		for (int i=0; i<inbandChannelsVector.size(); i++)
		{
			JCheckBoxInBandChannel cb = (JCheckBoxInBandChannel)inbandChannelsVector.get(i);
			setCbEnabled(cb, enable);
		}
		if (enable)
		  setCbState();
	}
	
	public Vector get(int key) throws IllegalSetException
	{
		Vector v = new Vector();
		
		//get the current table of the inband configurartion 
		int size = ifIndexProperties.length;
		Object[] valueIfIndex = new Object[size];
		Object[] valueType = new Object[size];
		Object[] valueState = new Object[size];
			
		for (int i=0; i<size; i++)
		{
			valueIfIndex[i] = infoView.getData(ifIndexProperties[i]).getValue();
			valueType[i] = infoView.getData(typeProperties[i]).getValue();
			valueState[i] = infoView.getData(stateProperties[i]).getValue();
			// A missing value in any row returns an empty vector before change detection, so
			// nothing is set.
			if (valueIfIndex[i] == null || valueType[i] == null || valueState[i] == null)
			  return v;
		}
		
		//check if the table was changed
		boolean changed = false;
		for (int i=0; i<inbandChannelsVector.size(); i++)
		{
			JCheckBoxInBandChannel cb = (JCheckBoxInBandChannel)inbandChannelsVector.get(i);
			int cbMateIfIndex = getMateifIndex(cb.ifIndex);
			String state = SymbolicNames.DISABLE;
			if (cb.isSelected())
			  state = SymbolicNames.ENABLE;
			
			// Only the listed ifIndex values are compared; any other channel never marks the table
			// as changed.
			switch (cb.ifIndex)
			{
			  case 1: case 2: case 3: case 1001: case 2001: case 2002: case 2003: case 3001:
				int index = getTableIndex(cb.ifIndex);
			  // A row matches when it holds the channel's own ifIndex or its mate; then type and
			  // state are compared with the checkbox.
			  if ((((Integer)valueIfIndex[index]).intValue() == cb.ifIndex) ||
		      (((Integer)valueIfIndex[index]).intValue() == cbMateIfIndex))
				{
				  if (!(valueType[index].equals(cb.getSelectedItem())) || !(valueState[index].equals(state)))
				  {
				    changed = true;
				    // This break only leaves the switch; the check after the switch ends the loop.
				    break;
				  }
				}
				else //if not equal -- new table 
				{
				  // A row holding a different channel counts as a change only when this checkbox
				  // is now enabled.
				  if (state == SymbolicNames.ENABLE) //changed from disable to enable
				  {
				    changed = true;
				    break;
				  }
				}
				break;
			  case 8002:
				// Channel 8002 is always compared against row 3.
				if (!(valueType[3].equals(cb.getSelectedItem())) || !(valueState[3].equals(state)))
				{
				  changed = true;
				  break;
				}
				break;
		  }
		  if (changed)
		    break;
		}
		
		if (changed)
		{
			//prepare new table
		  int valueSet = 0;
		  for (int i=0; i<inbandChannelsVector.size(); i++)
		  {
		  	int idx;
			  JCheckBoxInBandChannel cb = (JCheckBoxInBandChannel)inbandChannelsVector.get(i);
			  if (cb.ifIndex == 1 || cb.ifIndex == 1001)
		    {
		      // For ifIndex 1 or 1001 the row is 2, or 0 under protection types 3, 6 and 7.
		      idx = getTableIndex(cb.ifIndex);
			    if (cb.isSelected())
			      valueSet = valueSet + 4;
		    }
			  else if (cb.ifIndex == 2001 || cb.ifIndex == 3001)
			  {
		      idx = 0;
			    if (cb.isSelected())
			      valueSet++;
			  }
			  else if (cb.ifIndex == 8002)
			  {
		      idx = 3;
			    if (cb.isSelected())
			      valueSet = valueSet + 8;
			  }
			  else
			  {
		      idx = 1;
		      if (cb.isSelected())
			    	valueSet = valueSet + 2;
			  }
			  
			  GNProperty gpIfIndex = infoView.getData(ifIndexProperties[idx]);
				GNProperty gpType = infoView.getData(typeProperties[idx]);
				infoView.getData(stateProperties[idx]);
				
				// Unselected channels add no properties; they only leave their bit out of
				// valueSet.
				if (cb.isSelected())
				{
				  v.add(gpIfIndex.cloneGNProperty(new Integer(cb.ifIndex)));
				  v.add(gpType.cloneGNProperty(cb.getSelectedItem()));
				}
		  }
		  
		  GNProperty gpEnableInbandChannels = infoView.getData(enableInbandChannels);
				
			// The enable bitmask is appended after all channel properties.
			v.add(gpEnableInbandChannels.cloneGNProperty(new Integer(valueSet)));
		}		
		return v;		
	}
	
	//maps a channel's ifIndex to its row in the inband table
	private int getTableIndex(int cbIndex)
	{
		// Example: 2003 maps to row 1; 1 maps to row 2 with protectionType 2 but to row 0 with
		// protectionType 3; 2001, 3001 and 8002 fall through to 0.
		int index = 0;
		if (cbIndex == 2 || cbIndex == 3 || cbIndex == 2002 || cbIndex == 2003)
		  index = 1;
	  else if (cbIndex == 1 || cbIndex == 1001)
	  {
			index = 2;
			if ((protectionType == 3) || 
				(protectionType == 6) || (protectionType == 7))
			{
		  	index = 0;
		  }
	  }
    return index;
	}
	
	//per table show the items
	public void set() 
	{
		int size = ifIndexProperties.length;
		Object[] valueIfIndex = new Object[size];
		Object[] valueType = new Object[size];
		Object[] valueState = new Object[size];
		
	  for (int j=0; j < inbandChannelsVector.size(); j++)
		{
			JCheckBoxInBandChannel cb = (JCheckBoxInBandChannel)inbandChannelsVector.get(j);
			// Clearing every box first leaves channels that no loaded row names unselected.
			cb.setSelected(false);
		}
		
		for (int i=0; i<size; i++)
		{
			// Row 2 is skipped under protection types 3, 6 and 7, or when drawer 4 is up and
			// drawer 3 is not. Under other types, row 0 is skipped when drawer 3 is up and drawer
			// 4 is not.
			if ((((protectionType == 3) || 
				(protectionType == 6) || (protectionType == 7))
			     && i == 2) || 
		      (!win.getSessionInfo().isDrawerUp(3) && win.getSessionInfo().isDrawerUp(4) && i == 2) ||
		      (((protectionType != 3) && (protectionType != 6) && 
					   (protectionType != 7))
			    && win.getSessionInfo().isDrawerUp(3) && !win.getSessionInfo().isDrawerUp(4) && i == 0))
			  continue;
				
			valueIfIndex[i] = getData(ifIndexProperties[i]).getValue();
			valueType[i] = getData(typeProperties[i]).getValue();
			valueState[i] = getData(stateProperties[i]).getValue();
			// A missing value returns before setCbState, so the enable rules are not reapplied.
			if (valueIfIndex[i] == null || valueType[i] == null || valueState[i] == null)
			  return;
			
			for (int j=0; j<inbandChannelsVector.size(); j++)
			{
				JCheckBoxInBandChannel cb = (JCheckBoxInBandChannel)inbandChannelsVector.get(j);
				int cbMateIfIndex = getMateifIndex(cb.ifIndex);
				// Mates make one row select two boxes: under protection type 3, a row holding 2001
				// selects both the 2001 box and the 1 box.
				if ((cb.ifIndex == ((Integer)valueIfIndex[i]).intValue()) || 
					  (cbMateIfIndex == ((Integer)valueIfIndex[i]).intValue()))
				{
					if (((String)valueState[i]).equals(SymbolicNames.ENABLE))
					{
						cb.setSelected(true);
						setCbEnabled(cb, true);
					}
					else 
					{
						cb.setSelected(false);
						setCbEnabled(cb, false);
					}
					// The type from the row is shown even when the channel is disabled.
					cb.setSelectedItem(valueType[i]);
				}
			}
		}
		setCbState();
	}
	
	private int getMateifIndex(int ifIndex)
	{
		// Example with protection type 3: 1 becomes 2001, 2003 becomes 3, 2000 and 8002 stay
		// unchanged. Other types always return the input.
		if (((protectionType == 3) || 
			 (protectionType == 6) || (protectionType == 7)) && 
			 (ifIndex != 8002))
    {
			if (ifIndex < 2000)
			  return ifIndex + 2000; 
			else if (ifIndex > 2000)
			  return ifIndex -2000;
    }
	  return ifIndex;
	}
	
	protected void setCbState()
	{
		Vector selectedIfIndexV = new Vector();
		//set cb state according to the selected cbs
		for (int i=0; i<inbandChannelsVector.size(); i++)
		{
			JCheckBoxInBandChannel cb = (JCheckBoxInBandChannel)inbandChannelsVector.get(i);
			if (cb.isSelected())
			  selectedIfIndexV.add(new Integer(cb.ifIndex));
		}
		
		// No selection enables every box, within the master switch and the always-disabled
		// channels.
		if (selectedIfIndexV.size() == 0) //0 selected
		{
			setCbEnabled(true, null);
		}
		
		if (selectedIfIndexV.size() == 1) //1 selected 
		{
			int selectedIfIndex = ((Integer)selectedIfIndexV.get(0)).intValue();
			if (selectedIfIndex == 8002)
			  setCbEnabled(true, null);
		  // For 1, 1001, 2001 and 3001 this blanket enable is narrowed by the list call that
		  // follows.
		  if (selectedIfIndex ==1 || selectedIfIndex == 1001 || 
		  	selectedIfIndex == 2001 || selectedIfIndex == 3001)
			  setCbEnabled(true, null);
			if (selectedIfIndex == 1 || selectedIfIndex == 1001)
			  setCbEnabled(true, new int[] {8002, 2, 3, 2002, 2003, 2001, 3001});
			if (selectedIfIndex == 2001 || selectedIfIndex == 3001)
			  setCbEnabled(true, new int[] {8002, 2, 3, 2002, 2003, 1, 1001});
			// With only 2, 3, 2002 or 2003 selected, the other boxes of that group (such as 3,
			// 2002, 2003 when 2 is selected) are disabled.
			if (selectedIfIndex == 2 || selectedIfIndex == 3 || 
				selectedIfIndex == 2002 || selectedIfIndex == 2003)
			  setCbEnabled(true, new int[] {8002, 1, 1001, 2001, 3001});
		}
		
		// With two or more selected, every unselected box is disabled; selected ones keep their
		// state.
		if (selectedIfIndexV.size() >= 2) //more the 1 selected
		{
			setCbEnabled(false, null);
		}
	}
	
	private void setCbEnabled(JCheckBoxInBandChannel cb, boolean enable)
	{
		// These four channels can never be toggled directly; set() can still select them from
		// table data.
		if (cb.ifIndex == 1001 || cb.ifIndex == 3001 || 
	  	  cb.ifIndex == 3 || cb.ifIndex == 2003)
		{
		  cb.setEnabled(false); //either 1 or 1001, 3 or 2003
		}
		else
		  cb.setEnabled(enable);
	}
	
	/**
	 * Precedence: the master switch off disables all boxes. enable false disables only unselected
	 * boxes. A null list enables all boxes. Otherwise unselected boxes are disabled, then listed
	 * boxes are re-enabled, so a selected box that is not listed keeps its previous state.
	 */
	private void setCbEnabled(boolean enable, int[] ifNumbers)
	{
		for (int i=0; i<inbandChannelsVector.size(); i++)
		{
			JCheckBoxInBandChannel cb = (JCheckBoxInBandChannel)inbandChannelsVector.get(i);
			if (!inBandMngEnable.isSelected())
			{
				setCbEnabled(cb, false);
				continue;
			}
			if (!enable)
			{
			  if (!cb.isSelected())
			    setCbEnabled(cb, false);
			  continue;
			}
		  if (ifNumbers == null)
		  {
			    setCbEnabled(cb, true);
			    continue;
			}
			if (!cb.isSelected())
			  setCbEnabled(cb, false);
		  for (int j=0; j<ifNumbers.length; j++)
		  {
		  if (cb.ifIndex == ifNumbers[j])
		  	setCbEnabled(cb, true);
		  }
		}
	}
	
	public PreDisplayedViewOperation preDisplayed(int key)
	{
		return infoView.preDisplayed(key, this);
	}
}
