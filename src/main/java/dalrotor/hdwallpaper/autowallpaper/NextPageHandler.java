/*
 * Points the paged handler at the trending fragment's buffer, list and adapter, and stores the
 * page count in TrendingFragment's static totalPages.
 */
package dalrotor.hdwallpaper.autowallpaper;

/**
 * Takes a further page of the trending list.
 */
public class NextPageHandler extends PagedResponseHandler {

    public NextPageHandler(TrendingFragment fragment) {
        super(fragment.imageBuffer, fragment.images, fragment.imageAdapter, pages -> TrendingFragment.totalPages = pages);
    }
}
