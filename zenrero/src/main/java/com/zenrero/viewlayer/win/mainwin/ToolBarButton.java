/*
 * A toolbar button that stores its menu key, position and tooltip, and makes both its enabled
 * state and its tooltip depend on session state. setEnabled(true) asks
 * DRRSMenuItem.getRelevantEnabled whether to enable, and every contains call reapplies the stored
 * tooltip, which appears only while the main window is focused and the button is enabled. cleanUp
 * detaches the tracked listeners and drops the session.
 */
package com.zenrero.viewlayer.win.mainwin;

import com.welveza.general.SymbolicNames;
import com.zenrero.viewlayer.gui.DRRSMenuItem;
import com.zenrero.viewlayer.gui.SessionInfo;

import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;

import javax.swing.Icon;
import javax.swing.JButton;

public class ToolBarButton extends JButton
{
	private String key = null;
	private String toolTip = null;
	private int pos = -1;
	private int side = 1;
	private int locate = 0;
	/**
	 * locate is never reassigned, so getLocate always returns 0; relevant is replaced by the
	 * constructor argument.
	 */
	private int relevant = 6;

	private SessionInfo sessionInfo = null;
	
	private ActionListener actionListener = null;
	private MouseAdapter mouseListener = null;
	 

	public ToolBarButton( SessionInfo sessionInfo, int s, int p, String menuKey, String text, Icon icon, int relevant) 
	{
		super( icon );

		this.sessionInfo = sessionInfo;
		key = menuKey;
		toolTip = text;
		side = s;
		pos = p;
		this.relevant = relevant;
	}

	public String getKey()
	{
		return key;
	}
		
	public ActionListener getActionListener()
	{	
		return actionListener;			
	}

	/**
	 * Removes the listener added by the previous call before adding the new one, so listeners set
	 * through this method do not stack up.
	 */
	public void setActionListener( ActionListener listener )
	{
		if ( actionListener != null )
		{
			removeActionListener( actionListener );
			actionListener = null;
		}
		
		addActionListener( listener );	
		
		actionListener = listener;
	}

	public MouseAdapter getMouseListener()
	{
		return mouseListener;
	}

	public void setMouseListener( MouseAdapter listener )
	{
		if ( mouseListener != null )
		{
			removeMouseListener( mouseListener );
			mouseListener = null;
		}
		
		addMouseListener( listener );
		
		mouseListener = listener;
	}

	public void setToolTip (String text)
	{
		toolTip = text;
	}
	
	public String getToolTip ()
	{
		return toolTip;
	}
	
	public int getSide()
	{
		return side;
	}
	
	public int getPos()
	{
		return pos;
	}

	public int getLocate()
	{
		return locate;
	}	
	
	public void cleanUp()
	{
		removeMouseListener( getMouseListener() );
		removeActionListener( getActionListener() );
		mouseListener = null;
		actionListener = null;
		sessionInfo = null;
	} 

	public void setToolTipText( String text ) 
	{						
		if ( ( sessionInfo == null )||( sessionInfo.getMainWin() == null ) )
		{
			super.setToolTipText( null );
		}
		else
		{	
			if (sessionInfo.getMainWin().isFocused())
			{
				if ( isEnabled() )
					super.setToolTipText( text );
				else
					super.setToolTipText( null );					
			}
			else
			{
				super.setToolTipText( null );	
			}
		}
	}

	/**
	 * Enabling is not guaranteed: the true case asks getRelevantEnabled and may end up disabled,
	 * and because it reads sessionInfo it needs a session and must not run after cleanUp.
	 * Disabling is always applied directly.
	 */
	public void setEnabled( boolean b )
	{
		if ( b )
		{
			int patchRelevant = relevant;

			if (( sessionInfo.isCalisto( getPos() ) )&&( key.equals( SymbolicNames.LOOPBACK ) )&&( pos == 3 ))
			{
				// loopback at position 3 on Calisto uses a reduced relevance
				patchRelevant = 2;
			}
			
			super.setEnabled( DRRSMenuItem.getRelevantEnabled( getKey(), getPos(), patchRelevant, getLocate(), sessionInfo ) );
		}
		else
		{
			super.setEnabled( b );
		}
	}

	/**
	 * Reapplying the tooltip on each hit test lets changes in focus or enabled state show up the
	 * next time the mouse is over the button.
	 */
	public boolean contains( int x, int y )
	{
		setToolTipText (toolTip);

		return super.contains(x, y);
	}

}
