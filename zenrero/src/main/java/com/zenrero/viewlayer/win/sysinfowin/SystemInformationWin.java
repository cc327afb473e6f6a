/*
 * Shows a system information window with the current time, editable system parameters, optional
 * left and right carrier parameters, and indoor/outdoor temperatures. The constructor picks the
 * internal communication label first. If the session is connected, jbInit builds the panels, then
 * the poller starts and component values are filled in. Each panel builder registers its views
 * with addView, and registers live values with putPollerComponent so the poller refreshes them.
 * handleEvent reacts to session events 6, 13 and 58, which jbInit subscribes to. createConfigForm
 * builds a save/restore entry list with tests that mirror the panel builders, then replaces win
 * with a new WinComponents.
 */
package com.zenrero.viewlayer.win.sysinfowin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.doclayer.ConfigFile;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.DatePanelView;
import com.zenrero.viewlayer.tools.JTextFieldView;
import com.zenrero.viewlayer.tools.LimitTextFieldView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.currentalarms.TemperatureView;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *  Class for the display of information about the system
 */

public class SystemInformationWin extends Win {
	/**
	 * Read once when the class loads and shared by all instances; it picks Celsius or Fahrenheit
	 * property names in both createTemperaturePanel and createConfigForm, so the display and the
	 * saved configuration use the same unit.
	 */
	private static boolean 				metricDisplay = ConfigFile.getMetricDisplay();
  /**
   * Kept as a field because handleEvent reads its text on event 6; it is only set by
   * createSysParamPanel, which runs only for side 1, so it stays null for the other side.
   */
  private LimitTextFieldView		sysNameField;
  /**
   * Passed as the limit argument to the name, contact and location LimitTextFieldViews; the
   * carrier name fields use their own limit of 20.
   */
  private static final int			MAX_CHARACTER = 64;
  /**
   * This initial value is overwritten by createStrings before any panel or config entry uses it.
   */
  private String internalCommunicationString = PropertyTable.InternalCommunication;

  /**
   * Constructor.
   *
   * @param winInfo contains all the information needed to display the Win
   */
  public SystemInformationWin (WinInfo winInfo) {
    super(winInfo);
    // sessionInfo must be set before createStrings, which queries it for the modem/mux separation
    // object.
    this.sessionInfo = winInfo.getSessionInfo();
    // Runs before jbInit because the temperature panel builds an OID from
    // internalCommunicationString.
    createStrings(winInfo.getPos());
    try {
			// When not connected, no panels are built and the poller is not started, so the window
			// stays empty.
			if (isConnect()) {
	      jbInit();
				setSecurity(getName());
				// Started only after jbInit, because the panel builders register their poller
				// components during construction.
				win.startPoller();
				win.setComponentValue();
				pack();
      }
		}
    catch(Exception e) {
      // Any exception from building, security or polling is logged and the constructor still
      // returns, so the window may be partly built.
      CVL.error("SystemInformationWin",e);
    }
  } /* constructor */

  /**
   * Create the Win.
   */
  private void jbInit() throws Exception {
    JPanel					mainPanel=null;
    JPanel					datePanel=null;
    JPanel					pSysParam=null;
    JPanel					pCarrierParam=null;
    GridBagLayout 	gridBag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    JPanel 					pTemperature=null;
    // Default ODU temperature property names; phosphorus sessions swap in the phosphorus-specific
    // names below, and the unit chosen by metricDisplay then selects the Celsius or Fahrenheit
    // pair passed to createTemperaturePanel.
    String          oduCTemp = PropertyTable.oduCelsiusTemp;
    String          oduFTemp = PropertyTable.oduFahrenheitTemp;

    // The temperature panel is built before the side check, but it is only added to the main panel
    // when side 1 is shown.
    if (sessionInfo.isPhosphorus()) {
      oduCTemp = PropertyTable.phosOduCelsiusTemp;
      oduFTemp = PropertyTable.phosOduFahrenheitTemp;
    }

		// Create temperature panel based on units.
		if (metricDisplay)
      pTemperature = createTemperaturePanel(
                          CvText.TEMPERATURE_CELSIUS,
                          PropertyTable.iduCelsiusTemp,
                          oduCTemp,
                          internalCommunicationString,
                          CvText.IDU_TEMPERATURE, CvText.ODU_TEMPERATURE);
		else
      pTemperature = createTemperaturePanel(
                          CvText.TEMPERATURE_FAHRENHEIT,
                          PropertyTable.iduFahrenheitTemp,
                          oduFTemp,
                          internalCommunicationString,
                          CvText.IDU_TEMPERATURE, CvText.ODU_TEMPERATURE);

		// Local Side
    if (winInfo.getThisSide() == 1) {
			// Side 1 gets the full content: date, system parameters, optional carrier and
			// temperature panels, placed with the no-argument createMainPanel overload.
			mainPanel = createMainPanel();
			mainPanel.setLayout(gridBag);

      datePanel = createDatePanel();
      pSysParam = createSysParamPanel();

			if (sessionInfo.isPhosphorus()) {
        // Slots 3 and 4 are used as the left and right drawers throughout this class; the carrier
        // panel is built only if at least one side's agent supports the carrier name MIB.
        AgentInfo leftAgentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 3, 0);
        AgentInfo rightAgentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 4, 0);
        if (winInfo.getSessionInfo().isSupportedMib(PropertyTable.carrierName, leftAgentInfo)||
          	winInfo.getSessionInfo().isSupportedMib(PropertyTable.carrierName, rightAgentInfo))
        {
          pCarrierParam = createCarrierParamPanel();
        }
			}

      // Add elements to the main panel using buildConstraint
      UIUtil.buildConstraints(gridBag, datePanel, constraints, 0, 0, 2, 1, 100, 25, 5, 5, 1, 10);
      // Rows are fixed: date at gridy 0, parameters at 1, carrier at 2, temperature at 3, each
      // spanning two columns; GridBagLayout skips an empty row, so a missing carrier panel leaves
      // no gap.
      mainPanel.add(datePanel);

      UIUtil.buildConstraints(gridBag, pSysParam, constraints, 0, 1, 2, 1, 100, 25, 5, 5, 1, 10);
      mainPanel.add(pSysParam);

      // Add carrier information panel, if supported.
      if (pCarrierParam != null) {
	      // pCarrierParam is also null on phosphorus sessions when createCarrierParamPanel finds
	      // no side with a visible carrier name.
	      UIUtil.buildConstraints(gridBag, pCarrierParam, constraints, 0, 2, 2, 1, 100, 25, 5, 5, 1, 10);
	      mainPanel.add(pCarrierParam);
      }

      // Add temperature panel
      if (pTemperature != null) {
        // pTemperature is null when createTemperaturePanel had no drawer up on a phosphorus
        // system.
        UIUtil.buildConstraints(gridBag, pTemperature, constraints, 0, 3, 2, 1, 100, 25, 5, 5, 1, 10);
        mainPanel.add(pTemperature);
      }
		}
		else {
			// The other side shows only the Refresh, Close and Help buttons, with no data panels.
			mainPanel = createMainPanel(new String[] {REFRESH, CLOSE, HELP});
			mainPanel.setLayout(gridBag);
		}

		// Registers this window, by name, to be notified on event type 6.
		win.addNotifyEvents (
      new DRRSEventObject(null, getName(), 6));
    // These three event types are the ones handled in handleEvent: 6 stores the system name, 58
    // closes the window and 13 refreshes it.
    sessionInfo.addEventListener(this, new int[] {
		                             6,
                                 58,
								                 13	});
  }  /* jbInit() */


  /**
   * Picks the label used as the internal communication property key: a drawer-specific label when
   * a modem/mux separation object exists at this position, otherwise the default from
   * PropertyTable. Both the constructor and createConfigForm call it before building OIDs or
   * entries from that key.
   */
  private void createStrings(int pos) {
		if (sessionInfo.getModemMuxSeparationObject(pos) != null)
			internalCommunicationString = "Drawer Internal Communication";
		else
			internalCommunicationString = PropertyTable.InternalCommunication;
  } /* createStrings()*/

  /**
   * Create Date Panel.
   * Display current real-time and date panel.
   * @return a JPanel object
   */
  public JPanel createDatePanel() {
    // The panel is built with a server IP OID only when the local general MIB supports it, and
    // with null otherwise.
    DatePanelView timePanel = null;
    // Include the server IP only if the local general MIB supports it
    if (sessionInfo.isSupportedLocalGenMib(PropertyTable.serverIP)) {
      timePanel = new DatePanelView(this, PropertyTable.RealTimeandDate, win,
                                createGeneralOid(PropertyTable.RealTimeandDate),
                                createGeneralOid(PropertyTable.serverIP));
    }
    else {
      timePanel  = new DatePanelView(this, PropertyTable.RealTimeandDate, win,
                                createGeneralOid(PropertyTable.RealTimeandDate),
                                null);
    }
    // Registered as a view and as a poller component so the displayed time keeps updating.
    addView(timePanel);
    putPollerComponent(timePanel);

    timePanel.setBorder(createTitledBorder(CvText.CURRENT_TIME));
    return timePanel;
  } /* createDatePanel() */


	/**
	 * Create System Parameters Panel.
	 */
	public JPanel createSysParamPanel() {
    // Builds five label/field pairs bound to general-MIB OIDs: description, name, contact,
    // location and up time.
    JPanel panel = new JPanel();
    JLabel sysDescLabel, sysNameLabel, sysContactLabel,
					 sysLocationLabel, sysSysUpTimeLabel;

    sysDescLabel = new JLabel(CvText.DESCRIPTION);
    sysNameLabel = new JLabel(PropertyTable.Name);
    sysContactLabel = new JLabel(PropertyTable.Contact);
    sysLocationLabel = new JLabel(PropertyTable.Location);
    sysSysUpTimeLabel = new JLabel(PropertyTable.SysUpTime);

    // System Parameters
    panel.setBorder(createTitledBorder(CvText.SYSTEM_PARAMETERS));

    // Five rows by two columns, matching the five label/field pairs added below in that order.
    panel.setLayout(new JCGridLayout(5,2,10,5));

    JTextFieldView descField = new JTextFieldView(PropertyTable.SystemDescription,
                                                  win,
                                                  createGeneralOid(PropertyTable.SystemDescription), false);

    // Contact, location and name are length-limited fields capped at MAX_CHARACTER.
    LimitTextFieldView contactField = new LimitTextFieldView(PropertyTable.Contact,
                                              									 win,
                                              									 createGeneralOid(PropertyTable.Contact),
																											 MAX_CHARACTER);

    LimitTextFieldView locationField = new LimitTextFieldView(PropertyTable.Location,
                                              									  win,
                                              									  createGeneralOid(PropertyTable.Location),
																																			MAX_CHARACTER);

    // Stored in the field rather than a local, so handleEvent can read the typed name later.
    sysNameField = new LimitTextFieldView(PropertyTable.Name,
                                          win,
                                          createGeneralOid(PropertyTable.Name),
																					MAX_CHARACTER);

    SysUpTimeView sysUpTimeField = new SysUpTimeView(PropertyTable.SysUpTime,
																												win,
																												createGeneralOid(PropertyTable.SysUpTime),
																												false);

    // Each field is registered as a view of the window.
    addView(descField);
    addView(contactField);
    addView(locationField);
    addView(sysNameField);
    addView(sysUpTimeField);

    // Set the size of the fields
    descField.setColumns(50);
    // All five fields get 50 columns so the value column lines up.
    contactField.setColumns(50);
    locationField.setColumns(50);
    sysNameField.setColumns(50);
    sysUpTimeField.setColumns(50);

    // Labels and fields alternate, so the grid fills as label/value rows in this order.
    panel.add(sysDescLabel);
    panel.add(descField);
    panel.add(sysNameLabel);
    panel.add(sysNameField);
    panel.add(sysContactLabel);
    panel.add(contactField);
    panel.add(sysLocationLabel);
    panel.add(locationField);
    panel.add(sysSysUpTimeLabel);
    panel.add(sysUpTimeField);

    // Add to list of components to be updated periodically.
    putPollerComponent(sysUpTimeField);

    return panel;
  } /* createSysParamPanel() */


  /**
   * Create Temperature Panel.
   */
  private JPanel createTemperaturePanel(
                  String title,
                  String iduTemp,
                  String oduTemp,
									String internalCommunication,
                  String iduLabel,
                  String oduLabel) {
    // On phosphorus systems the left (3) and right (4) drawer agents on side 1 are fetched only
    // for drawers that are up, and otherwise stay null. Other systems use this side's general (0)
    // and radio (2) agents.
    AgentInfo generalInfo = null;
    AgentInfo leftDrawerGeneralInfo = null;
    AgentInfo rightDrawerGeneralInfo = null;
    AgentInfo radioInfo = null;
    if (sessionInfo.isPhosphorus()) {
      // Get the left and/or right agentinfo only if they are up
      if (sessionInfo.isDrawerUp(3))
        leftDrawerGeneralInfo = agent.getFirstAgentInfo(1, 3,0);
      if (sessionInfo.isDrawerUp(4))
        rightDrawerGeneralInfo = agent.getFirstAgentInfo(1, 4,0);
    } else {
      generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
      radioInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 2);
    }
		JLabel labelIdu1=null, labelIdu2=null, labelOdu1=null, labelOdu2=null;
		TemperatureView iduTempView1=null, iduTempView2=null, oduTempView1=null, oduTempView2=null;
		JPanel p1 = new JPanel();
		JPanel p2 = new JPanel();
    // panel1 and panel2 are the two titled columns: left/right drawers on phosphorus, IDU/ODU
    // otherwise.
    JPanel panel1 = new JPanel(new JCGridLayout(1, 1, 5, 0));
    JPanel panel2 = new JPanel(new JCGridLayout(1, 1, 5, 0));
    JPanel panel3 = null;
    JPanel panel4 = null;

    if (sessionInfo.isPhosphorus()) {
      // Phosphorus systems
      panel1.setBorder(createTitledBorder(CvText.LEFT_SIDE + " - " + title));
      panel2.setBorder(createTitledBorder(CvText.RIGHT_SIDE + " - " + title));

      /*
       * For Titanium and IPON drawers the second temperature is labelled RFU
       * instead of ODU.
       */
      if (sessionInfo.isDrawerUp(3)) {
				// An up drawer gets a 2x2 grid: IDU label and value, then ODU or RFU label and
				// value.
				p1.setLayout(new JCGridLayout(2,2,5,5));
  			labelIdu1 = new JLabel(PropertyTable.IDU);
  			if (sessionInfo.isTitanium(3) ||
  			    sessionInfo.isIpon(3))
          labelOdu1 = new JLabel(PropertyTable.RFU);
  			else
          labelOdu1 = new JLabel(PropertyTable.ODU);
  			// The IDU view gets null where the ODU view gets the internal communication OID; both
  			// temperature OIDs are built against this drawer's agent.
  			iduTempView1 = new TemperatureView(iduLabel, win, null,
  			                            createOid(iduTemp, leftDrawerGeneralInfo),
                                    metricDisplay,
                                    sessionInfo.isRodeo());
  			oduTempView1 = new TemperatureView(oduLabel, win,
  			                            createOid(internalCommunication, leftDrawerGeneralInfo),
                                    createOid(oduTemp, leftDrawerGeneralInfo),
                                    metricDisplay, false);
  			// Each view is registered both for periodic polling and through putComponent.
  			putPollerComponent(iduTempView1);
  			putPollerComponent(oduTempView1);
  			putComponent(iduTempView1, true, false);
  			putComponent(oduTempView1, true, false);
      	p1.add(labelIdu1);
      	p1.add(iduTempView1);
      	p1.add(labelOdu1);
      	p1.add(oduTempView1);
        panel1.add(p1);

  			UIUtil.increaseComponentWidth(labelIdu1);
  			UIUtil.increaseComponentWidth(labelOdu1);
      }
      if (sessionInfo.isDrawerUp(4)) {
				// The right drawer repeats the left drawer's layout using slot 4 and its agent.
				p2.setLayout(new JCGridLayout(2,2,5,5));
  			labelIdu2 = new JLabel(PropertyTable.IDU);
  			if (sessionInfo.isTitanium(4) ||
  			    sessionInfo.isIpon(4))
          labelOdu2 = new JLabel(PropertyTable.RFU);
  			else
          labelOdu2 = new JLabel(PropertyTable.ODU);
  			iduTempView2 = new TemperatureView(iduLabel, win, null,
  			                              createOid(iduTemp, rightDrawerGeneralInfo),
                                      metricDisplay, sessionInfo.isRodeo());
  			oduTempView2 = new TemperatureView(oduLabel, win,
  			                              createOid(internalCommunication, rightDrawerGeneralInfo),
                                      createOid(oduTemp, rightDrawerGeneralInfo),
                                      metricDisplay, false);
  			putPollerComponent(iduTempView2);
  			putPollerComponent(oduTempView2);
  			putComponent(iduTempView2, true, false);
  			putComponent(oduTempView2, true, false);
      	p2.add(labelIdu2);
      	p2.add(iduTempView2);
      	p2.add(labelOdu2);
      	p2.add(oduTempView2);
        panel2.add(p2);

  			UIUtil.increaseComponentWidth(labelIdu2);
  			UIUtil.increaseComponentWidth(labelOdu2);
      }
      // panel3 exists if at least one drawer is up. With the left up and the right down, it holds
      // the filled left column and a titled but empty right column.
      if(sessionInfo.isDrawerUp(3) || sessionInfo.isDrawerUp(4)) {
        panel3 = new JPanel(new GridLayout(1, 2, 0, 0));
        panel3.add(panel1);
        panel3.add(panel2);
      }
		}
		else {
      // Non-Phosphorus systems
      panel1.setBorder(createTitledBorder(PropertyTable.IDU + " - " + title));
      panel2.setBorder(createTitledBorder(PropertyTable.ODU + " - " + title));

			p1.setLayout(new JCGridLayout(1,1,5,5));
			p2.setLayout(new JCGridLayout(1,1,5,5));
      // GridLayout with a non-zero row count derives columns from the component count: here two
      // panels in a 1x1 layout give (2+1-1)/1 = 2 columns. The line-to-line case adds only the IDU
      // panel, so it shows one column.
      if (sessionInfo.isLine2Line())
        panel3 = new JPanel(new GridLayout(1, 2, 0, 0));
			else
      	panel3 = new JPanel(new GridLayout(1, 1, 0, 0));

			// An empty label is used because the surrounding titled border already names IDU.
			iduTempView1 = new TemperatureView("", win, null,
                          createOid(iduTemp, generalInfo),
                          metricDisplay, false);
			putPollerComponent(iduTempView1);
			putComponent(iduTempView1, true, false);
    	p1.add(iduTempView1);
      panel1.add(p1);
      panel3.add(panel1);

      // The ODU column appears only when the session is not line-to-line. It reads internal
      // communication from the general agent and temperature from the radio agent.
      if (!sessionInfo.isLine2Line()) {
			  oduTempView1 = new TemperatureView("", win,
			                                    createOid(internalCommunication,
			                                    generalInfo), createOid(oduTemp, radioInfo),
                                          metricDisplay, false);
  			putPollerComponent(oduTempView1);
  			putComponent(oduTempView1, true, false);
      	p2.add(oduTempView1);
        panel2.add(p2);
        panel3.add(panel2);
      }
    }

		// Check to see that panels have been initialized
		if (panel3 != null) {
      // panel4 wraps panel3. When panel3 is null, the method returns null, and jbInit checks for
      // that case.
      panel4 = new JPanel(new GridLayout(1, 1, 0, 0));
      panel4.add(panel3);
		}

    return panel4;
  } /* createTemperaturePanel() */


  /**
   * Create Carrier Parameters Panel.
   * @return a JPanel object.
   */
	public JPanel createCarrierParamPanel() {
    // Builds the left and right carrier columns. The outer panel is created the first time either
    // side shows a carrier name, and stays null if neither does.
    JPanel panel = null;
		JPanel leftPanel = null;
		JPanel rightPanel = null;
    boolean leftVoltageSupport = false;
    boolean rightVoltageSupport = false;

    // A side gets a 2x2 grid only when its modem is up and supports the voltage MIB, giving a name
    // row and a voltage row; otherwise the grid is 1x2, name only.
    AgentInfo leftAgentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 3, 0);
    // Check to see if the modem is 'up'
    if (sessionInfo.isModemUp(3) &&
    		winInfo.getSessionInfo().isSupportedMib(PropertyTable.modemCurrentVoltage, leftAgentInfo)) {
    	leftPanel = new JPanel(new JCGridLayout(2,2,10,5));
    	leftVoltageSupport = true;
    }
    // Fallback name-only grid for the left side.
    if (leftPanel == null) {
    	leftPanel = new JPanel(new JCGridLayout(1,2,10,5));
    }

    // The right side repeats the left side's test using slot 4.
    AgentInfo rightAgentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 4, 0);
    // Check to see if the modem is 'up'
    if (sessionInfo.isModemUp(4) &&
    		winInfo.getSessionInfo().isSupportedMib(PropertyTable.modemCurrentVoltage, rightAgentInfo)) {
    	rightPanel = new JPanel(new JCGridLayout(2,2,10,5));
    	rightVoltageSupport = true;
    }
    if (rightPanel == null) {
    	// Fallback name-only grid for the right side.
    	rightPanel = new JPanel(new JCGridLayout(1,2,10,5));
    }

    // Left Carrier Name
    LimitTextFieldView leftCarrierField = new LimitTextFieldView(PropertyTable.carrierName,
                                             win,
                                             createOid(PropertyTable.carrierName, leftAgentInfo), 20);

    JLabel leftCarrierLabel = new JLabel (PropertyTable.Name);
		leftCarrierField.setColumns(21);
    // The name is shown only if slot 3 is not an XC slot and supports the carrier name MIB.
    // Otherwise the label and field are hidden but still added below, so they keep their grid
    // cells.
    if (!winInfo.getSessionInfo().isXCSlot(3) &&
    			winInfo.getSessionInfo().isSupportedMib(PropertyTable.carrierName, leftAgentInfo)) {
    	if (panel == null)
    		panel = new JPanel();
      addView(leftCarrierField);
    }
    else {
    	leftCarrierLabel.setVisible(false);
    	leftCarrierField.setVisible(false);
    }

    // Left Voltage: Only display if modem is supported.
    JTextFieldView leftVoltageTextField = null;
    JLabel leftVoltageLabel = null;
    // The voltage view is created and polled only when the 2x2 grid was chosen above, so the grid
    // and its contents agree.
    if (leftVoltageSupport) {
      leftVoltageLabel = new JLabel(PropertyTable.modemCurrentVoltage);
    	leftVoltageTextField = new JTextFieldView(PropertyTable.modemCurrentVoltage,
    		                                 win, createOid(PropertyTable.modemCurrentVoltage,
    		                                 					leftAgentInfo), false);
      addView(leftVoltageTextField);
      putPollerComponent(leftVoltageTextField);
    }

    // Right Carrier Name
    LimitTextFieldView rightCarrierField = new LimitTextFieldView(PropertyTable.carrierName,
                                              win,
                                              createOid(PropertyTable.carrierName, rightAgentInfo), 20);
    JLabel rightCarrierLabel = new JLabel (PropertyTable.Name);
		rightCarrierField.setColumns(21);
    // Same visibility rule as the left side, using slot 4.
    if (!winInfo.getSessionInfo().isXCSlot(4) &&
    			winInfo.getSessionInfo().isSupportedMib(PropertyTable.carrierName, rightAgentInfo)) {
    	if (panel == null)
    		panel = new JPanel();
      addView(rightCarrierField);
    }
    else {
    	rightCarrierLabel.setVisible(false);
    	rightCarrierField.setVisible(false);
    }

    // Right Voltage: Display only if right modem is supported.
    JTextFieldView rightVoltageTextField = null;
    JLabel rightVoltageLabel = null;
    // Same as the left voltage, using the right agent.
    if (rightVoltageSupport) {
      rightVoltageLabel = new JLabel(PropertyTable.modemCurrentVoltage);
    	rightVoltageTextField = new JTextFieldView(PropertyTable.modemCurrentVoltage,
    		                                 win, createOid(PropertyTable.modemCurrentVoltage,
    		                                 					rightAgentInfo), false);
      addView(rightVoltageTextField);
      putPollerComponent(rightVoltageTextField);
    }

    // Carrier Parameters
    if (panel != null) {
    	leftPanel.setBorder(createTitledBorder(SymbolicNames.LEFT+" "+SymbolicNames.CARRIER));
			leftPanel.add(leftCarrierLabel);
			leftPanel.add(leftCarrierField);
			if (leftVoltageSupport) {
    		leftPanel.add(leftVoltageLabel);
    		leftPanel.add(leftVoltageTextField);
			}

    	rightPanel.setBorder(createTitledBorder(SymbolicNames.RIGHT+" "+SymbolicNames.CARRIER));
			rightPanel.add(rightCarrierLabel);
			rightPanel.add(rightCarrierField);
			if (rightVoltageSupport) {
    		rightPanel.add(rightVoltageLabel);
    		rightPanel.add(rightVoltageTextField);
			}

	    // One row of two columns places the left carrier beside the right carrier.
	    panel.setLayout(new GridLayout(1, 2, 0, 0));
	    panel.add(leftPanel);
	    panel.add(rightPanel);
		}
    // Returns null when neither side showed a carrier name; jbInit then omits the carrier row.
    return panel;

  }	/* createCarrierParamPanel() */


  /**
   * Handle events from the sessionInfo.
   * @param event the received event
   */
  @Override
  public void handleEvent(DRRSEventObject event) {
		// The superclass handles the event first; the cases below add this window's own behaviour.
		super.handleEvent(event);

    int type = event.getAction();
    switch (type) {
      case 6:
        // There is no name field for the other side, so the event is ignored there.
        if (sysNameField == null)
          return;

        // Copies the typed name into the session, then broadcasts it as event 7, with this
        // window's name, to the other listeners.
        String sysName = sysNameField.getText();
        sessionInfo.setSysName(sysName);
        sessionInfo.notifyEventListeners(new DRRSEventObject(new
            String(sysName), this.getName(), 7)
            );
        break;

			case 13:
      	// Event 13 triggers a refresh with action code 2.
      	win.refreshActionPerformed(2);
				break;

			case 58:
      	// Event 58 closes this window.
      	disposeWin();
				break;
      default:
				break;
    } /* switch */
  } /* handleEvent() */


  /**
   * Create a configuration form used for saving and restoring.
   *
   * @param key the configuration key
	 * @param winInfo contains all the information needed to display the Win
   */
  @Override
  public void createConfigForm(String key, WinInfo winInfo) {
    // Builds the save/restore entry list with tests that mirror the panel builders, so each
    // property shown can be saved.
    AgentInfo agentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);

		// Refreshes internalCommunicationString, because the temperature entries below use it as
		// their property key.
		createStrings(winInfo.getPos());

		// The server IP entry matches the date panel, which uses that OID only when the local
		// general MIB supports it.
		if (sessionInfo.isSupportedLocalGenMib(PropertyTable.serverIP)) {
      configForm.addEntry(winInfo.getThisSide(), PropertyTable.serverIP, agentInfo);
		}

    // General system entries are added only for side 1, which is the only side jbInit fills with
    // panels.
    if (winInfo.getThisSide() == 1) {
      configForm.addEntries(winInfo.getThisSide(),
                            new String[] {
                            		PropertyTable.RealTimeandDate,
                            		PropertyTable.Name,
                            		PropertyTable.Contact,
                                PropertyTable.SystemDescription,
                                PropertyTable.Location,
                                PropertyTable.SysUpTime
                            }, agentInfo);
    }

		if (sessionInfo.isPhosphorus()) {
		  AgentInfo leftAgentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 3, 0);
		  // Carrier and voltage entries per drawer use the same slot, XC-slot, modem-up and MIB
		  // tests as createCarrierParamPanel.
		  if (!winInfo.getSessionInfo().isXCSlot(3) &&
		  	  winInfo.getSessionInfo().isSupportedMib(PropertyTable.carrierName, leftAgentInfo)) {
		    configForm.addEntries(winInfo.getThisSide(),
		                          new String[] {
		                          		PropertyTable.carrierName
		                          }, leftAgentInfo);
		  }
		  if (winInfo.getSessionInfo().isModemUp(3) &&
		  	  winInfo.getSessionInfo().isSupportedMib(PropertyTable.modemCurrentVoltage, leftAgentInfo)) {
		    configForm.addEntries(winInfo.getThisSide(),
		                          new String[] {
		                          		PropertyTable.modemCurrentVoltage
		                          }, leftAgentInfo);
      }
		  AgentInfo rightAgentInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 4, 0);
		  if (!winInfo.getSessionInfo().isXCSlot(4) &&
		  	  winInfo.getSessionInfo().isSupportedMib(PropertyTable.carrierName, rightAgentInfo)) {
		    configForm.addEntries(winInfo.getThisSide(),
		                          new String[] {
		                          		PropertyTable.carrierName
		                          }, rightAgentInfo);
		  }
		  if (winInfo.getSessionInfo().isModemUp(4) &&
		  	  winInfo.getSessionInfo().isSupportedMib(PropertyTable.modemCurrentVoltage, rightAgentInfo)) {
		    configForm.addEntries(winInfo.getThisSide(),
		                          new String[] {
		                          		PropertyTable.modemCurrentVoltage
		                          }, rightAgentInfo);
      }
		}

		AgentInfo leftDrawerGeneralInfo = null;
		AgentInfo rightDrawerGeneralInfo = null;
    AgentInfo radioInfo = null;
    AgentInfo generalInfo = null;
    // Phosphorus temperature entries use side-1 drawer agents and phosphorus ODU names, and are
    // added only for drawers that are up, in the unit chosen by metricDisplay.
    if (sessionInfo.isPhosphorus()) {
  		leftDrawerGeneralInfo = agent.getFirstAgentInfo(1, 3,0);
  		rightDrawerGeneralInfo = agent.getFirstAgentInfo(1, 4,0);
  		if (metricDisplay) {
        if (sessionInfo.isDrawerUp(3)) {
    			configForm.addEntry(winInfo.getThisSide(), internalCommunicationString, leftDrawerGeneralInfo);
    			configForm.addEntry(winInfo.getThisSide(), PropertyTable.iduCelsiusTemp, leftDrawerGeneralInfo);
    			configForm.addEntry(winInfo.getThisSide(), PropertyTable.phosOduCelsiusTemp, leftDrawerGeneralInfo);
        }
        if (sessionInfo.isDrawerUp(4)) {
    			configForm.addEntry(winInfo.getThisSide(), internalCommunicationString, rightDrawerGeneralInfo);
    			configForm.addEntry(winInfo.getThisSide(), PropertyTable.iduCelsiusTemp, rightDrawerGeneralInfo);
    			configForm.addEntry(winInfo.getThisSide(), PropertyTable.phosOduCelsiusTemp, rightDrawerGeneralInfo);
        }
  		}
  		else {
        if (sessionInfo.isDrawerUp(3)) {
    			configForm.addEntry(winInfo.getThisSide(), internalCommunicationString, leftDrawerGeneralInfo);
    			configForm.addEntry(winInfo.getThisSide(), PropertyTable.iduFahrenheitTemp, leftDrawerGeneralInfo);
    			configForm.addEntry(winInfo.getThisSide(), PropertyTable.phosOduFahrenheitTemp, leftDrawerGeneralInfo);
        }
        if (sessionInfo.isDrawerUp(4)) {
    			configForm.addEntry(winInfo.getThisSide(), internalCommunicationString, rightDrawerGeneralInfo);
    			configForm.addEntry(winInfo.getThisSide(), PropertyTable.iduFahrenheitTemp, rightDrawerGeneralInfo);
    			configForm.addEntry(winInfo.getThisSide(), PropertyTable.phosOduFahrenheitTemp, rightDrawerGeneralInfo);
        }
  		}
    }
    else {
      // Other systems always save the internal communication and IDU entries. The ODU entry is
      // added only when a radio agent exists.
      generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
      radioInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 2);
      configForm.addEntry(winInfo.getThisSide(), internalCommunicationString, generalInfo);
  		if (metricDisplay) {
        configForm.addEntry(winInfo.getThisSide(), PropertyTable.iduCelsiusTemp, generalInfo);
        if (radioInfo != null)
          configForm.addEntry(winInfo.getThisSide(), PropertyTable.oduCelsiusTemp, radioInfo);
  		}
  		else {
        configForm.addEntry(winInfo.getThisSide(), PropertyTable.iduFahrenheitTemp, generalInfo);
        if (radioInfo != null)
          configForm.addEntry(winInfo.getThisSide(), PropertyTable.oduFahrenheitTemp, radioInfo);
  		}
    }

    // Replaces the inherited win with components built from this form.
    win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);  // from Win
  } /* createConfigForm() */
	
} /* class */
