package com.zenrero.viewlayer.win.gigabitethernetwin.statistics;

import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.gui.table.TableRenderers;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.JTableView;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

import javax.swing.table.TableColumn;

/**
 * Table view for the Ethernet statistics.
 */
@SuppressWarnings("serial")
class StatisticsTableView extends JTableView {

    /**
     * used to hold the statistics fields shown in the table.
     */
    private StatisticsField statisticsFields[] = null;

    /**
     * The GbE interface for which to display the statistics.
     */
    private AgentInfo gbeInfo = null;

    /**
     * Constructor.
     * 
     * @param name
     *            String representing the table name
     * @param win
     *            Window containing the table view
     * @param statisticsFields
     *            An array holding the statistics fields.
     * @param gbeInfo
     *            An object representing the GbE interface.
     */
    public StatisticsTableView(String name, WinComponents win, StatisticsField[] statisticsFields, AgentInfo gbeInfo) {

	// Columns 0, 1 and 2 below follow this header order: source, parameter, value.
	super(name, win, new String[] { CvText.SOURCE, CvText.PARAMETER, CvText.VALUE }, null);

	this.gbeInfo = gbeInfo;
	this.statisticsFields = statisticsFields;

	TableColumn tc = null;

	tc = getColumnModel().getColumn(0);
	// These widths add up to 346, close to the 350 pixel scroll pane width set in
	// EthernetStatisticsWin.
	tc.setPreferredWidth(93);

	tc = getColumnModel().getColumn(1);
	tc.setPreferredWidth(160);

	tc = getColumnModel().getColumn(2);
	tc.setPreferredWidth(93);

	int i = 0;
	Object[][] data = new Object[statisticsFields.length][getColumnCount()];

	for (StatisticsField statisticsField : statisticsFields) {
	    data[i][0] = statisticsField.getInterfaceRxTxDesc();
	    data[i][1] = statisticsField.getFieldName();
	    // The value cell holds the StatisticsField itself, so set() can update the value without
	    // rebuilding this data array.
	    data[i][2] = statisticsField;

	    i++;
	}

	setData(data);
	TableRenderers.BindJTableRenderers(this);
	getTableHeader().setReorderingAllowed(false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrero.viewlayer.tools.JTableView#set()
     */
    @Override
    public void set() {
	// Each field is recomputed from the latest polled data, then a single change event redraws the
	// whole table.
	for (StatisticsField statisticsField : statisticsFields) {
	    statisticsField.set(getInfoView(), gbeInfo);
	}

	model.fireTableDataChanged();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.zenrero.viewlayer.tools.JTableView#get(int)
     */
    @Override
    public Vector get(int command) throws IllegalSetException {

	return new Vector();
    }
}
