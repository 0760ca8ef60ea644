/*
 * A checked exception that carries only a message.
 */
package dalrotor.hdwallpaper.autowallpaper;

public class JsonErrorResult extends Exception {
    public JsonErrorResult(String message) {
        super(message);
    }
}
