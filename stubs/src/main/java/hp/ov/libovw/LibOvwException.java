// Stand-in for the network-management map host library (hp.ov.libovw): a failed library call, with its error code.
package hp.ov.libovw;

public class LibOvwException extends RuntimeException {
	public static final int NO_SESSION = 1;
	public static final int NO_FIELD = 2;
	public static final int NO_OBJECT = 3;
	public static final int NO_SYMBOL = 4;
	public static final int READ_ONLY = 5;

	private int error;

	public LibOvwException(int error, String message) {
		super(message);
		this.error = error;
	}

	public int getError() {
		return error;
	}
}
