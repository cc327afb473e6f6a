/*
 * Turns each VC row of the linked trail table into display values: every name in gnVC is paired
 * with the trail window's VC number and type for that row, converted to a KLM number, and flagged
 * if that row is among the trail window's changed rows.
 */
package com.zenrero.viewlayer.win.trailwin;

import com.welveza.agentdata.IOidProperty;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.trail.KLMStruct;
import com.zenrero.viewlayer.tools.AbstractView;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

public class VCStringTableView extends AbstractView {

    private String[] gnVC = null;
    private String[] gnMainPath = null;
    private TrailTableWin trailWin = null;

    public VCStringTableView(String name, WinComponents win, String[] gnVC, String[] gnMainPath, TrailTableWin trailWin) {
        super(name, win);
        this.gnVC = gnVC;
        this.gnMainPath = gnMainPath;
        this.trailWin = trailWin;
    }

    /**
     * Row i of the trail window pairs with gnVC[i], so the trail window needs at least gnVC.length
     * rows. Entries are appended in row order.
     */
    public Vector get(int command) throws IllegalSetException {

        Vector v = new Vector();
        Vector changeRowVec = trailWin.getTrailChangedRows();
        for (int i = 0; i < gnVC.length; i++) {
            boolean change = changeRowVec.contains(new Integer(i));
            int vc = trailWin.getVCVal(i);
            int type = trailWin.getTypeKLM(i);
            Integer num = new Integer(KLMStruct.convertFromVCtoKLM(type, vc, trailWin.getMaxM()));
            v.addAll(infoView.createNewVal(gnVC[i], num, change,IOidProperty.PRIORITY.LAST));
        }
        return v;

    }

}
