/*
 * Shows a fixed "time" label and a read-only text field side by side in a one-row, two-column
 * grid. updateData replaces the field's text with the given date formatted by GenUtil.HMS.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.general.GenUtil;
import com.welveza.gui.GUIUtilBase;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvText;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.Font;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PMTimeAndDatePanel extends JPanel
{
	private static Font font = GUIUtilBase.getDefaultFont();

    // hour, minute, sec strings
    private String m_hour = "00";
	private String m_minute = "00";
	private String m_sec = "00";

    // ui objects
    private JTextField m_TimeBox = new JTextField();
    private JLabel m_timeTitle = new JLabel(CvText.TIME + " ");    
    
    public PMTimeAndDatePanel()
    {
    	try
    	{
    		// Layout errors are logged rather than thrown, so the panel is still created, possibly
    		// empty.
    		jbInit();
    	}
    	catch (Exception e)
    	{
    		CVL.error("Error initializing time panel.", e);
    	}    	    	 	
    }
    
    
    private void jbInit() throws Exception
    {   
    	this.setLayout(new JCGridLayout(1, 2, 5, 0));
        
    	m_TimeBox.setColumns(7);
        // Placeholder text shown until the first updateData call.
        m_TimeBox.setText("00:00");
        m_TimeBox.setFont(font);
        m_TimeBox.setEditable(false);     
        this.add(m_timeTitle);
        this.add(m_TimeBox);

    }


	/**
	 * Update time and date panel with passed date
	 * @param date - New date to update current 
	 */
	public void updateData(Date date)
	{        
	    // Formatting is entirely up to GenUtil.HMS; nothing here checks for a null date.
	    m_TimeBox.setText(GenUtil.HMS(date));
	}		            
}
