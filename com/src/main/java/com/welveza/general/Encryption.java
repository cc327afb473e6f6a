package com.welveza.general;

import java.nio.charset.StandardCharsets;

/**
 * The encoding of SNMP communities kept by the unit, shared by the client and the unit: the
 * UTF-8 bytes of the text, each XORed with 0x5A. Applying it twice gives the text back.
 */
public class Encryption {
	private static final int KEY = 0x5A;

	private static byte[] xor(byte[] data) {
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++)
			out[i] = (byte) (data[i] ^ KEY);
		return out;
	}

	/** @return the encoded bytes of plain, as the unit stores them */
	public static byte[] encrypt(String plain) {
		return xor(plain.getBytes(StandardCharsets.UTF_8));
	}

	/** @return the text of encoded bytes read from the unit, null when there are none */
	public static String decrypt(byte[] data) {
		if (data == null)
			return null;
		return new String(xor(data), StandardCharsets.UTF_8);
	}
}
