// Stand-in for the Facebook Audience Network AdError.
package com.facebook.ads;

public class AdError {
    /**
     * Holds no error code or message, unlike the Audience Network's AdError.
     */
    public static final AdError NO_FILL = new AdError();
}
