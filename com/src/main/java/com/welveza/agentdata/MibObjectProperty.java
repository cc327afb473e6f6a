package com.welveza.agentdata;

/**
 * A MIB object known by its OID without instance: a scalar or a table column.
 */
public class MibObjectProperty {

	protected String baseOid;

	public MibObjectProperty(String baseOid) {
		this.baseOid = baseOid;
	}

	/** The object's OID without instance arcs. */
	public String getBaseOid() {
		return baseOid;
	}
}
