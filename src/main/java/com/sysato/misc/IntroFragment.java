/*
 * Shows an intro screen with the app name, the version code, an extra info text, the location
 * permission status and a row of caller-supplied buttons. The setters store their values and call
 * setValues, which writes only into views that already exist; onCreateView calls setValues again
 * once the views are found, so the setters may run before or after it. Buttons added before the
 * view exists wait in a map until onCreateView builds them. The permission text is set at
 * creation, on each LocationPermissionsChangedEvent, and on a button click when both permissions
 * are already held.
 */
package com.sysato.misc;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysato.android.support.R;
import com.sysato.fabric.ExceptionTracking;
import com.sysato.log.Timber;
import com.sysato.permissions.PermissionUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntroFragment extends FragmentBase {

    private String appName;
    private int versionCode;
    private String otherInfo;

    private TextView versionCodeTextView;
    private TextView appNameTextView;
    private TextView otherInfoTextView;



    // Zusätzliche Buttons; vor dem Erzeugen der UI werden sie zwischengespeichert
    private LinearLayout buttonContainer;
    /**
     * Keyed by button text, so a second addButton with the same text before the view exists
     * replaces the first runnable. The buttons are later built in HashMap iteration order, not in
     * call order.
     */
    private HashMap<String, Runnable> buttons = new HashMap<>();

    private TextView locationPermissionsTextView;
    private Button requestPermissionsButton;

    public IntroFragment setAppData(String name, int version) {
        this.appName = name;
        this.versionCode = version;
        setValues();
        return this;
    }

    public IntroFragment setOtherInfo(String info) {
        this.otherInfo = info;
        setValues();
        return this;
    }


    /**
     * Ein Button wird erstellt.
     * Ein Klick auf den Button führt die Runnable aus.
     */
    public void addButton(String buttonText, Runnable runnable) {
        // Once the container exists, buttons go straight into it and are not stored in the map.
        if (buttonContainer != null) {
            createButton(buttonText, runnable);
        } else {
            buttons.put(buttonText, runnable);
        }
    }

    private void createButton(String buttonText, final Runnable runnable) {
        // Catches calls made while the container is unset; the button is then dropped after
        // logging.
        if (buttonContainer == null) {
            ExceptionTracking.logException("UI not available, check programming");
            return;
        }
        Button button = new Button(buttonContainer.getContext());
        button.setText(buttonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runnable.run();
            }
        });
        buttonContainer.addView(button);
    }

    /**
     * {@inheritDoc}
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_intro, container, false);

        appNameTextView = layout.findViewById(R.id.fragment_intro_appNameTextView);
        versionCodeTextView = layout.findViewById(R.id.fragment_intro_versionCodeTextView);
        otherInfoTextView = layout.findViewById(R.id.fragment_intro_otherInfoTextView);
        locationPermissionsTextView = layout.findViewById(R.id.fragment_intro_locationPermissions);
        requestPermissionsButton = layout.findViewById(R.id.fragment_intro_requestPermissionsButton);
        requestPermissionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If either permission is missing, both are requested; otherwise only the status
                // text is refreshed. hasLocationPermissions also posts a
                // LocationPermissionsChangedEvent, which reaches onPermissionChanged.
                if (!PermissionUtils.hasLocationPermissions(getActivity())) {
                    PermissionUtils.requestPermissions(getActivity());
                } else {
                    locationPermissionsTextView.setText(PermissionUtils.getLocationPermissionStatus(getActivity()));
                }
            }
        });


        // From here on addButton builds buttons directly instead of queuing them, and every queued
        // button is built now.
        buttonContainer = layout.findViewById(R.id.fragment_intro_buttonContainer);
        if (buttons.size() > 0) {
            for (String buttonText : buttons.keySet()) {
                createButton(buttonText, buttons.get(buttonText));
            }
        }

        locationPermissionsTextView.setText(PermissionUtils.getLocationPermissionStatus(getActivity()));

        // Applies values that were set before the views existed.
        setValues();
        return layout;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionChanged(LocationPermissionsChangedEvent event) {
        // An event can arrive before onCreateView has found the view, so a null view is skipped.
        if (locationPermissionsTextView != null) {
            locationPermissionsTextView.setText(PermissionUtils.getLocationPermissionStatus(getActivity()));
        }
    }

    private void setValues() {

        // Without an app name nothing is written, so info given only through setOtherInfo stays
        // hidden until setAppData supplies a name.
        if (appName == null) {
            Timber.w("setValues() | appName == null | aborting");
            return;
        }

        if (appNameTextView != null) {
            appNameTextView.setText(appName);
        }

        if (versionCodeTextView != null) {
            versionCodeTextView.setText(String.valueOf(versionCode));
        }

        if (otherInfoTextView != null) {
            // A null otherInfo leaves the text empty.
            otherInfoTextView.setText(otherInfo);
        }

    }


}
