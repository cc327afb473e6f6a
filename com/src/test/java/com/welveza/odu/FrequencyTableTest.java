package com.welveza.odu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welveza.general.SymbolicNames;

import org.junit.Test;

public class FrequencyTableTest {
	/** 7 GHz raw values are kHz, the others 10 kHz. */
	@Test
	public void rawValuesByBand() {
		assertTrue(FrequencyTable.is7Ghz(7449000));
		assertEquals(7449.0, FrequencyTable.getTxRxFrequency(7449000), 0);
		assertTrue(FrequencyTable.is11Ghz(1079500));
		assertFalse(FrequencyTable.is7Ghz(1079500));
		assertEquals(10795.0, FrequencyTable.getTxRxFrequency(1079500), 0);
		assertEquals(40.0, FrequencyTable.calculateChannelBandwidthFromMib(4000), 0);
	}

	/** A Tx/Rx pair of a plan gives its standard, F0 and a whole channel (Tx - F0 - duplex/2)/spacing. */
	@Test
	public void channelOfAPlanPair() {
		double duplex = FrequencyTable.getDuplex(10795, 11325);
		assertEquals(-530.0, duplex, 0);
		assertArrayEquals(new String[] {"ITU-R F.387", SymbolicNames.NONE},
				FrequencyTable.getStandard(10795, 11325, 40, duplex));
		assertArrayEquals(new double[] {40}, FrequencyTable.calculateChannelBandwidthFromFile(1079500, 1132500, 4000), 0);
		double f0 = FrequencyTable.getF0(10795, 11325, 40, duplex, "ITU-R F.387", true);
		assertEquals(3.0, FrequencyTable.round((10795 - f0 - duplex / 2) / 40, 4), 0);
		assertEquals(12, FrequencyTable.getChannelsNum("ITU-R F.387", f0, duplex, 40));
	}

	/** FCC 101.147 (o6): 500 MHz duplex on channel 1, and an 11 GHz Rx off the plan takes the plan's duplex. */
	@Test
	public void fccPlanDuplex() {
		assertEquals("FCC 101.147 (o6)", FrequencyTable.getStandard(10715, 11215, 40, -500)[0]);
		assertEquals(-490.0, FrequencyTable.getDuplex(10755, 11247, 40, true, "FCC 101.147 (o6)"), 0);
		assertEquals(-492.0, FrequencyTable.getDuplex(10755, 11247, 40, false, "FCC 101.147 (o6)"), 0);
	}

	/** Frequencies on no plan: no standard, no bandwidth, F0 0. */
	@Test
	public void noPlan() {
		assertEquals(0, FrequencyTable.getStandard(10000, 10500, 40, -500).length);
		assertNull(FrequencyTable.getChannelBandwidth(10000, 10500, 40));
		assertEquals(0.0, FrequencyTable.getF0(10000, 10530, 40, -530, "ITU-R F.387", true), 0);
		assertEquals(28.0, FrequencyTable.getChannelBandwidth(28, -530, "ITU-R F.387"), 0);
	}
}
