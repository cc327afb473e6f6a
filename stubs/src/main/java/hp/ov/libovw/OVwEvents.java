// Stand-in for the network-management map host library (hp.ov.libovw): the event masks a program subscribes to.
package hp.ov.libovw;

public class OVwEvents {
	public static final long ovwConfirmAddSymbolMask = 1L << 0;
	public static final long ovwEndSessionMask = 1L << 1;
}
