package com.welveza.agentdata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.welveza.general.SymbolicNames;
import com.welveza.snmp.SnmpVar;

import java.nio.charset.StandardCharsets;
import java.util.Vector;

import org.junit.Test;

public class ConfigPropertyTest {

	/** A scalar ends in .0 whatever the instance; a column appends the instance arcs. */
	@Test
	public void nameToOid() {
		assertEquals("1.3.6.1.2.1.1.5.0", ConfigMap.getConfigProperty(PropertyTable.Name).getOid(1));
		ConfigProperty uc = ConfigMap.getConfigProperty(PropertyTable.ucCfgEnable);
		assertEquals("1.3.6.1.4.1.2281.3.2.4.4.1.1.4.1.2", uc.getOid(new int[] { 1, 2 }));
		assertEquals(uc.getBaseOid() + ".3", uc.getOid(3));
		assertSame(uc, ConfigMap.getConfigPropertyByOid("1.3.6.1.4.1.2281.3.2.4.4.1.1.4"));
	}

	/** An enumeration value becomes the SymbolicNames constant itself, and back its number. */
	@Test
	public void enumerationBothWays() {
		ConfigProperty xpic = ConfigMap.getConfigProperty(PropertyTable.idcCfgXpicMode);
		assertSame(SymbolicNames.ENABLE, xpic.convertValueFromSnmpToProp(new SnmpVar("1.3", "2", 0, 2)));
		assertEquals(Integer.valueOf(1), xpic.convertValueFromPropToSnmp(SymbolicNames.DISABLE));
	}

	/** Bit n of a bit set is bit 7 - n % 8 of octet n / 8; set bits become their labels. */
	@Test
	public void bitSetBothWays() {
		ConfigProperty features = ConfigMap.getConfigProperty("Feature Support");
		byte[] bits = { (byte) 0x80, 0x40 };
		Vector<?> labels = (Vector<?>) features.convertValueFromSnmpToProp(
				new SnmpVar("1.3", new String(bits, StandardCharsets.ISO_8859_1), 0, 4));
		assertEquals(2, labels.size());
		assertEquals("ACM Drawer Reset", labels.get(0));
		assertEquals("Dual drawer external protection not support", labels.get(1));
		byte[] back = (byte[]) features.convertValueFromPropToSnmp(labels);
		assertArrayEquals(bits, new byte[] { back[0], back[1] });
	}
}
