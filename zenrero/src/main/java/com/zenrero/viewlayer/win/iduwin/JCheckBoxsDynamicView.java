/*
 * Panel view that maps one stored value onto one check box, or onto two when position is 1, the
 * second being a priority box. set turns NOT_ACTIVE, DYNAMIC and LEFT_PREFERRED into check box
 * states, and get turns them back. When side is also 1, the first box gets a listener that enables
 * the priority box only while the first box is checked, and startEvent replays that listener.
 */
package com.zenrero.viewlayer.win.iduwin;

import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.tools.PanelView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;
import com.klg.jclass.util.swing.JCGridLayout;

import java.util.Vector;

import javax.swing.JCheckBox;

/**
 * creating and managing two or one checkbox/s according to the position parameter
 */
public class JCheckBoxsDynamicView extends PanelView {
	
	protected JCheckBox chb1 = new JCheckBox();
	protected JCheckBox chb2 = null;
	protected String gnString = null;
	/**
	 * Only the value 1 is tested: side 1 wires the listener and lets set re-enable the priority
	 * box.
	 */
	protected int side = -1;
	protected int position = -1;
	
	CheckBoxsDynamicSelectEvent event1 = null;
	
	public JCheckBoxsDynamicView(String name, WinComponents win, int side, int position, String gnString )
	{
		super(name, win);
				   
		setLayout(new JCGridLayout(1,2,5,5));
		chb1.setFont(View.font);
		add(chb1);
		chb1.setText(name);
		this.gnString = gnString;
		this.side = side;
		this.position = position;
		
		addData(this.gnString);
		
		if(this.position == 1)
		{
			chb2 = new JCheckBox();
			chb2.setFont(View.font);
			add(chb2);
			chb2.setText(CvText.LEFT_PRIORITY);
			if (side == 1) {
			addSelectEvent(chb2);   // the first checkbox controls the priority checkbox
			}
		}
	}

	public void set()
	{
		String value = (String)getData(gnString).getValue();
		
		if(value == null)
			return;
		
		// Clearing chb1 also fires its item listener when one is wired, which disables chb2 again;
		// the explicit calls cover side values that have no listener.
		if(value.equals(SymbolicNames.NOT_ACTIVE))
		{
			chb1.setSelected(false);
			if(this.position == 1)
			{	
				chb2.setSelected(false);
				chb2.setEnabled(false);
			}	
			
			
		}
		if(value.equals(SymbolicNames.DYNAMIC))
		{
			chb1.setSelected(true);
			if(this.position == 1)
			{
				chb2.setSelected(false);
				if (side == 1) {
					chb2.setEnabled(true);
				}				
				
			}
		}
		if(value.equals(SymbolicNames.LEFT_PREFERRED))
		{
			chb1.setSelected(true);
			if(this.position == 1)
			{
				chb2.setSelected(true);
				if (side == 1) {
					chb2.setEnabled(true);
				}				
			}
			
			
		}
	}
	
	/**
	 * Without the priority checkbox, a selected checkbox keeps a stored LEFT_PREFERRED value
	 */
	public Vector get(int command) throws IllegalSetException
	{
		String s = null;
		// Example: first box checked and priority box clear gives DYNAMIC; with only the priority
		// box checked, no case matches and s stays null.
		if(this.position == 1)
		{
			if(!chb1.isSelected() && !chb2.isSelected())
				s = SymbolicNames.NOT_ACTIVE;
			if(chb1.isSelected() && !chb2.isSelected())
				s = SymbolicNames.DYNAMIC;
			if(chb1.isSelected() && chb2.isSelected())
				s = SymbolicNames.LEFT_PREFERRED;
		
		}
		else
		{
			if(!chb1.isSelected())
				s = SymbolicNames.NOT_ACTIVE;
			if(chb1.isSelected())
			{
				String value = (String)getData(gnString).getValue();
				if(SymbolicNames.LEFT_PREFERRED.equals(value))
					s = SymbolicNames.LEFT_PREFERRED;
				else
					s = SymbolicNames.DYNAMIC;
			}
		}
		return infoView.createNewVal(gnString,s);
	}
	

	public void setEnableView(boolean b) 
	{
		chb1.setEnabled(b);		
		if(this.position == 1)
			chb2.setEnabled(b);		
	}

	public void setInvisible(boolean flag) 
	{
		// Hiding clears the boxes but leaves their enabled state unchanged.
		if(flag)
		{
			chb1.setSelected(false);
			if(this.position == 1)
				chb2.setSelected(false);	
		}
	}
	
	//add select event to the first check box
	public void addSelectEvent(JCheckBox chb)
	{
		event1 = new CheckBoxsDynamicSelectEvent(chb);
		chb1.addItemListener(event1);
	}
	
	/* Simulate a selection to sync the priority checkbox */
	public void startEvent() {
		// Replays the listener with chb2 as the source, so the priority box stays enabled only if
		// it is itself selected, and is cleared otherwise.
		if(event1 != null)
			if(this.position == 1)
				event1.stateChanged(chb2);
	}	
}
