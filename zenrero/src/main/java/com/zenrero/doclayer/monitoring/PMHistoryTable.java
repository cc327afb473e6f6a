/*
 * Shows the history of one PM statistic as a sortable table in its own window, using the table,
 * model and renderers of PMHistoryWin. The constructor derives the column labels and installs a
 * PMJTableModel. It colours the counter columns with IDFRenderer when integrity data is supported,
 * sizes the window from the measured column widths, and only then shows it and wires the Graph,
 * Save and Close buttons. updateNewData takes later samples and passes them on to the advanced
 * window while that window is still registered.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.gui.guitools.JFileChooserRecall;
import com.welveza.gui.guitools.ReportFileFilter;
import com.welveza.nls.GenText;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.component.table.JTableToFile;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

public class PMHistoryTable extends PMHistoryWin {
    protected PMHistoryAdvanced historyAdvancedWin = null;
    private String advancedTitle = null;
    public PMHistoryTable(WinInfo winInfo,PMForm graphWin,PMInformationAbstract pmInfo,Object[] data,PMTableManager manager){
    	super(winInfo,graphWin,pmInfo,manager);
        advancedTitle = winInfo.getTitle();
        addChildWin( "Advanced" + getName() );
        String[] tempStandardLabels =  pmInfo.getTableObjectStandardLabels();
        String[] tempPMLabels = pmInfo.getPMLabels();
        // Standard labels come first, then the PM labels without their last 1 + getNumConstants()
        // entries. Example: 2 standard labels, 5 PM labels and 1 constant give 2 + 5 - 1 - 1 = 5
        // columns, with the first 3 PM labels at indexes 2 to 4.
        String[] columnsLabels = new String[tempStandardLabels.length + tempPMLabels.length - 1 - pmInfo.getNumConstants()];
        System.arraycopy ( tempPMLabels, 0, columnsLabels, tempStandardLabels.length,tempPMLabels.length - 1 - pmInfo.getNumConstants() );
        System.arraycopy ( tempStandardLabels, 0,columnsLabels,0,tempStandardLabels.length  );

        model = new PMJTableModel( winInfo,data,graphWin,columnsLabels );
        table.setModel( model );


        // The agent is looked up with 3 for line-to-line sessions and 2 otherwise, as
        // PMJTableModel does when it decides whether to add the integrity column; the two tests
        // have to agree.
        AgentInfo info = null;
        if ( sessionInfo.isLine2Line() )
            info = sessionInfo.getAgent().getFirstAgentInfo( winInfo.getThisSide(),3 );
        else
            info = sessionInfo.getAgent().getFirstAgentInfo( winInfo.getThisSide(),2 );

        if ( sessionInfo.isPhosphorus() || sessionInfo.isSupportedMib( "Curr Last Day IDF",info ) ) {
            IDFRenderer idfRenderer = new IDFRenderer();
            // Columns are found by their header text, so each PM label must match a column name;
            // only the counter columns get the renderer, and time, date and integrity keep the
            // defaults.
            for ( int i=0;i<tempPMLabels.length-1-pmInfo.getNumConstants();i++ ) {
                TableColumn idfCol = table.getColumn( tempPMLabels[i] );
                idfCol.setCellRenderer( idfRenderer );
            }
        }

        addWindowListeners();
        // Measured after setModel, because the widths come from the rendered cells and headers of
        // the installed model; the total becomes the window width.
        int width = this.model.calcColumnsWidth();

        String buttonNames[] = { PMHistoryWin.GRAPH,PMHistoryWin.SAVE,PMHistoryWin.CLOSE,PMHistoryWin.HELP,null };
        JPanel mainPanel = createMainPanel( buttonNames );
        mainPanel.setLayout( new BorderLayout() );
        JScrollPane scrollPane = new JScrollPane( table );
        scrollPane.setBorder( BorderFactory.createEtchedBorder() );
        mainPanel.add( scrollPane,BorderLayout.CENTER );
        setSize(width,406);
        locatWin();
        setVisible( true );
        addButtonsListeners();
    }

    private void addButtonsListeners(){
        // The inherited Close listener is removed first, so a click runs only disposeWin.
        getButton( CLOSE ).removeActionListener( getButtonActionListener( CLOSE ) );
        getButton( CLOSE ).addActionListener( new java.awt.event.ActionListener() {
            public void actionPerformed( java.awt.event.ActionEvent e ) {
                disposeWin();
            }
        } );

        getButton( SAVE ).addActionListener( new java.awt.event.ActionListener() {
            public void actionPerformed( java.awt.event.ActionEvent e ) {
                JFileChooserRecall fc = new JFileChooserRecall( "REPORTSDIR" );
                ReportFileFilter txtFilter = new ReportFileFilter();
                ReportFileFilter csvFilter = new ReportFileFilter();
                txtFilter.addExtension( "txt" );
                txtFilter.setDescription( GenText.WL_TEXT_FILE );
                csvFilter.addExtension( "csv" );
                csvFilter.setDescription( GenText.WL_EXCEL_FILE );
                fc.addChoosableFileFilter( csvFilter );
                fc.addChoosableFileFilter( txtFilter );
                int returnVal = fc.showSaveDialog( PMHistoryTable.this );
                if ( returnVal == JFileChooser.APPROVE_OPTION ) {
                    File file = fc.getSelectedFile();
                    // A name with neither extension gets the one of the selected filter, e.g.
                    // "report" with the CSV filter becomes "report.csv"; with any other filter ext
                    // stays empty and the name is kept.
                    if ( !file.getName().endsWith( ".txt" ) && !file.getName().endsWith( ".csv" ) ) {
                        String ext = "";
                        javax.swing.filechooser.FileFilter fileFilter = fc.getFileFilter();
                        if ( fileFilter.equals( txtFilter ) )
                            ext = ".txt";
                        if(fileFilter.equals(csvFilter))
                            ext = ".csv";
                        file = new File( file.getAbsoluteFile() + ext );
                    }
                    JTableToFile.saveTableInFile(table, file,getTitle());
                }

            }
        } );

        getButton( GRAPH ).addActionListener( new java.awt.event.ActionListener() {
            public void actionPerformed( java.awt.event.ActionEvent e ) {
                // Restores the chart window if it was minimised and raises it above this one.
                graphWin.setState( JFrame.NORMAL );
                graphWin.toFront();
            }
        } );

    }

    public void updateNewData(Object[] data){
        model.data = data;
        model.fireTableDataChanged();
        // Forwards only while the advanced window exists and the session still holds a window
        // named "Advanced" plus this name at this side and position.
        if ( historyAdvancedWin != null && sessionInfo.getWin( winInfo.getThisSide(),winInfo.getPos(),"Advanced" + getName() ) != null )
            historyAdvancedWin.updateNewData( data );
    }

}
