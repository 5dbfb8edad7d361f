import static org.junit.Assert.assertEquals;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.Test;

import info.jdictionary.JDictionary;

public class StartIT {

	@Test
	public void theStartCommandShowsATabPerPlugin() throws Exception {
		JDictionary.main(new String[] {"SmartSerEngPlugin", "SmartEngSerPlugin", "HelpPlugin"});
		JFrame frame = PluginHarness.window("Dictionary host stand-in");
		try {
			JTabbedPane tabs = (JTabbedPane) frame.getContentPane().getComponent(0);
			assertEquals(3, tabs.getTabCount());
			assertEquals("English - Serbian", tabs.getTitleAt(0));
			assertEquals("Serbian - English", tabs.getTitleAt(1));
			assertEquals("Help", tabs.getTitleAt(2));
			GUI english = PluginHarness.await(() -> (GUI) ((JPanel) tabs.getComponentAt(0)).getComponent(0));
			GUI serbian = PluginHarness.await(() -> (GUI) ((JPanel) tabs.getComponentAt(1)).getComponent(0));
			assertEquals("English word to find: ", english.wordToFindLabel.getText());
			assertEquals("Serbian word to find: ", serbian.wordToFindLabel.getText());
			assertEquals("Go", english.findButton.getText());
		} finally {
			frame.dispose();
		}
	}
}
