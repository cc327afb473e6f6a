package com.zenrero.viewlayer.win.oduwin;

import com.welveza.general.SymbolicNames;
import com.welveza.odu.FrequencyTable;
import com.zenrero.viewlayer.tools.JLabelView;
import com.zenrero.viewlayer.win.WinComponents;

/**
 * This class represents the Tx Frequency , Rx Frequency and Tx Bandwidth Field in the Configuration Dialog.
 * It extends the JLabelView class which represents a text field in the Interface.
 */
public class JLabelDivFreqView extends JLabelView
{
	private boolean isBandwidth = false; // True if bandwidth , false if frequency
	private String realTxFreqNumber = null;
	private String realRxFreqNumber = null;
	private OduConfigurationWin parent = null;

	/**
	 * @Constructor JLabelDivFreqView .
	 * @param name - Name of the text field.
	 * @param win - Reference to the parent window.
	 * @param gnString - Encoded string to identify the field.
	 * @param parent - Reference to the OduConfigurationWin window.
	 * @param realTxFreqNumber
	 *            - Encoded string of the Tx frequency (only to identify the field,
	 *            the frequency will be obtain from here)
	 * @param realRxFreqNumber
	 *            - Encoded string of the Rx frequency (only to identify the field, the frequency
	 *            will be obtain from here)
	 * @param isBandwidth - True if Tx Bandwidth . False if Frequency.
	 */
	public JLabelDivFreqView(String name, WinComponents win, String gnString, OduConfigurationWin parent,
			String realTxFreqNumber, String realRxFreqNumber, boolean isBandwidth)
	{
		super(name, win, gnString);
		this.parent = parent;
		this.isBandwidth = isBandwidth;
		this.realTxFreqNumber = realTxFreqNumber;
		// Both frequency codes are registered with infoView so that set() can look up their
		// current values by the same strings.
		infoView.addData(this.realTxFreqNumber);
		this.realRxFreqNumber = realRxFreqNumber;
		infoView.addData(this.realRxFreqNumber);
	}

	/**
	 * @Constructor JLabelDivFreqView .
	 * @param name - Name of the text field.
	 * @param win - Reference to the parent window.
	 * @param gnString - Encoded string to identify the field.
	 */
	public JLabelDivFreqView(String name, WinComponents win, String gnString)
	{
		super(name, win, gnString);
	}

	/**
	 * @purpose this function get the information for the current state of the field.
	 *          Called whenever the field is updated.
	 */
	public void set()
	{
		// When no value is available the method returns early and the field keeps its previous
		// text.
		Object value = infoView.getData(gnString).getValue();
		if (value == null)
			return;
		Integer integerNum = (Integer) value;
		if (isBandwidth) // bandwidth
		{
			// Bandwidth needs both the Tx and Rx frequency values; if either is missing the field
			// is left unchanged.
			Object valueRealTxFreqNumber = infoView.getData(realTxFreqNumber).getValue();
			Object valueRealRxFreqNumber = infoView.getData(realRxFreqNumber).getValue();
			if (valueRealTxFreqNumber == null || valueRealRxFreqNumber == null)
				return;
			Integer realTxFreqNumber = (Integer) valueRealTxFreqNumber;
			Integer realRxFreqNumber = (Integer) valueRealRxFreqNumber;
			
			double[] bwArray = FrequencyTable.calculateChannelBandwidthFromFile(realTxFreqNumber.intValue(), realRxFreqNumber.intValue(), integerNum.intValue());
			 
			double txF = FrequencyTable.getTxRxFrequency(realTxFreqNumber.intValue());
			double rxF = FrequencyTable.getTxRxFrequency(realRxFreqNumber.intValue());
			double bw = FrequencyTable.calculateChannelBandwidthFromMib(integerNum.intValue());
			double duplex  = FrequencyTable.getDuplex(txF, rxF);
			
			// The standard lookup uses the bandwidth taken from the MIB value, before it is
			// replaced by the entry read from the file.
			String standards[] = FrequencyTable.getStandard(txF, rxF, bw, duplex);  
			
			// Shows "---" (through setFieldText(0)) when the file gives no bandwidth or no
			// standard matches.
			if (bwArray != null)
			{
				// we take the first bandwidth as default. 
				bw = bwArray[0];
				 
				if (standards.length > 0 ) 
				 setFieldText(bw);
				else
					setFieldText(0);
			}
			else
				setFieldText(0);
				
		}
		else // frequency
		{
			// In frequency mode the field's own value is the frequency code to convert.
			double num = FrequencyTable.getTxRxFrequency(integerNum.doubleValue());
			setFieldText(num);
		}
	}

	protected void setFieldText(double num)
	{
		String standard = null;
		if (parent != null)
		{
			FreqView freqView = parent.getFreqView();
			if (freqView != null)
				standard = freqView.getSelectedStandard();
		}
		
		// A zero value, or a selected standard of NONE, shows "---". With no parent or no FreqView
		// the standard is null, and then the number is shown.
		if (num != 0 && (standard == null || !standard.equals(SymbolicNames.NONE)))
		{
			// Drops a trailing ".0" so whole numbers show without decimals, for example 28.0 shows
			// as "28" while 28.5 is kept as it is.
			if (Double.toString(num).endsWith(".0"))
			{
				setText(Double.toString(num).substring(0, Double.toString(num).length() - 2));
			}
			else
			{
				setText(Double.toString(num));
			}
		}
		else
			setText("---");
	}
}
