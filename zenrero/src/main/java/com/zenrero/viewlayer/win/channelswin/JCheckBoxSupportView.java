/*
 * Extends the plain checkbox refresh with two steps: a visibility decision taken across several
 * support values, and locking of the box while it is unticked.
 */
package com.zenrero.viewlayer.win.channelswin;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.win.WinComponents;

/**
 * Based on checkBox, the visibility of the component is set according to
 * session supported values and enabling dependent upon other feature.
 */
public class JCheckBoxSupportView extends JCheckBoxView {

	private String[] supportInfo = null;

	private String disableOnly;

	public JCheckBoxSupportView(String name, WinComponents win,
			String gnString, String[] support, String text, String select,
			String noSelect, String disableOnly) {
		super(name, win, gnString, text, select, noSelect);
		this.supportInfo = support;
		this.disableOnly = disableOnly;
	}

	@Override
	public void set() {
		super.set();
		String support = SymbolicNames.SUPPORTED;
		// Any null support value ends set() early and skips both the visibility and the disabling
		// steps. One NOT_SUPPORTED among the values, as in {SUPPORTED, NOT_SUPPORTED}, hides the
		// box. An empty array counts as supported.
		for (int i = 0; i < supportInfo.length; i++) {
			String value = (String) infoView.getData(supportInfo[i]).getValue();
			if (value == null)
				return;
			if (value.equals(SymbolicNames.NOT_SUPPORTED))
				support = value;
		}
		if (support.equals(SymbolicNames.SUPPORTED)) {
			if (infoView.isSet())
				setVisible(true);
		} else
			setVisible(false);
		// Runs after the visibility step, so a hidden box may also be disabled; a ticked box is
		// never locked here.
		if (disableOnly != null
				&& infoView.getWinComponents().getSessionInfo()
						.isSupportedFeature(disableOnly) && !isSelected())
			setEnabled(false);
	}
}
