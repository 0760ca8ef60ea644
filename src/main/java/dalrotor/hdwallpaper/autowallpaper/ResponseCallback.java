/*
 * Receives one response: its name, status, error, raw body and multi-valued headers.
 */
package dalrotor.hdwallpaper.autowallpaper;

import java.util.List;
import java.util.Map;

public interface ResponseCallback {
    void onResponse(String name, int status, Throwable error, byte[] body, Map<String, List<String>> headers);
}
