package dalrotor.hdwallpaper.autowallpaper;

/**
 * Null-safe comparison.
 */
public final class CompareUtils {
    /** Two nulls are equal; otherwise a.equals(b). */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
