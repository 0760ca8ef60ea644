/*
 * Checks the ad binder plumbing from both ends. A proxy wrapped around a local stub carries an ad
 * to the stub's listener method, and the ad keeps its binder. The stub refuses an unhandled code,
 * and asInterface hands the stub back as it is. The media-content listener proxy sends code two to
 * a remote binder. The stub's callback writes the received ad into the shared field `loaded`,
 * which the first test reads.
 */
package dalrotor.hdwallpaper.autowallpaper;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderPlumbingTest {
    UnifiedNativeAd loaded;
    /**
     * Records whatever ad the stub is handed, so the test can compare its binder afterwards.
     */
    final OnUnifiedNativeAdLoadedListenerStub stub = new OnUnifiedNativeAdLoadedListenerStub() {
        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
            loaded = ad;
        }
    };

    @Test
    public void transactionOneHandsTheAdToTheListener() throws Exception {
        Binder adBinder = new Binder();
        UnifiedNativeAdLoadedListenerProxy proxy = new UnifiedNativeAdLoadedListenerProxy(stub);
        proxy.onUnifiedNativeAdLoaded(new UnifiedNativeAdProxy(adBinder));
        // The ad arrives as whatever the stub builds from the parcel, so only its binder, not the
        // object, can match what was sent.
        assertSame(adBinder, loaded.asBinder());
        // Code 5 is not one the stub handles, so transact reports false instead of throwing.
        assertFalse(stub.transact(5, proxy.obtainData(), Parcel.obtain(), 0));
        assertSame(stub, OnUnifiedNativeAdLoadedListenerStub.asInterface(stub));
    }

    @Test
    public void mediaContentProxySendsTransactionTwo() throws Exception {
        int[] code = new int[1];
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int c, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws unless the proxy wrote this descriptor first, so the
                // interface token is checked as well as the code.
                data.enforceInterface("com.google.android.gms.ads.internal.formats.client.IOnMediaContentChangedListener");
                code[0] = c;
                // Writing no exception into the reply lets the proxy read the reply without
                // raising an error.
                reply.writeNoException();
                return true;
            }
        };
        new MediaContentChangedListenerProxy(remote).onComplete();
        assertEquals(2, code[0]);
    }
}
