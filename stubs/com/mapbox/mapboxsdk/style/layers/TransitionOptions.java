// Stand-in for the Mapbox map SDK, whose native renderer cannot load on the JVM: it reads a
// style's layers and keeps the properties that the app sets on them, and draws nothing.
package com.mapbox.mapboxsdk.style.layers;

public class TransitionOptions {

    private final long duration;

    /**
     * Both in milliseconds.
     */
    public TransitionOptions(long duration, long delay) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
