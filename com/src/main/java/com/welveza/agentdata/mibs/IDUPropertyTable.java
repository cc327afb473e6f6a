package com.welveza.agentdata.mibs;

/**
 * Fixed tables of the IDU that the agent gives by number only.
 */
public class IDUPropertyTable {

	/**
	 * The multi-rate/multi-constellation configurations of units without the MRMC table: rows of
	 * {label, value of multiRateMultiConsConf}. Row i is offered when bit i + 1 of
	 * multiRateMultiConsSupport is set.
	 */
	public static Object[][] createMultiRateMultiConfData() {
		return new Object[][] {
			{ "8 Mb/s, 3.5 MHz occupied BW, 16 QAM", Integer.valueOf(1) },
			{ "8 Mb/s, 7 MHz occupied BW, 4 QAM", Integer.valueOf(2) },
			{ "16 Mb/s, 7 MHz occupied BW, 16 QAM", Integer.valueOf(3) },
			{ "16 Mb/s, 14 MHz occupied BW, 4 QAM", Integer.valueOf(4) },
			{ "34 Mb/s, 14 MHz occupied BW, 16 QAM", Integer.valueOf(5) },
			{ "34 Mb/s, 28 MHz occupied BW, 4 QAM", Integer.valueOf(6) },
			{ "45 Mb/s, 14 MHz occupied BW, 64 QAM", Integer.valueOf(7) },
			{ "45 Mb/s, 28 MHz occupied BW, 16 QAM", Integer.valueOf(8) },
			{ "155 Mb/s, 28 MHz occupied BW, 128 QAM", Integer.valueOf(9) },
			{ "155 Mb/s, 56 MHz occupied BW, 16 QAM", Integer.valueOf(10) } };
	}
}
