/*
 * Shows help pages inside the panel the host passes to construct. start puts a header-only GUI,
 * built with no Prefs, into that panel and loads the help start page from the program's own
 * archive. If no page is found, it shows a warning instead. construct must run before start,
 * because start reads contentPane.
 */
import info.jdictionary.JDictionary;
import info.jdictionary.Plugin;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class HelpPlugin implements Plugin {
	JPanel contentPane;
	GUI gui = new GUI(null, true);

	public void construct(JPanel contentPane) {
		this.contentPane = contentPane;
	}

	public void start() {
		gui.setHeader(ImageBank.SmartHelpHeader);

		contentPane.add(gui);
		contentPane.validate();

		final URL url = getHelpURL();

		if (url != null) {
			SwingUtilities.invokeLater(
				new Runnable() {
					public void run() {
						gui.loadHtmlToOutputPanel(
							url ,
							Resources.getString("LoadingHelp"),
							IconBank.hourGlass,
							Resources.getString("HelpStatusMessage"),
							IconBank.info
						);
					}
				}
			);
		} else
			gui.putMessageToOutputPanel(
				Resources.getString("HelpNotFound"),
				IconBank.warning
			);
	}

	public void stop() {
	}

	/**
	 * Tries the folder named by JDictionary.getLanguage() first and the folder "default" second.
	 * For language L, the path is ResourcesDir/HelpDir/L/HelpStartPage inside the archive at
	 * MySelf.getPath(). A malformed URL returns null at once without trying the fallback, and null
	 * also means neither page opened.
	 */
	URL getHelpURL() {
		URL url = null;
		try {
			url =
				new URL(
					"jar:file:"
					+ MySelf.getPath()
					+ "!/"
					+ Resources.getString("ResourcesDir")
					+ "/"
					+ Resources.getString("HelpDir")
					+ "/"
					+ JDictionary.getLanguage()
					+ "/"
					+ Resources.getString("HelpStartPage")
				);
			// Opened and closed only to find out whether the entry opens; an IOException sends
			// the lookup to the "default" folder.
			url.openStream().close();
		} catch (MalformedURLException e) {
			return null;
		} catch (IOException e) {
			try {
				url =
					new URL(
						"jar:file:"
						+ MySelf.getPath()
						+ "!/"
						+ Resources.getString("ResourcesDir")
						+ "/"
						+ Resources.getString("HelpDir")
						+ "/"
						+ "default"
						+ "/"
						+ Resources.getString("HelpStartPage")
					);
				url.openStream().close();
			} catch (MalformedURLException ex) {
				return null;
			} catch (IOException ex) {
				return null;
			}
		}

		return url;
	}

	public ImageIcon getIcon() {
		return null;
	}

	public String toString() {
		return Resources.getString("HelpPlugin");
	}
}
