/*
 * Holds the parameters for opening a window: its session, name, base title, help chapter, the two
 * side numbers and a position, plus optionally an initial tab index, agent info and a session
 * filter flag. The client is taken from the session at construction. getTitle prefixes the base
 * title with WinInfoText.getPreTitle, which reads the session, thisSide and pos.
 * getConnectSessionInfoList returns the sessions the window works with, depending on the multi-IP
 * flag set through setMultiIP.
 */
package com.zenrero.viewlayer.win;

import com.zenrero.viewlayer.Client;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;

import java.util.Vector;

public class WinInfo
{
    private int thisSide = -1;
    private int otherSide = -1;
    private int pos = -1;

    private String name = null;
    private String title = null;
    private String helpChapter = null;

    private SessionInfo sessionInfo = null;
    private AgentInfo agentInfo = null;
    private int initialTabIndex = 0;

    private Client client = null;

    /**
     * False until setMultiIP is called. It decides whether getConnectSessionInfoList returns all
     * connected floor sessions or only this one.
     */
    private boolean isMultiIPWindow = false;
    private boolean filterBySession = false;

    public WinInfo(SessionInfo sessionInfo,
                   String name,
                   String title,
                   String help,
                   int thisSide,
                   int otherSide,
                   int pos)
    {
        this.thisSide = thisSide;
        this.otherSide = otherSide;
        this.pos = pos;
        this.title = title;
        helpChapter = help;
        this.name = name;
        this.sessionInfo = sessionInfo;
        // sessionInfo must not be null, because its client is read here.
        client = sessionInfo.getClient();
    }

    public WinInfo(SessionInfo sessionInfo,
                   String name,
                   String title,
                   String help,
                   int thisSide,
                   int otherSide,
                   int pos,
                   int tabIndex,
                   AgentInfo agentInfo,
                   boolean filterBySession)
    {
        // Delegates the common fields to the first constructor. When that constructor is used
        // alone, initialTabIndex stays 0 and agentInfo stays null.
        this (sessionInfo, name, title, help, thisSide, otherSide, pos);
        this.agentInfo = agentInfo;
        this.initialTabIndex = tabIndex;
        this.filterBySession = filterBySession;
    }

    public String getBaseTitle()
    {
        return title;
    }

    public SessionInfo getSessionInfo()
    {
        return sessionInfo;
    }

    public Client getClient()
    {
        return client;
    }

    public int getThisSide()
    {
        return thisSide;
    }

    public int getOtherSide()
    {
        return otherSide;
    }

    public int getPos()
    {
        return pos;
    }

    public void setPos(int pos)
    {
        this.pos = pos;
    }

    public String getName()
    {
        return name;
    }

    public String GetHelpChapter()
    {
        return helpChapter;
    }


    public String getTitle()
    {
        // For example, for a session that is not local-only with thisSide 2, the prefix is the
        // REMOTE text plus a space. When there is no prefix, the base title is returned unchanged.
        return WinInfoText.getPreTitle(sessionInfo, thisSide, pos) + title;
    }

    public void setTitle(String t)
    {
        title = t;
    }

    public AgentInfo getAgentInfo()
    {
        return agentInfo;
    }

    public int getInitialTabIndex()
    {
        return initialTabIndex;
    }

    public boolean isFilterBySession()
    {
        return filterBySession;
    }

    public void setAgentInfo(AgentInfo agentInfo)
    {
        this.agentInfo = agentInfo;
    }

    public Vector<SessionInfo> getConnectSessionInfoList()
    {
        return getConnectSessionInfoList(isMultiIPWindow, client, sessionInfo);
    }

    public SessionInfo getSessionInfo(String ip)
    {
        return client.getSessionInfo(ip);
    }

    public static Vector<SessionInfo> getConnectSessionInfoList(boolean isMultiIPWindow,
                                                                Client client,
                                                                SessionInfo sessionInfo)
    {
        // In multi-IP mode a null list from the client becomes an empty vector, so the result is
        // never null. Otherwise a new single-element vector holds the given session.
        if (isMultiIPWindow)
        {
            Vector<SessionInfo> v = client.getAllFloorConnectedSessions();
            if (v != null)
                return v;
            return new Vector<SessionInfo>();
        }
        Vector<SessionInfo> v = new Vector<SessionInfo>();
        v.add(sessionInfo);
        return v;
    }

    public void setMultiIP(boolean isMultiIPWindow)
    {
        this.isMultiIPWindow = isMultiIPWindow;
    }

    public boolean isMultiIPWindow()
    {
        return isMultiIPWindow;
    }
}
