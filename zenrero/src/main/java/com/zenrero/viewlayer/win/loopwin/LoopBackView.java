package com.zenrero.viewlayer.win.loopwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.general.loopback.LoopBackButtons;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.tools.ExitViewOperation;
import com.zenrero.viewlayer.tools.InfoView;
import com.zenrero.viewlayer.tools.PreDisplayedViewOperation;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.BorderFactory;

/**
 * Group of loopback buttons bound to one infoView field (stringId); the selected button's name is
 * the field value.
 */
public class LoopBackView  extends LoopBackButtons  implements View {

    private String stringId = null; // Represents this object parameter in
                                    // infoView
    protected InfoView infoView = null;
   

    public LoopBackView(String      name,
                        WinComponents   win,    
                        String      stringId,
                        String[]  select ,
                        int[]       iconsIndex ,
                        String[]  toolTip  , 
                        int pos ) {

        super(name , select , iconsIndex ,toolTip);

        infoView = new InfoView(name, win);
        this.stringId = stringId;
        // Phosphorus single-button views get 12 pixel vertical padding except for RFU; every
        // button takes the interface colour of its position.
        for (int i=0;i<buttons.length;i++){

            if( (select.length == 1 ) && win.getSessionInfo().isPhosphorus()){
                if ( !name.equals("RFU")  && !name.equals( PropertyTable.RFU))
                    buttons[i].setBorder(BorderFactory.createEmptyBorder(12 ,
                                            0,12 ,0));
                else buttons[i].setBorder(BorderFactory.createEmptyBorder(0 ,
                        0,0 ,0));
                buttons[i].setBackground(LoopBackInterfacePanel.getInterfaceColor(win.getSessionInfo()
                                                        ,pos ));
            }
            else{
                buttons[i].setBorder(BorderFactory.createEmptyBorder(0 ,0,0 ,0));
                buttons[i].setBackground(LoopBackInterfacePanel.getInterfaceColor(win.getSessionInfo() 
                                                    ,pos ));
            }
        }
    }

    /**
     * Sets the selected button, to be the single selected button in the view;
     */
    public void set() {
        // Without a field id there is nothing to show; a null value leaves the current selection
        // as it is.
        if (infoView == null || stringId == null)
            return;
        String value =(String) ( infoView.getData(stringId)).getValue();

        if ( value==null)   return ;
        for (int i = 0; i < buttons.length; i++) {
            // Buttons are matched by component name, so each button's name must equal the value it
            // stands for.
            if (buttons[i].getName().equals(value))
                buttons[i].setSelected(true);
            else
                buttons[i].setSelected(false);
        }
    }

    /**
     * Gets change occurred by the user from the view and keep them in a newInfoVector.
     * 
     * @param command
     *            command passed on to create the new value.
     * 
     * @return Vector of data elements
     * 
     * @throws IllegalSetException
     */
    public Vector get(int command) throws IllegalSetException {

        Vector v = new Vector();

        // No field id gives an empty vector. Otherwise the first selected button wins, and no
        // selection sends NONE.
        if (stringId == null) return v;

        String s = null;
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].isSelected()) {
                s = buttons[i].getName();
                break;
            }
        }

        if (s == null) s = SymbolicNames.NONE;

        return infoView.createNewVal(stringId, s);
    }

    /**
     * Returns the info view of this view.
     * 
     * @return the info view
     */
    public InfoView getInfoView() {
        return infoView;
    }

    /**
     * setting enable or disable values for view and for its buttons
     * 
     * @param b
     */
    public void setEnableView(boolean b) {
        infoView.setEnable(b);
        for (int i = 0; i < buttons.length; i++) {
            // While the info view is not set, disabled buttons keep their normal icons.
            if ( !infoView.isSet()){
                buttons[i].setDisabledIcon( buttons[i].getIcon());
                buttons[i].setDisabledSelectedIcon( buttons[i].getSelectedIcon());
            }
            buttons[i].setEnabled(b);
        }
    }

    public void setInvisible(boolean b) {

    }

    /**
     * Exit the view process.
     * 
     * @param command
     *            command that is passed in this function
     * 
     * @return an ExitViewOperation instance
     */
    public ExitViewOperation exit(int command) {
        return InfoView.exit(command, this, infoView.getWinComponents()
                .getConfigForm());
    }

    /**
     * Invoked before the view is displayed.
     * 
     * @param command
     *            command that invoke this function
     * 
     * @return Object of PreDisplayedViewOperation type
     */
    public PreDisplayedViewOperation preDisplayed(int command) {
        return infoView.preDisplayed(command, this);
    }

}
