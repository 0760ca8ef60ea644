/*
 * Hands the first page to PagedResponseHandler, which puts it into Main2Activity's image list; it
 * gives a new pending list and a page-count callback that does nothing. After the parent has
 * handled the body, it sets the activity's adapter on the activity's recycler view.
 */
package dalrotor.hdwallpaper.autowallpaper;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import dalrotor.hdwallpaper.autowallpaper.activity.Main2Activity;

/**
 * Takes the first page of Main2Activity's list and puts the list's adapter on its grid.
 */
public class ListResponseHandler extends PagedResponseHandler {
    public Main2Activity activity;

    public ListResponseHandler(Main2Activity activity) {
        super(new ArrayList<>(), activity.images, activity.adapter, pages -> { });
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        super.onSuccess(statusCode, headers, body);
        activity.recyclerView.setAdapter(activity.adapter);
    }
}
