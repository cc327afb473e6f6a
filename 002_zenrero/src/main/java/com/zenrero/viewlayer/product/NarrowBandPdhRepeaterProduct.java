package com.zenrero.viewlayer.product;

/**
 * Declares no members and does not extend AgentInfo.
 */
public class NarrowBandPdhRepeaterProduct {
}
