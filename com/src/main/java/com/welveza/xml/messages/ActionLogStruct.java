package com.welveza.xml.messages;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One record of the command logger: the action's name and its details (lines of text and tables,
 * such as the units' addresses) in the order added. toXML gives the record's XML message.
 */
public class ActionLogStruct {
	private String actionName;
	private StringBuffer details = new StringBuffer();

	public ActionLogStruct(String actionName) {
		this.actionName = actionName;
	}

	/** Adds a line, e.g. "IP=10.0.0.1, file=unit.cfg ,Status=Succeeded". */
	public void addDetails(String line) {
		details.append("<detail>").append(escape(line)).append("</detail>");
	}

	/** Adds a table: its column headers and its rows of cells. */
	public void addDetails(String[] headers, String[][] rows) {
		details.append("<table>");
		for (int i = 0; i < headers.length; i++)
			details.append("<h>").append(escape(headers[i])).append("</h>");
		for (int r = 0; r < rows.length; r++) {
			details.append("<r>");
			for (int c = 0; c < rows[r].length; c++)
				details.append("<c>").append(escape(rows[r][c])).append("</c>");
			details.append("</r>");
		}
		details.append("</table>");
	}

	/** @return the record as one line of XML, stamped with the user and the time */
	public String toXML(String user, long time) {
		return "<ActionLog user=\"" + escape(user) + "\" action=\"" + escape(actionName) + "\" time=\""
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)) + "\">" + details
				+ "</ActionLog>";
	}

	private static String escape(String s) {
		if (s == null)
			return "";
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("\n", "&#10;").replace("\r", "&#13;");
	}
}
