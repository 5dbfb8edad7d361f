import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Holds the dictionary text as one char array, read on first use from an entry inside the
 * program's own archive.
 */
public class Buffer implements Serializable {

	static char[] buffer;
	static boolean bufferLoaded = false;

	/**
	 * Loads lazily on the first call. If the entry is missing or cannot be read, the loaded flag
	 * stays false, the result is null, and each later call tries again.
	 */
	public static char[] getBuffer() {
		if (!bufferLoaded)
			loadBuffer();
		return buffer;
	}

	public static boolean isBufferLoaded() {
		return bufferLoaded;
	}

	static void loadBuffer() {

		// The archive is closed however the read ends.
		try (ZipFile zf = new ZipFile(
				MySelf.getPath()
			)) {
			ZipEntry entry =
				zf.getEntry(
					Resources.getString("ResourcesDir")
					+ "/" +
					Resources.getString("DictDir")
					+ "/" +
					Resources.getString("DictFileName")
				);

			if (entry != null) {
				int offset = 0;
				int loadedBytesCount = 0;
				int entryLength = (int) entry.getSize(); //get the size of the entry
				buffer = new char[entryLength];

				InputStreamReader isr = new InputStreamReader(
					zf.getInputStream(entry)
				);

				//fill dictionary buffer
				while (loadedBytesCount < entryLength) {
					entryLength -= loadedBytesCount;
					offset += loadedBytesCount;
					loadedBytesCount =
						isr.read(buffer, offset, entryLength);

					if (loadedBytesCount == -1) {
						System.err.println (
							"Buffer: "
						+ "Wrong thing happened when I attempted to unpack and load the dictionary database"
						);
						break;
					}
				}
				// Set even when the read loop stopped early at end of stream, so a short entry
				// still counts as loaded.
				bufferLoaded = true;
			}

		} catch (IOException ex) {
			// A failed read keeps no partial dictionary: as with a missing entry, the result is null.
			buffer = null;
			System.err.println("Buffer: cannot load the dictionary database: " + ex);
		}
	}
}
