package com.welveza.file;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * Modal chooser of files from a given listing, showing only the files whose names end with one of
 * the types. Single (0) or multiple (2) selection, as ListSelectionModel.
 */
public class FileChooserDialog {

	private JDialog dialog;
	private JList list;
	/** the listing index of each list row */
	private Vector shown = new Vector();
	private boolean approved = false;

	/**
	 * @param currentSelection names selected when the dialog opens
	 * @param multi not used: selectionMode tells
	 * @param files the listing to choose from
	 * @param types file name endings shown
	 * @param source the name of the listing's source, the list's title
	 */
	public FileChooserDialog(Frame parent, String title, String[] currentSelection, boolean multi, File[] files,
			String[] types, String source, int selectionMode) {
		Vector names = new Vector();
		Vector selected = new Vector();
		for (int i = 0; i < files.length; i++) {
			String name = files[i].getName();
			if (!files[i].isFile() || !hasType(name, types))
				continue;
			for (int j = 0; currentSelection != null && j < currentSelection.length; j++)
				if (name.equals(currentSelection[j]))
					selected.add(Integer.valueOf(names.size()));
			names.add(name);
			shown.add(Integer.valueOf(i));
		}
		list = new JList(names);
		list.setSelectionMode(selectionMode);
		int[] sel = new int[selected.size()];
		for (int i = 0; i < sel.length; i++)
			sel[i] = ((Integer) selected.get(i)).intValue();
		list.setSelectedIndices(sel);

		JScrollPane scroll = new JScrollPane(list);
		scroll.setBorder(BorderFactory.createTitledBorder(source));
		JButton ok = new JButton(UIManager.getString("OptionPane.okButtonText"));
		JButton cancel = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				approved = true;
				dialog.dispose();
			}
		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);

		dialog = new JDialog(parent, title, true);
		dialog.getContentPane().add(scroll, BorderLayout.CENTER);
		dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
		dialog.getRootPane().setDefaultButton(ok);
		dialog.setSize(350, 300);
	}

	/** Shows the dialog; the indexes in the listing of the chosen files, null on cancel. */
	public int[] showMultiFileDialog(Component parent) {
		approved = false;
		dialog.setLocationRelativeTo(parent);
		dialog.setVisible(true);
		if (!approved)
			return null;
		int[] rows = list.getSelectedIndices();
		int[] result = new int[rows.length];
		for (int i = 0; i < rows.length; i++)
			result[i] = ((Integer) shown.get(rows[i])).intValue();
		return result;
	}

	private static boolean hasType(String name, String[] types) {
		for (int i = 0; i < types.length; i++)
			if (name.toUpperCase().endsWith(types[i].toUpperCase()))
				return true;
		return false;
	}
}
