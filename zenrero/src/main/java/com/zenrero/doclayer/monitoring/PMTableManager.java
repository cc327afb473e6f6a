/*
 * Keeps a rolling list of performance-monitoring interval entries read from an SNMP agent, along
 * with a current-interval reading and a set of constant values. The constructor takes an SNMP
 * target from a static pool shared by every manager, or creates one, and cleanup returns it to the
 * pool. init reads the timers, computes when the current interval began, reads the valid-interval
 * count, and loads that many past entries. It then builds the current and constant OID arrays and
 * polls the constants. getCurrInfo polls the array that configCurrOIDArr builds, so init must run
 * first. pollData rebuilds the list and reports the new entries to the client, and the static
 * Calendar is set and shifted by several methods.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.welveza.oem.snmp.ISnmpTarget;
import com.welveza.oem.snmp.ISnmpVar;
import com.welveza.snmp.SnmpTarget;
import com.welveza.snmp.SnmpVar;
import com.zenrero.doclayer.PollingFailureException;
import com.zenrero.viewlayer.InitFailureExcetion;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.SpinningNumberCorrected;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.Stack;

/**
 * This base class manages the data arrays arriving and 
 * dealing with pulls from the Agent.  This base class is responsible
 * for querying for the oids currInfo, constantInfo and k+1 tableEntries  
 * latest to see if new data has become available.
 */
public class PMTableManager
{    
    /**
     * Seconds already elapsed in the current interval, as read by the last non-advanced init.
     */
    int lastPollTimeElapsed = 0;
    /**
     * Start of the current interval: the agent's time minus the elapsed seconds, stored only by a
     * non-advanced init.
     */
    Date lastPollTime = null;
    /**
     * Count of valid stored intervals, read from the agent by init, then recomputed by pollData
     * and capped at 96.
     */
    int validIntervals = 0;
    
    private ISnmpTarget m_target;
    private String[] currOIDsToGet;
    private String[] constantOIDsToGet = null;
    private Object[] constants;
    public double[] constantsValues;
    public String[] configuredValues;
    private LinkedList m_24HourData = new LinkedList();
    private LinkedList m_24HourAdvancedData = new LinkedList();
    protected String targetHost = null;
    protected AgentInfo agentInfo = null;
    private PMInformationAbstract m_statisticsObject;
    protected int instance = -1;
    /**
     * Index 0 holds the time-elapsed OID and index 1 a fixed scalar OID; pollForList reads their
     * results as an Integer and a Date, so this order must not change.
     */
    String[] timersOIDs = new String[2];
    protected PMClient client = null;
    /**
     * One Calendar shared by all managers; every method that uses it calls setTime before add, so
     * no result depends on an earlier position of the calendar.
     */
    public static Calendar cal = Calendar.getInstance();
    /**
     * Pool of SNMP targets that cleanup pushes and later constructors pop, so targets are reused
     * across managers.
     */
    private static Stack snmpStack = new Stack();
    
    /**
     * Chooses the advanced table OIDs when loading entries, and decides which list
     * getAllNeededData returns.
     */
    private boolean isAdvancedNeeded = false;
    private SessionInfo sessionInfo = null;
    /**
     * side and pos pick the instance numbers in getInstanceLocalRemote and the agent-info lookups
     * when entries are loaded.
     */
    private int side = -1;
    private int pos = -1;
    
    public PMTableManager(int side, int pos, SessionInfo sessionInfo_, PMInformationAbstract statisticsObject_,
            AgentInfo agentInfo_) throws InitFailureExcetion 
    {
        sessionInfo = sessionInfo_;
        targetHost = sessionInfo_.getAgentIP();
        agentInfo = agentInfo_;
        this.side = side;
        this.pos = pos;
        // The target may be a pooled one that cleanup has reset, so host and community are always
        // set again here.
        m_target = getSnmpInstance();
        m_target.setTargetHost(targetHost);
        m_target.setCommunity(sessionInfo_.getCommunity());
        m_target.setNumPrintedOids(-1);
        // instance, agentInfo, side and pos must all be set before the timer OID is built below,
        // because getInstanceLocalRemote reads all four.
        instance = agentInfo_.getInstance();
        
        // Error checks
        if (statisticsObject_ == null) throw new InitFailureExcetion("RLManager initialization failure");
        
        // Config other OIDs
        timersOIDs[0] = new String(statisticsObject_.getTimeElapsedOID()+"."+getInstanceLocalRemote(true));
        // Fixed OID with no instance suffix; pollTimers reads its value as the agent's date and
        // time.
        timersOIDs[1] = new String("1.3.6.1.4.1.2281.2.1.7.0");
        m_statisticsObject = statisticsObject_;
    
    }
    /**
     * Reuses a target from the shared pool when one is available, and otherwise asks the library
     * for a new one.
     */
    private ISnmpTarget getSnmpInstance(){
        if (snmpStack.empty()){
            return SnmpTarget.getSnmpInstance("PM");
        }else{
            return (SnmpTarget)snmpStack.pop();
        }
    }
    
    /**
     * After this call the target belongs to the pool and another manager may pop it, so this
     * manager must not poll again.
     */
    public void cleanup(){
        m_target.reset();
        snmpStack.push(m_target);
    }
    public String getTargetHost(){
        return targetHost;
    }
    
    
    /**
     * Polls the timers and the valid intervals, loads the last day entries
     * and configures the currInfo and constant Info OIDs.
     */
    public void init(boolean isAdvanced) throws InitFailureExcetion {

                // Any polling failure stops the remaining steps, so a partial init leaves the OID
                // arrays or constants unset.
                try  {
                    // Query for timers. 
                    Object[] timers = pollTimers();
                    int lastPollTE = ((Integer) timers[0]).intValue();
                    // An advanced init reuses the timers only to place its entries in time, and
                    // leaves the stored poll values unchanged.
                    if(!isAdvanced) lastPollTimeElapsed = lastPollTE;
                    
                    cal.setTime((Date) timers[1]);
                    // Steps back to the start of the interval; for example, an agent time of
                    // 10:07:30 with 450 seconds elapsed gives 10:00:00.
                    cal.add(Calendar.SECOND, 0 - lastPollTE);
                    Date lastPollT = cal.getTime();
                    if(!isAdvanced) lastPollTime = lastPollT;
                    
                    // Read in both modes, and its value sets how many past entries are loaded
                    // next.
                    validIntervals = pollValidIntervals();
                                        
                    // Loads validIntervals entries, newest first, ending at the interval start
                    // computed above.
                    pollForDayDataLastEntries(isAdvanced, validIntervals, lastPollT);

                    configCurrOIDArr(); // Config currInfo OIDs array

                    configConstantOIDArr(); // config constant Info OIDs Array
                    // Depends on configConstantOIDArr having just filled constantOIDsToGet; when
                    // there are no constant OIDs, nothing is polled.
                    getConstantInfo();
                    
                    
                }
                catch (PollingFailureException e)  {
                    // The polling error is logged here and surfaces to the caller only as an init
                    // failure.
                    CVL.error("PMTableManager initialization failure "+e.getMessage());
                    throw new InitFailureExcetion("PMTableManager initialization failure.");
                }
                
                    
    }
    
    /**
     * Returns a list with all data up to date, newest first.
     */
    public Object getAllData()
    {
        synchronized(m_24HourData)
        {
            // LinkedList.clone is shallow: callers get their own list, but the entry objects are
            // shared.
            return m_24HourData.clone();
        }
    }
    
    /**
     * Returns a list with all advanced data up to date, newest first.
     */
    public Object getAllAdvancedData()
    {
        return m_24HourAdvancedData.clone();
    }
    /**
     * Returns a copy of the advanced list when setAdvancedNeeded(true) was set, and of the normal
     * list otherwise.
     */
    public Object getAllNeededData(){
        if (isAdvancedNeeded){
            return getAllAdvancedData();
        }
        return getAllData();
    }
    public PMInformationAbstract getStatisticsInfo()
    {
        return m_statisticsObject;
    }
    
    public int getInstance(){
    
        return instance;
    }
    
    /**
     * 
     * @param beginAtIndex - from the front of the list
     * @param numToGet - num of entries to get from list
     * @throws IndexOutOfBoundsException
     */
    public LinkedList getDayDataByIndex(int beginAtIndex, int numToGet) throws IndexOutOfBoundsException
    {
        LinkedList retList = new LinkedList();
        for (int i=0; i<numToGet; i++)
        {
            // Index 0 is the newest entry; LinkedList.get throws IndexOutOfBoundsException when
            // beginAtIndex+numToGet exceeds the list size.
            retList.add(m_24HourData.get(beginAtIndex+i));
        }
        
        return retList;
    }
    
    
    public boolean errorHandle ( ISnmpTarget target, String source )
    {
        // Returns true only for code 0; every other code is logged with the caller's source tag
        // and returns false.
        switch (target.getErrorCode())
        {
        case 0:
        	return true;
    	case 5:
			CVL.warn("General Error in get data - "   + source);
			return false;
    	case 2:
    	    CVL.warn("No Such Name error in get data - "   + source);
            return false;
    	case 100:
			CVL.warn("Timeout in get data - " + source);
			return false;
	    default:
			CVL.warn("Unknown Error in get data - " + source+" error code: "+target.getErrorCode());
			return false;
        }
    }
    
    
    /**
     * Gets the last numLastEntriesToGet entries and adds them to the front
     * of the data list, newest first.
     * @param isAdvanced - whether the entries replace only the advanced data list
     * @param numLastEntriesToGet - number of entries to get
     * @param lastEntryTime - date of last entry that should be in data array.
     */
    public boolean pollForDayDataLastEntries(boolean isAdvanced, int numLastEntriesToGet, Date lastEntryTime) throws PollingFailureException 
    {
        // Zero or negative counts poll nothing, report success, and send no event.
        if(numLastEntriesToGet < 1){
            return true;
        }
        String[] tableOIDStr;
        // The column set follows the isAdvancedNeeded field, not the isAdvanced parameter, which
        // only chooses the list that receives the entries.
        if(isAdvancedNeeded){
            tableOIDStr = m_statisticsObject.getAdvancedOIDs();
        }else{
            tableOIDStr = m_statisticsObject.getTableOIDs();
        }
   
        // This local shadows the field; it stays null for statistics types that match none of the
        // branches below, and it is only passed to the IDF lookups.
        AgentInfo agentInfo = null;
        
       
        if(m_statisticsObject instanceof ACMPMInformation){
            agentInfo = sessionInfo.getAgent().getFirstAgentInfo(side, pos, 0);
        }else if(m_statisticsObject instanceof E1PMInformation){
            agentInfo = sessionInfo.getAgent().getFirstAgentInfo(side, 8);
            if (agentInfo ==null){
                agentInfo = sessionInfo.getAgent().getFirstAgentInfo(side, 9);
            }
        }else if (sessionInfo.isPhosphorus()){
            agentInfo = sessionInfo.getAgent().getFirstAgentInfo(side, pos, 0); 
        }
        
        String idfOIDStr = m_statisticsObject.getIdfOID(sessionInfo, agentInfo);
        String idfPropStr = m_statisticsObject.getIdfProp(sessionInfo, agentInfo);
       

        // One row per entry and one column per table OID; rows are filled column by column below.
        String[][] tempStrArr = new String[numLastEntriesToGet][tableOIDStr.length];
        int[] idfArr = new int[numLastEntriesToGet];
        ISnmpVar[] snmpVarArr = null;
        // poll for IDF
        AgentInfo info = null;
        // info is used only to ask whether IDF polling is supported.
        if(sessionInfo.isLine2Line())
            info = sessionInfo.getAgent().getFirstAgentInfo(side, 3);
        else 
            info = sessionInfo.getAgent().getFirstAgentInfo(side, 2);
        // IDF values are polled only on phosphorus sessions or when the MIB is supported;
        // otherwise every entry is marked with 2 below.
        if(sessionInfo.isPhosphorus() || sessionInfo.isSupportedMib("Curr Last Day IDF", info)){
            
            
            //check for remote support
            int instanceToConcat = getInstanceLocalRemote(false);
            if(agentInfo!=null && !(m_statisticsObject instanceof MSEXPIPMInformation) && sessionInfo.isPhosphorus()){
                // use the own instance when the IDF is supported for it
                Object snmpVarObject = sessionInfo.getSupportedMibVal(idfPropStr,
                        new int[] {instance, 1}, false);
                if(snmpVarObject!=null) 
                    instanceToConcat  = instance;
            }
            // Asks for one IDF value per entry; for example, three entries give idf.inst.1,
            // idf.inst.2 and idf.inst.3.
            String[] idfOidList = getOidList(idfOIDStr+"."+instanceToConcat, numLastEntriesToGet);
            snmpVarArr = m_target.snmpGetVariables(idfOidList, 48);
            if(snmpVarArr== null || !errorHandle (m_target, "IDF") ){
                return false;
            }
        }    
            
        for(int j=0; j<numLastEntriesToGet; j++){
            if(!sessionInfo.isPhosphorus() && !sessionInfo.isSupportedMib("Curr Last Day IDF", info)) {
                // Without IDF data, each entry gets 2, which the validity test below treats as
                // valid.
                idfArr[j] = 2;
            }else{
                 idfArr[j] = snmpVarArr[j].toInteger().intValue();
            }
        }
        
    
        // One SNMP request per table column; any failure returns false before either list is
        // touched and before listeners are notified.
        for (int i = 0; i < tableOIDStr.length; i++)
        {
            String[] oidList = getOidList(tableOIDStr[i]+"."+instance, numLastEntriesToGet);
            snmpVarArr = m_target.snmpGetVariables(oidList, 48);
            if (snmpVarArr == null || !errorHandle(m_target, "PM"))
            {
                return false; 
            }
           
            for(int j=0; j<numLastEntriesToGet; j++){
                // The raw integer is passed as a double together with the column index i, and the
                // statistics object turns it into the cell text.
                String transformedData = m_statisticsObject.getTransformedData((double) snmpVarArr[j].toInteger().intValue(), i);
                tempStrArr[j][i] = transformedData;
            }
        }
        
        
        LinkedList temp = new LinkedList();
        
     
        boolean isValid;
        cal.setTime(lastEntryTime);
        // The first entry is stamped 30 seconds after lastEntryTime, and each older one 15 minutes
        // earlier; 10:00:00 gives 10:00:30, 09:45:30, 09:30:30 and so on.
        cal.add(Calendar.SECOND, 30);
        
        for(int i=0; i<numLastEntriesToGet; i++){ 
          
            // An entry is valid only when its IDF value is exactly 2.
            if(idfArr[i] == 2){
                isValid = true;
            }else{
                isValid = false;
            }
            
            TableEntryObject newDataObject = m_statisticsObject.createNewDataObject(isValid, -1, cal.getTime(), tempStrArr[i]);
            cal.add(Calendar.MINUTE, -15);
            temp.addLast(newDataObject);
        }
        
        // A normal load adds entries ahead of the existing ones and trims the list; if advanced
        // data is needed, the advanced list is replaced by the same entries.
        if (!isAdvanced)
        {
            synchronized(m_24HourData)
            {
                m_24HourData.addAll(0, temp);
            }            
            trim24HourDataList();
            
            if (isAdvancedNeeded)
            {
               m_24HourAdvancedData.clear();
               m_24HourAdvancedData.addAll(0,temp);
               trim24HourAdvancedDataList();
            }
        }
        else
        {
            // An advanced load replaces only the advanced list, and this branch does not trim it.
            m_24HourAdvancedData.clear();
            m_24HourAdvancedData.addAll(0, temp);
        }

        // notify listeners of event
        if (client != null)
        {
            // Listeners hear about the new data only after a client has been set.
            sessionInfo.notifyEventListeners(new DRRSEventObject(
                    client, "No id",
                    49));
        }

        return true;
    }
    
    private void trim24HourDataList(){
        
    	// 96 entries at 15 minutes apart cover 24 hours; the oldest entries are dropped from the
    	// end.
    	while(m_24HourData.size()>96){
    		m_24HourData.removeLast();
    	}
    }
    
    private void trim24HourAdvancedDataList(){
		while(m_24HourAdvancedData.size()>96){
			m_24HourAdvancedData.removeLast();
		}
    }
   
   
    public int pollValidIntervals() throws PollingFailureException {
        // The instance comes from getInstanceLocalRemote with the other-drawer lookup enabled,
        // unless the statistics object uses per-instance counts.
        int instance  = getInstanceLocalRemote(true);
        if (m_statisticsObject.isValidIntervalPerInstance(sessionInfo, agentInfo)){
            instance = agentInfo.getInstance();
        }
        
        SnmpVar validIntervals = (SnmpVar) m_target.snmpGetVar(m_statisticsObject.getValidIntervalsOID(sessionInfo, agentInfo)+"."+instance);
        
        	// A missing variable, a non-zero error code or a non-integer value each throws, so a
        	// returned count always comes from a real reply.
        	if (validIntervals == null){

                throw new PollingFailureException("pollValidIntervals: " + m_target.getErrorString());
        	}
        	
        	else if (validIntervals.getErrorCode() != 0){
        	    throw new PollingFailureException("pollValidIntervals: " + m_target.getErrorString());
        	}else if (validIntervals.toInteger() == null){
        	    throw new PollingFailureException("Error in pollValidIntervals");
        	}else{
        		return validIntervals.toInteger().intValue();
        	}

      
    }
    
    
    
    protected int pollTimeElapsed() throws PollingFailureException {
    	
        // Unlike the timer OID built in the constructor, this instance is chosen with the
        // other-drawer lookup disabled.
        int instance  = getInstanceLocalRemote(false);
    	SnmpVar timeElapsedVar = (SnmpVar) m_target.snmpGetVar(m_statisticsObject.getTimeElapsedOID()+"."+instance);
    	if (timeElapsedVar == null) {
        
                // The exception text carries the target's numeric error code.
                throw new PollingFailureException("pollTimeElapsed: Polling failure: " + m_target.getErrorCode());
            }
        	
        
        	else if (timeElapsedVar.getErrorCode() != 0)
        	{
        	    throw new PollingFailureException("pollTimeElapsed: Polling failure: " + m_target.getErrorCode());
        	}
            else if (timeElapsedVar.toInteger() == null){
               throw new PollingFailureException("Error in pollTimeElapsed");
        	} 
            return timeElapsedVar.toInteger().intValue();
        
    }
    
    
    /**
     * Expects the two timer OIDs first: result[0] is an Integer, result[1] a Date, and each later
     * value is transformed with column index i-2. Returns null rather than throwing when the
     * request fails.
     */
    protected Object[] pollForList(String[] listToPoll) 
    {
        ISnmpVar[] polledList = null;
        Object[] result = new Object[listToPoll.length];
        
			polledList = m_target.snmpGetVariables(listToPoll, 48);
			if (polledList == null || !errorHandle(m_target,"PM")){
			    return null; 
			}
			
            if (polledList == null)
            	return null;

            result[0] = polledList[0].toInteger();
            result[1] = polledList[1].toDate();

            for (int i = 2; i < result.length; i++){
                result[i] = m_statisticsObject.getTransformedData((double) polledList[i].toInteger().intValue(), i-2);
            }
            return result;
        }
  
    
    
    /**
     * Returns each reply as an Integer in request order, or null when the request fails.
     */
    protected Object[] pollForConstants(String[] listToPoll) 
    {
        ISnmpVar[] polledList = null;
        Object[] result = new Object[listToPoll.length];
        polledList = m_target.snmpGetVariables(listToPoll, 48);
        if (polledList == null || !errorHandle(m_target, "PM")){
            return null;
        }
            
        for (int i = 0; i < result.length; i++){
            result[i] = polledList [i].toInteger();
        }  
        return result;
    }
    
    
    
    
    /**
     * Sends the newest numOfNewObjects entries to the client, with the updated validIntervals
     * field and the previous count; client must be set.
     */
    private void handleListenersUpdate(int numOfNewObjects, Date updateDate, int timeElapsed, int lastValidIntervals)
    {
        // notify listeners        
        LinkedList newData = getDayDataByIndex(0, numOfNewObjects);
        
        // Throw 5 min update event
        client.updateNewData(newData, updateDate, String.valueOf(timeElapsed), validIntervals, lastValidIntervals);
    }
    
    
    /**
     * 
     * @param pmClient
     */
    public void setClient(PMClient pmClient)
    {
        client = pmClient;        
    }
    
    
    /**
     * Configures the currInfo OID array: the timer OIDs followed by
     * the currInfo OIDs with the instance appended.
     */
    public void configCurrOIDArr() {
        // For example, with curr OIDs a and b the array becomes timer0, timer1, a.inst, b.inst,
        // which is the layout pollForList expects.
        String[] currOIDStr = m_statisticsObject.getCurrOIDs();

        // add instance to OIDs
        for (int i = 0; i < currOIDStr.length; i++){
            currOIDStr[i] =  currOIDStr[i] + "." + instance;
        }
        
        
        currOIDsToGet = new String[currOIDStr.length+timersOIDs.length];
        
        // concatenate timers OIDs to currOIDsStr
        System.arraycopy(timersOIDs,0,currOIDsToGet,0,timersOIDs.length);
        
        for (int i = 0; i < currOIDStr.length; i++){
                   currOIDsToGet[i+timersOIDs.length] = new String(currOIDStr[i]);
        }
    }
    
    /**
     * Configures array with constant Info oids; the instance is appended
     * to every OID not ending with ".0".
     */
    private void configConstantOIDArr()
    {
        // When the statistics object has no constant OIDs, constantOIDsToGet keeps its previous
        // value; for example, x.0 stays x.0 and y becomes y.inst.
        String[] constantOIDStr = m_statisticsObject.getConstantOIDs();
        
        if (constantOIDStr != null)
        {
            constantOIDsToGet = new String[constantOIDStr.length];
        
            for (int i = 0; i < constantOIDStr.length; i++){
                if (!constantOIDStr[i].endsWith(".0")){
                    constantOIDsToGet[i] =  constantOIDStr[i] + "." + instance;
                }else{
                    constantOIDsToGet[i] = constantOIDStr[i];
                }
            }
        }
    }
    
        
    /**
         * Processes the snmp query of the currInfo oids.
         * @return an object of the value of the OIDs, or null on polling failure.
         */
    
    public TableEntryObject getCurrInfo() throws PollingFailureException {
        Object[] receivedData = null;

       // Returns null on a failed poll instead of throwing, although the method declares
       // PollingFailureException.
       receivedData = pollForList(currOIDsToGet);
       
        if (receivedData == null){
            return null;
        }

        // The two timer values are split off, and the transformed values that remain become the
        // entry's data; a current entry is always created as valid.
        int timeElapsed = ((Integer) receivedData[0]).intValue();
        Date timeAndDate = (Date) receivedData[1];
		String[] data = new String[receivedData.length-2];
		System.arraycopy(receivedData, 2, data, 0, receivedData.length-2);
    
		TableEntryObject currInfoDataObject = m_statisticsObject.createNewDataObject(true, timeElapsed, timeAndDate, data);
	
		return currInfoDataObject;
	}
    
    /**
     * Gets the constantInfo from agent.
     * @throws PollingFailureException
     */
    public void getConstantInfo() throws PollingFailureException {
        
        // Skipped when configConstantOIDArr found no constant OIDs, which leaves constantsValues
        // unchanged.
        if (constantOIDsToGet != null)
        {
        
            constants = pollForConstants(constantOIDsToGet);
            
            if (constants == null)
            {
                throw new PollingFailureException("getConstantInfo: Failure");
            }
            // constantsValues follows the order of getConstantOIDs, so index i matches the i-th
            // constant OID.
            constantsValues =new double[constants.length];
            for (int i =0 ; i < constants.length; i++){
                double val = Double.MAX_VALUE;
                // The OIDs are compared without the instance suffix, because configConstantOIDArr
                // wrote its suffixed copies into a separate array.
                String[] constantOIDs = m_statisticsObject.getConstantOIDs();
                
                if (constantOIDs[i].compareTo("1.3.6.1.4.1.2281.2.1.4.0")==0)
                {
                    // This one constant is converted with the RLPMForm MIN_RSL and MAX_RSL bounds,
                    // and Double.MAX_VALUE stands in when the conversion returns null.
                    Integer value = SpinningNumberCorrected.calculateRSLUnfaded((Integer)constants[i],RLPMForm.MIN_RSL,RLPMForm.MAX_RSL);
                    if (value == null)
                        val = Double.MAX_VALUE;
                    else 
                        val =  value.doubleValue();
                }
                else {
    				
                   val = ((Integer) constants[i]).doubleValue();
    			}
                
                constantsValues[i] = val;
            }
            
            
            
        }
	    
    }
    
	/**
	 * Polls for time elapsed in interval and last PM update timeAndDate
	 * @throws PollingFailureException
	 */
    protected Object[] pollTimers() throws PollingFailureException {
        Object[] timeResult;

            // Reuses pollForList on the two timer OIDs, so the Integer and Date layout described
            // there applies here.
            timeResult = pollForList(timersOIDs);
            if (timeResult == null)
                throw new PollingFailureException("pollTimers: Failure");
        
			Object[] result = new Object[2];
			result[0] = timeResult[0];
			result[1] = timeResult[1];
			return result;     
    }
    
    
    /**
     * Function is called after a reset has been initiated from agent
     * 
     */
    public void resetPerformed()
    {
        CVL.info("PM Reset performed.");
        // Rebuilds the history through pollData, with no reference date and zero elapsed seconds.
        pollData(null, null, 0);
    }
    
    
    /**
     * Clears the 24 hour array, polls the number of valid intervals and
     * reloads that many entries to the beginning of the array, then
     * notifies the client.
     * 
     * @param date
     * @param lastPollTime
     * @param timeElapsed
     * @return false if polling the intervals failed
     */
    public boolean pollData(Date date, Date lastPollTime, int timeElapsed)
    {
        
        try 
        {                        
            // The count is polled first, so if it fails, the existing list and the client are left
            // untouched.
            int numLastEntriesToGet = pollValidIntervals();
            
            // Zeroing first means lastValidIntervals below becomes 0, and the new count is just
            // the number of loaded entries.
            validIntervals = 0;
            
            
            // From here the client's view and the list are emptied before the reload; if the load
            // fails, both stay empty, yet true is still returned.
            client.initDataArrayToHoles();
            m_24HourData.clear();
            int lastValidIntervals =0;
            
            // query for all entries from now until lastCash date
            cal.setTime(date);
            // The start of the interval is the reference date minus the elapsed seconds.
            cal.add(Calendar.SECOND, 0 - timeElapsed);
            
            boolean success = pollForDayDataLastEntries(false, numLastEntriesToGet,
                                                    cal.getTime());
            if (success)
            {
            	
            	// set valid intervals again
            	lastValidIntervals = validIntervals;
            	
            	if(validIntervals < 96){
            	    // For example, 120 loaded entries give 0 + 120, which is then capped at 96.
            	    validIntervals = validIntervals + numLastEntriesToGet;
            	    if(validIntervals > 96)
            	        validIntervals = 96;
            	}
                            
            
	            handleListenersUpdate(numLastEntriesToGet, date, timeElapsed, lastValidIntervals);
            }

           
            return true;
        }
        catch (PollingFailureException e)
        {
            CVL.error("Error polling PM intervals data", e);
            return false;
        }              
    }
    
    
    /**
     * Get instance for remote/local intervals.
     * @param getOtherDrawerInstance
     */
    private int getInstanceLocalRemote(boolean getOtherDrawerInstance){
        // Carrier and STM1 agents use their own instance. On side 1, pos 3 returns 2001 only when
        // modem 3 is down, the other drawer was requested and modem 4 is up, and otherwise returns
        // 1; pos 4 mirrors this with 1 and modem 3.
        if (agentInfo.getName().indexOf(SymbolicNames.CARRIER)!=-1){
            return instance;
        }else if (agentInfo.getName().indexOf(SymbolicNames.STM1)!=-1){
        	return instance;
        }else if (side==1){
            if (pos == 3){
                if(sessionInfo.isModemUp(3))
                    return 1;
                if(getOtherDrawerInstance){
                    if (sessionInfo.isModemUp(4)){
                        return 2001;
                    }
                }
                return 1;
            }else if (pos == 4){
                if (sessionInfo.isModemUp(4)){
                    return 2001;
                }
                if(getOtherDrawerInstance){
                    if(sessionInfo.isModemUp(3))
                        return 1;
                }
                return 2001;
            }
            // Any other position on side 1 gives 1, and every other side gives 101.
            return 1;
        }else {
            return 101;
        }
    }
    /**
     * Builds the OID list oid.1 up to oid.length
     * @param oid
     * @param length
     */
    private String[]getOidList(String oid, int length){
        // For example, oid "x" with length 3 gives x.1, x.2 and x.3; a length of 0 gives an empty
        // array.
        String[] list = new String[length];
        for(int i=0;i<length; i++){
            list[i] = oid+"."+(i+1);
        }
        return list;
    }

    public void setAdvancedNeeded(boolean b)
    {
        // Takes effect on the next load of entries and on the next getAllNeededData call.
        isAdvancedNeeded = b;        
    }
    
    
    public boolean getAdvancedNeeded()
    {
        return isAdvancedNeeded;
    } 
}
