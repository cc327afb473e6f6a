package com.zenrero.viewlayer.gui;

import com.zenrero.viewlayer.win.mainwin.elementpanels.DRRSElementPanel;

import java.awt.Cursor;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Class for changing the mouse cursor when it is on a drawing.
 * For example, the hand cursor may be set when the mouse cursor 
 * is on an area which can generate an action when it is clicked there.
 */
public class MouseCursorEvent extends MouseMotionAdapter 
{
	/** The shape (ie. a rectangle or perhaps an image icon) where the
	 * hand shall be set. */
	protected Shape shape = null;
	/** The hand curosr. */
	static final Cursor handCursor = new Cursor( Cursor.HAND_CURSOR );
	/** Cursor used in other places than the "shape".. */
	static final Cursor defaultCursor = new Cursor( Cursor.DEFAULT_CURSOR );

	/**
	 * Constructor
	 * @param shape The shape (ie. a rectangle or perhaps an image icon) where the
	 * hand shall be set instead of the default cursor.
	 */
	public MouseCursorEvent(Shape shape)
	{
		this.shape = shape;
	}

	/**
	 * Dragging leaves the cursor as it was last set.
	 */
	@Override
	public void mouseDragged(MouseEvent e) 
	{
	}
	
	@Override
	public void mouseMoved(MouseEvent e) 
	{
		// With a null shape the cursor is never changed. The event source must be a
		// DRRSElementPanel, and the panel's isHandCursor decides the cursor, not the shape itself.
		if(shape != null)
		{
			DRRSElementPanel panel = (DRRSElementPanel)e.getSource();
			if ( panel.isHandCursor(e.getX(), e.getY()) )
				panel.setCursor(handCursor);
			else
				panel.setCursor(defaultCursor);
		}
	}
}
