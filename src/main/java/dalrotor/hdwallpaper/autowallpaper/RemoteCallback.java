/*
 * Binder interface with one completion callback that may throw RemoteException.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallback extends IInterface {
    void onComplete() throws RemoteException;
}
