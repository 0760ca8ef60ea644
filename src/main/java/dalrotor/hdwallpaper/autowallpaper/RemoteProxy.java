/*
 * Base for hand-written binder proxies. A subclass gets a data parcel with the token already
 * written, adds its arguments and passes the parcel to sendTransaction, which takes ownership of
 * it.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface: calls go to the remote binder, each parcel starting with the
 * interface descriptor.
 */
public abstract class RemoteProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A new data parcel holding the interface token. */
    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        // The stub side checks this token with enforceInterface before it reads any arguments.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the transaction and rethrows an exception the remote side wrote; recycles both parcels. */
    public void sendTransaction(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes the call synchronous, so it waits for the reply.
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            // The data parcel is recycled here as well, so callers must not use it after the call.
            data.recycle();
            reply.recycle();
        }
    }
}
