package dalrotor.hdwallpaper.autowallpaper;

/** A host whose state a DumpDelegate dumps. */
public interface ActivityHost {
}
