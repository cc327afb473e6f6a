/*
 * Checks KLMStruct's conversions between a VC-12 number, its K, L and M parts and the packed KLM
 * integer, for a maximum M of 3 or 4, in both numbering types.
 */
package com.welveza.trail;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KLMStructTest {

	/** Type 1 counts in K-L-M order, type 2 in time-slot order; the conversions swap the two. */
	@Test
	public void numbersVC12InBothOrders() {
		// The expected values fit (K-1)*7*maxM + (L-1)*maxM + M for type 1, e.g. 0 + 1*3 + 3 = 6,
		// and (M-1)*21 + (L-1)*3 + K for type 2, e.g. 2*21 + 3 + 1 = 46.
		assertEquals(6, KLMStruct.getVCVal(1, 2, 3, 3, 1));
		assertEquals(46, KLMStruct.getVCVal(1, 2, 3, 3, 2));
		assertEquals(32, KLMStruct.getVCVal(2, 1, 4, 4, 1));
		assertEquals(65, KLMStruct.getVCVal(2, 1, 4, 4, 2));
		assertEquals(45, KLMStruct.convertVCFromType1ToType2(5, 3));
		assertEquals(5, KLMStruct.convertVCFromType2ToType1(45, 3));
		// For each maxM, the type 1 to type 2 conversion must map 0..21*maxM-1 one to one onto
		// itself: each result converts back, and every slot is hit.
		for (int maxM = 3; maxM <= 4; maxM++) {
			boolean[] seen = new boolean[21 * maxM];
			for (int i = 0; i < seen.length; i++) {
				int j = KLMStruct.convertVCFromType1ToType2(i, maxM);
				seen[j] = true;
				assertEquals(i, KLMStruct.convertVCFromType2ToType1(j, maxM));
			}
			for (int i = 0; i < seen.length; i++) {
				assertEquals("slot " + i, true, seen[i]);
			}
		}
	}

	/** The unit's KLM is K*100 + L*10 + M (VC-3: K*100, none: 0); VC number and KLM convert both ways. */
	@Test
	public void convertsKLMAndVCBothWays() {
		assertEquals(123, KLMStruct.getKLMNum(1, 2, 3));
		assertEquals(123, KLMStruct.convertFromVCtoKLM(1, KLMStruct.getVCVal(1, 2, 3, 3), 3));
		for (int maxM = 3; maxM <= 4; maxM++) {
			// Every VC number 1..21*maxM must survive the trip through the KLM integer and through
			// its separate K, L and M parts.
			for (int vc = 1; vc <= 21 * maxM; vc++) {
				int klm = KLMStruct.convertFromVCtoKLM(1, vc, maxM);
				assertEquals(1, KLMStruct.getTypeKLM(klm));
				assertEquals(vc, KLMStruct.getVCVal(klm, maxM));
				assertEquals(klm, KLMStruct.getKLMNum(KLMStruct.getKVal(1, vc, maxM), KLMStruct.getLVal(vc, maxM),
						KLMStruct.getMVal(vc, maxM)));
			}
		}
		// A type 2 KLM keeps only K: VC 2 packs to 200 and unpacks to 2. VC 0 packs to 0, which
		// reads as type 1.
		assertEquals(200, KLMStruct.convertFromVCtoKLM(2, 2, 3));
		assertEquals(2, KLMStruct.getTypeKLM(Integer.valueOf(200)));
		assertEquals(2, KLMStruct.getVCVal(200, 3));
		assertEquals(0, KLMStruct.convertFromVCtoKLM(1, 0, 3));
		assertEquals(0, KLMStruct.getVCVal(0, 3));
		assertEquals(1, KLMStruct.getTypeKLM(0));
	}

	@Test
	public void showsKLMAsText() {
		// The integer is split into hundreds, tens and units, so 300 shows as 3-0-0.
		assertEquals("1-2-3", KLMStruct.creatKLMString(123));
		assertEquals("3-0-0", KLMStruct.creatKLMString(Integer.valueOf(300)));
		assertEquals("0-0-0", KLMStruct.creatKLMString(0));
	}
}
