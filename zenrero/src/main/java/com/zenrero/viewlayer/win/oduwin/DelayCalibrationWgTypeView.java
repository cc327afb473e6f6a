package com.zenrero.viewlayer.win.oduwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.CGUtil;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.welveza.odu.FrequencyTable;
import com.zenrero.doclayer.ConfigFile;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.tools.LimitTextFieldView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Distance field for waveguide-based delay calibration, paired with a waveguide type combo box; it
 * converts between a length and the ns value held by spinningDelayCalibrationNs.
 */
public class DelayCalibrationWgTypeView extends LimitTextFieldView {
    private JLabel mfLabel = null;

    private JLabel valueLabel = new JLabel(CvText.WG_LENGHT_DIFFERENCE);
    private JLabel wgTypeLabel = new JLabel(CvText.SELECT_WG_TYPE);
    private JComboBox wgTypeCb = null;
    private JPanel panel;
    private WinComponents win;
    private Win parentWin = null;
    private Vector wgTypesVector = new Vector();
    private DelayCalibrationNsView spinningDelayCalibrationNs = null;
    private String rxFreqNumLocalRemoteString;
    private JRadioButton radioButton = null;
    private static final double m2fConversion = 3.28084;
    private static Properties wgProperties = new Properties();
    private static final String fileName = "wg_types.txt";

    public DelayCalibrationWgTypeView(Win parentWin, String name,
	    final WinComponents win, JPanel panel, JRadioButton radioButton,
	    String calibrationString,
	    DelayCalibrationNsView spinningDelayCalibrationNs,
	    String rxFreqNumLocalRemoteString) {
	super(name, win, calibrationString, 20, null, null, 8, true, 8);
	setColumns(10);
	this.parentWin = parentWin;
	this.panel = panel;
	this.radioButton = radioButton;
	this.win = win;
	this.spinningDelayCalibrationNs = spinningDelayCalibrationNs;
	this.rxFreqNumLocalRemoteString = rxFreqNumLocalRemoteString;
	// Must run after parentWin is set, because a bad file entry reports through parentWin, and
	// before createWgTypeCb, which copies the names from wgTypesVector.
	createWgTypesVector();

	addFocusListener(new FocusAdapter() {
	    public void focusGained(FocusEvent e) {
	    }

	    public void focusLost(FocusEvent e) {
		// Leaving the field pushes the typed distance into the ns spinner; a combo change goes the
		// other way.
		updateFields(false);
	    }
	});

	if (ConfigFile.getMetricDisplay())
	    mfLabel = new JLabel(CvText.METERS);
	else
	    mfLabel = new JLabel(CvText.FEET);
	wgTypeCb = createWgTypeCb();

	createGui();
    }

    /**
     * Create the wg types vector with the 'unknown' type at the first position.
     */
    private void createWgTypesVector() {
	String wgFileName = "config/frequencies/wg_types.txt";

	// PARSE FILE
	String errorMessage = parseWgFile(wgFileName);
	if (errorMessage != null) {
	    CVL.error("Error reading WG Types. (" + errorMessage + ")"
		    + " Using default values");
	    addDefaultWgTypes();
	    return;
	}

	Enumeration types = wgProperties.keys();
	Vector tmpWgTypesVector = new Vector();

	while (types.hasMoreElements()) {

	    Object type = types.nextElement().toString();
	    Object value = wgProperties.get(type);

	    // A literal "null" value in the file gives a type without a value, handled like UNKNOWN.
	    if (value.toString().equals("null")) {
		tmpWgTypesVector.add(new Object[] { type.toString(), null });
		continue;
	    }

	    Double val = null;
	    try {
		val = new Double(value.toString());
	    } catch (NumberFormatException ex) {

		OutputMessage.errorMessage(
			parentWin,
			NLS.setValues(CvText.ERROR_IN_FILE,
				fileName)
				+ " (" + type.toString() + ")",
			CGUtil.getProductName()
				+ " - "
				+ parentWin.getWinInfo().getSessionInfo()
					.getAgentIP());
		// Stops at the first non-numeric value and uses the fallback list instead.
		addDefaultWgTypes();
		return;
	    }
	    tmpWgTypesVector.add(new Object[] { type.toString(), val });
	}

	// ARRANGE WG_TYPES IN ASCENDING ORDER
	while (tmpWgTypesVector.size() > 0) {
	    Double lowVal = (Double) (((Object[]) tmpWgTypesVector.get(0))[1]);
	    int lowIndex = 0;

	    for (int i = 0; i < tmpWgTypesVector.size(); i++) {
		Double thisVal = (Double) (((Object[]) tmpWgTypesVector.get(i))[1]);
		if (thisVal == null) {
		    wgTypesVector.add(((Object[]) tmpWgTypesVector.get(i)));
		    tmpWgTypesVector.remove(i);
		    lowIndex = -1;
		    break;
		}
		if (thisVal < lowVal) {
		    lowVal = thisVal;
		    lowIndex = i;
		}
	    }
	    if (lowIndex != -1) {
		wgTypesVector.add(((Object[]) tmpWgTypesVector.get(lowIndex)));
		tmpWgTypesVector.remove(lowIndex);
	    }
	}

    }

    /**
     * Fills the wg types vector with the default types.
     */
    private void addDefaultWgTypes() {
	// Fallback list with UNKNOWN first and no value, so choosing it never passes
	// checkLeagalValue.
	wgTypesVector.add(new Object[] { SymbolicNames.UNKNOWN,
		null });
	wgTypesVector.add(new Object[] { "EW63", new Double(4000) });
	wgTypesVector.add(new Object[] { "EW64", new Double(4320) });
	wgTypesVector.add(new Object[] { "EW77", new Double(4720) });
	wgTypesVector.add(new Object[] { "EW85", new Double(6460) });
	wgTypesVector.add(new Object[] { "EW90", new Double(6500) });
    }

    /**
     * Loads the wg types file into the wg properties.
     * 
     * @return an error message, or null if the file was read.
     */

    private static String parseWgFile(String fileName) {
	FileInputStream in;
	try {
	    in = new FileInputStream(fileName);
	    if (in == null)
		return NLS.setValues(CvText.FILE_NOT_EXISTS_PARAM, fileName);
	    else {
		wgProperties.load(in);
		in.close();
	    }
	} catch (IOException e) {
	    // A missing file also lands here, because FileNotFoundException is an IOException; any
	    // non-null return makes the caller use the fallback list.
	    return "IOException: " + e.getMessage();
	}

	// An empty file counts as an error, so the fallback list is used rather than an empty combo
	// box.
	if (wgProperties.size() == 0) {
	    return NLS.setValues(CvText.PARAM_IS_EMPTY, fileName);
	}

	return null;
    }

    /**
     * Create the gui.
     */
    private void createGui() {
	UIUtil.buildConstraints(panel, valueLabel, 1, 1, 1, 1, 20, 10,
		5, 0, 0, 17, new Insets(0, 0, 0, 5));
	UIUtil.buildConstraints(panel, this, 2, 1, 1, 1, 20, 10,
		5, 0, 0, 17, new Insets(0, 0, 5, 5));
	UIUtil.buildConstraints(panel, mfLabel, 3, 1, 1, 1, 20, 10,
		5, 0, 0, 17, new Insets(0, 0, 5, 0));
	UIUtil.buildConstraints(panel, wgTypeLabel, 1, 2, 1, 1, 20, 10,
		5, 0, 0, 17, new Insets(0, 0, 5, 0));
	UIUtil.buildConstraints(panel, wgTypeCb, 2, 2, 1, 1, 20, 10,
		5, 0, 0, 17, new Insets(0, 0, 5, 0));
    }

    /**
     * Sets the default value.
     */
    public void set() {
	Object value = infoView.getData(gnString).getValue();
	if ( value==null || value.equals(""))
	{
	    wgTypeCb.setSelectedItem(SymbolicNames.UNKNOWN);
	}
	else
	{
	    wgTypeCb.setSelectedItem(value);
	    /*
	     * Maybe the wg type we read from the device is not in the list
	     */
	    boolean found = false;
	    // Starts at 1, so the first entry (UNKNOWN in the fallback list) never counts as a match.
	    // A device value that is not listed falls back to UNKNOWN.
	    for (int i = 1; i < wgTypesVector.size(); i++) {
	        if (((Object[]) wgTypesVector.get(i))[0].equals(value)) {
	    	found = true;
	    	break;
	        }
	    }
	    if (!found) {

	        wgTypeCb.setSelectedItem(SymbolicNames.UNKNOWN);
	    } 
	}
    }

    /**
     * Get the value of the field.
     */
    public Vector get(int command) throws IllegalSetException {
	Vector v = new Vector();

	String s = (String) wgTypeCb.getSelectedItem();
	Vector result = infoView.createNewVal(gnString, s);
	// Returns an empty vector if createNewVal gives nothing, or if a non-UNKNOWN type fails the
	// frequency check, which also shows the error message.
	if (!result.isEmpty()) {
	    if (s.equals(SymbolicNames.UNKNOWN))
		v.addAll(result);
	    else {

		Double wgTypeFc = getValueWgType();
		Double valueFrx = getValueRx();
		if (checkLeagalValue(true, wgTypeFc, valueFrx))
		    v.addAll(result);
	    }
	}
	return v;
    }

    /**
     * update the calibration distance field.
     * 
     * @param updateDistance
     *            true to update the distance from the ns value, false to
     *            update the ns value from the distance.
     */
    private void updateFields(boolean updateDistance) {

	Double wgTypeFc = getValueWgType();

	Double valueFrx = getValueRx();

	// IF THE INPUT IS ILLEGAL RETURN VOID
	if (!checkLeagalValue(true, wgTypeFc, valueFrx)) {
	    setIlegalDistance();

	    return;
	}

	// checkLeagalValue guarantees wgTypeFc < valueFrx, so 1 - sqrVal > 0 and sqrtVal is real and
	// non-zero. Example: 4000 / 8000 gives sqrVal 0.25 and sqrtVal 0.866.
	double sqrVal = Math.pow(wgTypeFc/ valueFrx, 2);
	double sqrtVal = Math.sqrt(1 - sqrVal);

	// UPDATE THE DISTANCE FROM THE SPINNING VALUE
	if (updateDistance)
	{

	    Object valueDelayCalibrationNs = spinningDelayCalibrationNs.getValue();

	    // CALCULATE THE VALUE IN METERS
	    double valueNs = Double
		    .parseDouble(valueDelayCalibrationNs.toString());
	    // 0.3 m per ns scaled by sqrtVal. Example: 10 ns * 3 * 0.866 / 10 = 2.598 m, shown as 8.52
	    // ft when not metric.
	    Double valueMeteres = new Double(valueNs * 3 * sqrtVal / 10);
	    if (ConfigFile.getMetricDisplay())
		setText(String.valueOf(valueMeteres.doubleValue()));
	    else {
		// CONVERT THE DATA TO FEET
		Double valueFeet = new Double(valueMeteres.doubleValue()
			* m2fConversion);
		setText(String.valueOf(valueFeet.doubleValue()));
	    }

	} else {
	    double fieldValue = 0;
	    try {
		fieldValue = Double.parseDouble(this.getText());
	    } catch (NumberFormatException ex) {
		// Non-numeric text is ignored and the spinner keeps its value.
		return;
	    }

	    // CALCULATING THE VALUE IN METERS
	    double valueMeters = 0;

	    if (ConfigFile.getMetricDisplay()) {
		valueMeters = fieldValue;
	    } else {
		valueMeters = fieldValue / m2fConversion;
	    }

	    // Inverse of the distance formula. Example: 2.598 m / (3 * 0.866) * 10 rounds to 10 ns.
	    long valueNs = Math.round((10 * valueMeters / (3 * sqrtVal)));
	    // Same -130..130 bounds the spinner is created with; a length outside them is reported and
	    // the field is cleared.
	    if (valueNs >= -130 && valueNs <= 130) {
		spinningDelayCalibrationNs.setTextSpinnig(Long
			.toString(valueNs));
	    } else {
		Vector params = new Vector();
		params.add(Double.toString(fieldValue));
		params.add(valueFrx.toString());
		params.add(wgTypeCb.getSelectedItem().toString());
		OutputMessage.errorMessage(parentWin, NLS.setValues(
			CvText.WG_LENGTH_ERROR, params), CGUtil
			.getProductName()
			+ " - "
			+ parentWin.getWinInfo().getSessionInfo()
				.getAgentIP());

		this.setText("");
	    }

	}
    }

    /**
     * Gets the wg type value from the wg combo box.
     * 
     * @return the wg type.
     */
    private Double getValueWgType() {

	String wgTypeString = (String) wgTypeCb.getSelectedItem();

	// GET THE WG TYPE VALUE
	Double wgTypeFc = null;

	// Returns null for UNKNOWN, for a type without a value, or for an unlisted name. If a name
	// repeats, the last match wins.
	for (int i = 0; i < wgTypesVector.size(); i++) {
	    if (((Object[]) wgTypesVector.get(i))[0].equals(wgTypeString)) {

		wgTypeFc = (Double) (((Object[]) wgTypesVector.get(i))[1]);
	    }
	}
	return wgTypeFc;
    }

    /**
     * Gets the rx frequency value from the rx frequency data.
     * 
     * @return the rx frequency, or null if it is not available.
     */
    private Double getValueRx() {

	Object valueRxFreqNum = infoView.getData(rxFreqNumLocalRemoteString)
		.getValue();
	// Null when the device has not reported a frequency, which makes checkLeagalValue return false
	// without a message.
	if (valueRxFreqNum == null)
	    return null;
	Double valueFrx;
	// The divisor depends on FrequencyTable.is7Ghz, so both ranges end up on the scale compared
	// with the waveguide values.
	if (FrequencyTable.is7Ghz(((Integer) valueRxFreqNum).doubleValue()))
	    valueFrx = new Double(((Integer) valueRxFreqNum).doubleValue() / 1000);
	else
	    valueFrx = new Double(((Integer) valueRxFreqNum).doubleValue() / 100);
	return valueFrx;
    }

    /**
     * Check if the combination of the wg type and frx values are valid.
     * 
     * @param popMessage
     *            if true a message will pop up.
     * @param wgTypeFc
     *            the value of the wg type.
     * @param valueFrx
     *            the value of the rx frequency.
     * 
     * @return true if the combination is valid.
     */
    private boolean checkLeagalValue(boolean popMessage, Double wgTypeFc,
	    Double valueFrx) {
	String wgTypeString = (String) wgTypeCb.getSelectedItem();

	// Missing values fail silently. Only wgTypeFc >= valueFrx shows the message, since equality
	// would make sqrtVal zero.
	if ((wgTypeFc == null || valueFrx == null))
	    return false;
	if (wgTypeFc >= valueFrx) {
	    if (popMessage) {
		Vector params = new Vector();
		params.add(wgTypeString);
		params.add(valueFrx.toString());
		OutputMessage.errorMessage(parentWin, NLS.setValues(
			CvText.WG_TYPE_ERROR, params), CGUtil
			.getProductName()
			+ " - "
			+ parentWin.getWinInfo().getSessionInfo()
				.getAgentIP());
	    }
	    return false;
	}
	return true;
    }

    /**
     * Create the wg type combo box.
     */
    private JComboBox createWgTypeCb() {
	Object[] types = new Object[wgTypesVector.size()];
	for (int i = 0; i < wgTypesVector.size(); i++) {
	    types[i] = ((Object[]) wgTypesVector.get(i))[0];
	}
	final JComboBox cb = new JComboBox(types);
	
	cb.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		// UNKNOWN clears the field and locks it; updateFields then finds no value and leaves it
		// cleared.
		if (cb.getSelectedItem().equals(SymbolicNames.UNKNOWN)) {
		    setIlegalDistance();
		} else {
		    setEnableView(true);
		}
		updateFields(true);
	    
	    }
	});
	return cb;
    }

    /**
     * Set the calibration distance field with illegal value.
     */
    private void setIlegalDistance() {
	setText("");
	setEditable(false);
    }

    /**
     * Set the enable state of this view.
     * 
     * @param b
     *            the enable state of this view
     */
    public void setEnableView(boolean b) {
	// Editable only while this view's radio button is selected. With write access the distance
	// field stays disabled while UNKNOWN is selected.
	if (b && radioButton != null && radioButton.isSelected()) {

	    if (win
		    .getPropertyAccess(DRRSSystemFrame.DELAY_CALIBRATION_TITLE,
			    PropertyTable.oduDelayCalibrationValue)) {

		wgTypeCb.setEnabled(b);
		if (wgTypeCb.getSelectedItem().equals(SymbolicNames.UNKNOWN))
		    super.setEnableView(false);
		else
		    super.setEnableView(b);
	    } else {
		wgTypeCb.setEnabled(false);
		super.setEnableView(b);
	    }
	} else {
	    wgTypeCb.setEnabled(false);
	    super.setEnableView(false);
	}
    }
}
