// Stand-in for the remote settings client's executors: runs on the main looper.
package dalrotor.hdwallpaper.autowallpaper;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class TaskExecutors {
    public static Executor executor = new Handler(Looper.getMainLooper())::post;
}
