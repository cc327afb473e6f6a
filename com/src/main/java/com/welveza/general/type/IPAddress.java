/*
 * Sorts IPv4 address strings by numeric value, folding each dotted address into a base-256 long
 * and comparing those longs.
 */
package com.welveza.general.type;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

/**
 * IPv4 address helpers.
 */
public class IPAddress {
	/** @return the addresses sorted by their numeric value (10.0.0.9 before 10.0.0.10) */
	public static String[] getSortArrayFromList(Vector<String> ips) {
		String[] array = ips.toArray(new String[ips.size()]);
		Arrays.sort(array, new Comparator<String>() {
			public int compare(String a, String b) {
				return Long.compare(toNumber(a), toNumber(b));
			}
		});
		return array;
	}

	private static long toNumber(String ip) {
		long n = 0;
		String[] parts = ip.split("\\.");
		for (int i = 0; i < parts.length; i++)
			n = n * 256 + Long.parseLong(parts[i].trim());
		return n;
	}
}
