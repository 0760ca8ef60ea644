/*
 * Each flag writes its default into the shared ClientConfig map when it is built, and get reads
 * back whatever the map holds at that moment.
 */
package dalrotor.hdwallpaper.autowallpaper;

/**
 * A config flag: its key and its value in ClientConfig, which starts as the default.
 */
public final class ConfigValue<T> {
    public final String key;

    public ConfigValue(String key, T defaultValue) {
        this.key = key;
        // A later flag with the same key overwrites this default.
        ClientConfig.instance.flagValues.put(key, defaultValue);
    }

    public static ConfigValue<Boolean> of(String key, boolean defaultValue) {
        return new ConfigValue<>(key, defaultValue);
    }

    public static ConfigValue<Long> ofLong(String key, long defaultValue) {
        return new ConfigValue<>(key, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public T get() {
        // The cast is unchecked: a stored value of another type fails only where the caller uses
        // it.
        return (T) ClientConfig.instance.flagValues.get(key);
    }
}
