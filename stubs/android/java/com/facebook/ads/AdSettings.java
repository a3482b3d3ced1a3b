// Stand-in for the Facebook Audience Network AdSettings (not rebuilt here).
package com.facebook.ads;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdSettings {
    public static Context initializedContext;
    public static Context settingsContext;
    public static final Set<String> testDevices = new LinkedHashSet<>();

    public static boolean c(Context context) {
        return false;
    }

    public static void a(Context context) {
        initializedContext = context;
    }

    public static void b(Context context) {
        settingsContext = context;
    }

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
