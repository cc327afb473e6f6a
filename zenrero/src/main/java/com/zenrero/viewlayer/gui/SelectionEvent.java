package com.zenrero.viewlayer.gui;

import com.zenrero.viewlayer.win.mainwin.elementpanels.DRRSElementPanel;
import com.zenrero.viewlayer.win.mainwin.panels.OneSidePanel;

import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The label of a product selection.
 */
public class SelectionEvent extends MouseAdapter implements Runnable {

    /** Main window. */
    protected JFrame parentFrame = null;

    /** The shape of the object. */
    protected Shape shape = null;

    protected SessionInfo sessionInfo = null;

    /**
     * When a side is selected a mouse click anywhere on the side marks the side
     * as active.
     *
     * @param shape Shape describing active region.
     * @param parent Parent window.
     */
    public SelectionEvent(Shape shape, JFrame parent, SessionInfo sessionInfo) {
        parentFrame = parent;
        this.sessionInfo = sessionInfo;
        this.shape = shape;
    }

    /**
     * Runs on the event thread through invokeLater. Does nothing when the session has no side
     * panel.
     */
    public void run() { 
        OneSidePanel sidePanel = sessionInfo.getSidePanel();
        if (sidePanel != null)
            sidePanel.selectThisUnselectMate(sessionInfo);
    }

    /**
     * Clicks are ignored without a session, when selection is not allowed, or when this side is
     * already selected. So run() is queued only for an unselected side.
     */
    public void mouseClicked(MouseEvent e) {
        // The event source must be a DRRSElementPanel, or the cast fails.
        DRRSElementPanel label = (DRRSElementPanel) e.getSource();
        // Selection of a side has to be allowed.
        if (sessionInfo == null || !sessionInfo.isSelectionAllowed())
            return;
        // Check whether the controlled side is already active.
        if (sessionInfo.getSidePanel().isSelected())
            return;

        // Set correct cursor - hand cursor.
        if (label.basicIsHandCursor(e.getX(), e.getY())) {
            // The cursor updates at once, while the selection itself waits for the event queue.
            label.setCursor(MouseCursorEvent.handCursor);
        } else {
            label.setCursor(MouseCursorEvent.defaultCursor);
        }
        // The selection itself is done in run() on the event thread.
        SwingUtilities.invokeLater(this);
    }

    public void mouseEntered(MouseEvent e) {
    }
    public void mouseExited(MouseEvent e) {
    }
}
