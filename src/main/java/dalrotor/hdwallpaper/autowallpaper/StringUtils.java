package dalrotor.hdwallpaper.autowallpaper;

/**
 * String building helpers.
 */
public final class StringUtils {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * A builder holding text followed by the separator, ready for the next part.
     */
    public static StringBuilder concatWithSeparator(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }

    public static String concatInt(String text, int value) {
        return text + value;
    }
}
