// Stand-in for Google Play services' measurement settings parcel (not to be had here): a plain
// holder of the fields AnalyticsSettings reads.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class zzae {
    public long c;
    public boolean d;
    public String e;
    public String f;
    public String g;
    public Bundle h;
}
