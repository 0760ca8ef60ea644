/*
 * Binder callback interface: two methods receive a ServiceToken, notifyReady takes nothing, and
 * any of them may throw RemoteException.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdCallback extends IInterface {
    void onEvent(ServiceToken serviceToken) throws RemoteException;

    void notifyReady() throws RemoteException;

    void onResult(ServiceToken serviceToken) throws RemoteException;
}
