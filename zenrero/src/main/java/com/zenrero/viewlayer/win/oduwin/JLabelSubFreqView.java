package com.zenrero.viewlayer.win.oduwin;

import com.welveza.odu.FrequencyTable;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.tools.JLabelView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;

/**
 * Shows the Rx channel number that belongs to the Tx channel held in gnString.
 */
public class JLabelSubFreqView extends JLabelView
{
	private SessionInfo sessionInfo = null;
	private int thisPos = -1;
	protected String realTxFreqNumber = null;
	protected String realRxFreqNumber = null;
	protected String rxId = null;
	/**
	 * Scales the difference between the raw Rx and Tx frequency codes into channel steps.
	 */
	protected int divVal = 100;
	private boolean isTitanium = false;
	private boolean isVanadium = false;
	private boolean isIpon = false;
	/**
	 * @Constructor JLabelSubFreqView .
	 * @param name - Name of the text field .
	 * @param si - Reference to the SessionInfo Object .
	 * @param pos - Determines the ODU in which field's value will be placed in the field .
	 * @param rxId - Encoded string of the Rx id (to know if it exists)
	 * @param win - Reference to the parent window .
	 * @param isTitanium - True if titanium ODU
	 * @param isVanadium  - True if Vanadium ODU
	 * @param isIpon  - True if IPON ODU
	 * @param gnString - Encoded string to identify the field.
	 * @param realTxFreqNumber
	 *            - Encoded string of the Tx frequency (only to identify the field,
	 *            the frequency will be obtain from here)
	 * @param realRxFreqNumber
	 *            - Encoded string of the Rx frequency (only to identify the field, the frequency
	 *            will be obtain from here)
	 */
	public JLabelSubFreqView(String name, SessionInfo si, int pos, String rxId, WinComponents win, boolean isTitanium, boolean isVanadium, boolean isIpon, String gnString, String realTxFreqNumber, String realRxFreqNumber)
	{
		super(name, win, gnString);
		sessionInfo = si;
		thisPos = pos;
		this.realTxFreqNumber = realTxFreqNumber;
		infoView.addData(this.realTxFreqNumber);
		this.realRxFreqNumber = realRxFreqNumber;
		infoView.addData(this.realRxFreqNumber);
		this.isTitanium = isTitanium;
		this.isVanadium = isVanadium;
		this.isIpon = isIpon;
		this.rxId = rxId;
		// The Rx id is registered only when given, because the 11GHz path reads it only when rxId
		// is non-null.
		if (rxId != null)
			infoView.addData(this.rxId);
		set();
	}

	/**
	 * @purpose this function get the information for the current state of the field.
	 *          Called whenever the field is updated.
	 */
	@Override
	public void set()
	{
		Object valueFreqNumber = infoView.getData(gnString).getValue();
		Object valueRealTxFreqNumber = infoView.getData(realTxFreqNumber).getValue();
		Object valueRealRxFreqNumber = infoView.getData(realRxFreqNumber).getValue();
		
		// If any of the three values is missing, the field keeps its previous text.
		if (valueFreqNumber == null || valueRealTxFreqNumber == null || valueRealRxFreqNumber == null)
			return;
		
		int num;
		Integer freqNum = (Integer) valueFreqNumber;
		Integer realTxFreqNumber = (Integer) valueRealTxFreqNumber;
		Integer realRxFreqNumber = (Integer) valueRealRxFreqNumber;
		
		boolean is11G = FrequencyTable.is11Ghz((double)realTxFreqNumber);
		boolean is7G = FrequencyTable.is7Ghz((double)realTxFreqNumber);	
		// In these cases the Rx number is read directly from the rxId value instead of being
		// derived from the Tx channel.
		if ((is11G && rxId != null) || (FreqView.isRxChangeInHighFreq(sessionInfo, thisPos) && !is7G)) // 11GHz
		{
			Object valueRxNumber = infoView.getData(rxId).getValue();
			if (valueRxNumber != null)
			{
				Integer rxNumber = (Integer) valueRxNumber;
				num = rxNumber;
			}
			else
				num = freqNum + ((realRxFreqNumber - realTxFreqNumber) / divVal);
		}
		else
			if (is7G) // 7GHz
			{
				// These ODU kinds in the 7GHz band take the Rx number from the rxId value.
				if (isTitanium || isVanadium || isIpon)
				{						
					Object valueRxNumber = (rxId != null) ? infoView.getData(rxId).getValue() : null;
					if (valueRxNumber != null)
						num = (Integer) valueRxNumber;
					else // as below, the 7GHz Rx range is the Tx range
						num = freqNum;
				}
				else // here the Rx is the same as Tx
					num = freqNum;
			}
			else				
				num = freqNum + ((realRxFreqNumber - realTxFreqNumber) / divVal);
		
			// Every branch that assigns num ends here, so the text always shows an integer channel
			// number.
			setText(Integer.toString(num));
			setFont(View.font);
	}
}
