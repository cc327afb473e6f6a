/*
 * A 3D chart view that shows two integer properties as two one-point series. The constructor adds
 * both oids to the InfoView property list, sets up the chart area and hands the shared data source
 * to data view 0. Each set() call reads both current values, writes them into the data array and
 * passes the source to the view again so the chart redraws. The view is read-only: get() yields no
 * changes, so exit() reports no user change.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.win.WinComponents;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.awt.Color;
import java.util.Vector;

import javax.swing.BorderFactory;

public class JCChartView extends JCChart implements View {
    protected String value1 = null;
    protected String value2 = null;
    protected InfoView infoView = null;
    /**
     * Row 0 holds the value of value1 and row 1 the value of value2, one point each; both start at
     * 0 until set() sees both values.
     */
    protected double[][] data = {{0}, {0}};
    protected String[] seriesLabels = new String[2];
    protected JCDefaultDataSource dataSource = new JCDefaultDataSource((double[][]) null, data, null, null, null);

    public JCChartView(String name, WinComponents win, String val1, String val2, String text1, String text2) {
        // set chart style
        super(11);
        infoView = new InfoView(name, win);
        value1 = val1;
        value2 = val2;
        // value1 is added before value2, so the property list keeps the same order as the data
        // rows.
        infoView.addData(value1);
        infoView.addData(value2);
        seriesLabels[0] = text1;
        seriesLabels[1] = text2;

        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.getHeader().setVisible(false);
        this.getChartArea().setDepth(15);
        this.getChartArea().setElevation(45);
        this.getChartArea().setRotation(45);
        this.getChartArea().setToolTipText(null);
        this.getChartArea().getChartAreaRect().setBounds(10, 30, 50, 90);
        this.getChartArea().setLocation(0, 0);
        this.getChartArea().setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.getChartArea().setOpaque(true);
        this.getLegend().setVisible(false);

        ChartDataView dataView = this.getDataView(0);
        dataView.setAutoLabel(false);
        dataView.setDataSource(dataSource);

        // Series 0 (blue) draws value1 and series 1 (magenta) draws value2.
        dataView.getSeries(0).getStyle().setFillColor(Color.blue);
        dataView.getSeries(1).getStyle().setFillColor(Color.magenta);
    }


    /**
     * update the value of the view with property value
     */
    public void set() {
        Object val1 = infoView.getData(value1).getValue();
        Object val2 = infoView.getData(value2).getValue();

        // If either value has not arrived yet, the chart keeps its previous numbers, which start
        // at 0.
        if ((val1 == null) || (val2 == null))
            return;
        // Both values must be Integer, for example 7 becomes 7.0 in data[0][0]; any other type
        // throws ClassCastException.
        data[0][0] = ((Integer) val1).floatValue();
        data[1][0] = ((Integer) val2).floatValue();
        ChartDataView dataView = this.getDataView(0);
        dataView.setAutoLabel(false);
        dataView.setDataSource(dataSource);

    }

    /**
     * returns an empty vector
     */
    public Vector get(int command) throws IllegalSetException {
        // With an empty vector, InfoView.exit returns an operation that has no user change.
        Vector v = new Vector();
        return v;
    }

    public void setEnableView(boolean b) {
    }


    /**
     * The flag is inverted, so true disables the chart.
     */
    public void setDisable(boolean flag) {
        setEnabled(!flag);
    }

    public void setInvisible(boolean flag) {
        setVisible(!flag);
    }

    /**
     * get the information of the view
     */
    public InfoView getInfoView() {
        return infoView;
    }


    @Override
    public ExitViewOperation exit(int command) {
        return infoView.exit(command, this, infoView.getWinComponents().getConfigForm());
    }

    @Override
    public PreDisplayedViewOperation preDisplayed(int command) {
        return infoView.preDisplayed(command, this);
    }
}
