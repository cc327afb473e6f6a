/*
 * Turns a MIB value into an MRMC description. It reads rate, bandwidth, QAM and, where supported,
 * script type from the agent over SNMP, then passes them to
 * MultiRateMultiConsWin.createMrmcString. Each queried OID is indexed by the instance first and
 * the stored value second, through createOid. Every translate call performs a network get and
 * returns null if that get fails.
 */
package com.zenrero.doclayer.configreport.translator;

import com.welveza.agentdata.ConfigProperty;
import com.welveza.agentdata.GNProperty;
import com.welveza.log.CVL;
import com.welveza.snmp.SnmpGetResult;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.oduwin.MultiRateMultiConsWin;

import java.util.Vector;

public class MRMCTranslate extends MibTranslator {

	private SessionInfo si = null;
	private WinInfo winInfo = null;

	public MRMCTranslate(Object value, Integer inst, SessionInfo si,
			WinInfo winInfo) {
		this.si = si;
		this.winInfo = winInfo;
		mibVal = value;
		instance = inst;
	}

	public String translate() {

		Vector getVec = new Vector();
		GNProperty gnGenMrmcXBitRateProperty = new GNProperty(si
				.getAgentIP(), winInfo.getThisSide(),
				"MRMC Rate", createOid("1.3.6.1.4.1.2281.2.1.26.1.3"));
		GNProperty gnGenMrmcXBandWidthProperty = new GNProperty(si
				.getAgentIP(), winInfo.getThisSide(),
				"MRMC Band Width", createOid("1.3.6.1.4.1.2281.2.1.26.1.4"));
		GNProperty gnGenMrmcXQamProperty = new GNProperty(si
				.getAgentIP(), winInfo.getThisSide(),
				"MRMC Qam", createOid("1.3.6.1.4.1.2281.2.1.26.1.5"));

		GNProperty gnGenMrmcXScriptTypeProperty = null;
		
		// The script-type OID is queried only for instance 3 or 4, and only when that drawer's ACM
		// feature or isRodeoXpic for it holds; any other instance gets a null script type.
		if(instance == 3 && (si.isSupportedFeature("Left drawer ACM Support")|| si.isRodeoXpic(3)))
		{
			gnGenMrmcXScriptTypeProperty = new GNProperty(si
					.getAgentIP(), winInfo.getThisSide(),
					"MRMC Script Type", createOid("1.3.6.1.4.1.2281.2.1.26.1.6"));
		}
		else if(instance == 4 && (si.isSupportedFeature("Right drawer ACM Support")|| si.isRodeoXpic(4)))
		{
			gnGenMrmcXScriptTypeProperty = new GNProperty(si
					.getAgentIP(), winInfo.getThisSide(),
					"MRMC Script Type", createOid("1.3.6.1.4.1.2281.2.1.26.1.6"));
		}
		
		// Results are read back by position, so this add order fixes which value indexes 0 to 3
		// hold; index 3 exists only when script type was added.
		getVec.add(gnGenMrmcXBitRateProperty);
		getVec.add(gnGenMrmcXBandWidthProperty);
		getVec.add(gnGenMrmcXQamProperty);
		if(gnGenMrmcXScriptTypeProperty != null)
			getVec.add(gnGenMrmcXScriptTypeProperty);

		SnmpGetResult result = si.getConfig().get(getVec,
				si.getAgentIP(), si.getCommunity());
		// A null result or a nonzero error code returns null instead of text.
		if (result == null || result.getErrorCode() != 0)
			return null;

        Vector succeededPropertyVec = result.getSucceededProperty();
        // Values are cast straight to Integer and String, so a value of another type from the
        // agent throws ClassCastException.
        Integer rate = (Integer)((GNProperty)succeededPropertyVec.get(0)).getValue();
        Integer bandWidth = (Integer)((GNProperty)succeededPropertyVec.get(1)).getValue();
        Integer qam = (Integer)((GNProperty)succeededPropertyVec.get(2)).getValue();
        String scriptType = null;
        if(gnGenMrmcXScriptTypeProperty != null)
        	scriptType = (String)((GNProperty)succeededPropertyVec.get(3)).getValue();
        
		// round the values for Falcon or GBE connectors
       boolean roundValue = (si.isFalcon(si.getPhosConnector(instance)) || SessionInfo.isGBE(si.getPhosConnector(instance)));
        return (MultiRateMultiConsWin.createMrmcString(rate, bandWidth, qam, scriptType, roundValue));
	}

    /**
     * Builds a column OID indexed by {instance, mibVal as int}; for instance 3 and value "2",
     * getOid receives {3, 2}. A null or non-numeric value logs the parse error and returns the
     * bare column OID.
     */
    private String createOid(String id)
    {
    	ConfigProperty cp = si.getConfig().getConfigPropertyByOid(id);
    	Integer inst = null;
    	try{
    		inst = new Integer((String) mibVal);
    	}
    	catch(NumberFormatException e)
    	{
    		CVL.info("MRMCTranslate.createOid: '' :"+e.getMessage());
    		return id;
    	}
    	return cp.getOid(new int[]{instance, inst.intValue()});
    }
}
