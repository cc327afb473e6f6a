/*
 * Trail monitoring window on PMForm with a two-colour palette and a current panel of four values,
 * filled from a TrailPMInformation.
 */
package com.zenrero.doclayer.monitoring;

import com.zenrero.viewlayer.win.WinInfo;

import java.awt.Color;

public class TrailPMForm extends PMForm {
    public TrailPMForm( WinInfo info ) {
        super(info, 9, new TrailPMInformation(info));
    }

    protected void initColorsArray() {
        colorsArray = new Color[2];

        colorsArray[0] = Color.cyan.darker();
        colorsArray[1] = Color.red;
    }

    protected void initCurrPMComponents(String[] currPM) {
        initCurrPanel();
        initCurrText(currPM);
    }

    /**
     * Reads indexes 0 to 3 as UAS, ES, SES and BBE; a shorter array throws, and null is ignored.
     */
    protected void setCurrPMText(String[] currData) {
        if (currData != null) {
            m_currUASText.setText(currData[0]);
            m_currESText.setText(currData[1]);
            m_currSESText.setText(currData[2]);
            m_currBBEText.setText(currData[3]);
        }
    }

    /**
     * Four cells, one per entry of TrailPMInformation.currentsToShow.
     */
    protected void initCurrPanel() {
        initCurrPanel(4);
    }

    private void initCurrText(String[] currPM) {
        setCurrPMText(currPM);
    }

}
