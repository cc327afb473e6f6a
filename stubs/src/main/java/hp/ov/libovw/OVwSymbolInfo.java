// Stand-in for the network-management map host library (hp.ov.libovw): a symbol on the map, drawn for one object.
package hp.ov.libovw;

/**
 * A symbol of a type such as "Class:Subclass" standing for an object. The behavior, the application
 * action it runs and the action's target objects are set by OVwSetSymbolBehavior (0 = none yet).
 */
public class OVwSymbolInfo {
	public int symbol_id;
	public String symbol_type;
	public OVwObjectInfo object;
	public int behavior;
	public String app_name;
	public String action_name;
	public OVwObjectIdList target_objects;
}
