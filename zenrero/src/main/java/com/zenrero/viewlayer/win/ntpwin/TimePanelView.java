/*
 * Edits one signed integer property, a count of minutes, as an hour spinner plus an optional combo
 * of minute strings laid out in one row. set copies the stored value into the controls by
 * splitting its absolute value with parseTime and putting the sign back on the hour. get rebuilds
 * the number with getTimeAsInteger and returns the property only when it changed. addHourEvent
 * links other views so that they are enabled only while the hour is non-zero.
 */
package com.zenrero.viewlayer.win.ntpwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.gui.guitools.SpinningNumber;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.tools.PanelView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.component.event.ComboBoxSelectEvent;
import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueListener;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class TimePanelView extends PanelView{

	private JComboBox minutesComboBox = null;
	
    private String gnString = null;
    private String [] minutesList = null;
    private SpinningNumber hourSpinning = new SpinningNumber(
            new Integer(-12),new Integer(13));

    private ComboBoxSelectEvent hourEvent = null;
    private JLabel label = null;
    private View[] timeStartEndView = null;
    
    public TimePanelView (String name,WinComponents win,String gnString,String [] minutesList) {
            this(name,win,gnString,minutesList,null);
    }
    
    /**
     * The property is registered with addData first so that set and get can fetch it by the same
     * name; an exception while building the controls is logged and not rethrown.
     */
    public TimePanelView (String name,WinComponents win,String gnString,String [] minutesList,String textLabel) {
        super(name,win);
        addData(gnString);
        this.gnString = gnString;
        this.minutesList = minutesList;
        if(textLabel!= null) {
            label = new JLabel(textLabel);
        }
        try {
            jbInit();
        } catch (Exception e) {
        	CVL.error("Error initializing TimePanelView",e);
        }
    }
    
    /**
     * Both branches use one row, any number of columns and 5 pixel gaps; the combo exists only
     * when a minutes list was given, and its items come from that array, which set relies on when
     * it scans by index.
     */
    private void jbInit() throws Exception {
    	if (minutesList == null) {
    		setLayout(new GridLayout(1,0, 5, 0));
    	}else {
        setLayout(new GridLayout(1,0, 5, 0));
        minutesComboBox = new JComboBox(minutesList);
    	}
        add(hourSpinning);
        add(new JLabel(NLS.setValues(CvText.N_HOURS,"")));
        if (minutesComboBox!=null) {
        add(minutesComboBox);
        add(new JLabel(NLS.setValues(CvText.N_MINUTES,"")));
        }
        if(label != null) {
            add(label);
        }
    }
    
    /**
     * Example: a stored -150 parses to "02" and "30", and "02" lies within the spinner bounds, so
     * the spinner gets -2. An hour outside the bounds clears the spinner, and a null value leaves
     * every control as it was.
     */
    public void set() {
    
        GNProperty gp = getData(gnString);
        Object value = gp.getValue();
        if(value == null) return;
        Integer t = (Integer)value;
  
        String[] time = parseTime(t);
        
        if (Integer.parseInt(time[0]) > hourSpinning.getMax().intValue() || Integer.parseInt(time[0]) < hourSpinning.getMin().intValue())
        {
        	hourSpinning.setValue(null);
        }
        
        else {
        
	        if (t.intValue() < 0)
        	hourSpinning.setValue(new Integer(-Integer.parseInt(time[0])));
	        else
        	hourSpinning.setValue(new Integer(Integer.parseInt(time[0])));
        }
        if (minutesList != null) {
        
	        Integer minutesVal = null;
	        //Find the index of minutes to select
	        for(int i = 0 ; i < minutesList.length ; i++) {
	            String s = (String)minutesComboBox.getItemAt(i);
	            if(s.equals(time[1])) {
	                minutesVal = new Integer(i);
	                break;
	            }
	        }
        
	        if(minutesVal == null) {
	            minutesComboBox.setSelectedIndex(0);
	            return;
        	}
        minutesComboBox.setSelectedIndex(minutesVal.intValue());
        } 
    }
    
    
	/**
	 * Builds the value with getTimeAsInteger and returns it only if it differs from the stored
	 * value, so an unchanged value gives an empty vector.
	 */
	public Vector get(int command) throws IllegalSetException{
		GNProperty gp = null;
		Vector v = new Vector();
        gp = (GNProperty) getData(gnString);
        String s = null;
        Object value = gp.getValue();
        
        Integer num = null;
        
        // Without a combo the minutes come from the stored value, or are 0 when nothing is stored
        // yet, so only the hour can change.
        if (minutesList != null)
        	num = getTimeAsInteger(hourSpinning.getNumberSpinning(),Integer.parseInt((String)minutesComboBox.getSelectedItem()));
        else if (value != null)
        {
        	Integer t = (Integer)value;
        	String[] time = parseTime(t);
        	num = getTimeAsInteger(hourSpinning.getNumberSpinning(),Integer.parseInt(time[1]));
        }
        else	// if retrieving a value not set yet
        	num = getTimeAsInteger(hourSpinning.getNumberSpinning(),Integer.parseInt("0"));
	
        // A value never stored counts as changed, so in that case the property is always returned.
        if(value != null) {
            //Check for change from set
            if(!num.equals((Integer)value)) {
            	v.add(gp.cloneGNProperty(num));
            }
        }else {
            v.add(gp.cloneGNProperty(num));
        }
        return v;
    }
    
    /**
     * Works on the absolute value and drops the sign, which callers put back; for example 65 and
     * -65 both give "01" and "05".
     */
    public String[] parseTime(Integer t) {
    	if (t.intValue() < 0)
    		t = new Integer(-t.intValue()); 
	    int m_hourInt = t.intValue() / 60;
		int m_minInt = t.intValue() - 60 * m_hourInt;	    

		String min = Integer.toString(m_minInt);
		String hour = Integer.toString(m_hourInt);
		
		if (m_minInt < 10)
		    min = "0"+min;
		if (m_hourInt < 10)
			hour = "0"+hour;
		
		String tokens[] = {hour,min};
		return tokens;
    }

    /**
     * E.g. hour 2 and minute 30 give 150, hour -2 and minute 30 give -150.
     */
    public Integer getTimeAsInteger(int hour,int minute) {
        if (hour < 0)
            return new Integer(hour * 60 - minute);
        return new Integer(hour * 60 + minute);
    }
    
	public void setEnableView(boolean b) {
		hourSpinning.setEnableSpinning(b);
        if (minutesComboBox!=null) {
        minutesComboBox.setEnabled(b);
        }
	}
	 public void addHourEvent(View[] timeView) {
	        
		 	// The listener reads this field, so a later call replaces the views it updates, and
		 	// each call adds one more listener.
		 	timeStartEndView = timeView;
		 	
		 	hourSpinning.addValueListener(new JCValueListener(){
		            public void valueChanging(JCValueEvent event) {
		            
		            }
		            public void valueChanged(JCValueEvent event) {
		                SpinningNumber spinning = (SpinningNumber)event.getSource();
		                // An hour of 0 disables every linked view; any other hour enables them
		                // all.
		                if(spinning.getNumberSpinning() == 0) {

		                    for(int i = 0 ; i < timeStartEndView.length ; i++) {
		                        timeStartEndView[i].setEnableView(false);
		                    }
		                }else {
		                    for(int i = 0 ; i < timeStartEndView.length ; i++) {
		                        timeStartEndView[i].setEnableView(true);
		                    }
		                }
		            }
		            
		        });
	    }
	 /**
	  * false does nothing; true hides the spinner and appends an empty item to the combo.
	  */
	 public void setInvisible(boolean flag) {
		 if (flag) {
			 hourSpinning.setInvisible(flag);
			 if (minutesComboBox!=null)
			 minutesComboBox.addItem("");
		 }
	 }
	 
	 /**
	  * The spinner holds null after set met an out-of-range hour, and that case reads as 0.
	  */
	 public int getHourItem() {
		 if (hourSpinning.getValue()!=null)
			 return hourSpinning.getNumberSpinning();
		 else
			 return 0;
	 }
}
