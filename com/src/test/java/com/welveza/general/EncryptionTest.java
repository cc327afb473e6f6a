package com.welveza.general;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EncryptionTest {
	/** The community encoding is the one the unit uses: UTF-8 bytes XOR 0x5A, reversible. */
	@Test
	public void encodingMatchesTheUnit() {
		byte[] e = Encryption.encrypt("ab");
		assertEquals(0x61 ^ 0x5A, e[0]);
		assertEquals(0x62 ^ 0x5A, e[1]);
		assertEquals("public", Encryption.decrypt(Encryption.encrypt("public")));
	}
}
