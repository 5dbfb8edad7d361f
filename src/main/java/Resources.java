import java.util.ResourceBundle;

/**
 * The program's strings, looked up by key in the SMARTResources bundle.
 */
public class Resources {

	static ResourceBundle bundle = ResourceBundle.getBundle("SMARTResources");

	public static String getString(String key) {
		return bundle.getString(key);
	}
}
