package com.welveza.gui.table;

import com.welveza.general.alarms.AlarmRenderer;
import com.welveza.general.alarms.AlarmState;
import com.welveza.general.type.DirectionState;
import com.welveza.general.type.FilePropertiesClass;
import com.welveza.general.type.IdfClass;
import com.welveza.general.type.PMDateClass;
import com.welveza.general.type.StringWithTooltip;
import com.welveza.gui.guitools.JGregorianCalendar;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderers of the cell value classes: CellAttribute (its alignment and tooltip), alarm severity
 * (icon and colour), text with tooltip, and the date, yes/no, file property and direction cells
 * (centred text).
 */
public class TableRenderers {

	/** Background of severities 1 (event) to 5 (critical). */
	private static final Color[] SEVERITY_COLORS = { Color.white, Color.cyan, Color.yellow, Color.orange, Color.red };

	/** Renders every cell that has no renderer of its own class (Boolean, Number, Icon keep theirs), and dates with their time. */
	public static void BindJTableRenderers(JTable table) {
		table.setDefaultRenderer(Object.class, new CellRenderer());
		table.setDefaultRenderer(Date.class, new CellRenderer());
	}

	/** Renders the direction cells. */
	public static void setDirectionRenderer(JTable table) {
		table.setDefaultRenderer(DirectionState.class, new CellRenderer());
	}

	private static class CellRenderer extends DefaultTableCellRenderer {

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			// a colour set for an earlier cell must not stay
			setBackground(null);
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			setIcon(null);
			setToolTipText(null);
			setHorizontalAlignment(SwingConstants.LEFT);
			if (value instanceof CellAttribute) {
				setHorizontalAlignment(((CellAttribute) value).getAlignment());
				setToolTipText(((CellAttribute) value).toolTip);
			} else if (value instanceof StringWithTooltip) {
				setToolTipText(((StringWithTooltip) value).getToolTip());
			} else if (value instanceof AlarmState) {
				int severity = ((AlarmState) value).getSeverity();
				setIcon(AlarmRenderer.getSeverityIcon(severity));
				if (!isSelected)
					setBackground(SEVERITY_COLORS[severity - 1]);
			} else if (value instanceof Date) {
				setText(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format((Date) value));
				setHorizontalAlignment(SwingConstants.CENTER);
			} else if (value instanceof JGregorianCalendar || value instanceof PMDateClass || value instanceof IdfClass
					|| value instanceof FilePropertiesClass || value instanceof DirectionState) {
				setHorizontalAlignment(SwingConstants.CENTER);
			}
			return this;
		}
	}
}
