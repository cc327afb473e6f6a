package com.zenrero.viewlayer.gui;
import com.zenrero.doclayer.Agent;
import com.zenrero.viewlayer.product.interfaces.InterfaceInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class DRRSMenuBar extends JMenuBar implements DRRSEventListener, java.lang.Runnable
{
	private HelpMenu				helpMenu		= null;
	private SessionInfo				sessionInfo		= null;
	private Vector					interfaceItems	= new Vector();

	private void addInterfaceItems(int side, int pos, int location, int relevant, JMenu parent, SessionInfo sessionInfo)
	{
		Agent agent = sessionInfo.getAgent();
		// Without an agent, no interface items are added.
		if (agent != null)
		{
			Hashtable menuData = sessionInfo.getMenuData();
			Vector info = agent.getOnlyInterfaceInfo(getThisSide(side), pos);
			Vector existMenu = new Vector();
			for (int i = 0; i < info.size(); i++)
			{
				String ifName = ((InterfaceInfo) info.get(i)).getName();
				String[] winInterfce = (String[]) ((String[]) menuData.get(ifName));
				// Each interface gets a single menu entry, built from its menu data record
				if ((winInterfce != null) && (!existMenu.contains(ifName)))
				{
					// The record must hold at least five entries. Field 0 is passed twice and
					// field 3 is never read.
					parent.add(createInterfaceItem(side, pos, location, relevant, sessionInfo,
						winInterfce[2], winInterfce[0],
						winInterfce[1], winInterfce[0],
						winInterfce[4]));
					// Remembering the name skips an interface that appears more than once in info.
					existMenu.add(ifName);
				}
			}
		}
	}

	
	public void removeInterfaceItems()
	{
		// Every element must be a MouseWinOpenEvent. Each one is cleaned up before the vector is
		// emptied.
		for (int i = 0; i < interfaceItems.size(); i++)
		{
			MouseWinOpenEvent e = (MouseWinOpenEvent) interfaceItems.get(i);
			e.cleanUp();
		}
		interfaceItems.removeAllElements();
	}

	public void removeHelpItems()
	{
		helpMenu.cleanUp();
	}

	public void cleanUp()
	{
		sessionInfo.removeEventListener(this);
		cleanMenu();
		removeAll();
	}

	private void addAlarmItems(JMenu menu, int side, SessionInfo sessionInfo)
	{
		int pos = -1;
		String winName = null;
		// Only side 1 with this MIB supported gets the table window. Every other case falls back
		// to the old window.
		if (sessionInfo.isSupportedLocalGenMib("Current Alarms Last Change"))
		{
			if (getThisSide(side) == 1)
				winName = "CurrentAlarmsTableWin";
			else
				winName = "CurrentAlarmsOldWin";
		}
		else
			winName = "CurrentAlarmsOldWin";
		createStandardJMenuItem(side, pos, 0, 7, menu,
			DRRSSystemFrame.CURRENT_ALARMS_TITLE, DRRSSystemFrame.CURRENT_ALARMS_TITLE,
			DRRSSystemFrame.CURRENT_ALARMS_TITLE, DRRSSystemFrame.CURRENT_ALARMS_TITLE, winName, sessionInfo);
		// The alarm log and the addContLogSave entries are added on side 1 only.
		if (getThisSide(side) == 1)
		{
			menu.addSeparator();
			createStandardJMenuItem(side, pos, 0, 7, menu,
				DRRSSystemFrame.ALARM_LOG, DRRSSystemFrame.ALARM_LOG, DRRSSystemFrame.ALARM_LOG,
				DRRSSystemFrame.ALARM_LOG, "AlarmLogTableWin", sessionInfo);
			sessionInfo.addContLogSave(menu);
		}
	}

}
