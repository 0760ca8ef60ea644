/*
 * A shared mutable static; anything that reads rootPath before it is assigned sees null.
 */
package dalrotor.hdwallpaper.autowallpaper;

/**
 * The external storage directory, set when the application starts.
 */
public final class StoragePaths {
    public static String rootPath;
}
