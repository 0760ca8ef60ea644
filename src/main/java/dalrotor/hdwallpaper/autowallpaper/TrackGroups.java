/*
 * A plain holder; groups stays null until assigned and is indexed by renderer.
 */
package dalrotor.hdwallpaper.autowallpaper;

/**
 * The track group chosen for each renderer, by renderer index.
 */
public final class TrackGroups {
    public Object[] groups;
}
