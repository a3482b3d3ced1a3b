// Stand-in for the Facebook SDK CallbackManagerImpl (not rebuilt here).
package com.facebook.internal;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class l implements d.h.j {
    private static final Map<Integer, a_2> staticCallbacks = new HashMap<>();
    public final Map<Integer, a_2> b = new HashMap<>();

    public static synchronized a_2 a(int requestCode) {
        return staticCallbacks.get(requestCode);
    }

    public interface a_2 {
        boolean a(int resultCode, Intent data);
    }
}
