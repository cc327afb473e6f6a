/*
 * Builds and runs the trail configuration window: a table with one row per agent interface, west
 * and east VC grids, an optional pass-through tab and a colour legend. The constructor picks the
 * STM-1 tributary layout when the agent reports kind 18 interfaces, and the E1/T1 layout
 * otherwise. jbInit then creates the row model and the views, registers them with the shared
 * WinComponents `win`, and wires the buttons. Selections in either table go through
 * changeTubbSelection, which switches tab, clears old borders, outlines the chosen VC slot on the
 * grids and keeps an open advanced window in step. createConfigForm registers the same
 * per-interface agent entries and builds `win`.
 */
package com.zenrero.viewlayer.win.trailwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.table.TableRenderers;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.welveza.trail.KLMStruct;
import com.welveza.trail.VCTable;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.MouseWinOpenEvent;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.trailadvancedwin.TrailAdvancedWin;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * Fields such as table, model, totalInterfaces and the VC grids stay null until jbInit runs, and
 * that happens only when connected. Most public getters dereference them without checks, so they
 * assume a built window.
 */
public class TrailTableWin extends Win {

	public final static String TABLE_CHANGE = "Table Change";

	/**
	 * Button key of the advanced button; its text equals ADVANCED_TITLE, which is also used as the
	 * child window title and the access element.
	 */
	private final static String ADVANCED = new String(DRRSSystemFrame.ADVANCED_TITLE);

	private JTable table = null;
	private TrailModelView model = null;
	/**
	 * One AgentInfo per trail row. In tributary mode with KLM type 1, a row index is converted
	 * through convertVCFromType2ToType1 before indexing this vector.
	 */
	private Vector totalInterfaces = null;
	private VCTableView vcEastTable = null;
	private VCTableView vcWestTable = null;
	/**
	 * Created only in tributary mode, so each use of it is guarded by isTribStm1.
	 */
	private VCTableView vcSTM1Table = null;
	public final static int WEST = 0;
	public final static int EAST = 1;
	/**
	 * Set in jbInit to 4 for SONET and 3 otherwise; the grids then have 21 * maxM low-order slots,
	 * i.e. 84 or 63.
	 */
	private int maxM = 3;
	private boolean isTribStm1 = false;
	/**
	 * Agent info kinds used to fetch each row's protection-status entries: 15 and 14 by default,
	 * 17 and 16 in tributary mode.
	 */
	private int radio_lp = 15;
	private int line_lp = 14;

	/**
	 * Decided in jbInit from whether the line HP entry supports "Pass Structure1"; it gates the
	 * pass-through tab and the EP legend swatch.
	 */
	private boolean isPassEPSupport = false;
	protected JTabbedPane tabbedPane = new JTabbedPane();
	/**
	 * Stays null unless pass-through is supported, so callers test getPassThroughModel() for null.
	 */
	private PassThroughModel passModel = null;

	public TrailTableWin(WinInfo winInfo) {
		super(winInfo);

		try {
			// When not connected nothing is built and every view field stays null.
			if (isConnect()) {

				// A non-empty kind 18 result selects the tributary layout and the 17/16 lookup
				// kinds. Otherwise the rows come from kinds 8 and 9 with the default kinds. This
				// must happen before jbInit, which reads these fields.
				totalInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 18);
				if (totalInterfaces.isEmpty()) {
					totalInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), new int[] { 8, 9 });
				} else {
					radio_lp = 17;
					line_lp = 16;
					isTribStm1 = true;
				}
				jbInit();
				setSecurityForAllField(DRRSSystemFrame.TRAIL);
				// Values are loaded, then polling starts with a sleep time of 2500 and a chunk
				// size of 5.
				win.setComponentValue();
				win.startPoller();
				win.setSleepTime(2500);
				win.setPreChunkSize(5);

				// Subscribes to event actions 1, 14, 22 and 26, which handleEvent dispatches.
				sessionInfo.addEventListener(this, new int[] { 1, 14, 22, 26 });

				TableRenderers.setDirectionRenderer(table);

				// In tributary mode row 0 is selected on open. isFromTable false makes
				// changePortSelection also apply the selection to the JTable itself.
				if (isTribStm1) {
					// select the first trail
					Integer.parseInt((String) model.getValueFromModel(0, model.getColVCNum()));
					table.changeSelection(0, 0, false, false);
					int type = model.getTypeKLM(0);
					changeTubbSelection(CvText.MAPPED_TRAILS, type, 0, false);
				}

			}

		} catch (Exception e) {
			// Any failure is only logged, so the window can be left partly built.
			CVL.error("Error initializing TrailTableWin", e);
		}
	}

	private void jbInit() throws Exception {

		// SONET adds a fourth column of slots to every grid.
		boolean isSonet = isSonet(sessionInfo);
		if (isSonet) {
			maxM = 4;
		} else {
			maxM = 3;
		}
		JPanel mainPanel = null;

		// The tributary layout adds a TABLE button ahead of the others.
		if (!isTribStm1) {
			mainPanel = createMainPanel(new String[] { ADVANCED, APPLY, REFRESH, CLOSE, HELP });
		} else {
			mainPanel = createMainPanel(new String[] { TABLE, ADVANCED, APPLY, REFRESH, CLOSE, HELP });
		}

		// keep the protection status oids in the same order as the
		// model (totalInterfaces)
		String[] gnActivePathRadio = new String[totalInterfaces.size()];
		String[] gnActivePathLine = new String[totalInterfaces.size()];
		AgentInfo lptRadio;
		AgentInfo lptLine;

		// set border layout
		mainPanel.setLayout(new BorderLayout(0, 2));

		for (int i = 0; i < totalInterfaces.size(); i++) {
			lptRadio = null;
			lptLine = null;

			// In line-to-line mode without STM-1 tributary 1, both status entries use the line
			// kind. Row i reads instance i for radio and i + size for line, e.g. with 16 rows, row
			// 2 reads instances 2 and 18.
			if (sessionInfo.isLine2Line() && !sessionInfo.isSTM1Trib(1)) { // Keep the same order
				lptRadio = agent.getAgentInfo(winInfo.getThisSide(), line_lp, i);
				lptLine = agent.getAgentInfo(winInfo.getThisSide(), line_lp, i + totalInterfaces.size());
			} else {
				lptRadio = agent.getAgentInfo(winInfo.getThisSide(), radio_lp, i);
				lptLine = agent.getAgentInfo(winInfo.getThisSide(), line_lp, i);
			}

			// set the link info for each interface
			int idx = i;
			// In tributary mode with KLM type 1, the status OIDs are stored at the converted slot
			// instead of at i, so the arrays follow the order the views expect.
			if (isTribStm1 && KLMStruct.isKLMType1()) {
				idx = KLMStruct.convertVCFromType2ToType1(i, maxM);
			}
			gnActivePathRadio[idx] = createOid(PropertyTable.lptProtectionStatus, lptRadio);
			gnActivePathLine[idx] = createOid(PropertyTable.lptProtectionStatus, lptLine);

		}
		// Default HP entries are the first of kinds 12 and 11. Line-to-line mode instead takes the
		// first two kind 11 interfaces at this position, so that vector must hold at least two
		// entries.
		AgentInfo radioHPInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 12);
		AgentInfo lineHPInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 11);

		if (sessionInfo.isLine2Line()) {
			Vector v = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 11);
			radioHPInfo = (AgentInfo) v.get(0);
			lineHPInfo = (AgentInfo) v.get(1);
		}

		// Without support, both pass arrays stay null and are passed to the views as null.
		isPassEPSupport = sessionInfo.isSupportedMib("Pass Structure1", lineHPInfo);
		String[] radioPassEPMibInfo = null;
		String[] linePassEPMibInfo = null;

		if (isPassEPSupport) {
			radioPassEPMibInfo = new String[] { createOid("Pass Structure1", radioHPInfo), createOid("Pass Structure2", radioHPInfo),
					createOid("Pass Structure3", radioHPInfo) };
			linePassEPMibInfo = new String[] { createOid("Pass Structure1", lineHPInfo), createOid("Pass Structure2", lineHPInfo),
					createOid("Pass Structure3", lineHPInfo) };

		}

		// The east and west grids get the same radio and line OIDs and differ only in side name.
		// Each OID triple is the three "Tug 3 Structure" entries of one HP interface.
		vcEastTable = new VCTableView(SymbolicNames.EAST, win, SymbolicNames.EAST,
				createGeneralOid(PropertyTable.radioSide), new String[] { createOid("Tug 3 Structure1", radioHPInfo),
						createOid("Tug 3 Structure2", radioHPInfo), createOid("Tug 3 Structure3", radioHPInfo) }, new String[] {
						createOid("Tug 3 Structure1", lineHPInfo), createOid("Tug 3 Structure2", lineHPInfo),
						createOid("Tug 3 Structure3", lineHPInfo) }, radioPassEPMibInfo, linePassEPMibInfo, maxM, true);

		vcWestTable = new VCTableView(SymbolicNames.WEST, win, SymbolicNames.WEST,
				createGeneralOid(PropertyTable.radioSide), new String[] { createOid("Tug 3 Structure1", radioHPInfo),
						createOid("Tug 3 Structure2", radioHPInfo), createOid("Tug 3 Structure3", radioHPInfo) }, new String[] {
						createOid("Tug 3 Structure1", lineHPInfo), createOid("Tug 3 Structure2", lineHPInfo),
						createOid("Tug 3 Structure3", lineHPInfo) }, radioPassEPMibInfo, linePassEPMibInfo, maxM, true);

		// E1/T1 uses E1T1ModelView. The tributary layout uses TribStm1ModelView plus a third grid
		// built from the kind 19 HP entry, with no line or pass OIDs and no partner grid
		// (setAction with null).
		if (!isTribStm1) {
			model = new E1T1ModelView(getName(), win, totalInterfaces, this, maxM);
		} else {
			model = new TribStm1ModelView(getName(), win, totalInterfaces, this, maxM, false);
			AgentInfo stm1HPInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 19);
			vcSTM1Table = new VCTableView(SymbolicNames.STM1_TRIB, win, SymbolicNames.STM1_TRIB, createGeneralOid(PropertyTable.radioSide),
					new String[] { createOid("Tug 3 Structure1", stm1HPInfo), createOid("Tug 3 Structure2", stm1HPInfo),
							createOid("Tug 3 Structure3", stm1HPInfo) }, null, null, null, maxM, false);
			addView(vcSTM1Table);
			vcSTM1Table.setAction(this, null);

		}

		table = new JTable(model);
		JTableHeader header = table.getTableHeader();
		header.setReorderingAllowed(false);
		header.setFont(font);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// White-on-white selection colours make a selected row look like the rest; the selection
		// is shown instead by the grid borders and the relabelled first column.
		if (isTribStm1) {
			table.setSelectionBackground(Color.white);
			table.setSelectionForeground(Color.black);
			table.setBackground(Color.white);
			table.setForeground(Color.black);
		}

		// Columns 1 and 2 exist at those positions only in the E1/T1 model, and column 2 gets a
		// font-matched text editor. The other columns are located through the model getters
		// because their position depends on the model.
		TableColumn sportColumn = table.getColumnModel().getColumn(0);
		sportColumn.setPreferredWidth(30);
		if (!isTribStm1) {
			sportColumn = table.getColumnModel().getColumn(1);
			sportColumn.setPreferredWidth(80);
			sportColumn = table.getColumnModel().getColumn(2);
			JTextField tf = new JTextField();
			tf.setFont(font);
			sportColumn.setCellEditor(new DefaultCellEditor(tf));
			sportColumn.setPreferredWidth(150);
		}
		sportColumn = table.getColumnModel().getColumn(model.getColSideNum());

		// The side column is edited with a combo of the two direction icons, west first.
		Object[] itemsDirection = { TrailModelView.westIcon, TrailModelView.eastIcon };
		JComboBox cb = new JComboBox(itemsDirection); // set combo box editor
		cb.setFont(font);

		sportColumn.setCellEditor(new DefaultCellEditor(cb));
		sportColumn.setPreferredWidth(60);
		sportColumn = table.getColumnModel().getColumn(model.getColVCNum());
		sportColumn.setPreferredWidth(30);
		sportColumn = table.getColumnModel().getColumn(model.getColKLMNum());
		sportColumn.setPreferredWidth(40);
		sportColumn = table.getColumnModel().getColumn(model.getColProtectNum());
		sportColumn.setPreferredWidth(60);

		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.setBorder(createDefaultBorder());

		// The VC string views, the model and the active-direction view are all driven through win.
		// The active-direction view is also a poller component, so its status OIDs are refreshed
		// by polling.
		VCStringTableView vcView = new VCStringTableView(CvText.VC, win, model.getVCProp(), model.getMainPathProp(), this);

		PreVCStringTableView preVcView = new PreVCStringTableView(CvText.VC, win, model.getVCProp(), model.getMainPathProp(), this);

		ActiveDirectionView activeDirectionView = new ActiveDirectionView(SymbolicNames.ACTIVE, win, createGeneralOid(PropertyTable.radioSide),
				gnActivePathRadio, gnActivePathLine, model);

		addView(vcView);
		addView(preVcView);
		addView(vcEastTable);
		addView(vcWestTable);
		addView(model);
		addView(activeDirectionView);
		addView(activeDirectionView);
		putPollerComponent(activeDirectionView);

		addChildWin(DRRSSystemFrame.ADVANCED_TITLE);

		// Each grid is linked to the opposite grid so actions on one side can reach the other.
		vcEastTable.setAction(this, vcWestTable);
		vcWestTable.setAction(this, vcEastTable);
		JPanel vcTablePanel = new JPanel(new JCGridLayout(1, 2, 3, 0));

		vcTablePanel.add(vcWestTable);
		vcTablePanel.add(vcEastTable);
		// Grid width is 310, or 330 when SONET adds a fourth slot column; height is 220 for both.
		int vcW = 310;
		if (maxM == 4) {
			vcW = 330;
		}
		vcWestTable.setPreferredSize(new Dimension(vcW, 220));
		vcEastTable.setPreferredSize(new Dimension(vcW, 220));
		int high = 0;
		int width = table.getWidth();
		// E1/T1 viewport height is 256 when there are 16 rows and the screen is taller than 600,
		// otherwise 128. The tributary layout uses 200 by 16 because its STM-1 grid shares the tab
		// above the table.
		if (!isTribStm1) {
			if (totalInterfaces.size() == 16 && DRRSSystemFrame.screenDimension.getHeight() > 600) {
				high = 256;
			} else {
				high = 128;
			}
			tabbedPane.add(scrollPane, CvText.MAPPED_TRAILS);

		} else {
			width = 200;
			high = 16;
			JPanel panel = new JPanel(new BorderLayout(0, 2));
			vcSTM1Table.setBorder(BorderFactory.createEmptyBorder());
			panel.setBorder(BorderFactory.createCompoundBorder(createTitledBorder(SymbolicNames.STM1_TRIB),
					BorderFactory.createEmptyBorder(0, 0, 0, 0)));
			panel.add(vcSTM1Table, BorderLayout.NORTH);
			panel.add(scrollPane, BorderLayout.CENTER);

			tabbedPane.add(panel, CvText.MAPPED_TRAILS);
			addChildWin(DRRSSystemFrame.TRIB_STM1_TABLE_TITLE);

			// Opens TribStm1TableWin for the same side and position. The button is enabled only
			// when getElementAccess reports false for that title.
			JButton tableButton = getButton(TABLE);
			tableButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					MouseWinOpenEvent.showWin("TribStm1TableWin", new WinInfo(winInfo.getSessionInfo(),
							DRRSSystemFrame.TRIB_STM1_TABLE_TITLE, DRRSSystemFrame.TRIB_STM1_TABLE_TITLE, DRRSSystemFrame.TRAIL_CONFIG_TITLE,
							winInfo.getThisSide(), winInfo.getOtherSide(), winInfo.getPos()), sessionInfo);
				}
			});
			tableButton.setEnabled(!sessionInfo.getElementAccess(DRRSSystemFrame.TRIB_STM1_TABLE_TITLE));

		}

		// The pass-through tab is added second, so it is index 1, which changeTubbSelection relies
		// on.
		if (isPassEPSupport) {

			tabbedPane.add(createPassThroughTrail(width, high, createGeneralOid(PropertyTable.radioSide), radioPassEPMibInfo, linePassEPMibInfo),
					CvText.PASS_THROUGH_TRAILS);
		}

		tabbedPane.addChangeListener(new ChangeListener() { // re-select the trail when back on the first tab
			public void stateChanged(ChangeEvent ce) {
				if (!isTribStm1) {
					return;
				}
				// Only in tributary mode, and only on returning to tab 0, is the selection
				// re-applied; with no selected row it falls back to row 0.
				if (tabbedPane.getSelectedIndex() == 0) {
					int selectRow = table.getSelectedRow();
					if (selectRow != -1) {

						changeTubbSelection(CvText.MAPPED_TRAILS, model.getTypeKLM(selectRow), selectRow, true);
					} else {
						changeTubbSelection(CvText.MAPPED_TRAILS, model.getTypeKLM(0), 0, true);
					}

				}
			}
		});

		mainPanel.add(tabbedPane, BorderLayout.NORTH);

		// The viewport size is set before pack() so the packed window uses it.
		table.setPreferredScrollableViewportSize(new Dimension(width, high));
		mainPanel.add(vcTablePanel, BorderLayout.CENTER);
		mainPanel.add(createLegend(), BorderLayout.SOUTH);
		pack();

		JButton advancedButton = (JButton) getButton(ADVANCED);
		advancedButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// The row index is converted only to pick the AgentInfo; the title keeps the row
				// number. E1/T1 uses the localized TRAIL_NUM text, and tributary uses "VC-12 #n"
				// for type 1 and "VC-3 #n" otherwise, e.g. row 4 of type 1 gives "VC-12 #5".
				int index = getSelectedIndex();
				int idx = index;
				if (isTribStm1 && KLMStruct.isKLMType1()) {
					idx = KLMStruct.convertVCFromType2ToType1(index, maxM);
				}

				AgentInfo agentInfo = (AgentInfo) totalInterfaces.get(idx);
				String advancedTitle = null;
				if (!isTribStm1) {
					advancedTitle = NLS.setValues(CvText.TRAIL_NUM, String.valueOf(index + 1));
				} else if (getTypeKLM(index) == 1) {
					advancedTitle = "VC-12 #" + (index + 1);
				} else {
					advancedTitle = "VC-3 #" + (index + 1);
				}

				MouseWinOpenEvent.showWin("TrailAdvancedWin", new WinInfo(winInfo.getSessionInfo(),
						DRRSSystemFrame.ADVANCED_TITLE, advancedTitle, null, winInfo.getThisSide(), winInfo.getOtherSide(), winInfo.getPos(), 0,
						agentInfo, false), winInfo.getSessionInfo());
			}
		});
		advancedButton.setEnabled(!sessionInfo.getElementAccess(DRRSSystemFrame.ADVANCED_TITLE));

		JButton applyButton = (JButton) getButton(APPLY);

		// The base apply listener is removed, so win.applyActionPerformed is reached only through
		// this wrapper, after any pending cell edit on the selected row.
		applyButton.removeActionListener(getButtonActionListener(APPLY));

		applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int selectRow = table.getSelectedRow();
				if (selectRow != -1) {
					table.editCellAt(selectRow, 0); // flush the change main path
				}
				win.applyActionPerformed(e);
			}
		});

		JButton refreshButton = (JButton) getButton(REFRESH);
		refreshButton.removeActionListener(getButtonActionListener(REFRESH));
		refreshButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int selectRow = table.getSelectedRow();
				if (selectRow != -1) {
					table.editCellAt(selectRow, 0); // flush the change main path
				}
				// Refresh passes 1 with two nulls, whereas event-driven refreshes in handleEvent
				// call refreshActionPerformed(2).
				win.refreshActionPerformed(e, 1, null, null);
			}
		});

		// These listeners are added only when the access check reports false, and in tributary
		// mode they return at once. A mouse release with no selected row passes type 1 and index
		// -1, which clears highlights and closes the advanced window.
		if (!sessionInfo.getElementAccess(DRRSSystemFrame.ADVANCED_TITLE)) {
			setEnableButton(ADVANCED, false);

			table.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					if (isTribStm1) {
						return;
					}
					int selectRow = table.getSelectedRow();

					if (selectRow != -1) {
						changeTubbSelection(CvText.MAPPED_TRAILS, model.getTypeKLM(selectRow), selectRow, true);
					} else {
						changeTubbSelection(CvText.MAPPED_TRAILS, 1, selectRow, true);
					}

				}

			});
			table.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					if (isTribStm1) {
						return;
					}
					int selectRow = table.getSelectedRow();
					if (selectRow != -1) {
						changeTubbSelection(CvText.MAPPED_TRAILS, model.getTypeKLM(selectRow), selectRow, true);
					}

				}

			});
		}

		table.setFont(font);

		String IP = winInfo.getSessionInfo().getAgentIP();

		// The menu gets the west and east grids, in that order, and the agent IP.
		setJMenuBar(new TrailMenu(this, new VCTableView[] { vcWestTable, vcEastTable },
				IP));

		// Posts action 2 under this window's name once setup is done.
		win.addNotifyEvents(new DRRSEventObject(null, getName(), 2));

	}

	/**
	 * Reads standardOfOperation; "SONET" and "SONET-C" count as SONET. A missing value is logged
	 * and treated as not SONET, which gives maxM 3.
	 */
	public static boolean isSonet(SessionInfo sessionInfo) {
		String protocolType = (String) sessionInfo.getSupportedLocalGenMibVal(PropertyTable.standardOfOperation);

		if (protocolType == null) {
			CVL.error("Error opening trail window - ProtocolType is not defined.");
			return false;
		}
		if (protocolType.equals("SONET") || protocolType.equals("SONET-C")) {
			return true;
		}

		return false;
	}

	/**
	 * Builds the pass-through model over the given direction and Pass Structure OIDs and registers
	 * it with win. Its table's mouse and key releases route through changeTubbSelection with type
	 * 1; a row of -1 only clears selections.
	 */
	private JScrollPane createPassThroughTrail(int width, int high, String directionId, String[] gnTugPassEPRadio, String[] gnTugPassEPLine) {

		passModel = new PassThroughModel(null, win,
				directionId, gnTugPassEPRadio, gnTugPassEPLine, maxM, sessionInfo.isLine2Line(), sessionInfo);
		addView(passModel);

		JScrollPane pane = passModel.createPassThroughTrail(width, high, font);
		JTable passTable = passModel.getTable();
		passTable.addMouseListener(new MouseAdapter() { // switch the main tab to pass-through
			public void mouseReleased(MouseEvent e) {
				int selectRow = passTable.getSelectedRow();
				changeTubbSelection(CvText.PASS_THROUGH_TRAILS, 1, selectRow, true);
			}

		});
		passTable.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				int selectRow = passTable.getSelectedRow();
				changeTubbSelection(CvText.PASS_THROUGH_TRAILS, 1, selectRow, true);

			}

		});

		return pane;
	}

	public PassThroughModel getPassThroughModel() {

		return passModel;

	}

	/**
	 * Repeats the constructor's kind 18 check with its own lookup kinds. E1/T1 rows register five
	 * trail properties, including name and admin status, while tributary rows register three trib
	 * properties.
	 */
	public void createConfigForm(String key, WinInfo winInfo) {
		Vector total = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 18);
		String[] prop = null;

		int radio_lp = 15;
		int line_lp = 14;

		if (total.isEmpty()) {
			total = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), new int[] { 8, 9 });
			prop = new String[] { PropertyTable.trailKLM, PropertyTable.trailProtection, PropertyTable.trailSide, PropertyTable.ifAdminStatus,
					PropertyTable.trailName };
		} else {
			radio_lp = 17;
			line_lp = 16;

			prop = new String[] { PropertyTable.tribKLM, PropertyTable.tribProtection, PropertyTable.tribSide };
		}

		AgentInfo lptRadio;
		AgentInfo lptLine;
		AgentInfo agentInfo;

		AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
		for (int i = 0; i < total.size(); i++) {
			agentInfo = (AgentInfo) total.get(i);
			lptRadio = null;
			lptLine = null;

			// Pairs status entries exactly as jbInit does, so the polled entries match the OIDs
			// the views use.
			if (sessionInfo.isLine2Line() && !sessionInfo.isSTM1Trib(1)) { // Keep the same order
				lptRadio = agent.getAgentInfo(winInfo.getThisSide(), line_lp, i);
				lptLine = agent.getAgentInfo(winInfo.getThisSide(), line_lp, i + total.size());
			} else {
				lptRadio = agent.getAgentInfo(winInfo.getThisSide(), radio_lp, i);
				lptLine = agent.getAgentInfo(winInfo.getThisSide(), line_lp, i);
			}

			configForm.addEntries(winInfo.getThisSide(), prop, agentInfo);
			configForm.addEntry(winInfo.getThisSide(), PropertyTable.lptProtectionStatus, lptRadio);
			configForm.addEntry(winInfo.getThisSide(), PropertyTable.lptProtectionStatus, lptLine);

		}
		configForm.addEntry(winInfo.getThisSide(), PropertyTable.radioSide, generalInfo);

		// Tug 3 entries are registered for every HP interface of kinds 12, 11 and 19 at this
		// position.
		Vector ids = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), new int[] { 12, 11, 19 });

		for (int i = 0; i < ids.size(); i++) {
			AgentInfo id = (AgentInfo) ids.get(i);
			configForm.addEntries(winInfo.getThisSide(), new String[] { "Tug 3 Structure1", "Tug 3 Structure2", "Tug 3 Structure3" }, id);

		}

		AgentInfo lineHPInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 11);

		boolean isPassEPSupport = sessionInfo.isSupportedMib("Pass Structure1", lineHPInfo);
		if (isPassEPSupport) {
			ids = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), new int[] { 12, 11 });
			for (int i = 0; i < ids.size(); i++) {
				AgentInfo id = (AgentInfo) ids.get(i);
				configForm.addEntries(winInfo.getThisSide(), new String[] { "Pass Structure1", "Pass Structure2", "Pass Structure3" }, id);
			}

			boolean isSonet = isSonet(sessionInfo);
			// One pass-through name entry per low-order slot, numbered from 1 and keyed by agent
			// IP: 63 slots, or 84 for SONET.
			int num = 21 * 3; // 63
			if (isSonet) {
				num = 21 * 4; // 84
			}

			for (int i = 0; i < num; i++) {
				configForm.addEntry(winInfo.getSessionInfo().getAgentIP(), "Pass-through Name", new int[] { i + 1 });
			}
		}

		// win is created only after all entries are in configForm.
		win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this, 20);
	}

	public boolean isPassEPSupport() {
		return isPassEPSupport;
	}

	public void handleEvent(DRRSEventObject event) {
		// The base handler runs first. Actions 1, 14 and 22 trigger a refresh, and 26 disposes the
		// window.
		super.handleEvent(event);

		int type = event.getAction();

		switch (type) {
		case 1:
		case 14:
		case 22:
			win.refreshActionPerformed(2);
			break;
		case 26:
			disposeWin();
			break;

		default:
			break;

		}
	}

	/**
	 * Builds colour swatches for mapped, pass-through, pass-through EP (only when EP is supported)
	 * and unmapped trails. The unmapped swatch gets no background and is not opaque, so only its
	 * border shows.
	 */
	public JPanel createLegend() {

		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));

		Border borderColor = BorderFactory
				.createCompoundBorder(BorderFactory.createLineBorder(Color.black), BorderFactory.createEmptyBorder(6, 6, 6, 6));

		JLabel vcLabel = new JLabel(CvText.MAPPED_TRAIL);
		JLabel passThroughLabel = new JLabel(VCEvent.PASS_THROUGH_TITLE);
		JLabel passThroughEpLabel = new JLabel(VCEvent.PASS_THROUGH_EP_TITLE);
		JLabel blockedLabel = new JLabel(CvText.UN_MAPPED);

		JLabel vcLabelColor = new JLabel();
		JLabel passThroughLabelColor = new JLabel();
		JLabel passThroughEpColor = new JLabel();
		JLabel blockedLabelColor = new JLabel();

		p.setBorder(createDefaultBorder());

		vcLabelColor.setBackground(VCTableView.KLM_COLOR);
		vcLabelColor.setOpaque(true);
		vcLabelColor.setBorder(borderColor);

		passThroughLabelColor.setBackground(VCTableView.PASS_THROUGH_COLOR);
		passThroughLabelColor.setOpaque(true);
		passThroughLabelColor.setBorder(borderColor);

		passThroughEpColor.setBackground(VCTableView.PASS_EP_COLOR);
		passThroughEpColor.setOpaque(true);
		passThroughEpColor.setBorder(borderColor);

		vcLabel.setFont(font);
		passThroughLabel.setFont(font);
		blockedLabelColor.setBorder(borderColor);
		blockedLabel.setFont(font);

		JPanel vcPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		vcPanel.add(vcLabelColor);
		vcPanel.add(vcLabel);
		p.add(vcPanel);

		JPanel passThroughPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		passThroughPanel.add(passThroughLabelColor);
		passThroughPanel.add(passThroughLabel);
		p.add(passThroughPanel);

		if (isPassEPSupport) { // add a new color for EP only if EP is supported
			JPanel passThroughEpPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
			passThroughEpPanel.add(passThroughEpColor);
			passThroughEpPanel.add(passThroughEpLabel);
			p.add(passThroughEpPanel);
		}

		JPanel blockedPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		blockedPanel.add(blockedLabelColor);
		blockedPanel.add(blockedLabel);
		p.add(blockedPanel);

		return p;
	}

	/**
	 * Returns the first row of the given type whose VC number equals klmVal. Protected rows match
	 * on any side; unprotected rows must also have side as their main path. E.g. a type 1 row with
	 * VC "5", unprotected, main path EAST is skipped for side WEST. Returns -1 when no row
	 * matches.
	 */
	public int getKLMIndex(int type, int klmVal, String side) {

		for (int i = 0; i < totalInterfaces.size(); i++) {
			if (model.getTypeKLM(i) != type) {
				continue;
			}
			int num = Integer.parseInt((String) model.getValueFromModel(i, model.getColVCNum()));
			if (klmVal == num) {

				if (((Boolean) model.getValueFromModel(i, model.getColProtectNum())).booleanValue()) {
					return i;
				} else { // no protection
					String rowSide = (String) model.getValMainPath(i);
					if (rowSide.equals(side)) {
						return i;
					}

				}

			}
		}
		return -1;

	}

	/**
	 * Writes the VC number and the KLM string derived from it through convertFromVCtoKLM. VC 0
	 * means unassigned: E1/T1 disables the trail, while tributary clears slot index+1 on the STM-1
	 * grid. A nonzero VC marks that 1-based slot enabled in KLM colour.
	 */
	public void setKLM(int type, int index, int klmVal, boolean forshow) {

		model.setValueAt(Integer.toString(klmVal), index, model.getColVCNum(), forshow);
		int num = KLMStruct.convertFromVCtoKLM(type, klmVal, maxM);
		model.setValueAt(KLMStruct.creatKLMString(num), index, model.getColKLMNum(), forshow);
		if (klmVal == 0) {
			if (!isTribStm1) {
				model.setValueAt(new Boolean(false), index, model.getColEnableNum(), forshow);
			} else {

				vcSTM1Table.clearStateVC(type, index + 1);
			}

		} else {
			if (isTribStm1) {
				vcSTM1Table.setStateEnable(type, index + 1, true, VCTable.KLM_COLOR);
			}

		}

	}

	public boolean isProtected(int index) {
		return ((Boolean) model.getValueFromModel(index, model.getColProtectNum())).booleanValue();
	}

	public int getTypeKLM(int index) {
		return model.getTypeKLM(index);
	}

	public int getSelectedIndex() {
		return model.getSelectedIndex();
	}

	/**
	 * The VC column holds strings, so a non-numeric value throws NumberFormatException.
	 */
	public int getVCVal(int index) {
		String s = (String) model.getValueFromModel(index, model.getColVCNum());
		return Integer.parseInt(s);
	}

	public Vector getTrailChangedRows() {
		return model.getTrailChangedRows();
	}

	public String getMainPath(int index) {
		return model.getValMainPath(index);
	}

	public void setMainPath(int index, String side, boolean forshow) {
		model.setValMainPath(index, side, forshow);

	}

	/**
	 * Tributary rows have no name column, so null is returned.
	 */
	public String getTrailName(int index) {

		if (isTribStm1) {
			return null; // no name in this case
		}
		return (String) model.getValueFromModel(index, model.getColNameNum());

	}

	/**
	 * Ignored in tributary mode and for a null value.
	 */
	public void setTrailEnable(int index, Boolean b) {
		if (isTribStm1) {
			return;
		}
		if (b == null) {
			return;
		}
		model.setValueAt(b, index, model.getColEnableNum());
	}

	/**
	 * Tributary rows have no enable column, so null is returned.
	 */
	public Boolean getTrailEnable(int index) {
		if (isTribStm1) {
			return null;
		}
		return (Boolean) model.getValueFromModel(index, model.getColEnableNum());
	}

	public int getMaxM() {
		return maxM;
	}

	public int getTotalNumTrail() {
		return totalInterfaces.size();
	}

	/**
	 * Tab index 1 is the pass-through tab and 0 the mapped trails tab. Choosing pass-through
	 * closes the advanced window first, and choosing mapped trails puts the pass table into edit
	 * at its first cell.
	 */
	public void changeTubbSelection(String tubText, int type, int index, boolean isFromTable)
	{

		if (tubText.equals(CvText.PASS_THROUGH_TRAILS)) {
			tabbedPane.setSelectedIndex(1);
			closeAdvanced();
			changePassThroughSelection(type, index, isFromTable);
		} else { // TRAILS
			tabbedPane.setSelectedIndex(0);
			changePortSelection(type, index, isFromTable);

			if (getPassThroughModel() != null) {
				getPassThroughModel().getTable().editCellAt(0, 0);
			}
		}

	}

	/**
	 * A programmatic selection (isFromTable false) first clears both tables' selections. Borders
	 * are then removed from type 1 slots 1 to 21 * maxM (1 to 63 for SDH) and type 2 slots 1 to 3
	 * on every grid.
	 */
	public void clearVCLastSelect(boolean isFromTable) {
		if (!isFromTable) {

			table.clearSelection();
			if (getPassThroughModel() != null) {
				getPassThroughModel().getTable().clearSelection();
			}

		}
		for (int i = 0; i < 21 * maxM; i++) {
			vcEastTable.setVCBorder(1, i + 1, false);
			vcWestTable.setVCBorder(1, i + 1, false);

			if (isTribStm1) {

				vcSTM1Table.setVCBorder(1, i + 1, false);
			}
		}

		for (int i = 0; i < 3; i++) {
			vcEastTable.setVCBorder(2, i + 1, false);
			vcWestTable.setVCBorder(2, i + 1, false);

			if (isTribStm1) {

				vcSTM1Table.setVCBorder(2, i + 1, false);
			}
		}
	}

	/**
	 * Applies the row to tTable only when the selection did not come from that table. VC 0
	 * outlines nothing. A protected row outlines the slot on both grids; otherwise only the
	 * main-path side is outlined, and any value other than WEST, null included, goes east.
	 */
	public void changePortSelection(JTable tTable, int type, int index, boolean isFromTable, int klmSelect, boolean isProtection, String direction) {

		if (!isFromTable) {
			tTable.changeSelection(index, 0, false, false);
		}

		if (index != -1) {

			if (klmSelect != 0) { // vc=0 means not a vc number
				if (isProtection) {
					vcEastTable.setVCBorder(type, klmSelect, true);
					vcWestTable.setVCBorder(type, klmSelect, true);
				} else {
					if (SymbolicNames.WEST.equals(direction)) {
						vcWestTable.setVCBorder(type, klmSelect, true);
					} else {
						vcEastTable.setVCBorder(type, klmSelect, true);
					}
				}

			}
		}
	}

	/**
	 * Uses the pass model's VC value and treats the row as protected, so both grids are outlined.
	 */
	private void changePassThroughSelection(int type, int index, boolean isFromTable) {

		clearVCLastSelect(isFromTable);
		PassThroughModel model = getPassThroughModel();
		if (model == null) {

			CVL.error("changePassThroughSelection: Missing Pass - Through data");
			return;
		}
		if (index == -1) {
			return;
		}

		changePortSelection(model.getTable(), type, index, isFromTable, getPassThroughModel().getVCVal(index), true, null);

	}

	/**
	 * In tributary mode the row's first cell is relabelled "VC-12 #n" or "VC-3 #n" and slot n is
	 * outlined on the STM-1 grid. With index -1 the model records no selection as type 1. Every
	 * path ends in changeAdvancedWin, which enables or closes the advanced window.
	 */
	private void changePortSelection(int type, int index, boolean isFromTable) {

		clearVCLastSelect(isFromTable);

		if (index != -1) {
			if (isTribStm1) {
				if (type == 1) {
					model.setValueAt("VC-12 #" + (index + 1), index, 0, true);
				} else {
					model.setValueAt("VC-3 #" + (index + 1), index, 0, true);
				}
				vcSTM1Table.setVCBorder(type, (index + 1), true);
			}
			model.changeSelection(type, index);

			changePortSelection(table, type, index, isFromTable, getVCVal(index), isProtected(index), (String) model.getValMainPath(index));
		} else {
			model.changeSelection(1, index);
		}
		changeAdvancedWin();

	}

	/**
	 * Disables the advanced button and closes the advanced window for this side and position if
	 * one is open.
	 */
	public void closeAdvanced() {
		TrailAdvancedWin winAdvanced = null;
		winAdvanced = (TrailAdvancedWin) sessionInfo.getWin(winInfo.getThisSide(), winInfo.getPos(), DRRSSystemFrame.ADVANCED_TITLE);
		setEnableButton(ADVANCED, false);
		if (winAdvanced != null) { // close now !

			winAdvanced.winClosing();
		}
	}

	/**
	 * No selection or VC 0 closes the advanced window. Otherwise the button is enabled, and an
	 * open window is reloaded through clearWin only when it shows a different interface instance,
	 * using the same index conversion as the advanced button.
	 */
	public void changeAdvancedWin() {
		TrailAdvancedWin winAdvanced = null;
		winAdvanced = (TrailAdvancedWin) sessionInfo.getWin(winInfo.getThisSide(), winInfo.getPos(), DRRSSystemFrame.ADVANCED_TITLE);
		int index = model.getSelectedIndex();
		if (index == -1 || getVCVal(index) == 0) {
			closeAdvanced();
			return;
		}
		setEnableButton(ADVANCED, true);
		if (winAdvanced == null) {
			return;
		}

		int idx = index;
		if (isTribStm1 && KLMStruct.isKLMType1()) {
			idx = KLMStruct.convertVCFromType2ToType1(index, maxM);
		}
		AgentInfo agentInfo = (AgentInfo) totalInterfaces.get(idx);
		if (winAdvanced.getWinInfo().getAgentInfo().getInstance() != agentInfo.getInstance()) { // call only if the
			// selection is different.

			winAdvanced.clearWin(agentInfo, getTypeKLM(index));
		}

	}

	/**
	 * Returns null for any side other than WEST or EAST.
	 */
	public VCTableView getVCTable(String side) {
		if (side.equals(SymbolicNames.WEST)) {
			return vcWestTable;
		} else if (side.equals(SymbolicNames.EAST)) {
			return vcEastTable;
		} else {
			return null;
		}

	}

	/**
	 * E1/T1 rows are always type 1; tributary reads the type of the model's selected row.
	 */
	public int getSelectedType() {
		if (isTribStm1) {
			TribStm1ModelView tribModel = (TribStm1ModelView) model;
			int lastIndex = tribModel.getSelectedIndex();
			return tribModel.getTypeKLM(lastIndex);
		}
		return 1;
	}

	public boolean isTribSTM1() {

		return isTribStm1;
	}

	public JTable getTable() {
		return table;
	}

	/**
	 * Returns the opposite side's grid, or null for any other side value.
	 */
	public VCTableView getOtherVCTable(String side) {
		if (side.equals(SymbolicNames.WEST)) {
			return vcEastTable;
		} else if (side.equals(SymbolicNames.EAST)) {
			return vcWestTable;
		} else {
			return null;
		}

	}

}
