/*
 * Each constant's name is its preference key, so renaming one loses its stored count.
 */
package dalrotor.hdwallpaper.autowallpaper;

/**
 * The stored download counters.
 */
public enum CounterKey {
    page,
    RewardCounter
}
