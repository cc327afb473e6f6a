package com.zenrero.doclayer.monitoring;

import com.welveza.general.SymbolicNames;
import com.welveza.general.UserConfigFile;
import com.welveza.general.type.IdfClass;
import com.welveza.general.type.PMDateClass;
import com.welveza.gui.GUIUtilBase;
import com.welveza.gui.guitools.JFileChooserRecall;
import com.welveza.gui.guitools.ReportFileFilter;
import com.welveza.gui.table.MultiLineHeaderRenderer;
import com.welveza.gui.table.SortableTableModel;
import com.welveza.gui.table.TableRenderers;
import com.welveza.gui.table.ZebraTable;
import com.welveza.nls.GenText;
import com.welveza.oem.snmp.ISnmpTarget;
import com.welveza.snmp.SnmpVar;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.component.table.JTableToFile;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCChartStyle;
import com.klg.jclass.chart.JCDrawableColorHandler;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCEditableDataSource;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * Window for one component's daily PM history: a chart above a current-day summary and a history
 * table. It colours chart points itself, red for days whose integrity cell is not YES.
 */
public class PMDayHistoryTable extends Win implements JCDrawableColorHandler {

	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
	"dd-MMM-yy");

	private ZebraTable table = new ZebraTable(0);

	private SortableTableModel model;

	private PMTableManager manager = null;

	private PMInformationAbstract pmInfo = null;

	private ISnmpTarget snmp; // Used for dynamic data
	/**
	 * Static, so SNMP calls from every window of this class, and from the static helpers, run one
	 * at a time on one lock.
	 */
	private static Object snmpLock = new Boolean(true);

	private Vector currDayFields = new Vector();

	private static final String IDF_OFF = "2";

	private static final String IDF_ON = "3";

	private static final String IS_IN_GROUP = "1";

	// Chart properties
	private boolean msexpi = false;

	private JPanel chartPanel = new JPanel(new BorderLayout(0, 5));

	private JCEditableDataSource m_dataSource = new JCEditableDataSource();

	private JCChart m_chart;

	private int chartType;

	private String[] columnsLabels; // Table

	private String title;

	// Used for the layout the graphs
	private Color[] colorsArray = null;

	// Used for the color of the x-axis points
	private Color[] chartColors = new Color[30];

	private double[][] xData = null; // x-axis values for graph

	private double[][] yData = null; // Y-axis values for graph

	private AgentInfo thisAgentInfo = null;

	public PMDayHistoryTable(WinInfo winInfo, PMInformationAbstract pmInfo,
			PMTableManager manager, int chartType, AgentInfo agentInfo) {
		super(winInfo);

		setWinLocation(2);

		if (sessionInfo.isPhosphorus()) {
			setWinLocation(3);
		}

		this.manager = manager;
		this.pmInfo = pmInfo;
		this.chartType = chartType;
		this.thisAgentInfo = agentInfo;

		title = winInfo.getTitle();

		// These are the codes handled in handleEvent.
		sessionInfo.addEventListener(this, new int[] { 49, 24, 55, 33 });

		// Creating connection to MIB
		snmp = winInfo.getSessionInfo().getTarget("pmHistory");

		// Init the table
		table.setRowSelectionAllowed(false);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		table.getTableHeader().setReorderingAllowed(false);
		table.setFont(font);
		TableRenderers.BindJTableRenderers(table);

		columnsLabels = createColumnsLabels();

		// First try to recover the day for the snmp set for the oids
		Date date = getDate(snmp, manager);

		// Init the m_chart object
		m_chart = new JCChart(chartType);
		// Registered before data loads so getColor can serve the per-day colours from chartColors.
		m_chart.getDataView(0).setColorHandler(this);

		String[] dayOIDs = createDayOIDs(agentInfo, sessionInfo, thisSide,
				winInfo.getPos(), pmInfo, manager);
		Object[][] data = getHistoryData(dayOIDs, agentInfo, sessionInfo,
				thisSide, winInfo.getPos(), pmInfo, manager, snmp);

		createXYDataAndColorsFromResult(dayOIDs, data, agentInfo, sessionInfo,
				thisSide, winInfo.getPos(), pmInfo, manager);

		model = new SortableTableModel(columnsLabels, data);
		table.setModel(model);
		model.addMouseListenerToHeaderInTable(table);
		MultiLineHeaderRenderer.createRenderer(table, null);

		String[] buttonNames = { SAVE, PRINT, REFRESH, CLOSE, HELP };
		JPanel mainPanel = createMainPanel(buttonNames);
		mainPanel.setLayout(new BorderLayout(0, 5));

		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.setBorder(BorderFactory.createEtchedBorder());

		// Init the panel with the current day data
		JPanel currDayPanel = initCurrDayPanel();

		JPanel tablePanel = new JPanel(new BorderLayout());
		tablePanel.add(currDayPanel, BorderLayout.NORTH);
		tablePanel.add(scrollPane, BorderLayout.CENTER);

		Dimension minimumSize = tablePanel.getMinimumSize();
		tablePanel.setMinimumSize(new Dimension((int) minimumSize.getWidth(),
				2 * (int) minimumSize.getHeight()));

		// Must run before initChart, which indexes colorsArray per series.
		initColorsArray();

		// With no rows the chart is left empty. initChart needs the xData and yData built by
		// createXYDataAndColorsFromResult above.
		if (data != null && data.length > 0) {
			initChart(); // Init chart. Needs the xData and yData
		}

		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, chartPanel,
				tablePanel);
		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerLocation(277);
		mainPanel.add(splitPane, BorderLayout.CENTER);

		int widthToAdd = 50;
		if (getName().indexOf(SymbolicNames.GIGABIT_ETHERNET) != -1) {
			widthToAdd = 380;
		}

		// The margin is added to the current-day panel's preferred width. ACM overrides GE because
		// it is checked last; a preferred width of 600 in an ACM window gives 830.
		if (pmInfo instanceof ACMPMInformation) {
			widthToAdd = 230;
		}

		int width = (int) currDayPanel.getPreferredSize().getWidth()
		+ widthToAdd;
		currDayPanel.setSize(currDayPanel.getWidth(), 275);
		if (msexpi) {
			setSize(width, 630);
		} else {
			setSize(width, 550);
		}

		locatWin();

		// Check if user saved previous diminution and location.
		Point xyLocation = UserConfigFile.getWinLocation(title);
		// A saved location replaces the one from locatWin only if verifyLocation accepts it. A
		// saved size is used only if verifySize accepts it and both sides exceed 300.
		if (xyLocation != null && GUIUtilBase.verifyLocation(xyLocation)) {
			setLocation(xyLocation);
		}

		Dimension d = UserConfigFile.getWinSize(title);
		if (d != null && GUIUtilBase.verifySize(d) && d.getWidth() > 300
				&& d.getHeight() > 300) {
			setSize(d);
		}

		setResizable(true);

		setVisible(true);

		// update the index data according to the snmp set for the oids
		updateCurrDayData(date);

		addButtonsListeners();
	}

	/**
	 * Series colours per window type; the count must cover the series initCharData keeps.
	 */
	private void initColorsArray() {
		if (getName().indexOf(SymbolicNames.CARRIER) != -1) {
			colorsArray = new Color[5]; // There are five carriers
			colorsArray[0] = Color.blue;
			colorsArray[1] = Color.green.darker();
			colorsArray[2] = Color.magenta;
			colorsArray[3] = Color.orange;
			colorsArray[4] = Color.red;
		} else if (isBar()) {
			colorsArray = new Color[2];
			colorsArray[0] = Color.cyan.darker();
			colorsArray[1] = Color.red;
		} else if (getName().indexOf(SymbolicNames.GIGABIT_ETHERNET) != -1) {
			colorsArray = new Color[2];
			colorsArray[0] = Color.blue;
			colorsArray[1] = Color.red;
		} else if (getName().indexOf(PMForm.MSEXPI) != -1) {
			colorsArray = new Color[5];
			colorsArray[0] = Color.cyan.darker();
			colorsArray[1] = Color.blue;
			colorsArray[2] = Color.green.darker();
			colorsArray[3] = Color.magenta;
			colorsArray[4] = Color.red;
		} else {
			colorsArray = new Color[3];
			colorsArray[0] = Color.blue;
			colorsArray[1] = Color.green.darker();
			colorsArray[2] = Color.red;
		}
	}

	private static boolean isIDFSupported(SessionInfo si, int side, int pos) {

		// Avalon always supports IDF. Other sessions check MIB support on an agent info looked up
		// for this side.
		if (si.isAvalon()) {
			return true;
		}

		if (si.isPhosphorus()) {
			AgentInfo generalInfo = si.getAgent().getFirstAgentInfo(side, pos,
					0);
			if (si.isSupportedMib("RFU Curr Last Day IDF",
					generalInfo)) {
				return true;
			}
		}

		AgentInfo info = null;

		if (si.isLine2Line()) {
			info = si.getAgent().getFirstAgentInfo(side, 3);
		} else {
			info = si.getAgent().getFirstAgentInfo(side,
					2);
		}

		// A Phosphorus session never reaches false here. It either passed the RFU check above or
		// skips this test, so it always counts as supporting IDF.
		if (!si.isPhosphorus()
				&& !si.isSupportedMib("Curr Last Day IDF",
						info)) {
			return false;
		}
		return true;
	}

	/**
	 * Generating the column for the table The number of columns depends on: *
	 * table name * Is there next-gen Cladio (or RFU)
	 * 
	 * @return
	 */
	private String[] createColumnsLabels() {

		String[] labels = null;

		if (isIDFSupported(sessionInfo, thisSide, winInfo.getPos())) {
			labels = new String[pmInfo.getPMHistoryLabels().length + 1];

			for (int i = 0; i < pmInfo.getPMHistoryLabels().length; i++) {
				labels[i] = pmInfo.getPMHistoryLabels()[i];
			}
			labels[labels.length - 1] = SymbolicNames.INTEGRITY;
		} else {
			labels = pmInfo.getPMHistoryLabels();
		}

		return labels;
	}

	private static String getInstance(String name, SessionInfo si, int pos,
			PMTableManager mngr) {

		// Default suffix for the integrity OID: carrier windows use the manager instance, and
		// Phosphorus uses ".1" at pos 3 and ".2001" elsewhere. All others use ".1".
		if (name.indexOf(SymbolicNames.CARRIER) != -1) {
			return "." + mngr.instance;
		}

		if (si.isPhosphorus()) {
			if (pos == 3) {
				return ".1";
			}
			return ".2001";
		}

		return ".1";
	}

	/**
	 * Generating an array with the relevant oids that un order to show the the
	 * history of this specific component (carrier , GE, E1 , Curr day)
	 * 
	 * @return
	 */
	public static String[] createDayOIDs(AgentInfo inf, SessionInfo si,
			int side, int pos, PMInformationAbstract pmInf,
			PMTableManager mngr) {

		// Each day OID gets "." plus the manager instance; with IDF, one more OID is appended.
		String[] oids = null;
		if (isIDFSupported(si, side, pos)) { // IDF is supported
			oids = new String[pmInf.getDayOIDs().length + 1];
			for (int i = 0; i < pmInf.getDayOIDs().length; i++) {
				oids[i] = pmInf.getDayOIDs()[i] + "." + mngr.instance;
			}

			String instanceToConcat = getInstance(inf.getName(), si, pos, mngr);
			AgentInfo info = null;

			if (pmInf instanceof ACMPMInformation) {
				info = si.getAgent().getFirstAgentInfo(side, pos,
						0);

				String idfPropStr = pmInf.getDayIdfProp(si, info);
				// A non-null supported MIB value for this instance switches the integrity OID
				// suffix to the component's own instance instead of the getInstance default.
				if (si.getSupportedMibVal(idfPropStr, new int[] {
						inf.getInstance(), 1 }, false) != null) {
					instanceToConcat = "." + inf.getInstance();
				}
			} else if (pmInf instanceof E1PMInformation) {
				info = si.getAgent().getFirstAgentInfo(side, 8);
				if( info == null ) {
					info= si.getAgent().getFirstAgentInfo(side, 9);
				}
				String idfPropStr = pmInf.getDayIdfProp(si, info);
				if (si.getSupportedMibVal(idfPropStr, new int[] {
						inf.getInstance(), 1 }, false) != null) {
					instanceToConcat = "." + inf.getInstance();
				}
			} else if (pmInf instanceof GigaPMInformation) {
				info = si.getAgent().getFirstAgentInfo(side, pos,
						21);

				String idfPropStr = pmInf.getDayIdfProp(si, info);
				if (si.getSupportedMibVal(idfPropStr, new int[] {
						inf.getInstance(), 1 }, false) != null) {
					instanceToConcat = "." + inf.getInstance();
				}
			} else if (si.isPhosphorus()) {
				info = si.getAgent().getFirstAgentInfo(side, pos,
						0);

				String idfPropStr = pmInf.getDayIdfProp(si, info);
				if (si.getSupportedMibVal(idfPropStr, new int[] {
						inf.getInstance(), 1 }, false) != null) {
					instanceToConcat = "." + inf.getInstance();
				}
			}

			// Set the OID of the Integrity property according to the type of
			// the table
			oids[oids.length - 1] = pmInf.getDayIdfOID(si, info)
			+ instanceToConcat;
		} else {
			oids = pmInf.getDayOIDs();
			for (int i = 0; i < oids.length; i++) {
				oids[i] = oids[i] + "." + mngr.instance;
			}
		}

		return oids;
	}

	public void setVisible(boolean visible) {
		// Location and size are saved under the window title when hidden; the constructor reads
		// them back under the same key.
		if (!visible) {
			// Need to record this form location and size
			UserConfigFile.setWinLocation(title, getLocation());
			UserConfigFile.setWinSize(title, getSize());
		}
		super.setVisible(visible);
	}

	// Returning an array that is used for the x coordinate for the chart.
	// The input is the length of the array (and need to equals to the length of
	// the yData)
	// The returned value is : [0,1,...,rows-1]
	private double[][] createXArray(int size) {
		double[][] xArray = new double[1][size];
		for (int i = 0; i < size; i++)
			xArray[0][i] = i;

		return xArray;
	}

	private double[][] castDataToDouble(Object[][] data) {
		int num_lines = data.length;

		// With no rows this returns two series of one zero point each.
		if( num_lines == 0 ) {
			double[][] graphData = new double[2][1];
			graphData[0][0] = 0;
			graphData[1][0] = 0;
			
			return graphData;
		}
		
		// The row layout from getHistoryData is date, then values, then the integrity flag. So one
		// column is dropped for the date, and on an IDF line chart one more for the flag. Example:
		// rows of width 5 give 3 series rows; j then runs 1..2, filling series 0 and 1 while
		// series 2 stays 0.0.
		int num_columns = data[0].length - 1;
		if (isIDFSupported(sessionInfo, thisSide, winInfo.getPos())
				&& !isBar()) {
			num_columns = data[0].length - 2;
		}

		double[][] graphData = new double[num_columns][num_lines];

		// Table row 0 is the most recent day, so rows are read back to front. With 3 rows, chart
		// point 0 takes table row 2 and point 2 takes row 0.
		for (int i = 0; i < num_lines; i++) {
			if (!isBar()) { // this is not a cladio
				for (int j = 1; j < num_columns; j++) {
					if (manager.getStatisticsInfo().getName().equals("XCMon")) {
						// Skipping the In Group column
						graphData[j - 1][i] = Double
						.parseDouble(data[num_lines - 1 - i][j + 1]
						                                     .toString());
					} else {
						graphData[j - 1][i] = Double
						.parseDouble(data[num_lines - 1 - i][j]
						                                     .toString());
						graphData[j - 1][i] = Double
						.parseDouble(data[num_lines - 1 - i][j]
						                                     .toString());
					}
				}

			} else { // This is a cladio
				// chartColors is already in chart-point order here, so
				// createXYDataAndColorsFromResult must fill it before this runs. A red day's value
				// goes to series 1, any other day's to series 0. The other series gets
				// Double.MAX_VALUE, the chart library's default hole value, so each day draws a
				// single bar in its own colour.
				if (chartColors[i] == Color.red) {
					graphData[0][i] = Double.MAX_VALUE;
					graphData[1][i] = Double
					.parseDouble(data[num_lines - 1 - i][1].toString());
				} else {
					graphData[0][i] = Double
					.parseDouble(data[num_lines - 1 - i][1].toString());
					graphData[1][i] = Double.MAX_VALUE;
				}
			}
		}

		return graphData;

	}

	/**
	 * Creating the fields that presents the current day
	 * 
	 * @return
	 */
	private JPanel initCurrDayPanel() {
		JPanel bigFieldPanel = null;
		JPanel littleFieldPanel = null;

		// msexpi is set here, so this must run before initChart and the final setSize, which both
		// read it.
		msexpi = manager.getStatisticsInfo().getName().equals("MSEXPIMon");

		JPanel currDayPanel = new JPanel();
		JPanel titlePanel = new JPanel(new JCGridLayout(1, 2, 5, 5));
		JPanel fieldsPanel = new JPanel(new JCGridLayout(2, 4, 5, 5));

		// Current Day Title
		JLabel title = new JLabel(CvText.SUM_DATA_FOR_CURR_DAY);
		title.setFont(font);

		titlePanel.add(title);

		// Current Day Info
		String[] labels = pmInfo.getPMHistoryLabels();

		if (msexpi) {
			bigFieldPanel = new JPanel(new JCGridLayout(1, 2, 5, 5));
			// Needs at least 8 labels; updateCurrDayData maps values to this order.
			String[] tLabels = { labels[0], labels[1], labels[3], labels[5],
					labels[2], labels[4], labels[6], labels[7] };
			labels = tLabels;
		}

		for (int i = 0; i < labels.length; i++) {
			if (!manager.getStatisticsInfo().getName().equals("XCMon")
					|| !labels[i].equals(SymbolicNames.IN_GROUP)) {
				JLabel label = new JLabel(labels[i].trim());
				label.setFont(font);

				JTextField text = new JTextField();
				text.setEditable(false);
				text.setFont(font);
				text.setColumns(8);
				currDayFields.add(text);

				if (msexpi) {
					// In the MSEXPI layout the first field joins the title row, the last gets its
					// own panel and the rest fill the grid.
					if (i == 0) {
						titlePanel.add(label);
						titlePanel.add(text);
					} else if (i == labels.length - 1) {
						littleFieldPanel = new JPanel(
								new JCGridLayout(1, 1, 5, 5));
						littleFieldPanel.add(label);
						littleFieldPanel.add(text);
					} else {
						fieldsPanel.add(label);
						fieldsPanel.add(text);
					}
				} else {
					fieldsPanel.add(label);
					fieldsPanel.add(text);
				}
			}
		}

		if (!msexpi) {
			// Non-MSEXPI panels replace the grid layouts set above with left-aligned flowing rows.
			fieldsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 3));
			titlePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 3));
		}

		currDayPanel.setLayout(new BorderLayout(0, 5));
		currDayPanel.add(titlePanel, BorderLayout.NORTH);
		if (msexpi) {
			bigFieldPanel.add(fieldsPanel);
			bigFieldPanel.add(littleFieldPanel);
			currDayPanel.add(bigFieldPanel, BorderLayout.CENTER);
		} else {
			currDayPanel.add(fieldsPanel, BorderLayout.CENTER);
		}
		currDayPanel.setBorder(BorderFactory.createEtchedBorder());

		return currDayPanel;
	}

	private void updateCurrDayData(Date date) {
		// Date and data of the current day
		if (date != null) {
			((JTextField) currDayFields.get(0)).setText(dateFormat.format(date));
		}

		String[] currDayOids = pmInfo.getCurrDayOIDs();
		SnmpVar[] currDayVar = null;
		for (int i = 0; i < currDayOids.length; i++) {
			currDayOids[i] = currDayOids[i] + "." + manager.instance;
		}

		synchronized (snmpLock) {
			currDayVar = (SnmpVar[]) snmp.snmpGetVariables(currDayOids);
		}
		if (!manager.errorHandle(snmp, CvText.CURR_DAY_DATA))
			return;

		// Field 0 holds the date, so value i goes to field i+1 and the loop stops one short of the
		// field count.
		for (int i = 0; i < currDayFields.size() - 1; i++) {
			String val = pmInfo.getTransformedData((double) currDayVar[i].toInteger()
					.intValue(), i);

			// initCurrDayPanel shows labels in the order 0,1,3,5,2,4,6,7, and value i belongs to
			// label i+1, since label 0 is the date. So values 1 to 4 go to fields 4, 2, 5 and 3;
			// e.g. value 1 (label 2) lands in field 4.
			if (msexpi) { // change the order of the info
				switch (i) {
				case 1:
					((JTextField) currDayFields.get(4)).setText(val);
					continue;
				case 2:
					((JTextField) currDayFields.get(2)).setText(val);
					continue;
				case 3:
					((JTextField) currDayFields.get(5)).setText(val);
					continue;
				case 4:
					((JTextField) currDayFields.get(3)).setText(val);
					continue;
				}
			}
			((JTextField) currDayFields.get(i + 1)).setText(val);
		}
	}

	/**
	 * 
	 * Extracting the history data for the table and the graphs
	 * 
	 * @param dayOIDs
	 * @param agentInf
	 * @param si
	 * @param side
	 * @param pos
	 * @param pmInf
	 * @param mngr
	 * @param snmpTarget
	 */
	public static Object[][] getHistoryData(String[] dayOIDs,
			AgentInfo agentInf, SessionInfo si, int side, int pos,
			PMInformationAbstract pmInf, PMTableManager mngr,
			ISnmpTarget snmpTarget) {

		SnmpVar[][] snmpResult;

		// Draw History data
		synchronized (snmpLock) {
			snmpResult = (SnmpVar[][]) snmpTarget.snmpGetTable(dayOIDs);
		}

		Object[][] result = null;

		if (snmpResult == null) {
			result = new Object[0][dayOIDs.length + 1];
		} else {
			Date date = getDate(snmpTarget, mngr);
			result = new Object[snmpResult.length][dayOIDs.length + 1];
			// With IDF the last OID is the integrity flag; without it every OID is a value.
			boolean idf = isIDFSupported(si, side, pos);

			for (int i = 0; i < snmpResult.length; i++) {
				// The calendar is shared and add accumulates, so it is reset for each row. Row i
				// is dated i+1 days before the agent date: if that date is 10-Mar-24, row 0 reads
				// 09-Mar-24 and row 1 reads 08-Mar-24.
				PMTableManager.cal.setTime(date);
				PMTableManager.cal.add(Calendar.HOUR, -24 * (i + 1));
				result[i][0] = new PMDateClass(PMTableManager.cal.getTime(), false);

				for (int j = 0; j < (idf ? dayOIDs.length - 1 : dayOIDs.length); j++) {
					result[i][j + 1] = pmInf.getTransformedData(
							(double) snmpResult[i][j].toInteger()
							.intValue(), j);
				}

				// Set the integrity value (there is none without IDF)
				if (!idf) {
				} else if (snmpResult[i][dayOIDs.length - 1].toString()
						.equals(IDF_OFF)) { // Integer
					result[i][dayOIDs.length] = new IdfClass(
					"true");
				} else {
					result[i][dayOIDs.length] = new IdfClass(
					"false");
				}

				// For XCMon the first value is replaced by an in-group flag; castDataToDouble
				// skips this column for that reason.
				if (mngr.getStatisticsInfo().getName().equals("XCMon")) {
					if (snmpResult[i][0].toString().equals(IS_IN_GROUP)) {
						result[i][1] = new IdfClass("true");
						((IdfClass) result[i][1]).setUseEmptyIconWhenFalse(true);
					} else {
						result[i][1] = new IdfClass("false");
						((IdfClass) result[i][1]).setUseEmptyIconWhenFalse(true);
					}
				}
			}
		}
		return result;
	}

	/**
	 * After the history data was extracted - create the xData, yData and chart
	 * color (in case there is a faulty filed)
	 * 
	 * @param dayOids
	 * @param result
	 * @param agentInf
	 * @param si
	 * @param side
	 * @param pos
	 * @param pmInf
	 * @param mngr
	 */
	private void createXYDataAndColorsFromResult(String[] dayOIDs,
			Object[][] result, AgentInfo agentInf, SessionInfo si, int side,
			int pos, PMInformationAbstract pmInf, PMTableManager mngr) {

		// The index is mirrored to match the reversed chart order. A day whose integrity cell
		// reads YES, or any day without IDF, gets null; any other value gets red. getColor hands
		// these out by point index, and the array holds 30 entries.
		boolean idf = isIDFSupported(si, side, pos);
		for (int i = 0; i < result.length; i++) {
			if (!idf || result[i][dayOIDs.length].toString().equals(SymbolicNames.YES)) {
				chartColors[result.length - i - 1] = null;
			} else {
				chartColors[result.length - i - 1] = Color.red;
			}
		}

		xData = createXArray(result.length);
		yData = castDataToDouble(result);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.klg.jclass.chart.JCDrawableColorHandler#getColor(double,
	 *      double)
	 */
	public Color getColor(double xValue, double yValue) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.klg.jclass.chart.JCDrawableColorHandler#getColor(double,
	 *      double, double, double)
	 */
	public Color getColor(double xValue, double yValue, double zValue,
			double pointIndex) {

		// zValue is the point's index, the same index chartColors was filled with.
		return chartColors[(int) zValue];
	}

	/**
	 * This function obtains the Date snmp property
	 * 
	 * @param snmpTarget
	 * @return date
	 */
	private static Date getDate(ISnmpTarget snmpTarget, PMTableManager mngr) {

		String[] dateOid = { "1.3.6.1.4.1.2281.2.1.7.0" };
		SnmpVar[] dateVar = null;

		synchronized (snmpLock) {
			dateVar = (SnmpVar[]) snmpTarget.snmpGetVariables(dateOid);
		}
		// Returns null when errorHandle reports a failure.
		if (!mngr.errorHandle(snmpTarget, "Date"))
			return null;

		return dateVar[0].toDate();
	}

	/**
	 * Adding the listeners to the buttons of the panel
	 */
	private void addButtonsListeners() {
		// Overriding the close button (need to know how to react with it)
		getButton(CLOSE).removeActionListener(getButtonActionListener(CLOSE));
		// Replaces the base close action so the button only calls disposeWin.
		getButton(CLOSE).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				disposeWin();
			}
		});

		getButton(REFRESH).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				getButton(REFRESH).setCursor(
						Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

				Date date = getDate(snmp, manager);
				// Refreshing the current day pannel
				updateCurrDayData(date);

				String[] dayOIDs = createDayOIDs(thisAgentInfo, sessionInfo,
						thisSide, winInfo.getPos(), pmInfo, manager);
				Object[][] data = getHistoryData(dayOIDs, thisAgentInfo,
						sessionInfo, thisSide, winInfo.getPos(), pmInfo,
						manager, snmp);
				createXYDataAndColorsFromResult(dayOIDs, data, thisAgentInfo,
						sessionInfo, thisSide, winInfo.getPos(), pmInfo,
						manager);
				model.setData(data);

				// On an empty refresh the chart keeps its previous content.
				if (data != null && data.length > 0)
					initChart(); // Init chart. Needs the xData and
									// yData

				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				getButton(REFRESH).setCursor(
						Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		});

		getButton(PRINT).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				printTable(table);
			}
		});

		getButton(SAVE).addActionListener(new SaveActionListener());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenrero.viewlayer.win.Win#createConfigForm(java.lang.String,
	 *      com.zenrero.viewlayer.win.WinInfo)
	 */
	public void createConfigForm(String key, WinInfo winInfo) {
		win = new WinComponents(winInfo.getSessionInfo(), key, configForm, 
				this);
	}

	// //////////////////////////////////////////////////////////////////////////////
	// Chart Time
	// //////////////////////////////////////////////////////////////////////////////
	private void initChart() {
		String[] seriesLabels = null;

		seriesLabels = pmInfo.getPMLabels();

		m_dataSource.setSeriesLabels(seriesLabels);
		m_dataSource.setName("");

		if (yData != null && xData != null) {
			// initCharData replaces yData with a trimmed array, so it must only run on yData
			// freshly built by createXYDataAndColorsFromResult. The refresh path rebuilds it
			// first.
			yData = initCharData(yData);
			m_dataSource.setData(xData, yData);
		}

		initChart(chartType);

		if (isBar()) {
			String[] labels = calcLabels();
			m_dataSource.setPointLabels(labels);
		}

	}

	/**
	 * Picks which series reach the chart for each window type. The returned length is the series
	 * count, and initChart colours series i with colorsArray[i], so each branch must stay within
	 * the colorsArray size set in initColorsArray.
	 */
	private double[][] initCharData(double[][] yAxis) {

		double[][] chartYaxis = null;

		if (getName().indexOf(SymbolicNames.CARRIER) != -1) {
			int length = createDayOIDs(thisAgentInfo, sessionInfo, thisSide,
					winInfo.getPos(), pmInfo, manager).length;
			// For XCMon the count is one less than the OID count; the last slot of the array is
			// still left without data.
			if (manager.getStatisticsInfo().getName().equals("XCMon")) {
				// Remove the IDF column for the case of XCMon
				length--;
			}

			chartYaxis = new double[length][];
			for (int i = 0; i < length - 1; i++) {
				chartYaxis[i] = yAxis[i];
			}
		} else if (isBar()) {
			if (isIDFSupported(sessionInfo, thisSide, winInfo.getPos())) {

				chartYaxis = new double[2][];
				chartYaxis[1] = yAxis[1];
			} else {
				chartYaxis = new double[1][];
			}
			chartYaxis[0] = yAxis[0];
		} else if (getName().indexOf(SymbolicNames.GIGABIT_ETHERNET) != -1) {
			chartYaxis = new double[2][];
			chartYaxis[0] = yAxis[0];
		} else {
			if (isIDFSupported(sessionInfo, thisSide, winInfo.getPos())) {

				if (getName().indexOf(PMForm.MSEXPI) != -1) {
					chartYaxis = new double[5][];
					chartYaxis[2] = yAxis[2];
					chartYaxis[3] = yAxis[3];
				} else {
					chartYaxis = new double[3][];
				}
			} else {
				chartYaxis = new double[2][];
			}
			chartYaxis[0] = yAxis[0];
			chartYaxis[1] = yAxis[1];
		}

		return chartYaxis;
	}

	private boolean isBar() {
		// Chart types 9 and 10 are handled as bar charts; all others as line charts.
		if (chartType == 9) {
			return true;
		}
		if (chartType == 10) {
			return true;
		}

		return false;
	}

	private void initChart(int chartType) {
		if (msexpi) {
			// First is the preferred size so the size of the split is correct
			m_chart.setPreferredSize(new Dimension(600, 100));

		} else {
			// First is the preferred size so the size of the split is correct
			m_chart.setPreferredSize(new Dimension(600, 300));
		}

		// Bar chart gets a 3D look
		if (isBar()) {
			JCChartArea chartArea = m_chart.getChartArea();
			chartArea.setDepth(5);
			chartArea.setRotation(15);
			chartArea.setElevation(5);

		} else {
			// avoid drawing the points,only draw lines
			if (yData != null) {

				for (int i = 0; i < yData.length; i++) {
					m_chart.getDataView(0).getChartStyle(i).setSymbolSize(
							(int) 0);
				}
			}
		}

		String m_header = winInfo.getTitle();
		((JLabel) m_chart.getHeader()).setText("<html><center><font color=black>"
				+ "<p><b>"
				+ m_header
				+ "</b>"
				+ "</center></html>");

		m_chart.getHeader().setVisible(true);
		m_chart.setBorder(BorderFactory.createEtchedBorder());

		// Preparing the legend
		m_chart.getLegend().setAnchor(34);
		m_chart.getLegend().setOrientation(0);
		m_chart.getLegend().setFont(font);
		m_chart.getLegend().setOpaque(true);
		m_chart.getLegend().setForeground(Color.black);
		m_chart.getLegend().setVisible(true);
		m_chart.setOpaque(true);

		m_chart.getChartArea().setOpaque(true);
		m_chart.getChartArea().getPlotArea().setBackground(
				PMForm.ltGray);

		m_chart.setTrigger(0, new EventTrigger(0, 4));
		m_chart.setTrigger(1, new EventTrigger(0, 3));
		m_chart.setTrigger(2, new EventTrigger(4, 6));

		m_chart.getDataView(0).setDataSource(m_dataSource);
		m_chart.getDataView(0).setAutoLabel(true);

		// Set series styles
		for (int i = 0; i < m_chart.getDataView((int) 0).getSeries().size(); i++) {
			JCChartStyle chartStyle = ((ChartDataViewSeries) m_chart
					.getDataView((int) 0).getSeries().get(i)).getStyle();
			chartStyle.setSymbolShape(2);
			chartStyle.setSymbolColor(colorsArray[i]);

			if (!isBar()) {
				chartStyle.setLineColor(colorsArray[i]);
				chartStyle.setLineWidth(2);
			} else {
				chartStyle.setFillColor(colorsArray[i]);
			}
		}

		initAxis(m_chart.getChartArea().getXAxis((int) 0), m_chart
				.getChartArea().getYAxis((int) 0));

		chartPanel.add(m_chart, BorderLayout.CENTER);
		if (xData[0].length > 0) {
			m_dataSource.setData(xData, yData);
			m_chart.getDataView(0).setAutoLabel(true);
		}
	} // End initChart

	/**
	 * Initializing the values of the axis
	 * 
	 * @param xaxis
	 * @param yaxis
	 */
	private void initAxis(JCAxis xaxis, JCAxis yaxis) {

		xaxis.setMin(0);
		// An empty x array still gets a range of 0..1. Under 10 points every index gets a tick,
		// otherwise every second one.
		if (xData[0].length == 0) {
			xaxis.setMax(1);
		} else {
			xaxis.setMax(xData[0].length - 1);
		}
		xaxis.setFont(font);
		yaxis.setFont(font);
		if (xData[0].length < 10) {
			xaxis.setTickSpacing(1);
		} else {
			xaxis.setTickSpacing(2);
		}

		// Line charts show dates as the x labels
		if (!isBar()) {
			// setting the x labels
			xaxis.setLabelGenerator(new JCLabelGenerator() {
				public Object makeLabel(double value, int precision) {
					return calcLabel((int) value);
				}
			});
		}
	}

	/**
	 * Create the label for the Xaxis of the chart
	 */
	private String calcLabel(int index) {
		String l;
		String label = "";
		if (index < xData[0].length) {

			Date date = getDate(snmp, this.manager);
			PMTableManager.cal.setTime(date);
			// With n points, index n-1 maps to one day before the agent date and index 0 to n days
			// before, matching the reversed chart order. With 5 points, label 0 is 5 days back.
			// Each call queries the agent date again.
			PMTableManager.cal.add(Calendar.HOUR, -24 * (xData[0].length - index));

			l = dateFormat.format(PMTableManager.cal.getTime());
			label = l;

		}
		return label;
	}

	/**
	 * Create the label for the chart (for cladio the date)
	 */
	private String[] calcLabels() {
		String[] labels = new String[xData[0].length];

		// First try to recover the day for the snmp set for the oids
		Date date = getDate(snmp, this.manager);

		for (int i = 0; i < labels.length; i++) {
			PMTableManager.cal.setTime(date);
			PMTableManager.cal.add(Calendar.HOUR, -24 * (i + 1));

			String l = dateFormat.format(PMTableManager.cal.getTime());
			// Filled from the end so that, as in calcLabel, the last point is one day back. The
			// spaces pad the bar labels.
			labels[labels.length - i - 1] = (new String("    " + l + "   "));
		}

		return labels;
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// End Chart Time
	// ///////////////////////////////////////////////////////////////////////////////

	class SaveActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			JFileChooserRecall fc = new JFileChooserRecall("REPORTSDIR");
			fc.setDialogTitle(CvText.SAVE_PM_REPORT);

			ReportFileFilter txtFilter = new ReportFileFilter();
			ReportFileFilter csvFilter = new ReportFileFilter();
			txtFilter.addExtension("txt");
			txtFilter.setDescription(GenText.WL_TEXT_FILE);
			csvFilter.addExtension("csv");
			csvFilter.setDescription(GenText.WL_EXCEL_FILE);
			fc.addChoosableFileFilter(csvFilter);
			fc.addChoosableFileFilter(txtFilter);

			int returnVal = fc.showSaveDialog(PMDayHistoryTable.this);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File file = fc.getSelectedFile();

				// A name without .txt or .csv gets the extension of the selected filter, so
				// "report" with the CSV filter becomes "report.csv". Any other filter leaves the
				// name as typed.
				if (!file.getName().endsWith(".txt")
						&& !file.getName().endsWith(".csv")) {
					String ext = "";

					FileFilter fileFilter = fc.getFileFilter();

					if (fileFilter.equals(txtFilter)) {
						ext = ".txt";
					}

					if (fileFilter.equals(csvFilter)) {
						ext = ".csv";
					}

					file = new File(file.getAbsoluteFile() + ext);
				}

				JTableToFile
				.saveTableInFile(table, file, PMDayHistoryTable.this.getTitle());
			}
		}
	}

	/*
	 * @see com.zenrero.viewlayer.win.Win#handleEvent(com.zenrero.viewlayer.gui.DRRSEventObject)
	 */
	public void handleEvent(DRRSEventObject event) {
		super.handleEvent(event);

		int type = event.getAction();

		switch (type) {
		case 49:
			Object source = event.getSource();
			// Only events from this window's manager client refresh the current-day panel; the
			// history table is not reloaded.
			if (manager.client.equals(source)) {
				// First try to recover the day for the snmp set for the oids
				Date date = getDate(snmp, manager);
				// Refreshing the current day pannel
				updateCurrDayData(date);
			}
			break;
		case 33:
			disposeWin();
			break;

		// Closes only when the event's side matches this window's side. Code 55 does the same by
		// position, and 33 always closes.
		case 24:
			Integer sourceSide = (Integer) event.getSource();
			if (winInfo.getThisSide() == sourceSide.intValue()) {
				disposeWin();
			}
			break;

		case 55:
			Integer sourcePos = (Integer) event.getSource();
			if (winInfo.getPos() == sourcePos.intValue()) {
				disposeWin();
			}
			break;
		default:
			break;
		}
	}
}
