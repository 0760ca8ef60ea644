/*
 * Plain JUnit tests for JSON request and listener plumbing. JsonCallable hands AppConfig the
 * context, the params and a JSON object, then returns that same object inside JsonResult.
 * JsonCallbackAdapter completes or fails a SettableFuture. ResponseForwarder passes all five
 * response arguments on. ListenerSetDispatcher calls every held listener for each lifecycle event,
 * and ReleasableListenerSet releases its holders. ConfigResolver supplies flag defaults. `seen`
 * collects what the callbacks receive, in order.
 */
package dalrotor.hdwallpaper.autowallpaper;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class JsonListenersConfigTest {
    /**
     * A wrapper with no base context; the tests only compare it by identity, so it is never used
     * for real work.
     */
    private final Context context = new ContextWrapper(null);
    private final List<Object> seen = new ArrayList<>();

    @Test
    public void jsonCallablePopulatesAndWrapsTheJson() {
        AppConfig config = (c, params, json) -> seen.addAll(Arrays.asList(c, params, json));
        // The task client is null here; the config receives the same json object that ends up in
        // the result.
        JsonResult result = (JsonResult) new JsonCallable(new RequestHandler(config, context, "params", null)).call();
        assertEquals(Arrays.asList(context, "params", result.json), seen);
    }

    @Test
    public void adapterCompletesOrFailsTheFuture() throws Exception {
        SettableFuture<Object> ok = SettableFuture.create();
        JSONObject json = new JSONObject();
        new JsonCallbackAdapter(ok).onSuccess(json);
        // A success stores the very JSON object passed in as the future's value.
        assertSame(json, ok.get());
        SettableFuture<Object> failed = SettableFuture.create();
        new JsonCallbackAdapter(failed).onError("bad");
        // An error fails the future with a JsonErrorResult that carries the error string as its
        // message.
        Throwable error = SignalSourcesTest.failure(failed);
        assertEquals(JsonErrorResult.class, error.getClass());
        assertEquals("bad", error.getMessage());
    }

    @Test
    public void forwarderPassesEveryArgument() {
        Exception error = new Exception();
        byte[] body = {1};
        new ResponseForwarder((n, s, e, b, h) -> seen.addAll(Arrays.asList(n, s, e, b, h)))
                .onResponse("name", 404, error, body, Collections.emptyMap());
        // 404 is boxed to an Integer, so it compares equal inside the list.
        assertEquals(Arrays.asList("name", 404, error, body, Collections.emptyMap()), seen);
    }

    @Test
    public void dispatcherReachesEveryListenerAndReleasableSetReleasesOnce() {
        HashSet<ListenerHolder<NativeListener>> holders = new HashSet<>();
        for (String name : new String[] {"a", "b"}) {
            holders.add(new ListenerHolder<>(new NativeListener() {
                public void onCreate(Context c) { seen.add(name + " create " + (c == context)); }
                public void onPause(Context c) { seen.add(name + " pause " + (c == context)); }
                public void onDestroy(Context c) { seen.add(name + " destroy " + (c == context)); }
            }));
        }
        ListenerSetDispatcher dispatcher = new ListenerSetDispatcher(holders);
        dispatcher.dispatchOnCreate(context);
        dispatcher.dispatchOnPause(context);
        dispatcher.dispatchOnDestroy(context);
        // The holders sit in a HashSet with no fixed order, so calls are sorted before comparing;
        // each listener sees create, pause and destroy with the same context.
        seen.sort(null);
        assertEquals(Arrays.asList("a create true", "a destroy true", "a pause true",
                "b create true", "b destroy true", "b pause true"), seen);

        int[] released = {0};
        Releasable releasable = () -> released[0]++;
        // Both holders wrap one Releasable, so the counter sums releases across holders and
        // release calls.
        ReleasableListenerSet set = new ReleasableListenerSet(
                new HashSet<>(Arrays.asList(new ListenerHolder<>(releasable), new ListenerHolder<>(releasable))));
        set.release();
        set.release();
        assertEquals(2, released[0]);
    }

    @Test
    public void resolverResolvesAFlagsDefaultOrThrows() throws Exception {
        // With the second argument true, a known key yields its default value, here 60000 as a
        // long. An unknown key yields null when that argument is false and throws
        // ConfigResolutionException when it is true.
        assertEquals(60000L, ConfigResolver.defaultInstance.resolve(RenderingConfig.renderingTimeout.key, true).value);
        assertNull(ConfigResolver.defaultInstance.resolve("gads:unknown", false).value);
        assertThrows(ConfigResolutionException.class, () -> ConfigResolver.defaultInstance.resolve("gads:unknown", true));
    }
}
