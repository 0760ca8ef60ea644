/*
 * Translates each of its positions into either an ad slot or a position in the wrapped adapter.
 * isAd picks out the slots, and every other position is shifted back by the number of ads before
 * it, then passed to the wrapped adapter for its view type, view creation and binding. The
 * interval is read from Builder.params once, at construction.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;

/**
 * Wraps a grid's adapter and puts a native ad slot, a full row wide, after every
 * params.adItemInterval items; the wrapped adapter's changes pass through.
 */
public class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public String placementId;
    public int interval;

    public NativeAdAdapter(Builder builder) {
        adapter = builder.adapter;
        placementId = builder.placementId;
        // Must be positive: getItemCount divides by it. Params starts at 0, so set adItemInterval
        // before build.
        interval = builder.params.adItemInterval;
        // Passes a full data change on as a full change here, because each position shifts with
        // the ads.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public boolean isAd(int position) {
        // Example with interval 3: positions 3, 7 and 11 are ads, since (3 + 1) % 4 == 0.
        return (position + 1) % (interval + 1) == 0;
    }

    @Override
    public int getItemCount() {
        // Example: 7 items with interval 3 give 7 + 7 / 3 = 9 positions, with ads at 3 and 7.
        return adapter.getItemCount() + adapter.getItemCount() / interval;
    }

    @Override
    public int getItemViewType(int position) {
        // The ad layout id doubles as its view type, so the wrapped adapter must not use that id.
        // Example with interval 3: position 8 maps to item 8 - 8 / 4 = 6.
        return isAd(position) ? R.layout.item_native_ad : adapter.getItemViewType(position - position / (interval + 1));
    }

    /** An ad slot loads its own ad; it stays empty while no ad is shown. */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != R.layout.item_native_ad) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        new NativeAd(parent.getContext(), placementId).loadAd();
        // Inflating viewType works because the ad's view type is its layout id.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isAd(position)) {
            adapter.onBindViewHolder(holder, position - position / (interval + 1));
        }
    }

    public static class Builder {
        public String placementId;
        public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
        public Params params = new Params();

        public static Builder create(String placementId, RecyclerView.Adapter adapter) {
            Builder builder = new Builder();
            builder.placementId = placementId;
            builder.adapter = adapter;
            return builder;
        }

        public NativeAdAdapter build() {
            return new NativeAdAdapter(this);
        }
    }

    /** The ad settings: an ad after every adItemInterval items. */
    public static class Params {
        public int adItemInterval;
    }
}
