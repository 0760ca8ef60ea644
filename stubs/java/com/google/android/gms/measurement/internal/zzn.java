// Stand-in for Google Play services' measurement app metadata (not to be had here): its callers
// only pass it on, so it holds nothing.
package com.google.android.gms.measurement.internal;

public class zzn {
}
