/*
 * Drives one PM chart window over a day of 96 quarter-hour slots. It builds a matrix of chart
 * series from a PMTableManager, hands the matrix to a PMForm and keeps it current. init() must
 * follow construction: it loads the full history into the matrix and starts a background thread.
 * That thread times its polls to land 6 seconds past each 900-second boundary of the manager's
 * elapsed-time counter, and polls more often while the form or its history table is maximized.
 * pollCurrData() pushes the current readings and asks the manager for new intervals when the
 * counter resets, while updateNewData() appends new rows, shifting left once the day is full.
 * Session events close the form when they match this client's port, side or position, and
 * cleanup() stops the thread.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.general.MessageUtil;
import com.welveza.log.CVL;
import com.zenrero.doclayer.ConfigFile;
import com.zenrero.doclayer.PollingFailureException;
import com.zenrero.viewlayer.InitFailureExcetion;
import com.zenrero.viewlayer.gui.DRRSEventListener;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

public class PMClient implements DRRSEventListener
{
    
    /**
     * One chart slot per quarter hour of a day, and the column count of every row in
     * m_myChartData.
     */
    private static final int QUATERS_IN_DAY = 96;
    private static final byte VALID = 0;
    private static final byte INVALID = 1;
    
    /**
     * Chart series indexed [row][slot]. Rows from 0 hold the table columns plus one extra row. The
     * remaining rows each repeat one constant across all 96 slots, starting at
     * m_numOfShownColumns, or one row earlier for the XCMon statistics. Double.MAX_VALUE marks a
     * slot with no value in a series.
     */
    private double[][] m_myChartData;
    
    private PMTableManager manager;
    private PMInformationAbstract m_pmInformation;
    private int[] m_columnsToShow; //what data the table fields show
    private int[] m_currentsToShow; //what data the status fields show
    private int m_numOfShownColumns; //number of columns to present in the table
    
    private int m_localOrRemote;
    
    private LinkedList m_allData = new LinkedList();
    private Object[] m_allDataAsArray;

    private Calendar cal =  Calendar.getInstance(); 
    /**
     * Poll interval in milliseconds, read once when the class loads from the low-refresh setting
     * given in seconds; a setting of 60 gives 60000. Its value in seconds is the step used by
     * getTimeToSleep.
     */
    private static long pollingFrequency = (Long.parseLong(ConfigFile.getLowRefresh()) ) * 1000;
    private PMForm pmForm = null;

    /**
     * Set to null by cleanup(); the polling loop checks it after each sleep and returns when it is
     * null.
     */
    private volatile Thread alThread;

    /**
     * When set, and still registered with the session under this side and position, its maximized
     * state also keeps the extra polling running.
     */
    protected PMHistoryTable historyTableWin = null;

    private int side = -1;
    private int pos = -1;
    
    private SessionInfo sessionInfo = null;
    
    /**
     * C'to'r
     */
    public PMClient(SessionInfo sessionInfo, PMTableManager dayManager, PMForm pmForm, int side, int pos) throws InitFailureExcetion {
    	if( dayManager == null || pmForm == null )
        {
			throw new InitFailureExcetion("Initialization failure.");
		}
    	this.sessionInfo = sessionInfo;
    	// Subscribes to actions 20, 24, 55 and 33, which handleEvent uses to close the form;
    	// cleanup() removes this listener.
    	sessionInfo.addEventListener(this, new int[] { 20, 24, 55, 33 });
        
		this.manager = dayManager;
		this.pmForm = pmForm;
        this.side = side;
        this.pos = pos;
        
        // Registers this client with the manager before its statistics info is read.
        manager.setClient(this);
        
        m_pmInformation = manager.getStatisticsInfo();
        m_localOrRemote = manager.getInstance();
        
        m_columnsToShow = m_pmInformation.getColumnsToShow();
        m_currentsToShow = m_pmInformation.getCurrentsToShow();
        m_numOfShownColumns = m_columnsToShow.length;
        
        // one extra chart column beyond the shown table columns
        m_numOfShownColumns++;
        // XCMon leaves out one data row, so its constant rows start one index earlier. Example: 3
        // table columns and 2 constants give 4 + 2 = 6 rows normally, but 5 for XCMon.
        if( manager.getStatisticsInfo().getName().equals( "XCMon") )
        {
            m_myChartData = new double[m_numOfShownColumns + m_pmInformation.getNumConstants() - 1][96];
        }
        else
        {
            m_myChartData = new double[m_numOfShownColumns + m_pmInformation.getNumConstants()][96];
        }
    }
  
    public void init() throws InitFailureExcetion
    {
        // The thread is only started once the chart and form have loaded; a failed load throws and
        // no thread is created.
        if( initData() == false )
        {
            throw new InitFailureExcetion("Initialization failure.");
        }    
        createAlThread();        
        alThread.start();
    }

    private void createAlThread() {
        alThread = new Thread()
        {
            
            /**
             * (Non-Javadoc)
             * @see java.lang.Runnable#run()
             */
            @Override
            public void run()
            {
                // The thread takes the form's name.
                this.setName(pmForm.getName());
                
                while ( true )
                {
                    try
                    {
                        // Both the sleep and the decision to fetch are computed from the counter
                        // as it stands before sleeping.
                        int timeToSleep = getTimeToSleep();
                        boolean needToGetData = getNeedToGetData( timeToSleep );

                        // An overshoot of exactly 6 seconds past the boundary gives no wait.
                        if ( timeToSleep != 0 )
                        {
                            try
                            {
                                Thread.sleep((timeToSleep) * 1000);
                            }
                            catch (InterruptedException ie)
                            {
                                return;
                            }
                        }
    
                        if (alThread == null)
                        {
                            return;
                        }
                        // Fetches right after the quarter-hour boundary, when the projected
                        // counter has passed it.
                        if ( needToGetData == true ) {
                            pollCurrData();
                        }    
                        try
                        {
                            // A full poll interval passes before the optional extra poll.
                            Thread.sleep(pollingFrequency);
                        }
                        catch (InterruptedException ie)
                        {
                            return;
                        }
    
                        if (alThread == null)
                        {
                            return;
                        }
                        // poll again only while the graph or its history table is maximized
                        boolean isMaximizedTable = false;
                        // The history table counts only while the session still lists it under
                        // this side and position.
                        if( historyTableWin != null  ) {
                            if (sessionInfo.getWin(side, pos, historyTableWin.getName()) != null){
                                isMaximizedTable = historyTableWin.isMaximized;
                            }
                        }
                        if( pmForm.isMaximized || isMaximizedTable ) {
                          
                            pollCurrData();
                        }
            
                    } catch ( Exception e ) {
                        
                        // Any other failure is logged and the loop continues with the next cycle.
                        CVL.error("Error polling PM data.", e);
                    }
                }
            }
        };
    }

    /**
     * Interrupting ends a sleep in the loop, which then returns; nulling alThread also stops the
     * loop at its next check. Removing the listener stops session events reaching this client.
     */
    public void cleanup()
    {
        if ( alThread != null ) {
            alThread.interrupt();
        }
        
        alThread = null;
        sessionInfo.removeEventListener( this );
    }

    private int getTimeToSleep(){
        int timeAfterUpdate;
        
        // Steps forward from the last recorded counter by the poll interval in seconds until
        // reaching 900 seconds, one quarter hour, then keeps only the overshoot. Example with a
        // 60-second interval: 870 steps to 930, leaving an overshoot of 30.
        for (timeAfterUpdate = manager.lastPollTimeElapsed; timeAfterUpdate < 900; timeAfterUpdate+=pollingFrequency/1000);
        timeAfterUpdate -= 900;
        
        // Returns the sleep that lines polling up 6 seconds past the boundary. With an overshoot
        // of 30 and a 60-second interval the result is 60 - (30 - 6) = 36. A counter at exactly
        // 900 gives an overshoot of 0 and a 6-second sleep.
        if ( timeAfterUpdate < 6 ) {
            return  6 - timeAfterUpdate;
        } else if ( timeAfterUpdate > 6 ) {
            return (int)(pollingFrequency/1000) - (timeAfterUpdate - 6);
        }
        
        return 0;
    }
    
    private boolean getNeedToGetData( int timeToSleep ){
        // True when the counter, projected one interval plus the sleep ahead, passes 906, that is
        // 6 seconds into the next quarter. Example: 870 + 60 + 36 = 966 gives true, while 700 + 60
        // + 26 = 786 gives false.
        if ( manager.lastPollTimeElapsed + pollingFrequency / 1000 + timeToSleep  > 906 ){
            return true;
        }
    
        return false;
    }
   
    /**
     * Get data for graph.
     */
    protected boolean initData() 
    {
        // Data rows are reset to Double.MAX_VALUE and constant rows refilled before history is
        // inserted, so slots without an entry stay empty.
        initDataArrayToHoles();
        TableEntryObject tableEntryObject = null;
        try
        {
            // get the latest tableObject only in order to display the site constants fields
            tableEntryObject = manager.getCurrInfo();
            if ( tableEntryObject == null ) {
                
                return false;
            }
            String[] currData = tableEntryObject.getData();
            String[] shownCurrData = new String[m_currentsToShow.length];

            // Picks the status values by index from the full data row; an index past the row's end
            // throws, and initData then returns false.
            for ( int i = 0; i < m_currentsToShow.length; i++ )
            {
                shownCurrData[i] = currData[m_currentsToShow[i]];
            }
            
            // Replaces the held list with the manager's full history, whose first element is read
            // as the latest entry.
            setAllData( (LinkedList)manager.getAllData() );
            
            TableEntryObject latestInList;
            if ( m_allData.size() > 0 )
            {
                latestInList = (TableEntryObject)m_allData.getFirst();
            }
            insertIntoDataArray( m_allData );
            
            String [] chartLabels = m_pmInformation.getPMChartLabels();
            
            // The x axis is the slot numbers 0 to 95. The counter and date come from the current
            // reading, not from the history list.
            pmForm.initPMForm( generateXDataArr(), m_myChartData, shownCurrData, String.valueOf(tableEntryObject.getTimeElapsed()), tableEntryObject.getDateAndTime(), manager.validIntervals, chartLabels);
        }
        catch (Exception e)
        {
            // Any failure, including a number parse error in the history, is logged and returned
            // as false, which makes init() throw.
            CVL.error("Error initializing PM.", e);
            return false;
        }
        
        return true;
    }    
    
    public void initDataArrayToHoles()
    {       
        int numNotShow = 0;
        if( manager.getStatisticsInfo().getName().equals("XCMon") )
        {
            numNotShow = 1;
        }
        
        // Only data rows are cleared; for XCMon there is one fewer because its layout drops one
        // data row.
        for(int i=0; i < m_numOfShownColumns - numNotShow; i++)
        {
            for(int j=0; j<QUATERS_IN_DAY; j++)
            {
                m_myChartData[i][j] = Double.MAX_VALUE;
            }
        }
        updateConstantData();
    }
    
    public void updateConstantData()
    {
        //update the const static data
        int numNotShow = 0;
        if( manager.getStatisticsInfo().getName().equals("XCMon") )
        {
            numNotShow = 1;
        }
        
        // Each constant row takes one value from manager.constantsValues, chosen by its offset
        // from the first constant row. Example: 3 table columns, not XCMon, gives
        // m_numOfShownColumns 4, so rows 4 and 5 take constantsValues[0] and constantsValues[1].
        for(int i=m_numOfShownColumns - numNotShow; i<(m_myChartData.length); i++)
        {
            for( int j=0; j<QUATERS_IN_DAY; j++)
            {
                m_myChartData[i][j] = manager.constantsValues[ i - (m_numOfShownColumns - numNotShow) ];
            }
        }
               
    }
    
    /**
     * 
     * @return the alldata received
     */
    public LinkedList getAllData()
    {
    	return m_allData;
    }
    /**
     * 
     * @param data - the data 
     * Set the allData for for manipulation
     */
    private void setAllData( LinkedList data )
    {
        if ( m_allData != null)
        {
            m_allData = data;
            // The array snapshot is rebuilt each time the list is replaced.
            m_allDataAsArray = m_allData.toArray();
        }
    }
    
    private static double[][] generateXDataArr(){
        // X values for the chart: a single series of 96 points where slot i has value i.
        double[][] xDataArr = new double[1][QUATERS_IN_DAY];
        
        for (int i=0; i<QUATERS_IN_DAY; i++) {
        	
            xDataArr[0][i] = i;
        }
        
        return xDataArr;
    }

    /**
     * Drops each row's last column and moves every row after the first up by one index; the last
     * output row keeps its default zeros.
     */
    private double[][] convertXcData( double[][] data ){
        int    num_lines    = data.length;
        int    num_columns    = data[0].length -1;
        if ( num_lines == 0 ){
            double[][] graphData = new double[num_columns][1];
            for (int i=0; i< num_columns; i++){
                graphData[i][0] = 0;
            }
            return graphData;
        }
            
            
        double[][] graphData = new double[num_lines][num_columns];
        
        for ( int i = 1; i < num_lines; i++ ) {
            
            for (int j=0; j<num_columns; j++){
                graphData[i-1][j] = data[i][j];
            }    
        }
        return graphData;
    }

    private void insertIntoDataArray( LinkedList allData )
    {
        //Get the data from allData vector        
        boolean isValid;
        TableEntryObject entry = null;
        
        // The list holds the newest entry first, so writing runs from index size-1 down to 0 and
        // puts the oldest entry at slot 0. More than 96 entries reach an index past the row length
        // and throw.
        int index =  allData.size()-1;

        try
        {
            for (Iterator iter = allData.iterator(); iter.hasNext(); )
            {
                entry = (TableEntryObject)iter.next();
                String[] dataArr = entry.getData();
                isValid = entry.getIsValid();
                
                // Bar charts split one value across two rows by validity: row 0 holds valid
                // entries and row 1 invalid ones, with Double.MAX_VALUE in the other row.
                if( pmForm.isBar() == true )
                {
                    if( isValid == true )
                    {
                        m_myChartData[0][index] = Double.parseDouble(dataArr[0]);
                        m_myChartData[1][index] = Double.MAX_VALUE;                
                    }
                    else
                    {
                        m_myChartData[0][index] = Double.MAX_VALUE;
                        m_myChartData[1][index] = Double.parseDouble(dataArr[0]);
                    }  
                    pmForm.setColor(0, index, isValid);
                }
                else
                {                
                    // Line charts leave out the extra row, plus one more row for XCMon, whose
                    // values are read from dataArr starting at index 1. Example with 3 table
                    // columns: rows 0 to 2 come from dataArr[0..2] and row 3 is empty; for XCMon,
                    // rows 0 and 1 come from dataArr[1..2] and row 2 is empty.
                    int numNotInGraph = 1;
                    if( manager.getStatisticsInfo().getName().equals("XCMon") )
                    {
                        numNotInGraph = 2;
                    }
                    
                    for(int j=0;j < (m_numOfShownColumns-numNotInGraph); j++)
                    {
                        if( manager.getStatisticsInfo().getName().equals("XCMon") )
                        {
                            m_myChartData[j][index] = Double.parseDouble(dataArr[j + 1]);
                        }
                        else
                        {
                            m_myChartData[j][index] = Double.parseDouble(dataArr[j]);
                        }
                        pmForm.setColor(j, index, isValid);             
                    }
                                       
                    // In line mode the extra row after the data rows is set empty for every entry.
                    m_myChartData[(m_numOfShownColumns-numNotInGraph)][index] = Double.MAX_VALUE;
                }
                
                index--;
            }
        }
        catch ( ArrayIndexOutOfBoundsException e )
        {
            // Logs the entry that failed and rethrows to the caller.
            CVL.error("PMClient.insertIntoDataArray:" + entry.toString(), e);          
            throw e;        
        }
    }

    /**
     * Adds data to the model non sharing code
     */
    private void addToDataArray( LinkedList allData, int validIntervals,  int lastValidIntervals )
    {
        //Get the data from allData vector        
        boolean isValid;
        TableEntryObject entry = null;
        
        // lastValidIntervals is the number of slots already filled. The new entries go right after
        // them, with the newest at the highest index.
        int numToShift = allData.size();
        int index;
        // When the new entries would reach or pass the end of the day, existing data rows shift
        // left by the overflow and the entries end at slot 95. Example: 94 filled and 4 new gives
        // a shift of 2, so old slots 2 to 93 move to 0 to 91 and the new entries fill 95 down to
        // 92.
        if ( lastValidIntervals + numToShift >= QUATERS_IN_DAY ) {
            index = QUATERS_IN_DAY -1;
            
            // shift the existing data left to make room for the new intervals
            numToShift = lastValidIntervals + numToShift - QUATERS_IN_DAY;
            int numNotShow = 0;
            
            if( manager.getStatisticsInfo().getName().equals("XCMon") )
            {
                numNotShow = 1;
            }
            
            // Only data rows are shifted, since constant rows hold the same value in every slot.
            // The form's colors shift by the same amount to stay aligned.
            for(int j=0; j < m_myChartData[0].length - numToShift;j++)
            {
                for (int z = 0; z < m_numOfShownColumns - numNotShow; z++)
                {        
                    m_myChartData[z][j] = m_myChartData[z][j + numToShift];                    
                }                
            }
            pmForm.shiftChartColors( numToShift );
        } else {
            // Example without overflow: 10 filled and 3 new gives index 12, so the entries fill
            // slots 12, 11 and 10.
            index = lastValidIntervals + numToShift - 1;
        }
                
        try
        {
            // Makes the same per-entry writes as insertIntoDataArray, with index moving down once
            // per entry.
            for (Iterator iter = allData.iterator(); iter.hasNext(); index--)
            {   
                entry = (TableEntryObject)iter.next();
                String[] dataArr = entry.getData();
                isValid = entry.getIsValid();
                
                if ( pmForm.isBar() == true )
                {                    
                    if ( isValid == true )
                    {
                      m_myChartData[0][index] = Double.parseDouble(dataArr[0]);
                      m_myChartData[1][index] = Double.MAX_VALUE;                
                    }
                    else
                    {
                      m_myChartData[0][index] = Double.MAX_VALUE;
                      m_myChartData[1][index] = Double.parseDouble(dataArr[0]);
                    }  
                    pmForm.setColor(0, index, isValid);

                }
                else
                {
                    int numNotInGraph = 1;
                    if( manager.getStatisticsInfo().getName().equals("XCMon") )
                    {
                        numNotInGraph = 2;
                    }

                    for(int j=0;j < (m_numOfShownColumns-numNotInGraph); j++)
                    {
                        if( manager.getStatisticsInfo().getName().equals("XCMon") )
                        {
                            m_myChartData[j][index] = Double.parseDouble(dataArr[j + 1]);
                        }
                        else
                        {
                            m_myChartData[j][index] = Double.parseDouble(dataArr[j]);
                        }
                        pmForm.setColor( j, index, isValid);
                    }
                
                    m_myChartData[(m_numOfShownColumns-numNotInGraph)][index] = Double.MAX_VALUE;
                }            
            }
        }
        catch ( ArrayIndexOutOfBoundsException e )
        {
            CVL.error("PMClient.addToDataArray: " + entry.toString(), e);          
            throw e;        
        }
    }

    public void updateNewData( LinkedList newData, Date updateDate, String timeElapsed, int validIntervals,  int lastValidIntervals)
    {
        // The held list becomes only the new batch, not the full history.
        setAllData( newData );
        
        // add to data array
        addToDataArray( newData, validIntervals, lastValidIntervals );

        // update graph window
        pmForm.setChartData( null, m_myChartData, updateDate, timeElapsed, validIntervals);
        
        // update history windows
        Object[] allNeededData = ((LinkedList) manager.getAllNeededData()).toArray();
       
        pmForm.updateNewTableData( allNeededData );        
    }
    
    
    /**
     * Does nothing with the failure message.
     */
    public void updateFailed( String errorMessage ) {
    }
    
    
    ////////////////////////////////////////////
    // Get curr data
    ////////////////////////////////////////////
    public void pollCurrData() {
        try {
            TableEntryObject tableEntryObject = manager.getCurrInfo();
            // A null reading ends the call without updating the form or the recorded counter.
            if ( tableEntryObject == null ) {

                return;
            }
            String[] currData = tableEntryObject.getData();
            String[] shownCurrData = new String[m_currentsToShow.length];

            for (int i = 0; i < m_currentsToShow.length; i++) {

                shownCurrData[i] = currData[m_currentsToShow[i]];
            }

            Date date = tableEntryObject.getDateAndTime();
            int timeElapsed = tableEntryObject.getTimeElapsed();

            pmForm.updateTimeElapsedDateAndTime(
                String.valueOf(timeElapsed), date);
            pmForm.updateCurrPM(shownCurrData);

            // poll new data if the local/remote sync or remote timer now running (last time elapsed larger than current time elapsed)             
            long diff = ((date.getTime() - manager.lastPollTime.getTime())/1000);
            
            // Side 1 fetches when the counter went back, more than 900 seconds have passed, or the
            // reading is earlier than the last poll time. Side 2 fetches only when the counter
            // went back, and any other side never fetches here.
            if (((timeElapsed < manager.lastPollTimeElapsed || diff > 900 || diff < 0) && side == 1) || (timeElapsed < manager.lastPollTimeElapsed && side == 2)) {
                // Fetching waits until the counter is at least 6. Example: with a last value of
                // 897, a reading of 3 does nothing yet, and the next reading of 9 is still below
                // 897, so it fetches.
                if (timeElapsed >= 6) {
                    CVL.info("Poll for new data - time elapsed is " + timeElapsed);
                    if ( manager.pollData(date, manager.lastPollTime, timeElapsed) ) {
                        // On success, the poll time becomes the start of the current interval: a
                        // reading 8 seconds into its interval gives a time 8 seconds earlier.
                        cal.setTime( date );
                        cal.add( Calendar.SECOND, -timeElapsed );
                        manager.lastPollTime = cal.getTime();
                    }
                }
            }
            
            // Recorded unless a reset is still waiting for the 6-second mark, so the next call
            // compares against the latest reading.
            if (timeElapsed >= 6 || timeElapsed >= manager.lastPollTimeElapsed) {
                manager.lastPollTimeElapsed = timeElapsed;
            }
        } catch (PollingFailureException pfe) {
            // Polling failures are only logged; other exceptions reach the caller, and in the
            // thread loop they are logged there.
            CVL.error(MessageUtil.GET_FAILED_MESSAGE);
        }
    }
    //////////////////////////////
        
    public void updateConstantPM( double[] constantPM)
    {    
        // Constant rows are refilled from manager.constantsValues, and the whole matrix is handed
        // to the form's data source.
        updateConstantData();
        pmForm.getDataSource().setData( null, m_myChartData);
    }
      
    public void pollConstantData()
    {
        try
        {
            // manager.getConstantInfo() runs first and manager.constantsValues is read afterwards.
            // A failure is logged and shown in an error dialog over the form.
            manager.getConstantInfo();
            updateConstantPM(manager.constantsValues);
        }
        catch (PollingFailureException m)
        {
            CVL.error(MessageUtil.GET_FAILED_MESSAGE);
            OutputMessage.errorMessage(pmForm, MessageUtil.GET_FAILED_MESSAGE);
        }            
    }

    /* (non-Javadoc)
     * @see com.zenrero.viewlayer.gui.DRRSEventListener#handleEvent(com.zenrero.viewlayer.gui.DRRSEventObject)
     */
    @Override
    public void handleEvent(DRRSEventObject event) {
    	// Every case except 33 reads the event source as an Integer; action 33 closes the form
    	// unconditionally.
    	switch (event.getAction()){
    		// dispose of the PMWindow is associated PM Window
			case 20: {
				Integer sourcePort = (Integer)event.getSource();
				// Action 20 closes only forms whose name contains TRAIL and whose manager instance
				// equals the source port.
				if (pmForm.getName().indexOf( "TRAIL" ) != -1) { // only for trail
					int myPort = manager.getInstance();
					if ( sourcePort.intValue() == myPort ) {
						pmForm.disposeWin();
					}
				}
				}
				break;
			case 24: {
					Integer dataSide = (Integer)event.getSource();
					// Action 24 closes the form when the side matches.
					if (side == dataSide.intValue()) {
						pmForm.disposeWin();
					}
				}
				break;
			case 33:
				pmForm.disposeWin();
				break;
			case 55: {
					Integer dataPos = (Integer)event.getSource();
					// Action 55 closes the form when the position matches.
					if (pos == dataPos .intValue()) {
						pmForm.disposeWin();
					}				
				}
				break;
			default:
				break;
        }
    }
}
