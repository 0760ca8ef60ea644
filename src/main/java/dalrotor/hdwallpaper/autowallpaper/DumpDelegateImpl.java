/*
 * Prints one line: the prefix, the host's toString, a colon and the store's toString. The file
 * descriptor and the arguments are ignored.
 */
package dalrotor.hdwallpaper.autowallpaper;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/** Dumps the host and the store it was attached with. */
public final class DumpDelegateImpl extends DumpDelegate {
    public final ActivityHost host;
    public final Object store;

    public DumpDelegateImpl(ActivityHost host, Object store) {
        this.host = host;
        this.store = store;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.println(prefix + host + ": " + store);
    }
}
