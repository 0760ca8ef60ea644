/*
 * Checks providers that load signal values as futures. BundleTaskProvider forwards a request and
 * returns the remote result, and OptionalBundleProvider is also covered. PackageInfoLoader falls
 * back to the known info when the fetch fails. AutoLocationProvider fails when a flag is off and
 * times out after the configured value. Flags are read from the shared
 * ClientConfig.instance.flagValues map, so the location test changes entries and restores the
 * timeout it replaced.
 */
package dalrotor.hdwallpaper.autowallpaper;

import static org.junit.Assert.*;

import android.content.pm.PackageInfo;
import android.location.Location;
import android.os.Bundle;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignalSourcesTest {
    /**
     * Waits at most one second and returns the cause of a failed future. A future that succeeds
     * ends the test with an AssertionError, and a timeout in get propagates as TimeoutException.
     */
    static Throwable failure(Future<?> future) throws Exception {
        try {
            future.get(1, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            return e.getCause();
        }
        throw new AssertionError();
    }

    @Test
    public void bundleAndOptionalProvidersGiveTheirResults() throws Exception {
        RemoteResult result = new RemoteResult() {};
        // A one-element array lets the lambda record the request it was given.
        BundleRequest[] sent = {null};
        BundleTaskProvider provider = new BundleTaskProvider(r -> {
            sent[0] = r;
            return Futures.immediateFuture(result);
        }, new Bundle());
        assertSame(result, provider.load().get());
        // The request carries back the provider that built it.
        assertSame(provider, sent[0].provider);
        // Any OptionalInput yields EmptyBundle.INSTANCE, while a null input yields a null result.
        assertSame(EmptyBundle.INSTANCE, new OptionalBundleProvider(new OptionalInput() {}).load().get());
        assertNull(new OptionalBundleProvider(null).load().get());
    }

    @Test
    public void packageLoaderGivesFetchedInfoAndFallsBackOnFailure() throws Exception {
        PackageInfo known = new PackageInfo();
        PackageInfo fetched = new PackageInfo();
        // The client succeeds only for name "app" with the known info; every other call fails,
        // which exercises the fallback.
        SignalClient client = (name, info) -> name.equals("app") && info == known
                ? Futures.immediateFuture(fetched) : Futures.immediateFailedFuture(new Exception("down"));
        // Runnable::run runs callbacks on the calling thread, so the result is ready as soon as
        // load returns.
        assertSame(fetched, new PackageInfoLoader(client, Runnable::run, "app", known).load().get().packageInfo);
        // For "x" the client fails, and the loader yields the known info instead of an error.
        assertSame(known, new PackageInfoLoader(client, Runnable::run, "x", known).load().get().packageInfo);
    }

    @Test
    public void locationProviderFailsWhileAFlagIsOffAndTimesOutByTheConfiguredValue() throws Exception {
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        Location location = new Location("gps");
        LocationApi api = appInfo -> Futures.immediateFuture(location);
        assertSame(location, new AutoLocationProvider(api, scheduler, true, null).load().get().location);
        // With the third argument false, the load fails with this message.
        assertEquals("Auto Collect Location is false.",
                failure(new AutoLocationProvider(api, scheduler, false, null).load()).getMessage());
        Map<String, Object> flags = ClientConfig.instance.flagValues;
        // Turning the gms flag off makes the load fail even when the argument is true.
        flags.put(LocationFlags.autoCollectByGms.key, false);
        assertEquals("Auto Collect Location by gms is disabled.",
                failure(new AutoLocationProvider(api, scheduler, true, null).load()).getMessage());
        flags.put(LocationFlags.autoCollectByGms.key, true);
        // put returns the previous value, which is kept so it can be restored afterwards and does
        // not leak into other tests.
        Object timeout = flags.put(ConfigFlags.AUTO_LOCATION_TIMEOUT_MS, 20L);
        // The future never completes, and with the timeout at 20 ms the load fails with
        // TimeoutException well within failure's one-second wait.
        assertTrue(failure(new AutoLocationProvider(a -> SettableFuture.create(), scheduler, true, null).load()) instanceof TimeoutException);
        flags.put(ConfigFlags.AUTO_LOCATION_TIMEOUT_MS, timeout);
        scheduler.shutdown();
    }
}
