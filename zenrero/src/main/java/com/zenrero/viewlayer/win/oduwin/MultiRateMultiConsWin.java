/*
 * Builds a window where the user picks one multi-rate multi-constellation configuration for the
 * drawer at winInfo's position from a column of radio buttons. With the "MRMC Table Support"
 * feature the options come from an agent table sorted by rate, bandwidth and QAM. Without it they
 * come from a support bitmask matched against a fixed option table. Either way the [value, button]
 * rows go to a RadioButtonMultiRateMultiConsView that reads and writes the conf OID, which is the
 * modem conf OID whenever a modem-mux separation object exists. createConfigForm registers the
 * same OIDs, and an event of type 57 for this position closes the window.
 */
package com.zenrero.viewlayer.win.oduwin;

import com.welveza.agentdata.MibObjectProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.agentdata.TableMibData;
import com.welveza.agentdata.TableResultProperty;
import com.welveza.agentdata.mibs.IDUPropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.InfoView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.BorderLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class MultiRateMultiConsWin extends Win {
	/**
	 * Set by whichever panel builder finds options; stays null when none are found.
	 */
	RadioButtonMultiRateMultiConsView rbMultiRateMultiCons = null;

	// constructors
	public MultiRateMultiConsWin(WinInfo winInfo) {
		super(winInfo);
		setWinLocation(3);
		
		try {
			if(isConnect()) {
				jbInit();
				// jbInit marks the get as failed and disposes the window when it finds no options,
				// so the listener and security set-up below are skipped.
				if (isFailedGet())
					return;
				sessionInfo.addEventListener(this, new int[] { 57 });
				setSecurity(DRRSSystemFrame.MULTI_RATE_MULTI_CONS_TITLE);
				win.setComponentValue();
			}
		} catch (Exception e) {
			CVL.error("Error initializing MultiRateMultiConsWin", e);
		}
	}

	private void jbInit() throws Exception {
		JPanel mainPanel = createMainPanel();
		String title = ("System Bit Rate and Occupied BW Configuration");
		
		// Falcon and GbE connectors get a throughput title; the same test turns on rate rounding
		// in createMrmcString(TableResultProperty[]).
		if(sessionInfo.isFalcon(sessionInfo.getPhosConnector(winInfo.getPos()))
				|| SessionInfo.isGBE(sessionInfo.getPhosConnector(winInfo.getPos())))
			title = ("System Throughput and Occupied BW Configuration");
		
		mainPanel.setLayout(new BorderLayout(1, 1));

		JPanel panel = null;
		if (sessionInfo.isSupportedFeature("MRMC Table Support")) {
			CVL.info("MRMC Table supported - open new");
			panel = createNewTablePanel();
		} else {
			CVL.info("MRMC Table not supported - open old ...");
			panel = createOldTablePanel();
		}

		// A null panel means the builder found no option to offer, so the window is marked failed,
		// the user is told, and the window is closed before it is shown.
		if (panel == null) {
			setFailedGet(true);
			OutputMessage.errorMessage(this, winInfo.getTitle() + ":\n"
					+ "There are no valid options to choose.");
			disposeWin();
			return;
		}

		panel.setBorder(createTitledBorder(title));
		mainPanel.add(panel);
		pack();
	}

	private JPanel createOldTablePanel(){
		Object[][] data = IDUPropertyTable.createMultiRateMultiConfData();
		AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);
		sessionInfo.getAgentDataTable().updateOneObject(PropertyTable.multiRateMultiConsSupport, generalInfo.getInstance());
		// updateOneObject is called for this instance's support object before its value is read as
		// a byte bitmask.
		Object obj = (byte[]) sessionInfo.getSupportedMibVal(PropertyTable.multiRateMultiConsSupport, generalInfo);
		byte[] multiRateMultiConsSupport = (byte[]) obj;
		// conf holds one flag per row of data, and flag 1 means the row is offered; a bitmask too
		// short for all rows leaves the trailing flags 0.
		int[] conf = parseConf(multiRateMultiConsSupport, data.length);
		JPanel panel = new JPanel(new JCGridLayout(data.length, 1, 0, 0));
		ButtonGroup gb = new ButtonGroup();

		// Sized to the count of set flags, so rbCounter never passes its end; each row holds the
		// option value in column 0 and its button in column 1, the layout the view expects.
		Object[][] radioButtonArray = new Object[getRBLength(conf)][2];

		JRadioButton rb = null;
		int rbCounter = 0;

		for (int i = 0; i < data.length; i++) {
			if (conf[i] == 1) {
				rb = new JRadioButton((String) data[i][0]);
				radioButtonArray[rbCounter][1] = rb;
				radioButtonArray[rbCounter][0] = data[i][1];
				gb.add(rb);
				rb.setFont(font);
				panel.add(rb);
				rbCounter++;
			}
		}

		if(rbCounter == 0)
			return null;
	
		// The conf OID matches the entry createConfigForm registers, and the support OID is passed
		// so the view holds that value too.
		String mrmcConfOid = createOid(PropertyTable.multiRateMultiConsConf, generalInfo);
		if(sessionInfo.getModemMuxSeparationObject(winInfo.getPos())!=null)
			mrmcConfOid = createOid(PropertyTable.modemMrmcConf, generalInfo);
				
		rbMultiRateMultiCons = new RadioButtonMultiRateMultiConsView(PropertyTable.multiRateMultiConsConf, win,
				mrmcConfOid, createOid(PropertyTable.multiRateMultiConsSupport, generalInfo),
				radioButtonArray, data, this);
		
		addView(rbMultiRateMultiCons);
		return panel;
	}
	
	private JPanel createNewTablePanel(){
		
		AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(),
				0);
		JPanel panel = new JPanel();
		
		MibObjectProperty[] mibList = null;
		// position 3 is the left drawer, 4 the right one
		if ((winInfo.getPos() == 3 && sessionInfo
				.isSupportedFeature("Left drawer ACM Support"))
				|| ((winInfo.getPos() == 4 && sessionInfo.isSupportedFeature("Right drawer ACM Support"))
				|| sessionInfo.isRodeoXpic(winInfo.getPos()))){
			// Reached for an ACM-capable drawer or a Rodeo XPIC position;
			// createMrmcString(TableResultProperty[]) tests the same condition before reading
			// row[4], so the two tests must stay in step.
			mibList = new MibObjectProperty[5];
			mibList[4] = (MibObjectProperty) sessionInfo.getConfig().getProperty("MRMC Script Type");
		} else
			mibList = new MibObjectProperty[4];
		mibList[0] = (MibObjectProperty) sessionInfo.getConfig().getProperty("MRMC Value");
		mibList[1] = (MibObjectProperty) sessionInfo.getConfig().getProperty("MRMC Rate");
		mibList[2] = (MibObjectProperty) sessionInfo.getConfig().getProperty("MRMC Band Width");
		mibList[3] = (MibObjectProperty) sessionInfo.getConfig().getProperty("MRMC Qam");		
		
		TableMibData tableMibData = (TableMibData) sessionInfo.getConfig().getTable(new TableMibData(sessionInfo.getAgentIP(),null,mibList), winInfo.getPos()); 
		TableResultProperty[][] result = tableMibData.getResult();
		Object[][] data = null;
		
		// With a null result nothing below runs, and the empty panel made above is returned rather
		// than null.
		if(result!=null){
			// Rows come back in ascending rate, bandwidth and QAM order as [label, value] pairs.
			data = createMrmcData(result);
			panel = new JPanel(new JCGridLayout(data.length, 1, 0, 0));
			ButtonGroup gb = new ButtonGroup();
			
			Object[][] radioButtonArray = new Object[data.length][2];
			
			JRadioButton rb = null;
	
			for (int i = 0; i < data.length; i++) {
					rb = new JRadioButton((String) data[i][0]);
					radioButtonArray[i][1] = rb;
					radioButtonArray[i][0] = data[i][1];
					gb.add(rb);
					rb.setFont(font);
					panel.add(rb);
			}
	
		// An empty table leaves no option, and the null return makes jbInit close the window.
		if(data.length == 0)
			return null;			
			
		String mrmcConfOid = createOid(PropertyTable.multiRateMultiConsConf, generalInfo);
		if(sessionInfo.getModemMuxSeparationObject(winInfo.getPos())!=null)
			mrmcConfOid = createOid(PropertyTable.modemMrmcConf, generalInfo);
		// No support OID is passed, because this path takes its options from the table and not
		// from a bitmask.
		rbMultiRateMultiCons = new RadioButtonMultiRateMultiConsView(PropertyTable.multiRateMultiConsConf, win,
				mrmcConfOid, null, radioButtonArray, data, this);
			
		addView(rbMultiRateMultiCons);
			
		//disabling some 155Mb items and hiding some 45Mb items on a 3DS3 connector
		String connector ="";
		if (winInfo.getPos() == 3)
		{
			connector = sessionInfo.getAgent().getConnector(thisSide,0);
		}
		else
			connector = sessionInfo.getAgent().getConnector(thisSide,1);
		
		// This applies only on a Phosphorus unit that is not a Rodeo and whose connector name
		// contains "Three DS3". The tests match label text from createMrmcString; for example,
		// "155 Mb/s, 30.5 MHz occupied BW, 64 QAM" contains "155 Mb", "64 QAM" and "30.5 MH".
		if (((sessionInfo.isPhosphorus() && !sessionInfo.isRodeo()) && connector.contains("Three DS3")))
		{
			String text = null;
			JRadioButton temp = null;
			
			for (int j = 0; j < radioButtonArray.length; j++)
			{
				temp = (JRadioButton)radioButtonArray[j][1];
				text = temp.getText();
				if (text.contains("155 Mb"))
				{
					if (text.contains("64 QAM"))
					{
						if (text.contains("30.5 MH"))
						{
							((JRadioButton)radioButtonArray[j][1]).setEnabled(false);						
						}
					}
					else if (text.contains("32 QAM"))
					{
						if (text.contains("36 MH"))
						{
							((JRadioButton)radioButtonArray[j][1]).setEnabled(false);
						}
					}
				}
					
				else if (text.contains("45 Mb"))
				{
					if (text.contains("9 MH"))
					{
						// createConfigForm registers phosMinTxFreqNumber so that this InfoView can
						// read it; a non-numeric value makes parseInt throw, and the constructor's
						// catch logs it.
						if(sessionInfo.isKnownOduConnected())
						{
							String gnString = createOid(PropertyTable.phosMinTxFreqNumber, generalInfo);
							InfoView infoView = new InfoView(PropertyTable.phosMinTxFreqNumber, win);
							Object value = infoView.getData(gnString).getValue();
							int val = new Integer(Integer.parseInt(value.toString()));
							// Above 12500 the button is hidden and taken off the panel, but its
							// row stays in radioButtonArray, which the view still holds.
							if(val > 12500){
								((JRadioButton)radioButtonArray[j][1]).setVisible(false);
								panel.remove(((JRadioButton)radioButtonArray[j][1]));		
								continue;
							}
						}
					}
				}
			}
		}
	}
		return panel;
		
	}

	private Object[][] createMrmcData(TableResultProperty[][] result){
		int rows = result.length;
		Object[] data = new Object[rows];
		for(int i=0 ;i<rows; i++)
				data[i] = result[i];
			
		return sortMrmcData(data);
	}

	/**
	 * Selection sort: each pass finds the smallest remaining row by isLess, emits its label and
	 * column-0 value, then drops it, so sData ends in ascending order. Empty input gives an empty
	 * result without reading data[0].
	 */
	private Object[][] sortMrmcData(Object[] data) {
		Object[][] sData = new Object[data.length][2];
		
		for(int j = 0; j < sData.length; j++) {
			TableResultProperty[] minRow = (TableResultProperty[]) data[0];
			for (int i = 0; i < data.length; i++) {
				TableResultProperty[] currRow = (TableResultProperty[])data[i];
				
				if (isLess(currRow, minRow))
					minRow = currRow;
			}
			sData[j][0] = createMrmcString(minRow);
			sData[j][1] = (Integer) minRow[0].getValue();
			data = removeMinFromData(data, minRow);
		}	
		
		return sData;	
	}
	
	/**
	 * Arrays compare by identity, so only the exact minRow reference is dropped. minRow must be
	 * present, or count reaches data.length and overruns newData.
	 */
	Object[] removeMinFromData(Object[] data, TableResultProperty[] minRow) {
		Object[] newData = new Object[data.length - 1];
		int count = 0;
		for (int i = 0; i < data.length ;i++){
			if(!data[i].equals(minRow)){
				newData[count] = data[i];
				count++;
			}
		}
		return newData;
	}

	/**
	 * Compares rate, then bandwidth, then QAM (columns 1 to 3). Fully equal rows give true, so
	 * sortMrmcData takes the last of several equal minima it scans.
	 */
	private boolean isLess(TableResultProperty[] row1, TableResultProperty[] row2) {

		boolean less = true;
		
		Integer rate1 = (Integer)row1[1].getValue();
		Integer bandWidth1 = (Integer)row1[2].getValue();
		Integer qam1 = (Integer)row1[3].getValue();
		Integer rate2 = (Integer)row2[1].getValue();
		Integer bandWidth2 = (Integer)row2[2].getValue();
		Integer qam2 = (Integer)row2[3].getValue();
			
		if(rate1.intValue() > rate2.intValue())
			return false;
		if(rate1.intValue() < rate2.intValue())
			return true;
	
		if(bandWidth1.intValue() > bandWidth2.intValue())
			return false;
		if(bandWidth1.intValue() < bandWidth2.intValue())
			return true;
		
		if(qam1.intValue() > qam2.intValue())
			return false;
		if(qam1.intValue() < qam2.intValue())
			return true;
		
		return less;
	}

	/**
	 * Rate is divided by 1000 and bandwidth by 100, with a trailing ".0" dropped. For example,
	 * rate 155520, bandwidth 2800 and QAM 64 give "155.52 Mb/s, 28 MHz occupied BW, 64 QAM", or
	 * 150 Mb/s when rounding. An ACM script shows bandwidth only, and an XPIC script appends the
	 * XPIC marker.
	 */
	public static String createMrmcString(Integer rate, Integer bandWidth, Integer qam,
			String scriptType, boolean roundValue) {
		//round the data from table
		String sRate = null;
		if (roundValue)
			sRate = Double.toString(convertRate(((double)rate/1000)));
		
		else
			sRate = Double.toString((double)rate/1000);
		if(sRate.endsWith(".0"))
			sRate = sRate.replaceFirst("\\.0", "");
		
		String sBandWidth = Double.toString((double)bandWidth/100);
		if(sBandWidth.endsWith(".0"))
			sBandWidth = sBandWidth.replaceFirst("\\.0","");
		
		if(scriptType!=null){
			if(scriptType.equals(SymbolicNames.ACM_SCRIPT))
				return new String("ACM, "+sBandWidth+" MHz occupied BW.");
			else if(scriptType.equals(SymbolicNames.XPIC_SCRIPT))
				return new String(sRate+" Mb/s, "+sBandWidth+ " MHz occupied BW, " +qam+" QAM, "+SymbolicNames.XPIC);
		}
			
		return new String(sRate+" Mb/s, "+sBandWidth+ " MHz occupied BW, " +qam+" QAM");
	}
	
	private String createMrmcString(TableResultProperty[] row) {

		Integer rate = (Integer)row[1].getValue();
		Integer bandWidth = (Integer)row[2].getValue();
		Integer qam = (Integer)row[3].getValue();
		String scriptType = null;
		if((winInfo.getPos() == 3 && sessionInfo.isSupportedFeature("Left drawer ACM Support"))
				|| (winInfo.getPos() == 4 && sessionInfo.isSupportedFeature("Right drawer ACM Support")
				|| sessionInfo.isRodeoXpic(winInfo.getPos()))){
			scriptType = (String)row[4].getValue();
		} 
		boolean roundValue = false;
		
		if(sessionInfo.isFalcon(sessionInfo.getPhosConnector(winInfo.getPos())) ||
				SessionInfo.isGBE(sessionInfo.getPhosConnector(winInfo.getPos())))
			roundValue = true;
		
		return createMrmcString(rate, bandWidth, qam, scriptType, roundValue);
	}

	/**
	 * Rates up to 85 pass unchanged. Above 85 they map to 100 up to 125, 150 up to 170, then steps
	 * of 50 up to 360, and 400 beyond; for example, 155.52 gives 150.
	 */
	private static double convertRate(double rate){
		if(rate <= 85)
			return rate;
		else if (rate > 85 && rate <= 125) 
			return 100;
		else if (rate > 125 && rate <= 170)
			return 150;
		else if (rate > 170 && rate <= 230)
			return 200;
		else if (rate > 230 && rate <= 270)
			return 250;
		else if (rate > 270 && rate <= 320)
			return 300;
		else if (rate > 320 && rate <= 360)
			return 350;
		else 
			return 400;
	}
	
	private int getRBLength(int[] conf) {
		int len = 0;
		for (int i = 0; i < conf.length; i++) {
			if (conf[i] == 1)
				len++;
		}
		return len;
	}

	/**
	 * Unpacks val most significant bit first and drops the very first bit. The byte is
	 * sign-extended to int, so bit 8 of num mirrors bit 7, and the left shift brings up the next
	 * bit. For example, {0x60} with length 3 fills tmp_conf with 0,1,1,0 and returns 1,1,0.
	 */
	private int[] parseConf(byte[] val, int length) {
		int[] tmp_conf = new int[length + 1];
		byte num;

		// k starts at 0 and keeps counting across bytes, so byte i fills flags 8i to 8i+7 until k
		// passes length.
		for (int i = 0, k = i * 8; i < val.length; i++) {
			int j = 0;
			num = val[i];
			while (j < 8) {
				if (k <= length)
					tmp_conf[k] = (num & 0x100) >> 8;
				else
					break;
				j++;
				k++;
				num <<= 1;
			}
		}
		if (tmp_conf.length == 0)
			return new int[0];

		int[] conf = new int[tmp_conf.length - 1];
		System.arraycopy(tmp_conf, 1, conf, 0, conf.length);
		return conf;
	}
	
	@Override
	public void handleEvent(DRRSEventObject event) {
		super.handleEvent(event);
		int type = event.getAction();
		switch (type) {
		case 57:
			Integer eventPos = (Integer) event.getSource();
			// Only an event carrying this window's own position closes it.
			if (eventPos == winInfo.getPos()) {
				disposeWin();
			}
			break;
		}
	}

	@Override
	public void createConfigForm(String key,WinInfo winInfo) {
		// The conf OID is chosen as in the panel builders, and the support bitmask is registered
		// only for the old path; the WinComponents built last is what the views attach to.
		AgentInfo generalInfo = agent.getFirstAgentInfo(winInfo.getThisSide(), winInfo.getPos(), 0);		
		if(sessionInfo.getModemMuxSeparationObject(winInfo.getPos())!=null)
			configForm.addEntries(winInfo.getThisSide(), new String[] {PropertyTable.modemMrmcConf}, generalInfo);
		else
			configForm.addEntries(winInfo.getThisSide(), new String[] { PropertyTable.multiRateMultiConsConf }, generalInfo);
		
		if (!sessionInfo.isSupportedFeature("MRMC Table Support"))
			configForm.addEntries(winInfo.getThisSide(), new String[] { PropertyTable.multiRateMultiConsSupport }, generalInfo);
		configForm.addEntries(winInfo.getThisSide(), new String[] { PropertyTable.phosMinTxFreqNumber }, generalInfo);
		win = new WinComponents(winInfo.getSessionInfo(), key, configForm, this);
	}

}
