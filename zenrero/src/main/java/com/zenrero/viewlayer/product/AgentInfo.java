/*
 * Describes one product or module of a session: its name, side, position, locate and instance
 * numbers, plus growable lists of status views and loop-back property pairs. Subclasses fill the
 * status list by overriding createStatusInfo. Callers read the lists through getInfo and
 * getLoopProp, which return the live vectors themselves, so changes made through them affect this
 * object.
 */
package com.zenrero.viewlayer.product;

import com.welveza.agentdata.ElementInfo;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

import java.util.Vector;

/**
 * Information about a product
 */
public class AgentInfo extends ElementInfo {

    private Vector allProp = new Vector();
    private Vector allInfo = new Vector();
    private Vector allLoopBackProp = new Vector();

    protected int side = -1;
    protected int pos = -1;
    protected int locate = 0;
    protected int instance = -1;
    protected String name = null;
    protected SessionInfo sessionInfo = null;

    /**
     * Starts at 0 and changes only through setCount.
     */
    protected int count = 0;

    /**
     * The name is set through setName, so a subclass that overrides setName already sees it during
     * construction.
     */
    public AgentInfo(String name, int side, int pos, int locate, int instance, SessionInfo sessionInfo) {
        setName(name);
        this.side = side;
        this.pos = pos;
        this.locate = locate;
        this.instance = instance;
        this.sessionInfo = sessionInfo;
    }

    /**
     * The address comes from the session, not from this object, so every AgentInfo sharing a
     * session reports the same IP.
     */
    public String getIP() {
        return sessionInfo.getAgentIP();
    }

    /**
     * Does nothing here, so a plain AgentInfo keeps an empty status list unless a subclass fills
     * it.
     */
    public void createStatusInfo() {}

    /**
     * Each entry is a two-element String array holding the property first and the id second.
     */
    protected void addLoopBackProp(String prop, String id) {
        allLoopBackProp.add(new String[] { prop, id});
    }

    protected void addInfo(StatusInfo info) {
        allInfo.add(info);
    }

    protected void removeInfo(StatusInfo info) {
        allInfo.remove(info);
    }

    public Vector getLoopProp() {
        return allLoopBackProp;
    }

    public Vector getInfo() {
        return allInfo;
    }

    public int getSide() {
        return side;
    }

    public int getPos() {
        return pos;
    }

    public int getLocate() {
        return locate;
    }
    
    public void setPos(int pos) {
    	this.pos = pos;
    }
    
    public void setLocate(int locate) {
    	this.locate = locate;
    }

    public String getName() {
        return name;
    }

    public int getInstance() {
        return instance;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
