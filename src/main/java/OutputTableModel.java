import javax.swing.table.AbstractTableModel;

/**
 * A read-only table over the first rowCount rows, with columns named by header.
 */
public class OutputTableModel extends AbstractTableModel {

	String[][] rows;
	int rowCount;
	String[] header;

	public OutputTableModel(String[][] rows, int rowCount, String[] header) {
		this.rows = rows;
		this.rowCount = rowCount;
		this.header = header;
	}

	public int getRowCount() {
		return rowCount;
	}

	public int getColumnCount() {
		return header.length;
	}

	public String getColumnName(int column) {
		return header[column];
	}

	public Object getValueAt(int row, int column) {
		return rows[row][column];
	}
}
