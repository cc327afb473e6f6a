/*
 * Channel spinner that turns a channel number into Tx and Rx frequency text. valueChanged handles
 * each change of value. When there is a new number and the FreqView has a non-zero F0, it runs
 * calcFrequency. calcFrequency reads the agent's Tx, Rx, bandwidth and connection properties,
 * works out the bandwidth and duplex, and writes both frequency fields. When the spinner is
 * cleared, run is scheduled on the Swing event thread instead, and it either restores the previous
 * channel or empties the spinner. oldNum and newNum carry the last event's values between the two
 * paths.
 */
package com.zenrero.viewlayer.win.oduwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.LimitTextField;
import com.welveza.gui.guitools.SpinningNumber;
import com.welveza.odu.FrequencyTable;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueListener;

import javax.swing.SwingUtilities;

/**
 * Channel spinner that recalculates the Tx and Rx frequency fields.
 */
public class SpinningNumberChannel extends SpinningNumber implements Runnable,
	JCValueListener {

    // GUI VARIABLES
    // -------------
    private LimitTextField txFrequencyText;

    private LimitTextField rxFrequencyText;

    private GNProperty realRxFreqNumber = null;

    private GNProperty remoteConnection = null;

    private GNProperty realTxFreqNumber = null;

    private GNProperty channelBandwidth = null;

    private FreqView freqView = null;

    private JLabelDivFreqView bandWidthLabelView = null;

    private JLabelSubView duplexFrequencyLabelView = null;

    private Number oldNum = null;

    private Number newNum = null;

    private SessionInfo sessionInfo = null;
    
    private int thisPos;

    /**
     * Constructor.
     */
    public SpinningNumberChannel(SessionInfo si, int pos, Integer min, Integer max,
	    FreqView freqView, LimitTextField txFtf, LimitTextField rxFtf,
	    JLabelDivFreqView bwlv, JLabelSubView lsv, GNProperty realRxFreq,
	    GNProperty remConn, GNProperty realTxFreq,
	    GNProperty channelBandwidth) {
	super(min, max);
	sessionInfo = si;
	thisPos = pos;
	addValueListener(this);
	txFrequencyText = txFtf;
	rxFrequencyText = rxFtf;

	this.realRxFreqNumber = realRxFreq;
	this.remoteConnection = remConn;
	this.realTxFreqNumber = realTxFreq;
	this.channelBandwidth = channelBandwidth;
	this.freqView = freqView;
	this.bandWidthLabelView = bwlv;
	this.duplexFrequencyLabelView = lsv;
    }

    // Events handle
    // -------------
    public void valueChanging(JCValueEvent e) {
    }

    public void run() {

	if (oldNum != null) {
	    Object txFreqNum = realTxFreqNumber.getValue();
	    String standard = freqView.getSelectedStandard();

	    // The old channel is restored only when the bandwidth label parses, a standard other than
	    // NONE is selected, the agent has a Tx frequency, and isStandardFit does not return -1. If
	    // the label fails to parse, only the standard and Tx checks decide.
	    double bw = -1.0;
	    try {
		bw = Double.parseDouble(bandWidthLabelView.getText());
	    } catch (Exception e) {
		if (standard != null
			&& !(standard.equals(SymbolicNames.NONE))
			&& txFreqNum != null) {
		    setTextSpinnig(oldNum.toString());
		} else {
		    setTextSpinnig(null);
		}
		return;
	    }

	    if (standard != null && !standard.equals(SymbolicNames.NONE)
		    && txFreqNum != null
		    && freqView.isStandardFit(freqView.getSelectedStandard(),
			    freqView.getTxFreqFromField(), freqView
				    .getRxFreqFromField(), freqView.getDuplex(),
			    bw, FrequencyTable
				    .is11Ghz(((Integer) txFreqNum).doubleValue())) != -1)
		setTextSpinnig(oldNum.toString());
	    else {
		setTextSpinnig(null);
	    }
	}
    }

    public void valueChanged(JCValueEvent e) {
	newNum = (Number) e.getNewValue();
	oldNum = (Number) e.getOldValue();
	// Going from a value to empty is deferred to run through invokeLater, so the check runs after
	// the current event has finished.
	if (newNum == null && oldNum != null) {
	    // case -
	    SwingUtilities.invokeLater(this);
	    return;
	}

	// Recalculation needs a number and a non-zero F0 from the FreqView; when F0 is 0 the frequency
	// fields keep their text.
	double F0 = freqView.F0;
	if (newNum != null && F0 != 0) {
	    this.setSpinPolicy(0);
	    int newChannel = newNum.intValue();
	    calcFrequency(newChannel, F0);
	}

	if (newNum != null && oldNum == null) {
	    // case + , from null to value -> now spinning controls
	    getParent().transferFocusBackward();
	    getParent().transferFocus();
	}
    }

    /**
     * function calculate Frequency and insert the results to Frequency fields
     * 
     * @param channel
     *            selected channel
     * @param F0Number
     *            center frequency F0
     */
    private void calcFrequency(int channel, double F0Number) {

	// check standard
	if (this.freqView.getSelectedStandard() == null)
	    return;

	// function to calc Tx and Rx Field
	Object connection = remoteConnection.getValue();
	Object TxFreq = realTxFreqNumber.getValue();
	Object RxFreq = realRxFreqNumber.getValue();
	Object bandwidth = channelBandwidth.getValue();

	if (connection == null || TxFreq == null || RxFreq == null
		|| bandwidth == null) {
	    return;
	}

	// The raw Tx and Rx integers are divided by 1000 for 7 GHz and by 100 otherwise, then rounded
	// to 4 places; for example, 123456 becomes 123.456 or 1234.56.
	boolean is11G = FrequencyTable.is11Ghz(((Integer) TxFreq)
		.doubleValue());
	boolean is7G = FrequencyTable.is7Ghz(((Integer) TxFreq).doubleValue());

	double txF;
	double rxF;
	if (is7G) {
	    txF = FrequencyTable.round(((Integer) TxFreq).doubleValue() / 1e3, 4);
	    rxF = FrequencyTable.round(((Integer) RxFreq).doubleValue() / 1e3, 4);
	} else {
	    txF = FrequencyTable.round(((Integer) TxFreq).doubleValue() / 1e2, 4);
	    rxF = FrequencyTable.round(((Integer) RxFreq).doubleValue() / 1e2, 4);
	}

	// check if the real frequency changed (by rx frequency field)

	if (is7G || is11G || FreqView.isRxChangeInHighFreq(sessionInfo, thisPos)) {
	    // For 7G, for 11G, or when isRxChangeInHighFreq holds, the numbers typed in the Tx and Rx
	    // fields replace the agent values, but only when both parse; -1 marks a field that did not
	    // parse.
	    double fieldTxF = -1;
	    double fieldRxF = -1;

	    try {
		fieldTxF = Double.parseDouble(txFrequencyText.getText());
		fieldRxF = Double.parseDouble(rxFrequencyText.getText());

	    } catch (NumberFormatException e) {
	    }
	    if (fieldTxF != -1 && fieldRxF != -1) {
		txF = fieldTxF;
		rxF = fieldRxF;
	    }
	}

	// Bandwidth starts as the agent value divided by 100. When getChannelBandwidth returns an
	// array for this Tx/Rx pair, its first entry replaces that value and is also shown in the
	// bandwidth label.
	double bw = FrequencyTable.round(((Integer) bandwidth).doubleValue() / 1e2,
		4);
	double bandWidthArr[] = FrequencyTable.getChannelBandwidth(txF, rxF,
		bw);
	if (bandWidthArr != null) {
	    // bandwidth was get from tx and rx
	    bw = bandWidthArr[0];
	    bandWidthLabelView.setFieldText(FrequencyTable.round(bw, 4));
	}

	String standard = this.freqView.getSelectedStandard();
	double duplex = FrequencyTable.getDuplex(txF, rxF, bw, is11G, standard);

	// Even with no standard selected, the FCC 101.147 (o6) rules apply when Tx and Rx form one of
	// these four exact pairs, in either order.
	if (standard == null) {
	    if ((txF == 10715.0d && rxF == 11215.0d)
		    || (txF == 11215.0d && rxF == 10715.0d)
		    || (txF == 11185.0d && rxF == 11685.0d)
		    || (txF == 11685.0d && rxF == 11185.0d))
		standard = "FCC 101.147 (o6)";
	}

	// Under that standard the duplex keeps the sign from getDuplex, but its size is forced to 500
	// for channels 1 and 13 and to 490 for every other channel. The label shows the unsigned size.
	if ("FCC 101.147 (o6)".equals(standard)) {
	    if (channel == 1 || channel == 13) {
		if (duplex < 0) {
		    duplex = -500;
		} else {
		    duplex = 500;
		}
		duplexFrequencyLabelView.setFieldText(500.0);
	    } else {
		if (duplex < 0) {
		    duplex = -490;
		} else {
		    duplex = 490;
		}
		duplexFrequencyLabelView.setFieldText(490.0);

	    }
	}

	// Tx is F0 plus half the duplex plus channel times bandwidth, and Rx subtracts the half duplex
	// instead. For example, F0 1000, duplex 490, channel 2 and bandwidth 10 give Tx 1265 and Rx
	// 775.
	double txFreq = FrequencyTable.round(F0Number + (duplex / 2d)
		+ channel * bw, 4);

	double rxFreq = FrequencyTable.round(F0Number - (duplex / 2d)
		+ channel * bw, 4);

	// revert the spacial case of FCC101.147,channel 1 and 13 (
	// revert (back to
	// F0) -/+ 5MHz)
	if ("FCC 101.147 (o6)".equals(standard)) {
	    // Under the FCC standard, channel 1 is shifted up by 5 and channel 13 down by 5 after the
	    // formula. For example, F0 1000, duplex 500, channel 1 and bandwidth 10 give Tx 1260 + 5 =
	    // 1265.
	    if (channel == 1) {
		txFreq += 5;
		rxFreq += 5;
	    }
	    if (channel == 13) {
		txFreq -= 5;
		rxFreq -= 5;
	    }
	}
	int txFreqInt = (int) txFreq;
	int rxFreqInt = (int) rxFreq;
	if (txFreq == txFreqInt) {
	    txFreq = txFreqInt;
	}
	if (rxFreq == rxFreqInt) {
	    rxFreq = rxFreqInt;
	}
	txFrequencyText.setLimitText(Double.toString(txFreq));
	rxFrequencyText.setLimitText(Double.toString(rxFreq));

    }
}
