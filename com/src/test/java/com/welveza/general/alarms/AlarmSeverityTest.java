package com.welveza.general.alarms;

import static org.junit.Assert.assertEquals;

import com.welveza.general.SymbolicNames;

import org.junit.Test;

public class AlarmSeverityTest {
	/** Severities 5..1 are critical..event; others have no name. */
	@Test
	public void severityNames() {
		assertEquals(SymbolicNames.CRITICAL, Status.parseSeverity(5));
		assertEquals(SymbolicNames.MAJOR, Status.parseSeverity(4));
		assertEquals(SymbolicNames.MINOR, Status.parseSeverity(3));
		assertEquals(SymbolicNames.WARNING, Status.parseSeverity(2));
		assertEquals(SymbolicNames.EVENT, Status.parseSeverity(1));
		assertEquals(SymbolicNames.UNKNOWN, Status.parseSeverity(0));
	}

	/** The log's ITU severities map onto 5..1; an unknown one is refused by AlarmState. */
	@Test(expected = IllegalArgumentException.class)
	public void logSeverities() {
		assertEquals(5, AlarmMibObjectProperty.convertSeverity(3));
		assertEquals(4, AlarmMibObjectProperty.convertSeverity(4));
		assertEquals(3, AlarmMibObjectProperty.convertSeverity(5));
		assertEquals(2, AlarmMibObjectProperty.convertSeverity(6));
		assertEquals(1, AlarmMibObjectProperty.convertSeverity(1));
		assertEquals(SymbolicNames.LEFT, AlarmMibObjectProperty.convertOrigin(3));
		new AlarmState(AlarmMibObjectProperty.convertSeverity(9), null);
	}

	/** A status text with a description row raises an alarm of its severity, labelled with the interface. */
	@Test
	public void statusRows() {
		GenStatusInfo info = new GenStatusInfo("RS:", null, 4, "Rst State Status", Status.ADM_RS_TABLE);
		assertEquals(Integer.valueOf(5), info.getSeverity("LOS", null));
		assertEquals(null, info.getSeverity("no such status", null));
		assertEquals("RS: LOS", info.createText("LOS", null));
	}
}
