package com.zenrero.viewlayer.win.gigabitethernetwin.statistics;

import com.welveza.gui.table.RightCellAttribute;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.InfoView;

/**
 * Used to obtain an 64bit statistics value.<br>
 * Two separate 32bit values are obtained and combined together to provide a
 * 64bit value: value = (MSB &lt;&lt; 32) | LSB
 */
class StatisticsField extends RightCellAttribute {

    /**
     * Holds the property name of the MSB parameter.
     */
    private String msbProp = null;

    /**
     * Holds the property name of the LSB parameter.
     */
    private String lsbProp = null;

    /**
     * Holds the Rx_Tx identified (eg radio Rx, line Tx).
     */
    private String interfaceRxTxDesc = null;

    /**
     * Holds the parameter field meaningful name.
     */
    private String fieldName = null;

    /**
     * Constructor.
     * 
     * @param interfaceRxTxDesc
     *            Tx\Rx identification name.
     * @param fieldName
     *            Parameter field meaningful name.
     * @param msbProp
     *            Parameter field name of the MSB parameter.
     * @param lsbProp
     *            Parameter field name of the LSB parameter.
     */
    public StatisticsField(String interfaceRxTxDesc, String fieldName, String msbProp, String lsbProp) {

	// No content is passed here; value is filled in later by set().
	super(null, null);

	this.fieldName = fieldName;
	this.interfaceRxTxDesc = interfaceRxTxDesc;
	this.msbProp = msbProp;
	this.lsbProp = lsbProp;
    }

    /**
     * Returns the Tx\Rx identification name.
     */
    public String getInterfaceRxTxDesc() {
	return interfaceRxTxDesc;
    }

    /**
     * Returns the Parameter field meaningful name.
     */
    public String getFieldName() {
	return fieldName;
    }

    /**
     * Returns the Parameter MSB field name.
     */
    public String getMsb() {
	return msbProp;
    }

    /**
     * Returns the Parameter LSB field name
     */
    public String getLsb() {
	return lsbProp;
    }

    /**
     * Sets the value of the corresponding statistics parameter from the polled
     * MSB and LSB data.
     * 
     * @param infoView
     *            View holding the polled data.
     * @param gbeInfo
     *            The GbE interface.
     */
    public void set(InfoView infoView, AgentInfo gbeInfo) {
	Integer msb = null;

	// used to convert from 32bit signed to 32bit unsigned int.
	final long uintRange = 0x100000000L;

	// Without an interface no OID can be built, and value is left unchanged.
	if (gbeInfo == null)
	    return;

	String msbOID = infoView.getWinComponents().getSessionInfo().createOid(msbProp, gbeInfo);
	if (infoView.getData(msbOID) != null) {
	    msb = (Integer) infoView.getData(msbOID).getValue();
	}

	Integer lsb = null;

	String lsbOID = infoView.getWinComponents().getSessionInfo().createOid(lsbProp, gbeInfo);
	if (infoView.getData(lsbOID) != null) {
	    lsb = (Integer) infoView.getData(lsbOID).getValue();
	}

	// Both halves are required. If either has not been polled yet, the previous value stays.
	if ((msb == null) || (lsb == null))
	    return;

	Long vLSB = new Long(lsb.toString());
	// Java ints are signed, so adding 2^32 maps a negative half to its unsigned form, e.g. -1
	// becomes 4294967295.
	if (vLSB < 0)
	    vLSB = new Long(uintRange + vLSB);

	Long vMSB = new Long(msb.toString());
	if (vMSB < 0)
	    vMSB = new Long(uintRange + vMSB);

	// After conversion vLSB lies in 0..2^32-1, so OR-ing it cannot touch the shifted MSB bits.
	// Example: msb 1 and lsb -1 give 4294967296 | 4294967295 = 8589934591.
	Long msbShift = vMSB;
	msbShift = msbShift << 32;
	msbShift = msbShift | vLSB;

	value = msbShift;
    }
}
