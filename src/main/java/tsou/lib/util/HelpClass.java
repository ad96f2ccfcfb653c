/*
 * Small string helpers: checking a value against a list, null-or-empty checks and capitalising the
 * first letter.
 */
package tsou.lib.util;

public class HelpClass {
	/** Whether value equals one of the candidates. */
	public static boolean isEqual(String value, String... candidates) {
		for (String candidate : candidates) {
			// Calls equals on the candidate, so a null value matches nothing and gives false.
			if (candidate.equals(value)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	public static String firstLetterToUpper(String value) {
		return isEmpty(value) ? value : value.substring(0, 1).toUpperCase() + value.substring(1);
	}
}
