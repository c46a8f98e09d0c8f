package com.sysato.misc;

/**
 * Gibt die Änderungen der Location-Permission an.
 */
public class LocationPermissionsChangedEvent extends EventBase {
    /**
     * True only when both fine and coarse location are granted.
     */
    public final boolean granted;

    public LocationPermissionsChangedEvent(boolean granted) {
        this.granted = granted;
    }

}
