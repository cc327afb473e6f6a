package com.zenrero.viewlayer.gui;

import com.welveza.gui.UIUtil;
import com.welveza.log.CVL;
import com.zenrero.doclayer.ClassList;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.elementpanels.DRRSElementPanel;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Constructor;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * The most general mouse event to open a window
 */
public class MouseWinOpenEvent extends MouseAdapter implements ActionListener {
    /** Window type, resolved to a class name through ClassList. */
    protected String winType = null;
    /** Main window. */
    protected JFrame parentFrame = null;
    /** The shape of the object, only when the object is shape dependent. */
    protected Shape shape = null;
    /** The Drrs is currently connected. */
    protected boolean connected = true;
    /** Only When side is selected. */
    protected boolean onlyWhenSelected = true;

    protected WinInfo winInfo = null;
    protected SessionInfo sessionInfo = null;
    
    /**
     * Shorthand constructor with tab index 0, no agent info and no session filtering. shape stays
     * null, so a click anywhere on an enabled label counts. onlyWhenSelected keeps its default of
     * true.
     */
    public MouseWinOpenEvent(JFrame parent, SessionInfo sessionInfo, String winName, String winTitle, String help, String winType, int thisSide, int otherSide, int pos) {
        this(parent, sessionInfo, winName, winTitle, help, winType, thisSide, otherSide, pos, 0, null, false);
    }

    /**
     * @param shape When a element panel contains several links, the shape
     *                of the Shape is dependent on the link. If the link type
     *                changes, so will the shape.
     * @param help The help label.
     * @param thisSide If the window shows information about a Product,
     *           this indicates the product side
     * @param otherSide If the window shows information about a link,
     *           otherSide gives the identity of the other Product
     * @param onlyWhenSelected Open the window only when the side is selected.
     */
    public MouseWinOpenEvent(
                Shape shape,
                JFrame parent,
                SessionInfo sessionInfo,
                String winName,
                String winTitle,
                String help,
                String winType,
                int thisSide,
                int otherSide,
                int pos,
                int tabNum,
                AgentInfo agentInfo,
                boolean filterBySession,
                boolean onlyWhenSelected) {
        // Delegates first so the WinInfo exists before the shape and selection rule are set. A
        // null shape turns off the hit test in mouseClicked.
        this(parent, sessionInfo, winName, winTitle, help, winType, thisSide, otherSide, pos, tabNum, agentInfo, filterBySession);
        this.shape = shape;
        this.onlyWhenSelected = onlyWhenSelected;
    }


    public MouseWinOpenEvent(JFrame parent, SessionInfo sessionInfo, String winName, String winTitle, String help, String winType, int thisSide, int otherSide, int pos, int tabIndex, AgentInfo agentInfo, boolean filterBySession) {
        parentFrame = parent;
        this.winType = winType;

        winInfo = new WinInfo(sessionInfo, winName, winTitle, help, thisSide, otherSide, pos, tabIndex, agentInfo, filterBySession);
        this.sessionInfo = sessionInfo;
    }
    
    /**
     * Reuses a prebuilt WinInfo and takes the session from it, so winInfo must not be null here.
     */
    public MouseWinOpenEvent(JFrame parent, String winType, WinInfo winInfo) {
        this.parentFrame = parent;
        this.winType = winType;
        this.winInfo = winInfo;
        this.sessionInfo = winInfo.getSessionInfo();
    }

    /**
     * Show the window.
     */
    public void actionPerformed(ActionEvent e) {
        // Exceptions are logged and not rethrown, so a failed open never leaves this listener.
        try {
            Cursor defaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
            Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

            if (parentFrame != null) {
                // Attempt to have the label update itself before performing
                // the heavy work.
                UIUtil.updateNow(parentFrame);

                // The wait cursor appears only when the window must be created. An open window is
                // just raised. sessionInfo must be set whenever parentFrame is.
                if (sessionInfo.getWin(winInfo.getThisSide(), winInfo.getPos(), winInfo.getName()) == null) {
                    parentFrame.setCursor(waitCursor);
                }
            }

            showWin();

            // Reached only when showWin returns without throwing.
            if (parentFrame != null) {
                if (!parentFrame.getCursor().equals(defaultCursor)) {
                    parentFrame.setCursor(defaultCursor);
                }
            }
        } catch (Exception ex) {
            CVL.error("actionPerformed", ex);
        }
    }

    /**
     * Handle mouse event.
     */
    public void mouseClicked(MouseEvent e) {
        // The event source must be a JLabel, or the cast fails.
        JLabel label = (JLabel) e.getSource();
        // If the label is disabled, no reaction to mouse actions.
        if (!label.isEnabled())
            return;

        // If the event depends on a shape, the mouse has to point inside the shape.
        if (shape != null) {
            if (!shape.contains(e.getX(), e.getY()))
                return;

            // For element panels the shape test is not enough. The panel's hand-cursor region also
            // has to contain the point.
            if (label instanceof DRRSElementPanel) {
                Cursor csr = ((DRRSElementPanel) label).isHandCursor(e.getX(), e.getY())
                                ? MouseCursorEvent.handCursor
                                : MouseCursorEvent.defaultCursor;
                // In case of an element panel, showing the window only makes sense
                // when the cursor is in the hand cursor state.
                if (!(csr == MouseCursorEvent.handCursor))
                    return;
            }
        }

        // Every click event with a count of one or more opens the window, so a double click calls
        // showWin twice.
        int clicks = e.getClickCount();
        if (clicks > 0) {
            // When selection is allowed, the window opens only if this side is selected or
            // onlyWhenSelected is false. Otherwise it always opens.
            if (sessionInfo.isSelectionAllowed()) { 
                if (sessionInfo.getSidePanel().isSelected()|| !onlyWhenSelected)
                    showWin();
            } else
                showWin();
        }
    }

    public void mouseEntered(MouseEvent e) {
    }
    public void mouseExited(MouseEvent e) {
    }

    /**
     * The static version of the routine showing the windows.
     * Brings an already open window to front, otherwise creates it.
     */
    public static Win showWin(String winType, WinInfo winInfo, SessionInfo sessionInfo) {
        // Returns the open window or a newly created one. Returns null when visibleWin is false or
        // creation throws.
        Win win = null;

        if ((win = (Win) sessionInfo.getWin(winInfo.getThisSide(), winInfo.getPos(), winInfo.getName())) == null) {
            try {
                // winType maps to a class name. That class needs a public constructor taking a
                // single WinInfo.
                String product = ClassList.getFullClassName(winType);

                final Class winClass = Class.forName(product);
                Constructor con = winClass.getConstructor(new Class[] { WinInfo.class });
                win = (Win) con.newInstance(new Object[] { winInfo });
                if (win.visibleWin())
                    return win;
                else
                    return null;
            } catch (Exception e) {
                CVL.error("Error opening window " + winInfo.getName() +  " type = " + winType, e);
            }
        } else {
            // An iconified window is restored before it is brought to front.
            win.setState(Frame.NORMAL);
            win.toFront();
        }
        return win;
    }

    /**
     * Show window. 
     */
    public void showWin() {
        // The initial tab is raised on a reused window too, so reopening returns to that tab.
        Win win = showWin(winType, winInfo, sessionInfo);
        if (win != null && winInfo != null)
            win.raiseTab(winInfo.getInitialTabIndex());
    }

    /**
     * Get the title of the window to be opened.
     * 
     * @return The title of the window to be opened
     */
    public String getTitle() {
        return winInfo.getTitle();
    }

    /**
     * Releases the frame, session, window data and shape. Later events on this listener find these
     * fields null.
     */
    public void cleanUp() {
        winInfo = null;
        sessionInfo = null;
        parentFrame = null;
        shape = null;
    }
}
