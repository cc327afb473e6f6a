/*
 * A label that shows which side of one protection group is working, as a west or east arrow icon
 * with a matching tooltip, or a neutral icon. set() reads the enable, radio-working, line-working
 * and radio-side values through the shared InfoView. It maps radio and line to west and east by
 * the radio's side, then picks the icon. The other View methods hand off to InfoView or return
 * nothing.
 */
package com.zenrero.viewlayer.win.protectionwin;

import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.tools.ExitViewOperation;
import com.zenrero.viewlayer.tools.InfoView;
import com.zenrero.viewlayer.tools.PreDisplayedViewOperation;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class WorkingSideView
extends JLabel implements View
{
	/**
	 * The icons are loaded once and shared by every instance.
	 */
	private static ImageIcon unWorkIcon =
		UIUtil.getImageIcon("arrow_un_work");
	private static ImageIcon westWorkIcon =
		UIUtil.getImageIcon("arrow_w_west");
	private static ImageIcon eastWorkIcon =
		UIUtil.getImageIcon("arrow_w_east");

	private String enableId
		= null;
	private String radioWorkId
		= null;
	private String lineWorkId
		= null;
	private String radioSideId
		= null;
	private String switchId
			= null;

	protected InfoView infoView
		= null;

	public WorkingSideView (String name, WinComponents win,
		String enableId, String radioWorkId, String lineWorkId,
		String radioSideId){

		// Shows the neutral icon until the first set() call.
		super(unWorkIcon, SwingConstants.LEFT);
		infoView = new InfoView(name, win);
		this.enableId = enableId;
		this.radioWorkId = radioWorkId;
		this.lineWorkId = lineWorkId;
		this.radioSideId = radioSideId;
		this.switchId = switchId;
		// Only these two ids are registered with the InfoView here.
		infoView.addData (radioWorkId);
		infoView.addData (lineWorkId);
	}

	//------------------------------------------------------------------------
	// View Implementation

	public void set(){
		String enableValue =
(String)infoView.getData(enableId).getValue();
		// An unknown enable state leaves the icon, tooltip and enabled state as they were.
		if (enableValue == null) return;
		// The tooltip is cleared first, so the DOWN and neither-working cases end with no tooltip.
		this.setToolTipText(null);
		if (enableValue.equals(SymbolicNames.DOWN)) {
			setEnabled (false);
			setIcon(unWorkIcon);
		} else{
			setEnabled (true);
			String radioVal =
					(String)infoView.getData(radioWorkId).getValue();
			String lineVal =
(String)infoView.getData(lineWorkId).getValue();
			String sideVal =
(String)infoView.getData(radioSideId).getValue();
			String westVal = null;
			String eastVal = null;
			// Returning here leaves the label enabled, with no tooltip and its previous icon.
			if (radioVal == null || lineVal == null
				|| sideVal == null) return;
			if (sideVal.equals(SymbolicNames.WEST)){
				westVal = radioVal;
				eastVal = lineVal;
			} else{
				westVal = lineVal;
				eastVal = radioVal;
			}
			// West is checked first, so if both sides are WORKING the west arrow wins. Example:
			// radio side EAST and line WORKING gives westVal = line, so the west arrow shows.
			if (westVal.equals (SymbolicNames.WORKING)) {
				this.setToolTipText(SymbolicNames.WEST);
				setIcon (westWorkIcon);
			} else if (eastVal.equals (SymbolicNames.WORKING)) {
				this.setToolTipText(SymbolicNames.EAST);
				setIcon (eastWorkIcon);
			} else {
				setEnabled (false);
				setIcon (unWorkIcon);
			}
		}
	}

	/**
	 * Always returns an empty vector, so this view supplies no values to set.
	 */
	public Vector get(int command)
	throws IllegalSetException
	{
		Vector result = new Vector();
		return result;
	}

	public void setEnableView (boolean b){
		infoView.setEnable (b);
	}

	public void setInvisible (boolean b){
	}

	public InfoView getInfoView (){
		return infoView;
	}

	/**
	 * Passes the window's config form to the static InfoView.exit.
	 */
	public ExitViewOperation exit (int command){
		return InfoView.exit(command, this,
					infoView.getWinComponents().getConfigForm());
	}

	public PreDisplayedViewOperation preDisplayed(int command){
		return infoView.preDisplayed(command, this);
	}
}
