package dalrotor.hdwallpaper.autowallpaper;

/**
 * A source that loads its signal as a task.
 */
public interface LocationSource<T> {
    Task<T> load();
}
