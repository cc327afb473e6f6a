// Stand-in for the network-management map host library (hp.ov.libovw): a list of field values; only the first count are used.
package hp.ov.libovw;

public class OVwFieldBindList {
	public int count;
	public OVwFieldBinding[] fields;
}
