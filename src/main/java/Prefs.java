import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The user's choices that a dictionary plug-in keeps between runs, saved with object
 * serialization.
 */
public class Prefs implements Serializable {

	private static final long serialVersionUID = 1L;

	String selectedExpressionTypeButtonName;
	int comboExpressionComboBoxSelectedIndex = 0;
	String textFieldContent;
	int lastSelectedOutputType = 0;

	/**
	 * Returns the saved prefs, or a new Prefs when the file is missing or unreadable.
	 */
	static Prefs loadPrefs(String fileName) {
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(fileName));
			try {
				return (Prefs) in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return new Prefs();
		}
	}

	static void savePrefs(Prefs prefs, String fileName) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileName));
			try {
				out.writeObject(prefs);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			System.err.println("Prefs: cannot save " + fileName + ": " + e);
		}
	}
}
