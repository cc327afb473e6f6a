package com.welveza.trail;

import com.welveza.general.WelvezaConfigFile;

/**
 * SDH K-L-M numbering of the tributaries of a VC-4: K = TUG-3 (1..3), L = TUG-2 (1..7),
 * M = TU-12 (1..maxM; 3 for SDH, 4 for SONET VT-1). A VC-12 has a VC number 1..21*maxM in one of
 * two orders:
 * <ul>
 * <li>type 1, KLM order: vc = (K-1)*7*maxM + (L-1)*maxM + M;</li>
 * <li>type 2, time-slot order (the unit's own): vc = K + 3*(L-1) + 21*(M-1).</li>
 * </ul>
 * The windows number VCs in type 1 when the setting KLMType is 1, else in type 2. A VC-3 is
 * numbered by its K (1..3) or by any VC number of its TUG-3 in time-slot order, K = (vc-1) % 3 + 1
 * (a trail turned VC-3 keeps its VC-12's number). The unit holds a trail's KLM as the decimal
 * number K*100 + L*10 + M; a VC-3 has L = M = 0 and 0 is no VC.
 */
public class KLMStruct {

	/** @return true when the windows number VCs in KLM order (type 1) */
	public static boolean isKLMType1() {
		return WelvezaConfigFile.getKLMType() == 1;
	}

	/** @return the numbering type (1 or 2) of a KLMType setting (1 or 0) */
	static int numbering(int klmType) {
		return klmType == 1 ? 1 : 2;
	}

	/** @return the KLM number of K, L and M */
	public static int getKLMNum(int k, int l, int m) {
		return k * 100 + l * 10 + m;
	}

	/** @return the VC-12 number of K, L, M in the given numbering type (1 or 2) */
	public static int getVCVal(int k, int l, int m, int maxM, int numbering) {
		if (numbering == 1) {
			return (k - 1) * 7 * maxM + (l - 1) * maxM + m;
		}
		return k + 3 * (l - 1) + 21 * (m - 1);
	}

	/** @return the VC-12 number of K, L, M in the windows' numbering */
	public static int getVCVal(int k, int l, int m, int maxM) {
		return getVCVal(k, l, m, maxM, numbering(WelvezaConfigFile.getKLMType()));
	}

	/** @return the VC number of a KLM number: K for a VC-3, 0 for none */
	public static int getVCVal(int klm, int maxM) {
		if (klm == 0) {
			return 0;
		}
		if (getTypeKLM(klm) == 2) {
			return klm / 100;
		}
		return getVCVal(klm / 100, klm / 10 % 10, klm % 10, maxM);
	}

	/** @return 2 for the KLM number of a VC-3, else 1 (VC-12) */
	public static int getTypeKLM(int klm) {
		return klm != 0 && klm % 100 == 0 ? 2 : 1;
	}

	/** @return the KLM number as text "K-L-M" */
	public static String creatKLMString(int klm) {
		return klm / 100 + "-" + klm / 10 % 10 + "-" + klm % 10;
	}

	/** @return the KLM number of VC vc of the given type (1 = VC-12, 2 = VC-3); 0 for vc 0 */
	public static int convertFromVCtoKLM(int type, int vc, int maxM) {
		if (vc == 0) {
			return 0;
		}
		if (type == 2) {
			return getKLMNum((vc - 1) % 3 + 1, 0, 0);
		}
		int[] klm = klmOf(vc, maxM, numbering(WelvezaConfigFile.getKLMType()));
		return getKLMNum(klm[0], klm[1], klm[2]);
	}

	/** @return {K, L, M} of VC-12 number vc in the given numbering type */
	static int[] klmOf(int vc, int maxM, int numbering) {
		vc--;
		if (numbering == 1) {
			return new int[] { vc / (7 * maxM) + 1, vc / maxM % 7 + 1, vc % maxM + 1 };
		}
		return new int[] { vc % 3 + 1, vc / 3 % 7 + 1, vc / 21 + 1 };
	}

	/** @return K of VC vc of the given type (a VC-3 number is its K) */
	public static int getKVal(int type, int vc, int maxM) {
		if (type == 2) {
			return vc;
		}
		return klmOf(vc, maxM, numbering(WelvezaConfigFile.getKLMType()))[0];
	}

	/** @return L of VC-12 number vc */
	public static int getLVal(int vc, int maxM) {
		return klmOf(vc, maxM, numbering(WelvezaConfigFile.getKLMType()))[1];
	}

	/** @return M of VC-12 number vc */
	public static int getMVal(int vc, int maxM) {
		return klmOf(vc, maxM, numbering(WelvezaConfigFile.getKLMType()))[2];
	}

	/** @return the 0-based type 2 index of the VC-12 with 0-based type 1 index idx */
	public static int convertVCFromType1ToType2(int idx, int maxM) {
		int[] klm = klmOf(idx + 1, maxM, 1);
		return getVCVal(klm[0], klm[1], klm[2], maxM, 2) - 1;
	}

	/** @return the 0-based type 1 index of the VC-12 with 0-based type 2 index idx */
	public static int convertVCFromType2ToType1(int idx, int maxM) {
		int[] klm = klmOf(idx + 1, maxM, 2);
		return getVCVal(klm[0], klm[1], klm[2], maxM, 1) - 1;
	}
}
