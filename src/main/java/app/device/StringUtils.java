package app.device;

public final class StringUtils {
    /**
     * Null, empty and whitespace-only strings all count as blank.
     */
    public static boolean isBlank(String str) {
    	return str == null || str.trim().length() == 0;
    }

    public static boolean equalsNullSafe(String s1, String s2) {
        if (s1 == null) {
            return s2 == null;
        } else {
            return s1.equals(s2);
        }
    }

    /**
     * Whether the whole input matches the regular expression (a null input matches nothing).
     */
    public static boolean matches(String regex, String input) {
        return input != null && input.matches(regex);
    }
}
