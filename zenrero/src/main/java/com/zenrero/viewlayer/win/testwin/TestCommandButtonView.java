package com.zenrero.viewlayer.win.testwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.IOidProperty;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.tools.JButtonView;
import com.zenrero.viewlayer.tools.JScrollBarView;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * A button view that sends a test command (and an optional timeout) to the agent.
 */
public class TestCommandButtonView extends JButtonView 
{
	private WinComponents win = null;
	private String operation = null;
	private String gnString = null;
	private String timeoutString = null;
	private JScrollBarView timeoutScroll = null;
	private TestWin testWin=null;
	
	private String warningMessage=null;
	private boolean isSecurityAlowed=true;
	


	/**
	 * Constructor
	 */
	public TestCommandButtonView(String name, WinComponents win, String gnString, String timeoutString, JScrollBarView timeoutScroll, String label, String operation, TestWin testWin, String warningMessage,boolean isSecurity)
	{
		super(name, win, label);
		this.win = win;
		this.warningMessage = warningMessage;
		this.gnString       = gnString;
		this.timeoutString  = timeoutString;
		this.timeoutScroll  = timeoutScroll;
		this.operation      = operation;
		this.testWin       	= testWin;
		this.isSecurityAlowed=isSecurity;
		
		addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				performOperation();
			}
		});
	}

	/**
	 * Update Enable or disable the button.
	 */
	public void set()
	{
		// If the current value equals this button's operation, the button is disabled;
		// otherwise it is enabled when security allows it.
		Object action = infoView.getData(gnString).getValue();
		
		// A null value means the agent has not reported yet, so the enabled state is left
		// unchanged.
		if(action == null)
		  return;

		// The button whose operation the agent already reports is disabled. The other one is
		// enabled only when security allows it, so exactly one of Activate/Stop is usable.
		if(action.equals(operation)) 
		  this.setEnabled(false);      
		else 
		  if(this.isSecurityAlowed)
		    this.setEnabled(true);
		  else
		    this.setEnabled(false);
	}

	/**
	 * Asks for confirmation if needed, sends the operation (and timeout) to the agent
	 * and refreshes the window and the counterpart button.
	 */
	private void performOperation()
	{
		// Only buttons built with a warning ask for confirmation. Any answer other than Yes
		// cancels before anything is sent.
		if(warningMessage != null)
		{
			int response = OutputMessage.yesNoMessage(testWin, warningMessage);
			if (response != JOptionPane.YES_OPTION)
			  return ;
		}

		Vector<IOidProperty> properties = new Vector<IOidProperty>();

		// Get the GNProperty and set the value.
		GNProperty gnObj = win.getGNProperty(gnString);
		// The operation string itself is the value written to the property.
		gnObj.setValue(operation);
		properties.add(gnObj);
		
		// Get the timeout property and set the value. 
		if(this.timeoutString != null)
		{
			// The timeout is sent only together with the command. It is taken from the scroll bar
			// at click time.
			gnObj = win.getGNProperty(timeoutString);
			gnObj.setValue(timeoutScroll.getValue());
			properties.add(gnObj);
		}

		// Set the waite cursor.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
		
		// Set the wanted operation.
		win.set(properties);

		// Set the retuned operation from the Proxt ==> window.
		if(win.get())
		  win.setComponentValue();

		// Refresh the counterpart button of this operation.
		if(testWin.getButtonToRefresh(operation).getInfoView().getWinComponents().get())
			testWin.getButtonToRefresh(operation).set();

	 // set the previous cursor.
	 setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

	}
}
