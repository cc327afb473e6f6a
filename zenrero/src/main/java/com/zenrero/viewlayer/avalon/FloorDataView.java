/*
 * Polls two agent tables for one session and caches them: the group's current topology, and the
 * options table that lists each topology's id, member mask, protecting mask and name.
 * createConfigForm registers both tables and builds the poller window that the constructor starts,
 * and set() copies the polled rows into arrays. The query methods find the options row whose id
 * equals groupTopology[0], then test a carrier's bit in that row's mask. Until set() has filled
 * the arrays, topology queries return null and mask checks return false.
 */
package com.zenrero.viewlayer.avalon;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.agentdata.TableMibData;
import com.welveza.agentdata.TableResultProperty;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.tools.AbstractView;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

/**
 * This Class Represents the Floor Data.
 */
public class FloorDataView extends AbstractView{
	
	private Integer[] groupTopology = null;

	private Integer[][] optionsTopology = null;

	private String[] topologyNames = null;
	
	private SessionInfo sessionInfo = null;
	
	
	/**
	 * createConfigForm assigns win, so it must run before the win calls that follow; the first
	 * set() runs only when win.get() returns true, otherwise the arrays stay null until a later
	 * refreshFloorData.
	 */
	public FloorDataView(String name, SessionInfo sessionInfo) {
		super(name, null);
		this.sessionInfo = sessionInfo;
		createConfigForm(name, sessionInfo);
		infoView.setWin(win);
		win.putComponent(this, true, true);
		win.putPollerComponent(this);
		win.putPollerTime(win.lowRefreshTime);
		win.startPoller();
        if (this.win.get()) {
            this.set();
        }
	}

	@Override
	public Vector get(int command) throws IllegalSetException {
		// Whatever the command, an empty vector is returned.
		Vector<GNProperty> v = new Vector<GNProperty>();
		return v;
	}

	@Override
	public void set() {
        TableMibData tableMibData = win.getTableProperty(sessionInfo.getAgentIP(),
				PropertyTable.linkGroupingGroupTopology);
		// When the result is null, an error is logged and groupTopology keeps its previous
		// contents.
		TableResultProperty[][] tableResultProperty = tableMibData.getResult();
		if (tableResultProperty != null) {
			groupTopology = new Integer[tableResultProperty.length];
			for (int i=0;i<tableResultProperty.length;i++) {
				// Each row keeps only column 0; the queries read just the first row's value.
				groupTopology[i] = (Integer) tableResultProperty[i][0].getValue();
			}
		} else {
			CVL.error("tableResultProperty is null");
		}
		TableMibData optionsTableMibData = win.getTableProperty(sessionInfo.getAgentIP(),
				"topologiesOptionsGroupTopology");
       TableResultProperty[][] optionsTableResultProperty = optionsTableMibData.getResult();
		if (optionsTableResultProperty != null) {
			// Columns 0 to 3 follow the order of the second table entry in createConfigForm, so
			// that list and these indexes must change together.
			optionsTopology = new Integer[optionsTableResultProperty.length][3];
			topologyNames = new String[optionsTableResultProperty.length];
			for (int i=0;i<optionsTableResultProperty.length;i++) {
				optionsTopology[i][0] = (Integer) optionsTableResultProperty[i][0].getValue();
				optionsTopology[i][1] = (Integer) optionsTableResultProperty[i][1].getValue();
				optionsTopology[i][2] = (Integer) optionsTableResultProperty[i][2].getValue();
				topologyNames[i] = optionsTableResultProperty[i][3].getValue().toString();
			}
		} else {
			CVL.error("tableResultProperty is null");
		}
	}

	/** Whether options row i is the group's current topology (false while either is unknown). */
	private boolean isCurrentTopology(int i) {
		// Values are compared with intValue so that equal Integers in distinct objects still
		// match.
		return optionsTopology[i][0] != null && groupTopology != null && groupTopology.length > 0
				&& groupTopology[0] != null && optionsTopology[i][0].intValue() == groupTopology[0].intValue();
	}

	private Integer getCurrMembersBitMask() {
		Integer currMembersBitMask = null;
		if (optionsTopology == null) {
			return null;
		}
		// The loop does not stop at a match, so when several rows share the current id, the last
		// one's mask is returned.
		for (int i = 0;i<optionsTopology.length;i++)
		{
			if (isCurrentTopology(i)) {
				currMembersBitMask = optionsTopology[i][1].intValue();
			}
		}
		return currMembersBitMask;
	}

	private Integer getCurrProtectingBitMask() {
		Integer currProtectingBitMask = null;
		if (optionsTopology == null) {
			return null;
		}
		for (int i = 0;i<optionsTopology.length;i++) {
			if (isCurrentTopology(i)) {
				// The Integer is kept as is, so a null column yields a null mask, which
				// isMembersInGroup treats as not set.
				currProtectingBitMask = optionsTopology[i][2];
			}
		}
		return currProtectingBitMask;
	}

	public String getTopologyName() {
		if (optionsTopology == null) {
			return null;
		}
		for (int i = 0;i<optionsTopology.length;i++) {
			if (isCurrentTopology(i)) {
				return topologyNames[i];
			}
		}
		return null;
	}


	public static boolean isHSBInternalConfig(int config) {
		if (config == 1) {
			return true;
		}
		return false;
	}

	public static boolean isHSBExternalConfig(int config) {
		if (config == 2) {
			return true;
		}
		return false;
	}

	public static boolean isNplus1Config(int config) {
		// Values 1 and 2 select the two HSB checks; anything above 270 counts as N+1, and the
		// instance checks below apply the same tests to groupTopology[0].
		if (config>270) {
			return true;
		}
		return false;
	}

	public boolean isHSBInternalConfig() {
		if (groupTopology!=null && groupTopology.length>0 && groupTopology[0] == 1) {
			return true;
		}
		return false;
	}

	public boolean isHSBExternalConfig() {
		if (groupTopology!=null && groupTopology.length>0 && groupTopology[0] == 2) {
			return true;
		}
		return false;
	}

	public boolean isNplus1Config() {
		if (groupTopology!=null && groupTopology.length>0 && groupTopology[0] >270) {
			return true;
		}
		return false;
	}

	public void refreshFloorData() {
        // Data is reread only when win.get() succeeds; otherwise the cached arrays are left as
        // they are.
        if (this.win.get()) {
            this.set();
        }
	}

	public boolean isInGroup(int carrierId) {
		return isMembersInGroup(getCurrMembersBitMask(), carrierId);
	}

	public boolean isProtecting(int carrierId) {
		return isMembersInGroup(getCurrProtectingBitMask(), carrierId);
	}

	// Checks whether bit (carrierId - 1) is set in the given bit mask
	public boolean isMembersInGroup(Integer membersBitMask, int carrierId) {
		int carrierIdMask = 0;
		boolean inMembersGroup = false;
		if (membersBitMask != null) {
			carrierIdMask = membersBitMask;
			// Carrier ids are 1-based. For mask 5 (binary 101) and carrierId 3, the bit is 2^2 = 4
			// and 5 & 4 = 4, giving true; for carrierId 2, 5 & 2 = 0, giving false.
			carrierIdMask = carrierIdMask & (int)Math.pow(2, carrierId-1);
			if (carrierIdMask > 0) {
				inMembersGroup = true;
			}
		}
		return inMembersGroup;
	}

	public void createConfigForm(String key, SessionInfo sessionInfo) {
		ConfigForm configForm = new ConfigForm(sessionInfo.getConfig());
        configForm.addTableEntry(sessionInfo.getAgentIP(),
                new String[]{PropertyTable.linkGroupingGroupTopology},
                		-1);
		configForm.addTableEntry(sessionInfo.getAgentIP(),
                new String[]{"topologiesOptionsGroupTopology",
		                   	 "topologiesOptionsMembersCarriers",
		                   	 "topologiesOptionsProtectingCarriers",
		                   	 "topologiesOptionsName"},
		                   	 -1);
		// The new window is stored in win and also handed to setWin.
		win = new WinComponents(sessionInfo, key ,configForm);
		setWin(win);
	}


}
