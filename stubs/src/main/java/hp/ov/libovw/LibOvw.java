// Stand-in for the network-management map host library (hp.ov.libovw): one open map session, kept in memory.
package hp.ov.libovw;

import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * A map session: the objects of the map database with their field values, the symbols drawn for them
 * on the map, and the programs subscribed to its events. The host opens it under a session ID; a
 * program reaches it with OVwInit(sessionID). Events are delivered on the host's thread.
 */
public class LibOvw {
	private static Hashtable<String, LibOvw> sessions = new Hashtable<String, LibOvw>();

	private String sessionID;
	private OVwMapInfo map = new OVwMapInfo();
	private Vector<String> fieldNames = new Vector<String>();
	/** object id -> (field id -> value) */
	private Map<Integer, Map<Integer, Object>> objects = new TreeMap<Integer, Map<Integer, Object>>();
	private Vector<OVwSymbolInfo> symbols = new Vector<OVwSymbolInfo>();
	private Vector<Object[]> callbacks = new Vector<Object[]>();

	/** The host opens the map of session sessionID, read-only or read-write. */
	public LibOvw(String sessionID, boolean readOnly) {
		this.sessionID = sessionID;
		map.permissions = readOnly ? 1 : 2;
		sessions.put(sessionID, this);
	}

	/** Connects to the open session sessionID. */
	public static LibOvw OVwInit(String sessionID) {
		LibOvw lib = sessions.get(sessionID);
		if (lib == null)
			throw new LibOvwException(LibOvwException.NO_SESSION, "no open session " + sessionID);
		return lib;
	}

	public synchronized int OVwAddCallback(long mask, OVwEventAdapter adapter) {
		callbacks.add(new Object[] { Long.valueOf(mask), adapter });
		notifyAll();
		return 0;
	}

	/** Field ids start at 1. */
	public synchronized int OVwDbFieldNameToFieldId(String name) {
		int i = fieldNames.indexOf(name);
		if (i < 0)
			throw new LibOvwException(LibOvwException.NO_FIELD, "no field " + name);
		return i + 1;
	}

	public OVwMapInfo OVwGetMapInfo() {
		return map;
	}

	/**
	 * The objects with a symbol on the map whose boolean fields have the values of the first
	 * fieldValues.count bindings (an unset field is false).
	 */
	public synchronized OVwObjectList OVwListObjectsOnMap(OVwMapInfo map, OVwFieldBindList fieldValues) {
		Vector<OVwObjectInfo> found = new Vector<OVwObjectInfo>();
		for (Map.Entry<Integer, Map<Integer, Object>> o : objects.entrySet()) {
			boolean match = symbolsOf(o.getKey()).size() > 0;
			for (int i = 0; match && i < fieldValues.count; i++) {
				OVwFieldBinding b = fieldValues.fields[i];
				match = Boolean.TRUE.equals(o.getValue().get(b.field_id)) == b.field_val.bool_val;
			}
			if (match) {
				OVwObjectInfo info = new OVwObjectInfo();
				info.object_id = o.getKey();
				found.add(info);
			}
		}
		OVwObjectList list = new OVwObjectList();
		list.count = found.size();
		list.objects = found.toArray(new OVwObjectInfo[0]);
		return list;
	}

	public synchronized OVwSymbolList OVwGetSymbolsByObject(OVwMapInfo map, int objectID) {
		if (!objects.containsKey(objectID))
			throw new LibOvwException(LibOvwException.NO_OBJECT, "no object " + objectID);
		Vector<OVwSymbolInfo> found = symbolsOf(objectID);
		OVwSymbolList list = new OVwSymbolList();
		list.count = found.size();
		list.symbols = found.toArray(new OVwSymbolInfo[0]);
		return list;
	}

	/** Sets what the symbol does when opened: run the action of the application on the target objects. */
	public synchronized int OVwSetSymbolBehavior(OVwMapInfo map, int symbolID, int behavior, String appName,
			String actionName, OVwObjectIdList targets) {
		if (this.map.permissions == 1)
			throw new LibOvwException(LibOvwException.READ_ONLY, "the map is read-only");
		for (OVwSymbolInfo s : symbols) {
			if (s.symbol_id == symbolID) {
				s.behavior = behavior;
				s.app_name = appName;
				s.action_name = actionName;
				s.target_objects = targets;
				return 0;
			}
		}
		throw new LibOvwException(LibOvwException.NO_SYMBOL, "no symbol " + symbolID);
	}

	// ---- the host's side ----

	/** Adds an object to the database: its "Selection Name" field, and the given boolean fields set true. */
	public synchronized int addObject(String name, String[] trueFields) {
		int id = objects.size() + 1;
		objects.put(id, new TreeMap<Integer, Object>());
		setField(id, "Selection Name", name);
		for (int i = 0; i < trueFields.length; i++)
			setField(id, trueFields[i], Boolean.TRUE);
		return id;
	}

	private void setField(int objectID, String name, Object value) {
		if (!fieldNames.contains(name))
			fieldNames.add(name);
		objects.get(objectID).put(OVwDbFieldNameToFieldId(name), value);
	}

	/** Draws a symbol of type symbolType for the object, then tells the subscribed programs. */
	public OVwSymbolInfo addSymbol(int objectID, String symbolType) {
		OVwSymbolInfo s = new OVwSymbolInfo();
		synchronized (this) {
			s.symbol_id = symbols.size() + 1;
			s.symbol_type = symbolType;
			s.object = new OVwObjectInfo();
			s.object.object_id = objectID;
			symbols.add(s);
		}
		// this host sends no capability or dialog box fields with the event
		for (OVwEventAdapter a : subscribers(OVwEvents.ovwConfirmAddSymbolMask))
			a.OVwConfirmAddSymbolCB(map, s, new OVwFieldBindList(), new OVwFieldBindList());
		return s;
	}

	/** Tells the subscribed programs that the session ends, then closes it. */
	public void endSession(boolean normalEnd) {
		for (OVwEventAdapter a : subscribers(OVwEvents.ovwEndSessionMask))
			a.OVwEndSessionCB(normalEnd);
		sessions.remove(sessionID);
	}

	/** Waits up to millis for a program to subscribe; true if one has. */
	public synchronized boolean awaitCallback(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (callbacks.isEmpty() && System.currentTimeMillis() < end)
			wait(Math.max(1, end - System.currentTimeMillis()));
		return !callbacks.isEmpty();
	}

	private synchronized Vector<OVwEventAdapter> subscribers(long mask) {
		Vector<OVwEventAdapter> v = new Vector<OVwEventAdapter>();
		for (Object[] c : callbacks)
			if ((((Long) c[0]).longValue() & mask) != 0)
				v.add((OVwEventAdapter) c[1]);
		return v;
	}

	private Vector<OVwSymbolInfo> symbolsOf(int objectID) {
		Vector<OVwSymbolInfo> v = new Vector<OVwSymbolInfo>();
		for (OVwSymbolInfo s : symbols)
			if (s.object.object_id == objectID)
				v.add(s);
		return v;
	}

	/** The map: each object with its fields, and its symbols with their behavior. */
	public synchronized String toString() {
		StringBuffer sb = new StringBuffer("map of session " + sessionID
				+ (map.permissions == 1 ? " (read-only)" : " (read-write)") + "\n");
		for (Map.Entry<Integer, Map<Integer, Object>> o : objects.entrySet()) {
			sb.append("object ").append(o.getKey()).append(":");
			for (Map.Entry<Integer, Object> f : o.getValue().entrySet())
				sb.append(" ").append(fieldNames.get(f.getKey() - 1)).append("=").append(f.getValue());
			sb.append("\n");
			for (OVwSymbolInfo s : symbolsOf(o.getKey())) {
				sb.append("  symbol ").append(s.symbol_id).append(" ").append(s.symbol_type)
						.append(" behavior=").append(s.behavior);
				if (s.app_name != null) {
					sb.append(" ").append(s.app_name).append("/").append(s.action_name).append(" targets");
					for (int i = 0; i < s.target_objects.count; i++)
						sb.append(" ").append(s.target_objects.object_ids[i]);
				}
				sb.append("\n");
			}
		}
		return sb.toString();
	}
}
