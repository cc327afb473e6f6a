/*
 * Logs in to floor 1 of three simulated floors and checks the grouping topology window and the N+1
 * group protection window. The tests cover values shown from the agents, refused inputs, accepted
 * changes landing on the floor that owns them, and Refresh reading changes back. Setup also checks
 * that each of the three sessions shows its mux panel in the shared main frame. The fixture and
 * agents are static and shared across tests, and windows are closed after each test.
 */
package com.zenrero.viewlayer.win;

import static com.zenrero.viewlayer.win.IduTransportWinTest.apply;
import static com.zenrero.viewlayer.win.IduTransportWinTest.holds;
import static com.zenrero.viewlayer.win.IduTransportWinTest.open;
import static com.zenrero.viewlayer.win.IduTransportWinTest.refreshShows;
import static com.zenrero.viewlayer.win.IduTransportWinTest.select;
import static com.zenrero.viewlayer.win.IduTransportWinTest.shown;
import static com.zenrero.viewlayer.win.IduTransportWinTest.type;
import static com.zenrero.viewlayer.win.IduTransportWinTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.WindowEvent;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.welveza.nls.NLS;
import com.zenrero.UnitFixture;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.mainwin.elementpanels.avalon.MuxV3PanelView;
import com.zenrero.viewlayer.win.protectionwin.avalon.GroupProtectionWin;
import com.zenrero.viewlayer.win.protectionwin.avalon.PrioLevelTableView;
import com.zenrero.viewlayer.win.protectionwin.avalon.SubRackPanel;
import com.zenrero.viewlayer.win.protectionwin.avalon.TopoConfigWin;

import devicesim.DeviceAgent;

/**
 * On an Avalon subrack (floors 1-3 on 127.0.0.21-23, floor 2 the subrack manager), logged
 * in to floor 1: the grouping topology and the N+1 group protection windows.
 */
public class AvalonProtectionWinTest
{
	private static UnitFixture unit;
	/**
	 * Indexed by floor number, with slot 0 unused.
	 */
	private static DeviceAgent[] floors = new DeviceAgent[4];

	@BeforeClass
	public static void up() throws Exception
	{
		unit = UnitFixture.start("avalon1", "127.0.0.21");
		floors[1] = unit.device();
		for (int f = 2; f <= 3; f++)
			floors[f] = UnitFixture.startDevice("avalon" + f, "127.0.0.2" + f);
		unit.login();
		unit.awaitSessions(3);
		// the other floors were found and have their panels in the one main window
		assertEquals(3, unit.client().getSessionInfoV().size());
		// The session list holds plain Objects, so each one is cast to SessionInfo to reach its
		// side panel.
		for (Object si : unit.client().getSessionInfoV())
			assertTrue(UnitFixture.find(((SessionInfo) si).getSidePanel(), MuxV3PanelView.class).isShowing());
	}

	@AfterClass
	public static void down() throws Exception
	{
		if (unit != null)
			unit.close();
		for (int f = 2; f <= 3; f++)
			if (floors[f] != null)
				floors[f].stop();
	}

	@After
	public void tidy() throws Exception
	{
		UnitFixture.closeWindows();
	}

	/** The grouping topology of the floor logged in to (its N+1 topology is chosen again). */
	@Test
	public void topology() throws Exception
	{
		Win w = open(unit, "Protection", "H/W Protection", "H/W Protection Type");
		assertTrue(w instanceof TopoConfigWin);
		// The first combo box in the content pane is the topology chooser.
		Component topo = UnitFixture.find(w.getContentPane(), JComboBox.class);
		assertEquals("4+1", shown(topo));
		assertTrue(UnitFixture.find(w.getContentPane(), SubRackPanel.class) != null);
		// Setting the agent to 1 and refreshing moves the chooser to HSB Internal, so the next
		// selection is a real change.
		refreshShows(floors[1], w, "Link Grouping Group Topology[1]", "1", topo, "HSB Internal");
		// Item 0 is read and selected on the event thread; after Apply the agent holds 271 and the
		// floor's topology name returns to 4+1.
		select(topo, UnitFixture.edt(() -> ((JComboBox) topo).getItemAt(0)));
		assertNull(apply(w));
		holds(floors[1], "Link Grouping Group Topology[1]", "271");
		// The session's floor model updates after the agent, so this polls until it reports 4+1.
		UnitFixture.waitFor(() -> "4+1".equals(unit.session().getAvalonFloor().getTopologyName()), UnitFixture.WAIT);
		UnitFixture.settle(unit.frame());
	}

	/** The untouched N+1 group window closes with its close box without asking to apply. */
	@Test
	public void groupProtectionUntouched() throws Exception
	{
		Win w = open(unit, "Protection", "H/W Protection", "H/W Protection Configuration");
		// The close event is posted to the event thread, so any modal prompt it raised would not
		// block this thread.
		SwingUtilities.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
		UnitFixture.waitFor(() -> !w.isShowing() || UnitFixture.messageShown(), UnitFixture.WAIT);
		// A null result means no message was showing; had a prompt come, it would be answered No.
		assertNull(UnitFixture.awaitMessage(0, JOptionPane.NO_OPTION));
	}

	/** The N+1 group on the subrack manager: a revertive link that is not protected is refused. */
	@Test
	public void groupProtection() throws Exception
	{
		Win w = open(unit, "Protection", "H/W Protection", "H/W Protection Configuration");
		assertTrue(w instanceof GroupProtectionWin);
		Component link = view(w, "Standard Protection Revertive Link");
		assertEquals("Carrier #1", shown(link));
		assertEquals("5", shown(UnitFixture.find(view(w, "Standard Protection Revertive Switch Time Out"), JTextField.class)));
		assertEquals("Baseband Excessive BER", shown(view(w, "High Prio Protection Th")));
		assertEquals("None", shown(view(w, "Protecting Protected Link Tx")));
		PrioLevelTableView table = UnitFixture.find(w.getContentPane(), PrioLevelTableView.class);
		// Row 3, column 2 is carrier 4's priority level, stored later as
		// membersProtectionPriorityLevel[1.4].
		assertEquals("Void", UnitFixture.edt(() -> table.getValueAt(3, 2)));
		// carrier 4 is not protected (Void): not a revertive link
		select(link, "Carrier #4");
		String m = apply(w);
		// The refusal message has the chosen carrier's name filled into ILLEGAL_REVERTIVE_LINK.
		assertEquals(NLS.setValues(CvText.ILLEGAL_REVERTIVE_LINK, "Carrier #4"), m);
		// Floor 2, the subrack manager, still holds Carrier #1 after the refusal.
		holds(floors[2], "Standard Protection Revertive Link[1]", "Carrier #1");
		UnitFixture.edt(() -> {
			// The table cell is edited on the event thread, since it is a Swing model change.
			table.setValueAt("Normal", 3, 2);
			return null;
		});
		select(link, "Extra Traffic");
		// The time-out view wraps a text field, which is found inside it.
		type(UnitFixture.find(view(w, "Standard Protection Revertive Switch Time Out"), JTextField.class), "8");
		assertNull(apply(w));
		holds(floors[2], "Standard Protection Revertive Link[1]", "Extra Traffic");
		holds(floors[2], "Standard Protection Revertive Switch Time Out[1]", "8");
		holds(floors[2], "membersProtectionPriorityLevel[1.4]", "Normal");
		// The same Apply also writes to floor 1, enabling its link grouping's extra traffic.
		holds(floors[1], "Link Grouping Extra Traffic[1]", "Enable");
		// Refresh reads floor 2 back into the window.
		refreshShows(floors[2], w, "Switch On Early Warning[1]", "Enable", view(w, "Switch On Early Warning"), "true");
	}
}
