/*
 * Turns polled status properties into current-alarm rows. createAllStatusInfo registers one
 * property per StatusInfo with infoView and keeps each StatusInfo and its property name at the
 * same index in two arrays. set reads each property value and makes a CurrentAlarmObject for every
 * entry that has a severity. The session kind is read once in the constructor and decides whether
 * rows get an origin (Phosphorus) or a direction cell (ADM). Each call to set replaces the whole
 * model content.
 */
package com.zenrero.viewlayer.win.currentalarms;

import com.welveza.general.type.DirectionState;
import com.zenrero.viewlayer.product.status.StatusInfo;
import com.zenrero.viewlayer.tools.AbstractView;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.alarmlog.AlarmLogTableModel;
import com.zenrero.viewlayer.win.alarmlog.IAlarmTableObject;

import java.util.LinkedList;
import java.util.Vector;

public class StatusAlarmsTableView extends AbstractView
{

    String[] gnStatus = null;

    private AlarmLogTableModel model = null;

    StatusInfo[] stutusInfo = null;

    private String radioDirectionInfo = null;

    private boolean isAdm = false;
    private boolean isPhosphorus = false;
    private boolean isLine2Line = false;



    public StatusAlarmsTableView(String name, AlarmLogTableModel model, Vector allStatusInfo,
                                 String radioDirectionInfo, WinComponents win)
    {
        super(name, win);

        isAdm = win.getSessionInfo().isADM();
        isPhosphorus = win.getSessionInfo().isPhosphorus();
        isLine2Line = win.getSessionInfo().isLine2Line();
        this.model = model;
        this.win = win;
        this.radioDirectionInfo = radioDirectionInfo;
        // Must run before set, which walks the arrays filled here. With a null or empty vector the
        // arrays stay null, and set gives the model an empty list.
        createAllStatusInfo(allStatusInfo);
        set();

    }


    public void set()
    {

        StatusInfo info = null;

        LinkedList<IAlarmTableObject> alarmsData = new LinkedList<IAlarmTableObject>();

        for(int k = 0; (stutusInfo != null) && (k < stutusInfo.length); k++) {

            info = stutusInfo[k];

            // The property value is a Vector of strings. It is cloned before the loop, so the rows
            // come from a snapshot of the current value.
            Vector tmp = (Vector) infoView.getData(gnStatus[k]).getValue();
            if(tmp != null)
            {
                Vector v = (Vector) tmp.clone();

                for(int i = 0; i < v.size(); i++) {
                    String s = (String) v.get(i);
                    // Severity
                    Integer num = (Integer) info.getSeverity(s, win);

                    // Strings for which getSeverity returns null produce no row.
                    if(num != null) {

                        String origin = null;

                        if(isPhosphorus) { // Adding drawer to origin in Phosphorus.
                            origin = createDrawer(info);
                        }

                        // The row has no date, objID or trap and alarm IDs (null, -1, -1), so its
                        // description cell is plain text. The module cell shows getSourceText with
                        // no tooltip.
                        CurrentAlarmObject alarmObject = new CurrentAlarmObject(win.getSessionInfo()
                         .getAgentIP(), num, info.createText(s, win), null, origin, null, -1, -1, info.getSourceText(),
                         null);

                        if(isAdm) {
                            String radioDirection = null;
                            // A direction cell is added only for ADM sessions that have a
                            // direction property. It combines createDir's text with that
                            // property's current value and the session's line-to-line flag.
                            if(radioDirectionInfo != null) {
                                radioDirection = (String) infoView.getData(radioDirectionInfo).getValue();
                                DirectionState dirState = new DirectionState(createDir(info),
                                 1, null, radioDirection, isLine2Line);
                                alarmObject.setTableDirectionObject(dirState);

                            }
                        }

                        alarmsData.add(alarmObject);
                    }

                } // for
            } // if
        } // for

        model.updateData(alarmsData);

        // Rows are sorted by the first column only while no column has been sorted yet, so a sort
        // the user picked is kept across calls.
        if(model.getLastSortedColumn() == -1){
            model.sortByColumn(0, false);
        }        
    }


    public void createAllStatusInfo(Vector allStatusInfo)
    {

        if(allStatusInfo == null)
            return;
        if(allStatusInfo.isEmpty())
            return;

        StatusInfo info = null;

        // Both arrays have one slot per StatusInfo, so gnStatus[k] is always the property name of
        // stutusInfo[k].
        gnStatus = new String[allStatusInfo.size()];
        stutusInfo = new StatusInfo[allStatusInfo.size()];

        for(int i = 0; i < stutusInfo.length; i++) {

            info = (StatusInfo) allStatusInfo.get(i);
            stutusInfo[i] = info;

            String temp = info.createOid();

            infoView.addData(temp);

            gnStatus[i] = temp;
        }
    }


    private String createDir(StatusInfo info)
    {

        String dir = null;
        // A null direction becomes a single space, so the cell shows blank text instead of null;
        // createDrawer treats a null drawer the same way.
        if((dir = info.getDirection(win)) == null)
            return " ";
        return dir;
    }


    private String createDrawer(StatusInfo info)
    {

        String drawer = null;
        if((drawer = info.getDrawer()) == null) {
            return " ";
        }
        return drawer;

    }

}
