// Stand-in for the remote settings client (Firebase Remote Config like): fetches the settings object
// from the wallpaper server replacement at the system property wallpaper.server.
package dalrotor.hdwallpaper.autowallpaper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class RemoteSettings {
    /** Values of the last successful fetch, and those made active by load(). */
    public Map<String, String> fetched = new HashMap<>();
    public Map<String, String> active = new HashMap<>();

    /** Fetches &lt;server&gt;settings on a background thread; the task completes with the outcome. */
    public Task<Void> fetchConfig(long cacheExpiration) {
        // cacheExpiration is ignored, so every call goes to the server, whereas Firebase Remote
        // Config's fetch(long) returns cached values fetched fewer than that many seconds ago.
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Thread(() -> {
            String server = System.getProperty("wallpaper.server", "http://127.0.0.1:8080/");
            try (Reader in = new InputStreamReader(new URL(server + "settings").openStream(), StandardCharsets.UTF_8)) {
                fetched = new Gson().fromJson(in, new TypeToken<Map<String, String>>() {}.getType());
                source.setResult(null);
            } catch (Exception e) {
                source.setException(e);
            }
        }).start();
        return source.getTask();
    }

    /** Makes the fetched values active. */
    public void load() {
        active = fetched;
    }

    public String getText(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    public boolean getFlag(String key) {
        return Boolean.parseBoolean(getText(key));
    }
}
