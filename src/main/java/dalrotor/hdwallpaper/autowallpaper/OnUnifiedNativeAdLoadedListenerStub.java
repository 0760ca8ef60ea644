/*
 * Binder stub for an ad-loaded listener. asInterface turns an IBinder into a
 * UnifiedNativeAdLoadedListener, using the local object when queryLocalInterface finds one in this
 * process and a proxy otherwise. dispatchTransaction decodes calls that arrive through the binder.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnUnifiedNativeAdLoadedListenerStub extends RemoteStub implements UnifiedNativeAdLoadedListener {
  public OnUnifiedNativeAdLoadedListenerStub() {
    super("com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener");
  }

  public static UnifiedNativeAdLoadedListener asInterface(IBinder binder) {
    // A null binder gives a null listener.
    if (binder != null) {
      IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener");
      return iInterface instanceof UnifiedNativeAdLoadedListener?(UnifiedNativeAdLoadedListener)iInterface:new UnifiedNativeAdLoadedListenerProxy(binder);
    }

    return null;
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Only transaction code 1 is handled. It reads an ad binder, wraps it the same way asInterface
    // does (a null binder gives a null ad), calls onUnifiedNativeAdLoaded and writes an empty
    // exception reply. Any other code returns false, meaning it was not handled here.
    if(code == 1) {
      UnifiedNativeAd nativeAd;
      IBinder adBinder = data.readStrongBinder();
      if(adBinder == null) {
        nativeAd = null;
      } else {
        IInterface adInterface = adBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd");
        if(adInterface instanceof UnifiedNativeAd) {
          nativeAd = (UnifiedNativeAd)adInterface;
        } else {
          nativeAd = new UnifiedNativeAdProxy(adBinder);
        }
      }

      this.onUnifiedNativeAdLoaded(nativeAd);
      reply.writeNoException();
      return true;
    } else {
      return false;
    }
  }
}
