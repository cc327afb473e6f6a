// Stand-in for the network-management map host library (hp.ov.libovw): a list of objects.
package hp.ov.libovw;

public class OVwObjectList {
	public int count;
	public OVwObjectInfo[] objects;
}
