/*
 * Works out which direction is active for each trail row and writes the result into the active
 * column of the trail table model. The constructor registers each line id and radio id pair with
 * the view's data. set() then reads the side value and each pair's values, and pushes one
 * DirectionState per row to the model. The radio and line arrays must be the same length, because
 * both loops index them together.
 */
package com.zenrero.viewlayer.win.trailwin;

import com.welveza.general.SymbolicNames;
import com.welveza.general.type.DirectionState;
import com.zenrero.viewlayer.tools.AbstractView;
import com.zenrero.viewlayer.win.WinComponents;

public class ActiveDirectionView extends AbstractView{
	private String gnSide = null;
	private String[] gnActivePathRadio = null;
	private String[] gnActivePathLine = null;
	private TrailModelView model = null;
	
	/*
	 * Construct an ActiveDirectionView Object.
	 */
	public ActiveDirectionView(String name, WinComponents win,
							   String gnSide, String[] gnActivePathRadio,
			                   String[] gnActivePathLine, TrailModelView model){
		super(name,win);
		this.gnSide = gnSide;
		this.gnActivePathRadio = gnActivePathRadio;
		this.gnActivePathLine = gnActivePathLine;
		this.model = model;
		for (int i = 0; i < gnActivePathLine.length; i++) {
			addData(gnActivePathLine[i]);
			addData(gnActivePathRadio[i]);
		}
	}
    
	/*
	 * Updates Views of Trails so they will displayed by the current Active State.
	 * @see com.zenrero.viewlayer.tools.AbstractView#set()
	 */
	public void set(){
		String[] activeDir = new String[gnActivePathRadio.length];
		String radioDir = null; 
		String lineDir = null;
        // A null side value ends the update early, so the active column keeps whatever it showed
        // before.
        if ((radioDir = (String)getData(gnSide).getValue()) == null)
        	return;

		// The line direction is the opposite of the radio side: WEST gives EAST, and any other
		// value, EAST included, gives WEST.
		if (radioDir.equals(SymbolicNames.WEST))
        	lineDir = SymbolicNames.EAST;
        else
        	lineDir = SymbolicNames.WEST;
        
		for (int i = 0; i < gnActivePathRadio.length; i++) {
			String radioVal = (String)getData(gnActivePathRadio[i]).getValue();      
			String lineVal = (String)getData(gnActivePathLine[i]).getValue();
			if (radioVal != null && lineVal != null) {
				// The radio path wins: if both the radio value and the line value are WORKING, the
				// row gets radioDir. If either value is null, the row gets NONE.
				if (radioVal.equals(SymbolicNames.WORKING)){
					activeDir[i] = radioDir;
				} else {
					if (lineVal.equals(SymbolicNames.WORKING)){
						activeDir[i] = lineDir;
					} else {
						activeDir[i] = SymbolicNames.NONE;
					}
				}
			} else {
				activeDir[i] = SymbolicNames.NONE;
			}	
        }
		for (int i = 0; i < gnActivePathRadio.length; i++) {
			// Each row's direction is passed with the fixed value 2, the radio side and the
			// session's line-to-line flag.
			model.setValueAt(new DirectionState(activeDir[i],2,
			null,radioDir,this.win.getSessionInfo().isLine2Line()), i,model.active_col_num);
		}
	}
}
