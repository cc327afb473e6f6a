package com.welveza.trail;

import com.welveza.general.SymbolicNames;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * The VC grid of one direction of a VC-4. Per TUG-3 (K) a VC-3 / VC-12 pair of radio buttons and
 * either one VC-3 cell or the 7*maxM VC-12 cells (L across, M down), numbered in the KLMType
 * order (see KLMStruct), a VC-3 by its KLMStruct number. Cell states: 0 free, 1 mapped to a trail,
 * 2 mapped to an STM1 trib VC, 3 pass-through, 4 in use (colour given), 5 pass-through end point.
 * <p>
 * A TUG-3 value (byte[], one per K) is a string of bits, bit 0 the high bit of octet 0: bit 0 set
 * when the TUG-3 carries a VC-3, bit 1 flags that VC-3, bit 8 + (L-1)*maxM + (M-1) flags that
 * VC-12. A TUG-3 structure flags the pass-through VCs (states 3 and 5), a pass structure the end
 * points (state 5).
 */
public class VCTable extends JPanel {

	public static final Color KLM_COLOR = new Color(102, 204, 102);
	public static final Color PASS_THROUGH_COLOR = new Color(255, 204, 51);
	public static final Color PASS_EP_COLOR = new Color(102, 153, 255);

	private static final String VC3 = "VC-3";
	private static final String VC12 = "VC-12";
	private static final int[] PASS_TYPES = { 3, 5 };
	private static final Border CELL_BORDER = BorderFactory.createLineBorder(Color.gray);
	private static final Border SELECT_BORDER = BorderFactory.createLineBorder(Color.black, 2);

	/** Per K: [0] the VC-3 button, [1] the VC-12 button. */
	protected JRadioButton[][] rbGroup = new JRadioButton[3][2];
	protected int[] stateVC12;
	protected VCLabel[] vc12Label;
	protected VCLabel[] vc3KLabel = new VCLabel[3];
	protected boolean isRadioOrLine;

	private int[] stateVC3 = new int[3];
	private JPanel[] cards = new JPanel[3];
	private int maxM;
	private int klmType;
	private boolean isL2L;
	private TitledBorder title;

	public VCTable(String direction, int maxM, int klmType, boolean isRadioOrLine, boolean isL2L) {
		super(new GridLayout(3, 1, 0, 2));
		setName(direction);
		this.maxM = maxM;
		this.klmType = klmType;
		this.isRadioOrLine = isRadioOrLine;
		this.isL2L = isL2L;
		title = BorderFactory.createTitledBorder(direction);
		setBorder(title);
		stateVC12 = new int[21 * maxM];
		vc12Label = new VCLabel[21 * maxM];
		int num = KLMStruct.numbering(klmType);

		for (int k = 1; k <= 3; k++) {
			JPanel buttons = new JPanel(new GridLayout(3, 1));
			buttons.add(new JLabel("K #" + k));
			ButtonGroup group = new ButtonGroup();
			for (int i = 0; i < 2; i++) {
				rbGroup[k - 1][i] = new JRadioButton(i == 0 ? VC3 : VC12, i == 1);
				group.add(rbGroup[k - 1][i]);
				buttons.add(rbGroup[k - 1][i]);
			}
			JPanel vc12Panel = new JPanel(new GridLayout(maxM, 7));
			for (int m = 1; m <= maxM; m++) {
				for (int l = 1; l <= 7; l++) {
					int vc = KLMStruct.getVCVal(k, l, m, maxM, num);
					vc12Label[vc - 1] = new VCLabel(Integer.toString(vc), 1, vc);
					vc12Label[vc - 1].setBorder(CELL_BORDER);
					vc12Panel.add(vc12Label[vc - 1]);
				}
			}
			vc3KLabel[k - 1] = new VCLabel(VC3 + " #" + k, 2, k);
			vc3KLabel[k - 1].setBorder(CELL_BORDER);
			cards[k - 1] = new JPanel(new CardLayout());
			cards[k - 1].add(vc12Panel, VC12);
			cards[k - 1].add(vc3KLabel[k - 1], VC3);

			JPanel row = new JPanel(new BorderLayout(2, 0));
			row.add(buttons, BorderLayout.WEST);
			row.add(cards[k - 1], BorderLayout.CENTER);
			add(row);
		}
	}

	/** Titles the table with its direction and whether it faces the radio or the line. */
	public void setDirectionLabel(String radioDir, String name) {
		String text = name;
		if (radioDir != null) {
			text += " (" + (!isL2L && radioDir.equals(name) ? SymbolicNames.RADIO : SymbolicNames.LINE) + ")";
		}
		title.setTitle(text);
		repaint();
	}

	/** Shows TUG-3 k as one VC-3 ("VC-3") or as VC-12s (any other text). */
	public void setVC3OrVC12(int k, String vcType) {
		boolean isVC3 = vcType.equals(VC3);
		rbGroup[k - 1][isVC3 ? 0 : 1].setSelected(true);
		((CardLayout) cards[k - 1].getLayout()).show(cards[k - 1], isVC3 ? VC3 : VC12);
	}

	/** @return true when TUG-3 k shows the given type (1 = VC-12, 2 = VC-3) */
	public boolean isSelectVC(int type, int k) {
		return rbGroup[k - 1][type == 2 ? 0 : 1].isSelected();
	}

	private VCLabel getLabel(int type, int vc) {
		return type == 2 ? vc3KLabel[(vc - 1) % 3] : vc12Label[vc - 1];
	}

	public int getStateVC(int type, int vc) {
		return type == 2 ? stateVC3[(vc - 1) % 3] : stateVC12[vc - 1];
	}

	private void setState(int type, int vc, int state, Color c) {
		if (type == 2) {
			stateVC3[(vc - 1) % 3] = state;
		} else {
			stateVC12[vc - 1] = state;
		}
		getLabel(type, vc).setColor(c);
	}

	/** Frees a cell. */
	public void clearStateVC(int type, int vc) {
		setState(type, vc, 0, null);
		getLabel(type, vc).setToolTipText(null);
		setVCBorder(type, vc, false);
	}

	/** Frees every cell. */
	public void clearAllVC() {
		for (int i = 0; i < stateVC12.length; i++) {
			clearStateVC(1, i + 1);
		}
		for (int k = 1; k <= 3; k++) {
			clearStateVC(2, k);
		}
	}

	/**
	 * Marks a cell mapped to trail trailNo (state 1, or 2 for an STM1 trib VC); a change made in the
	 * window (fromTable) also gets the selection border.
	 */
	public void setStateMapped(int type, boolean isTribStm1, int vc, String trailName, int trailNo, boolean fromTable) {
		setState(type, vc, isTribStm1 ? 2 : 1, KLM_COLOR);
		setTrailToolTip(type, vc, isTribStm1 ? SymbolicNames.STM1_TRIB : trailName, trailNo);
		if (fromTable) {
			setVCBorder(type, vc, true);
		}
	}

	/** Marks a cell pass-through (state 3) or pass-through end point (state 5). */
	public void setStateVCPassThrough(int type, int vc, int state) {
		setState(type, vc, state, state == 5 ? PASS_EP_COLOR : PASS_THROUGH_COLOR);
	}

	/** Marks a cell in use (state 4) in colour c, or frees it. */
	public void setStateEnable(int type, int vc, boolean b, Color c) {
		if (b) {
			setState(type, vc, 4, c);
		} else {
			clearStateVC(type, vc);
		}
	}

	public void setTrailToolTip(int type, int vc, String name, int trailNo) {
		getLabel(type, vc).setToolTipText((name == null || name.length() == 0 ? "" : name + " ") + "#" + trailNo);
	}

	/** Sets or removes the selection border of a cell. */
	public void setVCBorder(int type, int vc, boolean b) {
		getLabel(type, vc).setBorder(b ? SELECT_BORDER : CELL_BORDER);
	}

	/**
	 * A VC-12 may be configured when it and the VC-3 of its TUG-3 are free; a VC-3 when it and all
	 * VC-12s of its TUG-3 are free.
	 */
	public boolean isConfigVCAllowed(int type, int vc) {
		int num = KLMStruct.numbering(klmType);
		if (type == 2) {
			int k = (vc - 1) % 3 + 1;
			for (int l = 1; l <= 7; l++) {
				for (int m = 1; m <= maxM; m++) {
					if (stateVC12[KLMStruct.getVCVal(k, l, m, maxM, num) - 1] != 0) {
						return false;
					}
				}
			}
			return stateVC3[k - 1] == 0;
		}
		return stateVC12[vc - 1] == 0 && stateVC3[KLMStruct.klmOf(vc, maxM, num)[0] - 1] == 0;
	}

	/**
	 * Shows TUG-3 value bits of K = index + 1: cells flagged there get state passType (3 or 5); a
	 * TUG-3 structure (3) also sets the VC-3 / VC-12 choice.
	 */
	public void setColorPassThrough(int index, byte[] bits, int passType) {
		if (passType == 3) {
			setVC3OrVC12(index + 1, isBit(bits, 0) ? VC3 : VC12);
		}
		boolean[] vc3 = new boolean[3];
		boolean[] vc12 = new boolean[stateVC12.length];
		setPassThrough(index, bits, vc3, vc12, maxM, klmType);
		if (vc3[index]) {
			setStateVCPassThrough(2, index + 1, passType);
		}
		for (int i = 0; i < vc12.length; i++) {
			if (vc12[i]) {
				setStateVCPassThrough(1, i + 1, passType);
			}
		}
	}

	/**
	 * @return the TUG-3 value of K = index + 1, flagging the cells whose state is in configTypes
	 *         (null: 3 and 5)
	 */
	public byte[] setVal(int index, int[] configTypes) {
		int[] types = configTypes == null ? PASS_TYPES : configTypes;
		int num = KLMStruct.numbering(klmType);
		byte[] bits = new byte[1 + (7 * maxM + 7) / 8];
		if (isSelectVC(2, index + 1)) {
			setBit(bits, 0);
		}
		if (isIn(stateVC3[index], types)) {
			setBit(bits, 1);
		}
		for (int l = 1; l <= 7; l++) {
			for (int m = 1; m <= maxM; m++) {
				if (isIn(stateVC12[KLMStruct.getVCVal(index + 1, l, m, maxM, num) - 1], types)) {
					setBit(bits, 8 + (l - 1) * maxM + m - 1);
				}
			}
		}
		return bits;
	}

	/**
	 * Reads TUG-3 value bits of K = index + 1: sets vc3[index] (vc3 may be null) or vc12[vc - 1] of
	 * each flagged VC, vc numbered in the order of klmType.
	 */
	public static void setPassThrough(int index, byte[] bits, boolean[] vc3, boolean[] vc12, int maxM, int klmType) {
		if (isBit(bits, 0)) {
			if (vc3 != null && isBit(bits, 1)) {
				vc3[index] = true;
			}
			return;
		}
		int num = KLMStruct.numbering(klmType);
		for (int l = 1; l <= 7; l++) {
			for (int m = 1; m <= maxM; m++) {
				if (isBit(bits, 8 + (l - 1) * maxM + m - 1)) {
					vc12[KLMStruct.getVCVal(index + 1, l, m, maxM, num) - 1] = true;
				}
			}
		}
	}

	/** @return bit i (0 = high bit of octet 0); bits past the end are clear */
	private static boolean isBit(byte[] bits, int i) {
		return i / 8 < bits.length && (bits[i / 8] & (0x80 >>> (i % 8))) != 0;
	}

	private static void setBit(byte[] bits, int i) {
		bits[i / 8] |= 0x80 >>> (i % 8);
	}

	private static boolean isIn(int state, int[] types) {
		for (int i = 0; i < types.length; i++) {
			if (types[i] == state) {
				return true;
			}
		}
		return false;
	}
}
