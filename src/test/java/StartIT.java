/*
 * Runs the program's main entry point and checks its window, and checks that ImageBank loaded from
 * a jar without the header image holds no picture. The second test copies the running jar minus
 * one entry and loads ImageBank afresh from that copy alone.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.MediaTracker;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.Test;

import info.jdictionary.JDictionary;

public class StartIT {

	@Test
	public void theStartCommandShowsATabPerPlugin() throws Exception {
		// main builds the window later on the event thread, so window() waits for it by title.
		JDictionary.main(new String[] {"SmartSerEngPlugin", "SmartEngSerPlugin", "HelpPlugin"});
		JFrame frame = PluginHarness.window("Dictionary host stand-in");
		try {
			JTabbedPane tabs = (JTabbedPane) frame.getContentPane().getComponent(0);
			// One tab per class name, in the order given.
			assertEquals(3, tabs.getTabCount());
			assertEquals("English - Serbian", tabs.getTitleAt(0));
			assertEquals("Serbian - English", tabs.getTitleAt(1));
			assertEquals("Help", tabs.getTitleAt(2));
			// await reads the panel on the event thread, as Swing components should be read.
			GUI english = PluginHarness.await(() -> (GUI) ((JPanel) tabs.getComponentAt(0)).getComponent(0));
			GUI serbian = PluginHarness.await(() -> (GUI) ((JPanel) tabs.getComponentAt(1)).getComponent(0));
			assertEquals("English word to find: ", english.wordToFindLabel.getText());
			assertEquals("Serbian word to find: ", serbian.wordToFindLabel.getText());
			assertEquals("Go", english.findButton.getText());
		} finally {
			frame.dispose();
		}
	}

	/** A header image that the jar lacks shows no picture, not the image read before it. */
	@Test
	public void anAbsentHeaderImageShowsNoPicture() throws Exception {
		// The copy is removed when the JVM exits.
		File copy = File.createTempFile("without-header", ".jar");
		copy.deleteOnExit();
		// MySelf.getPath() must name a jar here, so this test runs against the packaged program.
		try (ZipFile jar = new ZipFile(MySelf.getPath());
				ZipOutputStream out = new ZipOutputStream(new FileOutputStream(copy))) {
			for (ZipEntry entry : Collections.list(jar.entries())) {
				if (entry.getName().equals("resources/images/default/SmartSerEng.png"))
					continue;
				out.putNextEntry(new ZipEntry(entry.getName()));
				InputStream in = jar.getInputStream(entry);
				byte[] bytes = new byte[4096];
				// read returns -1 at the end of each entry, which ends the copy of that entry.
				for (int n; (n = in.read(bytes)) > 0;)
					out.write(bytes, 0, n);
			}
		}
		// ImageBank as loaded from that jar alone, so it reads its images out of it.
		Field header = new URLClassLoader(new URL[] {copy.toURI().toURL()}, null)
			.loadClass("ImageBank").getDeclaredField("SmartSerEngHeader");
		// Lets the test read the field whatever its access.
		header.setAccessible(true);
		// Anything but COMPLETE means no image was loaded for the absent entry.
		assertNotEquals(MediaTracker.COMPLETE, ((ImageIcon) header.get(null)).getImageLoadStatus());
	}
}
