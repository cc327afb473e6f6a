/*
 * Builds and shows a neighbors table window, with one row per local interface: a read-only
 * interface label, a detect-mode combo, a neighbor IP view, a read-only neighbor type field and a
 * neighbor interface combo. createConfigForm registers three neighbor properties per shown
 * interface and creates the shared `win` components that every view is bound to. The constructor
 * starts a message thread and a retrieve thread; the retrieve thread builds the panel with jbInit,
 * waits for the message, loads data through `win` and then shows the window. Interface labels come
 * from [instance, label] tables chosen by session type, and some tables are built from agent
 * queries. handleEvent closes the window on the event codes registered in jbInit.
 */
package com.zenrero.viewlayer.win.neighborswin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.product.interfaces.InterfaceInfo;
import com.zenrero.viewlayer.tools.JComboBoxView;
import com.zenrero.viewlayer.win.MessageThread;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NeighborsWin extends Win {
    protected static final int UNCONFIGURED = 0;
    protected static final int FIRST_RADIO = 1;
    protected static final int SECOND_RADIO = 2001;
    protected static final int LINE = 2;
    protected static final int STM1_TRIB = 400;

    /**
     * Rows whose instance equals one of these two values are left out of the panel and out of the
     * config form.
     */
    protected final static int LEFT_DRAWER_RIGHT_RADIO = 1001;
    protected final static int RIGHT_DRAWER_RIGHT_RADIO = 3001;

    protected final static int LEFT_DRAWER_RIGHT_LINE = 3;
    protected final static int RIGHT_DRAWER_LEFT_LINE = 2002;
    protected final static int RIGHT_DRAWER_RIGHT_LINE = 2003;

    protected final static int LEFT_DRAWER_FIRST_DS3E3 = 4;
    protected final static int LEFT_DRAWER_SECOND_DS3E3 = 5;
    protected final static int LEFT_DRAWER_THIRD_DS3E3 = 6;
    protected final static int RIGHT_DRAWER_FIRST_DS3E3 = 2004;
    protected final static int RIGHT_DRAWER_SECOND_DS3E3 = 2005;
    protected final static int RIGHT_DRAWER_THIRD_DS3E3 = 2006;

    /**
     * Several instances share a value, for example LINE, LEFT_DRAWER_FIRST_FE and LEFT_DRAWER_GBE
     * are all 2. A label lookup by instance therefore returns whichever pair was added to the
     * table first.
     */
    protected final static int LEFT_DRAWER_FIRST_FE = 2;
    protected final static int LEFT_DRAWER_SECOND_FE = LEFT_DRAWER_RIGHT_LINE;
    protected final static int RIGHT_DRAWER_FIRST_FE = RIGHT_DRAWER_LEFT_LINE;
    protected final static int RIGHT_DRAWER_SECOND_FE = RIGHT_DRAWER_RIGHT_LINE;
    protected final static int SUMMIT_FE = 501;

    protected final static int LEFT_DRAWER_GBE = 2;
    protected final static int RIGHT_DRAWER_GBE = RIGHT_DRAWER_LEFT_LINE;

    /**
     * Each element is an Object[] pair {Integer instance, String label} that
     * createLocalInterfaceNameField scans in order.
     */
    private static final Object[] LINE2LINE_INTERFACES = new Object[]{
        new Object[]{new Integer(FIRST_RADIO), SymbolicNames.LINE1},
        new Object[]{new Integer(LINE), SymbolicNames.LINE2}
    };

    private static final Object[] TRIB_LINE2LINE_INTERFACES = new Object[]{
        new Object[]{new Integer(FIRST_RADIO), SymbolicNames.LINE1},
        new Object[]{new Integer(LINE), SymbolicNames.LINE2},
        new Object[]{new Integer(STM1_TRIB), SymbolicNames.STM1_TRIB}
    };

    private static final Object[] STM1_TRIB_INTERFACES = new Object[]{
        new Object[]{new Integer(FIRST_RADIO), SymbolicNames.RADIO},
        new Object[]{new Integer(LINE), SymbolicNames.LINE},
        new Object[]{new Integer(STM1_TRIB), SymbolicNames.STM1_TRIB}
    };

    /**
    * Constructor
    * Main constructor of the class.
    * @param winInfo info of current win to create
    */
    public NeighborsWin(WinInfo winInfo) {
        // Nothing is retrieved or shown unless isConnect() is true; any exception during startup
        // is only logged, so the window can end up never displayed.
        super(winInfo, false, false, true);
        sessionInfo = winInfo.getSessionInfo();
        try {
            if (isConnect()) {
                setWinFirstVisibility(false);
                setNeedWaitOnRefresh(true, false);
                retrieveData();
            }
        } catch (Exception e) {
            CVL.error("NeighborsWin", e);
        }
    }

    /*
     * retrieve data
     */
    protected void retrieveData() {
        // The message thread is started first because the retrieve thread polls its isDisplayed()
        // before loading data.
        MessageThread messageThread = createMessageThread(sessionInfo.getMainWin(),
            NLS.setValues(CvText.RETRIEVING_DATA, DRRSSystemFrame.NEIGHBORS), false);
        messageThread.start();
        Thread retrieveThread = createRetrieveThread(messageThread);
        retrieveThread.start();
    }

    /**
     * Type codes passed to the agent; two extra codes are included only when the session supports
     * the fast ethernet/DS3 neighbor feature.
     */
    private int[] getAllTypes() {
        if (sessionInfo.isSupportedFeature("Neighbor IP table fast ethernet and DS3 Support")) {
            return new int[]{3, 20, 2, 4, 5, 6, 7, 21};
        } else {
            return new int[]{3, 20, 2, 4, 21};
        }
    }
    
    /**
     * The thread builds the panel hidden, waits for the progress message, then calls win.get()
     * followed by setComponentValue(). If any step throws, it closes the message and returns
     * without ever making the window visible.
     */
    private Thread createRetrieveThread(MessageThread messageThread) {
        final MessageThread thread = messageThread;
        return new Thread() {
            public void run() {
                sessionInfo.getMainWin().repaint();
                try {
                    jbInit();
                    setVisible(false);
                    // Polls every 100 ms and has no timeout, so it waits as long as the message is
                    // not displayed.
                    while (!thread.isDisplayed()) {
                        Thread.sleep(100);
                    }
                    setSecurity(winInfo.getName()); // set appropriate security to all win components
                    win.get(); // retrieves data

                    win.setComponentValue(); // sets default values
                } catch (Exception e) {
                    CVL.error("Error initializing NeighborsWin", e);
                    thread.disposeMessageDialog();
                    return;
                }
                thread.disposeMessageDialog();
                setLocationRelativeTo(sessionInfo.getMainWin());
                setVisible(true); // make win visible
            }
        };
    }

    /**
     * Expects `win` to have been created by createConfigForm, because every view built here is
     * bound to it. The row filter used here must match the one in createConfigForm so that panel
     * rows and config entries describe the same interfaces.
     */
    private void jbInit() throws Exception {
        JTextField interfaceName;
        JLabel label;
        JPanel mainPanel = null;
        JPanel interfacePanel = new JPanel();
        String[] titles = new String[]{"Local Interface", "Detect Mode", "Neighbor IP Address", "Neighbor Type", "Neighbor Interface"};
        mainPanel = createMainPanel();

        mainPanel.setLayout(new BorderLayout());

        // Interfaces at positions 3 and 4 are kept only while that drawer is up; interfaces at any
        // other position are always kept.
        Vector allIfTmp = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), getAllTypes());
        Vector allIf = new Vector ();
        for (int i = 0; i < allIfTmp.size(); i++) {
        	InterfaceInfo ifInfo = (InterfaceInfo) allIfTmp.get(i);
        	// we add only if the info refers to an existing drawer
        	if( (ifInfo.getPos() != 3 || sessionInfo.isDrawerUp(3))
        	&&  (ifInfo.getPos() != 4 || sessionInfo.isDrawerUp(4))
            )
        		allIf.add(ifInfo);
        }
        
        // added spaces to names to align names in the two columns
        for (int i = 0; i < 20; i++) {
            // The padding widens the first and last title labels, which sets the width of those
            // grid columns.
            titles[0] += " ";
        }
        for (int i = 0; i < 30; i++) {
            titles[titles.length - 1] += " ";
        }
        
        // Counts the rows that the add loop below will produce, using the same exclusion of
        // instances 1001 and 3001. If the two loops differed, the fixed grid would place cells in
        // the wrong rows.
        int rows = 0;
        for (int i = 0; i < allIf.size(); i++) {
            InterfaceInfo ifInfo = (InterfaceInfo) allIf.get(i);
            if(! (ifInfo.getInstance() == LEFT_DRAWER_RIGHT_RADIO ||
            		ifInfo.getInstance() == RIGHT_DRAWER_RIGHT_RADIO ))
            		rows++;
        }
        // There are five columns, one per title. For example, three kept interfaces give a grid of
        // 4 rows.
        interfacePanel.setLayout(new JCGridLayout(rows + 1, 5, 5, 5)); // first row for titles only

        // add titles
        for (int i = 0; i < titles.length; i++) {
            label = new JLabel(titles[i]);
            interfacePanel.add(label);
        }

        
        for (int i = 0; i < allIf.size(); i++) {
            InterfaceInfo ifInfo = (InterfaceInfo) allIf.get(i);
            if(! (ifInfo.getInstance() == LEFT_DRAWER_RIGHT_RADIO ||
            		ifInfo.getInstance() == RIGHT_DRAWER_RIGHT_RADIO ))
            {
            	
            // The type and index fields are created first because the IP view needs them, and the
            // detect-mode view in turn needs the IP view and the index combo.
            JTextField neighborTypeField = createNeighborTypeField(ifInfo);
        	
            JComboBox neighborIfIndexField = createNeighborIfIndexField(ifInfo);
            
            NeighborsIPAddressView neighborIPField = createNeighborIPField(ifInfo, neighborTypeField, neighborIfIndexField);
            
            JComboBoxView neighborDetectModeField = 
            	createNeighborDetectModeField(ifInfo, neighborIPField, neighborIfIndexField);
                
                interfaceName = createLocalInterfaceNameField(ifInfo);
                
                interfacePanel.add(interfaceName);
                interfacePanel.add(neighborDetectModeField);
                interfacePanel.add(neighborIPField);
                interfacePanel.add(neighborTypeField);
                interfacePanel.add(neighborIfIndexField);
            }
        }

        interfacePanel.setBorder(createTitledBorder("Neighbors Table"));

        mainPanel.add(interfacePanel);

        // events on which the window is closed, see handleEvent
        sessionInfo.addEventListener(this,
            new int[]{39, 58, 57, 44});
        // The window stays hidden after pack(); the retrieve thread makes it visible only after
        // data has been loaded.
        setVisible(false);
        pack();
    }

    /**
     * Checks run in priority order: line-to-line first (with or without an STM1 tributary), then
     * an STM1 tributary alone, then phosphorus, and the ADM/access/regenerator table as the
     * fallback.
     */
    private Object[] getInterfacesArray() {
        Object[] interfaces = null;

        if (sessionInfo.isLine2Line()) {
            if (sessionInfo.isSTM1Trib(1)) {
                interfaces = TRIB_LINE2LINE_INTERFACES;
            } else {
                interfaces = LINE2LINE_INTERFACES;
            }
        }
        else if (sessionInfo.isSTM1Trib(1)) {
            interfaces = STM1_TRIB_INTERFACES;
        }
        else if (sessionInfo.isPhosphorus()) {
            interfaces = buildPhosInterfaces();
        } else {
        	interfaces = buildAdmAccessRegeneratorInterfaces();
        }
        return interfaces;
    }

    /**
     * The radio pair is added unconditionally, while the other pairs depend on how many interfaces
     * the agent reports. DS3 entries are numbered from instance 4 and fast ethernet entries from
     * instance 2; for example, two FE interfaces give instances 2 and 3, labelled Left Fast
     * Ethernet 1 and 2.
     */
    private Object[] buildAdmAccessRegeneratorInterfaces(){
    	int numLine = 0;
    	Vector admAccessRegeneratorInterfaces = new Vector();
    	admAccessRegeneratorInterfaces.add(new Object[]{new Integer(FIRST_RADIO),SymbolicNames.RADIO});
    	
    	// The line entry is added only when this query returns at least one interface.
    	numLine = agent.getAllInterfaceInfo(1, -1, 3).size();
    	if(numLine >0)
    		admAccessRegeneratorInterfaces.add(new Object[]{new Integer(LINE), SymbolicNames.LINE});

    	if(sessionInfo.isSupportedFeature("Neighbor IP table fast ethernet and DS3 Support")){
	    	numLine = agent.getAllInterfaceInfo(1, -1, 5).size();
	    	for(int i=0; i<numLine; i++)
	    		admAccessRegeneratorInterfaces.add(new Object[]{new Integer(LEFT_DRAWER_FIRST_DS3E3 + i),
	    				NLS.setValues(CvText.ELEMENT_NUM, new String[] {"DS3", Integer.toString(i + 1)})});

	    	numLine = agent.getAllInterfaceInfo(1, -1, 7).size();
	    	for(int i=0; i<numLine; i++)
	    		admAccessRegeneratorInterfaces.add(new Object[]{new Integer(LEFT_DRAWER_FIRST_FE + i),
	    				SymbolicNames.LEFT + " " + NLS.setValues(CvText.ELEMENT_NUM, new String[] {"Fast Ethernet", Integer.toString(i + 1)})});
    	}  
       	
		return admAccessRegeneratorInterfaces.toArray();
    	
    }
    
    
    /**
     * Both radios are listed first, then left-drawer (position 3) and right-drawer (position 4)
     * entries. DS3 and E3 use the same instance range, so where both exist the DS3 label, which is
     * added first, wins the lookup.
     */
    private Object[] buildPhosInterfaces()
    {
    	int numLine = 0;
    	Vector phosInterfaces = new Vector();
    	
    	phosInterfaces.add(new Object[]{new Integer(FIRST_RADIO),SymbolicNames.LEFT + " "+SymbolicNames.RADIO});
    	phosInterfaces.add(new Object[]{new Integer(SECOND_RADIO),SymbolicNames.RIGHT + " "+SymbolicNames.RADIO});
    	
    	// left drawer
    	numLine = agent.getAllInterfaceInfo(1, 3, 20).size();
    	// Two or more results give Line1 at instance 2 and Line2 at instance 3, while exactly one
    	// gives a plain Line at instance 2. Because these are added before the FE and GbE entries
    	// that reuse 2 and 3, the line labels take precedence.
    	if(numLine>1){
    		phosInterfaces.add(new Object[]{new Integer(LINE), SymbolicNames.LEFT + " "+ SymbolicNames.LINE1});
    		phosInterfaces.add(new Object[]{new Integer(LEFT_DRAWER_RIGHT_LINE), SymbolicNames.LEFT + " "+ SymbolicNames.LINE2});
    	}
    	else if(numLine>0)	
    		phosInterfaces.add(new Object[]{new Integer(LINE), SymbolicNames.LEFT + " "+ SymbolicNames.LINE});
    		
    	if(sessionInfo.isSupportedFeature("Neighbor IP table fast ethernet and DS3 Support")){
	    	numLine = agent.getAllInterfaceInfo(1, 3, 5).size();
	    	for(int i=0; i<numLine; i++)
	    		phosInterfaces.add(new Object[]{new Integer(LEFT_DRAWER_FIRST_DS3E3 + i),
	    				SymbolicNames.LEFT + " "+NLS.setValues(CvText.ELEMENT_NUM, new String[] {"DS3", Integer.toString(i + 1)})});
	    	
	    	numLine = agent.getAllInterfaceInfo(1, 3, 6).size();
	    	for(int i=0; i<numLine; i++)
	    		phosInterfaces.add(new Object[]{new Integer(LEFT_DRAWER_FIRST_DS3E3 + i),
	    				SymbolicNames.LEFT + " "+NLS.setValues(CvText.ELEMENT_NUM, new String[] {"E3", Integer.toString(i + 1)})});
	    	
	    	numLine = agent.getAllInterfaceInfo(1, 3, 7).size();
	    	// With more than one FE interface the labels are numbered; a single one gets the
	    	// unnumbered Left Fast Ethernet label at instance 2.
	    	if(numLine >1){
		    	for(int i=0; i<numLine; i++)
		    		phosInterfaces.add(new Object[]{new Integer(LEFT_DRAWER_FIRST_FE + i),
		    				SymbolicNames.LEFT + " "+NLS.setValues(CvText.ELEMENT_NUM, new String[] {"Fast Ethernet", Integer.toString(i + 1)})});
		    	}
	    	else if(numLine>0)
	        			phosInterfaces.add(new Object[]{new Integer(LEFT_DRAWER_FIRST_FE),
	    				SymbolicNames.LEFT + " "+"Fast Ethernet"});
	    			
	    	
	    	numLine = agent.getAllInterfaceInfo(1, 3, 21).size();
	    	if(numLine >0)
	    		phosInterfaces.add(new Object[]{new Integer(LEFT_DRAWER_GBE),
	    				SymbolicNames.LEFT + " "+ SymbolicNames.GIGABIT_ETHERNET});

	    	// For summit sessions, FE interfaces from the position -1 query are numbered from
	    	// instance 501, for example 501 and 502 for two interfaces.
	    	if(sessionInfo.isSummit()){
	    	    numLine = agent.getAllInterfaceInfo(1, -1, 7).size();
	    	    if(numLine>0)
	    	    {
	    	    	for(int i=0;i<numLine; i++)
	    	    		phosInterfaces.add(new Object[]{new Integer(SUMMIT_FE+i),
	    	    				NLS.setValues(CvText.ELEMENT_NUM, new String[] {"Fast Ethernet", Integer.toString(i + 1)})});
	    	    }
	    	}
    	}
    	
    	// right drawer
    	numLine = agent.getAllInterfaceInfo(1, 4, 20).size();
    	// Mirrors the left-drawer rules using the 2000-offset instances; this side has no summit
    	// block.
    	if(numLine>1){
    		phosInterfaces.add(new Object[]{new Integer(RIGHT_DRAWER_LEFT_LINE), SymbolicNames.RIGHT + " "+ SymbolicNames.LINE1});
    		phosInterfaces.add(new Object[]{new Integer(RIGHT_DRAWER_RIGHT_LINE), SymbolicNames.RIGHT + " "+ SymbolicNames.LINE2});
    	}
    	else if(numLine>0)
    		phosInterfaces.add(new Object[]{new Integer(RIGHT_DRAWER_LEFT_LINE), SymbolicNames.RIGHT + " "+ SymbolicNames.LINE});
    	
    	if(sessionInfo.isSupportedFeature("Neighbor IP table fast ethernet and DS3 Support")){
	    	numLine = agent.getAllInterfaceInfo(1, 4, 5).size();
	    	for(int i=0; i<numLine; i++)
	    		phosInterfaces.add(new Object[]{new Integer(RIGHT_DRAWER_FIRST_DS3E3 + i),
	    				SymbolicNames.RIGHT + " "+NLS.setValues(CvText.ELEMENT_NUM, new String[] {"DS3", Integer.toString(i + 1)})});
	    	
	    	numLine = agent.getAllInterfaceInfo(1, 4, 6).size();
	    	for(int i=0; i<numLine; i++)
	    		phosInterfaces.add(new Object[]{new Integer(RIGHT_DRAWER_FIRST_DS3E3 + i),
	    				SymbolicNames.RIGHT + " "+NLS.setValues(CvText.ELEMENT_NUM, new String[] {"E3", Integer.toString(i + 1)})});
	    	
	    	// The same single-versus-numbered FE rule as the left drawer, starting at instance
	    	// 2002.
	    	numLine = agent.getAllInterfaceInfo(1, 4, 7).size();
	    	if(numLine >1){
		    	for(int i=0; i<numLine; i++)
		    		phosInterfaces.add(new Object[]{new Integer(RIGHT_DRAWER_FIRST_FE + i),
		    				SymbolicNames.RIGHT + " "+NLS.setValues(CvText.ELEMENT_NUM, new String[] {"Fast Ethernet", Integer.toString(i + 1)})});
		    	}
	    	else if(numLine>0)
	        			phosInterfaces.add(new Object[]{new Integer(RIGHT_DRAWER_FIRST_FE),
	    				SymbolicNames.RIGHT + " "+"Fast Ethernet"});
	    			
	    	numLine = agent.getAllInterfaceInfo(1, 4, 21).size();
	    	if(numLine >0)
	    		phosInterfaces.add(new Object[]{new Integer(RIGHT_DRAWER_GBE),
	    				SymbolicNames.RIGHT + " "+ SymbolicNames.GIGABIT_ETHERNET});

    	}
    	
    	return phosInterfaces.toArray();
    }
    
    /**
     * Looks up the label for the row's instance; if no pair matches, text stays null and the field
     * is created with no text.
     */
    private JTextField createLocalInterfaceNameField(InterfaceInfo ifInfo) {
        JTextField nameField;
        String text = null;
        // The table is rebuilt for every row, which repeats the agent queries in the built tables.
        Object interfaces[] = getInterfacesArray();
        for (int i = 0; i < interfaces.length; i++) {
			Object[] oneIf = (Object[]) interfaces[i];
			if(ifInfo.getInstance() == ((Integer)oneIf[0]).intValue()){
				text =(String) oneIf[1];
				break;
			}
		}
        nameField = new JTextField(text);
        nameField.setColumns(12);
        nameField.setEditable(false);

        return nameField;
    }

    private JComboBoxView createNeighborDetectModeField(InterfaceInfo ifInfo,
        NeighborsIPAddressView neighborIPField, JComboBox neighborIfIndexField) {
        // The combo offers only Disable and Manual. It receives the IP view and the index combo so
        // that it can act on them when the mode changes.
        NeighborsDetectModeView detectModeField = new NeighborsDetectModeView(PropertyTable.neighborIpDetectMode, win,
            createOid(PropertyTable.neighborIpDetectMode, ifInfo), new String[] {SymbolicNames.DISABLE,SymbolicNames.MANUAL},
            neighborIPField, neighborIfIndexField);
        addView(detectModeField);
        return detectModeField;
    }

    private NeighborsIPAddressView createNeighborIPField(InterfaceInfo ifInfo, JTextField neighborTypeField,
        JComboBox neighborIfIndexField) {
        // The view is bound to two OIDs for this interface, the neighbor address and the remote
        // interface index, and is given the type field and index combo for the values it derives.
        NeighborsIPAddressView view = new NeighborsIPAddressView(this, PropertyTable.neighborIpAddress, win, ifInfo.getInstance(),
            ifInfo.getName(),
            createOid(PropertyTable.neighborIpAddress, ifInfo),
            createOid(PropertyTable.neighborIpRemoteIfIndex, ifInfo), neighborTypeField, neighborIfIndexField);
        addView(view);
        return view;
    }

    /**
     * The ifInfo parameter is not read; the field starts empty and is not editable, so only the IP
     * view fills it in.
     */
    private JTextField createNeighborTypeField(InterfaceInfo ifInfo) {
        JTextField typeField = new JTextField();
        typeField.setColumns(20);
        typeField.setEditable(false);
        return typeField;
    }

    /**
     * Starts empty; its items are supplied later by the IP and detect-mode views that hold it.
     */
    private JComboBox createNeighborIfIndexField(InterfaceInfo ifInfo) {
        JComboBox indexField = new JComboBox();
        UIUtil.increaseComponentWidth(indexField);
        return indexField;
    }

    /*
     * event handler
     */
    public void handleEvent(DRRSEventObject event) {
        // Lets the base class process the event first, then disposes the window for the four codes
        // registered in jbInit.
        super.handleEvent(event);
        int type = event.getAction();
        switch (type) {
        case 39:
        case 44:
        case 57:
        case 58:
            disposeWin();
            break;
        default:
            break;
        }
    }

    /*
     * Creates the config form entries for the shown interfaces
     */
    public void createConfigForm(String key, WinInfo winInfo) {

    	// Applies the same filter as jbInit (no instance 1001 or 3001, and drawer 3 or 4 only when
    	// up), so that the config entries line up with the visible rows.
    	Vector allIf = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), getAllTypes());
        for (int i = 0; i < allIf.size(); i++) {
            InterfaceInfo ifInfo = (InterfaceInfo) allIf.get(i);
            if(! ((ifInfo.getInstance()== LEFT_DRAWER_RIGHT_RADIO) ||
            		(ifInfo.getInstance()==RIGHT_DRAWER_RIGHT_RADIO ))
            	&& (ifInfo.getPos() != 3 || winInfo.getSessionInfo().isDrawerUp(3))
            	&& (ifInfo.getPos() != 4 || winInfo.getSessionInfo().isDrawerUp(4)))
            	configForm.addEntries(winInfo.getThisSide(), new String[]{
            			PropertyTable.neighborIpDetectMode,	PropertyTable.neighborIpAddress,
            			PropertyTable.neighborIpRemoteIfIndex},
            	ifInfo);
            
        }
        // Creates the shared `win` that the views and the retrieve thread use; it must exist
        // before jbInit runs.
        win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
    }
}
