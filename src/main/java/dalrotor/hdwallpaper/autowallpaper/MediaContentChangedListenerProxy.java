/*
 * Binder proxy for the listener interface named by the constructor's descriptor; onComplete sends
 * transaction code 2 with the data from obtainData to the remote binder.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.os.IBinder;
import android.os.RemoteException;

public final class MediaContentChangedListenerProxy extends RemoteProxy implements RemoteCallback {
    public MediaContentChangedListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.IOnMediaContentChangedListener");
    }

    @Override
    public final void onComplete() throws RemoteException {
        sendTransaction(2, obtainData());
    }
}
