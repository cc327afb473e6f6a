// Stand-in for the network-management map host library (hp.ov.libovw): a list of symbols.
package hp.ov.libovw;

public class OVwSymbolList {
	public int count;
	public OVwSymbolInfo[] symbols;
}
