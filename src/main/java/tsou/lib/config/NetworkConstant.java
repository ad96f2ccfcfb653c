package tsou.lib.config;

public class NetworkConstant {
	/** The server's base URL, from the setting tsou.server. */
	public static String sPortServe() {
		// The value must end in a slash, because ServersPort appends paths to it directly.
		return System.getProperty("tsou.server", "http://localhost:8080/");
	}
}
