/*
 * Works out which product class describes one side of an agent and adds an instance of it to that
 * side's OneSideData. Phosphorus sessions always use "Phosphorus". Otherwise the
 * F1DataChanConnector MIB value picks the path: the RS232DB9 User Channel connector looks the
 * product-type MIB value up in productClassArr, and any other connector marks the side as an old
 * regenerator. The type name becomes a class name that is built by reflection with the side number
 * and session.
 */
package com.zenrero.doclayer.agentdata;

import com.welveza.agentdata.PropertyTable;
import com.welveza.log.CVL;
import com.zenrero.doclayer.DiscoveryException;
import com.zenrero.doclayer.RemoteDiscoveryException;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;

import java.lang.reflect.Constructor;

public class ProductElement {

	/**
	 * Rows of {product-type MIB value, class-name stem}; lookup is an exact, case-sensitive match
	 * on the first entry, and the first matching row wins.
	 */
	private static final String[][] productClassArr = { { "1500Acc",
			"AccessMux" }, { "1500Reg", "SdhRegenerator" }, {
			"Narrow Band", "NarrowBandPdhRepeater" }, { "1500Acc Stm0",
			"AccessMuxStm0" }, { "Plex6200", "Plex6200" },{"1500A", "Adm"}, {"1500P", "Phosphorus"} };

	public ProductElement() {
	}

	// discover one side of the agent data
	public void discover(int localOrRemote, OneSideData oneSideElement,
			AgentInfo generalInfo, SessionInfo si) throws DiscoveryException {

		String dbConnector = null;
		String productType = null;
		if (si.isPhosphorus())
		{
			productType = "Phosphorus";
		}
		else
		{
			// A null connector value skips both branches and leaves productType null, which ends
			// in the exception below.
			if ((dbConnector = (String) si.getSupportedMibVal("F1DataChanConnector", generalInfo)) != null) {
				if (dbConnector.equals("RS232DB9 User Channel")) {
					String pType = (String) si.getSupportedMibVal(
							PropertyTable.productType, generalInfo);
					// A product type that is null or not in the table leaves productType null.
					for (int i = 0; i < productClassArr.length; i++) {
						if (productClassArr[i][0].equals(pType)) {
							productType = productClassArr[i][1];
							break;
						}
					}
				} else {
					// any other connector => old SdhRegenerator
					si.setOldRegenerator(true, localOrRemote);
					productType = "SdhRegeneratorOld";
	
				}
			}
			if (productType == null) {
				// Side value 2, which RemoteData passes to its superclass, raises
				// RemoteDiscoveryException; any other side raises a plain DiscoveryException.
				if (localOrRemote == 2)
					throw (new RemoteDiscoveryException(
							"Couldn't discover product type"));
				else
					throw (new DiscoveryException(
							"Couldn't discover product type"));
			}
		}
		
		// For example, "AccessMux" loads com.zenrero.viewlayer.product.AccessMuxProduct, which
		// needs a public (int, SessionInfo) constructor.
		String product = "com.zenrero.viewlayer.product." + productType
				+ "Product";
		try {			
			// Any failure here is logged and rethrown as a plain DiscoveryException, even for side
			// 2: class not found, no public (int, SessionInfo) constructor, the constructor
			// throwing, or a result that is not an AgentInfo.
			Class elemClass = Class.forName(product);
			Constructor con = elemClass.getConstructor(new Class[] {
					Integer.TYPE, SessionInfo.class });
			AgentInfo productInfo = (AgentInfo) con.newInstance(new Object[] {
					new Integer(localOrRemote), si });
			oneSideElement.addData(productInfo, 1);
		} catch (Exception e) {
			CVL.error("Error in discover: " + product, e);
			throw (new DiscoveryException("Couldn't create product: " + product));
		}
	}

}
