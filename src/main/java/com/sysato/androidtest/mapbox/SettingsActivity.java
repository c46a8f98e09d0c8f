/*
 * Edits the settings kept by PrefUtils. The URL field shows the draft style and writes it back as
 * the draft whenever it loses focus. Save copies the field into both the draft and the saved
 * style, and Reset drops the draft by copying the saved style into both the draft and the field.
 * The two switches start from the stored values and write each change straight through.
 */
package com.sysato.androidtest.mapbox;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

public class SettingsActivity extends AppCompatActivity {

	private PrefUtils prefUtils;
	private EditText url;
	private View btnSave;
	private View btnReset;
	private SwitchCompat cmptHideAll;
	private SwitchCompat cmptUseTransition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_layout);
		// Fetched before the views are wired, since every setup method reads from it.
		this.prefUtils = PrefUtils.getInstance(this);

		this.url = findViewById(R.id.settings_url);
		this.btnSave = findViewById(R.id.settings_url_save);
		this.btnReset = findViewById(R.id.settings_url_reset);
		this.cmptHideAll =
				findViewById(R.id.settings_hide_layers);
		this.cmptUseTransition =
				findViewById(R.id.settings_alpha_transition);

		setupUrl();
		setupButtons();
		setupSwitchCompat();
	}

	private void setupUrl() {
		// Showing the draft rather than the saved style keeps unsaved text across visits to this
		// screen.
		this.url.setText(prefUtils.getTempStyle());
		this.url.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				// The draft is stored when the field loses focus, and by Save, which reads the
				// field directly.
				if (!hasFocus) {
					prefUtils.setTempStyle(url.getText().toString());
				}
			}
		});
	}

	private void setupButtons() {
		this.btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String styleUrl = url.getText().toString();
				// The draft becomes the saved style, so a reopened screen shows it.
				prefUtils.setTempStyle(styleUrl);
				prefUtils.setStyle(styleUrl);
			}
		});
		this.btnReset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Example: with saved A and draft B, Reset stores A as the draft and shows A in
				// the field.
				String styleUrl = prefUtils.getStyle();
				prefUtils.setTempStyle(styleUrl);
				url.setText(styleUrl);
			}
		});
	}

	private void setupSwitchCompat() {
		this.cmptHideAll.setChecked(prefUtils.hideAll());
		this.cmptHideAll.setOnCheckedChangeListener(
				new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton,
												 boolean hideAll) {
						// Each toggle is written at once; there is no separate save for the
						// switches.
						prefUtils.setHideAll(hideAll);
					}
				});

		this.cmptUseTransition.setChecked(prefUtils.useTransition());
		this.cmptUseTransition.setOnCheckedChangeListener(
				new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton,
												 boolean useTransition) {
						prefUtils.setUseTransition(useTransition);
					}
				});
	}
}
