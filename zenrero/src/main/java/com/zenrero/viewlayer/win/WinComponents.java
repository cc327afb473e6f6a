/*
 * Binds a window's views to SNMP reads, writes and polling for one or more agents, with a
 * ConfigForm holding current property values between them. Reads split property lists per agent IP
 * through UnitOids, query each IP's SessionInfo config helper, and write the results into
 * configForm; registered get views then take their values. Writes gather properties from the set
 * views, may ask the user to confirm warnings, then send them by priority and IP, log each action
 * and refresh. Polling registers polled properties with each agent under pollerKey plus
 * pollerTime, and pollerAction later pushes the results into the form and the poller views.
 */
package com.zenrero.viewlayer.win;

import com.welveza.actionlog.client.ActionLogClient;
import com.welveza.agentdata.ConfigHelper;
import com.welveza.agentdata.ConfigMap;
import com.welveza.agentdata.ConfigProperty;
import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.IOidProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.agentdata.TableMibData;
import com.welveza.agentdata.mibs.Mibs;
import com.welveza.general.MessageUtil;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.welveza.oem.snmp.ISnmpVar;
import com.welveza.security.AccessProperty;
import com.welveza.snmp.SnmpGetResult;
import com.welveza.snmp.SnmpResult;
import com.welveza.snmp.SnmpSetResult;
import com.welveza.snmp.SnmpTarget;
import com.welveza.xml.messages.ActionLogStruct;
import com.zenrero.doclayer.ConfigFile;
import com.zenrero.doclayer.agentdata.UnitOids;
import com.zenrero.doclayer.polling.ProtectionPoller;
import com.zenrero.viewlayer.Client;
import com.zenrero.viewlayer.gui.CvMessage;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.MibSnmpSetMsg;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.ExitViewOperation;
import com.zenrero.viewlayer.tools.PreDisplayedViewOperation;
import com.zenrero.viewlayer.tools.View;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * This Class applies gets, sets and poller events 
 **/
public class WinComponents {
	
	/**
	 * Command kinds for refreshAction: only USER_COMMAND makes it show get-error dialogs, while
	 * INSIDE_COMMAND is used for the refresh after an apply or a declined warning.
	 */
	public static final int USER_COMMAND = 1;
	public static final int INSIDE_COMMAND = 2;
	
	/**
	 * Message of an IllegalSetException that aborts set_2 without showing an error dialog.
	 */
	public static final String STOP_APPLY = "STOP SET";


	//contains the components that participates in getEvent.
	protected Vector<View> componentsGet = new Vector<View>();
	//contains the components that participates in setEvent.
	protected Vector<View> componentsSet = new Vector<View>();

	/**
	 * Views redrawn by pollerAction; putPollerComponent keeps this list free of duplicates.
	 */
	private Vector<View> componentsPoller = new Vector<View>();

	/**
	 * Event objects sent to session listeners after each successful apply; filled by
	 * addNotifyEvents.
	 */
	private Vector notifyApplyEvent = new Vector();
	/**
	 * Refresh periods from ConfigFile; highRefreshTime becomes pollerTime in startPoller when none
	 * was set.
	 */
	public String lowRefreshTime = ConfigFile.getLowRefresh();
	public String highRefreshTime = ConfigFile.getHighRefresh();

	/**
	 * Joined as pollerKey_pollerTime to name this object's poller client, so removePoller finds it
	 * only if pollerTime is unchanged since startPoller.
	 */
	private String pollerKey = null;
	protected String pollerTime = null;

	/**
	 * Every get, poll and set result is written here, and getGNProperty and the table lookups read
	 * from it.
	 */
	protected ConfigForm configForm = null;

	/**
	 * Initialization status flag.
	 * true by default.
	 */
	private boolean initOk = true;
	/**
	 * One-shot action log record for the next set: setAgentIPsProcess uses it instead of a new one
	 * built from name, then clears it.
	 */
	private ActionLogStruct logStruct = null;


	/**
	 * Results of set_2: SET_ERR on a view error or a failed agent set, SET_DONE when at least one
	 * priority group was written, SET_EMPTY when nothing was sent or the user declined.
	 */
	public static final int SET_ERR = -1;
	public static final int SET_DONE = 0;
	public static final int SET_EMPTY = 1;


	/**
	 * if initialized - used withing the action log.
	 */
	private String name = null;
	
	
	/**
	 * if the user executes apply action, the win will sleep sleepTime 
	 * before doing refresh action.
	 * By default this parameter is set to 0.
	 */
	private int sleepTime = 0;
	
	/**
	 * Chunk size for FIRST-priority properties in set_2; all other priorities use the SnmpTarget
	 * default.
	 */
	private int pre_chunk_size = SnmpTarget.defaultChunkSize;
	
	
	protected JFrame parent = null;

	/**
	 * Chunk size for SNMP gets only; sets take theirs from getChunkSize or from the caller.
	 */
	private int chunkSize = SnmpTarget.defaultChunkSize;
	/**
	 * IP used by the no-argument getSessionInfo and by getGNProperty(id).
	 */
	private String defaultIP = null;
	private Client client = null;

	/**
	 * sessionInfo is read only here, for its agent IP and client; later session lookups go through
	 * client by IP.
	 */
	public WinComponents(SessionInfo sessionInfo, String pollerKey, 
			ConfigForm configForm, JFrame parent, int chunkSize) {
		this.configForm = configForm;
		this.pollerKey = pollerKey;
		defaultIP = sessionInfo.getAgentIP();
		client = sessionInfo.getClient();
		this.parent = parent;
		this.chunkSize = chunkSize;
	}

	/**
	 * @param parent - the parent component for error messages.
	 */
	public WinComponents(SessionInfo sessionInfo, String pollerKey, 
			ConfigForm configForm, JFrame parent) {
		this(sessionInfo, pollerKey, configForm, parent, SnmpTarget.defaultChunkSize);
	}

	public WinComponents(SessionInfo sessionInfo, String pollerKey, ConfigForm configForm) {
		this(sessionInfo, pollerKey, configForm, null);
	}

	/**
	 * Gets a list of property from the configForm and set it into the Form.
	 * @return true if no mandatory fields are empty.
	 */
	public boolean get() {
		// Reads the list the form builds for itself; the return checks only the mandatory error
		// count the form records after setValues.
		Vector<IOidProperty> gnProperty = configForm.creatGNProperty();
		get(null, gnProperty);
		return (configForm.getMandatoryError() == 0);
	}

	/**
	 * @return false, if thread aborted.
	 */
	public boolean get(MessageThread thread, Vector<IOidProperty>v){
		// A null list counts as success and leaves the form unchanged.
		if(v == null)return true;
		Vector<UnitOids> unitOidsList = UnitOids.createUnitOidsList(v);
		Vector<IOidProperty> resultList = new Vector<IOidProperty>();
		// Each UnitOids holds one agent IP's properties, so each agent is read separately and the
		// abort flag is checked between agents.
		for(int i=0;i<unitOidsList.size();i++){
			if(thread != null && thread.isAborted())return false;
			resultList.addAll(get(unitOidsList.get(i)));
		}
		// Checked again so an abort during the last agent leaves the form untouched.
		if(thread != null && thread.isAborted())return false;
		configForm.setValues(resultList);
		return true;
	}

	/**
	 * Reads plain properties with one bulk get per agent, then any tables, and returns both
	 * together.
	 */
	private Vector<IOidProperty> get(UnitOids unitOids) {
		Vector<IOidProperty> succeededList = new Vector<IOidProperty>();
		
		Vector<IOidProperty> v = unitOids.getOids();
		if (v == null || v.isEmpty() )	
			return succeededList;
		
		//Get the GNProperty and the table properties from the list
		Vector<GNProperty> list = new Vector<GNProperty>();
		// Only GNProperty items go into the bulk get; TableMibData items in v are handled by
		// getTables.
		for (int i=0; i<v.size(); i++) {
			if (v.get(i) instanceof GNProperty)
				list.add( (GNProperty) v.get(i));
		}
		
		if(!list.isEmpty()){
			//
			//STEP 1 : handle the get of NG-Property
			//
			SessionInfo sessionInfo = getSessionInfo(unitOids.getIP());
			// With no session the plain properties are left out of the result, but tables are
			// still tried.
			if(sessionInfo != null){
				if(sessionInfo.isConnected()){
					SnmpGetResult resultGet = sessionInfo.getConfig().get(list, unitOids.getIP(), sessionInfo.getCommunity(), chunkSize);
					// A null result returns before any tables are read.
					if(resultGet == null)return succeededList;
	
					succeededList.addAll(resultGet.getSucceededProperty());
					// Failed properties stay in the result so their error codes reach the form.
					succeededList.addAll(resultGet.getFailedProperty());
				}
				else {
					//if not connected, set the proper error code.
					for (GNProperty gnp : list)
						gnp.setError((byte) 100);
					
					succeededList.addAll(list);
				}
			}
			else CVL.error("get: for ip = "+unitOids.getIP()+" sessionInfo = null.");
		}
		// Called with onlyByChangeStatus false, so every table in v is considered, with the fresh
		// plain values as change indicators.
		Vector<IOidProperty> result = getTables(v, succeededList, false);
		succeededList.addAll(result);
		return succeededList;
	}

	/**
	 * Implemented using a conditional get. for a table:
	 * For example: a table named T0 is always <b>get</b> together with an mib property: P1. 
	 * Every get of P1, will cause an snmp get of an entire table data if 
	 * the value of P1 has been changed.
	 * 
	 * IMPORTANT: tables can be <b>get</b> for single entry or <b>get to all table values</b>. 
	 * @return a Vector of IOidProperty, if one value has been changed (a value in 
	 * changiableData list). The return vector simply contains the table property itself ! 
	 * returns an empty vector if changiableData is empty or if no table data should be 
	 * get.
	 */
	private Vector<IOidProperty> getTables(Vector<IOidProperty> tablesOidsList,
			Vector<IOidProperty> changeTableOidsList, boolean onlyByChangeStatus) {
		// Returns one entry per table actually fetched; a table that is skipped adds nothing.
		Vector<IOidProperty> result = new Vector<IOidProperty>();
		for(int i=0;i<tablesOidsList.size();i++){
			if(tablesOidsList.get(i) instanceof TableMibData){
				TableMibData tableMibData = (TableMibData)tablesOidsList.get(i);
				// Finds the table's change-indicator property among the given values; may be null.
				IOidProperty changeProp = tableMibData.getCurrChangeOid(changeTableOidsList);
				// In poll mode a table is fetched only when it has a change property and that
				// property is among the polled results.
				if(onlyByChangeStatus && (tableMibData.getTableChangeOid() == null || changeProp == null))continue;
				SessionInfo sessionInfo = getSessionInfo(tableMibData.getIP());
				if(sessionInfo != null){
					// isDataChanged decides from the change property whether the table is fetched
					// at all.
					if(tableMibData.isDataChanged(changeProp)){
						ConfigHelper config = sessionInfo.getConfig();
						// Starts as an empty copy of the table so a disconnected agent still
						// yields an entry carrying an error.
						TableMibData data = config.createTableMibData((ISnmpVar[][]) null, tableMibData);
						if(sessionInfo.isConnected()){
							// Fetches for the table's own instance.
							data = sessionInfo.getConfig().getTable(tableMibData, tableMibData.getInstance());
							// The remembered change value is updated only after a fetch returned
							// data, so it never advances past a failed fetch.
							if(data.getValue() != null)
								tableMibData.setCurrChangeOidValue(changeProp);
						}
						else {
							//if not connected, set the proper error code.
							data.setError((byte) 100);
						}					
						result.add(data);
					}
				}
				else CVL.error("get: for ip = "+tableMibData.getIP()+" sessionInfo = null.");
			}
		}
		return result;
	}
	

	public Client getClient() {
		return client;
	}

	public void setDefaultIP(String defaultIP){
		this.defaultIP = defaultIP;
	}

	/**
	 * Sends at the default chunk size with error dialogs, and writes back to the form only the
	 * properties whose agent accepted the set.
	 */
	public void  set(Vector<IOidProperty> v){
		Vector<IOidProperty> result = setAgentIPs(v, SnmpTarget.defaultChunkSize, true);
		configForm.setValues(result);
	}

	public int set() {
		return set_2(componentsSet);
	}

	public int set_2( Vector<View> v) {
		View c = null;

		Vector<GNProperty> allProperty = new Vector<GNProperty>();
		
		try{
			for (int i=0; i<v.size(); i++) {
		         c = (View)v.get(i);

			     // c.get(1) gives the view's properties to write: null ends the whole apply with
			     // SET_EMPTY, an empty list just skips this view.
			     Vector tmp = c.get(1) ;
			     if(tmp == null) return SET_EMPTY;
			     if(tmp.isEmpty())continue;
			     allProperty.addAll(tmp);
		      }
		}
	    catch (IllegalSetException ex)	{
	    	// An exception carrying STOP_APPLY aborts silently; any other shows its message under
	    	// the failing view's name.
	    	if(!ex.getMessage().equals(STOP_APPLY))
	    		OutputMessage.errorMessage(parent, c.getInfoView().getName()+":\n"+ex.getMessage());
	    	return SET_ERR;
	    }

		// On decline the views are refreshed from the agents, so edited but unsent values are
		// replaced.
		if(!isSetAfterWarning(allProperty)){
			refreshActionPerformed(INSIDE_COMMAND);
			return SET_EMPTY;
		}
		
		int retCode = SET_EMPTY;
		
		//set the properties in priority order.
		IOidProperty.PRIORITY[] pList = IOidProperty.PRIORITY.values();
		for(int j=0;j<pList.length;j++){
			Vector<IOidProperty> property = new Vector<IOidProperty>();
			for(int i=0;i<allProperty.size();i++){
				if(allProperty.get(i).getPriority() == pList[j])
					property.add(allProperty.get(i));
			}
			if(!property.isEmpty()){
				// A failed group stops the loop, so groups after it are never sent.
				if(!setAgent(property, getChunkSize(pList[j]), true))
					return SET_ERR;
				
				// Any group sent makes the result SET_DONE, even when other groups were empty.
				retCode = SET_DONE;
			}
		}
		return retCode;
	}


	// Converts the value to its SNMP string form; null if it cannot be converted.
	public String getSetValue(GNProperty prop, Object value){

		String propID = prop.getID();
		ConfigMap configMap = client.getConfigMap();
		ConfigProperty cp = (ConfigProperty)configMap.get(propID);
		if (value == null)
			return null;
		// Properties without a ConfigProperty entry fall back to toString.
		if (cp==null) {
			return value.toString();
		}
		try {
			String setValue = cp.convertValueFromPropToSnmp(value).toString();
			return setValue;
		}
		catch (Exception ex) {
			CVL.error("getSetValue",ex);
			return null;
	   }
	}

	//
	// Return false if the user chose to stop after the warning.
	//
	protected boolean isSetAfterWarning( Vector allProperty) {
		GNProperty prop= null;
		// Each entry is an Object[] of MIB name, warning key or text, and a Vector of set values
		// that raise it.
		Vector setWarningMsgVec = MibSnmpSetMsg.getSetWarningMsgVec();
		Vector Warnings = new Vector();
		boolean isIfOrRfLoop = false;

		for (int i=0; i<allProperty.size(); i++) {
			prop = (GNProperty)allProperty.get(i);
			String oid = prop.getOID();
			Object value = prop.getValue();
			// Values that cannot be converted are skipped and never raise a warning.
			String setValue = getSetValue(prop, value);
			if (setValue == null)
				continue;
			for (int j=0; j<setWarningMsgVec.size(); j++) {
				String fileMIB = (String) ((Object[]) setWarningMsgVec.get(j))[0];
				String fileOid = Mibs.getMibOid(fileMIB);
				if (fileOid==null)
					continue;
				// Matches by OID prefix, so an entry's MIB also covers OIDs that extend it.
				if (!oid.startsWith(fileOid))
					continue;
				// Set on OID match alone, before the value check, and used only for the
				// multi-radio notice.
				if (fileOid.equals("1.3.6.1.4.1.2281.3.2.1.5.1.6") || fileOid.equals("1.3.6.1.4.1.2281.3.1.4.1.28"))
					isIfOrRfLoop = true;
				Vector fileValues = 	(Vector	) ((Object[]) setWarningMsgVec.get(j))[2];
				for (int k=0; k<fileValues.size(); k++) {
					// Only the first matching value per entry adds the warning; repeats across
					// properties are filtered when the message is built.
					if (setValue.equals(fileValues.get(k))) {
						String warning = (String) ((Object[]) setWarningMsgVec.get(j))[1];
						Warnings.add(warning);
						break;
					}
				}

			}
		}
		// Known keys map to fixed texts added once each; any other string is taken as literal
		// warning text and appended once.
		if (Warnings.size() > 0) {
			String msg = "";
			boolean eth_warn = false;
			for (int i=0; i<Warnings.size(); i++) {
				String warning = (String) Warnings.get(i);
				if (warning.equals("LoopWarn") || warning.equals("IfLoopWarn") || warning.equals("RfLoopWarn")) {
					if (msg.indexOf(OutputMessage.LOOP_WARN_MESSAGE)== -1)
						msg+= "\n"+OutputMessage.LOOP_WARN_MESSAGE;
					SessionInfo si = getSessionInfo();
					if (warning.equals("IfLoopWarn") || warning.equals("RfLoopWarn")) {
						boolean isEthWsc = false;
						// The Ethernet notice is added at most once, when one of the session's
						// type checks is true or the wayside connector reads Dual 10 BaseT.
						AgentInfo generalInfo = (AgentInfo)si.getAgent().getFirstAgentInfo(1, 0);
						String connector = (String)si.getSupportedMibVal(PropertyTable.phosWaySideConnector, generalInfo);
						if (connector != null && connector.equals("Dual 10 BaseT"))
							isEthWsc = true;
						if (!eth_warn && (si.isGBE() || si.isFalcon() || isEthWsc)) {
							msg+= "\n"+OutputMessage.ETHERNET_IF_RF_LOOP_WARN_MESSAGE;
							eth_warn = true;
						}
					}
					ProtectionPoller poller = null;
					// Protection type stays 2 when the poller lookup is skipped for that session
					// type or no poller is returned.
					int protectionType = 2;
					if (!si.isAvalon()) {
						poller = si.getClient().getProtectionPoller(1);
					}
					if (poller != null) {
						protectionType = poller.getProtectionType();
					}
					
					// The multi-radio notice needs protection type 6 or 7 and a loop OID among the
					// properties.
					if ((protectionType == 6 ||
							protectionType == 7) && isIfOrRfLoop)
						msg+= "\n"+OutputMessage.IF_RF_MULTI_RADIO_LOOP_WARN_MESSAGE;
				}
				else if (warning.equals("XpicWarn")) {
					if (msg.indexOf(OutputMessage.XPIC_CHANGE_WARN_MESSAGE)== -1)
						msg+= "\n"+OutputMessage.XPIC_CHANGE_WARN_MESSAGE;
				}
				else if (warning.equals("MuteWarn")) {
					if (msg.indexOf(OutputMessage.MUTE_CHANGE_WARN_MESSAGE)== -1)
						msg+= "\n"+OutputMessage.MUTE_CHANGE_WARN_MESSAGE;
				}
				//add property warning
				else if(msg.indexOf(warning) == -1){
					msg+=warning;
				}
			}
			// A response of 1 counts as declining; any other answer lets the set go on.
			int response = OutputMessage.yesNoContinueWarringMessage(parent, msg);
			if (response == 1)
				return false;
		}
		return true;
	}


	/**
	 * A view may join both lists: get views receive values after a refresh, set views supply
	 * values for an apply.
	 */
	public void putComponent(View c, boolean isGet, boolean isSet) {
		if (isGet)
			componentsGet.add(c);
		if (isSet)
			componentsSet.add(c);
	}

	/**
	 * Set before startPoller to poll at a period other than highRefreshTime, and keep it unchanged
	 * until removePoller.
	 */
	public void putPollerTime(String key) {
		pollerTime = key;
	}

	public void putPollerComponent(View c) {
		if (!componentsPoller.contains(c))
			componentsPoller.add(c);
	}


	/**
	 * Registers one poller client per agent IP found among the polled properties.
	 */
	public void startPoller() {
		//get all the gnp from all components and divide it per IP.
		Vector gnpVector = getPollerOidsList();
		Vector<UnitOids> unitOidsList = UnitOids.createUnitOidsList(gnpVector);
		for(UnitOids unitOids:unitOidsList)
			startPoller(unitOids.getIP());
	}
	

	public void startPoller(String ip) {
		// Runs only if a poller view is registered, even when the form has polled properties.
		if(componentsPoller.isEmpty())return;
		Vector gnpVector = getPollerOidsList();
		// The HashSet drops duplicates as defined by the properties' equals, and loses the list's
		// order.
		HashSet set = new HashSet(gnpVector);
		Vector<IOidProperty> tmp = new Vector<IOidProperty>(set);
		gnpVector = tmp;
		if (pollerTime == null)
			pollerTime = highRefreshTime;
		UnitOids unitOids = UnitOids.createUnitOids(ip, gnpVector);
		SessionInfo info = getSessionInfo(ip);
		if(info != null){
			// This object is passed as the poller callback, so results arrive in pollerAction.
			if(!unitOids.getOids().isEmpty())
				info.getAgent().addPollerClient(pollerKey+"_" + pollerTime, pollerTime, unitOids.getOids(), this);
		}
		else CVL.error("startPoller: session info not found for ip = "+ip+" for key  = "+pollerKey);
	}
	
	/**
	 * @return (Vector of IOidProperty) - all poller properties from all views.
	 */
	private Vector<IOidProperty> getPollerOidsList(){
		// Combines form properties flagged for polling with each poller view's properties,
		// skipping view properties the form does not hold.
		Vector<IOidProperty> gnpVector = new Vector<IOidProperty>();
		Vector<IOidProperty> l = configForm.creatGNProperty();
		for (int i=0; i<l.size();i++ )
			if (l.get(i).isDoPolling())
				gnpVector.add(l.get(i));
		for (int i=0; i<componentsPoller.size(); i++) {
			View c =componentsPoller.get(i);
			// LinkedList.clone is shallow, so setValue below changes the view's own property
			// objects.
			LinkedList list = (LinkedList) c.getInfoView().getList().clone();
			for (int j=0; j<list.size();j++) {
				IOidProperty gp =(IOidProperty)list.get(j);
				if (gp != null) {
					IOidProperty gpf = (IOidProperty) configForm.getProperty(gp.getIP(),gp.getKey());
					if (gpf != null) {
						// Seeds the view property with the form's current value before it is
						// polled.
						gp.setValue(gpf.getValue());
						gnpVector.add(gp);
					}
				}
				else
					CVL.error("getPollerOidsList unexpected error.");
			}
		}
		return gnpVector;
	}
	

	public void removePoller(SessionInfo si) {
		try {
			// Nothing is removed when pollerTime was never set or the agent has no polled
			// properties; exceptions are logged, not thrown.
			Vector gnpVector = getPollerOidsList();
			UnitOids unitOids = UnitOids.createUnitOids(si.getAgentIP(), gnpVector);
			
			if (!unitOids.getOids().isEmpty() && pollerTime != null)
			   si.getAgent().removePollerClient(pollerKey+"_"+ pollerTime, pollerTime);
		}
		catch (Exception ex) {
			CVL.error("removePoller:",ex);
		}
	}

	public String getKey() {
		return pollerKey;
	}

	/**
	 *
	 * @param propResult Vector of polled properties
	 */
	public void pollerAction(Vector propResult) {
		// Tables are fetched only where a polled property is their change indicator; polled values
		// reach the form before table data, then poller views redraw.
		Vector<IOidProperty> result = getTables(configForm.creatGNProperty(), propResult, true);
		configForm.setValues(propResult);
		configForm.setValues(result);
		setComponentPoller();
	}

	/**
	 * Set the components values from the configForm.
	 */
	public void setComponentValue() {
		setComponentValue(componentsGet);
	}

	private static void setComponentValue(Vector<View> c) {
		View v;
		if (c.isEmpty())
			return;
		for (int i=0; i<c.size(); i++) {
			v = c.get(i);
			v.set();
		}
	}

	/**
	 * set the poller components.
	 */
	private void setComponentPoller() {
		View v;
		if (componentsPoller.isEmpty())
			return;
		for (int i=0; i<componentsPoller.size(); i++) {
			v = componentsPoller.get(i);
			v.set();
		}

	}

	/**
	 *	Apply actionPerformed: sets the components and refreshes them
	 */
	public boolean applyActionPerformed() {
		// Refresh and notifications run only on SET_DONE; a declined warning has already refreshed
		// inside set_2.
		if (set() == SET_DONE) {
			//sleep time before refresh
			if(sleepTime != 0){
				// Waits sleepTime milliseconds before reading values back; interruption and other
				// exceptions are ignored.
				try{Thread.sleep(sleepTime);}catch(Exception ex){}
			}
			refreshActionPerformed(INSIDE_COMMAND);

			notifyAllApplyEvents();

			return true;
		}
		return false;
	}

	protected void notifyAllApplyEvents() {
		// Each registered event gets the same freshly built property list as source and goes to
		// the default session's listeners.
		if(!notifyApplyEvent.isEmpty()){
            Vector allData = configForm.creatGNProperty();
			for(int i=0;i<notifyApplyEvent.size();i++){
				DRRSEventObject objEvent = (DRRSEventObject)notifyApplyEvent.get(i);
				objEvent.setSource(allData);
				getSessionInfo().notifyEventListeners(objEvent);
			}
		}
	}

	/**
	 *	Apply actionPerformed if you have Apply button
	 */
	public void applyActionPerformed( ActionEvent e) {
		try {
			// A source that is not a JButton raises ClassCastException, which is logged and skips
			// the apply.
			JButton b = (JButton) e.getSource();
			b.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));//'W' work in progress
            applyActionPerformed();
			b.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));//'D' default
		}
		catch(Exception ex) {
			CVL.error("applyActionPerformed", ex);
		}
	}
	
	/**
	 *	Refresh actionPerformed from one button
	 */
	public boolean refreshAction(int command, int side, MessageThread thread) {
		return refreshAction(command, side, thread, null);
	}
	
	/**
	 *	Refresh actionPerformed from one button
	 * 	@param propList = null - retrieve DB properties
	 */
	public boolean refreshAction(int command, int side, MessageThread thread, Vector<IOidProperty> propList) {
		// Returns false when the get was aborted, when side 2 failed, or when a user command finds
		// missing mandatory values.
		Vector<IOidProperty> thisPropList = propList;
		if(thisPropList == null)
			thisPropList = configForm.creatGNProperty();
		
		if(!get(thread, thisPropList))
			return false;

		// Error code of a missing mandatory value, or 0 when none is missing.
		byte err_code = configForm.isMandatoryValuesMissing(thisPropList);
		
		// Checked for any command; refreshActionPerformed passes -1 and never reaches it.
		if (side == 2 && configForm.isSideGetFalied(side)) {
			OutputMessage.errorMessage(null,createMessage(MessageUtil.GET_FAILED_MESSAGE + "\n" + CvText.REMOTE_DISCONNECTED));
			return false;
		}

		if (command == USER_COMMAND) {
			if (err_code != 0) {
				if (command == USER_COMMAND) {
					String text = createErrorMessage(err_code);
					if (text != null) {
						OutputMessage.errorMessage(parent, createMessage(text));
					}
				}
				return false;
			}
			else {
				//created message if timeout for none mandatory.
				String text = createErrorMessage((byte) 100);
				if (text != null) {
					OutputMessage.errorMessage(parent, createMessage(text));
				}
			}
		}
		return true;
	}

	/**
	 * Example: code 2 on two agents gives the no-such-name text, then the plural IP label with
	 * both IPs comma-separated and a final period; null if no IP has that code.
	 */
	public String createErrorMessage(byte err_code) {
		Vector<String> ipsList = configForm.getErrorIPs(err_code);
		if(ipsList.isEmpty())return null;
		String s =CvText.IP_ADDRESS+ ": ";
		if(ipsList.size() > 1)
			s =CvText.IP_ADDRESSES+ ": ";
		for(int i=0;i<ipsList.size();i++)
			s+=ipsList.get(i)+", ";
		// Removes the comma and space left after the last IP.
		s = s.substring(0, s.length() - 2)+ ".";
		String preString = null;
		switch(err_code){
		case 2 :
			preString = MessageUtil.GET_FAILED_NO_SUCH_NAME;
			break;

		case 5 :
			preString = MessageUtil.GET_FAILED_GENERALERROR;
			break;

		case 100:
			preString = MessageUtil.GET_FAILED_TIMEOUT;
			break;

		default:
			preString = MessageUtil.GET_FAILED_MESSAGE + " " + NLS.setValues(CvMessage.ERROR_CODE, String.valueOf(err_code));
		}
		if (ipsList.size() > 0)
			return preString +"\n"+s;
		return preString;
	}


	/**
	 *	Refresh actionPerformed
	 */
	public void refreshActionPerformed(int command) {
		refreshActionPerformed(null, command, null, null);
	}

	/**
	 *	Refresh actionPerformed from one button
	 */
	public void refreshActionPerformed( ActionEvent e, int command, MessageThread thread, Vector<View> viewList) {
		// Values go to viewList if given, else to componentsGet; with a thread, only if it was not
		// aborted.
		try {
			JButton b = null;
			if (e != null) {
				b = (JButton) e.getSource();
				b.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));//'W' work in progress
			}
			// Side -1 skips the remote-side check, and the boolean result is not used, so views
			// update even after a failed check.
			refreshAction(command, -1, thread);
			if(thread != null){
				if(!thread.isAborted()){
					if(viewList == null)
						setComponentValue();
					else setComponentValue(viewList);
				}
			}
			else if(viewList == null)
				setComponentValue();
			else setComponentValue(viewList);
			
			if (b != null)
				b.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));//'D' default
		}
		catch(Exception ex) {
			CVL.error("refreshActionPerformed", ex);
		}
	}

	public GNProperty getGNProperty(String id) {
		return (GNProperty) configForm.getProperty(defaultIP, id);
	}

	public GNProperty getGNProperty(String ip, String id) {
		return (GNProperty) configForm.getProperty(ip, id);
	}
		/**
	 * @param id - the first column name of the table
	 * @return vector of table properties.
	 */
	public Vector <IOidProperty> getTableDataList(String id) {
		return getTableDataList(id, -1);
	}

	public TableMibData getTableProperty(String ip, String id) {
		// Uses instance -1, the same key getTableDataList(id) builds.
		return (TableMibData) configForm.getProperty(ip, configForm.createTableKey(id, -1));
	}

	/**
	 * @return vector of table properties.
	 */
	public Vector <IOidProperty> getTableDataList(String firstColumnName, int instance) {
		return getConfigForm().getPropertyList(getConfigForm().createTableKey(firstColumnName, instance));
	}

	public ConfigForm getConfigForm() {
		return configForm;
	}

	public void setInitOk(boolean b) {
		initOk = b;
	}

	public boolean isInitOk() {
		return initOk;
	}

	/**
	 * @param elementName - viewLayer element name
	 * @return (String[],char[]) of properties name and properties access write('w') or read('r')
	 */
	public AccessProperty getPropertyAccess( SessionInfo si, String elementName) {
		return si.getSecurityAccess().getAccessPerElement(NLS.convertValueToKey(elementName));
	}


	/**
	 * True only when the property is listed with 'w' for the element in the default session; names
	 * compare case-insensitively after NLS key conversion, and an unlisted property gives false.
	 */
	public boolean getPropertyAccess(String elementName, String propertyName) {
		AccessProperty access = getSessionInfo().getSecurityAccess().getAccessPerElement(NLS.convertValueToKey(elementName));
		String accNames[] = access.getPropertiesName();
		char[] accValue = access.getAccess();
		for (int i=0; i<accNames.length; i++) {
			if (accNames[i].equalsIgnoreCase(NLS.convertValueToKey(propertyName)))
				return (accValue[i] == 'w');
		}
		return false;
	}


	public boolean isGet( char ch) {
		// 'r' or 'w' can be read; only 'w' can be written.
		if ( ch != 'w' && ch != 'r')
			return false;
		return true;
	}

	public boolean isSet(char ch) {
		if (ch == 'w')
			return true;
		return false;
	}

	public boolean setAgent(Vector <IOidProperty>v, int chunkSize, boolean show_message) {
		// Success means every property in v was accepted: a disconnected or failing agent leaves
		// its properties out of the returned list, so the sizes differ.
		if(v == null)return true;
		return (setAgentIPs(v, chunkSize, show_message).size() == v.size());
	}


	protected Vector setAgentIPs(Vector <IOidProperty>v, int chunkSize, boolean show_message) {
		return setAgentIPsProcess(v, chunkSize, show_message);
	}

	protected Vector setAgentIPsProcess( Vector <IOidProperty>v, int chunkSize, boolean show_message) {
		// Holds only properties whose agent set succeeded; callers compare its size or write it to
		// the form.
		Vector <IOidProperty> mibResult= new Vector <IOidProperty> ();
		if(v == null || v.isEmpty()) return mibResult;
		Vector<UnitOids> unitOidsList = UnitOids.createUnitOidsList(v);
		for(int i=0;i<unitOidsList.size();i++){
			SessionInfo sessionInfo = getSessionInfo(unitOidsList.get(i).getIP());
			if(sessionInfo != null){
				// A disconnected agent gets no set and no action-log entry.
				if(!sessionInfo.isConnected()){
					if (show_message) 
						OutputMessage.errorMessage(parent, SnmpResult.getResultText((byte) 100, sessionInfo.getAgentIP(), "set"));
					continue;
				}
				// A stored logStruct serves only the first agent reached and is then cleared, so
				// later agents in the same call get a new struct built from name.
				SnmpSetResult result = sessionInfo.getConfig()
										.set(unitOidsList.get(i).getOids(), unitOidsList.get(i).getIP(), 
										sessionInfo.getWriteCommunity(), chunkSize, 
										logStruct == null ? new ActionLogStruct(name) : logStruct);
				if(result.getErrorCode() != 0){
					if (show_message) OutputMessage.errorMessage(parent, result.getResultText());
				}
				else mibResult.addAll(unitOidsList.get(i).getOids());
				//put the action in the log           
		        ActionLogClient.logActions(result.getActionStruct());
		        logStruct = null;				
			}
		}
		return mibResult;
	}


	public View getViewPoller(int i) {
		// Indices past the end give null; a negative index is not checked here.
		if (i>=componentsPoller.size())
			return null;
		return (View)componentsPoller.get(i);
	}

	// Removes the view from the poller components.
	//
	public void removeViewPoller(View view) {

		if (componentsPoller.contains(view))
			componentsPoller.remove(view);
	}

	public void clearNonExistData() {
		Vector<IOidProperty> failedProp = configForm.getNoSuchNameList();
		
		// i never advances: each entry is removed at index 0, so the list ends empty, and entries
		// with error 2 are also dropped from the form and their views hidden.
		for (int i=0; i<failedProp.size();) {
			IOidProperty gp = (IOidProperty)failedProp.get(i);
			if (gp.getError() == 2) {
				configForm.remove(gp);
				CVL.info(gp.getKey()+": Does not exist in agent.");
				clearViewNonExistFromList(componentsGet, gp.getKey());
				clearViewNonExistFromList(componentsSet, gp.getKey());
				clearViewNonExistFromList(componentsPoller, gp.getKey());
  		    }
			failedProp.remove(i);
		}
	}


	public void addNotifyEvents(DRRSEventObject event) {
		notifyApplyEvent.add(event);
	}


	/**
	 * i advances only when nothing is removed, since removal shifts the next view into slot i.
	 */
	private void clearViewNonExistFromList(Vector v, String oid) {
		for (int i=0; i<v.size(); ) {
			View c = (View)v.get(i);
			LinkedList list =	 c.getInfoView().getList();
			boolean b = false;
			for (int j=0; j<list.size(); j++) {
				GNProperty gpf = (GNProperty)list.get(j);
				// Removal hides, disables and clears the get and set flags, so the view takes no
				// further part in refreshes or applies.
				if (gpf.getOID().equals(oid)) {
					b = true;
					break;
				}
			}
			if (b) {
				v.remove(i);
				c.setInvisible(true);
				c.setEnableView(false);
				c.getInfoView().setSet(false);
				c.getInfoView().setGet(false);
			}
			else {
				i++;
		    }
		}
	}

	public ExitViewOperation exitFromWin() {
		ExitViewOperation exitWin = new ExitViewOperation(false);
		 for (int i = 0; i < componentsSet.size(); i++) {
			View view = (View) componentsSet.get(i);
			// Only enabled views flagged for set are asked, each with the argument 2.
			if ( view.getInfoView().isEnable() && view.getInfoView().isSet() ){
				exitWin.add(view.exit(2));
			}
		 }
		return exitWin;
	}

	public PreDisplayedViewOperation preDisplayedView() {
		PreDisplayedViewOperation preDisplayedWin = new PreDisplayedViewOperation();
		 for (int i = 0; i < componentsGet.size(); i++) {
			View view = (View) componentsGet.get(i);
			// Uses the same enabled-and-set test as exitFromWin, but on the get views.
			if ( view.getInfoView().isEnable() && view.getInfoView().isSet() ){
				preDisplayedWin.add(view.preDisplayed(2));
			}
		 }
		return preDisplayedWin;
	}

	/**
	 * Initialized only to be used with the message log.
	 */
	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	/**
	 * Create a message with a given message and optional {@value #name}
	 */
	public String createMessage(String s){
		// Example: name "Radio" and text "Failed" give "Radio:", a newline, then "Failed".
		if(getName() == null)
			return s;
		return getName()+":\n"+s;
	}

	public void setSleepTime(int sleepTime) {
		this.sleepTime = sleepTime;
	}
	
	public int getSleepTime() {
		return sleepTime;
	}
	
	/**
	 * @see {@link Client#getSessionInfo(String)}, using {@value #defaultIP}
	 */
	public SessionInfo getSessionInfo(){
		return client.getSessionInfo(defaultIP);
	}
	
	/**
	 * @see {@link Client#getSessionInfo(String)}, using the given ip
	 */
	public SessionInfo getSessionInfo(String ip){
		return client.getSessionInfo(ip);
	}
	
	public int getChunkSize(IOidProperty.PRIORITY priority){
		// Only FIRST uses pre_chunk_size; the chunkSize field is not consulted for sets.
		if(priority == IOidProperty.PRIORITY.FIRST)
			return pre_chunk_size;
		return SnmpTarget.defaultChunkSize;
	}
	
	public void setPreChunkSize(int pre_chunk_size){
		this.pre_chunk_size = pre_chunk_size;
	}
	
	/**
	 * Sets the action log struct used by the next set; it is cleared after the set.
	 */
	public void setActionLogStruct(ActionLogStruct actionLogStruct){
		this.logStruct = actionLogStruct;
	}
	
	public ActionLogStruct getActionLogStruct(){
		return logStruct;
	}
}
