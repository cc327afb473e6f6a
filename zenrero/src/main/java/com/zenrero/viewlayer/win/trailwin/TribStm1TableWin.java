/*
 * Builds a resizable window that lists one side's tributary STM-1 interfaces in a table, with a
 * combo editor for the side column, a legend of west and east direction labels and a status view
 * fed by protection-status OIDs. createConfigForm registers the agent values the window reads and
 * creates this.win around them. When connected, the constructor loads the interface list, builds
 * the UI in jbInit, applies security, pushes values, starts the poller and subscribes to session
 * events. handleEvent refreshes on actions 1, 2, 14 and 22 and closes the window on action 26.
 */
package com.zenrero.viewlayer.win.trailwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.gui.table.TableRenderers;
import com.welveza.log.CVL;
import com.welveza.trail.KLMStruct;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JLabelView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.protectionwin.JLabelDirectionView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class TribStm1TableWin
    extends Win {
  /**
   * Both icons are used twice, by the side-column combo editor and by the legend, so the same
   * arrow shows the same direction in each.
   */
  private ImageIcon westIcon = UIUtil.getImageIcon("arrow_west");
  private ImageIcon eastIcon = UIUtil.getImageIcon("arrow_east");
  private JTable table = null;
  private TrailModelView model = null;
  /**
   * Interface entries for this side and position, read in the constructor before jbInit, which
   * sizes its OID arrays from the count.
   */
  private Vector totalInterfaces = null;
  /**
   * Highest M used when converting VC numbering. jbInit sets it to 4 for SONET or SONET-C and to 3
   * otherwise, and it is also handed to the model and exposed through getMaxM.
   */
  private int maxM = 3;
  private boolean isTribStm1 = false;

  public TribStm1TableWin(WinInfo winInfo) {
    super(winInfo);
    try {
      // Without a connection nothing is built, model stays null and no listener is registered.
      if (!isConnect()) {
        return;
      }
      totalInterfaces = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 18);
      jbInit();
      // jbInit disposes the window and leaves the model unset when it cannot build it.
      if (model == null) {
        return;
      }
      setSecurityForAllField(DRRSSystemFrame.TRAIL);
      win.setComponentValue();
      win.startPoller();
      // Registers for the same action codes that handleEvent switches on.
      sessionInfo.addEventListener(this, new int[] {1, 14, 22, 26, 2});

    }
    catch (Exception e) {
      CVL.error("Error initializing TrailTableWin", e);
    }
  }

  /**
   * Reads the operation standard, fills two OID arrays with the lptProtectionStatus of the
   * radio-side and line-side agent entries, then builds the table model, table, status view,
   * legend and menu bar before packing the window.
   */
  private void jbInit()
      throws Exception {
    AgentInfo lptRadio = null;
    AgentInfo lptLine = null;
    String[] gnActivePathRadio = null;
    String[] gnActivePathLine = null;
    String protocolType = (String) sessionInfo.getSupportedLocalGenMibVal(PropertyTable.
        standardOfOperation);
    if (protocolType == null) {
      CVL.error("Error opening trail window - ProtocolType is not defined.");
      OutputMessage.errorMessage(sessionInfo.getMainWin(), winInfo.getTitle()
                                 + ":\n" +
                                 CvText.ERROR_OPEN_WINDOW);
      win.setInitOk(false);
      disposeWin();
      return;
    }
    setResizable(true);
    // Only the exact strings SONET and SONET-C select 4; any other non-null value, including a
    // different letter case, falls to 3.
    if (protocolType.equals("SONET") || protocolType.equals("SONET-C")) {
      maxM = 4;
    }
    else {
      maxM = 3;
    }
    JPanel mainPanel = createMainPanel(new String[] {REFRESH, CLOSE, HELP});

    // Both arrays have one slot per interface and are filled at the same index, so entry n of each
    // refers to the same VC.
    gnActivePathRadio = new String[totalInterfaces.size()];
    gnActivePathLine = new String[totalInterfaces.size()];
    mainPanel.setLayout(new BorderLayout(0, 2));
    for (int i = 0; i < totalInterfaces.size(); i++) {
      lptRadio = agent.getAgentInfo(winInfo.getThisSide(), 17, i);
      lptLine = agent.getAgentInfo(winInfo.getThisSide(), 16, i);
      int idx = i;
      // Under type-1 KLM numbering the slot is remapped with maxM, so the arrays follow type-1
      // order while the agent entries are still fetched by the loop index i. The remapped index
      // must stay within 0..size-1 or the assignment throws.
      if (KLMStruct.isKLMType1()) {
        idx = KLMStruct.convertVCFromType2ToType1(i, maxM);
      }
      gnActivePathRadio[idx] = createOid(PropertyTable.lptProtectionStatus, lptRadio);
      gnActivePathLine[idx] = createOid(PropertyTable.lptProtectionStatus, lptLine);
    }
    // The model gets the same win, interface list and maxM, and its column numbers decide which
    // columns receive the widths and the editor below.
    model = new TribStm1ModelView(getName(), win, totalInterfaces, this, maxM, true);
    table = new JTable(model);
    JTableHeader header = table.getTableHeader();
    header.setReorderingAllowed(false);
    header.setFont(font);
    // 0 is ListSelectionModel.SINGLE_SELECTION, so only one row can be selected at a time.
    table.setSelectionMode(0);
    TableColumn sportColumn = table.getColumnModel().getColumn(0);
    sportColumn.setPreferredWidth(75);
    // The side column edits through a combo of the two arrow icons, so a value written through
    // this editor is one of those ImageIcon objects.
    sportColumn = table.getColumnModel().getColumn(model.getColSideNum());
    JComboBox cb = new JComboBox(new Object[] {westIcon,
                                 eastIcon});
    cb.setFont(font);
    sportColumn.setCellEditor(new DefaultCellEditor(cb));
    sportColumn.setPreferredWidth(60);
    sportColumn = table.getColumnModel().getColumn(model.getColVCNum());
    sportColumn.setPreferredWidth(70);
    sportColumn = table.getColumnModel().getColumn(model.getColKLMNum());
    sportColumn.setPreferredWidth(40);
    sportColumn = table.getColumnModel().getColumn(model.getColProtectNum());
    sportColumn.setPreferredWidth(60);
    JScrollPane scrollPane = new JScrollPane(table);
    scrollPane.setBorder(this.createDefaultBorder());
    // The status view combines the radioSide OID, both OID arrays and the model, and it is added
    // both as a view and as a poller component.
    ActiveDirectionView trailStatusView = new ActiveDirectionView(SymbolicNames.ACTIVE, this.win,
        createGeneralOid(
        PropertyTable.radioSide), gnActivePathRadio, gnActivePathLine, model);
    addView(model);
    addView(trailStatusView);
    putPollerComponent(trailStatusView);

    TableRenderers.BindJTableRenderers(table);
    int high = 256;
    mainPanel.add(scrollPane, BorderLayout.CENTER);
    mainPanel.add(createLegend(), java.awt.BorderLayout.SOUTH);
    // The viewport asks for 450 by 256 pixels, and pack then sizes the window around it and the
    // legend.
    table.setPreferredScrollableViewportSize(new Dimension(450, high));
    String IP = winInfo.getSessionInfo().getAgentIP();
    JMenuBar menu = new JMenuBar();
    menu.add(TrailMenu.createFileMenu(this.table, this,
                                      IP));
    setJMenuBar(menu);
    pack();
    table.setFont(font);
  }

  public int getMaxM() {
    return maxM;
  }

  /**
   * Places the west arrow before its label on the left and the east label before its arrow on the
   * right. Both labels are built on the same radioSide OID, one for WEST and one for EAST, and are
   * registered through putComponent.
   */
  public JPanel createLegend() {
    JPanel p = new JPanel(new BorderLayout());
    p.setBorder(createDefaultBorder(6, 0, 6, 0));
    JPanel westPanel = new JPanel(new GridLayout(1, 2, 0, 5));
    JPanel eastPanel = new JPanel(new GridLayout(1, 2, 0, 5));
    JLabelView westLabelView = new JLabelDirectionView(PropertyTable.radioSide,
        this.win,
        createGeneralOid(PropertyTable.radioSide), SymbolicNames.WEST);
    JLabelView eastLabelView = new JLabelDirectionView(PropertyTable.radioSide,
        this.win,
        createGeneralOid(PropertyTable.radioSide), SymbolicNames.EAST);

    putComponent(westLabelView, true, false);
    putComponent(eastLabelView, true, false);
    westPanel.add(new JLabel(this.westIcon));
    westPanel.add(westLabelView);
    eastPanel.add(eastLabelView);
    eastPanel.add(new JLabel(this.eastIcon));
    p.add(westPanel, BorderLayout.WEST);
    p.add(eastPanel, BorderLayout.EAST);
    return p;
  }

  @Override
  public void createConfigForm(String key, WinInfo winInfo) {
    // Reads the interface list itself instead of using totalInterfaces. For each interface it
    // registers the KLM, protection and side properties, plus the lptProtectionStatus of agent
    // entries 17 and 16 at the same index that jbInit turns into OIDs.
    Vector total = agent.getAllInterfaceInfo(winInfo.getThisSide(), winInfo.getPos(), 18);
    String[] prop = {PropertyTable.tribKLM, PropertyTable.tribProtection, PropertyTable.tribSide};
    AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), 0);
    AgentInfo lptRadio = null;
    AgentInfo lptLine = null;
    // radioSide is registered once from the first general entry, outside the loop.
    configForm.addEntry(winInfo.getThisSide(), PropertyTable.radioSide, generalInfo);
    for (int i = 0; i < total.size(); i++) {
      AgentInfo agentInfo = (AgentInfo) total.get(i);
      lptRadio = agent.getAgentInfo(winInfo.getThisSide(), 17,
                                    i);
      lptLine = agent.getAgentInfo(winInfo.getThisSide(), 16,
                                   i);

      configForm.addEntries(winInfo.getThisSide(), prop, agentInfo);
      configForm.addEntry(winInfo.getThisSide(), PropertyTable.lptProtectionStatus, lptRadio);
      configForm.addEntry(winInfo.getThisSide(), PropertyTable.lptProtectionStatus, lptLine);
    }
    // this.win is replaced here, and the constructor, jbInit and createLegend all use this
    // instance.
    this.win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
  }

  @Override
  public void handleEvent(DRRSEventObject event) {
    // The base class sees every event first. Actions 1, 2, 14 and 22 all lead to
    // refreshActionPerformed(2), 26 disposes the window, and any other code is ignored here.
    super.handleEvent(event);
    int type = event.getAction();
    switch (type) {
      case 1:
      case 2:
      case 14:
      case 22:
        this.win.refreshActionPerformed(2);
        break;
      case 26:
        this.disposeWin();
        break;
    }
  }
}
