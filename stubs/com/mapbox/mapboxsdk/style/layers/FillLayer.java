// Stand-in for the Mapbox map SDK, whose native renderer cannot load on the JVM: it reads a
// style's layers and keeps the properties that the app sets on them, and draws nothing.
package com.mapbox.mapboxsdk.style.layers;

public class FillLayer extends Layer {

    private volatile TransitionOptions fillOpacityTransition;

    public FillLayer(String id) {
        super(id);
    }

    public void setFillOpacityTransition(TransitionOptions options) {
        this.fillOpacityTransition = options;
    }

    public TransitionOptions getFillOpacityTransition() {
        return fillOpacityTransition;
    }

    public PropertyValue<Float> getFillOpacity() {
        return getProperty("fill-opacity");
    }
}
