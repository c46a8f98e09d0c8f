/*
 * Handles one frame of the weather animation: the layers whose ids are the index minus one and the
 * index, plus whether the next id exists. The constructor makes the current layer transparent and
 * visible and sets fade transitions. animate fades the previous layer out and the current one in,
 * waits, then hides the previous layer. If no layer has id "-1", index 0 only fades in.
 */
package com.sysato.androidtest.mapbox;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.TransitionOptions;
import com.sysato.log.Timber;

public class WeatherLayerWrapper {

	private final FillLayer layerPrevious;
	private final FillLayer layerCurrent;
	/**
	 * The transition lasts 500 ms after a 50 ms delay, which is why animate sleeps 550 ms.
	 */
	private static final TransitionOptions transitionOptions =
			new TransitionOptions(500L, 50L);
	private final boolean hasNext;

	public WeatherLayerWrapper(MapboxMap map, int currentLayerIndex) {
		// The casts require every numbered layer to be a FillLayer; a layer of another type throws
		// ClassCastException here.
		this.layerPrevious =
				(FillLayer) map.getLayer(String.valueOf(currentLayerIndex - 1));
		this.layerCurrent =
				(FillLayer) map.getLayer(String.valueOf(currentLayerIndex));
		Layer layerNext = map.getLayer(String.valueOf(currentLayerIndex + 1));
		this.hasNext = layerNext != null;

		if (layerCurrent != null) {
			setInitialAlpha();
		}
		setTransitionOptions();
	}

	private void setInitialAlpha() {
		Timber.v("setInitialAlpha() | remove this function, once initial " +
				"alpha is set correctly in server data, next fadeOut() call " +
				"belongs to me");
		// A zero transition applies opacity 0 at once, so the layer turns visible already
		// transparent; setTransitionOptions replaces this transition right after.
		this.layerCurrent
				.setFillOpacityTransition(new TransitionOptions(0L, 0L));
		fadeout(this.layerCurrent);
		this.layerCurrent.setProperties(PropertyFactory.visibility("visible"));
	}

	private void fadein(FillLayer layer) {
		Timber.v("fadein()");
		if (layer != null) {
			layer.setProperties(PropertyFactory.fillOpacity(1f));
		} else {
			Timber.w("fadein() | layer is null!");
		}
	}

	private void fadeout(FillLayer layer) {
		Timber.v("fadeout()");
		if (layer != null) {
			layer.setProperties(PropertyFactory.fillOpacity(0f));
		} else {
			Timber.w("fadeout() | layer is null!");
		}
	}

	private void setTransitionOptions() {
		if (this.layerPrevious != null) {
			this.layerPrevious.setFillOpacityTransition(transitionOptions);
		}
		if (this.layerCurrent != null) {
			this.layerCurrent.setFillOpacityTransition(transitionOptions);
		}
	}

	public boolean animate() {
		boolean animated = false;
		if (this.layerCurrent == null) {
			Timber.v("doInBackground() | no layer found");
		} else {
			fadeout(this.layerPrevious);
			fadein(this.layerCurrent);
			try {
				Timber.v("animate() | start sleep");
				// wait for animation to finish
				Thread.sleep(550L);
				Timber.v("animate() | stop sleep");
			} catch (InterruptedException e) {
				Timber.e(e);
				Thread.currentThread().interrupt();
			}
			if (this.layerPrevious != null) {
				this.layerPrevious.setProperties(
						PropertyFactory.visibility("none"));
			}
			animated = true;
		}
		return animated;
	}

	boolean hasNext() {
		return this.hasNext;
	}

}
