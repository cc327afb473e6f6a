/*
 * A checkbox that selects one IF for in-band management and carries its channel field: a combo box
 * when several channel items exist, or a fixed label when there is exactly one. Checking or
 * unchecking the box enables or disables that field and calls setCbState on the owning
 * PhosInBandWin.
 */
package com.zenrero.viewlayer.win.inbandwin;

import com.welveza.gui.GUIUtilBase;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class JCheckBoxInBandChannel extends JCheckBox {

	protected int ifIndex;
	private JComboBox inBandChannelCb = null;
	protected JLabel inBandChannelTf = null;
	protected String[] items = null;
	private Font font = GUIUtilBase.getDefaultFont();
	private PhosInBandWin phosInBandWin = null;

	public JCheckBoxInBandChannel(PhosInBandWin phosInBandWin, int ifIndex, Color color, String[] items) {
		this.phosInBandWin = phosInBandWin;
		this.ifIndex = ifIndex;
		this.items = items;
		// With an empty items array neither field is created, and getInBandChannelField returns
		// null.
		if (items.length > 1) {
			inBandChannelCb = new JComboBox(items);
			// The combo starts disabled because a new checkbox is unchecked; the label, by
			// contrast, starts enabled.
			inBandChannelCb.setEnabled(isSelected());
			inBandChannelCb.setFont(font);
		}
		else if (items.length == 1) {
			inBandChannelTf = new JLabel(items[0]);
			inBandChannelTf.setEnabled(true);
			inBandChannelTf.setFont(font);
		}
		this.setBackground(color);

		this.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// the channel field follows the checkbox state
				if (inBandChannelCb != null) {
					inBandChannelCb.setEnabled(isSelected());
				}
				phosInBandWin.setCbState();
				if (inBandChannelTf != null) {
					inBandChannelTf.setEnabled(isSelected());
				}

			}
		});
	}

	public JComponent getInBandChannelField() {
		if (inBandChannelCb != null) {
			return inBandChannelCb;
		}
		else {
			return inBandChannelTf;
		}
	}

	public Object getSelectedItem() {
		if (inBandChannelCb != null) {
			return inBandChannelCb.getSelectedItem();
		}
		else {
			// In the label case the single item is always reported.
			return items[0];
		}
	}

	public void setSelectedItem(Object o) {
		// Has no effect in the label case.
		if (inBandChannelCb != null) {
			inBandChannelCb.setSelectedItem(o);
		}
	}

	@Override
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		// Re-enabling restores the combo only while the box is checked, which keeps the combo tied
		// to the selection; disabling turns off both fields.
		if (b) {
			if (inBandChannelCb != null) {
				inBandChannelCb.setEnabled(isSelected());
			}
			if (inBandChannelTf != null) {
				inBandChannelTf.setEnabled(b);
			}
		}
		else {
			if (inBandChannelCb != null) {
				inBandChannelCb.setEnabled(b);
			}
			if (inBandChannelTf != null) {
				inBandChannelTf.setEnabled(b);
			}
		}
	}
}
