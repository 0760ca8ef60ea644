/*
 * Declares a class with no fields or methods of its own.
 */
package dalrotor.hdwallpaper.autowallpaper;

public final class EmptyHolder {
}
