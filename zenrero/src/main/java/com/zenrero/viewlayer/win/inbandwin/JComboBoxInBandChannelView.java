/*
 * Shows three data items (a channel string, a line mode and a fiber channel) as one combo box of
 * combined choices, and turns a choice back into values. set() reads the three values through
 * infoView, selects the matching combined item or a temporary UNKNOWN entry, and records the known
 * pick in lastItemSelect. get() turns the current selection into new values for the ids, but only
 * when it differs from lastItemSelect. Both methods do nothing unless lineModeId and
 * fiberChannelId were both supplied.
 */
package com.zenrero.viewlayer.win.inbandwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.tools.JComboBoxView;
import com.zenrero.viewlayer.tools.PreDisplayedViewOperation;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

////////////////////////////////////////////////////////////////////////////////
// Class JComboBoxInBandChannelView.
////////////////////////////////////////////////////////////////////////////////
public class JComboBoxInBandChannelView extends JComboBoxView implements View
{

	/**
	 * These two ids are set together or not at all; while they stay null, set and get return at
	 * once.
	 */
	private String lineModeId = null;
	private String fiberChannelId = null;
	/**
	 * The length of the original list is the index where the extra UNKNOWN entry sits, just past
	 * the supplied items.
	 */
	private String[] itemsList = null;

	////////////////////////////////////////////////////////////////////////////////
	// Constructor.
	////////////////////////////////////////////////////////////////////////////////
	public JComboBoxInBandChannelView(String id, WinComponents win,
			String stringId, String lineModeId, String fiberChannelId,
			String[] list)
	{
		super(id, win, stringId, list);
		try
		{
			jbInit(lineModeId, fiberChannelId, list);
		}
		catch (Exception e)
		{
			CVL.error("Error initializing JComboBoxInBandChannelView",e);
		}
	}

	private void jbInit(String lineModeId, String fiberChannelId, String[]list) throws Exception
	{
		if (lineModeId != null && fiberChannelId != null)
		{
			this.lineModeId = lineModeId;
			// Registering both ids with infoView lets set look up their data next to stringId.
			infoView.addData(lineModeId);
			this.fiberChannelId = fiberChannelId;
			infoView.addData(fiberChannelId);
		}
		// The list is kept even when the ids are null, so its length is known in every case.
		this.itemsList = list;
	}
	////////////////////////////////////////////////////////////////////////////////
	// Set the jComboBox values.
	////////////////////////////////////////////////////////////////////////////////
	public void set()
	{
		// Test the components.
		if (stringId == null || lineModeId == null || fiberChannelId == null)
			return;
		// Get the data object.
		GNProperty gnString = infoView.getData(stringId);
		GNProperty lineMode = infoView.getData(lineModeId);
		GNProperty fiberChannel = infoView.getData(fiberChannelId);
		//  Test the results.
		if (gnString == null || lineMode == null || fiberChannel == null)
		{
			// With lastItemSelect null, get treats any selection as a change.
			lastItemSelect = null;
			return;
		}
		// Get the data values.
		Object value = gnString.getValue();
		Object lineModeValue = lineMode.getValue();
		Object fiberChannelValue = fiberChannel.getValue();
		// Test the values values.
		String radioChannelStr = "";
		// A null value becomes an empty string, matches no case and falls through to the UNKNOWN
		// branch.
		if (value != null)
			radioChannelStr = value.toString();
		String lineModeStr = "";
		if (lineModeValue != null)
			lineModeStr = lineModeValue.toString();
		String fiberChannelStr = "";
		if (fiberChannelValue != null)
			fiberChannelStr = fiberChannelValue.toString();

		// The two fiber choices need all three values to match, while the PPPOE choices ignore the
		// fiber channel; for example DCCR, PPPOE, DCCM selects DCCR_PPPOE.
		if (radioChannelStr.equals(SymbolicNames.DCCR) &&
			lineModeStr.equals(SymbolicNames.FIBER) &&
			fiberChannelStr.equals(SymbolicNames.DCCR))
		{
			setSelectedItem(SymbolicNames.DCCR_DCCR);
			lastItemSelect = SymbolicNames.DCCR_DCCR;
		}
		else if (radioChannelStr.equals(SymbolicNames.DCCM) &&
			lineModeStr.equals(SymbolicNames.FIBER) &&
			fiberChannelStr.equals(SymbolicNames.DCCM))
		{
			setSelectedItem(SymbolicNames.DCCM_DCCM);
			lastItemSelect = SymbolicNames.DCCM_DCCM;
		}
		else if (radioChannelStr.equals(SymbolicNames.DCCR) &&
			lineModeStr.equals(SymbolicNames.PPPOE))
		{
			setSelectedItem(SymbolicNames.DCCR_PPPOE);
			lastItemSelect = SymbolicNames.DCCR_PPPOE;
		}
		else if (radioChannelStr.equals(SymbolicNames.DCCM) &&
			lineModeStr.equals(SymbolicNames.PPPOE))
		{
			setSelectedItem(SymbolicNames.DCCM_PPPOE);
			lastItemSelect = SymbolicNames.DCCM_PPPOE;
		}
		else if (radioChannelStr.equals(SymbolicNames.PROPRIETARY) &&
			lineModeStr.equals(SymbolicNames.PPPOE))
		{
			setSelectedItem(SymbolicNames.PROPRIETARY_PPPOE);
			lastItemSelect = SymbolicNames.PROPRIETARY_PPPOE;
		}
		else
		{
			// UNKNOWN is added only while the count equals the original length, so repeated
			// unknown refreshes never add it twice: with 5 items the count goes from 5 to 6, and
			// the next time 6 is not 5.
			if (getItemCount() == itemsList.length)
				addItem(SymbolicNames.UNKNOWN);
			setSelectedItem(SymbolicNames.UNKNOWN);
			// Unlike the known cases, UNKNOWN is not recorded, so get still sees it as a change
			// and builds no values for it.
			lastItemSelect = null;
		}

		// Once a known item is selected, the appended UNKNOWN entry at index itemsList.length is
		// removed again.
		if (getItemCount() > itemsList.length
			&& !getSelectedItem().equals(SymbolicNames.UNKNOWN))
			removeItemAt(itemsList.length);

		// Listeners hear of the refresh only on this path, not on the early returns above.
		if (event != null)
			event.itemStateChanged();
		return;

	}
	////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////
	// Get the jComboBox values.
	////////////////////////////////////////////////////////////////////////////////
	public Vector get(int command) throws IllegalSetException
	{
		Vector v = new Vector();
		// Test the components.
		if (stringId == null || lineModeId == null || fiberChannelId == null)
			return v;
		String s = (String) getSelectedItem();
		// Test the combo box value.
		if (s.equals(lastItemSelect))
			return v;

		// At most one of these checks matches; UNKNOWN matches none and returns an empty vector.
		if (s.equals(SymbolicNames.DCCR_DCCR))
		{
			v.addAll(infoView.createNewVal(stringId, SymbolicNames.DCCR));
			v.addAll(infoView.createNewVal(lineModeId, SymbolicNames.FIBER));
			v.addAll(infoView.createNewVal(fiberChannelId, SymbolicNames.DCCR));
		}
		if (s.equals(SymbolicNames.DCCM_DCCM))
		{
			v.addAll(infoView.createNewVal(stringId, SymbolicNames.DCCM));
			v.addAll(infoView.createNewVal(lineModeId, SymbolicNames.FIBER));
			v.addAll(infoView.createNewVal(fiberChannelId, SymbolicNames.DCCM));
		}
		// The PPPOE choices set only the string and line mode and leave the fiber channel value
		// untouched.
		if (s.equals(SymbolicNames.DCCR_PPPOE))
		{
			v.addAll(infoView.createNewVal(stringId, SymbolicNames.DCCR));
			v.addAll(infoView.createNewVal(lineModeId, SymbolicNames.PPPOE));
		}
		if (s.equals(SymbolicNames.DCCM_PPPOE))
		{
			v.addAll(infoView.createNewVal(stringId, SymbolicNames.DCCM));
			v.addAll(infoView.createNewVal(lineModeId, SymbolicNames.PPPOE));
		}
		if (s.equals(SymbolicNames.PROPRIETARY_PPPOE))
		{
			v.addAll(infoView.createNewVal(stringId, SymbolicNames.PROPRIETARY));
			v.addAll(infoView.createNewVal(lineModeId, SymbolicNames.PPPOE));
		}
		return v;

	}
	////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////
	// Predisplayed indicator.
	////////////////////////////////////////////////////////////////////////////////
	public PreDisplayedViewOperation preDisplayed(int command)
	{
		// The pre-display check is handed to infoView along with this view.
		return infoView.preDisplayed(command,this);

	}
	////////////////////////////////////////////////////////////////////////////////
}
