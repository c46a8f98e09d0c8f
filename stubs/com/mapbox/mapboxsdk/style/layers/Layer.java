// Stand-in for the Mapbox map SDK, whose native renderer cannot load on the JVM: it reads a
// style's layers and keeps the properties that the app sets on them, and draws nothing.
package com.mapbox.mapboxsdk.style.layers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Layer {

    private final Map<String, PropertyValue<?>> properties = new ConcurrentHashMap<>();

    /**
     * The map keeps its layers under their ids.
     */
    public Layer(String id) {
    }

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value);
        }
    }

    /**
     * The value last set under this name, or null.
     */
    @SuppressWarnings("unchecked")
    protected <T> PropertyValue<T> getProperty(String name) {
        return (PropertyValue<T>) properties.get(name);
    }

    public PropertyValue<String> getVisibility() {
        return getProperty("visibility");
    }
}
