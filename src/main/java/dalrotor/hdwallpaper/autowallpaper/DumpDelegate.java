package dalrotor.hdwallpaper.autowallpaper;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Delegate that dumps state on behalf of a host.
 */
public abstract class DumpDelegate {

    /**
     * Dumps the state to the given writer.
     *
     * @param prefix  Prefix for the dumped lines
     * @param fd      File descriptor
     * @param writer  The writer object for dumping the data.
     * @param args    Additional arguments
     */
    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    /**
     * Returns a new {@link DumpDelegate} for the given host.
     *
     * @param host  The host.
     * @param <T>  Host type that implements both ActivityHost and ClientProvider
     * @return  A DumpDelegate instance
     */
    public static <T extends ActivityHost & ClientProvider> DumpDelegate attach(
            final T host) {
        // The store is fetched once here, not on each dump, and every call returns a new delegate.
        return new DumpDelegateImpl(host, ((ClientProvider) host).getStore());
    }
}
