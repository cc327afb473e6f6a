/*
 * Shows a modem drawer's middle panel: a row of LEDs whose colours come from a polled "Drawer Leds
 * Status" byte array, plus an image and enabled state chosen from the modem status held in the
 * shared ModemMuxSeparation object for this panel's position. The constructor registers for events
 * 57, 41 and 40, adds the data id to infoView, starts the window poller and applies the current
 * status. set decodes the polled bytes into the color array only while the modem status is 5, and
 * otherwise clears the LEDs. handleEvent re-reads the status or clears the LEDs as events arrive.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.avalon;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.ModemMuxSeparation;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.elementpanels.LedsPanelView;

import javax.swing.JFrame;

public class MdmV3MiddlePanelView extends LedsPanelView
{

    /**
     * Data id made in the constructor from the first drawer AgentInfo; it stays null when
     * sessionInfo is null, and set looks up the polled value under it.
     */
    private String gnLed = null;
    private String[] ledsS = null;
    private String imageName = null;
    private String defaultImageName = null;

    public MdmV3MiddlePanelView(SessionInfo sessionInfo, JFrame parent, String name, String defaultImageName, int pos)
    {
	super(sessionInfo, parent, name, defaultImageName, 1, 2, pos, 0, 5, 1, 5, 5, 17, 11, 0);
	imageName = name;
	this.defaultImageName = defaultImageName;
	if (sessionInfo == null)
	    return;

	sessionInfo.addEventListener(this, new int[] { 57, 41, 40 });

	AgentInfo drawerGeneralInfo = (AgentInfo) getAgent().getFirstAgentInfo(1, getPos(), 0);
	gnLed = sessionInfo.createOid("Drawer Leds Status", drawerGeneralInfo);
	infoView.addData(gnLed);
	win.putPollerComponent(this);
	win.putPollerTime(win.lowRefreshTime);
	win.startPoller();
	// Tooltip labels that contains reads at the same index as ledsR, so this array needs at least
	// maxLed entries in LED order.
	ledsS = new String[] { SymbolicNames.DRAWER, PropertyTable.RFU, SymbolicNames.CABLE, SymbolicNames.LOOPBACK, SymbolicNames.RADIO };
	// Runs last, so that when status 5 leads to set, gnLed is already registered with infoView.
	setModemSatus();
    }

    /**
     * Each byte holds four 2-bit LED codes, most significant pair first, and k runs on across
     * bytes up to maxLed; for example, byte 0x9C gives codes 2, 1, 3 and 0. Sign extension of
     * negative bytes does no harm, because the mask only keeps bits 6 and 7 after each shift, and
     * LEDs beyond the data keep their old colour.
     */
    private void parse(byte[] val)
    {

	int k = 0;

	for (int i = 0; i < val.length; i++)
	{
	    int j = 0;
	    int num = ((int) val[i]);

	    int tmp = 0;

	    for (; j < 4 && k < maxLed; k++)
	    {
		tmp = (num & 192) >> 6;
		color[k] = getColor(tmp);
		j++;
		num = num << 2;
	    }
	}

    }

    public void set()
    {

	byte[] b = null;
	int modemStatus;
	GNProperty prop = infoView.getData(gnLed);
	ModemMuxSeparation sepObj = sessionInfo.getModemMuxSeparationObject(getPos());
	modemStatus = sepObj.getModemStatus();

	// When there is no property and the status is 5, neither branch runs, so the LEDs keep their
	// previous colours.
	if (prop != null)
	{
	    b = (byte[]) prop.getValue();
	    if (b != null && modemStatus == 5)
	    {
		parse(b);
		repaint();
	    }
	    else
		clearLedsColor();
	}
	else if (modemStatus != 5)
	    clearLedsColor();
    }

    public void createConfigForm(String key, int thisSide, int pos, SessionInfo si)
    {
	AgentInfo drawerGeneralInfo = (AgentInfo) getAgent().getFirstAgentInfo(1, getPos(), 0);
	configForm.addEntry(thisSide, "Drawer Leds Status", drawerGeneralInfo);
	win = new WinComponents(sessionInfo, key, configForm, sessionInfo.getMainWin());
    }

    public boolean contains(int x, int y)
    {

	int i, modemStatus;

	if (sessionInfo == null)
	    return false;

	ModemMuxSeparation sepObj = sessionInfo.getModemMuxSeparationObject(getPos());
	modemStatus = sepObj.getModemStatus();

	// With status 2, LED tooltips are skipped and a hit falls through to the panel rectangle,
	// which clears the tooltip.
	if (modemStatus != 2)
	    for (i = 0; i < maxLed; i++)
	    {
		if (ledsR[i].contains(x, y))
		{
		    this.setToolTipText(ledsS[i]);
		    return true;
		}
	    }

	if (rectangle.contains(x, y))
	{
	    this.setToolTipText(null);
	    return true;
	}

	return false;
    }

    public boolean basicIsHandCursor(int x, int y)
    {
	return false;
    }

    private void setModemSatus()
    {
	int modemStatus;
	ModemMuxSeparation sepObj = sessionInfo.getModemMuxSeparationObject(getPos());
	modemStatus = sepObj.getModemStatus();
	// Status values other than 2 to 5 leave the image, enabled state and LED poller unchanged.
	switch (modemStatus)
	{
	    case 2:

		init(defaultImageName);
		setEnabled(true);
		removeLedsPoller();
		clearLedsColor();
		break;
	    case 3:
	    case 4:

		init(imageName);
		setEnabled(false);
		removeLedsPoller();
		clearLedsColor();
		break;
	    case 5:

		init(imageName);
		setEnabled(true);
		if (win != null && win.get())
		    set();
		startLedsPoller();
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
		// Event 57 carries a position as its Integer source; events for other positions are
		// ignored.
		if (((Integer) (Integer) event.getSource()).intValue() == getPos())
		    setModemSatus();
		break;
	    case 40:
		clearLedsColor();
		break;
	    case 41:
		setModemSatus();
		startLedsPoller();
		break;

	}
    }

}
