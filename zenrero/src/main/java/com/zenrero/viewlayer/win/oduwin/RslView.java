/*
 * Read-only display of the received signal level, placed into rows 3 and 4 of a panel owned by the
 * caller. The constructor tells an InfoView which data ids to fetch, and set() copies the fetched
 * values into text fields. In Titanium mode a diversity level row is also built. Depending on
 * whether the agent reports IFC support, that row is shown or hidden together with the receiver
 * mode, RSL source and RFU address views the caller passes in. get returns an empty vector, so the
 * view submits no values.
 */
package com.zenrero.viewlayer.win.oduwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.UIUtil;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.tools.ExitViewOperation;
import com.zenrero.viewlayer.tools.InfoView;
import com.zenrero.viewlayer.tools.PreDisplayedViewOperation;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.Insets;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RslView implements View {

    private String oduIfcSupportedString = null;
    private String receiveLevelString = null;
    private String rslDiversityString = null;
    private String rslCombinedString = null;

    private InfoView infoView = null;

    private boolean isTitanium = false;
    private JPanel panel;

    // Rx
    //----
    private JLabel receiveLevelLabel = null;
    private JTextField receiveLevelTF = null;
    private JLabel dBmLabel = null;
    //diversity
    private JLabel receiveLevelLabelDiversity = null;
    private JTextField receiveLevelTFDiversity = null;
    private JLabel dBmLabelDiversity = null;
    //diversity mode
    private ReceiverModeView receiverModeView = null;
    //diversity source
    private RslToConnectorView rslToConnectorView = null;
    //rfu address
    private RfuAddressView rfuAddressView = null;

    /**
     * The last IFC-support value that set() acted on. It starts as null, so the first non-null
     * value always triggers a visibility update; after that, visibility changes only when the
     * value changes.
     */
    private String lastValueIfcSupported = null;
    private Win parentWin = null;

    public RslView(Win parentWin, String name, WinComponents win, JPanel panel, boolean isTitanium,
                   String oduIfcSupportedString, String receiveLevelString, String rslDiversityString,
                   String rslCombinedString, ReceiverModeView receiverModeView,
                   RslToConnectorView rslToConnectorView, RfuAddressView rfuAddressView){

        infoView = new InfoView(name, win);
        this.parentWin = parentWin;
        this.isTitanium = isTitanium;
        this.panel = panel;
        this.oduIfcSupportedString = oduIfcSupportedString;
        this.receiveLevelString = receiveLevelString;
        this.rslDiversityString = rslDiversityString;
        this.rslCombinedString = rslCombinedString;

        this.receiverModeView = receiverModeView;
        this.rslToConnectorView = rslToConnectorView;
        this.rfuAddressView = rfuAddressView;

        //add all the strings
        if (oduIfcSupportedString != null && this.isTitanium)
            infoView.addData(this.oduIfcSupportedString);
        // Only the main receive level id is registered unconditionally. The IFC-support, diversity
        // and combined ids are registered only in Titanium mode and only when they are non-null.
        infoView.addData(this.receiveLevelString);
        if (rslDiversityString != null && this.isTitanium)
            infoView.addData(this.rslDiversityString);
        if (rslCombinedString != null && this.isTitanium)
            infoView.addData(this.rslCombinedString);

        createGui();
    }

    public void createGui(){

        // Rx level
        //---------
        receiveLevelLabel = new JLabel(PropertyTable.receiveLevel);
        UIUtil.buildConstraints(panel, receiveLevelLabel, 0, 3, 1, 1, 20, 10,
                              5, 0, 0, 17,
                              new Insets(0, 0, 5, 0));
        receiveLevelTF = new JTextField(PropertyTable.receiveLevel);
        receiveLevelTF.setEditable(false);
        // The level field is read-only and four columns wide, and the dBm unit label sits in
        // column 2 of the same row.
        UIUtil.buildConstraints(panel, receiveLevelTF, 1, 3, 1, 1, 20, 10,
                              0, 0, 0, 17,
                              new Insets(0, 0, 5, 0));
        receiveLevelTF.setColumns(4);
        dBmLabel = new JLabel(CvText.DBM);
        UIUtil.buildConstraints(panel, dBmLabel, 2, 3, 1, 1, 20, 10,
                             5, 0, 0, 17,
                             new Insets(0, 5, 5, 0));

        // The diversity widgets are created only in Titanium mode, and set() touches them only
        // under the same flag, so otherwise they stay null.
        if (isTitanium){
            // Rx level ---- Diversity
            //-----------------------
            receiveLevelLabelDiversity = new JLabel(
                PropertyTable.receiveLevel + " (" + SymbolicNames.DIVERSITY + ")");
            UIUtil.buildConstraints(panel, receiveLevelLabelDiversity, 0, 4, 1, 1, 20, 10,
                5, 0, 0, 17,
                new Insets(0, 0, 0, 0));

            receiveLevelTFDiversity =
                new JTextField(PropertyTable.receiveLevel);
            receiveLevelTFDiversity.setEditable(false);
            UIUtil.buildConstraints(panel, receiveLevelTFDiversity, 1, 4, 1, 1, 20, 10,
                0, 0, 0, 17,
                new Insets(0, 0, 0, 0));
            receiveLevelTFDiversity.setColumns(4);

            dBmLabelDiversity = new JLabel(CvText.DBM);
            UIUtil.buildConstraints(panel, dBmLabelDiversity, 2, 4, 1, 1, 20, 10,
                5, 0, 0, 17,
                new Insets(0, 5, 0, 0));
	}
    }

    //methods
    //------------------
    public Vector get(int command) throws IllegalSetException {
        Vector v = new Vector();

        return v;
    }
    public void set() {
        Object valueMain = infoView.getData(receiveLevelString).getValue();
        // With no main level yet, set() returns before any Titanium handling, so visibility and
        // the diversity value stay as they were.
        if(valueMain == null) return;
        receiveLevelTF.setText(valueMain.toString());

        if(isTitanium){
            Object valueIfcSupport = infoView.getData(oduIfcSupportedString).getValue();
            if(valueIfcSupport != null){
	        // When IFC support is YES, the main label gets a main suffix and the diversity row
	        // plus the three companion views are shown. The diversity level itself is refreshed on
	        // every call, not only when the value changes.
	        if(valueIfcSupport.equals(SymbolicNames.YES)){
	            if(!valueIfcSupport.equals(lastValueIfcSupported)){
                       lastValueIfcSupported = valueIfcSupport.toString();
                       receiveLevelLabel.setText(PropertyTable.receiveLevel + " (" + SymbolicNames.MAIN + ")");
                       receiveLevelLabelDiversity.setVisible(true);
                       receiveLevelTFDiversity.setVisible(true);
                       dBmLabelDiversity.setVisible(true);
                      receiverModeView.setVisible(true);
                                            //set rslToConnectorView visible
                         rslToConnectorView.setVisible(true);
                      rfuAddressView.setVisible(true);
                   }

	            Object valueDiversity = infoView.getData(rslDiversityString).getValue();
	            if ( valueDiversity != null) {
                                receiveLevelTFDiversity.setText(valueDiversity.toString());
                            }
                }else{
		     // Any other value resets the label to its plain name and hides the diversity row, the
		     // receiver mode view and the RSL source view. The RFU address view is set visible in
		     // this branch as well.
		     if(!valueIfcSupport.equals(lastValueIfcSupported)){
                       lastValueIfcSupported = valueIfcSupport.toString();
                        receiveLevelLabel.setText(PropertyTable.receiveLevel);
                      receiveLevelLabelDiversity.setVisible(false);
                      receiveLevelTFDiversity.setVisible(false);
                        dBmLabelDiversity.setVisible(false);
                       receiverModeView.setVisible(false);
                        //set rslToConnectorView invisible
                       rslToConnectorView.setVisible(false);
		              rfuAddressView.setVisible(true);
                     }
	        }
                // The parent is repacked on every call that has an IFC-support value, but only
                // while it is active, so the layout follows the shown or hidden rows.
                if (parentWin.isActive())
                    parentWin.pack();
            }
	}
    }

    //getters
    public InfoView getInfoView(){
        return infoView;
    }

    public void setEnableView(boolean b){

    }

    public void setInvisible(boolean flag){
    }

    //exit and preDisplayed
    public ExitViewOperation exit(int command){
        // exit always reports false, and preDisplayed is handed to the InfoView with this view as
        // the target.
        return new ExitViewOperation(false);
    }
    public PreDisplayedViewOperation preDisplayed(int command){
        return infoView.preDisplayed(command, this);
    }
}
