import java.io.File;
import java.net.URISyntaxException;

/**
 * Finds the archive that holds the program, which its dictionary, icons, images and help pages
 * are read out of.
 */
public class MySelf {

	/**
	 * The file-system path of the jar that holds these classes, or null if it cannot be told.
	 */
	public static String getPath() {
		try {
			return new File(
				MySelf.class.getProtectionDomain().getCodeSource().getLocation().toURI()
			).getPath();
		} catch (URISyntaxException e) {
			return null;
		}
	}
}
