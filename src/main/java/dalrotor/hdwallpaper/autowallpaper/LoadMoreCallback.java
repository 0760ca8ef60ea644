/*
 * Appends a later page to LatestFragment's list and stores the reported page count in its static
 * totalPages.
 */
package dalrotor.hdwallpaper.autowallpaper;

/**
 * Takes a further page of the latest list.
 */
public class LoadMoreCallback extends PagedResponseHandler {

    public LoadMoreCallback(LatestFragment fragment) {
        super(fragment.pendingImages, fragment.imageList, fragment.adapter, pages -> LatestFragment.totalPages = pages);
    }
}
