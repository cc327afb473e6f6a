/*
 * Builds the current-alarms window over an agent alarm table that TableAlarmsView reads. For each
 * connected session, addMibs registers a polled "Current Alarms Last Change" property and an
 * eight-column table keyed by the agent IP, with that property as the table's change oid. The
 * static forms of the column-name and property helpers take the session or WinInfo as arguments
 * and can be called without an instance. The instance overrides only pass in this window's own
 * values.
 */
package com.zenrero.viewlayer.win.currentalarms;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.TableMibData;
import com.zenrero.doclayer.Agent;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.WinInfo;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CurrentAlarmsTableWin extends CurrentAlarmsWin
{
    public CurrentAlarmsTableWin(WinInfo winInfo)
    {

        super(winInfo);

    }


    public View createTable(JScrollPane scrollPane, JPanel panel)
    {

        // The view gets the name of the last-change property that addMibs registers and polls for
        // each session.
        View alarms = new TableAlarmsView(model, "Current Alarms Last Change", win, getWinInfo());

        putComponent(alarms, true, false);

        putPollerComponent(alarms);

        setTableAttributes(table);

        panel.add(scrollPane, BorderLayout.CENTER);

        return alarms;
    }


    public String[] getTableColumnNames(SessionInfo si)
    {
        return getCurrentAlarmsColumnNames(si);
    }


    public static String[] getCurrentAlarmsColumnNames(SessionInfo si)
    {

        // Avalon and Phosphorus sessions get an origin column between module and description; all
        // other sessions get four columns.
        if(si.isAvalon()) {

            String[] tempStringArray = {CvText.TIME_AND_DATE, CvText.WL_SEVERITY, CvText.MODULE,
                    CvText.ORIGIN, CvText.DESCRIPTION};

            return tempStringArray;

        }
        if(si.isPhosphorus()) {

            String[] tempStringArray = {CvText.TIME_AND_DATE, CvText.WL_SEVERITY, CvText.MODULE,
                    CvText.ORIGIN, CvText.DESCRIPTION};

            return tempStringArray;

        }

        String[] tempStringArray = {CvText.TIME_AND_DATE, CvText.WL_SEVERITY, CvText.MODULE,
                CvText.DESCRIPTION};

        return tempStringArray;

    }


    protected void addStatusProp(ConfigForm configForm)
    {
        addStatusProp(winInfo, configForm);
    }


    public static void addStatusProp(WinInfo winInfo, ConfigForm configForm)
    {

        // Properties are added for every connected session in the window, not only for the
        // window's own session.
        Vector<SessionInfo> siList = winInfo.getConnectSessionInfoList();

        for(int i = 0; i < siList.size(); i++) {

            addMibs(configForm, siList.get(i), winInfo);
        }
    }


    protected void addMibs(ConfigForm configForm, SessionInfo si)
    {

        addMibs(configForm, si, winInfo);
    }


    protected static void addMibs(ConfigForm configForm, SessionInfo si, WinInfo winInfo)
    {

        Agent agent = si.getAgent();
        // The last-change property is bound to the first AgentInfo at this side and window
        // position, index 0.
        AgentInfo gen = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);

        String prop[] = { "Current Alarms Severity", "Current Alarms IfIndex",
                "Current Alarms Origin", "Current Alarms Unit",
                "Current Alarms TimeT", "Current Alarms Text",
                "Current Alarms Trap Id", "Current Alarms Id" };

        // This property is polled and later cloned into the table as its change oid. It is added
        // before the existence check, so it is registered on every call.
        GNProperty oid = (GNProperty) configForm.addEntry(winInfo.getThisSide(),
         "Current Alarms Last Change", gen);
        oid.setErrorToIgnore(new byte[]{100});

        oid.setDoPolling(true);

        // If a table entry for this agent IP and column set is already in the form, the method
        // stops here. The table is therefore added once per IP, even when several windows or
        // sessions reach this point.
        if(configForm.isOidExist(configForm.createTableEntry(si.getAgentIP(), prop, -1)))
            return;

        TableMibData table = null;

        table = configForm.addTableEntry(si.getAgentIP(), prop, -1);

        configForm.isGetErrorExist();

        // The table gets a clone of the last-change property as its change oid, and the same
        // ignored error code as that property.
        table.setTableChangeOid(oid.cloneGNProperty(null));
        table.setErrorToIgnore(new byte[]{100});

    }

}
