/*
 * For each trail row the trail window reports as changed, builds a request that sets that row's VC
 * property to 0 with FIRST priority. The PRIORITY.FIRST value suggests these resets are meant to
 * go out ahead of other values.
 */
package com.zenrero.viewlayer.win.trailwin;

import com.welveza.agentdata.IOidProperty;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.tools.AbstractView;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

public class PreVCStringTableView extends AbstractView{
	private String[] gnVC = null;
	private String[] gnMainPath = null;
	private TrailTableWin trailWin = null;
	
	public PreVCStringTableView(String name, WinComponents win, String[] gnVC,
								String[] gnMainPath,TrailTableWin trailWin) {
		super(name,win);
		this.gnVC = gnVC;
		this.gnMainPath = gnMainPath;
		this.trailWin = trailWin;
	}
	
	public Vector get(int command) throws IllegalSetException {
		Vector v = new Vector();
		Vector changeRowVec = trailWin.getTrailChangedRows();
		
		for (int i = 0; i < changeRowVec.size(); i++) {
			// Changed row numbers index gnVC directly, so each one must be below gnVC.length.
			int index = ((Integer)changeRowVec.get(i)).intValue();
			v.addAll(infoView.createNewVal(gnVC[index], new Integer(0),
						true, IOidProperty.PRIORITY.FIRST));
		}		
		return v;
	}
}
