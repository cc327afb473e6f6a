/*
 * Builds a resizable window that lists the disk's files in a sortable table, under a capacity
 * panel with used, free and total values and a pie chart. createConfigForm fills the config form
 * with the file-table properties and the used and free space entries, then builds from it the
 * WinComponents stored in win. The layout code creates every view through win, so win must exist
 * before the constructor runs jbInit, after which polling starts. A TableFilesView fills the table
 * model, while each capacity view is also handed to the poller directly. Save writes the table to
 * a txt or csv file and Print prints it.
 */
package com.zenrero.viewlayer.win.diskfiles;

import com.welveza.agentdata.PropertyTable;
import com.welveza.gui.guitools.JFileChooserRecall;
import com.welveza.gui.guitools.ReportFileFilter;
import com.welveza.gui.table.MultiLineHeaderRenderer;
import com.welveza.gui.table.SortableTableModel;
import com.welveza.gui.table.TableRenderers;
import com.welveza.gui.table.ZebraTable;
import com.welveza.nls.GenText;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JCChartView;
import com.zenrero.viewlayer.tools.JLabelSumView;
import com.zenrero.viewlayer.tools.JLabelView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.component.table.JTableToFile;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;

/**
*
* Overview: This window shows the disk files details.
* Displays one line per file in the table,<br> 
* describing: File Name, File Size, File Type, File Sub-Type, File Firmware,<br>
* File Version, File Creation Date, File Download Date, and Properties.
*
*/
public class IduDiskFilesWin extends Win
{
	/** ZebraTable object */
	private ZebraTable table = null;

	/**
	 * Shared by the table, its header mouse listener and the TableFilesView that fills it. Its
	 * column order comes from getColumnNames.
	 */
	private SortableTableModel model = null;
		
	/** File Name constant value column */
	protected final static int COLUMN_FILE_NAME = 0;
	
	/** File Size constant value column */
	protected final static int COLUMN_FILE_SIZE = 1;
	
	/** File Type constant value column */
	protected final static int COLUMN_FILE_TYPE = 2;

	/** File Sub-Type constant value column */
	protected final static int COLUMN_FILE_SUB_TYPE = 3;

	/** File Firmware constant value column */
	protected final static int COLUMN_FILE_FIRMWARE = 4;

	/** File Version constant value column */
	protected final static int COLUMN_FILE_VERSION = 5;
		
	/** File Creation Date constant value column */
	protected final static int COLUMN_FILE_CREATE_DATE = 6;
		
	/** File Download Date constant value column */
	protected final static int COLUMN_FILE_DOWNLOAD_DATE = 7;

	/** File Properties constant value column */
	protected final static int COLUMN_FILE_PROPERTIES = 8;
	

	/** IduDiskFilesWin construct
	 * @param winInfo containing all the menu info
	 */	
	public IduDiskFilesWin(WinInfo winInfo)
	{
		super(winInfo);	
		
		// jbInit reads win, agent, winInfo and sessionInfo, so these must already be set;
		// createConfigForm is what assigns win.
		jbInit();
		
		// setComponentValue is called before the poller starts, and set runs once right after it.
		// pack comes last so the window is sized to the finished layout.
		win.setComponentValue();
		
		win.startPoller(); 
		win.set(); 
		pack();		
	}

	/** builds the window panel, and a poller view for the table
	 */	
	private void jbInit()
	{
		setResizable(true);
		JPanel mainPanel = createMainPanel(new String[]{SAVE,PRINT,REFRESH,CLOSE,HELP});			
				
		model = new SortableTableModel(getColumnNames());
		
		// Created with AUTO_RESIZE_OFF; createTable switches the mode after the preferred widths
		// are set.
		table = new ZebraTable(model, JTable.AUTO_RESIZE_OFF);
		
		JScrollPane localScrollPanel = new JScrollPane(table);
		localScrollPanel.setBorder(createDefaultBorder());
						
		JPanel tablePanel = new JPanel(new BorderLayout(0,5));
		// Must run after table and model exist, since it sets column widths on the table and hands
		// the model to the table view.
		createTable(localScrollPanel, tablePanel);					
														
		mainPanel.setLayout(new BorderLayout(0,5));
		mainPanel.add(tablePanel, BorderLayout.CENTER);
		
		JPanel capacityPanel = createCapacityPanel();
	    mainPanel.add(capacityPanel, BorderLayout.NORTH); 
				
		//add actions to buttons
		getButton(SAVE).addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				JFileChooserRecall fc = new JFileChooserRecall("CURRENTALARMSDIR");
				ReportFileFilter txtFilter = new ReportFileFilter();
				ReportFileFilter csvFilter = new ReportFileFilter();
				txtFilter.addExtension("txt");
				txtFilter.setDescription(GenText.WL_TEXT_FILE);
				csvFilter.addExtension("csv");
				csvFilter.setDescription(GenText.WL_EXCEL_FILE);
				// The filter selected when the dialog is approved decides which extension is
				// appended below.
				fc.addChoosableFileFilter(csvFilter);
				fc.addChoosableFileFilter(txtFilter);							
												
				int returnVal = fc.showSaveDialog(IduDiskFilesWin.this);				
				if (returnVal == JFileChooser.APPROVE_OPTION) 
				{
					File file = fc.getSelectedFile();
					// Only a name lacking both .txt and .csv gets an extension: "report" with the
					// csv filter becomes "report.csv", and with any other filter ext stays empty
					// and the name is kept. endsWith is case-sensitive, so "REPORT.CSV" under the
					// csv filter becomes "REPORT.CSV.csv".
					if (!file.getName().endsWith(".txt") && !file.getName().endsWith(".csv"))
					{
						String ext="";						
						FileFilter fileFilter = fc.getFileFilter();
						if (fileFilter.equals(txtFilter))
							ext =".txt";
						if (fileFilter.equals(csvFilter))
							ext =".csv";
						file = new File(file.getAbsoluteFile()+ext);
					}
					
					JTableToFile.saveTableInFile(table, file ,getTitle());
				}
			}
		});			
		
		//add actions to buttons
		getButton(PRINT).addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				printTable(table);
			}
		});
	}
		  
	/** Get the column names in the table
	 * @return the column names in the table
	 */		  		  
	public static String[] getColumnNames()
	{
		// Nine headers in the order of the COLUMN_* indices 0 to 8. createTable sets widths by
		// those indices, so the two must change together.
		return  new String[] { 
								GenText.WL_FILE_NAME,
								GenText.WL_SIZE_BYTES,
								CvText.TYPE,
								CvText.SUB_TYPE,
								CvText.FIRMWARE,
								CvText.VERSION,
								CvText.CREATION_DATE,
								CvText.DOWNLOAD_DATE,
								CvText.PROPERTIES
							  };			
	}
  	
	/** Creates the window table
	* @param scrollPane JScrollPane
	* @param panel JPanel
	*/  	
	private void createTable(JScrollPane scrollPane, JPanel panel)
	{
		int width = 0;
		
		// Widths are summed so the viewport request below fits every column:
		// 140+70+110+80+60+110+110+110+70 = 860 pixels, shown 255 high.
		table.getColumnModel().getColumn(COLUMN_FILE_NAME).setPreferredWidth(140);
		width += 140;
		table.getColumnModel().getColumn(COLUMN_FILE_SIZE).setPreferredWidth(70); 		
		width += 70;
		table.getColumnModel().getColumn(COLUMN_FILE_TYPE).setPreferredWidth(110);
		width += 110;
		table.getColumnModel().getColumn(COLUMN_FILE_SUB_TYPE).setPreferredWidth(80);	
		width += 80;
		table.getColumnModel().getColumn(COLUMN_FILE_FIRMWARE).setPreferredWidth(60);	
		width += 60;
		table.getColumnModel().getColumn(COLUMN_FILE_VERSION).setPreferredWidth(110);
		width += 110;
		table.getColumnModel().getColumn(COLUMN_FILE_CREATE_DATE).setPreferredWidth(110);
		width += 110;
		table.getColumnModel().getColumn(COLUMN_FILE_DOWNLOAD_DATE).setPreferredWidth(110);		
		width += 110;
		table.getColumnModel().getColumn(COLUMN_FILE_PROPERTIES).setPreferredWidth(70);
		width += 70;

		// Hooks header mouse events to the model. With reordering disabled, the visible columns
		// stay in getColumnNames order.
		model.addMouseListenerToHeaderInTable(table);
		// Replaces the AUTO_RESIZE_OFF given at construction, so the last column, Properties,
		// absorbs width changes.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);		
		table.getTableHeader().setReorderingAllowed(false);
		table.setRowSelectionAllowed(false);
		MultiLineHeaderRenderer.createRenderer(table, model.getToolTipList());
		TableRenderers.BindJTableRenderers(table);
		table.setPreferredScrollableViewportSize(new Dimension(width, 255));
							
		//add table panel
		panel.add(scrollPane, BorderLayout.CENTER);
		
		//adds the table panels to the poller
		View view = new TableFilesView(model, PropertyTable.fileName, win, sessionInfo.getAgentIP());
		// Registered with putComponent like the capacity views, but not passed to addView or
		// putPollerComponent. It is keyed by the file-name property and the agent IP.
		putComponent(view,true,false);		
	}

  	/** Creates the disk capacity panel
	* @return the capacity panel
	*/ 	 		
	private JPanel createCapacityPanel()
	{
		//get the general information agent
		AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(),0);
		
		// Two cells: the space text panel on the left and the pie chart on the right. generalInfo
		// comes from the same getFirstAgentInfo call as in createConfigForm, so each createOid
		// below names an entry that form holds.
		JPanel panel = new JPanel(new JCGridLayout(1, 2, 5, 0));
		panel.setBorder(createTitledBorder(CvText.DISK_PROPERTIES));
		
		JPanel spacePanel = new JPanel(new JCGridLayout(3,1,0,0));
				
		// Two rows of five cells each: color swatch, property label, value view, bytes label,
		// second value view. Used space fills the first row and free space the second.
		JPanel partsPanel = new JPanel(new JCGridLayout(2,5,10,10));
		
		JPanel totalPanel = new JPanel(new BorderLayout()); 	
		
		JPanel totalPanelLeft = new JPanel(new JCGridLayout(1,2,10,10));
		
		JPanel totalPanelRight = new JPanel(new JCGridLayout(1,3,10,10));
		
		//creates different comps for the capacitylPanel panel
		JPanel usedSpace = new JPanel();
		usedSpace.setBorder(BorderFactory.createLoweredBevelBorder());
		usedSpace.setBackground(new Color(0,0,255));	//blue color
		
		JLabel usedSpaceLabel = new JLabel(PropertyTable.diskUsedSpace +":");
		
		// The two views per property share the name, the oid and the 4 argument, and differ only
		// in their swapped boolean flags.
		JLabelView usedSpaceVal = new JLabelView(PropertyTable.diskUsedSpace, win, createOid(PropertyTable.diskUsedSpace, generalInfo),4,true,false);  
		
		JLabel usedBytesLabel = new JLabel(CvText.BYTES); 	
		
		JLabelView usedBytesVal = new JLabelView(PropertyTable.diskUsedSpace, win, createOid(PropertyTable.diskUsedSpace, generalInfo),4,false,true);	
		
		JPanel freeSpace = new JPanel();
		freeSpace.setBorder(BorderFactory.createLoweredBevelBorder());
		freeSpace.setBackground(new Color(255,0,255)); //magenta color

		JLabel freeSpaceLabel = new JLabel(PropertyTable.diskFreeSpace +":");
		
		JLabelView freeSpaceVal = new JLabelView(PropertyTable.diskFreeSpace, win, createOid(PropertyTable.diskFreeSpace, generalInfo),4,true,false);		
		
		JLabel freeBytesLabel = new JLabel(CvText.BYTES);	
		
		JLabelView freeBytesVal = new JLabelView(PropertyTable.diskFreeSpace, win, createOid(PropertyTable.diskFreeSpace, generalInfo),4,false,true);	
		
		JPanel capacitySpace = new JPanel();
		capacitySpace.setBorder(BorderFactory.createEmptyBorder());
	
		JLabel capacitySpaceLabel = new JLabel(CvText.CAPACITY+":");
		
		// The capacity views take the used and free oids together, with the same flag pair as the
		// views above them.
		JLabelSumView capacitySpaceVal = new JLabelSumView("Sum", win, createOid(PropertyTable.diskUsedSpace, generalInfo), createOid(PropertyTable.diskFreeSpace, generalInfo), 4,true,false);		
		
		JLabel capacityBytesLabel = new JLabel(CvText.BYTES);
		
		JLabelSumView capacityBytesVal = new JLabelSumView("Sum", win, createOid(PropertyTable.diskUsedSpace, generalInfo), createOid(PropertyTable.diskFreeSpace, generalInfo), 4, false,true);		
		
		//adds different comps to the capacitylPanel Panel
		addComponent(partsPanel, usedSpace);
		addComponent(partsPanel, usedSpaceLabel);
		addComponent(partsPanel, usedSpaceVal);
		addComponent(partsPanel, usedBytesLabel);
		addComponent(partsPanel, usedBytesVal);
		addComponent(partsPanel, freeSpace);
		addComponent(partsPanel, freeSpaceLabel);
		addComponent(partsPanel, freeSpaceVal);
		addComponent(partsPanel, freeBytesLabel);
		addComponent(partsPanel, freeBytesVal);
		// capacitySpace has no background color, unlike the blue and magenta swatches of the used
		// and free rows.
		addComponent(totalPanelLeft, capacitySpace);
		addComponent(totalPanelLeft, capacitySpaceLabel);
		addComponent(totalPanelRight, capacitySpaceVal);
		addComponent(totalPanelRight, capacityBytesLabel);
		addComponent(totalPanelRight, capacityBytesVal);	
		
		totalPanel.add(totalPanelLeft, BorderLayout.WEST);
		totalPanel.add(totalPanelRight, BorderLayout.EAST);		
		
		spacePanel.add(partsPanel);
		spacePanel.add(new JSeparator());
		spacePanel.add(totalPanel);
		panel.add(spacePanel);
		
		// Each capacity view, and the chart below, goes through the same three calls: addView,
		// putComponent(view, true, false) and putPollerComponent.
		addView(usedSpaceVal);
		putComponent(usedSpaceVal, true, false); 		
		addView(freeSpaceVal);
		putComponent(freeSpaceVal, true, false);
		addView(usedBytesVal);
		putComponent(usedBytesVal, true, false); 		
		addView(freeBytesVal);
		putComponent(freeBytesVal, true, false);  																																									
		addView(capacitySpaceVal);
		putComponent(capacitySpaceVal, true, false);
		addView(capacityBytesVal);
		putComponent(capacityBytesVal, true, false);				
		
		putPollerComponent(usedSpaceVal);	
		putPollerComponent(freeSpaceVal);
		putPollerComponent(usedBytesVal);	
		putPollerComponent(freeBytesVal);
		putPollerComponent(capacitySpaceVal);
		putPollerComponent(capacityBytesVal);
				
		// A 4 by 5 grid that holds only the chart.
		JPanel piePanel = new JPanel(new JCGridLayout(4, 5, 0, 0));
		// Reads the same used and free oids as the text views and takes the two property names as
		// well.
		JCChartView spaceChartView = new JCChartView(CvText.CAPACITY, win, createOid(PropertyTable.diskUsedSpace, generalInfo), createOid(PropertyTable.diskFreeSpace ,generalInfo), PropertyTable.diskUsedSpace,PropertyTable.diskFreeSpace);
		addView(spaceChartView);
		putComponent(spaceChartView,true,false);
		putPollerComponent(spaceChartView);
		piePanel.add(spaceChartView);
		panel.add(piePanel);
		
		return panel;	
	}
	


	/** Adds a comps to a panel  
	 * @param p JPanel object
	 * @param c Component object  
	 */	 
	private void addComponent(JPanel p, Component c)
	{
		p.add(c);
	}	
	


	///////////////////////////////////////////////////////////////////////////
	//configuration operations
	///////////////////////////////////////////////////////////////////////////

	/** Adds status property  
	 * @param winInfo containing all the menu info
	 * @param configForm ConfigForm object
	 */ 
	public static void addStatusProp(WinInfo winInfo, ConfigForm configForm) 
	{		
		//gets the session list
		Vector<SessionInfo> siList = winInfo.getConnectSessionInfoList();
		
		// One table registration per connected session; an empty list adds nothing.
		for (int i=0; i<siList.size(); i++)
		{
			addTableMibs(configForm, siList.get(i), winInfo); 
		}
	}
	
	/** Adds a mib to the window table  
	 * @param configForm ConfigForm object  
	 * @param si SessionInfo object
	 * @param winInfo containing all the menu info
	 */	
	public static void addTableMibs(ConfigForm configForm, SessionInfo si, WinInfo winInfo) 
	{		
		//adds the table entries
		configForm.addTableEntry(si.getAgentIP(), 
								 new String [] {
								 				PropertyTable.fileName,
								 				PropertyTable.fileSize,
												PropertyTable.fileType,
								 				PropertyTable.fileSubType,
												PropertyTable.fileFirmware,
								 				PropertyTable.fileVersion,
												PropertyTable.fileCreationDate,
												PropertyTable.fileDownloadDate,
												PropertyTable.fileCompressed,
												PropertyTable.fileCRCSupport,
												PropertyTable.fileDSSSupport
								 				},winInfo.getPos());				
	}

    /** Creates the configuration form  
	 * @param key String object
	 * @param winInfo WinInfo object
	 */
	public void createConfigForm(String key, WinInfo winInfo)
	{				
		// Registers eleven file properties, two more than the nine table columns, under the agent
		// IP at this window's position.
		addTableMibs(configForm, winInfo.getSessionInfo(), winInfo);
				
		//get the general information agent
		AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(),0);
		
		// Used and free space are added as single entries, looked up through the same agent info
		// that createCapacityPanel uses for its oids.
		configForm.addEntry(winInfo.getThisSide(), PropertyTable.diskUsedSpace, generalInfo);
		configForm.addEntry(winInfo.getThisSide(), PropertyTable.diskFreeSpace, generalInfo);
			
		// Built last, once the form holds the file table and both disk entries. The result is
		// stored in win, which jbInit and the constructor then use.
		win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);	
	}
}
