// Stand-in for the host program's plug-in interface; the real host is not part of this project.
package info.jdictionary;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * What the host calls on each plug-in. The host names a plug-in by its toString().
 */
public interface Plugin {
	void construct(JPanel contentPane);
	void start();
	void stop();
	ImageIcon getIcon();
}
