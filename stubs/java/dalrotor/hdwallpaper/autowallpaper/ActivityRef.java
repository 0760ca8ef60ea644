// Stand-in for the Google Play services ObjectWrapper: hands an object across the binder as a
// ServiceToken.
package dalrotor.hdwallpaper.autowallpaper;

import android.os.Binder;
import android.os.IBinder;

public class ActivityRef<T> extends Binder implements ServiceToken {
    public final T object;

    public ActivityRef(T object) {
        this.object = object;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
