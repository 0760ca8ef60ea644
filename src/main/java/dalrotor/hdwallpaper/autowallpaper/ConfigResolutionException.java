/*
 * Thrown when a required config label has no value in ClientConfig.
 */
package dalrotor.hdwallpaper.autowallpaper;

public class ConfigResolutionException extends Exception {
    public ConfigResolutionException(String message) {
        super(message);
    }
}
