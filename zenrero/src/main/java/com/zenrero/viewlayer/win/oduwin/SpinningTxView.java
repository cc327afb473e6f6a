/*
 * Tx level spinner whose upper bound follows an agent maximum. Its lower bound follows an agent
 * minimum when one is reported, and otherwise a value derived from the maximum and the XPIC state.
 * The constructor registers the max, min and XPIC ids with the inherited InfoView, and set() reads
 * them on each refresh before writing the current level.
 */
package com.zenrero.viewlayer.win.oduwin;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.tools.SpinningNumberView;
import com.zenrero.viewlayer.win.WinComponents;

/**
 * Spinner for the Tx level, bounded by the agent's min/max values.
 */
public class SpinningTxView extends SpinningNumberView {

    private String minId = null;
    private String maxId = null;
    private String xpicId = null;
    private Integer sub = null;

    /**
     * Constructor.
     */
    public SpinningTxView(String name, WinComponents win, String integerId,
	    String minId, String maxId, String xpicId, Integer min, Integer max, Integer sub) {
	super(name, win, integerId, min, max);
	this.sub = sub;
	this.minId = minId;
	this.maxId = maxId;
	this.xpicId = xpicId;
	infoView.addData(maxId);
	if (minId != null)
	    infoView.addData(minId);
	if (xpicId != null)
	    infoView.addData(xpicId);
    }

    public Integer getMinTxLevel() {

	// Returns null when no min id was given or when no data exists for it.
	if (minId!=null && infoView!=null && infoView.getData(minId)!=null) {
	    Integer num = (Integer) infoView.getData(minId).getValue();
	    	return num;
	}
	return null;
    }

    public Integer getMaxTxLevel() {
	if (maxId!=null && infoView!=null && infoView.getData(maxId)!=null) {
	    Integer num = (Integer) infoView.getData(maxId).getValue();
	    
	    	return num;
	}
	return null;
    }

    // Events handle
    // -------------
    public void set() {
	Object value = infoView.getData(integerId).getValue();
	Object enable = null;
	if (xpicId != null&& infoView.getData(xpicId)!=null){
	    enable = infoView.getData(xpicId).getValue();
	}
	// Without a current level, set() returns before touching either bound.
	if (value == null)
	    return;
	String s = value.toString();
	String xpic = SymbolicNames.DISABLE;
	// XPIC counts as disabled unless the agent reports a value.
	if (enable!=null)
	    xpic = enable.toString();

	if (maxId != null) {
	    Integer num = (Integer) infoView.getData(maxId).getValue();	    
	    Integer numMax = new Integer(num.intValue());
	
	    if (numMax != null) {
		setMax(numMax);
		if (minId!=null) {
		    Integer numM = null;
		    if (infoView.getData(minId)!=null){
			numM = (Integer) infoView.getData(minId).getValue();
		    
		    }
		    if (numM!=null) {
			Integer numMin = new Integer(numM.intValue());
			setMin(numMin);
		    } else {
			setMinValue(numMax, xpic);
		    }
		} else {
		    setMinValue(numMax, xpic);
		}
	    }
	}
	setTextSpinnig(s);

    }

    public void setMinValue(Integer numMax, String xpic) {
	// With XPIC enabled, the minimum is the max minus 15. Otherwise it is the max minus sub,
	// floored at -10: max 25 with sub 20 gives 5, while max 5 gives -15, which is raised to -10.
	int min = numMax.intValue();
	if (xpic.equals(SymbolicNames.ENABLE)) {
	    min = min - 15;
	} else {
	    min = min - sub.intValue();
	    if (min < -10)
		min = -10;
	}
	setMin(new Integer(min));
    }

}
