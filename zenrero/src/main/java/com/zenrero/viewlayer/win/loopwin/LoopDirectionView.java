/*
 * Watches a side value in the view data and, when it differs from the last one applied, asks
 * GeneralLoopBackWin to replace the panel at this index with the line/radio arrangement for that
 * side, adding timers when enabled.
 */
package com.zenrero.viewlayer.win.loopwin;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.tools.AbstractView;
import com.zenrero.viewlayer.win.WinComponents;

public class LoopDirectionView extends AbstractView {

    private String gnSide = null;
    private String lastSide = null;
    private boolean isTimersExists = false ;
    GeneralLoopBackWin loopPanel = null;
    private int index;

    public LoopDirectionView(String name , WinComponents win ,String gnSide , String lastSide ,
            GeneralLoopBackWin loopPanel , boolean isTimersExists ,int index){

        super(name , win);
        this.gnSide = gnSide;
        this.lastSide = lastSide;
        this.loopPanel = loopPanel;
        this.isTimersExists = isTimersExists;
        this.index = index;

    }

    public void set(){

        String value =(String) getData(gnSide).getValue();
        if (value == null)  return ;
        // A null or unchanged value leaves the panel as is, so repeated set calls do not rebuild
        // it.
        if (value.equals(lastSide )) return ;

        else{
            // new value - remove the last loopPanel from frame
            loopPanel.removePanel(index);
            // Any value other than WEST, not only EAST, builds the east-first arrangement.
            if (value.equals(SymbolicNames.WEST)){
                loopPanel.addLineRadioPanel(SymbolicNames.WEST, SymbolicNames.EAST ,index);
                if (isTimersExists)   loopPanel.addTimers(SymbolicNames.WEST, index);
            }else{
                loopPanel.addLineRadioPanel(SymbolicNames.EAST , SymbolicNames.WEST ,index);
                if (isTimersExists)   loopPanel.addTimers(SymbolicNames.EAST, index);
            }

            // Remembered only after the rebuild so the next set compares against the side now
            // shown.
            lastSide = value;
        }

    }
}
