/*
 * Checks that a plug-in's prefs survive a stop and restart through the file in
 * JDictionary.getSavedDir(), and that a file which is not a serialized Prefs gives the defaults.
 * Each test deletes its file in finally, so a failed run cannot hand its prefs to the next test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

import info.jdictionary.JDictionary;

public class PrefsIT {

	@Test
	public void stopSavesWhatTheNextStartRestores() throws Exception {
		// The file name starts with the same name the host shows on this plug-in's tab.
		File saved = new File(JDictionary.getSavedDir(), "English - Serbian_SavedPrefs.obj");
		try {
			final SmartSerEngPlugin first = PluginHarness.start(new SmartSerEngPlugin());
			PluginHarness.search(first.gui, "cat");
			PluginHarness.run(() -> {
				first.resultManager.outputTypeChooserToolBar.increment.doClick();
				first.gui.expressionTypeChooserToolBar.comboExpressionButton.doClick();
				first.gui.expressionTypeChooserToolBar.comboExpressionComboBox.setSelectedIndex(2);
				first.gui.inputTextField.setText("house");
			});
			// Called directly here, as the host does when its window closes; stop() is what writes
			// the file.
			first.stop();
			assertTrue(saved.isFile());

			SmartSerEngPlugin second = PluginHarness.start(new SmartSerEngPlugin());
			assertEquals("house", second.gui.inputTextField.getText());
			assertTrue(second.gui.expressionTypeChooserToolBar.comboExpressionButton.isSelected());
			assertEquals(2, second.gui.expressionTypeChooserToolBar.comboExpressionComboBox.getSelectedIndex());
			// With no saved file the selection starts at 0, and one increment makes it (0 + 1) % 2
			// = 1.
			assertEquals(1, second.prefs.lastSelectedOutputType);
		} finally {
			saved.delete();
		}
	}

	@Test
	public void anUnreadablePrefsFileGivesTheDefaults() throws Exception {
		File saved = new File(JDictionary.getSavedDir(), "Serbian - English_SavedPrefs.obj");
		try {
			FileOutputStream out = new FileOutputStream(saved);
			// These bytes lack a serialization header, so ObjectInputStream throws and
			// Prefs.loadPrefs returns a new Prefs.
			out.write("not prefs".getBytes());
			out.close();
			SmartEngSerPlugin plugin = PluginHarness.start(new SmartEngSerPlugin());
			// A new Prefs holds null here, so the test expects the plug-in to pick joker itself.
			assertEquals("joker", plugin.prefs.selectedExpressionTypeButtonName);
			assertTrue(plugin.gui.expressionTypeChooserToolBar.jokerButton.isSelected());
			assertEquals(0, plugin.gui.expressionTypeChooserToolBar.comboExpressionComboBox.getSelectedIndex());
		} finally {
			saved.delete();
		}
	}
}
