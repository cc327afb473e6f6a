/*
 * Builds the Analyzer window, but only when the session is connected. It first loads the
 * interfaces of types 8 and 9. It then builds a general-parameters panel of views, each bound by
 * name to a config entry, and a sortable ports table that TableAnalyzerView fills. Finally it
 * starts the window's poller. All views are created against the `win` field, which
 * createConfigForm assigns, so that must already have run before jbInit. Selecting a row enables
 * Modify. Modify or a double-click maps the row's ifIndex back to an AgentInfo in totalInterfaces
 * and opens the per-port window for it.
 */
package com.zenrero.viewlayer.win.analyzerwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.gui.table.MultiLineHeaderRenderer;
import com.welveza.gui.table.SortableTableModel;
import com.welveza.gui.table.TableRenderers;
import com.welveza.gui.table.ZebraTable;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.zenrero.doclayer.ConfigFile;
import com.zenrero.viewlayer.gui.CvMessage;
import com.zenrero.viewlayer.gui.MouseWinOpenEvent;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JCheckBoxArrayView;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.JTextFieldView;
import com.zenrero.viewlayer.tools.LimitTextFieldView;
import com.zenrero.viewlayer.tools.RadioButtonView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class AnalyzerWin extends Win {
	protected static boolean metricDisplay = ConfigFile.getMetricDisplay();

	protected JScrollPane localScrollPanel = null;
	protected JPanel generalPanel = null;
	protected JPanel mainPanel = null;
	/**
	 * Created eagerly because createTable adds the scroll pane at its center and the Modify button
	 * panel at its north.
	 */
	protected JPanel tablePanel = new JPanel( new BorderLayout() );

	/**
	 * Stays disabled until a mouse release leaves a table row selected.
	 */
	private JButton chooseButton = new JButton ( "Modify" );

	private ZebraTable portsTable = null;
	private JCheckBoxView enableCheckBox = null;
	/**
	 * Holds AgentInfo objects, as performSelectionAction casts them; it stays null when the
	 * session was not connected.
	 */
	private Vector totalInterfaces = null;
	
	public AnalyzerWin(WinInfo winInfo) {
		super(winInfo );
		this.setWinLocation(2);
		try {
			// When not connected nothing is built or polled, so the window is left without
			// content.
			if(isConnect()){
				// interface types 8 and 9
				totalInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), new int[] {8, 9});
				// Views register with win inside jbInit, so polling and setComponentValue come
				// after it to cover them.
				jbInit();
				setSecurity(DRRSSystemFrame.ANALYZER_TITLE);
				win.putPollerTime("4");
				win.startPoller();
				win.setComponentValue();
				pack();
			}
		} catch (Exception e) {
			// Any failure during construction is logged and swallowed, so the window may be left
			// partly built.
			CVL.error("Error initializing CurrentAlarmsWin",e);
		}
	}


	private void jbInit() throws Exception {
		portsTable = new ZebraTable(0) ;
		this.setResizable(true) ; 

		mainPanel = createMainPanel(new String[]{APPLY,REFRESH,CLOSE,HELP}) ;
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS)) ;

		generalPanel = createGeneralPanel() ;
		
		localScrollPanel = new JScrollPane(portsTable);
		localScrollPanel.setBorder(createDefaultBorder());

		// createTable binds the model and view to portsTable and fills tablePanel with the scroll
		// pane and the Modify button.
		this.createTable(portsTable , this.localScrollPanel , this.tablePanel);


		mainPanel.add(generalPanel);
		mainPanel.add(tablePanel);
		addChildWin(DRRSSystemFrame.ANALYZER_PORTS_TITLE);

		pack() ;
	}

	/**
	 * Single selection guarantees that getSelectedRow in performSelectionAction names the only
	 * chosen row.
	 */
	protected void setTableAttributes(JTable table, SortableTableModel model){
		table.setModel(model) ;
		model.addMouseListenerToHeaderInTable(table) ;
		table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION) ;

		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN) ;

		table.getTableHeader().setReorderingAllowed( false ); // don't reorder

		table.getTableHeader().setFont(font) ;
		table.setRowSelectionAllowed(true) ;
		// One tooltip per model column, each built from that column's name.
		String[] toolTipArray = new String[ model.getColumnCount() ];
		for (int i = 0; i < model.getColumnCount() ; i++ ) {
			toolTipArray[i] = NLS.setValues(CvMessage.CLICK_TO_SORT_BY,model.getColumnName(i)) ;
		}
		MultiLineHeaderRenderer.createRenderer( table, toolTipArray);

		table.setFont(font);

		TableRenderers.BindJTableRenderers( table );
	}

	/**
	 * The one-row grid puts the added panels side by side in equal columns: parameters on the
	 * left, Send Alarms in the middle and Send Errors on the right.
	 */
	public JPanel createGeneralPanel(){
		JPanel generalPanel = new JPanel(); 
		generalPanel.setLayout(new GridLayout(1,0,10,0)); 
		generalPanel.setBorder( createTitledBorder("General Parameters") ) ;

		JPanel leftPanel = new JPanel();
		leftPanel.setLayout(new BorderLayout());
		JPanel panel = new JPanel();
		// Two-column grid of label and control pairs; each pair fills one row.
		panel.setLayout(new GridLayout(0, 2, 10, 5));      
		// Placed at North so the grid keeps its natural height instead of stretching to the
		// column's full height.
		leftPanel.add(panel,"North");		
		generalPanel.add(leftPanel);

		
		JLabel enableLabel = new JLabel("Enable Analyzer");
		// The ENABLE and DISABLE symbolic names are passed as the checkbox's two values.
		enableCheckBox = new JCheckBoxView("Enable Analyzer" , this.win, createGeneralOid("Enable Analyzer"), "" , SymbolicNames.ENABLE , SymbolicNames.DISABLE);
		panel.add(enableLabel);
		panel.add(enableCheckBox);
		enableCheckBox.setBorder(createEmptyBorder(0,0,0,0)) ;
		addView(enableCheckBox);

		JLabel typeLable = new JLabel("Type");
		JPanel typePanel = new JPanel();
		typePanel.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		JRadioButton typeVC12 = new JRadioButton("VC-12");
		JRadioButton typeE1T1 = new JRadioButton("E1/T1");
		typePanel.add(typeVC12);
		typePanel.add(typeE1T1);		
		// The ButtonGroup makes the two radio buttons exclusive; the view pairs each one with the
		// value string "VC12" or "E1/T1".
		ButtonGroup gb = new ButtonGroup();
		gb.add(typeVC12);
		gb.add(typeE1T1);		
		RadioButtonView typeChooseList = new RadioButtonView("Analyzer Signal Type" , this.win, createGeneralOid("Analyzer Signal Type"),
				new Object[][]{{typeVC12,"VC12"},{typeE1T1,"E1/T1"}});
		panel.add(typeLable);
		panel.add(typePanel);
		addView(typeChooseList);
		

		JLabel SendC2Label = new JLabel("Send C2");
		// Input is bounded from 0 to 255, the range of a single byte.
		LimitTextFieldView sendC2View = 
      new LimitTextFieldView( 
          "Send C2" ,
          this.win ,
          this.createGeneralOid( "Send C2" ) , 10,
          new Integer( 0 ) , new Integer( 255 ),
          4);
		sendC2View.setColumns( 10 );
		panel.add(SendC2Label);
		panel.add(sendC2View);
		addView(sendC2View);

		// An empty label pair fills a whole grid row, acting as a vertical spacer.
		JLabel dummy1 = new JLabel(" ");
		JLabel dummy2 = new JLabel(" ");
		panel.add(dummy1);
		panel.add(dummy2);
		
		JLabel receivedDefectsLabel = new JLabel("Received Defects");
		JTextFieldView receivedDefects = new JTextFieldView("Received Defects" ,this.win, createGeneralOid("Received Defects") , false);
		receivedDefects.setColumns( 10 );
		panel.add(receivedDefectsLabel);
		panel.add(receivedDefects);
		addView(receivedDefects);
		// Received Defects is also a poller component, so it is refreshed together with the ports
		// table.
		this.putPollerComponent( receivedDefects);		

		JLabel dummy3 = new JLabel(" ");
		JLabel dummy4 = new JLabel(" ");
		panel.add(dummy3);
		panel.add(dummy4);

		JPanel AlarmSendPanel = new JPanel();
		AlarmSendPanel.setLayout(new GridLayout(0, 2, 0, 0));      
		AlarmSendPanel.setBorder( this.createTitledBorder("Send Alarms")) ;
		
		JLabel sendAlarmLabel = new JLabel("Send Alarms");
		// Each label is paired with its own single bit, from 1 for RS LOS up to 4096 for TU 3 LOM,
		// 13 entries in all; the checkboxes are placed into AlarmSendPanel.
		JCheckBoxArrayView sendAlarm= 
			new JCheckBoxArrayView("Send RS MS HP Alarm" , 
					this.win ,
					createGeneralOid("Send RS MS HP Alarm") , 
					new String[]{"RS LOS","RS LOF","MS AIS","MS RDI","AU 1 AIS","AU 2 AIS" , "AU 3 AIS", "HP 1 RDI", "HP 2 RDI", "HP 3 RDI", "TU 1 LOM" , "TU 2 LOM", "TU 3 LOM"}, 
					new int[]{1 , 2 , 4 , 8 , 16 , 
							  32 , 64, 128, 256, 512 , 1024, 2048, 4096},
					AlarmSendPanel);
		addView(sendAlarm);

		generalPanel.add(AlarmSendPanel);

		JPanel errorsSendPanel = new JPanel();
		errorsSendPanel.setLayout(new GridLayout(0, 2, 30, 0));      
		errorsSendPanel.setBorder(this.createTitledBorder("Send Errors")) ;
		JLabel sendErrorLabel = new JLabel("Send Errors");
		// Five error sources, each on its own bit from 1 to 16, placed into errorsSendPanel.
		JCheckBoxArrayView sendErrors= 
			new JCheckBoxArrayView("Send Defects" , 
					this.win ,
					createGeneralOid("Send Defects") , 
					new String[]{"RS","MS","HP 1","HP 2","HP 3"}, 
					new int[]{1,2,4
							, 8,16}, 
					errorsSendPanel);
					addView(sendErrors);

		JPanel rightPanel = new JPanel();
		rightPanel.setLayout(new BorderLayout());
		// At North, the error box keeps its natural height at the top of its column.
		rightPanel.add(errorsSendPanel,"North");
		generalPanel.add(rightPanel);
	
		return generalPanel;		
	}

	/**
	 * Here mainPanel is the panel passed in (tablePanel from jbInit), not the field of the same
	 * name.
	 */
	public View createTable(final JTable table, JScrollPane scrollPane, JPanel mainPanel){
		SortableTableModel model = this.createModel();
		View statusView = new TableAnalyzerView(table , model , "Analyzer Ports Table" , this.win ,  this.getWinInfo() );
		// The table view is registered with the poller like Received Defects, so both refresh
		// under the same poller.
		this.putComponent( statusView , true , false);
		this.putPollerComponent( statusView );
		// The TableAnalyzerView constructor has already filled the model; this step only installs
		// it on the table and sets up headers and renderers.
		this.setTableAttributes(table , model );
		int totalWidth = UIUtil.calcColumnsWidth(table); 
		table.setSize(totalWidth, 100);
		table.setPreferredScrollableViewportSize(new java.awt.Dimension(300, 200));
		mainPanel.add(scrollPane,BorderLayout.CENTER) ;

		chooseButton.setEnabled(false) ;		
		chooseButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e)
			{
				AnalyzerWin.this.performSelectionAction();
			}

		});

		// attach mouse listener to the table
		portsTable.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent event) {
				// Only mouse releases update the button; a row still selected after the release
				// enables Modify.
				int row = portsTable.getSelectedRow() ;
				if ( row < 0 ) {
					chooseButton.setEnabled(false) ;
					return ;
				}
				chooseButton.setEnabled(true) ;
			}
		}) ;

		portsTable.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent event) {

				// A double-click does the same as pressing Modify.
				if ( event.getClickCount() == 2 ){
					AnalyzerWin.this.performSelectionAction();
				}
			}
		});

		JPanel buttonPanel = new JPanel( new FlowLayout(FlowLayout.LEFT,5,0) );
		buttonPanel.add(chooseButton) ;
		mainPanel.add(buttonPanel,BorderLayout.NORTH) ;
		return  statusView;
	}

	/**
	 * Column 0 holds the ifIndex as text and column 1 holds the port name. The loop resets
	 * agentInfo to null after each mismatch, so a null after the loop means no interface matched.
	 * An empty totalInterfaces therefore logs an error and opens nothing.
	 */
	public void performSelectionAction(){
		int row = portsTable.getSelectedRow();
		if(row < 0)
			return;
		SortableTableModel model = (SortableTableModel)portsTable.getModel();
		int selectedIfNdx = Integer.parseInt(model.getValueAt(row , 0).toString());
		String selectedPort = model.getValueAt(row , 1).toString();
		AgentInfo agentInfo = null;
		for(int i = 0; i < totalInterfaces.size() ; i++){
			agentInfo = (AgentInfo)totalInterfaces.get(i);
			if(agentInfo.getInstance() == selectedIfNdx )
				break;
			agentInfo = null;
		}
		if(agentInfo == null)
		{
			CVL.error("Error Getting interface #"+selectedIfNdx);
			return;
		}

		// The port window's title is the ports title, " - ", and the port name; the matched
		// AgentInfo is passed so the window works on that interface.
		MouseWinOpenEvent.showWin("AnalyzerPortWin", 
				new WinInfo(winInfo.getSessionInfo() , DRRSSystemFrame.ANALYZER_PORTS_TITLE, DRRSSystemFrame.ANALYZER_PORTS_TITLE + " - " + selectedPort , 
						    null, winInfo.getThisSide(),winInfo.getOtherSide(), winInfo.getPos(), 0 , agentInfo, false), 
						    winInfo.getSessionInfo());	
	}

	/**
	 * The column order must match TableAnalyzerView.createData, which fills columns 0 and 1 itself
	 * and columns 2 to 7 from its six properties in order.
	 */
	protected SortableTableModel createModel(){
		SortableTableModel model = null;
			model = new SortableTableModel(
					new String[] {"ifIndex","Port","Enable","Send LP Alarm","Lock","Send Defects","Send V5","Received Defects"}) ;
		return model;
	}

	@Override
	public void createConfigForm(String key, WinInfo winInfo) {
		// The entry names are the same ones createGeneralPanel passes to createGeneralOid, and the
		// views look their data up by those names; the serverIP entry is added only when the
		// session supports it.
		AgentInfo agentInfo = agent.getFirstAgentInfo(winInfo.getThisSide() , 0);

		if (sessionInfo.isSupportedLocalGenMib( PropertyTable.serverIP))  
			configForm.addEntry( winInfo.getThisSide(), PropertyTable.serverIP, agentInfo);
		configForm.addEntries( winInfo.getThisSide() , new String[] { "Enable Analyzer", "Analyzer Signal Type", "Send RS MS HP Alarm", "Send C2","Send Defects","Received Defects" }, agentInfo);
		// win is built from configForm, so views created later in jbInit are bound to these
		// entries.
		win = new WinComponents(winInfo.getSessionInfo(),  key, configForm, this );
	}
}
