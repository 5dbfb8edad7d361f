// Stand-in for the host program that loads the plug-ins; the real host is not part of this project.
package info.jdictionary;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * Does the host's part and no more: one window with a tab per plug-in class named on the command
 * line. Each plug-in gets a panel through construct() and is started once; closing the window stops
 * every plug-in, then exits.
 */
public class JDictionary {

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * The folder where plug-ins keep what they save: the jdictionary.savedDir property, else
	 * ".jdictionary" in the user's home. It is created when missing.
	 */
	public static String getSavedDir() {
		File dir = new File(System.getProperty("jdictionary.savedDir",
			System.getProperty("user.home") + File.separator + ".jdictionary"));
		dir.mkdirs();
		return dir.getPath();
	}

	public static String getFileSeparator() {
		return File.separator;
	}

	public static void main(final String[] pluginClassNames) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				final List<Plugin> plugins = new ArrayList<Plugin>();
				JFrame frame = new JFrame("Dictionary host stand-in");
				JTabbedPane tabs = new JTabbedPane();
				for (String name : pluginClassNames) {
					try {
						Plugin plugin = (Plugin) Class.forName(name).getDeclaredConstructor().newInstance();
						JPanel panel = new JPanel(new BorderLayout());
						plugin.construct(panel);
						tabs.addTab(plugin.toString(), plugin.getIcon(), panel);
						plugin.start();
						plugins.add(plugin);
					} catch (Exception e) {
						System.err.println("Cannot load the plug-in " + name + ": " + e);
					}
				}
				frame.getContentPane().add(tabs);
				frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				frame.addWindowListener(new WindowAdapter() {
					public void windowClosing(WindowEvent e) {
						for (Plugin plugin : plugins)
							plugin.stop();
						System.exit(0);
					}
				});
				frame.setSize(640, 480);
				frame.setVisible(true);
			}
		});
	}
}
