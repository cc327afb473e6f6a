package com.zenrero.viewlayer.gui;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.WelvezaConfigFile;
import com.welveza.general.SymbolicNames;
import com.zenrero.doclayer.Agent;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class DRRSMenuBar extends JMenuBar implements DRRSEventListener, Runnable
{
	private JMenu                    fileMenu = new JMenu(CvText.WB_FILE);
	private SessionInfo              sessionInfo = null;

	/**
	 * Builds the file menu items for one side, showing each item only if the session reports
	 * support for it.
	 */
	private void addFileItems(JMenu menu, int side, SessionInfo si)
	{
		int location = -1;

		// Create and add the "System" sub-menu and menu items to the file menu.
		JMenu systemMenu = new JMenu(CvText.SYSTEM);
		// System information is offered only when getThisSide(side) is 1.
		if (getThisSide(side) == 1)
        {
            this.createStandardJMenuItem(side, location, 0, 7, systemMenu, SymbolicNames.INFORMATION, DRRSSystemFrame.SYS_INFO_TITLE, DRRSSystemFrame.SYS_INFO_TITLE, DRRSSystemFrame.SYS_INFO_TITLE, "SystemInformationWin", si);
        }
		this.createStandardJMenuItem(side, location, 0, 7, systemMenu, DRRSSystemFrame.SYS_VERSIONS_TITLE, DRRSSystemFrame.SYS_VERSIONS_TITLE, DRRSSystemFrame.SYS_VERSIONS_TITLE, DRRSSystemFrame.SYS_VERSIONS_TITLE, "SystemVersionsWin", si);

		// The IDU disk files item is listed only when the element reports the fileName MIB.
		if (sessionInfo.getSupportedMibVal(PropertyTable.fileName, 1) != null)
		{
			this.createStandardJMenuItem(side, location, 0, 7, systemMenu, DRRSSystemFrame.IDU_DISK_FILE_TITLE, DRRSSystemFrame.IDU_DISK_FILE_TITLE, DRRSSystemFrame.IDU_DISK_FILE_TITLE, DRRSSystemFrame.IDU_DISK_FILE_TITLE, "IduDiskFilesWin", si);
			
		}
		menu.add(systemMenu);
		
		// Create and add the "Configuration file" menu and menu items to the file menu
		// for a local session.
		if (getThisSide(side) == 1)
		{
            menu.addSeparator();
			// Add SNMP Report dialog.
			this.createStandardJMenuItem(side, location, 0, 7, menu, DRRSSystemFrame.REPORT_TITLE, DRRSSystemFrame.REPORT_TITLE, DRRSSystemFrame.REPORT_TITLE, DRRSSystemFrame.REPORT_TITLE, "SnmpConfigReport", si);
			// Upload and download need a TFTP server on Phosphorus units; other units always get
			// them.
			if( sessionInfo.isSupportedFeature("TFTP Server Support") || !sessionInfo.isPhosphorus() )
			{
			    JMenu configurationFileMenu = new JMenu(CvText.CONFIGURATION_FILE);
				this.createStandardJMenuItem(side, location, 0, 7, configurationFileMenu, CvText.UPLOAD_FROM_ELEMENT, DRRSSystemFrame.UPLOAD_TITLE, DRRSSystemFrame.UPLOAD_TITLE, DRRSSystemFrame.UPLOAD_TITLE, "TFTPUploadWin", si);
				this.createStandardJMenuItem(side, location, 0, 7, configurationFileMenu, CvText.DOWNLOAD_TO_ELEMENT, DRRSSystemFrame.DOWNLOAD_TITLE, DRRSSystemFrame.DOWNLOAD_TITLE, DRRSSystemFrame.DOWNLOAD_TITLE, "TFTPDownloadWin",si);
				// The configuration file submenu is always built, but it is attached only when the
				// ENM proxy is disabled.
				if(!WelvezaConfigFile.isEnableEnmProxy())
				{
				    menu.add(configurationFileMenu);
				}
			}
			// Add "Save Unit Information" dialog
			this.createStandardJMenuItem(side, location, 0, 7, menu, DRRSSystemFrame.SAVE_UNIT_INFO_TITLE + "...", DRRSSystemFrame.SAVE_UNIT_INFO_TITLE, DRRSSystemFrame.SAVE_UNIT_INFO_TITLE, DRRSSystemFrame.SAVE_UNIT_INFO_TITLE, "SaveUnitInformationWin", si);

			menu.addSeparator();
			// Add "Software Download" dialog
			if(!WelvezaConfigFile.isEnableEnmProxy())
                    {
                        String sdlWinName = "GenSoftwareDownloadWin";
                        // Phosphorus units open their own software download window.
                        if( si.isPhosphorus() )
                        {
                            sdlWinName = "PhosSoftwareDownloadWin";
                        }
                        this.createStandardJMenuItem(side, location, 0, 7, menu, DRRSSystemFrame.SOFTWARE_DOWNLOAD_TITLE, DRRSSystemFrame.SOFTWARE_DOWNLOAD_TITLE, DRRSSystemFrame.SOFTWARE_DOWNLOAD_TITLE, DRRSSystemFrame.SOFTWARE_DOWNLOAD_TITLE, sdlWinName, si);
                    }
		}

        // Create and add AES sub menu if any of the modem-muxes is an AES drawer
        if(si.isPhosphorus())
        {
            Agent agent = si.getAgent();
            if (agent != null)
            {
                AgentInfo leftDrawerGeneralInfo  = agent.getFirstAgentInfo(1, 3, 0);
                AgentInfo rightDrawerGeneralInfo = agent.getFirstAgentInfo(1, 4, 0);

                Object leftAesStateValue  = null;
                Object rightAesStateValue = null;
                if(si.isMuxUp(3))
                {
                    // When a separation object exists for the mux, AES state comes from
                    // muxStatAesAdmin; otherwise it comes from aesState.
                    if(sessionInfo.getModemMuxSeparationObject(3) != null)
                    {
                        leftAesStateValue = si.getSupportedMibVal(PropertyTable.muxStatAesAdmin, leftDrawerGeneralInfo);
                    }
                    else
                    {
                        leftAesStateValue = si.getSupportedMibVal(PropertyTable.aesState, leftDrawerGeneralInfo);
                    }
                }
                if(si.isMuxUp(4))
                {
                    if(sessionInfo.getModemMuxSeparationObject(4) != null)
                    {
                        rightAesStateValue = si.getSupportedMibVal(PropertyTable.muxStatAesAdmin, rightDrawerGeneralInfo);
                    }
                    else
                    {
                        rightAesStateValue = si.getSupportedMibVal(PropertyTable.aesState, rightDrawerGeneralInfo);
                    }
                }
                // NOT_SUPPORTED is compared by reference, so only that exact object hides a side.
                // A null value, from a mux that is down or an unsupported MIB, hides it too. The
                // AES submenu is created only if at least one side qualifies.
                if((leftAesStateValue != null && leftAesStateValue != SymbolicNames.NOT_SUPPORTED)
                  || (rightAesStateValue != null && rightAesStateValue != SymbolicNames.NOT_SUPPORTED))
                {
                    JMenu aesMenu = new JMenu(SymbolicNames.AES);
                    fileMenu.add(aesMenu);
                    
                    if(leftAesStateValue != null && leftAesStateValue != SymbolicNames.NOT_SUPPORTED)
                    {
                        // The left and right items pass the mux numbers used above (3 and 4) in
                        // place of the -1 location.
                        this.createStandardJMenuItem(side, 3, 0, 3, aesMenu, SymbolicNames.LEFT, DRRSSystemFrame.AES_INFO, DRRSSystemFrame.AES_INFO, DRRSSystemFrame.AES_INFO,"AESInformationWin", si);
                    }
                    if(rightAesStateValue != null && rightAesStateValue != SymbolicNames.NOT_SUPPORTED)
                    {
                        this.createStandardJMenuItem(side, 4, 0, 3, aesMenu, SymbolicNames.RIGHT, DRRSSystemFrame.AES_INFO, DRRSSystemFrame.AES_INFO, DRRSSystemFrame.AES_INFO, "AESInformationWin", si);
                    }
                }
            }
        }
	}

	/**
	 * Returns false only for a Phosphorus session with no agent, or with a wayside connector that
	 * is missing or "No Interface". Other sessions always return true.
	 */
	private boolean suppChannelWinExists(int side)
	{
		if(sessionInfo.isPhosphorus() )
		{
			Agent         agent    = sessionInfo.getAgent();
			if(agent == null) return false;

			AgentInfo genInfo = agent.getFirstAgentInfo(side, 0);

			String connector = (String)sessionInfo.getSupportedMibVal(PropertyTable.phosWaySideConnector, genInfo);
			if (connector == null)
			{
				return false;
			}else if (connector.equals("No Interface")) 
			{
				return false;
			}
		}
		return true;
	}
}
