/*
 * Binds a VC table widget to stored byte-array properties for one direction of a trail window.
 * set() paints the table from stored values, get() encodes the table back into properties and
 * keeps only those that differ, and createDir picks which property names apply for the current
 * direction and pass type. setAction supplies the trail window and the mouse and radio-button
 * handlers, so it must run before clicks arrive or before get() compares stored values.
 */
package com.zenrero.viewlayer.win.trailwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.general.WelvezaConfigFile;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.trail.VCLabel;
import com.welveza.trail.VCTable;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.tools.ExitViewOperation;
import com.zenrero.viewlayer.tools.InfoView;
import com.zenrero.viewlayer.tools.PreDisplayedViewOperation;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Vector;

public class VCTableView extends VCTable implements View {

    protected WinComponents win = null;
    protected InfoView infoView = null;
    protected SessionInfo sessionInfo = null;
    private String directionId = null;
    private String[] gnStructLine = null;
    private String[] gnStructRadio = null;
    private String[] gnTugPassEPLine = null;
    private String[] gnTugPassEPRadio = null;
    private VCEvent vcEvent = null;
    private TrailTableWin trailWin = null;
    /**
     * Pass types walked by set() and get(): 3 always, plus 5 when an EP line array is given.
     */
    private int[] passTypeList = null;

    /**
     * The super call also receives the KLM type from the config file and the session's
     * line-to-line flag.
     */
    public VCTableView(String name, WinComponents win, String direction, String directionId, String[] gnStructRadio, String[] gnStructLine,
            String[] gnTugPassEPRadio, String[] gnTugPassEPLine, int modK, boolean isRadioOrLine) {
        super(direction, modK, WelvezaConfigFile.getKLMType(), isRadioOrLine, win.getSessionInfo().isLine2Line());
        sessionInfo = win.getSessionInfo();
        this.win = win;
        infoView = new InfoView(name, win);
        this.directionId = directionId;
        this.gnStructRadio = gnStructRadio;
        this.gnStructLine = gnStructLine;
        this.gnTugPassEPRadio = gnTugPassEPRadio;
        this.gnTugPassEPLine = gnTugPassEPLine;
        passTypeList = new int[]{ 3,};

        if(gnTugPassEPLine != null){
            passTypeList = new int[]{ 3, 5,};
        }
    }

    public void set() {
        clearAllVC();
        // set every VC-3 row to VC-12
        for (int i = 0; i < rbGroup.length; i++) {
            setVC3OrVC12(i + 1, "VC-12");
        }

        String thisDir = (String)getData(directionId).getValue();

        for(int j = 0; j < passTypeList.length; j++){
            String[] s = createDir(thisDir, passTypeList[j]);
            // createDir returns null only for a null direction in radio/line mode, which does not
            // depend on the pass type, so returning here leaves only the VC-12 reset.
            if (s == null) {
                return;
            }
            for (int i = 0; i < s.length; i++) {
                byte[] value = (byte[])getData(s[i]).getValue();
                if (value != null) {
                    // setColorPassThrough gets a copy, so the byte array held in the stored
                    // property stays as read.
                    byte[] tmp = (byte[])value.clone();
                    setColorPassThrough(i, tmp, passTypeList[j]);
                }
            }
        }
     }

    /**
     * With isRadioOrLine false the radio structure array is returned for every pass type.
     * Otherwise the direction label is set first, even for null, then a direction equal to this
     * view's name selects the radio arrays and any other the line arrays, pass type 5 taking the
     * EP variant: in a view named "East", direction "East" with pass type 5 gives
     * gnTugPassEPRadio, direction "West" gives gnTugPassEPLine.
     */
    public String[] createDir(String radioDir, int pass_type) {
        if (!isRadioOrLine) {
            return gnStructRadio;
        }

        setDirectionLabel(radioDir, getName());

        if (radioDir != null) {
            if (radioDir.equals(getName())) {
                if(pass_type == 5){
                    return gnTugPassEPRadio;
                }
                return gnStructRadio;
            }
            else if(pass_type == 5){
                return gnTugPassEPLine;
            }
            return gnStructLine;
        } else {
            return null;
        }
    }

    /**
     * Mirrors set(): pass type 5 hands {5} as config types to getNewVal, pass type 3 passes null,
     * and null results are dropped so only changed values are returned.
     */
    public Vector get(int command) throws IllegalSetException {

        Vector v = new Vector();
        String value1 = (String)getData(directionId).getValue();
        for(int j = 0; j < passTypeList.length; j++){
            String[] s = createDir(value1, passTypeList[j]);
            if (s == null) {
                return v;
            }

            for (int i = 0; i < s.length; i++) {
                int[] configTypes = null;
                if(passTypeList[j] == 5){
                    configTypes = new int[]{5};
                }
                GNProperty value = getNewVal(i,s[i],configTypes);
                if (value != null) {
                    v.add(value);
                }
            }
        }
        return v;
    }

    /**
     * Only the first three rows are touched, so rbGroup needs at least three rows.
     */
    public void setEnableView(boolean b) {
        for (int i = 0; i < 3; i++) {
            rbGroup[i][0].setEnabled(b);
            rbGroup[i][1].setEnabled(b);
        }
    }

    /**
     * Encodes row k with setVal and compares it to the stored bytes of property s. A missing
     * stored value always yields a new property; equal bytes yield null only when the trail window
     * reports no changed rows, so any changed trail row makes every row with a stored value come
     * back.
     */
    public GNProperty getNewVal(int k, String s, int[] configTypes) {
        byte[] b1 = setVal(k, configTypes);
        GNProperty gp1 = getData(s);
        byte[] b2 = (byte[])gp1.getValue();
        if (b2 == null) {
            return gp1.cloneGNProperty(b1);
        }

        if (Arrays.equals(b1, b2) && trailWin.getTrailChangedRows().isEmpty()) {
            return null;
        } else {
            return (gp1.cloneGNProperty(b1));
        }
    }

    /**
     * Stores trailWin, which changeStatus and getNewVal need. Each radio button's listener gets
     * its row number counted from 1, the other button of its row and the other VC table.
     */
    public void setAction(TrailTableWin trailWin, VCTableView otherVC) {
        vcEvent = new VCEvent(trailWin, this, gnTugPassEPLine != null);
        this.trailWin = trailWin;
        for (int i = 0; i < stateVC12.length; i++) {
            addMouseEvent(vc12Label[i]);
        }

        for (int i = 0; i < rbGroup.length; i++) {
            addMouseEvent(vc3KLabel[i]);
            rbGroup[i][0].addActionListener(
                    new VCRadioButtonEvent(i + 1, rbGroup[i][1], this, otherVC, trailWin));
            rbGroup[i][1].addActionListener(
                    new VCRadioButtonEvent(i + 1, rbGroup[i][0], this, otherVC, trailWin));
        }
    }

    public void addMouseEvent(VCLabel vcLable) {
        // Press, release and click all call changeStatus, so a single click runs it three times.
        vcLable.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                changeStatus(e);
            }
            public void mouseReleased(MouseEvent e) {
                changeStatus(e);
            }
            public void mouseClicked(MouseEvent e) {
                changeStatus(e);

            }
        });
    }

    public void changeStatus(MouseEvent e) {
        VCLabel vcLable = (VCLabel)e.getSource();
        int type = vcLable.getVCType();
        int vc = vcLable.getVCNum();

        if (!getName().equals(SymbolicNames.STM1_TRIB)) {
            // Only states 1, 2 and 5 select a trail row: state 5 looks the VC up in the
            // pass-through model, the others ask for its KLM index. An index of -1 returns early
            // and also skips vcEvent.handleMouse.
            if (getStateVC(type, vc) == 1 || getStateVC(type, vc) == 2 || getStateVC(type, vc) == 5) {
                if(getStateVC(type, vc) == 5){
                    int index = trailWin.getPassThroughModel().getVCRow(vc);
                    if(index == -1){
                        return;
                    }
                    trailWin.changeTubbSelection(CvText.PASS_THROUGH_TRAILS, type, index, false);
                } else {
                    int index = trailWin.getKLMIndex(type,vc, getName());
                    if(index == -1){
                        return;
                    }
                    trailWin.changeTubbSelection(CvText.MAPPED_TRAILS, type, index, false);
                }
            }
        } else {
            // Here the VC number counts from 1: VC 3 selects mapped-trail row 2.
            trailWin.changeTubbSelection(CvText.MAPPED_TRAILS, type, vc - 1 , false);
        }
        vcEvent.handleMouse(e);
    }

    public void addData(String id) {
        infoView.addData(id);
    }

    public GNProperty getData(String id) {
        return infoView.getData(id);
    }

    public void setInvisible(boolean b) {
    }

    public InfoView getInfoView() {
        return infoView;
    }

    public ExitViewOperation exit(int command) {
        return InfoView.exit(command, this, infoView.getWinComponents().getConfigForm());
    }

    public PreDisplayedViewOperation preDisplayed(int command) {
        return infoView.preDisplayed(command, this);
    }

}
