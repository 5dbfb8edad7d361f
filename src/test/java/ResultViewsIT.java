/*
 * Drives the output views of a search: the chooser toolbar steps between a single table and tabs
 * split into words and expressions, a new window gets its own two-button chooser, the table popup
 * copies rows, and Paste either fills the field or shows why not. Each step goes through
 * PluginHarness, so Swing state is read on the event thread and output is awaited past passing
 * messages.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;

import org.junit.Test;

public class ResultViewsIT {

	@Test
	public void nextAndPreviousSwitchViewsAndNewWindowHasItsOwnChooser() throws Exception {
		final SmartSerEngPlugin plugin = PluginHarness.start(new SmartSerEngPlugin());
		final GUI gui = plugin.gui;
		// Assumes view 0 (the single table) is selected; the four rows are later split two and two
		// across the tabs.
		final Component table = PluginHarness.search(gui, "cat*");
		assertEquals(4, PluginHarness.rows(table).size());
		final OutputTypeChooserToolBar chooser = plugin.resultManager.outputTypeChooserToolBar;
		// The chooser sits second in the status bar, after the results label.
		assertSame(chooser, PluginHarness.onEdt(() -> gui.statusBar.getComponent(1)));

		PluginHarness.run(() -> chooser.increment.doClick());
		JTabbedPane tabs = (JTabbedPane) PluginHarness.awaitOutput(gui, table);
		assertEquals("Words (2 results) ", tabs.getTitleAt(0));
		assertEquals("Expressions (2 results) ", tabs.getTitleAt(1));
		// Row index 1 is the second line of the words tab.
		assertEquals("catalog|katalog", PluginHarness.rows(tabs.getComponentAt(0)).get(1));
		// With two views, (1 + 1) % 2 wraps back to 0; assertSame shows the earlier table is shown
		// again, not rebuilt.
		PluginHarness.run(() -> chooser.increment.doClick());
		assertSame(table, PluginHarness.awaitOutput(gui, tabs));
		// From 0, (0 + 2 - 1) % 2 = 1, so the tabs return.
		PluginHarness.run(() -> chooser.decrement.doClick());
		assertSame(tabs, PluginHarness.awaitOutput(gui, table));

		tabs = (JTabbedPane) PluginHarness.search(gui, "sun");
		assertEquals("Words (1 result) ", tabs.getTitleAt(0));
		// An empty tab's title drops the trailing space and the tab is disabled.
		assertEquals("Expressions (no result)", tabs.getTitleAt(1));
		assertFalse(tabs.isEnabledAt(1));

		final OutputTypeChooserToolBar sunChooser = plugin.resultManager.outputTypeChooserToolBar;
		PluginHarness.run(() -> sunChooser.newWindow.doClick());
		// The title holds the query in quotes and the plug-in's name.
		final JFrame window = PluginHarness.window("Output for \"sun\" (English - Serbian)");
		try {
			// Index 0 of the content pane is the view and index 1 the toolbar.
			JToolBar toolBar = (JToolBar) window.getContentPane().getComponent(1);
			assertTrue(((JLabel) toolBar.getComponent(0)).getText().startsWith("The number of results: 1"));
			final OutputTypeChooserToolBar windowChooser = (OutputTypeChooserToolBar) toolBar.getComponent(1);
			// Only decrement and increment: this chooser is built without the newWindow button.
			assertEquals(2, windowChooser.getComponentCount());
			assertTrue(window.getContentPane().getComponent(0) instanceof JTabbedPane);
			PluginHarness.run(() -> windowChooser.increment.doClick());
			Component windowView = PluginHarness.onEdt(() -> window.getContentPane().getComponent(0));
			assertEquals("sun|sunce", PluginHarness.rows(windowView).get(0));
			// Switching the window's view leaves the main output on the tabs.
			assertSame(tabs, PluginHarness.onEdt(() -> PluginHarness.output(gui)));
			// The plug-in's saved selection also stays at 1, though the window now shows the
			// table.
			assertEquals(1, plugin.prefs.lastSelectedOutputType);
		} finally {
			window.dispose();
		}
	}

	@Test
	public void thePopupCopiesTheSelectedRows() throws Exception {
		final SmartSerEngPlugin plugin = PluginHarness.start(new SmartSerEngPlugin());
		// Forces the table view whatever a saved prefs file restored at start.
		plugin.prefs.lastSelectedOutputType = 0;
		final JTable table = PluginHarness.table(PluginHarness.search(plugin.gui, "dog"));
		PluginHarness.run(() -> {
			// Selects the rows at indexes 1 and 2, numbered 2 and 3 in the first column.
			table.setRowSelectionInterval(1, 2);
			// The popupTrigger argument is true, so TablePopup.showPopup opens the menu on this
			// press.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON3_DOWN_MASK,
				10, 10, 1, true, MouseEvent.BUTTON3));
		});
		TablePopup popup = null;
		for (MouseListener listener : table.getMouseListeners())
			if (listener instanceof TablePopup)
				popup = (TablePopup) listener;
		final TablePopup shown = popup;
		assertTrue(PluginHarness.onEdt(() -> shown.popupMenu.isVisible()));
		assertEquals("Copy to Clipboard", shown.copyItem.getText());
		PluginHarness.run(() -> shown.copyItem.doClick());
		// Cells keep their padding, which PluginHarness.rows trims away; they are joined by tabs
		// and each row ends with '\n'.
		assertEquals("2\t dog \t pas \n3\t hot dog \t hot dog \n", PluginHarness.clipboardText());
	}

	@Test
	public void pasteFillsTheFieldOrSaysWhyNot() throws Exception {
		final GUI gui = PluginHarness.start(new SmartEngSerPlugin()).gui;
		// An empty clip, one of 60 characters, and a short word.
		String[] clips = {"", "123456789012345678901234567890123456789012345678901234567890", "pas"};
		String[] messages = {"There is no text on the clipboard", "The text on the clipboard is too long. (60 chars.)"};
		for (int i = 0; i < clips.length; i++) {
			StringSelection clip = new StringSelection(clips[i]);
			gui.sysBoard.setContents(clip, clip);
			final Component before = PluginHarness.onEdt(() -> PluginHarness.output(gui));
			PluginHarness.run(() -> gui.pasteButton.doClick());
			// Only the first two clips give a message; the third fills the field.
			if (i < messages.length)
				assertEquals(messages[i], ((JLabel) PluginHarness.awaitOutput(gui, before)).getText());
		}
		assertEquals("pas", PluginHarness.onEdt(() -> gui.inputTextField.getText()));
		assertTrue(gui.expressionTypeChooserToolBarVisible);
	}
}
