/*
 * Shows one side of a link as a label plus a text field limited to 15 characters. The constructor
 * registers the radio and line property names with an InfoView. set() reads the in-use-side value
 * from that InfoView and shows the radio value when it equals this view's side, or the line value
 * otherwise. get() turns an edited value into a clone of that same property.
 */
package com.zenrero.viewlayer.win.trailwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.gui.guitools.LimitTextField;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.tools.ExitViewOperation;
import com.zenrero.viewlayer.tools.InfoView;
import com.zenrero.viewlayer.tools.PreDisplayedViewOperation;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Text field view for one side; shows the radio or the line value depending
 * on which side is currently in use.
 */
public class RxOneSideTextFieldView extends JPanel implements View {

	
	private JLabel eastWestLabel = null;
	private LimitTextField   tf = null;
	private String gnRadio      = null;
	private String gnLine       = null;
	private String gnRadioSide  = null;
	private String side         = null;
	private boolean editable;
	protected InfoView infoView = null;
	/**
	 * Serves both as the character limit of the text field and as the width that getSideLabel pads
	 * the label to.
	 */
	private int maxLength = 15;
	private SessionInfo sessionInfo = null;
	
  public RxOneSideTextFieldView(String name, WinComponents win, 
      String gnRadio, String gnLine, String gnRadioSide, String side, 
      boolean editable, SessionInfo sessionInfo) {
	  this.sessionInfo = sessionInfo;
    GridBagLayout gridBag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    setLayout(gridBag);

    eastWestLabel = new JLabel();
    tf = new LimitTextField(maxLength, 3, null, null);
    UIUtil.buildConstraints(gridBag, eastWestLabel, constraints, 0, 0, 1, 1, 25, 50, 5, 0, GridBagConstraints.WEST, GridBagConstraints.WEST);
    add(eastWestLabel);
    UIUtil.buildConstraints(gridBag, tf, constraints, 1, 0, 1, 1, 75, 50, 5, 0, GridBagConstraints.EAST, GridBagConstraints.EAST);
    add(tf);
    infoView = new InfoView(name, win);
		infoView.addData(gnRadio); 
		infoView.addData(gnLine); 
    this.gnRadio = gnRadio;
    this.gnLine = gnLine;
		this.gnRadioSide = gnRadioSide;
    this.side = side;
    setNotEditable(editable);
    // Only get() reads this flag; a non-editable view never reports changes.
    this.editable = editable;
		try {
			// An initialization failure is only logged, so construction still goes on to set().
			jbInit();
		} catch (Exception e) {
			CVL.error("Error initializing RxOneSideTextFieldView", e);
		}
		set();
	}

	private void jbInit() throws Exception {
		eastWestLabel.setFont(View.font);
		tf.setFont(View.font);
		tf.setColumns(20);
		tf.setMinLengthAllowed(false);
		
	}
	/**
	 * Uses the same side choice as getSideText, but returns the property's OID. For example, with
	 * side "East" and in-use value "West" it returns the OID of gnLine. It returns null while the
	 * in-use value is unknown.
	 */
	private String getCurrOid(){
		String value = (String)infoView.getData(gnRadioSide).getValue();
		if (value == null) return null;
		String gnSide = null;
		if (side.equals(value)) {
			gnSide = gnRadio;
		} else {
			gnSide = gnLine;
		}
		String oid = infoView.getData(gnSide).getOID();
		return oid;
	}
	private String getSideText(){
		String value = (String)infoView.getData(gnRadioSide).getValue();
		if (value == null) return null;
		String gnSide = null;
		if (side.equals(value)) {
			gnSide = gnRadio;
		} else {
			gnSide = gnLine;
		}
		String text = (String)infoView.getData(gnSide).getValue();
		return text;
	}
	private String getSideLabel(){
		String value = (String)infoView.getData(gnRadioSide).getValue();
		// With no in-use value the label is the bare side name, without padding.
		if (value == null) return side;
		String radioLineSide = null;
		if (side.equals(value)) {  //InUse == this side
			// Line-to-line sessions name the two sides LINE1 and LINE2 instead of RADIO and LINE.
			if (sessionInfo.isLine2Line())
			  radioLineSide = " ("+SymbolicNames.LINE1+")";
			else
			  radioLineSide = " ("+SymbolicNames.RADIO+")"; //"Radio"
		} else {
			if (sessionInfo.isLine2Line())
			  radioLineSide = " ("+SymbolicNames.LINE2+")";
			else
			  radioLineSide = " ("+SymbolicNames.LINE+")";
		}
		String label = side + radioLineSide;
		// Pads with spaces up to maxLength. A 10-character label gets 5 spaces; a label of 15 or
		// more characters is left unchanged.
		int len = label.length();
		if (len < maxLength) {
			for (int i = len; i < maxLength; i++)
				label = label.concat(" ");
		}
		return label;
	}

	@Override
	public void set() {
		String text = getSideText();
		String label= getSideLabel();
		// The label is computed first but only applied together with the text, so without data
		// both keep their previous contents.
		if (text == null) return; //no data from the server
		tf.setLimitText(text);
		eastWestLabel.setText(label);
	}

	@Override
	public Vector get(int command) throws IllegalSetException {
    Vector v = new Vector();
    if (!editable) return v;
    // An illegal value throws IllegalSetException here, before any property is built.
    tf.checkLegalValue();
		String newVal = tf.getText();
		String lastVal = getSideText();
		String currOid = getCurrOid();
		// The property is looked up by OID, so it must be the entry of the side chosen at this
		// moment.
		if (currOid == null) return v; // no in-use side yet, so no property to clone
		GNProperty gp = infoView.getData(currOid);
		// A missing last value counts as a change. An equal value yields an empty Vector, so
		// unchanged fields send nothing.
		if (lastVal == null) {
			v.add(gp.cloneGNProperty(newVal)); 
		} else if (!lastVal.equals(newVal)) {
			v.add(gp.cloneGNProperty(newVal)); 
		}
    return v;
	}
	public void setNotEditable(boolean editable) {
  }

  public void setEnableView(boolean b) {
    tf.setEditable(b);
    // Disabled text is drawn in black.
    tf.setDisabledTextColor(Color.black);
  }

	public void setInvisible(boolean flag) {
    // Only true has an effect: it blanks and greys the field. false does not restore it.
    if (flag) {
      tf.setText("");
      tf.setBackground(Color.lightGray);
    } 
	}

	public InfoView getInfoView() {
		return infoView;
	}

	@Override
	public ExitViewOperation exit(int command) {
		// Exit handling is delegated to the shared InfoView helper, together with this window's
		// configuration form.
		return InfoView.exit(command, this, infoView.getWinComponents().getConfigForm());
	}

	@Override
	public PreDisplayedViewOperation preDisplayed(int command) {
		return infoView.preDisplayed(command, this);
	}
}
