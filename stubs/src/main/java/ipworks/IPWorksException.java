/*
 * Stand-in for the third-party IP*Works exception (the library can't be had): a failed operation of an
 * IP*Works component, with its error code and text.
 */
package ipworks;

public class IPWorksException extends Exception
{
	private final int code;

	public IPWorksException(int code, String message)
	{
		super(message);
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}
}
