/*
 * Checks two measurement pieces under Robolectric: AnalyticsSettings reading the data-collection
 * default from an extras bundle, and ConditionalPropertiesFetcher handing its receiver whatever
 * the client's service returns. The fetcher tests share one MeasurementServiceClient and swap its
 * service field. The sent field captures the list the fetcher delivers.
 */
package dalrotor.hdwallpaper.autowallpaper;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzae;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    final MeasurementServiceClient client = new MeasurementServiceClient();
    List<Bundle> sent;

    /**
     * Builds settings from a zzae that carries the given extras, using the application context; 9L
     * is passed through unchanged.
     */
    AnalyticsSettings settings(Bundle extras) {
        zzae z = new zzae();
        z.h = extras;
        return new AnalyticsSettings(RuntimeEnvironment.getApplication(), z, 9L);
    }

    @Test
    public void settingsReadTheExtrasFlag() {
        Bundle extras = new Bundle();
        extras.putBoolean("dataCollectionDefaultEnabled", false);
        assertEquals(Boolean.FALSE, settings(extras).defaultDataCollectionEnabled);
        // A bundle without the key yields TRUE, but a null bundle yields null rather than a
        // default, so each of the three cases gives a different value.
        assertEquals(Boolean.TRUE, settings(new Bundle()).defaultDataCollectionEnabled);
        assertNull(settings(null).defaultDataCollectionEnabled);
    }

    void fetch() {
        // run executes on the test thread, so sent is already set when fetch returns.
        new ConditionalPropertiesFetcher(client, "o", "n", null, b -> sent = b).run();
    }

    @Test
    public void fetcherSendsTheServiceProperties() {
        List<Bundle> props = Collections.singletonList(new Bundle());
        client.service = (origin, name, request) -> props;
        fetch();
        assertEquals(props, sent);
    }

    @Test
    public void fetcherSendsEmptyListWhenNotConnectedOrOnRemoteException() {
        // service has not been set yet, which is the not-connected case.
        fetch();
        assertEquals(new ArrayList<>(), sent);
        // Reset so the second assertion proves the fetcher sent again, rather than passing on the
        // first list.
        sent = null;
        client.service = (origin, name, request) -> {
            throw new RemoteException();
        };
        fetch();
        assertEquals(new ArrayList<>(), sent);
    }
}
