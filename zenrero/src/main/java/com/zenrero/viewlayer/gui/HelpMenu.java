/*
 * Builds the application's Help menu, with one item that opens the help viewer and one that shows
 * an About dialog, and fills Help.helpTable with the help topic anchor for each window title. The
 * static block runs once, when the class is first initialized, so the table is complete before any
 * HelpMenu is built or any static method here runs. Each instance builds its About panel once and
 * reuses it for every About dialog. The dialog's owner is a single static frame, and a static flag
 * tracks whether the dialog is open so helpAboutToFront can raise it. main runs the help viewer on
 * its own as a standalone program.
 */
package com.zenrero.viewlayer.gui;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.CGUtil;
import com.welveza.general.Help;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.GUIUtilBase;
import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.klg.jclass.util.swing.JCColumnLayout;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/*===================================================================================================*/
/**
 * Help Menu for the menu bar.
 */
public class HelpMenu extends JMenu {
  // --------------
  // Private Fields:
  // --------------
  private Vector listnerList = new Vector();
  /**
   * Read by the About action, which calls UIUtil.updateNow on it before the modal dialog opens.
   */
  private JFrame mainFrame = null;
  /**
   * Built once in createHelpMenu, so every About dialog from this menu shows the same component
   * instance.
   */
  private JPanel aboutPanel = null;
  /**
   * Shared by all HelpMenu instances; it owns the About dialog and carries the application icon
   * and the non-resizable setting.
   */
  private static JFrame helpFrame = new JFrame();
  /**
   * True only while the About dialog is open; it is static so the static helpAboutToFront can read
   * it.
   */
  private static boolean helpAboutExists = false;

  /**
   * Fill Table of Contents help links with text strings that are associated to Java labels
   * that TOC htm files are associated to.
   */
  static {
    // System Information
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.SYS_INFO_TITLE), "system_information_htm_title");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.SYS_VERSIONS_TITLE),"system_information_htm_versions");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.UPLOAD_TITLE), "system_information_htm_configuration_file");
    // Keys are the titles after NLS.convertValueToKey, not the raw titles. Several titles can
    // share one anchor: here the upload and download titles both lead to the configuration-file
    // topic.
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.DOWNLOAD_TITLE), "system_information_htm_configuration_file");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.SOFTWARE_DOWNLOAD_TITLE), "system_information_htm_sw");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.REPORT_TITLE), "system_information_htm_report");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.SAVE_UNIT_INFO_TITLE), "system_information_htm_save_unit_info");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.AES_INFO), "system_information_htm_aes");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.IDU_DISK_FILE_TITLE), "system_information_htm_disk_files");
    
    // Configuring ODU
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.FREQ_PLAN_TITLE), "configuring_the_odu_htm");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.ODU_CONFIG_TITLE), "configuring_the_odu_htm_odu_config");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.RFU_CONFIG_TITLE), "configuring_the_odu_htm_rfu_config");
    // The combined ODU/RFU title reuses the plain ODU configuration anchor.
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.ODU_RFU_CONFIG_TITLE),"configuring_the_odu_htm_odu_config");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.MULTI_RATE_MULTI_CONS_TITLE),"configuring_the_odu_htm_multi_rate_multi_constellation");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.DELAY_CALIBRATION_TITLE), "configuring_the_odu_htm_delay_calibration");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.ODU_RFU_LOG_TITLE),"configuring_the_odu_htm_rfu_log");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.CODE_MODULATION_TITLE), "configuring_the_odu_htm_acm_config");
    
    // Viewing Alarms
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.CURRENT_ALARMS_TITLE), "viewing_alarms_htm_curr");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.ALARM_LOG), "viewing_alarms_htm_log");

    // Maintenance
    Help.helpTable.put(NLS.convertValueToKey(SymbolicNames.LOOPBACK), "maintenance_htm");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.PRBS_TEST), "maintenance_htm_PRBS");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.BUILT_IN_TEST),"maintenance_htm_built_in_test");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.FULL_LINK_TEST),"maintenance_htm_full_link_test");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.IDU_RFU_CABLE_MONITORING),"maintenance_htm_fsk");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.LOG_FILE_UPLOAD), "maintenance_htm_log");

    // Configuring IDU
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.GN_TRANSPORT_CONFIG_TITLE),"configuring_the_idu_htm_transport");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.SYNCHRONIZATION_CONFIG), "configuring_the_idu_htm_synch");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.AUX_CHANNEL_CONFIG), "configuring_the_idu_htm_supp");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.POWER_INPUT_CONFIG), "configuring_the_idu_htm_power");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.TRAIL_CONFIG_TITLE), "configuring_the_idu_htm_trail");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.EXTERNAL_ALARMS_TITLE),"configuring_the_idu_htm_extalarms");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.STM1_TRIB_CONFIG_TITLE),"configuring_the_idu_htm_transportSTM1Trib");
    // This key comes from CvText rather than DRRSSystemFrame, so the table mixes title sources.
    Help.helpTable.put(NLS.convertValueToKey(CvText.LINE1_DIRECTION), "configuring_the_idu_htm_LineDirection");

    // Configuring Interfaces
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.FAST_ETHERNET_CONFIG), "configuring_interfaces_htm_fast");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.GIGABIT_ETHERNET_CONFIG),"configuring_interfaces_htm_gigabit");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.EIGHT_E1_T1_CONFIG),"configuring_interfaces_htm_e1");
    // The E1/T1, E1-only and T1-only titles all map to one E1 topic.
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.EIGHT_E1_CONFIG),"configuring_interfaces_htm_e1");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.EIGHT_T1_CONFIG),"configuring_interfaces_htm_e1");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.E3_CONFIG),"configuring_interfaces_htm_e3");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.DS3_CONFIG),"configuring_interfaces_htm_ds3");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.OC3_CONFIG),"configuring_interfaces_htm_oc3");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.STM1_CONFIG),"configuring_interfaces_htm_stm1");
    // The STM1, STM1/OC3 and tributary STM1/OC3 titles share the STM1 topic.
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.STM1_OC3_CONFIG),"configuring_interfaces_htm_stm1");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.TRIB_STM1_OC3_CONFIG),"configuring_interfaces_htm_stm1");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.RADIO_CONFIG),"configuring_interfaces_htm_radio_configuration");

    // Management System
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.IP_CONFIG_TITLE),"Management_System_htm_ip");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.SNMP_CONFIG),"Management_System_htm_snmp");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.NTP_TITLE), "Management_System_htm_ntp");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.INBAND_TITLE),"Management_System_htm_inband");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.MULTI_PORTS_NET_MANG),"Management_System_htm_mpnm");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.TRAP_CONFIG_TITLE),"Management_System_htm_forwarding");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.NEIGHBORS),"Management_System_htm_neighbors");

    // Performance Monitoring
    Help.helpTable.put(NLS.convertValueToKey("RSL PM Configuration"),"performance_monitoring_htm_rsl");
    // These performance-monitoring keys are built from literal strings. An entry matches only
    // while the window's title text stays exactly the same.
    Help.helpTable.put(NLS.convertValueToKey("TSL PM Configuration"),"performance_monitoring_htm_tsl");
    Help.helpTable.put(NLS.convertValueToKey("XPI PM Configuration"),"performance_monitoring_htm_xpi");
    Help.helpTable.put(NLS.convertValueToKey("SDH PM Configuration"),"performance_monitoring_htm_sdh");
    Help.helpTable.put(NLS.convertValueToKey("Line PM Configuration"), "performance_monitoring_htm_line");
    Help.helpTable.put(NLS.convertValueToKey("Trib PM Configuration"), "performance_monitoring_htm_trib");
    Help.helpTable.put(NLS.convertValueToKey("Trail PM Configuration"),"performance_monitoring_htm_trail");
    Help.helpTable.put(NLS.convertValueToKey("XC PM Configuration"), "performance_monitoring_htm_xc");
    Help.helpTable.put(NLS.convertValueToKey("ACM PM Configuration"), "performance_monitoring_htm_acm");
    Help.helpTable.put(NLS.convertValueToKey("GIGA PM Configuration"),"performance_monitoring_htm_gb_ethernet");
    Help.helpTable.put(NLS.convertValueToKey("MSE & XPI Configuration"),"performance_monitoring_htm_msexpi");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.ETHERNET_STATISTICS),"performance_monitoring_htm_ethernet_stats");
   
    // Protection
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.PROTECTION_TYPE),"protection_htm_1_1_protection_type");
    // Keys in this group come from SymbolicNames and PropertyTable as well as DRRSSystemFrame.
    Help.helpTable.put(NLS.convertValueToKey(SymbolicNames.PROTECTION),"protection_htm_1_1_protection_config");
    Help.helpTable.put(NLS.convertValueToKey(PropertyTable.trailProtection),"protection_htm_trail_protection");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.DIVERSITY_TITLE),"protection_htm_diversity");
    // The diversity title and the diversity type title share one anchor.
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.DIVERSITY_TYPE_TITLE), "protection_htm_diversity");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.PROTECTION_3200T),"protection_htm_3200T");
    Help.helpTable.put(NLS.convertValueToKey(DRRSSystemFrame.STM1_TRIB_PROTECTION_TYPE),"protection_htm_stm1_trib");
  }
 
  // -------------------------------------------------------------------------------------------------
  /**
   * Constructor
   * @param mainFrame Main frame of this GUI application
   */
  public HelpMenu(JFrame mainFrame) {
    // The menu label comes from CvText.WB_HELP, and the items are added before the constructor
    // returns, so the menu is complete once it exists.
    super(CvText.WB_HELP);
    this.mainFrame = mainFrame;
    createHelpMenu();
  }

  private void createHelpMenu() {
    JMenuItem helpWin = new JMenuItem(CvText.HELPF1);
    JMenuItem about = new JMenuItem(CvText.ABOUT_TEXT);
    // Built once per instance, not on each click, so opening About does not rebuild labels or
    // listeners.
    aboutPanel = createAboutPanel();
    // These settings go on the shared static frame, so each new HelpMenu applies the same values
    // again.
    helpFrame.setIconImage(UIUtil.getWelvezaImage());
    helpFrame.setResizable(false);

    about.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Refreshes the main frame first, because the modal dialog below blocks the event thread
        // until it is closed.
        UIUtil.updateNow(mainFrame);
        // The flag is true only for the length of the blocking showMessageDialog call, which
        // returns when the user closes the dialog.
        helpAboutExists = true;
        // NLS.setValues puts the product name into the ABOUT_MSG title. PLAIN_MESSAGE adds no
        // stock icon, since the panel shows its own image.
        JOptionPane.showMessageDialog(helpFrame, aboutPanel, NLS.setValues(CvText.ABOUT_MSG, CGUtil.getProductName()), JOptionPane.PLAIN_MESSAGE);
        helpAboutExists = false;
      }
    });

    helpWin.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Passes an empty window name, as main does, instead of a window-specific topic.
        Help.runHelp("");
      }
    });

    // Order in the menu: the help item, then a separator, then About.
    add(helpWin);
    addSeparator();
    add(about);
  }

  /**
   * @return An about panel to run in the about window
   */
  public JPanel createAboutPanel() {
    JPanel panel = new JPanel();
    JPanel topPanel = new JPanel();
    JPanel botPanel = new JPanel();
    JPanel rightPanel = new JPanel();
    JPanel leftPanel = new JPanel();
    JPanel conPanel = new JPanel();

    panel.setLayout(new JCColumnLayout());
    topPanel.setLayout(new JCGridLayout(0, 1, 5, 1));
    botPanel.setLayout(new JCGridLayout(1, 1, 5, 1));
    rightPanel.setLayout(new JCGridLayout(0, 1, 5, 1));
    leftPanel.setLayout(new JCGridLayout(0, 1, 5, 1));
    conPanel.setLayout(new JCGridLayout(0, 2, 1, 1));

    // The image is looked up by the key "about" through UIUtil.
    JLabel labelIcon = new JLabel(UIUtil.getImageIcon("about"));
    JLabel labelTitle = new JLabel(CGUtil.getLongName());
    labelTitle.setFont(GUIUtilBase.getDefaultFontTitle());
    labelTitle.setForeground(Color.blue.darker());
    // getCopyright must return at least two entries, because indexes 0 and 1 are read with no
    // length check.
    String[] lines = CGUtil.getCopyright();
    JLabel line0 = new JLabel(lines[0]);
    JLabel line01 = new JLabel(lines[1]);
    line0.setFont(GUIUtilBase.getDefaultFont());
    line01.setFont(GUIUtilBase.getDefaultFont());

    JLabel line1 = new JLabel(CGUtil.getProductVersion());
    line1.setFont(GUIUtilBase.getDefaultFont());
    JLabel line2 = new JLabel(CvText.RELEASE_SUPPORT);
    line2.setFont(GUIUtilBase.getDefaultFont());
    // The label is rendered as HTML, underlined and blue, so the URL looks like a hyperlink. The
    // URL text is added directly into the markup.
    JLabel line3 = new JLabel("<html><u><font family=dialog><font size=3><font color=blue>"+ CGUtil.getURL());
    line3.setCursor(new Cursor(Cursor.HAND_CURSOR));
    line3.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseReleased(MouseEvent e) {
        // Launch default browser and direct it to URL
        try {
          // Hands the URL to the Windows rundll32 URL handler so the system's default browser
          // opens it. Any exception is caught and ignored, so a failed launch leaves the dialog as
          // it is.
          Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + CGUtil.getURL());
        }
        catch (Exception e1) {
        }
      }
    });

    // Layout: the title sits in the top row, and the bottom row holds the bordered text column
    // (left) and the icon (right).
    topPanel.add(labelTitle);
    rightPanel.add(labelIcon);
    conPanel.add(line3);

    leftPanel.add(line0);
    leftPanel.add(line01);
    leftPanel.add(line1);
    leftPanel.add(line2);
    leftPanel.add(conPanel);
    // The inner empty border has zero insets, so only the etched line is visible and no extra
    // space is added.
    leftPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory
    	.createEmptyBorder(0, 0, 0, 0)));

    botPanel.add(leftPanel);
    botPanel.add(rightPanel);
    panel.add(topPanel);
    panel.add(botPanel);

    return panel;
  }

  // -------------------------------------------------------------------------------------------------
  /**
   * Brings the About Window to the foreground.
   */
  public static void helpAboutToFront() {
    // Does nothing unless the About dialog is open at that moment.
    if (helpAboutExists) {
      helpFrame.toFront();
    }
  }

  /**
   * Run the help window
   * @param winName Window name
   */
  public static void runHelp(String winName) {
    // A static pass-through, so callers can open a window's help without a HelpMenu instance.
    Help.runHelp(winName);
  }

  /**
   * Adds new MouseWinOpenEvent to the list
   * @param listner event listner
   */
  public void addWin(MouseWinOpenEvent listner) {
    // Duplicates are not checked, so a listener added twice stays in the list twice until cleanUp.
    listnerList.add(listner);
  }

  /**
   * Clean up
   */
  public void cleanUp() {
    // Clears only the listener list; the menu items and the About panel are left in place.
    listnerList.removeAllElements();
  }

  /**
   * Main
   * @param args
   */
  public static void main(String[] args) {
    // Standalone entry point. CGUtil is set up with a title built from PRODUCT_HELP and the
    // product name; if setup fails, the error is logged and the process exits with status -1.
    if (!CGUtil.init(true, NLS.setValues(CvText.PRODUCT_HELP, CGUtil.getProductName()), true)) {
      CVL.error("CVHelp: Failed to init CGUtil");
      CGUtil.Exit(-1);
    }

    // Called before the help window opens, so the exit-on-close setting is in place from the
    // start.
    Help.setExitOnClose();
    Help.runHelp("");
  }
}
