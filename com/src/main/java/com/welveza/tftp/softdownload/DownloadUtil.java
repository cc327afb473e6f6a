package com.welveza.tftp.softdownload;

import com.welveza.gui.guitools.LabelProgressCell;
import com.welveza.nls.GenText;

/**
 * Shows the progress of a transfer or download on a LabelProgressCell.
 */
public class DownloadUtil {

	/** Bytes in one TFTP block. */
	private static final int BLOCK_SIZE = 512;

	/**
	 * A software download step. Status 1 is the unit's TFTP transfer and 7 its internal download, both
	 * counted in blocks of the file (fileLength bytes); 8 and 11 are internal downloads counted in bytes
	 * of fileSizeInBytes when byteCount is not negative, else in blocks. Any other status (5: a message was
	 * logged) clears the bar. The first argument is not used (callers pass false).
	 */
	public static void parseStatus(boolean b, int status, int fileLength, int blockCount, int fileSizeInBytes,
			int byteCount, LabelProgressCell cell) {
		if ((status == 8 || status == 11) && byteCount >= 0)
			show(cell, byteCount, fileSizeInBytes);
		else if (status == 1 || status == 7 || status == 8 || status == 11)
			show(cell, (long) blockCount * BLOCK_SIZE, fileLength);
		else {
			cell.setPercent(0);
			cell.setText(" ");
		}
	}

	/**
	 * A file transfer: state 1 in progress (done of total, each counted in units of unit bytes), 2 failed,
	 * 3 completed. text, when not null, replaces the text shown.
	 */
	public static void parseStatus(int state, int total, int done, LabelProgressCell cell, int unit, String text) {
		if (state == 1) {
			show(cell, (long) done * unit, (long) total * unit);
		} else if (state == 2) {
			cell.setPercent(0);
			cell.setText(GenText.WL_FAILED);
		} else if (state == 3) {
			cell.setPercent(100);
			cell.setText(GenText.WL_SUCCEEDDED);
		}
		if (text != null)
			cell.setText(text);
	}

	private static void show(LabelProgressCell cell, long done, long total) {
		if (total > 0) {
			cell.setPercent((int) Math.min(100, done * 100 / total));
			cell.setText(done + " / " + total);
		} else {
			cell.setPercent(0);
			cell.setText(String.valueOf(done));
		}
	}
}
