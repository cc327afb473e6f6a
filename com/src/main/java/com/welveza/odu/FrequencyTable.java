package com.welveza.odu;

import com.welveza.general.SymbolicNames;
import com.welveza.general.WelvezaConfigFile;
import com.welveza.log.CVL;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Channel-plan arithmetic of the ODU frequency windows. Raw agent frequencies are kHz in the 7 GHz
 * band and 10 kHz units in the others; everything else here is MHz. The plans come from the
 * channel-plan file (setting FrequencyFileName, read from config/ of the working folder or from
 * the copy shipped with the program): a plan has an F0, a duplex spacing D, a channel spacing s
 * and a number of channels, and channel n sends at F0 + D/2 + n*s on the high side and
 * F0 - D/2 + n*s on the low side. So with duplex = Tx - Rx the channel of Tx is
 * (Tx - F0 - duplex/2) / s.
 */
public class FrequencyTable {
	/** Values closer than this are equal (they are rounded to 4 places). */
	private static final double EPS = 0.001;

	private static Vector plans = null;

	/** One line of the channel-plan file. */
	private static class Plan {
		String standard;
		double bandwidth, spacing, duplex, f0;
		int channels;

		/** The ODU bandwidth or the spacing itself selects the plan. */
		boolean hasBandwidth(double bw) {
			return Math.abs(bw - bandwidth) < EPS || Math.abs(bw - spacing) < EPS;
		}

		boolean hasDuplex(double d) {
			return Math.abs(Math.abs(d) - duplex) < EPS;
		}

		/** Tx lies within the plan's channels of its half (duplex = Tx - Rx). */
		boolean covers(double tx, double d) {
			double channel = (tx - f0 - d / 2) / spacing;
			return channel >= 0.5 && channel <= channels + 0.5;
		}
	}

	private static synchronized Vector getPlans() {
		if (plans != null)
			return plans;
		plans = new Vector();
		String name = "config/" + WelvezaConfigFile.getStringValue("FrequencyFileName", "Frequency_channel_plan.txt");
		try (InputStream in = new File(name).exists() ? new FileInputStream(name)
				: FrequencyTable.class.getResourceAsStream("/" + name)) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				String[] f = line.split(";");
				Plan p = new Plan();
				p.standard = f[0].trim();
				p.bandwidth = Double.parseDouble(f[1].trim());
				p.spacing = Double.parseDouble(f[2].trim());
				p.duplex = Double.parseDouble(f[3].trim());
				p.f0 = Double.parseDouble(f[4].trim());
				p.channels = Integer.parseInt(f[5].trim());
				plans.add(p);
			}
		} catch (Exception e) {
			CVL.error("Cannot read the channel plan file " + name, e);
		}
		return plans;
	}

	/** @return the plan i when it is one of standard for this bandwidth and duplex, else null */
	private static Plan getPlan(int i, String standard, double bw, double duplex) {
		Plan p = (Plan)getPlans().get(i);
		if (p.standard.equals(standard) && p.hasBandwidth(bw) && p.hasDuplex(duplex))
			return p;
		return null;
	}

	/** @return v rounded to digits decimal places */
	public static double round(double v, int digits) {
		double factor = Math.pow(10, digits);
		return Math.round(v * factor) / factor;
	}

	/** @return true when the raw agent frequency is in the 7 GHz band (7/8 GHz in kHz) */
	public static boolean is7Ghz(double raw) {
		return raw >= 7000000 && raw < 9000000;
	}

	/** @return true when the raw agent frequency is in the 11 GHz band (10.7-11.7 GHz in 10 kHz) */
	public static boolean is11Ghz(double raw) {
		return raw >= 1070000 && raw <= 1170000;
	}

	/** @return the raw agent frequency in MHz */
	public static double getTxRxFrequency(double raw) {
		if (is7Ghz(raw))
			return round(raw / 1000, 4);
		return round(raw / 100, 4);
	}

	/** @return the raw agent bandwidth in MHz */
	public static double calculateChannelBandwidthFromMib(int rawBw) {
		return round(rawBw / 100.0, 4);
	}

	/** getChannelBandwidth(double, double, double) for raw agent values. */
	public static double[] calculateChannelBandwidthFromFile(int rawTx, int rawRx, int rawBw) {
		return getChannelBandwidth(getTxRxFrequency(rawTx), getTxRxFrequency(rawRx),
				calculateChannelBandwidthFromMib(rawBw));
	}

	/**
	 * @return the channel spacings of the plans whose channels hold this Tx/Rx pair at bandwidth bw,
	 *         or null when there is none
	 */
	public static double[] getChannelBandwidth(double tx, double rx, double bw) {
		Vector v = new Vector();
		double duplex = getDuplex(tx, rx);
		for (int i = 0; i < getPlans().size(); i++) {
			Plan p = (Plan)getPlans().get(i);
			Double spacing = Double.valueOf(p.spacing);
			if (p.hasBandwidth(bw) && p.hasDuplex(duplex) && p.covers(tx, duplex) && !v.contains(spacing))
				v.add(spacing);
		}
		if (v.isEmpty())
			return null;
		double[] result = new double[v.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = ((Double)v.get(i)).doubleValue();
		return result;
	}

	/** @return the channel spacing of standard for bandwidth bw, bw itself when it has no plan for it */
	public static double getChannelBandwidth(double bw, double duplex, String standard) {
		for (int i = 0; i < getPlans().size(); i++) {
			Plan p = getPlan(i, standard, bw, duplex);
			if (p != null)
				return p.spacing;
		}
		return bw;
	}

	/** @return the duplex spacing Tx - Rx */
	public static double getDuplex(double tx, double rx) {
		return round(tx - rx, 4);
	}

	/**
	 * For an 11 GHz ODU, whose Rx is tuned apart from Tx, the duplex is the standard's (the plan
	 * nearest to Tx - Rx) with the sign of Tx - Rx; otherwise it is Tx - Rx.
	 */
	public static double getDuplex(double tx, double rx, double bw, boolean is11G, String standard) {
		double duplex = getDuplex(tx, rx);
		if (!is11G)
			return duplex;
		Plan nearest = null;
		for (int i = 0; i < getPlans().size(); i++) {
			Plan p = (Plan)getPlans().get(i);
			if (p.standard.equals(standard) && p.hasBandwidth(bw)
					&& (nearest == null || Math.abs(Math.abs(duplex) - p.duplex) < Math.abs(Math.abs(duplex) - nearest.duplex)))
				nearest = p;
		}
		if (nearest == null)
			return duplex;
		return duplex < 0 ? -nearest.duplex : nearest.duplex;
	}

	/**
	 * @return F0 of the plan of standard for this bandwidth and duplex whose channels hold tx, 0 when
	 *         there is none. Rx is not needed (duplex gives the side); is11G changes nothing here.
	 */
	public static double getF0(double tx, double rx, double bw, double duplex, String standard, boolean is11G) {
		for (int i = 0; i < getPlans().size(); i++) {
			Plan p = getPlan(i, standard, bw, duplex);
			if (p != null && p.covers(tx, duplex))
				return p.f0;
		}
		return 0.0;
	}

	/**
	 * @return the standards with a plan for this bandwidth and duplex whose channels hold tx, followed
	 *         by SymbolicNames.NONE; empty when none has
	 */
	public static String[] getStandard(double tx, double rx, double bw, double duplex) {
		Vector v = new Vector();
		for (int i = 0; i < getPlans().size(); i++) {
			Plan p = (Plan)getPlans().get(i);
			if (p.hasBandwidth(bw) && p.hasDuplex(duplex) && p.covers(tx, duplex) && !v.contains(p.standard))
				v.add(p.standard);
		}
		if (!v.isEmpty())
			v.add(SymbolicNames.NONE);
		return (String[])v.toArray(new String[v.size()]);
	}

	/** @return the number of channels of standard's plan (the one with F0 f0 first), 0 when none */
	public static int getChannelsNum(String standard, double f0, double duplex, double bw) {
		Plan found = null;
		for (int i = 0; i < getPlans().size(); i++) {
			Plan p = getPlan(i, standard, bw, duplex);
			if (p != null) {
				if (Math.abs(p.f0 - f0) < EPS)
					return p.channels;
				if (found == null)
					found = p;
			}
		}
		return found != null ? found.channels : 0;
	}
}
