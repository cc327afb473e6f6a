/*
 * Shows the mux board panel for one position: a signal LED, a line connector area and a board
 * image that depends on the connector type and mux status. set polls the "Board Connector" string
 * and the mux status from the shared ModemMuxSeparation object, swaps the image between the fiber
 * and electrical variants, and decodes "Phos Mux Interface Leds" bytes into LED colours.
 * setMuxSatus, driven by events 57, 58 and 41, picks the image and enabled state, and adds or
 * removes a click listener on the line area that opens a configuration window. Event 40 removes
 * that listener and the LED poller.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.avalon;

import com.welveza.agentdata.GNProperty;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.ModemMuxSeparation;
import com.zenrero.viewlayer.gui.MouseWinOpenEvent;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.MuxStatusView;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.elementpanels.LedsPanelView;

import java.awt.Rectangle;

import javax.swing.JFrame;

public class MuxV3PanelView extends LedsPanelView
{

    private String imageName = null;
    private String defaultImageName = null;
    /**
     * emptyImageName is used for mux status 2 when the modem status is not 2; the other two names
     * replace imageName when the connector reports Electrical or Fiber.
     */
    private String emptyImageName = "MuxV3Empty";
    private String electricalSTM1ImageName = "MuxV3ElectricalSTM1";
    private String fiberImageName = "MuxV3";
    
    
    
    private Rectangle sig1LedR = new Rectangle(3, 29, 7, 7);
    

    private String sig1LedS = SymbolicNames.SIGNAL;
    private Rectangle line1R = new Rectangle(15, 16, 46, 20);
    private String line1S = SymbolicNames.STM1;
	private String line1SFiber = SymbolicNames.FIBER_STM1;
	private String line1SElectrical = SymbolicNames.ELECTRICAL_STM1;
    
    
    private MouseWinOpenEvent winOpenEvent = null;
    /**
     * Last mux status seen by set; it starts at 2, so a first reading of 5 counts as a change.
     */
    private int muxStatus = 2;
    /**
     * Last connector string applied; null until a "Board Connector" value arrives.
     */
    private String connector = null;

    public MuxV3PanelView(SessionInfo sessionInfo, JFrame parent, String name, String defaultImageName, int pos)
    {

	super(sessionInfo, parent, name, defaultImageName, 1, 2, pos, 0, 1, 1, 1, 3, 29, 0, 0);
	imageName = name;
	this.defaultImageName = defaultImageName;
	if (sessionInfo == null)
	    return;
	sessionInfo.addEventListener(this, new int[] { 58,
		57,
		41,
		40,
		61 });

	AgentInfo info = (AgentInfo) getAgent().getFirstAgentInfo(1, pos, 0);
	String ledsStatus = sessionInfo.createOid("Phos Mux Interface Leds", info);
	infoView.addData(ledsStatus);
	set();
	win.putPollerComponent(this);
	win.putPollerTime(win.lowRefreshTime);
	// The LED poller starts here only if the initial set already saw mux status 5.
	if (muxStatus == 5)
	    startLedsPoller();

    }

    private void addWinOpenEvent()
    {
	// The listener is built once and cached; later calls re-attach the same object until
	// removeWinOpenEvent drops it, so the title is fixed when it is built.
	if (winOpenEvent == null)
	{
	    if (!sessionInfo.getElementAccess(DRRSSystemFrame.STM1_OC3_CONFIG))
	    {
		String title = DRRSSystemFrame.STM1_CONFIG;
		String protocolTypeLabel = sessionInfo.getProtocolTypeLabel(getPos());
		// Only the exact label "SONET" selects the OC3 title; any other label keeps the STM1
		// title.
		if (protocolTypeLabel.equals("SONET"))
		    title = DRRSSystemFrame.OC3_CONFIG;
		winOpenEvent = addMouseListener(line1R, getPos() + DRRSSystemFrame.STM1_OC3_CONFIG, title, DRRSSystemFrame.STM1_CONFIG, "PhosStm1ConfigurationWin", 1, 2, getPos(), 0);
	    }
	}
	else
	    addMouseListener(winOpenEvent);

    }

    private void removeWinOpenEvent()
    {
	if (winOpenEvent != null)
	{
	    removeMouseListener(winOpenEvent);
	    winOpenEvent = null;
	}
    }

    /**
     * Same 2-bit-per-LED decoding as the drawer LEDs: four codes per byte, most significant pair
     * first, filling up to maxLed entries.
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

	ModemMuxSeparation sepObj;
	sepObj = sessionInfo.getModemMuxSeparationObject(getPos());
	int muxStatusNewVal = sepObj.getMuxStatus();

	String newConnector = getNewConnector();

	// A null connector or an unchanged one skips this block, so the image changes only on a new
	// value.
	if (newConnector != null && !newConnector.equals(connector))
	{

	    connector = newConnector;
	    getAgent().setConnector(getSide(), getPos(), newConnector);
	    
	    //set the board image (fiber or electrical ?)
	    if(connector.contains("Electrical")) {
	    	imageName = this.electricalSTM1ImageName;
	    	init(imageName);
	    }
	    // A string containing both words ends on the fiber image, since this check runs second.
	    if(connector.contains("Fiber")) {
	    	imageName = this.fiberImageName;
	    	init(imageName);
	    }
	}

	// A changed status clears the agent data table and decodes LEDs only for status 5; an
	// unchanged status decodes every time, and the check below then clears the colours again
	// unless the status is 5.
	if (muxStatusNewVal != muxStatus)
	{
	    sessionInfo.getAgentDataTable().clearTable();
	    muxStatus = muxStatusNewVal;
	    if (muxStatus == 5)
		handleLeds();
	}
	else
	    handleLeds();
	if (muxStatus != 5)
	    clearLedsColor();
	this.repaint();
    }

    private void handleLeds()
    {
	AgentInfo generalInfo = (AgentInfo) getAgent().getFirstAgentInfo(getSide(), getPos(), 0);
	String gnInterfaceLeds = sessionInfo.createOid("Phos Mux Interface Leds", generalInfo);
	// With maxLed at 0 nothing is read, so a panel without LEDs never dereferences the property.
	if (maxLed > 0)
	{
	    GNProperty prop = infoView.getData(gnInterfaceLeds);
	    byte[] b = (byte[]) prop.getValue();
	    if (b != null)
		parse(b);
	    else
		clearLedsColor();

	}
    }

    public void createConfigForm(String key, int thisSide, int pos, SessionInfo si)
    {
	AgentInfo agentInfo = (AgentInfo) getAgent().getFirstAgentInfo(thisSide, pos, 0);
	configForm.addEntry(thisSide, "Phos Mux Interface Leds", agentInfo);
	configForm.addEntry(thisSide, "Board Connector", agentInfo);

	win = new WinComponents(sessionInfo, key, configForm, sessionInfo.getMainWin());
    }

    public boolean contains(int x, int y)
    {

	int  muxStatus;
	if (sessionInfo == null)
	    return false;
	ModemMuxSeparation sepObj = sessionInfo.getModemMuxSeparationObject(getPos());
	muxStatus = sepObj.getMuxStatus();
	if (muxStatus != 2)
	{
	    if (sig1LedR.contains(x, y))
	    {
		this.setToolTipText(sig1LedS);
		return true;
	    }
	    else if (line1R.contains(x, y))
	    {
	    	// The line tooltip follows the stored connector and falls back to the generic STM1
	    	// text while no connector is known.
	    	if(connector!=null && connector.contains("Electrical"))
	    		this.setToolTipText(line1SElectrical);
	    	else if(connector!=null && connector.contains("Fiber"))
	    		this.setToolTipText(line1SFiber);
	    	else this.setToolTipText(line1S);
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
	int muxStatus;
	if (sessionInfo == null)
	    return false;
	ModemMuxSeparation sepObj = sessionInfo.getModemMuxSeparationObject(getPos());
	muxStatus = sepObj.getMuxStatus();
	// The hand cursor shows only under the same condition that lets addWinOpenEvent create the
	// line listener, plus mux status 5.
	if (muxStatus != 5)
	    return false;
	else if (line1R.contains(x, y) && !sessionInfo.getElementAccess(DRRSSystemFrame.STM1_OC3_CONFIG))
	    return true;
	return false;
    }

    private String getNewConnector()
    {

	String newConnector = null;
	AgentInfo agentInfo = (AgentInfo) getAgent().getFirstAgentInfo(getSide(), getPos(), 0);

	String gnConnector = null;
	gnConnector = sessionInfo.createOid("Board Connector", agentInfo);
	GNProperty data = infoView.getData(gnConnector);
	// Returns null when infoView holds no connector data, and callers treat that as no change.
	if (data != null)
	    newConnector = (String) data.getValue();

	return newConnector;
    }

    private void setMuxSatus()
    {
	int muxStatus;
	ModemMuxSeparation sepObj = sessionInfo.getModemMuxSeparationObject(getPos());
	muxStatus = sepObj.getMuxStatus();
	switch (muxStatus)
	{
	    case 2:
		
		// For mux status 2, the modem status decides between the default image (modem at 2 as
		// well) and the empty-mux image.
		int modemStatus = sepObj.getModemStatus();
		
		//modem off as well: default image
		if(modemStatus == 2)
			init(defaultImageName);		
		
		//otherwise show the empty mux image
		else
			init(emptyImageName);
			
		
		
		
		setEnabled(true);
		removeWinOpenEvent();
		removeLedsPoller();
		clearLedsColor();
		break;
	    case 3:
	    case 4:
		
		init(imageName);
		setEnabled(false);
		removeWinOpenEvent();
		removeLedsPoller();
		clearLedsColor();
		break;
	    case 5:
		
		//set the board image (fiber or electrical ?)
		
		
		init(imageName);
		setEnabled(true);
		addWinOpenEvent();
		// set runs only when the window reports ready through win.get(); the connector is pushed
		// to the agent afterwards in either case, even if it is null.
		if (win != null && win.get())
		    set();

		String newConnector = getNewConnector();
		getAgent().setConnector(getSide(), getPos(), newConnector);
		setEnabled(true);
		
		startLedsPoller();
		break;
	}
    }

    public void refreshLeds()
    {
	MuxStatusView view = sessionInfo.getMuxStatusView(getPos());
	if (view != null)
	    view.refreshLeds();
	// Any MuxStatusView open for this position is refreshed first, then the inherited LED refresh
	// runs.
	super.refreshLeds();
    }
    
    
    public void setEnableLable(boolean b){
		this.setEnabled(b);
	}

    public void handleEvent(DRRSEventObject event)
    {
	super.handleEvent(event);
	int type = event.getAction();
	switch (type)
	{
	    case 57:
	    case 58:
		if (((Integer) (Integer) event.getSource()).intValue() == getPos())
		{
		    setMuxSatus();
		}
		break;
	    case 41:
		setMuxSatus();
		// After re-reading the status, the LED poller restarts only if sessionInfo reports the mux
		// up for this position.
		if (sessionInfo.isMuxUp(getPos()))
		    startLedsPoller();
		break;
	    case 40:
		// Drops the click listener, the LED poller and the colours, so a later status 5 rebuilds
		// the listener with a fresh title.
		removeWinOpenEvent();
		removeLedsPoller();
		clearLedsColor();
		break;
	}
    }

}
