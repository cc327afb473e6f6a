/*
 * Keeps tooltip texts for the first two tabs and shows them only while the owning frame has focus:
 * each contains call that hits the pane copies the stored texts onto the tabs that exist, or
 * clears them when the frame is unfocused.
 */
package com.zenrero.viewlayer.win.mainwin;

import javax.swing.JTabbedPane;

public class DRRSTabbedPane extends JTabbedPane 
{
	private DRRSSystemFrame mainWin = null;
	private String[] toolTipText = null;
	
	public DRRSTabbedPane(DRRSSystemFrame m)
	{
		mainWin = m;
		
		toolTipText = new String[ 2 ];
		toolTipText[0] = null;
		toolTipText[1] = null;		
	}
	
	/**
	 * The index must be 0 or 1, since the array has only two slots.
	 */
	public void setToolTipText (int index, String tip )
	{
		toolTipText[ index ] = tip;
	}
	
	public boolean contains( int x, int y )
	{
		boolean res = super.contains( x, y );

		if ( res )
		{
			for (int i = 0 ; i < toolTipText.length ; i++)
			{
				if ( getComponentCount() > i )
				{
					if (mainWin.isFocused())
						setToolTipTextAt( i,  toolTipText[i] );
					else
						setToolTipTextAt( i,  null );						
				}
			}
		}
		
		return res;
	}	
	
	public void cleanUp()
	{
		mainWin = null;
		toolTipText[0] = null;
		toolTipText[1] = null;
		toolTipText = null;
		removeAll();		
	}
}
