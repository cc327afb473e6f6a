/*
 * Writes a JTable's or a caller's rows to a stream or a file, either as CSV or as space-padded
 * columns. The JTable entry points first read the column names and every cell into a Vector of
 * String[] rows, then hand these to the same writers as the Vector overload. File saving resolves
 * an existing file first. It then picks CSV when the file name ends in ".csv" and padded text
 * otherwise. Write errors are reported through dialogs instead of being thrown.
 */
package com.zenrero.viewlayer.win.component.table;

import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvMessage;
import com.zenrero.viewlayer.gui.OutputMessage;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JTable;

public class JTableToFile  {
	
	/**
	 * Writes the title, a blank line and the labels joined by commas without quoting. Each row
	 * then goes on its own line. Every cell is wrapped in double quotes with inner quotes doubled,
	 * so He said "hi" becomes "He said ""hi""".
	 */
	private static void saveTableAsCSV(String[] columnsLabels, Vector data, PrintWriter out, String title) {
		// write title of report
		out.println(title);
		out.println("");
		// write column labels
		String colunmNames = columnsLabels[0];
		for (int col = 1; col < columnsLabels.length; col++) {
			colunmNames += ("," + columnsLabels[col]) ;
		}
		out.println(colunmNames);
		// format for conversion of dates
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yy HH:mm");
		for (int row = 0; row < data.size(); row++) {
			Object[] oneRow = (Object[])data.get(row);
			// first column
			Object value = oneRow[0];
			String rowString;
			// Only a Date in the first column is written as an unquoted formatted date. Rows from
			// getData hold only strings, so this applies only to data passed in directly.
			if (value instanceof Date) {
				rowString = formatter.format((java.util.Date)value);
			} else {
				rowString = "\"" + value.toString().replace("\"", "\"\"") + "\"";
			}
			// other columns
			for (int col = 1; col < oneRow.length; col++) {
				rowString += ",\"" + oneRow[col].toString().replace("\"", "\"\"") + "\"";
			}
			out.println(rowString);
		}

	}
	
	/**
	 * Returns the longest toString length in the column, or the label length if that is longer.
	 * With no rows, it returns the label length.
	 */
	private static int getColumnMaxWidth(String[] columnsLabels, Vector data, int col) {
		int columnMaxWidth = 0;

		for (int row = 0; row < data.size(); row++) {
			Object[] oneRow = (Object[])data.get(row);
			String val = oneRow[col].toString();
			columnMaxWidth = Math.max(columnMaxWidth,val.length());
		}
		columnMaxWidth = Math.max(columnsLabels[col].length(), columnMaxWidth) ;
		return columnMaxWidth;
	}
	
	/**
	 * Save the table in a PrintWriter
	 * 
	 * @param out the PrintWriter to write
	 * @param title title of the report
	 */
	public static void	saveTableInStream(JTable resultTable, PrintWriter out, String title) {
		// The stream is flushed but not closed, so the caller still owns it.
		String[] columnsLabels =  getColumnsLabels(resultTable);
		Vector data = getData(resultTable);
		saveTable(columnsLabels, data, out, title);
		out.flush();
	}
	
	
    /**
     * Every row must have one non-null cell per label, because the writers call toString on each
     * cell.
     */
    public static void saveTableInFile(String[] columnsLabels, Vector data, File file, String title,
    		boolean askReplace, int replaceOption) {
    	
    	// For an existing file, either the dialog or replaceOption decides whether to overwrite. A
    	// choice of 0 means yes in both cases. Directories and read-only files are then refused.
    	if (file.exists()) {
    		if (askReplace) {
    			int choice = OutputMessage.yesNoWarringMessage(null, file.getPath() 
    					+ "\n" + CvMessage.FILE_EXISTS_MSG + "\n" + CvMessage.REPLACE_FILE_QUESTION);
    			if (choice != 0) {// no
    				return;
    			}
    		}else {
    			if (replaceOption != 0) {// no replace
    				return;
    			}
    		}
    		if (!file.isFile()) {
    			OutputMessage.errorMessage(null, CvMessage.ITEM_NOT_A_FILE);
    			return;
    		}
    		if (!file.canWrite()) {
    			OutputMessage.errorMessage(null, CvMessage.FILE_READ_ONLY);
    			return;
    		}

    	} 
    	PrintWriter out  = null;
    	try {
    		// Opening the file truncates any existing content. If opening fails, the error is
    		// shown and nothing is written.
    		out = new PrintWriter(new FileWriter(file.getPath()));
    	} catch ( IOException e) {
    		OutputMessage.errorMessage (null,  NLS.setValues(CvMessage.ERROR_SAVING_FILE, e.getMessage()));
    		return;
    	} 
    	// The extension test is case-sensitive, so "x.CSV" gets the padded layout.
    	if (file.getName().endsWith(".csv")) {
    		saveTableAsCSV(columnsLabels, data, out, title);
    	} else {
    		saveTable(columnsLabels, data, out, title);
    	}
    	// PrintWriter does not throw on write failures, so the error flag checked after closing is
    	// the only way a failed write is reported.
    	out.close();
    	if (out.checkError()) {
    		OutputMessage.errorMessage (null,  NLS.setValues(CvMessage.ERROR_SAVING_FILE, file.getPath()));
    	}
    }
    
	private static String[] getColumnsLabels(JTable resultTable) {
		int colCount = resultTable.getColumnCount();
		String columnsLabels[] = new String[colCount];

		for (int col = 0; col < colCount; col++) {
			columnsLabels[col] = resultTable.getColumnName(col);
		}
		return columnsLabels;
	}

	/**
	 * Every cell is stored as its toString, and a null cell becomes "". Each row is a String[] as
	 * wide as the table's column count.
	 */
	private static Vector getData(JTable resultTable) {
		// create a vector with data content of table
		Vector data = new Vector();
		for (int row = 0; row < resultTable.getRowCount(); row++) {
			String oneRow[] = new String[resultTable.getColumnCount()];
			for (int col = 0; col < resultTable.getColumnCount(); col++) {
				Object oneCol = resultTable.getValueAt(row, col);
				if (oneCol != null){
					oneRow[col] = resultTable.getValueAt(row, col).toString();
				}
				else {
					oneRow[col] = "";
				}
			}
			data.add(oneRow);
		}
		return data;
	}


    public static void saveTableInFile(JTable resultTable, File file, String title) {
    	// askReplace is true here, so the dialog decides and the replace option of 1 has no
    	// effect.
    	saveTableInFile(resultTable, file, title, true, 1);
    }
    
    public static void saveTableInFile(JTable resultTable, File file, String title,
    		boolean askReplace, int replaceOption) {
    	
    	String[] columnsLabels = getColumnsLabels(resultTable);
		Vector data = getData(resultTable);
		saveTableInFile(columnsLabels, data, file, title, askReplace, replaceOption);
    }
    
	/**
	 * Each cell is followed by three spaces and padded to its column's longest entry. Text goes
	 * left-aligned with the padding after it, and Number values go right-aligned with the padding
	 * before them. A pad wider than blankString is cut to blankString's full length.
	 */
	private static void saveTable(String[] columnsLabels, Vector data, PrintWriter out, String title) {
		String blankString = "";
		int totalWidth = 0;

		int colCount = columnsLabels.length;
		// build a big sting with blanks
		for (int i = 0 ; i < 5 ; i++){
			blankString += "                            ";
		}
		// find longest cell in each column
		int[] columnMaxWidth = new int[colCount];
		for (int col = 0; col < colCount; col++) {
			int width = getColumnMaxWidth(columnsLabels, data, col);
			columnMaxWidth[col] = width;
			totalWidth += width;
		}
		// write title of report
		if (title != null) {
			// Centres the title over the summed column widths, which leave out the separators, and
			// puts the same padding on both sides. For example, a total of 20 and a title of 10
			// characters gives 5 spaces on each side. The padding is clamped between zero and the
			// length of blankString.
			int w = (totalWidth - title.length()) / 2;
			if (w < 0)
				w = 0;
			if (w > blankString.length())
				w = blankString.length();
			out.println(blankString.substring(0, w) + title + blankString.substring(0, w));
			out.println("");
			// write column labels
			String colunmsNamesString = new String();
			for (int col = 0; col < colCount; col++) {
				String colName = columnsLabels[col];
				colunmsNamesString += colName + "   ";
				// The header and column labels are written only when a title is given.
				int width = columnMaxWidth[col] - colName.length();
				if (width > 0){
					if(blankString.length() >= width)
						colunmsNamesString += blankString.substring(0, width);
					else
						colunmsNamesString += blankString;
				}
			}
			out.println(colunmsNamesString);
		}
		// write a row for each row in jtable
		for (int row = 0; row < data.size(); row++) {
			String rowString = "";
			Object[] oneRow = (Object[])data.get(row);
			for (int col = 0; col < oneRow.length; col++) {
				Object value = oneRow[col];
				String strValue = value.toString();
				int width = columnMaxWidth[col] - strValue.length();
				// Rows from getData hold only strings, so a Number reaches this branch only
				// through data passed in directly. For example, 42 in a column 6 wide is written
				// as four spaces, then "42", then three spaces.
				if (value instanceof java.lang.Number) {
					// numeric columns must be indented on the right
					if (width > 0) {
						rowString += blankString.substring(0, width);
					}
					rowString += strValue + "   ";
				} else {
					rowString += strValue + "   ";
					if (width > 0){
						if(blankString.length() >= width)
							rowString += blankString.substring(0, width);
						else
							rowString += blankString;
					}
							
				}
			}
			out.println(rowString);
		}
	}
}
