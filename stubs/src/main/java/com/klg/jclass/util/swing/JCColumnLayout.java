// Stand-in for JClass (com.klg.jclass, third-party, not available): the column layout of the About box.
package com.klg.jclass.util.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the visible components top to bottom at their preferred sizes, left aligned.
 */
public class JCColumnLayout implements LayoutManager {

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			Dimension size = new Dimension(0, 0);
			for (int i = 0; i < parent.getComponentCount(); i++) {
				Component comp = parent.getComponent(i);
				if (!comp.isVisible())
					continue;
				Dimension d = comp.getPreferredSize();
				size.width = Math.max(size.width, d.width);
				size.height += d.height;
			}
			size.width += in.left + in.right;
			size.height += in.top + in.bottom;
			return size;
		}
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			int y = in.top;
			for (int i = 0; i < parent.getComponentCount(); i++) {
				Component comp = parent.getComponent(i);
				if (!comp.isVisible())
					continue;
				Dimension d = comp.getPreferredSize();
				comp.setBounds(in.left, y, d.width, d.height);
				y += d.height;
			}
		}
	}
}
