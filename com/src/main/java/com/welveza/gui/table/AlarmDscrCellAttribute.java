package com.welveza.gui.table;

/**
 * The description cell of a current alarm. The alarm's object, trap and alarm ids come with it;
 * the cell shows the description only.
 */
public class AlarmDscrCellAttribute extends CellAttribute {

	public AlarmDscrCellAttribute(String description, String objID, int trapID, String alarmID, String toolTip,
			Object extra) {
		super(description, toolTip);
	}
}
