/*
 * Base window for PM history tables, holding the PrintTable, the PMJTableModel that subclasses
 * install, the chart window, the table manager and the PM information object. PMJTableModel serves
 * time, date, counter and optional integrity columns straight from the TableEntryObject array. It
 * also measures column widths with the outer table and manager. The integrity value and
 * IDFRenderer both read the chart window's point colours, so table rows and chart points must stay
 * in step.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.general.SymbolicNames;
import com.welveza.general.type.IdfClass;
import com.welveza.gui.table.PrintTable;
import com.welveza.gui.table.SortableTableModel;
import com.welveza.gui.table.TableRenderers;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.text.SimpleDateFormat;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class PMHistoryWin extends Win {
    protected static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yy");
    protected static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    protected PrintTable table = new PrintTable();
    protected PMJTableModel model;
    boolean isMaximized = true;
    protected PMForm graphWin = null;
    protected PMTableManager manager = null;
    protected PMInformationAbstract pmInfo = null;

    public PMHistoryWin(WinInfo winInfo,PMForm graphWin,PMInformationAbstract pmInfo, PMTableManager manager){
    	super(winInfo);
        // Location 2 by default, replaced by 3 for Phosphorus sessions.
        setWinLocation(2);
        if(this.sessionInfo.isPhosphorus())
        	setWinLocation(3);
        this.graphWin = graphWin;
        this.manager = manager;
        this.pmInfo = pmInfo;
        table.setRowSelectionAllowed(false);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        table.getTableHeader().setReorderingAllowed(false);
        table.setFont( font );
        TableRenderers.BindJTableRenderers(table);
    }

    /**
     * Keeps isMaximized false while the window is minimised and true again once it is restored.
     */
    protected void addWindowListeners() {
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowIconified(java.awt.event.WindowEvent w) {
                isMaximized = false;
            }
        });

        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowDeiconified(java.awt.event.WindowEvent w) {
                isMaximized = true;
            }
        });
    }

    /**
     * Inner class that reads the outer window's sessionInfo, table, model and manager.
     */
    class PMJTableModel extends SortableTableModel{
        private String[] columnsLabels;
        protected Object[] data;
        private PMForm graphWin = null;

        public PMJTableModel(WinInfo winInfo,Object[] data,PMForm graphWin,String[] colLabels){
        	super(colLabels);
            this.data = data;
            this.graphWin = graphWin;
            AgentInfo info = null;
            if ( sessionInfo.isLine2Line() )
                info = sessionInfo.getAgent().getFirstAgentInfo( winInfo.getThisSide(),3 );
            else
                info = sessionInfo.getAgent().getFirstAgentInfo( winInfo.getThisSide(),2 );

            // Same agent lookup and MIB test as PMHistoryTablePanel.getIDFSupported, without the
            // Avalon case; when it holds, the integrity label is appended as the last column.
            if ( sessionInfo.isPhosphorus() || sessionInfo.isSupportedMib( "Curr Last Day IDF",info ) ) {
                columnsLabels = new String[colLabels.length+1];
                for (int i=0;i<colLabels.length;i++) {
                    columnsLabels[i] = new String( colLabels[i] );
                }
                columnsLabels[colLabels.length] = new String( SymbolicNames.INTEGRITY );
            } else {
                columnsLabels =  colLabels;
            }
        }

        public int getRowCount(){
            return data.length;
        }

        public int getColumnCount(){
            return columnsLabels.length;
        }

        public Object getValueAt(int row, int column){
            // With no samples it returns an empty string, so getColumnClass, which asks for row 0,
            // does not index an empty array.
            if ( data.length == 0 )
                return new String("");

            TableEntryObject temp = (TableEntryObject) data[row];
            switch ( column ) {
                case 0:
                    return timeFormat.format( temp.getDateAndTime() );
                case 1:
                    return dateFormat.format( temp.getDateAndTime() );
                default:
                    // Rows run opposite to the chart: row r maps to chart point rowCount - 1 - r,
                    // so with 10 rows row 0 checks point 9. A red point makes the value false.
                    if ( columnsLabels[column].equals( SymbolicNames.INTEGRITY ) ) {
                        IdfClass doubtful = new IdfClass( "true" );
                        if ( graphWin != null && graphWin.getChartColor( table.getRowCount()-1-row ) != null  &&
                             graphWin.getChartColor( table.getRowCount()-1-row ).equals( Color.red ) ) {
                            doubtful = new IdfClass( "false" );
                        }
                        return doubtful;
                    } else {
                        // Counters start after time and date, so column c reads getData()[c - 2].
                        String[] data = temp.getData();
                        return new Integer( data[column-2] );
                    }
            }
        }

        public Class getColumnClass(int column) {
        	// The class comes from row 0's value, so it is String when there are no samples.
        	return getValueAt( 0,column ).getClass();
        }

        public String getColumnName(int column){
            return columnsLabels[column];
        }


        /**
         * Padding is 15, raised to 50 for up to 3 columns or 30 for exactly 4 when the statistic
         * has advanced OIDs. Each column gets the wider of its widest cell and its header, plus
         * the renderer insets and the padding; the total adds the padding once more per column.
         * Example: cell 40, header 60 and insets 1 and 1 give 60 + 2 + 15 = 77, adding 92 to the
         * total.
         */
        public int calcColumnsWidth(){
            int totalWidth = 0;
            int width = 15;
            int numOfCols = model.getColumnCount();
            if ( (manager.getStatisticsInfo().getAdvancedOIDs() != null) && numOfCols <= 4 ) {
                if ( numOfCols <=3 )
                    width = 50;
                else
                    width = 30;
            }
            TableColumnModel colModel = table.getColumnModel();
            for(int i=0 ;i<numOfCols ;i++){
                TableColumn col = colModel.getColumn(i);
                int maxCellWidth = calcMaxCellWidth(col);
                int colHeaderWidth = calcColHeaderWidth(col);
                int colWidth = (maxCellWidth > colHeaderWidth) ? maxCellWidth : colHeaderWidth;
                Insets insets = ((JComponent) table.getCellRenderer(0,i)).getInsets();
                colWidth += insets.left + insets.right + width ;
                col.setMinWidth(colWidth);
                col.setPreferredWidth(colWidth);
                totalWidth += colWidth + width;
            }
            return totalWidth;

        }

        public int calcMaxCellWidth(TableColumn col){
            TableModel model = table.getModel();
            int colIndex = col.getModelIndex();
            // The renderer taken for row 0 measures every row; model and view indexes agree
            // because column reordering is disabled. With no rows the result is 0.
            TableCellRenderer cellRenderer = table.getCellRenderer(0,colIndex);
            int numOfRows = table.getRowCount();
            int max=0 ;
            for(int row=0 ; row < numOfRows ; row++) {
                Object value = model.getValueAt(row, colIndex);
                Component c = cellRenderer.getTableCellRendererComponent(table,value,false, false, row, colIndex);
                max = (max > c.getPreferredSize().width) ? max : c.getPreferredSize().width;
            }
            return max;
        }

        public int calcColHeaderWidth(TableColumn col){
            TableCellRenderer headerRenderer = (DefaultTableCellRenderer) table.getTableHeader().getDefaultRenderer();
            int colIndex = col.getModelIndex();
            Object value = col.getHeaderValue();
            // Renders the header value with row -1 so that only its preferred width is taken.
            Component c = headerRenderer.getTableCellRendererComponent(table,value,false, false, -1, colIndex);
            return c.getPreferredSize().width;
        }
    }

    class IDFRenderer extends DefaultTableCellRenderer {
        public IDFRenderer(){
            super();
            setHorizontalAlignment( RIGHT );
        }

        // paints the row red when the matching chart point is marked red
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            // Black is set on every call because the one renderer component is reused for all
            // cells and would otherwise keep red from an earlier row.
            Color rowColor = Color.black;
            if ( graphWin != null && graphWin.getChartColor( table.getRowCount()-1-row ) != null &&
                 graphWin.getChartColor( table.getRowCount()-1-row ).equals( Color.red ) )
                rowColor = Color.red;

            super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
            setForeground( rowColor );
            return this;
        }
    }

    public void createConfigForm( String key,WinInfo winInfo ) {
        // Stores the WinComponents built for this window, its session, key and configForm in win.
        win = new WinComponents( winInfo.getSessionInfo(),key,configForm,PMHistoryWin.this );
    }

}
