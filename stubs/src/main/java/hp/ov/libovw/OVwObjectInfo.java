// Stand-in for the network-management map host library (hp.ov.libovw): an object of the map database.
package hp.ov.libovw;

public class OVwObjectInfo {
	public int object_id;
}
