/*
 * Names the optional services an application can request.
 */
package com.sysato.android.support;

import java.util.HashSet;
import java.util.Set;

public enum SupportKit {
    DB_LOGGING, FABRIC_CRASHLYTICS, FABRIC_ANSWERS;

    public static Set<SupportKit> include(SupportKit... kitsIdsToUse) {
        HashSet<SupportKit> result = new HashSet<>();
        // A null array gives an empty set, and duplicate values collapse to one entry.
        if (kitsIdsToUse != null) {
            for (SupportKit kitIdentifier : kitsIdsToUse) {
                result.add(kitIdentifier);
            }
        }
        return result;
    }

}
