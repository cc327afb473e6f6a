/*
 * Abstract window base that adds an optional defected-blocks section. addDefectedBlocksConfigForm
 * records three property names and registers them in a ConfigForm. createDefectedBlocksPanel reads
 * the same fields to build read-only polled fields and a clear button, so it must run afterwards.
 * Both act only when the session is Phosphorus, the window has a position and the modem at that
 * position is up.
 */
package com.zenrero.viewlayer.win;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JButtonView;
import com.zenrero.viewlayer.tools.LongPositiveTextFieldView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.loopwin.ClearCommandButtonView;
import com.klg.jclass.util.swing.JCGridLayout;

import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class DefectedBlocksWin extends Win {
	
	/**
	 * These stay null until addDefectedBlocksConfigForm runs; a null name leaves that part out of
	 * both the registration and the panel.
	 */
	private String defectedBlocks;
	private String blockCounter;	
	private String clearCounters;

	public DefectedBlocksWin(WinInfo winInfo) {
		super(winInfo);
	}

	protected void addDefectedBlocksConfigForm(ConfigForm config, AgentInfo generalInfo, String defectedBlocks, 
									 String blockCounter, String clearCounters) {
	
		this.defectedBlocks = defectedBlocks;
		this.blockCounter = blockCounter;
		this.clearCounters = clearCounters;
		if (winInfo.getSessionInfo().isPhosphorus() && 
			winInfo.getPos() != -1 && sessionInfo.isModemUp(winInfo.getPos())) {
			if (defectedBlocks != null)
				config.addEntry(winInfo.getThisSide(),defectedBlocks, generalInfo);
			if (blockCounter != null)
				config.addEntry(winInfo.getThisSide(),blockCounter, generalInfo);
			if (clearCounters != null)
				config.addEntry(winInfo.getThisSide(), clearCounters, generalInfo);
		}
	}
	
	protected JPanel createDefectedBlocksPanel(AgentInfo agentInfo, String labelStr, boolean setBorder) {
		
		JPanel defectedBlocksPanel = null;
		if (sessionInfo.isPhosphorus() && 
			winInfo.getPos() != -1 && sessionInfo.isModemUp(winInfo.getPos()) &&
			defectedBlocks != null) {
			// A 3x2 grid holds both label/field pairs plus the button; without the counter, a 1x3
			// row fits the label, the field and the button.
			if (blockCounter != null)
				defectedBlocksPanel = new JPanel( new JCGridLayout( 3, 2, 5, 5 ) );
			else
				 defectedBlocksPanel = new JPanel( new JCGridLayout( 1, 3, 5, 5 ) );
			JLabel l = new JLabel(labelStr);
			LongPositiveTextFieldView t = new LongPositiveTextFieldView(defectedBlocks,win,
														createOid(defectedBlocks,agentInfo));
			addView(t);
	        putComponent(t, true, false);
	        putPollerComponent(t);
	        // The field only shows values; its content comes from polling, not from user input.
	        t.setEnableView(false);
	        t.setColumns(15);
	        // Collects the OIDs handed to the clear button, while the view list passed with it
	        // holds only the defected-blocks field.
	        Vector<String> v = new Vector<String>();
	        v.add(createOid(defectedBlocks,agentInfo));			
			defectedBlocksPanel.add(l);
			defectedBlocksPanel.add(t);
			if (blockCounter != null) {
				JLabel blockCounterLabel = new JLabel(PropertyTable.modemBlockCounter);
				LongPositiveTextFieldView blockCounterText = new LongPositiveTextFieldView(blockCounter,win,
															createOid(blockCounter,agentInfo));
				addView(blockCounterText);
		        putComponent(blockCounterText, true, false);
		        putPollerComponent(blockCounterText);
		        blockCounterText.setEnableView(false);
		        blockCounterText.setColumns(15);
		        v.add(createOid(blockCounter,agentInfo));
				defectedBlocksPanel.add(blockCounterLabel);
				defectedBlocksPanel.add(blockCounterText);
			}
			if (clearCounters != null) {
				Vector<View> view = new Vector<View>();
				view.add(t);
				JButtonView b = new ClearCommandButtonView(clearCounters,win,createOid(clearCounters,agentInfo),
						SymbolicNames.CLEAR, SymbolicNames.CLEAR, view, v, null, null);
				addView(b);
				defectedBlocksPanel.add(b);
			}
			if (setBorder)
				defectedBlocksPanel.setBorder(BorderFactory.createCompoundBorder(
										BorderFactory.createEtchedBorder(),BorderFactory.createEmptyBorder(0,0,0,0)));	
		}
		// Returns null when the conditions fail or defectedBlocks is null, so callers must check
		// before adding it.
		return defectedBlocksPanel;
	}
}
