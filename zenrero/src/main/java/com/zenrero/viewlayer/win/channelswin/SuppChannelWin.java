package com.zenrero.viewlayer.win.channelswin;

import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.GeneralConfigWin;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import javax.swing.JPanel;

/**
 * SuppChannelWin is the base window to configure WaySide user
 * channel\EOW. Subclasses build the panels in jbInit().
 */
public abstract class SuppChannelWin extends GeneralConfigWin {

	public SuppChannelWin(WinInfo winInfo) {
		super(winInfo);
		// When not connected, nothing is built or subscribed. An exception during init is only
		// logged, so the window may be partly built.
		try {
			if (isConnect()) {
				jbInit();

				sessionInfo.addEventListener(this,
						new int[] { 39, 57, 58, 74, 34 });
				setSecurity(DRRSSystemFrame.AUX_CHANNEL_CONFIG);
				// Values are loaded after jbInit has registered the views and security has been
				// applied.
				win.setComponentValue();
			}
		} catch (Exception e) {
			CVL.error("Error initializing SuppChannelWin", e);
		}
	}

	protected abstract void jbInit() throws Exception;
	
	protected abstract JPanel createPhosPanelWaySide();

	/**
	 * returns the AID of the line configuration object
	 * 
	 * @return AgentInfo
	 */
	@Override
	public AgentInfo getLineId() {
		return agent.getFirstAgentInfo(winInfo.getThisSide(),
				3);
	}

	@Override
	public void handleEvent(DRRSEventObject event) {
		super.handleEvent(event);
		int type = event.getAction();
		switch (type) {
		// Events 39, 57 and 58 close the window. The other subscribed events, 74 and 34, go only
		// to the superclass handler.
		case 39:
		case 57:
		case 58:
			disposeWin();
			break;
		}
	}
}
