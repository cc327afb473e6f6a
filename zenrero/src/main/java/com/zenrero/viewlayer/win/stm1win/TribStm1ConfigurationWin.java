/*
 * Specializes the STM1 configuration window for the tributary interface. It reads the connector at
 * index 0 on this side to choose between fiber and electrical, and picks the icon and labels from
 * that choice. It shows OC3 instead of STM1 under the SONET protocols and looks up line kind 4
 * instead of 3. It also supplies a three-state J0 operation check box linked to the other J0
 * views.
 */
package com.zenrero.viewlayer.win.stm1win;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JCheckBoxEnableView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinInfo;

import java.awt.Component;

import javax.swing.Icon;

public class TribStm1ConfigurationWin extends Stm1ConfigurationWin
{

	public TribStm1ConfigurationWin(WinInfo winInfo)
	{
		super(winInfo);
	}

	@Override
	public Icon getIcon()
	{

		if (getInterfaceName().equals("Fiber STM1 Trib"))
			return UIUtil.getImageIcon("FiberSTM1TribInterface");
		else
			return  UIUtil.getImageIcon("ElectricalSTM1TribInterface");
	}

	@Override
	public String getIfName()
	{
		if(getInterfaceName().equals("Fiber STM1 Trib"))
			return "Fiber STM1 Trib";
		else
			return "Electrical STM1 Trib";
	}

	/**
	 * The result is fiber when the connector string contains SymbolicNames.FIBER anywhere, and
	 * electrical otherwise; getIcon, getIfName and getRealName all compare against this result.
	 */
	private String getInterfaceName()
	{
		String connector = agent.getConnector(thisSide, 0);

		if (connector.indexOf(SymbolicNames.FIBER) != -1)
			return "Fiber STM1 Trib";

		return "Electrical STM1 Trib";
	}

	@Override
	public String getRealName()
	{
		// A null protocol label is treated as SDH; only SONET and SONET-C give OC3, so a fiber
		// connector under SONET-C yields "Fiber OC3 Trib".
		String protocol = sessionInfo.getProtocolTypeLabel();
		if(protocol == null)
			protocol = "SDH";
		if(getInterfaceName().equals("Fiber STM1 Trib")) {
			if(protocol.equals("SONET") || protocol.equals("SONET-C"))
				return "Fiber OC3 Trib";
			return "Fiber STM1 Trib";
		}
		else {
			if(protocol.equals("SONET") || protocol.equals("SONET-C"))
				return "Electrical OC3 Trib";
			return "Electrical STM1 Trib";
		}
	}

	@Override
	public AgentInfo getLineId() {
		return agent.getFirstAgentInfo(winInfo.getThisSide(), 4);
	}

	@Override
	public Component createJ0OperationView(View[]views, AgentInfo info)
	{
		// The check box takes the values ACTIVE, NOT_ACTIVE and PASSTHROUGH, and addSelectEvent
		// registers the views passed in from createPanelSecurityJ0 with it.
		JCheckBoxEnableView j0Operation = new JCheckBoxEnableView(PropertyTable.OperationJ0, winInfo.getName(), win,
				createOid(PropertyTable.OperationJ0, info),
				PropertyTable.OperationJ0, SymbolicNames.ACTIVE,
				SymbolicNames.NOT_ACTIVE, SymbolicNames.PASSTHROUGH);
		j0Operation.addSelectEvent(views);
		return j0Operation;
	}
}
