/*
 * Icon label used as a view inside a window: set reapplies its icon, get contributes no values and
 * setInvisible does nothing. The interface title appears as a tooltip only while the parent window
 * has focus, and this is checked on every hit test through contains. exit and preDisplayed pass
 * this label and its InfoView on to the shared InfoView operations.
 */
package com.zenrero.viewlayer.win.iduwin;

import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.tools.ExitViewOperation;
import com.zenrero.viewlayer.tools.InfoView;
import com.zenrero.viewlayer.tools.PreDisplayedViewOperation;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;

public class JLabelInterfaceView extends JLabel implements View {
	public Icon icon = null;
	protected InfoView infoView = null;
	private String ifTitle = null;
	private Win parentWin = null;
	
	public JLabelInterfaceView(
			Win parentWin,
			String name,
			WinComponents win,
			String ifTitle,
			Icon icon) 
	{
		super(icon);
		
		this.icon = icon;
		this.infoView = new InfoView(name, win);
	
		this.ifTitle = ifTitle;
		
		this.parentWin = parentWin;
		
		// A failure while setting the border is logged, so the label is still built.
		try {
			jbInit();
		} catch (Exception e) {
			CVL.error("Error initializing JLabelInterfaceView", e);
		}
	}
	/**
	 * Component initialization.
	 * 
	 * @throws Exception
	 */
	private void jbInit() throws Exception {
		this.setBorder(Win.createDefaultBorder(5, 5, 5, 5));
	}

	@Override
	public void setInvisible(boolean flag) {
		
	}

	@Override
	public void set() {
		this.setIcon(icon);
		
	}

	@Override
	public Vector get(int command) throws IllegalSetException {
        /* This view does not need to return values */
		Vector v = new Vector();
		return v;
	}
	
	/**
	 * Enable/Disable the view fields. Done according to given parameter. <br>
	 */
	public void setEnableView(boolean b) {
		
		if(b)
			this.setEnabled(true);
		else
			this.setEnabled(false);
		// getGraphics is null until the label is displayable, so repainting is skipped before it
		// is shown.
		if(this.getGraphics() != null)
			this.repaint();
	}

	
	public boolean contains(int x, int y) 
    {
    	// Swing calls contains for mouse hit tests, so the tooltip is set each time; a null text
    	// removes it while the parent window is unfocused.
    	setToolTipText(parentWin.isFocused() ? ifTitle : null);
    	return super.contains(x, y);
    }

    /** 
     * This is the view infoView
     */
	public InfoView getInfoView() {
		return this.infoView;
	}

	/****************************************************************************************************************
    	Link Pre-Displayed-Operations to the calling View
     ****************************************************************************************************************/
	 public ExitViewOperation exit(int command)
     {
     	return InfoView.exit(command, this, this.infoView.getWinComponents().getConfigForm());
     }
	 
	 public PreDisplayedViewOperation preDisplayed(int command)
     {
     	return this.infoView.preDisplayed(command, this);
     }

}
