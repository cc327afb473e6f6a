/*
 * Validates the channel settings shown in a SuppChannelNewWin parent window and writes them to the
 * agent. The set requests are ordered so that channels are switched off before their types change
 * and switched on afterwards. setAgent runs the window-level checks and then setAgentIPs.
 * setAgentIPs reads each channel widget twice: the selected state is the new value and the
 * widget's bound data is the current value. After checkSet and an optional yes/no warning from
 * createWarningMessage, performStageSet runs stages 1, 2 and 3 in turn, and each stage sends the
 * properties chosen by handleChannelEnable and handleChannelDisable through setAgentIPsProcess.
 * All other properties in v are then sent one at a time.
 */
package com.zenrero.viewlayer.win.channelswin;

import com.welveza.agentdata.IOidProperty;
import com.welveza.general.SymbolicNames;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.RadioButtonView;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.JFrame;

/**
 * The object manage the ChannelsWinComponent.
 */
public class ChannelsWinComponents extends WinComponents {

	/** The session info. */
	private SessionInfo sessionInfo = null;

	/**
	 * Instantiates a new channels win components.
	 *
	 * @param sessionInfo
	 *            the session info
	 * @param pollerKey
	 *            the poller key
	 * @param configForm
	 *            the config form
	 * @param parent
	 *            the parent
	 */
	public ChannelsWinComponents(SessionInfo sessionInfo, String pollerKey, ConfigForm configForm, JFrame parent) {
		super(sessionInfo, pollerKey, configForm, parent);
		// The session info is also kept in this class's own field, which setAgent reads to decide
		// whether the Avalon-only checks run.
		this.sessionInfo = sessionInfo;
	}

	/* (non-Javadoc)
	 * @see com.zenrero.viewlayer.win.WinComponents#setAgent(java.util.Vector, int, boolean)
	 */
	/**
	 * Sets the agent.
	 * 
	 * @param v
	 *            the v
	 * @param chunkSize
	 *            the chunk size
	 * @param show_message
	 *            the show_message
	 * @return true, if successful
	 */
	@Override
	public boolean setAgent(Vector<IOidProperty> v, int chunkSize, boolean show_message) {
		// A null vector means there is nothing to write, and it is reported as success.
		if (v == null) {
			return true;
		}
		// These checks run only for Avalon sessions. The parent is cast to SuppChannelNewWin here
		// and in setAgentIPs, so any other parent type fails with a ClassCastException.
		if (sessionInfo.isAvalon()) {
			JCheckBoxView ch1CbEow = ((SuppChannelNewWin) parent).getCbEOW(1);
			JCheckBoxView ch2CbEow = ((SuppChannelNewWin) parent).getCbEOW(2);

			// Ticking both EOW boxes at once is rejected; a missing box (null) counts as not
			// ticked.
			if (ch1CbEow != null && ch1CbEow.isSelected()) {
				if (ch2CbEow != null && ch2CbEow.isSelected()) {
					OutputMessage.errorMessage(parent, CvText.ONLY_ONE_EOW_ENABLE);
					return false;
				}
			}
			RadioButtonView uc1Type = ((SuppChannelNewWin) parent).getRadioButtonUCTypeView(1);
			RadioButtonView uc2Type = ((SuppChannelNewWin) parent).getRadioButtonUCTypeView(2);

			RadioButtonView wsc1Type = ((SuppChannelNewWin) parent).getRadioButtonWSCTypeView(1);
			RadioButtonView wsc2Type = ((SuppChannelNewWin) parent).getRadioButtonWSCTypeView(2);

			// For each channel number, a UC set to Ethernet together with a WSC set to Fast
			// Ethernet is rejected, checked separately for channel 1 and channel 2, and the number
			// is inserted into the message text.
			if (uc1Type != null && uc1Type.getSelectedValue().equals(SymbolicNames.ETHERNET)) {
				if (wsc1Type != null && wsc1Type.getSelectedValue().equals(SymbolicNames.FAST_ETHERNET)) {
					OutputMessage.errorMessage(parent, NLS.setValues(CvText.UC_WSC_NOT_BOTH_ETHENET, 1));
					return false;
				}
			}

			if (uc2Type != null && uc2Type.getSelectedValue().equals(SymbolicNames.ETHERNET)) {
				if (wsc2Type != null && wsc2Type.getSelectedValue().equals(SymbolicNames.FAST_ETHERNET)) {
					OutputMessage.errorMessage(parent, NLS.setValues(CvText.UC_WSC_NOT_BOTH_ETHENET, 2));
					return false;
				}
			}

		}

		// The returned vector is discarded, so true only means the checks above passed. A failed
		// checkSet or a declined warning inside setAgentIPs still yields true.
		setAgentIPs(v, chunkSize, show_message);

		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see com.zenrero.viewlayer.win.WinComponents#setAgentIPs(java.util.Vector,int,boolean)
	 */
	/**
	 * Sets the agent ip.
	 * 
	 * @param v
	 *            the v
	 * @param chunkSize
	 *            the chunk size
	 * @param show_message
	 *            the show_message
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected Vector setAgentIPs(Vector<IOidProperty> v, int chunkSize, boolean show_message) {
		// This vector stays empty when checkSet fails or the warning is declined, so the caller
		// then gets an empty vector back; otherwise it collects the results of every set sent
		// below.
		Vector<IOidProperty> mibResult = new Vector<IOidProperty>();
		// Any widget may be null when the window lacks that control. A null widget leaves both its
		// new and current values null, which later marks that channel as absent.
		JCheckBoxView ch1CbEow = ((SuppChannelNewWin) parent).getCbEOW(1);
		JCheckBoxView ch2CbEow = ((SuppChannelNewWin) parent).getCbEOW(2);
		JCheckBoxView uc1Enable = ((SuppChannelNewWin) parent).getCbUCEnabled(1);
		JCheckBoxView uc2Enable = ((SuppChannelNewWin) parent).getCbUCEnabled(2);
		RadioButtonView uc1Type = ((SuppChannelNewWin) parent).getRadioButtonUCTypeView(1);
		RadioButtonView uc2Type = ((SuppChannelNewWin) parent).getRadioButtonUCTypeView(2);

		JCheckBoxView wsc1Enable = ((SuppChannelNewWin) parent).getCbWSCEnabled(1);
		JCheckBoxView wsc2Enable = ((SuppChannelNewWin) parent).getCbWSCEnabled(2);
		RadioButtonView wsc1Type = ((SuppChannelNewWin) parent).getRadioButtonWSCTypeView(1);
		RadioButtonView wsc2Type = ((SuppChannelNewWin) parent).getRadioButtonWSCTypeView(2);

		/* new values */

		Boolean eow1EnableNewValue = null;
		// New values are what the user has currently selected in each widget.
		if (ch1CbEow != null) {
			eow1EnableNewValue = new Boolean(ch1CbEow.isSelected());
		}
		Boolean eow2EnableNewValue = null;
		if (ch2CbEow != null) {
			eow2EnableNewValue = new Boolean(ch2CbEow.isSelected());
		}
		// Current values come from the data bound to the widget: only a value equal to
		// SymbolicNames.ENABLE counts as enabled, and any other string counts as disabled.
		Boolean eow1EnableValue = null;
		if (ch1CbEow != null) {
			if (((String) ch1CbEow.getData().getValue()).equals(SymbolicNames.ENABLE)) {
				eow1EnableValue = new Boolean(true);
			} else {
				eow1EnableValue = new Boolean(false);
			}

		}
		Boolean eow2EnableValue = null;
		if (ch2CbEow != null) {
			if (((String) ch2CbEow.getData().getValue()).equals(SymbolicNames.ENABLE)) {
				eow2EnableValue = new Boolean(true);
			} else {
				eow2EnableValue = new Boolean(false);
			}
		}
		Boolean uc1EnableNewValue = null;
		if (uc1Enable != null) {
			uc1EnableNewValue = new Boolean(uc1Enable.isSelected());
		}
		Boolean uc2EnableNewValue = null;
		if (uc2Enable != null) {
			uc2EnableNewValue = new Boolean(uc2Enable.isSelected());
		}
		String uc1TypeNewValue = null;
		if (uc1Type != null) {
			uc1TypeNewValue = uc1Type.getSelectedValue();
		}
		String uc2TypeNewValue = null;
		if (uc2Type != null) {
			uc2TypeNewValue = uc2Type.getSelectedValue();
		}
		Boolean wsc1EnableNewValue = null;
		if (wsc1Enable != null) {
			wsc1EnableNewValue = new Boolean(wsc1Enable.isSelected());
		}
		Boolean wsc2EnableNewValue = null;
		if (wsc2Enable != null) {
			wsc2EnableNewValue = new Boolean(wsc2Enable.isSelected());
		}
		String wsc1TypeNewValue = null;
		if (wsc1Type != null) {
			wsc1TypeNewValue = wsc1Type.getSelectedValue();
		}
		String wsc2TypeNewValue = null;
		if (wsc2Type != null) {
			wsc2TypeNewValue = wsc2Type.getSelectedValue();
		}

		/* check newValues only */
		if (!checkSet(uc1EnableNewValue, uc2EnableNewValue, uc1TypeNewValue, uc2TypeNewValue))
			return mibResult;

		/* values */

		Boolean uc1EnableValue = null;
		// Only the UC pair was validated by checkSet just above; the WSC values are never passed
		// to it.
		if (uc1Enable != null) {
			if (((String) uc1Enable.getData().getValue()).equals(SymbolicNames.ENABLE)) {
				uc1EnableValue = new Boolean(true);
			} else {
				uc1EnableValue = new Boolean(false);
			}
		}
		Boolean uc2EnableValue = null;
		if (uc2Enable != null) {
			if (((String) uc2Enable.getData().getValue()).equals(SymbolicNames.ENABLE)) {
				uc2EnableValue = new Boolean(true);
			} else {
				uc2EnableValue = new Boolean(false);
			}
		}
		String uc1TypeValue = null;
		// Types are compared later as raw strings, this bound data value against
		// getSelectedValue().
		if (uc1Type != null) {
			uc1TypeValue = (String) uc1Type.getData().getValue();
		}
		String uc2TypeValue = null;
		if (uc2Type != null) {
			uc2TypeValue = (String) uc2Type.getData().getValue();
		}

		Boolean wsc1EnableValue = null;
		if (wsc1Enable != null) {
			if (((String) wsc1Enable.getData().getValue()).equals(SymbolicNames.ENABLE)) {
				wsc1EnableValue = new Boolean(true);
			} else {
				wsc1EnableValue = new Boolean(false);
			}
		}
		Boolean wsc2EnableValue = null;
		if (wsc2Enable != null) {
			if (((String) wsc2Enable.getData().getValue()).equals(SymbolicNames.ENABLE)) {
				wsc2EnableValue = new Boolean(true);
			} else {
				wsc2EnableValue = new Boolean(false);
			}
		}
		String wsc1TypeValue = null;
		if (wsc1Type != null) {
			wsc1TypeValue = (String) wsc1Type.getData().getValue();
		}
		String wsc2TypeValue = null;
		if (wsc2Type != null) {
			wsc2TypeValue = (String) wsc2Type.getData().getValue();
		}

		/*
		 * send warning message if some values are going to change
		 */
		String ucText1 = createWarningMessage(uc1EnableValue, uc1EnableNewValue, uc1TypeValue, uc1TypeNewValue);
		String ucText2 = createWarningMessage(uc2EnableValue, uc2EnableNewValue, uc2TypeValue, uc2TypeNewValue);

		String wscText1 = createWarningMessage(wsc1EnableValue, wsc1EnableNewValue, wsc1TypeValue, wsc1TypeNewValue);
		String wscText2 = createWarningMessage(wsc2EnableValue, wsc2EnableNewValue, wsc2TypeValue, wsc2TypeNewValue);

		// A warning is raised when any channel would change type while staying enabled. Only the
		// first non-null text, in the order UC1, UC2, WSC1, WSC2, goes into the message, followed
		// by the continue question.
		if (ucText1 != null || ucText2 != null || wscText1 != null || wscText2 != null) {
			String message = "";
			if (ucText1 != null) {
				message = message + "\n" + ucText1;
			} else if (ucText2 != null) {
				message = message + "\n" + ucText2;
			} else if (wscText1 != null) {
				message = message + "\n" + wscText1;
			} else if (wscText2 != null) {
				message = message + "\n" + wscText2;
			}

			message = message + "\n\n" + CvText.WISH_CONT_QUESTION;

			int response = OutputMessage.yesNoMessage(parent, message);

			// A response of 1 abandons the whole write before any property is sent and returns the
			// empty vector.
			if (response == 1) {
				return mibResult;
			}

		}

		/*
		 * - if we want to enable one channel (and dis the other) - first
		 * enable wanted channel - second change channels type (if need) - last
		 * disabled unwanted channel
		 */

		Vector<IOidProperty> mibResultFirst = performStageSet(1, v, eow1EnableValue, eow1EnableNewValue, eow2EnableValue,
				eow2EnableNewValue, uc1EnableValue, uc1EnableNewValue, uc1TypeValue, uc1TypeNewValue, uc2EnableValue,
				uc2EnableNewValue, uc2TypeValue, uc2TypeNewValue, wsc1EnableValue, wsc1EnableNewValue, wsc1TypeValue,
				wsc1TypeNewValue, wsc2EnableValue, wsc2EnableNewValue, wsc2TypeValue, wsc2TypeNewValue, chunkSize,
				show_message);

		// Each stage sends its batch before the next one starts, and setValue changes the shared
		// enable objects between stages, so the three calls must stay in this order. Example: UC1
		// enabled, changing type and staying enabled gives a disable in stage 1, the new type in
		// stage 2 and an enable in stage 3.
		Vector<IOidProperty> mibResultSecond = performStageSet(2, v, eow1EnableValue, eow1EnableNewValue, eow2EnableValue,
				eow2EnableNewValue, uc1EnableValue, uc1EnableNewValue, uc1TypeValue, uc1TypeNewValue, uc2EnableValue,
				uc2EnableNewValue, uc2TypeValue, uc2TypeNewValue, wsc1EnableValue, wsc1EnableNewValue, wsc1TypeValue,
				wsc1TypeNewValue, wsc2EnableValue, wsc2EnableNewValue, wsc2TypeValue, wsc2TypeNewValue, chunkSize,
				show_message);

		Vector<IOidProperty> mibResultThird = performStageSet(3, v, eow1EnableValue, eow1EnableNewValue, eow2EnableValue,
				eow2EnableNewValue, uc1EnableValue, uc1EnableNewValue, uc1TypeValue, uc1TypeNewValue, uc2EnableValue,
				uc2EnableNewValue, uc2TypeValue, uc2TypeNewValue, wsc1EnableValue, wsc1EnableNewValue, wsc1TypeValue,
				wsc1TypeNewValue, wsc2EnableValue, wsc2EnableNewValue, wsc2TypeValue, wsc2TypeNewValue, chunkSize,
				show_message);

		// Results are appended in stage order.
		mibResult.addAll(mibResultFirst);
		mibResult.addAll(mibResultSecond);
		mibResult.addAll(mibResultThird);

		/** Sync types if they are in panel */

		Vector<IOidProperty> v1 = new Vector<IOidProperty>();

		// When neither WSC type widget exists, the stages skip both WSC channels. Their keys
		// (...4.2.1.1.4/6) are then not excluded below, so they go out as ordinary single sets.
		boolean typeExixts = true;
		if (wsc1Type == null && wsc2Type == null) {
			typeExixts = false;
		}

		if (typeExixts) {
			// Sends each property that is not a UC key (...4.4.1.1.4/5), WSC key or EOW key
			// (...4.3.1.1.2/3) on its own, one per setAgentIPsProcess call, reusing v1 after
			// clearing it. UC and EOW keys are always excluded here, so they are written only if a
			// stage picked them.
			for (int i = 0; i < v.size(); i++) {
				if (!v.get(i).getKey().startsWith("1.3.6.1.4.1.2281.3.2.4.4.1.1.4")
						&& !v.get(i).getKey().startsWith("1.3.6.1.4.1.2281.3.2.4.4.1.1.5")
						&& !v.get(i).getKey().startsWith("1.3.6.1.4.1.2281.3.2.4.2.1.1.4")
						&& !v.get(i).getKey().startsWith("1.3.6.1.4.1.2281.3.2.4.2.1.1.6")
						&& !v.get(i).getKey().startsWith("1.3.6.1.4.1.2281.3.2.4.3.1.1.2")
						&& !v.get(i).getKey().startsWith("1.3.6.1.4.1.2281.3.2.4.3.1.1.3")) {
					v1.clear();
					v1.add(v.get(i));
					Vector<IOidProperty> mibResult1 = setAgentIPsProcess(v1, chunkSize, show_message);
					mibResult.addAll(mibResult1);
				}
			}

		} else {
			// Same single-property loop, but with the WSC keys left in.
			for (int i = 0; i < v.size(); i++) {
				if (!v.get(i).getKey().startsWith("1.3.6.1.4.1.2281.3.2.4.4.1.1.4")
						&& !v.get(i).getKey().startsWith("1.3.6.1.4.1.2281.3.2.4.4.1.1.5")
						&& !v.get(i).getKey().startsWith("1.3.6.1.4.1.2281.3.2.4.3.1.1.2")
						&& !v.get(i).getKey().startsWith("1.3.6.1.4.1.2281.3.2.4.3.1.1.3")) {
					v1.clear();
					v1.add(v.get(i));
					Vector<IOidProperty> mibResult1 = setAgentIPsProcess(v1, chunkSize, show_message);
					mibResult.addAll(mibResult1);
				}
			}
		}
		return mibResult;

	}

	/**
	 * Consturct vector for each stage.
	 */
	@SuppressWarnings("unchecked")
	private Vector<IOidProperty> performStageSet(int stage, Vector<IOidProperty> v, Boolean eow1EnableValue,
			Boolean eow1EnableNewValue, Boolean eow2EnableValue, Boolean eow2EnableNewValue, Boolean uc1EnableValue,
			Boolean uc1EnableNewValue, String uc1TypeValue, String uc1TypeNewValue, Boolean uc2EnableValue,
			Boolean uc2EnableNewValue, String uc2TypeValue, String uc2TypeNewValue, Boolean wsc1EnableValue,
			Boolean wsc1EnableNewValue, String wsc1TypeValue, String wsc1TypeNewValue, Boolean wsc2EnableValue,
			Boolean wsc2EnableNewValue, String wsc2TypeValue, String wsc2TypeNewValue, int chunkSize, boolean show_message) {
		// A channel takes part only when all of its values are non-null: an EOW needs its current
		// and new enable values, and a UC or WSC channel also needs both type values.
		boolean eow1Exist = true;
		if (eow1EnableValue == null || eow1EnableNewValue == null) {
			eow1Exist = false;
		}

		boolean eow2Exist = true;
		if (eow2EnableValue == null || eow2EnableNewValue == null) {
			eow2Exist = false;
		}

		boolean uc1Exist = true;
		if (uc1EnableValue == null || uc1TypeNewValue == null || uc1EnableNewValue == null || uc1TypeValue == null) {
			uc1Exist = false;
		}

		boolean uc2Exist = true;
		if (uc2EnableValue == null || uc2TypeNewValue == null || uc2EnableNewValue == null || uc2TypeValue == null) {
			uc2Exist = false;
		}

		boolean wsc1Exist = true;
		if (wsc1EnableValue == null || wsc1TypeNewValue == null || wsc1EnableNewValue == null || wsc1TypeValue == null) {
			wsc1Exist = false;
		}

		boolean wsc2Exist = true;
		if (wsc2EnableValue == null || wsc2TypeNewValue == null || wsc2EnableNewValue == null || wsc2TypeValue == null) {
			wsc2Exist = false;
		}

		Vector<IOidProperty> mibResult = new Vector<IOidProperty>();
		IOidProperty eowEnable1Prop = null;
		IOidProperty eowEnable2Prop = null;

		// The EOW enable properties are found by prefix: ...3.1.1.3 is taken for EOW 1 and
		// ...3.1.1.2 for EOW 2. If several keys match, the last one in v wins.
		for (int i = 0; i < v.size(); i++) {
			if (v.get(i).getKey().startsWith("1.3.6.1.4.1.2281.3.2.4.3.1.1.3")) {
				eowEnable1Prop = v.get(i);
			} else if (v.get(i).getKey().startsWith("1.3.6.1.4.1.2281.3.2.4.3.1.1.2")) {
				eowEnable2Prop = v.get(i);
			}
		}

		Vector<IOidProperty> vEowStage = new Vector<IOidProperty>();
		// When both EOWs change and end up different, the one being turned off is sent in stage 1
		// and the one being turned on in stage 3, so both are never enabled together. Example:
		// EOW1 true to false and EOW2 false to true puts EOW1 in stage 1 and EOW2 in stage 3.
		if (eow1Exist && eow2Exist && !eow1EnableValue.equals(eow1EnableNewValue)
				&& !eow2EnableValue.equals(eow2EnableNewValue) && !eow1EnableNewValue.equals(eow2EnableNewValue)) {

			if (stage == 1) {
				if (eow1EnableNewValue.equals(new Boolean(false)) && (eowEnable1Prop != null)) {
					vEowStage.add(eowEnable1Prop);
				}
				if (eow2EnableNewValue.equals(new Boolean(false)) && (eowEnable2Prop != null)) {
					vEowStage.add(eowEnable2Prop);
				}
			}
			if (stage == 3) {

				if (eow1EnableNewValue.equals(new Boolean(true)) && (eowEnable1Prop != null)) {
					vEowStage.add(eowEnable1Prop);
				}
				if (eow2EnableNewValue.equals(new Boolean(true)) && (eowEnable2Prop != null)) {
					vEowStage.add(eowEnable2Prop);
				}
			}
		} else {
			// Otherwise every EOW whose enable changes is sent in stage 1, carrying the value it
			// already has in v; no EOW is sent in stage 2 or 3.
			if (stage == 1) {
				if (eow1Exist && !eow1EnableValue.equals(eow1EnableNewValue) && (eowEnable1Prop != null)) {
					vEowStage.add(eowEnable1Prop);
				}
				if (eow2Exist && !eow2EnableValue.equals(eow2EnableNewValue) && (eowEnable2Prop != null)) {
					vEowStage.add(eowEnable2Prop);
				}

			}
		}

		// Stage 2 runs two passes: pass 0 sends type properties whose value does not contain
		// ETHERNET, and pass 1 sends those that do. Stages 1 and 3 run a single pass 0.
		int subStageNumber = 1;
		if (stage == 2) {
			subStageNumber = 2;
		}

		// Each pass sends its own batch through setAgentIPsProcess, even an empty one. vEowStage
		// is filled only in stages 1 and 3, so it adds nothing in stage 2.
		for (int i = 0; i < subStageNumber; i++) {
			Vector<IOidProperty> vStage = new Vector<IOidProperty>();
			if (vEowStage.size() > 0) {
				vStage.addAll(vEowStage);
			}
			// UC channels 1 and 2 share one pair of key prefixes and are told apart by the channel
			// number at the end of the key; WSC uses its own pair. Both handlers are called for
			// every channel, but only the one matching the channel's new enable value adds
			// anything.
			if (uc1Exist) {
				vStage.addAll(handleChannelEnable(stage, i, 1, v, "1.3.6.1.4.1.2281.3.2.4.4.1.1.4",
						"1.3.6.1.4.1.2281.3.2.4.4.1.1.5", uc1EnableValue, uc1EnableNewValue, uc1TypeValue, uc1TypeNewValue));
				vStage.addAll(handleChannelDisable(stage, i, 1, v, "1.3.6.1.4.1.2281.3.2.4.4.1.1.4",
						"1.3.6.1.4.1.2281.3.2.4.4.1.1.5", uc1EnableValue, uc1EnableNewValue, uc1TypeValue, uc1TypeNewValue));

			}
			if (uc2Exist) {

				vStage.addAll(handleChannelEnable(stage, i, 2, v, "1.3.6.1.4.1.2281.3.2.4.4.1.1.4",
						"1.3.6.1.4.1.2281.3.2.4.4.1.1.5", uc2EnableValue, uc2EnableNewValue, uc2TypeValue, uc2TypeNewValue));
				vStage.addAll(handleChannelDisable(stage, i, 2, v, "1.3.6.1.4.1.2281.3.2.4.4.1.1.4",
						"1.3.6.1.4.1.2281.3.2.4.4.1.1.5", uc2EnableValue, uc2EnableNewValue, uc2TypeValue, uc2TypeNewValue));

			}

			if (wsc1Exist) {

				vStage.addAll(handleChannelEnable(stage, i, 1, v, "1.3.6.1.4.1.2281.3.2.4.2.1.1.4",
						"1.3.6.1.4.1.2281.3.2.4.2.1.1.6", wsc1EnableValue, wsc1EnableNewValue, wsc1TypeValue, wsc1TypeNewValue));
				vStage.addAll(handleChannelDisable(stage, i, 1, v, "1.3.6.1.4.1.2281.3.2.4.2.1.1.4",
						"1.3.6.1.4.1.2281.3.2.4.2.1.1.6", wsc1EnableValue, wsc1EnableNewValue, wsc1TypeValue, wsc1TypeNewValue));
			}
			if (wsc2Exist) {

				vStage.addAll(handleChannelEnable(stage, i, 2, v, "1.3.6.1.4.1.2281.3.2.4.2.1.1.4",
						"1.3.6.1.4.1.2281.3.2.4.2.1.1.6", wsc2EnableValue, wsc2EnableNewValue, wsc2TypeValue, wsc2TypeNewValue));
				vStage.addAll(handleChannelDisable(stage, i, 2, v, "1.3.6.1.4.1.2281.3.2.4.2.1.1.4",
						"1.3.6.1.4.1.2281.3.2.4.2.1.1.6", wsc2EnableValue, wsc2EnableNewValue, wsc2TypeValue, wsc2TypeNewValue));
			}

			mibResult.addAll(setAgentIPsProcess(vStage, chunkSize, show_message));

		}

		return mibResult;
	}

	/**
	 * Constuct vector for enabled channel.
	 * 
	 * @param stage
	 *            - 1st, 2nd or 3rd
	 * @param channelNum
	 *            - 1 or 2
	 * @param v
	 *            - The agent data vector.
	 */
	private Vector<IOidProperty> handleChannelEnable(int stage, int subStage, int channelNum, Vector<IOidProperty> v,
			String enableMib, String typeMib, Boolean channelEnableValue, Boolean channelEnableNewValue,
			String channelTypeValue, String channelTypeNewValue) {

		/**
		 * (1) set channel enable to enable. (2) set channel type to new type.
		 * (3) set channel enable to new enable.
		 */
		/**
		 * (1) not change channel enable and set channel type to new
		 * type. (2) not change channel enable and set channel enable to enable.
		 */
		Vector<IOidProperty> vStage = new Vector<IOidProperty>();

		IOidProperty enableProp = null;

		// The enable property is the last entry in v whose key starts with enableMib and ends with
		// the channel number's digit.
		for (int i = 0; i < v.size(); i++) {
			if (v.get(i).getKey().startsWith(enableMib)) {
				if (v.get(i).getKey().endsWith(Integer.toString(channelNum))) {
					enableProp = v.get(i);
				}
			}
		}

		// Handles a type change where the channel should end enabled. If it is enabled now, it is
		// set to DISABLE in stage 1 and to ENABLE in stage 3, so the type is written while the
		// channel is off; if it is disabled now, only the stage 3 enable is sent.
		if (!channelTypeNewValue.equals(channelTypeValue) && channelEnableNewValue.equals(new Boolean(true))) {

			if (channelEnableValue.equals(new Boolean(true))) {
				if (enableProp != null) {
					if (stage == 1) {
						enableProp.setValue(SymbolicNames.DISABLE);
						vStage.add(enableProp);
					}
					if (stage == 3) {
						enableProp.setValue(SymbolicNames.ENABLE);
						vStage.add(enableProp);
					}
				}

			} else {
				if (enableProp != null) {
					if (stage == 3) {
						enableProp.setValue(SymbolicNames.ENABLE);
						vStage.add(enableProp);
					}
				}
			}
			// The channel's type property goes out only in stage 2, with non-Ethernet values in
			// pass 0 and values containing ETHERNET in pass 1.
			for (int i = 0; i < v.size(); i++) {
				if (v.get(i).getKey().startsWith(typeMib) && (stage == 2)) {
					if (v.get(i).getKey().endsWith(Integer.toString(channelNum))) {
						if (subStage == 0) {
							if (!v.get(i).getValue().toString().contains(SymbolicNames.ETHERNET)) {
								vStage.add(v.get(i));
							}
						} else {
							if (subStage == 1) {
								if (v.get(i).getValue().toString().contains(SymbolicNames.ETHERNET)) {
									vStage.add(v.get(i));
								}
							}
						}
					}
				}
			}

		}

		// Handles an unchanged type where the channel goes from disabled to enabled: the enable
		// property is sent in stage 3 with the value it already holds in v.
		if (channelTypeNewValue.equals(channelTypeValue) && !channelEnableValue.equals(channelEnableNewValue)) {
			/* (1) not change channel enable and set channel enable to enable. */
			if (channelEnableNewValue.equals(new Boolean(true))){
				if (enableProp != null) {
					if (stage == 3) {					
						vStage.add(enableProp);
					}
				}
		}

		}
		return vStage;
	}

	/**
	 * Constuct vector for disabled channel.
	 */

	private Vector<IOidProperty> handleChannelDisable(int stage, int subStage, int channelNum, Vector<IOidProperty> v,
			String enableMib, String typeMib, Boolean channelEnableValue, Boolean channelEnableNewValue,
			String channelTypeValue, String channelTypeNewValue) {

		/**
		 * (1) dis channel enable to disable (2) set channel type to new type.
		 */
		Vector<IOidProperty> vStage = new Vector<IOidProperty>();

		IOidProperty enableProp = null;

		// Same enable-property lookup as in handleChannelEnable.
		for (int i = 0; i < v.size(); i++) {
			if (v.get(i).getKey().startsWith(enableMib)) {
				if (v.get(i).getKey().endsWith(Integer.toString(channelNum))) {
					enableProp = v.get(i);
				}
			}
		}

		// Handles a type change where the channel should end disabled. If it is enabled now, it is
		// set to DISABLE and sent in stage 1, ahead of the stage 2 type write, and nothing is sent
		// in stage 3.
		if (!channelTypeNewValue.equals(channelTypeValue) && channelEnableNewValue.equals(new Boolean(false))) {

			if (channelEnableValue.equals(new Boolean(true))) {
				if (enableProp != null) {
					if (stage == 1) {
						enableProp.setValue(SymbolicNames.DISABLE);
						vStage.add(enableProp);
					}
				}
			}
			// Same two-pass stage 2 type split as in handleChannelEnable.
			for (int i = 0; i < v.size(); i++) {
				if (v.get(i).getKey().startsWith(typeMib) && (stage == 2)) {
					if (v.get(i).getKey().endsWith(Integer.toString(channelNum))) {
						if (subStage == 0) {
							if (!v.get(i).getValue().toString().contains(SymbolicNames.ETHERNET)) {
								vStage.add(v.get(i));
							}
						} else {
							if (subStage == 1) {
								if (v.get(i).getValue().toString().contains(SymbolicNames.ETHERNET)) {
									vStage.add(v.get(i));
								}
							}
						}
					}
				}
			}
		}

		// Handles an unchanged type where the channel goes from enabled to disabled: the enable
		// property is sent in stage 1 as it stands in v, before any channel is enabled in stage 3.
		if (channelTypeNewValue.equals(channelTypeValue) && !channelEnableValue.equals(channelEnableNewValue)) {

			/** (1) not change channel type and set channel enable to disable. */

			if (channelEnableNewValue.equals(new Boolean(false))) {
				if (enableProp != null) {
					if (stage == 1) {
						vStage.add(enableProp);
					}
				}

			}
		}

		return vStage;
	}

	/**
	 * Check changing values.The types of both channels can not be [V.11
	 * Synchronous Co-Directional] or [V.11 Synchronous Contra-Directional].<br>
	 * If one of the channels is a [V.11 Synchronous Co-Directional] or [V.11
	 * Synchronous Contra-Directional] type and is enabled, then the other
	 * channel can not be enabled at all.
	 */
	public boolean checkSet(Boolean channel1EnableNewValue, Boolean channel2EnableNewValue, String channel1TypeNewValue,
			String channel2TypeNewValue) {

		// A channel is checked only when both its new enable value and new type are known; if
		// either channel is absent, the set is allowed.
		boolean channel1Exist = true;		
		if (channel1EnableNewValue == null || channel1TypeNewValue == null) {
			channel1Exist = false;
		}	

		boolean channel2Exist = true;
		if (channel2EnableNewValue == null || channel2TypeNewValue == null) {
			channel2Exist = false;
		}
	
		if (channel1Exist && channel2Exist){		
			// Two synchronous types are rejected whatever the enable states.
			if (isSync(channel1TypeNewValue) && isSync(channel2TypeNewValue)) {
				OutputMessage.errorMessage(parent, "Channel #1 and Channel #2 " + "can not be both Synchronous.");

				return false;
			}

			// If either channel's type is synchronous, the two channels may not both be enabled.
			// Example: channel 1 V.11 synchronous co-directional and enabled, with channel 2 of a
			// non-synchronous type and enabled, shows the first message and returns false.
			if (isSync(channel1TypeNewValue) && channel1EnableNewValue.equals(new Boolean(true))) {
				if (channel2EnableNewValue.equals(new Boolean(true))) {
					OutputMessage.errorMessage(parent,
							"Channel #1 can not be synchronous and enabled while Channel #2 is enabled.");

					return false;
				}
			}
			// Mirror of the check above; it differs only in which channel the message names.
			if (isSync(channel2TypeNewValue) && channel1EnableNewValue.equals(new Boolean(true))) {
				if (channel2EnableNewValue.equals(new Boolean(true))) {
					OutputMessage.errorMessage(parent,
							"Channel #2 can not be synchronous and enabled while Channel #1 is enabled.");

					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Checks if type is [V.11 Synchronous Co-Directional] of [V.11 Synchronous
	 * Contra-Directional].
	 * 
	 * @param val
	 *            the val
	 * @return true, if is sync
	 */
	private boolean isSync(String val) {
		// val must not be null; checkSet calls this only for channels whose new type is non-null.
		if (val.equals(SymbolicNames.V11_SYN_CO_DIRECTIONAL)
				|| val.equals(SymbolicNames.V11_SYN_CONTRA_DIRECTIONAL)) {
			return true;
		}
		return false;
	}

	/**
	 * If type is changing and enable wasn't changed and new enable is enable.
	 * Return warning messge.
	 * 
	 * @param channelEnableValue
	 *            - current enable value.
	 * @param channelEnableNewValue
	 *            - new enable value.
	 * @param channelTypeValue
	 *            - current type value.
	 * @param channelTypeNewValue
	 *            - new type value.
	 */
	public String createWarningMessage(Boolean channelEnableValue, Boolean channelEnableNewValue,
			String channelTypeValue, String channelTypeNewValue) {

		// Any null input means the channel is absent, so it gets no warning.
		if (channelEnableValue == null || channelEnableNewValue == null || channelTypeValue == null
				|| channelTypeNewValue == null) {
			return null;
		}

		// Warns in exactly the case where handleChannelEnable disables the channel in stage 1 and
		// re-enables it in stage 3: the type changes and the channel is enabled before and after.
		// Example: enabled to enabled with a new type returns the text, while disabled to enabled
		// with a new type returns null.
		if (!(channelTypeValue.equals(channelTypeNewValue))) {
			if ((channelEnableValue.equals(channelEnableNewValue))) {
				if (channelEnableNewValue.equals(new Boolean(true))) {

					// Callers test the result only against null.
					return new String(CvText.CHANNELS_SET_WARNING);
				}
			}
		}

		return null;
	}

}
