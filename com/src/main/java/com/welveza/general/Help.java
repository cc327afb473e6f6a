package com.welveza.general;

import java.net.URL;
import java.util.Hashtable;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.HyperlinkEvent;

import com.welveza.log.CVL;
import com.welveza.nls.NLS;

/**
 * The help window. The pages ship with the program (help/*.htm); a topic "page_htm_anchor" opens
 * page.htm at its anchor, "page_htm" at its top. helpTable maps the NLS key of a window title to
 * its topic; a window without a topic opens the contents (help/index.htm).
 */
public class Help {
	public static Hashtable helpTable = new Hashtable();
	private static JFrame frame;
	private static JEditorPane pane;
	private static boolean exitOnClose = false;

	/** Closing the help window ends the program (help run on its own). */
	public static void setExitOnClose() {
		exitOnClose = true;
		if (frame != null)
			frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	}

	/**
	 * Opens the help of a window, or the contents.
	 * @param winName a window title, or "" for the contents
	 */
	public static void runHelp(String winName) {
		final URL url = getPage((String) helpTable.get(NLS.convertValueToKey(winName)));
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				show(url);
			}
		});
	}

	/** @return the page of a topic, the contents when the topic is null or has no page */
	static URL getPage(String topic) {
		if (topic != null) {
			int i = topic.indexOf("_htm");
			if (i > 0) {
				URL page = Help.class.getResource("/help/" + topic.substring(0, i) + ".htm");
				if (page != null) {
					String anchor = topic.substring(i + 4);
					try {
						return anchor.startsWith("_") ? new URL(page, "#" + anchor.substring(1)) : page;
					} catch (Exception e) {
						CVL.error("Help topic " + topic, e);
					}
				}
			}
		}
		return Help.class.getResource("/help/index.htm");
	}

	private static void show(URL url) {
		if (frame == null) {
			pane = new JEditorPane();
			pane.setEditable(false);
			pane.addHyperlinkListener(e -> {
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
					setPage(e.getURL());
			});
			frame = new JFrame(CGUtil.getProductName() + " Help");
			frame.setDefaultCloseOperation(exitOnClose ? WindowConstants.EXIT_ON_CLOSE : WindowConstants.HIDE_ON_CLOSE);
			frame.getContentPane().add(new JScrollPane(pane));
			frame.setSize(640, 480);
		}
		setPage(url);
		frame.setVisible(true);
		frame.toFront();
	}

	private static void setPage(URL url) {
		try {
			pane.setPage(url);
		} catch (Exception e) {
			CVL.error("Help page " + url, e);
		}
	}
}
