/*
 * Extends the loop-back selection view to decide whether the internal ODU loop option is offered.
 * After the base class syncs the selected button, set reads the transmit frequency and an optional
 * loop-support value and passes the same flag to setEnableLoop and setInvisibleLoop.
 */
package com.zenrero.viewlayer.win.loopwin;

import com.welveza.general.SymbolicNames;
import com.welveza.odu.FrequencyTable;
import com.zenrero.viewlayer.win.WinComponents;

public class ODULoopBackView extends  LoopBackView {

    private boolean enable = true ;
    private String txFreq = null;
    private String oduLoopSupport = null;
    private int thisSide = -1 ;

    public ODULoopBackView(String name, WinComponents win, String stringId,
			String txFreq, String oduLoopSupport, String[] select,
			int[] iconsIndex ,  String[] toolTip , int thisSide, int pos){
        super(name, win , stringId ,select , iconsIndex,toolTip , pos);

        this.txFreq = txFreq;
        this.oduLoopSupport = oduLoopSupport;
        this.thisSide = thisSide;
    }

    public void set(){

        super.set();

        // Without a transmit frequency both calls get false and the support value is ignored.
        Integer value = (Integer) (infoView.getData(txFreq).getValue());

        String valueLoopSupport = null  ;
        if (oduLoopSupport != null)
                valueLoopSupport = (String) (infoView.getData(oduLoopSupport).getValue());

        if ( value  == null){
            setEnableLoop(SymbolicNames.INTERNAL_ODU, false);

            setInvisibleLoop(SymbolicNames.INTERNAL_ODU,false);
            return ;
        }

        // When no support value exists the frequency decides: a 7 GHz or 11 GHz band per
        // FrequencyTable gives true, any other frequency false.
        if ( valueLoopSupport== null){
            if ( FrequencyTable.is7Ghz(value.floatValue()) ||
                    FrequencyTable.is11Ghz(value.floatValue())        ){
                setEnableLoop(SymbolicNames.INTERNAL_ODU, true);

                setInvisibleLoop( SymbolicNames.INTERNAL_ODU,true);
            }else{
                setEnableLoop(SymbolicNames.INTERNAL_ODU,false);

                setInvisibleLoop(SymbolicNames.INTERNAL_ODU, false);
            }
        }else
            if ( valueLoopSupport.equals(SymbolicNames.SUPPORTED)){
                setEnableLoop(SymbolicNames.INTERNAL_ODU, true);

                setInvisibleLoop(SymbolicNames.INTERNAL_ODU, true);
        }else{
            setEnableLoop(SymbolicNames.INTERNAL_ODU, false);

            setInvisibleLoop(SymbolicNames.INTERNAL_ODU, false);
        }

        // Side 2 is disabled last, overriding the enable flag from above while keeping the
        // setInvisibleLoop result.
        if (thisSide == 2 )
            setEnableLoop(SymbolicNames.INTERNAL_ODU, false);

    }

    public void setEnable(boolean enable){
    	this.enable = enable;
    }

}
