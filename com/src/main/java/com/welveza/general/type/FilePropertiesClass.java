package com.welveza.general.type;

/**
 * The properties cell of the unit's file table: whether the file is compressed, has a CRC and is
 * signed (DSS), as the unit reports them, shown in that order.
 */
public class FilePropertiesClass {
	private String[] properties;

	public FilePropertiesClass(String compressed, String crc, String dss) {
		properties = new String[] {compressed, crc, dss};
	}

	public String toString() {
		return properties[0] + "/" + properties[1] + "/" + properties[2];
	}
}
