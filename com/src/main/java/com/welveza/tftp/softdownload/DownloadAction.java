package com.welveza.tftp.softdownload;

/**
 * The window side of a software download: it talks to the unit (SNMP sets and gets) and shows the
 * status, while SoftwareDownload drives the steps.
 */
public interface DownloadAction {

	/** Prepares the unit for the download; false if it could not. */
	boolean setDownloadType();

	/** Sets each setIds[i] to setVals[i] on the unit, which starts the download; false on failure. */
	boolean startDownloadProcess(String[] setIds, Object[] setVals);

	/** Sets id to val on the unit, which cancels the running download; false on failure. */
	boolean cancelDownloadProcess(String id, Object val);

	/**
	 * Reads the unit's download status and progress (the byte count when byteCountId is given and the
	 * file size known, else the block count): {status, progress}, or null when the read failed.
	 */
	int[] stateDownloadProcess(String statusId, String blockCountId, String byteCountId, int fileSizeInBytes);

	void cleareStatusMessage();

	void setStatusMessage(int status, String msg);
}
