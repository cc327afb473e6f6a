// Stand-in for the network-management map host library (hp.ov.libovw): a field value (only boolean values are kept by this stand-in).
package hp.ov.libovw;

public class OVwFieldValue {
	/** 2 = boolean */
	public int field_type;
	public boolean is_list;
	public boolean bool_val;
}
