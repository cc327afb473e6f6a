// Stand-in for the network-management map host library (hp.ov.libovw): what a program may do with the open map.
package hp.ov.libovw;

public class OVwMapInfo {
	/** 1 read-only, 2 read-write */
	public int permissions;
}
