/*
 * Draws column headers as centred labels and turns text with line breaks into HTML, so each '\n'
 * starts a new line. createRenderer puts one shared renderer on all the table's columns. Because
 * it is shared, each call reloads the header font and colours, and picks the tooltip by model
 * column, so a moved column keeps its own tooltip.
 */
package com.welveza.gui.table;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Column header that shows its text on several lines, split at '\n', with a tooltip per column.
 */
public class MultiLineHeaderRenderer extends JLabel implements TableCellRenderer {

	private String[] toolTips;

	private MultiLineHeaderRenderer(String[] toolTips) {
		this.toolTips = toolTips;
		setHorizontalAlignment(SwingConstants.CENTER);
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	}

	public static void createRenderer(JTable table) {
		createRenderer(table, null);
	}

	/** Puts the renderer on every column; toolTips (by model column) may be null. */
	public static void createRenderer(JTable table, String[] toolTips) {
		MultiLineHeaderRenderer renderer = new MultiLineHeaderRenderer(toolTips);
		// Only the columns present now get this renderer; columns added later keep their default
		// header.
		for (Enumeration e = table.getColumnModel().getColumns(); e.hasMoreElements();)
			((TableColumn) e.nextElement()).setHeaderRenderer(renderer);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		JTableHeader header = table == null ? null : table.getTableHeader();
		if (header != null) {
			setFont(header.getFont());
			setForeground(header.getForeground());
			setBackground(header.getBackground());
		}
		String text = value == null ? "" : value.toString();
		// Escaping & and < first stops header text being read as markup; "A\nB" becomes
		// "<html><center>A<br>B</center></html>".
		if (text.indexOf('\n') >= 0)
			text = "<html><center>" + text.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>")
					+ "</center></html>";
		setText(text);
		int modelColumn = table == null ? column : table.convertColumnIndexToModel(column);
		setToolTipText(toolTips != null && modelColumn >= 0 && modelColumn < toolTips.length ? toolTips[modelColumn] : null);
		return this;
	}
}
