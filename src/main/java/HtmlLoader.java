/*
 * A thread that carries one page request for a GUI. Its run only queues work on the Swing event
 * thread, where the HtmlPane for url is built, put in place of the output panel's contents, and
 * the given status message is shown.
 */
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

class HtmlLoader extends Thread {
	private final URL url;
	private final String statusBarMessage;
	private final ImageIcon statusBarMessageIcon;
	private final GUI gui;

	HtmlLoader(	GUI gui,
			URL url,
			String statusBarMessage,
			ImageIcon statusBarMessageIcon) {

		this.gui = gui;
		this.url = url;
		this.statusBarMessage = statusBarMessage;
		this.statusBarMessageIcon = statusBarMessageIcon;
	}

	public void run() {
		SwingUtilities.invokeLater(
			new Runnable() {
				public void run() {
					HtmlPane htmlPane = new HtmlPane(url);
					gui.outputPanel.removeAll();
					gui.outputPanel.add(htmlPane);
					gui.outputPanel.validate();
					gui.setStatusMessage(
						statusBarMessage,
						statusBarMessageIcon
					);
				}
			}
		);
	}
}
