/*
 * Gathers app identity, version, install time and data-collection flags from an optional settings
 * object, together with the application context and a timestamp passed in by the caller. All
 * values are set in the constructor. When settings is null the defaults stay: null strings, zero
 * install time, collection enabled and no default flag.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzae;
import com.google.common.base.Preconditions;

public final class AnalyticsSettings {

    public String appId;


    public String appInstanceId;


    public long installTime;


    public String appVersion;


    public Long timestamp;


    public boolean dataCollectionEnabled = true;


    /**
     * Stays null unless settings carries an extras bundle; a missing key in that bundle reads as
     * true.
     */
    public Boolean defaultDataCollectionEnabled;

    public final Context appContext;
    public zzae settings;

    public AnalyticsSettings(Context context, zzae settings, Long timestamp) {
        Preconditions.checkNotNull(context);

        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.appContext = applicationContext;
        this.timestamp = timestamp;
        if (settings != null) {
            this.settings = settings;
            this.appId = settings.g;
            this.appInstanceId = settings.f;
            this.appVersion = settings.e;
            this.dataCollectionEnabled = settings.d;
            this.installTime = settings.c;
            Bundle extras = settings.h;
            if (extras != null) {
                this.defaultDataCollectionEnabled = extras.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }

}
