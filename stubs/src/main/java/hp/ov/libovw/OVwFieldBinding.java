// Stand-in for the network-management map host library (hp.ov.libovw): a field and its value.
package hp.ov.libovw;

public class OVwFieldBinding {
	public int field_id;
	public OVwFieldValue field_val;
}
