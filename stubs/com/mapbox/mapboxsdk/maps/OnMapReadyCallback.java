// Stand-in for the Mapbox map SDK, whose native renderer cannot load on the JVM: it reads a
// style's layers and keeps the properties that the app sets on them, and draws nothing.
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapboxMap map);
}
