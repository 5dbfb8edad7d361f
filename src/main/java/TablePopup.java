import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * The popup trigger on a result table offers to copy the selected rows to the system clipboard,
 * one row a line with the cells separated by tabs.
 */
public class TablePopup extends MouseAdapter {
	JTable table;
	JPopupMenu popupMenu = new JPopupMenu();
	JMenuItem copyItem = new JMenuItem(Resources.getString("Copy"), IconBank.copy);

	public TablePopup(JTable table) {
		this.table = table;
		copyItem.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					copySelectedRows();
				}
			}
		);
		popupMenu.add(copyItem);
	}

	// The trigger comes on press on some platforms and on release on others.
	public void mousePressed(MouseEvent e) {
		showPopup(e);
	}

	public void mouseReleased(MouseEvent e) {
		showPopup(e);
	}

	void showPopup(MouseEvent e) {
		if (e.isPopupTrigger())
			popupMenu.show(table, e.getX(), e.getY());
	}

	void copySelectedRows() {
		StringBuffer text = new StringBuffer();
		int[] selectedRows = table.getSelectedRows();
		for (int i = 0; i < selectedRows.length; i++) {
			for (int column = 0; column < table.getColumnCount(); column++) {
				if (column > 0)
					text.append('\t');
				text.append(table.getValueAt(selectedRows[i], column));
			}
			text.append('\n');
		}
		StringSelection selection = new StringSelection(text.toString());
		table.getToolkit().getSystemClipboard().setContents(selection, selection);
	}
}
