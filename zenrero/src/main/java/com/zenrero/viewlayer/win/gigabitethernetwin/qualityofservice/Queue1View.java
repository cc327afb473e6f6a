package com.zenrero.viewlayer.win.gigabitethernetwin.qualityofservice;

import com.welveza.agentdata.IOidProperty;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.tools.SpinningNumberView;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
*Class description: [4 fields]
*      * helping array of components list to enable/disable components while one compenent is selected. [hrrComponentList]
*      * JCheckBox response to strict field [strictCheckBox]
*      * static value of strict mode [strictVal]
*      * schedular type field id, to identify the shceduler [schedulerId]
* Class overrides 3 methods:
*      * get
*      * set
*      * setEnableView
*Methods general description: SpinningNumberView methods, overriden to get the new functionality
*/
class Queue1View extends SpinningNumberView
{	
	/**
	 * Also holds strictCheckBox itself, added in the constructor.
	 */
	private Vector<JComponent> hrrComponentList=new Vector<JComponent>();
	private JCheckBox strictCheckBox = new JCheckBox(CvText.STRICT);
	/**
	 * Weight value that marks queue 1 as strict. It lies outside the 1–16 range the panel gives
	 * this spinner, so it cannot be taken for a real weight.
	 */
	private final static int strictVal = 17;
	private String schedulerId = null;	
	
	public Queue1View(String name, 
					  WinComponents win, 
					  String integerId,
					  String schedulerId,
					  Integer min, 
					  Integer max)
	{
		super(name,win,integerId,min,max);
		this.schedulerId = schedulerId;
		strictCheckBox.setBorder(UIUtil.emptyBorder);
		strictCheckBox.addActionListener(new ActionListener(){ public void actionPerformed(ActionEvent e){
			// The spinner is editable only when strict is unchecked and the checkbox is enabled.
			// Checking strict also blanks the spinner.
			Queue1View.this.setEnabled(!strictCheckBox.isSelected() && strictCheckBox.isEnabled());
			if(strictCheckBox.isSelected())
			{
				setTextSpinnig(null);
			}
		} } );
		addHrrComponent(strictCheckBox);
	}
	
	
	public void addHrrComponent(JComponent c)
	{
		hrrComponentList.add(c);
	}
	
	
	/**
	 * enable or disable components that the HRRactive time is selected
	 * @param b - the enable status
	 */
	public void setEnabledHrrComponent(boolean b)
	{
		// Does nothing without security status, so controls keep their state.
		if (!infoView.getSecurityStatus()) return;
		for(JComponent elem : hrrComponentList)
		{
			elem.setEnabled(b);
		}
		// After the bulk switch, the strict rule is applied again so a strict queue stays disabled
		// even under HRR.
		this.setEnabled(!strictCheckBox.isSelected() && strictCheckBox.isEnabled());
	}
	
	
	public JCheckBox getStrictCheckBox()
	{
		return strictCheckBox;
	}
	
	
	public void set()
	{
        IOidProperty gnIntegerVal = infoView.getDisplayedData(integerId);
        Object value = gnIntegerVal.getValue();
        if(value == null)
        {
            // With no weight value, returns before the scheduler check, so the HRR controls are
            // not updated.
            return;
        }
        // A value of 17 checks the strict box and blanks the spinner instead of showing 17.
        if(((Integer)value).intValue() == strictVal)   //if it is a strict queue, the spinning number not active
        {
            strictCheckBox.setSelected(true);
            setTextSpinnig(null);
        }
        else
        {	
            strictCheckBox.setSelected(false);
            super.set();			        
        }
		IOidProperty schedulerVal = infoView.getDisplayedData(this.schedulerId);
		value = schedulerVal.getValue();
		if (value == null)
		{
			return;
		}
		// HRR controls are enabled only when the scheduler value's string equals the HRR symbolic
		// name.
		setEnabledHrrComponent(value.toString().equals(SymbolicNames.HIERARCHAL_ROUND_ROBIN));
	}
	
	
	public Vector get(int command) throws IllegalSetException
	{		
		if(strictCheckBox.isSelected() )
		{//send to the agent the strict value
			// While strict is checked, 17 is written in place of the spinner value.
			return infoView.createNewVal(integerId, new Integer(strictVal));
		}
		else
		{		
			return super.get(command);
		}	
	}
	
	
	public void setEnableView(boolean b)
	{ 
		super.setEnableView(b);
		infoView.setEnable(b);
		// Must come before the next line, which reads strictCheckBox.isEnabled().
		strictCheckBox.setEnabled(b);
		setEnabled(!strictCheckBox.isSelected() && strictCheckBox.isEnabled());
	}
}
