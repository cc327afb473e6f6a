/*
 * Shows the device temperature as a number with a C or F mark and a colored bar, and blanks the
 * panel while a status byte reports the ODU disconnected. The constructor registers whichever of
 * the two oids are non-null and calls set. set reads the polled values into the fields, sets the
 * enabled state and repaints. paintComponent draws from those fields only, converting Fahrenheit
 * to Celsius first so the bar uses one scale in both modes.
 */
package com.zenrero.viewlayer.win.currentalarms;

import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.tools.PanelView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;

/**
 * Application: this is the panel which shows the device temperature.
 */
public class TemperatureView extends PanelView
{
	/** current temperature */
	private Integer temperature = null;
	/** colors scale for showing the thermometer */
	Color colors [] = {Color.blue
                      ,new Color(69,143,255)
                      ,new Color(0,130,210).brighter()
                      ,new Color(190,250,250)
                      ,Color.white
                      ,new Color(255,255,184)
                      ,Color.yellow
                      ,new Color(255,235,0)
                      ,Color.orange
                      ,new Color(255,138,0)
                      ,Color.red
                      ,new Color(214,0,0)
                      ,new Color(214,0,0).darker()
                      };
	/** oid number of temperature property */
	private String gnTemperature = null;
    /** oid number of internal communication property */
    private String gnCommunication = null;
    /** the metric mode, true for C and false for F */
	private boolean metricDisplay;
	/** whether this is a Rodeo IDU */
	private boolean isRodeoIdu = false;
	/** if the ODU is disconnected - we should suppress the temperature panel */
	private boolean oduDisconnected = false;
	/**Creates a new TemperatureView.
	*/
	public TemperatureView(String name, WinComponents win, String gnCommunication, String gnTemperature,boolean metricDisplay, boolean isRodeoIdu) 
	{  
		super(name,win);
       	setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
       	this.gnTemperature = gnTemperature;
        this.gnCommunication = gnCommunication;
       	if(gnTemperature != null)
       	{
			addData(this.gnTemperature);
       	}
        if(gnCommunication != null)
        {
       		addData(this.gnCommunication);	
        }
		this.metricDisplay = metricDisplay;
		this.isRodeoIdu = isRodeoIdu;
		setBorder(BorderFactory.createEmptyBorder(10, 180, 10, 0));		
		set();
	}
	
	/**
	 * sets the arrived temperature in the screen.
	 */
	public void set() 
	{
	    // Cleared on every call, so a unit that reconnects is shown again on the next poll.
	    oduDisconnected = false;
        byte [] internalCommunication = null;
        if(gnCommunication != null)
        {
            internalCommunication = (byte [])getData(gnCommunication).getValue();
        }
        if(internalCommunication != null)
        {
            if (internalCommunication.length < 1)
                CVL.error("Unexpected response size for internalCommunication.");
            else
            {
                // Only bit 0x80 of the first byte marks disconnection. An empty array is only
                // logged and leaves the view enabled.
                if( (internalCommunication[0] & 0x80) != 0)
                {
                      oduDisconnected = true;
                }
            }
        }
	    
	    if(!oduDisconnected) {
	        setEnableView(true);
            setEnabled(true);
        }
	    // While disconnected the last temperature is kept but not read, and paintComponent draws
	    // only the background.
	    if(oduDisconnected) {
	        setEnableView(false);
            setEnabled(false);
        }
        else if(gnTemperature != null)
		{   
			// A missing data entry keeps the previous temperature instead of clearing it.
			if (getData(gnTemperature) != null)
				temperature = (Integer)getData(gnTemperature).getValue();
	    }
		repaint();
	}
		
	/**
	*
	* @param command the command
	* @return an empty Vector
	*
	*/
	public Vector get(int command) throws IllegalSetException 
	{
		Vector v = new Vector();
		return v;
	}
	/**paints the thermometer if arrived temperature was in scale
	 * @param g Graphics 
	 */
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
        if(oduDisconnected) return;
		g.setColor(Color.black);
		g.setFont(View.font);
		
		if(temperature != null)
		{
			// The x offset right-aligns the text before the unit letter at x 25: one character at
			// 10, two (42, -5) at 5, three (100, -12) at 0. Longer strings print no number.
			if (temperature.toString().length() == 2)
			{
				g.drawString(temperature.toString(), 5, 13);	
			}
			if (temperature.toString().length() == 1)
			{
				g.drawString(temperature.toString(), 10, 13);	
			}
			if (temperature.toString().length() == 3)
			{
				g.drawString(temperature.toString(), 0, 13);	
			}
			if(metricDisplay)
			{
				g.drawString("C", 25, 13);	
			}
			else
			{
				g.drawString("F", 25, 13);
			}
			g.drawRoundRect(18, 5, 3, 3, 2, 2);			
		}

		g.drawRect(43, 0, 133, 18); 
		Integer num = null;
		
		if(!metricDisplay && (temperature != null))
		{
			// Integer conversion truncating toward zero, e.g. 77 F gives (45*5)/9 = 25.
			num = new Integer((((temperature.intValue() - 32)*5)/9));
		}
		else
		{
			num = temperature;	
		}
        if(num != null)
		{
			// With the shift of 10 and the loop starting at -50, a temperature of -40 or lower
			// draws no bar.
			num = num.intValue() - 10;
			int i = 0;
            int x = 45;
            int y = 2;
            int h = 15;
            int w = 10;
           
            // Each pass fills one 10-unit band in the next color, and the last band is only as
            // wide as the remainder. Example: 25 C gives num 15, so bands start at -50 through 10,
            // six 10 wide and one 5 wide, 65 pixels from x 45.
            for (int length = -50; length < num.intValue(); length+=10)
            {
                if ((length+10) < num.intValue())
                {
                    w = 10;
                }
                else
                {
                    w = num.intValue()-length;
                }
                // Bands past the thirteenth color are not drawn, so the bar never exceeds 130
                // pixels inside the 133-wide frame at x 43.
                if (i<colors.length)
                {
                    g.setColor(colors[i]);
                    g.fillRect(x,y,w,h);
                }
                i++;
                x+= w;
            }
		}
	}

    public void setEnableView(boolean b) {
        // intentionally does nothing
    }
}
