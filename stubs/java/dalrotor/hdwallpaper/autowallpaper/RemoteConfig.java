// Stand-in for the remote settings client's info object (Firebase Remote Config like).
package dalrotor.hdwallpaper.autowallpaper;

public class RemoteConfig {
    public final Values values = new Values();

    public static class Values {
        public boolean enabled;
    }
}
