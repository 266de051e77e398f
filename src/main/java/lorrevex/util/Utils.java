package lorrevex.util;

import java.security.SecureRandom;

public class Utils {

	private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final SecureRandom random = new SecureRandom();

	/**
	 * Returns a random string of letters and digits of the given length.
	 */
	public static String makeRandomString(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// 62 symbols, so each character carries about 5.95 bits, and 16 characters about 95.
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		return sb.toString();
	}

}
