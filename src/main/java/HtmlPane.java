import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * Shows the HTML page at url, read-only and scrollable.
 */
public class HtmlPane extends JScrollPane {
	JEditorPane editorPane = new JEditorPane();

	public HtmlPane(URL url) {
		editorPane.setEditable(false);
		try {
			editorPane.setPage(url);
		} catch (IOException e) {
			editorPane.setText(Resources.getString("HelpNotFound"));
		}
		this.setViewportView(editorPane);
	}
}
