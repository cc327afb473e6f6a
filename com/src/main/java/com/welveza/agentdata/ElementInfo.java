package com.welveza.agentdata;

/**
 * Base of the descriptions of a managed element's parts (AgentInfo: a side, a drawer or an
 * interface of an agent).
 */
public abstract class ElementInfo {
}
