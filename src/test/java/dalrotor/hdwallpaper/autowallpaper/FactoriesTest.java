/*
 * Checks that each factory builds a new product from its providers on every get, reading them at
 * that call. p wraps a supplier so that every value it hands out is recorded in `given`.
 * assertBuilt can then require that the product's fields are exactly those values, in provider
 * order. WrapperFactory must read its optional input at each get, and PropertyProvider must read
 * its source when asked, not when built.
 */
package dalrotor.hdwallpaper.autowallpaper;

import static org.junit.Assert.*;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FactoriesTest {
    /**
     * Values handed out by providers since the last clear, in the order they were requested.
     */
    private final List<Object> given = new ArrayList<>();

    private <T> InstanceProvider<T> p(Supplier<T> make) {
        return () -> {
            T value = make.get();
            given.add(value);
            return value;
        };
    }

    /**
     * Runs two rounds and clears `given` before each. A factory that cached its product would
     * request nothing in the second round, `given` would stay empty, and the comparison would
     * fail.
     */
    private <T> void assertBuilt(InstanceFactory factory, Function<T, List<?>> parts) {
        for (int i = 0; i < 2; i++) {
            given.clear();
            // List equality is order-sensitive, so the product's fields must come from the
            // providers in the order listed by the caller.
            assertEquals(parts.apply((T) factory.get()), given);
        }
    }

    @Test
    public void eachGetBuildsItsProductFromItsProvidersAtThatCall() {
        assertBuilt(new SchedulerFactory(p(() -> new TaskRunner() {}), p(() -> Runnable::run)),
                (ExecutorBinding<?> b) -> Arrays.asList(b.runner, b.executor));
        assertBuilt(new RequestHandlerFactory(p(() -> (c, s, j) -> {}), p(RuntimeEnvironment::getApplication),
                        p(() -> "key"), p(() -> r -> null)),
                (RequestHandler h) -> Arrays.asList(h.appConfig, h.requestContext, h.requestParams, h.taskClient));
        assertBuilt(new StateFactory(p(() -> r -> null), p(Bundle::new)),
                (BundleTaskProvider s) -> Arrays.asList(s.taskClient, s.bundle));
        assertBuilt(ModelFactory.create(p(() -> new ModelConfig() {}), p(() -> new ModelRequest() {}),
                        p(() -> new ListenerSetDispatcher(new HashSet<>())), p(() -> new ModelEventSource() {}),
                        p(() -> new ModelTarget() {}), p(() -> new ModelLoader() {})),
                (Model m) -> Arrays.asList(m.config, m.request, m.listeners, m.eventSource, m.target, m.loader));

        // A one-element array lets the supplier lambda see the input that is assigned later.
        OptionalInput[] input = {null};
        WrapperFactory wrapper = new WrapperFactory(() -> input[0]);
        // With the input null the wrapper reports present as false; once an input is set, the next
        // get reports true.
        assertFalse(((OptionalBundleProvider) wrapper.get()).present);
        input[0] = new OptionalInput() {};
        assertTrue(((OptionalBundleProvider) wrapper.get()).present);

        PropertySource source = new PropertySource();
        PropertyProvider property = new PropertyProvider(source);
        // The property is set after the provider is built, yet get returns it, so the source is
        // read at each get.
        source.property = "later";
        assertEquals("later", property.get());
    }
}
