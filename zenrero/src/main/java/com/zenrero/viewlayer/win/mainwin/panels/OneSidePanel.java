/*
 * Builds the Swing panel for one side of a device: an optional cover row above a floor row that
 * holds the device panel (LED panel, connector or drawer views, power) and a status column. The
 * constructor picks one of three builds. With a session it builds the full panel; without a
 * session it builds an empty placeholder layout; if discovery failed it shows a disabled image.
 * Selection is drawn as borders on devicePanel, chosen from this panel's iduPosition and the
 * selected panel's position, and select/unSelect are chained across the panels of a subrack or a
 * mate session. The panel listens for session action 7 to refresh the main window titles, and
 * cleanUp drops its references.
 */
package com.zenrero.viewlayer.win.mainwin.panels;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.doclayer.Agent;
import com.zenrero.doclayer.agentdata.OneSideData;
import com.zenrero.viewlayer.Client;
import com.zenrero.viewlayer.gui.DRRSEventListener;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.ModemStatusView;
import com.zenrero.viewlayer.tools.MuxStatusView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.AesStatusPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.AlarmStatusPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.AvalonProtectionStatusPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.DRRSElementPanel;
import com.zenrero.viewlayer.win.mainwin.elementpanels.ProtectionStatusPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.XpicStatusPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.avalon.AvalonAuxPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.avalon.AvalonEmptyDrawerPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.avalon.AvalonPowerPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.avalon.AvalonRadioPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.avalon.MdmV3LeftPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.avalon.MdmV3MiddlePanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.avalon.MdmV3RightPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.avalon.MuxV3PanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.avalon.PhosXCLedsPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.fiber.ADMSTM1LineView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.fiber.IduLedsPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.fiber.Line2LineLedsPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.fiber.RightPanel;
import com.zenrero.viewlayer.win.mainwin.elementpanels.phos.PhosIdcLedsPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.phos.RodeoIdcLedsPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers.DrawerDS3PanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers.DrawerV4PanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers.PhosDrawerLedsPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers.PhosOduLedsPanelView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers.interfaces.PhosDrawerHandlerView;
import com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers.interfaces.PhosDrawerIf;
import com.zenrero.viewlayer.win.mainwin.elementpanels.summit.SummitModemLedsPanelView;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.lang.reflect.Constructor;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Declared abstract although no abstract method appears here, so only subclasses can be
 * instantiated.
 */
abstract public class OneSidePanel extends JPanel implements DRRSEventListener
{
	/**
	 * Set only by createTmpLables, when discovery failed; cleared again in cleanUp.
	 */
	protected JLabel                         iduLabel = null;
	
	/**
	 * True for Phosphorus and placeholder panels; otherwise set from whether the
	 * ProtectRadioOption MIB is supported on this side.
	 */
	private boolean                          protectedExist = false;
	/**
	 * Becomes true only through select(), which returns early when there is no session or
	 * selection is not allowed.
	 */
	private boolean                          isSelected = false;
	
	/**
	 * Holds the LED panel, the connector or drawer views and, for non-Phosphorus devices, the
	 * power panel. Its border shows the selection state.
	 */
	protected JPanel                         devicePanel = null;
	/**
	 * Twelve precomputed borders, named by which position is selected (upper, middle, lower or
	 * none) and by where this panel sits (top, middle or lower). unSelect picks one of them for
	 * each pair of positions.
	 */
	private Border                           upperSelectTopBorder = null;
	private Border                           upperSelectMiddleBorder = null;
	private Border                           upperSelectLowerBorder = null;
	
	private Border                           middleSelectTopBorder = null;
	private Border                           middleSelectMiddleBorder = null;
	private Border                           middleSelectLowerBorder = null;
	
	private Border                           lowerSelectTopBorder = null;
	private Border                           lowerSelectMiddleBorder = null;
	private Border                           lowerSelectLowerBorder = null;
	
	private Border                           noSelectTopBorder = null;
	private Border                           noSelectMiddleBorder = null;
	private Border                           noSelectLowerBorder = null;
	
	/**
	 * Each row holds the connector string reported by the agent, the display name passed to the
	 * view, and the simple class name, in the fiber package, that createConnectors instantiates by
	 * reflection. Two rows may share a class, e.g. both STM1 line variants map to STM1LineView.
	 */
	private static final String[][]          ledsIntefaces = {
		{"Eight E1", "8*E1", "EightE1LedsPanelView"}, 
		{"Eight T1", "8*T1", "EightE1LedsPanelView"},
		{"One Fiber STM1", "Fiber STM1", "STM1LineView"},
		{"One Electrical STM1", "Electrical STM1", "STM1LineView"},
		{"One HitLess", "HitLess", "HitLessView"},
		{"One HitLess With Bridge", "HitLess With Bridge", "HitLessView"},
		{"One Fiber STM1 Trib", "Fiber STM1 Trib", "STM1TribView"},
		{"One Electrical STM1 Trib", "Electrical STM1 Trib", "STM1TribView"}};
 
    /**
     * Passed unchanged to nearly every element view this panel creates; thisSide also selects
     * which side's agent data and connectors are read.
     */
    private int                              thisSide;
    private int                              otherSide;
    protected static final int               START_X = 20;
	protected static final int               START_Y = 40;
	
	protected JFrame                         parent = null;
	
	protected SessionInfo                    sessionInfo = null;
	/**
	 * Position 2 is the top panel, 5 the middle and 3 the lower, as the border mapping shows; any
	 * other value, such as the default 4, gets the plain unselected lower border.
	 */
	private int                              iduPosition = 4;
	/**
	 * May be null for placeholder panels; selectThisUnselectMate then treats such a panel as
	 * belonging to every subrack.
	 */
	private Integer                          subrackNumber = null;
	private Client                           client = null;
	/**
	 * Null when no status indicator applies to this device; otherwise the wrapper returned by
	 * createStatusPanel.
	 */
	private JPanel                           ststusPanel = null;
	private AlarmStatusPanelView             topAlarmStatus = null; 
    private XpicStatusPanelView              xpicStatus = null;
    private AesStatusPanelView               aesStatus = null;
    private ProtectionStatusPanelView        protectionStatus = null;
    /**
     * Protection views for drawer slots 3 (left) and 4 (right), created only for local Avalon
     * sessions on a side other than 2, and returned by getAvalonProtectionSidePanel.
     */
    private AvalonProtectionStatusPanelView  leftAvalonProtectionStatus = null;
    private AvalonProtectionStatusPanelView  rightAvalonProtectionStatus = null;

	/**
	 * The borders and devicePanel must exist before any build path runs, because jbInit and
	 * initEmpty add to devicePanel and end by calling unSelect(4), which sets one of the borders.
	 */
	public OneSidePanel(Client client, SessionInfo sessionInfo, JFrame parent, String name, int thisSide, int otherSide,
			int iduPosition, Integer subrackNumber, boolean discoverySucceed, boolean isAvalon, boolean isRodeo) {
		super();

		this.client = client;
		// isAvalon sets the seam width used in the borders; it must run first because the build
		// paths below call unSelect.
		this.createBorders(isAvalon);

		this.sessionInfo = sessionInfo;
		this.setName(name);
		this.thisSide = thisSide;

		this.parent = parent;
		this.otherSide = otherSide;
		this.iduPosition = iduPosition;

		this.subrackNumber = subrackNumber;

		devicePanel = new JPanel();
		// Only sessions that are none of quad, Summit or Avalon get a 5-pixel top inset; a null
		// session or those kinds get none, so stacked floors sit flush.
		if ((sessionInfo != null) && (!sessionInfo.isQuad()) && (!sessionInfo.isSummit()) && (!sessionInfo.isAvalon())) {
			this.setBorder(BorderFactory.createEmptyBorder(5, 3, 3, 3));
		} else {
			this.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
		}

		if (sessionInfo != null) {
			// Registered for action 7, the only action handleEvent reacts to.
			sessionInfo.addEventListener(this, 7);
		}

		try {
			// Three outcomes: a successful discovery with a session builds the full panel; a
			// successful discovery without one builds the empty layout; a failed discovery shows
			// only the disabled image.
			if (discoverySucceed) {
				if (sessionInfo != null) {
					this.jbInit();
				} else {
					this.initEmpty(isAvalon, isRodeo);
				}
			} else {
				this.createTmpLables();
			}
		} catch (Exception e) {
			CVL.error("OneSidePanel", e);
		}
	}
	
	/**
	 * Each border is a gray matte outside a yellow matte. size (1 for Avalon, 2 otherwise) sets
	 * the width of the edges shared by stacked panels. With size 1, every variant for a given
	 * position has the same total insets, so only the colours change. With size 2, the
	 * middle-selected variants of the top and lower borders are one pixel thinner on the shared
	 * edge, e.g. middleSelectTop totals 2,2,1,2 against 2,2,2,2 for noSelectTop.
	 */
	private void createBorders(boolean isAvalon)
	{
		int size;
		if(isAvalon) {
			size = 1;
		} else {
			size = 2;
		}
		
		upperSelectTopBorder =  BorderFactory.createCompoundBorder
		(BorderFactory.createMatteBorder(0,0,0,0, Color.gray),
		 BorderFactory.createMatteBorder(2,2,size,2, Color.yellow));
		
		// A panel next to the selected one draws a one-pixel yellow line along the shared edge;
		// here the middle panel marks its top edge under a selected top panel.
		upperSelectMiddleBorder = BorderFactory.createCompoundBorder
		(BorderFactory.createMatteBorder(0,2,1,2, Color.gray),
		 BorderFactory.createMatteBorder(1,0,0,0, Color.yellow));	
		
		upperSelectLowerBorder = BorderFactory.createCompoundBorder
		(BorderFactory.createMatteBorder(size,2,2,2, Color.gray),
		BorderFactory.createMatteBorder(0,0,0,0, Color.yellow));
		
		
		middleSelectTopBorder =  BorderFactory.createCompoundBorder
		  (BorderFactory.createMatteBorder(2,2,0,2, Color.gray),
		   BorderFactory.createMatteBorder(0,0,1,0, Color.yellow));
		
		middleSelectMiddleBorder = BorderFactory.createCompoundBorder
		  (BorderFactory.createMatteBorder(0,0,0,0, Color.gray),
		   BorderFactory.createMatteBorder(1,2,1,2, Color.yellow));	
		
		middleSelectLowerBorder = BorderFactory.createCompoundBorder
		   (BorderFactory.createMatteBorder(0,2,2,2, Color.gray),
		    BorderFactory.createMatteBorder(1,0,0,0, Color.yellow));
		
		
		lowerSelectTopBorder = BorderFactory.createCompoundBorder
		  (BorderFactory.createMatteBorder(2,2,size,2, Color.gray),
		   BorderFactory.createMatteBorder(0,0,0,0, Color.yellow));
		
		lowerSelectMiddleBorder = BorderFactory.createCompoundBorder
		  (BorderFactory.createMatteBorder(1,2,0,2, Color.gray),
		   BorderFactory.createMatteBorder(0,0,1,0, Color.yellow));	
		
		lowerSelectLowerBorder = BorderFactory.createCompoundBorder
		  (BorderFactory.createMatteBorder(0,0,0,0, Color.gray),
		   BorderFactory.createMatteBorder(size,2,2,2, Color.yellow));
		
		noSelectTopBorder = BorderFactory.createCompoundBorder
		(BorderFactory.createMatteBorder(2,2,size,2, Color.gray),
		 BorderFactory.createMatteBorder(0,0,0,0, Color.yellow));
		
		noSelectMiddleBorder = BorderFactory.createCompoundBorder
		(BorderFactory.createMatteBorder(1,2,1,2, Color.gray),
		 BorderFactory.createMatteBorder(0,0,0,0, Color.yellow));	
		
		noSelectLowerBorder = BorderFactory.createCompoundBorder
		(BorderFactory.createMatteBorder(size,2,2,2, Color.gray),
		 BorderFactory.createMatteBorder(0,0,0,0, Color.yellow));
	}
	
	public boolean isSelected()
	{
		return isSelected;
	}

	/**
	 * For a position other than 2, 5 or 3, isSelected becomes true but the border is left
	 * unchanged.
	 */
	public void select()
	{
		if((sessionInfo == null) || (sessionInfo.isSelectionAllowed() == false))
		{
			return;
		}
		isSelected = true;
		if(iduPosition == 2) {
			devicePanel.setBorder(upperSelectTopBorder);
		}
		if(iduPosition == 5) {
		    devicePanel.setBorder(middleSelectMiddleBorder);
		}
		if(iduPosition == 3) {
			devicePanel.setBorder(lowerSelectLowerBorder);
		}
	}
	
	/**
	 * A null argument redraws this panel as if nothing were selected (position 4 falls into the
	 * default branches). Otherwise this panel is redrawn relative to the other panel's position,
	 * and then the other panel is selected.
	 */
	public void unSelect(OneSidePanel panelToSelect)
	{
		if(panelToSelect == null) {
			this.unSelect(4);
		}
		else {
			this.unSelect(panelToSelect.iduPosition);
			panelToSelect.select();
		}
	}
	
	/**
	 * The border is chosen from the pair (own position, selected position). Example: this panel at
	 * 5 with the selection at 2 gives upperSelectMiddleBorder, a yellow line along its top edge
	 * that continues the selected top panel's frame. isSelected is cleared in every case.
	 */
	public void unSelect(int selectedIduPosition)
	{
		isSelected = false;
		
		if (iduPosition == 2) 
		{
			switch(selectedIduPosition)
			{
			    case 2:
			    	devicePanel.setBorder(upperSelectTopBorder);
			    	break;
			    case 3:
			    	devicePanel.setBorder(lowerSelectTopBorder);
			    	break;
			    case 5:
			    	devicePanel.setBorder(middleSelectTopBorder);
			    	break;
			    default :
			    	devicePanel.setBorder(noSelectTopBorder);
			    	break;
			}
		}
		else if (iduPosition == 5)
		{
			switch(selectedIduPosition)
			{
			    case 2:
				    devicePanel.setBorder(upperSelectMiddleBorder);
				    break;
			    case 3:
			    	devicePanel.setBorder(lowerSelectMiddleBorder);
			    	break;
			    case 5:
			    	devicePanel.setBorder(middleSelectMiddleBorder);
			    	break;
			    default :
				    devicePanel.setBorder(noSelectMiddleBorder);
			}
		}
		else if(iduPosition == 3)
		{
			switch(selectedIduPosition)
			{
			    case 2:
			    	devicePanel.setBorder(upperSelectLowerBorder);
			    	break;
			    case 3:
			    	devicePanel.setBorder(lowerSelectLowerBorder);
			    	break;
			    case 5:
			    	devicePanel.setBorder(middleSelectLowerBorder);
			    	break;
			    default :
			    	devicePanel.setBorder(noSelectLowerBorder);
			    	break;
			}
	    }
		else
		{
			devicePanel.setBorder(noSelectLowerBorder);
		}
	}
	
	/**
	 * The parameter shadows the field. In the Avalon branch every subrack and each of its three
	 * slots is visited: the matching session's panel is selected, other sessions in the same
	 * subrack are redrawn relative to this panel, and empty slots use the stored placeholder
	 * panel. Other devices select this panel and redraw the mate relative to it. Titles are
	 * refreshed in both branches.
	 */
	public void selectThisUnselectMate(SessionInfo sessionInfo)
	{
		if(sessionInfo.isAvalon())
		{
			for(int i=0; i<sessionInfo.getClient().getAvalonData().getNumOfSubracks().intValue(); i++) 
			{
				for(int j=0; j<3; j++) 
				{
					SessionInfo si = sessionInfo.getClient().getAvalonData().getSessionInfo(i, j);
					// si may be null for an empty slot; it then fails this equality test and is
					// handled by the last branch.
					if(sessionInfo.equals(si))
					{
						si.getSidePanel().select();
					}
					else if(si != null) {
						if(si.getSubrackNum().intValue() == sessionInfo.getSubrackNum().intValue()) {
							si.getSidePanel().unSelect(this);
						}
					}
					else
					{
						// Empty slots fall back to the placeholder panels kept in the Avalon data,
						// which carry their own subrackNumber.
						OneSidePanel emptyPanel = sessionInfo.getClient().getAvalonData().getSidePanel(i, j);
						if((emptyPanel.subrackNumber == null) || (emptyPanel.subrackNumber.intValue() == sessionInfo.getSubrackNum().intValue())) {
							emptyPanel.unSelect(this);
						}
					}
				}
				// Called inside the subrack loop, so the menus and buttons are updated once per
				// subrack.
				sessionInfo.getMainWin().setMenuAndButtonsSelection(sessionInfo);
			}
		}
		else if((sessionInfo != null) && (sessionInfo.isSelectionAllowed() == true))
		{
			this.select();
			SessionInfo mateSessionInfo = sessionInfo.getMateSessionInfo();
			if(mateSessionInfo != null)
			{
				mateSessionInfo.getSidePanel().unSelect(this);
			}
			sessionInfo.getMainWin().setMenuAndButtonsSelection(sessionInfo);
		}
		
		sessionInfo.getMainWin().setTitles();
	}

	/**
	 * Derives the left LED panel element name from the device kind and MIB values. Example for a
	 * non-Phosphorus, non-Line2Line device: modem type QAM_128, not ADM, subProductType 3 gives
	 * "LeftPanel_1528I", since 3 & 1 is 1. ADM with QAM_16 gives "LeftPanel_1500A".
	 */
	private String getPanelName() {
		if (sessionInfo.isPhosphorus()) {
			AgentInfo generalInfo = (AgentInfo)sessionInfo.getAgent().getFirstAgentInfo(thisSide, 0);
			Object idcBoardType = sessionInfo.getSupportedMibVal("IDC Board Type", generalInfo);
			if (sessionInfo.isRodeo()) 
			{
				Object waysideConnectorType = sessionInfo.getSupportedMibVal(PropertyTable.phosWaySideConnector, generalInfo);
				// equals is called on the literal's value against the returned Object, so only a
				// String with that text matches.
				if ((idcBoardType != null) && (idcBoardType.equals("V3"))) {
					if ((waysideConnectorType != null) && (waysideConnectorType.equals("Dual 10 BaseT"))) {
						return "LeftPanel_V3Eth";
					} else {
						return "LeftPanel_V3E1T1";
					}
				} else if ((idcBoardType != null)	&& (idcBoardType.equals("V4"))) {
					if ((waysideConnectorType != null) && (waysideConnectorType.equals("Dual 10 BaseT"))) {
						return "LeftPanel_V4Eth";
					} else {
						return "LeftPanel_V4E1T1";
					}
				} else {
					// A missing or unrecognised board type falls back to the bare "LeftPanel_"
					// name.
					return "LeftPanel_";
				}
			} else {
				if ((idcBoardType != null)	&& (idcBoardType.equals("V2"))) {
					return "LeftPanel_V2";
				} else {
					// For non-Rodeo Phosphorus devices that are not V2, the EOW variant is chosen
					// only when Eow Existence equals SymbolicNames.EXIST.
					Object eowExists = sessionInfo.getSupportedMibVal("Eow Existence", generalInfo);
					if ((eowExists != null)	&& (eowExists.equals(SymbolicNames.EXIST))) {
						return "LeftPanel_EOW";
					} else {
						return "LeftPanel_";
					}
				}
			}
		} else if (sessionInfo.isLine2Line()){
			return "LeftPanel_1500AL";
		} else {
			String leftPanelName = "LeftPanel";
			String result = (String)sessionInfo.getSupportedLocalGenMibVal(PropertyTable.modemType);
			if (result == null) {
				CVL.error("Can't get modem type. Using default");
				// This early return skips the ADM and subProductType suffixes, so a missing modem
				// type always yields "LeftPanel_1500".
				return leftPanelName += "_1500";
			} else {
				if (result.equals(SymbolicNames.QAM_16) || result.equals(SymbolicNames.QAM_32)) {
					leftPanelName += "_1500";
				} else if (result.equals(SymbolicNames.QAM_128)) {
					leftPanelName += "_1528";
				} else {
					CVL.warn("Unexpected modem type " + result);
					leftPanelName += "_1500";
				}
			}
			if (sessionInfo.isADM()) {
				leftPanelName += "A";
			} else {
				Integer subProductType = (Integer)sessionInfo.getSupportedGenMibVal(PropertyTable.subProductType, thisSide);
				// Only the lowest bit of the sub product type is tested; an ADM session never gets
				// the "I" suffix.
				if ((subProductType != null) && ((subProductType.intValue() & 0x1) == 1)) {
					leftPanelName += "I";
				}
			}
			
			return leftPanelName;
		}
	}

	/**
	 * Builds the layout for a slot with no session: an empty LED panel and empty drawers in
	 * devicePanel. At position 2 a cover or an Avalon floor-4 strip goes above it. The views
	 * receive the null sessionInfo field. It ends with unSelect(4) so the plain unselected border
	 * is drawn.
	 */
	private void initEmpty(boolean isAvalon, boolean isRodeo) {

		String leftPanelName = null;

		if (isAvalon)
			leftPanelName = "LeftPanel_V2Empty";
		else if (isRodeo)
			leftPanelName = "LeftPanel_V4Empty";
		else
			leftPanelName = "LeftPanel_Empty";

		this.protectedExist = true;
		PhosIdcLedsPanelView phosLedsPanel = new PhosIdcLedsPanelView(
				sessionInfo, parent, this, "IDU Leds", leftPanelName,
				thisSide, otherSide, -1, 0);
		// One row of five cells: the LED panel plus the connector or drawer views added next.
		devicePanel.setLayout(new JCGridLayout(1, 5));
		devicePanel.add(phosLedsPanel);
		this.setLayout(new JCGridLayout(2, 1));

		if (isAvalon == true) {
			this.createEmptyAvalonConnectors();
		} else if (isRodeo == true) {
			this.createEmptyRodeoConnectors();
		} else {
			this.createEmptyPhosConnectors();
		}

		// Only the top position gets a cover row; other positions add devicePanel alone.
		if (iduPosition == 2) {
			if (isAvalon == true) {

				// oneSessionInfoInSubrack is a session in the same subrack or null. oneSessionInfo
				// falls back to the first floor session, so the aux and radio views always have a
				// session when the floor list is non-empty. Each is mapped to its subrack manager
				// by agent IP when a client exists.
				SessionInfo oneSessionInfoInSubrack = getOneSessionInfo(
						subrackNumber, true);
				SessionInfo oneSessionInfo = getOneSessionInfo(subrackNumber,
						false);

				SessionInfo managerSessionInfo = null;

				if ((client != null) && (oneSessionInfo != null))
					managerSessionInfo = client.getSubrackManager(oneSessionInfo
							.getAgentIP());

				SessionInfo managerSessionInfoInSubrack = null;

				if ((client != null) && (oneSessionInfoInSubrack != null))
					managerSessionInfoInSubrack = client
							.getSubrackManager(oneSessionInfoInSubrack
									.getAgentIP());

				JPanel floor4Panel = new JPanel(new JCGridLayout(3, 1, 0, 0));
				JPanel floor4InPanel = new JPanel(new JCGridLayout(1, 4, 0, 0));

				floor4InPanel.add(new AvalonAuxPanelView(managerSessionInfoInSubrack, oneSessionInfo, parent,
								"AuxiliaryPanel", "Floor4Left",	subrackNumber));
				floor4InPanel.add(new AvalonPowerPanelView(managerSessionInfoInSubrack,
								oneSessionInfoInSubrack, parent,
								"LeftPower", "Floor4PowerEmpty", subrackNumber, new Integer(1)));
				floor4InPanel.add(new AvalonPowerPanelView(managerSessionInfoInSubrack,
								oneSessionInfoInSubrack, parent,
								"RightPower", "Floor4PowerEmpty", subrackNumber, new Integer(2)));
				floor4InPanel.add(new AvalonRadioPanelView(oneSessionInfo, parent,
										"RadioPanel", "Floor4Radio", subrackNumber));
				// Decorative top and bottom rows for the floor-4 strip, built with no session and
				// the fixed sides 1 and 2.
				floor4Panel.add(new DRRSElementPanel(null, parent, "Floor4Top", 1, 2, -1, -1));
				floor4Panel.add(floor4InPanel);
				floor4Panel.add(new DRRSElementPanel(null, parent, "Floor4Bot",	1, 2, -1, -1));		
				
				this.add(floor4Panel);
			} else {
				this.add(new DRRSElementPanel(sessionInfo, parent, "Cover",	thisSide, otherSide, -1, 0));
			}
		}
		this.add(devicePanel);
		// Draws the default unselected border; without it the placeholder has no border until the
		// first selection.
		this.unSelect(4);
	}

	/**
	 * Linear scan for the first floor session whose subrack number equals the argument.
	 * Integer.equals compares values, so a null argument never matches. When no session matches,
	 * forceSubrack returns null; otherwise the first floor session is used.
	 */
	private SessionInfo getOneSessionInfo(Integer SubrackNumber,
			boolean forceSubrack) {

		Vector<SessionInfo> sInfoList = client.getAvalonData().getAllFloorSessions();
		for (int i = 0; i < sInfoList.size(); i++) {
			if (sInfoList.get(i).getSubrackNum().equals(SubrackNumber)) {
				return sInfoList.get(i);
			}
		}

		if (forceSubrack) {
			return null;
		} else {
			return sInfoList.get(0);// default
		}
	}

	/**
	 * pos 3 and 4 are the drawer slots used in createStatusPanel. The result is null for
	 * non-Avalon sessions, for any other pos, or before the status panel has created the views.
	 */
	public AvalonProtectionStatusPanelView getAvalonProtectionSidePanel(int pos)
	{
		if(sessionInfo.isAvalon())
		{
			if(pos == 3) {
				return leftAvalonProtectionStatus;
			} else if(pos == 4) {
				return rightAvalonProtectionStatus;
			}
		}
		return null;
	}

	/**
	 * Steps run in this order: name, protection flag, LED panel first in devicePanel, connectors
	 * or drawers, the power panel, the cover row, the floor row, then the initial border. Because
	 * this panel uses a 2x1 grid, the cover added before the floor row becomes the upper cell.
	 */
	protected void jbInit() {
	    String leftPanelName = getPanelName();

		if (sessionInfo.isPhosphorus()) {
			protectedExist = true;
		} else {
			// For non-Phosphorus devices, protection is shown only if the agent supports the
			// protect radio option on this side.
			protectedExist = sessionInfo.isSupportedGenMib(PropertyTable.ProtectRadioOption, thisSide);
		}
		if (sessionInfo.isPhosphorus()) {
			if (sessionInfo.isRodeo()) {
				RodeoIdcLedsPanelView rodeoLedsPanel = new RodeoIdcLedsPanelView(
						sessionInfo, parent, "IDU Leds", leftPanelName);
				devicePanel.add(rodeoLedsPanel);
			} else {
				PhosIdcLedsPanelView phosLedsPanel = new PhosIdcLedsPanelView(
						sessionInfo, parent, this, "IDU Leds", leftPanelName,
						thisSide, otherSide, -1, 0);
				devicePanel.add(phosLedsPanel);
			}
		} else if (sessionInfo.isLine2Line()) {
			Line2LineLedsPanelView line2LineLedsPanel = new Line2LineLedsPanelView(
					sessionInfo, parent, "IDU Leds", leftPanelName, thisSide,
					otherSide, -1, 0);
			devicePanel.add(line2LineLedsPanel);
		} else {
			IduLedsPanelView ledsPanel = new IduLedsPanelView(sessionInfo, parent,
					"IDU Leds", leftPanelName, thisSide, otherSide, -1, 0);
			devicePanel.add(ledsPanel);
		}

		this.setLayout(new JCGridLayout(2, 1));

		devicePanel.setLayout(new JCGridLayout(1, 5));

		Agent agent = sessionInfo.getAgent();
		if (sessionInfo.isPhosphorus()) {
			createPhosConnectors(agent, devicePanel);
		} else {
			createConnectors(agent, devicePanel);
		}

		// Non-Phosphorus devices append a power panel as the last device cell, named "OldPower"
		// for an old regenerator, and always get a DeviceCover row.
		if (!sessionInfo.isPhosphorus()) {
			String powerElem = "Power";
			if (sessionInfo.isOldRegenerator(thisSide)) {
				powerElem = "Old" + powerElem;
			}
			RightPanel powerPanel = new RightPanel(sessionInfo, parent, this,
					powerElem, thisSide, otherSide, -1);
			devicePanel.add(powerPanel);
			this.add(new DRRSElementPanel(sessionInfo, parent, "DeviceCover",
					thisSide, otherSide, -1, 0));
		} else {
			// Phosphorus devices that are neither quad nor Avalon get a cover unless they are
			// Summit. Quad or Avalon devices get one only at IDU position 2, where it sits above
			// the stacked floors.
			boolean addCover = false;

			if ((sessionInfo.isQuad() == false)
					&& (sessionInfo.isAvalon() == false)) {
				if (sessionInfo.isSummit() == false) {
					addCover = true;
				}
			} else {
				if (sessionInfo.getIduPosition() == 2) {
					addCover = true;
				}
			}

			if (addCover == true) {
				if (sessionInfo.isAvalon() == true) {

					SessionInfo managerSessionInfo = null;

					if ((client != null) && (sessionInfo != null))
						managerSessionInfo = client.getSubrackManager(sessionInfo
								.getAgentIP());

					JPanel floor4Panel = new JPanel(new JCGridLayout(3, 1, 0, 0));
					JPanel floor4InPanel = new JPanel(new JCGridLayout(1, 4, 0, 0));

					floor4InPanel.add(new AvalonAuxPanelView(managerSessionInfo,
							sessionInfo, parent, "AuxiliaryPanel", "Floor4Left",
							sessionInfo.getSubrackNum()));
					floor4InPanel.add(new AvalonPowerPanelView(
							managerSessionInfo,
							sessionInfo,
							parent,
							"LeftPower",
							"Floor4PowerEmpty",
							sessionInfo.getSubrackNum(),
							new Integer(1)));
					floor4InPanel.add(new AvalonPowerPanelView(
							managerSessionInfo,
							sessionInfo,
							parent,
							"RightPower",
							"Floor4PowerEmpty",
							sessionInfo.getSubrackNum(),
							new Integer(2)));
					floor4InPanel.add(
							new AvalonRadioPanelView(sessionInfo, parent,
									"RadioPanel", "Floor4Radio", sessionInfo
											.getSubrackNum()));
					floor4Panel.add(new DRRSElementPanel(null, parent,
							"Floor4Top", 1, 2, -1, -1));
					floor4Panel.add(floor4InPanel);
					floor4Panel.add(new DRRSElementPanel(null, parent,
							"Floor4Bot", 1, 2, -1, -1));

					this.add(floor4Panel);
				} else {
					this.add(new DRRSElementPanel(sessionInfo, parent, "Cover",
							thisSide, otherSide, -1, 0));
				}
			}
		}

		// The floor row holds devicePanel and, unless the device is Summit or no status applies,
		// the status column beside it.
		JPanel floorPanel = new JPanel(new JCGridLayout(1, 3, 0, 0));

		floorPanel.add(devicePanel);
		ststusPanel = createStatusPanel();
		if ((ststusPanel != null) && (sessionInfo.isSummit() == false))
			floorPanel.add(ststusPanel);

		this.add(floorPanel);

		// The initial border is drawn only when selection is allowed; otherwise devicePanel keeps
		// no selection border.
		if (sessionInfo.isSelectionAllowed()) {
			this.unSelect(4);
		}
	}

	public JPanel getStatusPanel() {
		return ststusPanel;
	}

	/**
	 * Stacks up to ten status views in one column: alarm, XPIC, AES and protection, each added
	 * only when supported. It returns the wrapper, or null when none was added. When
	 * setStatusAppearance runs here, ststusPanel still holds its previous value (null on the first
	 * build), so it returns at once.
	 */
	private JPanel createStatusPanel()
	{
		JPanel p = new JPanel();
		p.setLayout(new JCGridLayout(1,1,0,0));
		
		JPanel pStatus = new JPanel();
		if(sessionInfo.isSelectionAllowed() || (sessionInfo.isPhosphorus() == false) )
		{
			pStatus.setBorder(BorderFactory.createEmptyBorder(0,4,0,0));
		}
		pStatus.setLayout(new JCGridLayout(10, 1, 0, 0));
		
		boolean statusSupport = false;
		
		// The alarm view needs both the top-severity MIB (checked on side 1) and the local
		// last-change MIB, and is never added for side 2.
		if((sessionInfo.isSupportedGenMib(PropertyTable.TopMostSeverityAlarm, 1)) &&
		(sessionInfo.isSupportedLocalGenMib("Current Alarms Last Change")))
		{
			if(thisSide != 2) {
				topAlarmStatus = new AlarmStatusPanelView(sessionInfo,
				"Alarm", "side/side_unknown", thisSide, otherSide);
			    pStatus.add(topAlarmStatus); 
			    statusSupport = true;
			}
		}

		if (sessionInfo.isPhosphorus()) {

			AgentInfo phosIDCInfo = (AgentInfo) sessionInfo.getAgent()
					.getFirstAgentInfo(thisSide, 0);
			boolean xpicSupport = sessionInfo
					.isSupportedMib(PropertyTable.idcCfgXpicMode, phosIDCInfo);

			if (xpicSupport)
			{
				xpicStatus = new XpicStatusPanelView(sessionInfo, 
				SymbolicNames.XPIC, "side/side_xpic", thisSide, otherSide);
			    pStatus.add(xpicStatus); 
			    statusSupport = true;
			}

			// General info of the drawers in slots 3 and 4 on side 1, used for the AES support
			// checks below.
			AgentInfo leftDrawerGeneralInfo = (AgentInfo)sessionInfo.getAgent().
			getFirstAgentInfo(1, 3, 0);
			
			AgentInfo rightDrawerGeneralInfo = (AgentInfo)sessionInfo.getAgent().
			getFirstAgentInfo(1, 4, 0);

			boolean leftAesSupported = false;
			// When a modem/mux separation object exists for the slot, AES support is read from the
			// mux AES admin MIB; otherwise from the AES state MIB.
			if(sessionInfo.getModemMuxSeparationObject(3) != null)
			{
				leftAesSupported = sessionInfo.isSupportedMib(PropertyTable.muxStatAesAdmin, leftDrawerGeneralInfo); 
			}
			else
			{
				leftAesSupported = sessionInfo.isSupportedMib(PropertyTable.aesState, leftDrawerGeneralInfo); 
			}
			
			boolean rightAesSupported = false;
			if(sessionInfo.getModemMuxSeparationObject(4) != null)
			{
				rightAesSupported = sessionInfo.isSupportedMib(PropertyTable.muxStatAesAdmin, rightDrawerGeneralInfo); 
			}
			else
			{
				rightAesSupported = sessionInfo.isSupportedMib(PropertyTable.aesState, rightDrawerGeneralInfo); 
			}

			// One AES view covers both drawers; it is added when either slot has its mux up and
			// AES supported.
			if (((sessionInfo.isMuxUp(3) && leftAesSupported) ||
			(sessionInfo.isMuxUp(4) && rightAesSupported)))
			{
				aesStatus = new AesStatusPanelView(sessionInfo, "AES", 
				"side/side_aes_right_ok", thisSide, otherSide);
			    pStatus.add(aesStatus); 
			    statusSupport = true;
			}
		}

		// Protection applies only to local sessions on a side other than 2. Reaching this block
		// marks status as supported even if the views show nothing.
		if((thisSide != 2) && (sessionInfo.isRemote == false))
		{
			if(sessionInfo.isAvalon())
			{
				SessionInfo managerSessionInfo = sessionInfo.getClient().getPrime();
				
				JPanel avalonProtectionPanel = new JPanel(new BorderLayout());
				leftAvalonProtectionStatus = new AvalonProtectionStatusPanelView(managerSessionInfo, sessionInfo,
						avalonProtectionPanel, "Left Protection " + sessionInfo.getAgentIP(), "side/side_null", 
						3);
				
				rightAvalonProtectionStatus = new AvalonProtectionStatusPanelView(managerSessionInfo, sessionInfo,
					    avalonProtectionPanel, "Right Protection " + sessionInfo.getAgentIP(), "side/side_null", 4);
				
				// The two views are linked to each other before setVisibility is called on the
				// left one.
				if(leftAvalonProtectionStatus != null && rightAvalonProtectionStatus != null)
				{
					leftAvalonProtectionStatus.setOtherPanel(rightAvalonProtectionStatus);
					rightAvalonProtectionStatus.setOtherPanel(leftAvalonProtectionStatus);
					leftAvalonProtectionStatus.setVisibility();
				}
				
				avalonProtectionPanel.add(leftAvalonProtectionStatus, BorderLayout.WEST);
				avalonProtectionPanel.add(rightAvalonProtectionStatus, BorderLayout.EAST);
				pStatus.add(avalonProtectionPanel);
				
			}
			else
			{
				protectionStatus = new ProtectionStatusPanelView(sessionInfo, 
						"Protection", "side/side_master", thisSide, otherSide);
				pStatus.add(protectionStatus); 
			}
			
			statusSupport = true;
		}
		
		if (statusSupport)
		{
			p.add(pStatus);
			setStatusAppearance();
			
			return p;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Shows the status column when any of the alarm, XPIC, AES or protection views currently has
	 * an icon, and hides it otherwise. The Avalon protection views do not take part. It does
	 * nothing while ststusPanel is null.
	 */
	public void setStatusAppearance()
	{
		if(ststusPanel == null) {
			return;
		}
		boolean appearance = false;
		if((topAlarmStatus != null) && (topAlarmStatus.getIcon() != null))
		{
			appearance = true;
		}
		if((xpicStatus != null) && (xpicStatus.getIcon() != null))
		{
			appearance = true;
		}
		if((aesStatus != null) && (aesStatus.getIcon() != null))
		{
			appearance = true;
		}
		if((protectionStatus != null) && (protectionStatus.getIcon() != null))
		{
			appearance = true;
		}
		
		if(appearance)
		{
			ststusPanel.setVisible(true);
		}
		else
		{
			ststusPanel.setVisible(false);
		}
	}

	/**
	 * Builds a fixed two-row etched panel with the minor-alarm and XPIC icons; no session data is
	 * read.
	 */
	private JPanel createFloorStatusPanel()
	{
		JPanel p = new JPanel();
		p.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(0, 3, 0, 0),
		        BorderFactory.createEtchedBorder()));
		p.setLayout(new JCGridLayout(2,1,2,2));
		
		JLabel lAlarm = new JLabel();
		lAlarm.setIcon(UIUtil.getImageIcon("alarm_minor"));
		p.add(lAlarm);
		
		JLabel lXPIC = new JLabel();
		lXPIC.setIcon(UIUtil.getImageIcon("odu_xpic"));
		p.add(lXPIC);
		
		return p;
	}
	
	/**
	 * Casts each direct child of devicePanel to DRRSElementPanel, so a child of any other type
	 * makes this throw ClassCastException.
	 */
	public void setUnitColor()
	{
		for(int i = 0; i < devicePanel.getComponentCount(); i++)
		{
			((DRRSElementPanel)devicePanel.getComponent(i)).setElementColor();
		}
	}

    /**
     * Walks OneSideData.interfacesIndex. Column 0 is the connector index asked of the agent, and
     * column 1 becomes the last argument of reflectively built LED views. In ADM mode connector
     * index 2 becomes a stacked clock panel over an ADM STM1 line. Other connectors become a fiber
     * LED view if listed in ledsIntefaces, else a plain element panel named after the connector.
     */
    private void createConnectors(Agent agent, JPanel panel)
    {
         DRRSElementPanel interfacePanel = null;
         int pos = -1;
         int locate = 0;

         for(int i = 0; i < OneSideData.interfacesIndex.length; i++)
         {
            String connectorStr = agent.getConnector(thisSide, 
            		OneSideData.interfacesIndex[i][0]);
            
            if( (OneSideData.interfacesIndex[i][0] == 2) && (sessionInfo.isADM()) )
            {
            	//adm mode
            	JPanel p = new JPanel(new JCGridLayout(2,1));
            	
            	// In ADM mode an empty clock slot is labelled "No Clock Unit" instead of "No
            	// Interface".
            	if(connectorStr.equals("No Interface")) {
            		connectorStr = "No Clock Unit";
            	}
            	
            	DRRSElementPanel clockPanel = new DRRSElementPanel(sessionInfo, parent, connectorStr, 
            			thisSide, otherSide, pos, locate);
            	
            	p.add(clockPanel);
            	
            	ADMSTM1LineView admLinePanel = new ADMSTM1LineView(sessionInfo, parent, "STM1", 
            			"ADMOne STM1", thisSide, otherSide, pos, locate);
            	
            	p.add(admLinePanel);
            	
            	panel.add(p);

            }
            else
            {
            	boolean isLedInterface = false;
            	for(int j = 0; j < ledsIntefaces.length; j++)
            	{
            		if(connectorStr.equals(ledsIntefaces[j][0]))
            		{
            			isLedInterface = true;
            			try
            			{
            				// The looked-up class must have exactly this eight-argument
            				// constructor (SessionInfo, JFrame, two Strings, four ints).
            				// newInstance unboxes the Integer arguments to the int parameters.
            				Class classCon = Class.forName("com.zenrero.viewlayer.win.mainwin.elementpanels.fiber." + 
            						ledsIntefaces[j][2]);
                            Constructor con = classCon.getConstructor
                            (new Class[] {SessionInfo.class, JFrame.class, String.class, String.class, 
                            int.class, int.class, int.class, int.class});
                            interfacePanel = (DRRSElementPanel)con.newInstance(
                            		new Object[] {sessionInfo, parent, ledsIntefaces[j][1],
                            		connectorStr, new Integer(thisSide), new Integer(otherSide),
                            		new Integer(pos), new Integer(OneSideData.interfacesIndex[i][1])});
                            
            			}
            			catch(Exception e)
            			{
            				CVL.error("jbInit: Error adding leds panel " + connectorStr, e);
            				// Any reflection failure falls back to the plain element panel below.
            				isLedInterface = false;
            			}
            			// Stops at the first table row whose connector string matches.
            			break;
            		}
            	}

            	if(!isLedInterface)
            	{
            		interfacePanel = new DRRSElementPanel(sessionInfo, parent,
            				connectorStr, thisSide, otherSide, pos, locate);
            	}
            	panel.add(interfacePanel);
            }
         }
    }

    /**
     * Walks OneSideData.phosInterfacesIndex, where column 0 is the connector index and column 1
     * the drawer slot. For Avalon, a one- or two-STM1 XC connector adds the XC LED pair and
     * returns, so later rows are skipped. Otherwise each slot becomes a V4 drawer, or a V3,
     * Calisto or old drawer chosen from the reported board types.
     */
    private void createPhosConnectors(Agent agent, JPanel panel)
    {
         for(int i = 0; i < OneSideData.phosInterfacesIndex.length; i++)
         {
        	 if (sessionInfo.isAvalon()) {
        		 int pos = OneSideData.phosInterfacesIndex[i][1];
        		 String connectorStr = agent.getConnector(thisSide,OneSideData.phosInterfacesIndex[i][0]);
        			if ((null != connectorStr) && ((connectorStr.equals(SymbolicNames.ONE_STM1_XC))
        					||(connectorStr.equals(SymbolicNames.TWO_STM1_XC)))){
        				// XC leds locations depend on the subrack number
        				int location = 5;
        				// Subrack 2 uses locations 7 and 8, subrack 3 uses 9 and 10, and any other
        				// subrack keeps 5 and 6.
        				int location2 = 6;
        				if(sessionInfo.getSubrackNum().intValue() == 2)
        				{
        					location = 7;
        					location2 = 8;
        				}
        				else if(sessionInfo.getSubrackNum().intValue() == 3)
        				{
        					location = 9;
        					location2 = 10;
        				}
        				JPanel xcPanel = new JPanel(new JCGridLayout(2, 1));
    					PhosXCLedsPanelView xcLedsPanel = new PhosXCLedsPanelView(sessionInfo, parent, "XCEmpty", "XCEmpty", pos, location);
    					xcPanel.add(xcLedsPanel);
    			    	
    					xcLedsPanel = new PhosXCLedsPanelView(sessionInfo, parent, "XCEmpty", "XCEmpty", pos, location2);
    					xcPanel.add(xcLedsPanel);
    					panel.add(xcPanel);
    					
        				return;
        			}
        	 }
    		 
        	if(sessionInfo.isV4Drawer(OneSideData.phosInterfacesIndex[i][1]) == true)
            {
    			createV4Drawer(i, panel);
            }
    		else
    		{
    			
    			AgentInfo info = (AgentInfo)sessionInfo.getAgent().getFirstAgentInfo(thisSide,
    					OneSideData.phosInterfacesIndex[i][1], 0);
    			Object modemBoardType = sessionInfo.getSupportedMibVal("Phos Modem Board Type",info);
    			Object muxBoardType = sessionInfo.getSupportedMibVal("Phos Mux Board Type",info);
    			
    			// no board type reported: Avalon gets a V3 drawer
    			if((modemBoardType == null)&&(muxBoardType == null)){
    				if (sessionInfo.isAvalon() == true) {
    					createV3Drawer(i, panel);
    				} else {
    					createPhosphorusOldDrawer(i, panel,agent);
    				}
    			} else {
    				// Either board reporting V3 selects the V3 drawer; a V6 mux board selects the
    				// Calisto drawer; anything else gets the old drawer.
    				if (((modemBoardType != null)&&(modemBoardType.equals("V3")))
    						||((muxBoardType != null)&&(muxBoardType.equals("V3"))))// scan for mdm V3 board
    				{
    					createV3Drawer(i, panel);
    				} else if (((muxBoardType != null)&&(muxBoardType.equals("V6")))) {
    					createCalistoDrawer(i,panel,agent);
    				} else {
    					createPhosphorusOldDrawer(i, panel,agent);
    				} 
    			}
    		}
         }
    }

	/**
	 * Fills three device cells: the modem left view, a middle cell with the mux view over the
	 * modem middle view, and the modem right view. A MuxStatusView for the slot is registered with
	 * the session before the mux view is built.
	 */
	private void createV3Drawer(int index, JPanel panel)
	{

		MdmV3LeftPanelView mdmLeftPanel = new MdmV3LeftPanelView(sessionInfo,
				parent, "MdmV3Left", "MdmV3LeftEmpty", OneSideData.phosInterfacesIndex[index][1]);

		panel.add(mdmLeftPanel);

		JPanel middlePanel = new JPanel(new JCGridLayout(2,1));//mux + mdm
		
		// create a Mux status object per slot
		MuxStatusView muxStatus = new MuxStatusView("Drawer Slot 1 Status", sessionInfo, OneSideData.phosInterfacesIndex[index][1]);
		sessionInfo.setMuxStatusView(OneSideData.phosInterfacesIndex[index][1], muxStatus);
		
		MuxV3PanelView muxPanel = new MuxV3PanelView(sessionInfo, parent
				,"MuxV3", "MuxV3NoDrawer", OneSideData.phosInterfacesIndex[index][1]);
		middlePanel.add(muxPanel);
		
		MdmV3MiddlePanelView mdmMiddlePanel = new MdmV3MiddlePanelView(sessionInfo, parent,
				"MdmV3Middle", "MdmV3MiddleEmpty", OneSideData.phosInterfacesIndex[index][1]);
		
		middlePanel.add(mdmMiddlePanel);
		
		panel.add(middlePanel);
		
		MdmV3RightPanelView mdmRightPanel = new MdmV3RightPanelView(sessionInfo,
				parent, "MdmV3Right", "MdmV3RightEmpty", OneSideData.phosInterfacesIndex[index][1]);

		panel.add(mdmRightPanel);
	}

	/**
	 * Registers a mux and a modem status view for the slot with the session, then adds a single
	 * drawer view: the DS3 view if the agent's connector string contains "DS3", else the V4 view.
	 */
	private void createV4Drawer(int index, JPanel panel)
	{
		// create a Mux & Modem status object per slot
		MuxStatusView muxStatus = new MuxStatusView("Drawer Slot 1 Status", sessionInfo, OneSideData.phosInterfacesIndex[index][1]);
		sessionInfo.setMuxStatusView(OneSideData.phosInterfacesIndex[index][1], muxStatus);
		
		ModemStatusView modemStatus = new ModemStatusView("Drawer Slot 2 Status", sessionInfo, OneSideData.phosInterfacesIndex[index][1]);
		sessionInfo.setModemStatusView(OneSideData.phosInterfacesIndex[index][1], modemStatus);
		
		String connector = sessionInfo.getAgent().getConnector(thisSide, index);
		boolean added = false;
		if ((connector != null) && connector.contains("DS3"))
		{
			DrawerDS3PanelView drawerDS3Panel = new DrawerDS3PanelView(sessionInfo,
					parent, "DrawerV4", "DrawerV4Empty", OneSideData.phosInterfacesIndex[index][1]);
			panel.add(drawerDS3Panel);
			added = true;
		}

		if (!added)
		{
			DrawerV4PanelView drawerV4Panel = new DrawerV4PanelView(sessionInfo,
					parent, "DrawerV4", "DrawerV4Empty", OneSideData.phosInterfacesIndex[index][1]);
			panel.add(drawerV4Panel);
		}

	}

	/**
	 * Adds three cells for the slot: drawer LEDs, the handler named by the connector, and the ODU
	 * LEDs. A missing connector becomes the default drawer name when the drawer status is 2, or
	 * "No Interface" otherwise.
	 */
	private void createCalistoDrawer(int index, JPanel panel, Agent agent)
	{
		PhosDrawerLedsPanelView drawerLedsPanel =
			new PhosDrawerLedsPanelView(sessionInfo, parent, "DrawerLeds", "DrawerNoLeds", thisSide, otherSide,
				OneSideData.phosInterfacesIndex[index][1], 0);

		panel.add(drawerLedsPanel);

		String connectorStr = agent.getConnector(thisSide, OneSideData.phosInterfacesIndex[index][0]);
		if (connectorStr == null)
		{
			if (sessionInfo.getDrawerStatus(OneSideData.phosInterfacesIndex[index][1]) == 2) {
				connectorStr = PhosDrawerIf.getdefaultName();
			} else {
				connectorStr = "No Interface";
			}
		}
		DRRSElementPanel connectorPanel = null;

			connectorPanel = new PhosDrawerHandlerView(
				sessionInfo,
				parent,
				connectorStr,
				OneSideData.phosInterfacesIndex[index][1]);
		panel.add(connectorPanel);

		PhosOduLedsPanelView oduPanel =
			new PhosOduLedsPanelView(sessionInfo, parent, "DrawerODU", "DrawerOduCalisto", thisSide, otherSide,
				OneSideData.phosInterfacesIndex[index][1], 0);

		panel.add(oduPanel);
	}

	/**
	 * Same three-cell layout as the Calisto drawer with empty-state images, except that Summit
	 * shows modem LEDs in the middle cell instead of the connector handler.
	 */
	private void createPhosphorusOldDrawer(int index, JPanel panel,
			Agent agent) {
		int locate = 0;
		PhosDrawerLedsPanelView drawerLedsPanel = new PhosDrawerLedsPanelView(sessionInfo,
				parent, "DrawerLeds", "DrawerEmptyLeds", thisSide, otherSide, OneSideData.phosInterfacesIndex[index][1],
				locate);

		panel.add(drawerLedsPanel);

		String connectorStr = agent.getConnector(thisSide, OneSideData.phosInterfacesIndex[index][0]);
		if (connectorStr == null) {
			if (sessionInfo.getDrawerStatus(OneSideData.phosInterfacesIndex[index][1]) == 2) {
				connectorStr = PhosDrawerIf.getdefaultName();
			} else {
				connectorStr = "No Interface";
			}
		}
		DRRSElementPanel connectorPanel = null;

		if (sessionInfo.isSummit()) {
			connectorPanel = new SummitModemLedsPanelView(sessionInfo, parent,
			                          "DrawerEmptyIf", OneSideData.phosInterfacesIndex[index][1]);
		} else {
			connectorPanel = new PhosDrawerHandlerView(sessionInfo, parent,
					connectorStr,	OneSideData.phosInterfacesIndex[index][1]);
		}
		panel.add(connectorPanel);

		PhosOduLedsPanelView oduPanel = new PhosOduLedsPanelView(sessionInfo,
				parent, "DrawerODU", "DrawerEmptyOdu", thisSide, otherSide,
				OneSideData.phosInterfacesIndex[index][1], locate);

		panel.add(oduPanel);
	}

	/**
	 * One empty Avalon drawer view per drawer slot in the table.
	 */
	private void createEmptyAvalonConnectors() {
		for (int i = 0; i < OneSideData.phosInterfacesIndex.length; i++) {
			AvalonEmptyDrawerPanelView panel = new AvalonEmptyDrawerPanelView(
					parent, OneSideData.phosInterfacesIndex[i][1]);
			devicePanel.add(panel);
		}
	}

	/**
	 * One empty three-cell drawer (LEDs, default-named handler, ODU) per drawer slot, all built
	 * with the null session field.
	 */
	private void createEmptyPhosConnectors() {
		int locate = 0;

		for (int i = 0; i < OneSideData.phosInterfacesIndex.length; i++) {
			PhosDrawerLedsPanelView drawerLedsPanel = new PhosDrawerLedsPanelView(
					sessionInfo, parent, "DrawerLeds", "DrawerEmptyLeds",
					thisSide, otherSide,
					OneSideData.phosInterfacesIndex[i][1], locate);

			devicePanel.add(drawerLedsPanel);

			String connectorStr = PhosDrawerIf.getdefaultName();
			DRRSElementPanel connectorPanel = null;

			connectorPanel = new PhosDrawerHandlerView(sessionInfo, parent,
					connectorStr, OneSideData.phosInterfacesIndex[i][1]);

			devicePanel.add(connectorPanel);

			PhosOduLedsPanelView oduPanel = new PhosOduLedsPanelView(
					sessionInfo, parent, "DrawerODU", "DrawerEmptyOdu",
					thisSide, otherSide, OneSideData.phosInterfacesIndex[i][1],
					locate);

			devicePanel.add(oduPanel);
		}
	}

	/**
	 * One empty Rodeo V4 drawer view per drawer slot.
	 */
	private void createEmptyRodeoConnectors() {
		int locate = 0;

		for (int i = 0; i < OneSideData.phosInterfacesIndex.length; i++) {
			DrawerV4PanelView drawerV4Panel = new DrawerV4PanelView(
					sessionInfo, parent, "DrawerV4", "DrawerV4EmptyRodeo",
					OneSideData.phosInterfacesIndex[i][1]);

			devicePanel.add(drawerV4Panel);

			PhosDrawerIf.getdefaultName();
		}
	} 


    public SessionInfo getSessionInfo()
    {
    	return sessionInfo;
    }
    
    /**
     * Used when discovery failed: a single disabled full-panel image in the 2x1 grid, with no
     * device panel content.
     */
    protected void createTmpLables()
	{
		this.setLayout(new JCGridLayout(2,1));
	
		ImageIcon iduImage = UIUtil.getImageIcon("FullPanel");
		iduLabel = new JLabel(iduImage);
		iduLabel.setEnabled(false);

		this.add(iduLabel);
	}
    
    public boolean isProtectedExist()
    {
    	return protectedExist;
    }
    
    /**
     * After this, devicePanel is null, so select, unSelect, setUnitColor or a second cleanUp would
     * throw NullPointerException. handleEvent stays harmless because it checks sessionInfo for
     * null.
     */
    public void cleanUp()
    {
    	if(xpicStatus != null)
    		xpicStatus.cleanUp();
    	
    	sessionInfo = null;
    	parent = null;
    	iduLabel = null;
    	
    	devicePanel.removeAll();
    	devicePanel = null;
    	
    	this.removeAll();
    }

    @Override
    public void handleEvent(DRRSEventObject event)
    {
        // Only action 7, the one registered for in the constructor, refreshes the titles; every
        // other action is ignored.
        int type = event.getAction();
        switch(type)
        {
           case 7 :
              if (sessionInfo != null)
                 sessionInfo.getMainWin().setTitles();
              break;
           default:
              break;
        }
    }
}
