package com.zenrero.viewlayer.win.trapwin;

import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.tools.PanelView;
import com.zenrero.viewlayer.win.WinComponents;
import com.klg.jclass.util.swing.JCGridLayout;

import java.util.Vector;

import javax.swing.JCheckBox;

/**
 * Edits one trap mask held under gnId through check boxes; on phosphorus and line-to-line units
 * the far end box is never added, read or enabled.
 */
public class TrapOptionView extends PanelView {
	
	private JCheckBox checkBox1 = new JCheckBox(CvText.WL_STANDARD_TRAPS_SERIAL);
	private JCheckBox checkBox2 = new JCheckBox(CvText.WL_REPORT_FAR_END_TRAPS);
	private JCheckBox checkBox3 = new JCheckBox(CvText.WL_DIFFERENT_ID_FOR_ALARM);
	private JCheckBox checkBox4 = new JCheckBox(CvText.WL_SEND_CLEAR_TRAP_ZERO);
	private String gnId = null;
	private boolean isClearSeveritySupported = false;

	/**
	 * Trap mask bits held in gnId:
	 * 0x01 - Standard Traps
	 * 0x02 - Far End Traps not reported (inverted)
	 * 0x04 - Different ID for alarm
	 * 0x10 - Send clear trap as zero
	 */
	public TrapOptionView(String name, int side, WinComponents win, String gnId) {
		super(name, win);
                // phosphorus units support the clear trap option regardless of version
                if ((sessionInfo.getSoftwareVersionIDU(side) > 4.6) ||  sessionInfo.isPhosphorus())
			isClearSeveritySupported = true;
		// The grid gets a fourth row only when the clear trap box is added below; the version test
		// is strictly greater than 4.6, so 4.6 itself gets three rows.
		if (isClearSeveritySupported)
			setLayout(new JCGridLayout(4, 1, 3, 0));
		else
			setLayout(new JCGridLayout(3, 1, 3, 0));
		this.gnId = gnId;
		add(checkBox1);
                // far end option is not shown for phosphorus and line-to-line
		if (!sessionInfo.isPhosphorus() && !sessionInfo.isLine2Line())
                    add(checkBox2);
		add(checkBox3);
		if (isClearSeveritySupported)
			add(checkBox4);
	}
    
	@Override
	public void set() {
		Integer value = ((Integer) this.getData(gnId).getValue());
		// A null value leaves every box as it was.
		if (value == null)
			return;
		int val = value.intValue();
		if ((val & 1) != 0)
			checkBox1.setSelected(true);
		else
			checkBox1.setSelected(false);
                // far end option is not shown for phosphorus and line-to-line
		if (!sessionInfo.isPhosphorus() && !sessionInfo.isLine2Line()) {
                    // Bit 0x02 is inverted: the box is checked when the bit is clear.
                    if ((val & 2) == 0)
                            checkBox2.setSelected(true);
                    else
                            checkBox2.setSelected(false);
                }
		if ((val & 4) != 0)
			checkBox3.setSelected(true);
		else
			checkBox3.setSelected(false);
		if (isClearSeveritySupported)
			if ((val & 0x10) != 0)
				checkBox4.setSelected(true);
			else
				checkBox4.setSelected(false);
	}

	/**
	 * Create the vector for a set command.
	 * 
	 * @param command set command or server configuration command
	 */
	@Override
	public Vector get(int command) throws IllegalSetException {
		// The mask is built from zero, so only bits 0x01, 0x02, 0x04 and 0x10 can be sent. For
		// example, all boxes checked with far end shown gives 0x01|0x04|0x10 = 0x15.
		int num = 0;
		@SuppressWarnings("unused")
		Vector vec = new Vector();		// vec is not utilized for any purpose
		if (checkBox1.isSelected())
			num = num | 1;
		if (!sessionInfo.isPhosphorus() && !sessionInfo.isLine2Line()) {
                    // An unchecked far end box sets 0x02, the reverse of set().
                    if (!checkBox2.isSelected()) {
                            num = num | 2;
                    }
                }
                else
                    // phosphorus and line-to-line always send this bit
                    num = num | 2;
		if (checkBox3.isSelected())
			num = num | 4;
		if (isClearSeveritySupported)
                       if (checkBox4.isSelected()) {
			num = num | 0x10;
                       }
		return infoView.createNewVal(gnId, new Integer(num));
	}

	@Override
	public void setEnableView(boolean enable) {
		checkBox1.setEnabled(enable);
		if (!sessionInfo.isPhosphorus() && !sessionInfo.isLine2Line())
                    checkBox2.setEnabled(enable);
		checkBox3.setEnabled(enable);
		if (isClearSeveritySupported)
			checkBox4.setEnabled(enable);
	}

	@Override
	public void setInvisible(boolean invisible) {
	}
	
}
