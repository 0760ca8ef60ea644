package dalrotor.hdwallpaper.autowallpaper;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

import java.util.List;

/** The bound measurement service; its calls may cross processes. */
public interface MeasurementService {
    /** The conditional user properties of the origin with the given name, one bundle each. */
    List<Bundle> getConditionalProperties(String origin, String name, zzn request) throws RemoteException;
}
