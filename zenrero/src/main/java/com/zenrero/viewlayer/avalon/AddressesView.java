/*
 * Polls an agent's subrack settings and its peer IP address table, and changes what it polls
 * according to the agent's role. The constructor builds a form with six scalar entries plus the
 * peer table, wraps it in WinComponents, and calls set once if the first read succeeds. The first
 * set caches every value, notifies the client when the role is subrack manager or prime, and fills
 * addresses; it then reduces the form. A prime agent, meaning its IP equals primeIPAddress, then
 * polls only the last-change time and rereads the table 10 seconds after that value changes. A
 * non-prime agent polls the prime address until the client knows a prime, then stops polling.
 */
package com.zenrero.viewlayer.avalon;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.agentdata.TableMibData;
import com.welveza.agentdata.TableResultProperty;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.AbstractView;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

/**
 * Polls the subrack settings and the peer IP address table of the agent
 */
public class AddressesView extends AbstractView {
	
	/**
	 * The scalar fields are filled only on the first poll; primeIPAddress is refreshed again on
	 * non-prime polls, and addresses on each table reread.
	 */
	private Integer numOfSubRacks = null;
	private Integer subrackNumber = null;
	private Integer floorNumber = null;
	private String idcRole = null;
	private String primeIPAddress = null;
	private String[] addresses = null;
	private SessionInfo sessionInfo = null;
	private Integer lastChange = null;
	private boolean firstPoll = true;
	
	/**
	 * createConfigForm must run first, because it creates the win object that the following calls
	 * use.
	 */
	public AddressesView(String name, SessionInfo sessionInfo) {
		super(name, null);
		
		this.sessionInfo = sessionInfo;
		createConfigForm(name, sessionInfo);
		infoView.setWin(win);
		
		win.putComponent(this,true, false);
		if (win.get())
			set();
	}

	@Override
	public Vector get(int command) throws IllegalSetException {
		Vector<GNProperty> v = new Vector<GNProperty>();
		return v;
	}

	@Override
	public void set() {
		
		// Read before the branch, because both the first poll and the prime branch use the
		// last-change value.
		GNProperty lastChangeProp = (GNProperty) infoView.getData(sessionInfo.createOid("Peer IP Last Change Time",0));			
		
		if (firstPoll){
			//1st get for the agent
			GNProperty numOfSubRacksProp = (GNProperty) infoView.getData(sessionInfo.createOid(PropertyTable.numOfSubRacks,0));
			if (numOfSubRacksProp != null)
				 numOfSubRacks = (Integer)numOfSubRacksProp.getValue();
			 
			GNProperty subrackNumberProp = (GNProperty) infoView.getData(sessionInfo.createOid(PropertyTable.subrackNumber,0));
			if (subrackNumberProp != null)
				 subrackNumber = (Integer)subrackNumberProp.getValue();
			 
			 GNProperty floorNumberProp = (GNProperty) infoView.getData(sessionInfo.createOid(PropertyTable.floorNumber,0));
			 if (floorNumberProp != null)
				 floorNumber = (Integer)floorNumberProp.getValue();
			 
			 GNProperty idcRoleProp  = (GNProperty) infoView.getData(sessionInfo.createOid(PropertyTable.idcRole,0));
			 if (idcRoleProp != null){
				 idcRole = idcRoleProp.getValue().toString();
				 
				 // A prime agent triggers both notifications, 63 and then 67, while a subrack
				 // manager triggers only 63; subrackNumber may still be null if it was not read.
				 if (idcRole!=null && (idcRole.equals(SymbolicNames.SUBRACK_MANAGER)||idcRole.equals(SymbolicNames.PRIME)))
					sessionInfo.getClient().notifyAllForNewStatus(subrackNumber, 63);
			 
				if (idcRole!=null && idcRole.equals(SymbolicNames.PRIME))
					sessionInfo.getClient().notifyAllForNewStatus(subrackNumber, 67);
			 }
			 GNProperty primeIPAddressProp = (GNProperty) infoView.getData(sessionInfo.createOid(PropertyTable.primeIPAddress,0));
				if (primeIPAddressProp != null)
					primeIPAddress = primeIPAddressProp.getValue().toString();
			 
			 if (lastChangeProp != null)
				 lastChange = (Integer)lastChangeProp.getValue();
			 
			 // Reads the table fetched by the constructor's get. A null result is logged and
			 // leaves addresses null.
			 TableMibData tableMibData = win.getTableProperty(win.getSessionInfo().getAgentIP(),PropertyTable.peerIPAddress);
			 TableResultProperty[][] tableResultProperty = tableMibData.getResult();
				if (tableResultProperty!=null){
					addresses = new String[tableResultProperty.length];
					for (int i=0;i<tableResultProperty.length;i++){
						// Only the first column of each row is kept.
						addresses[i] = tableResultProperty[i][0].getValue().toString();
						}
				}else{
					CVL.error("tableResultProperty is null");
				}
				
				
			firstPoll = false;
			// firstPoll is cleared before the form is replaced, so later polls take the reduced
			// branches.
			createNewConfig();
			
		}else{
			if (isPrime()){
				//create a thread to wait 10 sec to get the table
				if (lastChangeProp != null){
					
					final Integer newLastChange = (Integer)lastChangeProp.getValue();
					// lastChange is advanced only after a refresh returns 0. A refresh that
					// returns 2 or 3, or -1 (table not read), is retried on a later poll that still
					// sees the changed value.
					if (lastChange != null && newLastChange!= null && lastChange.intValue() != newLastChange.intValue()){
					
					   Thread aThread = new Thread(){
						   @Override
						   public void run(){
						   System.out.println("sleep 10 seconds");
						   
								   try {
									Thread.sleep( 10000 );
								} catch (Exception e) {
								}
								
							
							if (updateAddresses()==0)
								lastChange = newLastChange;
							 
						   }
						};//end thread
						aThread.start();
					}
				}	
			}else{
				// A non-prime agent asks the client to discover the prime only while a main window
				// exists and no prime is known. updateConfig then stops polling once a prime is
				// known.
				GNProperty primeIPAddressProp = (GNProperty) infoView.getData(sessionInfo.createOid(PropertyTable.primeIPAddress,0));
				if (primeIPAddressProp != null){
					primeIPAddress = primeIPAddressProp.getValue().toString();
					if (sessionInfo.getMainWin()!=null && sessionInfo.getClient().getPrime()==null)
						sessionInfo.getClient().discoverPrime(sessionInfo,primeIPAddress);
				}
				updateConfig();
			}
		}
	}
	
	public Integer getNumOfSubracks(){
		return numOfSubRacks;
	}
	
	public Integer getSubrackNumber(){
		return subrackNumber;
	}

	
	public Integer getFloorNumber(){
		return floorNumber;
	}
	
	public String getIdcRole(){
		return idcRole;
	}
	
	public String getPrimeIPAddress(){
		return primeIPAddress;
	}
	
	public String[] getAddresses(){
		return addresses;
	}
	
	private boolean isPrime(){
		// A null prime address gives false.
		return (sessionInfo.getAgentIP().equals(getPrimeIPAddress()));
		
	}
	
	/**
	 * Temporarily switches the form to the peer table only, reads it, then restores the
	 * last-change poll. Returns -1 if the table could not be read, otherwise the last addNew
	 * status of 2 or 3 seen, otherwise 0.
	 */
	private int updateAddresses(){
		// Each address is passed to addNew, and a later 2 or 3 overrides an earlier one. Example:
		// statuses 3, 0, 2 return 2. createPrimeNormalConfig always runs at the end, even on
		// failure, so the last-change poll is restored.
		createPrimeAddressesConfig();
		
		int ret_status = 0;
		 if (win.get()){
			 TableMibData tableMibData = win.getTableProperty(win.getSessionInfo().getAgentIP(),PropertyTable.peerIPAddress);
			 TableResultProperty[][] tableResultProperty = tableMibData.getResult();
				if (tableResultProperty!=null){
					addresses = new String[tableResultProperty.length];
					for (int i=0;i<tableResultProperty.length;i++){
						addresses[i] = tableResultProperty[i][0].getValue().toString();
						int status = sessionInfo.getClient().getAvalonData().addNew(sessionInfo,addresses[i]);
						if(status==2 ||status==3)
							ret_status = status;
					}	
				}else{
					CVL.error("tableResultProperty is null");
					ret_status = -1;
				}
		 }else
			 ret_status = -1;
		 
		createPrimeNormalConfig();
		return ret_status;
	}
	
	private void createPrimeAddressesConfig(){
		
		ConfigForm configForm = win.getConfigForm();
		// Both the form and the infoView list are cleared, so the following get fetches only the
		// peer table.
		configForm.clearAllEntries();
		infoView.clearList();
		configForm.addTableEntry(sessionInfo.getAgentIP(), new String[]{PropertyTable.peerIPAddress}, -1);
	}
	
	/**
	 * Rebuilds the form to hold only the last-change time, registers this view with the poller at
	 * the low refresh rate, and starts the poller.
	 */
	private void createPrimeNormalConfig(){
		ConfigForm configForm = win.getConfigForm();
		configForm.clearAllEntries();
		infoView.clearList();
		
		AgentInfo generalInfo = sessionInfo.getAgent().getFirstAgentInfo(
				1, -1,
				0);
		String lastChangeProp = sessionInfo.createOid("Peer IP Last Change Time",0);
		configForm.addEntry(1, "Peer IP Last Change Time", generalInfo);
		infoView.addData(lastChangeProp);
		win.putPollerComponent(this);
		win.putPollerTime(win.lowRefreshTime);
		win.startPoller();
	
	}
	
	/**
	 * If a non-prime agent's client already knows a prime, this leaves the form as the constructor
	 * built it.
	 */
	private void createNewConfig(){
		if (isPrime()){
			createPrimeNormalConfig();
			return;
		}
		ConfigForm configForm = win.getConfigForm();
		configForm.clearAllEntries();
		infoView.clearList();
		AgentInfo generalInfo = sessionInfo.getAgent().getFirstAgentInfo(
				1, -1,
				0);
		if (sessionInfo.getClient().getPrime()==null){
			String gnPrimeIp = sessionInfo.createOid(PropertyTable.primeIPAddress,0);
			configForm.addEntry(1, PropertyTable.primeIPAddress, generalInfo);
			infoView.addData(gnPrimeIp);
			win.putPollerComponent(this);
			win.putPollerTime(win.lowRefreshTime);
			win.startPoller();
		}
	}
	
	
	/**
	 * Does nothing for a prime agent. For a non-prime agent, once the client knows a prime, it
	 * empties the form and removes the session's poller, which ends the polling.
	 */
	private void updateConfig(){
		if (!isPrime()){
			if (sessionInfo.getClient().getPrime()!=null){
				ConfigForm configForm = win.getConfigForm();
				configForm.clearAllEntries();
				infoView.clearList();
				win.removePoller(sessionInfo);
			}
			
		}	
	}

	/**
	 * Adds each scalar property at index 0 and the whole peer table, then replaces win with
	 * components built on this form.
	 */
	public void createConfigForm(String key, SessionInfo sessionInfo) {
		
		ConfigForm configForm = new ConfigForm(sessionInfo.getConfig());

		// general group
		
		configForm.addEntry(new GNProperty(sessionInfo.getAgentIP(),
				PropertyTable.numOfSubRacks, sessionInfo
						.createOid(PropertyTable.numOfSubRacks,0)));
		
		configForm.addEntry(new GNProperty(sessionInfo.getAgentIP(),
				PropertyTable.subrackNumber, sessionInfo.createOid(PropertyTable.subrackNumber,0)));
		
		configForm.addEntry(new GNProperty(sessionInfo.getAgentIP(),
				PropertyTable.floorNumber, sessionInfo.createOid(PropertyTable.floorNumber,0)));
		
		configForm.addEntry(new GNProperty(sessionInfo.getAgentIP(),
				PropertyTable.idcRole, sessionInfo.createOid(PropertyTable.idcRole,0)));
		
		configForm.addEntry(new GNProperty(sessionInfo.getAgentIP(),
				PropertyTable.primeIPAddress, sessionInfo.createOid(PropertyTable.primeIPAddress,0)));
		
		configForm.addEntry(new GNProperty(sessionInfo.getAgentIP(),
				"Peer IP Last Change Time", sessionInfo.createOid("Peer IP Last Change Time",0)));
		
		configForm.addTableEntry(sessionInfo.getAgentIP(), new String[]{PropertyTable.peerIPAddress}, -1);
		// create the win components
		win = new WinComponents(sessionInfo, key, configForm);
	}

}
