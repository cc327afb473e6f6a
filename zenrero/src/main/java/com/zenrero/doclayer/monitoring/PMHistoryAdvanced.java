/*
 * Shows the advanced PM history in a table window with save, print, close and help buttons.
 * Construction marks the manager as needing advanced data, initializes it, and loads its advanced
 * rows into a PMJTableModel whose columns are the standard labels followed by the advanced labels.
 * It then sizes and shows the window, and any failure closes the window after an error message.
 * disposeWin() clears the advanced flag, and updateNewData() swaps in new rows.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.general.MessageUtil;
import com.welveza.gui.guitools.JFileChooserRecall;
import com.welveza.gui.guitools.ReportFileFilter;
import com.welveza.nls.GenText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.component.table.JTableToFile;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableColumn;

/**
 * Advanced PM history table window.
 */
public class PMHistoryAdvanced extends PMHistoryWin {

	/**
	 * Rows loaded at construction and handed to the model; later updates replace the model's rows,
	 * not this field.
	 */
	private Object[] data;
 
	/**
	 * C'to'r
	 */
	public PMHistoryAdvanced(WinInfo userWinInfo, PMForm pmForm, PMInformationAbstract _pmInformation, PMTableManager _manager) {

		super(userWinInfo, pmForm, _pmInformation, _manager);

		// Paired with setAdvancedNeeded(false) in disposeWin().
		_manager.setAdvancedNeeded(true);
        
        String[] buttonNames = { SAVE, PRINT, CLOSE, HELP };

        JPanel mainPanel = createMainPanel(buttonNames);
        
        mainPanel.setLayout(new BorderLayout());
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setBorder(BorderFactory.createEtchedBorder());
        mainPanel.add(scrollPane, BorderLayout.CENTER);        		
        
        // add buttons actionPerformed
		addWindowListeners();
        addButtonsListeners();

		try
		{		
            // Any failure from here on, such as in init or in a column lookup, goes to the catch
            // block.
            this.manager.init(true);
			// fetch current data
			data = ( (LinkedList)_manager.getAllAdvancedData() ).toArray();
            
            // standard labels first, then the advanced pm labels
            String[] tempStandardLabels = _pmInformation.getTableObjectStandardLabels();
            String[] tempPMLabels = _pmInformation.getPMAdvancedLabels();
            // Advanced labels are copied after the standard ones. Example: 2 standard and 3
            // advanced labels give standard columns 0 and 1 and advanced columns 2 to 4.
            String[] columnsLabels = new String[tempStandardLabels.length + tempPMLabels.length];
            System.arraycopy(tempPMLabels, 0, columnsLabels, tempStandardLabels.length, tempPMLabels.length);
            System.arraycopy(tempStandardLabels, 0, columnsLabels, 0, tempStandardLabels.length);                        
            
			model = new PMHistoryWin.PMJTableModel( userWinInfo, data, pmForm, columnsLabels );  

			// set the view of the table
	        table.setModel(model);      

            TableColumn idfCol;
            PMHistoryWin.IDFRenderer idfRenderer = new PMHistoryWin.IDFRenderer(); 
            
            int i, j = tempPMLabels.length;
            for(i = 0; i < j; i++) {
                
                // Columns are found by their header text, so each advanced label must match a
                // model column; a missing one throws and takes the failure path.
                idfCol = table.getColumn(tempPMLabels[i]);
                idfCol.setCellRenderer(idfRenderer);
            }
			
			// enlarge window according to model			
			int width = model.calcColumnsWidth();
			// Width comes from the model's column widths, while the height is fixed at 406.
			this.setSize( width, 406 );			
			locatWin();
			setVisible(true);
		}
		catch (Exception e)
		{
			//log error.
			setFailedGet(true);
			setState(Frame.NORMAL);
			toFront();
			e.printStackTrace();
			OutputMessage.errorMessage( this, userWinInfo.getTitle() + ":\n" + MessageUtil.GET_FAILED_MESSAGE );
			winClosing();
		}
	}
	

	/////////////////////////////////////////////
	// Listeners
	/////////////////////////////////////////////	

	@Override
	public void disposeWin()
	{
		manager.setAdvancedNeeded( false );
		super.disposeWin();
	}

	private void addButtonsListeners()
	{
		//replace action listener for the close button
        getButton( CLOSE ).removeActionListener(getButtonActionListener( CLOSE ));

        getButton( CLOSE ).addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
				disposeWin();
			}
        });

		getButton(PRINT).addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				printTable( table );
			}    		
		});

		getButton(SAVE).addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Create a file chooser
				final JFileChooserRecall fc = new JFileChooserRecall( "REPORTSDIR" );
                
				final ReportFileFilter txtFilter = new ReportFileFilter();
				final ReportFileFilter csvFilter = new ReportFileFilter();

				txtFilter.addExtension( "txt" );
				txtFilter.setDescription( GenText.WL_TEXT_FILE );

				csvFilter.addExtension( "csv" );
				csvFilter.setDescription( GenText.WL_EXCEL_FILE );

				fc.addChoosableFileFilter(csvFilter);
				fc.addChoosableFileFilter(txtFilter);
        
				// Show it.
				int returnVal = fc.showSaveDialog(PMHistoryAdvanced.this);

				// Process the results.
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();

					// A name without .txt or .csv gets the extension of the selected filter; with
					// any other filter it is saved as typed. Example: report with the csv filter
					// becomes report.csv.
					if (!(file.getName().endsWith(".txt")) && !(file.getName().endsWith(".csv"))) {
						String ext = "";
						FileFilter fileFilter = fc.getFileFilter();
						if (fileFilter.equals(txtFilter))
							ext = ".txt";
						if (fileFilter.equals(csvFilter))
							ext = ".csv";
						file = new File(file.getAbsoluteFile() + ext);        
					}    				
					JTableToFile.saveTableInFile( table, file, getTitle() );        		
				}
			}    		
		});
	}


	/**
	 * Update the data in the table
	 * @param data the data
	 */
    public void updateNewData(Object[] data)
    {
    	// Replaces the model's rows; fireTableDataChanged then makes the table redraw every row.
    	model.data = data;
    	model.fireTableDataChanged();
    }    
    
}
