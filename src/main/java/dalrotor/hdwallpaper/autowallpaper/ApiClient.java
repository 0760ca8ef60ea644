/*
 * One AsyncHttpClient shared by the whole app; the static field and getInstance return the same
 * object.
 */
package dalrotor.hdwallpaper.autowallpaper;

import com.loopj.android.http.AsyncHttpClient;

/**
 * The HTTP client of the image lists; responses come back on the calling thread's looper.
 */
public class ApiClient extends AsyncHttpClient {
    public static final ApiClient instance = new ApiClient();

    public static ApiClient getInstance() {
        return instance;
    }
}
