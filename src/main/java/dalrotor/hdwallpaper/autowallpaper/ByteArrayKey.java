/*
 * Wraps a byte array so it can serve as a hash key, compared by array content rather than by
 * reference.
 */
package dalrotor.hdwallpaper.autowallpaper;

import java.util.Arrays;

public final class ByteArrayKey {
    public final int version;
    public final byte[] data;

    public ByteArrayKey(byte[] data) {
        this.version = 1;
        // The array is kept as given, not copied, so changing its bytes after the key is stored in
        // a hash map changes its hash code.
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ByteArrayKey other = (ByteArrayKey) obj;
        return this.version == other.version && Arrays.equals(this.data, other.data);
    }

    @Override
    public final int hashCode() {
        return (31 * this.version) + Arrays.hashCode(this.data);
    }
}
