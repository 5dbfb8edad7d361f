import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.swing.ImageIcon;

/**
 * Icons read from the program's archive while the class initializes.
 */
public class IconBank {

	static byte[] b;
	static JarFile jf;

	static {try {
		jf = new JarFile(MySelf.getPath());} catch (IOException e) {};}

	static ImageIcon leftArrow =
		new ImageIcon(getImageData("LeftArrow.png"));

	static ImageIcon rightArrow =
		new ImageIcon(getImageData("RightArrow.png"));

	static ImageIcon rightArrows =
		new ImageIcon(getImageData("RightArrows.png"));

	static ImageIcon table =
		new ImageIcon(getImageData("Table.png"));

	static ImageIcon twoTables =
		new ImageIcon(getImageData("2tables.png"));

	static ImageIcon threeTables =
		new ImageIcon(getImageData("3tables.png"));

	static ImageIcon windows =
		new ImageIcon(getImageData("Windows.png"));

	static ImageIcon magnify =
		new ImageIcon(getImageData("Magnify.png"));

	static ImageIcon info =
		new ImageIcon(getImageData("Inform.png"));

	static ImageIcon paste =
		new ImageIcon(getImageData("Paste.png"));

	static ImageIcon warning =
		new ImageIcon(getImageData("Caution.png"));

	static ImageIcon hourGlass =
		new ImageIcon(getImageData("Hourglass.png"));

	static ImageIcon help =
		new ImageIcon(getImageData("Help.png"));

	static ImageIcon world =
		new ImageIcon(getImageData("World.png"));

	static ImageIcon copy =
		new ImageIcon(getImageData("Copy.png"));

	static {try {
		jf.close();} catch (IOException e) {};}


	/**
	 * Reads the entry ResourcesDir/IconPackDir/entryName, so "Help.png" is looked up under that
	 * folder pair. Returns null on an IOException.
	 */
	static byte[] getImageData(String entryName) {
		try{
			ZipEntry entry = jf.getEntry(
					Resources.getString("ResourcesDir")
					+ "/" +
					Resources.getString("IconPackDir")
					+ "/" +
					entryName
			);
			// Each call fills a new array, an empty one when the entry is absent, so icons built
			// earlier keep their own data.
			b = new byte[0];
			if (entry != null) {
				int offset = 0;
				int loadedBytesCount = 0;
				int entryLength = (int) entry.getSize(); //get the size
				b = new byte[entryLength];
				InputStream fin = jf.getInputStream(entry);

				//fill image data buffer
				while (loadedBytesCount < entryLength) {
					entryLength -= loadedBytesCount;
					offset += loadedBytesCount;
					loadedBytesCount =
						fin.read(b, offset, entryLength);

					if (loadedBytesCount == -1)
						System.err.println (
							"IconBank: "
						+ "Wrong thing happened when I "
						+ "attempted to load the icon: "
						+ entry.getName()
						);
				}
			}
			return b;
		} catch (IOException e) {
			return null;
		}
	}
}
