package com.welveza.general.type;

/**
 * The direction cell of the alarm and trail tables (East, West, None). The renderer may draw it as
 * an arrow; as text it is the direction itself.
 */
public class DirectionState {
	private String direction;

	/**
	 * @param direction the direction shown
	 * @param type 1 for an alarm or trail direction, 2 for an active path
	 * @param toolTip not used
	 * @param radioDirection the direction of the radio side
	 * @param isLine2Line true when both sides are lines
	 */
	public DirectionState(String direction, int type, Object toolTip, String radioDirection, boolean isLine2Line) {
		this.direction = direction;
	}

	public String toString() {
		return direction == null ? "" : direction;
	}
}
