/*
 * Exercises four connection helpers around RemoteClient: ServiceConnectionTask stores a service
 * and runs pending work, ServiceConnectedRunnable clears it, DeferredStarter posts onto an owner's
 * executor, and DumpDelegate writes a host's store. The client's onConnected records the service
 * it sees into calls, so the order of entries in calls shows what ran and when.
 */
package dalrotor.hdwallpaper.autowallpaper;

import static org.junit.Assert.*;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceConnectionTest {
    final List<Object> calls = new ArrayList<>();
    final RemoteClient client = new RemoteClient() {
        @Override
        public void onConnected() {
            // Recording service here proves that it was stored before onConnected ran.
            calls.add(service);
        }
    };
    final ServiceConnector connector = new ServiceConnector(client);
    final RemoteService first = new RemoteService() {};
    final RemoteService second = new RemoteService() {};

    @Test
    public void taskStoresServiceOnceThenConnectsAndRunsPending() {
        client.pending.add(() -> calls.add("pending"));
        // Marks a connection attempt as in progress, so the test can see the task clear it.
        connector.connecting = true;
        new ServiceConnectionTask(connector, first).run();
        // A second task while a service is held changes nothing: service stays first, and neither
        // onConnected nor the pending work runs again.
        new ServiceConnectionTask(connector, second).run();
        assertSame(first, client.service);
        assertFalse(connector.connecting);
        // onConnected runs before the pending queue.
        assertEquals(List.of(first, "pending"), calls);
    }

    @Test
    public void lostConnectionLetsTheNextServiceIn() {
        new ServiceConnectionTask(connector, first).run();
        // A null service is the lost-connection case; it clears the stored service, so the next
        // task is accepted.
        new ServiceConnectedRunnable(connector, null).run();
        new ServiceConnectionTask(connector, second).run();
        assertSame(second, client.service);
    }

    @Test
    public void deferredStarterStartsOnTheOwnersExecutor() {
        List<Runnable> queued = new ArrayList<>();
        // The owner's executor only queues runnables, so the test decides when the start happens.
        Owner owner = new Owner(() -> queued::add) {
            @Override
            public void startDeferred() {
                calls.add("started");
            }
        };
        // run only posts; startDeferred is not called until the queued runnable runs.
        new DeferredStarter(owner).run();
        assertTrue(calls.isEmpty());
        queued.get(0).run();
        assertEquals(List.of("started"), calls);
    }

    @Test
    public void dumpDelegateDumpsTheHostsStore() {
        class Host implements ActivityHost, ClientProvider {
            public Object getStore() {
                calls.add("store");
                return "clients";
            }
        }
        DumpDelegate delegate = DumpDelegate.attach(new Host());
        StringWriter out = new StringWriter();
        // The delegate is dumped twice but asks the host for its store only once, as the single
        // "store" entry in calls shows.
        delegate.dump("> ", null, new PrintWriter(out, true), null);
        delegate.dump("> ", null, new PrintWriter(out, true), null);
        assertTrue(out.toString().startsWith("> "));
        assertTrue(out.toString().contains("clients"));
        assertEquals(List.of("store"), calls);
    }
}
