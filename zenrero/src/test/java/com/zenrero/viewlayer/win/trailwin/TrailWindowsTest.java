package com.zenrero.viewlayer.win.trailwin;

import static com.zenrero.UnitFixture.WAIT;
import static com.zenrero.UnitFixture.edt;
import static com.zenrero.UnitFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.SpinningNumber;
import com.welveza.trail.VCLabel;
import com.zenrero.UnitFixture;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.tools.LimitTextFieldView;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.trailadvancedwin.TrailAdvancedWin;

import devicesim.DeviceSim;

/**
 * The trail windows of the ADM: the trail table (E1 trails on a unit without its STM1 trib
 * card; the STM1 trib VCs on the unit as shipped), the STM1 trib table it opens (Table) and the trail
 * advanced window (Advanced). Each shows the unit's values, stores a change, shows the unit's value
 * again on Refresh and refuses bad input with its own message.
 */
public class TrailWindowsTest
{
	private static UnitFixture e1;
	private static UnitFixture trib;

	@BeforeClass
	public static void up() throws Exception
	{
		e1 = UnitFixture.start("adm", "127.0.20.1");
		// no STM1 trib card: its port and low-order paths become ifType other, which discovery skips
		e1.set("Middle Medium Connector[1]", "No Interface");
		e1.set("1.3.6.1.2.1.2.2.1.3.3", "i:1");
		for (int i = 401; i <= 463; i++)
			e1.set("1.3.6.1.2.1.2.2.1.3." + i, "i:1");
		e1.login();
		trib = UnitFixture.start("adm", "127.0.20.2");
		trib.login();
	}

	@AfterClass
	public static void down()
	{
		for (UnitFixture u : new UnitFixture[] { e1, trib })
			if (u != null)
				u.close();
	}

	@After
	public void tidy() throws Exception
	{
		UnitFixture.closeWindows();
	}

	static TrailTableWin trails(UnitFixture u) throws Exception
	{
		Win w = u.clickMenu("Configuration", "IDU", "Trail");
		assertTrue(String.valueOf(w), w instanceof TrailTableWin);
		return (TrailTableWin) w;
	}

	/** A new window that action opens (pressing a button, say). */
	static Win opens(Runnable action) throws Exception
	{
		List<Win> before = UnitFixture.windows();
		SwingUtilities.invokeLater(action);
		for (long end = System.currentTimeMillis() + WAIT * 1000L; System.currentTimeMillis() < end; Thread.sleep(100))
			for (Win w : UnitFixture.windows())
				if (!before.contains(w))
					return w;
		throw new AssertionError("no window opened");
	}

	/** A table cell as text; a side arrow by its direction. */
	static String cell(final JTable t, final int row, final int col) throws Exception
	{
		return edt(() -> {
			Object v = t.getValueAt(row, col);
			return v instanceof ImageIcon ? ((ImageIcon) v).getDescription() : String.valueOf(v);
		});
	}

	/** Edits a cell as its editor does, later on the event thread (a refusal shows a message). */
	static void edit(final JTable t, final Object value, final int row, final int col)
	{
		SwingUtilities.invokeLater(() -> t.setValueAt(value, row, col));
	}

	/** Selects a row with the mouse. */
	static void select(final JTable t, final int row) throws Exception
	{
		edt(() -> {
			t.changeSelection(row, 2, false, false);
			Rectangle r = t.getCellRect(row, 2, true);
			t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, r.x + 2, r.y + 2, 1, false));
			return null;
		});
	}

	/** Chooses an item of the window's own menus; a question it asks is answered Yes. */
	static String choose(JFrame w, String... path) throws Exception
	{
		final AbstractButton item = UnitFixture.menuItem(w, path);
		assertNotNull(String.join(" > ", path), item);
		SwingUtilities.invokeLater(() -> item.doClick(0));
		return UnitFixture.awaitMessage(2000);
	}

	/** Saves the window's table through its File menu; returns the file's text. */
	static String save(JFrame w) throws Exception
	{
		final File f = File.createTempFile("trails", ".txt");
		f.delete();
		f.deleteOnExit();
		final AbstractButton item = UnitFixture.menuItem(w, CvText.WB_FILE, CvText.SAVE_MSG);
		SwingUtilities.invokeLater(() -> item.doClick(0));
		UnitFixture.chooseFile(f);
		waitFor(() -> f.length() > 0, WAIT);
		Thread.sleep(200);
		return new String(Files.readAllBytes(f.toPath()));
	}

	static void holds(UnitFixture u, String key, String value) throws Exception
	{
		final String v = DeviceSim.value(key, value).toString();
		waitFor(() -> v.equals(u.get(key)), WAIT);
	}

	static <T> List<T> all(Container w, Class<T> c) throws Exception
	{
		return edt(() -> {
			List<T> list = new ArrayList<T>();
			UnitFixture.collect(w, c, list);
			return list;
		});
	}

	static String text(final JTextField f) throws Exception
	{
		return edt(() -> f.getText());
	}

	/** Types into a spinner's field. */
	static void type(final SpinningNumber s, final String text) throws Exception
	{
		edt(() -> {
			UnitFixture.find(s, JTextField.class).setText(text);
			return null;
		});
	}

	/** Maps the selected trail to VC-12 vc of table through the VC's popup menu. */
	static void mapTrail(VCTableView table, final int vc) throws Exception
	{
		for (final VCLabel l : all(table, VCLabel.class))
			if (l.getVCType() == 1 && l.getVCNum() == vc)
				edt(() -> {
					l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 2, 2, 1, true,
							MouseEvent.BUTTON3));
					return null;
				});
		AbstractButton map = edt(() -> {
			for (java.awt.Window x : java.awt.Window.getWindows())
				for (JMenuItem i : all(x, JMenuItem.class))
					if (i.isShowing() && i.isEnabled() && VCEvent.KLM_TITLE.equals(i.getText()))
						return i;
			return null;
		});
		assertNotNull(map);
		edt(() -> {
			map.doClick(0);
			return null;
		});
	}

	/** E1 trails: names, sides, protection, VC grid and pass-through; the menu's switch, clear, configure and save. */
	@Test
	public void trailTable() throws Exception
	{
		final TrailTableWin w = trails(e1);
		final JTable t = w.getTable();
		waitFor(() -> "Trail 1".equals(cell(t, 0, E1T1ModelView.NAME_COL)), WAIT);
		assertEquals("true 1 1-1-1 true East", cell(t, 0, E1T1ModelView.ENABLE_COL) + " " + cell(t, 0, E1T1ModelView.VC_COL) + " "
				+ cell(t, 0, E1T1ModelView.KLM_COL) + " " + cell(t, 0, E1T1ModelView.PROTECT_COL) + " " + cell(t, 0, E1T1ModelView.ACTIVE_COL));
		assertEquals("West West", cell(t, 2, E1T1ModelView.SIDE_COL) + " " + cell(t, 2, E1T1ModelView.ACTIVE_COL));
		final VCTableView east = w.getVCTable(SymbolicNames.EAST), west = w.getVCTable(SymbolicNames.WEST);
		// trail 3 on VC 43 West only; VC 2 passes through, VC 5 ends on East; TUG-3 #3 a VC-3 passing through
		assertEquals("0 1 3 3 5 3 3", edt(() -> east.getStateVC(1, 43) + " " + west.getStateVC(1, 43) + " " + east.getStateVC(1, 2)
				+ " " + west.getStateVC(1, 2) + " " + east.getStateVC(1, 5) + " " + west.getStateVC(1, 5) + " " + west.getStateVC(2, 3)));
		final JTable pass = w.getPassThroughModel().getTable();
		assertEquals("5 PT East 5 2-2-1 East", cell(pass, 0, 0) + " " + cell(pass, 0, 1) + " " + cell(pass, 0, 2) + " " + cell(pass, 0, 3));

		// refused: a name in use
		edit(t, "Trail 1", 1, E1T1ModelView.NAME_COL);
		String m = UnitFixture.awaitMessage(WAIT * 1000L);
		assertTrue(m, m.contains(OutputMessage.TRAIL_NAME_EXISTS_MESSAGE));
		assertEquals("Trail 2", cell(t, 1, E1T1ModelView.NAME_COL));

		edit(t, "Trail B", 1, E1T1ModelView.NAME_COL);
		assertEquals(null, choose(w, Win.CONFIGURE, DRRSSystemFrame.SWITCH, CvText.ALL_WEST_TO_EAST));
		assertEquals("East 1", cell(t, 2, E1T1ModelView.SIDE_COL) + " " + edt(() -> east.getStateVC(1, 43)));
		assertNotNull(choose(w, SymbolicNames.CLEAR, SymbolicNames.PASSTHROUGH, "K #3"));
		choose(w, Win.CONFIGURE, SymbolicNames.PASSTHROUGH, "K #2");
		UnitFixture.press(w, Win.APPLY);
		holds(e1, "Trail Name[12]", "Trail B");
		holds(e1, "Trail Side[13]", "East");
		holds(e1, "Trail Side[14]", "East");
		holds(e1, "Tug 3 Structure2[601]", "x:00:FF:FF:F8");
		holds(e1, "Tug 3 Structure3[602]", "x:80:00:00:00");
		holds(e1, "Pass Structure2[601]", "x:00:10:00:00");
		holds(e1, "Trail KLM[13]", "113");

		// the unit's values on Refresh; refused: enabling a trail without VC
		e1.set("Trail Name[12]", "Trail C");
		e1.set("Trail KLM[18]", "0");
		e1.set("If Admin Status[18]", "Down");
		UnitFixture.press(w, Win.REFRESH);
		waitFor(() -> "Trail C".equals(cell(t, 1, E1T1ModelView.NAME_COL)) && "0".equals(cell(t, 7, E1T1ModelView.VC_COL)), WAIT);
		edit(t, Boolean.TRUE, 7, E1T1ModelView.ENABLE_COL);
		m = UnitFixture.awaitMessage(WAIT * 1000L);
		assertTrue(m, m.contains(OutputMessage.TRAIL_ENABLE_MESSAGE));
		assertEquals("false", cell(t, 7, E1T1ModelView.ENABLE_COL));
		// trail 8 mapped to a free VC of its side (the VC's popup), enabled; trail 7 taken out of service
		select(t, 7);
		mapTrail(east, 49);
		assertEquals("49 1-3-3", cell(t, 7, E1T1ModelView.VC_COL) + " " + cell(t, 7, E1T1ModelView.KLM_COL));
		edit(t, Boolean.TRUE, 7, E1T1ModelView.ENABLE_COL);
		edit(t, Boolean.FALSE, 6, E1T1ModelView.ENABLE_COL);
		edit(pass, "PT 5", 0, PassThroughModel.NAME_COL);
		UnitFixture.press(w, Win.APPLY);
		holds(e1, "Trail KLM[18]", "133");
		holds(e1, "If Admin Status[18]", "Up");
		holds(e1, "If Admin Status[17]", "Down");
		holds(e1, "Pass-through Name[5]", "PT 5");

		String saved = save(w);
		assertTrue(saved, saved.contains("Trail C") && saved.contains("1-3-3"));
	}

	/** STM1 trib VCs: the trail table in trib mode, its Table window with the LP protection status. */
	@Test
	public void tribStm1Table() throws Exception
	{
		final TrailTableWin w = trails(trib);
		final JTable t = w.getTable();
		waitFor(() -> "VC-12 #1 1 1-1-1 true East".equals(cell(t, 0, 0) + " " + cell(t, 0, 2) + " " + cell(t, 0, 3) + " "
				+ cell(t, 0, 4) + " " + cell(t, 0, 5)), WAIT);
		// refused: VC-3 on a TUG-3 that carries mapped VC-12s
		AbstractButton vc3 = null;
		for (AbstractButton b : all(w.getVCTable(SymbolicNames.WEST), AbstractButton.class))
			if (vc3 == null && "VC-3".equals(b.getText()))
				vc3 = b;
		final AbstractButton k1 = vc3;
		SwingUtilities.invokeLater(() -> k1.doClick(0));
		String m = UnitFixture.awaitMessage(WAIT * 1000L);
		assertTrue(m, m.contains(OutputMessage.VC3_CONFIG_INFO_MESSAGE));

		edit(t, TrailModelView.westIcon, 0, 1);
		UnitFixture.press(w, Win.APPLY);
		holds(trib, "Trib Side[401]", "West");
		holds(trib, "Trib KLM[401]", "111");

		final Win table = opens(() -> w.getButton(Win.TABLE).doClick(0));
		assertTrue(table instanceof TribStm1TableWin);
		final JTable all = UnitFixture.find(table, JTable.class);
		waitFor(() -> all.getRowCount() == 63 && "VC-12 #8 28 1-3-2 true".equals(cell(all, 7, 0) + " " + cell(all, 7, 2) + " "
				+ cell(all, 7, 3) + " " + cell(all, 7, 4)), WAIT);
		assertEquals("West East", cell(all, 0, 1) + " " + cell(all, 0, 5));
		// the working low-order path moves to the line; a VC moves
		trib.set("Lpt Protection Status[202]", "Standby");
		trib.set("Lpt Protection Status[302]", "Working");
		trib.set("Trib KLM[403]", "133");
		UnitFixture.press(table, Win.REFRESH);
		waitFor(() -> "West 49 1-3-3".equals(cell(all, 1, 5) + " " + cell(all, 2, 2) + " " + cell(all, 2, 3)), WAIT);
		String saved = save(table);
		assertTrue(saved, saved.contains("VC-12 #8") && saved.contains("1-3-3"));
	}

	/** The trail window's STM1 trib grid. */
	static VCTableView tribGrid(TrailTableWin w) throws Exception
	{
		for (VCTableView v : all(w, VCTableView.class))
			if (SymbolicNames.STM1_TRIB.equals(v.getName()))
				return v;
		return null;
	}

	/** The VC-3 button of TUG-3 k in the trail window's STM1 trib grid. */
	static AbstractButton tribVC3(TrailTableWin w, int k) throws Exception
	{
		List<AbstractButton> vc3 = new ArrayList<AbstractButton>();
		for (AbstractButton b : all(tribGrid(w), AbstractButton.class))
			if ("VC-3".equals(b.getText()))
				vc3.add(b);
		return vc3.get(k - 1);
	}

	/** Clicks VC-12 vc of the trail window's STM1 trib grid, which selects its trail. */
	static void clickTribVC12(TrailTableWin w, int vc) throws Exception
	{
		for (final VCLabel l : all(tribGrid(w), VCLabel.class))
			if (l.getVCType() == 1 && l.getVCNum() == vc)
				edt(() -> {
					l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 1, false));
					return null;
				});
	}

	/**
	 * Issues 30 and 34: VC-3 chosen for the trib's free TUG-3 #3 is stored and shown again; the trail turned
	 * VC-3 (still numbered by its VC-12) has its edits checked against its TUG-3 and stored; the trib's
	 * table folds the TUG-3's 21 VC-12s into one row, and its VC-12s of TUG-3 #1 and #2 stay.
	 */
	@Test
	public void tribVC3() throws Exception
	{
		final TrailTableWin w = trails(trib);
		final JTable t = w.getTable();
		waitFor(() -> "VC-12 #1".equals(cell(t, 0, 0)), WAIT);
		clickTribVC12(w, 3);
		waitFor(() -> "VC-12 #3 43 true".equals(cell(t, 0, 0) + " " + cell(t, 0, 2) + " " + cell(t, 0, 4)), WAIT);
		edit(t, Boolean.FALSE, 0, 4);
		final AbstractButton k3 = tribVC3(w, 3);
		edt(() -> {
			k3.doClick(0);
			return null;
		});
		// refused: the VC-3 of its aggregate TUG-3 (#1) carries the other trails' VC-12s
		edit(t, TrailModelView.westIcon, 0, 1);
		String m = UnitFixture.awaitMessage(WAIT * 1000L);
		assertEquals(OutputMessage.TRAIL_WEST_CONFIG_ERROR_MESSAGE, m);
		edit(t, Boolean.TRUE, 0, 4);
		m = UnitFixture.awaitMessage(WAIT * 1000L);
		assertEquals(OutputMessage.TRAIL_WEST_CONFIG_ERROR_MESSAGE, m);
		assertEquals("East false", cell(t, 0, 1) + " " + cell(t, 0, 4));
		UnitFixture.press(w, Win.APPLY);
		holds(trib, "Tug 3 Structure3[603]", "x:80:00:00:00");
		holds(trib, "Trib KLM[403]", "100");
		holds(trib, "Trib Protection[403]", "Unprotected");
		UnitFixture.closeWindows();
		final TrailTableWin again = trails(trib);
		final AbstractButton shown = tribVC3(again, 3);
		waitFor(() -> edt(() -> shown.isSelected() && again.getTypeKLM(2) == 2), WAIT);
		clickTribVC12(again, 2);
		waitFor(() -> "VC-12 #2 22".equals(cell(again.getTable(), 0, 0) + " " + cell(again.getTable(), 0, 2)), WAIT);

		final Win table = opens(() -> again.getButton(Win.TABLE).doClick(0));
		final JTable all = UnitFixture.find(table, JTable.class);
		waitFor(() -> all.getRowCount() == 43, WAIT);
		assertEquals("VC-12 #1|VC-12 #2|VC-3 #3 1 1-0-0|VC-12 #4|VC-12 #62", cell(all, 0, 0) + "|" + cell(all, 1, 0) + "|" + cell(all, 2, 0)
				+ " " + cell(all, 2, 2) + " " + cell(all, 2, 3) + "|" + cell(all, 3, 0) + "|" + cell(all, 42, 0));
		trib.set("Tug 3 Structure3[603]", "x:00");
		trib.set("Trib KLM[403]", "113");
		trib.set("Trib Protection[403]", "Protected");
	}

	/** The untouched trail window of a unit as shipped closes by its close box without asking. */
	@Test
	public void untouchedClose() throws Exception
	{
		// a unit of its own: an Apply of the other tests rewrites the VC-4 structure
		UnitFixture u = UnitFixture.start("adm", "127.0.20.3");
		try
		{
			u.login();
			final TrailTableWin w = trails(u);
			final VCTableView east = w.getVCTable(SymbolicNames.EAST), west = w.getVCTable(SymbolicNames.WEST);
			// the line grids show TUG-3 #3's pass-through VC-3
			waitFor(() -> edt(() -> east.getStateVC(2, 3) == 3 && west.getStateVC(2, 3) == 3), WAIT);
			SwingUtilities.invokeLater(() -> w.dispatchEvent(new java.awt.event.WindowEvent(w, java.awt.event.WindowEvent.WINDOW_CLOSING)));
			assertEquals(null, UnitFixture.awaitMessage(2000));
		}
		finally
		{
			u.close();
		}
	}

	/** J2 traces and protection times of an E1 trail, following the selected trail; the times of a trib VC. */
	@Test
	public void trailAdvanced() throws Exception
	{
		final TrailTableWin w = trails(e1);
		final JTable t = w.getTable();
		waitFor(() -> "Trail".equals(cell(t, 1, E1T1ModelView.NAME_COL).substring(0, 5)), WAIT);
		select(t, 1);
		Win a = opens(() -> w.getButton(DRRSSystemFrame.ADVANCED_TITLE).doClick(0));
		assertTrue(a instanceof TrailAdvancedWin);
		final List<LimitTextFieldView> j2 = all(a, LimitTextFieldView.class);
		final List<SpinningNumber> times = all(a, SpinningNumber.class);
		final List<JTextField> fields = all(a, JTextField.class);
		// received J2: an unprotected East trail shows the East (radio) path only
		waitFor(() -> "adm-1 trail 2".equals(text(j2.get(0))) && "far trail 2".equals(text(j2.get(1)))
				&& "|far trail 2".equals(text(fields.get(0)) + "|" + text(fields.get(1))), WAIT);
		assertEquals("0 10 5 false", edt(() -> times.get(0).getValue() + " " + times.get(1).getValue() + " "
				+ times.get(2).getValue() + " " + times.get(2).isEnabled()));

		// refused: a hold-off time not in steps of 100
		type(times.get(0), "250");
		UnitFixture.press(a, Win.APPLY);
		String m = UnitFixture.awaitMessage(WAIT * 1000L);
		assertTrue(m, m.endsWith("100"));
		edt(() -> {
			j2.get(0).setText("ADM1 T2");
			return null;
		});
		type(times.get(0), "300");
		UnitFixture.press(a, Win.APPLY);
		holds(e1, "TXJ2[12]", "ADM1 T2");
		holds(e1, "Trail Hold Off Time[12]", "300");

		e1.set("Trail Protection Recovery[12]", "Revertive");
		e1.set("Trail Wait To Restore Time[12]", "7");
		UnitFixture.press(a, Win.REFRESH);
		waitFor(() -> edt(() -> times.get(2).isEnabled() && Integer.valueOf(7).equals(times.get(2).getValue())), WAIT);
		// the window follows the trail selected
		select(t, 2);
		waitFor(() -> "adm-1 trail 3".equals(text(j2.get(0))) && a.getTitle().startsWith("Trail # 3"), WAIT);

		final TrailTableWin tw = trails(trib);
		waitFor(() -> edt(() -> tw.getButton(DRRSSystemFrame.ADVANCED_TITLE).isEnabled()), WAIT);
		Win v = opens(() -> tw.getButton(DRRSSystemFrame.ADVANCED_TITLE).doClick(0));
		assertTrue(v.getTitle(), v.getTitle().startsWith("VC-12 #1"));
		final List<SpinningNumber> vcTimes = all(v, SpinningNumber.class);
		assertTrue(all(v, LimitTextFieldView.class).isEmpty());
		waitFor(() -> "10".equals(String.valueOf(edt(() -> vcTimes.get(1).getValue()))), WAIT);
		type(vcTimes.get(1), "20");
		UnitFixture.press(v, Win.APPLY);
		holds(trib, "Trib Oscillation Guard Time[401]", "20");
	}
}
