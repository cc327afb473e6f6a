/*
 * Shows one element of the main window as an icon label and, when the session's window data allows
 * it, opens a window when the label is clicked. The constructor registers the panel for session
 * event 26. It then calls init to choose and cache the icon, register the label with the session
 * and look up its window entry, or calls initEmptyQuad when there is no session. Click listeners
 * and their optional cursor listeners are kept in two parallel vectors, so removeAllListeners can
 * detach them together. Event 26 rebuilds the window data and attaches the click listener again.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels;

import com.welveza.general.GenUtil;
import com.welveza.gui.UIUtil;
import com.zenrero.viewlayer.gui.DRRSEventListener;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.MouseCursorEvent;
import com.zenrero.viewlayer.gui.MouseWinOpenEvent;
import com.zenrero.viewlayer.gui.SelectionEvent;
import com.zenrero.viewlayer.gui.SessionInfo;

import java.awt.Cursor;
import java.awt.Shape;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class DRRSElementPanel extends JLabel implements DRRSEventListener {
	
	protected Integer width=null;
	protected Integer height=null;
	protected ImageIcon defaultImage=null; 
	
	/**
	 * Side, other side and position default to -1 and are replaced by the constructor arguments.
	 * The session uses them as the key for this label in putLabel.
	 */
	private int thisSide=-1;
	private int otherSide=-1;
	private int pos=-1;
	private int locate=0;
	/**
	 * These two vectors grow in step: each add also adds a cursor listener or a null to
	 * MouseCursorEventVec, so index i in both refers to the same registration.
	 */
	private Vector winOpenEventVec = new Vector();
	private Vector MouseCursorEventVec = new Vector();
	
	protected String title=null;
	protected String help=null;
	protected String panelToolTip=null;
	
	private String[] winInterfce=null;
	protected JFrame parent=null;
	protected JMenuBar menu=null;
	protected SessionInfo sessionInfo=null;
	protected String thisName;
	private JMenuItem menuItem = null;
	
	protected String iconName=null;
	/**
	 * Icon cache held per instance, so a repeated init on this panel does not reload the same
	 * image.
	 */
	private Hashtable iconsHash = new Hashtable();
    private SelectionEvent selectionEvent = null;
	
	public DRRSElementPanel(SessionInfo sessionInfo, JFrame parent, 
			String name, int thisSide, int otherSide, int pos, int locate) {		
		
		// Without a session the panel has no menu and gets no event-26 updates. Later calls such
		// as cleanUp use sessionInfo.
		if (sessionInfo != null) {
			this.menu= sessionInfo.getMenu();
			this.sessionInfo = sessionInfo;	 
			// listen for event 26, handled in handleEvent
			sessionInfo.addEventListener(this, new
					int[] {26}); 	
		}
		this.thisSide = thisSide;
		this.otherSide = otherSide;
		this.parent = parent;		
		this.pos= pos;
		this.locate= locate;		
		help = null;
		// A session-less panel only gets its icon through initEmptyQuad, with no window lookup and
		// no click listener.
		if (sessionInfo!= null)	
			init(name);
		else
			initEmptyQuad(name);
	}

	public void setElementColor() {
		if (getName().equals("Cover")) return;
	}
	
	public void init(String name) {
		
		// A null name clears the icon and returns early, so width and height stay null and
		// getPanelWidth/getPanelHeight report 0.
		if (name == null) {
			setIcon(null);
			return;
		}
		// The suffixes are added in a fixed order, and thisName is taken between them. For
		// example, "Fan" in line-to-line phosphorus mode gives thisName "FanAL", name "FanALPhos"
		// and iconName "FanALPhosElement". The window data is looked up by thisName, so it never
		// carries the "Phos" suffix.
		if (sessionInfo.isLine2Line())
			name+="AL";
		thisName = name;
		if (sessionInfo.isPhosphorus())
			name += "Phos";
		
		setName(name);
		iconName= GenUtil.removeBlanks(name + "Element");		
		// Assigns defaultImage from the cache and loads it through UIUtil only on a miss.
		if ((defaultImage=(ImageIcon)this.iconsHash.get(iconName)) == null)                                        
		{
			defaultImage = UIUtil.getImageIcon(iconName);
			this.iconsHash.put(iconName, defaultImage);			
		}
		setIcon(defaultImage);		
		// Panel size comes from the icon, so the icon must be loaded first.
		width = new Integer(defaultImage.getIconWidth());
		height = new Integer(defaultImage.getIconHeight());	
		sessionInfo.putLabel(thisSide, pos, locate, this);
		
		winInterfce= (String[])sessionInfo.getWinData().get(thisName);// winInterfce[0]= name ; winInterfce[1]= title ; winInterfce[3]= tool tip ; winInterfce[4]= winType;
		panelToolTip = null;
		if (winInterfce!= null) {
			panelToolTip = winInterfce[3];
			// A click listener is attached only for entries with a window type in slot 4 and only
			// when getElementAccess returns false for the entry name.
			if ((winInterfce[4]!= null) && (!sessionInfo.getElementAccess(winInterfce[0]))) {
				String winName = winInterfce[0];
				// In phosphorus mode the position is prepended to the window name, e.g. pos 3 and
				// "Fan" give "3Fan".
				if (sessionInfo.isPhosphorus()) {
					winName = pos+winName;
				}
				int tabIndex = 0;
				if (sessionInfo.isLine2Line()) {
					tabIndex = 1;
				}
				addMouseListener(winName, winInterfce[1], help,winInterfce[4], thisSide, otherSide, pos, tabIndex);
			}
		}		
	}
	
	public void initEmptyQuad(String name) {
		thisName = name;
		// Always uses the "PhosElement" icon variant. It does not call putLabel and sets no tool
		// tip or click listener.
		iconName= GenUtil.removeBlanks(name + "PhosElement");		
		if ((defaultImage=(ImageIcon)this.iconsHash.get(iconName)) == null)                                        
		{
			defaultImage = UIUtil.getImageIcon(iconName);
			this.iconsHash.put(iconName, defaultImage);			
		}
		setIcon(defaultImage);		
		width = new Integer(defaultImage.getIconWidth());
		height = new Integer(defaultImage.getIconHeight());	
		setName(name);
	}
	
	public String getIconName() {
		return iconName;
	}
	
	/**
	 * The window opens on clicks inside shape. A non-null shape also gets a MouseCursorEvent for
	 * the motion listener. A null shape stores null to keep the two vectors aligned.
	 */
	public MouseWinOpenEvent addMouseListener(Shape shape, SessionInfo si, String winName, String winTitle, String help, String winType, int thisSide, int otherSide, int pos, boolean filterBySession, boolean onlyWhenSelected) {
		MouseWinOpenEvent winOpenEvent = new MouseWinOpenEvent(shape, parent, si, winName, winTitle, help, winType, thisSide, otherSide, pos, 0, null, filterBySession, onlyWhenSelected);// tab index = 0 for every view
		winOpenEventVec.add(winOpenEvent);			
		addMouseListener(winOpenEvent);			
		if (shape != null) {
			MouseCursorEvent cursorEvent = new MouseCursorEvent(shape);
			MouseCursorEventVec.add(cursorEvent);			
			addMouseMotionListener(cursorEvent);
		}
		else MouseCursorEventVec.add(null);
		return winOpenEvent;
	}
	

	/**
	 * Defaults onlyWhenSelected to true and uses this panel's session.
	 */
	public MouseWinOpenEvent addMouseListener(Shape shape, String winName, String winTitle, String help, String winType, int thisSide, int otherSide, int pos, boolean filterBySession) {
		return addMouseListener(shape, sessionInfo, winName, winTitle, help, winType, thisSide, otherSide, pos, filterBySession, true);
	}
	/**
	 * Defaults filterBySession to false.
	 */
	public MouseWinOpenEvent addMouseListener(Shape shape, String winName, String winTitle, String help, String winType, int thisSide, int otherSide, int pos) {
		return  addMouseListener(shape, winName, winTitle, help, winType, thisSide, otherSide, pos, false);
	}
	
	public void addSelectionMouseListener(Shape shape) {
		// Selection clicks exist only in phosphorus mode with a session. Otherwise selectionEvent
		// stays null.
		if (sessionInfo == null || !sessionInfo.isPhosphorus())
			return;
		selectionEvent = new SelectionEvent(shape, parent, sessionInfo);		
		addMouseListener(selectionEvent);	
	}
	public void removeSelectionMouseListener() {
		// If no selection listener was added, this passes null, which AWT ignores.
		removeMouseListener(selectionEvent);
		selectionEvent = null;
		
	}
	
	public MouseWinOpenEvent addMouseListener(Shape shape, String winName, String winTitle, String help, String winType, int thisSide, int otherSide, int pos, int tabIndex) {
		// Unlike the overload above, this one lets the caller choose the tab index, while
		// filterBySession is fixed at false and onlyWhenSelected at true.
		MouseWinOpenEvent winOpenEvent = new MouseWinOpenEvent(shape, parent, sessionInfo, winName, winTitle, help, winType, thisSide, otherSide, pos, tabIndex, null, false, true);
		winOpenEventVec.add(winOpenEvent);			
		addMouseListener(winOpenEvent);			
		if (shape != null) {
			MouseCursorEvent cursorEvent = new MouseCursorEvent(shape);
			MouseCursorEventVec.add(cursorEvent);			
			addMouseMotionListener(cursorEvent);			
		}
		else MouseCursorEventVec.add(null);			
		return winOpenEvent;	
	}
	
	public void addMouseListener(String winName, String winTitle, String help, String winType, int thisSide, int otherSide, int pos, int tabIndex) {
		// No shape is given here, so the listener covers the whole label, and the hand cursor is
		// set for the whole label too.
		setCursor (new Cursor(Cursor.HAND_CURSOR));
		MouseWinOpenEvent winOpenEvent = new MouseWinOpenEvent(parent, sessionInfo, winName, winTitle, help, winType, thisSide, otherSide, pos, tabIndex, null, true);
		winOpenEventVec.add(winOpenEvent);
		MouseCursorEventVec.add(null);		
		addMouseListener(winOpenEvent);	
	}
		
		private MouseWinOpenEvent getMouseWinOpenEvent(int index) {
			return  (MouseWinOpenEvent)winOpenEventVec.get(index);
		}
		
		private MouseCursorEvent getMouseCursorEvent(int index) {
			return  (MouseCursorEvent)MouseCursorEventVec.get(index);
		}

		@Override
		public boolean contains(int x, int y) {	
			// Without a session the label never reports a hit, so it gets no tool tips and AWT
			// treats no point as inside it.
			if (sessionInfo == null) return false;
			// Refreshes the tool tip on each hit test; the setToolTipText override below decides
			// whether it is actually shown.
			if (sessionInfo.getMainWin() != null )	setToolTipText(panelToolTip);			
			return super.contains(x,y);
		}
		
       // if mainWin is not focused then the toolTip is not shown.
       @Override
       public void setToolTipText(String s) {
			if (sessionInfo!= null && sessionInfo.getMainWin() != null) {
				if (sessionInfo.getMainWin().isFocused()) 					
					super.setToolTipText(s);
				else
					super.setToolTipText(null);
			}
			else
				super.setToolTipText(null);
		}       
       public String getPanelToolTip() {
			return panelToolTip;
		}

		public Integer getPanelWidth() {
			// Reports 0 when no icon size has been set.
			if (width !=null) 
				return width;
			return new Integer(0);
		}
		public Integer getPanelHeight() {
			if (height !=null) 
				return height;
			return new Integer (0);
		}
		
		public int getSide() {
			return thisSide;
		}
		public int getOtherSide() {
			return otherSide;
		}
		public int getPos() {
			return pos;
		}
		public int getLocate() {
			return locate;
		}
		
		public void setEnableLable(boolean b) {
			setEnabled(b);
		}	
		public boolean basicIsHandCursor(int x, int y) {
			return true;
		}
	
	public boolean isHandCursor(int x, int y) {
		// When selection is allowed, the hand cursor is offered only after the side panel is
		// selected. Otherwise the basicIsHandCursor result is used, which is true here.
		if (sessionInfo != null && sessionInfo.isSelectionAllowed() && !sessionInfo.getSidePanel().isSelected())
			return false;
		return basicIsHandCursor(x, y);
	}
	
	private void removeListener(MouseWinOpenEvent l) {		
		removeMouseListener(l);	
		// A registered listener may also be attached to a menu item, so it is detached from both.
		if (menuItem!= null)
			menuItem.removeActionListener(l);
	}
	
	protected void removeAllListeners() {
		for (int i=0; i < winOpenEventVec.size(); i++) {
			removeListener((MouseWinOpenEvent)winOpenEventVec.get(i));			
		}
		winOpenEventVec.removeAllElements();
		
		for (int i=0; i < MouseCursorEventVec.size(); i++) {
			// The null entries kept for shapeless listeners are passed to
			// removeMouseMotionListener, which AWT ignores for null.
			removeMouseMotionListener(getMouseCursorEvent(i));							
		}
		MouseCursorEventVec.removeAllElements();
	}	
	public void cleanUp() {
		// Unregisters from session events first, so no event 26 can re-add listeners while they
		// are being removed.
		sessionInfo.removeEventListener(this);
		removeAllListeners();
		removeSelectionMouseListener();
	}
	
	 @Override
	 public void handleEvent(DRRSEventObject event) {
		int type=event.getAction();
	  	
			switch (type) {				 
				case 26:
					// rebuild the window data and register the listeners again
					if (winInterfce!= null && winInterfce[4]!= null) {
						sessionInfo.createWinDataHashTable();
						winInterfce= (String[])sessionInfo.getWinData().get(thisName);
						// Old listeners are removed before new ones are added, so a panel never
						// holds two click listeners for the same window.
						removeAllListeners();						
						if (!sessionInfo.getElementAccess(winInterfce[0])) {
							panelToolTip = winInterfce[3];							
							String winName = winInterfce[0];							
							if (sessionInfo.isPhosphorus()) {
								winName = pos+winName;
							}
							int tabIndex = 0;
							if (sessionInfo.isLine2Line()) {
								tabIndex = 1;
							}
							addMouseListener(winName, winInterfce[1],help, winInterfce[4], thisSide, otherSide, pos, tabIndex);	
						}					
						// Index 0 is the first click listener registered after the rebuild.
						if (menuItem!= null)
							menuItem.addActionListener(getMouseWinOpenEvent(0));
					}
					break;
				default:
					break;
				}	
	 	}
	}
