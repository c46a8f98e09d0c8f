// Stand-in for Fabric, the analytics and crash-report service, which no registry here serves.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the kits of the last start; each start replaces the kits of the one before.
 */
public class Fabric {

    private static final Map<Class<? extends Kit>, Kit> kits = new HashMap<>();

    public static synchronized void with(Context context, Kit... startedKits) {
        kits.clear();
        for (Kit kit : startedKits) {
            kits.put(kit.getClass(), kit);
        }
    }

    /**
     * The started kit of this class, or null.
     */
    public static synchronized <T extends Kit> T getKit(Class<T> kitClass) {
        return kitClass.cast(kits.get(kitClass));
    }
}
