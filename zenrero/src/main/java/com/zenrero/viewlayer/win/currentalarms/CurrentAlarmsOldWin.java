/*
 * Builds the current-alarms window from per-module status properties instead of an agent alarm
 * table. createAllStatusInfo gathers StatusInfo entries from the agent's AgentInfo groups, and
 * createTable passes them to a StatusAlarmsTableView. addMibs registers the same entries, and
 * their extra properties, with the config form. Both methods pick their groups by the same session
 * checks, so a change to one should be matched in the other. Otherwise the view reads properties
 * the form never registered.
 */
package com.zenrero.viewlayer.win.currentalarms;

import com.welveza.agentdata.PropertyTable;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.WinInfo;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CurrentAlarmsOldWin extends CurrentAlarmsWin
{

    public CurrentAlarmsOldWin(WinInfo winInfo)
    {

        super(winInfo);
    }

    public View createTable(JScrollPane scrollPane, JPanel panel)
    {

        Vector allStatusInfo = null;
        allStatusInfo = createAllStatusInfo(winInfo.getThisSide());

        // The direction property comes from the first AgentInfo on this side at index 0. The view
        // reads it only for ADM sessions.
        AgentInfo gen = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
        String statusInfo = createOid(PropertyTable.radioSide, gen);

        View gnStatusAlarmsView = new StatusAlarmsTableView(null, model,
         allStatusInfo, statusInfo, win);
        putComponent(gnStatusAlarmsView, true, false);

        putPollerComponent(gnStatusAlarmsView);

        // The table and model fields were created in the base class's jbInit before it called
        // createTable, so both are set here.
        setTableAttributes(table);

        panel.add(scrollPane, BorderLayout.CENTER);

        return gnStatusAlarmsView;
    }


    public String[] getTableColumnNames(SessionInfo si)
    {

        // Phosphorus shows an origin column.
        if(si.isPhosphorus()) {

            String[] tempStringArray = {CvText.WL_SEVERITY, CvText.SOURCE, CvText.ORIGIN,
                    CvText.DESCRIPTION};

            return tempStringArray;
        }
        if(si.isADM()) {

            String[] tempStringArray = {CvText.WL_SEVERITY, CvText.SOURCE, CvText.DIRECTION,
                    CvText.DESCRIPTION};

            return tempStringArray;
        }

        String[] tempStringArray = {CvText.WL_SEVERITY, CvText.SOURCE, CvText.DESCRIPTION};

        return tempStringArray;

    }


    public Vector createAllStatusInfo(int side)
    {

        Vector allInfoV = new Vector();
        Vector allStatusInfo = new Vector();
        Vector temp = null;

        /*
         * If this is Phosphorus, get alarms from the line module, the plugged-in drawers and
         * the modules 3 and 4.
         */
        if(sessionInfo.isPhosphorus()) {

            // For Phosphorus the groups are: this side's groups at -1, then this side's groups for
            // drawers 3 and 4 when those drawers are up, then agent.getAllInfo(3) and
            // agent.getAllInfo(4), whatever the drawer state.
            allInfoV.addAll(agent.getAllInfo(winInfo.getThisSide(), -1));

            // Check if plugin modules are installed or not.
            if(sessionInfo.isDrawerUp(3)) {

                allInfoV.addAll(agent.getAllInfo(side, 3));
            }

            if(sessionInfo.isDrawerUp(4)) {

                allInfoV.addAll(agent.getAllInfo(side, 4));
            }

            allInfoV.addAll(agent.getAllInfo(3));
            allInfoV.addAll(agent.getAllInfo(4));
        }
        else {
            // For other sessions, every group of the given side is used.
            allInfoV = agent.getAllInfo(side);
        }

        for(int i = 0; i < allInfoV.size(); i++) {

            AgentInfo gen = (AgentInfo) allInfoV.get(i);
            temp = gen.getInfo();

            // The result is flat, so a group holding two StatusInfo entries adds two elements, and
            // a group with an empty vector adds none.
            if(!temp.isEmpty()) {
                allStatusInfo.addAll(temp);
            }

        } // for

        return allStatusInfo;
    }


    protected void addStatusProp(ConfigForm configForm)
    {

        addMibs(configForm, sessionInfo);
    }


    /**
     * Every StatusInfo property of the gathered groups is added to the form, followed by its extra
     * properties. Each entry of getOtherMibs is an Object[] holding the property name at index 0
     * and its AgentInfo at index 1.
     */
    protected void addMibs(ConfigForm configForm, SessionInfo si)
    {

        Vector allInfoV = new Vector();

        // Builds the same group list as createAllStatusInfo, but always on winInfo.getThisSide(),
        // which matches what createTable passes there.
        if(si.isPhosphorus()) {

            allInfoV.addAll(agent.getAllInfo(winInfo.getThisSide(), -1));

            // Check if plugin modules are installed or not.
            if(si.isDrawerUp(3)) {

                allInfoV.addAll(agent.getAllInfo(winInfo.getThisSide(), 3));
            }
            if(si.isDrawerUp(4)) {

                allInfoV.addAll(agent.getAllInfo(winInfo.getThisSide(), 4));
            }

            allInfoV.addAll(agent.getAllInfo(3));
            allInfoV.addAll(agent.getAllInfo(4));
        }
        else {
            allInfoV = agent.getAllInfo(winInfo.getThisSide());
        }

        for(int i = 0; i < allInfoV.size(); i++) {

            AgentInfo gen = (AgentInfo) allInfoV.get(i);
            Vector temp = gen.getInfo();

            for(int j = 0; j < temp.size(); j++) {

                StatusInfo mib = (StatusInfo) temp.get(j);

                configForm.addEntry(winInfo.getThisSide(), mib.getProp(), mib.getAgentInfo());

                Vector otherMibsV = mib.getOtherMibs();

                for(int k = 0; k < otherMibsV.size(); k++) {

                    Object[] otherMibsObjArray = (Object[]) otherMibsV.get(k);

                    configForm.addEntry(winInfo.getThisSide(), (String) otherMibsObjArray[0],
                     (AgentInfo) otherMibsObjArray[1]);
                }
            }

        }

    }
}
