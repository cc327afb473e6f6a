package com.zenrero.nms.hpov;

import com.welveza.log.CVL;

import hp.ov.libovw.LibOvw;
import hp.ov.libovw.LibOvwException;
import hp.ov.libovw.OVwEventAdapter;
import hp.ov.libovw.OVwFieldBindList;
import hp.ov.libovw.OVwFieldBinding;
import hp.ov.libovw.OVwFieldValue;
import hp.ov.libovw.OVwMapInfo;
import hp.ov.libovw.OVwObjectIdList;
import hp.ov.libovw.OVwObjectList;
import hp.ov.libovw.OVwSymbolList;

/**
 * The main entry point is the constructor If Welveza elements the add symbol
 * callback is performed By getting the client info now we know what to do when
 * the user "clicks on the v"
 */ 
class ConvertElements extends OVwEventAdapter {

	private OVwMapInfo map;
	public LibOvw lib;

	int snmpID;
	int isNode;
	int isWelveza;

	String tmpID;

	/**
	 * Looks up the field ids and updates the symbols of all Welveza nodes
	 */
	ConvertElements(LibOvw lib) {
		try {
			this.lib = lib;
			isWelveza = lib.OVwDbFieldNameToFieldId("isWelveza");
			isNode = lib.OVwDbFieldNameToFieldId("isNode");

			map = this.lib.OVwGetMapInfo();

			// 1 = read-only map
			if (map.permissions == 1) {
				CVL.warn("ConvertElements: map is read-only");
				CVL.shutdown();
				System.exit(0);
			}

			getIpList();

		} catch (Exception e1) {
			CVL.error("ConvertElements", e1);
		}
	}

	/**
	 * Get Ip list by finding all elements that are nodes and Welveza
	 */
	void getIpList() {
		try {

			// field type 2 = boolean
			OVwFieldBinding fieldBind1 = new OVwFieldBinding();
			fieldBind1.field_id = isWelveza;
			fieldBind1.field_val = new OVwFieldValue();
			fieldBind1.field_val.bool_val = true;
			fieldBind1.field_val.field_type = 2;
			fieldBind1.field_val.is_list = false;
			// ----
			OVwFieldBinding fieldBind2 = new OVwFieldBinding();
			fieldBind2.field_id = isNode;
			fieldBind2.field_val = new OVwFieldValue();
			fieldBind2.field_val.bool_val = true;
			fieldBind2.field_val.field_type = 2;
			fieldBind2.field_val.is_list = false;

			OVwFieldBinding[] arry = { fieldBind1, fieldBind2 };

			OVwFieldBindList fieldValues = new OVwFieldBindList();
			fieldValues.count = arry.length;
			fieldValues.fields = arry;

			OVwObjectList list = lib.OVwListObjectsOnMap(map, fieldValues);
			for (int i = 0; i < list.count; i++) {
				updateSymbol(list.objects[i].object_id);
			}
		} catch (LibOvwException ex) {
			CVL.error("getIpList: " + ex.getError() + "  " + ex.toString(), ex);
		}
	}

	/**
	 * Every symbol of the object gets the same behavior, with a list holding only this object's
	 * ID.
	 */
	public void updateSymbol(int objectID) {
		OVwObjectIdList IpList = new OVwObjectIdList();
		IpList.count = 1;
		IpList.object_ids = new int[1];
		IpList.object_ids[0] = objectID;

		OVwSymbolList SymbolList = lib.OVwGetSymbolsByObject(map, objectID);
		for (int k = 0; k < SymbolList.count; k++) {
			int id = SymbolList.symbols[k].symbol_id;
			// external == 2
			lib.OVwSetSymbolBehavior(map, id, 2,
					"ZenreRo", "ElementManager", IpList);
		}
	}

}
