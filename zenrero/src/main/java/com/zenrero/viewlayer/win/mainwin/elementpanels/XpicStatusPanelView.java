/*
 * Shows an XPIC icon on one side when that side's configured XPIC mode equals `ENABLE`. The
 * constructor builds the data key for the mode, renders once with `set()`, and registers the key
 * with `infoView`. It then attaches to the window poller and listens for session events 45 and 53.
 * `set()` hides or shows the icon on each call, but refreshes the side panel only when the mode
 * string changes.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.GenUtil;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventListener;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.panels.OneSidePanel;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

public class XpicStatusPanelView extends LedsPanelView implements DRRSEventListener
{
	//
	//private members
	private String gnXpic = null;
	
	private Rectangle xpicR = new Rectangle(0, 0, 33, 17);
	
	/**
	 * Loaded once per instance and reused whenever the mode is enabled.
	 */
	private ImageIcon xpicImage = UIUtil.getSideIcon("side_xpic");
	
	/**
	 * Starts as `DISABLE`, so a first reading that stays disabled does not refresh the side panel.
	 */
	private String currentXpicMode = SymbolicNames.DISABLE;
	
	
	/**
 * Constructor
 * @param sessionInfo
 * @param name
 * @param imageName
 * @param thisSide
 * @param otherSide
 */
	public XpicStatusPanelView(final SessionInfo sessionInfo, final String name, final String imageName,
				   final int thisSide, final int otherSide)
	{
		super(sessionInfo, false, sessionInfo.getMainWin(),  name, imageName, thisSide, otherSide, -1, 0,0,0,0,0,0,0,0);

		AgentInfo genInfo = getAgent().getFirstAgentInfo(thisSide, 0);
		// The same key is used to register the data with `infoView` and to read it back in
		// `set()`.
		this.gnXpic = sessionInfo.createOid(PropertyTable.idcCfgXpicMode, genInfo);

		this.set();
		this.infoView.addData(gnXpic);

		win.putPollerComponent(this);
		win.putPollerTime(win.lowRefreshTime);
		win.startPoller();
		
		// Both event types arrive through `handleEvent`, but only 45 triggers an action.
		sessionInfo.addEventListener(this, new int[] {45, 53});
	}

	/**
	 * init
	 * @param iName icon name
	 */
	@Override
	public void init(final String iName)
	{
		setName(iName);
		this.iconName = GenUtil.removeBlanks(iName);
		this.defaultImage = UIUtil.getImageIcon(this.iconName);
		this.setIcon(this.defaultImage);

		this.width  = new Integer(this.defaultImage.getIconWidth());
		this.height = new Integer(this.defaultImage.getIconHeight());
		this.sessionInfo.putLabel(this.getSide(), this.getPos(), this.getLocate(), this);
		this.setOpaque(true);
		this.setBackground(new Color(235, 230, 226));
	}


	/**
	 * set
	 */
	@Override
	public void set()
	{
		Object value = this.infoView.getData(this.gnXpic).getValue();
		String xpicMode = SymbolicNames.DISABLE;

		// Shows the icon only when a value exists and at least one drawer lacks the "not support"
		// feature. Any value other than `ENABLE` hides the icon.
		if(value != null && (!sessionInfo.isSupportedFeature("Left drawer XPIC not support") || !sessionInfo.isSupportedFeature("Right drawer XPIC not support")))
		{
			
			// Keeps the raw string of the value, so any change in it, not only enable or disable,
			// counts as a mode change below.
			xpicMode = value.toString();
			if (xpicMode.equals(SymbolicNames.ENABLE)) {
				this.setExistPanelBorder();
				this.setIcon(xpicImage);
			} else {
				this.setNullPanelBorder();
				this.setIcon(null);
			}
			
		} else {
			this.setNullPanelBorder();
			this.setIcon(null);
		}
		
		// Only on a change is the side panel's appearance refreshed and the view repainted. The
		// new mode is then stored so the same value does not trigger this again.
		if (!currentXpicMode.equals(xpicMode)) {
			
			final OneSidePanel sidePanel = this.sessionInfo.getSidePanel(this.getSide());
			if (sidePanel != null) {
				sidePanel.setStatusAppearance();
			}

			this.repaint();
			currentXpicMode = xpicMode;
		}
	}


	/**
	 * createConfigForm
	 * @param key configure key
	 */
	@Override
	public void createConfigForm(final String key,final int thisSide,final int pos,final SessionInfo si)
	{
		AgentInfo agentInfo = getAgent().getFirstAgentInfo(thisSide, 0);

		// The config form gets this side's XPIC mode entry before the window is built from it.
		this.configForm.addEntry(thisSide, PropertyTable.idcCfgXpicMode, agentInfo);
		this.win = new WinComponents(this.sessionInfo, key, this.configForm);
	}



	/**
		 * contains
		 * @param x
		 * @param y
		 * @return boolean
		 */
		@Override
		public boolean contains(final int x, final int y)
		{
			if(this.sessionInfo == null)
				return false;

			if (this.getIcon() == null)
				return false;

			if(rectangle.contains(x, y))
			{
				// The fixed text is set only inside the top-left 33x17 area, although the whole
				// `rectangle` counts as a hit.
				if(xpicR.contains(x, y))
				{
					//
					//tip is displayed only for the xpic icon
					String toolTip = CvText.XPIC_ENABLED;
					this.setToolTipText(toolTip);
				}
				return true;
			}
			return false;
		}

		/**
		 * basicIsHandCursor
		 * @param x
		 * @param y
		 * @return boolean
		 */
		@Override
		public boolean basicIsHandCursor(final int x, final int y)
		{
			return false;
		}

	@Override
	public void handleEvent(DRRSEventObject event) {
		super.handleEvent(event);
		
		int type = event.getAction();
		switch (type) {
		
			case 45 : {
				// Event 45 makes the window refresh with argument 2; event 53 and all others only
				// reach the parent handler.
				this.win.refreshActionPerformed(2);
				break;
			}
			default : break;
		}

	}
	
}
