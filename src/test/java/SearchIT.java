/*
 * Runs searches through both dictionary directions and checks the result table, the messages for
 * empty, unmatched and bad input, how each expression type picks the matching lines, and when the
 * expression chooser is shown. Lines come back in the order the expected lists give, so "cat and
 * dog" comes before "cat".
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

public class SearchIT {

	/**
	 * Keeps the text before the first '|' of each row, which is the searched column.
	 */
	static List<String> firstFields(Component table) throws Exception {
		List<String> fields = new ArrayList<String>();
		for (String row : PluginHarness.rows(table))
			fields.add(row.substring(0, row.indexOf('|')));
		return fields;
	}

	static String message(Component label) {
		return ((JLabel) label).getText();
	}

	@Test
	public void englishToSerbianShowsTheMatchingLinesInANumberedTable() throws Exception {
		SmartSerEngPlugin plugin = PluginHarness.start(new SmartSerEngPlugin());
		Component output = PluginHarness.search(plugin.gui, "cat");
		JTable table = PluginHarness.table(output);
		assertEquals("No.", table.getColumnName(0));
		assertEquals("English", table.getColumnName(1));
		assertEquals("Serbian", table.getColumnName(2));
		// The numbering column holds strings starting at "1".
		assertEquals("1", table.getValueAt(0, 0));
		assertEquals(Arrays.asList("cat and dog|macka i pas", "cat|macka"), PluginHarness.rows(output));
		assertTrue(PluginHarness.status(plugin.gui).startsWith("The number of results: 2   (Within "));
	}

	@Test
	public void serbianToEnglishMatchesTheSecondFieldAndShowsItFirst() throws Exception {
		// This plug-in goes from Serbian to English, so the Serbian field is matched and shown in
		// column 1.
		final SmartEngSerPlugin plugin = PluginHarness.start(new SmartEngSerPlugin());
		PluginHarness.run(() -> {
			plugin.gui.inputTextField.setText("macka");
			// postActionEvent fires the field's action as Enter would, with no click on Go.
			plugin.gui.inputTextField.postActionEvent(); // Enter
		});
		// Nothing was shown before, so null accepts the first real output.
		Component output = PluginHarness.awaitOutput(plugin.gui, null);
		JTable table = PluginHarness.table(output);
		assertEquals("Serbian", table.getColumnName(1));
		assertEquals(Arrays.asList("macka i pas|cat and dog", "macka|cat"), PluginHarness.rows(output));
	}

	@Test
	public void emptyTextNoMatchAndBadPatternsShowTheirMessages() throws Exception {
		final SmartSerEngPlugin plugin = PluginHarness.start(new SmartSerEngPlugin());
		assertEquals("You haven't typed anything to find!", message(PluginHarness.search(plugin.gui, "")));
		assertEquals(Resources.getString("NoMatch"), message(PluginHarness.search(plugin.gui, "zebra")));
		// A lone '+' is a syntax error in joker mode, and an unclosed '[' in regexp mode.
		assertEquals("Syntax Error!", message(PluginHarness.search(plugin.gui, "  + ")));
		PluginHarness.run(() -> plugin.gui.expressionTypeChooserToolBar.regexpButton.doClick());
		assertEquals("Syntax Error!", message(PluginHarness.search(plugin.gui, "cat[")));
	}

	@Test
	public void theExpressionTypeDecidesWhichLinesMatch() throws Exception {
		final SmartSerEngPlugin plugin = PluginHarness.start(new SmartSerEngPlugin());
		final ExpressionTypeChooserToolBar chooser = plugin.gui.expressionTypeChooserToolBar;
		assertEquals("joker", chooser.getSelectedName());
		// Joker patterns match words: '?' stands for one letter, so "b??k" finds book but not
		// bookshop; '*' stands for any run, even none, so "*cat" finds bobcat and cat; "to + book"
		// needs both words in one line.
		assertEquals(Arrays.asList("book", "to read a book"), firstFields(PluginHarness.search(plugin.gui, "b??k")));
		assertEquals(Arrays.asList("bobcat", "cat and dog", "cat"), firstFields(PluginHarness.search(plugin.gui, "*cat")));
		assertEquals(Arrays.asList("book", "bookshop", "to read a book"), firstFields(PluginHarness.search(plugin.gui, "book*")));
		assertEquals(Arrays.asList("to read a book"), firstFields(PluginHarness.search(plugin.gui, "to + book")));

		PluginHarness.run(() -> chooser.regexpButton.doClick());
		// The regexp matches case-insensitively from the start of the field, so bobcat and "to
		// catch" are left out.
		assertEquals(Arrays.asList("cat and dog", "cat", "catalog"), firstFields(PluginHarness.search(plugin.gui, "^CAT")));

		PluginHarness.run(() -> chooser.comboExpressionButton.doClick());
		assertTrue(chooser.comboExpressionComboBox.isEnabled());
		// For "cat", index 0 finds the whole word only, 1 adds words that begin with it, 2 adds
		// words that end with it, and 3 adds any word holding it, as in "to educate".
		String[][] expected = {
			{"cat and dog", "cat"},
			{"cat and dog", "cat", "catalog", "to catch"},
			{"bobcat", "cat and dog", "cat"},
			{"bobcat", "cat and dog", "cat", "catalog", "to catch", "to educate"},
		};
		for (int i = 0; i < expected.length; i++) {
			final int index = i;
			PluginHarness.run(() -> chooser.comboExpressionComboBox.setSelectedIndex(index));
			assertEquals(Arrays.asList(expected[i]), firstFields(PluginHarness.search(plugin.gui, "cat")));
		}
		PluginHarness.run(() -> chooser.jokerButton.doClick());
		// The combo box is enabled only while the combo expression type is chosen.
		assertFalse(chooser.comboExpressionComboBox.isEnabled());
	}

	@Test
	public void theChooserShowsWhenTheFieldGetsFocusOrIsTypedInAndHidesOnSearch() throws Exception {
		final GUI gui = PluginHarness.start(new SmartSerEngPlugin()).gui;
		PluginHarness.run(() -> gui.inputTextField.requestFocus());
		// Focus arrives later, so this polls until the field owns it and the chooser has been put
		// into the output area.
		PluginHarness.await(() -> gui.inputTextField.isFocusOwner() && gui.expressionTypeChooserToolBar.getParent() == gui.outputAreaPanel ? true : null);
		PluginHarness.search(gui, "dog");
		// A search takes the chooser out of the output area again.
		assertFalse(PluginHarness.onEdt(() -> gui.expressionTypeChooserToolBar.getParent() == gui.outputAreaPanel));
		// A typed key brings the chooser back.
		PluginHarness.run(() -> gui.inputTextField.dispatchEvent(new KeyEvent(gui.inputTextField,
			KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 's')));
		assertTrue(PluginHarness.onEdt(() -> gui.expressionTypeChooserToolBar.getParent() == gui.outputAreaPanel));
	}
}
