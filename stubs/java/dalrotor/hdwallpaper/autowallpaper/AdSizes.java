// Stand-in for the Google Mobile Ads AdSize.
package dalrotor.hdwallpaper.autowallpaper;

public class AdSizes {
    public static final AdSizes BANNER = new AdSizes();
}
