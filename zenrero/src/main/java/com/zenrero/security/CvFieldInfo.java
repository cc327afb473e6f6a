/*
 * Builds fixed lookup tables of keys that group the fields of each management window and mark
 * which fields and windows are read-only. Each entry is made once, at class initialisation, by
 * passing a PropertyTable, DRRSSystemText or SymbolicNames constant through NLS.convertValueToKey;
 * two arrays instead hold a PropertyTable constant as is. The per-window arrays are put together
 * into allFields. Its first row lists the window keys themselves, and each later row pairs one
 * window key with the keys of that window's fields. Separate arrays hold read-only field keys,
 * read-only window keys and admin keys, and getters hand out these tables. All tables are static,
 * so every instance returns the same arrays and carries no state of its own.
 */
package com.zenrero.security;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.nls.NLS;
import com.welveza.security.FieldInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemText;

import java.io.Serializable;

/**
 * Declares no instance fields, so an instance serialises no state of its own. The static tables
 * below are never part of the serialised form, because Java does not serialise static fields; a
 * deserialised instance therefore sees the tables as initialised in the receiving JVM.
 */
public class CvFieldInfo extends FieldInfo implements Serializable
{
	/**
	 * Field keys for the NTP_TITLE row of allFields: the server address, the update interval, the
	 * UTC and daylight-saving offsets, and the authentication flag and keys. The daylingSave and
	 * auhentication names are the PropertyTable constants as spelt there. None of these nine keys
	 * appears in readOnlyFields.
	 */
	private static final String [] NTPFields={NLS.convertValueToKey(PropertyTable.serverIP),NLS.convertValueToKey(PropertyTable.updateInterval),
					NLS.convertValueToKey(PropertyTable.offsetFromUTC),NLS.convertValueToKey(PropertyTable.daylingSaveTimeOffset),NLS.convertValueToKey(PropertyTable.daylingSaveStart),
					NLS.convertValueToKey(PropertyTable.daylingSaveEnd),NLS.convertValueToKey(PropertyTable.enableAuhentication),NLS.convertValueToKey(PropertyTable.auhenticationPublicKey),
					NLS.convertValueToKey(PropertyTable.auhenticationSecretKey)
	};

	/**
	 * Field keys for the ADVANCED_TITLE row. Of these six, only receivedJ2 is also listed in
	 * readOnlyFields. TXJ2, RXJ2Expected and the three timer keys (holdOffTime,
	 * oscillationGuardTime, waitToRestoreTime) are not.
	 */
	private static final String [] AdvancedFields={NLS.convertValueToKey(PropertyTable.TXJ2),NLS.convertValueToKey(PropertyTable.RXJ2Expected),NLS.convertValueToKey(PropertyTable.receivedJ2),
        					   NLS.convertValueToKey(PropertyTable.holdOffTime),NLS.convertValueToKey(PropertyTable.oscillationGuardTime),NLS.convertValueToKey(PropertyTable.waitToRestoreTime)
	};
	
	/**
	 * Field keys for the EXTERNAL_ALARMS_TITLE row, 29 in all. The keys are grouped by kind rather
	 * than by alarm number: eight enable keys, then eight text keys, then eight severity keys,
	 * then five relayAlarmType keys. For example, alarm 3 has its enable key at index 2, its text
	 * key at index 10 and its severity key at index 18.
	 */
	private static final String [] externalAlarmFields={NLS.convertValueToKey(PropertyTable.externalAlarmEnable1),NLS.convertValueToKey(PropertyTable.externalAlarmEnable2),
														NLS.convertValueToKey(PropertyTable.externalAlarmEnable3),NLS.convertValueToKey(PropertyTable.externalAlarmEnable4),
														NLS.convertValueToKey(PropertyTable.externalAlarmEnable5),NLS.convertValueToKey(PropertyTable.externalAlarmEnable6),
														NLS.convertValueToKey(PropertyTable.externalAlarmEnable7),NLS.convertValueToKey(PropertyTable.externalAlarmEnable8),
														NLS.convertValueToKey(PropertyTable.externalAlarmText1),NLS.convertValueToKey(PropertyTable.externalAlarmText2),
														NLS.convertValueToKey(PropertyTable.externalAlarmText3),NLS.convertValueToKey(PropertyTable.externalAlarmText4),
														NLS.convertValueToKey(PropertyTable.externalAlarmText5),NLS.convertValueToKey(PropertyTable.externalAlarmText6),
														NLS.convertValueToKey(PropertyTable.externalAlarmText7),NLS.convertValueToKey(PropertyTable.externalAlarmText8),
														NLS.convertValueToKey(PropertyTable.externalAlarmSeverity1),NLS.convertValueToKey(PropertyTable.externalAlarmSeverity2),
														NLS.convertValueToKey(PropertyTable.externalAlarmSeverity3),NLS.convertValueToKey(PropertyTable.externalAlarmSeverity4),
														NLS.convertValueToKey(PropertyTable.externalAlarmSeverity5),NLS.convertValueToKey(PropertyTable.externalAlarmSeverity6),
														NLS.convertValueToKey(PropertyTable.externalAlarmSeverity7),NLS.convertValueToKey(PropertyTable.externalAlarmSeverity8),
														NLS.convertValueToKey(PropertyTable.relayAlarmType1),NLS.convertValueToKey(PropertyTable.relayAlarmType2),
														NLS.convertValueToKey(PropertyTable.relayAlarmType3),NLS.convertValueToKey(PropertyTable.relayAlarmType4),
														NLS.convertValueToKey(PropertyTable.relayAlarmType5)};
	
	/**
	 * Field keys for the MULTI_RATE_MULTI_CONS_TITLE row.
	 * GigabitEthernetCfgAcmMuteOnMinConstellation is grouped only here and is not in
	 * gigabitEthernetFields, so it is listed under this window and not under
	 * GIGABIT_ETHERNET_CONFIG.
	 */
	private static final String [] multiRateMultiConsFields={NLS.convertValueToKey(PropertyTable.MdmCfgXAcmOperationMode),NLS.convertValueToKey(PropertyTable.MdmCfgXAcmMaximumConstellation),NLS.convertValueToKey(PropertyTable.GigabitEthernetCfgAcmMuteOnMinConstellation)
	};
	
	/**
	 * Sole field key of the CODE_MODULATION_TITLE row. Although multiRateMultiConsConf shares its
	 * prefix with the previous window's title, it is grouped under this window and not in
	 * multiRateMultiConsFields.
	 */
	private static final String [] codeModulationFields={NLS.convertValueToKey(PropertyTable.multiRateMultiConsConf)
	};
	
	/**
	 * Field keys for the DELAY_CALIBRATION_TITLE row: the three oduDelayCalibration keys (value,
	 * waveguide type constant and operation). None of them is listed in readOnlyFields.
	 */
	private static final String [] delayCalibrationFields={NLS.convertValueToKey(PropertyTable.oduDelayCalibrationValue),NLS.convertValueToKey(PropertyTable.oduDelayCalibrationWgType),NLS.convertValueToKey(PropertyTable.oduDelayCalibrationOperation)
	};
	
	/**
	 * Field keys for the ODU_RFU_LOG_TITLE row: the log key and its period key. Neither is listed
	 * in readOnlyFields.
	 */
	private static final String [] rfuLogFields={NLS.convertValueToKey(PropertyTable.rfuLog),NLS.convertValueToKey(PropertyTable.rfuLogPeriod)};
	
	/**
	 * Field keys for the ODU_RFU_CONFIG_TITLE row, 19 in all. Eleven of them are also in
	 * readOnlyFields: statusTransmitLevel, receiveLevel, the four Max/Min frequency numbers,
	 * realRxFreqNumber, realTxFreqNumber, DuplexFrequency, channelBandwidth and oduRfuAddress. The
	 * other eight, such as SetTxLevel, setTxChannel and idcCfgXpicMode, are not listed there.
	 */
	private static final String [] oduFields={NLS.convertValueToKey(PropertyTable.statusTransmitLevel),NLS.convertValueToKey(PropertyTable.SetTxLevel),
											  NLS.convertValueToKey(PropertyTable.muteStatus),NLS.convertValueToKey(PropertyTable.atpcStatus),NLS.convertValueToKey(PropertyTable.oduRfuAddress),
											  NLS.convertValueToKey(PropertyTable.oduRslRouteToConnector),NLS.convertValueToKey(PropertyTable.oduRfuMode),NLS.convertValueToKey(PropertyTable.receiveLevel),
											  NLS.convertValueToKey(PropertyTable.RefRsl),NLS.convertValueToKey(PropertyTable.MaxTxFreqNumber),NLS.convertValueToKey(PropertyTable.MinTxFreqNumber),
											  NLS.convertValueToKey(PropertyTable.MaxRxFreqNumber),NLS.convertValueToKey(PropertyTable.MinRxFreqNumber),NLS.convertValueToKey(PropertyTable.realRxFreqNumber),
											  NLS.convertValueToKey(PropertyTable.realTxFreqNumber),NLS.convertValueToKey(PropertyTable.DuplexFrequency),NLS.convertValueToKey(PropertyTable.channelBandwidth),
											  NLS.convertValueToKey(PropertyTable.setTxChannel),NLS.convertValueToKey(PropertyTable.idcCfgXpicMode)
	};
	
	/**
	 * Field keys for the RADIO_CONFIG row. excThresh and sdThresh also appear in ds3e3Fields,
	 * eightE1Fields and stm1Fields, and BERCurr also appears in stm1Fields. readOnlyFields lists
	 * plain keys with no window key beside them, so its BERCurr and HitLessReceiverStatus entries
	 * cannot tell this window's key from the same key in another window.
	 */
	private static final String [] radioConfigFields={NLS.convertValueToKey(PropertyTable.excThresh),NLS.convertValueToKey(PropertyTable.sdThresh),
													  NLS.convertValueToKey(PropertyTable.BERCurr),NLS.convertValueToKey(PropertyTable.radioSide),
													  NLS.convertValueToKey(PropertyTable.LinkID),NLS.convertValueToKey(PropertyTable.MdmCfgLatencyType),NLS.convertValueToKey(PropertyTable.HitLessReceiverStatus)
	};

	/**
	 * Sole field key of the AES_INFO row. aesState is also in readOnlyFields, so every field this
	 * window lists is a read-only key.
	 */
	private static final String [] aesInfoFields={NLS.convertValueToKey(PropertyTable.aesState)};

	/**
	 * Field keys for the AUX_CHANNEL_CONFIG row: waysideChannel, EOW and UserChannel. None of them
	 * is listed in readOnlyFields.
	 */
	private static final String [] auxChannelConfigFields={NLS.convertValueToKey(PropertyTable.waysideChannel),NLS.convertValueToKey(PropertyTable.EOW),
															NLS.convertValueToKey(PropertyTable.UserChannel)};
	
	/**
	 * Sole field key of the POWER_INPUT_CONFIG row. It is not listed in readOnlyFields.
	 */
	private static final String [] powerInputConfigFields={NLS.convertValueToKey(PropertyTable.powerInputAdmin)};
	
	/**
	 * Field keys for the INBAND_TITLE row, seven inBandMng keys. The inBandMng Ethernet address,
	 * mask and default-route keys are grouped separately under ipConfigFields, and the backup GNE
	 * keys under additionalGNEFields.
	 */
	private static final String [] inbandFields={NLS.convertValueToKey(PropertyTable.inBandMngEnable),NLS.convertValueToKey(PropertyTable.inBandMngNetworkElementType),
			 									 NLS.convertValueToKey(PropertyTable.inBandMngChannel), NLS.convertValueToKey(PropertyTable.inBandMngTTL),
			 									 NLS.convertValueToKey(PropertyTable.inBandMngRingIpSubnet),NLS.convertValueToKey(PropertyTable.inBandMngRingIpMask),
			 									 NLS.convertValueToKey(PropertyTable.inBandMngNetworkId)
	};
	
	/**
	 * Holds PropertyTable.multiplePortsNetworkManagement directly, not passed through
	 * NLS.convertValueToKey as in the other arrays. The string stored here is therefore the raw
	 * constant, and wrapping it in the conversion would change the string the MULTI_PORTS_NET_MANG
	 * row carries.
	 */
	private static final String [] multiPortNetMngFields={PropertyTable.multiplePortsNetworkManagement};
	
	/**
	 * Like multiPortNetMngFields, holds the PropertyTable constant as is, without
	 * NLS.convertValueToKey. It is the field list of the LOG_FILE_UPLOAD row, which is the last
	 * row of allFields.
	 */
	private static final String [] logFileUploadFields={PropertyTable.internalLogFile};
	
	/**
	 * Field keys for the ADDITIONAL_GNE_CONFIG row: the backup GNE admin state and the backup GNE
	 * address. Neither is listed in readOnlyFields.
	 */
	private static final String [] additionalGNEFields={NLS.convertValueToKey(PropertyTable.inBandMngBackupGNEAdmin),NLS.convertValueToKey(PropertyTable.inBandMngBackupGNEIPAddr)};
	
	/**
	 * Field keys shared by two rows of allFields, GN_TRANSPORT_CONFIG_TITLE and
	 * STM1_TRIB_CONFIG_TITLE, which both point at this same array. Editing it changes both windows
	 * at once. RxJ1 is the only one of its seven keys also in readOnlyFields.
	 */
	private static final String [] transFields={NLS.convertValueToKey(PropertyTable.OperationJ1),NLS.convertValueToKey(PropertyTable.MismatchJ1),NLS.convertValueToKey(PropertyTable.SignalLabelMismatch),
												NLS.convertValueToKey(PropertyTable.TxJ1),NLS.convertValueToKey(PropertyTable.ExpJ1),NLS.convertValueToKey(PropertyTable.RxJ1),NLS.convertValueToKey(PropertyTable.standardOfOperation)			   
	};
	
	/**
	 * Field keys shared by the DS3_CONFIG and E3_CONFIG rows, which reference this one array.
	 * eightE1Fields holds the same five keys in the same order but is a separate array, so editing
	 * this one leaves EIGHT_E1_T1_CONFIG unchanged.
	 */
	private static final String [] ds3e3Fields={NLS.convertValueToKey(PropertyTable.excThresh),NLS.convertValueToKey(PropertyTable.sdThresh),
			 				NLS.convertValueToKey(PropertyTable.ifAdminStatus),NLS.convertValueToKey(PropertyTable.lineCoding),
			 				NLS.convertValueToKey(PropertyTable.longCableOption)
	};
	
	/**
	 * Field keys for the FAST_ETHERNET_CONFIG row. ifAdminStatus is also the first or third key of
	 * the ds3e3, gigabit, eightE1 and stm1 arrays, so one key string stands for a field in several
	 * interface windows.
	 */
	private static final String [] fastEthernetFields={NLS.convertValueToKey(PropertyTable.ifAdminStatus),NLS.convertValueToKey(PropertyTable.FastEthernetAutoNegotiation),
			 						   NLS.convertValueToKey(PropertyTable.FastEthernetSpeed),NLS.convertValueToKey(PropertyTable.FastEthernetDuplexMode),
			 						   NLS.convertValueToKey(PropertyTable.FastEthernetDynamicBand),NLS.convertValueToKey(PropertyTable.FastEthernetCfgQueuingScheme)
	};
	
	/**
	 * Field keys for the GIGABIT_ETHERNET_CONFIG row, nine in all: the admin status, the automatic
	 * Tx mute flag and its three triggers, speed and duplex, the two pause-frame keys and
	 * qualityOfService. None of them is in readOnlyFields.
	 */
	private static final String [] gigabitEthernetFields={NLS.convertValueToKey(PropertyTable.ifAdminStatus),NLS.convertValueToKey(PropertyTable.GigabitEthernetCfgEnableAutomaticTxMute),
			 			 				NLS.convertValueToKey(PropertyTable.GigabitEthernetCfgMuteOnExcError),NLS.convertValueToKey(PropertyTable.GigabitEthernetCfgMuteOnSd),
			 			 				NLS.convertValueToKey(PropertyTable.GigabitEthernetCfgMuteOnRemoteRadioFault),NLS.convertValueToKey(PropertyTable.GigabitEthernetCfgSpeedAndDuplex),
			 			 				NLS.convertValueToKey(PropertyTable.GigabitEthernetPauseFrameGenerating),NLS.convertValueToKey(PropertyTable.GigabitEthernetCfgPauseFrameForwarding),
			 			 				NLS.convertValueToKey(PropertyTable.qualityOfService)
	};
	
	/**
	 * Used only by the EIGHT_E1_T1_CONFIG row. Its content matches ds3e3Fields key for key, but as
	 * its own array object it can be changed without touching the DS3 and E3 windows.
	 */
	private static final String [] eightE1Fields={NLS.convertValueToKey(PropertyTable.excThresh),NLS.convertValueToKey(PropertyTable.sdThresh),
			 				NLS.convertValueToKey(PropertyTable.ifAdminStatus),NLS.convertValueToKey(PropertyTable.lineCoding),
			 				NLS.convertValueToKey(PropertyTable.longCableOption)
	};
	
	/**
	 * Field keys shared by the STM1_OC3_CONFIG and TRIB_STM1_OC3_CONFIG rows, which both reference
	 * this array. BERCurr and RxJ0 are also in readOnlyFields, while TxJ0, ExpJ0 and the
	 * thresholds are not.
	 */
	private static final String [] stm1Fields={NLS.convertValueToKey(PropertyTable.excThresh),NLS.convertValueToKey(PropertyTable.sdThresh),
											   NLS.convertValueToKey(PropertyTable.BERCurr),NLS.convertValueToKey(PropertyTable.ifAdminStatus),
											   NLS.convertValueToKey(PropertyTable.OperationJ0),NLS.convertValueToKey(PropertyTable.TxJ0),
											   NLS.convertValueToKey(PropertyTable.ExpJ0),NLS.convertValueToKey(PropertyTable.RxJ0),
											   NLS.convertValueToKey(PropertyTable.MismatchJ0)
	};
	
	/**
	 * Field keys for the SYNCHRONIZATION_CONFIG row. Only SSMInternalClockUnit, the first key, is
	 * also in readOnlyFields; the clock source, quality, output mute, mode and user command keys
	 * are not.
	 */
	private static final String [] synchronizationFields={NLS.convertValueToKey(PropertyTable.SSMInternalClockUnit),NLS.convertValueToKey(PropertyTable.SSMCfgClockSource),
			   											  NLS.convertValueToKey(PropertyTable.SSMCfgClockQuality),NLS.convertValueToKey(PropertyTable.SSMCfgClockOutputMute),
			   											  NLS.convertValueToKey(PropertyTable.SSMCfgSSMMode),NLS.convertValueToKey(PropertyTable.SSMCfgUserCommand)
	};
	
	/**
	 * Field keys for the SYS_INFO_TITLE row. SystemDescription, SysUpTime and modemCurrentVoltage
	 * are also in readOnlyFields. RealTimeandDate, Contact, Location, Name and carrierName are
	 * not. Within this one window, some keys are therefore listed as read-only and others are not.
	 */
	private static final String [] sysInfoFields={NLS.convertValueToKey(PropertyTable.RealTimeandDate),NLS.convertValueToKey(PropertyTable.SystemDescription),
		  										  NLS.convertValueToKey(PropertyTable.Contact),NLS.convertValueToKey(PropertyTable.Location),
		  										  NLS.convertValueToKey(PropertyTable.Name),NLS.convertValueToKey(PropertyTable.SysUpTime),
		  										  NLS.convertValueToKey(PropertyTable.carrierName),NLS.convertValueToKey(PropertyTable.modemCurrentVoltage)
	};
	
	/**
	 * Field keys for the SYS_VERSIONS_TITLE row, 29 in all. Every one of them also appears in
	 * readOnlyFields. A key added here has no read-only entry until it is also added there.
	 */
	private static final String [] sysVersionsFields={NLS.convertValueToKey(PropertyTable.IDUSerialNumber),NLS.convertValueToKey(PropertyTable.ODURFUSerialNumber),
			  					NLS.convertValueToKey(PropertyTable.SVIDU),NLS.convertValueToKey(PropertyTable.SVODURFU),NLS.convertValueToKey(PropertyTable.SVMUX),
			  					NLS.convertValueToKey(PropertyTable.SVIDUPostReset),NLS.convertValueToKey(PropertyTable.SVODURFUPostReset),NLS.convertValueToKey(PropertyTable.SVMUXPostReset),
			  					NLS.convertValueToKey(PropertyTable.SVWSAlteraVer),NLS.convertValueToKey(PropertyTable.SVWSPostResetVersion),NLS.convertValueToKey(PropertyTable.SVMrmcVer),
			  					NLS.convertValueToKey(PropertyTable.SVSfdVer),NLS.convertValueToKey(PropertyTable.SVBootSoftVer),NLS.convertValueToKey(PropertyTable.SVBootFlashVer),
			  					NLS.convertValueToKey(PropertyTable.SVAcmLutVer),NLS.convertValueToKey(PropertyTable.SVMrmcPostResetVer),NLS.convertValueToKey(PropertyTable.SVAcmLutPostResetVer),
			  					NLS.convertValueToKey(PropertyTable.modemSerialNumber),NLS.convertValueToKey(PropertyTable.muxSerialNumber),NLS.convertValueToKey(PropertyTable.phosODURFUSerialNumber),
                                NLS.convertValueToKey(PropertyTable.DrawerVersionMUX),NLS.convertValueToKey(PropertyTable.DrawerVersionMUXPostResetVersion),
			  					NLS.convertValueToKey(PropertyTable.DrawerVersionODURFU),NLS.convertValueToKey(PropertyTable.DrawerVersionODURFUPostResetVersion),
			  					NLS.convertValueToKey(PropertyTable.DrawerVersionModemFile),NLS.convertValueToKey(PropertyTable.DrawerVersionModemFilePostResetVersion),
			  					NLS.convertValueToKey(PropertyTable.DrawerVersionModemScript),NLS.convertValueToKey(PropertyTable.DrawerVersionModemScriptPostResetVersion),
			  					NLS.convertValueToKey(PropertyTable.DrawerVersionRfuFpgaVersion)
	};
	
	/**
	 * Field keys for the TRAP_CONFIG_TITLE row, 20 in all. The sixteen per-manager keys come in
	 * four groups of four (filter, severity, trap port, IP address), each group ordered by manager
	 * number. For example, manager 2's trap port key sits at index 9 (8 + 2 - 1). The last four
	 * keys are the trap-wide option, alarm extension, CLLI and heartbeat period.
	 */
	private static final String [] trapConfigFields={NLS.convertValueToKey(PropertyTable.ManagerTrapFilter1),NLS.convertValueToKey(PropertyTable.ManagerTrapFilter2),
													NLS.convertValueToKey(PropertyTable.ManagerTrapFilter3),NLS.convertValueToKey(PropertyTable.ManagerTrapFilter4),
													NLS.convertValueToKey(PropertyTable.manager1Severity),NLS.convertValueToKey(PropertyTable.manager2Severity),
													NLS.convertValueToKey(PropertyTable.manager3Severity),NLS.convertValueToKey(PropertyTable.manager4Severity),
													NLS.convertValueToKey(PropertyTable.manager1TrapPort),NLS.convertValueToKey(PropertyTable.manager2TrapPort),
													NLS.convertValueToKey(PropertyTable.manager3TrapPort),NLS.convertValueToKey(PropertyTable.manager4TrapPort),
													NLS.convertValueToKey(PropertyTable.ManagerIPAddress1),NLS.convertValueToKey(PropertyTable.ManagerIPAddress2),
													NLS.convertValueToKey(PropertyTable.ManagerIPAddress3),NLS.convertValueToKey(PropertyTable.ManagerIPAddress4),
													NLS.convertValueToKey(PropertyTable.TrapConfigOption),NLS.convertValueToKey(PropertyTable.AddAlarmExtToTraps),
													NLS.convertValueToKey(PropertyTable.TrapCLLI) ,NLS.convertValueToKey(PropertyTable.TrapHeartBeatPeriod)
	};
	
	/**
	 * Field keys for the IP_CONFIG_TITLE row. inBandMngEthernetIp and SlipIpAddress are also in
	 * readOnlyFields, but their mask keys (inBandMngEthernetMask, inBandMngPppMask), the default
	 * route and the Slip baud rate and phone number are not.
	 */
	private static final String [] ipConfigFields={NLS.convertValueToKey(PropertyTable.inBandMngEthernetIp),NLS.convertValueToKey(PropertyTable.inBandMngEthernetMask),
												   NLS.convertValueToKey(PropertyTable.inBandMngDefRoute),NLS.convertValueToKey(PropertyTable.serialPPPAdminStatus),
												   NLS.convertValueToKey(PropertyTable.SlipIpAddress),NLS.convertValueToKey(PropertyTable.inBandMngPppMask),
												   NLS.convertValueToKey(PropertyTable.SlipBaudRate),NLS.convertValueToKey(PropertyTable.SlipModemPhoneNumber)
	};
	
	/**
	 * Field keys for the SNMP_CONFIG row: the read, write and trap community keys. SNMP_CONFIG is
	 * also the single entry of adminFields.
	 */
	private static final String [] SNMPFields={NLS.convertValueToKey(PropertyTable.readCommunity),NLS.convertValueToKey(PropertyTable.writeCommunity),
													NLS.convertValueToKey(PropertyTable.trapCommunity)};
	
	/**
	 * Flat list of field keys returned by getReadOnlyFields, drawn from many windows but carrying
	 * no window key. A listed key therefore applies to that string in every array that holds it.
	 * It covers all of sysVersionsFields plus status keys from the sys info, ODU, radio, IP,
	 * synchronization, transport, STM1, advanced, diversity and AES arrays.
	 */
	private static final String [] readOnlyFields={NLS.convertValueToKey(PropertyTable.SystemDescription),NLS.convertValueToKey(PropertyTable.modemCurrentVoltage),
												   NLS.convertValueToKey(PropertyTable.SysUpTime),NLS.convertValueToKey(PropertyTable.IDUSerialNumber),
												   NLS.convertValueToKey(PropertyTable.ODURFUSerialNumber),NLS.convertValueToKey(PropertyTable.SVIDU),
												   NLS.convertValueToKey(PropertyTable.SVODURFU),NLS.convertValueToKey(PropertyTable.SVMUX),NLS.convertValueToKey(PropertyTable.SVIDUPostReset),
												   NLS.convertValueToKey(PropertyTable.SVODURFUPostReset),NLS.convertValueToKey(PropertyTable.SVMUXPostReset),NLS.convertValueToKey(PropertyTable.SVWSAlteraVer),
												   NLS.convertValueToKey(PropertyTable.SVWSPostResetVersion),NLS.convertValueToKey(PropertyTable.SVMrmcVer),NLS.convertValueToKey(PropertyTable.SVSfdVer),
												   NLS.convertValueToKey(PropertyTable.SVMrmcPostResetVer),NLS.convertValueToKey(PropertyTable.SVAcmLutPostResetVer),NLS.convertValueToKey(PropertyTable.SVBootSoftVer),
												   NLS.convertValueToKey(PropertyTable.SVBootFlashVer),NLS.convertValueToKey(PropertyTable.SVAcmLutVer),
												   NLS.convertValueToKey(PropertyTable.modemSerialNumber),NLS.convertValueToKey(PropertyTable.muxSerialNumber),
												   NLS.convertValueToKey(PropertyTable.phosODURFUSerialNumber),NLS.convertValueToKey(PropertyTable.DrawerVersionMUX),
                                                   NLS.convertValueToKey(PropertyTable.DrawerVersionMUXPostResetVersion),
												   NLS.convertValueToKey(PropertyTable.DrawerVersionODURFU),NLS.convertValueToKey(PropertyTable.DrawerVersionODURFUPostResetVersion),
												   NLS.convertValueToKey(PropertyTable.DrawerVersionModemFile),NLS.convertValueToKey(PropertyTable.DrawerVersionModemFilePostResetVersion),
												   NLS.convertValueToKey(PropertyTable.DrawerVersionModemScript),NLS.convertValueToKey(PropertyTable.DrawerVersionModemScriptPostResetVersion),
												   NLS.convertValueToKey(PropertyTable.DrawerVersionRfuFpgaVersion),NLS.convertValueToKey(PropertyTable.DrawerVersionRfuFpgaVersion),
												   NLS.convertValueToKey(PropertyTable.SSMInternalClockUnit),NLS.convertValueToKey(PropertyTable.inBandMngEthernetIp),
												   NLS.convertValueToKey(PropertyTable.SlipIpAddress),NLS.convertValueToKey(PropertyTable.receivedJ2),NLS.convertValueToKey(PropertyTable.RxJ0),
												   NLS.convertValueToKey(PropertyTable.BERCurr),NLS.convertValueToKey(PropertyTable.RxJ1),NLS.convertValueToKey(PropertyTable.multiRateMultiConsSupport),
												   NLS.convertValueToKey(PropertyTable.receiveLevel),NLS.convertValueToKey(PropertyTable.statusTransmitLevel),NLS.convertValueToKey(PropertyTable.MaxTxFreqNumber),
												   NLS.convertValueToKey(PropertyTable.MinTxFreqNumber),NLS.convertValueToKey(PropertyTable.MaxRxFreqNumber),NLS.convertValueToKey(PropertyTable.MinRxFreqNumber),
												   NLS.convertValueToKey(PropertyTable.realRxFreqNumber),NLS.convertValueToKey(PropertyTable.realTxFreqNumber),NLS.convertValueToKey(PropertyTable.DuplexFrequency),
												   NLS.convertValueToKey(PropertyTable.channelBandwidth),NLS.convertValueToKey(PropertyTable.oduRfuAddress),NLS.convertValueToKey(PropertyTable.HitLessReceiverStatus),
												   NLS.convertValueToKey(PropertyTable.aesState)
	};
	
	/**
	 * Public, unlike the arrays above, so other code can read it directly as
	 * CvFieldInfo.neighborsFields. It is the field list of the NEIGHBORS row and holds the detect
	 * mode, address and remote interface index keys.
	 */
	public static final String [] neighborsFields={NLS.convertValueToKey(PropertyTable.neighborIpDetectMode),NLS.convertValueToKey(PropertyTable.neighborIpAddress),
		   										   NLS.convertValueToKey(PropertyTable.neighborIpRemoteIfIndex)};
	
	/**
	 * Field list of the HW_PROTECTION_TYPE row; the array name and the window key differ. Its two
	 * keys are the protection type and the link-grouping topology.
	 */
	public static final String [] onePlusOneProtectionTypeFields={NLS.convertValueToKey(PropertyTable.ProtectCfgType),NLS.convertValueToKey(PropertyTable.linkGroupingGroupTopology)
	};
	
	/**
	 * Sole field key of the STM1_TRIB_PROTECTION_TYPE row, the tributary STM protection type.
	 */
	public static final String [] stm1TribProtectionTypeFields={NLS.convertValueToKey(PropertyTable.TribStmProtectType)
	};
	
	
	/**
	 * Field keys for the HW_PROTECTION_CONFIGURATION row, eleven in all. They include the switch
	 * triggers, the admin state, the revertive keys, priorityLevelTable and the multi-radio
	 * overhead source. None of them is in readOnlyFields.
	 */
	public static final String [] hwProtectionFields={NLS.convertValueToKey(PropertyTable.ProtectRadioBERSwitch),NLS.convertValueToKey(PropertyTable.ProtectSdBERSwitch),NLS.convertValueToKey(PropertyTable.ProtectRadioExtInSwitch),
													  NLS.convertValueToKey(PropertyTable.ProtectRadioOption),NLS.convertValueToKey(PropertyTable.protectionGroupsProtectionAdmin),
													  NLS.convertValueToKey(PropertyTable.switchOnEarlyWarning),NLS.convertValueToKey(PropertyTable.highPrioProtectionTh),
													  NLS.convertValueToKey(PropertyTable.standardProtectionRevertiveLink),NLS.convertValueToKey(PropertyTable.standardProtectionRevertiveSwitchTimeOut),
													  NLS.convertValueToKey(PropertyTable.priorityLevelTable),NLS.convertValueToKey(PropertyTable.ProtectMultiRadioOhRadioSource)
	};
	
	/**
	 * Sole field key of the DIVERSITY_TYPE_TITLE row. HitLessDiversity is also the second key of
	 * diversityFields, so the same key appears under both DIVERSITY_TYPE_TITLE and
	 * DIVERSITY_TITLE.
	 */
	public static final String [] diversityTypeFields={NLS.convertValueToKey(PropertyTable.HitLessDiversity)
	};
	
	/**
	 * Field keys for the DIVERSITY_TITLE row. HitLessReceiverStatus is also in radioConfigFields
	 * and readOnlyFields; the enable, diversity, switching mode and revert time keys are not in
	 * readOnlyFields.
	 */
	public static final String [] diversityFields={NLS.convertValueToKey(PropertyTable.HitLessEnabled),NLS.convertValueToKey(PropertyTable.HitLessDiversity),
												   NLS.convertValueToKey(PropertyTable.HitLessSwitchingMode),NLS.convertValueToKey(PropertyTable.HitLessRevertTime),
												   NLS.convertValueToKey(PropertyTable.HitLessReceiverStatus)
	};

	/**
	 * Field keys for the TRIB_STM_PROTECTION row, the six TribStmMsp keys. None of them is in
	 * readOnlyFields.
	 */
	public static final String [] mspProtectionFields={NLS.convertValueToKey(PropertyTable.TribStmMspConnect),NLS.convertValueToKey(PropertyTable.TribStmMspType),
													   NLS.convertValueToKey(PropertyTable.TribStmMspRevertiveMode),NLS.convertValueToKey(PropertyTable.TribStmMspProtectRole),
													   NLS.convertValueToKey(PropertyTable.TribStmMspWaitToRestoreTime),NLS.convertValueToKey(PropertyTable.TribStmMspUserCommand)
	};

	/**
	 * Returned by getAdminFields. Unlike the field arrays, its entry is a window key from
	 * DRRSSystemText: the same SNMP_CONFIG key that heads the SNMPFields row in allFields.
	 */
	public static final String [] adminFields={NLS.convertValueToKey(DRRSSystemText.SNMP_CONFIG)};

	/**
	 * Every window and command key, placed as the field list of the "Windows" row at allFields[0].
	 * Keys such as REPORT_TITLE, PERFORMANCE_MONITORING, RESET and the copy, lock and switch
	 * commands appear here but head no row of allFields, so they are named only as whole entries.
	 * A new window is part of the Windows row only once it is added here. The entries mix
	 * DRRSSystemText, SymbolicNames and PropertyTable constants.
	 */
	private static final String[] DRRSFields ={
												NLS.convertValueToKey(DRRSSystemText.SYS_INFO_TITLE),
												NLS.convertValueToKey(DRRSSystemText.SYS_VERSIONS_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.EXTERNAL_ALARMS_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.GN_TRANSPORT_CONFIG_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.AES_INFO),
                                                NLS.convertValueToKey(DRRSSystemText.RADIO_CONFIG),
                                                NLS.convertValueToKey(DRRSSystemText.AUX_CHANNEL_CONFIG),
                                                NLS.convertValueToKey(DRRSSystemText.POWER_INPUT_CONFIG),
                                                NLS.convertValueToKey(DRRSSystemText.SYNCHRONIZATION_CONFIG),
                                                NLS.convertValueToKey(DRRSSystemText.MULTI_RATE_MULTI_CONS_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.CODE_MODULATION_TITLE),
												NLS.convertValueToKey(DRRSSystemText.DELAY_CALIBRATION_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.ODU_RFU_LOG_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.ODU_RFU_CONFIG_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.ADVANCED_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.STM1_OC3_CONFIG),
                                                NLS.convertValueToKey(DRRSSystemText.TRIB_STM1_OC3_CONFIG),
                                                NLS.convertValueToKey(DRRSSystemText.DS3_CONFIG),
                                                NLS.convertValueToKey(DRRSSystemText.E3_CONFIG),
                                                NLS.convertValueToKey(DRRSSystemText.FAST_ETHERNET_CONFIG),
                                                NLS.convertValueToKey(DRRSSystemText.GIGABIT_ETHERNET_CONFIG),
                                                NLS.convertValueToKey(DRRSSystemText.EIGHT_E1_T1_CONFIG),
                                                NLS.convertValueToKey(DRRSSystemText.TRAP_CONFIG_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.IP_CONFIG_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.NTP_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.INBAND_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.MULTI_PORTS_NET_MANG),
                                                NLS.convertValueToKey(DRRSSystemText.ADDITIONAL_GNE_CONFIG),                                                
                                                NLS.convertValueToKey(DRRSSystemText.SAVE_UNIT_INFO_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.IDU_DISK_FILE_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.REPORT_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.UPLOAD_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.DOWNLOAD_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.CURRENT_ALARMS_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.ALARM_LOG),
												NLS.convertValueToKey(DRRSSystemText.PERFORMANCE_MONITORING),
												NLS.convertValueToKey(SymbolicNames.RESET),
                                                NLS.convertValueToKey(DRRSSystemText.PMRESET),
                                                NLS.convertValueToKey(SymbolicNames.SET_DEFAULT_CONFIGURATION),
                                                NLS.convertValueToKey(DRRSSystemText.COPY_DRAWER_IDC_CONFIG),
                                                NLS.convertValueToKey(DRRSSystemText.COPY_AUXILIARY_IDC_CONFIG),
                                                NLS.convertValueToKey(DRRSSystemText.TEMPORARY_LICENSE_CONFIG),
                                                NLS.convertValueToKey(PropertyTable.allOduConfiguration),
                                                NLS.convertValueToKey(PropertyTable.protectingSwitchToProtectingCommand),
                                                NLS.convertValueToKey(PropertyTable.ForceRemoteMuteOff),
                                                NLS.convertValueToKey(PropertyTable.ForceRemoteTxLevel),
                                                NLS.convertValueToKey(SymbolicNames.COPY_CONFIGURATION),
                                                NLS.convertValueToKey(DRRSSystemText.COPY_CONFIGURATION_IDU_TO_MATE),
                                                NLS.convertValueToKey(DRRSSystemText.COPY_CONFIGURATION_LEFT_TO_MATE),
                                                NLS.convertValueToKey(DRRSSystemText.COPY_CONFIGURATION_RIGHT_TO_MATE),
                                                NLS.convertValueToKey(SymbolicNames.MANUAL_SWITCH),
                                                NLS.convertValueToKey(DRRSSystemText.REQUEST_PROTECTED_SWITCH),
                                                NLS.convertValueToKey(DRRSSystemText.FORCE_PROTECTED_SWITCH),
                                                NLS.convertValueToKey(DRRSSystemText.CLEAR_PROTECTED_FORCE),
                                                NLS.convertValueToKey(DRRSSystemText.LOCK_PROTECTED),
                                                NLS.convertValueToKey(DRRSSystemText.CLEAR_PROTECTED_LOCK),
                                                NLS.convertValueToKey(DRRSSystemText.MULTI_RADIO_UNBLOCK),
                                                NLS.convertValueToKey(DRRSSystemText.MULTI_RADIO_BLOCK_LEFT),
                                                NLS.convertValueToKey(DRRSSystemText.MULTI_RADIO_BLOCK_RIGHT),
                                                NLS.convertValueToKey(DRRSSystemText.MULTI_RADIO_BLOCK_BOTH),
                                                NLS.convertValueToKey(DRRSSystemText.REQUEST_HITLESS_SWITCH),
                                                NLS.convertValueToKey(DRRSSystemText.CLEAR_HITLESS_LOCK),
                                                NLS.convertValueToKey(SymbolicNames.LOCK_TO_LEFT_RADIO),
                                                NLS.convertValueToKey(SymbolicNames.LOCK_TO_RIGHT_RADIO),
                                                NLS.convertValueToKey(SymbolicNames.LOCK_TO_SELF_RADIO),
                                                NLS.convertValueToKey(SymbolicNames.LOCK_TO_MATE_RADIO),
                                                NLS.convertValueToKey(SymbolicNames.LOCK_TO_OWN_RADIO),
                                                NLS.convertValueToKey(SymbolicNames.LOCK_TO_PROTECTING_RADIO),
                                                NLS.convertValueToKey(DRRSSystemText.TRAIL),
                                                NLS.convertValueToKey(PropertyTable.trailProtection),
                                                NLS.convertValueToKey(SymbolicNames.LOOPBACK),
                                                NLS.convertValueToKey(DRRSSystemText.PRBS_TEST),
                                                NLS.convertValueToKey(DRRSSystemText.BUILT_IN_TEST),
												NLS.convertValueToKey(DRRSSystemText.FULL_LINK_TEST),
                                                NLS.convertValueToKey(DRRSSystemText.IDU_RFU_CABLE_MONITORING),
                                                NLS.convertValueToKey(DRRSSystemText.LOG_FILE_UPLOAD),
                                                NLS.convertValueToKey(DRRSSystemText.NEIGHBORS),
                                                NLS.convertValueToKey(DRRSSystemText.HW_PROTECTION_TYPE),
                                                NLS.convertValueToKey(DRRSSystemText.STM1_TRIB_PROTECTION_TYPE),
                                                NLS.convertValueToKey(DRRSSystemText.HW_PROTECTION_CONFIGURATION),
                                                NLS.convertValueToKey(DRRSSystemText.DIVERSITY_TYPE_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.DIVERSITY_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.SOFTWARE_DOWNLOAD_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.SNMP_CONFIG),
                                                NLS.convertValueToKey(DRRSSystemText.TRIB_STM1_TABLE_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.STM1_TRIB_CONFIG_TITLE),
                                                NLS.convertValueToKey(DRRSSystemText.TRIB_STM_PROTECTION),
                                                NLS.convertValueToKey(DRRSSystemText.ETHERNET_STATISTICS),
                                                NLS.convertValueToKey(DRRSSystemText.CV_CONFIG)
														};


	/**
	 * Each row r pairs a one-element array, allFields[r][0], holding a window key with that
	 * window's field keys in allFields[r][1]. For example, allFields[1][0][0] is the
	 * SYS_INFO_TITLE key and allFields[1][1][2] is the Contact key from sysInfoFields. Row 0 uses
	 * the converted "Windows" string with DRRSFields. Rows share arrays: stm1Fields, ds3e3Fields
	 * and transFields are each used twice, and allWinFields backs ten rows. The per-window arrays
	 * of this class named here are declared above it, because naming a later static field by its
	 * simple name in this initializer is an illegal forward reference and does not compile.
	 */
	private static final String[][][] allFields =  { { {NLS.convertValueToKey("Windows")}, DRRSFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.SYS_INFO_TITLE)}, sysInfoFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.SYS_VERSIONS_TITLE)}, sysVersionsFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.ALARM_LOG)}, allWinFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.EXTERNAL_ALARMS_TITLE)},externalAlarmFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.GN_TRANSPORT_CONFIG_TITLE)}, transFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.AES_INFO)}, aesInfoFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.RADIO_CONFIG)}, radioConfigFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.AUX_CHANNEL_CONFIG)}, auxChannelConfigFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.POWER_INPUT_CONFIG)}, powerInputConfigFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.SYNCHRONIZATION_CONFIG)},synchronizationFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.MULTI_RATE_MULTI_CONS_TITLE)},multiRateMultiConsFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.CODE_MODULATION_TITLE)},codeModulationFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.DELAY_CALIBRATION_TITLE)},delayCalibrationFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.ODU_RFU_LOG_TITLE)},rfuLogFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.ODU_RFU_CONFIG_TITLE)},oduFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.ADVANCED_TITLE)},AdvancedFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.STM1_OC3_CONFIG)},stm1Fields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.TRIB_STM1_OC3_CONFIG)},stm1Fields },
													 { {NLS.convertValueToKey(DRRSSystemText.DS3_CONFIG)},ds3e3Fields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.E3_CONFIG)},ds3e3Fields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.FAST_ETHERNET_CONFIG)},fastEthernetFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.GIGABIT_ETHERNET_CONFIG)},gigabitEthernetFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.EIGHT_E1_T1_CONFIG)},eightE1Fields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.TRAP_CONFIG_TITLE)},trapConfigFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.IP_CONFIG_TITLE)},ipConfigFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.NTP_TITLE)},NTPFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.INBAND_TITLE)}, inbandFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.MULTI_PORTS_NET_MANG)}, multiPortNetMngFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.ADDITIONAL_GNE_CONFIG)}, additionalGNEFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.SNMP_CONFIG)}, SNMPFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.NEIGHBORS)}, neighborsFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.HW_PROTECTION_TYPE)}, onePlusOneProtectionTypeFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.STM1_TRIB_PROTECTION_TYPE)}, stm1TribProtectionTypeFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.HW_PROTECTION_CONFIGURATION)}, hwProtectionFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.DIVERSITY_TYPE_TITLE)}, diversityTypeFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.DIVERSITY_TITLE)}, diversityFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.TRAIL)}, allWinFields },
                                                     { {NLS.convertValueToKey(PropertyTable.trailProtection)}, allWinFields },
                                                     { {NLS.convertValueToKey(SymbolicNames.LOOPBACK)}, allWinFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.PRBS_TEST)}, allWinFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.FULL_LINK_TEST)}, allWinFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.IDU_RFU_CABLE_MONITORING)}, allWinFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.ETHERNET_STATISTICS)}, allWinFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.BUILT_IN_TEST)}, allWinFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.TRIB_STM1_TABLE_TITLE)}, allWinFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.STM1_TRIB_CONFIG_TITLE)}, transFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.TRIB_STM_PROTECTION)}, mspProtectionFields },
                                                     { {NLS.convertValueToKey(DRRSSystemText.LOG_FILE_UPLOAD)}, logFileUploadFields }
	};
	
	
	/**
	 * The 31 window and command keys returned by getReadOnlyWindows, each also listed in
	 * DRRSFields. None of them heads a row in allFields. It includes CV_CONFIG, the key
	 * getConfigFileKey builds, and SOFTWARE_DOWNLOAD_TITLE, alongside the reset, copy, switch,
	 * block and lock commands.
	 */
	private static final String [] readOnlyWindows={NLS.convertValueToKey(DRRSSystemText.DOWNLOAD_TITLE),NLS.convertValueToKey(SymbolicNames.RESET),
		 													NLS.convertValueToKey(DRRSSystemText.PMRESET),NLS.convertValueToKey(SymbolicNames.COPY_CONFIGURATION),
		 													NLS.convertValueToKey(DRRSSystemText.COPY_CONFIGURATION_IDU_TO_MATE),NLS.convertValueToKey(DRRSSystemText.COPY_CONFIGURATION_LEFT_TO_MATE),
		 													NLS.convertValueToKey(DRRSSystemText.COPY_CONFIGURATION_RIGHT_TO_MATE),NLS.convertValueToKey(SymbolicNames.MANUAL_SWITCH),
		 													NLS.convertValueToKey(SymbolicNames.SET_DEFAULT_CONFIGURATION),NLS.convertValueToKey(DRRSSystemText.COPY_DRAWER_IDC_CONFIG),
		 													NLS.convertValueToKey(DRRSSystemText.TEMPORARY_LICENSE_CONFIG),NLS.convertValueToKey(PropertyTable.allOduConfiguration),
		 													NLS.convertValueToKey(DRRSSystemText.COPY_AUXILIARY_IDC_CONFIG),
		 													NLS.convertValueToKey(PropertyTable.protectingSwitchToProtectingCommand),
		 													NLS.convertValueToKey(PropertyTable.ForceRemoteMuteOff),NLS.convertValueToKey(PropertyTable.ForceRemoteTxLevel),
		 													NLS.convertValueToKey(DRRSSystemText.REQUEST_PROTECTED_SWITCH),
		 													NLS.convertValueToKey(DRRSSystemText.FORCE_PROTECTED_SWITCH),
		 													NLS.convertValueToKey(DRRSSystemText.CLEAR_PROTECTED_FORCE),
		 													NLS.convertValueToKey(DRRSSystemText.LOCK_PROTECTED),
		 													NLS.convertValueToKey(DRRSSystemText.CLEAR_PROTECTED_LOCK),
		 													NLS.convertValueToKey(DRRSSystemText.MULTI_RADIO_UNBLOCK),
		 													NLS.convertValueToKey(DRRSSystemText.MULTI_RADIO_BLOCK_LEFT),
		 													NLS.convertValueToKey(DRRSSystemText.MULTI_RADIO_BLOCK_RIGHT),
		 													NLS.convertValueToKey(DRRSSystemText.MULTI_RADIO_BLOCK_BOTH),
		 													NLS.convertValueToKey(DRRSSystemText.REQUEST_HITLESS_SWITCH),
		 													NLS.convertValueToKey(DRRSSystemText.CLEAR_HITLESS_LOCK),
		 													NLS.convertValueToKey(SymbolicNames.LOCK_TO_LEFT_RADIO),
		 													NLS.convertValueToKey(SymbolicNames.LOCK_TO_RIGHT_RADIO),
		 													NLS.convertValueToKey(DRRSSystemText.SOFTWARE_DOWNLOAD_TITLE),
		 													NLS.convertValueToKey(DRRSSystemText.CV_CONFIG)
		 	};

	/**
	 * Returns the static readOnlyFields array itself. The same array object goes to every caller
	 * and every instance.
	 */
	public String[] getReadOnlyFields() {
		return readOnlyFields;
	}
	/**
	 * Returns the static adminFields array itself, whose only entry is the SNMP_CONFIG window key.
	 */
	public String[]getAdminFields(){
		return adminFields;
	}

	/**
	 * Returns the whole shared table. A caller reads a window key at [row][0][0] and that window's
	 * field keys at [row][1]; row 0 lists all windows rather than fields.
	 */
	public String[][][] getAllFields(){
		 return allFields;
	}


	/**
	 * Returns the static readOnlyWindows array itself, the same object on every call.
	 */
	public String[] getReadOnlyWindows() { 	 return readOnlyWindows;}
	/**
	 * Builds the key on each call rather than storing it. It uses the same NLS.convertValueToKey
	 * call on DRRSSystemText.CV_CONFIG as the CV_CONFIG entries of DRRSFields and readOnlyWindows.
	 */
	public String getConfigFileKey() {
		return NLS.convertValueToKey(DRRSSystemText.CV_CONFIG);
	}
	
}
