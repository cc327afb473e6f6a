// Stand-in for the network-management map host library (hp.ov.libovw): a list of object ids.
package hp.ov.libovw;

public class OVwObjectIdList {
	public int count;
	public int[] object_ids;
}
