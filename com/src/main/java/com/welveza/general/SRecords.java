package com.welveza.general;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import com.welveza.log.CVL;

/**
 * Checks that a file is in Motorola S-record format before it is downloaded to a unit. Each
 * non-blank line is a record "S" type count address data checksum: type 0-9 except 4, then hex
 * bytes, where count is the number of bytes after it, the address has 2 (S0, S1, S5, S9),
 * 3 (S2, S6, S8) or 4 (S3, S7) bytes, and the checksum is the ones' complement of the low byte of
 * the sum of the count, address and data bytes. The file needs at least one data record (S1-S3).
 */
public class SRecords {
	private static final int[] ADDRESS_BYTES = { 2, 2, 3, 4, -1, 2, 3, 4, 3, 2 };

	public SRecords() {
	}

	/**
	 * @param isPhosphorus the unit type; the record format is the same for every unit type
	 * @return true when every record of f is well formed and f holds data
	 */
	public boolean validateFile(File f, boolean isPhosphorus) {
		boolean hasData = false;
		try (BufferedReader in = new BufferedReader(new FileReader(f))) {
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0)
					continue;
				int type = validRecord(line);
				if (type < 0) {
					CVL.warn("Not an S-record in " + f + ": " + line);
					return false;
				}
				hasData |= type >= 1 && type <= 3;
			}
		} catch (IOException e) {
			CVL.error("Can't read " + f, e);
			return false;
		}
		return hasData;
	}

	/** @return the record type of line, or -1 when it is not a well formed record */
	private static int validRecord(String line) {
		if (line.length() < 4 || line.charAt(0) != 'S' || line.length() % 2 != 0)
			return -1;
		int type = Character.digit(line.charAt(1), 10);
		if (type < 0 || ADDRESS_BYTES[type] < 0)
			return -1;
		int n = (line.length() - 2) / 2;
		int sum = 0;
		for (int i = 0; i < n; i++) {
			int hi = Character.digit(line.charAt(2 + 2 * i), 16);
			int lo = Character.digit(line.charAt(3 + 2 * i), 16);
			if (hi < 0 || lo < 0)
				return -1;
			int b = hi * 16 + lo;
			if (i == 0 && b != n - 1)
				return -1;
			sum += b;
		}
		if (n - 2 < ADDRESS_BYTES[type] || (sum & 0xFF) != 0xFF)
			return -1;
		return type;
	}
}
