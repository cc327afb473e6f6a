/*
 * Draws a grid of coloured LEDs over an element icon, with a tool tip for each LED. The
 * constructor builds the icon through the parent, sizes the colour and tool-tip arrays to maxLed,
 * and has the subclass create its ConfigForm/WinComponents through createConfigForm. It then lays
 * out the LED hit rectangles. Subclasses fill color, and paintComponent draws every non-null entry
 * at its grid position. Enabling the panel refreshes it and starts the window's poller; disabling
 * stops the poller and blanks the LEDs.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels;

import com.zenrero.doclayer.Agent;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.tools.ExitViewOperation;
import com.zenrero.viewlayer.tools.InfoView;
import com.zenrero.viewlayer.tools.PreDisplayedViewOperation;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.border.EtchedBorder;

public abstract class LedsPanelView extends DRRSElementPanel implements View
{

	protected Color GRAY=Color.gray;
	protected Color GREEN= Color.green; 
	protected Color ORANGE= Color.orange; 
	protected Color YELLOW= Color.yellow; 
	protected Color RED= Color.red;	
	protected Color BLUE= new Color(100,16,254) ;
			
	protected WinComponents win=null;
	protected Color[] color=null;
	protected String[] ledsToolTip= null;
	protected int maxLed;
	protected int maxLedRow;
	protected int maxLedCol;
	protected int sX;
	protected int sY;
	protected int sepX;
	protected int sepY;
	protected Rectangle[] ledsR=null;
	protected Rectangle rectangle=null;
	protected InfoView infoView = null;
	protected Agent agent= null;
	protected ConfigForm configForm= null;

    protected boolean doSelection = true;

	public LedsPanelView(SessionInfo sessionInfo, boolean doSelection, JFrame parent, String name, String imageName, int thisSide, int otherSide, int pos, int locate, int maxLed, int maxLedRow, int maxLedCol, 
			int sX, int sY, int sepX, int sepY) {
		super(sessionInfo, parent, imageName, thisSide, otherSide, pos, locate);
		
		this.doSelection = doSelection;		
		
		if (sessionInfo!= null) {
			agent = sessionInfo.getAgent();
			configForm= new ConfigForm(sessionInfo.getConfig());			
			sessionInfo.putLeds(this);
		}
		
		this.maxLed=maxLed;
		this.maxLedRow=maxLedRow;
		this.maxLedCol=maxLedCol;
		this.sX=sX;
		this.sY=sY;
		this.sepX=sepX;
		this.sepY=sepY;
		color= new Color[maxLed];
		ledsToolTip= new String[maxLed];
		for (int i=0;i< color.length;i++) {
			color[i]=null;
			ledsToolTip[i]= null;
		}		
		
		// The three ints are added numerically before the name is appended, e.g. side 1, pos 3,
		// locate 0 and name "X" give "4X".
		setName(thisSide+pos+locate+name);
		if (sessionInfo!= null) {
			// createConfigForm must assign win, because win is used right afterwards and starts as
			// null.
			createConfigForm(thisSide+pos+locate+name, getSide(), getPos(), sessionInfo);			
			
			win.putComponent(this, true, false);		
			win.get();
			infoView = new InfoView(name, win);			
		}
		// setLedsRectangle writes maxLedRow*maxLedCol entries, and contains reads all maxLed of
		// them, so the row and column counts must multiply to maxLed.
		ledsR = new Rectangle[maxLed];// hit areas of the leds
		setLedsRectangle(sX, sY, sepX, sepY);
		// Covers the whole icon; it stays 0×0 if no icon size was set.
		rectangle= new Rectangle(0,0, getPanelWidth().intValue(), getPanelHeight().intValue());		
		if (doSelection)
			addSelectionMouseListener(rectangle);
		
	}
	public LedsPanelView(SessionInfo sessionInfo, JFrame parent, String name, String imageName, int thisSide, int otherSide, int pos, int locate, int maxLed, int maxLedRow, int maxLedCol, 
			int sX, int sY, int sepX, int sepY) {	 
		this(sessionInfo, true, parent, name, imageName, thisSide, otherSide, pos, locate, maxLed,
				maxLedRow, maxLedCol, sX, sY, sepX, sepY);
	}
	
	public void setLedsRectangle (int isX, int isY, int isepX, int isepY) {
		sX= isX;
		sY= isY;
		sepX= isepX;
		sepY= isepY;
		
		// Row-major layout: k = row*maxLedCol + column. With sX=10, sY=5, sepX=12 and two columns,
		// LED 0 is hit-tested at (9,4) and LED 1 at (21,4), each 8×8.
		for (int i=0, k=0, y=sY; i< maxLedRow; i++, y+=sepY){
			for (int j=0, x=sX; j< maxLedCol; j++, k++ , x+=sepX ){
				ledsR[k] = new Rectangle(x-1, y-1, 8, 8);
			}
		}
	}
	
	public Rectangle getRectangle() {
		return rectangle;
	}

	@Override
	public boolean contains(int x, int y) {
		
		// LED tool tips take priority. An LED with no text falls through to the panel-wide check,
		// so the whole icon area still counts as inside.
		for (int i=0; i < maxLed; i++) {
			if (ledsR[i].contains(x,y)) {
				if (ledsToolTip[i]!= null && ledsToolTip[i].length()> 0) {
					setToolTipText(ledsToolTip[i]);
					return true;										
				}
			}			
		}

	// Does not call the parent's contains, so hits are reported even without a session.
	if (rectangle.contains(x,y)) {
			if (getPanelToolTip()!= null && getPanelToolTip().length() > 0) {
				setToolTipText(getPanelToolTip());
				return true;				
			}				
			setToolTipText(null);
			return true;
		}
		return false;
	}
	
	@Override
	public Vector get(int command) {
		Vector vec= new Vector();				
		return vec;
	}
	
	// ret: 0 -Gray, 1 -Green, 2 -Orange, 3 -red
	protected Color getColor(int ret) {
		Color c=null;
		switch (ret) {
		case 0:
			c=GRAY;
			break;
		case 1:
			c=GREEN;
			break;
		case 2:
			c=ORANGE;
			break;
		case 3:
			c=RED;
			break;
		}		
		return c;
	}
	
	 @Override
	 public ExitViewOperation exit(int command) {
			 return new ExitViewOperation(false);
	 }
	 
	 	@Override
	 	public PreDisplayedViewOperation preDisplayed(int command) {
	 		// Both operations return the same non-exiting result.
	 		return exit(command);
		 }

		/**
		 * Drawer subclasses override this to return true.
		 */
		public boolean isRefreshable() {
			return isEnabled();
		}
		
		@Override
		public void setInvisible(boolean b) {
		
		}
	 	protected void simplePaintComponent (Graphics g) {
	 		super.paintComponent(g);
	 	}
	 	
	 	@Override
	 	public void	paintComponent(Graphics g) {
	 		simplePaintComponent(g);
			// Same grid walk as setLedsRectangle. The two overlapping fills draw a 5×5 mark with
			// clipped corners, inside that LED's hit rectangle.
			for (int i=0, k=0, y=sY; i< maxLedRow; i++, y+=sepY){
				for (int j=0, x=sX; j< maxLedCol; j++, k++ , x+=sepX ){
					if (color[k]!= null) {
						g.setColor(color[k]);
			 			g.fillRect(x+2, y+1, 3, 5);
			 			g.fillRect(x+1, y+2, 5, 3);
					}
				}
			}
		}	
	 	public void removeLedsPoller() {
	 		if (win != null)
	 			win.removePoller(sessionInfo);
	 	}
	 	public void startLedsPoller() {
	 		if (win != null)
	 			win.startPoller();
	 	}
	 	
	 	public void refreshLeds() {	 		
	 		// A positioned panel is skipped only when it has no modem/mux separation object, its
	 		// drawer is down and it is not refreshable. Position -1 always refreshes.
	 		if (getPos()!= -1 && sessionInfo.getModemMuxSeparationObject(getPos())== null && 
	 				!sessionInfo.isDrawerUp(getPos())&&
	 				!isRefreshable())
	 			return;
	 		win.refreshActionPerformed(2);
	 	}
	 	
	 	public void setEnableLable(boolean b, boolean doPoller){
	 		setEnabled(b);		
	 		// Disabling also blanks every LED, so stale colours are not painted.
	 		if (b) {
	 			if (doPoller) {
	 				refreshLeds();
	 				startLedsPoller();
	 			}
	 		}
	 		else  {
	 			removeLedsPoller();
	 			
				for (int i=0; i < color.length; i++) {
					color[i]=null;
				}
			repaint();
			}
	 	}
	 	@Override
	 	public void setEnableLable(boolean b){
	 		setEnableLable(b, true);
		}
	 	
	 	protected void clearLedsColor() {
			for (int i=0; i < color.length; i++) {
				color[i]=null;
			}
		repaint();
	 	}
	 	
	 	@Override
	 	public void setEnableView(boolean b) {}	   	 	
		/**
		 * Implementations must set win and may set other view state.
		 */
		public abstract void createConfigForm(String name, int side, int pos, SessionInfo sessionInfo);
	 	

		@Override
		public InfoView getInfoView() {
			return infoView;
		}
		
		public Agent getAgent() {
			return agent;
		}
		
		protected void setExistPanelBorder() {
			setBorder(
					BorderFactory.createCompoundBorder(
							BorderFactory.createEtchedBorder(EtchedBorder.LOWERED, Color.white, Color.gray),
							BorderFactory.createEmptyBorder(0,0,0,0)
					)	
				 );
		}
		protected void setNullPanelBorder() {
			setBorder(
					BorderFactory.createCompoundBorder(
							BorderFactory.createEmptyBorder(0,0,0,0),
							BorderFactory.createEmptyBorder(0,0,0,0)
					)	
				 );
		}
}
