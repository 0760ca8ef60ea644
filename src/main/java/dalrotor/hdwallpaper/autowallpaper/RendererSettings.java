package dalrotor.hdwallpaper.autowallpaper;

/**
 * The settings one renderer is set up with.
 */
public final class RendererSettings {
}
