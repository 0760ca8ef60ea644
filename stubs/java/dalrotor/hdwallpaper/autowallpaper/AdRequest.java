// Stand-in for the Google Mobile Ads AdRequest.
package dalrotor.hdwallpaper.autowallpaper;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
