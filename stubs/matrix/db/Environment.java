// Stand-in for the platform's Environment: the values of the server's environment.
package matrix.db;

public class Environment {

	/** The system property of that name, else the environment variable, else empty. */
	public static String getValue(Context context, String name) {
		String value = System.getProperty(name, System.getenv(name));
		return value == null ? "" : value;
	}
}
