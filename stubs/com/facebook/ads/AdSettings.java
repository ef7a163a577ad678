/* Stand-in for Meta Audience Network (an ad service no registry here serves): there is no ad server
 * to mark test devices on, so registering one does nothing. */
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
