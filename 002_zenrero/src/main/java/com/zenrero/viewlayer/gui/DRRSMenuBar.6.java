package com.zenrero.viewlayer.gui;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.nls.NLS;
import com.zenrero.doclayer.Agent;
import com.zenrero.doclayer.monitoring.PMForm;
import com.zenrero.viewlayer.ZenreRo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.product.interfaces.InterfaceInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemText;
import java.util.Vector;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class DRRSMenuBar extends JMenuBar
        implements DRRSEventListener, Runnable {
    private SessionInfo sessionInfo = null;

    /**
     * Adds the Ethernet PM entries for one position and side under ethernet. Returns false and
     * adds nothing when the agent reports no interfaces for code 21. With one interface, a submenu
     * titled activitiesDesc goes straight under ethernet. With several, a parent titled
     * activitiesDesc holds one submenu per interface.
     */
    private boolean addEthernetPM(JMenu ethernet, Agent agent,
    		int pos, String activitiesDesc, int side) {
        SupportedMenu radioMenu = null;
        Vector ethernetVector = agent.
                                       getAllInterfaceInfo(side, pos, 21);
        if (ethernetVector.isEmpty()) {
            return false;
        }
        if (ethernetVector.size() > 1) {
            radioMenu = new SupportedMenu(this, activitiesDesc, sessionInfo,
                                          pos);
            ethernet.add(radioMenu);
        }
        for (int i = 0; i < ethernetVector.size(); i++) {
        	InterfaceInfo radioInfo = (InterfaceInfo) ethernetVector.get(i);
            //generate label name
            JMenu menu = radioMenu;
            String name = "";
            String menuTitle = activitiesDesc;
            // Several interfaces are numbered from 1. With three, the titles are ETHERNET #1, #2
            // and #3 under the shared parent.
            if (ethernetVector.size() > 1) {
                menu = radioMenu;
                name = " #" + (i + 1);
                menuTitle = SymbolicNames.ETHERNET + name;
            } else {
                menu = ethernet;
            }
            JMenu etherMenu = new SupportedMenu(this, menuTitle, sessionInfo,
                                                pos);
            menu.add(etherMenu);
            //create menu item
            if (radioInfo != null) {
                String windowDesc = NLS.setValues(CvText.ELEMENT_MONITORING,
                                           SymbolicNames.GIGABIT_ETHERNET);
                // The PM item is labelled with the interface instance followed by PMForm.GIGA.
                this.createPMJMenuItem(side, pos, 0, 6,
                                       etherMenu,
                                       CvText.MONITORING,
                                       radioInfo.getInstance() + " " +
                                       PMForm.GIGA,
                                       windowDesc,
				                       "GIGA PM Configuration", "GigaPMForm",
				                       radioInfo,
				                       sessionInfo, 1);
                this.createStandardJMenuItem(side, pos, 0, 6, etherMenu,
                                             CvText.STATISTICS,
                                             DRRSSystemText.ETHERNET_STATISTICS,
                                             DRRSSystemText.
                                             ETHERNET_STATISTICS,
                                             DRRSSystemText.
                                             ETHERNET_STATISTICS,
                                             "EthernetStatisticsWin",
                                             sessionInfo);
            }
        }
        return true;
    }

    //Maintenance
    private boolean addMaintenanceItems(JMenu menu, int side, SessionInfo sessionInfo) {
        int thisSide = getThisSide(side);
    	Agent agent = sessionInfo.getAgent();
    	if (agent == null) {
    		return false;
    	}
    	AgentInfo mux1Info = null;
    	AgentInfo mux2Info = null;
        // Both mux infos are only looked up for Phosphorus and stay null for other products; every
        // later use of them sits inside a Phosphorus branch.
        if (sessionInfo.isPhosphorus()) {
        	mux1Info = agent.getFirstAgentInfo(thisSide, 3, 0);
        	mux2Info = agent.getFirstAgentInfo(thisSide, 4, 0);
        }
        //analyzer
        if (!sessionInfo.isPhosphorus() && ZenreRo.isEnableAnalyze() &&
        		sessionInfo.isSupportedLocalGenMib("Enable Analyzer")) {
            this.createStandardJMenuItem(side, -1, 0, 7, menu,
                                         DRRSSystemFrame.ANALYZER_TITLE,
                                         DRRSSystemFrame.ANALYZER_TITLE,
                                         DRRSSystemFrame.ANALYZER_TITLE,
                                         DRRSSystemFrame.ANALYZER_TITLE,
                                         "AnalyzerWin", sessionInfo);
            menu.add(new JSeparator()); //--------
        }
        //Loopback
        if(sessionInfo.isPhosphorus()) {
            JMenu configLoopMenu = new JMenu(SymbolicNames.LOOPBACK);
			// Each side gets a loopback entry unless isCalisto reports true for its position.
			if (!sessionInfo.isCalisto(3)) {
				//---------------- Mux 1 - LoopBack ----------------//
	            this.createStandardJMenuItem(side, 3, 0, 5, configLoopMenu,
	                                         SymbolicNames.LEFT,
	                                         SymbolicNames.LOOPBACK,
	                                         SymbolicNames.LOOPBACK,
	                                         SymbolicNames.LOOPBACK,
	                                         "GeneralLoopBackWin",
	                                         sessionInfo);
			}
			if (!sessionInfo.isCalisto(4)) {
				//---------------- Mux 2 - LoopBack ----------------//
	            this.createStandardJMenuItem(side, 4, 0, 5, configLoopMenu,
	                                         SymbolicNames.RIGHT,
	                                         SymbolicNames.LOOPBACK,
	                                         SymbolicNames.LOOPBACK,
	                                         SymbolicNames.LOOPBACK,
	                                         "GeneralLoopBackWin",
	                                         sessionInfo);
			}
			if (sessionInfo.isSummit()) {
				//---------------- Data 1 - LoopBack ----------------//
				Vector vData = agent.getAllInterfaceInfo(1, -1, new int[] {8, 9});
				if (vData.size() > 0) {
					InterfaceInfo dataInfo = (InterfaceInfo)vData.get(0);
		            this.createStandardJMenuItem(side, -1, 0, 7, configLoopMenu,
		            								dataInfo.getName(),
		            								SymbolicNames.LOOPBACK,
		            								dataInfo.getName() + " " + SymbolicNames.LOOPBACK,
		            								SymbolicNames.LOOPBACK,
		            								"GeneralLoopBackWin",
		            								sessionInfo);
				}
			}
            menu.add(configLoopMenu); //-------------------
        } else {
            this.createStandardJMenuItem(side, -1, 0, 7, menu,
                                         SymbolicNames.LOOPBACK,
                                         SymbolicNames.LOOPBACK,
                                         SymbolicNames.LOOPBACK,
                                         SymbolicNames.LOOPBACK,
                                         "GeneralLoopBackWin",
                                         sessionInfo);
        }
        //PRBS
        if(sessionInfo.isPhosphorus()) {
        	// Each side's flag needs the feature table not to exclude it and the PRBS MIB to be
        	// supported on that mux. Either flag alone shows the submenu, and it then holds both
        	// the Left and the Right item.
        	boolean isLeftPRBS=false;
	        if(!sessionInfo.isSupportedFeature("PRBS Left Not Support")) {
                isLeftPRBS = sessionInfo.isSupportedMib("Phos Modem PRBS Test", mux1Info);
			}
			boolean isRightPRBS=false;
			if(!sessionInfo.isSupportedFeature("PRBS Rigth Not Support")) {
                isRightPRBS = sessionInfo.isSupportedMib("Phos Modem PRBS Test", mux2Info);
			}
			if(isLeftPRBS || isRightPRBS) {
                JMenu configPRBSMenu = new JMenu(DRRSSystemText.PRBS_TEST);
				//---------------- Mux 1 - PRBS Tests ----------------//
	            this.createStandardJMenuItem(side, 3, 0, 2, configPRBSMenu,
	                                         SymbolicNames.LEFT,
	                                         DRRSSystemText.PRBS_TEST,
	                                         DRRSSystemText.PRBS_TEST,
	                                         DRRSSystemText.PRBS_TEST,
	                                         "PRBSTestWin",
	                                         sessionInfo);
				//---------------- Mux 2 - PRBS Tests ----------------//
		        this.createStandardJMenuItem(side, 4, 0, 2, configPRBSMenu,
		                                     SymbolicNames.RIGHT,
		                                     DRRSSystemText.PRBS_TEST,
		                                     DRRSSystemText.PRBS_TEST,
		                                     DRRSSystemText.PRBS_TEST,
		                                     "PRBSTestWin",
		                                     sessionInfo);
		        menu.add(configPRBSMenu); //-------------------
			}

			// Full link test (STM1 connectors only)
			if (sessionInfo.isRodeo()) {
				// Connector 0 pairs with the Left entry and connector 1 with the Right one. A null
				// connector counts as not STM1, and each side's item is added only when its own
				// connector is STM1.
				String leftConn = sessionInfo.getAgent().getConnector(thisSide, 0);
				String rightConn = sessionInfo.getAgent().getConnector(thisSide, 1);
				boolean isLeftSTM1 = false;
				boolean isRightSTM1 = false;
				if (leftConn != null) {
					isLeftSTM1 = leftConn.contains("STM1");
				}
				if (rightConn != null) {
					isRightSTM1 = rightConn.contains("STM1");
				}
				if (isLeftSTM1 || isRightSTM1) {
					JMenu configPRBSMenu = new JMenu(DRRSSystemText.FULL_LINK_TEST);
					if (isLeftSTM1) {
						//---------------- Mux 1 ----------------//
			            this.createStandardJMenuItem(side, 3, 0, 3, configPRBSMenu,
			                                         SymbolicNames.LEFT,
			                                         DRRSSystemText.FULL_LINK_TEST,
			                                         DRRSSystemText.FULL_LINK_TEST,
			                                         DRRSSystemText.FULL_LINK_TEST,
			                                         "FullLinkTestWin",
			                                         sessionInfo);
					}
					if (isRightSTM1) {
						//---------------- Mux 2 ----------------//
			            this.createStandardJMenuItem(side, 4, 0, 3, configPRBSMenu,
			                                         SymbolicNames.RIGHT,
			                                         DRRSSystemText.FULL_LINK_TEST,
			                                         DRRSSystemText.FULL_LINK_TEST,
			                                         DRRSSystemText.FULL_LINK_TEST,
			                                         "FullLinkTestWin",
			                                         sessionInfo);
					}
			        menu.add(configPRBSMenu); //-------------------
				}
			}
			
			// RFU to IDU Monitoring
			if (sessionInfo.isSupportedMib(PropertyTable.rfuToIduFSKErrors, mux1Info)
					|| sessionInfo.isSupportedMib(PropertyTable.rfuToIduFSKErrors, mux2Info)) {
	            JMenu configPRBSMenu = new JMenu(DRRSSystemText.IDU_RFU_CABLE_MONITORING);
				//---------------- Mux 1 ----------------//
	            this.createStandardJMenuItem(side, 3, 0, 2,
	            								configPRBSMenu,
	                                            SymbolicNames.LEFT,
	                                            DRRSSystemText.IDU_RFU_CABLE_MONITORING,
	                                            DRRSSystemText.IDU_RFU_CABLE_MONITORING,
	                                            DRRSSystemText.IDU_RFU_CABLE_MONITORING,
	                                            "FSKStatWin",
	                                            sessionInfo);
				//---------------- Mux 2 ----------------//
	            this.createStandardJMenuItem(side, 4, 0, 2,
												configPRBSMenu,
	                                            SymbolicNames.RIGHT,
	                                            DRRSSystemText.IDU_RFU_CABLE_MONITORING,
	                                            DRRSSystemText.IDU_RFU_CABLE_MONITORING,
	                                            DRRSSystemText.IDU_RFU_CABLE_MONITORING,
	                                            "FSKStatWin",
	                                            sessionInfo);
		        menu.add(configPRBSMenu); //-------------------
			}
			
            // Log file upload
            AgentInfo info = agent.getFirstAgentInfo(1, 0);
            if (sessionInfo.isSupportedMib(PropertyTable.internalLogFile, info)) {
                JMenu configPRBSMenu = new JMenu(DRRSSystemText.LOG_FILE_UPLOAD);
				//---------------- Mux 1 ----------------//
                this.createStandardJMenuItem(side, 3, 0,
                		2, configPRBSMenu,
                        SymbolicNames.LEFT,
                        DRRSSystemText.LOG_FILE_UPLOAD,
                        DRRSSystemText.LOG_FILE_UPLOAD,
                        DRRSSystemText.LOG_FILE_UPLOAD,
                        "LogFileUpload",
                        sessionInfo);
				//---------------- Mux 2 ----------------//
                this.createStandardJMenuItem(side, 4, 0,
                		2, configPRBSMenu,
                        SymbolicNames.RIGHT,
                        DRRSSystemText.LOG_FILE_UPLOAD,
                        DRRSSystemText.LOG_FILE_UPLOAD,
                        DRRSSystemText.LOG_FILE_UPLOAD,
                        "LogFileUpload",
                        sessionInfo);
		        menu.add(configPRBSMenu); //-------------------
            }

			// Built in test (Giga)
            AgentInfo gbe1Info = null;
            AgentInfo gbe2Info = null;
			// Code 21 interfaces are looked up on side 1 at positions 3 and 4, and only the first
			// of each is checked. The submenu is made lazily, so it appears only when at least one
			// side supports the start command.
			Vector vGbe = agent.getAllInterfaceInfo(1, 3, 21);
			if (!vGbe.isEmpty()) {
				gbe1Info = (AgentInfo) vGbe.get(0);
			}
			vGbe = agent.getAllInterfaceInfo(1, 4, 21);
			if (!vGbe.isEmpty()) {
				gbe2Info = (AgentInfo) vGbe.get(0);
			}
			JMenu configBISTMenu = null;
			if (gbe1Info != null && sessionInfo.isSupportedMib(PropertyTable.GigabitEthernetBISTStartCommand, gbe1Info)) {
				if (configBISTMenu == null) {
					configBISTMenu = new JMenu(DRRSSystemText.BUILT_IN_TEST);
				}
                this.createStandardJMenuItem(side, 3,
						0, 6, 
						configBISTMenu, SymbolicNames.LEFT,
                        DRRSSystemText.BUILT_IN_TEST,
                        DRRSSystemText.BUILT_IN_TEST,
                        DRRSSystemText.BUILT_IN_TEST,
                        "BISTestWin", sessionInfo);
			}
			if (gbe2Info != null && sessionInfo.isSupportedMib(PropertyTable.GigabitEthernetBISTStartCommand, gbe2Info)) {
				if (configBISTMenu == null) {
					configBISTMenu = new JMenu(DRRSSystemText.BUILT_IN_TEST);
				}
                this.createStandardJMenuItem(side, 4,
						0, 6, 
						configBISTMenu, SymbolicNames.RIGHT,
                        DRRSSystemText.BUILT_IN_TEST,
                        DRRSSystemText.BUILT_IN_TEST,
                        DRRSSystemText.BUILT_IN_TEST,
                        "BISTestWin", sessionInfo);
			}
	        // insert built in test menu
			if (configBISTMenu != null) {
				menu.add(configBISTMenu);
			}
		}
        // This separator is added for every product, between the test entries and the reset
        // entries.
        menu.add(new JSeparator()); //--------
        //reset
        if(sessionInfo.isPhosphorus()) {
            createPhosResetJMenu(side, sessionInfo, menu);
        }
        else {
            JMenuItem item = createCommandJMenuItem(side, -1,
                                                    0, 7,
                                                    PropertyTable.ResetDevice,
                                                    SymbolicNames.RESET,
                                                    SymbolicNames.RESET,
                                                    SymbolicNames.
                                                    SOFTWARE_RESET,
                                                    OutputMessage.SOFT_RESET,
                                                    sessionInfo,
                                                    1,
                                                    null);
            // A null item is skipped rather than added.
            if (item != null) {
                menu.add(item);
            }
        }
        //PM Reset
        if(sessionInfo.isPhosphorus()) {
            createPhosPMResetJMenu(side, sessionInfo, menu);
        }
        else {
	        JMenuItem item = createPMResetJMenuItem(side, -1, 0, 7,
	                PropertyTable.ResetPM,
	                SymbolicNames.RESET,
					DRRSSystemFrame.PMRESET,
					OutputMessage.PM_RESET,
					sessionInfo);
			if (item != null) {
	            menu.add(item);
			}
		}
        
        //Phos Default configuration
        if(sessionInfo.isPhosphorus()) {
        	createSetDefaultConfJMenu(side, sessionInfo, menu);
        }      
        
        //Phos Copy confuguration
        if(sessionInfo.isPhosphorus()) {
         	// Whichever of the three sources below first needs the Copy Configuration submenu
         	// creates and adds it, and the later ones reuse it. It is therefore added once, at the
         	// position of that first source.
         	JMenu copyConfMenu = null;
            if (sessionInfo.isSupportedGenMib("Synchronize Auxiliary IDC Database", side)){
    			copyConfMenu = new JMenu(SymbolicNames.COPY_CONFIGURATION); 
    			menu.add(copyConfMenu);
    			// Copy Auxiliary IDC 
    			createCopyAuxiliaryIdcConfJMenu(side, sessionInfo, copyConfMenu);
            }
        	// Copy IDC to 2 drawers (only Calisto)
        	if(sessionInfo.isSupportedFeature("Copy IDC To All Drawers Support") && sessionInfo.isCalisto()) {
    			// Calisto only. The copy to both drawers is built with position 4, and a null item
    			// is skipped.
    			if(copyConfMenu==null) {
    				copyConfMenu = new JMenu(SymbolicNames.COPY_CONFIGURATION); 
    				menu.add(copyConfMenu);
    			}
    	        JMenuItem IdcAllDrawersConfConf = createCommandJMenuItem(side, 4,
    				0, 6,
    				PropertyTable.carrierSyncIdcDataBase,
    				DRRSSystemFrame.COPY_DRAWER_IDC_CONFIG,
    				SymbolicNames.IDC_TO_BOTH_DRAWERS,
    				SymbolicNames.IDC_TO_BOTH_DRAWERS,
    				OutputMessage.COPY_CONF_IDC_TO_BOTH_DRAWERS,
    				sessionInfo, false, 0, 1, null);
    	        if (IdcAllDrawersConfConf != null) {
    				copyConfMenu.add(IdcAllDrawersConfConf);
    			}
        	}
            // Copy IDU to IDU
        	boolean leftSupported = false;
        	String leftSyncMibName = PropertyTable.syncIdcDataBase;
    		// A mux with a separation object counts as supported without any MIB check and
    		// switches to the carrier sync MIB. Without one, the side is offered only when its
    		// drawer is up and the plain sync MIB is supported on that mux.
    		if (sessionInfo.getModemMuxSeparationObject(3) != null) {
    			leftSupported = true;
    			leftSyncMibName = PropertyTable.carrierSyncIdcDataBase;
    		} else {
    			if (sessionInfo.isDrawerUp(3)) {
    				leftSupported = sessionInfo.isSupportedMib(leftSyncMibName, mux1Info);
    			}
    		}
        	boolean rightSupported = false;
        	String rightSyncMibName = PropertyTable.syncIdcDataBase;
    		if (sessionInfo.getModemMuxSeparationObject(4) != null) {
    			rightSupported = true;
    			rightSyncMibName = PropertyTable.carrierSyncIdcDataBase;
    		} else {
    			if (sessionInfo.isDrawerUp(4)) {
    				rightSupported = sessionInfo.isSupportedMib(rightSyncMibName, mux2Info);
    			}
    		}
    		if(leftSupported || rightSupported) {
    			if(copyConfMenu==null) {
    				copyConfMenu = new JMenu(SymbolicNames.COPY_CONFIGURATION); 
    				menu.add(copyConfMenu);
    			}
    			createCopyDrawerIdcConfJMenu(side, sessionInfo, copyConfMenu);
    		}
        }
                
        // Temporary License
        if (sessionInfo.isPhosphorus()) {
        	// check license manager supported
        	if (!sessionInfo.isSupportedFeature("License Manager Not Support")) {
	            // The Temporary License submenu is made by the first side that qualifies and then
	            // shared, so Left and Right end up under one parent in that order.
	            JMenu TempLicenseMenu = null;
	        	if (sessionInfo.isMuxUp(3)) {
	        		// The timer value is probed with the plain timer MIB even when the
	        		// mux-separated names are used for the commands. A null value hides this side
	        		// entirely.
	        		Object value = sessionInfo.getSupportedMibVal(PropertyTable.tempLicenseTimer, mux1Info);
	        		if (value != null) {
	        			String tempLicenseId = PropertyTable.tempLicense;
	        			String tempLicenseTimerId = PropertyTable.tempLicenseTimer;
	                	// With a separation object on this mux, both the license and the timer IDs
	                	// switch to their mux variants before the support check and the commands.
	                	if (sessionInfo.getModemMuxSeparationObject(3) != null) {
	                		tempLicenseId = PropertyTable.muxTempLicense;
	                		tempLicenseTimerId = PropertyTable.muxTempLicenseTimer;
	                	}
	        			if (sessionInfo.isSupportedMib(tempLicenseId, mux1Info))
					    {
	        				if (TempLicenseMenu == null) {
	    	    	            TempLicenseMenu = new JMenu(PropertyTable.tempLicense);
	    	    	            menu.add(TempLicenseMenu);
	        				}
	        				JMenu leftMenu = new JMenu(SymbolicNames.LEFT);
	             	        JMenuItem ena = createEnableDisableCommandJMenuItem(side, 3, 0, 6, tempLicenseId, tempLicenseTimerId,
	             	        		DRRSSystemFrame.TEMPORARY_LICENSE_CONFIG, SymbolicNames.ENABLE, SymbolicNames.ENABLE, OutputMessage.ENABLE_TEMPORARY_LICENSE,
	            					sessionInfo, false, 0, 1, null);
	             	        JMenuItem disa = createEnableDisableCommandJMenuItem(side, 3, 0, 6, tempLicenseId, tempLicenseTimerId,
	            					DRRSSystemFrame.TEMPORARY_LICENSE_CONFIG, SymbolicNames.DISABLE, SymbolicNames.DISABLE, OutputMessage.DISABLE_TEMPORARY_LICENSE,
	            					sessionInfo, false, 0, 1, null);
	             	        if (ena != null) {
	             	        	leftMenu.add(ena);
	             	        }
	             	        if (disa != null) {
	            				leftMenu.add(disa);
	             	        }
	             	        TempLicenseMenu.add(leftMenu);
					    }
	        		}
	        	}
	        	if (sessionInfo.isMuxUp(4)) {
	        		Object value = sessionInfo.getSupportedMibVal(PropertyTable.tempLicenseTimer, mux2Info);
	        		if (value != null) {
	        			String tempLicenseId = PropertyTable.tempLicense;
	        			String tempLicenseTimerId = PropertyTable.tempLicenseTimer;
	                	if (sessionInfo.getModemMuxSeparationObject(4) != null) {
	                		tempLicenseId = PropertyTable.muxTempLicense;
	                		tempLicenseTimerId = PropertyTable.muxTempLicenseTimer;
	                	}
	        			if (sessionInfo.isSupportedMib(tempLicenseId, mux2Info))
					    {
	        				if (TempLicenseMenu == null) {
	    	    	            TempLicenseMenu = new JMenu(PropertyTable.tempLicense);
	    	    	            menu.add(TempLicenseMenu);
	        				}
	        				JMenu rightMenu = new JMenu(SymbolicNames.RIGHT);
	             	        JMenuItem ena = createEnableDisableCommandJMenuItem(side, 4, 0, 6, tempLicenseId, tempLicenseTimerId,
	             	        		DRRSSystemFrame.TEMPORARY_LICENSE_CONFIG, SymbolicNames.ENABLE, SymbolicNames.ENABLE, OutputMessage.ENABLE_TEMPORARY_LICENSE,
	            					sessionInfo, false, 0, 1, null);
	             	        JMenuItem disa = createEnableDisableCommandJMenuItem(side, 4, 0, 6, tempLicenseId, tempLicenseTimerId,
	            					DRRSSystemFrame.TEMPORARY_LICENSE_CONFIG, SymbolicNames.DISABLE, SymbolicNames.DISABLE, OutputMessage.DISABLE_TEMPORARY_LICENSE,
	            					sessionInfo, false, 0, 1, null);
	             	        if (ena != null) {
	             	        	rightMenu.add(ena);
	             	        }
	             	        if (disa != null) {
	            				rightMenu.add(disa);
	             	        }
	             	        TempLicenseMenu.add(rightMenu);
					    }
	        		}
	        	}
        	}
        }
        
        //Force Remote Tx Level
        AgentInfo radioInfo = null;
        // On line-to-line sessions radioInfo stays null, so no separator is added here and the
        // non-Phosphorus force entries below are skipped. The separator goes only on side 1 as
        // given by getThisSide.
        if (!sessionInfo.isLine2Line()) {
        	radioInfo = agent.getFirstAgentInfo(thisSide, 2);
        	if (thisSide == 1 && 
					(sessionInfo.isPhosphorus()
					 || sessionInfo.isSupportedMib(PropertyTable.ForceRemoteTxLevel, radioInfo)
					 || sessionInfo.isSupportedMib(PropertyTable.ForceRemoteMuteOff, radioInfo)))
			{
		        menu.add(new JSeparator()); //--------
			}
        }
        // Phosphorus always hands over to its own builder, even on line-to-line sessions and on
        // sides other than 1.
        if(sessionInfo.isPhosphorus()) {
        	// Create force remote tx level list
        	createPhosForceRemoteTxLevelJMenu(side, sessionInfo, menu);
        }
        else {
	        // Outside Phosphorus the Tx level item is offered only on side 1 with MIB support, and
	        // a null item is skipped. The mute-off item below follows the same rule.
	        if (radioInfo != null && sessionInfo.isSupportedMib(PropertyTable.ForceRemoteTxLevel, radioInfo) &&
	            thisSide == 1) {
	            JMenuItem item = createForceRemoteTxLevelJMenuItem(side, -1, 0,
	                    PropertyTable.ForceRemoteTxLevel,
	                    OutputMessage.FORCE_REMOTE_TX_LEVEL,
	                    sessionInfo);
	            if (item != null) {
	                menu.add(item);
	            }
	        }
	    }
        //Force Remote Mute Off
        if(sessionInfo.isPhosphorus()) {
       	  createPhosForceRemoteMuteOffJMenu(side, sessionInfo, menu);
        }
        else
        {
	        if (radioInfo != null && sessionInfo.isSupportedMib(PropertyTable.ForceRemoteMuteOff, radioInfo) && 
	        		thisSide == 1) {
	            JMenuItem forceRemoteMuteOff = createForceRemoteMuteOffJMenuItem(side, PropertyTable.ForceRemoteMuteOff,
	                    OutputMessage.FORCE_REMOTE_MUTE_OFF, sessionInfo);
	            if (forceRemoteMuteOff != null) {
	                menu.add(forceRemoteMuteOff);
	            }
	        }
	    }
        return true;
    }
}
