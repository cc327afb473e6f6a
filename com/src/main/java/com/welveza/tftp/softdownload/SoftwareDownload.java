package com.welveza.tftp.softdownload;

/**
 * Drives one download step the unit performs itself (pulling a file from the TFTP server on the PC, or
 * passing it on internally): starts it through the DownloadAction, follows the unit's status once a
 * second until it ends, and cancels it on abort. The unit's status values are ordered: below the
 * success value the step is still running, the success value ends it well, above it the step failed.
 */
public class SoftwareDownload {

	private static final long POLL_MILLIS = 1000;

	private DownloadAction action;
	private volatile boolean abort = false;
	private boolean initFailed = false;
	private String message = null;

	public SoftwareDownload(DownloadAction action) {
		this.action = action;
	}

	/**
	 * Runs one step; true when the unit reports successStatus. False when the start failed
	 * (isInitFailed), the unit reported a failure or could not be read, or the user aborted; getMessage
	 * then says why.
	 */
	public boolean process(int successStatus, String[] setIds, Object[] setVals, String statusId,
			String blockCountId, String cancelId, String byteCountId, int fileSizeInBytes, Object cancelVal) {
		abort = false;
		initFailed = false;
		message = null;
		if (!action.startDownloadProcess(setIds, setVals)) {
			initFailed = true;
			message = "The unit did not accept the download parameters";
			return false;
		}
		while (true) {
			if (abort) {
				action.cancelDownloadProcess(cancelId, cancelVal);
				message = "Aborted by the user";
				return false;
			}
			int[] state = action.stateDownloadProcess(statusId, blockCountId, byteCountId, fileSizeInBytes);
			if (state == null) {
				message = "The unit's download status could not be read";
				return false;
			}
			if (state[0] == successStatus)
				return true;
			if (state[0] > successStatus) {
				message = "The unit reported failure (status " + state[0] + ")";
				return false;
			}
			try {
				Thread.sleep(POLL_MILLIS);
			} catch (InterruptedException e) {
				abort = true;
			}
		}
	}

	public boolean isInitFailed() {
		return initFailed;
	}

	public String getMessage() {
		return message;
	}

	/** Asks the running process to cancel the download; callable from any thread. */
	public void setAbort(boolean abort) {
		this.abort = abort;
	}
}
