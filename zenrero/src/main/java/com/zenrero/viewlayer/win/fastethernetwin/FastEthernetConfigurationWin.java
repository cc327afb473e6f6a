/*
 * Builds a Swing configuration window for the Fast Ethernet interfaces that the agent reports for
 * this window's side and position, and closes it when event 58 arrives for it. createConfigForm
 * registers the interface properties in configForm for each interface and creates the
 * WinComponents held in win. jbInit then builds one panel per interface and, for the first
 * interface only, an optional bandwidth or priority panel. Every view is bound to a per-interface
 * OID through createOid and registered with addView, so the constructor's later
 * win.setComponentValue call can fill them. Phosphorus, Summit and other session types change the
 * layout, the icons and which controls appear.
 */
package com.zenrero.viewlayer.win.fastethernetwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.RadioButtonView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.GeneralConfigWin;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.iduwin.JCheckBoxAutoNegView;
import com.zenrero.viewlayer.win.iduwin.JCheckBoxFastStatusView;
import com.zenrero.viewlayer.win.iduwin.JCheckBoxsDynamicView;
import com.zenrero.viewlayer.win.iduwin.JLabelInterfaceView;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

/**
 FastEthernet Configuration Window.
 *
 */


public class FastEthernetConfigurationWin extends GeneralConfigWin
{



  /** Constructor for Fast Ethernet Configuration Window
   * @param winInfo automatically passed on by Window Factory.
   */

  public FastEthernetConfigurationWin(WinInfo winInfo)
  {
    // The superclass constructor runs first, so fields such as sessionInfo, agent and win are read
    // only after it returns.
    super(winInfo);
    // For Phosphorus sessions the window location depends on the position: a position of -1
    // selects location 1, and any other position selects location 3.
    if(sessionInfo.isPhosphorus()){
			if(winInfo.getPos() == -1)
        setWinLocation(1);
      else
        setWinLocation(3);
    }
    // Any exception during setup is caught and logged, so construction always completes even if
    // the form was only partly built.
    try{
      // The form is built, the listener added and the poller started only when the window is
      // connected; otherwise the window is left without content.
      if(this.isConnect()){
        jbInit();
				// Subscribes to event code 58, which handleEvent uses to decide whether to close
				// this window.
				sessionInfo.addEventListener( this,
						new int[]{58});
				// On side 2 the poller is started; the status and dynamic-band views on that side
				// are disabled and handed to putPollerComponent when they are built.
				if(winInfo.getThisSide() == 2 ) win.startPoller();

        setSecurity(DRRSSystemFrame.FAST_ETHERNET_CONFIG);
        SetHelpChapter(DRRSSystemFrame.FAST_ETHERNET_CONFIG);
        // Runs after jbInit has called addView for every view, so each registered component
        // receives its current value.
        win.setComponentValue();
      }
    }catch( Exception e ){
      CVL.error( "Error initializing FastEthernetConfigurationWin", e );
    }
  }
  /** Creates the Configuration GUI Form
   * @exception java.lang.Exception
   */
  private void jbInit() throws Exception
  {


    // Titles and positions are read by interface index in the same order as v, so createPanel and
    // createPhosPanel need at least as many entries as v has elements.
    String[] ifTitle = getIfTitle( "Fast Ethernet", "Fast Ethernet");
    int[] ifPosition = getIfPosition("Fast Ethernet" );
    boolean twoFastEthernet = isTwoFastEthernet();
    // This interface query is repeated in isTwoFastEthernet and createConfigForm with the same
    // arguments, so all three see the same list of interfaces.
    Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(),
				7 );

    // The vertical BoxLayout stacks the interface panel above the optional dynamic panel.
    JPanel mainPanel = createMainPanel();
      mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
    
    JPanel interfacePanel = null;
    // Phosphorus passes no titles; createPhosPanel chooses its own tab labels and titles.
    if(sessionInfo.isPhosphorus())
      interfacePanel = createPhosPanel( v, null, ifPosition);
    else
      interfacePanel = createPanel( v, ifTitle, ifPosition);

    mainPanel.add( interfacePanel );

    JPanel p ;
    // The dynamic panel is built from the first interface and its position only;
    // createPanelDynamic returns null when it has nothing to show, and in that case nothing is
    // added.
    if( v != null && v.size() > 0)
    {
      p = createPanelDynamic( twoFastEthernet, (AgentInfo)v.get(0), ifPosition[0] );
      if( p != null )
        mainPanel.add( p );
    }


    // pack sizes the window to the preferred size of the finished panels.
    pack();


  }

/** creates the JPanel for the configuration of Phosphorus.
 * @param v the AgentInfo's.
 * @param ifTitle the interface Title
 * @param position the interface positions.
 * @return JPanel
 */

  private JPanel createPhosPanel( Vector v,
                                  String[] ifTitle,
                                  int[] position )
  {
		// With two or more interfaces each one goes into its own tab, for example "Fast Ethernet
		// #1" and "Fast Ethernet #2"; with a single interface the tab pane is not created here.
		if( v.size() > 1)
			tabbedPane = new JTabbedPane();

    JPanel interfacePanel = new JPanel( new GridLayout());

    for(int i = 0; i < v.size(); i++)
    {
      AgentInfo fastInfo = (AgentInfo)v.get(i);
      JPanel p;

			// Tabbed interfaces get a null title, which gives them an empty border instead of a
			// titled one; a lone interface gets a titled border.
			if(tabbedPane != null)
      {
	      p = createFastEthernetPanelInterface( fastInfo,
		                                          null ,
                                          	  position[i]);
        tabbedPane.add("Fast Ethernet #"+(i+1), p);
      }
      else
      {
        p = createFastEthernetPanelInterface( fastInfo,
							                                "Fast Ethernet",
                                              position[i]);
        interfacePanel.add( p );
      }
    }

    // The tab pane holding every interface panel is added as the only child; if v is empty, an
    // empty panel is returned.
    if( v.size() > 1)
      interfacePanel.add( tabbedPane );

    return interfacePanel;
  }


/**
 * creates the JPanel for the configuration.
 * @param v the AgentInfo's.
 * @param ifTitle the interface Title
 * @param position the interface positions.
 * @return JPanel
 */
  private JPanel createPanel( Vector v, String[] ifTitle, int[] position )
  {
    // One grid row with one column per interface places them side by side, each under its own
    // title.
    JPanel interfacePanel = new JPanel( new GridLayout(1,v.size()) );
    for(int i = 0; i < v.size(); i++)
    {
      AgentInfo fastInfo = (AgentInfo)v.get(i);
      JPanel p = createFastEthernetPanelInterface( fastInfo,
																									 ifTitle[i],
                                                   position[i]);
      interfacePanel.add( p );
    }

    return interfacePanel;
  }




/*****************************************************************************/
/**Creates the interface for the Fast Ethernet Tab Panel Or as single
interface.
@param fastInfo the interface
@param ifTitle the interface title, null when shown in a tab
@param position the interface position
@return JPanel
*/

private JPanel createFastEthernetPanelInterface( AgentInfo fastInfo, String ifTitle, int position )
{

  JPanel p = new JPanel();

  // Four rows in this order: the label with icon, the status checkbox, the auto-negotiation
  // checkbox, and the speed/duplex radio panel.
  p.setLayout(new JCGridLayout(4, 1,10,0));

  // A null title means the panel sits inside a tab, which already carries the label, so only an
  // empty border is used; the label still needs text, so a default title is filled in.
  if(ifTitle == null)
  {
    p.setBorder(BorderFactory.createEmptyBorder(5,5,0,0));
    ifTitle = "Fast Ethernet";
  }
  else
    p.setBorder(createTitledBorder( ifTitle,0,5,0,0));

  //Shows the connector type(copper or optical )
  //and shows the interface title

	JLabelInterfaceView ifPictureView = new JLabelInterfaceView( this,
    PropertyTable.ifAdminStatus,
		win,
		ifTitle,

		getIcon(position) );


  // The admin-status checkbox is bound to this interface's ifAdminStatus OID, so each interface
  // panel controls only its own port.
  JCheckBoxFastStatusView checkBoxStatus = new JCheckBoxFastStatusView(
      PropertyTable.ifAdminStatus,
      win,
      createOid(PropertyTable.ifAdminStatus, fastInfo),
      SymbolicNames.ENABLED,
      SymbolicNames.UP,
      SymbolicNames.DOWN);

	// On side 2 the checkbox is read-only and refreshed by the poller instead of being edited by
	// the user.
	if( winInfo.getThisSide() == 2 )
	{
		checkBoxStatus.setEnableView( false );
		putPollerComponent( checkBoxStatus );
	}

  JCheckBoxAutoNegView checkBoxAutoNeg = new JCheckBoxAutoNegView(
	                                            PropertyTable.FastEthernetAutoNegotiation,
                                              win,
	                                            createOid(PropertyTable.FastEthernetAutoNegotiation, fastInfo),
                                              SymbolicNames.AUTO_NEG,
                                              SymbolicNames.ON,
                                              SymbolicNames.OFF);

  //Speed Options

  JRadioButton rb1 = new JRadioButton(SymbolicNames.TEN_BASED);
  // Both speed buttons share one ButtonGroup, so exactly one speed can be selected at a time.
  JRadioButton rb2 = new JRadioButton(SymbolicNames.HUNDRED_BASED);

  ButtonGroup gb =  new ButtonGroup();
  gb.add( rb1 );
	gb.add( rb2 );

	rb1.setFont( font );
	rb2.setFont( font );

	// RadioButtonView pairs each button with the value written to the speed OID; for example, rb2
	// stands for HUNDRED_BASED.
	RadioButtonView radioButtonSpeed = new RadioButtonView(
			PropertyTable.FastEthernetSpeed,
			win,
			createOid(PropertyTable.FastEthernetSpeed, fastInfo),
			new Object[][]
					{
							{ rb1, SymbolicNames.TEN_BASED },
							{ rb2, SymbolicNames.HUNDRED_BASED }});

	//Duplex Options
	RadioButtonView radioButtonDuplex = null;
	JRadioButton rb3 = null;
	JRadioButton rb4 = null;
	// Duplex buttons exist only for Phosphorus; elsewhere rb3, rb4 and radioButtonDuplex stay
	// null, and that null is checked later to choose the layout and the view lists.
	if( sessionInfo.isPhosphorus() )
	{
		rb3 = new JRadioButton(SymbolicNames.HALF_DUPLEX);
		rb4 = new JRadioButton(SymbolicNames.FULL_DUPLEX);

		ButtonGroup gbDuplex =  new ButtonGroup();
		gbDuplex.add( rb3 );
		gbDuplex.add( rb4 );

		rb3.setFont( font );
		rb4.setFont( font );

		radioButtonDuplex = new RadioButtonView(
			PropertyTable.FastEthernetDuplexMode,
			win,
			createOid(PropertyTable.FastEthernetDuplexMode, fastInfo),
			new Object[][]
				  {
				   { rb3, SymbolicNames.HALF_DUPLEX },
				   { rb4, SymbolicNames.FULL_DUPLEX }});
	}

   JPanel labelPanel = new JPanel( new JCGridLayout(1,1));
	 labelPanel.add( ifPictureView );

	 p.add( labelPanel );
   p.add( checkBoxStatus );
	 p.add( checkBoxAutoNeg );

	 JPanel radioButtonPanel = null;
	 // With duplex there is a 2x2 grid, speed on the first row and duplex on the second; without
	 // duplex there is a single row of two speed buttons.
	 if( rb3 != null && rb4 != null )
	 {
		 radioButtonPanel = new JPanel( new JCGridLayout(2,2));
		 radioButtonPanel.add( rb1 );
		 radioButtonPanel.add( rb2 );
		 radioButtonPanel.add( rb3 );
		 radioButtonPanel.add( rb4 );
	 }
	 else
	 {
		 radioButtonPanel = new JPanel( new JCGridLayout(1,2));
		 radioButtonPanel.add( rb1 );
		 radioButtonPanel.add( rb2 );
	 }

	 p.add( radioButtonPanel );

  // The first list, passed to the status checkbox, covers auto-negotiation, speed, duplex if
  // present, and the label. The second list covers only the radio views and is shared by both
  // checkboxes.
  View[] selectEventView1 = null;
	View[] selectEventView2 = null;
	if( radioButtonDuplex != null )
	{
		selectEventView1 =
        new View[]{checkBoxAutoNeg, radioButtonSpeed, radioButtonDuplex, ifPictureView};

		selectEventView2 = new View[]{radioButtonSpeed, radioButtonDuplex};
	}
	else
	{
		selectEventView1 =
        new View[]{checkBoxAutoNeg, radioButtonSpeed, ifPictureView};

		selectEventView2 = new View[]{radioButtonSpeed};
	}

  checkBoxStatus.addSelectEvent( selectEventView1,
                                 checkBoxAutoNeg,
                                 selectEventView2 );

  // Auto-negotiation is given only the radio views, plus the status checkbox, so it drives speed
  // and duplex.
  checkBoxAutoNeg.addSelectEvent( selectEventView2,
                                  checkBoxStatus );


  // Only views passed to addView are filled by win.setComponentValue; duplex is registered only
  // when it was created.
  addView( checkBoxStatus );
	addView( checkBoxAutoNeg );
	addView( radioButtonSpeed );

	if( radioButtonDuplex != null )
		addView( radioButtonDuplex );

	addView( ifPictureView );

  return p;
}

/*****************************************************************************/
public JPanel createPanelDynamic(boolean isTwoFastEthernet, AgentInfo fastInfo, int position )
{

  // On Phosphorus the title depends on queuing-scheme MIB support; other sessions always use
  // BANDWIDTH_ALLOCATE.
  String title = null;
	boolean qosSupport = false;

	if( sessionInfo.isPhosphorus() )
	{
		qosSupport = sessionInfo.isSupportedMib(
				PropertyTable.FastEthernetCfgQueuingScheme,
				fastInfo );

		title = CvText.BANDWIDTH_ALLOCATE_PIORITY;
		if( qosSupport )
			title = CvText.PRIORITY_OPTIONS;
	}
	else
	{
		title =CvText.BANDWIDTH_ALLOCATE;
	}

	// Returns null unless QoS is supported or there are exactly two interfaces. For example, a
	// non-Phosphorus agent with one interface leaves qosSupport false and gets no panel.
	if( (qosSupport == false) && (isTwoFastEthernet == false) )
		return null;



  if( sessionInfo.isPhosphorus() )
	{

		JPanel p = new JPanel();
		p.setBorder(createTitledBorder(title));

		JRadioButton rb1 = new JRadioButton(SymbolicNames.NONE);

		// The second option's label is built by NLS from "Fast Ethernet" and "1" and is mapped to
		// LEFT_PREFERRED.
		JRadioButton rb2 = new JRadioButton(NLS.setValues(CvText.ELEMENT_NUM ,
		                                               new String[]{"Fast Ethernet","1"}));



		ButtonGroup gb =  new ButtonGroup();
		gb.add( rb1 );gb.add( rb2 );

		rb1.setFont( font );rb2.setFont( font );

		JRadioButton rb3 = null;
		JRadioButton rb4 = null;

		RadioButtonView radioPriority = null;

		p.add( rb1 );
		p.add( rb2 );

		// With QoS, all four buttons share one group and one priority view. LEFT_PREFERRED stays
		// visible but is disabled when there is only one interface.
		if( qosSupport == true )
		{
			if( isTwoFastEthernet == false)
				rb2.setEnabled( false );

			p.setLayout(new JCGridLayout(4, 1,10,0));

			rb3 = new JRadioButton(SymbolicNames.VLAN_802_1P);
	    rb4 = new JRadioButton(SymbolicNames.IPV4_IPV6);

			p.add( rb3 );
			p.add( rb4 );

			gb.add( rb3 );
			gb.add( rb4 );

			radioPriority = new RadioButtonView(
	        PropertyTable.FastEthernetDynamicBand,
	        win,
	        createOid(PropertyTable.FastEthernetDynamicBand, fastInfo),
	        new Object[][]
	              {
	               { rb1 , SymbolicNames.DYNAMIC       },
	               { rb2 , SymbolicNames.LEFT_PREFERRED},
                 { rb3 , SymbolicNames.VLAN_802_1P   },
	               { rb4 , SymbolicNames.IPV4_IPV6     }
	               });


		}
		else
		{
		  // Reaching this branch without QoS means there are two interfaces, because of the
		  // earlier null return, so only the NONE/DYNAMIC and preferred options are offered.
		  p.setLayout(new JCGridLayout(1,2,0,5));

	    radioPriority = new RadioButtonView(
	        PropertyTable.FastEthernetDynamicBand,
	        win,
	        createOid(PropertyTable.FastEthernetDynamicBand, fastInfo),
	        new Object[][]
	              {
	               { rb1 , SymbolicNames.DYNAMIC       },
	               { rb2 , SymbolicNames.LEFT_PREFERRED}
	               });
		}

  	addView( radioPriority );



		// With QoS, the priority panel goes on the west side and a separate queuing-scheme panel
		// on the east side of one Quality of Service frame.
		if( qosSupport )
		{
			JPanel pQOS = new JPanel();
			pQOS.setBorder(createTitledBorder(PropertyTable.qualityOfService));
      pQOS.setLayout( new BorderLayout(0,0));

			JPanel pQS = new JPanel();
			pQS.setBorder(createTitledBorder(CvText.QUEUING_SCHEME));
      pQS.setLayout( new JCGridLayout(2,1,10,0));

		  JRadioButton rbQS1 = new JRadioButton(SymbolicNames.FIXED_PRIORITY);
			JRadioButton rbQS2 = new JRadioButton(SymbolicNames.WEIGHTED_FAIR);

			ButtonGroup gbQS =  new ButtonGroup();
			gbQS.add( rbQS1 );gbQS.add( rbQS2 );

			rbQS1.setFont( font );rbQS2.setFont( font );

		  RadioButtonView radioQS = new RadioButtonView(
					PropertyTable.FastEthernetCfgQueuingScheme,
					win,
					createOid(PropertyTable.FastEthernetCfgQueuingScheme, fastInfo),
					new Object[][]
								{
								 { rbQS1 , SymbolicNames.FIXED_PRIORITY },
								 { rbQS2 , SymbolicNames.WEIGHTED_FAIR }
								 });

      addView( radioQS );

			pQS.add( rbQS1 );
			pQS.add( rbQS2 );

			pQOS.add( p , BorderLayout.WEST );
			pQOS.add( pQS , BorderLayout.EAST );

			return pQOS;

		}
		else
		{
			return p;
		}

	}
	else
	{

		// Non-Phosphorus sessions use a single checkbox view that is also given the side and
		// position, instead of radio buttons.
		JCheckBoxsDynamicView checkBoxsDynamic = new JCheckBoxsDynamicView( PropertyTable.FastEthernetDynamicBand,
																															win,
																															thisSide,
                                                              position,
																															createOid(PropertyTable.FastEthernetDynamicBand, fastInfo));


    if( winInfo.getThisSide() == 2 )
    {
      checkBoxsDynamic.setEnableView( false );
      putPollerComponent( checkBoxsDynamic );
    }

    checkBoxsDynamic.setBorder(createTitledBorder(title));

		addView( checkBoxsDynamic );
		return checkBoxsDynamic;
	}



}

/*****************************************************************************/

public void createConfigForm( String key, WinInfo winInfo)
{
  // Registers the properties of each interface in configForm; the entries follow the same
  // conditions that decide which views jbInit builds.
  Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(),
			7 );


	for(int i = 0; i < v.size(); i++)
  {
    AgentInfo agentInfo = (AgentInfo)v.get(i);
    configForm.addEntries( winInfo.getThisSide(),
                           new String[]{ PropertyTable.FastEthernetAutoNegotiation,
		                                     PropertyTable.FastEthernetSpeed,
				                                 PropertyTable.ifAdminStatus },
                            agentInfo );

		boolean qosSupport = false;
    if( sessionInfo.isPhosphorus() )
    {
	    qosSupport = sessionInfo.isSupportedMib( PropertyTable.FastEthernetCfgQueuingScheme,
			                                         agentInfo );
    }

		// DynamicBand is registered under the same condition as the one that makes
		// createPanelDynamic return a panel, and the queuing scheme is added only when QoS is
		// supported.
		if( qosSupport || isTwoFastEthernet() )
    {
	  	configForm.addEntry( winInfo.getThisSide(),
		                       PropertyTable.FastEthernetDynamicBand,
				                   agentInfo );

			if( qosSupport )
			  configForm.addEntry( winInfo.getThisSide(),
		                         PropertyTable.FastEthernetCfgQueuingScheme,
				                     agentInfo );
    }

		// Duplex mode is registered only for Phosphorus, which is the only case that creates a
		// duplex view.
		if( sessionInfo.isPhosphorus() )
		  configForm.addEntry( winInfo.getThisSide(),
		                       PropertyTable.FastEthernetDuplexMode,
				                   agentInfo );
  }


    // win is created only after every entry is in configForm, and jbInit's views and the
    // constructor's poller calls use this object.
    win = new WinComponents( winInfo.getSessionInfo(), key, configForm, this );

}

  /**
   * Returns true only when exactly two interfaces are reported; one or three interfaces give
   * false.
   */
  private boolean isTwoFastEthernet()
  {
    Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(),
				 7 );


    if( v.size() == 2)
      return true;

    return false;
  }


  /**
   * Gets the ImageIcon.
   * @param index the position of the interface (Fast Ethernet #1 or Fast Ethernet #2)
   * @return ImageIcon the ImageIcon object,
   * <br> if phos or summit return it, if not, use the connector of the interface.
   */
  private ImageIcon getIcon(int index)
  {

    // Summit is checked before Phosphorus, so if both flags were true the Summit icon would be
    // used.
    if(sessionInfo.isSummit())
		 return UIUtil.getImageIcon("FastEthernetSummitInterface");
    else if(sessionInfo.isPhosphorus())
		 return UIUtil.getImageIcon("FastEthernetPhosInterface");

    else
    {
      // position is 1-based while the connector lookup is 0-based, so position 1 reads connector
      // 0. Any connector string containing "Optical Fast Ethernet" selects the optical icon.
      String connector = agent.getConnector(thisSide ,index - 1);

      if(connector.indexOf( "Optical Fast Ethernet" ) != -1)
        return UIUtil.getImageIcon("OpticalFastEthernetInterface");
      else
        return UIUtil.getImageIcon("FastEthernetInterface");
    }
  }
	public AgentInfo getLineId()
	{
		// This window always returns null as its line id.
		return null;
	}
  /*****************************************************************************/

	public void handleEvent( DRRSEventObject event )
	{
    // The superclass handles the event first; the switch below only adds the closing rule.
    super.handleEvent( event );

		int type = event.getAction();
    switch (type) {
      case 58:

        // On Summit the window closes only when isMuxUp is false for both 3 and 4; if either one
        // is up, the window stays open.
        if(sessionInfo.isSummit()){
         	if(!sessionInfo.isMuxUp(3) &&
            !sessionInfo.isMuxUp(4))
            disposeWin();

          break;
        }

        // Otherwise the event source is cast to Integer and compared with this window's position;
        // for example, an event for position 2 closes only the window opened at position 2.
        Integer eventPos = (Integer)event.getSource();
        if(eventPos.intValue() == winInfo.getPos())
          disposeWin();

        break;
    }
	}

}
