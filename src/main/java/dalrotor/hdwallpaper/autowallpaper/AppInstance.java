/*
 * Holds one static reference, which stays null until something assigns it.
 */
package dalrotor.hdwallpaper.autowallpaper;

/**
 * The app's shared instance, created once by the splash screen.
 */
public class AppInstance {
    public static AppInstance instance;
}
