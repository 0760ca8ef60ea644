/*
 * Binder interface with one remote call that takes three service tokens and an int code and
 * returns an IBinder.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public abstract interface RemoteSession
        extends IInterface
{
    public abstract IBinder openSession(ServiceToken base, ServiceToken second, ServiceToken third, int code)
            throws RemoteException;
}
