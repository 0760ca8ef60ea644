/*
 * Holds one shared map from config key to current value, safe to use across threads.
 */
package dalrotor.hdwallpaper.autowallpaper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The config values by key; each ConfigValue puts its default here.
 */
public final class ClientConfig {
    public static final ClientConfig instance = new ClientConfig();
    /**
     * A ConcurrentHashMap refuses null keys and values, so no flag can store a null default.
     */
    public final Map<String, Object> flagValues = new ConcurrentHashMap<>();
}
