/*
 * Starts a plug-in through PluginHarness and checks that a help page opens in an HtmlPane, loaded
 * from inside the program's jar, with its title in the status bar.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelpIT {

	@Test
	public void theHelpPluginShowsTheHelpIndex() throws Exception {
		HelpPlugin plugin = PluginHarness.start(new HelpPlugin());
		// A null "before" accepts the first output that is not a passing message such as
		// LoadingHelp.
		HtmlPane page = (HtmlPane) PluginHarness.awaitOutput(plugin.gui, null);
		// The "!/" marks a page read out of a jar, so the test expects the help files packed in
		// the archive, not loose on disk.
		assertTrue(page.editorPane.getPage().toString().endsWith("!/resources/help/default/helpindex.html"));
		assertEquals("Smart English - Serbian Dictionary Help", PluginHarness.status(plugin.gui));
	}

	@Test
	public void theChoosersHelpButtonShowsTheExpressionHelp() throws Exception {
		final GUI gui = PluginHarness.start(new SmartEngSerPlugin()).gui;
		PluginHarness.run(() -> gui.expressionTypeChooserToolBar.expressionHelpButton.doClick());
		HtmlPane page = (HtmlPane) PluginHarness.awaitOutput(gui, null);
		assertTrue(page.editorPane.getPage().toString().endsWith("!/resources/help/default/expressionhelp.html"));
		assertEquals("Input method help", PluginHarness.status(gui));
	}
}
