/*
 * Plays the weather layers as frames off the main thread. It builds a WeatherLayerWrapper for ids
 * 0, 1, 2 onward, and each wrapper cross-fades from the layer before it.
 */
package com.sysato.androidtest.mapbox;

import android.os.AsyncTask;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.sysato.log.Timber;

public class WeatherAnimationTask extends AsyncTask<Void, Void, Void> {

	private final MapboxMap map;
	private boolean isStopped = false;

	public WeatherAnimationTask(MapboxMap map) {
		this.map = map;
	}

	@Override
	protected Void doInBackground(Void... voids) {
		int index = 0;

		// Ends at the first missing layer id, after a layer that has no successor, or once cancelled.
		while (!isStopped) {
			Timber.v("doInBackground() | index = " + index);
			WeatherLayerWrapper weatherLayerWrapper =
					new WeatherLayerWrapper(this.map, index);
			if (!weatherLayerWrapper.animate()) {
				break;
			}
			index++;
			if (!weatherLayerWrapper.hasNext()) {
				break;
			}
			// Cancellation is checked only between frames, so a cancel waits for the current fade
			// and sleep to finish.
			isStopped = isCancelled();
		}
		if (isStopped) {
			Timber.v("doInBackground() | isStopped == true, abort loop");
		}
		return null;
	}

}
