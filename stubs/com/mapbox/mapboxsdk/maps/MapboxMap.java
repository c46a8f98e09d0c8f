// Stand-in for the Mapbox map SDK, whose native renderer cannot load on the JVM: it reads a
// style's layers and keeps the properties that the app sets on them, and draws nothing.
package com.mapbox.mapboxsdk.maps;

import android.util.Log;

import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class MapboxMap {

    private static final String TAG = "MapboxMap";

    private volatile Map<String, Layer> layers = new HashMap<>();

    public interface OnStyleLoadedListener {
        void onStyleLoaded(String style);
    }

    /**
     * Reads the style JSON at the URL and makes its layers; the listener gets the style once they
     * are there. A style that cannot be read is logged and leaves the map as it was.
     */
    public void setStyleUrl(String url, OnStyleLoadedListener listener) {
        String style;
        Map<String, Layer> styleLayers = new HashMap<>();
        try (InputStream in = new URL(url).openStream()) {
            style = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            JSONArray jsonLayers = new JSONObject(style).getJSONArray("layers");
            for (int i = 0; i < jsonLayers.length(); i++) {
                JSONObject jsonLayer = jsonLayers.getJSONObject(i);
                String id = jsonLayer.getString("id");
                boolean fill = "fill".equals(jsonLayer.optString("type"));
                styleLayers.put(id, fill ? new FillLayer(id) : new Layer(id));
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "Style not loaded: " + url, e);
            return;
        }
        layers = styleLayers;
        listener.onStyleLoaded(style);
    }

    public Layer getLayer(String layerId) {
        return layers.get(layerId);
    }
}
