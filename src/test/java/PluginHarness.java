import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import info.jdictionary.Plugin;

/**
 * Test helpers: starts a plug-in the way the host does and reads what the user would see.
 */
class PluginHarness {

	static <T> T onEdt(final Callable<T> task) throws Exception {
		final List<T> result = new ArrayList<T>();
		final Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.add(task.call());
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null)
			throw failure[0];
		return result.get(0);
	}

	static void run(final Runnable task) throws Exception {
		SwingUtilities.invokeAndWait(task);
	}

	/** Polls on the event thread until the value is not null, for up to ten seconds. */
	static <T> T await(Callable<T> value) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			T t = onEdt(value);
			if (t != null)
				return t;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting");
	}

	/** Hands the plug-in a panel in a shown window, as the host does, and starts it. */
	static <T extends Plugin> T start(final T plugin) throws Exception {
		run(() -> {
			JPanel panel = new JPanel(new BorderLayout());
			plugin.construct(panel);
			JFrame frame = new JFrame(plugin.toString());
			frame.getContentPane().add(panel);
			frame.setSize(640, 480);
			frame.setVisible(true);
			plugin.start();
		});
		return plugin;
	}

	/** Waits for the shown window with this title. */
	static JFrame window(final String title) throws Exception {
		return await(() -> {
			for (Frame f : Frame.getFrames())
				if (f.isShowing() && f.getTitle().equals(title))
					return (JFrame) f;
			return null;
		});
	}

	/** Types text into the field and presses Go, then waits for what replaces the earlier output. */
	static Component search(final GUI gui, final String text) throws Exception {
		final Component before = onEdt(() -> output(gui));
		run(() -> {
			gui.inputTextField.setText(text);
			gui.findButton.doClick();
		});
		return awaitOutput(gui, before);
	}

	static Component output(GUI gui) {
		return gui.outputPanel.getComponentCount() == 0 ? null : gui.outputPanel.getComponent(0);
	}

	/** Waits until the output is other than before and is no passing message. */
	static Component awaitOutput(final GUI gui, final Component before) throws Exception {
		return await(() -> {
			Component c = output(gui);
			if (c == null || c == before)
				return null;
			if (c instanceof JLabel) {
				String text = ((JLabel) c).getText();
				for (String passing : new String[] {"Searching", "Caching", "LoadingHelp", "LoadingExpHelp"})
					if (text.equals(Resources.getString(passing)))
						return null;
			}
			return c;
		});
	}

	/** The text of the first label in the status bar, once it is shown. */
	static String status(final GUI gui) throws Exception {
		return await(() -> gui.statusBar.getParent() != null && gui.statusBar.getComponentCount() > 0
			? ((JLabel) gui.statusBar.getComponent(0)).getText() : null);
	}

	/** The result table that a scroll pane shows. */
	static JTable table(Component scrollPane) {
		return (JTable) ((JScrollPane) scrollPane).getViewport().getView();
	}

	/** The rows of a result table, each as its two text fields trimmed and joined by '|'. */
	static List<String> rows(final Component scrollPane) throws Exception {
		return onEdt(() -> {
			JTable table = table(scrollPane);
			List<String> rows = new ArrayList<String>();
			for (int row = 0; row < table.getRowCount(); row++)
				rows.add(((String) table.getValueAt(row, 1)).trim() + "|" + ((String) table.getValueAt(row, 2)).trim());
			return rows;
		});
	}

	static String clipboardText() throws Exception {
		return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
	}
}
