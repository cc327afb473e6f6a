package com.welveza.gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Fonts, the standard panel border and screen checks shared by every window. Nothing here needs a
 * display, so the fonts can be read while classes load.
 */
public class GUIUtilBase {

	/** The standard panel border. */
	public static Border border = BorderFactory.createEtchedBorder();

	private static final Font defaultFont = new Font("Dialog", Font.PLAIN, 12);

	public static Font getDefaultFont() {
		return defaultFont;
	}

	public static Font getDefaultFontBold() {
		return defaultFont.deriveFont(Font.BOLD);
	}

	public static Font getDefaultFontTiny() {
		return defaultFont.deriveFont(10f);
	}

	public static Font getDefaultFontTitle() {
		return defaultFont.deriveFont(Font.BOLD, 16f);
	}

	public static Font getDefaultFontTitleItalic() {
		return defaultFont.deriveFont(Font.BOLD | Font.ITALIC, 16f);
	}

	/** Uses the look and feel of the system the program runs on. */
	public static void setUILookAndFeel() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			// the default look and feel stays
		}
	}

	/** True if the point lies on one of the screens. */
	public static boolean verifyLocation(Point p) {
		if (GraphicsEnvironment.isHeadless())
			return false;
		GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
		for (int i = 0; i < screens.length; i++) {
			GraphicsConfiguration gc = screens[i].getDefaultConfiguration();
			if (gc.getBounds().contains(p))
				return true;
		}
		return false;
	}

	/** True if a window of this size fits on the screen. */
	public static boolean verifySize(Dimension d) {
		if (GraphicsEnvironment.isHeadless())
			return false;
		Rectangle r = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		return d.width <= r.width && d.height <= r.height;
	}
}
