/*
 * Starts optional support services when the application is created. Both Fabric preferences are
 * first set to true if they were never set. The subclass then names the SupportKit values it
 * wants. Each Fabric kit starts only when it is requested and its preference is on, and DB_LOGGING
 * switches Timber to a debug tree and a database tree.
 */
package com.sysato.android.support;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.sysato.fabric.ExceptionTracking;
import com.sysato.fabric.Preference;
import com.sysato.log.LogDatabase;
import com.sysato.log.Timber;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.Set;

public abstract class ApplicationBase extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        enableFabricIfNotSet();
        initSupportKits();
    }

    private void enableFabricIfNotSet() {
        // Only unset preferences are filled in, so a value already turned off stays off.
        if (!Preference.ANSWERS_ENABLED.isSet(this)) {
            Preference.ANSWERS_ENABLED.setTrue(this);
        }
        if (!Preference.CRASHLYTICS_ENABLED.isSet(this)) {
            Preference.CRASHLYTICS_ENABLED.setTrue(this);
        }
    }

    public void initSupportKits() {
        Set<SupportKit> kitIds = useSupportKits();
        if (kitIds != null && !kitIds.isEmpty()) {
            initFabric(kitIds);
            initLogDb(kitIds);
        } else {
            Timber.v("No support kits enabled");
        }
    }

    private void initLogDb(Set<SupportKit> kitIds) {
        if (kitIds.contains(SupportKit.DB_LOGGING)) {
            LogDatabase.init(this);
            // Trees planted earlier are uprooted first, leaving only the debug and database trees.
            Timber.uprootAll();
            Timber.plant(new Timber.DebugTree(), new Timber.DbTree());
        } else {
            Timber.v("Not using DB logging");
        }
    }

    private void initFabric(Set<SupportKit> kitIds) {
        ArrayList<Kit> fabricKits = new ArrayList<>();
        if (kitIds.contains(SupportKit.FABRIC_ANSWERS) && Preference.ANSWERS_ENABLED.getBool(this)) {
            fabricKits.add(new Answers());
        }
        if (kitIds.contains(SupportKit.FABRIC_CRASHLYTICS) && Preference.CRASHLYTICS_ENABLED.getBool(this)) {
            fabricKits.add(new Crashlytics());
            ExceptionTracking.setEnabled();
        }
        if (fabricKits.size() > 0) {
            Kit[] fabricKitsToUse = fabricKits.toArray(new Kit[] {});
            // Logs the whole requested set, which can include kits left out above because their
            // preference is off.
            Timber.v("Fabric with " + kitIds);
            Fabric.with(this, fabricKitsToUse);
        } else {
            Timber.v("Not using fabric");
        }
    }

    /**
     * Returning null or an empty set skips both Fabric and database logging.
     */
    protected abstract Set<SupportKit> useSupportKits();
}
