/*
 * Shows a clock-quality combo box whose selection comes either from the configured quality or,
 * when SSM is enabled and the clock source is a radio, line or fiber source, from the S1 value
 * received on that interface. The constructor fixes once which quality data id and option list to
 * use, based on the standard of operation, the SSM mode and the source. set() refreshes the
 * remembered S1 and quality values and selects an item; get() turns the current selection into a
 * new value for the chosen id. setNewValue() replaces the list and reselects from the remembered
 * values, so the lastValue fields are the state these calls share.
 */
package com.zenrero.viewlayer.win.ssmwin;

import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.tools.JComboBoxView;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

/**
 * The following class is responsible for updating the combo box content according to the received S1 values.
 */

public class QualityComboBoxView extends JComboBoxView {

    //the ids of the data read by this view
    String protocolType = null;
    String s1RadioId = null;
    String s1LineId = null;
    String s1TribId = null;
    String sourceId = null;
    String ssmModeId = null;

    //the last known values of the properties
    String lastValueS1Radio = null;
    String lastValueS1Line = null;
    String lastValueS1Trib = null;
    String lastValueQuality = null;

    /**
     * SONET options; the constructor also falls back to this list when the protocol, SSM mode or
     * source value is not yet known.
     */
    public static final String[] listSonet = {SymbolicNames.PRS, SymbolicNames.STU, SymbolicNames.ST2, SymbolicNames.ST3, SymbolicNames.SMC, SymbolicNames.ST4};
    public static final String[] listSdh = {SymbolicNames.PRC, SymbolicNames.SSUT, SymbolicNames.SSUL, SymbolicNames.SEC, SymbolicNames.STU};
    /**
     * The SDH list plus DNU, offered only for SDH when SSM is enabled and the source is one that
     * carries a received S1 value.
     */
    public static final String[] listSdhS1 = {SymbolicNames.PRC, SymbolicNames.SSUT, SymbolicNames.SSUL, SymbolicNames.SEC, SymbolicNames.STU, SymbolicNames.DNU};

    public QualityComboBoxView(
            String name,
            WinComponents win,
            String sourceId,
            String ssmModeId,
            String s1RadioId,
            String s1LineId,
            String s1TribId,
            String stringId1,
            String stringId2,
            String protocolType) {

        super(name, win, null);
        String[] list = null;
        this.protocolType = protocolType;
        this.s1RadioId = s1RadioId;
        this.s1LineId = s1LineId;
        this.s1TribId = s1TribId;
        this.sourceId = sourceId;
        this.ssmModeId = ssmModeId;

        // The cast assumes the standard-of-operation value is a String; a non-null value of
        // another type would throw here.
        String valueProtocolType = (String) infoView.getData(protocolType).getValue();
        Object valueSsmMode = infoView.getData(ssmModeId).getValue();
        Object valueSource = infoView.getData(sourceId).getValue();

        // With any of the three values missing there is no basis for choosing SDH, so the SONET id
        // and list are used.
        if (valueProtocolType == null || valueSsmMode == null || valueSource == null) {
            this.stringId = stringId1;
            infoView.addData(stringId1);
            list = listSonet;
        } else if (valueProtocolType.toString().equals("SONET")) {
            this.stringId = stringId1;
            infoView.addData(stringId1);
            list = listSonet;
        } else {
            this.stringId = stringId2;
            infoView.addData(stringId2);
            list = listSdh;
            // Example: SDH with SSM ENABLE and source LINE2 selects listSdhS1 (six items); the
            // same setup with SSM disabled keeps the five-item listSdh.
            if (((String) valueSsmMode).compareTo(SymbolicNames.ENABLE) == 0) {
                if (((String) valueSource).compareTo(SymbolicNames.RADIO) == 0
                        ||
                        ((String) valueSource).compareTo(SymbolicNames.LINE1) == 0
                        ||
                        ((String) valueSource).compareTo(SymbolicNames.LINE2) == 0
                        ||
                        ((String) valueSource).compareTo(SymbolicNames.FIBER) == 0) {
                    list = listSdhS1;
                }
            }
        }

        for (int i = 0; i < list.length; i++) {
            this.addItem(list[i]);
        }

        // Seeding the last known values here lets setNewValue() reselect something sensible even
        // before the first set() call.
        Object value = infoView.getData(s1RadioId).getValue();
        if (value != null) {
            lastValueS1Radio = infoView.getData(s1RadioId).getValue().toString();
        }

        value = infoView.getData(s1LineId).getValue();
        if (value != null) {
            lastValueS1Line = infoView.getData(s1LineId).getValue().toString();
        }

        // s1TribId is null when the device has no STM1 tributary, so lastValueS1Trib stays null in
        // that case.
        if (s1TribId != null) {
            value = infoView.getData(s1TribId).getValue();
            if (value != null) {
                lastValueS1Trib = infoView.getData(s1TribId).getValue().toString();
            }
        }

        // stringId has just been fixed by the branch above, so this reads whichever of the SONET
        // or SDH quality values applies.
        value = infoView.getData(stringId).getValue();
        if (value != null) {
            lastValueQuality = infoView.getData(stringId).getValue().toString();
        }
    }

    @Override
    public void set() {

        // Both candidate ids passed to the constructor may be null, leaving nothing to display or
        // write.
        if (stringId == null)
            return;

        Object valueSsmMode = infoView.getData(ssmModeId).getValue();
        Object valueSource = infoView.getData(sourceId).getValue();
        Object valueS1Radio = infoView.getData(s1RadioId).getValue();
        Object valueS1Line = infoView.getData(s1LineId).getValue();

        Object valueS1Trib = null;
        if (s1TribId != null)
            valueS1Trib = infoView.getData(s1TribId).getValue();

        Object value = infoView.getData(stringId).getValue();

        // Only non-null reads overwrite the remembered values, so a temporarily missing value
        // keeps the last known one for setNewValue().
        if (valueS1Radio != null)
            lastValueS1Radio = valueS1Radio.toString();

        if (valueS1Line != null)
            lastValueS1Line = valueS1Line.toString();

        if (valueS1Trib != null)
            lastValueS1Trib = valueS1Trib.toString();

        if (value != null)
            lastValueQuality = value.toString();


        // Without the quality, mode and source there is nothing to choose from; the visible
        // selection is left alone and only lastItemSelect is cleared.
        if (value == null || valueSsmMode == null || valueSource == null) {
            this.lastItemSelect = null;
            return;
        }

        // When SSM is enabled, RADIO/LINE1 shows the radio S1, FIBER/LINE2 shows the line S1, and
        // every other source (including STM1_TRIB here) shows the configured quality.
        if (((String) valueSsmMode).compareTo(SymbolicNames.ENABLE) == 0) {
            if (((String) valueSource).compareTo(SymbolicNames.RADIO) == 0
                    ||
                    ((String) valueSource).compareTo(SymbolicNames.LINE1) == 0) {
                if (valueS1Radio != null) {
                    this.setSelectedItem(valueS1Radio.toString());
                    this.lastItemSelect = valueS1Radio.toString();
                } else {
                    this.lastItemSelect = null;
                }

            } else if (((String) valueSource).compareTo(SymbolicNames.FIBER) == 0
                    ||
                    ((String) valueSource).compareTo(SymbolicNames.LINE2) == 0) {
                if (valueS1Line != null) {
                    this.setSelectedItem(valueS1Line.toString());
                    this.lastItemSelect = valueS1Line.toString();
                } else {
                    this.lastItemSelect = null;
                }
            } else {
                this.setSelectedItem(value.toString());
                this.lastItemSelect = value.toString();
            }
        } else {
            this.setSelectedItem(value.toString());
            this.lastItemSelect = value.toString();
        }

        // Listeners are notified after lastItemSelect is updated, so they see the new selection.
        if (event != null) {
            event.itemStateChanged();
        }
    }

    @Override
    public Vector get(int command) throws IllegalSetException {
        Vector v = new Vector();

        if (stringId == null)
            return v;

        // When infoView is not enabled, an empty vector is returned and nothing is written.
        if (infoView.isEnable()) {
            String s = (String) this.getSelectedItem();
            Vector result = infoView.createNewVal(stringId, s);
            // An empty result from createNewVal, or no selection, produces no change entries.
            if ((!result.isEmpty()) && (s != null))
                v.addAll(result);
        }
        return v;
    }

    /**
     * Change the list of options
     *
     * @param list the new options
     */
    public void setList(String[] list) {
        this.removeAllItems();
        for (int i = 0; i < list.length; i++) {
            this.addItem(list[i]);
        }
    }


    /**
     * Change the list of options and select the last known value matching the SSM mode and clock source
     *
     * @param textFieldSsmMode the SSM mode field
     * @param valueSource      the selected clock source
     * @param list             the new options
     */
    public void setNewValue(JTextFieldSSMModeView textFieldSsmMode, String valueSource, String[] list) {

        // The list is replaced first, so the selection below is made against the new items.
        this.setList(list);

        // The mode is read from the text field as shown (compared with ENABLED) rather than from
        // the polled data, so this reflects the user's current edit.
        if (textFieldSsmMode.getText().equals(SymbolicNames.ENABLED)) {
            if (valueSource.equals(SymbolicNames.RADIO) || valueSource.equals(SymbolicNames.LINE1)) {
                this.setSelectedItem(this.lastValueS1Radio);
                this.lastItemSelect = this.lastValueS1Radio;

            } else if (valueSource.equals(SymbolicNames.FIBER) || valueSource.equals(SymbolicNames.LINE2)) {
                this.setSelectedItem(this.lastValueS1Line);
                this.lastItemSelect = this.lastValueS1Line;
            } else if (valueSource.equals(SymbolicNames.STM1_TRIB)) {
                this.setSelectedItem(this.lastValueS1Trib);
                this.lastItemSelect = this.lastValueS1Trib;
            } else {
                this.setSelectedItem(this.lastValueQuality);
                this.lastItemSelect = this.lastValueQuality;
            }
        } else {
            this.setSelectedItem(this.lastValueQuality);
            this.lastItemSelect = this.lastValueQuality;
        }
    }
}
