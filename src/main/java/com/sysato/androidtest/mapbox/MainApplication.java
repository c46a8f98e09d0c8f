/*
 * Requests only the Answers and Crashlytics kits, so database logging stays off and each Fabric
 * kit starts only if its preference is on.
 */
package com.sysato.androidtest.mapbox;

import com.sysato.android.support.ApplicationBase;
import com.sysato.android.support.SupportKit;

import java.util.Set;

public class MainApplication extends ApplicationBase {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected Set<SupportKit> useSupportKits() {
        return SupportKit.include(SupportKit.FABRIC_ANSWERS, SupportKit.FABRIC_CRASHLYTICS);
    }
}
