/*
 * Shows a modem drawer's right panel, which polls the "Drawer Slot 2 Status" string and uses it as
 * the source of the modem status for its position. When set sees a new value, it clears the agent
 * data table, writes the string into the shared ModemMuxSeparation object, and then switches the
 * image and enabled state. The middle and mux panels read that same object, so this panel feeds
 * their status. Events 57 and 41 make it re-read the status; the only hover target is the power
 * indicator.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.avalon;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.ModemMuxSeparation;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.elementpanels.LedsPanelView;

import java.awt.geom.Ellipse2D;

import javax.swing.JFrame;

/**
 * MDMV3 is not an LED based element; most of the LedsPanelView functionality is unused here.
 */

public class MdmV3RightPanelView extends LedsPanelView
{
    private String imageName = null;
    private String defaultImageName = null;
    /**
     * Starts as DRAWER_EMPTY, so the first polled value that differs from it counts as a change.
     */
    private String status = SymbolicNames.DRAWER_EMPTY;
    /**
     * Hit area of the power indicator, a 17-pixel circle whose bounding box starts at (83, 45) in
     * panel coordinates.
     */
    private Ellipse2D.Double powerE = new Ellipse2D.Double(83, 45, 17, 17);
    private String powerS = SymbolicNames.POWER;

    public MdmV3RightPanelView(SessionInfo sessionInfo, JFrame parent, String name, String defaultImageName, int pos)
    {
	super(sessionInfo, parent, name, defaultImageName, 1, 2, pos, 0, 0, 0, 0, 0, 0, 0, 0);
	imageName = name;
	this.defaultImageName = defaultImageName;
	if (sessionInfo == null)
	    return;
	sessionInfo.addEventListener(this, new int[] { 57, 41 });
	AgentInfo info = (AgentInfo) getAgent().getFirstAgentInfo(1, pos, 0);
	String gnStatus = sessionInfo.createOid("Drawer Slot 2 Status", info);
	set();
	infoView.addData(gnStatus);
	win.putPollerComponent(this);
	win.putPollerTime(win.lowRefreshTime);
	win.startPoller();

    }

    public void set()
    {
	AgentInfo info = (AgentInfo) getAgent().getFirstAgentInfo(1, getPos(), 0);
	String gnStatus = sessionInfo.createOid("Drawer Slot 2 Status", info);
	String statusNewVal = (String) infoView.getData(gnStatus).getValue();
	if (statusNewVal == null)
	    return;
	// Only a changed value clears the agent data table and pushes the status on; repeated
	// identical poll results do nothing.
	if (!statusNewVal.equals(status))
	{
	    sessionInfo.getAgentDataTable().clearTable();
	    status = statusNewVal;
	    ModemMuxSeparation sepObj = sessionInfo.getModemMuxSeparationObject(getPos());
	    sepObj.setModemStatus(status);
	    setModemSatus();
	}
    }

    public void createConfigForm(String key, int thisSide, int pos, SessionInfo si)
    {
	AgentInfo agentInfo = (AgentInfo) getAgent().getFirstAgentInfo(thisSide, pos, 0);
	configForm.addEntry(thisSide, "Drawer Slot 2 Status", agentInfo);
	win = new WinComponents(sessionInfo, key, configForm, sessionInfo.getMainWin());

    }

    public boolean basicIsHandCursor(int x, int y)
    {
	return false;
    }

    public boolean contains(int x, int y)
    {
	int modemStatus;
	if (sessionInfo == null)
	    return false;
	ModemMuxSeparation sepObj = sessionInfo.getModemMuxSeparationObject(getPos());
	modemStatus = sepObj.getModemStatus();
	// The power tooltip shows for any status except 2; otherwise a hit in the panel rectangle
	// clears the tooltip.
	if (modemStatus != 2 && powerE.contains(x, y))
	{
	    this.setToolTipText(powerS);
	    return true;
	}
	if (rectangle.contains(x, y))
	{
	    this.setToolTipText(null);
	    return true;
	}
	return false;
    }

    private void setModemSatus()
    {
	int modemStatus;
	ModemMuxSeparation sepObj = sessionInfo.getModemMuxSeparationObject(getPos());
	modemStatus = sepObj.getModemStatus();
	// Unlike the middle panel, only the image and enabled state change here; no LED poller or
	// colours are touched.
	switch (modemStatus)
	{
	    case 2:
		init(defaultImageName);
		setEnabled(true);
		break;
	    case 3:
	    case 4:
		init(imageName);
		setEnabled(false);
		break;
	    case 5:
		init(imageName);
		setEnabled(true);
		break;
	}
    }

    public void handleEvent(DRRSEventObject event)
    {
	super.handleEvent(event);
	int type = event.getAction();
	switch (type)
	{
	    case 57:
		// Reacts only when the Integer source of the event matches this panel's position.
		if (((Integer) (Integer) event.getSource()).intValue() == getPos())
		    setModemSatus();
		break;
	    case 41:
		setModemSatus();
		startLedsPoller();
		break;

	}
    }

}
