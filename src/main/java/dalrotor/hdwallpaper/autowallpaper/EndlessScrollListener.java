/*
 * Calls onPositionChanged on every scroll event, and calls onLoadMore with the next page number
 * when the end is near.
 */
package dalrotor.hdwallpaper.autowallpaper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports the first visible position on each scroll, and asks for the next page once the last
 * visible cell is within four cells (two rows) of the end; it asks again only after the list has
 * grown.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public GridLayoutManager layoutManager;
    /**
     * Starts at 1, the page already shown, so the first request asks for page 2.
     */
    public int page = 1;
    /** The item count when the last page was asked for. */
    public int requestedAt = -1;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        onPositionChanged(layoutManager.findFirstVisibleItemPosition());
        int count = layoutManager.getItemCount();
        // Example: with 40 items and the last visible position at 36, 36 + 4 = 40 is at least 40,
        // so page 2 is requested and requestedAt becomes 40. Nothing more is asked for until the
        // count passes 40.
        if (count > requestedAt && layoutManager.findLastVisibleItemPosition() + 4 >= count) {
            requestedAt = count;
            onLoadMore(++page);
        }
    }

    public void onPositionChanged(int firstVisiblePosition) {
    }

    public abstract void onLoadMore(int page);
}
