// Stand-in for the network-management map host library (hp.ov.libovw): the callbacks of a subscribed program, doing nothing unless overridden.
package hp.ov.libovw;

public class OVwEventAdapter {
	/** A symbol was added to the map. */
	public void OVwConfirmAddSymbolCB(OVwMapInfo map, OVwSymbolInfo symbol, OVwFieldBindList capabilityFields,
			OVwFieldBindList dialogBoxFields) {
	}

	/** The map session ended. */
	public void OVwEndSessionCB(boolean normalEnd) {
	}
}
