package com.zenrero.viewlayer.win.ssmwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.GUIUtilBase;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Used as a Menu for the SSM application.
 */
public class SSMMenu extends JMenuBar {

	/**	Indicates an enabled state      */
	public static final int ENABLED  = 1;
	/**	Indicates a disabled state      */
	public static final int DISABLED = 0;

	/** The default font.                      */
	private Font font = GUIUtilBase.getDefaultFont();
	/** The top or parent frame.               */
	private JFrame parent = null;
	/** The Menu entry for 'SSM Mode'.         */
	private JMenu ssmModeMenu = new JMenu(PropertyTable.SSMCfgSSMMode);
	/** The Menu entry for 'Clock command'.    */
	private JMenu clockCommandsMenu = new JMenu(PropertyTable.SSMCfgUserCommand);
	/** The Menu entry for 'Enable'.           */
	private JMenuItem enableItem = new JMenuItem(SymbolicNames.ENABLE);
	/** The Menu entry for 'Disable'.          */
	private JMenuItem disableItem = new JMenuItem(SymbolicNames.DISABLE);
	/** The Menu entry for 'Clock Primary'.    */
	private JMenuItem primaryItem = new JMenuItem(SymbolicNames.PRIMARY);
	/** The Menu entry for 'Clock Secondary'.  */
	private JMenuItem secondaryItem = new JMenuItem(SymbolicNames.SECONDARY);
	/** The Menu entry for 'Clock Internal'.   */
	private JMenuItem internalItem = new JMenuItem(SymbolicNames.INTERNAL);

	private WinInfo winInfo = null;

	/**
	 * The Constructor.
	 * @param parent top or parent frame.
	 * @param winInfo the window information.
	 */
	public SSMMenu(JFrame parent, WinInfo winInfo) {
		this.parent = parent;
		this.winInfo = winInfo;

		ssmModeMenu.setFont(font);
		clockCommandsMenu.setFont(font);

		add(ssmModeMenu);
		add(clockCommandsMenu);
		createSsmModeMenu();
		createClockCommandsMenu();
	}

	//	Design the menu for SSMMode.
	//	"Enable" and "Disable".
	private void createSsmModeMenu() {
		enableItem.setFont(font);
		disableItem.setFont(font);
		ssmModeMenu.add(enableItem);
		ssmModeMenu.add(disableItem);
		// One SsmMode is shared by both items, so each click overwrites the action it last stored.
		final SsmMode ssmMode = new SsmMode(PropertyTable.SSMCfgSSMMode, winInfo, (Win) parent);

		// These casts require parent to be an SSMConfigurationWin that is also a Win; any other
		// JFrame fails with a ClassCastException while the menu is built. The menu is enabled only
		// if access to the SSM mode property is granted.
		boolean ch = ((SSMConfigurationWin)parent).getWin().getPropertyAccess(
			DRRSSystemFrame.SYNCHRONIZATION_CONFIG, PropertyTable.SSMCfgSSMMode);

		ssmModeMenu.setEnabled(ch);

		enableItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The call runs on the event thread, so the wait cursor stays until the
				// confirmation dialog and the apply step both return.
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				ssmMode.startSsmMode(SsmMode.ENABLE);
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		});

		disableItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				ssmMode.startSsmMode(SsmMode.DISABLE);
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		});
	}

	//	Design the menu for Clock Command.
	//	"Primary", "Secondary" and "Internal".
	private void createClockCommandsMenu() {
		primaryItem.setFont(font);
		secondaryItem.setFont(font);
		internalItem.setFont(font);
		clockCommandsMenu.add(primaryItem);
		clockCommandsMenu.add(secondaryItem);
		clockCommandsMenu.add(internalItem);

		final ClockCommands clockCommands =
		        new ClockCommands(PropertyTable.SSMCfgUserCommand, (Win)parent, winInfo);

		boolean ch = ((SSMConfigurationWin)parent).getWin().getPropertyAccess(
			DRRSSystemFrame.SYNCHRONIZATION_CONFIG, PropertyTable.SSMCfgUserCommand);

		clockCommandsMenu.setEnabled(ch);

		// Clock command codes: 3 = primary, 4 = secondary, 5 = internal.
		primaryItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				clockCommands.startClockCommand(3);
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		});

		secondaryItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				clockCommands.startClockCommand(4);
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		});

		internalItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				clockCommands.startClockCommand(5);
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		});
	}

	/**
	 * Sets the status of the ClockCommandsMenu.
	 * When state is ENABLED the menu is enabled, otherwise
	 * it is disabled.
	 * @param state The state of the menu, ENABLED or DISABLED.
	 */
	public void setClockCommandsMenuState(int state) {
		boolean ch = ((SSMConfigurationWin)parent).getWin().getPropertyAccess(
		DRRSSystemFrame.SYNCHRONIZATION_CONFIG, PropertyTable.SSMCfgUserCommand);

		// Without access to the clock command property, the requested state is ignored and the
		// menu keeps the disabled state set at construction.
		if(!ch) return;

		// Only ENABLED (1) enables the menu; any other value, not just DISABLED, disables it.
		if (state == ENABLED) clockCommandsMenu.setEnabled(true);
		else clockCommandsMenu.setEnabled(false);
	}

	/**
	 * Sets the status of the Clock Commands Menu.
	 * When the mode equals a certain mode, this method
	 * enables all the clock commands that are
	 * appropriate in this mode.
	 * @param mode Clock mode (Primary, Secondary, Internal).
	 */
	public void setClockCommandsMenu(String mode){
		// mode must not be null. The item for the clock already in use is disabled, and an
		// unrecognized mode enables all three items.
		if(mode.equals(SymbolicNames.CLOCK_PRIMARY)){
			primaryItem.setEnabled(false);
			secondaryItem.setEnabled(true);
			internalItem.setEnabled(true);
		}
		else if(mode.equals(SymbolicNames.CLOCK_SECONDARY)){
			primaryItem.setEnabled(true);
			secondaryItem.setEnabled(false);
			internalItem.setEnabled(true);
		}
		else if(mode.equals(SymbolicNames.INTERNAL)){
			primaryItem.setEnabled(true);
			secondaryItem.setEnabled(true);
			internalItem.setEnabled(false);
		}
		else{
			primaryItem.setEnabled(true);
			secondaryItem.setEnabled(true);
			internalItem.setEnabled(true);
		}
	}

	/*
		This method checks which mode the SSM is in.
		Either Enabled or Disabled.
		param mode : The mode the SSM is in.
	*/
	public void setModeMenu(int mode){
		// This compares against the SsmMode codes (ENABLE is 2), not this class's ENABLED (1). Any
		// value other than SsmMode.ENABLE takes the second branch.
		if(mode==SsmMode.ENABLE){
			enableItem.setEnabled(true);
			disableItem.setEnabled(false);
		}
		else{
			enableItem.setEnabled(false);
			disableItem.setEnabled(true);
		}
	}
}
