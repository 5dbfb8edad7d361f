/*
 * Loads the program's icons once, when the class is first used, from image entries in the
 * program's own archive. Static initializers run in textual order: the archive is opened first,
 * each icon field then reads its bytes through getImageData, and the last block closes the
 * archive.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.swing.ImageIcon;

public class IconBank {

	static byte[] buffer;
	static JarFile jarFile;

	static {try {
		jarFile = new JarFile(MySelf.getPath());} catch (IOException e) {};}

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
		jarFile.close();} catch (IOException e) {};}


	/**
	 * Works only during class initialization, while jarFile is open; on a closed archive,
	 * JarFile.getEntry throws IllegalStateException, which is not caught here. Entries are looked
	 * up under ResourcesDir/IconPackDir, and a read failure returns null.
	 */
	static byte[] getImageData(String entryName) {
		try{
			ZipEntry entry = jarFile.getEntry(
					Resources.getString("ResourcesDir")
					+ "/" +
					Resources.getString("IconPackDir")
					+ "/" +
					entryName
			);
			// Each call fills a new array, an empty one when the entry is absent, so icons built
			// earlier keep their own data.
			buffer = new byte[0];
			if (entry != null) {
				int offset = 0;
				int loadedBytesCount = 0;
				int entryLength = (int) entry.getSize(); //get the size
				buffer = new byte[entryLength];
				InputStream fin = jarFile.getInputStream(entry);

				//fill image data buffer
				while (loadedBytesCount < entryLength) {
					entryLength -= loadedBytesCount;
					offset += loadedBytesCount;
					loadedBytesCount =
						fin.read(buffer, offset, entryLength);

					if (loadedBytesCount == -1)
						System.err.println (
							"IconBank: "
						+ "Wrong thing happened when I "
						+ "attempted to load the icon: "
						+ entry.getName()
						);
				}
			}
			return buffer;
		} catch (IOException e) {
			return null;
		}
	}
}
