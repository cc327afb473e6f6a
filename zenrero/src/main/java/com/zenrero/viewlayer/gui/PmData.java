/*
 * Holds the session, side, position, title, window class name and agent info that describe one
 * window entry. It builds both its display text and a file name from the side-and-position prefix
 * that WinInfoText gives, followed by the title.
 */
package com.zenrero.viewlayer.gui;

import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinInfoText;

public class PmData {

    private SessionInfo sessionInfo;
    private int side;
    private int pos;
    private String title = null;
    private String classWin = null;
    private AgentInfo agentInfo = null;

    public PmData(SessionInfo sessionInfo, int side, int pos, String title, String classWin, AgentInfo agentInfo) {
        this.sessionInfo = sessionInfo;
        this.side = side;
        this.pos = pos;
        this.title = title;
        this.classWin = classWin;
        this.agentInfo = agentInfo;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public String toString() {
        return WinInfoText.getPreTitle(sessionInfo, side, pos) +  title;
    }

    public String getFileName() {
        // Starts from the same text that toString returns, so the display name and the file name
        // differ only in the replaced characters.
        String fileName = WinInfoText.getPreTitle(sessionInfo, side, pos) +  title;
        // Remove characters that are illegal in a file name.
        char[] charArray =  {'\'', '\\', '"', '<', '>', '|', '/', ':', '*', '?', ' '};
        char replaceChar = '_';

        // Each listed character is replaced everywhere with an underscore. For example, a title
        // "Rx: A/B" becomes "Rx__A_B" after the prefix: the colon, the space and the slash each
        // turn into '_'.
        for (int k = 0; k < charArray.length; ++k) {
            fileName = fileName.replace(charArray[k], replaceChar);
        }
        return fileName;
    }

    public AgentInfo getAgentInfo() {
        return agentInfo;
    }

    public int getSide() {
        return side;
    }

    public int getPos() {
        return pos;
    }

    public String getClassWin() {
        return classWin;
    }
}
