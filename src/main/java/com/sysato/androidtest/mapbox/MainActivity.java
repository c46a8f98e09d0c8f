/*
 * Shows a map in the style saved in PrefUtils and reloads it on every resume. Once the style
 * loads, it hides the numbered weather layers and starts an animation task, each only when the
 * settings ask for it. onResume asks the MapView for its map, onMapReady sets the style, and the
 * style-loaded listener applies the settings in order. onPause cancels the running task, and the
 * settings button opens SettingsActivity.
 */
package com.sysato.androidtest.mapbox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

/**
 * The map screen: loads the saved style each time it comes to the front, then hides and animates
 * the weather layers as the settings say.
 */
public class MainActivity extends AppCompatActivity implements OnMapReadyCallback {

	private MapView mapView;
	/**
	 * Set only when the transition setting is on; onPause cancels it with cancel(true), allowing
	 * the running task to be interrupted.
	 */
	private WeatherAnimationTask animationTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		this.mapView = findViewById(R.id.activity_main_mapView);
		findViewById(R.id.activity_main_settingsButton).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						startActivity(new Intent(MainActivity.this, SettingsActivity.class));
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume requests the map again, so a style saved in settings takes effect when the
		// user comes back.
		this.mapView.getMapAsync(this);
	}

	@Override
	protected void onPause() {
		// onResume loads the style again and starts a new animation.
		if (this.animationTask != null) {
			this.animationTask.cancel(true);
		}
		super.onPause();
	}

	@Override
	public void onMapReady(final MapboxMap map) {
		final PrefUtils prefUtils = PrefUtils.getInstance(this);
		map.setStyleUrl(prefUtils.getStyle(), new MapboxMap.OnStyleLoadedListener() {
			@Override
			public void onStyleLoaded(String style) {
				// Hiding runs before the animation task is created, so the task starts from hidden
				// layers.
				if (prefUtils.hideAll()) {
					hideWeatherLayers(map);
				}
				if (prefUtils.useTransition()) {
					animationTask = new WeatherAnimationTask(map);
					animationTask.execute();
				}
			}
		});
	}

	private void hideWeatherLayers(MapboxMap map) {
		Layer layer;
		// Layers are looked up by id "0", "1", "2" and so on, and the loop stops at the first
		// missing id: with layers 0, 1 and 3 only 0 and 1 are hidden. Non-numeric ids such as
		// "background" are never touched.
		for (int index = 0; (layer = map.getLayer(String.valueOf(index))) != null; index++) {
			layer.setProperties(PropertyFactory.visibility("none"));
		}
	}
}
