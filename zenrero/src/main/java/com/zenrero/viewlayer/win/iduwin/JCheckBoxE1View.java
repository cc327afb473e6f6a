package com.zenrero.viewlayer.win.iduwin;

import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.pdhwin.SelectAllCheckBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This view JCheckBox component corresponds to an E1 channel.
 * An optional KLM value disables the check box when it is zero.
 */
public class JCheckBoxE1View extends JCheckBoxView {

	protected String gnKLM = null;
	private JCheckBoxE1View[] cbArray = null;
	private SelectAllCheckBox selectAllCb = null;
	
	public JCheckBoxE1View(
			String name,
			WinComponents win,
			String gnString,
			String gnKLM,
			String select,
			String noSelect,
			JCheckBoxE1View[] cbArray,
			SelectAllCheckBox selectAllCb) 
	{
		// null is passed as s to the base view.
		super(name, win, gnString, null, select, noSelect);
		
		this.cbArray = cbArray;
		this.selectAllCb = selectAllCb;
		
		if(gnKLM != null)
		{
			this.gnKLM = gnKLM;
			// The KLM name is registered as extra data so that set() can read its value.
			this.infoView.addData(this.gnKLM);
		}
		
		// User clicks fire action events. setSelected() does not, so set() calls performAction()
		// itself.
		this.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					performAction();
				}
			}
		);
		
	}
	
	/**
	 * Update the Select_All check box according to the state of all JCheckBoxsE1
	 */
	public void performAction()
	{
		/* Check if all enabled JCheckBoxsE1 are selected, and if so, select the Select_All box */
		if(this.cbArray != null && this.selectAllCb != null)
		{
			boolean allSelected = true;
			boolean allDisabled = true;
			// Disabled boxes are ignored. For example, with three boxes, one disabled and the
			// other two selected, Select_All is selected.
			for(int i = 0; i < this.cbArray.length; i++)
			{
				if(this.cbArray[i].isEnabled())
				{
					allDisabled = false;
					if(!this.cbArray[i].isSelected())
						allSelected = false;
				}
			}
			
			if(allSelected && !allDisabled)
				this.selectAllCb.setSelected(true);
			else
				this.selectAllCb.setSelected(false);
			
			// With every box disabled, Select_All is cleared and disabled.
			if(allDisabled)
				this.selectAllCb.setEnabled(false);
			else
				this.selectAllCb.setEnabled(true);
			
			this.selectAllCb.setCorrectTooltip();
		}
	}
	
	public void set()
	{
		/* Set status */
		String value = (String)this.infoView.getData(this.gnString).getValue();
		/* Maybe KLM */
		Integer klmValue = null;
		
		if(this.gnKLM != null)
		{
			klmValue = (Integer)this.infoView.getData(this.gnKLM).getValue();
			// Without a KLM value nothing is updated, not even the selection.
			if(klmValue == null)
				return;
		}
		
		if(value == null)
			return;
		
		// Any value other than select, including noSelect, clears the box.
		if(value.equals(this.select))
			this.setSelected(true);
		else
			this.setSelected(false);
		
		if(this.gnKLM != null)
		{						
			if(klmValue.intValue() == 0)
				this.setEnableView(false);	
			else
				this.setEnableView(true);
		}
		performAction();
	} /* set */	
	
}
