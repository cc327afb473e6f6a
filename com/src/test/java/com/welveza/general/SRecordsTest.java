/*
 * Checks SRecords.validateFile on text written to temporary files. A header, one data record and
 * an end record pass, while a file with a damaged record, no data record or no S-records fails.
 */
package com.welveza.general;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SRecordsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private boolean check(String text) throws Exception {
		File f = tmp.newFile();
		Files.write(f.toPath(), text.getBytes("US-ASCII"));
		return new SRecords().validateFile(f, false);
	}

	/** Only well formed records with data pass: count and checksum must match. */
	@Test
	public void validatesRecordsBeforeDownload() throws Exception {
		String header = "S00600004844521B\r\n";
		String data = "S1130000285F245F2212226A000424290008237C2A\r\n";
		// In S9030000FC the count 03 covers address 0000 and checksum FC, which is the ones'
		// complement of 03 + 00 + 00.
		String end = "S9030000FC\r\n";
		assertTrue(check(header + data + end));
		assertFalse("bad checksum", check(header + data.replace("7C2A", "7C2B") + end));
		// Raising the count to 14 makes it claim one byte more than the line holds.
		assertFalse("bad count", check(header + data.replace("S113", "S114") + end));
		assertFalse("no data", check(header + end));
		assertFalse("not S-records", check("keepAliveTime=20\n"));
	}
}
